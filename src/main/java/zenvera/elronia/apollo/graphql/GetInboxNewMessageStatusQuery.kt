/*
 * Describes a parameterless GraphQL query that asks whether the user's inbox holds a new message.
 * The Apollo runtime sends document() or id(), uses rootField() for the selection tree and uses
 * adapter() to parse the JSON reply into Data. Every instance is interchangeable because the query
 * takes no variables.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetInboxNewMessageStatusQuery_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetInboxNewMessageStatusQuerySelections

class GetInboxNewMessageStatusQuery() : Query<GetInboxNewMessageStatusQuery.Data> {
    /**
     * Both levels can be missing. A null userInboxNewMessageStatus means the server returned no
     * status, which is different from newMessageExists being false.
     */
    data class Data(
        val userInboxNewMessageStatus: UserInboxNewMessageStatus?,
    ) : Query.Data

    data class UserInboxNewMessageStatus(
        val newMessageExists: Boolean,
    )

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = zenvera.elronia.apollo.graphql.type.Query.type
    )
    .selections(selections = GetInboxNewMessageStatusQuerySelections.userInboxNewMessageStatusSelections)
    .build()

    override fun adapter(): ObjectAdapter<Data> = GetInboxNewMessageStatusQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // No variables to serialize
    }

    override fun id(): String = "4c362898f91348f232678b9c47f3241d38131a3ff1881780b8287036745592d6"

    override fun document(): String =
        "query GetInboxNewMessageStatus { userInboxNewMessageStatus { newMessageExists } }"

    override fun name(): String = "GetInboxNewMessageStatus"

    /**
     * Equality and hash depend only on the runtime class, so any two instances count as the same
     * query.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()

    companion object
}
