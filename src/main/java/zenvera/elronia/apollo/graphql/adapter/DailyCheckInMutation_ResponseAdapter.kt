/*
 * Reads and writes the DailyCheckIn mutation response in two levels: Data holds an optional
 * dailyCheckIn object, and that object holds a required result flag. Data's adapter hands the
 * nested object to the DailyCheckIn adapter, so a response such as
 * {"dailyCheckIn":{"result":true}} becomes Data(DailyCheckIn(result = true)).
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.DailyCheckInMutation

object DailyCheckInMutation_ResponseAdapter {
  object Data : Adapter<DailyCheckInMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("dailyCheckIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DailyCheckInMutation.Data {
      var _dailyCheckIn: DailyCheckInMutation.DailyCheckIn? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null through as Data(dailyCheckIn = null), and only a non-null
          // value is passed to DailyCheckIn.
          0 -> _dailyCheckIn = DailyCheckIn.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DailyCheckInMutation.Data(
        dailyCheckIn = _dailyCheckIn
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DailyCheckInMutation.Data) {
      writer.name("dailyCheckIn")
      DailyCheckIn.obj().nullable().toJson(writer, customScalarAdapters, value.dailyCheckIn)
    }
  }

  object DailyCheckIn : Adapter<DailyCheckInMutation.DailyCheckIn> {
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DailyCheckInMutation.DailyCheckIn {
      var _result: Boolean? = null
      while (true) {
        // result is read with the non-null BooleanAdapter, matching the non-null Boolean in the
        // model.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the object had no result field, _result is still null here and !! throws a
      // NullPointerException.
      return DailyCheckInMutation.DailyCheckIn(
        result = _result!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DailyCheckInMutation.DailyCheckIn) {
      writer.name("result")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
