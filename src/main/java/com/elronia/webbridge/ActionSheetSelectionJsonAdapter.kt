/*
 * Converts ActionSheetSelection to and from a JSON object with the keys isCancelled, selectedIndex
 * and extra, using Moshi. fromJson reads the keys in any order into locals and records in a bit
 * mask whether extra was present. When extra was present it calls the ordinary constructor.
 * Otherwise it calls Kotlin's default-arguments constructor, found by reflection and cached in
 * constructorRef. toJson always writes all three keys in the same order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ActionSheetSelection] JSON serialization.
 */
@Suppress(
    "DEPRECATION",
    "ReplaceJavaStaticMethodWithKotlinAnalog",
)
class ActionSheetSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<ActionSheetSelection>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isCancelled",
            "selectedIndex",
            "extra",
        )

    /**
     * The last argument only names the property in Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCancelled")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedIndex")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "extra",
        )

    /**
     * Filled by the first fromJson call that needs defaults and reused afterwards; two threads
     * racing here only repeat the reflective lookup.
     */
    @Volatile private var constructorRef: Constructor<ActionSheetSelection>? = null

    override fun fromJson(reader: JsonReader): ActionSheetSelection {
        reader.beginObject()
        var isCancelled: Boolean? = null
        var selectedIndex: Int? = null
        var extra: Map<String, Any>? = null
        // Starts with every bit set, meaning every parameter takes its default; reading extra
        // clears bit 2 (value 4), so -1 becomes -5.
        var mask = -1

        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for isCancelled fails here, while a missing key fails only after the
                // whole object has been read.
                0 -> isCancelled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCancelled", "isCancelled", reader)
                1 -> selectedIndex = nullableIntAdapter.fromJson(reader)
                2 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // Set even when extra is JSON null, because the key itself was supplied.
                    mask = -5
                }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }

        reader.endObject()

        // -5 means extra was read, so no defaults are needed; isCancelled must still be present on
        // either path.
        return if (mask == -5) {
            ActionSheetSelection(
                isCancelled = isCancelled ?: throw Util.missingProperty("isCancelled", "isCancelled", reader),
                selectedIndex = selectedIndex,
                extra = extra,
            )
        } else {
            // Defaults are still needed, so go through the synthetic default-arguments constructor.
            @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
            val localConstructor =
                constructorRef ?: ActionSheetSelection::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // Arguments follow parameter order, then the mask, whose bit 2 stays set so the
            // constructor substitutes extra's default, then null for the marker parameter.
            localConstructor.newInstance(
                isCancelled ?: throw Util.missingProperty("isCancelled", "isCancelled", reader),
                selectedIndex,
                extra,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActionSheetSelection?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isCancelled")
        booleanAdapter.toJson(writer, value_.isCancelled)
        writer.name("selectedIndex")
        nullableIntAdapter.toJson(writer, value_.selectedIndex)
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * The capacity 42 is exactly the length of the appended text.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(ActionSheetSelection)")
        }
}
