/*
 * Holds in its companion an Apollo ObjectType descriptor whose schema name is
 * HighlightsDrawerItemGeneralSystemMsg; the class has no other members.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class HighlightsDrawerItemGeneralSystemMsg {
  companion object {
    val highlightsDrawerItemGeneralSystemMsgType = ObjectType(
        name = "HighlightsDrawerItemGeneralSystemMsg"
    )
  }
}
