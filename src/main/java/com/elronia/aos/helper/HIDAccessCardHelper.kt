/*
 * Keeps one shared mobile keys API in a singleton and wraps its setup, teardown and status checks.
 * registerHID builds the scan and API configurations, stores the API in mobileKeysApi, starts it
 * and then runs a wallet health check. getMobileKeys is the gate for each later step and yields
 * null until the stored API reports it is initialized. Until then, unregisterHID does nothing and
 * isEndpointSetupComplete returns false.
 */
package com.elronia.aos.helper

import app.wallet.bridge.CallbackDispatcher
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.api.OrigoProgressEvent
import com.selbevia.origo.api.ble.OrigoBluetoothMode
import com.selbevia.origo.api.ble.OrigoOpeningTrigger
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger
import com.selbevia.origo.api.hce.OrigoNfcConfiguration
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.elronia.aos.ElroNiaApplication
import com.elronia.aos.util.Logger
import java.util.ArrayList

object HIDAccessCardHelper {
    var mobileKeysApi: OrigoMobileKeysApi? = null
    var setupStatus: OrigoProvisioning.SetupStatus? = null

    /**
     * Returns null when no API is stored, when its client is not initialized, or when o() yields
     * null.
     */
    fun getMobileKeys(): OrigoMobileKeysImpl? {
        val api = mobileKeysApi
        if (api != null) {
            // SDK client must be initialized
            val initialized = synchronized(api) { api.c.isInitialized() }
            if (initialized && mobileKeysApi?.o() != null) {
                return mobileKeysApi?.o()
            }
        }
        return null
    }

    fun registerHID(context: ElroNiaApplication) {
        val ARRAY_TRIGGER: Array<OrigoOpeningTrigger> = arrayOf(
            OrigoTapOpeningTrigger(context),
            OrigoSeamlessOpeningTrigger()
        )
        val OPTIMIZATIONS: Array<Int> = arrayOf(2)
        val origoScanConfigurationBuilder = OrigoScanConfiguration.Builder()
        // Holds one OpeningTrigger per entry of ARRAY_TRIGGER, in order: tap first, then seamless.
        val openingTriggers = ArrayList<OpeningTrigger>()
        for (trigger in ARRAY_TRIGGER) {
            openingTriggers.add(trigger.a())
        }
        val scanConfigurationBuilder = ScanConfiguration.Builder(openingTriggers, OPTIMIZATIONS)
        origoScanConfigurationBuilder.a = scanConfigurationBuilder
        // Set before build() below, so the built configuration includes background scanning.
        scanConfigurationBuilder.setAllowBackgroundScanning(true)
        origoScanConfigurationBuilder.h(OrigoBluetoothMode.DUAL)
        val configuration = scanConfigurationBuilder.build()
        // A null result from build() leaves scanConfiguration null, and it is passed on as null to
        // E().
        val scanConfiguration: OrigoScanConfiguration? = if (configuration == null) {
            null
        } else {
            OrigoScanConfiguration().also { it.a = configuration }
        }

        val applicationId = "YOUR_APPLICATION_ID"
        val mobileKeysConfigurationBuilder = OrigoApiConfiguration.Builder()
        mobileKeysConfigurationBuilder.a.setApplicationId(applicationId)
        mobileKeysConfigurationBuilder.i()
        mobileKeysConfigurationBuilder.j(OrigoNfcConfiguration.Builder().b())
        val mobileKeysConfiguration = mobileKeysConfigurationBuilder.b()

        val api = OrigoMobileKeysApi.n()
        mobileKeysApi = api
        // If n() returns null, mobileKeysApi is set to null, nothing is started and the health
        // check below is skipped.
        api?.E(context, mobileKeysConfiguration, scanConfiguration)

        // This yields a value only if the API already reports initialized once E() returns;
        // otherwise the health check is skipped.
        val mobileKeys = getMobileKeys()
        mobileKeys?.walletHealthCheck(CallbackDispatcher(18, null))

    }

    fun unregisterHID() {
        // All three callback bodies are empty, so progress, errors and completion of the
        // unregister call are ignored.
        val callback = object : OrigoMobileKeysProgressCallback {

            override fun k(event: OrigoProgressEvent) {}

            override fun t(e: OrigoMobileKeysException?) {}

            override fun handleMobileKeysTransactionCompleted() {}
        }

        try {
            // Also returns early when the API is missing or not initialized, because the check is
            // false in that case.
            if (!isEndpointSetupComplete()) {
                return
            }

            val mobileKeys = getMobileKeys()
            mobileKeys?.unregisterEndpoint(callback)
        } catch (e: Exception) {
            Logger.error("unregisterHID: Error: $e")
        }
    }

    /**
     * Returns false when getMobileKeys yields null; otherwise it returns the endpoint check of the
     * mobile keys object.
     */
    fun isEndpointSetupComplete(): Boolean {
        val mobileKeys = getMobileKeys()
        return mobileKeys != null && mobileKeys.isEndpointSetupComplete()
    }

}
