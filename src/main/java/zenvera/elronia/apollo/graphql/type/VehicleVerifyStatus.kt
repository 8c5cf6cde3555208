package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Matching uses rawValue, not the enum constant name, so rawValue must equal the server string.
 */
enum class VehicleVerifyStatus(
  val `rawValue`: String,
) {
  VERIFIED("VERIFIED"),
  PENDING_VERIFY("PENDING_VERIFY"),
  INVALIDATED("INVALIDATED"),
  /**
   * Stands for a raw value that this client does not know.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("VehicleVerifyStatus")
  }
}
