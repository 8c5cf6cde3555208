/*
 * Writes an ActivitiesSummaryInput as JSON object fields for a GraphQL request and refuses to read
 * one back. userId and userAccessToken are optional and are emitted only when Present. os,
 * dataChannel, activityType and activityValue are required and are always emitted, in that order.
 * Only names and values are written here, so the enclosing object is opened and closed by the
 * caller.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.type.ActivitiesSummaryInput

object ActivitiesSummaryInput_InputAdapter : Adapter<ActivitiesSummaryInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivitiesSummaryInput {
    // Input objects only travel to the server, so parsing one from a response is treated as an
    // error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivitiesSummaryInput,
  ) {
    // Absent omits the key entirely, while Present(null) still writes userId with a JSON null
    // value.
    if (value.userId is Optional.Present) {
      writer.name("userId")
	      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.userId)
    }
    if (value.userAccessToken is Optional.Present) {
      writer.name("userAccessToken")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userAccessToken)
    }
    writer.name("os")
    Os_ResponseAdapter.writeOs(writer, customScalarAdapters, value.os)
    writer.name("dataChannel")
    // Writes the enum's rawValue string directly, which is the same text
    // ActivityDataChannel_ResponseAdapter.toJson writes, so UNKNOWN__ would go out literally as
    // "UNKNOWN__".
    writer.value(value.dataChannel.`rawValue`)
    writer.name("activityType")
    ActivityType_ResponseAdapter.writeActivityType(writer, customScalarAdapters, value.activityType)
    writer.name("activityValue")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.activityValue)
  }
}
