/*
 * Converts PingRequest to and from a JSON object with keys timestamp and extra, passing each value
 * to a child adapter taken from Moshi. fromJson accepts keys in any order, skips unknown ones and
 * uses an int mask to record whether extra was read. That mask decides which constructor builds
 * the result. toJson always writes both keys, in a fixed order.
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
public class PingRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PingRequest>() {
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

  /**
   * Volatile so that a constructor stored by one thread is seen by others; two threads may both
   * look it up, and the later write replaces the earlier.
   */
  @Volatile
  private var constructorRef: Constructor<PingRequest>? = null

  public override fun fromJson(reader: JsonReader): PingRequest {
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
          // An explicit JSON null fails here with unexpectedNull, while an absent key fails later
          // with missingProperty.
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "timestamp",
            "timestamp",
            reader,
          )
        }
        1 -> {
          extra = nullableMapOfStringAnyAdapter.fromJson(reader)
          // Clears bit 1 (value 2), which stands for the second parameter, so -1 becomes
          // 0xfffffffd (-3); a repeated extra key changes nothing in the mask but keeps the later
          // value.
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Equals -3 only when extra was read, so the plain constructor can take both values; timestamp
    // has no bit and is null-checked separately.
    return if (mask == 0xfffffffd.toInt()) {
      PingRequest(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        extra = extra
      )
    } else {
      // Takes the Kotlin defaults-applying constructor, which has two extra trailing parameters:
      // the mask, whose set bit 1 makes extra take its default, and a marker passed as null.
      val localConstructor = this.constructorRef ?: PingRequest::class.java.getDeclaredConstructor(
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

  public override fun toJson(writer: JsonWriter, value_: PingRequest?): Unit {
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
   * Capacity 33 is the exact length: 21 for the prefix, 11 for PingRequest and 1 for the bracket.
   */
  public override fun toString(): String = buildString(capacity = 33) {
      append("GeneratedJsonAdapter(").append("PingRequest").append(')')
  }
}
