/*
 * Registers ServiceButtonColor as a schema object type, not an enum type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ServiceButtonColor {
    companion object {
        val type = ObjectType(
            name = "ServiceButtonColor"
        )
    }
}
