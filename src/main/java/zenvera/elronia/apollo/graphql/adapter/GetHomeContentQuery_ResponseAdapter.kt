/*
 * Converts the home-content query's JSON response into the nested GetHomeContentQuery model and
 * back. Data holds an optional Home. Home holds one User, a list of Mall, a list of PromotionStory
 * and one ServiceButton, which in turn holds one Color and a list of Item. Each parent hands a
 * field to the child adapter, wrapped with obj(), nullable() and list() to match that field's
 * shape. Each fromJson gathers fields into local nulls in whatever order the reader yields them,
 * then builds the object, asserting with !! the fields the model needs. Each toJson writes the
 * same names in declaration order.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.GetHomeContentQuery
import zenvera.elronia.apollo.graphql.type.MediaType
import zenvera.elronia.apollo.graphql.type.adapter.MediaType_ResponseAdapter

object GetHomeContentQuery_ResponseAdapter {

  object Data : Adapter<GetHomeContentQuery.Data> {
    /**
     * The position of a name in this list is the index selectName returns for it, so the when
     * branches below must follow this order.
     */
    val responseKeys: List<String> = listOf(
      "home",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Data {
      var home: GetHomeContentQuery.Home? = null
      // The loop ends on any result outside the listed indices, which selectName gives once no
      // listed name remains. If a key appears twice in the input, the later value overwrites the
      // earlier one.
      while (true) {
        when (reader.selectName(responseKeys)) {
          // home may be JSON null, so the object adapter is wrapped in nullable(). A null value
          // and a missing key both leave home null, and no assertion follows.
          0 -> home = Home.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeContentQuery.Data(
        home = home
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Data,
    ) {
      writer.name("home")
      // Writes only the field name and value. The enclosing braces are written by the obj()
      // wrapper or by the caller, as they are for every toJson here.
      Home.obj().nullable().toJson(writer, customScalarAdapters, value.home)
    }
  }

  object Home : Adapter<GetHomeContentQuery.Home> {
    /**
     * Indices 0 to 3 map to user, malls, promotionStories and serviceButton, in the same order as
     * the when branches.
     */
    val responseKeys: List<String> = listOf(
      "user",
      "malls",
      "promotionStories",
      "serviceButton",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Home {
      var user: GetHomeContentQuery.User? = null
      var malls: List<GetHomeContentQuery.Mall?>? = null
      var promotionStories: List<GetHomeContentQuery.PromotionStory?>? = null
      var serviceButton: GetHomeContentQuery.ServiceButton? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // user has no nullable() wrapper, so the model needs an object here, and presence is
          // enforced by the !! when Home is built.
          0 -> user = User.obj().fromJson(reader, customScalarAdapters)
          // The list itself is required, but each element may be null. list() over nullable()
          // gives List<Mall?>, so [{...}, null] reads as two entries, the second being null.
          1 -> malls = Mall.obj().nullable().list().fromJson(reader, customScalarAdapters)
          2 -> promotionStories = PromotionStory.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          3 -> serviceButton = ServiceButton.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Home field is asserted with !!, so a response missing any one of the four keys
      // throws NullPointerException here instead of returning a partial Home.
      return GetHomeContentQuery.Home(
        user = user!!,
        malls = malls!!,
        promotionStories = promotionStories!!,
        serviceButton = serviceButton!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Home,
    ) {
      writer.name("user")
      User.obj().toJson(writer, customScalarAdapters, value.user)
      writer.name("malls")
      // The wrapper chain matches the one in fromJson, so a null element in value.malls is written
      // as JSON null inside the array.
      Mall.obj().nullable().list().toJson(writer, customScalarAdapters, value.malls)
      writer.name("promotionStories")
      PromotionStory.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.promotionStories)
      writer.name("serviceButton")
      ServiceButton.obj().toJson(writer, customScalarAdapters, value.serviceButton)
    }
  }

  object User : Adapter<GetHomeContentQuery.User> {
    val responseKeys: List<String> = listOf(
      "seedBalance",
      "pointBalance",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.User {
      var seedBalance: Double? = null
      var pointBalance: Double? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // Both balances use the nullable double adapter and skip any !! below, so a missing key
          // or a null value leaves them null.
          0 -> seedBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> pointBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeContentQuery.User(
        seedBalance = seedBalance,
        pointBalance = pointBalance
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.User,
    ) {
      writer.name("seedBalance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.seedBalance)
      writer.name("pointBalance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pointBalance)
    }
  }

  object Mall : Adapter<GetHomeContentQuery.Mall> {
    val responseKeys: List<String> = listOf(
      "mallId",
      "name",
      "imageVertical",
      "imageThumbnail",
      "icon",
      "backgroundImage",
      "imageLogo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Mall {
      // mallId is read with AnyAdapter, so it keeps whatever JSON value arrives, such as a string
      // or a number, typed as Any. Only its presence is checked below.
      var mallId: Any? = null
      var name: String? = null
      var imageVertical: String? = null
      var imageThumbnail: String? = null
      var icon: String? = null
      var backgroundImage: String? = null
      var imageLogo: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> imageThumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> backgroundImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> imageLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only mallId is required. The six string fields stay null when they are absent or null.
      return GetHomeContentQuery.Mall(
        mallId = mallId!!,
        name = name,
        imageVertical = imageVertical,
        imageThumbnail = imageThumbnail,
        icon = icon,
        backgroundImage = backgroundImage,
        imageLogo = imageLogo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Mall,
    ) {
      writer.name("mallId")
      // The same AnyAdapter writes mallId back, so the Any value must be one that adapter can
      // serialize.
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
      writer.name("imageLogo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageLogo)
    }
  }

  object PromotionStory : Adapter<GetHomeContentQuery.PromotionStory> {
    val responseKeys: List<String> = listOf(
      "id",
      "mediaType",
      "mediaUrl",
      "redirectPath",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.PromotionStory {
      var id: Any? = null
      var mediaType: MediaType? = null
      var mediaUrl: String? = null
      var redirectPath: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> id = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Turning the raw value into a MediaType is left to MediaType_ResponseAdapter. A missing
          // key leaves mediaType null, and the !! below then fails.
          1 -> mediaType = MediaType_ResponseAdapter.readMediaType(reader, customScalarAdapters)
          2 -> mediaUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> redirectPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and mediaType are required. mediaUrl and redirectPath may be null.
      return GetHomeContentQuery.PromotionStory(
        id = id!!,
        mediaType = mediaType!!,
        mediaUrl = mediaUrl,
        redirectPath = redirectPath
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.PromotionStory,
    ) {
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("mediaType")
      // Uses the write counterpart of readMediaType, so a round trip goes through the same
      // MediaType adapter in both directions.
      MediaType_ResponseAdapter.writeMediaType(writer, customScalarAdapters, value.mediaType)
      writer.name("mediaUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaUrl)
      writer.name("redirectPath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectPath)
    }
  }

  object ServiceButton : Adapter<GetHomeContentQuery.ServiceButton> {
    val responseKeys: List<String> = listOf(
      "mallId",
      "color",
      "items",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.ServiceButton {
      var mallId: Any? = null
      var color: GetHomeContentQuery.Color? = null
      var items: List<GetHomeContentQuery.Item?>? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          // color is a required nested object, so no nullable() wrapper is used and the !! below
          // enforces it.
          1 -> color = Color.obj().fromJson(reader, customScalarAdapters)
          // The same shape as malls: a required list whose entries may each be null.
          2 -> items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three ServiceButton fields are required. A missing mallId, color or items throws
      // NullPointerException.
      return GetHomeContentQuery.ServiceButton(
        mallId = mallId!!,
        color = color!!,
        items = items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.ServiceButton,
    ) {
      writer.name("mallId")
      AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)
      writer.name("color")
      Color.obj().toJson(writer, customScalarAdapters, value.color)
      writer.name("items")
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Color : Adapter<GetHomeContentQuery.Color> {
    val responseKeys: List<String> = listOf(
      "backgroundColorCode",
      "buttonColorCode",
      "colorCode",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Color {
      var backgroundColorCode: String? = null
      var buttonColorCode: String? = null
      var colorCode: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // The color codes use the non-null StringAdapter, and the !! checks below require all
          // three keys to be present.
          0 -> backgroundColorCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> buttonColorCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> colorCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeContentQuery.Color(
        backgroundColorCode = backgroundColorCode!!,
        buttonColorCode = buttonColorCode!!,
        colorCode = colorCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Color,
    ) {
      writer.name("backgroundColorCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColorCode)
      writer.name("buttonColorCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.buttonColorCode)
      writer.name("colorCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.colorCode)
    }
  }

  object Item : Adapter<GetHomeContentQuery.Item> {
    val responseKeys: List<String> = listOf(
      "id",
      "buttonTitle",
      "icon",
      "redirectPath",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Item {
      var id: Any? = null
      var buttonTitle: String? = null
      var icon: String? = null
      var redirectPath: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> id = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Every Item field is read with a non-null adapter. If a key is missing, its local stays
          // null and the !! below throws.
          1 -> buttonTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> redirectPath = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any one of the four Item fields is missing, the whole Item fails. Because items uses
      // nullable() per element, only an explicit JSON null produces a null entry in the list.
      return GetHomeContentQuery.Item(
        id = id!!,
        buttonTitle = buttonTitle!!,
        icon = icon!!,
        redirectPath = redirectPath!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Item,
    ) {
      writer.name("id")
      AnyAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("buttonTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.buttonTitle)
      writer.name("icon")
      StringAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("redirectPath")
      StringAdapter.toJson(writer, customScalarAdapters, value.redirectPath)
    }
  }
}
