/*
 * Converts ClearBrowserHistoryResponse to and from a JSON object whose only known key is "extra",
 * holding a string-keyed map. fromJson reads each key through the options table and hands the
 * value to a map adapter obtained from Moshi. It also records in a bit mask whether the key
 * appeared, and the mask then picks the primary constructor or Kotlin's defaults constructor.
 * toJson always writes "extra", even when the map is null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClearBrowserHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClearBrowserHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("extra")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "extra")

  @Volatile
  private var constructorRef: Constructor<ClearBrowserHistoryResponse>? = null

  override fun fromJson(reader: JsonReader): ClearBrowserHistoryResponse {
    var extra: Map<String, Any?>? = null
    // Every bit starts set; each field that is read clears its own bit, so -1 at the end means no
    // field arrived.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extra = nullableMapOfStringAnyAdapter.fromJson(reader)
          // Clears bit 0, taking -1 to 0xfffffffe (-2), the all-present value tested below; a JSON
          // null for "extra" clears it too.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields were present: use the primary constructor; otherwise fall back to the defaults constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return ClearBrowserHistoryResponse(
          extra = extra,
      )
    } else {
      // The defaults constructor takes the mask as an int and a marker argument; it is found by
      // reflection once and kept in constructorRef for later reads.
      val localConstructor: Constructor<ClearBrowserHistoryResponse> = this.constructorRef ?:
          ClearBrowserHistoryResponse::class.java.getDeclaredConstructor(Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The mask arrives with bit 0 still set, which tells the constructor to use the declared
      // default for extra.
      return localConstructor.newInstance(
          extra,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ClearBrowserHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ClearBrowserHistoryResponse").append(')') }
}
