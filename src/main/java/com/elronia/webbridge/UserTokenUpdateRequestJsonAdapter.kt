/*
 * Converts UserTokenUpdateRequest to and from JSON, where "accessToken" and "refreshToken" must
 * both be present and non-null. fromJson holds each field as nullable while it scans and fails at
 * once on an explicit null. After the object closes, it fails on any field that never appeared,
 * and only then builds the request. toJson writes both strings in declared order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserTokenUpdateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserTokenUpdateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

  private val stringAdapter: JsonAdapter<String> =
    MoshiClassAdapters.adapterForClass(moshi, String::class.java, "accessToken", "adapter(...)")

  override fun fromJson(reader: JsonReader): UserTokenUpdateRequest {
    // Null here means the field has not been seen yet, and the missingProperty checks after
    // endObject rely on that.
    var accessToken: String? = null
    var refreshToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, while the reader still points at the field, instead of later as
        // a missing property; for example, {"accessToken":null} fails on this line.
        0 ->
            accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
        1 ->
            refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserTokenUpdateRequest(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserTokenUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("UserTokenUpdateRequest").append(')')
  }
}
