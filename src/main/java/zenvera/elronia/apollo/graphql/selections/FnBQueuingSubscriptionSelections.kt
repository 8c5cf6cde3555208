/*
 * Describes the queuing subscription's response tree, built from the leaves up. queuingRecord
 * holds a list of records, and each record has ticket strings and an optional merchant node that
 * names its mall. Each list is passed into its parent's selections, so inner lists must sit above
 * the lists that use them, because object properties initialise in order. The root field takes no
 * arguments.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.FnbMerchantNode
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.Mall
import zenvera.elronia.apollo.graphql.type.QueuingRecord
import zenvera.elronia.apollo.graphql.type.QueuingRecordList

object FnBQueuingSubscriptionSelections {
  /**
   * mallId is required while name may be null. Long here is the imported schema type, which
   * shadows kotlin.Long in this file.
   */
  val mallIdNameFields = listOf(
    CompiledField.Builder(
          name = "mallId", type = Long.longType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "name", type = GraphQLString.scalarType
      ).build()
  )

  /**
   * The merchant name and its mall are both required, so a merchant node always carries a mall
   * object.
   */
  val mallNodeFields = listOf(
    CompiledField.Builder(
          name = "name", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "mall", type = Mall.mallType.notNull()
      ).selections(mallIdNameFields).build()
  )

  /**
   * Only ticketStatus and fnbDetail may be null. ticketId, ticketLabel and currentTicket must be
   * present in every record.
   */
  val fnbDetailFields = listOf(
    CompiledField.Builder(
          name = "ticketId", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "ticketLabel", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "currentTicket", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "ticketStatus", type = GraphQLString.scalarType
      ).build(),
    CompiledField.Builder(
          name = "fnbDetail", type = FnbMerchantNode.type
      ).selections(mallNodeFields).build()
  )

  /**
   * list() is used without notNull(), so both the list and each record in it may be null.
   */
  val queuingListFields = listOf(
    CompiledField.Builder(
          name = "list", type = QueuingRecord.queuingRecordType.list()
      ).selections(fnbDetailFields).build()
  )

  /**
   * queuingRecord itself is nullable and is the only top-level field of the subscription.
   */
  val queuingRecordFields = listOf(
    CompiledField.Builder(
          name = "queuingRecord", type = QueuingRecordList.queuingRecordListType
      ).selections(queuingListFields).build()
  )
}
