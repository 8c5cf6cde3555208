package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.EnableBiometricAuthMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.selections.EnableBiometricAuthMutationSelections

class EnableBiometricAuthMutation : Mutation<EnableBiometricAuthMutation.Data> {
  override fun name(): String = "EnableBiometricAuth"

  override fun id(): String = "e7c7892eee6f44bd5157e4e9d5c891da1f5e3d595b5e1ceea7f79fc3a1948ee9"

  override fun document(): String = "mutation EnableBiometricAuth { enableBiometricAuth { biometricToken } }"

  /**
   * Writes nothing because the mutation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = EnableBiometricAuthMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = EnableBiometricAuthMutationSelections.enableBiometricAuthFields)
  .build()

  override fun equals(other: Any?): Boolean = other != null && other::class == EnableBiometricAuthMutation::class

  override fun hashCode(): Int = EnableBiometricAuthMutation::class.hashCode()

  data class Data(
    val enableBiometricAuth: EnableBiometricAuth?
  ) : Mutation.Data

  data class EnableBiometricAuth(
    val biometricToken: String
  )
}
