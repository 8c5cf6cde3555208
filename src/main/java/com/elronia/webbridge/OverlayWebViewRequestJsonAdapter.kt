/*
 * Converts OverlayWebViewRequest to and from JSON objects with the keys url and extra, and hands
 * each value to a Moshi adapter obtained once in the constructor. While reading, fromJson records
 * in mask whether extra was seen. It then builds the object either through the plain constructor
 * or through Kotlin's synthetic defaults constructor. That constructor is looked up by reflection
 * on first need and cached in constructorRef. toJson writes both keys in a fixed order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OverlayWebViewRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OverlayWebViewRequest>() {
    /**
     * The key order fixes the selectName results used in fromJson: 0 for url and 1 for extra.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "extra")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "extra"
        )

    @Volatile
    private var constructorRef: Constructor<OverlayWebViewRequest>? = null

    override fun fromJson(reader: JsonReader): OverlayWebViewRequest {
        var url: String? = null
        var extra: Map<String, Any>? = null
        // All bits set means every defaulted parameter takes its default; clearing bit 1 marks
        // extra as supplied by the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for url throws at once; a repeated key simply overwrites the earlier
                // value.
                0 -> url = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                1 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask.and(0xfffffffd.toInt())
                }
            }
        }
        reader.endObject()
        // The values are equal only when extra was read: {"url":"a","extra":null} gives mask
        // 0xfffffffd and the direct constructor, while {"url":"a"} leaves mask at -1 and takes the
        // reflective path, so extra gets its declared default.
        if (mask == 0xfffffffd.toInt()) {
            return OverlayWebViewRequest(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                extra = extra
            )
        } else {
            val localConstructor: Constructor<OverlayWebViewRequest> =
                this.constructorRef ?:
                    OverlayWebViewRequest::class.java.getDeclaredConstructor(String::class.java,
                            Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The trailing null fills the marker parameter of the synthetic constructor; url is
            // still checked for absence first.
            return localConstructor.newInstance(
                url ?: throw Util.missingProperty("url", "url", reader),
                extra,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OverlayWebViewRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the result: a 21-character prefix, a 21-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OverlayWebViewRequest").append(')')
    }
}
