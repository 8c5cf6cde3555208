/*
 * Defines the selection tree for saving a Suunto token. The root field saveSuuntoToken is passed
 * the input variable as its input argument and selects only a non-null success flag.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.SaveHealthAppTokenResp

object SaveSuuntoTokenMutationSelections {
  val successFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "success",
          type = GraphQLBoolean.scalarType.notNull()
      ).build()
  )

  /**
   * Declared after successFields because this initializer reads it; the root result may be null.
   */
  val saveSuuntoTokenMutation: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "saveSuuntoToken",
          type = SaveHealthAppTokenResp.type
      )
          .arguments(listOf(CompiledArgument(
              "input",
              CompiledVariable("input"))))
          .selections(successFields)
          .build()
  )
}
