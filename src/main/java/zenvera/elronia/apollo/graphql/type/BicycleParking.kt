/*
 * Provides the schema object type name BicycleParking for use in field selections.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BicycleParking {
  companion object {
    val type: ObjectType = ObjectType("BicycleParking")
  }
}
