/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type MemberProfile.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MemberProfile {
  companion object {
    val memberProfileType = ObjectType(
        name = "MemberProfile"
    )
  }
}
