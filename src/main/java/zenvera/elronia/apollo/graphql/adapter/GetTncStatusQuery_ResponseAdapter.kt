/*
 * Reads and writes the JSON response of GetTncStatusQuery: Data handles the top-level tncStatus
 * key and hands the nested object to the TncStatus adapter. TncStatus has the same four fields as
 * Tnc in GetTncQuery_ResponseAdapter, with the same adapters and the same single required field,
 * version, so both shapes read and write the same way.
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
import zenvera.elronia.apollo.graphql.GetTncStatusQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")
public class GetTncStatusQuery_ResponseAdapter {
  public object Data : Adapter<GetTncStatusQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("tncStatus")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTncStatusQuery.Data {
      var _tncStatus: GetTncStatusQuery.TncStatus? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null to a null tncStatus, and a missing key also leaves it
          // null.
          0 -> _tncStatus = TncStatus.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetTncStatusQuery.Data(
        tncStatus = _tncStatus
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTncStatusQuery.Data
    ) {
      // The key is always written, with a null value when tncStatus is null.
      writer.name("tncStatus")
      TncStatus.obj().nullable().toJson(writer, customScalarAdapters, value.tncStatus)
    }
  }

  public object TncStatus : Adapter<GetTncStatusQuery.TncStatus> {
    /**
     * The when branches index into this list, so reordering it means reordering them as well.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "content", "version", "agreed")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTncStatusQuery.TncStatus {
      var _id: Any? = null
      var _content: String? = null
      var _version: String? = null
      var _agreed: Boolean? = null

      // Reads names until selectName returns something other than a listed position; keys that
      // never show up leave their locals at null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _agreed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // version is the only field checked with !!, so {"id": "a", "version": "1"} gives
      // TncStatus(id = "a", content = null, version = "1", agreed = null), while a missing version
      // throws NullPointerException.
      return GetTncStatusQuery.TncStatus(
        id = _id,
        content = _content,
        version = _version!!,
        agreed = _agreed
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTncStatusQuery.TncStatus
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
