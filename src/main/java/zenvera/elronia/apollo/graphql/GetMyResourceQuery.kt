package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetMyResourceQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.selections.GetMyResourceQuerySelections

class GetMyResourceQuery : Query<GetMyResourceQuery.Data> {
  override fun name(): String = "GetMyResource"

  override fun id(): String = "6aa74a027a2269f62e80813984d0ffe1042b41ea03a619db441188ca2d9c9a98"

  override fun document(): String =
      "query GetMyResource { my { workspace { qrCode profile { activationTime } } } }"

  /**
   * Writes nothing because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = GetMyResourceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetMyResourceQuerySelections.__root)
  .build()

  override fun equals(other: Any?): Boolean = other != null && other::class == GetMyResourceQuery::class

  override fun hashCode(): Int = GetMyResourceQuery::class.hashCode()

  data class Data(
    val my: My
  ) : Query.Data

  data class My(
    val workspace: Workspace?
  )

  data class Workspace(
    val qrCode: String?,
    val profile: Profile?
  )

  data class Profile(
    val activationTime: Any
  )
}
