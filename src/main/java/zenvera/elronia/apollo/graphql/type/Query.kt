package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    init {
      // Built when the companion is first initialised; no property keeps this descriptor.
      ObjectType(
          name = "Query"
      )
    }
  }
}
