/*
 * Sets the successful-coupon sheet's translated title and removes the given fragment once the
 * sheet closes.
 */
package com.elronia.aos.ui

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.elronia.aos.databinding.BottomSheetSuccessfulCouponBinding
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.language.Language

class QRScannerSuccessCouponListener(private val fragment: Fragment) :
    BaseBottomSheetFragment.BottomSheetListener<BottomSheetSuccessfulCouponBinding> {
    override fun onContentAttached(
        binding: BottomSheetSuccessfulCouponBinding,
        layout: FrameLayout
    ) {
        with(Language) {
            binding.titleText.setTranslatedText("my_wallet_use_coupon_success2_title", null)
        }
    }

    override fun onSheetClosed() {
        // removeFragment is called on the fragment passed in, not on the sheet.
        fragment.removeFragment()
    }
}
