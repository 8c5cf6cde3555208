/*
 * Mirrors the GraphQL enum QrcodeMappingType as three QRCODE_MAPPING_TYPE_ constants plus
 * UNKNOWN__, each rawValue spelled as its name, with an EnumType descriptor in the companion.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class QrcodeMappingType(
  val rawValue: String
) {
  QRCODE_MAPPING_TYPE_DO_GOOD_ACTION("QRCODE_MAPPING_TYPE_DO_GOOD_ACTION"),

  QRCODE_MAPPING_TYPE_DEEP_LINK("QRCODE_MAPPING_TYPE_DEEP_LINK"),

  QRCODE_MAPPING_TYPE_INVITATION_CODE("QRCODE_MAPPING_TYPE_INVITATION_CODE"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "QrcodeMappingType"
    )
  }
}
