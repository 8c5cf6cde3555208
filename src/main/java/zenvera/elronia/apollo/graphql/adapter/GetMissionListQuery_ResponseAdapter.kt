/*
 * Converts the JSON response of GetMissionListQuery into GetMissionListQuery.Data and back, with
 * one adapter object for each nesting level. Data reads the top-level missionList object through
 * MissionList, which reads the edges array one element at a time through Edge, so parsing and
 * writing both descend Data, then MissionList, then Edge. Each fromJson collects fields in local
 * variables inside a selectName loop and builds the model only after the loop ends, so keys may
 * arrive in any order. The adapters hold no state besides their fixed fieldNames lists, whose
 * positions are the indices the when branches match on.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetMissionListQuery

/**
 * JSON adapters for the GetMissionListQuery response.
 */
class GetMissionListQuery_ResponseAdapter {
    object Data : Adapter<GetMissionListQuery.Data> {
        /**
         * The position of each name here is the number selectName returns for it, so reordering
         * this list means renumbering the when branches.
         */
        val fieldNames: List<String> = listOf("missionList")

        /**
         * missionList stays null if the key never appears or its value is JSON null, and the
         * result then carries a null missionList; obj() wraps the nested call in beginObject and
         * endObject.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMissionListQuery.Data {
            var missionList: GetMissionListQuery.MissionList? = null
            // Each pass asks selectName for the index of the next key in fieldNames; any result
            // other than a matched index ends the loop, and the object is built from what was
            // read.
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    0 -> missionList = MissionList.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            return GetMissionListQuery.Data(
                missionList = missionList
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMissionListQuery.Data) {
            writer.name("missionList")
            // nullable() writes JSON null when missionList is null, so the missionList key is
            // written in both cases.
            MissionList.obj().nullable().toJson(writer, customScalarAdapters, value.missionList)
        }
    }

    object MissionList : Adapter<GetMissionListQuery.MissionList> {
        val fieldNames: List<String> = listOf("edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMissionListQuery.MissionList {
            var edges: List<GetMissionListQuery.Edge?>? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // The list accepts null entries because nullable() sits inside list(): [{...},
                    // null] gives a two-element list whose second element is null.
                    0 -> edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            // edges is required: if the key never appeared, !! throws NullPointerException instead
            // of returning a MissionList.
            return GetMissionListQuery.MissionList(
                edges = edges!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMissionListQuery.MissionList) {
            writer.name("edges")
            Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    object Edge : Adapter<GetMissionListQuery.Edge> {
        /**
         * Indices 0 to 5 follow this order; for example, a "title" key yields 2 and is read with
         * StringAdapter.
         */
        val fieldNames: List<String> = listOf("id", "missionId", "title", "missionStatus", "pointsEarn", "redirectPath")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMissionListQuery.Edge {
            var id: Any? = null
            var missionId: String? = null
            var title: String? = null
            var missionStatus: Boolean? = null
            var pointsEarn: Int? = null
            var redirectPath: String? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // AnyAdapter takes whatever JSON value is present (object, array, string,
                    // number or boolean) without converting it to a declared type.
                    0 -> id = AnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> missionId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> missionStatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> pointsEarn = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> redirectPath = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            // All six fields are required, so one absent key makes the matching !! throw
            // NullPointerException and no partial Edge is created.
            return GetMissionListQuery.Edge(
                id = id!!,
                missionId = missionId!!,
                title = title!!,
                missionStatus = missionStatus!!,
                pointsEarn = pointsEarn!!,
                redirectPath = redirectPath!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMissionListQuery.Edge) {
            // Fields are written in fieldNames order, whatever order they arrived in when read.
            writer.name("id")
            AnyAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("missionId")
            StringAdapter.toJson(writer, customScalarAdapters, value.missionId)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("missionStatus")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.missionStatus)
            writer.name("pointsEarn")
            IntAdapter.toJson(writer, customScalarAdapters, value.pointsEarn)
            writer.name("redirectPath")
            StringAdapter.toJson(writer, customScalarAdapters, value.redirectPath)
        }
    }
}
