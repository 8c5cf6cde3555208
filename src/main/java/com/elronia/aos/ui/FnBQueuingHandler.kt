/*
 * Turns each FnB queuing subscription emission into engagement boxes. It replaces every existing
 * queuing box with the new set, then notifies the manager once.
 */
package com.elronia.aos.ui

import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkPathKey
import com.elronia.aos.manager.EngagementBoxManager
import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.model.FnBQueuingEntity
import zenvera.elronia.apollo.graphql.FnBQueuingSubscription

internal object FnBQueuingHandler : Function1<List<FnBQueuingSubscription.List?>?, Unit> {
    override fun invoke(nullableList: List<FnBQueuingSubscription.List?>?) {
        // A null list is ignored and leaves current boxes untouched. An empty list instead clears
        // all queuing boxes.
        nullableList?.let {
            val instance = EngagementBoxManager.instance
            // Null items, and items whose ticketId is null or empty, map to null and are dropped
            // by filterNotNullTo. For example, a ticketId of "" has length 0, so that item is
            // skipped.
            it.mapTo(ArrayList()) { nullableList ->
                nullableList?.let {
                    if ((it.ticketId?.length ?: 0) > 0) {
                        // Every entity gets priorityLevel2 as its weight. Its redirect is a
                        // deeplink built from the Queuing and Ticket path keys, with the ticket id
                        // as "ticketid".
                        FnBQueuingEntity(
                            id = it.ticketId.orEmpty(),
                            weight = instance.priorityLevel2,
                            name = it.fnbDetail?.name,
                            place = it.fnbDetail?.mall?.name,
                            now = it.currentTicket,
                            your = it.ticketLabel,
                            redirectPath = DeeplinkHelper.buildSpecifiedDeeplink(
                                listOf(
                                    DeeplinkPathKey.Queuing.key,
                                    DeeplinkPathKey.Ticket.key,
                                ),
                                mapOf(
                                    "ticketid" to it.ticketId.orEmpty(),
                                ),
                            ),
                        )
                    } else {
                        null
                    }
                }
            }.filterNotNullTo(ArrayList()).let { filteredList ->
                instance.removeElementsOfType(EngagementBoxModel.FnBQueuing::class.java)
                // Old queuing boxes are removed before these upserts, so tickets missing from this
                // emission disappear.
                filteredList.forEach { entity ->
                    instance.upsertBox(EngagementBoxModel.FnBQueuing(entity))
                }
                // Notifies once, after all removals and upserts.
                instance.notifyBoxChange()
            }
        }
    }
}
