/*
 * Converts the JSON response of GetMallListQuery into GetMallListQuery.Data and back. Data reads
 * the top-level "malls" field and passes each array element to the Mall adapter through an
 * obj/nullable/list/nullable chain, and Mall reads the seven fields of one mall. Fields are
 * matched by name through selectName, so the JSON may list them in any order, while toJson writes
 * every field in a fixed order with nulls included.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import zenvera.elronia.apollo.graphql.GetMallListQuery

object GetMallListQuery_ResponseAdapter {

  object Data : Adapter<GetMallListQuery.Data> {
    /**
     * The position of each name in this list is the branch number in fromJson's when, so
     * reordering the list without the when would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("malls")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMallListQuery.Data {
      var _malls: List<GetMallListQuery.Mall?>? = null
      // Each pass matches the next field name, and a result outside the list's indices leaves the
      // loop. A repeated name overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the inside out: obj handles each mall's braces, nullable lets an
          // element be null, list reads the array, and the outer nullable lets the whole field be
          // null. For example, [null, {...}] gives a two-element list whose first entry is null,
          // and "malls": null gives malls = null.
          0 -> _malls = Mall.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMallListQuery.Data(
        malls = _malls
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMallListQuery.Data
    ) {
      // Only name/value pairs are written here, so the caller must already have opened the
      // enclosing object.
      writer.name("malls")
      Mall.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.malls)
    }
  }

  object Mall : Adapter<GetMallListQuery.Mall> {
    val RESPONSE_NAMES: List<String> = listOf("mallId", "name", "imageVertical",
        "imageThumbnail", "icon", "backgroundImage", "imageLogo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMallListQuery.Mall {
      var _mallId: Any? = null
      var _name: String? = null
      var _imageVertical: String? = null
      var _imageThumbnail: String? = null
      var _icon: String? = null
      var _backgroundImage: String? = null
      var _imageLogo: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // mallId is typed Any, so AnyAdapter accepts whatever JSON value arrives instead of
          // forcing a string.
          0 -> _mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _imageVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _imageThumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _backgroundImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _imageLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // mallId is the one required field, so if it never appeared, _mallId!! throws
      // NullPointerException. The six strings stay null when missing.
      return GetMallListQuery.Mall(
        mallId = _mallId!!,
        name = _name,
        imageVertical = _imageVertical,
        imageThumbnail = _imageThumbnail,
        icon = _icon,
        backgroundImage = _backgroundImage,
        imageLogo = _imageLogo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMallListQuery.Mall
    ) {
      writer.name("mallId")
      AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("imageVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageVertical)

      writer.name("imageThumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageThumbnail)

      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)

      writer.name("backgroundImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundImage)

      writer.name("imageLogo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageLogo)
    }
  }
}
