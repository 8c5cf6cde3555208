/*
 * Exposes the ReservationRecord schema object type by name through a companion value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ReservationRecord {
    companion object {
        val type = ObjectType(
            name = "ReservationRecord"
        )
    }
}
