/*
 * Converts BiometricEnableResponse to and from JSON with Moshi, handing the single extra field to
 * a map adapter. fromJson records in a bit mask whether extra was read. If it was, fromJson calls
 * the normal constructor. Otherwise it calls the synthetic default-argument constructor through
 * reflection, so the declared default applies. That constructor is looked up on first need and
 * cached in a volatile field shared by later calls.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BiometricEnableResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BiometricEnableResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("extra")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "extra")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BiometricEnableResponse").append(')') }

  override fun fromJson(reader: JsonReader): BiometricEnableResponse {
    var extra: Map<String, Any>? = null
    // Bit 0 set means extra has not been read yet; -1 has every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extra = nullableMapOfStringAnyAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, which is -2, and the check after the loop
          // compares against that value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      BiometricEnableResponse(
        extra
      )
    } else {
      // No field was read, so let the synthetic constructor apply the default value.
      val localConstructor: Constructor<BiometricEnableResponse> = this.constructorRef
          ?: BiometricEnableResponse::class.java.getDeclaredConstructor(
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Passes the mask with bit 0 still set, so the synthetic constructor substitutes the default
      // for extra; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          extra,
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BiometricEnableResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BiometricEnableResponse>? = null
}
