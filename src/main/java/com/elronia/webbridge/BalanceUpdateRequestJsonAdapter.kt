/*
 * Converts BalanceUpdateRequest to and from a JSON object with keys "seed" and "point". One
 * nullable Int adapter serves both fields. Because neither constructor parameter has a default, no
 * bit mask or reflection is needed: keys that are absent or null simply leave the field null.
 * Unknown keys are skipped.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BalanceUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceUpdateRequest>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("seed", "point")
  
  /**
   * Requesting the boxed Integer type lets a JSON null come back as Kotlin null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seed")
  
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BalanceUpdateRequest").append(')') }

  override fun fromJson(reader: JsonReader): BalanceUpdateRequest {
    var seed: kotlin.Int? = null
    var point: kotlin.Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears more than once, the last occurrence wins because each read overwrites
        // the local variable.
        0 -> seed = nullableIntAdapter.fromJson(reader)
        1 -> point = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is nullable, so an empty object {} still builds a request with both values null.
    return BalanceUpdateRequest(
        seed = seed,
        point = point
    )
  }

  override fun toJson(writer: JsonWriter, value_: BalanceUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seed")
    // Fields are written in a fixed order, seed and then point, whatever order they were read in.
    nullableIntAdapter.toJson(writer, value_.seed)
    writer.name("point")
    nullableIntAdapter.toJson(writer, value_.point)
    writer.endObject()
  }
}
