/*
 * Serializes the ReceiptRejectReason enum as a JSON string and back, as a singleton object that
 * needs no instantiation.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.ReceiptRejectReason

object ReceiptRejectReason_ResponseAdapter : Adapter<ReceiptRejectReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReceiptRejectReason {
    // nextString returns null for a JSON null, and the !! turns that into an exception.
    val rawValue = reader.nextString()!!
    // Compares the string exactly with every rawValue, and no match gives UNKNOWN__.
    return ReceiptRejectReason.values().firstOrNull { it.rawValue == rawValue }
        ?: ReceiptRejectReason.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReceiptRejectReason
  ) {
    // Emits the constant's rawValue, the form that fromJson reads.
    writer.value(value.rawValue)
  }
}
