/*
 * Converts the JSON response of UnregisterUserDeviceMemberPushMutation to and from its Kotlin
 * model through three nested adapters. Data reads the top-level field through
 * UnregisterUserDeviceMemberPush, which reads recordList as an array whose entries each go through
 * RecordList. Each fromJson collects fields into local nullable variables while selectName returns
 * an index into its RESPONSE_NAMES. It builds the model only after the loop ends, so fields may
 * arrive in any order. toJson writes the same keys in a fixed order, and the obj() wrapper at the
 * parent level supplies the object braces.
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
import zenvera.elronia.apollo.graphql.UnregisterUserDeviceMemberPushMutation
import zenvera.elronia.apollo.graphql.type.PushDeviceType
import zenvera.elronia.apollo.graphql.type.adapter.PushDeviceType_ResponseAdapter

object UnregisterUserDeviceMemberPushMutation_ResponseAdapter {
    // RecordList
    object RecordList : Adapter<UnregisterUserDeviceMemberPushMutation.RecordList> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
                UnregisterUserDeviceMemberPushMutation.RecordList {
            // Every field starts as null so that the constructor call below can reveal which
            // required fields never appeared.
            var uuid: String?= null
            var pushDeviceType: PushDeviceType?= null
            var language: String?= null
            var pushToken: String?= null
            var memberNumber: String?= null
            var endpointArn: String?= null
            var subscriptionArn: String?= null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The push device type is decoded by PushDeviceType_ResponseAdapter into a
                    // PushDeviceType instead of being kept as a String.
                    1 -> pushDeviceType = PushDeviceType_ResponseAdapter.readPushDeviceType(reader, customScalarAdapters)
                    2 -> language = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> pushToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The last three fields are read with NullableStringAdapter, so a JSON null is
                    // accepted and stored as null. The four fields above are read with the
                    // non-null StringAdapter.
                    4 -> memberNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> endpointArn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> subscriptionArn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }

            }
            // uuid, pushDeviceType, language and pushToken are required: if any of them was absent
            // from the object, its !! throws a NullPointerException. The other three are passed
            // through and stay null when missing.
            return UnregisterUserDeviceMemberPushMutation.RecordList(
                uuid = uuid!!,
                pushDeviceType = pushDeviceType!!,
                language = language!!,
                pushToken = pushToken!!,
                memberNumber = memberNumber,
                endpointArn = endpointArn,
                subscriptionArn = subscriptionArn,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UnregisterUserDeviceMemberPushMutation.RecordList) {
            
            // All seven keys are written every time. A null memberNumber, endpointArn or
            // subscriptionArn is emitted as JSON null instead of being omitted.
            writer.name("uuid")
            StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
            writer.name("pushDeviceType")
            PushDeviceType_ResponseAdapter.writePushDeviceType(writer, customScalarAdapters, value.pushDeviceType)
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
         * Each name's index here must match the number in fromJson's when. For example, "language"
         * at position 2 is assigned by branch 2. Reordering one without the other assigns fields
         * to the wrong variables.
         */
        val RESPONSE_NAMES = listOf("uuid", "pushDeviceType", "language", "pushToken", "memberNumber",
                "endpointArn", "subscriptionArn")

    }

    // UnregisterUserDeviceMemberPush
    object UnregisterUserDeviceMemberPush :
            Adapter<UnregisterUserDeviceMemberPushMutation.UnregisterUserDeviceMemberPush> {
        override
                fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
                UnregisterUserDeviceMemberPushMutation.UnregisterUserDeviceMemberPush {
            var recordList: List<UnregisterUserDeviceMemberPushMutation.RecordList?>?= null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Here obj().nullable() applies to each entry and list() to the array, and the
                    // array itself is not wrapped in nullable(). So [{...}, null] becomes a
                    // two-element list whose second entry is null, while a missing recordList
                    // fails the !! below.
                    0 -> recordList = RecordList.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }

            }
            return UnregisterUserDeviceMemberPushMutation.UnregisterUserDeviceMemberPush(
                recordList = recordList!!,
            )
        }

        override
                fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UnregisterUserDeviceMemberPushMutation.UnregisterUserDeviceMemberPush) {
            
            writer.name("recordList")
            // recordList is written back as an array in list order, with null entries emitted as
            // JSON null.
            RecordList.obj().nullable().list().toJson(writer, customScalarAdapters, value.recordList)
        }

        val RESPONSE_NAMES = listOf("recordList")
    }

    // Data
    object Data : Adapter<UnregisterUserDeviceMemberPushMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
                UnregisterUserDeviceMemberPushMutation.Data {
            var unregisterUserDeviceMemberPush: UnregisterUserDeviceMemberPushMutation.UnregisterUserDeviceMemberPush?=
                    null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Unlike recordList, the whole payload is nullable here. A JSON null therefore
                    // yields a Data whose unregisterUserDeviceMemberPush is null, with no
                    // exception.
                    0 -> unregisterUserDeviceMemberPush =
                            UnregisterUserDeviceMemberPush.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }

            }
            return UnregisterUserDeviceMemberPushMutation.Data(
                unregisterUserDeviceMemberPush = unregisterUserDeviceMemberPush,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UnregisterUserDeviceMemberPushMutation.Data) {
            
            writer.name("unregisterUserDeviceMemberPush")
            UnregisterUserDeviceMemberPush.obj().nullable().toJson(writer, customScalarAdapters,
                    value.unregisterUserDeviceMemberPush)
        }

        val RESPONSE_NAMES = listOf("unregisterUserDeviceMemberPush")
    }

}
