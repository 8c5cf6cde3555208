/*
 * Encodes the vehicles query's selection set: my, then a required list of vehicles. Each vehicle
 * carries its plate, a parking object with its session fields, a parking type, an optional EV
 * charge session and a verify status. __root is the entry point, and each field's selections()
 * leads to the nested lists declared above it. Declaration order matters because the object
 * initializes properties top to bottom. A child list referenced before it is declared would still
 * be null when its parent is built.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.EvChargeSession
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.MyResource
import zenvera.elronia.apollo.graphql.type.Parking
import zenvera.elronia.apollo.graphql.type.ParkingStatus
import zenvera.elronia.apollo.graphql.type.ParkingType
import zenvera.elronia.apollo.graphql.type.Vehicle
import zenvera.elronia.apollo.graphql.type.VehicleVerifyStatus

object GetMyVehiclesQuerySelections {
    /**
     * Parking session fields. Only transactionId, status, hasUnsettledPayment and hasPaid are
     * non-null, so a session may lack fee, mallId, both times and parkingSpot.
     */
    val __parking_parkingSession = listOf(
        CompiledField.Builder(
            name = "transactionId",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "fee",
            type = GraphQLString.scalarType
        )
            .build(),
        CompiledField.Builder(
            name = "mallId",
            type = GraphQLString.scalarType
        )
            .build(),
        CompiledField.Builder(
            name = "startTime",
            type = Long.longType
        )
            .build(),
        CompiledField.Builder(
            name = "endTime",
            type = Long.longType
        )
            .build(),
        CompiledField.Builder(
            name = "status",
            type = ParkingStatus.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "parkingSpot",
            type = GraphQLString.scalarType
        )
            .build(),
        CompiledField.Builder(
            name = "hasUnsettledPayment",
            type = GraphQLBoolean.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "hasPaid",
            type = GraphQLBoolean.scalarType.notNull()
        )
            .build()
    )

    /**
     * Unlike the parking session, every EV session field is non-null. Once evCharge is present,
     * the response must carry transactionId, both times and a fee.
     */
    val __evCharge_evSession = listOf(
        CompiledField.Builder(
            name = "transactionId",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "startTime",
            type = Long.longType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "endTime",
            type = Long.longType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "fee",
            type = GraphQLString.scalarType.notNull()
        )
            .build()
    )

    /**
     * parking is non-null but evCharge is nullable, so every vehicle has a parking object while it
     * may have no EV session at all.
     */
    val __vehicles = listOf(
        CompiledField.Builder(
            name = "plate",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "parking",
            type = Parking.parkingType.notNull()
        )
            .selections(__parking_parkingSession)
            .build(),
        CompiledField.Builder(
            name = "parkingType",
            type = ParkingType.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "evCharge",
            type = EvChargeSession.type
        )
            .selections(__evCharge_evSession)
            .build(),
        CompiledField.Builder(
            name = "verifyStatus",
            type = VehicleVerifyStatus.type.notNull()
        )
            .build()
    )

    /**
     * The wrappers read inside out: Vehicle, then notNull(), then list(), then notNull() gives
     * [Vehicle!]!. Neither the list nor any element may be null, though the list may be empty.
     */
    val __my_myResource = listOf(
        CompiledField.Builder(
            name = "vehicles",
            type = Vehicle.type.notNull().list().notNull()
        )
            .selections(__vehicles)
            .build()
    )

    val __root = listOf(
        CompiledField.Builder(
            name = "my",
            type = MyResource.myResourceType.notNull()
        )
            .selections(__my_myResource)
            .build()
    )
}
