/*
 * Maps the MediaType enum to and from a JSON string. The overrides only delegate to companion
 * functions, which other adapters can call without creating an instance.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.MediaType

class MediaType_ResponseAdapter : Adapter<MediaType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      readMediaType(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaType) =
      writeMediaType(writer, customScalarAdapters, value)

  companion object {
    fun readMediaType(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaType {
      // nextString returns null on a JSON null, and the !! turns that into an exception.
      val rawValue = reader.nextString()!!
      // A string equal to no constant's rawValue gives UNKNOWN__ instead of failing the whole
      // read.
      return MediaType.values().firstOrNull { it.rawValue == rawValue } ?: MediaType.UNKNOWN__
    }

    fun writeMediaType(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MediaType
    ) {
      // Writes rawValue, the same string that readMediaType compares against.
      writer.value(value.rawValue)
    }
  }
}
