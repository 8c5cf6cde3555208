/*
 * Builds a mutation that unlinks health apps for an optional list of ActivityDataChannel values
 * and reads back a success flag. The Apollo runtime writes channels through a new variables
 * adapter instance, sends the document or id, and decodes the reply into Data through adapter(),
 * using the selection tree from rootField(). Equality and hashing depend only on channels.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.UnlinkHealthAppsMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.UnlinkHealthAppsMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.ActivityDataChannel
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.UnlinkHealthAppsMutationSelections

/**
 * channels has three states: Optional.Absent, Optional.Present(null) and Optional.Present(list).
 * The document types it as [ActivityDataChannel!], so list entries cannot be null, though the list
 * itself may be.
 */
class UnlinkHealthAppsMutation(
  val channels: Optional<List<ActivityDataChannel>?>
) : Mutation<UnlinkHealthAppsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UnlinkHealthAppsMutation_VariablesAdapter().toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = UnlinkHealthAppsMutationSelections.unlinkHealthAppsMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> =
      UnlinkHealthAppsMutation_ResponseAdapter.Data.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnlinkHealthAppsMutation) return false
    // Two instances holding Present lists are equal only when the lists contain the same channels
    // in the same order, because List equality is element-wise and ordered.
    return channels == other.channels
  }

  override fun hashCode(): Int = channels.hashCode()

  override fun toString(): String = "UnlinkHealthAppsMutation(channels=$channels)"

  data class Data(
    val unlinkHealthApps: UnlinkHealthApps?
  ) : Mutation.Data

  class UnlinkHealthApps(
    val isSuccess: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnlinkHealthApps) return false
      return isSuccess == other.isSuccess
    }

    override fun hashCode(): Int = if (isSuccess) 1 else 0

    override fun toString(): String = "UnlinkHealthApps(isSuccess=$isSuccess)"
  }

  companion object {
    const val OPERATION_ID = "986658d85cac184f6c5d45c0db319117f72c6deb2148788a512a9eaf086d5b8e"

    const val OPERATION_DOCUMENT = "mutation unlinkHealthApps(\$channels: [ActivityDataChannel!]) { unlinkHealthApps(channels: \$channels) { isSuccess } }"

    /**
     * The name starts in lower case to match the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME = "unlinkHealthApps"
  }
}
