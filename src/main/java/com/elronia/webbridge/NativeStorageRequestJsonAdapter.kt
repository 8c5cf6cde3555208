/*
 * Turns a JSON object with action, storageType, key and value into a NativeStorageRequest, and
 * writes one back out. fromJson accepts names in any order, holds each field in a local, and uses
 * _mask to record whether value appeared. After the object closes, it calls the constructor
 * directly or uses a cached reflective constructor that supplies value's default. toJson writes
 * the four fields in a fixed order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NativeStorageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NativeStorageRequest>() {
   /**
    * selectName returns an index into this list, and the when branches in fromJson match on those
    * indices, so reordering these names means renumbering the branches.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("action", "storageType", "key", "value")

   /**
    * This one adapter serves action, storageType and key. Its result is still checked for null
    * because a JSON null can come back through it.
    */
   private val stringAdapter: JsonAdapter<String> =
       MoshiClassAdapters.adapterForClass(moshi, String::class.java, "action", "adapter(...)")

   private val nullableStringAdapter: JsonAdapter<String?> =
       MoshiClassAdapters.adapterForClass(moshi, String::class.java, "value", "adapter(...)")

   /**
    * The constructor is looked up on first need and then reused. Concurrent first calls may each
    * look it up, and the one stored last is kept.
    */
   @Volatile
   private var constructorRef: Constructor<NativeStorageRequest>? = null



   override fun fromJson(reader: JsonReader): NativeStorageRequest {
      var action: String? = null
      var storageType: String? = null
      var key: String? = null
      var value: String? = null
      // A cleared bit marks a defaulted parameter that was present in the JSON
      var _mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // An explicit JSON null for a required field fails here, while an absent field fails
            // only after the object closes, as a missing property.
            0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
            1 -> storageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storageType", "storageType", reader)
            2 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
            3 -> {
               value = nullableStringAdapter.fromJson(reader)
               // This clears bit 3 (value 8): -1 and not 8 gives -9, the mask tested after the
               // loop, and the bit is cleared even when the value read is null.
               _mask = _mask and 0xfffffff7.toInt()
            }
            -1 -> {
               // A name not in options is dropped together with its value, so the reader stays
               // aligned on the next name.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // -9 means value was present, so every argument is known and no default is needed.
      if (_mask == -9) {
         return NativeStorageRequest(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            storageType = storageType ?: throw Util.missingProperty("storageType", "storageType", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value
         )
      } else {
         // The synthetic constructor takes the four fields, the mask and a marker. A set bit 3
         // tells it to use value's declared default instead of the null passed in.
         val localConstructor: Constructor<NativeStorageRequest> = constructorRef ?:
             NativeStorageRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                 String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
             constructorRef = it }
         return localConstructor.newInstance(
            action ?: throw Util.missingProperty("action", "action", reader),
            storageType ?: throw Util.missingProperty("storageType", "storageType", reader),
            key ?: throw Util.missingProperty("key", "key", reader),
            value,
            _mask,
            null
         )
      }
   }

   /**
    * All four names are written, in declaration order.
    */
   override fun toJson(writer: JsonWriter, value_: NativeStorageRequest?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("action")
      stringAdapter.toJson(writer, value_.action)
      writer.name("storageType")
      stringAdapter.toJson(writer, value_.storageType)
      writer.name("key")
      stringAdapter.toJson(writer, value_.key)
      writer.name("value")
      nullableStringAdapter.toJson(writer, value_.`value`)
      writer.endObject()
   }

   /**
    * 42 is the exact length of the result: 21 for the prefix, 20 for the class name and 1 for the
    * closing parenthesis.
    */
   override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NativeStorageRequest").append(')')
   }
}
