/*
 * Describes the argument-free GetPointBalance GraphQL operation and its decoded result. Apollo
 * sends the document or its id and writes no variables. GetPointBalanceQuery_ResponseAdapter then
 * maps the reply into Data, an optional list of PointBalance entries, each pairing a numeric point
 * value with a nested PointType key.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetPointBalanceQuery_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetPointBalanceQuerySelections

class GetPointBalanceQuery : Query<GetPointBalanceQuery.Data> {
  override fun name(): String = "GetPointBalance"

  override fun id(): String =
      "1fdb8c10e0cac058fe26b5ecbbfa80054d9fb71648a46cdeb12f51f2ac28613a"

  override fun document(): String =
      "query GetPointBalance { pointBalance { point pointType { key } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetPointBalanceQuerySelections.__root)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetPointBalanceQuery_ResponseAdapter.Data.obj()

  override fun equals(other: Any?): Boolean = other != null && other::class == GetPointBalanceQuery::class

  override fun hashCode(): Int = GetPointBalanceQuery::class.hashCode()

  /**
   * The list itself may be null but its entries may not, so a null list and an empty list stay
   * distinct.
   */
  data class Data(
    val pointBalance: List<PointBalance>?
  ) : Query.Data

  /**
   * point is a Double, so fractional balances survive decoding, and an integer JSON value such as
   * 120 becomes 120.0.
   */
  data class PointBalance(
    val point: Double,
    val pointType: PointType
  )

  data class PointType(
    val key: String
  )

  companion object
}
