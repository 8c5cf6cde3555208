/*
 * Converts the PushDeviceType enum between its constants and JSON strings. Both overrides delegate
 * to companion functions, so other code can read and write the same way without an adapter
 * instance, and both directions use rawValue as the wire form.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.PushDeviceType

class PushDeviceType_ResponseAdapter : Adapter<PushDeviceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      readPushDeviceType(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushDeviceType) =
      writePushDeviceType(writer, customScalarAdapters, value)

  companion object {
    fun readPushDeviceType(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushDeviceType {
      // The !! throws if the reader is positioned on a JSON null.
      val rawValue = reader.nextString()!!
      // Each call scans all constants, and a string with no exact match yields UNKNOWN__ instead
      // of an error.
      return PushDeviceType.values().firstOrNull { it.rawValue == rawValue }
          ?: PushDeviceType.UNKNOWN__
    }

    fun writePushDeviceType(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PushDeviceType
    ) {
      // Writes rawValue, the string that readPushDeviceType compares with.
      writer.value(value.rawValue)
    }
  }
}
