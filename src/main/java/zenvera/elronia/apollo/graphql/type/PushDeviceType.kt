/*
 * Mirrors the GraphQL enum PushDeviceType with three values plus UNKNOWN__; each rawValue equals
 * its name, and the companion holds an EnumType.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PushDeviceType(
  val rawValue: String
) {
  PUSHIOS("PUSHIOS"),

  PUSHAOS("PUSHAOS"),

  PUSHBAIDU("PUSHBAIDU"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "PushDeviceType"
    )
  }
}
