/*
 * Serializes the biometric-token login mutation's variables for sending. Only writing is
 * supported, through writeVariables.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import zenvera.elronia.apollo.graphql.LoginWithBiometricTokenMutation
import zenvera.elronia.apollo.graphql.type.adapter.BiometricLoginInput_InputAdapter

class LoginWithBiometricTokenMutation_VariablesAdapter : Adapter<LoginWithBiometricTokenMutation> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoginWithBiometricTokenMutation,
  ) = writeVariables(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithBiometricTokenMutation {
    // These variables are write-only, so any attempt to read them as a response fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  companion object {
    // The input is only written when it has been set.
    @JvmStatic
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginWithBiometricTokenMutation,
    ) {
      if (value.input is Optional.Present) {
        writer.name("input")
        // An Optional.Absent input is skipped and the key is left out. A Present(null) input
        // writes "input": null through nullable(), and any other value is written as an object by
        // BiometricLoginInput_InputAdapter.
        BiometricLoginInput_InputAdapter.obj().nullable().present().toJson(writer,
            customScalarAdapters, value.input)
      }
    }
  }
}
