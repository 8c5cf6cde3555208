/*
 * Serializes the refresh-token login mutation's variables for the request. toJson delegates to
 * writeVariables, and reading is not supported.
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

import zenvera.elronia.apollo.graphql.LoginWithRefreshTokenMutation
import zenvera.elronia.apollo.graphql.type.adapter.RefreshTokenLoginInput_InputAdapter

class LoginWithRefreshTokenMutation_VariablesAdapter : Adapter<LoginWithRefreshTokenMutation> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoginWithRefreshTokenMutation,
  ) = writeVariables(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithRefreshTokenMutation {
    // The variables are never parsed back from JSON, so this always throws.
    throw IllegalStateException("Input type used in output position")
  }

  companion object {
    // The input is only written when it has been set.
    @JvmStatic
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginWithRefreshTokenMutation,
    ) {
      if (value.input is Optional.Present) {
        writer.name("input")
        // present() unwraps the Optional.Present value, and nullable() lets a Present(null) write
        // an explicit JSON null. An Optional.Absent input leaves the key out entirely.
        RefreshTokenLoginInput_InputAdapter.obj().nullable().present().toJson(writer,
            customScalarAdapters, value.input)
      }
    }
  }
}
