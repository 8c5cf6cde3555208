/*
 * Describes the getGarminHealthData query's response. It is a nullable object with a required
 * timestamp and a required list of items, and each item pairs a non-null activity type with a
 * non-null float value. The query takes no arguments.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.ActivityType
import zenvera.elronia.apollo.graphql.type.GetGarminHealthDataResp
import zenvera.elronia.apollo.graphql.type.GetGarminHealthDataRespItem
import zenvera.elronia.apollo.graphql.type.GraphQLFloat
import zenvera.elronia.apollo.graphql.type.Long

object GetGarminHealthDataQuerySelections {
  val activityFields = listOf(
    CompiledField.Builder(
          name = "activityType", type = ActivityType.type.notNull()
      ).build(),
    CompiledField.Builder(
          name = "activityValue", type = GraphQLFloat.scalarType.notNull()
      ).build()
  )

  /**
   * items uses list().notNull(): the list must be present, but single entries may be null.
   * timestamp sits beside items, not inside each item.
   */
  val healthDataItemFields = listOf(
    CompiledField.Builder(
          name = "items", type = GetGarminHealthDataRespItem.type.list().notNull()
      ).selections(activityFields).build(),
    CompiledField.Builder(
          name = "timestamp", type = Long.longType.notNull()
      ).build()
  )

  /**
   * Declared last because it reads healthDataItemFields, which must already be initialised.
   */
  val getGarminHealthDataFields = listOf(
    CompiledField.Builder(
          name = "getGarminHealthData", type = GetGarminHealthDataResp.type
      ).selections(healthDataItemFields).build()
  )
}
