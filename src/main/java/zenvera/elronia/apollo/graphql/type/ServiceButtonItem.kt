/*
 * Exposes the ServiceButtonItem schema object type by name through a companion value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ServiceButtonItem {
    companion object {
        val type = ObjectType(
            name = "ServiceButtonItem"
        )
    }
}
