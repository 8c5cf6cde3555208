/*
 * Reads and writes NativeStorageResponse as a JSON object with success, message and extra.
 * fromJson requires success, leaves message null when it is absent, and records in _mask only
 * whether extra appeared, since extra is the only parameter with a default. Depending on that bit,
 * it builds the result with the plain constructor or with a cached reflective one that applies the
 * default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NativeStorageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NativeStorageResponse>() {
   private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "extra")

   /**
    * The primitive boolean class is requested, so this adapter matches the non-null success
    * parameter.
    */
   private val booleanAdapter: JsonAdapter<Boolean> =
       MoshiClassAdapters.adapterForClass(moshi, Boolean::class.javaPrimitiveType!!, "success", "adapter(...)")

   private val nullableStringAdapter: JsonAdapter<String?> =
       MoshiClassAdapters.adapterForClass(moshi, String::class.java, "message", "adapter(...)")

   /**
    * This asks for the parameterized Map<String, Any> type rather than the raw Map class.
    */
   private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
       MoshiTypeAdapters.adapterForType(moshi, Types.newParameterizedType(Map::class.java, String::class.java,
           Any::class.java), "extra", "adapter(...)")

   @Volatile
   private var constructorRef: Constructor<NativeStorageResponse>? = null



   override fun fromJson(reader: JsonReader): NativeStorageResponse {
      var success: Boolean? = null
      var message: String? = null
      var extra: Map<String, Any>? = null
      // A cleared bit marks a defaulted parameter that was present in the JSON
      var _mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // A JSON null for success throws at once, while a missing success throws only after
            // the object is closed.
            0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
            // message has no default, so it gets no mask bit: whether absent or null, it stays
            // null.
            1 -> message = nullableStringAdapter.fromJson(reader)
            2 -> {
               extra = nullableMapOfStringAnyAdapter.fromJson(reader)
               // This clears bit 2 (value 4): -1 and not 4 gives -5.
               _mask = _mask and 0xfffffffb.toInt()
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // -5 means extra was read, so the plain constructor receives every argument.
      if (_mask == -5) {
         return NativeStorageResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            message = message,
            extra = extra
         )
      } else {
         // The parameter types must match the synthetic constructor exactly: primitive boolean,
         // String, Map, the Int mask and the marker class. A set bit 2 makes it use extra's
         // default.
         val localConstructor: Constructor<NativeStorageResponse> = constructorRef ?:
             NativeStorageResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                 String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
             
             constructorRef = it }
         return localConstructor.newInstance(
            success ?: throw Util.missingProperty("success", "success", reader),
            message,
            extra,
            _mask,
            null
         )
      }
   }

   /**
    * success, message and extra are always written in this order.
    */
   override fun toJson(writer: JsonWriter, value_: NativeStorageResponse?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("success")
      booleanAdapter.toJson(writer, value_.success)
      writer.name("message")
      nullableStringAdapter.toJson(writer, value_.`message`)
      writer.name("extra")
      nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
      writer.endObject()
   }

   /**
    * 43 is 21 for the prefix, plus 21 for the class name, plus 1 for the closing parenthesis.
    */
   override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NativeStorageResponse").append(')')
   }
}
