/*
 * Converts a ShareDialogRequest to and from JSON with three nullable strings, url, text and
 * imageBase64, and an optional map extra. One string adapter from Moshi serves all three string
 * fields, so an absent or null string simply stays null with no error. _mask notes whether extra
 * appeared, which decides between the primary constructor and a defaults constructor found by
 * reflection. constructorRef caches that constructor after its first use.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareDialogRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShareDialogRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "url", "text", "imageBase64", "extra"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
                    emptySet(), "extra")

    @Volatile
    private var constructorRef: Constructor<ShareDialogRequest>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ShareDialogRequest").append(')')
    }

    @Suppress("RedundantNullableReturnType", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShareDialogRequest {
        var extra: Map<String, Any>? = null
        // Bit 3 matches extra, the fourth constructor parameter. The string parameters have no
        // defaults and so never touch the mask.
        var _mask = -1
        var url: String? = null
        var text: String? = null
        var imageBase64: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated name overwrites the value read earlier, so the last occurrence
                    // wins.
                    url = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    imageBase64 = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    _mask = _mask and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF7 equals -9, which is -1 with bit 3 (value 8) cleared. For example,
        // {"url":"a","extra":{}} gives -9 and a direct call, while {"text":"b"} keeps -1 and uses
        // reflection.
        if (_mask == 0xFFFFFFF7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ShareDialogRequest(
                    url = url,
                    text = text,
                    imageBase64 = imageBase64,
                    extra = extra
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ShareDialogRequest> = this.constructorRef ?:
                    ShareDialogRequest::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Map::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it     }
            // The still-set bit 3 makes the constructor give extra its default of null. The final
            // null fills the marker parameter.
            return localConstructor.newInstance(
                    url,
                    text,
                    imageBase64,
                    extra,
                    _mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShareDialogRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, nulls included, in the fixed order url, text, imageBase64,
        // extra.
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("imageBase64")
        nullableStringAdapter.toJson(writer, value_.imageBase64)
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
