package com.elronia.aos.repository

import com.elronia.aos.dataobject.ChargeTransactionModel
import com.elronia.aos.dataobject.ParkingTransactionModel
import zenvera.elronia.apollo.graphql.GetFnBReservationQuery
import zenvera.elronia.apollo.graphql.GetMyBicyclesQuery

/**
 * Snapshot of the user's engagement state.
 *
 * Aggregates reservation records, parking and charging transactions
 * and the user's bicycles.
 *
 * @property reservationRecord List of reservation records
 * @property parkingTransaction Parking transaction
 * @property chargeTransactions Charging transaction
 * @property myBicycles Bicycle information
 */
data class EngagementBoxData(
	val reservationRecord: List<GetFnBReservationQuery.ReservationRecord>?,
	val parkingTransaction: ParkingTransactionModel?,
	val chargeTransactions: ChargeTransactionModel?,
	val myBicycles: GetMyBicyclesQuery.My?
)
