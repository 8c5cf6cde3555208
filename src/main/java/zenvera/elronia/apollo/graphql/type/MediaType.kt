/*
 * Mirrors the GraphQL enum MediaType; each rawValue repeats the constant name, and the companion
 * holds its EnumType descriptor.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class MediaType(
  val rawValue: String
) {
  IMAGE("IMAGE"),

  VIDEO("VIDEO"),

  NOT_IN_USE("NOT_IN_USE"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "MediaType"
    )
  }
}
