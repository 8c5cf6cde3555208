/*
 * Holds an Apollo ObjectType named for the UserDevicePushResponseRecord GraphQL type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UserDevicePushResponseRecord {
  companion object {
    val type: ObjectType = ObjectType("UserDevicePushResponseRecord")
  }
}
