/*
 * Converts ActivityType constants to and from raw JSON strings. The Adapter methods only forward
 * to readActivityType and writeActivityType. Those two are public, so other adapters such as
 * ActivitiesSummaryInput_InputAdapter can call them without going through the Adapter interface.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.type.ActivityType

object ActivityType_ResponseAdapter : Adapter<ActivityType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityType {
    return readActivityType(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityType,
  ) {
    writeActivityType(writer, customScalarAdapters, `value`)
  }

  fun readActivityType(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityType {
    // A null string fails at !!. Any unmatched raw value resolves to UNKNOWN__ after a linear scan
    // of values().
    val rawValue = reader.nextString()!!
    return ActivityType.values().firstOrNull { it.`rawValue` == rawValue } ?: ActivityType.UNKNOWN__
  }

  fun writeActivityType(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityType,
  ) {
    writer.value(value.`rawValue`)
  }
}
