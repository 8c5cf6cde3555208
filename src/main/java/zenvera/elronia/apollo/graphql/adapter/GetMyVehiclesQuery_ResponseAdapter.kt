/*
 * Converts the JSON response of GetMyVehiclesQuery into its Kotlin model tree and back, with one
 * adapter per object level: Data holds My, My holds a list of Vehicle, and each Vehicle holds a
 * Parking and an optional EvCharge. Parsing descends through obj(), list() and nullable()
 * wrappers, which open and close nested JSON objects and arrays and pass JSON nulls through. Each
 * fromJson collects its fields into local variables and builds the model only once its object
 * ends. Required fields are checked with !!, so a response missing one fails with an exception
 * instead of yielding a partial model, and each toJson writes its fields in RESPONSE_NAMES order.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetMyVehiclesQuery
import zenvera.elronia.apollo.graphql.type.ParkingStatus
import zenvera.elronia.apollo.graphql.type.ParkingType
import zenvera.elronia.apollo.graphql.type.VehicleVerifyStatus
import zenvera.elronia.apollo.graphql.type.adapter.ParkingStatus_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.adapter.ParkingType_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.adapter.VehicleVerifyStatus_ResponseAdapter

/**
 * Response adapters used to map GraphQL responses into their deserialized versions.
 */
object GetMyVehiclesQuery_ResponseAdapter {
  /**
   * @link [GetMyVehiclesQuery.Data]
   */
  object Data : Adapter<GetMyVehiclesQuery.Data> {
    /**
     * Keys matched by selectName in fromJson; a key's position here is the index its when branch
     * expects, so reordering entries without changing the branches would assign values to the
     * wrong fields.
     */
    val RESPONSE_NAMES = listOf(
      "my"
    )

    /**
     * selectName yields the index of each listed key as it is reached, skips keys not in
     * RESPONSE_NAMES, and returns -1 once the object has no more keys, which takes the else branch
     * and ends the loop; the reader must already be inside the object, which obj() provides for
     * nested levels.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyVehiclesQuery.Data {
      var my: GetMyVehiclesQuery.My? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If "my" appears more than once, the later value overwrites the earlier one.
          0 -> my = My.obj().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // Throws NullPointerException when the response had no "my" key, since my is then still
      // null.
      return GetMyVehiclesQuery.Data(
        my = my!!
      )
    }

    /**
     * Writes only name/value pairs with no beginObject or endObject, so the caller must already
     * have opened the enclosing JSON object; the nested My goes through obj(), which adds its own
     * braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMyVehiclesQuery.Data,
    ) {
      writer.name("my")
      My.obj().toJson(
          writer,
          customScalarAdapters,
          value.my
        )
    }
  }

  /**
   * @link [GetMyVehiclesQuery.EvCharge]
   */
  object EvCharge : Adapter<GetMyVehiclesQuery.EvCharge> {
    val RESPONSE_NAMES = listOf(
      "transactionId",
      "startTime",
      "endTime",
      "fee"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyVehiclesQuery.EvCharge {
      var transactionId: String? = null 
      // startTime and endTime use AnyAdapter, so they hold whatever JSON value arrives, such as a
      // string, number, map or list; they are still required and checked with !! below.
      var startTime: Any? = null 
      var endTime: Any? = null 
      var fee: String? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> transactionId = StringAdapter.fromJson(reader, customScalarAdapters) 
          1 -> startTime = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> endTime = AnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> fee = StringAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // All four fields are required: an object lacking "fee" leaves fee null and fee!! throws,
      // even if the other three keys were read.
      return GetMyVehiclesQuery.EvCharge(
        transactionId = transactionId!!,
        startTime = startTime!!,
        endTime = endTime!!,
        fee = fee!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMyVehiclesQuery.EvCharge,
    ) {
      writer.name("transactionId")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.transactionId
        )
      writer.name("startTime")
      AnyAdapter.toJson(
          writer,
          customScalarAdapters,
          value.startTime
        )
      writer.name("endTime")
      AnyAdapter.toJson(
          writer,
          customScalarAdapters,
          value.endTime
        )
      writer.name("fee")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.fee
        )
    }
  }

  /**
   * @link [GetMyVehiclesQuery.My]
   */
  object My : Adapter<GetMyVehiclesQuery.My> {
    val RESPONSE_NAMES = listOf(
      "vehicles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyVehiclesQuery.My {
      var vehicles: List<GetMyVehiclesQuery.Vehicle>? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Elements are read through obj() inside list(), so each array entry is parsed as a JSON
          // object; an empty array [] gives an empty vehicles list, not null, and passes the !!
          // check.
          0 -> vehicles = Vehicle.obj().list().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return GetMyVehiclesQuery.My(
        vehicles = vehicles!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMyVehiclesQuery.My,
    ) {
      writer.name("vehicles")
      Vehicle.obj().list().toJson(
          writer,
          customScalarAdapters,
          value.vehicles
        )
    }
  }

  /**
   * @link [GetMyVehiclesQuery.Parking]
   */
  object Parking : Adapter<GetMyVehiclesQuery.Parking> {
    /**
     * Nine keys; the when in fromJson has one branch for each index from 0 to 8, in this same
     * order.
     */
    val RESPONSE_NAMES = listOf(
      "transactionId",
      "fee",
      "mallId",
      "startTime",
      "endTime",
      "status",
      "parkingSpot",
      "hasUnsettledPayment",
      "hasPaid"
    )

