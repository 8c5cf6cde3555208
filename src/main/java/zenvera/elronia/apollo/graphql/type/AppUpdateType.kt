/*
 * Names the two app update kinds in the schema, plus UNKNOWN__, each paired with its raw GraphQL
 * string.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class AppUpdateType(
  val rawValue: String,
) {
  FORCE("FORCE"),
  OPTIONAL("OPTIONAL"),

  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("AppUpdateType")
  }
}
