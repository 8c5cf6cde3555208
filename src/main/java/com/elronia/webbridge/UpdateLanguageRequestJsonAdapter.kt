/*
 * Converts UpdateLanguageRequest to and from a JSON object with a single "language" field.
 * fromJson walks the object, keeps the last "language" value it sees, skips every other name with
 * its value, and then builds the request. toJson writes the "language" name followed by its value.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateLanguageRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateLanguageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language")

  private val nullableStringAdapter: JsonAdapter<String?> =
    MoshiClassAdapters.adapterForClass(moshi, String::class.java, "language", "adapter(...)")

  override fun fromJson(reader: JsonReader): UpdateLanguageRequest {
    // Stays null when the object has no "language" field, so a missing field and an explicit JSON
    // null give the same request.
    var language: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> language = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateLanguageRequest(
        language = language
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateLanguageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("UpdateLanguageRequest").append(')')
  }
}
