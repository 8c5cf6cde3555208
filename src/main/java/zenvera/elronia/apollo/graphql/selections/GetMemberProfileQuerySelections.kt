/*
 * Declares the selection for the member profile query. memberProfileSelections nests
 * memberProfileFieldSelections to fetch a nullable memberProfile object holding a required
 * memberNumber String and an optional receiveMarketing Boolean.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.MemberProfile

@Suppress("NAME_SHADOWING", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RemoveRedundantQualifierName")
public object GetMemberProfileQuerySelections {
  public val memberProfileFieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "memberNumber",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "receiveMarketing",
        type = GraphQLBoolean.scalarType
      ).build()
  )

  /**
   * Root list. If memberProfile is null, neither field is available, even though memberNumber is
   * non-null within the object.
   */
  public val memberProfileSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "memberProfile",
        type = MemberProfile.memberProfileType
      )
      .selections(memberProfileFieldSelections)
      .build()
  )
}
