/*
 * Declares the field tree that the home highlights drawer query asks for, as Apollo compiled
 * selections that give each field's name, type, nullability and nesting. The root list fetches
 * `home` with the `mallId` variable. That nests `highlightsDrawerItems`, whose entries each carry
 * six optional lists: membership, banners, missions, events, mood and rewards grid. Each of those
 * lists is expanded by its own child list. Nothing here runs a request; the lists are read-only
 * data that the Apollo runtime walks from parent to child when it needs the shape of the response.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.GraphQLInt
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.HighlightsDrawerItem
import zenvera.elronia.apollo.graphql.type.HighlightsDrawerItemGeneralSystemMsg
import zenvera.elronia.apollo.graphql.type.HighlightsDrawerItemGridItem
import zenvera.elronia.apollo.graphql.type.HighlightsDrawerItemListItem
import zenvera.elronia.apollo.graphql.type.Home
import zenvera.elronia.apollo.graphql.type.Mall
import zenvera.elronia.apollo.graphql.type.Media
import zenvera.elronia.apollo.graphql.type.MediaType
import zenvera.elronia.apollo.graphql.type.PointMissionEdge
import zenvera.elronia.apollo.graphql.type.WhatsOnArticleNode
import zenvera.elronia.apollo.graphql.type.WhatsOnCategory

@Suppress("NAME_SHADOWING", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RemoveRedundantQualifierName")
/**
 * Properties of this object initialize top to bottom, so every list must be declared before any
 * list that passes it to selections(). Moving a parent above its child would hand the parent a
 * reference that is still null during initialization.
 */
