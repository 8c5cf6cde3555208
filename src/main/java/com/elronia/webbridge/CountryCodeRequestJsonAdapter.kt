/*
 * Converts CountryCodeRequest to and from a JSON object with "country_code" and "country_list".
 * fromJson fills both fields from whatever keys are present. The code goes through a string
 * adapter, and the list goes through a List<Country> adapter built with Types.newParameterizedType
 * so Moshi sees the element type. toJson always writes both keys in declaration order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CountryCodeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CountryCodeRequest>() {
  /**
   * Index 0 is "country_code" and index 1 is "country_list", which must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country_code", "country_list")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "country_code")

  /**
   * Country elements are handled by whatever adapter Moshi supplies for that nested class.
   */
  private val nullableListOfCountryAdapter: JsonAdapter<List<CountryCodeRequest.Country>?> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, CountryCodeRequest.Country::class.java), emptySet(),
      "country_list")

  override fun fromJson(reader: JsonReader): CountryCodeRequest {
    var country_code: String? = null
    var country_list: List<CountryCodeRequest.Country>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> country_code = nullableStringAdapter.fromJson(reader)
        // A JSON null gives a null list, while [] gives an empty list.
        1 -> country_list = nullableListOfCountryAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields default to null when their keys are missing, so an empty object {} yields
    // CountryCodeRequest(null, null).
    return CountryCodeRequest(
        country_code = country_code,
        country_list = country_list,
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountryCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.country_code)
    writer.name("country_list")
    // A null list is written as JSON null, not omitted.
    nullableListOfCountryAdapter.toJson(writer, value_.country_list)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CountryCodeRequest").append(')') }
}
