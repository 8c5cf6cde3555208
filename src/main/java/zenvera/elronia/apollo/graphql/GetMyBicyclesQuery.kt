package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetMyBicyclesQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.selections.GetMyBicyclesQuerySelections

class GetMyBicyclesQuery : Query<GetMyBicyclesQuery.Data> {
  override fun name(): String = "GetMyBicycles"

  override fun id(): String = "f826db64d0c06fd98dbdf08ee59b51516449d914b761de05a232787d87d3d174"

  override fun document(): String =
      "query GetMyBicycles { my { bicycles { parking { startTime fee transactionId warnings } } } }"

  /**
   * Writes nothing because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = GetMyBicyclesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetMyBicyclesQuerySelections.mySelections)
  .build()

  override fun equals(other: Any?): Boolean = other != null && other::class == GetMyBicyclesQuery::class

  override fun hashCode(): Int = GetMyBicyclesQuery::class.hashCode()

  data class Data(
    val my: My
  ) : Query.Data

  data class My(
    val bicycles: List<Bicycle>
  )

  data class Bicycle(
    val parking: Parking?
  )

  data class Parking(
    val startTime: Any?,
    val fee: Any?,
    val transactionId: String,
    val warnings: List<String>?
  )
}
