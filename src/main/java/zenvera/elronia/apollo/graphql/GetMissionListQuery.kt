package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetMissionListQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.selections.GetMissionListQuerySelections

class GetMissionListQuery : Query<GetMissionListQuery.Data> {
  override fun name(): String = "GetMissionList"

  override fun id(): String = "f72e2b4f9abf6786b79b1fe90852ad84a3f2c0493bc76880d598ae6ec9c14dfc"

  override fun document(): String =
      "query GetMissionList { missionList { edges { id missionId title missionStatus pointsEarn redirectPath } } }"

  /**
   * Writes nothing because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = GetMissionListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetMissionListQuerySelections.missionListSelections)
  .build()

  override fun equals(other: Any?): Boolean = other != null && other::class == GetMissionListQuery::class

  override fun hashCode(): Int = GetMissionListQuery::class.hashCode()

  data class Data(
    val missionList: MissionList?
  ) : Query.Data

  data class MissionList(
    val edges: List<Edge?>
  )

  data class Edge(
    val id: Any,
    val missionId: String,
    val title: String,
    val missionStatus: Boolean,
    val pointsEarn: Int,
    val redirectPath: String
  )
}
