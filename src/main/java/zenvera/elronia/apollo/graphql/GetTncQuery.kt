/*
 * Defines the query that fetches terms and conditions: their id, content, version and whether they
 * were agreed. It sends no variables, so every instance is the same request, and equals, hashCode
 * and toString reflect that.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetTncQuery_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetTncQuerySelections

class GetTncQuery : Query<GetTncQuery.Data> {
  /**
   * Any two GetTncQuery objects are equal, and hashCode returns the class's hash, so equal objects
   * share it.
   */
  override fun equals(other: Any?): Boolean = other is GetTncQuery

  override fun hashCode(): Int {
    return GetTncQuery::class.hashCode()
  }

  data class Data(val tnc: Tnc?) : Query.Data

  data class Tnc(
    val id: Any?,
    val content: String?,
    val version: String,
    val agreed: Boolean?
  )

  override fun name(): String = "GetTnc"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetTncQuerySelections.__root)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetTncQuery_ResponseAdapter.Data.obj()

  /**
   * The operation text declares a nullable $tncType, but nothing is written here, so the request
   * carries no value for it.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    // No variables are written for this query.
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun toString(): String = "GetTncQuery(tncType=null)"

  companion object {
    const val OPERATION_ID: String =
        "d2a2db6afa0d9c40032feda11baa47d453d6a5c0f012c129d754db14578c7eec"

    val OPERATION_DOCUMENT: String =
        "query GetTnc(${'$'}tncType: TncType) { tnc(tncType: ${'$'}tncType) { id content version agreed } }"
  }
}
