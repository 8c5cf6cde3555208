/*
 * Describes the LoginWithBiometricToken mutation. The optional BiometricLoginInput is written by
 * the variables adapter. The document asks for an access token and a refresh token, and adapter()
 * parses the reply into Data. Because loginWithBiometricToken is nullable, a reply can hold no
 * tokens at all. Callers must check for null before reading either token.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.LoginWithBiometricTokenMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.LoginWithBiometricTokenMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.BiometricLoginInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.LoginWithBiometricTokenMutationSelections

/**
 * Optional lets callers leave input out entirely or send an explicit null; the two cases stay
 * distinct.
 */
data class LoginWithBiometricTokenMutation(
  val input: Optional<BiometricLoginInput?>,
) : Mutation<LoginWithBiometricTokenMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      LoginWithBiometricTokenMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * The field tree roots at the schema's Mutation type, not Query, matching the mutation keyword
   * in document().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = LoginWithBiometricTokenMutationSelections.loginWithBiometricTokenMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> = LoginWithBiometricTokenMutation_ResponseAdapter.Data.obj()

  override fun document(): String =
      "mutation LoginWithBiometricToken(\$input: BiometricLoginInput) { loginWithBiometricToken(input: \$input) { accessToken refreshToken } }"

  override fun name(): String = "LoginWithBiometricToken"

  /**
   * Apollo can send this fixed identifier instead of the full document text when persisted queries
   * are in use.
   */
  override fun id(): String = "d69e0d64bb1ce53428b0f2ed0d6a6e97ff0d808991c3e6b27b35de8e71e4a7bf"

  data class Data(
    val loginWithBiometricToken: LoginWithBiometricToken?,
  ) : Mutation.Data

  /**
   * Both tokens are non-null, so a present result always carries the pair together.
   */
  data class LoginWithBiometricToken(
    val accessToken: String,
    val refreshToken: String,
  )

  companion object
}
