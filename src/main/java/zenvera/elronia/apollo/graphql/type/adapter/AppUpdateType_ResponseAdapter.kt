/*
 * Reads and writes AppUpdateType as its raw string, and unknown strings decode to UNKNOWN__.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.type.AppUpdateType

object AppUpdateType_ResponseAdapter : Adapter<AppUpdateType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateType {
    // Fails on a null string; otherwise the first constant whose rawValue equals the text wins.
    val rawValue = reader.nextString()!!
    return AppUpdateType.values().firstOrNull { it.`rawValue` == rawValue } ?: AppUpdateType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUpdateType,
  ) {
    writer.value(value.`rawValue`)
  }
}
