/*
 * Converts GeneralErrorRequest to and from a JSON object with one required integer field, code.
 * Reading matches each name against a fixed options table, skips names it does not know, and
 * builds the value only after the whole object is read. Writing always emits code.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeneralErrorRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeneralErrorRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  /**
   * The capacity of 41 equals the length of "GeneratedJsonAdapter(GeneralErrorRequest)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GeneralErrorRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): GeneralErrorRequest {
    reader.beginObject()
    var code: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // An explicit JSON null fails here, e.g. {"code":null}, instead of being treated as
        // absent.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
      }
    }
    reader.endObject()
    // If code never appeared, e.g. {"other":1}, construction fails with a missing-property error
    // rather than using a default.
    return GeneralErrorRequest(code = code ?: throw Util.missingProperty("code", "code", reader))
  }

  override fun toJson(writer: JsonWriter, value_: GeneralErrorRequest?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
