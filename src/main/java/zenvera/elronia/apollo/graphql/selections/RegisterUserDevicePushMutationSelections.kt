/*
 * Builds the selection tree for registering a device for push messages, three levels deep. The
 * root field registerUserDevicePush receives the input variable as its input argument and selects
 * recordList. Each record in that list then selects the device fields. Each level is declared
 * above the one that embeds it, because object properties initialize in order.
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
import zenvera.elronia.apollo.graphql.type.RegisterUserDevicePushResponse
import zenvera.elronia.apollo.graphql.type.UserDevicePushResponseRecord

object RegisterUserDevicePushMutationSelections {
    /**
     * uuid, pushDeviceType, language and pushToken are non-null in each record; memberNumber,
     * endpointArn and subscriptionArn may each be null.
     */
    val devicePushFields: List<CompiledSelection> = listOf(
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
        CompiledField.Builder(
            name = "memberNumber",
            type = GraphQLString.scalarType
        ).build(),
        CompiledField.Builder(
            name = "endpointArn",
            type = GraphQLString.scalarType
        ).build(),
        CompiledField.Builder(
            name = "subscriptionArn",
            type = GraphQLString.scalarType
        ).build()
    )

    /**
     * list().notNull() gives a non-null list whose records may be null, so both an empty list and
     * null entries fit this shape.
     */
    val recordListFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "recordList",
            type = UserDevicePushResponseRecord.type.list().notNull()
        ).selections(devicePushFields)
            .build()
    )

    /**
     * The root result may be null, because its type carries no notNull().
     */
    val registerUserDevicePushMutation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "registerUserDevicePush",
            type = RegisterUserDevicePushResponse.type
        )
            .arguments(listOf(CompiledArgument(
                "input",
                CompiledVariable("input"))))
            .selections(recordListFields)
            .build()
    )
}
