/*
 * Holds an Apollo ObjectType carrying the Vehicle GraphQL type name.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Vehicle {
  companion object {
    val type: ObjectType = ObjectType("Vehicle")
  }
}
