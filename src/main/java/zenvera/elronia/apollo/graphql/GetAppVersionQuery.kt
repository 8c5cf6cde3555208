/*
 * Describes a GraphQL query for app version data that takes one os argument: serializeVariables()
 * writes it as the $os variable of document(), and adapter() parses the reply into Data, whose
 * optional appVersion carries version bounds, a url and an optional update type. As a data class,
 * two queries with the same os are equal.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetAppVersionQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.AppUpdateType
import zenvera.elronia.apollo.graphql.type.Os
import zenvera.elronia.apollo.graphql.type.adapter.Os_ResponseAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetAppVersionQuerySelections

data class GetAppVersionQuery(
  val os: Os
) : Query<GetAppVersionQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetAppVersionQuerySelections.appVersionFields)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetAppVersionQuery_ResponseAdapter.Data.obj()

  /**
   * The ${'$'} form emits a literal dollar sign, so the text keeps the $os variable instead of
   * starting a Kotlin string template.
   */
  override fun document(): String =
    "query GetAppVersion(${'$'}os: Os!) { appVersion(input: { os: ${'$'}os } ) { os minVersion maxVersion url appUpdateType } }"

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The field name must be written before its value; the enum adapter then writes os.
    writer.name("os")
    Os_ResponseAdapter.writeOs(writer, customScalarAdapters, os)
  }

  data class Data(
    val appVersion: AppVersion?
  ) : Query.Data

  data class AppVersion(
    val os: Os,
    val minVersion: String,
    val maxVersion: String,
    val url: String,
    val appUpdateType: AppUpdateType?
  )

  companion object {
    const val OPERATION_ID: String = "1b648267d69e84f3f1901f787dcd2627750c41f8138367f1426224248bcfa982"

    const val OPERATION_NAME: String = "GetAppVersion"
  }
}
