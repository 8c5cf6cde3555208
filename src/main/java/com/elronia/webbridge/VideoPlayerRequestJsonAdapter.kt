/*
 * Converts VideoPlayerRequest to and from a JSON object holding one boolean under "skipAllowed".
 * fromJson scans every key, skips unknown ones, and builds the result with the plain constructor
 * because the field has no default. toJson always writes that single key.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VideoPlayerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VideoPlayerRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("skipAllowed")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "skipAllowed")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("VideoPlayerRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoPlayerRequest {
    var skipAllowed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          skipAllowed = booleanAdapter.fromJson(reader)
          // A JSON null is rejected here, while a missing key is reported only after the object is
          // closed.
          if (skipAllowed == null) {
            throw Util.unexpectedNull("skipAllowed", "skipAllowed",
                reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()

    // Duplicate keys are accepted and the last one wins. For example,
    // {"skipAllowed":true,"skipAllowed":false} yields false.
    if (skipAllowed == null) {
      throw Util.missingProperty("skipAllowed", "skipAllowed", reader)
    }
     else {
      return VideoPlayerRequest(
        skipAllowed = skipAllowed
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoPlayerRequest?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skipAllowed")
    booleanAdapter.toJson(writer, value_.skipAllowed)
    writer.endObject()
  }
}
