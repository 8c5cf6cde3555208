/*
 * Coordinates deregistration of location support. The companion dispatch routine starts it,
 * reports statuses and tears it down, while connectivity callbacks and the result handler finish
 * it or fail it. A start registers the object as a callback on the dispatcher, sets the
 * deregistering flag and starts the session. A later result either stops the location service and
 * deletes stored data in a coroutine, or reports failure. The deregistering flag is the shared
 * state that keeps a second start from re-initiating, and the job scopes the background deletion
 * so teardown can cancel it.
 */
package com.selbevia.origo.ip.helper.sync

import com.selbevia.origo.ip.helper.OrigoServiceHelper
import com.selbevia.origo.logger.OrigoLogger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.slf4j.Logger

class LocationDeregistrar(
    val serviceHelper: com.selbevia.origo.ip.helper.OrigoServiceHelperImpl,
    val session: com.selbevia.origo.ip.helper.HelperListener,
    val sdsClient: com.selbevia.origo.api.sds.internal.SdsClient,
    val dataProvider: com.selbevia.origo.network.provider.OrigoDataProvider,
    val dispatcher: com.selbevia.origo.ip.helper.sync.ClassAdapterResolver,
    val locationService: com.selbevia.origo.ip.helper.ChannelHelper
) : com.selbevia.origo.ip.helper.sync.ClassAdapterResolver.Callback, com.selbevia.origo.network.provider.OrigoDataProvider.Marker2, CoroutineScope {

    /**
     * Set only by the start branch of dispatch and cleared by onDeregistrationResult and
     * failDeregistration, so a start while it is true reports IN_PROGRESS instead of starting the
     * session again.
     */
    var deregistering = false

    val logger: Logger = com.assaabloy.mobilekeys.api.ReflectionHelper.createLogger(
        "",
        StringBuilder(27),
        LocationDeregistrar::class.simpleName,
        OrigoLogger.getLoggerFactory()
    )

    /**
     * Parent of every coroutine launched through coroutineContext; the teardown branch of dispatch
     * cancels it, and after that any later launch starts already cancelled, so removeStoredData
     * would not run.
     */
    val job: CompletableJob = Job()

    init {
        logger.info("")
    }

    /**
     * The connected argument is not consulted; the dispatcher's own state decides, and only an
     * ongoing deregistration is failed.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        if (!dispatcher.isConnected()) {
            if (isDeregistering()) {
                failDeregistration()
            }
        }
    }

    /**
     * Cleanup happens only while the location service is still running; otherwise stored data is
     * kept and the action is not completed.
     */
    fun finishDeregistration() {
        if (isLocationServiceRunning()) {
            stopLocationService()
        } else {
            logger.warn("")
        }
    }

    fun isDeregistering() = deregistering

    /**
     * Clears the flag first so a later start is accepted; on ORIGO_NO_ERROR cleanup is begun
     * before SUCCESS is reported, and any other code is reported as FAILED together with that
     * code.
     */
    fun onDeregistrationResult(code: com.selbevia.origo.api.OrigoMobileKeysApiErrorCode) {
        deregistering = false
        val status = if (code == com.selbevia.origo.api.OrigoMobileKeysApiErrorCode.ORIGO_NO_ERROR) {
            finishDeregistration()
            com.selbevia.origo.ip.OrigoLocationListener.DeregistrationStatus.SUCCESS
        } else {
            com.selbevia.origo.ip.OrigoLocationListener.DeregistrationStatus.FAILED
        }

        serviceHelper.notifyDeregistrationStatus(status, code)
        logger.info("$status$code")
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    fun isLocationServiceRunning() = locationService.isRunning()

    fun stopLocationService() {
        locationService.stop()
        // Both the local channel and the API-wide location handle are stopped before the deletion
        // is queued.
        com.selbevia.origo.api.OrigoMobileKeysApi.getInstance().getServices().getOrigoLocationHandle().stop()
        launch {
            removeStoredData()
        }
    }

    /**
     * completeAction runs only after delete returns; if either throws, the exception is logged and
     * the action stays uncompleted.
     */
    suspend fun removeStoredData() {
        try {
            sdsClient.delete(listOf("", ""))
            serviceHelper.completeAction(OrigoServiceHelper.ActionType.DEREGISTRATION)
            logger.info("")
        } catch (e: Exception) {
            logger.i("", e)
        }
    }

    /**
     * Always reports FAILED with ORIGO_NETWORK_ERROR whatever caused the failure, handing both to
     * dispatch together with this object.
     */
    fun failDeregistration() {
        deregistering = false
        val status = com.selbevia.origo.ip.OrigoLocationListener.DeregistrationStatus.FAILED
        val code = com.selbevia.origo.api.OrigoMobileKeysApiErrorCode.ORIGO_NETWORK_ERROR

        dispatch(445236178, -445236177, System.identityHashCode(this), arrayOf<Any?>(this, status, code))
        logger.error("")
    }

    companion object {
        // The three selectors pick the operation: 1 reports a status, 2 starts deregistration, anything else stops it.
        @JvmStatic
        fun dispatch(selectorA: Int, selectorB: Int, selectorC: Int, args: Array<Any?>) {
            val maskAB = (selectorA.inv() or selectorB).inv()
            val notC = selectorC.inv()
            val notB = selectorB.inv()
            val maskCA = (notC or selectorA).inv()
            val selector = ((selectorA or notB).inv() or (notB or notC).inv() or maskCA) * 594 +
                (((selectorC or notB).inv() or maskAB or maskCA) * 594 +
                    (((notC or selectorB).inv() or maskAB) * -1188 + (selectorB * -1187 + selectorA * 595)))

            when (selector) {
                1 -> {
                    val deregistrar = args[0] as LocationDeregistrar
                    val status = args[1] as com.selbevia.origo.ip.OrigoLocationListener.DeregistrationStatus
                    val code = args[2] as com.selbevia.origo.api.OrigoMobileKeysApiErrorCode?
                    deregistrar.serviceHelper.notifyDeregistrationStatus(status, code)
                    deregistrar.logger.info("$status$code")
                }
                2 -> {
                    val deregistrar = args[0] as LocationDeregistrar
                    deregistrar.dispatcher.addCallback(deregistrar)
                    // Connectivity is checked before the flag, so a start while offline reports
                    // FAILED and clears the flag even if a deregistration is already in progress.
                    if (!deregistrar.dispatcher.isConnected()) {
                        deregistrar.failDeregistration()
                    } else if (deregistrar.deregistering) {
                        dispatch(
                            445236178, -445236177, System.identityHashCode(deregistrar),
                            arrayOf<Any?>(deregistrar, com.selbevia.origo.ip.OrigoLocationListener.DeregistrationStatus.IN_PROGRESS, null)
                        )
                    } else {
                        // The flag is set before INITIATED is reported and the session is started,
                        // so a repeated start arriving meanwhile takes the IN_PROGRESS branch.
                        deregistrar.deregistering = true
                        dispatch(
                            445236178, -445236177, System.identityHashCode(deregistrar),
                            arrayOf<Any?>(deregistrar, com.selbevia.origo.ip.OrigoLocationListener.DeregistrationStatus.INITIATED, null)
                        )
                        val session = deregistrar.session
                        // The session is started only once; an already started session is reused
                        // as is.
                        if (!session.started) {
                            session.start()
                        }
                        deregistrar.logger.info("")
                    }
                }
                else -> {
                    val deregistrar = args[0] as LocationDeregistrar
                    // The job is cancelled only if still active, but the callback is removed in
                    // every case so later connectivity changes no longer reach this object.
                    if (deregistrar.job.isActive) {
                        deregistrar.job.cancel()
                        deregistrar.logger.info("")
                    }
                    deregistrar.dispatcher.removeCallback(deregistrar)
                }
            }
        }
    }
}
