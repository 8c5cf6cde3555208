/*
 * Full-screen loading dialog that cannot be cancelled, controlled through companion helpers keyed
 * by fragment tag. show adds an instance only when nothing is registered under that tag, so
 * repeated calls don't stack dialogs. dismissByTag finds the tag, dismisses while allowing state
 * loss and then removes the fragment.
 */
package com.elronia.aos.ui.general

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.elronia.aos.R
import com.elronia.aos.databinding.DialogLoadingBinding
import com.elronia.aos.extension.removeFragment

class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is set in onCreate, before the dialog is created, so the full-screen theme
        // applies to it.
        setStyle(
            STYLE_NO_TITLE, R.style.Theme_Dialog_FullScreen
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogLoadingBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onResume() {
        super.onResume()

        // Set on each resume, so back presses and outside touches never close the loader; only the
        // companion helpers do.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call makes this do nothing when the layout has no vHitSpacer view.
        binding.root.findViewById<View>(com.elronia.aos.R.id.vHitSpacer)?.visibility = View.VISIBLE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Assigned in onCreateView and only usable after it.
     */
    private lateinit var binding: DialogLoadingBinding

    companion object {
        private const val TAG = "LoadingDialogFragment"

        /**
         * A custom tag gives a separate loader, which must then be closed with dismissByTag and
         * the same tag, since dismiss only uses TAG.
         */
        fun show(activity: FragmentActivity, tag: String = TAG) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.findFragmentByTag(tag) == null) {
                val fragment = LoadingDialogFragment()
                fragment.show(fragmentManager, tag)
            }
        }

        fun dismiss(activity: FragmentActivity) {
            dismissByTag(activity, TAG)
        }

        fun dismissByTag(activity: FragmentActivity, tag: String) {
            // A fragment under this tag that is not a LoadingDialogFragment is left untouched.
            activity.supportFragmentManager.findFragmentByTag(tag)?.let {
                (it as? LoadingDialogFragment)?.let { fragment ->
                    fragment.dismissAllowingStateLoss()
                    fragment.removeFragment()
                }
            }
        }
    }
}
