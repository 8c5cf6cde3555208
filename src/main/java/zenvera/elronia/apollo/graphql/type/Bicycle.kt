/*
 * Holds the schema object type name Bicycle so that selections can refer to it.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Bicycle {
  companion object {
    val type: ObjectType = ObjectType("Bicycle")
  }
}
