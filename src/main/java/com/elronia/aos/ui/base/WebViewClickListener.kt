package com.elronia.aos.ui.base

import android.view.View
import com.elronia.aos.databinding.FragmentWebviewContainerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Clicks on the web container's error page. Action 0 (reload) hides the error page and loads the
 * current page again.
 */
class WebViewClickListener(
    private val action: Int,
    private val fragment: WebViewContainerFragment,
    private val binding: FragmentWebviewContainerBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action == 0 && fragment.isAdded) {
            BottomSheetBehavior.from(binding.layoutDefaultErrorPage).state = BottomSheetBehavior.STATE_HIDDEN
            binding.webView.reload()
        }
    }
}
