/*
 * Parses and writes BiometricIDLoginResponse JSON with Moshi, and every one of its properties is
 * required. fromJson reads each known key through its delegate adapter and rejects an explicit
 * JSON null at once with unexpectedNull. After endObject, it rejects any key that never appeared
 * with missingProperty. toJson writes code, data and status in that fixed order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BiometricIDLoginResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BiometricIDLoginResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "code")

  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BiometricIDLoginResponse").append(')') }

  override fun fromJson(reader: JsonReader): BiometricIDLoginResponse {
    // These locals stay nullable until the object ends, so an absent key can be told apart from
    // one that was read.
    var code: Int? = null
    // The error calls below pass data_ as the property name and data as the JSON key.
    var data_: Map<String, Any?>? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"code":null} fails here, naming both the property and the JSON key.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> data_ = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order: given {"code":1,"status":"ok"}, the data check throws
    // missingProperty, and if several keys are absent, code is reported before data and status.
    return BiometricIDLoginResponse(
        code ?: throw Util.missingProperty("code", "code", reader),
        data_ ?: throw Util.missingProperty("data_", "data", reader),
        status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BiometricIDLoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("data")
    mapOfStringNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
