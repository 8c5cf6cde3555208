/*
 * Describes the LoginWithRefreshToken mutation. An optional RefreshTokenLoginInput goes out
 * through the variables adapter alongside the document() text. The reply is parsed by adapter()
 * into Data. The nullable loginWithRefreshToken field in Data holds a new accessToken and
 * refreshToken when present. Its result has the same shape as the biometric login, but the
 * operation name and input type differ.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.LoginWithRefreshTokenMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.LoginWithRefreshTokenMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.RefreshTokenLoginInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.LoginWithRefreshTokenMutationSelections

/**
 * input may be absent or an explicit null; Optional keeps those two cases apart.
 */
data class LoginWithRefreshTokenMutation(
  val input: Optional<RefreshTokenLoginInput?>,
) : Mutation<LoginWithRefreshTokenMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      LoginWithRefreshTokenMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * The selections come from loginWithRefreshTokenMutation and hang under the schema's Mutation
   * root type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = LoginWithRefreshTokenMutationSelections.loginWithRefreshTokenMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> = LoginWithRefreshTokenMutation_ResponseAdapter.Data.obj()

  override fun document(): String =
      "mutation LoginWithRefreshToken(\$input: RefreshTokenLoginInput) { loginWithRefreshToken(input: \$input) { accessToken refreshToken } }"

  override fun name(): String = "LoginWithRefreshToken"

  override fun id(): String = "b07b223d776e4d532bc1f3632d0fc51fa3ee25d6fc1d3493fffe8bd4f65cda6b"

  data class Data(
    val loginWithRefreshToken: LoginWithRefreshToken?,
  ) : Mutation.Data

  /**
   * Neither token may be null, so when this object exists both values are present. A null result
   * means no tokens came back.
   */
  data class LoginWithRefreshToken(
    val accessToken: String,
    val refreshToken: String,
  )

  companion object
}
