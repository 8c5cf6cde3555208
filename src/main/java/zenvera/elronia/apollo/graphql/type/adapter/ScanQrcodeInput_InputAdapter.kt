/*
 * Writes a ScanQrcodeInput as its type enum followed by its qrcode string.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.ScanQrcodeInput

object ScanQrcodeInput_InputAdapter : Adapter<ScanQrcodeInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ScanQrcodeInput,
  ) {
    writer.name("type")
    // The enum is written as its rawValue string without an adapter, so an UNKNOWN__ constant is
    // written with whatever rawValue it carries.
    writer.value(value.type.rawValue)
    writer.name("qrcode")
    StringAdapter.toJson(writer, customScalarAdapters, value.qrcode)
  }

  /**
   * Throws IllegalStateException on every call, so decoding is refused.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
