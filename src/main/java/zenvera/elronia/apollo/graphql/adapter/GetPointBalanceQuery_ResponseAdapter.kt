/*
 * Decodes and encodes the point-balance query's response through three nested adapters. Data
 * handles the top-level list, PointBalance handles each entry's number and type, and PointType
 * handles the single key inside that type. Each fromJson loops on selectName against its own
 * RESPONSE_NAMES, stores values by index, and checks the required fields once the loop ends. Each
 * toJson writes field names and values in RESPONSE_NAMES order. The enclosing object braces come
 * from the obj() wrapper or, for Data, from the caller.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetPointBalanceQuery

object GetPointBalanceQuery_ResponseAdapter {


    object Data : com.apollographql.apollo3.api.Adapter<GetPointBalanceQuery.Data> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetPointBalanceQuery.Data {
          var _pointBalance: List<GetPointBalanceQuery.PointBalance>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Here the elements are not marked nullable, so the list itself may be null. A null
              // inside it would be handed to the object adapter, which expects an object.
              0 -> _pointBalance = PointBalance.obj().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          val pointBalance = _pointBalance

          return GetPointBalanceQuery.Data(
            pointBalance = pointBalance
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetPointBalanceQuery.Data) {
          writer.name("pointBalance")
          PointBalance.obj().list().nullable().toJson(writer, customScalarAdapters, value.pointBalance)
        }

        val RESPONSE_NAMES = listOf("pointBalance")
    }

    object PointBalance : com.apollographql.apollo3.api.Adapter<GetPointBalanceQuery.PointBalance> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetPointBalanceQuery.PointBalance {
          var _point: Double? = null
          var _pointType: GetPointBalanceQuery.PointType? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _point = com.apollographql.apollo3.api.DoubleAdapter.fromJson(reader, customScalarAdapters)
              // pointType is itself an object, so it goes through PointType wrapped by obj(),
              // which supplies the braces that PointType.fromJson does not read.
              1 -> _pointType = PointType.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // point and pointType are both required: if either key is absent, the !! throws. For
          // example, an entry holding only "point": 12.5 fails at pointType.
          val point = _point!!
          val pointType = _pointType!!

          return GetPointBalanceQuery.PointBalance(
            point = point,
            pointType = pointType
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetPointBalanceQuery.PointBalance) {
          writer.name("point")
          com.apollographql.apollo3.api.DoubleAdapter.toJson(writer, customScalarAdapters, value.point)
          writer.name("pointType")
          PointType.obj().toJson(writer, customScalarAdapters, value.pointType)
        }

        val RESPONSE_NAMES = listOf("point", "pointType")
    }

    object PointType : com.apollographql.apollo3.api.Adapter<GetPointBalanceQuery.PointType> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetPointBalanceQuery.PointType {
          var _key: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _key = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // key is required. If it is absent, !! throws, and the exception aborts the enclosing
          // balance entry and with it the whole list.
          val key = _key!!

          return GetPointBalanceQuery.PointType(
            key = key
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetPointBalanceQuery.PointType) {
          writer.name("key")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.key)
        }

        val RESPONSE_NAMES = listOf("key")
    }
}
