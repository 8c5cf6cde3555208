/*
 * Provides a companion Apollo ObjectType descriptor for the GraphQL type QueuingRecord.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class QueuingRecord {
  companion object {
    val queuingRecordType = ObjectType(
        name = "QueuingRecord"
    )
  }
}
