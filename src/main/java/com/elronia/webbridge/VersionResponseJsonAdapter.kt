/*
 * Reads and writes VersionResponse as a JSON object with keys "version" and "extra", delegating
 * each value to an adapter from the given Moshi instance. fromJson accepts the keys in any order,
 * skips unknown ones, and records in a bitmask whether "extra" was present. If it was, the public
 * constructor builds the result. Otherwise a reflectively found defaults constructor is cached and
 * used so that the Kotlin default for extra applies.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VersionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VersionResponse>() {
  /**
   * The index order here must match the when branches in fromJson: 0 for "version" and 1 for
   * "extra".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "extra")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "version")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
      emptySet(), "extra")

  @Volatile
  private var constructorRef: Constructor<VersionResponse>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VersionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): VersionResponse {
    var version: String? = null
    var extra: Map<String, Any>? = null
    // Bit 1 is cleared once "extra" was read; otherwise the defaults constructor fills it in.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = stringAdapter.fromJson(reader)
          // A JSON null for version fails immediately, which is distinct from the key being
          // absent; that case is only detected after the object is closed.
          if (version == null) {
            throw Util.unexpectedNull("version", "version", reader)
          }
        }
        1 -> {
          extra = nullableMapOfStringAnyAdapter.fromJson(reader)
          // Starting from -1, clearing bit 1 gives -3. Reading "extra" again leaves it at -3, and
          // the last map read wins.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -3 means every parameter was supplied, so no reflection is needed.
    if (mask0 == 0xfffffffd.toInt()) {
      if (version == null) {
          throw Util.missingProperty("version", "version", reader)
      } else {
        return VersionResponse(
            version = version,
            extra = extra,
        )
      }
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<VersionResponse>? = constructorRef
    // The lookup runs only while constructorRef is still null. Because the field is volatile, a
    // concurrent race can at most repeat the lookup, and every result is stored to the same field.
    val constructor: Constructor<VersionResponse> =
        localConstructor ?: VersionResponse::class.java.getDeclaredConstructor(String::class.java,
        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { constructorRef = it }
    if (version == null) {
        throw Util.missingProperty("version", "version", reader)
    } else {
      // mask0 still equals -1 here, so bit 1 tells the defaults constructor to use the declared
      // default for extra. The trailing null fills the marker parameter.
      return constructor.newInstance(
          version,
          extra,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VersionResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always named, in this fixed order.
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
