/*
 * Converts the app-version query's JSON response to and from typed objects. Data carries an
 * optional appVersion, which holds an os, minimum and maximum version strings, a url and an
 * optional update type. The os value goes through readOs/writeOs, and appUpdateType through its
 * own adapter wrapped in nullable(); the strings use StringAdapter. Reading uses a selectName loop
 * like the other response adapters, and writing emits fields in RESPONSE_NAMES order.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetAppVersionQuery
import zenvera.elronia.apollo.graphql.type.AppUpdateType
import zenvera.elronia.apollo.graphql.type.Os
import zenvera.elronia.apollo.graphql.type.adapter.AppUpdateType_ResponseAdapter
import zenvera.elronia.apollo.graphql.type.adapter.Os_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RemoveRedundantQualifierName"
)
object GetAppVersionQuery_ResponseAdapter {
  object Data: Adapter<GetAppVersionQuery.Data> {
    val RESPONSE_NAMES = listOf("appVersion")
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppVersionQuery.Data {
      // An absent appVersion key leaves this null, so the query still yields Data, with no version
      // info.
      var appVersion: GetAppVersionQuery.AppVersion? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            appVersion = AppVersion.obj().nullable().fromJson(reader, customScalarAdapters) as GetAppVersionQuery.AppVersion?          }
          else -> break@loop
        }
      }
      return GetAppVersionQuery.Data(appVersion = appVersion)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppVersionQuery.Data) {
      writer.name("appVersion")
      AppVersion.obj().nullable().toJson(writer, customScalarAdapters, value.appVersion)      }
  }

  object AppVersion: Adapter<GetAppVersionQuery.AppVersion> {
    /**
     * Indices follow this order; for example, "url" is index 3 and is read by branch 3.
     */
    val RESPONSE_NAMES = listOf("os", "minVersion", "maxVersion", "url", "appUpdateType")
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppVersionQuery.AppVersion {
      var os: Os? = null
      var minVersion: String? = null
      var maxVersion: String? = null
      var url: String? = null
      var appUpdateType: AppUpdateType? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // os is read directly by readOs rather than through an Adapter, and the !! below makes
          // it required.
          0 -> os = Os_ResponseAdapter.readOs(reader, customScalarAdapters)
          1 -> minVersion = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> maxVersion = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null here become a null appUpdateType instead of being handed
          // to the enum adapter.
          4 -> appUpdateType = AppUpdateType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters) as AppUpdateType?
          else -> break@loop
        }
      }
      // os, minVersion, maxVersion and url must all have been read, or the matching !! throws
      // NullPointerException; appUpdateType may be null.
      return GetAppVersionQuery.AppVersion(
        os = os!!,
        minVersion = minVersion!!,
        maxVersion = maxVersion!!,
        url = url!!,
        appUpdateType = appUpdateType
      )
    }

    /**
     * Emits the five fields in RESPONSE_NAMES order; the caller supplies the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppVersionQuery.AppVersion) {
      writer.name("os")
      Os_ResponseAdapter.writeOs(writer, customScalarAdapters, value.os)
      writer.name("minVersion")
      StringAdapter.toJson(writer, customScalarAdapters, value.minVersion)
      writer.name("maxVersion")
      StringAdapter.toJson(writer, customScalarAdapters, value.maxVersion)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("appUpdateType")
      // A null appUpdateType is written as a JSON null, so the key is always present.
      AppUpdateType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.appUpdateType)      }
  }
}
