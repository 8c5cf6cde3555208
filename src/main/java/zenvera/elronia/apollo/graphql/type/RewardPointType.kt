/*
 * Registers RewardPointType as a schema object type, not an enum type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RewardPointType {
    companion object {
        val type = ObjectType(
            name = "RewardPointType"
        )
    }
}
