/*
 * Describes a parameterless GraphQL query for the member's number and marketing-consent flag. Its
 * adapter parses the reply into Data. The nested MemberProfile keeps data-class equality over both
 * fields but supplies its own hash and text form.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetMemberProfileQuery_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetMemberProfileQuerySelections

class GetMemberProfileQuery() : Query<GetMemberProfileQuery.Data> {
    data class Data(
        val memberProfile: MemberProfile?,
    ) : Query.Data

    data class MemberProfile(
        val receiveMarketing: Boolean?,
        val memberNumber: String,
    ) {
        /**
         * Combines the two fields so equal profiles still hash alike. With memberNumber hash h and
         * receiveMarketing null, the result is h * 31, because a null flag contributes 0.
         */
        override fun hashCode(): Int = memberNumber.hashCode() * 31 + (receiveMarketing?.hashCode() ?: 0)

        /**
         * Prints memberNumber first, even though the constructor lists receiveMarketing first.
         */
        override fun toString(): String =
            "MemberProfile(memberNumber=$memberNumber, receiveMarketing=$receiveMarketing)"
    }

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = zenvera.elronia.apollo.graphql.type.Query.type
    )
    .selections(selections = GetMemberProfileQuerySelections.memberProfileSelections)
    .build()

    override fun adapter(): ObjectAdapter<Data> = GetMemberProfileQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // No variables to serialize
    }

    override fun id(): String = "95547929b2c6e197300133ebf9b0227af6b3730d5e2c3124a6b8f563356d1683"

    override fun document(): String =
        "query GetMemberProfile { memberProfile { memberNumber receiveMarketing } }"

    override fun name(): String = "GetMemberProfile"

    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()

    companion object
}
