/*
 * Declares the selection tree for a login that trades a refresh token for new credentials. The
 * root field loginWithRefreshToken takes the input variable as its input argument and reads back a
 * non-null accessToken and refreshToken.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.LoginResp

object LoginWithRefreshTokenMutationSelections {
    val loginResponseFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "accessToken",
            type = GraphQLString.scalarType.notNull()
        ).build(),
        CompiledField.Builder(
            name = "refreshToken",
            type = GraphQLString.scalarType.notNull()
        ).build(),
    )
    
    /**
     * Shares the LoginResp type and field set with the biometric login; this root field may itself
     * be null.
     */
    val loginWithRefreshTokenMutation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "loginWithRefreshToken",
            type = LoginResp.loginRespType
        )
            .arguments(listOf(CompiledArgument(
                "input",
                CompiledVariable("input"))))
            .selections(loginResponseFields)
            .build()
    )
}
