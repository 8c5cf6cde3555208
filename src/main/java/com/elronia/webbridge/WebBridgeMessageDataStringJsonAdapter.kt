/*
 * Converts WebBridgeMessageDataString to and from a JSON object with the keys uid, type, code,
 * data and status, handing each value to a Moshi adapter built once in the constructor. fromJson
 * matches each key to its index in options, keeps values in locals and then builds the object,
 * while toJson writes all five keys in a fixed order. Only data is required; the other four may be
 * absent or null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebBridgeMessageDataStringJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebBridgeMessageDataString>() {
  /**
   * The position of each name is the index that selectName returns, so the branches in fromJson
   * must keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "type", "code", "data",
      "status")

  /**
   * This one adapter serves both uid and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "uid")

  private val nullableBridgeMessageTypeAdapter: JsonAdapter<BridgeMessageType?> =
      moshi.adapter(BridgeMessageType::class.java, emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): WebBridgeMessageDataString {
    var uid: String? = null
    var type: BridgeMessageType? = null
    var code: Int? = null
    // A key repeated in the input overwrites its earlier value, because each branch just reassigns
    // its local.
    var data_: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableBridgeMessageTypeAdapter.fromJson(reader)
        2 -> code = nullableIntAdapter.fromJson(reader)
        // An explicit null fails here and an absent key fails when the object is built, so
        // {"data":null} and {"uid":"a"} both throw, with different messages.
        3 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        4 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WebBridgeMessageDataString(
        uid = uid,
        type = type,
        code = code,
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebBridgeMessageDataString?) {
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
    stringAdapter.toJson(writer, value_.data)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 48 is 21 characters for "GeneratedJsonAdapter(", 26 for the class name and 1
   * for ")".
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WebBridgeMessageDataString").append(')') }
}
