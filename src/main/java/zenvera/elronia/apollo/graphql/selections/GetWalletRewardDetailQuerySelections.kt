/*
 * Describes, as Apollo compiled selections, the field tree a wallet reward detail query requests.
 * The root field walletRewardDetail receives the operation variable input as its input argument
 * and selects the reward fields. The reward's merchants list selects the merchant fields, and each
 * merchant's mall selects the mall fields. Each list is built once, when the object is first used,
 * and its parent holds it by reference.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLInt
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.Mall
import zenvera.elronia.apollo.graphql.type.Merchant
import zenvera.elronia.apollo.graphql.type.WalletRewardDetail

/**
 * Object properties are initialized top to bottom, so each nested list must be declared above the
 * list that embeds it; a parent placed above its child would capture null.
 */
object GetWalletRewardDetailQuerySelections {
  /**
   * The Long used here is the schema type from the type package, not kotlin.Long, because an
   * explicit import takes precedence; mallId is non-null, but name may be null.
   */
  val mallFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "mallId",
          type = Long.longType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.scalarType
      ).build()
  )

  val merchantFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "mall",
          type = Mall.mallType.notNull()
      ).selections(mallFields)
          .build()
  )

  /**
   * Merchant.merchantType.list().notNull() reads inside out as [Merchant]!: the list is always
   * present, but its entries may be null; expiryTime is the only nullable field in this list.
   */
  val walletRewardDetailFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "startTime",
          type = Long.longType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "expiryTime",
          type = Long.longType
      ).build(),
      CompiledField.Builder(
          name = "merchants",
          type = Merchant.merchantType.list().notNull()
      ).selections(merchantFields)
          .build(),
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "termsAndConditions",
          type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
          name = "remainingUsageCount",
          type = GraphQLInt.scalarType.notNull()
      ).build()
  )

  /**
   * No notNull() on the root type, so the whole walletRewardDetail result may be null.
   */
  val walletRewardDetailQuery: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "walletRewardDetail",
          type = WalletRewardDetail.type
      )
          .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
          .selections(walletRewardDetailFields)
          .build()
  )
}
