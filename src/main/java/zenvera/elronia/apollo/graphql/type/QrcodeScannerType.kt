/*
 * Mirrors the GraphQL enum QrcodeScannerType as five QRCODE_SCANNER_TYPE_ constants plus
 * UNKNOWN__; each rawValue repeats its constant name exactly, and the companion value type is the
 * EnumType descriptor carrying the schema name.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class QrcodeScannerType(
  val rawValue: String
) {
  QRCODE_SCANNER_TYPE_TAB_BAR("QRCODE_SCANNER_TYPE_TAB_BAR"),

  QRCODE_SCANNER_TYPE_REWARD_CATALOGUE("QRCODE_SCANNER_TYPE_REWARD_CATALOGUE"),

  QRCODE_SCANNER_TYPE_MY_WALLET("QRCODE_SCANNER_TYPE_MY_WALLET"),

  QRCODE_SCANNER_TYPE_MY_PROFILE("QRCODE_SCANNER_TYPE_MY_PROFILE"),

  QRCODE_SCANNER_TYPE_TENANT_CORNER("QRCODE_SCANNER_TYPE_TENANT_CORNER"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "QrcodeScannerType"
    )
  }
}
