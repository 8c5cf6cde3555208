/*
 * Reads and writes PongResponse as a JSON object with timestamp and extra, passing each value to a
 * child adapter resolved once from Moshi. While reading, unknown keys are skipped and a mask bit
 * is cleared when extra is read. The finished mask decides whether the data class constructor is
 * called directly or through its cached reflective defaults variant.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class PongResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PongResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "extra")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    Long::class.java,
    emptySet(),
    "timestamp",
  )

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    emptySet(),
    "extra",
  )

  @Volatile
  private var constructorRef: Constructor<PongResponse>? = null

  public override fun fromJson(reader: JsonReader): PongResponse {
    var timestamp: Long? = null
    var extra: Map<String, Any>? = null
    // A cleared bit marks a parameter that was read; the rest take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null timestamp value throws at once; a missing timestamp key throws only after the
          // object ends, as missingProperty.
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "timestamp",
            "timestamp",
            reader,
          )
        }
        1 -> {
          extra = nullableMapOfStringAnyAdapter.fromJson(reader)
          // With extra read, the mask becomes -3, so bit 1 (value 2), which stands for extra, is
          // clear.
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // When the mask is -3, both arguments are known and no reflection is needed; an absent extra
    // leaves the mask at -1 and takes the else branch.
    return if (mask == 0xfffffffd.toInt()) {
      PongResponse(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        extra = extra
      )
    } else {
      // The reflective lookup runs only while constructorRef is null. With mask -1, the
      // constructor fills extra with its declared default of null.
      val localConstructor = this.constructorRef ?: PongResponse::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType,
          Map::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      localConstructor.newInstance(
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          extra,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PongResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * 34 characters: the 21-character prefix, the 12-character PongResponse and the closing bracket.
   */
  public override fun toString(): String = buildString(capacity = 34) {
      append("GeneratedJsonAdapter(").append("PongResponse").append(')')
  }
}
