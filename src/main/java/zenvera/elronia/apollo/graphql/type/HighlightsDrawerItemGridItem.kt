/*
 * Exposes an Apollo ObjectType descriptor named HighlightsDrawerItemGridItem through a companion
 * value; instances carry no state.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class HighlightsDrawerItemGridItem {
  companion object {
    val highlightsDrawerItemGridItemType = ObjectType(
        name = "HighlightsDrawerItemGridItem"
    )
  }
}
