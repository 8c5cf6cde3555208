/*
 * Shows a two-button request as a bottom sheet. This dialog fragment inflates an empty layout, and
 * once its view exists it builds a BaseBottomSheetFragment around the biometric-id sheet binding
 * and shows it as a child. The listener fills the sheet from RequestBottomSheetContent when
 * content attaches, routes both buttons to RequestCallBack, and removes this fragment when the
 * sheet closes. Content and callback arrive only through the constructor.
 */
package com.elronia.aos.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetDialogBiometricIdBinding
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.extension.setVisible
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.util.language.Language

/**
 * BottomSheet for request actions
 */
class RequestBottomSheetFragment(val content: RequestBottomSheetContent? = null, val callBack: RequestCallBack? = null) :
    BaseDialogFragment(R.layout.fragment_empty) {
    interface RequestCallBack {
        fun onConfirm(fragment: RequestBottomSheetFragment)
        fun onCancel(fragment: RequestBottomSheetFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (content == null) {
            // Restored by the fragment manager (no-arg constructor) without its content, the sheet
            // closes itself.
            dismiss()
            return
        }
        val baseBottomSheetFragment = BaseBottomSheetFragment<BottomSheetDialogBiometricIdBinding>()
        val binding = BottomSheetDialogBiometricIdBinding.inflate(layoutInflater)
        baseBottomSheetFragment.configure(
            binding,
            indicatorVisibility = BaseBottomSheetFragment.IndicatorVisibility.FORCE_INVISIBLE_KEEP_SPACE
        )
        baseBottomSheetFragment.listener =
            object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetDialogBiometricIdBinding> {
                override fun onContentAttached(
                    binding: BottomSheetDialogBiometricIdBinding,
                    layout: FrameLayout
                ) {
                    // content is a stable val already checked for null above, so the smart cast
                    // holds inside this listener and contentS is non-null.
                    val contentS = content
                    val icon = contentS.icon
                    // A null icon hides the image entirely, and a resource id sets and shows it.
                    if (icon != null) {
                        binding.iconImage.setImageResource(icon)
                        binding.iconImage.setVisible()
                    } else {
                        binding.iconImage.setGone()
                    }
                    with(Language) {
                        binding.vTextViewTitle.setTranslatedText(contentS.titleTextKey, null)
                        binding.vTextViewContent.setTranslatedText(contentS.contentTextKey, null)
                        val confirmBtn = binding.vTvEnable.apply {
                            setTranslatedText(contentS.confirmBtnTextKey, null)
                        }
                        val cancelBtn = binding.vBtnMaybeLater.apply {
                            setTranslatedText(contentS.cancelBtnTextKey, null)
                        }
                        // An empty cancel key gives a single-button sheet. The cancel button is
                        // hidden and the confirm button gets a 20 dp bottom margin instead.
                        if (contentS.cancelBtnTextKey.isEmpty()) {
                            confirmBtn.updateLayoutParams<LinearLayout.LayoutParams> {
                                bottomMargin = 20.dpToPx()
                            }
                            cancelBtn.setGone()
                        }
                        // The listener is still attached even when the button is gone. Every callback
                        // runs the step the sheet asks about (leave, retake, delete) in onCancel, so the
                        // confirm button calls onCancel and the other button onConfirm.
                        cancelBtn.setOnClickListener {
                            callBack?.onConfirm(this@RequestBottomSheetFragment)
                        }
                        confirmBtn.setOnClickListener {
                            callBack?.onCancel(this@RequestBottomSheetFragment)
                        }
                    }
                }

                // However the sheet closes, this host fragment is removed along with it.
                override fun onSheetClosed() {
                    removeFragment()
                }
            }
        // As a child fragment, the sheet belongs to this fragment and is destroyed with it.
        baseBottomSheetFragment.show(childFragmentManager, "BaseBottomSheetFragment")
    }
}
