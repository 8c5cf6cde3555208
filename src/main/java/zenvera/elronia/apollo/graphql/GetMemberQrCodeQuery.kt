/*
 * Describes a parameterless GraphQL query that fetches several things in one request: the member's
 * QR code string, the member's name and number, and the member type of the current workspace
 * profile. The Apollo runtime sends document() or id(), and adapter() builds the nested Data, My,
 * Workspace and Profile classes from the reply. Instances compare equal by class alone.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetMemberQrCodeQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.TenantWorkerMemberType
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetMemberQrCodeQuerySelections

class GetMemberQrCodeQuery() : Query<GetMemberQrCodeQuery.Data> {
    data class Data(
        val memberNumberQrCode: MemberNumberQrCode?,
        val memberProfile: MemberProfile?,
        val my: My,
    ) : Query.Data

    data class MemberNumberQrCode(
        val qrCode: String,
    )

    data class MemberProfile(
        val firstName: String,
        val lastName: String,
        val memberNumber: String,
    )

    data class My(
        val workspace: Workspace?,
    )

    data class Workspace(
        val profile: Profile?,
    )

    data class Profile(
        val memberType: TenantWorkerMemberType,
    )

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = zenvera.elronia.apollo.graphql.type.Query.type
    )
    .selections(selections = GetMemberQrCodeQuerySelections.memberQrCodeSelections)
    .build()

    override fun adapter(): ObjectAdapter<Data> = GetMemberQrCodeQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // No variables to serialize
    }

    override fun id(): String = "c9c6d373829c183ca79dd9343c5209f9607235232993c9a12c81c04438506bb0"

    override fun document(): String =
        "query GetMemberQrCode { memberNumberQrCode { qrCode } memberProfile { firstName lastName memberNumber } my { workspace { profile { memberType } } } }"

    override fun name(): String = "GetMemberQrCode"

    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()

    companion object
}
