/*
 * Reads and writes GeneralSelectorResponse as a JSON object holding one optional string,
 * selectedId. Unknown keys are skipped while reading, and the field may be absent or null in
 * either direction.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GeneralSelectorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeneralSelectorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selectedId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "selectedId")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GeneralSelectorResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): GeneralSelectorResponse {
    reader.beginObject()
    var selectedId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // An absent key and an explicit null both leave selectedId null, so {} and
        // {"selectedId":null} give the same result.
        0 -> selectedId = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GeneralSelectorResponse(selectedId = selectedId)
  }

  override fun toJson(writer: JsonWriter, value_: GeneralSelectorResponse?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectedId")
    // A null selectedId goes through the nullable adapter, so whether the key appears in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.selectedId)
    writer.endObject()
  }
}
