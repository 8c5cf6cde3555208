/*
 * Mirrors the GraphQL enum PaymentType with two values plus UNKNOWN__; each rawValue equals its
 * name, and the companion holds the EnumType descriptor.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentType(
  val rawValue: String
) {
  CREDIT_CARD("CREDIT_CARD"),

  MOBILE_PAYMENT("MOBILE_PAYMENT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
        name = "PaymentType"
    )
  }
}
