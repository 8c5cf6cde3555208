/*
 * Converts the JSON response of GetFnBReservationQuery to and from its Kotlin classes, with one
 * nested adapter object per selection level. Reading starts at Data. It passes fnbReservation to
 * FnbReservation, then each element of reservationRecord to ReservationRecord, then fnbDetail to
 * FnbDetail and finally to Mall. Each fromJson gathers fields into local nullable variables in
 * whatever order the keys arrive, and builds the object only after its loop ends, so required
 * fields are checked once the whole object has been read. Each toJson walks the same tree and
 * writes every field in a fixed order.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetFnBReservationQuery

internal object GetFnBReservationQuery_ResponseAdapter {
  internal object Data : Adapter<GetFnBReservationQuery.Data> {
    /**
     * The position of each name in this list is the branch number used in fromJson, so reordering
     * the entries without also reordering the when branches would put values into the wrong
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "fnbReservation"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFnBReservationQuery.Data {
      var _fnbReservation: GetFnBReservationQuery.FnbReservation? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES; any other result
        // falls to else and ends the loop, and a field whose key never matched stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter so that the JSON object's braces are read around
          // FnbReservation.fromJson; nullable() turns a JSON null into a null fnbReservation
          // without calling into FnbReservation.
          0 -> _fnbReservation = FnbReservation.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetFnBReservationQuery.Data(
        fnbReservation = _fnbReservation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFnBReservationQuery.Data
    ) {
      // No beginObject call appears here, because the enclosing obj() wrapper or the caller opens
      // and closes the object; this method only emits name and value pairs.
      writer.name("fnbReservation")
      FnbReservation.obj().nullable().toJson(writer, customScalarAdapters, value.fnbReservation)
    }
  }

  internal object FnbReservation : Adapter<GetFnBReservationQuery.FnbReservation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "reservationRecord"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFnBReservationQuery.FnbReservation {
      var _reservationRecord: List<GetFnBReservationQuery.ReservationRecord>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrapping order sets nullability: list() followed by nullable() means a JSON null
          // for the whole field becomes null, while each array element is read as a required
          // ReservationRecord object.
          0 -> _reservationRecord = ReservationRecord.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetFnBReservationQuery.FnbReservation(
        reservationRecord = _reservationRecord
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFnBReservationQuery.FnbReservation
    ) {
      writer.name("reservationRecord")
      ReservationRecord.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.reservationRecord)
    }
  }

  internal object ReservationRecord : Adapter<GetFnBReservationQuery.ReservationRecord> {
    val RESPONSE_NAMES: List<String> = listOf(
      "tableSize",
      "restId",
      "reserveStatus",
      "reserveTimestamp",
      "ticketId",
      "fnbDetail"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFnBReservationQuery.ReservationRecord {
      // Every holder starts as null, so after the loop a required key that never appeared can be
      // told apart from one that did.
      var _tableSize: Int? = null
      var _restId: String? = null
      var _reserveStatus: String? = null
      var _reserveTimestamp: Any? = null
      var _ticketId: String? = null
      var _fnbDetail: GetFnBReservationQuery.FnbDetail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tableSize = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _restId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _reserveStatus = StringAdapter.fromJson(reader, customScalarAdapters)
          // reserveTimestamp is read untyped through AnyAdapter and keeps whatever JSON value
          // arrived.
          3 -> _reserveTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          // ticketId and fnbDetail are read with nullable adapters and passed through as they are;
          // the other four fields are required.
          4 -> _ticketId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _fnbDetail = FnbDetail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! operator throws NullPointerException if tableSize, restId, reserveStatus or
      // reserveTimestamp never appeared. For example, a record holding only ticketId fails here
      // instead of producing a partial record.
      return GetFnBReservationQuery.ReservationRecord(
        tableSize = _tableSize!!,
        restId = _restId!!,
        reserveStatus = _reserveStatus!!,
        reserveTimestamp = _reserveTimestamp!!,
        ticketId = _ticketId,
        fnbDetail = _fnbDetail
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFnBReservationQuery.ReservationRecord
    ) {
      // Every field is written in the same order as RESPONSE_NAMES, and a null ticketId or
      // fnbDetail is written as an explicit JSON null by its nullable adapter.
      writer.name("tableSize")
      IntAdapter.toJson(writer, customScalarAdapters, value.tableSize)
      writer.name("restId")
      StringAdapter.toJson(writer, customScalarAdapters, value.restId)
      writer.name("reserveStatus")
      StringAdapter.toJson(writer, customScalarAdapters, value.reserveStatus)
      writer.name("reserveTimestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.reserveTimestamp)
      writer.name("ticketId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
      writer.name("fnbDetail")
      FnbDetail.obj().nullable().toJson(writer, customScalarAdapters, value.fnbDetail)
    }
  }

  internal object FnbDetail : Adapter<GetFnBReservationQuery.FnbDetail> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "location",
      "mall"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFnBReservationQuery.FnbDetail {
      var _name: String? = null
      var _location: List<String>? = null
      var _mall: GetFnBReservationQuery.Mall? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // location stays null if it is absent or null; when present, it is read as an array of
          // non-null strings.
          1 -> _location = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // Mall is wrapped in obj() without nullable(), so mall is required, and the !! below
          // throws if the key never appears.
          2 -> _mall = Mall.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFnBReservationQuery.FnbDetail(
        name = _name!!,
        location = _location,
        mall = _mall!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFnBReservationQuery.FnbDetail
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("mall")
      Mall.obj().toJson(writer, customScalarAdapters, value.mall)
    }
  }

  internal object Mall : Adapter<GetFnBReservationQuery.Mall> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFnBReservationQuery.Mall {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // name is the only field at this level and it is optional, so a missing or null name
          // just leaves null and this adapter cannot fail on an absent key.
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFnBReservationQuery.Mall(
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFnBReservationQuery.Mall
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
