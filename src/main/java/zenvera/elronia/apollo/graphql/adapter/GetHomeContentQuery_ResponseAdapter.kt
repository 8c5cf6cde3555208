package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.GetHomeContentQuery
import zenvera.elronia.apollo.graphql.type.MediaType
import zenvera.elronia.apollo.graphql.type.adapter.MediaType_ResponseAdapter

/**
 * Holds one adapter per nested object of GetHomeContentQuery. Each one reads and writes only the
 * keys in its own responseKeys.
 */
object GetHomeContentQuery_ResponseAdapter {

  object Data : Adapter<GetHomeContentQuery.Data> {
    val responseKeys: List<String> = listOf(
      "home",
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Data {
      // home is allowed to stay null, so a response without it still builds Data rather than
      // failing.
      var home: GetHomeContentQuery.Home? = null
      // The loop ends on any result other than a listed branch number. If a key appears twice, the
      // later value overwrites the earlier one.
      while (true) {
        when (reader.b2(responseKeys)) {
          0 -> home = Adapters.b(Adapters.c(Home)).b(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeContentQuery.Data(
        home = home
      )
    }

    override fun a(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Data,
    ) {
      // The field is written even when null, so the output always carries a home key.
      writer.v2("home")
      Adapters.b(Adapters.c(Home)).a(writer, customScalarAdapters, value.home)
    }
  }

  object Home : Adapter<GetHomeContentQuery.Home> {
    val responseKeys: List<String> = listOf(
      "user",
      "malls",
      "promotionStories",
      "serviceButton",
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Home {
      var user: GetHomeContentQuery.User? = null
      var malls: List<GetHomeContentQuery.Mall?>? = null
      var promotionStories: List<GetHomeContentQuery.PromotionStory?>? = null
      var serviceButton: GetHomeContentQuery.ServiceButton? = null
      while (true) {
        // Branch numbers follow the order of responseKeys. Adding or reordering a key means
        // renumbering these branches to match.
        when (reader.b2(responseKeys)) {
          0 -> user = Adapters.c(User).b(reader, customScalarAdapters)
          // The malls and promotionStories lists are required, but each element inside them may be
          // null.
          1 -> malls = Adapters.a(Adapters.b(Adapters.c(Mall))).b(reader, customScalarAdapters)
          2 -> promotionStories = Adapters.a(Adapters.b(Adapters.c(PromotionStory))).b(reader,
              customScalarAdapters)
          3 -> serviceButton = Adapters.c(ServiceButton).b(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Home field is required. A missing or null key makes the matching !! throw
      // NullPointerException, which fails the whole parse.
      return GetHomeContentQuery.Home(
        user = user!!,
        malls = malls!!,
        promotionStories = promotionStories!!,
        serviceButton = serviceButton!!
      )
    }

    override fun a(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Home,
    ) {
      // Keys are written in the same order as responseKeys.
      writer.v2("user")
      Adapters.c(User).a(writer, customScalarAdapters, value.user)
      writer.v2("malls")
      Adapters.a(Adapters.b(Adapters.c(Mall))).a(writer, customScalarAdapters, value.malls)
      writer.v2("promotionStories")
      Adapters.a(Adapters.b(Adapters.c(PromotionStory))).a(writer, customScalarAdapters,
          value.promotionStories)
      writer.v2("serviceButton")
      Adapters.c(ServiceButton).a(writer, customScalarAdapters, value.serviceButton)
    }
  }

  object User : Adapter<GetHomeContentQuery.User> {
    val responseKeys: List<String> = listOf(
      "seedBalance",
      "pointBalance",
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.User {
      // Both balances are optional, so a missing key leaves null instead of failing.
      var seedBalance: Double? = null
      var pointBalance: Double? = null
      while (true) {
        when (reader.b2(responseKeys)) {
          0 -> seedBalance = Adapters.g.b(reader, customScalarAdapters)
          1 -> pointBalance = Adapters.g.b(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeContentQuery.User(
        seedBalance = seedBalance,
        pointBalance = pointBalance
      )
    }

    override fun a(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.User,
    ) {
      writer.v2("seedBalance")
      Adapters.g.a(writer, customScalarAdapters, value.seedBalance)
      writer.v2("pointBalance")
      Adapters.g.a(writer, customScalarAdapters, value.pointBalance)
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

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Mall {
      // mallId is typed Any, so no particular value shape is enforced here.
      var mallId: Any? = null
      var name: String? = null
      var imageVertical: String? = null
      var imageThumbnail: String? = null
      var icon: String? = null
      var backgroundImage: String? = null
      var imageLogo: String? = null
      while (true) {
        when (reader.b2(responseKeys)) {
          0 -> mallId = Adapters.e.b(reader, customScalarAdapters)
          1 -> name = Adapters.f.b(reader, customScalarAdapters)
          2 -> imageVertical = Adapters.f.b(reader, customScalarAdapters)
          3 -> imageThumbnail = Adapters.f.b(reader, customScalarAdapters)
          4 -> icon = Adapters.f.b(reader, customScalarAdapters)
          5 -> backgroundImage = Adapters.f.b(reader, customScalarAdapters)
          6 -> imageLogo = Adapters.f.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only mallId is required. The name and every image field may be absent without failing the
      // parse.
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

    override fun a(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Mall,
    ) {
      writer.v2("mallId")
      Adapters.e.a(writer, customScalarAdapters, value.mallId)
      writer.v2("name")
      Adapters.f.a(writer, customScalarAdapters, value.name)
      writer.v2("imageVertical")
      Adapters.f.a(writer, customScalarAdapters, value.imageVertical)
      writer.v2("imageThumbnail")
      Adapters.f.a(writer, customScalarAdapters, value.imageThumbnail)
      writer.v2("icon")
      Adapters.f.a(writer, customScalarAdapters, value.icon)
      writer.v2("backgroundImage")
      Adapters.f.a(writer, customScalarAdapters, value.backgroundImage)
      writer.v2("imageLogo")
      Adapters.f.a(writer, customScalarAdapters, value.imageLogo)
    }
  }

  object PromotionStory : Adapter<GetHomeContentQuery.PromotionStory> {
    val responseKeys: List<String> = listOf(
      "id",
      "mediaType",
      "mediaUrl",
      "redirectPath",
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.PromotionStory {
      var id: Any? = null
      var mediaType: MediaType? = null
      var mediaUrl: String? = null
      var redirectPath: String? = null
      while (true) {
        when (reader.b2(responseKeys)) {
          0 -> id = Adapters.e.b(reader, customScalarAdapters)
          1 -> mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> mediaUrl = Adapters.f.b(reader, customScalarAdapters)
          3 -> redirectPath = Adapters.f.b(reader, customScalarAdapters)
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

    override fun a(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.PromotionStory,
    ) {
      writer.v2("id")
      Adapters.e.a(writer, customScalarAdapters, value.id)
      writer.v2("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.v2("mediaUrl")
      Adapters.f.a(writer, customScalarAdapters, value.mediaUrl)
      writer.v2("redirectPath")
      Adapters.f.a(writer, customScalarAdapters, value.redirectPath)
    }
  }

  object ServiceButton : Adapter<GetHomeContentQuery.ServiceButton> {
    val responseKeys: List<String> = listOf(
      "mallId",
      "color",
      "items",
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.ServiceButton {
      var mallId: Any? = null
      var color: GetHomeContentQuery.Color? = null
      var items: List<GetHomeContentQuery.Item?>? = null
      while (true) {
        when (reader.b2(responseKeys)) {
          0 -> mallId = Adapters.e.b(reader, customScalarAdapters)
          1 -> color = Adapters.c(Color).b(reader, customScalarAdapters)
          2 -> items = Adapters.a(Adapters.b(Adapters.c(Item))).b(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three ServiceButton fields must be present, including the items list. Entries inside
      // items may still be null.
      return GetHomeContentQuery.ServiceButton(
        mallId = mallId!!,
        color = color!!,
        items = items!!
      )
    }

    override fun a(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.ServiceButton,
    ) {
      writer.v2("mallId")
      Adapters.e.a(writer, customScalarAdapters, value.mallId)
      writer.v2("color")
      Adapters.c(Color).a(writer, customScalarAdapters, value.color)
      writer.v2("items")
      Adapters.a(Adapters.b(Adapters.c(Item))).a(writer, customScalarAdapters, value.items)
    }
  }

  object Color : Adapter<GetHomeContentQuery.Color> {
    val responseKeys: List<String> = listOf(
      "backgroundColorCode",
      "buttonColorCode",
      "colorCode",
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Color {
      var backgroundColorCode: String? = null
      var buttonColorCode: String? = null
      var colorCode: String? = null
      while (true) {
        when (reader.b2(responseKeys)) {
          0 -> backgroundColorCode = Adapters.a.b(reader, customScalarAdapters)
          1 -> buttonColorCode = Adapters.a.b(reader, customScalarAdapters)
          2 -> colorCode = Adapters.a.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three colour codes are required, unlike Mall, whose string fields may be null.
      return GetHomeContentQuery.Color(
        backgroundColorCode = backgroundColorCode!!,
        buttonColorCode = buttonColorCode!!,
        colorCode = colorCode!!
      )
    }

    override fun a(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Color,
    ) {
      writer.v2("backgroundColorCode")
      Adapters.a.a(writer, customScalarAdapters, value.backgroundColorCode)
      writer.v2("buttonColorCode")
      Adapters.a.a(writer, customScalarAdapters, value.buttonColorCode)
      writer.v2("colorCode")
      Adapters.a.a(writer, customScalarAdapters, value.colorCode)
    }
  }

  object Item : Adapter<GetHomeContentQuery.Item> {
    val responseKeys: List<String> = listOf(
      "id",
      "buttonTitle",
      "icon",
      "redirectPath",
    )

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeContentQuery.Item {
      var id: Any? = null
      var buttonTitle: String? = null
      var icon: String? = null
      var redirectPath: String? = null
      while (true) {
        when (reader.b2(responseKeys)) {
          0 -> id = Adapters.e.b(reader, customScalarAdapters)
          1 -> buttonTitle = Adapters.a.b(reader, customScalarAdapters)
          2 -> icon = Adapters.a.b(reader, customScalarAdapters)
          3 -> redirectPath = Adapters.a.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Item field is required, so an item missing any key throws. Inside the items list,
      // only a whole item may be null.
      return GetHomeContentQuery.Item(
        id = id!!,
        buttonTitle = buttonTitle!!,
        icon = icon!!,
        redirectPath = redirectPath!!
      )
    }

    override fun a(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetHomeContentQuery.Item,
    ) {
      writer.v2("id")
      Adapters.e.a(writer, customScalarAdapters, value.id)
      writer.v2("buttonTitle")
      Adapters.a.a(writer, customScalarAdapters, value.buttonTitle)
      writer.v2("icon")
      Adapters.a.a(writer, customScalarAdapters, value.icon)
      writer.v2("redirectPath")
      Adapters.a.a(writer, customScalarAdapters, value.redirectPath)
    }
  }
}
