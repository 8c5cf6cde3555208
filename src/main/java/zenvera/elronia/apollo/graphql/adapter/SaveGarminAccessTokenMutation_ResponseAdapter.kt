/*
 * Reads the response of a mutation that returns one success flag into Kotlin objects, and writes
 * it back. Data handles the nullable top-level object and delegates its contents to
 * SaveGarminAccessToken, which requires a Boolean. Each fromJson loops on selectName against its
 * RESPONSE_NAMES until the object has no more known keys, then builds the result.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.SaveGarminAccessTokenMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RedundantSuspendModifier", "UNCHECKED_CAST", "JoinDeclarationAndAssignment")
object SaveGarminAccessTokenMutation_ResponseAdapter {
  object Data : Adapter<SaveGarminAccessTokenMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveGarminAccessTokenMutation.Data {
      var saveGarminAccessToken: SaveGarminAccessTokenMutation.SaveGarminAccessToken? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets the top-level object be JSON null. A missing key gives the same null
          // result.
          0 -> saveGarminAccessToken =
              SaveGarminAccessToken.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No assertion is made here, so Data may carry a null payload.
      return SaveGarminAccessTokenMutation.Data(
        saveGarminAccessToken = saveGarminAccessToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveGarminAccessTokenMutation.Data,
    ) {
      // The key is emitted even for a null value, which produces "saveGarminAccessToken": null.
      writer.name("saveGarminAccessToken")
      SaveGarminAccessToken.obj().nullable().toJson(writer, customScalarAdapters,
          value.saveGarminAccessToken)
    }

    public val RESPONSE_NAMES: List<String> = listOf("saveGarminAccessToken")
  }

  object SaveGarminAccessToken : Adapter<SaveGarminAccessTokenMutation.SaveGarminAccessToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveGarminAccessTokenMutation.SaveGarminAccessToken {
      // Remains null if the key is absent, which the !! below turns into an exception.
      var success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // success!! throws NullPointerException when the object lacked "success".
      return SaveGarminAccessTokenMutation.SaveGarminAccessToken(
        success = success!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveGarminAccessTokenMutation.SaveGarminAccessToken,
    ) {
      writer.name("success")
      // The Boolean is written directly, with no null handling, matching the non-null field.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    /**
     * The list position must match the branch number in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("success")
  }
}
