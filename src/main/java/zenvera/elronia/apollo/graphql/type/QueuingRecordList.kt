/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type QueuingRecordList.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class QueuingRecordList {
  companion object {
    val queuingRecordListType = ObjectType(
        name = "QueuingRecordList"
    )
  }
}
