/*
 * Exposes the schema object type name FnbReservation for use in field selections.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class FnbReservation {
  companion object {
    val type: ObjectType = ObjectType("FnbReservation")
  }
}
