/*
 * Reads QrcodeActionType values from JSON strings through a companion function that fromJson
 * delegates to, and writes them back inline as their rawValue.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.QrcodeActionType

class QrcodeActionType_ResponseAdapter : Adapter<QrcodeActionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      readQrcodeActionType(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QrcodeActionType) {
    // The output is the rawValue, which matches what readQrcodeActionType expects on input.
    writer.value(value.rawValue)
  }

  companion object {
    fun readQrcodeActionType(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QrcodeActionType {
      // Throws through the !! when the JSON value is null.
      val rawValue = reader.nextString()!!
      // The rawValue comparison is case-sensitive, and no match returns UNKNOWN__, so an
      // unrecognised value survives parsing.
      return QrcodeActionType.values().firstOrNull { it.rawValue == rawValue }
          ?: QrcodeActionType.UNKNOWN__
    }
  }
}
