/*
 * Exposes the schema object type name DailyCheckinResp as a constant for selections.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class DailyCheckinResp {
  companion object {
    val type: ObjectType = ObjectType("DailyCheckinResp")
  }
}
