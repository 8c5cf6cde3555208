/*
 * Describes the argument-free GetPhoneRegions GraphQL operation and its result. Apollo sends the
 * document or its id with no variables. It decodes the reply through
 * GetPhoneRegionsQuery_ResponseAdapter into Data, which holds a possibly null list of possibly
 * null PhoneRegion entries, each with three required strings.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetPhoneRegionsQuery_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetPhoneRegionsQuerySelections

class GetPhoneRegionsQuery : Query<GetPhoneRegionsQuery.Data> {
  override fun name(): String = "GetPhoneRegions"

  override fun id(): String =
      "9749328da752df8c0656feb86ec3ebcca675eaba3176d8eb7aea664eb7ba8add"

  override fun document(): String =
      "query GetPhoneRegions { phoneRegions { region name value } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetPhoneRegionsQuerySelections.__root)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetPhoneRegionsQuery_ResponseAdapter.Data.obj()

  /**
   * Instances carry no state, so equality and hashing depend only on the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetPhoneRegionsQuery::class

  override fun hashCode(): Int = GetPhoneRegionsQuery::class.hashCode()

  /**
   * Both the list and each entry may be null. A missing list, an empty list and null gaps inside
   * the list are therefore separate cases for callers.
   */
  data class Data(
    val phoneRegions: List<PhoneRegion?>?
  ) : Query.Data

  data class PhoneRegion(
    val region: String,
    val name: String,
    val value: String
  )

  companion object
}
