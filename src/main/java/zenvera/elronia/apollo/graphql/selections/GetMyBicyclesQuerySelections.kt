/*
 * Declares the selection for the my bicycles query, nested as my, then bicycles, then parking,
 * then the parking fields. Each child list precedes its parent because object properties
 * initialize in order.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.Bicycle
import zenvera.elronia.apollo.graphql.type.BicycleParking
import zenvera.elronia.apollo.graphql.type.BigDecimal
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.MyResource

@Suppress("NAME_SHADOWING", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RemoveRedundantQualifierName")
public object GetMyBicyclesQuerySelections {
  /**
   * Parking fields: startTime is a nullable Long, fee a nullable BigDecimal-typed value, and
   * transactionId a required String. warnings is [String!], a nullable list of non-null strings.
   */
  public val bicycleFieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "startTime",
        type = zenvera.elronia.apollo.graphql.type.`Long`.longType
      ).build(),
      CompiledField.Builder(
        name = "fee",
        type = BigDecimal.type
      ).build(),
      CompiledField.Builder(
        name = "transactionId",
        type = GraphQLString.scalarType.notNull()
      ).build(),
      CompiledField.Builder(
        name = "warnings",
        type = GraphQLString.scalarType.notNull().list()
      ).build()
  )

  public val parkingSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "parking",
        type = BicycleParking.type
      ).selections(bicycleFieldSelections)
      .build()
  )

  /**
   * bicycles is [Bicycle!]!, so neither the list nor its entries may be null. Under GraphQL's null
   * rules, a null entry would null the list, then the required my, and so on up to the nearest
   * nullable parent.
   */
  public val bicyclesSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "bicycles",
        type = Bicycle.type.notNull().list().notNull()
      ).selections(parkingSelections)
      .build()
  )

  public val mySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "my",
        type = MyResource.myResourceType.notNull()
      ).selections(bicyclesSelections)
      .build()
  )
}
