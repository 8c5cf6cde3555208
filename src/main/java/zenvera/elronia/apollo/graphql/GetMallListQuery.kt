/*
 * Describes a GraphQL query for the list of malls and their display images, paired with the
 * adapter that turns the reply into Data. The document declares an optional $input Boolean that is
 * passed as sortByAlphabetical, but serializeVariables writes nothing, so the request carries no
 * value for it. toString reports input as null to match.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetMallListQuery_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetMallListQuerySelections

class GetMallListQuery() : Query<GetMallListQuery.Data> {
    data class Data(
        val malls: List<Mall?>?,
    ) : Query.Data

    data class Mall(
        val mallId: Any,
        val name: String?,
        val imageVertical: String?,
        val imageThumbnail: String?,
        val icon: String?,
        val backgroundImage: String?,
        val imageLogo: String?,
    )

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = zenvera.elronia.apollo.graphql.type.Query.type
    )
    .selections(selections = GetMallListQuerySelections.mallsSelections)
    .build()

    override fun adapter(): ObjectAdapter<Data> = GetMallListQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // No variables to serialize
    }

    override fun id(): String = "0068f3de9f48ff0a291ed0432f48f61528127795c33b99c914eed56b71bf741d"

    override fun document(): String =
        "query GetMallList(\$input: Boolean) { malls(sortByAlphabetical: \$input) { mallId name imageVertical imageThumbnail icon backgroundImage imageLogo } }"

    override fun name(): String = "GetMallList"

    override fun equals(other: Any?): Boolean = this === other || (other is GetMallListQuery && this::class == other::class)

    // All instances are equal, so they share one hash
    override fun hashCode(): Int {
      return 0
    }

    override fun toString() = "GetMallListQuery(input=null)"

    companion object
}
