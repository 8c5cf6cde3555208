/*
 * Converts the JSON response of the home highlights drawer query into its Kotlin model classes,
 * and writes those models back to JSON. Reading starts at Data and descends through Home and each
 * drawer item into six optional section lists, and from there into media, category and mall
 * objects. Every level hands the same reader and customScalarAdapters to the next. Each fromJson
 * collects fields into local nullable variables in whatever order the JSON supplies them, then
 * builds the model, throwing on a required field that never arrived. Each toJson writes every
 * field by name in the fixed order of its RESPONSE_NAMES list, and the adapters hold no state
 * beyond those lists.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetHomeHighlightsDrawerQuery
import zenvera.elronia.apollo.graphql.type.MediaType
import zenvera.elronia.apollo.graphql.type.adapter.MediaType_ResponseAdapter

// JSON adapters for the response of GetHomeHighlightsDrawerQuery.
public object GetHomeHighlightsDrawerQuery_ResponseAdapter {
  /**
   * Root adapter for the data object. It is not wrapped in obj() anywhere in this file, so
   * fromJson expects the reader to be inside the data object already, and toJson expects the
   * writer to have an object open.
   */
  public object Data : Adapter<GetHomeHighlightsDrawerQuery.Data> {
    /**
     * These are the key names matched by selectName. The position of each name is the index the
     * when branches switch on, so reordering a list without renumbering its branches would store
     * values in the wrong variables.
     */
    private val RESPONSE_NAMES: List<String> = listOf("home")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeHighlightsDrawerQuery.Data {
      // Stays null if the response has no home key, which is allowed because home is read through
      // nullable().
      var _home: GetHomeHighlightsDrawerQuery.Home? = null

      // selectName gives the list index of the next recognised key, so keys may arrive in any
      // order. Any other result falls into the else branch, which ends the loop as the end of this
      // object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Home.fromJson. nullable()
          // consumes a JSON null and yields null without calling Home at all.
          0 -> _home = Home.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If home appeared twice, the later value has replaced the earlier one, since each match
      // simply reassigns _home.
      return GetHomeHighlightsDrawerQuery.Data(
        home = _home
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Data
    ) {
      // Always writes the home key, emitting JSON null when value.home is null rather than leaving
      // the key out.
      writer.name("home")
      Home.obj().nullable().toJson(writer, customScalarAdapters,
          value.home)
    }
  }

  /**
   * Adapter for the home object, whose single field is the list of drawer items.
   */
  public object Home : Adapter<GetHomeHighlightsDrawerQuery.Home> {
    private val RESPONSE_NAMES: List<String> = listOf("highlightsDrawerItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.Home {
      // The outer list is required, but each element may be null. list() reads a JSON array and
      // the inner nullable() turns a null element into a null entry, so [null, {...}] gives a
      // two-entry list whose first entry is null.
      var _highlightsDrawerItems: List<GetHomeHighlightsDrawerQuery.HighlightsDrawerItem?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _highlightsDrawerItems = HighlightsDrawerItem.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if the highlightsDrawerItems key never appeared, aborting the
      // whole parse. An empty array is accepted and yields an empty list.
      return GetHomeHighlightsDrawerQuery.Home(
        highlightsDrawerItems = _highlightsDrawerItems!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Home
    ) {
      writer.name("highlightsDrawerItems")
      // Uses the same wrapper chain as fromJson, so on writing, null entries in the list come out
      // as JSON nulls in the array.
      HighlightsDrawerItem.obj().nullable().list().toJson(writer, customScalarAdapters, value.highlightsDrawerItems)
    }
  }

  /**
   * One drawer entry, which can carry any combination of the six section lists. Sections the
   * server left out stay null rather than becoming empty lists.
   */
  public object HighlightsDrawerItem : Adapter<GetHomeHighlightsDrawerQuery.HighlightsDrawerItem>
      {
    private val RESPONSE_NAMES: List<String> = listOf("membershipSection", "highlightBanner",
        "mission", "event", "moodOfToday", "rewardsGrid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.HighlightsDrawerItem {
      var _membershipSection: List<GetHomeHighlightsDrawerQuery.MembershipSection?>? = null
      var _highlightBanner: List<GetHomeHighlightsDrawerQuery.HighlightBanner?>? = null
      var _mission: List<GetHomeHighlightsDrawerQuery.Mission?>? = null
      var _event: List<GetHomeHighlightsDrawerQuery.Event?>? = null
      var _moodOfToday: List<GetHomeHighlightsDrawerQuery.MoodOfToday?>? = null
      var _rewardsGrid: List<GetHomeHighlightsDrawerQuery.RewardsGrid?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each wrapper adds one layer: the element is an object, elements may be null, the value
          // is an array, and the whole field may be null. So {"mission": null} gives null, while
          // {"mission": [null]} gives a one-entry list holding null.
          0 -> _membershipSection = MembershipSection.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _highlightBanner = HighlightBanner.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _mission = Mission.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _event = Event.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _moodOfToday = MoodOfToday.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _rewardsGrid = RewardsGrid.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no `!!` here, so an item with none of the six keys still parses, giving a model
      // whose every section is null.
      return GetHomeHighlightsDrawerQuery.HighlightsDrawerItem(
        membershipSection = _membershipSection,
        highlightBanner = _highlightBanner,
        mission = _mission,
        event = _event,
        moodOfToday = _moodOfToday,
        rewardsGrid = _rewardsGrid
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.HighlightsDrawerItem
    ) {
      // All six names are written even when their lists are null, so the output always has the
      // same set of keys.
      writer.name("membershipSection")
      MembershipSection.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.membershipSection)
      writer.name("highlightBanner")
      HighlightBanner.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.highlightBanner)
      writer.name("mission")
      Mission.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.mission)
      writer.name("event")
      Event.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.event)
      writer.name("moodOfToday")
      MoodOfToday.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.moodOfToday)
      writer.name("rewardsGrid")
      RewardsGrid.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.rewardsGrid)
    }
  }

  /**
   * Adapter for a membership section card. Its key list matches MoodOfToday's, but each adapter
   * builds its own model class.
   */
  public object MembershipSection : Adapter<GetHomeHighlightsDrawerQuery.MembershipSection> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "description",
        "backgroundImage", "redirectPath", "buttonText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.MembershipSection {
      var _id: Any? = null
      var _title: String? = null
      var _description: String? = null
      var _backgroundImage: String? = null
      var _redirectPath: String? = null
      var _buttonText: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter keeps the id as Any, passing on whatever JSON value was sent instead of
          // forcing one scalar type.
          0 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Required text fields use StringAdapter, and the `!!` in the constructor call catches a
          // key that was never sent.
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _backgroundImage = StringAdapter.fromJson(reader, customScalarAdapters)
          // redirectPath and buttonText go through NullableStringAdapter, so both a JSON null and
          // a missing key leave them null without error.
          4 -> _redirectPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Arguments are evaluated in order, so the first missing required field throws. For example,
      // a card sent with only id and title fails at description.
      return GetHomeHighlightsDrawerQuery.MembershipSection(
        id = _id!!,
        title = _title!!,
        description = _description!!,
        backgroundImage = _backgroundImage!!,
        redirectPath = _redirectPath,
        buttonText = _buttonText,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.MembershipSection
    ) {
      // Keys are written in RESPONSE_NAMES order, whatever order they were read in.
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("backgroundImage")
      StringAdapter.toJson(writer, customScalarAdapters, value.backgroundImage)
      writer.name("redirectPath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectPath)
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
    }
  }

  /**
   * Adapter for a highlight banner, the widest object here with sixteen fields. Thirteen of them
   * are required; only language, remark and tags may be absent.
   */
  public object HighlightBanner : Adapter<GetHomeHighlightsDrawerQuery.HighlightBanner> {
    /**
     * Sixteen names, matched by branches 0 through 15 below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "media",
        "startDate", "endDate", "startTime", "endTime", "language", "remark", "category", "tags",
        "redirectPath", "drawerPosition", "isFeature", "mall")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.HighlightBanner {
      var _id: Any? = null
      var _title: String? = null
      var _description: String? = null
      // A required list of nullable media entries. It is read with the same pattern as Home's
      // items: elements may be null, but the list itself may not.
      var _media: List<GetHomeHighlightsDrawerQuery.Medium?>? = null
      // startDate and endDate are read with AnyAdapter and kept as Any, so callers receive the
      // JSON value as sent rather than a parsed date.
      var _startDate: Any? = null
      var _endDate: Any? = null
      var _startTime: String? = null
      var _endTime: String? = null
      var _language: String? = null
      var _remark: String? = null
      var _category: GetHomeHighlightsDrawerQuery.Category? = null
      var _tags: List<String>? = null
      var _redirectPath: String? = null
      var _drawerPosition: Int? = null
      // isFeature is typed Int and read with the same IntAdapter as drawerPosition, and both are
      // required.
      var _isFeature: Int? = null
      var _mall: GetHomeHighlightsDrawerQuery.Mall? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          // media has no outer nullable(), so unlike the drawer item sections, the field itself is
          // treated as required and a missing key fails at media!! below.
          3 -> _media = Medium.obj().nullable().list().fromJson(reader, customScalarAdapters)
          4 -> _startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _endDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _startTime = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _endTime = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _language = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _remark = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // category and mall are single nested objects read through obj() without nullable(), and
          // both are required by the `!!` below.
          10 -> _category = Category.obj().fromJson(reader, customScalarAdapters)
          // tags is the only list here with an outer nullable(), so a null or missing tags field
          // yields null. Its elements are plain strings with no element-level nullable().
          11 -> _tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _redirectPath = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _drawerPosition = IntAdapter.fromJson(reader, customScalarAdapters)
          14 -> _isFeature = IntAdapter.fromJson(reader, customScalarAdapters)
          15 -> _mall = Mall.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields are dereferenced in argument order (id, title, description, media and so
      // on). The first one missing in that order is where the NullPointerException is raised.
      return GetHomeHighlightsDrawerQuery.HighlightBanner(
        id = _id!!,
        title = _title!!,
        description = _description!!,
        media = _media!!,
        startDate = _startDate!!,
        endDate = _endDate!!,
        startTime = _startTime!!,
        endTime = _endTime!!,
        language = _language,
        remark = _remark,
        category = _category!!,
        tags = _tags,
        redirectPath = _redirectPath!!,
        drawerPosition = _drawerPosition!!,
        isFeature = _isFeature!!,
        mall = _mall!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.HighlightBanner
    ) {
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("media")
      // Written with the same wrapper chain used to read it, so the array shape stays the same.
      Medium.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.media)
      writer.name("startDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.endDate)
      writer.name("startTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("endTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.endTime)
      writer.name("language")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.language)
      writer.name("remark")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.remark)
      writer.name("category")
      // Written without nullable(), matching how category is read.
      Category.obj().toJson(writer, customScalarAdapters,
          value.category)
      writer.name("tags")
      StringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.tags)
      writer.name("redirectPath")
      StringAdapter.toJson(writer, customScalarAdapters, value.redirectPath)
      writer.name("drawerPosition")
      IntAdapter.toJson(writer, customScalarAdapters, value.drawerPosition)
      writer.name("isFeature")
      IntAdapter.toJson(writer, customScalarAdapters, value.isFeature)
      writer.name("mall")
      Mall.obj().toJson(writer, customScalarAdapters,
          value.mall)
    }
  }

  /**
   * Adapter for one media entry: a required path plus a required MediaType value.
   */
  public object Medium : Adapter<GetHomeHighlightsDrawerQuery.Medium> {
    private val RESPONSE_NAMES: List<String> = listOf("mediaPath", "mediaType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.Medium {
      var _mediaPath: String? = null
      var _mediaType: MediaType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mediaPath = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum conversion is delegated to MediaType_ResponseAdapter rather than done inline.
          1 -> _mediaType = MediaType_ResponseAdapter.readMediaType(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetHomeHighlightsDrawerQuery.Medium(
        mediaPath = _mediaPath!!,
        mediaType = _mediaType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Medium
    ) {
      writer.name("mediaPath")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediaPath)
      writer.name("mediaType")
      // Writing goes through the matching writeMediaType, the counterpart of the readMediaType
      // call used when reading.
      MediaType_ResponseAdapter.writeMediaType(writer, customScalarAdapters, value.mediaType)
    }
  }

  /**
   * Adapter for a banner's category. Both id and name are required, so {"id": 3} alone throws at
   * name!!.
   */
  public object Category : Adapter<GetHomeHighlightsDrawerQuery.Category> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.Category {
      var _id: Any? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetHomeHighlightsDrawerQuery.Category(
        id = _id!!,
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Category
    ) {
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for the single mall attached to a highlight banner. Only mallId is required; every
   * display field may be null.
   */
  public object Mall : Adapter<GetHomeHighlightsDrawerQuery.Mall> {
    private val RESPONSE_NAMES: List<String> = listOf("mallId", "name", "imageVertical",
        "imageThumbnail", "icon", "backgroundImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.Mall {
      var _mallId: Any? = null
      var _name: String? = null
      var _imageVertical: String? = null
      var _imageThumbnail: String? = null
      var _icon: String? = null
      var _backgroundImage: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // mallId is kept as Any through AnyAdapter, so its JSON value is passed on as sent.
          0 -> _mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _imageVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _imageThumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _backgroundImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A mall sent as {"mallId": 7} parses with name and all four image fields null.
      return GetHomeHighlightsDrawerQuery.Mall(
        mallId = _mallId!!,
        name = _name,
        imageVertical = _imageVertical,
        imageThumbnail = _imageThumbnail,
        icon = _icon,
        backgroundImage = _backgroundImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Mall
    ) {
      writer.name("mallId")
      AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("imageVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageVertical)
      writer.name("imageThumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageThumbnail)
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("backgroundImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundImage)
    }
  }

  /**
   * Adapter for a mission card. All six fields are required, so any missing key aborts the parse.
   */
  public object Mission : Adapter<GetHomeHighlightsDrawerQuery.Mission> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "missionId", "title", "missionStatus",
        "pointsEarn", "redirectPath")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.Mission {
      var _id: Any? = null
      var _missionId: String? = null
      var _title: String? = null
      var _missionStatus: Boolean? = null
      var _pointsEarn: Int? = null
      var _redirectPath: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _missionId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // missionStatus is read with BooleanAdapter as a Boolean, and pointsEarn below is a
          // required Int.
          3 -> _missionStatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _pointsEarn = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _redirectPath = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any of the six locals still null here throws, starting with id.
      return GetHomeHighlightsDrawerQuery.Mission(
        id = _id!!,
        missionId = _missionId!!,
        title = _title!!,
        missionStatus = _missionStatus!!,
        pointsEarn = _pointsEarn!!,
        redirectPath = _redirectPath!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Mission
    ) {
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("missionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.missionId)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("missionStatus")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.missionStatus)
      writer.name("pointsEarn")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsEarn)
      writer.name("redirectPath")
      StringAdapter.toJson(writer, customScalarAdapters, value.redirectPath)
    }
  }

  /**
   * Adapter for an event card, whose malls list is read through Mall1.
   */
  public object Event : Adapter<GetHomeHighlightsDrawerQuery.Event> {
    private val RESPONSE_NAMES: List<String> = listOf("eventEncode", "id", "title", "image",
        "startDate", "endDate", "titleEnNoSpace", "malls")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.Event {
      var _eventEncode: String? = null
      // Here id is a required String read with StringAdapter, unlike the Any ids of most other
      // objects in this file.
      var _id: String? = null
      var _title: String? = null
      var _image: String? = null
      var _startDate: Any? = null
      var _endDate: Any? = null
      var _titleEnNoSpace: String? = null
      var _malls: List<GetHomeHighlightsDrawerQuery.Mall1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _eventEncode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _image = StringAdapter.fromJson(reader, customScalarAdapters)
          // startDate and endDate use NullableAnyAdapter, so an event may have no dates, whereas
          // HighlightBanner requires fields of the same names.
          4 -> _startDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _endDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _titleEnNoSpace = StringAdapter.fromJson(reader, customScalarAdapters)
          // malls is a required list whose entries may be null; each non-null entry is read as a
          // Mall1 object.
          7 -> _malls = Mall1.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // eventEncode, id, title, image, titleEnNoSpace and malls are required. The two dates pass
      // through as possibly null.
      return GetHomeHighlightsDrawerQuery.Event(
        eventEncode = _eventEncode!!,
        id = _id!!,
        title = _title!!,
        image = _image!!,
        startDate = _startDate,
        endDate = _endDate,
        titleEnNoSpace = _titleEnNoSpace!!,
        malls = _malls!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Event
    ) {
      writer.name("eventEncode")
      StringAdapter.toJson(writer, customScalarAdapters, value.eventEncode)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("image")
      StringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("startDate")
      // NullableAnyAdapter writes JSON null for a missing date, so the key is always present.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endDate)
      writer.name("titleEnNoSpace")
      StringAdapter.toJson(writer, customScalarAdapters, value.titleEnNoSpace)
      writer.name("malls")
      Mall1.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.malls)
    }
  }

  /**
   * Same six fields and rules as Mall, but builds the Mall1 model used inside Event.malls. Editing
   * one of the mall adapters does not change the others.
   */
  public object Mall1 : Adapter<GetHomeHighlightsDrawerQuery.Mall1> {
    private val RESPONSE_NAMES: List<String> = listOf("mallId", "name", "imageVertical",
        "imageThumbnail", "icon", "backgroundImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.Mall1 {
      var _mallId: Any? = null
      var _name: String? = null
      var _imageVertical: String? = null
      var _imageThumbnail: String? = null
      var _icon: String? = null
      var _backgroundImage: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _imageVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _imageThumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _backgroundImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As with Mall, only mallId is enforced with `!!`.
      return GetHomeHighlightsDrawerQuery.Mall1(
        mallId = _mallId!!,
        name = _name,
        imageVertical = _imageVertical,
        imageThumbnail = _imageThumbnail,
        icon = _icon,
        backgroundImage = _backgroundImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Mall1
    ) {
      writer.name("mallId")
      AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("imageVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageVertical)
      writer.name("imageThumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageThumbnail)
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("backgroundImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundImage)
    }
  }

  /**
   * Adapter for the mood-of-today card. It reads the same six keys, with the same required and
   * optional split, as MembershipSection.
   */
  public object MoodOfToday : Adapter<GetHomeHighlightsDrawerQuery.MoodOfToday> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "description",
        "backgroundImage", "redirectPath", "buttonText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.MoodOfToday {
      var _id: Any? = null
      var _title: String? = null
      var _description: String? = null
      var _backgroundImage: String? = null
      var _redirectPath: String? = null
      var _buttonText: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _backgroundImage = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _redirectPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id, title, description or backgroundImage throws here, while redirectPath and
      // buttonText may stay null.
      return GetHomeHighlightsDrawerQuery.MoodOfToday(
        id = _id!!,
        title = _title!!,
        description = _description!!,
        backgroundImage = _backgroundImage!!,
        redirectPath = _redirectPath,
        buttonText = _buttonText
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.MoodOfToday
    ) {
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("backgroundImage")
      StringAdapter.toJson(writer, customScalarAdapters, value.backgroundImage)
      writer.name("redirectPath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectPath)
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
    }
  }

  /**
   * Adapter for a reward tile. cost may be null, while id, title, image and malls are required.
   */
  public object RewardsGrid : Adapter<GetHomeHighlightsDrawerQuery.RewardsGrid> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "image", "cost", "malls")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.RewardsGrid {
      // id is a String here, read with StringAdapter rather than AnyAdapter.
      var _id: String? = null
      var _title: String? = null
      var _image: String? = null
      var _cost: Int? = null
      var _malls: List<GetHomeHighlightsDrawerQuery.Mall2?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _image = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter lets a reward with no cost parse: both {"cost": null} and an absent
          // cost key leave cost null.
          3 -> _cost = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _malls = Mall2.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // A missing malls key throws here even though cost is optional. An empty malls array is
      // accepted.
      return GetHomeHighlightsDrawerQuery.RewardsGrid(
        id = _id!!,
        title = _title!!,
        image = _image!!,
        cost = _cost,
        malls = _malls!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.RewardsGrid
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("image")
      StringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("cost")
      // Writes JSON null when cost is null, keeping the key present.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cost)
      writer.name("malls")
      Mall2.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.malls)
    }
  }

  /**
   * Same fields and rules as Mall and Mall1, but builds the Mall2 model used in RewardsGrid.malls.
   */
  public object Mall2 : Adapter<GetHomeHighlightsDrawerQuery.Mall2> {
    private val RESPONSE_NAMES: List<String> = listOf("mallId", "name", "imageVertical",
        "imageThumbnail", "icon", "backgroundImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeHighlightsDrawerQuery.Mall2 {
      var _mallId: Any? = null
      var _name: String? = null
      var _imageVertical: String? = null
      var _imageThumbnail: String? = null
      var _icon: String? = null
      var _backgroundImage: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _imageVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _imageThumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _backgroundImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only mallId is dereferenced with `!!`, so it is the single required field.
      return GetHomeHighlightsDrawerQuery.Mall2(
        mallId = _mallId!!,
        name = _name,
        imageVertical = _imageVertical,
        imageThumbnail = _imageThumbnail,
        icon = _icon,
        backgroundImage = _backgroundImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeHighlightsDrawerQuery.Mall2
    ) {
      // Output key order follows RESPONSE_NAMES, starting with mallId.
      writer.name("mallId")
      AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("imageVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageVertical)
      writer.name("imageThumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageThumbnail)
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("backgroundImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundImage)
    }
  }
}