public object GetHomeHighlightsDrawerQuerySelections {
  /**
   * Fields read for each membership section entry. The id, title, description and background image
   * are non-null, while redirectPath and buttonText may be null.
   */
  public val membershipSectionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "description",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "backgroundImage",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "redirectPath",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "buttonText",
        type = GraphQLString.scalarType
      ).build()
  )

  /**
   * Leaf fields of each banner media entry. mediaType is an enum type, and both fields are
   * non-null within an entry.
   */
  public val mediaSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "mediaPath",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "mediaType",
        type = MediaType.type.notNull()
      ).build()
  )

  /**
   * Category of a banner: a non-null Long id and a non-null name.
   */
  public val categorySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "name",
        type = GraphQLString.scalarType.notNull()
      ).build()
  )

  /**
   * Mall attached to a banner. Only mallId is required; every other field is a nullable String.
   * The same six fields recur in mallsSelections and mallListItemSelections as separate lists, so
   * editing one leaves the others unchanged.
   */
  public val mallSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "mallId",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "name",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "imageVertical",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "imageThumbnail",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "icon",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "backgroundImage",
        type = GraphQLString.scalarType
      ).build()
  )

  /**
   * Fields of each highlight banner, with three nested children. media is [Media]!, a list that
   * must exist but whose entries may be null; category and mall are single non-null objects. tags
   * is [String!], so the whole list may be absent while any entry present is a string. startDate
   * and endDate are Longs while startTime and endTime are Strings, and isFeature is an Int, not a
   * Boolean.
   */
  public val highlightBannerSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "description",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "media",
        type = Media.mediaType.list().notNull()
      ).selections(mediaSelections)
      .build(),
      CompiledField.Builder(
        name = "startDate",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "endDate",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "startTime",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "endTime",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "language",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "remark",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "category",
        type = WhatsOnCategory.type.notNull()
      ).selections(categorySelections)
      .build(),
      CompiledField.Builder(
        name = "tags",
        type = GraphQLString.scalarType.notNull().list()
      ).build(),
      CompiledField.Builder(
        name = "redirectPath",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "drawerPosition",
        type = GraphQLInt.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "isFeature",
        type = GraphQLInt.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "mall",
        type = Mall.mallType.notNull()
      ).selections(mallSelections)
      .build()
  )

  /**
   * Fields of each mission entry, all non-null, with missionStatus a Boolean and pointsEarn an
   * Int. The mission list query selects the same six fields.
   */
  public val missionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "missionId",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "missionStatus",
        type = GraphQLBoolean.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "pointsEarn",
        type = GraphQLInt.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "redirectPath",
        type = GraphQLString.scalarType.notNull()
      ).build()
  )

  /**
   * Mall fields for each element of an event's malls list; only mallId is non-null.
   */
  public val mallsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "mallId",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "name",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "imageVertical",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "imageThumbnail",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "icon",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "backgroundImage",
        type = GraphQLString.scalarType
      ).build()
  )

  /**
   * Fields of each event entry. Unlike banners and missions, id here is a String, and startDate
   * and endDate are nullable Longs. malls is [Mall]!, so the list is required but its entries may
   * be null.
   */
  public val eventSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "eventEncode",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "id",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "image",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "startDate",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType
      ).build(),
      CompiledField.Builder(
        name = "endDate",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType
      ).build(),
      CompiledField.Builder(
        name = "titleEnNoSpace",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "malls",
        type = Mall.mallType.list().notNull()
      ).selections(mallsSelections)
      .build()
  )

  /**
   * Mood of today entries select the same six fields, with the same nullability, as membership
   * section entries.
   */
  public val moodOfTodaySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "description",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "backgroundImage",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "redirectPath",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "buttonText",
        type = GraphQLString.scalarType
      ).build()
  )

  /**
   * Mall fields for each element of a rewards grid item's malls list; only mallId is non-null.
   */
  public val mallListItemSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "mallId",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "name",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "imageVertical",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "imageThumbnail",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "icon",
        type = GraphQLString.scalarType
      ).build(),
      CompiledField.Builder(
        name = "backgroundImage",
        type = GraphQLString.scalarType
      ).build()
  )

  /**
   * Fields of each rewards grid item. The String id, title and image are required, and cost is a
   * nullable Int. malls is a required list of nullable Mall entries.
   */
  public val rewardsGridSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "image",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "cost",
        type = GraphQLInt.scalarType
      ).build(),
      CompiledField.Builder(
        name = "malls",
        type = Mall.mallType.list().notNull()
      ).selections(mallListItemSelections)
      .build()
  )

  /**
   * Fields of one highlightsDrawerItems entry. All six are nullable lists, so an item may fill any
   * subset of them, and reading code has to handle each list being null. For example, an item
   * carrying only banners may have the other five lists null. membershipSection and moodOfToday
   * share one schema type but keep separate child lists.
   */
  public val homeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "membershipSection",
        type = HighlightsDrawerItemGeneralSystemMsg.highlightsDrawerItemGeneralSystemMsgType.list()
      ).selections(membershipSectionSelections)
      .build(),
      CompiledField.Builder(
        name = "highlightBanner",
        type = WhatsOnArticleNode.type.list()
      ).selections(highlightBannerSelections)
      .build(),
      CompiledField.Builder(
        name = "mission",
        type = PointMissionEdge.pointMissionEdgeType.list()
      ).selections(missionSelections)
      .build(),
      CompiledField.Builder(
        name = "event",
        type = HighlightsDrawerItemListItem.highlightsDrawerItemListItemType.list()
      ).selections(eventSelections)
      .build(),
      CompiledField.Builder(
        name = "moodOfToday",
        type = HighlightsDrawerItemGeneralSystemMsg.highlightsDrawerItemGeneralSystemMsgType.list()
      ).selections(moodOfTodaySelections)
      .build(),
      CompiledField.Builder(
        name = "rewardsGrid",
        type = HighlightsDrawerItemGridItem.highlightsDrawerItemGridItemType.list()
      ).selections(rewardsGridSelections)
      .build()
  )

  /**
   * Wraps the drawer items. The list itself is non-null but its entries are nullable, so each
   * element needs a null check before its fields are read.
   */
  public val highlightsDrawerItemsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "highlightsDrawerItems",
        type = HighlightsDrawerItem.highlightsDrawerItemType.list().notNull()
      ).selections(homeSelections)
      .build()
  )

  /**
   * Root selection. home is nullable and takes mallId from the operation's variable of that name
   * at execution time, not from a fixed value. Results for different mallId values therefore count
   * as different arguments of the same field.
   */
  public val getHomeHighlightsDrawerQuerySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "home",
        type = Home.homeType
      )
      .arguments(listOf(
        CompiledArgument(
          name = "mallId",
          value = CompiledVariable("mallId")
        )
      ))
      .selections(highlightsDrawerItemsSelections)
      .build()
  )
}
