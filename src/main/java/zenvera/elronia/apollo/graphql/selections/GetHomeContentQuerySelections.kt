/*
 * Describes the home query. Its single argument, mallId, is bound from the operation variable of
 * the same name. The nullable home object has four required parts: the user's two balances, a list
 * of malls, a list of promotion stories, and a service button block with its colours and items.
 * homeFields and serviceButtonFields read lists declared above them, and that order matters
 * because object properties initialise top to bottom.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.GraphQLFloat
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Home
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.Mall
import zenvera.elronia.apollo.graphql.type.MediaType
import zenvera.elronia.apollo.graphql.type.PromotionStory
import zenvera.elronia.apollo.graphql.type.ServiceButton
import zenvera.elronia.apollo.graphql.type.ServiceButtonColor
import zenvera.elronia.apollo.graphql.type.ServiceButtonItem
import zenvera.elronia.apollo.graphql.type.UserDetail

object GetHomeContentQuerySelections {
  /**
   * Both balances are nullable floats, so a parsed user may carry neither value.
   */
  val userWalletFields = listOf(
    CompiledField.Builder(
          name = "seedBalance", type = GraphQLFloat.scalarType
      ).build(),
    CompiledField.Builder(
          name = "pointBalance", type = GraphQLFloat.scalarType
      ).build()
  )

  /**
   * Only mallId is required. All six string fields, the name and the five image or icon paths, may
   * be null for any mall.
   */
  val mallListFields = listOf(
    CompiledField.Builder(
          name = "mallId", type = Long.longType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "name", type = GraphQLString.scalarType
      ).build(),
    CompiledField.Builder(
          name = "imageVertical", type = GraphQLString.scalarType
      ).build(),
    CompiledField.Builder(
          name = "imageThumbnail", type = GraphQLString.scalarType
      ).build(),
    CompiledField.Builder(
          name = "icon", type = GraphQLString.scalarType
      ).build(),
    CompiledField.Builder(
          name = "backgroundImage", type = GraphQLString.scalarType
      ).build(),
    CompiledField.Builder(
          name = "imageLogo", type = GraphQLString.scalarType
      ).build()
  )

  /**
   * id and mediaType are required in each story, while mediaUrl and redirectPath may be missing.
   */
  val promotionStoryFields = listOf(
    CompiledField.Builder(
          name = "id", type = Long.longType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "mediaType", type = MediaType.type.notNull()
      ).build(),
    CompiledField.Builder(
          name = "mediaUrl", type = GraphQLString.scalarType
      ).build(),
    CompiledField.Builder(
          name = "redirectPath", type = GraphQLString.scalarType
      ).build()
  )

  /**
   * All three colour codes are non-null, so a colour object is valid only when every code is
   * present.
   */
  val serviceButtonColorFields = listOf(
    CompiledField.Builder(
          name = "backgroundColorCode", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "buttonColorCode", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "colorCode", type = GraphQLString.scalarType.notNull()
      ).build()
  )

  /**
   * Unlike the mall list, every field of a button item is non-null, including icon and
   * redirectPath.
   */
  val serviceButtonItemFields = listOf(
    CompiledField.Builder(
          name = "id", type = Long.longType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "buttonTitle", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "icon", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "redirectPath", type = GraphQLString.scalarType.notNull()
      ).build()
  )

  /**
   * color is one required object. items is a required list whose entries may be null, because
   * list() is applied before notNull().
   */
  val serviceButtonFields = listOf(
    CompiledField.Builder(
          name = "mallId", type = Long.longType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "color", type = ServiceButtonColor.type.notNull()
      ).selections(serviceButtonColorFields).build(),
    CompiledField.Builder(
          name = "items", type = ServiceButtonItem.type.list().notNull()
      ).selections(serviceButtonItemFields).build()
  )

  /**
   * All four children are required. Under GraphQL null propagation, a null in any of them makes
   * the nullable home object null as a whole. malls and promotionStories are required lists whose
   * single entries may be null.
   */
  val homeFields = listOf(
    CompiledField.Builder(
          name = "user", type = UserDetail.type.notNull()
      ).selections(userWalletFields).build(),
    CompiledField.Builder(
          name = "malls", type = Mall.mallType.list().notNull()
      ).selections(mallListFields).build(),
    CompiledField.Builder(
          name = "promotionStories", type = PromotionStory.promotionStoryType.list().notNull()
      ).selections(promotionStoryFields).build(),
    CompiledField.Builder(
          name = "serviceButton", type = ServiceButton.type.notNull()
      ).selections(serviceButtonFields).build()
  )

  /**
   * mallId is read from the operation variables at execution time. For example, with mallId bound
   * to 7, the field is requested as home(mallId: 7).
   */
  val homeQueryFields = listOf(
    CompiledField.Builder(
          name = "home", type = Home.homeType
      ).arguments(listOf(
              CompiledArgument(
                  name = "mallId", value = CompiledVariable("mallId")
              ))
      ).selections(homeFields).build()
  )
}
