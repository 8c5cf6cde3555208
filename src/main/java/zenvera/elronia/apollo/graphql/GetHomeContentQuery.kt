/*
 * Describes the GraphQL query that loads the home screen: user balances, malls, promotion stories
 * and a service-button group, optionally scoped by one mall id. Unlike the argument-free queries,
 * it is a data class that holds the variable. serializeVariables hands this instance to the
 * variables adapter, and equality and hashCode follow mallId. The runtime reads id, text and name
 * from the companion object, parses the response with adapter() into the nested data classes and
 * walks rootField() for the selections.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetHomeContentQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.GetHomeContentQuery_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.MediaType
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetHomeContentQuerySelections

data class GetHomeContentQuery(
  val mallId: Optional<Any?>,
) : Query<GetHomeContentQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetHomeContentQuerySelections.homeQueryFields)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetHomeContentQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // Writing mallId is left to the variables adapter, which gets this instance as its source.
    GetHomeContentQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  companion object {
    const val OPERATION_ID: String =
        "ea846fb50c871a8c2b180b9b1edc1a1894e5982b7348f834109c4d0edfd2b908"

    val OPERATION_DOCUMENT: String
      get() = "query GetHomeContent(\$mallId: Long) { home(mallId: \$mallId) { user { seedBalance pointBalance } malls { mallId name imageVertical imageThumbnail icon backgroundImage imageLogo } promotionStories { id mediaType mediaUrl redirectPath } serviceButton { mallId color { backgroundColorCode buttonColorCode colorCode } items { id buttonTitle icon redirectPath } } } }"

    val OPERATION_NAME: String = "GetHomeContent"
  }

  data class Data(
    val home: Home?,
  ) : Query.Data

  /**
   * user and serviceButton are non-null, while the malls and promotionStories lists may contain
   * null entries.
   */
  data class Home(
    val user: User,
    val malls: List<Mall?>,
    val promotionStories: List<PromotionStory?>,
    val serviceButton: ServiceButton,
  )

  data class User(
    val seedBalance: Double?,
    val pointBalance: Double?,
  )

  data class Mall(
    val mallId: Any,
    val name: String?,
    val imageVertical: String?,
    val imageThumbnail: String?,
    val icon: String?,
    val backgroundImage: String?,
    val imageLogo: String?,
  )

  data class PromotionStory(
    val id: Any,
    val mediaType: MediaType,
    val mediaUrl: String?,
    val redirectPath: String?,
  )

  data class ServiceButton(
    val mallId: Any,
    val color: Color,
    val items: List<Item?>,
  )

  /**
   * All three color codes are required, unlike the nullable image fields of Mall.
   */
  data class Color(
    val backgroundColorCode: String,
    val buttonColorCode: String,
    val colorCode: String,
  )

  data class Item(
    val id: Any,
    val buttonTitle: String,
    val icon: String,
    val redirectPath: String,
  )
}
