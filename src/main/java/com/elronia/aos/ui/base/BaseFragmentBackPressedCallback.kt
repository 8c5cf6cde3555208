/*
 * Back-press callback that is enabled as soon as it is constructed and runs the given function on
 * each back press it receives.
 */
package com.elronia.aos.ui.base

import androidx.activity.OnBackPressedCallback

class BaseFragmentBackPressedCallback(val function: () -> Unit) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        function.invoke()
    }

}
