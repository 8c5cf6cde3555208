/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type Merchant.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Merchant {
  companion object {
    val merchantType = ObjectType(
        name = "Merchant"
    )
  }
}
