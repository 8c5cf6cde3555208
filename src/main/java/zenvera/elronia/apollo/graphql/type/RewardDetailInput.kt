/*
 * Wraps a single reward id string as a GraphQL input object.
 */
package zenvera.elronia.apollo.graphql.type

data class RewardDetailInput(
  val rewardId: String
)
