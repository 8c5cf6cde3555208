/*
 * Converts the AgreeTnc mutation's response data between JSON and AgreeTncMutation.Data, reading
 * and writing its single nullable agreeTnc flag.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.AgreeTncMutation

object AgreeTncMutation_ResponseAdapter {
  object Data : Adapter<AgreeTncMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("agreeTnc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreeTncMutation.Data {
      var _agreeTnc: Boolean? = null
      while (true) {
        // selectName gives the index of agreeTnc in RESPONSE_NAMES, and any other result ends the
        // loop, so a response without the field leaves the flag null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _agreeTnc = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AgreeTncMutation.Data(
        agreeTnc = _agreeTnc
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgreeTncMutation.Data) {
      // The key is always written, and a null flag becomes a JSON null.
      writer.name("agreeTnc")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.agreeTnc)
    }
  }
}
