/*
 * Translates the QrcodeMappingType enum to and from JSON strings. Decoding lives in the companion
 * object so it can be called without an instance, and encoding is done directly in toJson.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.QrcodeMappingType

class QrcodeMappingType_ResponseAdapter : Adapter<QrcodeMappingType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      readQrcodeMappingType(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QrcodeMappingType) {
    // Encodes with rawValue, the same string that readQrcodeMappingType uses to find the constant.
    writer.value(value.rawValue)
  }

  companion object {
    fun readQrcodeMappingType(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QrcodeMappingType {
      // A JSON null is not a valid input, because the !! throws.
      val rawValue = reader.nextString()!!
      // The first constant with an equal rawValue wins, and otherwise UNKNOWN__ is returned.
      return QrcodeMappingType.values().firstOrNull { it.rawValue == rawValue }
          ?: QrcodeMappingType.UNKNOWN__
    }
  }
}
