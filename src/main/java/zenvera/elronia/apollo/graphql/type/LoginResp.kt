/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type LoginResp.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

// Object types
class LoginResp {
  companion object {
    val loginRespType = ObjectType(
        name = "LoginResp"
    )
  }
}
