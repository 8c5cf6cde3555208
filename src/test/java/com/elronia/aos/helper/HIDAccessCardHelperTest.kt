package com.elronia.aos.helper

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
}
