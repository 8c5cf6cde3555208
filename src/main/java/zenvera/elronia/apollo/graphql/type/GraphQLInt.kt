/*
 * Maps the GraphQL Int scalar to kotlin.Int for field declarations that refer to it.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val scalarType: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
