/*
 * Maps the built-in GraphQL Boolean scalar to kotlin.Boolean as a named constant for field
 * declarations.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val scalarType: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
