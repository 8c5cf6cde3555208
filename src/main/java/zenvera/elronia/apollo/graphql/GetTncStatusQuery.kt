/*
 * Describes the GetTncStatus query to the Apollo runtime. The constructor holds the single input
 * variable, and serializeVariables hands this object to the variables adapter. document() gives
 * the query text sent to the server, and adapter() parses the reply into Data. The only field in
 * Data is the nullable tncStatus.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetTncStatusQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.GetTncStatusQuery_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.TncInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetTncStatusQuerySelections

/**
 * input is an Apollo Optional, so an absent variable and an explicitly present null stay distinct.
 */
data class GetTncStatusQuery(
  val input: Optional<TncInput?>,
) : Query<GetTncStatusQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      GetTncStatusQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * Apollo's normalized cache walks this field tree, starting from the schema's Query root type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetTncStatusQuerySelections.__root)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetTncStatusQuery_ResponseAdapter.Data.obj()

  override fun document(): String =
      "query GetTncStatus(\$input: TncInput) { tncStatus(input: \$input) { id content version agreed } }"

  override fun name(): String = "GetTncStatus"

  override fun id(): String = "16f8d44fefd23ac04b891150fb13a20314669dedbf4bbcd33b1effb70b6386ac"

  data class Data(
    val tncStatus: TncStatus?,
  ) : Query.Data

  /**
   * Only version is non-null, so any present tncStatus must carry it. id is held as Any?, so
   * callers cast it themselves.
   */
  data class TncStatus(
    val id: Any?,
    val content: String?,
    val version: String,
    val agreed: Boolean?,
  )

  companion object
}
