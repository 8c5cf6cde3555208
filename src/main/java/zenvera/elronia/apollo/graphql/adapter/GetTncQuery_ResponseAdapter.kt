/*
 * Reads and writes the JSON response of GetTncQuery: the Data adapter handles the top-level tnc
 * key and hands the nested object to the Tnc adapter. Both fromJson methods collect values by name
 * through selectName until it returns something other than a listed position, then build the data
 * class. Both toJson methods write the same keys in list order.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetTncQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")
public class GetTncQuery_ResponseAdapter {
  public object Data : Adapter<GetTncQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("tnc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTncQuery.Data {
      var _tnc: GetTncQuery.Tnc? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent tnc gives Data with tnc = null, and obj() makes the Tnc adapter read
          // the braces of the nested object.
          0 -> _tnc = Tnc.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetTncQuery.Data(
        tnc = _tnc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTncQuery.Data
    ) {
      writer.name("tnc")
      Tnc.obj().nullable().toJson(writer, customScalarAdapters, value.tnc)
    }
  }

  public object Tnc : Adapter<GetTncQuery.Tnc> {
    /**
     * The order must match the when branches in fromJson, since selectName returns positions in
     * this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "content", "version", "agreed")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTncQuery.Tnc {
      var _id: Any? = null
      var _content: String? = null
      var _version: String? = null
      var _agreed: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id goes through NullableAnyAdapter, so its JSON value is kept untyped rather than
          // converted to a fixed Kotlin type.
          0 -> _id = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _agreed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only version is required: {"version":"2"} gives Tnc(id = null, content = null, version =
      // "2", agreed = null), while an object without version throws NullPointerException at !!.
      return GetTncQuery.Tnc(
        id = _id,
        content = _content,
        version = _version!!,
        agreed = _agreed
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTncQuery.Tnc
    ) {
      writer.name("id")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)

      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)

      writer.name("agreed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.agreed)
    }
  }
}
