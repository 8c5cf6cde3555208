/*
 * Exposes the RewardPoint schema object type by name through a companion value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RewardPoint {
    companion object {
        val type = ObjectType(
            name = "RewardPoint"
        )
    }
}
