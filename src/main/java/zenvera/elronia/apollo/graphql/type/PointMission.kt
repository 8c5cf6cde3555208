/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type PointMission.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PointMission {
  companion object {
    val pointMissionType = ObjectType(
        name = "PointMission"
    )
  }
}
