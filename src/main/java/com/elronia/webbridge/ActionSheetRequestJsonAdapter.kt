/*
 * Converts ActionSheetRequest to and from JSON with Moshi, passing each property to a per-type
 * adapter taken from the Moshi instance at construction. Reading matches keys by position against
 * a fixed name table and fills local variables. It then builds the object directly, or through a
 * cached reflective constructor that applies extra's default when extra was absent. Writing emits
 * all eight keys in declaration order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ActionSheetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionSheetRequest>() {
  /**
   * Key order fixes the indexes selectName returns in fromJson: sheetType is 0 and extra is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sheetType", "selectedIndex",
      "options", "columnPerRow", "titleText", "confirmText", "cancelText", "extra")

  /**
   * Same String type as nullableStringAdapter; fromJson, not this adapter, makes sheetType
   * non-null.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "sheetType")

  /**
   * Shared by selectedIndex and columnPerRow, and requested with the boxed Integer class.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedIndex")

  private val nullableListOfActionSheetOptionAdapter:
      JsonAdapter<List<ActionSheetRequest.ActionSheetOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ActionSheetRequest.ActionSheetOption::class.java), emptySet(), "options")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "titleText")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "extra")

  /**
   * Looked up on first need and reused; concurrent first calls may each look it up and store an
   * equal result.
   */
  @Volatile
  private var constructorRef: Constructor<ActionSheetRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ActionSheetRequest").append(')') }

  override fun fromJson(reader: JsonReader): ActionSheetRequest {
    var sheetType: String? = null
    var selectedIndex: Int? = null
    var options: List<ActionSheetRequest.ActionSheetOption>? = null
    var columnPerRow: Int? = null
    var titleText: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var extra: Map<String, Any>? = null
    // Cleared bits mark parameters that were present; set bits fall back to their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's position in options, or -1 for a key not in the table.
      when (reader.selectName(this.options)) {
      -1 -> {
        // Unknown keys and their values are skipped, so extra JSON fields do not fail the parse.
        reader.skipName()
        reader.skipValue()
      }
      // An explicit JSON null fails here; an absent key fails later as a missing property.
      0 -> sheetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sheetType",
          "sheetType", reader)
      1 -> selectedIndex = nullableIntAdapter.fromJson(reader)
      2 -> options = nullableListOfActionSheetOptionAdapter.fromJson(reader)
      3 -> columnPerRow = nullableIntAdapter.fromJson(reader)
      4 -> titleText = nullableStringAdapter.fromJson(reader)
      5 -> confirmText = nullableStringAdapter.fromJson(reader)
      6 -> cancelText = nullableStringAdapter.fromJson(reader)
      7 -> {
        extra = nullableMapOfStringAnyAdapter.fromJson(reader)
        // Clears bit 7, extra's parameter position, so -1 becomes 0xffffff7f; an explicit null
        // also counts as present.
        mask0 = mask0 and 0xffffff7f.toInt()
      }
      }
    }
    reader.endObject()
    // Only extra has a default, so this equals 0xffffff7f exactly when extra was read; JSON
    // without extra leaves mask0 at -1 and falls through.
    if (mask0 == 0xffffff7f.toInt()) {
      return ActionSheetRequest(
        sheetType = sheetType ?: throw Util.missingProperty("sheetType", "sheetType", reader),
        selectedIndex = selectedIndex,
        options = options,
        columnPerRow = columnPerRow,
        titleText = titleText,
        confirmText = confirmText,
        cancelText = cancelText,
        extra = extra
      )
    }
    // Synthetic constructor that applies default values according to the mask
    val localConstructor: Constructor<ActionSheetRequest> = this.constructorRef ?:
        ActionSheetRequest::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, List::class.java, Int::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes the eight values, then mask0 with bit 7 set so extra takes its default of null, then
    // null for the marker parameter.
    return localConstructor.newInstance(
      sheetType ?: throw Util.missingProperty("sheetType", "sheetType", reader),
      selectedIndex,
      options,
      columnPerRow,
      titleText,
      confirmText,
      cancelText,
      extra,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionSheetRequest?) {
    // Null values are refused here; nullSafe() wraps this adapter to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still handed to their adapters; the writer's serializeNulls setting
    // decides whether they appear.
    writer.beginObject()
    writer.name("sheetType")
    stringAdapter.toJson(writer, value_.sheetType)
    writer.name("selectedIndex")
    nullableIntAdapter.toJson(writer, value_.selectedIndex)
    writer.name("options")
    nullableListOfActionSheetOptionAdapter.toJson(writer, value_.options)
    writer.name("columnPerRow")
    nullableIntAdapter.toJson(writer, value_.columnPerRow)
    writer.name("titleText")
    nullableStringAdapter.toJson(writer, value_.titleText)
    writer.name("confirmText")
    nullableStringAdapter.toJson(writer, value_.confirmText)
    writer.name("cancelText")
    nullableStringAdapter.toJson(writer, value_.cancelText)
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
