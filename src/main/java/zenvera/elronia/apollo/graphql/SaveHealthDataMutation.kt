/*
 * Describes the mutation that uploads activity summaries. Its input is an optional list of
 * ActivitiesSummaryInput sent as the $input variable. The response adapter reads the reply from
 * the saveActivitiesSummaryV2 field, a success flag plus a last-update value, into Data and
 * SaveActivitiesSummaryV2. Equality and hashing depend on input alone.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.SaveHealthDataMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.SaveHealthDataMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.ActivitiesSummaryInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.SaveHealthDataMutationSelections

/**
 * Absent leaves the variable out and Present(null) sends null; [ActivitiesSummaryInput!] allows
 * both. A present list may be empty, but its elements must be non-null, matching the ! inside the
 * brackets.
 */
class SaveHealthDataMutation(
  val input: Optional<List<ActivitiesSummaryInput>?>,
) : Mutation<SaveHealthDataMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = SaveHealthDataMutationSelections.saveHealthDataMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> =
      SaveHealthDataMutation_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ): Unit = SaveHealthDataMutation_VariablesAdapter.writeVariables(writer,
      customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SaveHealthDataMutation) return false
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "SaveHealthDataMutation(input=$input)"

  companion object {
    const val OPERATION_ID: String = "5d5dd06a1e241d75bdafac7f5a3607ab4725db5230f6332b6f38e8459c3e1970"

    /**
     * The operation is named SaveHealthData but calls the field saveActivitiesSummaryV2, so name()
     * and the Data property name differ.
     */
    val OPERATION_DOCUMENT: String =
        """
        mutation SaveHealthData(${"$"}input: [ActivitiesSummaryInput!]) { saveActivitiesSummaryV2(input: ${"$"}input) { success lastUpdateTime } }
        """.trimIndent()

    const val OPERATION_NAME: String = "SaveHealthData"
  }

  public data class Data(
    public val saveActivitiesSummaryV2: SaveActivitiesSummaryV2?,
  ) : Mutation.Data

  /**
   * lastUpdateTime is typed kotlin.Any, so its runtime class comes from the response adapter;
   * check the class before casting.
   */
  public data class SaveActivitiesSummaryV2(
    public val success: Boolean,
    public val lastUpdateTime: kotlin.Any,
  )
}
