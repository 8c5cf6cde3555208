/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type PromotionStory.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PromotionStory {
  companion object {
    val promotionStoryType = ObjectType(
        name = "PromotionStory"
    )
  }
}
