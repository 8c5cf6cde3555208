/*
 * Describes the fnbReservation query as a four-level tree: fnbReservation, then its
 * reservationRecord entries, then an optional merchant node, then that merchant's mall name. The
 * lists are built from the leaves up, and each is passed into its parent's selections. The only
 * argument is a fixed status literal, so this selection reads no operation variables.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.FnbMerchantNode
import zenvera.elronia.apollo.graphql.type.FnbReservation
import zenvera.elronia.apollo.graphql.type.GraphQLInt
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.Mall
import zenvera.elronia.apollo.graphql.type.ReservationRecord

object GetFnBReservationQuerySelections {
  /**
   * The mall name may be null even though the mall object that holds it is required.
   */
  val mallNameFields = listOf(
    CompiledField.Builder(
          name = "name", type = GraphQLString.scalarType
      ).build()
  )

  /**
   * location is notNull().list(). The list itself may be null, but no element in it may be.
   * Elsewhere, list().notNull() means the reverse: the list is required and its elements may be
   * null.
   */
  val merchantMallFields = listOf(
    CompiledField.Builder(
          name = "name", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "location", type = GraphQLString.scalarType.notNull().list()
      ).build(),
    CompiledField.Builder(
          name = "mall", type = Mall.mallType.notNull()
      ).selections(mallNameFields).build()
  )

  /**
   * ticketId is the one nullable scalar here. tableSize, restId, reserveStatus and
   * reserveTimestamp must all be present.
   */
  val reservationDetailFields = listOf(
    CompiledField.Builder(
          name = "tableSize", type = GraphQLInt.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "restId", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "reserveStatus", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "reserveTimestamp", type = Long.longType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "ticketId", type = GraphQLString.scalarType
      ).build(),
    CompiledField.Builder(
          name = "fnbDetail", type = FnbMerchantNode.type
      ).selections(merchantMallFields).build()
  )

  /**
   * status is a literal rather than a CompiledVariable, so every run of this selection asks for
   * VALID records. Requesting another status means editing this value. The list may be null, but
   * none of its entries may be.
   */
  val reservationRecordFields = listOf(
    CompiledField.Builder(
          name = "reservationRecord", type = ReservationRecord.type.notNull().list()
      ).arguments(listOf(
              CompiledArgument(
                  name = "status", value = "VALID"
              ))
      ).selections(reservationDetailFields).build()
  )

  /**
   * The root object is nullable, so an absent reservation block parses as null rather than as an
   * empty list.
   */
  val fnbReservationFields = listOf(
    CompiledField.Builder(
          name = "fnbReservation", type = FnbReservation.type
      ).selections(reservationRecordFields).build()
  )
}
