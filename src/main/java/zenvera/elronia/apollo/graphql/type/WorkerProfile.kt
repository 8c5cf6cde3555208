/*
 * Holds an Apollo ObjectType named after the WorkerProfile GraphQL type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class WorkerProfile {
  companion object {
    val type: ObjectType = ObjectType("WorkerProfile")
  }
}
