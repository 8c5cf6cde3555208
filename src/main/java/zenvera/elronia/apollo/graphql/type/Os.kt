/*
 * Mirrors the GraphQL enum Os with two values plus UNKNOWN__, each rawValue equal to its name.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class Os(
  val rawValue: String
) {
  IOS("IOS"),

  AOS("AOS"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "Os"
    )
  }
}
