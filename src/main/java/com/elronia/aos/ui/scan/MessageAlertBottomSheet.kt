/*
 * Shows an alert as a bottom sheet hosted inside a dialog fragment. show stores the data model in
 * arguments and the two callbacks in fields, and onCreate reads the model back. onViewCreated
 * builds a separate bottom sheet and fills its content binding from the model. Each button
 * dismisses the sheet before running its callback, and the sheet's close notification removes this
 * host fragment.
 */
package com.elronia.aos.ui.scan

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetScanResultBinding
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.extension.setVisible
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.BaseDialogFragment

class MessageAlertBottomSheet : BaseDialogFragment(contentLayoutId = R.layout.dialog_message_alert) {
    internal var contentSheet: BaseBottomSheetFragment<BottomSheetScanResultBinding>? = null
    /**
     * The callbacks live in fields rather than arguments. A fragment recreated by the system
     * therefore comes back without them, and the null-safe invokes then do nothing.
     */
    internal var onCancel: (() -> Unit)? = null
    internal var onConfirm: (() -> Unit)? = null
    private var model: MessageAlertDataModel? = null

    companion object {
        fun show(
            fm: FragmentManager,
            data: MessageAlertDataModel,
            onConfirm: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ) {
            MessageAlertBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_MESSAGE_ALERT_DATA", data)
                }
                this.onConfirm = onConfirm
                this.onCancel = onCancel
                show(fm, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or mistyped argument leaves model null. The sheet then shows only the layout
        // defaults, with a working confirm button.
        val alertData = arguments?.get("KEY_MESSAGE_ALERT_DATA") as? MessageAlertDataModel

        this.model = alertData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        contentSheet = BaseBottomSheetFragment()

        val authBottomSheetContentBinding =
            BottomSheetScanResultBinding.inflate(layoutInflater)

        contentSheet?.configure(authBottomSheetContentBinding)
        contentSheet?.listener =
            object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetScanResultBinding> {
                override fun onContentAttached(
                    binding: BottomSheetScanResultBinding,
                    rootLayout: FrameLayout
                ) {
                    model?.let {
                        binding.bannerImage.setImageResource(it.bannerImgRes)
                        binding.title.text = it.title
                        binding.description.text = it.message
                        binding.confirm.text = it.primaryButtonText


                        // The cancel button is made visible only when secondary text exists;
                        // otherwise it keeps the layout's visibility.
                        it.secondaryButtonText?.let { s ->
                            binding.cancel.setVisible()
                            binding.cancel.text = s
                            binding.cancel.setOnClickListener(View.OnClickListener {
                                contentSheet?.dismiss()
                                onCancel?.invoke()
                            }.wrapWithBlockAction())
                        }


                    }


                    // Confirm is wired outside the model check, so it works even without data.
                    binding.confirm.setOnClickListener(View.OnClickListener {
                        contentSheet?.dismiss()
                        onConfirm?.invoke()
                    }.wrapWithBlockAction())
                }

                // When the sheet reports it has closed, the host dialog fragment is removed along
                // with it.
                override fun onSheetClosed() {
                    removeFragment()
                }

            }
        contentSheet?.show(parentFragmentManager, activity?.localClassName)
    }
}
