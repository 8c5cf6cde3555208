/*
 * Defines the selection tree for saving a Garmin access token. The root field
 * saveGarminAccessToken takes the operation variable input as its input argument and selects only
 * a non-null success flag.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.SaveGarminAccessTokenResp

object SaveGarminAccessTokenMutationSelections {
  val successFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "success",
          type = GraphQLBoolean.scalarType.notNull()
      ).build()
  )

  /**
   * Has its own SaveGarminAccessTokenResp type, not the type the Fitbit and Suunto mutations
   * share, yet it selects the same single field.
   */
  val saveGarminAccessTokenMutation: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "saveGarminAccessToken",
          type = SaveGarminAccessTokenResp.type
      )
          .arguments(listOf(CompiledArgument(
              "input",
              CompiledVariable("input"))))
          .selections(successFields)
          .build()
  )
}
