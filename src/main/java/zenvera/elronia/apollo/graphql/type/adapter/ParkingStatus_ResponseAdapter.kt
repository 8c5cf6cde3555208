/*
 * Converts the ParkingStatus enum from and to its JSON string. Reading is exposed in the companion
 * object, while writing is done inline in toJson.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.ParkingStatus

class ParkingStatus_ResponseAdapter : Adapter<ParkingStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      readParkingStatus(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParkingStatus) {
    // Writes rawValue, the string that readParkingStatus compares against.
    writer.value(value.rawValue)
  }

  companion object {
    fun readParkingStatus(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingStatus {
      // A JSON null makes the !! throw.
      val rawValue = reader.nextString()!!
      // Falls back to UNKNOWN__ when the string equals no constant's rawValue, so an unrecognised
      // value does not abort parsing.
      return ParkingStatus.values().firstOrNull { it.rawValue == rawValue }
          ?: ParkingStatus.UNKNOWN__
    }
  }
}
