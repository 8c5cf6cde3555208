/*
 * Mirrors the GraphQL enum LoginPlatformInput as three constants plus UNKNOWN__, each rawValue
 * equal to its name, with a companion EnumType.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

// Enum types
enum class LoginPlatformInput(
  val rawValue: String
) {
  WEB("WEB"),

  MOBILE("MOBILE"),

  WECHAT("WECHAT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "LoginPlatformInput"
    )
  }
}
