/*
 * Serializes the Os enum as a JSON string through companion functions that both overrides delegate
 * to, so the conversion works with or without an adapter instance.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.Os

class Os_ResponseAdapter : Adapter<Os> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readOs(reader,
      customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Os) =
      writeOs(writer, customScalarAdapters, value)

  companion object {
    fun readOs(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Os {
      // Because of the !!, a JSON null throws here rather than mapping to a constant.
      val rawValue = reader.nextString()!!
      // Compares against every constant in declaration order and takes the first exact match, and
      // anything else becomes UNKNOWN__.
      return Os.values().firstOrNull { it.rawValue == rawValue } ?: Os.UNKNOWN__
    }

    fun writeOs(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Os
    ) {
      // Emits the rawValue string that readOs matches on.
      writer.value(value.rawValue)
    }
  }
}
