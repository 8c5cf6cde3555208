/*
 * Reads and writes ClearBrowserHistoryRequest, whose only field "extra" is an optional
 * string-keyed map with a default. fromJson records in a bit mask whether "extra" appeared. If it
 * did, the normal constructor is called. If not, the synthetic default-arguments constructor is
 * found by reflection, cached and used so that the declared default applies. toJson always writes
 * the "extra" key.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClearBrowserHistoryRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClearBrowserHistoryRequest>() {
    /**
     * The constructor is looked up lazily, on the first read that lacks "extra". It is volatile so
     * that other threads see it once it is set. Two threads racing may each look it up, and either
     * result is used.
     */
    @Volatile
    private var constructorRef: Constructor<ClearBrowserHistoryRequest>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("extra")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        MoshiTypeAdapters.adapterForType(moshi, Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), "extra", "adapter(...)")

    public override fun fromJson(reader: JsonReader): ClearBrowserHistoryRequest {
        reader.beginObject()
        var extra: Map<String, Any>? = null
        // Bit 0 set means "extra" was absent and takes its default value
        var mask = -1
        // A starting mask of -1 has every bit set, so each defaultable parameter begins as "use
        // default" until its key is read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // -2 is -1 with bit 0 cleared, which marks "extra" as supplied even when its
                    // value was null.
                    mask = -2
                }
            }
        }
        reader.endObject()
        // {"extra": null} ends with mask -2 and takes this direct path with extra null, while {}
        // keeps mask -1 and falls through to reflection.
        if (mask == -2) {
            return ClearBrowserHistoryRequest(
                    extra = extra
            )
        }
        // Use the synthetic default-arguments constructor when "extra" was absent
        val constructor = constructorRef ?: ClearBrowserHistoryRequest::class.java.getDeclaredConstructor(
            Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter. With bit 0 set in the mask, the
        // constructor ignores the extra passed here and applies the declared default.
        return constructor.newInstance(extra, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: ClearBrowserHistoryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * 21 + 26 + 1 = 48 characters, the exact length of the result.
     */
    public override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("ClearBrowserHistoryRequest").append(')')
    }
}
