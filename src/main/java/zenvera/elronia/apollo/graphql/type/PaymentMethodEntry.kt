/*
 * Holds the Apollo ObjectType descriptor for the GraphQL type PaymentMethodEntry in a companion
 * value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PaymentMethodEntry {
  companion object {
    val paymentMethodEntryType = ObjectType(
        name = "PaymentMethodEntry"
    )
  }
}
