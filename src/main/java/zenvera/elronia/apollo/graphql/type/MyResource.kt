/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type MyResource.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MyResource {
  companion object {
    val myResourceType = ObjectType(
        name = "MyResource"
    )
  }
}
