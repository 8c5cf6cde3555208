/*
 * Lists the kinds of item that can be redeemed directly, with UNKNOWN__ as a third constant, each
 * holding its GraphQL string.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class DirectRedemptionType(
  val rawValue: String,
) {
  WALLET_REWARD("WALLET_REWARD"),
  OFFER("OFFER"),

  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("DirectRedemptionType")
  }
}
