/*
 * Maps ActivityDataChannel enum constants to and from the raw strings used in GraphQL JSON.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.type.ActivityDataChannel

object ActivityDataChannel_ResponseAdapter : Adapter<ActivityDataChannel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDataChannel {
    // The !! throws if the reader yields null. A string that matches no rawValue becomes UNKNOWN__
    // rather than an error, so an unrecognised "X" parses as UNKNOWN__.
    val rawValue = reader.nextString()!!
    return ActivityDataChannel.values().firstOrNull { it.`rawValue` == rawValue } ?: ActivityDataChannel.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityDataChannel,
  ) {
    writer.value(value.`rawValue`)
  }
}
