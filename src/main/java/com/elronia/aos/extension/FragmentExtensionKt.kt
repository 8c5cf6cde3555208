/*
 * Fragment helpers that set window brightness, route a deeplink to HomeActivity, check whether a
 * fragment can be shown, and remove a fragment from its parent manager. Brightness targets the
 * dialog's window when the fragment or its parent is a DialogFragment, otherwise the activity's
 * window. A deeplink goes straight to HomeActivity when it already hosts the fragment; otherwise a
 * new intent starts HomeActivity.
 */
package com.elronia.aos.extension

import android.net.Uri
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.elronia.aos.dataobject.BrightnessMode
import com.elronia.aos.ui.HomeActivity

fun Fragment.setScreenBrightness(brightnessMode: BrightnessMode) {
    val window = when {
        // The parent dialog is checked first, so a child fragment inside a dialog changes the
        // dialog's window rather than the activity's.
        parentFragment is DialogFragment -> (parentFragment as DialogFragment).dialog?.window
        this is DialogFragment -> (this.dialog?.window)
        else -> this.activity?.window
    }

    window
        ?.let {
            val layoutParam = it.attributes
            layoutParam.screenBrightness = when (brightnessMode) {
                BrightnessMode.MAX -> 1f
                BrightnessMode.SYSTEM_DEFAULT -> WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }

            // Assigning the attributes back is what makes the window apply the new brightness.
            it.attributes = layoutParam
        }
}

fun Fragment.openDeeplink(deeplink: Uri) {
    val activity = this.activity

    when (activity) {
        is HomeActivity -> {
            activity.handleDeeplinkUri(deeplink)
        }
        else -> {
            this.context?.let { context ->
                val intent = context.createComponentIntent(HomeActivity::class.java).setData(deeplink)
                    .apply {
                        putExtra("KEY_INTENT_IS_FROM_INTERNAL", true)
                    }

                context.startActivity(intent)
            }
        }
    }
}

fun Fragment.isReadyToShow(checkHidden: Boolean = true): Boolean {
    val notInBackStack = !this.isRemoving && !this.isDetached

    val visible = if (checkHidden) !this.isHidden else true

    // A fragment is ready only when it is added and neither removing nor detached. Unless
    // checkHidden is false, it must also not be hidden.
    return notInBackStack && visible && this.isAdded
}

fun Fragment.removeFragment() {
    val fragmentExist = this.parentFragmentManager.fragments.firstOrNull {
        it == this
    }

    fragmentExist?.let {
        this.parentFragmentManager.beginTransaction().run {
            remove(it)
            try {
                commit()
            } catch (ignore: Exception) {
            }
        }
    }
}
