/*
 * Closed set of engagement box variants; each variant except Unknown wraps one entity, so a when
 * over the sealed class can be exhaustive.
 */
package com.elronia.aos.model

sealed class EngagementBoxModel {
    /**
     * Singleton variant carrying no entity.
     */
    object Unknown : EngagementBoxModel()
    data class ChargeTransaction(val entity: ChargeTransactionEntity) : EngagementBoxModel()
    data class FnBReservation(val entity: FnBReservationEntity) : EngagementBoxModel()
    data class FnBQueuing(val entity: FnBQueuingEntity) : EngagementBoxModel()
    data class ParkBicycle(val entity: ParkBicycleEntity) : EngagementBoxModel()
    data class ParkCar(val entity: ParkCarEntity) : EngagementBoxModel()
}
