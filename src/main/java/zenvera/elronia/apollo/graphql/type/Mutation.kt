package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    /**
     * The root type of mutations; rootField() of each mutation names it.
     */
    val type = ObjectType(
          name = "Mutation"
      )
  }
}
