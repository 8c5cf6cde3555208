/*
 * Base class for bottom-sheet fragments that build their view from a binding supplied by a
 * subclass and that open fully expanded. onCreateView fills the binding through createBinding, and
 * onViewCreated then calls onBindingReady. onDestroyView clears the binding, so it can only be
 * read between those two points. The dialog's show listener expands the sheet and sets its peek
 * height to the full display height.
 */
package com.elronia.aos.ui.base

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elronia.aos.R

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView has run or after onDestroyView has run.
     */
    protected val binding get() = _binding!!

    protected abstract fun createBinding(inflater: LayoutInflater): VB

    open fun onBindingReady() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBindingReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops a destroyed view hierarchy from being held while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The peek height comes from the system display metrics, which give the whole screen
            // height in pixels, and not from the sheet's own measured size.
            bottomSheetDialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }

        return dialog
    }

}
