/*
 * Converts AlertDialogRequest to and from a JSON object whose six keys are all nullable. fromJson
 * collects the keys in any order and uses a bit mask to track whether extra appeared. If extra is
 * missing, it calls the reflective default-arguments constructor cached in constructorRef, so
 * extra falls back to its declared null default; otherwise it calls the ordinary constructor.
 * toJson writes every key in declaration order, and one string adapter serves all five string
 * fields.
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
 * JsonAdapter for [AlertDialogRequest] JSON serialization.
 */
@Suppress(
    "DEPRECATION",
    "ReplaceJavaStaticMethodWithKotlinAnalog",
)
class AlertDialogRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AlertDialogRequest>() {
    /**
     * The indices 0 to 5 that selectName returns follow this order, and the when in fromJson
     * depends on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "content",
            "confirmText",
            "cancelText",
            "deeplink",
            "extra",
        )

    /**
     * Shared by all five string keys; the name title only labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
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
     * Looked up by reflection once and then reused; a concurrent first use may look it up twice,
     * and both lookups give the same constructor.
     */
    @Volatile private var constructorRef: Constructor<AlertDialogRequest>? = null

    override fun fromJson(reader: JsonReader): AlertDialogRequest {
        reader.beginObject()
        var title: String? = null
        var content: String? = null
        var confirmText: String? = null
        var cancelText: String? = null
        var deeplink: String? = null
        var extra: Map<String, Any>? = null
        // Bit i stands for constructor parameter i; extra is parameter 5, so reading it clears bit
        // 5 (value 32) and turns -1 into -33.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No key is required: an absent string stays null, and a JSON null is accepted.
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> content = nullableStringAdapter.fromJson(reader)
                2 -> confirmText = nullableStringAdapter.fromJson(reader)
                3 -> cancelText = nullableStringAdapter.fromJson(reader)
                4 -> deeplink = nullableStringAdapter.fromJson(reader)
                5 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // The key counts as supplied even when its value is JSON null.
                    mask = -33
                }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }

        reader.endObject()

        // -33 means the only defaulted parameter, extra, was read, so the plain constructor is
        // used without reflection.
        return if (mask == -33) {
            AlertDialogRequest(
                title = title,
                content = content,
                confirmText = confirmText,
                cancelText = cancelText,
                deeplink = deeplink,
                extra = extra,
            )
        } else {
            // Defaults are still needed, so go through the synthetic default-arguments constructor.
            @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
            val localConstructor =
                constructorRef ?: AlertDialogRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // With mask -1, bit 5 is set, so the constructor replaces the passed null extra with
            // its default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                title,
                content,
                confirmText,
                cancelText,
                deeplink,
                extra,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AlertDialogRequest?,
    ) {
        // Null is rejected rather than written; wrapping the adapter with nullSafe deals with null
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Whether null fields appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("confirmText")
        nullableStringAdapter.toJson(writer, value_.confirmText)
        writer.name("cancelText")
        nullableStringAdapter.toJson(writer, value_.cancelText)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * The capacity 40 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(AlertDialogRequest)")
        }
}
