/*
 * Converts DialogInputResponse to and from JSON through Moshi, passing each field to a child
 * adapter fetched once from the Moshi instance. fromJson reads the keys in any order into locals
 * and requires isCancelled. It then uses the plain constructor, or, when extra was absent, a
 * default-aware constructor found by reflection and kept in constructorRef. toJson writes the
 * three keys in a fixed order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogInputResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogInputResponse>() {
    /**
     * The index order here must match the 0, 1 and 2 branches in fromJson; selectName returns -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isCancelled", "input", "extra")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isCancelled")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "input")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            kotlin.collections.emptySet(),
            "extra",
        )

    @Volatile
    private var constructorRef: Constructor<DialogInputResponse>? = null

    override fun fromJson(reader: JsonReader): DialogInputResponse {
        var isCancelled: Boolean? = null
        var input: String? = null
        var extra: Map<String, Any>? = null
        // Each set bit tells the default-aware constructor to use that parameter's default; bit 2
        // (value 4) belongs to extra, the third parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails with unexpectedNull; an absent key is caught
                // after the loop as missingProperty.
                0 -> isCancelled = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isCancelled", "isCancelled", reader)
                1 -> input = nullableStringAdapter.fromJson(reader)
                2 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, so unexpected fields
                    // never break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -5 only when extra appeared, even as null, so every argument is
        // supplied. For example, {"isCancelled":true} leaves the mask at -1 and takes the else
        // branch, which lets extra default to null.
        if (mask == 0xFFFFFFFB.toInt()) {
            if (isCancelled == null) {
                throw Util.missingProperty("isCancelled", "isCancelled", reader)
            }
            return DialogInputResponse(isCancelled, input, extra)
        } else {
            val localConstructor: Constructor<DialogInputResponse> =
                this.constructorRef ?: DialogInputResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            if (isCancelled == null) {
                throw Util.missingProperty("isCancelled", "isCancelled", reader)
            }
            // The trailing null fills the marker parameter that the default-aware constructor
            // signature requires.
            return localConstructor.newInstance(isCancelled, input, extra, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DialogInputResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isCancelled")
        booleanAdapter.toJson(writer, value.isCancelled)

        writer.name("input")
        nullableStringAdapter.toJson(writer, value.input)

        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value.extra)

        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of GeneratedJsonAdapter(DialogInputResponse).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DialogInputResponse").append(')')
    }
}
