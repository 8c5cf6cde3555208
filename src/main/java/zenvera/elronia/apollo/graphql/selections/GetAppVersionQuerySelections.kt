/*
 * Describes the appVersion query's response as a nullable AppVersion object with the platform,
 * lower and upper version strings, a url and an optional update type. The query sends one
 * input-object argument, and its single entry, os, is bound to the operation variable os at
 * execution time.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.AppUpdateType
import zenvera.elronia.apollo.graphql.type.AppVersion
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Os

object GetAppVersionQuerySelections {
  /**
   * Four of these fields are required. Only appUpdateType may be absent.
   */
  val appVersionDetailFields = listOf(
    CompiledField.Builder(
          name = "os", type = Os.type.notNull()
      ).build(),
    CompiledField.Builder(
          name = "minVersion", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "maxVersion", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "url", type = GraphQLString.scalarType.notNull()
      ).build(),
    CompiledField.Builder(
          name = "appUpdateType", type = AppUpdateType.type
      ).build()
  )

  /**
   * The argument value is a map literal with a variable nested inside it, not a bare
   * CompiledVariable. If the variable os is bound to X, the argument resolves to the object {os:
   * X}.
   */
  val appVersionFields = listOf(
    CompiledField.Builder(
          name = "appVersion", type = AppVersion.type
      ).arguments(listOf(
              CompiledArgument(
                  name = "input", value = mapOf<String, Any>(
                "os" to CompiledVariable("os")
              )
              ))
      ).selections(appVersionDetailFields).build()
  )
}
