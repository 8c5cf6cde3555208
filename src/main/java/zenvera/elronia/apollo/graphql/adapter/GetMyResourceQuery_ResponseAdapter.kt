/*
 * Converts the GetMyResourceQuery JSON response into GetMyResourceQuery.Data and back through four
 * nested adapters. Data reads my, My reads an optional workspace, Workspace reads an optional
 * qrCode string and an optional profile, and Profile reads activationTime. Each fromJson fills
 * locals in a selectName loop and builds its model after the loop, so key order in the input does
 * not matter, and each toJson writes the keys in fieldNames order. Nesting is delegated through
 * obj(), which opens and closes the JSON object around the child adapter's call.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetMyResourceQuery

/**
 * JSON adapters for the GetMyResourceQuery response.
 */
class GetMyResourceQuery_ResponseAdapter {
    object Data : Adapter<GetMyResourceQuery.Data> {
        val fieldNames: List<String> = listOf("my")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyResourceQuery.Data {
            var my: GetMyResourceQuery.My? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // my is read with no nullable() wrapper and forced with !! below, so the
                    // response must contain a my object; a missing key ends in
                    // NullPointerException.
                    0 -> my = My.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            return GetMyResourceQuery.Data(
                my = my!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyResourceQuery.Data) {
            writer.name("my")
            My.obj().toJson(writer, customScalarAdapters, value.my)
        }
    }

    object My : Adapter<GetMyResourceQuery.My> {
        val fieldNames: List<String> = listOf("workspace")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyResourceQuery.My {
            var workspace: GetMyResourceQuery.Workspace? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // An absent or null workspace leaves workspace null, and the deeper adapters
                    // are not called.
                    0 -> workspace = Workspace.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            return GetMyResourceQuery.My(
                workspace = workspace
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyResourceQuery.My) {
            writer.name("workspace")
            Workspace.obj().nullable().toJson(writer, customScalarAdapters, value.workspace)
        }
    }

    object Workspace : Adapter<GetMyResourceQuery.Workspace> {
        /**
         * qrCode sits at index 0 and profile at index 1, matching the when branches in fromJson.
         */
        val fieldNames: List<String> = listOf("qrCode", "profile")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyResourceQuery.Workspace {
            var qrCode: String? = null
            var profile: GetMyResourceQuery.Profile? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // NullableStringAdapter accepts either a string or JSON null.
                    0 -> qrCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            // Neither field is forced with !!, so a workspace object with no keys still yields a
            // Workspace with two nulls.
            return GetMyResourceQuery.Workspace(
                qrCode = qrCode,
                profile = profile
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyResourceQuery.Workspace) {
            writer.name("qrCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.qrCode)
            writer.name("profile")
            Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
        }
    }

    object Profile : Adapter<GetMyResourceQuery.Profile> {
        val fieldNames: List<String> = listOf("activationTime")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyResourceQuery.Profile {
            var activationTime: Any? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // AnyAdapter keeps the JSON value as it is, so the runtime type of
                    // activationTime follows the kind of value in the response, for example a
                    // String for a JSON string.
                    0 -> activationTime = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            // activationTime is required once a profile is present: a profile without it throws
            // NullPointerException, though profile itself may be null one level up.
            return GetMyResourceQuery.Profile(
                activationTime = activationTime!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyResourceQuery.Profile) {
            writer.name("activationTime")
            AnyAdapter.toJson(writer, customScalarAdapters, value.activationTime)
        }
    }
}
