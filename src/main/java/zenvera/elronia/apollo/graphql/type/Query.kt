package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    // The root type of query operations; rootField() of each query names it.
    val type = ObjectType(
          name = "Query"
      )
  }
}
