/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type MutationResult.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MutationResult {
  companion object {
    val mutationResultType = ObjectType(
        name = "MutationResult"
    )
  }
}
