package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    /**
     * Built when the companion is first initialised; no property holds this descriptor.
     */
    init {
      ObjectType(
          name = "Mutation"
      )
    }
  }
}
