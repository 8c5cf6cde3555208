/*
 * Defines the selection for a third-party service login mutation. The root field
 * thirdPartySvcLogin is passed the operation variable redirectUrl as its redirectUrl argument. It
 * selects only a non-null accessToken, with no refresh token in this response.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.ThirdPartySvcLoginResp

object ThirdPartySvcLoginMutationSelections {
    val accessTokenFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "accessToken",
            type = GraphQLString.scalarType.notNull()
        ).build(),
    )
    
    /**
     * CompiledVariable names the operation variable it reads, so the redirectUrl string must match
     * the variable the operation declares; the root result may be null.
     */
    val thirdPartySvcLoginMutation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "thirdPartySvcLogin",
            type = ThirdPartySvcLoginResp.type
        )
            .arguments(listOf(CompiledArgument(
                "redirectUrl",
                CompiledVariable("redirectUrl"))))
            .selections(accessTokenFields)
            .build()
    )
}
