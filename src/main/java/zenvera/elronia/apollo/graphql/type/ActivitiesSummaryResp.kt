/*
 * Exposes the schema object type name ActivitiesSummaryResp as a constant that field selections
 * can reference.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ActivitiesSummaryResp {
  companion object {
    val type: ObjectType = ObjectType("ActivitiesSummaryResp")
  }
}
