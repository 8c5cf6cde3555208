/*
 * Describes the directRedeem mutation's response as a nullable DirectRedeemResp object with a
 * success flag, a transaction time and a shop name. Its input argument takes the whole operation
 * variable input.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.DirectRedeemResp
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long

object GetDirectRedeemMutationSelections {
  /**
   * All three fields are non-null, so a returned DirectRedeemResp always has a flag, a time and a
   * shop name. This list is declared first so that directRedeemFields can read it during object
   * initialisation.
   */
  val redeemResultFields = listOf(
    CompiledField.Builder(
          name = "success", type = GraphQLBoolean.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "transactionTime", type = Long.longType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "shopName", type = GraphQLString.scalarType.notNull()
      ).build()
  )

  /**
   * The response object is nullable even though its contents are required.
   */
  val directRedeemFields = listOf(
    CompiledField.Builder(
          name = "directRedeem", type = DirectRedeemResp.type
      ).arguments(listOf(
              CompiledArgument(
                  name = "input", value = CompiledVariable("input")
              ))
      ).selections(redeemResultFields).build()
  )
}
