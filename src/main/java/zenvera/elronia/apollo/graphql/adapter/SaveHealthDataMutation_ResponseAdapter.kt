/*
 * Converts the response of a mutation that reports a success flag and a last-update time between
 * JSON and Kotlin objects. Data reads the nullable top-level object and hands it to
 * SaveActivitiesSummaryV2, which reads both required fields. Each level dispatches keys through
 * selectName against its RESPONSE_NAMES list and asserts its required values with !! after the
 * loop.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.SaveHealthDataMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RedundantSuspendModifier", "UNCHECKED_CAST", "JoinDeclarationAndAssignment")
object SaveHealthDataMutation_ResponseAdapter {
  object Data : Adapter<SaveHealthDataMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveHealthDataMutation.Data {
      // Left null for either a JSON null or a missing key. Data accepts both.
      var saveActivitiesSummaryV2: SaveHealthDataMutation.SaveActivitiesSummaryV2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> saveActivitiesSummaryV2 =
              SaveActivitiesSummaryV2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SaveHealthDataMutation.Data(
        saveActivitiesSummaryV2 = saveActivitiesSummaryV2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveHealthDataMutation.Data,
    ) {
      // Written even when null, which produces "saveActivitiesSummaryV2": null.
      writer.name("saveActivitiesSummaryV2")
      SaveActivitiesSummaryV2.obj().nullable().toJson(writer, customScalarAdapters,
          value.saveActivitiesSummaryV2)
    }

    public val RESPONSE_NAMES: List<String> = listOf("saveActivitiesSummaryV2")
  }

  object SaveActivitiesSummaryV2 : Adapter<SaveHealthDataMutation.SaveActivitiesSummaryV2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveHealthDataMutation.SaveActivitiesSummaryV2 {
      var success: Boolean? = null
      // lastUpdateTime is untyped: AnyAdapter reads whatever JSON value is present, such as a
      // string, number, object or array, into its plain Kotlin form without any custom scalar
      // conversion.
      var lastUpdateTime: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Branch 1 matches "lastUpdateTime" at index 1 of RESPONSE_NAMES. The value is not
          // passed through nullable().
          1 -> lastUpdateTime = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key is missing, its var stays null and !! throws
      // NullPointerException.
      return SaveHealthDataMutation.SaveActivitiesSummaryV2(
        success = success!!,
        lastUpdateTime = lastUpdateTime!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveHealthDataMutation.SaveActivitiesSummaryV2,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("lastUpdateTime")
      // AnyAdapter writes the value back in the JSON shape of its Kotlin type. For example, a
      // value read as a string is written as a string.
      AnyAdapter.toJson(writer, customScalarAdapters, value.lastUpdateTime)
    }

    /**
     * Reordering this list without reordering the when branches would swap which field receives
     * which value.
     */
    public val RESPONSE_NAMES: List<String> = listOf("success", "lastUpdateTime")
  }
}
