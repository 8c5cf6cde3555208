/*
 * Maps the GraphQL Float scalar to kotlin.Float for use in field type declarations.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val scalarType: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
