/*
 * Reads and writes the ParkingType enum as a JSON string. The read logic sits in a companion
 * function that fromJson delegates to, and the write logic stays in toJson.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.ParkingType

class ParkingType_ResponseAdapter : Adapter<ParkingType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      readParkingType(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParkingType) {
    // The rawValue written here is the same key that readParkingType looks up.
    writer.value(value.rawValue)
  }

  companion object {
    fun readParkingType(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingType {
      // On a JSON null, nextString gives null and the !! throws.
      val rawValue = reader.nextString()!!
      // An unmatched string, compared exactly, returns UNKNOWN__ rather than throwing.
      return ParkingType.values().firstOrNull { it.rawValue == rawValue } ?: ParkingType.UNKNOWN__
    }
  }
}
