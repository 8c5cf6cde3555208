/*
 * Mirrors the GraphQL enum ParkingType, HOURLY and MONTHLY plus UNKNOWN__, with rawValue equal to
 * each name.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ParkingType(
  val rawValue: String
) {
  HOURLY("HOURLY"),

  MONTHLY("MONTHLY"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "ParkingType"
    )
  }
}
