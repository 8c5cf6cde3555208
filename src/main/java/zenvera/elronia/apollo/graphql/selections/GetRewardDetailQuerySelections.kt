/*
 * Records the reward detail query's field tree for Apollo. rewardDetail is chosen by an input
 * variable and returns text, times, a usage count and a list of merchants, each linked to its
 * mall. The lists nest three deep, so they are declared from the innermost mall fields outward.
 * Because object properties initialize in order, moving a parent above its child would hand it a
 * null list.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLInt
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.Mall
import zenvera.elronia.apollo.graphql.type.Merchant
import zenvera.elronia.apollo.graphql.type.RewardDetail

object GetRewardDetailQuerySelections {
    /**
     * mallId is a required Long here, while the mall name may be null.
     */
    val __rewardDetail_RewardDetail_merchants_Merchant_mall = listOf(
        CompiledField.Builder(
            name = "mallId",
            type = Long.longType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.scalarType
        )
            .build()
    )

    /**
     * Each merchant needs an id, a name and a mall. Since mall is non-null, a merchant entry
     * cannot arrive without its mall.
     */
    val __rewardDetail_RewardDetail_merchants = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "mall",
            type = Mall.mallType.notNull()
        )
            .selections(__rewardDetail_RewardDetail_merchants_Merchant_mall)
            .build()
    )

    /**
     * Only expiryTime and offerId are nullable, and remainingUsageCount is a required Int.
     * merchants is [Merchant]!, so the list must be present, though its items may be null.
     */
    val __rewardDetail = listOf(
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "startTime",
            type = Long.longType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "expiryTime",
            type = Long.longType
        )
            .build(),
        CompiledField.Builder(
            name = "offerId",
            type = GraphQLString.scalarType
        )
            .build(),
        CompiledField.Builder(
            name = "merchants",
            type = Merchant.merchantType.list().notNull()
        )
            .selections(__rewardDetail_RewardDetail_merchants)
            .build(),
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "termsAndConditions",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "remainingUsageCount",
            type = GraphQLInt.scalarType.notNull()
        )
            .build()
    )

    /**
     * The rewardDetail object is nullable even though most of its fields are required. Its input
     * argument takes its value from the operation variable input.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "rewardDetail",
            type = RewardDetail.type
        )
            .arguments(listOf(
                CompiledArgument(
                    name = "input",
                    value = CompiledVariable(
                        name = "input"
                    )
                )
            ))
            .selections(__rewardDetail)
            .build()
    )
}
