/*
 * Exposes the ServiceButton schema object type by name through a companion value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ServiceButton {
    companion object {
        val type = ObjectType(
            name = "ServiceButton"
        )
    }
}
