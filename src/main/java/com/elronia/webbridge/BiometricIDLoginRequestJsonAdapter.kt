/*
 * Reads and writes BiometricIDLoginRequest JSON through Moshi. It uses a nullable Boolean adapter
 * for isDeepLink and a nullable String adapter for redirectUrl. Both properties are nullable and
 * have no defaults, so a missing key simply leaves its value null and the constructor is called
 * directly. toJson writes both names in a fixed order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BiometricIDLoginRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BiometricIDLoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isDeepLink", "redirectUrl")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDeepLink")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "redirectUrl")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BiometricIDLoginRequest").append(')') }

  override fun fromJson(reader: JsonReader): BiometricIDLoginRequest {
    var isDeepLink: Boolean? = null
    var redirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns the index into options, so 0 is isDeepLink and 1 is redirectUrl; a
        // repeated key overwrites the earlier value.
        0 -> isDeepLink = nullableBooleanAdapter.fromJson(reader)
        1 -> redirectUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name so the reader stays aligned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BiometricIDLoginRequest(
      isDeepLink,
      redirectUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: BiometricIDLoginRequest?) {
    // Only non-null values are written here; a caller that needs null must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isDeepLink")
    nullableBooleanAdapter.toJson(writer, value_.isDeepLink)
    writer.name("redirectUrl")
    nullableStringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }
}
