/*
 * Declares the GraphQL custom scalar Long, mapped to kotlin.Any; inside this package it shadows
 * kotlin.Long.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

// Custom scalars
class Long {
  companion object {
    val longType = CustomScalarType(
        name = "Long",
        "kotlin.Any"
    )
  }
}
