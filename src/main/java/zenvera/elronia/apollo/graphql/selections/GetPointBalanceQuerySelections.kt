/*
 * Lays out the point balance query: a root pointBalance list whose items each hold a numeric point
 * and a pointType object with a key. The key list is declared first so that pointType can nest it.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLFloat
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.RewardPoint
import zenvera.elronia.apollo.graphql.type.RewardPointType

object GetPointBalanceQuerySelections {
    val __pointBalance_RewardPoint_pointType = listOf(
        CompiledField.Builder(
            name = "key",
            type = GraphQLString.scalarType.notNull()
        )
            .build()
    )

    val __pointBalance = listOf(
        CompiledField.Builder(
            name = "point",
            type = GraphQLFloat.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "pointType",
            type = RewardPointType.type.notNull()
        )
            .selections(__pointBalance_RewardPoint_pointType)
            .build()
    )

    /**
     * notNull() is applied before list(), which gives [RewardPoint!]: the list itself may be null,
     * but no item in it may be.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "pointBalance",
            type = RewardPoint.type.notNull().list()
        )
            .selections(__pointBalance)
            .build()
    )
}
