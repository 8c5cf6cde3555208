/*
 * Holds an Apollo ObjectType named after the UserDetail GraphQL type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UserDetail {
  companion object {
    val type: ObjectType = ObjectType("UserDetail")
  }
}
