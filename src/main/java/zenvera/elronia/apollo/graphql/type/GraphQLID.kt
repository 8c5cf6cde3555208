/*
 * Maps the GraphQL ID scalar to kotlin.String, so IDs are handled as plain strings.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val scalarType: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
