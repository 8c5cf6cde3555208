/*
 * Nests a name-card submission under a tenantCorner field. tenantCornerFields is the outer level,
 * and inside it submitNameCardForVerification takes the operation variable token as its token
 * argument. That inner field reads back a non-null isSuccess from a MutationResult.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.MutationResult
import zenvera.elronia.apollo.graphql.type.TenantCornerMutation

object SubmitNameCardForVerificationMutationSelections {
    val mutationResultFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "isSuccess",
            type = GraphQLBoolean.scalarType.notNull()
        ).build(),
    )
    
    /**
     * The argument here is named token and is bound to a variable of the same name;
     * CompiledVariable refers to the operation variable by that name.
     */
    val submitNameCardMutation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "submitNameCardForVerification",
            type = MutationResult.mutationResultType
        )
            .arguments(listOf(CompiledArgument(
                "token",
                CompiledVariable("token"))))
            .selections(mutationResultFields)
            .build()
    )

    /**
     * Declared last because it embeds submitNameCardMutation, which must already be built when
     * this initializer runs; the tenantCorner result may be null.
     */
    val tenantCornerFields: List<CompiledSelection> = listOf(CompiledField.Builder(
        name = "tenantCorner",
        type = TenantCornerMutation.type
    ).selections(submitNameCardMutation)
        .build())
}
