/*
 * Describes a GraphQL query with no variables for reservation records: document() fixes status:
 * VALID in the text, so no argument is sent, and adapter() parses the reply into Data. Nested
 * classes mirror the selection set, from an optional fnbReservation through its list of records to
 * each record's fnbDetail and mall name.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetFnBReservationQuery_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetFnBReservationQuerySelections

class GetFnBReservationQuery() : Query<GetFnBReservationQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetFnBReservationQuerySelections.fnbReservationFields)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetFnBReservationQuery_ResponseAdapter.Data.obj()

  override fun document(): String =
    "query GetFnBReservation { fnbReservation { reservationRecord(status: VALID) { tableSize restId reserveStatus reserveTimestamp ticketId fnbDetail { name location mall { name } } } } }"

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Instances carry no fields, so every instance of this exact class equals any other and all
   * share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == this.javaClass

  override fun hashCode(): Int = GetFnBReservationQuery::class.hashCode()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val fnbReservation: FnbReservation?
  ) : Query.Data

  /**
   * A present list never holds null elements, unlike the list in the queuing subscription.
   */
  data class FnbReservation(
    val reservationRecord: List<ReservationRecord>?
  )

  /**
   * reserveTimestamp is typed Any, so callers must cast it; ticketId and fnbDetail may be absent.
   */
  data class ReservationRecord(
    val tableSize: Int,
    val restId: String,
    val reserveStatus: String,
    val reserveTimestamp: Any,
    val ticketId: String?,
    val fnbDetail: FnbDetail?
  )

  data class FnbDetail(
    val name: String,
    val location: List<String>?,
    val mall: Mall
  )

  data class Mall(
    val name: String?
  )

  companion object {
    const val OPERATION_ID: String = "3d2aa7bd5ff31766bdac5c6832626563ec4d32133272e40c83a972ad33440325"

    const val OPERATION_NAME: String = "GetFnBReservation"
  }
}
