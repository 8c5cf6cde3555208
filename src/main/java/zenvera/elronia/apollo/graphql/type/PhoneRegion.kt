/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type PhoneRegion.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PhoneRegion {
  companion object {
    val phoneRegionType = ObjectType(
        name = "PhoneRegion"
    )
  }
}
