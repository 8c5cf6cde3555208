/*
 * Maps QRCodeScannerRequest to and from a JSON object with keys type and data. data is nullable
 * but has no default, so a missing data key is passed to the constructor as null and no mask or
 * reflective constructor is needed. type must be present and not null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class QRCodeScannerRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<com.elronia.webbridge.QRCodeScannerRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "type",
  )

  /**
   * Declared as Map<String, Any>? to match the data property.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    emptySet(),
    "data",
  )

  public override fun fromJson(reader: JsonReader): com.elronia.webbridge.QRCodeScannerRequest {
    var type: String? = null
    var `data`: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for type throws unexpectedNull at once rather than being stored.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "type",
            "type",
            reader,
          )
        }
        1 -> {
          // An explicit null and an absent key both leave data null; a repeated key keeps the last
          // value.
          `data` = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Only type is checked here, because a null data is valid for the constructor.
    return com.elronia.webbridge.QRCodeScannerRequest(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      `data` = `data`,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: com.elronia.webbridge.QRCodeScannerRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    // The data name is written even when the map is null; the writer's null handling then decides
    // what appears.
    writer.name("data")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.`data`)
    writer.endObject()
  }

  /**
   * 42 equals the 21-character prefix, the 20-character QRCodeScannerRequest and the closing
   * bracket.
   */
  public override fun toString(): String = buildString(capacity = 42) {
      append("GeneratedJsonAdapter(").append("QRCodeScannerRequest").append(')')
  }
}
