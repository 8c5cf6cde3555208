/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type Home.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Home {
  companion object {
    val homeType = ObjectType(
        name = "Home"
    )
  }
}
