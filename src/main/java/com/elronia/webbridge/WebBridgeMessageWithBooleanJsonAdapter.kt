/*
 * Converts WebBridgeMessageWithBoolean to and from a JSON object with the keys uid, type, code,
 * data and status, using per-type Moshi adapters created once in the constructor. fromJson reads
 * keys in any order, matches each one by its index in options, skips unknown keys and then builds
 * the object. toJson writes the five keys in a fixed order. data must be present, while the other
 * fields may be absent or null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebBridgeMessageWithBooleanJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebBridgeMessageWithBoolean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "type", "code", "data",
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "uid")

  private val nullableBridgeMessageTypeAdapter: JsonAdapter<BridgeMessageType?> =
      moshi.adapter(BridgeMessageType::class.java, emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  /**
   * Boolean::class.java is the primitive boolean class, unlike the boxed Integer requested for
   * code above.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): WebBridgeMessageWithBoolean {
    var uid: String? = null
    var type: BridgeMessageType? = null
    var code: Int? = null
    // data_ stays null until a data key is read, which is how a missing key is detected when the
    // object is built.
    var data_: Boolean? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableBridgeMessageTypeAdapter.fromJson(reader)
        2 -> code = nullableIntAdapter.fromJson(reader)
        3 -> data_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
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
    return WebBridgeMessageWithBoolean(
        uid = uid,
        type = type,
        code = code,
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebBridgeMessageWithBoolean?) {
    if (value_ == null) {
      // toJson cannot write a null message; wrap the adapter with nullSafe() when the value may be
      // null.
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
    booleanAdapter.toJson(writer, value_.data)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 49 is 21 characters for "GeneratedJsonAdapter(", 27 for the class name and 1
   * for ")".
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WebBridgeMessageWithBoolean").append(')') }
}
