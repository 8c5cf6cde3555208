/*
 * Models one GraphQL query for the home highlights drawer and the typed shape of its response. The
 * query object holds one optional mallId variable. serializeVariables hands the whole object to
 * the generated variables adapter, and adapter() returns the response adapter that builds a Data
 * tree from JSON. rootField attaches the selection set to the schema's Query type. The companion
 * constants supply the values that id(), document() and name() return, and the nested data classes
 * follow the document's field selection, with nullability set per field.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetHomeHighlightsDrawerQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.GetHomeHighlightsDrawerQuery_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.MediaType
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetHomeHighlightsDrawerQuerySelections

/**
 * Optional separates a variable that is left out from one that is present, including one present
 * as null.
 */
data class GetHomeHighlightsDrawerQuery(
  val mallId: Optional<Any?>
) : Query<GetHomeHighlightsDrawerQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Passes the query itself, so the adapter writes mallId from this instance.
    GetHomeHighlightsDrawerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The selections must match OPERATION_DOCUMENT, since both describe the same field tree under
   * the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetHomeHighlightsDrawerQuerySelections.getHomeHighlightsDrawerQuerySelections)
  .build()

  /**
   * obj() wraps the Data adapter so it can be returned as an ObjectAdapter for Data.
   */
  override fun adapter(): ObjectAdapter<Data> = GetHomeHighlightsDrawerQuery_ResponseAdapter.Data.obj()

  data class Data(
    val home: Home?
  ) : Query.Data

  companion object {
    /**
     * Returned unchanged by id(); it is paired with OPERATION_DOCUMENT, so edit the two together.
     */
    const val OPERATION_ID: String = "3b7cf54f211d1d1bc094e37ea81ea94863ff03d6304b2e463f2a493951b5837e"

    /**
     * The dollar signs are escaped so Kotlin does not read $mallId as a string template; every
     * field named here has a matching property below.
     */
    const val OPERATION_DOCUMENT: String =
        "query GetHomeHighlightsDrawer(\$mallId: Long) { home(mallId: \$mallId) { highlightsDrawerItems { membershipSection { id title description backgroundImage redirectPath buttonText } highlightBanner { id title description media { mediaPath mediaType } startDate endDate startTime endTime language remark category { id name } tags redirectPath drawerPosition isFeature mall { mallId name imageVertical imageThumbnail icon backgroundImage } } mission { id missionId title missionStatus pointsEarn redirectPath } event { eventEncode id title image startDate endDate titleEnNoSpace malls { mallId name imageVertical imageThumbnail icon backgroundImage } } moodOfToday { id title description backgroundImage redirectPath buttonText } rewardsGrid { id title image cost malls { mallId name imageVertical imageThumbnail icon backgroundImage } } } } }"

    const val OPERATION_NAME: String = "GetHomeHighlightsDrawer"
  }

  /**
   * The list itself is non-null, but each of its elements may be null.
   */
  data class Home(
    val highlightsDrawerItems: List<HighlightsDrawerItem?>
  )

  /**
   * Each of the six sections is a nullable list of nullable entries, so callers must null-check
   * both the list and its elements.
   */
  data class HighlightsDrawerItem(
    val membershipSection: List<MembershipSection?>?,
    val highlightBanner: List<HighlightBanner?>?,
    val mission: List<Mission?>?,
    val event: List<Event?>?,
    val moodOfToday: List<MoodOfToday?>?,
    val rewardsGrid: List<RewardsGrid?>?
  )

  data class MembershipSection(
    val id: Any,
    val title: String,
    val description: String,
    val backgroundImage: String,
    val redirectPath: String?,
    val buttonText: String?
  )

  /**
   * startDate and endDate are typed Any, so callers cast them, while startTime and endTime arrive
   * as plain strings.
   */
  data class HighlightBanner(
    val id: Any,
    val title: String,
    val description: String,
    val media: List<Medium?>,
    val startDate: Any,
    val endDate: Any,
    val startTime: String,
    val endTime: String,
    val language: String?,
    val remark: String?,
    val category: Category,
    val tags: List<String>?,
    val redirectPath: String,
    val drawerPosition: Int,
    val isFeature: Int,
    val mall: Mall
  )

  /**
   * mediaType is read into the MediaType enum, not kept as raw text.
   */
  data class Medium(
    val mediaPath: String,
    val mediaType: MediaType
  )

  data class Category(
    val id: Any,
    val name: String
  )

  data class Mall(
    val mallId: Any,
    val name: String?,
    val imageVertical: String?,
    val imageThumbnail: String?,
    val icon: String?,
    val backgroundImage: String?
  )

  data class Mission(
    val id: Any,
    val missionId: String,
    val title: String,
    val missionStatus: Boolean,
    val pointsEarn: Int,
    val redirectPath: String
  )

  /**
   * Unlike HighlightBanner, both dates here may be null.
   */
  data class Event(
    val eventEncode: String,
    val id: String,
    val title: String,
    val image: String,
    val startDate: Any?,
    val endDate: Any?,
    val titleEnNoSpace: String,
    val malls: List<Mall1?>
  )

  /**
   * Mall1 has the same fields as Mall but is a separate type, so values of one cannot be passed
   * where the other is expected without conversion.
   */
  data class Mall1(
    val mallId: Any,
    val name: String?,
    val imageVertical: String?,
    val imageThumbnail: String?,
    val icon: String?,
    val backgroundImage: String?
  )

  data class MoodOfToday(
    val id: Any,
    val title: String,
    val description: String,
    val backgroundImage: String,
    val redirectPath: String?,
    val buttonText: String?
  )

  /**
   * cost may be null, so a missing price must be handled apart from zero.
   */
  data class RewardsGrid(
    val id: String,
    val title: String,
    val image: String,
    val cost: Int?,
    val malls: List<Mall2?>
  )

  data class Mall2(
    val mallId: Any,
    val name: String?,
    val imageVertical: String?,
    val imageThumbnail: String?,
    val icon: String?,
    val backgroundImage: String?
  )
}
