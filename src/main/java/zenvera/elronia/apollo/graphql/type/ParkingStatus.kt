/*
 * Mirrors the GraphQL enum ParkingStatus with three values plus UNKNOWN__; rawValue strings equal
 * the constant names, and the companion holds the EnumType.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ParkingStatus(
  val rawValue: String
) {
  IN_PARK("IN_PARK"),

  LEAVING("LEAVING"),

  LEFT("LEFT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "ParkingStatus"
    )
  }
}
