/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type Mall.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Mall {
  companion object {
    val mallType = ObjectType(
        name = "Mall"
    )
  }
}
