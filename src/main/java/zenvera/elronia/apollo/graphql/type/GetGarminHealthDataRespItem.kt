/*
 * Gives the schema object type name GetGarminHealthDataRespItem as a constant for field
 * declarations.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class GetGarminHealthDataRespItem {
  companion object {
    val type: ObjectType = ObjectType("GetGarminHealthDataRespItem")
  }
}
