/*
 * Describes the UnregisterUserDeviceMemberPush mutation to the Apollo runtime. It supplies the
 * mutation's id, document and name, the root field of its selection tree, and the adapter that
 * parses a response into Data. The nested data classes mirror the selection set: Data holds an
 * optional result whose recordList lists the returned records.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.UnregisterUserDeviceMemberPushMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.PushDeviceType
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.UnregisterUserDeviceMemberPushMutationSelections

class UnregisterUserDeviceMemberPushMutation() : Mutation<UnregisterUserDeviceMemberPushMutation.Data> {
  companion object {
    /**
     * Returned by id() as the identifier paired with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String = "6760239a0d2b31d76212a6b9c1eb1cc131d14a97e856b5255f0ef235e56e84a8"

    const val OPERATION_DOCUMENT: String =
        "mutation UnregisterUserDeviceMemberPush(${'$'}input: UnregisterUserDeviceMemberPushInput) { unregisterUserDeviceMemberPush(input: ${'$'}input) { recordList { uuid pushDeviceType language pushToken memberNumber endpointArn subscriptionArn } } }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UnregisterUserDeviceMemberPush"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // No variables are written for this operation
  }

  /**
   * Top of the selection tree: a field named data of the schema's Mutation type, whose children
   * come from the generated selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = UnregisterUserDeviceMemberPushMutationSelections.rootFields)
  .build()

  /**
   * obj() wraps the response adapter so that Data is read and written as a JSON object.
   */
  override fun adapter(): ObjectAdapter<Data> = UnregisterUserDeviceMemberPushMutation_ResponseAdapter.Data.obj()

  /**
   * Instances hold no state, so any two compare equal, which matches the constant hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnregisterUserDeviceMemberPushMutation) return false
    return true
  }

  // There are no fields to hash, so all instances share one hash code
  override fun hashCode(): Int {
    return 0
  }

  override fun toString(): String = "UnregisterUserDeviceMemberPushMutation(input=null)"

  data class Data(
    val unregisterUserDeviceMemberPush: UnregisterUserDeviceMemberPush?
  ) : Mutation.Data

  /**
   * The list itself is never null, but each element in it may be.
   */
  data class UnregisterUserDeviceMemberPush(
    val recordList: List<RecordList?>
  )

  data class RecordList(
    val uuid: String,
    val pushDeviceType: PushDeviceType,
    val language: String,
    val pushToken: String,
    val memberNumber: String?,
    val endpointArn: String?,
    val subscriptionArn: String?
  )
}
