/*
 * Declares the selection for the mission list query as three nested levels: a nullable missionList
 * object, its required edges list, and the mission fields read from each edge. Each level is
 * declared before its parent because object properties initialize in order.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.GraphQLInt
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.PointMission
import zenvera.elronia.apollo.graphql.type.PointMissionEdge

@Suppress("NAME_SHADOWING", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RemoveRedundantQualifierName")
public object GetMissionListQuerySelections {
  /**
   * Fields read from each edge, all non-null: a Long id, the Strings missionId, title and
   * redirectPath, the Boolean missionStatus and the Int pointsEarn. They match the mission entries
   * in the home drawer selection.
   */
  public val missionFieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "missionId",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "missionStatus",
        type = GraphQLBoolean.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "pointsEarn",
        type = GraphQLInt.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "redirectPath",
        type = GraphQLString.scalarType.notNull()
      ).build()
  )

  /**
   * edges is [PointMissionEdge]!, so the list must be present whenever missionList is, while
   * single edges may be null.
   */
  public val edgesSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "edges",
        type = PointMissionEdge.pointMissionEdgeType.list().notNull()
      ).selections(missionFieldSelections)
      .build()
  )

  public val missionListSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "missionList",
        type = PointMission.pointMissionType
      )
      .selections(edgesSelections)
      .build()
  )
}
