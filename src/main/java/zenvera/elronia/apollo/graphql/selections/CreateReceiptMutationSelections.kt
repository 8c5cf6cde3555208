/*
 * Describes the response shape of the createReceipt mutation as one nullable boolean field. Its
 * input argument is taken whole from the operation variable named input when the operation runs.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable

import zenvera.elronia.apollo.graphql.type.GraphQLBoolean

object CreateReceiptMutationSelections {
  val createReceiptFields = listOf(
    CompiledField.Builder(
          name = "createReceipt", type = GraphQLBoolean.scalarType
      ).arguments(listOf(
              CompiledArgument(
                  name = "input", value = CompiledVariable("input")
              ))
      ).build()
  )
}
