/*
 * Converts BackRequest to and from a JSON object whose only recognized key is "extra", and hands
 * the map value to an adapter obtained from Moshi. fromJson keeps a bit mask of which defaulted
 * parameters were actually read. If "extra" appeared, the plain constructor is called. Otherwise
 * the Kotlin default-arguments constructor is found by reflection once, cached in constructorRef,
 * and called so the class's own default for extra applies.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BackRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("extra")
  
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = 
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "extra")
  
  @Volatile
  private var constructorRef: Constructor<BackRequest>? = null
  
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BackRequest").append(')') }

  override fun fromJson(reader: JsonReader): BackRequest {
    var extra: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null
    // Every bit starts set, meaning "use the default"; bit 0 stands for extra. When the key is
    // read the mask becomes 0xfffffffe; when it is absent the mask stays -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extra = nullableMapOfStringAnyAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit "extra": null
          // replaces the default instead of falling back to it.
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

    // Example: {"extra":{}} gives 0xfffffffe and takes the direct branch, while {} keeps -1 and
    // takes the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BackRequest(
        extra = extra
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BackRequest::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(
        extra,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is rejected here, so nullable values must go through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BackRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
