/*
 * Maps the GetGarminHealthDataQuery JSON response to and from Kotlin objects through three nested
 * adapters. Data holds an optional getGarminHealthData, which carries a required items array and a
 * required timestamp. Each item pairs an ActivityType value with a Double. fromJson reads keys in
 * any order into local variables and checks the required ones with !! after its loop. toJson
 * writes every field in declaration order and leaves enum conversion to
 * ActivityType_ResponseAdapter.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetGarminHealthDataQuery
import zenvera.elronia.apollo.graphql.type.ActivityType
import zenvera.elronia.apollo.graphql.type.adapter.ActivityType_ResponseAdapter

internal object GetGarminHealthDataQuery_ResponseAdapter {
  internal object Data : Adapter<GetGarminHealthDataQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getGarminHealthData"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetGarminHealthDataQuery.Data {
      var _getGarminHealthData: GetGarminHealthDataQuery.GetGarminHealthData? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here yields a Data whose getGarminHealthData is null, and
          // GetGarminHealthData.fromJson is never called.
          0 -> _getGarminHealthData = GetGarminHealthData.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetGarminHealthDataQuery.Data(
        getGarminHealthData = _getGarminHealthData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetGarminHealthDataQuery.Data
    ) {
      writer.name("getGarminHealthData")
      GetGarminHealthData.obj().nullable().toJson(writer, customScalarAdapters, value.getGarminHealthData)
    }
  }

  internal object GetGarminHealthData : Adapter<GetGarminHealthDataQuery.GetGarminHealthData> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items",
      "timestamp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetGarminHealthDataQuery.GetGarminHealthData {
      var _items: List<GetGarminHealthDataQuery.Item?>? = null
      var _timestamp: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Item.obj().nullable().list() means the array itself must be present but each element
          // may be null. For example, [null, {...}] becomes a two-element list whose first entry
          // is null.
          0 -> _items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          // timestamp is read untyped through AnyAdapter and keeps whatever JSON value arrived.
          1 -> _timestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! operator throws if items or timestamp never appeared; an empty array still passes
      // and gives an empty list.
      return GetGarminHealthDataQuery.GetGarminHealthData(
        items = _items!!,
        timestamp = _timestamp!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetGarminHealthDataQuery.GetGarminHealthData
    ) {
      writer.name("items")
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
      writer.name("timestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.timestamp)
    }
  }

  internal object Item : Adapter<GetGarminHealthDataQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "activityType",
      "activityValue"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetGarminHealthDataQuery.Item {
      var _activityType: ActivityType? = null
      var _activityValue: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // activityType is converted by the shared ActivityType_ResponseAdapter rather than being
          // read as a raw string.
          0 -> _activityType = ActivityType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _activityValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so an item that lacks activityValue throws NullPointerException
      // here.
      return GetGarminHealthDataQuery.Item(
        activityType = _activityType!!,
        activityValue = _activityValue!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetGarminHealthDataQuery.Item
    ) {
      writer.name("activityType")
      // The same enum adapter that reads activityType also writes it, so the value written back
      // uses that adapter's encoding.
      ActivityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.activityType)
      writer.name("activityValue")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.activityValue)
    }
  }
}
