/*
 * Describes the push-device registration mutation for the Apollo client: the client sends
 * OPERATION_DOCUMENT or OPERATION_ID, writes the variables through serializeVariables, and reads
 * the reply through adapter() into the nested Data, RegisterUserDevicePush and RecordList classes.
 * rootField places the shared selection set under the schema's Mutation root so the response can
 * be matched field by field. Equality and hashing use only input, so two mutations built from
 * equal input count as the same operation.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.RegisterUserDevicePushMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.RegisterUserDevicePushMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.PushDeviceType
import zenvera.elronia.apollo.graphql.type.RegisterUserDevicePushInput
import java.util.ArrayList
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.RegisterUserDevicePushMutationSelections

/**
 * Optional separates leaving the variable out (Absent) from sending an explicit null
 * (Present(null)). Both are legal because the document declares $input without a trailing !.
 */
class RegisterUserDevicePushMutation(
  val input: Optional<RegisterUserDevicePushInput?>,
) : Mutation<RegisterUserDevicePushMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = RegisterUserDevicePushMutationSelections.registerUserDevicePushMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> =
      RegisterUserDevicePushMutation_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ): Unit = RegisterUserDevicePushMutation_VariablesAdapter.writeVariables(writer,
      customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegisterUserDevicePushMutation) return false
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "RegisterUserDevicePushMutation(input=$input)"

  companion object {
    const val OPERATION_ID: String = "40a8295302f4fd9f6aa2a11189c07f152ae7df90cad23e212bdfe892aadd3b35"

    /**
     * ${"$"} puts a literal dollar sign into the raw string, so $input reaches the server instead
     * of being read as Kotlin interpolation. trimIndent removes the blank first and last lines and
     * the indentation.
     */
    val OPERATION_DOCUMENT: String =
        """
        mutation RegisterUserDevicePush(${"$"}input: RegisterUserDevicePushInput) { registerUserDevicePush(input: ${"$"}input) { recordList { uuid pushDeviceType language pushToken memberNumber endpointArn subscriptionArn } } }
        """.trimIndent()

    const val OPERATION_NAME: String = "RegisterUserDevicePush"
  }

  public data class Data(
    public val registerUserDevicePush: RegisterUserDevicePush?,
  ) : Mutation.Data

  public data class RegisterUserDevicePush(
    public val recordList: List<RecordList?>,
  )

  /**
   * Holds one registered device. The three nullable fields may come back null, and the list that
   * holds these rows may itself contain null entries.
   */
  public data class RecordList(
    public val uuid: String,
    public val pushDeviceType: PushDeviceType,
    public val language: String,
    public val pushToken: String,
    public val memberNumber: String?,
    public val endpointArn: String?,
    public val subscriptionArn: String?,
  )
}
