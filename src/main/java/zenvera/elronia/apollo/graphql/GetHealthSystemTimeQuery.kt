/*
 * Describes an argument-free GraphQL query that returns a start time and a server time, wired for
 * the Apollo Kotlin runtime. The companion object supplies id, text and name, adapter() parses the
 * JSON into Data, and rootField() gives the selection tree rooted at the Query type.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetHealthSystemTimeQuery_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetHealthSystemTimeQuerySelections

class GetHealthSystemTimeQuery : Query<GetHealthSystemTimeQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetHealthSystemTimeQuerySelections.getHealthSystemTimeFields)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetHealthSystemTimeQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * No variables are declared, so serialization writes nothing.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  /**
   * All instances compare equal, since the class carries no state.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "7365bcfec10a65730efe101dbf4d9c6cc7f52c0fbdf1f67c6a8d3ad11c83f0aa"

    val OPERATION_DOCUMENT: String
      get() = "query GetHealthSystemTime { getHealthSystemTime { startTime serverTime } }"

    val OPERATION_NAME: String = "GetHealthSystemTime"
  }

  data class Data(
    val getHealthSystemTime: GetHealthSystemTime?,
  ) : Query.Data

  /**
   * Both times are typed Any, so consumers must cast them, and Data.getHealthSystemTime itself may
   * be null.
   */
  data class GetHealthSystemTime(
    val startTime: Any,
    val serverTime: Any,
  )
}
