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
        val fragment = BaseBottomSheetFragment<BottomSheetOptionListBinding>().configure(
            binding = BottomSheetOptionListBinding.inflate(B()),
            heightType = BaseBottomSheetFragment.HeightType.FULL_SCREEN,
        ).setListener(object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetOptionListBinding> {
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
                w0(false, false)
            }
        })

        // The tag comes from y(), so it is null when y() returns null.
        fragment.C0(z(), y()?.localClassName)
    }

    /**
     * Calls the same w0(false, false) that runs when the sheet is closed.
     */
    override fun u0() {
        w0(false, false)
    }
}
