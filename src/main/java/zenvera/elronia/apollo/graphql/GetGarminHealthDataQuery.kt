/*
 * Describes a fixed GraphQL read of health data, as a list of items (activity type and value) plus
 * a timestamp, for the Apollo Kotlin runtime. The query takes no arguments. The runtime takes the
 * operation id, text and name from the companion object and parses the response with the adapter
 * from adapter(). It walks rootField() for the selection tree, and the nested data classes are the
 * shape of the parsed result.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetGarminHealthDataQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.ActivityType
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetGarminHealthDataQuerySelections

class GetGarminHealthDataQuery : Query<GetGarminHealthDataQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetGarminHealthDataQuerySelections.getGarminHealthDataFields)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetGarminHealthDataQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The operation declares no variables, so nothing is written to the JSON writer.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  /**
   * With no fields, every instance is the same request, so equality is by class alone and hashCode
   * matches it.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "b91e115ddaa44a61ca12166e84ed07e03fb30a39034fc9f0ff28a8f368bddacc"

    val OPERATION_DOCUMENT: String
      get() = "query GetGarminHealthData { getGarminHealthData { items { activityType activityValue } timestamp } }"

    val OPERATION_NAME: String = "GetGarminHealthData"
  }

  data class Data(
    val getGarminHealthData: GetGarminHealthData?,
  ) : Query.Data

  /**
   * timestamp is typed Any, so callers must cast it; entries of items may be null while the list
   * itself never is.
   */
  data class GetGarminHealthData(
    val items: List<Item?>,
    val timestamp: Any,
  )

  data class Item(
    val activityType: ActivityType,
    val activityValue: Double,
  )
}
