/*
 * Declares the selection for the inbox new-message check: a nullable userInboxNewMessageStatus
 * object whose single child, newMessageExists, is a non-null Boolean.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.UserInboxNewMessageStatusResp

@Suppress("NAME_SHADOWING", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RemoveRedundantQualifierName")
public object GetInboxNewMessageStatusQuerySelections {
  public val newMessageExistsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "newMessageExists",
        type = GraphQLBoolean.scalarType.notNull()
      ).build()
  )

  /**
   * Root list, declared after its child because object properties initialize in order. If the
   * object is null, the flag is absent rather than false.
   */
  public val userInboxNewMessageStatusSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "userInboxNewMessageStatus",
        type = UserInboxNewMessageStatusResp.type
      ).selections(newMessageExistsSelections)
      .build()
  )
}
