/*
 * Writes the AgreeTnc mutation's variables as JSON; the adapter only works in that direction, so
 * reading them back throws.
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
import zenvera.elronia.apollo.graphql.AgreeTncMutation
import zenvera.elronia.apollo.graphql.type.adapter.TncInput_InputAdapter

class AgreeTncMutation_VariablesAdapter : Adapter<AgreeTncMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreeTncMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AgreeTncMutation
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AgreeTncMutation
  ) {
    // An Optional.Absent input omits the key altogether, while Optional.Present(null) still writes
    // input as an explicit null.
    if (value.input is Optional.Present) {
      writer.name("input")
      // present() unwraps the Optional, nullable() lets a null value through, and obj() writes a
      // TncInput value as a JSON object.
      TncInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.input)
    }
  }
}
