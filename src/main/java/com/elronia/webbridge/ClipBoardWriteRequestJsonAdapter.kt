/*
 * Reads and writes ClipBoardWriteRequest as a JSON object with a single "text" string, using a
 * nullable string adapter from Moshi. Keys other than "text" are skipped, and there is no mask or
 * reflective constructor because the one field has no default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClipBoardWriteRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClipBoardWriteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): ClipBoardWriteRequest {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit JSON null both leave text null.
        0 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClipBoardWriteRequest(
        text = text,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClipBoardWriteRequest?) {
    if (value_ == null) {
      // A null request is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  /**
   * Capacity 43 is exactly the length of the built string.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ClipBoardWriteRequest").append(')') }
}
