/*
 * Converts WebBridgeMessage to and from JSON with the keys uid, type, code, data, status and msg.
 * None of them is required, so an empty object {} gives a message with every field null. fromJson
 * matches each key by its index in options and skips unknown keys, and toJson writes all six keys
 * in a fixed order. data is read as a generic map with string keys whose values use Moshi's
 * built-in handling of Any.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class WebBridgeMessageJsonAdapter(moshi: Moshi) : JsonAdapter<WebBridgeMessage>() {
  /**
   * The branch indices 0 to 5 in fromJson depend on this exact order of names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "type", "code", "data",
      "status", "msg")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "uid")

  private val nullableBridgeMessageTypeAdapter: JsonAdapter<BridgeMessageType?> =
      moshi.adapter(BridgeMessageType::class.java, emptySet(), "type")

  /**
   * Int::class.javaObjectType asks for the boxed Integer, so this adapter can read and return
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  /**
   * Under Moshi's standard Any handling, numbers inside data come back as Double, so {"n":1}
   * yields 1.0, and nested objects and arrays become maps and lists.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): WebBridgeMessage {
    var uid: String? = null
    var type: BridgeMessageType? = null
    var code: Int? = null
    var data: Map<String, Any?>? = null
    var status: String? = null
    var msg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableBridgeMessageTypeAdapter.fromJson(reader)
        2 -> code = nullableIntAdapter.fromJson(reader)
        3 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        4 -> status = nullableStringAdapter.fromJson(reader)
        // msg reuses the same string adapter as uid and status.
        5 -> msg = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue consume both halves of an unknown entry, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebBridgeMessage(
        uid = uid,
        type = type,
        code = code,
        data = data,
        status = status,
        msg = msg
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebBridgeMessage?) {
    // Callers that may hold a null message have to wrap this adapter with nullSafe() instead of
    // passing null here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("type")
    nullableBridgeMessageTypeAdapter.toJson(writer, value_.type)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("data")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }

  /**
   * The capacity of 38 is 21 characters for "GeneratedJsonAdapter(", 16 for the class name and 1
   * for ")".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WebBridgeMessage").append(')') }
}
