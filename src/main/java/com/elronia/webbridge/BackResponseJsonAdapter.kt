/*
 * Converts BackResponse to and from a JSON object with the keys "version" and "extra", using one
 * Moshi adapter for the string and one for the map. Reading fills local variables, requires
 * version, and records in a bit mask whether extra was present. When extra was present the normal
 * constructor is called. Otherwise the default-arguments constructor is looked up once, cached,
 * and called with the mask. Writing always emits the two names in the same order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BackResponse>() {
  /**
   * The order of names here fixes the selectName indices: 0 is version and 1 is extra. Any other
   * name returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "extra")
  
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")
  
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "extra")
  
  @Volatile
  private var constructorRef: Constructor<BackResponse>? = null
  
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BackResponse").append(')') }

  override fun fromJson(reader: JsonReader): BackResponse {
    var version: kotlin.String? = null
    var extra: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null
    // Bit 1 matches extra, the second constructor parameter. Bit 0, for version, is never cleared
    // because version has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for version fails immediately, naming the property and the reader's path.
        0 -> {
          // JsonAdapter can be called manually, causing kotlin inline, non-null, etc checks to be skipped.
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }

        1 -> {
          extra = nullableMapOfStringAnyAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into 0xfffffffd, which is exactly the value the
          // direct-construction test below expects.
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"version":"2"} leaves the mask at -1, so the reflective constructor runs and extra
    // gets its default of null. {"version":"2","extra":null} matches, so extra is set to null
    // directly.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BackResponse(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        extra = extra
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BackResponse::class.java.getDeclaredConstructor(String::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the constructor signature fetched above: version, extra, the mask,
      // then null for the marker.
      return localConstructor.newInstance(
        version ?: throw Util.missingProperty("version", "version", reader),
        extra,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BackResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
