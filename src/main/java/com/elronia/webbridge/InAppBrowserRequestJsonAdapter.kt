/*
 * Maps InAppBrowserRequest to and from a flat JSON object of three optional strings and three
 * optional booleans. Reading keeps the last value seen for each key and skips unknown keys.
 * Writing emits all six keys in declaration order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InAppBrowserRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InAppBrowserRequest>() {
  /**
   * The indices returned by selectName follow this order, so the when branches in fromJson must be
   * renumbered if a name is inserted or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "htmlContent",
      "inject", "injectMemberId", "withoutUserAgent")

  /**
   * One string adapter is shared by url, title and htmlContent.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * Boolean's object type is requested so that a JSON null reads as a null Boolean instead of
   * failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "inject")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("InAppBrowserRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): InAppBrowserRequest {
    reader.beginObject()
    var url: String? = null
    var title: String? = null
    var htmlContent: String? = null
    var inject: Boolean? = null
    var injectMemberId: Boolean? = null
    var withoutUserAgent: Boolean? = null
    // A duplicate key overwrites the earlier value, e.g. {"url":"a","url":"b"} yields url b.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> htmlContent = nullableStringAdapter.fromJson(reader)
        3 -> inject = nullableBooleanAdapter.fromJson(reader)
        4 -> injectMemberId = nullableBooleanAdapter.fromJson(reader)
        5 -> withoutUserAgent = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No field is required, so {} produces a request with all six fields null.
    return InAppBrowserRequest(
        url = url,
        title = title,
        htmlContent = htmlContent,
        inject = inject,
        injectMemberId = injectMemberId,
        withoutUserAgent = withoutUserAgent
    )
  }

  override fun toJson(writer: JsonWriter, value_: InAppBrowserRequest?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("htmlContent")
    nullableStringAdapter.toJson(writer, value_.htmlContent)
    writer.name("inject")
    nullableBooleanAdapter.toJson(writer, value_.inject)
    writer.name("injectMemberId")
    nullableBooleanAdapter.toJson(writer, value_.injectMemberId)
    writer.name("withoutUserAgent")
    nullableBooleanAdapter.toJson(writer, value_.withoutUserAgent)
    writer.endObject()
  }
}
