/*
 * Hosts a web page, taken from the fragment arguments or a fixed fallback address, and answers its
 * bridge requests to sync, connect and unlink health data channels. Each bridge override starts a
 * coroutine on lifecycleScope and replies to the page through webViewClient, keyed by the caller's
 * fromUid. Every upload goes through uploadHealthData, which gives up when getSharedRepository
 * returns null. The nested callback classes each hold the fragment and a fromUid, and use
 * sendConnectFailure when an authorisation or permission step fails.
 */
package com.elronia.aos.ui

import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import com.elronia.aos.extension.replyFail
import com.elronia.aos.extension.replySuccess
import com.elronia.aos.extension.replyWithStatus
import com.elronia.aos.repository.health.FitbitRepository
import com.elronia.aos.repository.health.GarminRepository
import com.elronia.aos.repository.health.HealthDataRepository
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.repository.health.SuuntoRepository
import com.elronia.aos.ui.base.WebViewContainerFragment
import com.elronia.aos.ui.health.GoogleFitHelper
import com.elronia.aos.ui.health.HealthConnectHelper
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.util.Logger
import com.elronia.webbridge.BridgeMessageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MyWalletFragment : WebViewContainerFragment() {
    /**
     * Fragment manager tags for the authorisation bottom sheets; the Garmin one is used when the
     * token callback shows its sheet on parentFragmentManager.
     */
    internal val garminAuthSheetTag = "garminAuthorisationWebBottomSheet"
    internal val fitbitAuthSheetTag = "fitbitAuthorisationWebBottomSheet"
    internal val suuntoAuthSheetTag = "suuntoAuthorisationWebBottomSheet"

    /**
     * Built while the fragment's fields are initialised and handed lifecycleScope, so any
     * coroutine a repository starts in that scope is cancelled when the fragment is destroyed.
     */
    internal val garminRepository = GarminRepository(lifecycleScope, this)
    internal val fitbitRepository = FitbitRepository(lifecycleScope, this)
    internal val suuntoRepository = SuuntoRepository(lifecycleScope, this)
    internal val healthDataRepository = HealthDataRepository(lifecycleScope, this)

    /**
     * Resolved on first access. If arguments are null or hold no KEY_WEB_URI, the fixed fallback
     * address is used.
     */
    private val uri by lazy {
        arguments?.getString("KEY_WEB_URI")?.toUri()
            ?: "https://www.wallet-app.example/app/profile/do-good-action".toUri()
    }

    override fun getDefaultUri() = uri

    override fun registerFragmentResultListeners() {
        super.registerFragmentResultListeners()
        // Bound to viewLifecycleOwner, so this may only run while a view exists, and the listener
        // is dropped when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_GARMIN_WEB_BROWSER", viewLifecycleOwner, GarminBrowserResultListener(this)
        )
    }

    @Deprecated("The Google sign-in result arrives through the fragment's activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10011 reaches the Google Fit handler; every other code is left to
        // super.
        if (requestCode == 10011) lifecycleScope.launch { handleGoogleFitActivityResult() }
    }

    /**
     * bridgeType is ignored. Work runs on Dispatchers.IO, while connect and unlink use
     * lifecycleScope's default main dispatcher.
     */
    override fun syncHealthData(fromUid: String, bridgeType: BridgeMessageType) {
        lifecycleScope.launch(Dispatchers.IO) {
            syncHealthData(fromUid)
        }
    }

    override fun connectHealthChannel(type: HealthType, fromUid: String, bridgeType: BridgeMessageType) {
        lifecycleScope.launch {
            onConnectHealthData(type, fromUid)
        }
    }

    override fun unlinkHealthChannel(type: HealthType, fromUid: String, bridgeType: BridgeMessageType) {
        lifecycleScope.launch {
            onDisConnectHealthData(type, fromUid)
        }
    }

    /**
     * Unlinks the channel on the backend, then drops it locally and revokes its access.
     */
    private suspend fun onDisConnectHealthData(type: HealthType, fromUid: String) {
        // The local record is dropped and access revoked only after the backend confirms the
        // unlink; otherwise local state is kept and the page gets a failure reply.
        if (healthDataRepository.unLinkHealthChannel(listOf(type))) {
            disconnectHealthChannel(requireContext(), type)
            webViewClient?.replySuccess(BridgeMessageType.UNLINK_HEALTH_CHANNEL, fromUid)
        } else {
            webViewClient?.replyFail(BridgeMessageType.UNLINK_HEALTH_CHANNEL, fromUid)
        }
    }

    /**
     * Returns false at the first unmet condition, in this order: platform unavailable, permissions
     * missing, no shared repository, read failed. The repository is checked before reading, so no
     * data is read when it could not be uploaded.
     */
    internal suspend fun syncHealthConnectHealthData(): Boolean {
        if (!HealthConnectHelper.isAvailable(requireContext())) return false

        val hasPermission = HealthConnectHelper.checkAllPermission(requireContext())
        if (!hasPermission) return false

        if (getSharedRepository() == null) return false

        val newHealthData = HealthConnectHelper.getActivityHealthData(requireContext()).getOrNull() ?: return false

        // The result is copied into a LinkedHashMap because uploadHealthData takes that type.
        return uploadHealthData(LinkedHashMap(newHealthData), HealthType.HealthConnect)
    }

    internal fun sendConnectFailure(fromUid: String) {
        webViewClient?.replyFail(BridgeMessageType.HEALTH_APP_CONNECT_V2, fromUid)
    }

    /**
     * Success and failure both reply under HEALTH_APP_CONNECT_V2, so the page tells them apart by
     * status.
     */
    fun tellSuccessConnected(fromUid: String) {
        webViewClient?.replyWithStatus(mapOf("success" to true), BridgeMessageType.HEALTH_APP_CONNECT_V2, fromUid)
    }

    suspend fun uploadHealthData(data: LinkedHashMap<String, Any>, channel: HealthType): Boolean {
        // The whole payload is written to the debug log.
        Logger.logD("upload data: $data")

        val repository = getSharedRepository() ?: return false

        return repository.saveHealthData(data, channel)
    }

    companion object {
        /** Reads today's Google Fit totals and uploads them; false when the read or the upload fails. */
        internal suspend fun syncGoogleFitHealthData(fragment: MyWalletFragment): Boolean {
            val data = GoogleFitHelper.fetchData(fragment.requireContext()).getOrNull() ?: return false
            return fragment.uploadHealthData(LinkedHashMap(data), HealthType.GoogleFit)
        }
    }

    internal class MyWalletFragmentConnectHealthConnectCallback(
        val activity: MyWalletFragment
    ) : RequestHealthConnectBottomSheetFragment.RequestPermissionsCallback {

        /**
         * Runs after the permission sheet succeeds. Every path out of the coroutine dismisses the
         * sheet.
         */
        override fun onSuccess(bottomSheet: RequestHealthConnectBottomSheetFragment) {
            activity.lifecycleScope.launch {
                // statusMessage serves as the fromUid for every reply below. If it is null, the
                // sheet closes and the page gets no reply.
                val statusMessage = HealthConnectHelper.statusMessage ?: bottomSheet.run {
                    dismiss()
                    return@launch
                }

                // Data is read again after the grant. A failed read sends a connect failure
                // without recording the channel.
                val dataResult = HealthConnectHelper.getActivityHealthData(activity.requireContext())
                if (dataResult.isFailure) {
                    activity.sendConnectFailure(statusMessage)
                    bottomSheet.dismiss()
                    return@launch
                }

                // 将健康通道信息存入本地
                HealthDataStore.addHealthChannel(
                    activity.requireContext(), HealthType.HealthConnect
                )

                val uploadSuccess =
                    activity.uploadHealthData(LinkedHashMap(dataResult.getOrNull() ?: bottomSheet.run {
                        dismiss()
                        return@launch
                    }), HealthType.HealthConnect)

                // A failed upload replies with code 400, status "fail" and a message, rather than
                // through sendConnectFailure.
                if (uploadSuccess)
                    activity.tellSuccessConnected(statusMessage)
                else
                    activity.webViewClient?.tell(
                        BridgeMessageType.HEALTH_APP_CONNECT_V2, "upload health data failure",
                        400, "fail", statusMessage
                    )

                bottomSheet.dismiss()
            }
        }

        override fun onFailure(bottomSheet: RequestHealthConnectBottomSheetFragment) {
            bottomSheet.dismiss()
        }
    }

    /**
     * Each emitted value must be a Pair whose first item is a HealthType, or the casts throw. Data
     * is stored under the type's rawValue, and a later emission for the same type overwrites an
     * earlier one.
     */
    private class MyWalletFragmentHealthDataCollector<T>(
        private val resultMap: HashMap<String, Any?>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val (type, data) = value as Pair<*, *>

            type as HealthType
            resultMap[type.rawValue] = data
        }
    }

    private class MyWalletFragmentGarminTokenCallback(
        private val fragment: MyWalletFragment,
        val fromUid: String
    ) : (String?, String?) -> Unit {

        override fun invoke(requestToken: String?, requestTokenSecret: String?) {
            // A null or empty token or secret ends the flow with a failure reply, and no sheet is
            // shown.
            if (requestToken.isNullOrEmpty() || requestTokenSecret.isNullOrEmpty()) {
                fragment.sendConnectFailure(fromUid)
                return
            }

            // Opens the confirmation page in a bottom sheet carrying the same fromUid, shown under
            // garminAuthSheetTag.
            WebBrowserBottomSheet.newUrlSheet(
                "https://connect.garmin.com/oauthConfirm?oauth_token=$requestToken" + "&oauth_callback=https://www.testing.com",
                fromUid = fromUid
            ).apply {
                // The sheet's fromUidLazy is given a callback that sends a connect failure for
                // this fromUid.
                fromUidLazy = MyWalletFragmentGarminFailureCallback(fragment, fromUid)
            }.show(fragment.parentFragmentManager, fragment.garminAuthSheetTag)
        }
    }

    private class MyWalletFragmentGarminFailureCallback(
        private val fragment: MyWalletFragment,
        private val fromUid: String
    ) : () -> Unit {

        override fun invoke() {
            fragment.sendConnectFailure(fromUid)
        }
    }

    /**
     * Behaves the same as the Garmin failure callback; only the type differs.
     */
    private class MyWalletFragmentFitbitFailureCallback(
        private val fragment: MyWalletFragment,
        private val fromUid: String
    ) : () -> Unit {

        override fun invoke() {
            fragment.sendConnectFailure(fromUid)
        }
    }

    private class MyWalletFragmentSuuntoFailureCallback(
        private val fragment: MyWalletFragment,
        private val fromUid: String
    ) : () -> Unit {

        override fun invoke() {
            fragment.sendConnectFailure(fromUid)
        }
    }

}