    /**
     * Only transactionId, status, hasUnsettledPayment and hasPaid are required here; fee, mallId,
     * startTime, endTime and parkingSpot use nullable adapters, so a JSON null and a missing key
     * both leave them null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyVehiclesQuery.Parking {
      var transactionId: String? = null 
      var fee: String? = null 
      var mallId: String? = null 
      var startTime: Any? = null 
      var endTime: Any? = null 
      var status: ParkingStatus? = null 
      var parkingSpot: String? = null 
      var hasUnsettledPayment: Boolean? = null 
      var hasPaid: Boolean? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> transactionId = StringAdapter.fromJson(reader, customScalarAdapters) 
          1 -> fee = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          2 -> mallId = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          3 -> startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // status is read through a dedicated function of ParkingStatus_ResponseAdapter, while
          // toJson writes it back directly from status.rawValue.
          5 -> status = ParkingStatus_ResponseAdapter.readParkingStatus(reader, customScalarAdapters) 
          6 -> parkingSpot = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          7 -> hasUnsettledPayment = BooleanAdapter.fromJson(reader, customScalarAdapters) 
          8 -> hasPaid = BooleanAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return GetMyVehiclesQuery.Parking(
        transactionId = transactionId!!,
        fee = fee,
        mallId = mallId,
        startTime = startTime,
        endTime = endTime,
        status = status!!,
        parkingSpot = parkingSpot,
        hasUnsettledPayment = hasUnsettledPayment!!,
        hasPaid = hasPaid!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMyVehiclesQuery.Parking,
    ) {
      writer.name("transactionId")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.transactionId
        )
      writer.name("fee")
      NullableStringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.fee
        )
      writer.name("mallId")
      NullableStringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.mallId
        )
      writer.name("startTime")
      NullableAnyAdapter.toJson(
          writer,
          customScalarAdapters,
          value.startTime
        )
      writer.name("endTime")
      NullableAnyAdapter.toJson(
          writer,
          customScalarAdapters,
          value.endTime
        )
      writer.name("status")
      // The enum is emitted as its rawValue string rather than through
      // ParkingStatus_ResponseAdapter.
      writer.value(value.status.rawValue)
      writer.name("parkingSpot")
      NullableStringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.parkingSpot
        )
      writer.name("hasUnsettledPayment")
      BooleanAdapter.toJson(
          writer,
          customScalarAdapters,
          value.hasUnsettledPayment
        )
      writer.name("hasPaid")
      BooleanAdapter.toJson(
          writer,
          customScalarAdapters,
          value.hasPaid
        )
    }
  }

  /**
   * @link [GetMyVehiclesQuery.Vehicle]
   */
  object Vehicle : Adapter<GetMyVehiclesQuery.Vehicle> {
    val RESPONSE_NAMES = listOf(
      "plate",
      "parking",
      "parkingType",
      "evCharge",
      "verifyStatus"
    )

    /**
     * Parking is read through obj(), which expects a JSON object; EvCharge is read through
     * obj().nullable(), which first checks for JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyVehiclesQuery.Vehicle {
      var plate: String? = null 
      var parking: GetMyVehiclesQuery.Parking? = null 
      var parkingType: ParkingType? = null 
      var evCharge: GetMyVehiclesQuery.EvCharge? = null 
      var verifyStatus: VehicleVerifyStatus? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> plate = StringAdapter.fromJson(reader, customScalarAdapters) 
          1 -> parking = Parking.obj().fromJson(reader, customScalarAdapters) 
          2 -> parkingType = ParkingType_ResponseAdapter.readParkingType(reader, customScalarAdapters) 
          // A vehicle can send "evCharge": null or omit the key; both leave evCharge null, and it
          // is the only Vehicle field passed on without !!.
          3 -> evCharge = EvCharge.obj().nullable().fromJson(reader, customScalarAdapters) 
          4 -> verifyStatus = VehicleVerifyStatus_ResponseAdapter.readValue(reader, customScalarAdapters) 
          else -> break
        }
      }

      // A missing plate, parking, parkingType or verifyStatus makes the matching !! throw, which
      // aborts parsing of the whole vehicles list and so of the whole Data.
      return GetMyVehiclesQuery.Vehicle(
        plate = plate!!,
        parking = parking!!,
        parkingType = parkingType!!,
        evCharge = evCharge,
        verifyStatus = verifyStatus!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetMyVehiclesQuery.Vehicle,
    ) {
      writer.name("plate")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.plate
        )
      writer.name("parking")
      Parking.obj().toJson(
          writer,
          customScalarAdapters,
          value.parking
        )
      writer.name("parkingType")
      // parkingType and verifyStatus are written directly as rawValue strings, the same way as
      // status in Parking.
      writer.value(value.parkingType.rawValue)
      writer.name("evCharge")
      EvCharge.obj().nullable().toJson(
          writer,
          customScalarAdapters,
          value.evCharge
        )
      writer.name("verifyStatus")
      writer.value(value.verifyStatus.rawValue)
    }
  }
}
