/*
 * Reads and writes the GetHealthSystemTimeQuery response. Data wraps an optional
 * getHealthSystemTime object, which holds two time values, startTime and serverTime. Both values
 * are read untyped through AnyAdapter, so each keeps whatever JSON value arrived, and both must be
 * present, although the wrapping object itself may be null.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetHealthSystemTimeQuery

internal object GetHealthSystemTimeQuery_ResponseAdapter {
  internal object Data : Adapter<GetHealthSystemTimeQuery.Data> {
    /**
     * The position of each name in this list matches the branch number in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "getHealthSystemTime"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHealthSystemTimeQuery.Data {
      var _getHealthSystemTime: GetHealthSystemTimeQuery.GetHealthSystemTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for getHealthSystemTime yields a Data whose field is null, and
          // GetHealthSystemTime.fromJson is not called.
          0 -> _getHealthSystemTime = GetHealthSystemTime.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetHealthSystemTimeQuery.Data(
        getHealthSystemTime = _getHealthSystemTime
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHealthSystemTimeQuery.Data
    ) {
      writer.name("getHealthSystemTime")
      GetHealthSystemTime.obj().nullable().toJson(writer, customScalarAdapters,
          value.getHealthSystemTime)
    }
  }

  internal object GetHealthSystemTime : Adapter<GetHealthSystemTimeQuery.GetHealthSystemTime> {
    val RESPONSE_NAMES: List<String> = listOf(
      "startTime",
      "serverTime"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHealthSystemTimeQuery.GetHealthSystemTime {
      var _startTime: Any? = null
      var _serverTime: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startTime = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _serverTime = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! operator makes both keys mandatory: a response with serverTime but no startTime
      // throws NullPointerException instead of returning a partial object.
      return GetHealthSystemTimeQuery.GetHealthSystemTime(
        startTime = _startTime!!,
        serverTime = _serverTime!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHealthSystemTimeQuery.GetHealthSystemTime
    ) {
      // Both values are written back through the same AnyAdapter used for reading, in the order
      // startTime then serverTime.
      writer.name("startTime")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("serverTime")
      AnyAdapter.toJson(writer, customScalarAdapters, value.serverTime)
    }
  }
}
