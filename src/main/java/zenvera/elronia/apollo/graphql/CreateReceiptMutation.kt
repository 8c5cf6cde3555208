package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.CreateReceiptMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.CreateReceiptMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.selections.CreateReceiptMutationSelections
import zenvera.elronia.apollo.graphql.type.CreateReceiptInput

/**
 * Submits one receipt. The result is a nullable Boolean with no sub-selection.
 */
data class CreateReceiptMutation(
  val input: Optional<CreateReceiptInput?>,
) : Mutation<CreateReceiptMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CreateReceiptMutation_VariablesAdapter().writeVariables(writer, customScalarAdapters, this)

  override fun adapter(): ObjectAdapter<Data> = CreateReceiptMutation_ResponseAdapter.Data.obj()

  override fun document(): String =
      "mutation CreateReceipt(\$input: CreateReceiptInput) { createReceipt(input: \$input) }"

  override fun name(): String = "CreateReceipt"

  override fun id(): String = "ca9dfab4b5108aac6e7f9004c8a21a28e20bf76865059937185198f2e530fc5e"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = CreateReceiptMutationSelections.createReceiptFields)
  .build()

  data class Data(
    val createReceipt: Boolean?,
  ) : Mutation.Data
}
