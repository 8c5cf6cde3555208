/*
 * Declares the selection for the mall list query: one nullable malls list, called with a sort
 * argument. Its entries carry a required Long mallId and six nullable String name and image
 * fields. mallsSelections is the root and nests mallSelections, which must stay declared first
 * because object properties initialize in order.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Mall

@Suppress("NAME_SHADOWING", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RemoveRedundantQualifierName")
public object GetMallListQuerySelections {
  /**
   * Compared with the mall lists in the home drawer selections, this one adds imageLogo.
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
      ).build(),
      CompiledField.Builder(
        name = "imageLogo",
        type = GraphQLString.scalarType
      ).build()
  )

  /**
   * The sortByAlphabetical argument is bound to the operation variable named input, so a caller
   * controls sorting by supplying input. Both the list and its entries are nullable.
   */
  public val mallsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "malls",
        type = Mall.mallType.list()
      ).arguments(listOf(
        CompiledArgument(
          name = "sortByAlphabetical",
          value = CompiledVariable("input")
        )
      ))
      .selections(mallSelections)
      .build()
  )
}
