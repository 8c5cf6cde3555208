/*
 * Maps ConnectHealthDataRequest to and from a JSON object holding one "channel" string. fromJson
 * loops over the object's keys, reading "channel" through Moshi's nullable string adapter and
 * discarding every other key with its value. The constructor is called directly because the field
 * has no default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConnectHealthDataRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConnectHealthDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channel")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "channel")

  override fun fromJson(reader: JsonReader): ConnectHealthDataRequest {
    var channel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "channel" appears twice, the later value wins.
        0 -> channel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // The name and value are both skipped so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectHealthDataRequest(
        channel = channel,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConnectHealthDataRequest?) {
    // The adapter must be wrapped with nullSafe() to accept null requests.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ConnectHealthDataRequest").append(')') }
}
