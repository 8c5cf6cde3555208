/*
 * Maps PushNotificationRequest to and from a JSON object whose only key is enable. Because enable
 * has no default, fromJson builds the object directly with no mask or reflection. A missing key
 * and an explicit null each throw a distinct error.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class PushNotificationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<com.elronia.webbridge.PushNotificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enable")

  /**
   * Uses the primitive boolean type, which is not null on the JVM, so the !! holds.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.javaPrimitiveType!!,
    emptySet(),
    "enable",
  )

  public override fun fromJson(reader: JsonReader): com.elronia.webbridge.PushNotificationRequest {
    var enable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for enable and -1 for any other key; for -1, both the name and its
      // value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "enable",
            "enable",
            reader,
          )
        }
      }
    }
    reader.endObject()
    // If enable never appeared, missingProperty is thrown here, after the whole object has been
    // consumed.
    return com.elronia.webbridge.PushNotificationRequest(
      enable = enable ?: throw Util.missingProperty("enable", "enable", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: com.elronia.webbridge.PushNotificationRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("enable")
    booleanAdapter.toJson(writer, value_.enable)
    writer.endObject()
  }

  /**
   * 45 equals 21 for the prefix plus 23 for PushNotificationRequest plus 1 for the bracket.
   */
  public override fun toString(): String = buildString(capacity = 45) {
      append("GeneratedJsonAdapter(").append("PushNotificationRequest").append(')')
  }
}
