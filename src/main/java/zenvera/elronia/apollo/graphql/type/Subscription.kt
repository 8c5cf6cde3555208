/*
 * Names the schema's Subscription object type; it holds no fields or operations.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Subscription {
    companion object {
        val type = ObjectType(
            name = "Subscription"
        )
    }
}
