/*
 * Describes, as nested field selections, what the unregisterUserDeviceMemberPush mutation asks the
 * server for, so a response can be read against it. The root field takes one argument, input, and
 * selects recordList, and each entry of recordList selects the seven fields in deviceFields.
 * rootFields embeds recordListFields, which embeds deviceFields, so renaming or removing one list
 * affects the lists built on it.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.PushDeviceType
import zenvera.elronia.apollo.graphql.type.UnregisterUserDeviceMemberPushResponse
import zenvera.elronia.apollo.graphql.type.UserDevicePushResponseRecord

object UnregisterUserDeviceMemberPushMutationSelections {
  /**
   * The four fields wrapped in notNull are non-null in the schema, while memberNumber, endpointArn
   * and subscriptionArn may be null.
   */
  val deviceFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.scalarType.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pushDeviceType",
      type = PushDeviceType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "language",
      type = GraphQLString.scalarType.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pushToken",
      type = GraphQLString.scalarType.notNull()
    ).build(),
    CompiledField.Builder("memberNumber", GraphQLString.scalarType).build(),
    CompiledField.Builder("endpointArn", GraphQLString.scalarType).build(),
    CompiledField.Builder("subscriptionArn", GraphQLString.scalarType).build()
  )

  /**
   * list() is applied before notNull(), so the list itself is non-null but its entries are
   * nullable, which is [UserDevicePushResponseRecord]! in schema terms.
   */
  val recordListFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordList",
      type = UserDevicePushResponseRecord.type.list().notNull()
    ).selections(
      deviceFields
    ).build()
  )

  /**
   * The result type is nullable, and the input argument is a CompiledVariable, so its value is
   * taken from the operation's variables at request time.
   */
  val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unregisterUserDeviceMemberPush",
      type = UnregisterUserDeviceMemberPushResponse.type
    ).arguments(listOf(
        CompiledArgument(
          "input",
          CompiledVariable("input")
        )
      ))
    .selections(
      recordListFields
    ).build()
  )
}
