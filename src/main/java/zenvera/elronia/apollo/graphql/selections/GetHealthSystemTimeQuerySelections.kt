/*
 * Describes the getHealthSystemTime query's response as a nullable object holding two required
 * long values, startTime and serverTime. No arguments are sent.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.GetHealthSystemTimeResp
import zenvera.elronia.apollo.graphql.type.Long

object GetHealthSystemTimeQuerySelections {
  /**
   * Long is the imported schema type, not kotlin.Long. Both values are non-null.
   */
  val systemTimeFields = listOf(
    CompiledField.Builder(
          name = "startTime", type = Long.longType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "serverTime", type = Long.longType.notNull()
      ).build()
  )

  val getHealthSystemTimeFields = listOf(
    CompiledField.Builder(
          name = "getHealthSystemTime", type = GetHealthSystemTimeResp.type
      ).selections(systemTimeFields).build()
  )
}
