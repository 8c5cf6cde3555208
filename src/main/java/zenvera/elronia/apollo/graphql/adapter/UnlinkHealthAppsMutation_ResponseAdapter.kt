/*
 * Converts the JSON response of UnlinkHealthAppsMutation to and from its Kotlin model. Data reads
 * the top-level unlinkHealthApps field and hands the nested object to the UnlinkHealthApps
 * adapter, which reads the single isSuccess flag; toJson walks the same path. Each fromJson
 * matches names against its RESPONSE_NAMES with selectName, assigning by index, and stops at any
 * result other than 0.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.UnlinkHealthAppsMutation

object UnlinkHealthAppsMutation_ResponseAdapter {
    // UnlinkHealthApps
    object UnlinkHealthApps : Adapter<UnlinkHealthAppsMutation.UnlinkHealthApps> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
                UnlinkHealthAppsMutation.UnlinkHealthApps {
            var isSuccess: Boolean?= null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isSuccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }

            }
            // isSuccess is required. A response object without it fails here with a
            // NullPointerException from !! instead of getting a default.
            return UnlinkHealthAppsMutation.UnlinkHealthApps(
                isSuccess = isSuccess!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UnlinkHealthAppsMutation.UnlinkHealthApps) {
            
            writer.name("isSuccess")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccess)
        }

        /**
         * A name's position in this list is the number that fromJson's when branch matches. Any
         * added name needs a branch with the same index.
         */
        val RESPONSE_NAMES = listOf("isSuccess")

    }

    // Data
    object Data : Adapter<UnlinkHealthAppsMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
                UnlinkHealthAppsMutation.Data {
            var unlinkHealthApps: UnlinkHealthAppsMutation.UnlinkHealthApps?= null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Because of nullable(), a JSON null here becomes a null unlinkHealthApps
                    // instead of failing. Because of obj(), the object braces are read and written
                    // around the UnlinkHealthApps adapter, whose toJson writes only the field
                    // inside.
                    0 -> unlinkHealthApps = UnlinkHealthApps.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }

            }
            return UnlinkHealthAppsMutation.Data(
                unlinkHealthApps = unlinkHealthApps,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UnlinkHealthAppsMutation.Data) {
            
            writer.name("unlinkHealthApps")
            UnlinkHealthApps.obj().nullable().toJson(writer, customScalarAdapters, value.unlinkHealthApps)
        }

        val RESPONSE_NAMES = listOf("unlinkHealthApps")
    }

}
