/*
 * Describes the selection for saving an activities summary. The root field requested is
 * saveActivitiesSummaryV2, and that string is what is sent, whatever the object is named. It takes
 * the input variable as its input argument and selects a non-null success flag and a non-null
 * lastUpdateTime.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.ActivitiesSummaryResp
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.Long

object SaveHealthDataMutationSelections {
  /**
   * lastUpdateTime uses the schema Long from the type package, which the explicit import puts
   * ahead of kotlin.Long in this file.
   */
  val healthDataFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "success",
          type = GraphQLBoolean.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "lastUpdateTime",
          type = Long.longType.notNull()
      ).build()
  )

  val saveHealthDataMutation: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "saveActivitiesSummaryV2",
          type = ActivitiesSummaryResp.type
      )
          .arguments(listOf(CompiledArgument(
              "input",
              CompiledVariable("input"))))
          .selections(healthDataFields)
          .build()
  )
}
