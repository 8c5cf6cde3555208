package com.elronia.aos.helper

import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HIDAccessCardHelperTest {
    @Test
    fun applicationStartRegistersTheAccessCardClient() {
        val api = HIDAccessCardHelper.mobileKeysApi
        assertNotNull(api)
        assertTrue(api!!.c.isInitialized())
        assertNotNull(HIDAccessCardHelper.getMobileKeys())
        assertNotNull(HIDAccessCardHelper.setupStatus)
        assertFalse(HIDAccessCardHelper.isEndpointSetupComplete())
    }

    @Test
    fun unregisteringAtLogoutRemovesTheSetUpEndpoint() {
        val targets = mutableListOf<OrigoMobileKeys.Target>()
        HIDAccessCardHelper.getMobileKeys()!!.endpointSetup(object : OrigoEndPointSetupCallback {
            override fun e(target: OrigoMobileKeys.Target) {
                targets += target
            }

            override fun p(setupErrorResponse: OrigoEndpointSetupErrorResponse, exception: OrigoMobileKeysException) {}
        }, "INVITATION1")
        assertEquals(listOf(OrigoMobileKeys.Target.ENDPOINT), targets)
        assertTrue(HIDAccessCardHelper.isEndpointSetupComplete())

        HIDAccessCardHelper.unregisterHID()

        assertFalse(HIDAccessCardHelper.isEndpointSetupComplete())
        assertTrue(HIDAccessCardHelper.getMobileKeys()!!.listMobileKeys().isEmpty())
    }
}
