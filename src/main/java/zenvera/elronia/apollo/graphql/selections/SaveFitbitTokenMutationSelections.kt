/*
 * Defines the selection tree for saving a Fitbit token. The root field saveFitbitToken gets the
 * input variable as its input argument and reads back only a non-null success flag.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.SaveHealthAppTokenResp

object SaveFitbitTokenMutationSelections {
  val successFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "success",
          type = GraphQLBoolean.scalarType.notNull()
      ).build()
  )

  /**
   * Uses the same nullable SaveHealthAppTokenResp type as the Suunto token mutation; successFields
   * must stay declared above this property.
   */
  val saveFitbitTokenMutation: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "saveFitbitToken",
          type = SaveHealthAppTokenResp.type
      )
          .arguments(listOf(CompiledArgument(
              "input",
              CompiledVariable("input"))))
          .selections(successFields)
          .build()
  )
}
