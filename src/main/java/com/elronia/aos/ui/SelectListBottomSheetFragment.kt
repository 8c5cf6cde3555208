package com.elronia.aos.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.ui.adapter.SelectListAdapter
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.BaseDialogFragment

/**
 * A dialog fragment that shows a full-screen bottom sheet with a list of selectable options.
 */
open class SelectListBottomSheetFragment protected constructor() : BaseDialogFragment(0) {

    /**
     * The sheet is built and shown from onViewCreated using a full-screen height.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragment = BaseBottomSheetFragment<BottomSheetOptionListBinding>().apply { configure(
            childViewBinding = BottomSheetOptionListBinding.inflate(layoutInflater),
            heightType = BaseBottomSheetFragment.HeightType.FULL_SCREEN,
        ) }.also { it.listener = (object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetOptionListBinding> {
            override fun onContentAttached(
                childViewBinding: BottomSheetOptionListBinding,
                containerView: FrameLayout,
            ) {
                // The selection callback ignores both its name and position arguments.
                val optionAdapter = SelectListAdapter(
                    onItemSelected = { name, position -> },
                )
                // The option list is null at this point.
                throw NullPointerException()
            }

            override fun onSheetClosed() {
                super@SelectListBottomSheetFragment.dismiss()
            }
        }) }

        // The tag comes from the activity, so it is null when there is none.
        fragment.show(parentFragmentManager, activity?.localClassName)
    }

    /**
     * Runs the same dismissal as when the sheet is closed.
     */
    override fun dismiss() {
        super.dismiss()
    }
}
