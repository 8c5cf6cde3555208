/*
 * Converts a ShareDialogCompletion to and from JSON, reading a required boolean isCancelled and an
 * optional string-keyed map extra. fromJson records in _mask whether extra appeared. If it did,
 * the primary constructor is called directly. If not, Kotlin's defaults constructor is looked up
 * by reflection, cached in constructorRef and called with the mask so that extra takes its
 * declared default. toJson always writes both fields, emitting extra even when it is null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareDialogCompletionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShareDialogCompletion>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "isCancelled", "extra"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isCancelled")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
                    emptySet(), "extra")

    /**
     * Volatile so that a constructor cached by one thread is seen by others. A race merely repeats
     * the lookup and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShareDialogCompletion>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ShareDialogCompletion").append(')')
    }

    @Suppress("RedundantNullableReturnType", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShareDialogCompletion {
        var extra: Map<String, Any>? = null
        // All bits start set. Bit 1 stands for the parameter at index 1, extra, and is cleared
        // once that key is read, even if its value is null.
        var _mask = -1
        var isCancelled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isCancelled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCancelled",
                            "isCancelled", reader)
                }
                1 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    _mask = _mask and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFD is -1 with bit 1 cleared. For example, {"isCancelled":true,"extra":null}
        // leaves -3 and takes this branch, while {"isCancelled":true} leaves -1 and goes the
        // reflective way.
        if (_mask == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ShareDialogCompletion(
                    isCancelled = isCancelled ?: throw Util.missingProperty("isCancelled", "isCancelled", reader),
                    extra = extra
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ShareDialogCompletion> = this.constructorRef ?:
                    ShareDialogCompletion::class.java.getDeclaredConstructor(java.lang.Boolean::class.javaPrimitiveType,
                            Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it 
                          }
            // Arguments follow the looked-up signature: the flag, the map, the int mask and a null
            // marker. A missing isCancelled throws here just as it does in the direct branch.
            return localConstructor.newInstance(
                    isCancelled ?: throw Util.missingProperty("isCancelled", "isCancelled", reader),
                    extra,
                    _mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShareDialogCompletion?) {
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
}
