/*
 * Declares the selection for the member QR code query, which asks for three root fields at once.
 * memberNumberQrCode returns its qrCode string, and memberProfile returns names and the member
 * number. my descends through workspace and profile to a memberType enum. Each child list sits
 * above the list that uses it, because object properties initialize in order.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.MemberNumberQrCode
import zenvera.elronia.apollo.graphql.type.MemberProfile
import zenvera.elronia.apollo.graphql.type.MyResource
import zenvera.elronia.apollo.graphql.type.TenantWorkerMemberType
import zenvera.elronia.apollo.graphql.type.WorkerProfile
import zenvera.elronia.apollo.graphql.type.Workspace

@Suppress("NAME_SHADOWING", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RemoveRedundantQualifierName")
public object GetMemberQrCodeQuerySelections {
  public val qrCodeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "qrCode",
        type = GraphQLString.scalarType.notNull()
      ).build()
  )

  /**
   * Profile fields for this query. All three are non-null Strings, but the memberProfile object
   * holding them may be null.
   */
  public val memberNameSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "firstName",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "lastName",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "memberNumber",
        type = GraphQLString.scalarType.notNull()
      ).build()
  )

  public val memberTypeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "memberType",
        type = TenantWorkerMemberType.type.notNull()
      ).build()
  )

  public val profileSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "profile",
        type = WorkerProfile.type
      ).selections(memberTypeSelections)
      .build()
  )

  /**
   * Nullability along my.workspace.profile.memberType: my is required, workspace and profile may
   * be null, and memberType is required. Reading memberType therefore needs null checks at
   * workspace and profile; if either is null, there is no memberType.
   */
  public val workspaceSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "workspace",
        type = Workspace.type
      ).selections(profileSelections)
      .build()
  )

  /**
   * Root list with three sibling fields. Each resolves independently, and the two object fields
   * other than my are nullable.
   */
  public val memberQrCodeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "memberNumberQrCode",
        type = MemberNumberQrCode.memberNumberQrCodeType
      ).selections(qrCodeSelections)
      .build(),
      CompiledField.Builder(
        name = "memberProfile",
        type = MemberProfile.memberProfileType
      ).selections(memberNameSelections)
      .build(),
      CompiledField.Builder(
        name = "my",
        type = MyResource.myResourceType.notNull()
      ).selections(workspaceSelections)
      .build()
  )
}
