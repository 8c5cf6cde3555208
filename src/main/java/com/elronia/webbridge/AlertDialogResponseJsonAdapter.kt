/*
 * Converts AlertDialogResponse to and from a JSON object with a required isCancelled flag and an
 * optional extra map. fromJson reads both keys in any order and tracks in a bit mask whether extra
 * appeared. It builds the object through the ordinary constructor, or through the reflective
 * default-arguments constructor cached in constructorRef when extra is missing. toJson writes both
 * keys in a fixed order.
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
 * JsonAdapter for [AlertDialogResponse] JSON serialization.
 */
@Suppress(
    "DEPRECATION",
    "ReplaceJavaStaticMethodWithKotlinAnalog",
)
class AlertDialogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlertDialogResponse>() {
    /**
     * This order fixes the selectName results 0 and 1 that fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isCancelled",
            "extra",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCancelled")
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

    @Volatile private var constructorRef: Constructor<AlertDialogResponse>? = null

    override fun fromJson(reader: JsonReader): AlertDialogResponse {
        reader.beginObject()
        var isCancelled: Boolean? = null
        var extra: Map<String, Any>? = null
        // extra is parameter 1, so reading it clears bit 1 (value 2), and -1 becomes -3.
        var mask = -1

        // Unknown keys are skipped together with their values; a repeated key keeps the last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for isCancelled throws at once; a missing key throws only when the
                // object is built.
                0 -> isCancelled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCancelled", "isCancelled", reader)
                1 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = -3
                }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }

        reader.endObject()

        // -3 means extra was read, so defaults are not needed; both paths still require
        // isCancelled.
        return if (mask == -3) {
            AlertDialogResponse(
                isCancelled = isCancelled ?: throw Util.missingProperty("isCancelled", "isCancelled", reader),
                extra = extra,
            )
        } else {
            // Defaults are still needed, so go through the synthetic default-arguments constructor.
            @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
            val localConstructor =
                constructorRef ?: AlertDialogResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // Cached so that later reads without extra skip the reflective lookup.
                    constructorRef = it
                }
            // With mask -1, bit 1 is set, so the constructor uses extra's default; the final null
            // fills the marker parameter.
            localConstructor.newInstance(
                isCancelled ?: throw Util.missingProperty("isCancelled", "isCancelled", reader),
                extra,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AlertDialogResponse?,
    ) {
        // Null is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isCancelled")
        booleanAdapter.toJson(writer, value_.isCancelled)
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * The capacity 41 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(AlertDialogResponse)")
        }
}
