/*
 * Decodes and encodes the DirectRedemptionType enum as a bare JSON string, matching on each
 * constant's rawValue.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.DirectRedemptionType

class DirectRedemptionType_ResponseAdapter : Adapter<DirectRedemptionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DirectRedemptionType {
    // A JSON null is rejected here, because nextString yields null and the !! throws.
    val rawValue = reader.nextString()!!
    // The comparison is exact and case-sensitive, so a string equal to no constant's rawValue
    // falls back to UNKNOWN__ instead of failing.
    return DirectRedemptionType.values().firstOrNull { it.rawValue == rawValue }
        ?: DirectRedemptionType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DirectRedemptionType
  ) {
    writer.value(value.rawValue)
  }
}
