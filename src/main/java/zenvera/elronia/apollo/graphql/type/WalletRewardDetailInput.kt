/*
 * Pairs a required reward id with a RewardWalletStatus, and data-class equality compares both
 * values.
 */
package zenvera.elronia.apollo.graphql.type

data class WalletRewardDetailInput(
  val id: String,
  val status: RewardWalletStatus,
)
