package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.DailyCheckInMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.selections.DailyCheckInMutationSelections

class DailyCheckInMutation : Mutation<DailyCheckInMutation.Data> {
  override fun name(): String = "DailyCheckIn"

  override fun id(): String = "3e9a5dcc2caae59c657fae2d1986a111d8c56e4c06672d219dccfb701fa6042a"

  override fun document(): String = "mutation DailyCheckIn { dailyCheckIn { result } }"

  /**
   * Writes nothing because the mutation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = DailyCheckInMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = DailyCheckInMutationSelections.dailyCheckInFields)
  .build()

  override fun equals(other: Any?): Boolean = other != null && other::class == DailyCheckInMutation::class

  override fun hashCode(): Int = DailyCheckInMutation::class.hashCode()

  data class Data(
    val dailyCheckIn: DailyCheckIn?
  ) : Mutation.Data

  data class DailyCheckIn(
    val result: Boolean
  )
}
