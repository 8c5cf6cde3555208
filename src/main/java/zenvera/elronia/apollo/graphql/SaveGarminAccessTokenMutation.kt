/*
 * Defines the mutation that saves a Garmin access token. A caller builds it with a non-null
 * SaveGarminAccessTokenInput, and the client writes that value through serializeVariables and
 * sends the document or its id. The adapter from adapter() then reads the reply into Data, which
 * holds a SaveGarminAccessToken with one Boolean. rootField places the selections under the
 * Mutation root type.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.SaveGarminAccessTokenMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.SaveGarminAccessTokenMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.SaveGarminAccessTokenInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.SaveGarminAccessTokenMutationSelections

/**
 * Required, matching $input: SaveGarminAccessTokenInput! in the document, so the Kotlin type
 * enforces the same non-null rule as the server.
 */
class SaveGarminAccessTokenMutation(
  val input: SaveGarminAccessTokenInput,
) : Mutation<SaveGarminAccessTokenMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = SaveGarminAccessTokenMutationSelections.saveGarminAccessTokenMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> =
      SaveGarminAccessTokenMutation_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ): Unit = SaveGarminAccessTokenMutation_VariablesAdapter.writeVariables(writer,
      customScalarAdapters, this)

  /**
   * Checks the reference first, then the type, then input; input is the only property, so nothing
   * else needs comparing.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SaveGarminAccessTokenMutation) return false
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "SaveGarminAccessTokenMutation(input=$input)"

  companion object {
    const val OPERATION_ID: String = "809d51cfc9813ee5324428c5cd15c0bee6e92f32aa7e577d79c78c64ff06e101"

    /**
     * The selection asks only for success, so the parsed SaveGarminAccessToken carries nothing
     * else. Adding a field here also means changing the selections object and the data classes
     * below to match.
     */
    val OPERATION_DOCUMENT: String =
        """
        mutation SaveGarminAccessToken(${"$"}input: SaveGarminAccessTokenInput!) { saveGarminAccessToken(input: ${"$"}input) { success } }
        """.trimIndent()

    const val OPERATION_NAME: String = "SaveGarminAccessToken"
  }

  data class Data(
    val saveGarminAccessToken: SaveGarminAccessToken?,
  ) : Mutation.Data

  /**
   * Save Garmin Access Token
   *
   * 	Mutation to store the access token of Garmin Device
   */
  data class SaveGarminAccessToken(
    val success: Boolean,
  )
}
