/*
 * Parses the response of a mutation whose payload is a single success flag, and writes it back
 * out. Data reads the nullable top-level object and passes it to SaveFitbitToken, which reads the
 * required Boolean. Both use a selectName loop over their RESPONSE_NAMES list to dispatch each key
 * to its branch index.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.SaveFitbitTokenMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RedundantSuspendModifier", "UNCHECKED_CAST", "JoinDeclarationAndAssignment")
object SaveFitbitTokenMutation_ResponseAdapter {
  object Data : Adapter<SaveFitbitTokenMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveFitbitTokenMutation.Data {
      var saveFitbitToken: SaveFitbitTokenMutation.SaveFitbitToken? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing key both leave saveFitbitToken null, and Data accepts that
          // without an error.
          0 -> saveFitbitToken =
              SaveFitbitToken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SaveFitbitTokenMutation.Data(
        saveFitbitToken = saveFitbitToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveFitbitTokenMutation.Data,
    ) {
      // The key is always written, with JSON null when the nested value is null.
      writer.name("saveFitbitToken")
      SaveFitbitToken.obj().nullable().toJson(writer, customScalarAdapters,
          value.saveFitbitToken)
    }

    public val RESPONSE_NAMES: List<String> = listOf("saveFitbitToken")
  }

  object SaveFitbitToken : Adapter<SaveFitbitTokenMutation.SaveFitbitToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveFitbitTokenMutation.SaveFitbitToken {
      // Stays null unless the "success" key is read, which the !! below relies on to detect
      // absence.
      var success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter expects a JSON boolean here; a null value is not routed through
          // nullable().
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response object without "success" makes !! throw NullPointerException.
      return SaveFitbitTokenMutation.SaveFitbitToken(
        success = success!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveFitbitTokenMutation.SaveFitbitToken,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    /**
     * Index 0 of this list corresponds to branch 0 in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("success")
  }
}
