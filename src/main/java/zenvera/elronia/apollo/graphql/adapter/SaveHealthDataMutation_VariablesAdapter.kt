/*
 * Serializes the variables of SaveHealthDataMutation into JSON for a request and refuses to read
 * them back. toJson delegates to writeVariables, which writes the single "input" key only when the
 * value holds Optional.Present, encoding its content as a possibly null array of
 * ActivitiesSummaryInput objects.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import zenvera.elronia.apollo.graphql.SaveHealthDataMutation
import zenvera.elronia.apollo.graphql.type.adapter.ActivitiesSummaryInput_InputAdapter

class SaveHealthDataMutation_VariablesAdapter : Adapter<SaveHealthDataMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveHealthDataMutation {
    // Variables only travel towards the server, so any attempt to parse them back fails at once
    // with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SaveHealthDataMutation) {
    writeVariables(writer, customScalarAdapters, value)
  }

  companion object {
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveHealthDataMutation
    ) {
      // An absent optional input is left out of the variables entirely
      if (value.input is Optional.Present) {
        writer.name("input")
        // Read the wrapper chain from the outside in: present() unwraps the Optional, nullable()
        // writes JSON null for a null list, list() emits an array, and obj() puts braces around
        // each element that ActivitiesSummaryInput_InputAdapter writes.
        ActivitiesSummaryInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.input)
      }
    }
  }
}
