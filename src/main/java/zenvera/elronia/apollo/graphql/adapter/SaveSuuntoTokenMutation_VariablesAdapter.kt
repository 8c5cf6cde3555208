/*
 * Writes the variables of SaveSuuntoTokenMutation as JSON for the request and refuses to read them
 * back. toJson passes straight to writeVariables, which emits the "input" key followed by the
 * SaveSuuntoTokenInput object, with obj() supplying its surrounding braces.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.SaveSuuntoTokenMutation
import zenvera.elronia.apollo.graphql.type.adapter.SaveSuuntoTokenInput_InputAdapter

class SaveSuuntoTokenMutation_VariablesAdapter : Adapter<SaveSuuntoTokenMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSuuntoTokenMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveSuuntoTokenMutation
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  companion object {
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSuuntoTokenMutation
    ) {
      // There is no presence check here, so the "input" key is written on every call.
      writer.name("input")
      SaveSuuntoTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
