/*
 * Reads and writes DialogInputRequest as a JSON object with seven nullable keys. fromJson collects
 * each known key into a local and skips unknown keys. A bit mask records whether extra was
 * present. If extra was seen, the primary constructor is called directly. Otherwise a synthetic
 * defaults constructor is looked up by reflection, cached in a volatile field, and called with the
 * mask so that Kotlin applies the declared default for extra. toJson writes all seven keys.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogInputRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DialogInputRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "content", "positiveText", "cancelText", "placeHolder", "input", "extra")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "extra",
        )

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads. A race only
     * repeats the lookup, which returns an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DialogInputRequest>? = null

    override fun fromJson(reader: JsonReader): DialogInputRequest {
        var title: String? = null
        var content: String? = null
        var positiveText: String? = null
        var cancelText: String? = null
        var placeHolder: String? = null
        var input: String? = null
        var extra: Map<String, Any?>? = null
        // Bit 6 stays set while "extra" is absent, so its default value is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> content = nullableStringAdapter.fromJson(reader)
                2 -> positiveText = nullableStringAdapter.fromJson(reader)
                3 -> cancelText = nullableStringAdapter.fromJson(reader)
                4 -> placeHolder = nullableStringAdapter.fromJson(reader)
                5 -> input = nullableStringAdapter.fromJson(reader)
                6 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // -65 is -1 with bit 6 (value 64) cleared: -1 minus 64 gives -65. This tells
                    // the defaults constructor that extra was supplied.
                    mask = -65
                }
            }
        }
        reader.endObject()

        // Only extra has a default, so once its bit is cleared every argument is known and the
        // plain constructor is enough.
        if (mask == -65) {
            return DialogInputRequest(
                title = title,
                content = content,
                positiveText = positiveText,
                cancelText = cancelText,
                placeHolder = placeHolder,
                input = input,
                extra = extra,
            )
        }

        // The synthetic constructor takes the seven fields, then an int mask, then a marker
        // parameter. This signature must match the data class exactly, or getDeclaredConstructor
        // throws NoSuchMethodException.
        val constructor = constructorRef ?: DialogInputRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Null is passed for the marker argument. While bit 6 is set, the constructor ignores the
        // passed extra, which is null anyway, and uses the declared default.
        return constructor.newInstance(
            title,
            content,
            positiveText,
            cancelText,
            placeHolder,
            input,
            extra,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: DialogInputRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("positiveText")
        nullableStringAdapter.toJson(writer, value.positiveText)
        writer.name("cancelText")
        nullableStringAdapter.toJson(writer, value.cancelText)
        writer.name("placeHolder")
        nullableStringAdapter.toJson(writer, value.placeHolder)
        writer.name("input")
        nullableStringAdapter.toJson(writer, value.input)
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("DialogInputRequest").append(')')
    }
}
