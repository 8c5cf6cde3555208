/*
 * Converts VersionRequest to and from a JSON object holding an "extra" map of string keys to any
 * values. fromJson records in a bit mask whether "extra" appeared. If it did, fromJson calls the
 * primary constructor; if not, it calls a cached reflective defaults constructor with the mask so
 * the Kotlin default applies.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VersionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VersionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("extra")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
    MoshiTypeAdapters.adapterForType(moshi, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), "extra", "adapter(...)")

  /**
   * Volatile so that a constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<VersionRequest>? = null

  override fun fromJson(reader: JsonReader): VersionRequest {
    var extra: Map<String, Any>? = null
    // Bit 0 stays set while "extra" is absent. Reading the field turns -1 into 0x00000001.inv() =
    // -2, even when its value is JSON null, so only a missing key takes the defaults path.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extra = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fall back to the synthetic defaults constructor when "extra" was absent.
    if (mask0 != 0x00000001.inv()) {
      val constructorRef =
          this.constructorRef ?: VersionRequest::class.java.getDeclaredConstructor(
            Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
          }
      // The null fills the trailing marker parameter that the lookup above requested.
      return constructorRef.newInstance(
          extra,
          mask0,
          null)
    }
    return VersionRequest(
        extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, value_: VersionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("VersionRequest").append(')')
  }
}
