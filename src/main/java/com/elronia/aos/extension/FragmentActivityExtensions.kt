/*
 * Helpers for FragmentActivity that route deep links, swap or add fragments, run suspend work with
 * a retry sheet and show bottom sheets. The fragment helpers accept a null activity and do nothing
 * when no fragment manager is found. They catch IllegalStateException from commit, so a rejected
 * transaction is simply dropped.
 */
package com.elronia.aos.extension

import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.R
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FragmentActivity.openDeeplink(deeplink: Uri) {
    // Inside HomeActivity the link is handled in place. From any other activity, HomeActivity is
    // started with the link as its data and an extra that marks the link as coming from inside the
    // app.
    if (this is HomeActivity) handleDeeplinkUri(deeplink) else {
        startActivity(createComponentIntent(HomeActivity::class.java).setData(deeplink).apply {
            putExtra("KEY_INTENT_IS_FROM_INTERNAL", true)
        })
    }
}

fun FragmentActivity?.replaceFragment(fragmentContainerViewId: Int = R.id.fMainContainer, fragment: Fragment, fragmentManager: FragmentManager? = null, addToBackStack: Boolean = false) {
    // An explicitly passed manager takes priority over the activity's own. If both are missing,
    // the call does nothing.
    val fm = fragmentManager ?: (this?.supportFragmentManager)

    val ft: FragmentTransaction? = fm?.beginTransaction()
    if (ft != null) {
        if (addToBackStack) {
            // The back stack entry is named after the fragment's class, so a later pop by that
            // name targets this entry.
            ft.addToBackStack(fragment::class.java.name)
        }
        ft.replace(fragmentContainerViewId, fragment, null)

        try {
            ft.commit()
        } catch (e: IllegalStateException) {
        }
    }
}

fun FragmentActivity?.addFragmentWithTag(fragment: Fragment, tag: String) {
    if (this == null) return

    val fragmentManager = supportFragmentManager ?: return

    val fragmentTransaction = fragmentManager.beginTransaction()

    // Added without a container id, so the fragment gets no view slot and can be found later only
    // by its tag.
    fragmentTransaction.add(fragment, tag)

    fragmentTransaction.show(fragment)

    try {
        fragmentTransaction.commit()
    } catch (e: IllegalStateException) {
    }
}

// Runs the block on IO; on failure shows the network issue sheet, whose retry runs it again.
fun FragmentActivity.retryableScope(block: suspend () -> Unit) {
    // The block runs on the IO dispatcher inside the activity's lifecycle scope. Only the sheet is
    // shown on Main.
    lifecycleScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // The retry callback ignores its argument and launches the same block again from
                // the start. Every later failure shows the sheet again.
                NetworkIssueBottomSheet.showWithErrorCode(this@retryableScope, this@retryableScope, errorCode = "", onRetry = { _ ->
                    retryableScope(block)
                })
            }
        }
    }
}

/**
 * Shows the sheet on this activity's fragment manager, tagged with its class name.
 */
fun FragmentActivity.showBottomSheet(bottomSheet: DialogFragment) {
    bottomSheet.show(supportFragmentManager, bottomSheet::class.java.simpleName)
}
