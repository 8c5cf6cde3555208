package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.AgreeTncMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.AgreeTncMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.selections.AgreeTncMutationSelections
import zenvera.elronia.apollo.graphql.type.TncInput

/**
 * Agrees to the T&C named by the input's tncType. An absent input leaves $input out of the
 * variables.
 */
data class AgreeTncMutation(
  val input: Optional<TncInput?>,
) : Mutation<AgreeTncMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      AgreeTncMutation_VariablesAdapter().writeVariables(writer, customScalarAdapters, this)

  override fun adapter(): ObjectAdapter<Data> = AgreeTncMutation_ResponseAdapter.Data.obj()

  override fun document(): String = "mutation AgreeTnc(\$input: TncInput) { agreeTnc(input: \$input) }"

  override fun name(): String = "AgreeTnc"

  override fun id(): String = "d67dd64fe57539bba2269a77448daab0aefba481909e6a560ca559a7c635a67c"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = AgreeTncMutationSelections.agreeTncFields)
  .build()

  data class Data(
    val agreeTnc: Boolean?,
  ) : Mutation.Data
}
