/*
 * Wraps the Suunto token-saving mutation as an Apollo Mutation. The required SaveSuuntoTokenInput
 * goes out through the variables adapter, and the document or OPERATION_ID identifies the
 * operation. The reply parses into Data with an optional SaveSuuntoToken whose success flag
 * reports the outcome. The companion constants supply id(), document() and name().
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.SaveSuuntoTokenMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.SaveSuuntoTokenMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.SaveSuuntoTokenInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.SaveSuuntoTokenMutationSelections

/**
 * Kept non-null because the document marks the variable SaveSuuntoTokenInput!.
 */
class SaveSuuntoTokenMutation(
  val input: SaveSuuntoTokenInput,
) : Mutation<SaveSuuntoTokenMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = SaveSuuntoTokenMutationSelections.saveSuuntoTokenMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> = SaveSuuntoTokenMutation_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ): Unit = SaveSuuntoTokenMutation_VariablesAdapter.writeVariables(writer,
      customScalarAdapters, this)

  /**
   * Two instances are equal exactly when their inputs are equal, so they behave consistently as
   * map keys or set members. hashCode follows the same rule.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SaveSuuntoTokenMutation) return false
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "SaveSuuntoTokenMutation(input=$input)"

  companion object {
    const val OPERATION_ID: String = "6c9a919c24c6e2dab5801a2b00206748cc47d0ee0374d7173328369ce8fc2e2d"

    val OPERATION_DOCUMENT: String =
        """
        mutation SaveSuuntoToken(${"$"}input: SaveSuuntoTokenInput!) { saveSuuntoToken(input: ${"$"}input) { success } }
        """.trimIndent()

    const val OPERATION_NAME: String = "SaveSuuntoToken"
  }

  /**
   * Data wraps the single root field. When saveSuuntoToken is null there is no success value to
   * read.
   */
  data class Data(
    val saveSuuntoToken: SaveSuuntoToken?,
  ) : Mutation.Data

  /**
   * Save Suunto Token
   *
   * 	Mutation to store the access token of Suunto Device
   */
  data class SaveSuuntoToken(
    val success: Boolean,
  )
}
