package com.elronia.aos.ui

import android.app.Application
import android.net.Uri
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.manager.EngagementBoxManager
import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.model.FnBQueuingEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zenvera.elronia.apollo.graphql.FnBQueuingSubscription

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FnBQueuingHandlerTest {
    @Test
    fun liveQueueUpdateReplacesTheQueueBoxesWithTicketsThatOpenTheirTicketPage() {
        val boxes = EngagementBoxManager.instance.boxes
        boxes.clear()
        boxes.add(EngagementBoxModel.FnBQueuing(FnBQueuingEntity("old", 2, "Cafe", "Mall", "A001", "A002", "elronia://home")))
        val mall = FnBQueuingSubscription.Mall(1, "Mall One")

        FnBQueuingHandler(listOf(
            FnBQueuingSubscription.List("T1", "A012", "A009", null, FnBQueuingSubscription.FnbDetail("Noodles", mall)),
            FnBQueuingSubscription.List("", "A013", "A009", null, null),
            null
        ))

        val entity = (boxes.single() as EngagementBoxModel.FnBQueuing).entity
        assertEquals(listOf("T1", "Noodles", "Mall One", "A009", "A012"), listOf(entity.id, entity.name, entity.place, entity.now, entity.your))
        val endPoint = DeeplinkHelper.processDeeplink(Uri.parse(entity.redirectPath))
        assertTrue(endPoint.toString(), endPoint is DeeplinkNavigationEndPoint.WebJourney && endPoint.webUrl.contains("queuingticket"))
    }
}
