/*
 * Reads and writes OverlayWebViewCompletion as a JSON object. navigatedUrls and extra both have
 * defaults, so fromJson gives each its own bit in _mask and clears that bit when the name is read,
 * even if the value is null. The constructor is called directly only when both bits are cleared.
 * Otherwise a reflective constructor, found once and cached in constructorRef, fills in the
 * defaults for fields whose bits are still set. toJson writes all three fields in a fixed order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OverlayWebViewCompletionJsonAdapter(moshi: Moshi) : JsonAdapter<OverlayWebViewCompletion>() {
   /**
    * selectName returns the position in this list, so these positions must match the when branches
    * below.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("isManuallyDismiss", "navigatedUrls", "extra")

   private val booleanAdapter: JsonAdapter<Boolean> =
       MoshiClassAdapters.adapterForClass(moshi, Boolean::class.javaPrimitiveType!!, "isManuallyDismiss",
           "adapter(...)")

   private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
       MoshiTypeAdapters.adapterForType(moshi, Types.newParameterizedType(List::class.java, String::class.java), "navigatedUrls",
           "adapter(...)")

   private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
       MoshiTypeAdapters.adapterForType(moshi, Types.newParameterizedType(Map::class.java, String::class.java,
           Any::class.java), "extra", "adapter(...)")

   @Volatile
   private var constructorRef: Constructor<OverlayWebViewCompletion>? = null



   override fun fromJson(reader: JsonReader): OverlayWebViewCompletion {
      var isManuallyDismiss: Boolean? = null
      var navigatedUrls: List<String>? = null
      var extra: Map<String, Any>? = null
      // A cleared bit marks a defaulted parameter that was present in the JSON
      var _mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // A JSON null throws here, while an absent flag fails after endObject as a missing
            // property.
            0 -> isManuallyDismiss = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("isManuallyDismiss", "isManuallyDismiss", reader)
            1 -> {
               navigatedUrls = nullableListOfStringAdapter.fromJson(reader)
               // This clears bit 1 (value 2).
               _mask = _mask and 0xfffffffd.toInt()
            }
            2 -> {
               extra = nullableMapOfStringAnyAdapter.fromJson(reader)
               // This clears bit 2 (value 4). With bit 1 also cleared, -1 becomes -7.
               _mask = _mask and 0xfffffffb.toInt()
            }
            -1 -> {
               // An unknown name and its value are skipped together.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // For example, if only navigatedUrls is present the mask is -3, which fails this test, so
      // the reflective path fills in extra's default.
      if (_mask == -7) {
         return OverlayWebViewCompletion(
            isManuallyDismiss = isManuallyDismiss ?: throw Util.missingProperty("isManuallyDismiss", "isManuallyDismiss", reader),
            navigatedUrls = navigatedUrls,
            extra = extra
         )
      } else {
         // The arguments go in this order: the three fields, then the mask, then the marker slot,
         // which receives the trailing null.
         val localConstructor: Constructor<OverlayWebViewCompletion> = constructorRef ?:
             OverlayWebViewCompletion::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                 List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
             
             constructorRef = it }
         return localConstructor.newInstance(
            isManuallyDismiss ?: throw Util.missingProperty("isManuallyDismiss", "isManuallyDismiss", reader),
            navigatedUrls,
            extra,
            _mask,
            null
         )
      }
   }

   /**
    * A null argument throws instead of producing JSON null.
    */
   override fun toJson(writer: JsonWriter, value_: OverlayWebViewCompletion?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("isManuallyDismiss")
      booleanAdapter.toJson(writer, value_.isManuallyDismiss)
      writer.name("navigatedUrls")
      nullableListOfStringAdapter.toJson(writer, value_.navigatedUrls)
      writer.name("extra")
      nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
      writer.endObject()
   }

   /**
    * 46 is 21 for the prefix, plus 24 for the class name, plus 1 for the closing parenthesis.
    */
   override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OverlayWebViewCompletion").append(')')
   }
}
