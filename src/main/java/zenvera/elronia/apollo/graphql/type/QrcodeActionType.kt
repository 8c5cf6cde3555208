/*
 * Mirrors the GraphQL enum QrcodeActionType as seven QRCODE_ constants plus UNKNOWN__; each
 * rawValue is spelled exactly like its constant name, and the companion's EnumType carries the
 * schema name.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class QrcodeActionType(
  val rawValue: String
) {
  QRCODE_MERCHANT("QRCODE_MERCHANT"),

  QRCODE_SUSTAINABLE_ACTION("QRCODE_SUSTAINABLE_ACTION"),

  QRCODE_TENANT_PORTAL_LOGIN("QRCODE_TENANT_PORTAL_LOGIN"),

  QRCODE_EV_CHARGER("QRCODE_EV_CHARGER"),

  QRCODE_USE_OFFER("QRCODE_USE_OFFER"),

  QRCODE_USE_COUPON("QRCODE_USE_COUPON"),

  QRCODE_INVITATION_CODE("QRCODE_INVITATION_CODE"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "QrcodeActionType"
    )
  }
}
