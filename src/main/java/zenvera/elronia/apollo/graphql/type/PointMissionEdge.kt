/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type PointMissionEdge.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PointMissionEdge {
  companion object {
    val pointMissionEdgeType = ObjectType(
        name = "PointMissionEdge"
    )
  }
}
