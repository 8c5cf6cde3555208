/*
 * Converts GetHealthDataResponse to and from JSON, where data is an arbitrary JSON object decoded
 * as a map of untyped values keyed by string. Unknown top-level keys are skipped, and data stays
 * null when it is absent or null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetHealthDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetHealthDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The adapter is looked up for Map<String, Any>, so nested values come back in Moshi's generic
   * forms: numbers as Double, objects as maps and arrays as lists.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
          emptySet(), "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetHealthDataResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): GetHealthDataResponse {
    reader.beginObject()
    var data: Map<String, Any?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A value for data that is not an object or null, such as a string, makes the map adapter
        // throw.
        0 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetHealthDataResponse(data = data)
  }

  override fun toJson(writer: JsonWriter, value_: GetHealthDataResponse?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
