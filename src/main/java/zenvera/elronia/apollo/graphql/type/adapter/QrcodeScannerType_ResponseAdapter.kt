/*
 * Converts the QrcodeScannerType enum to and from a JSON string by comparing and emitting each
 * constant's rawValue.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.QrcodeScannerType

class QrcodeScannerType_ResponseAdapter : Adapter<QrcodeScannerType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QrcodeScannerType {
    // A JSON null causes the !! to throw instead of producing a constant.
    val rawValue = reader.nextString()!!
    // Unrecognised strings map to UNKNOWN__, so they do not abort reading the response.
    return QrcodeScannerType.values().firstOrNull { it.rawValue == rawValue }
        ?: QrcodeScannerType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: QrcodeScannerType
  ) {
    // Writes rawValue, which fromJson maps back to a constant.
    writer.value(value.rawValue)
  }
}
