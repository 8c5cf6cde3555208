/*
 * Describes the mutation that stores a Fitbit token: serializeVariables writes the required input,
 * the server replies with a single success flag, and the response adapter turns that flag into
 * Data and SaveFitbitToken. id(), document() and name() return the companion constants, so each
 * class has one fixed operation text, identifier and name. equals and hashCode look only at input.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.SaveFitbitTokenMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.SaveFitbitTokenMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.SaveFitbitTokenInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.SaveFitbitTokenMutationSelections

/**
 * Not wrapped in Optional because the document declares SaveFitbitTokenInput!, so the variable is
 * always sent.
 */
class SaveFitbitTokenMutation(
  val input: SaveFitbitTokenInput,
) : Mutation<SaveFitbitTokenMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = SaveFitbitTokenMutationSelections.saveFitbitTokenMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> = SaveFitbitTokenMutation_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ): Unit = SaveFitbitTokenMutation_VariablesAdapter.writeVariables(writer,
      customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SaveFitbitTokenMutation) return false
    if (input != other.input) return false

    return true
  }

  /**
   * Delegates to input, which keeps it consistent with equals, since equals compares nothing else.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "SaveFitbitTokenMutation(input=$input)"

  companion object {
    const val OPERATION_ID: String = "e7b0b48f56621c891eebfe4b50a44061c68a97da58a5abeb3320631b592b799a"

    val OPERATION_DOCUMENT: String =
        """
        mutation SaveFitbitToken(${"$"}input: SaveFitbitTokenInput!) { saveFitbitToken(input: ${"$"}input) { success } }
        """.trimIndent()

    const val OPERATION_NAME: String = "SaveFitbitToken"
  }

  /**
   * saveFitbitToken is nullable, so Data can exist without it; check for null before reading
   * success.
   */
  data class Data(
    val saveFitbitToken: SaveFitbitToken?,
  ) : Mutation.Data

  /**
   * Save Fitbit Token
   *
   * 	Mutation to store the access token of Fitbit Device
   */
  data class SaveFitbitToken(
    val success: Boolean,
  )
}
