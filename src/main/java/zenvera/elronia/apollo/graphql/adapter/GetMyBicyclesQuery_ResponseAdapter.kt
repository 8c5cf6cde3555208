/*
 * Converts the GetMyBicyclesQuery JSON response into GetMyBicyclesQuery.Data and back, following
 * the nesting my, then bicycles, then parking. Data hands the required my object to My, My reads
 * the bicycles array through Bicycle, and each Bicycle optionally carries a Parking read by the
 * Parking adapter. Every fromJson gathers values in locals during a selectName loop and constructs
 * the model once the loop stops, while toJson writes keys in the fixed fieldNames order. The
 * adapters hold only their fieldNames lists, which are never changed.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetMyBicyclesQuery

/**
 * JSON adapters for the GetMyBicyclesQuery response.
 */
class GetMyBicyclesQuery_ResponseAdapter {
    object Data : Adapter<GetMyBicyclesQuery.Data> {
        val fieldNames: List<String> = listOf("my")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBicyclesQuery.Data {
            var my: GetMyBicyclesQuery.My? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // my has no nullable() wrapper, so a JSON null here goes to the object adapter
                    // rather than being accepted as absent; an absent key trips the !! below.
                    0 -> my = My.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            // Throws NullPointerException when the response had no my key.
            return GetMyBicyclesQuery.Data(
                my = my!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBicyclesQuery.Data) {
            writer.name("my")
            My.obj().toJson(writer, customScalarAdapters, value.my)
        }
    }

    object My : Adapter<GetMyBicyclesQuery.My> {
        val fieldNames: List<String> = listOf("bicycles")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBicyclesQuery.My {
            var bicycles: List<GetMyBicyclesQuery.Bicycle>? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // Neither the list nor its elements are wrapped in nullable(), so the bicycles
                    // array and every entry in it must be objects; an empty array gives an empty
                    // list.
                    0 -> bicycles = Bicycle.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            return GetMyBicyclesQuery.My(
                bicycles = bicycles!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBicyclesQuery.My) {
            writer.name("bicycles")
            Bicycle.obj().list().toJson(writer, customScalarAdapters, value.bicycles)
        }
    }

    object Bicycle : Adapter<GetMyBicyclesQuery.Bicycle> {
        val fieldNames: List<String> = listOf("parking")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBicyclesQuery.Bicycle {
            var parking: GetMyBicyclesQuery.Parking? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // A bicycle with no parking key, or with parking: null, keeps parking null.
                    0 -> parking = Parking.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            return GetMyBicyclesQuery.Bicycle(
                parking = parking
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBicyclesQuery.Bicycle) {
            writer.name("parking")
            Parking.obj().nullable().toJson(writer, customScalarAdapters, value.parking)
        }
    }

    object Parking : Adapter<GetMyBicyclesQuery.Parking> {
        /**
         * startTime and fee are read with NullableAnyAdapter, transactionId is required, and
         * warnings is an optional list.
         */
        val fieldNames: List<String> = listOf("startTime", "fee", "transactionId", "warnings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyBicyclesQuery.Parking {
            var startTime: Any? = null
            var fee: Any? = null
            var transactionId: String? = null
            var warnings: List<String>? = null
            loopFields@ while(true) {
                when(reader.selectName(fieldNames)) {
                    // NullableAnyAdapter returns the JSON value as it is, or null, with no
                    // conversion; the same adapter writes it back in toJson.
                    0 -> startTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> fee = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> transactionId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() applies to the whole list and not to its items: "warnings": null
                    // gives null, while ["a", "b"] gives a two-item list whose entries must be
                    // strings.
                    3 -> warnings = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loopFields
                }
            }
            // Only transactionId is forced with !!, so a Parking without that key throws
            // NullPointerException, while the other three fields may stay null.
            return GetMyBicyclesQuery.Parking(
                startTime = startTime,
                fee = fee,
                transactionId = transactionId!!,
                warnings = warnings
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyBicyclesQuery.Parking) {
            writer.name("startTime")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startTime)
            writer.name("fee")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.fee)
            writer.name("transactionId")
            StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
            writer.name("warnings")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.warnings)
        }
    }
}
