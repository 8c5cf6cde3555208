package com.elronia.aos.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Runs when the profile web view is hidden: clears the hide callback and
 * refreshes the user name.
 */
class ViewProfileClickAction(
    private val singletonFragment: SingletonWebViewFragment,
    private val fragment: HIDKeysFragment
) {
    operator fun invoke() {
        singletonFragment.onHideCallback = null
        // The update runs in the fragment's lifecycle scope, which is cancelled when the fragment
        // is destroyed.
        fragment.lifecycleScope.launch {
            fragment.messageTag
            fragment.updateUserName()
        }
    }
}
