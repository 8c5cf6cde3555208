/*
 * Holds an Apollo ObjectType named after the UserInboxNewMessageStatusResp GraphQL type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UserInboxNewMessageStatusResp {
  companion object {
    val type: ObjectType = ObjectType("UserInboxNewMessageStatusResp")
  }
}
