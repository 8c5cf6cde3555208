/*
 * Serializes the variables of ScanQRCodeQuery for the request and throws if asked to deserialize
 * them. toJson delegates to writeVariables, which writes the "input" key and encodes value.input
 * as an object through ScanQrcodeInput_InputAdapter wrapped by obj().
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.ScanQRCodeQuery
import zenvera.elronia.apollo.graphql.type.adapter.ScanQrcodeInput_InputAdapter

class ScanQRCodeQuery_VariablesAdapter : Adapter<ScanQRCodeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScanQRCodeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanQRCodeQuery,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  companion object {
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScanQRCodeQuery,
    ) {
      // This key is written on every call, with no presence check.
      writer.name("input")
      ScanQrcodeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
