/*
 * Reads and writes UploadReceiptRequest as a JSON object with "flow" and "transactionId" strings.
 * Both fields default to null when they are absent. Unknown names are skipped along with their
 * values, and a repeated name keeps its last value. toJson writes flow before transactionId.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UploadReceiptRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UploadReceiptRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flow", "transactionId")

  private val nullableStringAdapter: JsonAdapter<String?> =
    MoshiClassAdapters.adapterForClass(moshi, String::class.java, "flow", "adapter(...)")

  override fun fromJson(reader: JsonReader): UploadReceiptRequest {
    var flow: String? = null
    var transactionId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> flow = nullableStringAdapter.fromJson(reader)
        1 -> transactionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well; otherwise the next hasNext would meet a value where
          // a name is expected.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader sits just past this object for any
    // enclosing parse.
    reader.endObject()
    return UploadReceiptRequest(
        flow = flow,
        transactionId = transactionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadReceiptRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    nullableStringAdapter.toJson(writer, value_.flow)
    writer.name("transactionId")
    nullableStringAdapter.toJson(writer, value_.transactionId)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("UploadReceiptRequest").append(')')
  }
}
