/*
 * Holds the Apollo ObjectType descriptor for the GraphQL type PaymentMethodLegacy in a companion
 * value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PaymentMethodLegacy {
  companion object {
    val paymentMethodLegacyType = ObjectType(
        name = "PaymentMethodLegacy"
    )
  }
}
