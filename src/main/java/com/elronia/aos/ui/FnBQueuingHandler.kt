package com.elronia.aos.ui

import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkPathKey
import com.elronia.aos.manager.EngagementBoxManager
import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.model.FnBQueuingEntity
import zenvera.elronia.apollo.graphql.FnBQueuingSubscription

internal object FnBQueuingHandler : Function1<List<FnBQueuingSubscription.List?>?, Unit> {
    override fun invoke(nullableList: List<FnBQueuingSubscription.List?>?) {
        nullableList?.let {
            val instance = EngagementBoxManager
            it.mapTo(ArrayList()) { nullableList ->
                nullableList?.let {
                    if ((it.ticketId?.length ?: 0) > 0) {
                        FnBQueuingEntity(
                            ticketId = it.ticketId.orEmpty(),
                            priority = instance.priorityLevel2,
                            fnBName = it.fnbDetail?.name,
                            mallName = it.fnbDetail?.mall?.name,
                            currentTicket = it.currentTicket,
                            ticketLabel = it.ticketLabel,
                            boxAction = DeeplinkHelper.buildSpecifiedDeeplink(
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
                filteredList.forEach { entity ->
                    instance.upsertBox(EngagementBoxModel.FnBQueuing(entity))
                }
                instance.notifyBoxChange()
            }
        }
    }
}
