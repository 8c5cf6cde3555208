/*
 * Converts the JSON response of a mutation that returns push device records into nested Kotlin
 * objects, and writes those objects back to JSON. Data reads the top-level field and hands its
 * object to RegisterUserDevicePush, which reads an array and hands each element to RecordList.
 * Each nested adapter is wrapped with obj(), so the reader enters and leaves that JSON object
 * around the nested fromJson. Every fromJson fills local vars in a selectName loop keyed by its
 * RESPONSE_NAMES list, then builds the result and asserts the required fields with !!. Each toJson
 * writes the same keys in the order of that list.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.RegisterUserDevicePushMutation
import zenvera.elronia.apollo.graphql.type.PushDeviceType
import zenvera.elronia.apollo.graphql.type.adapter.PushDeviceType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RedundantSuspendModifier", "UNCHECKED_CAST", "JoinDeclarationAndAssignment")
object RegisterUserDevicePushMutation_ResponseAdapter {
  object Data : Adapter<RegisterUserDevicePushMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterUserDevicePushMutation.Data {
      var registerUserDevicePush:
          RegisterUserDevicePushMutation.RegisterUserDevicePush? = null

      // selectName returns the position in RESPONSE_NAMES of the next key it finds, so keys may
      // arrive in any order. Any other result, such as -1 when the object has no more fields,
      // breaks the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null. A missing key also leaves the var
          // null, so Data can hold null in either case without an error.
          0 -> registerUserDevicePush =
              RegisterUserDevicePush.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RegisterUserDevicePushMutation.Data(
        registerUserDevicePush = registerUserDevicePush
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterUserDevicePushMutation.Data,
    ) {
      // The key is written even when the value is null, which produces "registerUserDevicePush":
      // null rather than leaving the key out.
      writer.name("registerUserDevicePush")
      RegisterUserDevicePush.obj().nullable().toJson(writer, customScalarAdapters,
          value.registerUserDevicePush)
    }

    /**
     * Positions here must match the when branches in fromJson: the key at index 0 is the one
     * handled by branch 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("registerUserDevicePush")
  }

  object RegisterUserDevicePush :
      Adapter<RegisterUserDevicePushMutation.RegisterUserDevicePush> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterUserDevicePushMutation.RegisterUserDevicePush {
      var recordList: List<RegisterUserDevicePushMutation.RecordList?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and nullable() applies to each element, so the array itself
          // is required but its items may be null. For example, [{…}, null] gives a two-item list
          // whose second entry is null.
          0 -> recordList = RecordList.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the recordList key never appeared, the var is still null and !! throws
      // NullPointerException.
      return RegisterUserDevicePushMutation.RegisterUserDevicePush(
        recordList = recordList!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterUserDevicePushMutation.RegisterUserDevicePush,
    ) {
      writer.name("recordList")
      // The array is written in list order, and null elements are written as JSON null.
      RecordList.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.recordList)
    }

    public val RESPONSE_NAMES: List<String> = listOf("recordList")
  }

  /**
   * Maps one element of the recordList array. Four string or enum fields are required and three
   * strings are optional.
   */
  object RecordList : Adapter<RegisterUserDevicePushMutation.RecordList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterUserDevicePushMutation.RecordList {
      var uuid: String? = null
      var pushDeviceType: PushDeviceType? = null
      var language: String? = null
      var pushToken: String? = null
      var memberNumber: String? = null
      var endpointArn: String? = null
      var subscriptionArn: String? = null

      while (true) {
        // Branch numbers follow RESPONSE_NAMES positions. For example, the key "pushToken" selects
        // index 3 and is read with StringAdapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> pushDeviceType = PushDeviceType_ResponseAdapter.readPushDeviceType(reader,
              customScalarAdapters)
          2 -> language = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> pushToken = StringAdapter.fromJson(reader, customScalarAdapters)
          // The last three fields use NullableStringAdapter and are left unchecked below, so they
          // may be absent or null. The first four use StringAdapter and are asserted with !!.
          4 -> memberNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> endpointArn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> subscriptionArn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing uuid, pushDeviceType, language or pushToken leaves its var null, and !! then
      // throws NullPointerException before the object is built.
      return RegisterUserDevicePushMutation.RecordList(
        uuid = uuid!!,
        pushDeviceType = pushDeviceType!!,
        language = language!!,
        pushToken = pushToken!!,
        memberNumber = memberNumber,
        endpointArn = endpointArn,
        subscriptionArn = subscriptionArn
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterUserDevicePushMutation.RecordList,
    ) {
      // All seven keys are written in RESPONSE_NAMES order. A null optional string becomes JSON
      // null instead of being omitted.
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("pushDeviceType")
      PushDeviceType_ResponseAdapter.writePushDeviceType(writer, customScalarAdapters,
          value.pushDeviceType)
      writer.name("language")
      StringAdapter.toJson(writer, customScalarAdapters, value.language)
      writer.name("pushToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.pushToken)
      writer.name("memberNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberNumber)
      writer.name("endpointArn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endpointArn)
      writer.name("subscriptionArn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subscriptionArn)
    }

    /**
     * Reordering this list without also reordering the when branches would put values into the
     * wrong fields, for instance language into pushToken.
     */
    public val RESPONSE_NAMES: List<String> = listOf("uuid", "pushDeviceType", "language",
        "pushToken", "memberNumber", "endpointArn", "subscriptionArn")
  }
}
