/*
 * Describes the dailyCheckIn mutation's response as a nullable DailyCheckinResp object that holds
 * one required boolean, result. The field takes no arguments.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.DailyCheckinResp
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean

object DailyCheckInMutationSelections {
  /**
   * Declared above dailyCheckInFields because object properties initialise top to bottom, and a
   * parent built first would read this list as null.
   */
  val resultFields = listOf(
    CompiledField.Builder(
          name = "result", type = GraphQLBoolean.scalarType.notNull()
      ).build()
  )

  val dailyCheckInFields = listOf(
    CompiledField.Builder(
          name = "dailyCheckIn", type = DailyCheckinResp.type
      ).selections(resultFields).build()
  )
}
