/*
 * Describes the GetPaymentContent GraphQL operation and the nullable tree it decodes into. Apollo
 * sends the fixed document or its id with no variables. GetPaymentContentQuery_ResponseAdapter
 * then fills Data, then PaymentMethodResp, then PaymentMethodMap, then PaymentMethod. Almost every
 * level here can be null, including both lists and their elements, so readers must guard each
 * step.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetPaymentContentQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.PaymentType
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetPaymentContentQuerySelections

class GetPaymentContentQuery : Query<GetPaymentContentQuery.Data> {
  override fun name(): String = "GetPaymentContent"

  override fun id(): String =
      "46c86a0c675bd82b6e25604fa31540b3846eb3b1b4fb1b843b0bce5893751389"

  override fun document(): String =
      "query GetPaymentContent { paymentMethodResp { paymentMethodMap { paymentType paymentMethods { id value labelEn labelTc labelSc icon } } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The selection tree for the root field comes from
   * GetPaymentContentQuerySelections.__paymentMethodResp and has to match the fields in
   * document().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetPaymentContentQuerySelections.__paymentMethodResp)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetPaymentContentQuery_ResponseAdapter.Data.obj()

  override fun equals(other: Any?): Boolean = other != null && other::class == GetPaymentContentQuery::class

  override fun hashCode(): Int = GetPaymentContentQuery::class.hashCode()

  data class Data(
    val paymentMethodResp: PaymentMethodResp?
  ) : Query.Data

  data class PaymentMethodResp(
    val paymentMethodMap: List<PaymentMethodMap?>?
  )

  data class PaymentMethodMap(
    val paymentType: PaymentType?,
    val paymentMethods: List<PaymentMethod?>?
  )

  /**
   * Once a method object is present, all six of its fields are non-null. Because id is typed Any,
   * this class does not fix whether its JSON value is a string or a number.
   */
  data class PaymentMethod(
    val id: Any,
    val value: String,
    val labelEn: String,
    val labelTc: String,
    val labelSc: String,
    val icon: String
  )

  companion object
}
