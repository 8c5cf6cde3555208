/*
 * Describes the selection for unlinking health apps. The root field unlinkHealthApps receives the
 * operation variable channels as its channels argument and selects a non-null isSuccess. It uses
 * the same MutationResult type as the name-card submission.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.MutationResult

object UnlinkHealthAppsMutationSelections {
    val mutationResultFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isSuccess",
            type = GraphQLBoolean.scalarType.notNull()
        ).build(),
    )
    
    /**
     * Declared after mutationResultFields because object properties initialize top to bottom; the
     * unlinkHealthApps result itself may be null.
     */
    val unlinkHealthAppsMutation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "unlinkHealthApps",
            type = MutationResult.mutationResultType
        )
            .arguments(listOf(CompiledArgument(
                "channels",
                CompiledVariable("channels"))))
            .selections(mutationResultFields)
            .build()
    )
}
