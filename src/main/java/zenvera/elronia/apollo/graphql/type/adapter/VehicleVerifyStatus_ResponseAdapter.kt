/*
 * Converts VehicleVerifyStatus constants to and from raw GraphQL strings. Decoding lives in a
 * companion readValue that fromJson delegates to.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.VehicleVerifyStatus

class VehicleVerifyStatus_ResponseAdapter : Adapter<VehicleVerifyStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      readValue(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VehicleVerifyStatus,
  ) {
    writer.value(value.rawValue)
  }

  companion object {
    // Raw values without a matching constant map to UNKNOWN__
    @JvmStatic
    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleVerifyStatus {
      // A JSON null fails here at the !! rather than becoming UNKNOWN__.
      val rawValue = reader.nextString()!!
      return VehicleVerifyStatus.values().firstOrNull { it.rawValue == rawValue } ?: VehicleVerifyStatus.UNKNOWN__
    }
  }
}
