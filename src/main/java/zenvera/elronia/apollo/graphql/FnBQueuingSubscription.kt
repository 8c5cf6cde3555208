/*
 * Describes a GraphQL subscription that takes no variables: document() gives the operation text,
 * id() and name() return the companion constants, rootField() builds the compiled selection tree
 * from FnBQueuingSubscriptionSelections, and adapter() turns each incoming payload into Data. The
 * nested data classes mirror the selection set, from an optional queuingRecord down to each ticket
 * entry, its fnbDetail and the mall.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.FnBQueuingSubscription_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.FnBQueuingSubscriptionSelections

/**
 * Subscription to the user's F&B queuing records.
 */
class FnBQueuingSubscription() : Subscription<FnBQueuingSubscription.Data> {
  /**
   * obj() wraps the generated Data adapter; parsing goes through the
   * FnBQueuingSubscription_ResponseAdapter.Data adapter.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Subscription.type
  )
  .selections(selections = FnBQueuingSubscriptionSelections.queuingRecordFields)
  .build()

  override fun adapter(): ObjectAdapter<Data> = FnBQueuingSubscription_ResponseAdapter.Data.obj()

  override fun document(): String =
    "subscription FnBQueuingSubscription { queuingRecord { list { ticketId ticketLabel currentTicket ticketStatus fnbDetail { name mall { mallId name } } } } }"

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * With no constructor fields, any two instances of this exact class are equal, and hashCode()
   * returns the same class-based value for all of them to match.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == this.javaClass

  override fun hashCode(): Int = FnBQueuingSubscription::class.hashCode()

  /**
   * Nothing is written because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val queuingRecord: QueuingRecord?
  ) : Subscription.Data

  /**
   * The outer list and each of its elements may be null; the type is spelled
   * kotlin.collections.List because the nested List class below shadows the standard name inside
   * this class.
   */
  data class QueuingRecord(
    val list: kotlin.collections.List<List?>?
  )

  data class List(
    val ticketId: String,
    val ticketLabel: String,
    val currentTicket: String,
    val ticketStatus: String?,
    val fnbDetail: FnbDetail?
  )

  data class FnbDetail(
    val name: String,
    val mall: Mall
  )

  data class Mall(
    val mallId: Any,
    val name: String?
  )

  companion object {
    const val OPERATION_ID: String = "71ca9a7d7119b0b3a0440edb1ba118430ca53ed16cba1fd929c31e82dcb6830f"

    const val OPERATION_NAME: String = "FnBQueuingSubscription"
  }
}
