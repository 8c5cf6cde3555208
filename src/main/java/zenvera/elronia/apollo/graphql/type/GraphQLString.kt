/*
 * Maps the GraphQL String scalar to kotlin.String. The device fields in the unregister mutation
 * selections use this scalar.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val scalarType: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
