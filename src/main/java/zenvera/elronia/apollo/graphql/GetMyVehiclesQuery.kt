/*
 * Describes the GetMyVehicles GraphQL operation for the Apollo runtime and the typed result it
 * decodes into. Apollo sends document() or its id() with no variables, then
 * GetMyVehiclesQuery_ResponseAdapter turns the JSON reply into Data, and from there into My, a
 * list of Vehicle, and each vehicle's Parking and optional EvCharge. These nested classes follow
 * the selection set field by field. The operation takes no arguments, so every instance is
 * interchangeable.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetMyVehiclesQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.ParkingStatus
import zenvera.elronia.apollo.graphql.type.ParkingType
import zenvera.elronia.apollo.graphql.type.VehicleVerifyStatus
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetMyVehiclesQuerySelections

class GetMyVehiclesQuery : Query<GetMyVehiclesQuery.Data> {
  override fun name(): String = "GetMyVehicles"

  /**
   * Fixed operation id that Apollo can send in place of the document text, so it must stay paired
   * with the exact text returned by document().
   */
  override fun id(): String =
      "c06daf16cabad9adc5dec3117827012edf05985363441b9c516a6d1a1c6c1208"

  override fun document(): String =
      "query GetMyVehicles { my { vehicles { plate parking { transactionId fee mallId startTime endTime status parkingSpot hasUnsettledPayment hasPaid } parkingType evCharge { transactionId startTime endTime fee } verifyStatus } } }"

  /**
   * Writes nothing because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetMyVehiclesQuerySelections.__root)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetMyVehiclesQuery_ResponseAdapter.Data.obj()

  /**
   * With no variables, any two GetMyVehiclesQuery instances are equal, and hashCode uses only the
   * class so that it stays consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetMyVehiclesQuery::class

  override fun hashCode(): Int = GetMyVehiclesQuery::class.hashCode()

  data class Data(
    val my: My
  ) : Query.Data

  data class My(
    val vehicles: List<Vehicle>
  )

  /**
   * The properties mirror the selection in document(). Every vehicle has a parking block, while evCharge
   * may be null.
   */
  data class Vehicle(
    val plate: String,
    val parking: Parking,
    val parkingType: ParkingType,
    val evCharge: EvCharge?,
    val verifyStatus: VehicleVerifyStatus
  )

  /**
   * Only transactionId, status and the two Boolean flags are guaranteed. startTime and endTime are
   * typed Any?, so callers must check what they hold before using them.
   */
  data class Parking(
    val transactionId: String,
    val fee: String?,
    val mallId: String?,
    val startTime: Any?,
    val endTime: Any?,
    val status: ParkingStatus,
    val parkingSpot: String?,
    val hasUnsettledPayment: Boolean,
    val hasPaid: Boolean
  )

  data class EvCharge(
    val transactionId: String,
    val startTime: Any,
    val endTime: Any,
    val fee: String
  )

  companion object
}
