/*
 * Receives activity results, fragment results and PDF link taps for several screens and sends each
 * to the fragment it was built with. The mode picks the fragment type and the branch. Each branch
 * casts the fragment and the result without a check, so mode, fragment and the launcher or key it
 * is registered for must agree. Work that suspends is started in the fragment's lifecycleScope, so
 * it is cancelled when that fragment's lifecycle ends.
 */
package com.elronia.aos.ui

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import kotlinx.coroutines.launch

/**
 * One instance can serve all three interfaces, but handleLinkEvent ignores mode and always expects
 * a WebBrowserBottomSheet.
 */
class FragmentResultDispatcher(private val mode: Int, private val fragment: Fragment) : ActivityResultCallback<Any?>, FragmentResultListener, LinkHandler {
    override fun onActivityResult(o: Any?) {
        when (mode) {
            0 -> (fragment as GetPhotoBottomSheet).run {
                val result = o as ActivityResult
                lifecycleScope.launch {
                    handleActivityResult(result)
                }
            }
            1 -> (fragment as HIDKeysFragment).apply {
                // Continue only when every requested permission was granted
                if (!(o as Map<String, Boolean>).entries.all { it.value }) return@apply
                lifecycleScope.launch {
                    startScan()
                }
            }
            else -> (fragment as RequestPermissionsBottomSheetFragment).apply {
                val permissions = o as Map<String, Boolean>
                // The callback first gets the raw map, then exactly one of denied or granted: a
                // single false entry means denied, and an empty map means granted.
                callback?.onPermissionResult(this, permissions)
                permissions.entries.any { !it.value }.let {
                    if (it) callback?.onPermissionDenied(this) else callback?.onPermissionGranted(this)
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            2 -> (fragment as MyWalletFragment).run {
                // A missing key or a value of another type gives null through as?, which leads to
                // a connect failure below.
                val tokenSaved = result.getSerializable("isGarminSaved") as? GarminError.AccessToken
                val verified = result.getSerializable("haveVerifier") as? GarminError.Verifier
                val uid = result.getString("KEY_FROM_UID", "")
                // Success needs both flags true, for example haveVerifier true with isTokenSaved
                // false still reports failure with the uid.
                if (verified != null && verified.haveVerifier) {
                    if (tokenSaved != null && tokenSaved.isTokenSaved) {
                        lifecycleScope.launch {
                            setHealthObserver()
                            tellProviderAuthorizationSuccess()
                            // Summaries are fetched in a child coroutine of the same launch, so
                            // they share its cancellation.
                            launch {
                                getGarminSummaries()
                            }
                        }
                        // Called directly from this callback, not inside the launched coroutine.
                        tellSuccessConnected(uid!!)
                    } else sendConnectFailure(uid!!)
                } else sendConnectFailure(uid!!)
            }
            else -> (fragment as SingletonWebViewFragment).run {
                // Any other request key on this dispatcher is ignored.
                if (requestKey == "REQUEST_KEY_DISMISS_WEB_DIALOG") hideFragment()
            }
        }
    }

    override fun handleLinkEvent(event: LinkTapEvent) {
        // Links without a URI are ignored. Non-PDF links are ignored.
        val url = event.link.uri ?: return
        (fragment as WebBrowserBottomSheet).run {
            // Only URLs that isPdfUrl accepts are downloaded, and other tapped links do nothing.
            if (url.isPdfUrl()) downloadPdf(url)
        }
    }
}
