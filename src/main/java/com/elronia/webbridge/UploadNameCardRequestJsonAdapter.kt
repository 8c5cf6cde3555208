/*
 * Maps UploadNameCardRequest to and from a JSON object with "url" and "token" string fields.
 * fromJson matches names through the options table, where index 0 is url and index 1 is token. It
 * skips unknown names and leaves absent fields null. toJson writes url and then token.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UploadNameCardRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UploadNameCardRequest>() {
  /**
   * The order of names here sets the indices that selectName returns, so it must stay in step with
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "token")

  /**
   * One nullable string adapter serves both fields, because both have the type String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    MoshiClassAdapters.adapterForClass(moshi, String::class.java, "url", "adapter(...)")

  override fun fromJson(reader: JsonReader): UploadNameCardRequest {
    var url: String? = null
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadNameCardRequest(
        url = url,
        token = token
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadNameCardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("UploadNameCardRequest").append(')')
  }
}
