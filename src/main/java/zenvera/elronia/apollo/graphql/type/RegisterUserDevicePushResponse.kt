/*
 * Holds only the schema name of this object type, exposed through its companion.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RegisterUserDevicePushResponse {
    companion object {
        val type = ObjectType(
            name = "RegisterUserDevicePushResponse"
        )
    }
}
