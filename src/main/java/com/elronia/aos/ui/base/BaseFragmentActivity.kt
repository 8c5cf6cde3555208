/*
 * Handles login and registration requests, back-key navigation through web views and shared
 * repository setup for the activities built on it. openRegisterOrLogin checks the login state
 * first: signed-in users are sent to the page named by the URL's redirect parameter, and others
 * get a login web view fragment. The singleton web view is prepared as soon as the window
 * attaches. onKeyDown hands the back key to the topmost visible web view before falling back to
 * the default behaviour.
 */
package com.elronia.aos.ui.base

import android.view.KeyEvent
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.repository.CountryCodeRepository
import com.elronia.aos.repository.FragmentSharedRepository
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.aos.ui.base.requeststate.BaseRequestStateActivity
import com.elronia.aos.ui.mallpromotion.ImagePromotionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseFragmentActivity : BaseRequestStateActivity() {

    companion object {
        const val UNSET = 0
    }

    init {
        CountryCodeRepository(scope = lifecycleScope, view = this)
    }

    /**
     * Bound to lifecycleScope and to this activity as its view, so its coroutines share the
     * activity's lifecycle.
     */
    val sharedRepository =
        FragmentSharedRepository(
            scope = lifecycleScope,
            view = this
        )

    fun openRegisterOrLogin(
        selectedFragment: Fragment,
        url: String? = null
    ) {
        if (UserDataManager.isLoggedIn()) {
            // When signed in, only the redirecturl query parameter matters; a null url or one
            // without that parameter ends the call with no navigation.
            val redirectUrl = url?.toUri()?.getQueryParameter("redirecturl") ?: return

            // Redirects that resolve to a known deeplink endpoint are opened directly. Anything
            // else opens in the in-app browser with the token included, but only from
            // HomeActivity; other activities do nothing.
            if (DeeplinkHelper.processDeeplink(redirectUrl.toUri()) != DeeplinkNavigationEndPoint.Unknown()) {
                openDeeplink(redirectUrl.toUri())
            } else if (this is HomeActivity) {
                processDeeplinkEndPoint(
                    endPoint = DeeplinkNavigationEndPoint.InappBrowser(
                        url = redirectUrl,
                        title = "",
                        includeToken = true,
                        includeMemberId = false
                    )
                )
            }
        } else {
            // An empty or null url falls back to the endpoint's default target.
            val endPoint = if (!url.isNullOrEmpty()) {
                WebJourneyEndPoint.LoginAndRegisterEndPoint(url = url)
            } else {
                WebJourneyEndPoint.LoginAndRegisterEndPoint()
            }
            // Runs on the main dispatcher inside lifecycleScope, so the fragment is never shown
            // after the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                SingletonWebViewFragment.showFromActivity(
                    from = this@BaseFragmentActivity,
                    endPoint = endPoint,
                    internalTag = "FRAGMENT_TAG_LOGIN"
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SingletonWebViewFragment.prepare(this, false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Image promotion fragments are skipped so they never take the back key from the page
            // beneath them.
            val fragmentList = supportFragmentManager.fragments
                .filterNot {
                    it is ImagePromotionFragment
                }
            // The last visible fragment in the manager's list is treated as the one on top.
            fragmentList
                .findLast { fm ->
                    fm.isVisible
                }?.let { fm ->
                    if (fm is WebViewContainerFragment) {
                        if (fm.binding?.webView?.canGoBack() == true) {
                            fm.binding?.webView?.goBack()
                            return true
                        } else if (fm is SingletonWebViewFragment) {
                            // The back press is consumed even when the fragment is not
                            // cancellable, which keeps it on screen.
                            if (fm.cancellable) fm.hideFragment()
                            return true
                        }
                    }
                    // Visible fragments without web history fall through to the default back
                    // handling.
                    return super.onKeyDown(keyCode, event)
                }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        window.run {
        }
    }
}
