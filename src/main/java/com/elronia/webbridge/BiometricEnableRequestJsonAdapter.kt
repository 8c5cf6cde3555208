/*
 * Converts BiometricEnableRequest to and from a JSON object with five recognized keys. The four
 * string fields share a single nullable String adapter, and the isDeepLink flag uses a nullable
 * Boolean adapter. Because every constructor parameter is nullable and none has a default, reading
 * needs no presence tracking. Any missing key just leaves its field null, and unrecognized keys
 * are skipped with their values. Writing emits all five names in the same fixed order as the
 * options list.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BiometricEnableRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BiometricEnableRequest>()
    {
  /**
   * The position of each name is its selectName index (accessToken 0 through redirectUrl 4), and
   * the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
      "status", "isDeepLink", "redirectUrl")

  /**
   * The "accessToken" argument is only the name passed to Moshi for this adapter. The same
   * instance also reads and writes refreshToken, status and redirectUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  /**
   * The boxed Boolean type allows a JSON null for isDeepLink to be read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDeepLink")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BiometricEnableRequest").append(')') }

  override fun fromJson(reader: JsonReader): BiometricEnableRequest {
    var accessToken: kotlin.String? = null
    var refreshToken: kotlin.String? = null
    var status: kotlin.String? = null
    var isDeepLink: kotlin.Boolean? = null
    var redirectUrl: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        1 -> refreshToken = nullableStringAdapter.fromJson(reader)
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> isDeepLink = nullableBooleanAdapter.fromJson(reader)
        4 -> redirectUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object produces a request with all five fields null.
    return BiometricEnableRequest(
        accessToken = accessToken,
        refreshToken = refreshToken,
        status = status,
        isDeepLink = isDeepLink,
        redirectUrl = redirectUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: BiometricEnableRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // toJson mirrors fromJson key for key, so an object written here can be read back by this
    // adapter.
    writer.beginObject()
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("isDeepLink")
    nullableBooleanAdapter.toJson(writer, value_.isDeepLink)
    writer.name("redirectUrl")
    nullableStringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }
}
