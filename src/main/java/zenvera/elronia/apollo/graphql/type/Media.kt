/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type Media.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Media {
  companion object {
    val mediaType = ObjectType(
        name = "Media"
    )
  }
}
