/*
 * Dialog fragment that inflates the layout passed to its constructor. Once its view exists, the
 * dialog no longer closes on an outside tap.
 */
package com.elronia.aos.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

// Layout resource id of the progress bar dialog
class LoadingProgressBarDialogFragment : DialogFragment(2131558507) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {

    }
}
