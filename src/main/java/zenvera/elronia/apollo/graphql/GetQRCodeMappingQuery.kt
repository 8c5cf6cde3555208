/*
 * Describes one GraphQL operation that sends a single string input and reads back an optional
 * qrcodeMapping object with five fields. The client takes the operation text from document() and
 * the variables from serializeVariables. It parses the reply into Data with the adapter from
 * adapter(), following the selection tree that rootField() builds.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.GetQRCodeMappingQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.GetQRCodeMappingQuery_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.QrcodeMappingType
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetQRCodeMappingQuerySelections

/**
 * As a data class, two queries with equal input strings are equal and hash alike.
 */
data class GetQRCodeMappingQuery(val input: String) : Query<GetQRCodeMappingQuery.Data> {
  /**
   * qrcodeMapping is null when the response holds null for it; when it is present, all five of its
   * fields are non-null.
   */
  data class Data(val qrcodeMapping: QrcodeMapping?) : Query.Data

  data class QrcodeMapping(
    val type: QrcodeMappingType,
    val success: Boolean,
    val message: String,
    val deeplink: String,
    val title: String
  )

  override fun name(): String = "GetQRCodeMapping"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetQRCodeMappingQuerySelections.__root)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetQRCodeMappingQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    GetQRCodeMappingQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  companion object {
    const val OPERATION_ID: String =
        "f4b6f1cd16c203ff51febaa37858f9ec3cf3f163f1d2fd6db2cb9b474bbfa4d2"

    val OPERATION_DOCUMENT: String =
        "query GetQRCodeMapping(${'$'}input: String!) { qrcodeMapping(input: ${'$'}input) { type success message deeplink title } }"
  }
}
