/*
 * Holds an Apollo ObjectType carrying the name of the UnregisterUserDeviceMemberPushResponse
 * GraphQL type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UnregisterUserDeviceMemberPushResponse {
  companion object {
    val type: ObjectType = ObjectType("UnregisterUserDeviceMemberPushResponse")
  }
}
