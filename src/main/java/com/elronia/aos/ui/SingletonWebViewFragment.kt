/*
 * Manages a single web view fragment that is looked up by a fixed tag in a fragment manager and
 * shown or hidden rather than recreated. prepare adds it hidden, pointed at a loading page, while
 * showFromFragment and showFromActivity resolve a manager and container and hand off to
 * showFragment. showFragment either shows the existing instance and loads the endpoint url through
 * openUrl, or adds a new instance whose arguments onViewCreated reads. hideFragment loads the
 * loading page and refreshes HomeFragment user data before hiding, and it also runs when a dismiss
 * result is posted on the activity's manager.
 */
package com.elronia.aos.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.R
import com.elronia.aos.ui.base.BaseFragmentActivity
import com.elronia.aos.ui.base.WebJourneyEndPoint
import com.elronia.aos.ui.base.WebViewContainerFragment
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingletonWebViewFragment : WebViewContainerFragment() {

    /**
     * Written by openUrl even when nothing is loaded, and returned by getDefaultUri.
     */
    var currentUri = Uri.EMPTY
        private set

    override fun getDefaultUri(): Uri {
        return currentUri
    }

    var cancellable: Boolean = true

    var onHideCallback: (() -> Unit)? = null

    var internalTag: String = ""

    /**
     * Always records the uri, cancellable flag and tag, but only loads when isNewUrlRequest is
     * true. onViewCreated passes false and showFragment passes true.
     */
    fun openUrl(url: String, internalTag: String, cancellable: Boolean, isNewUrlRequest: Boolean) {
        Logger.debug("URL: [$url]")
        Logger.debug("InternalTag: [$internalTag]")
        Logger.debug("IsNewUrlRequest: [$isNewUrlRequest]")
        Logger.debug("IsWebPageFrameworkReady: [$isWebPageFrameworkReady]")

        currentUri = Uri.parse(url)

        this.cancellable = cancellable
        this.internalTag = internalTag

        // Only load the url when a new url is requested
        if (isNewUrlRequest) {
            handleUrlToLoad(url, false)
        }
    }

    /**
     * The early return keeps a detached fragment from reaching viewLifecycleOwner or
     * parentFragmentManager, which would throw.
     */
    fun hideFragment() {
        Logger.debug("Hide fragment. Current internalTag: [$internalTag]")
        if (!isAdded) {
            return
        }

        // Load the loading page before hiding the view.
        handleUrlToLoad("https://www.webapp.example/app/loading", true)
        // Tied to the view lifecycle, so the refresh and hide are dropped if the view is destroyed
        // first. Launching on Main queues this block, so onHideCallback below runs before the hide
        // transaction is committed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Refresh the home fragment's user data
            (parentFragmentManager.findFragmentById(R.id.fcvElroNiaHomeFragmentContainer) as? HomeFragment)?.refreshUserData()

            // Hide fragment
            parentFragmentManager.beginTransaction().apply {
                // Animations are on unless the preference is explicitly false. Only the exit slot
                // gets an animation; 0 in the other slots means none.
                if (SharePreferenceUtil.getPreferences().getBoolean("KEY_SP_SINGLETON_WEBVIEW_ANIMATION", true)) {
                    setCustomAnimations(
                        DEFAULT_VALUE,
                        R.anim.anim_shared_dialog_fade_dismiss,
                        DEFAULT_VALUE,
                        DEFAULT_VALUE
                    )
                }

                hide(this@SingletonWebViewFragment)

            }.commit()
        }

        onHideCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A missing bundle gives false, but a bundle without the key gives true. The bundle from
        // prepare holds only KEY_URL, so it yields cancellable true and tag "".
        val cancellable = arguments?.getBoolean("KEY_CANCELLABLE", true) ?: false
        val internalTag = arguments?.getString("KEY_INTERNAL_TAG", "") ?: ""
        val url = arguments?.getString("KEY_URL")
        val endPoint = arguments?.getSerializable("KEY_BUNDLE_WEB_JOURNEY_ENDPOINT") as? WebJourneyEndPoint

        // Fails only when both sources are empty, for example a null KEY_URL with an endpoint
        // whose getUrl() is "".
        if (url.isNullOrEmpty() && (endPoint == null || endPoint.getUrl().isEmpty())) {
            // init failed
            hideFragment()

        } else {
            // A non-empty KEY_URL wins over the endpoint. With isNewUrlRequest false nothing is
            // loaded here; only currentUri is set.
            openUrl(
                url = url.takeIf { !it.isNullOrEmpty() } ?: endPoint?.getUrl() ?: "",
                internalTag = internalTag,
                cancellable = cancellable,
                isNewUrlRequest = false
            )
            // The listener sits on the activity's manager, not the parent's, and is removed when
            // this view is destroyed.
            activity?.supportFragmentManager?.setFragmentResultListener("REQUEST_KEY_DISMISS_WEB_DIALOG", viewLifecycleOwner) { _, _ ->
                hideFragment()
            }

            // Call super at last
            super.onViewCreated(view, savedInstanceState)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * When reInit is true, an existing instance is removed and a fresh one added; otherwise an
         * existing one is reused untouched. If the container is missing, nothing is added, even
         * after a removal.
         */
        fun prepare(from: BaseFragmentActivity, reInit: Boolean) {
            Logger.debug("Being prepare SingletonWebViewFragment with activity: [$from]   reInit: [$reInit]")

            // Try to find the existing one
            val existingSingleton = from.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as? SingletonWebViewFragment

            if (existingSingleton != null) {
                // Exist
                if (reInit) {
                    from.supportFragmentManager.beginTransaction().apply {
                        remove(existingSingleton)
                    }.commit()
                } else {
                    // Use existing
                    return
                }
            }

            val singletonWebViewFragment = SingletonWebViewFragment()
            Bundle().apply {
                putString("KEY_URL", "https://www.webapp.example/app/loading")
            }.also {
                singletonWebViewFragment.arguments = it
            }

            // Create fragment to the correct container
            val container = from
                .findViewById<View>(R.id.vSingletonWebViewContainer)

            if (container == null) {
                Logger.error("View of R.id.vSingletonWebViewContainer not found in [$from]")
                return
            }

            // Adding and hiding in one transaction keeps the fragment invisible while it still
            // goes through its lifecycle and creates its view.
            val transaction = from.supportFragmentManager.beginTransaction().apply {
                add(
                    container.id,
                    singletonWebViewFragment,
                    "SINGLETON_WEB_VIEW_FRAGMENT_TAG"
                )

                // Start hide by default
                hide(singletonWebViewFragment)
            }

            transaction.commit()
        }

        /**
         * Returns silently if the fragment has no activity or the activity lacks the container
         * view.
         */
        fun showFromFragment(
            from: Fragment,
            endPoint: WebJourneyEndPoint,
            internalTag: String,
            cancellable: Boolean,
        ) {
            Logger.debug("Request show from FRAGMENT [$from]")
            showFragment(
                from.activity?.supportFragmentManager ?: return,
                from.activity?.findViewById<View>(R.id.vSingletonWebViewContainer) ?: return,
                endPoint,
                internalTag,
                cancellable
            )
        }

        /**
         * Unlike showFromFragment, internalTag and cancellable have defaults here.
         */
        fun showFromActivity(
            from: FragmentActivity,
            endPoint: WebJourneyEndPoint,
            internalTag: String = "",
            cancellable: Boolean = true,
        ) {
            Logger.debug("Request show from ACTIVITY [$from]")
            showFragment(
                from.supportFragmentManager,
                from.findViewById<View>(R.id.vSingletonWebViewContainer) ?: return,
                endPoint,
                internalTag,
                cancellable
            )
        }

        private fun showFragment(
            manger: FragmentManager,
            containerView: View,
            endPoint: WebJourneyEndPoint,
            internalTag: String,
            cancellable: Boolean
        ) {
            Logger.debug("using manager: [$manger]")
            Logger.debug("using container view: [$containerView]")
            Logger.debug("end point url: [${endPoint.getUrl()}]")
            Logger.debug("internal tag: [$internalTag]")

            // Prepare
            // Try to find the existing one
            val existingSingleton = manger.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as? SingletonWebViewFragment

            // An existing instance always receives openUrl, but it is only shown if it is still
            // added.
            if (existingSingleton != null) {


                // Show if is added to fragment manager
                Logger.debug("Show fragment. Current internalTag: [${existingSingleton.internalTag}]")
                if (existingSingleton.isAdded) {
                    // Uses the instance's own view lifecycle and parent manager, so a pending show
                    // is dropped if its view goes away. The fade-in goes in the enter slot and is
                    // gated by the same preference as in hideFragment.
                    existingSingleton.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        existingSingleton.parentFragmentManager.beginTransaction().apply {
                            if (SharePreferenceUtil.getPreferences().getBoolean("KEY_SP_SINGLETON_WEBVIEW_ANIMATION", true)) {
                                // Show container with the animation
                                setCustomAnimations(
                                    R.anim.anim_shared_dialog_fade_in,
                                    DEFAULT_VALUE,
                                    DEFAULT_VALUE,
                                    DEFAULT_VALUE
                                )
                            }

                            show(existingSingleton)
                        }.commit()
                    }
                }

                existingSingleton.openUrl(
                    url = endPoint.getUrl(),
                    internalTag = internalTag,
                    cancellable = cancellable,
                    isNewUrlRequest = true
                )

            } else {
                // No KEY_URL is stored, so onViewCreated falls back to the endpoint's url. The new
                // instance is not hidden and appears without an animation.
                val singletonWebViewFragment = SingletonWebViewFragment()
                Bundle().apply {
                    putBoolean("KEY_CANCELLABLE", cancellable)
                    putSerializable("KEY_BUNDLE_WEB_JOURNEY_ENDPOINT", endPoint)
                    putString("KEY_INTERNAL_TAG", internalTag)
                }.also {
                    singletonWebViewFragment.arguments = it
                }

                manger.beginTransaction().apply {
                    add(
                        containerView.id,
                        singletonWebViewFragment,
                        "SINGLETON_WEB_VIEW_FRAGMENT_TAG"
                    )
                }.commit()
            }
        }
    }
}
