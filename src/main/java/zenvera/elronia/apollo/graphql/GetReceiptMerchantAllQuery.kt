/*
 * Defines the query that lists a mall's receipt merchants, each as a merchant id and a name.
 * mallId is the only variable; it is typed Any, while the operation text declares it as Long!, and
 * the variables adapter writes it when the query is sent. Equality, hashing and toString all
 * depend on mallId alone, so two instances for one mall stand for the same request.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetReceiptMerchantAllQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.GetReceiptMerchantAllQuery_VariablesAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetReceiptMerchantAllQuerySelections

class GetReceiptMerchantAllQuery(
  val mallId: Any,
) : Query<GetReceiptMerchantAllQuery.Data> {
  /**
   * Queries for the same mall equal each other.
   */
  override fun equals(other: Any?): Boolean = other is GetReceiptMerchantAllQuery && other.mallId == mallId

  /**
   * Hashes mallId alone to agree with equals. Because mallId is Any, a Long 5 and an Int 5 do not
   * compare equal, so queries built from them would not match.
   */
  override fun hashCode(): Int {
    return mallId.hashCode()
  }

  /**
   * Both the list and each entry may be null, so callers must handle a missing list as well as
   * null gaps within it.
   */
  data class Data(val receiptMerchantAll: List<ReceiptMerchantAll?>?) : Query.Data

  data class ReceiptMerchantAll(val merchantId: String, val name: String)

  override fun name(): String = "GetReceiptMerchantAll"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetReceiptMerchantAllQuerySelections.__root)
  .build()

  override fun adapter(): ObjectAdapter<Data> =
      GetReceiptMerchantAllQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    GetReceiptMerchantAllQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun toString(): String = "GetReceiptMerchantAllQuery(mallId=$mallId)"

  companion object {
    const val OPERATION_ID: String =
        "4b5e23372d455ac8506cf9198257b190c698d372bee654a4f18d9f4ab1d525c0"

    val OPERATION_DOCUMENT: String =
        "query GetReceiptMerchantAll(${'$'}mallId: Long!) { receiptMerchantAll(input: { mallId: ${'$'}mallId } ) { merchantId name } }"
  }
}
