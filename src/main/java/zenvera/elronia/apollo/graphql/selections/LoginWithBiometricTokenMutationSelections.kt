/*
 * Declares the selection tree for a login with a biometric token. The root field
 * loginWithBiometricToken is passed the operation's input variable as its input argument and
 * selects a non-null access token and refresh token from the response.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.LoginResp

object LoginWithBiometricTokenMutationSelections {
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
     * Declared after loginResponseFields, which this initializer reads; the root result type has
     * no notNull(), so the result may be null.
     */
    val loginWithBiometricTokenMutation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "loginWithBiometricToken",
            type = LoginResp.loginRespType
        )
            .arguments(listOf(CompiledArgument(
                "input",
                CompiledVariable("input"))))
            .selections(loginResponseFields)
            .build()
    )
}
