/*
 * Reads and writes BridgeError JSON with Moshi by handing its one nullable error field to a String
 * adapter. Unknown keys are skipped, and a missing error key leaves the value null. So an empty
 * object {} yields BridgeError(null).
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BridgeErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BridgeError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BridgeError").append(')') }

  override fun fromJson(reader: JsonReader): BridgeError {
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated error key keeps the last value read.
        0 -> error = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for the caller.
    reader.endObject()
    return BridgeError(
      error,
    )
  }

  override fun toJson(writer: JsonWriter, value_: BridgeError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
