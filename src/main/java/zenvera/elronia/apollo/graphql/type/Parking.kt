/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type Parking.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Parking {
  companion object {
    val parkingType = ObjectType(
        name = "Parking"
    )
  }
}
