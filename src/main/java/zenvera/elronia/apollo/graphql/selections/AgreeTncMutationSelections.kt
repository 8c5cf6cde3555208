/*
 * Describes the response shape of the agreeTnc mutation as one nullable boolean field. Its input
 * argument is filled at execution time from the operation variable named input.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable

import zenvera.elronia.apollo.graphql.type.GraphQLBoolean

object AgreeTncMutationSelections {
  val agreeTncFields = listOf(
    CompiledField.Builder(
          name = "agreeTnc", type = GraphQLBoolean.scalarType
      ).arguments(listOf(
              CompiledArgument(
                  name = "input", value = CompiledVariable("input")
              ))
      ).build()
  )
}
