/*
 * Opens a full-screen bottom sheet listing the merchants of the fragment's selected mall, after
 * moving focus to the focus holder. The same merchant list goes to both the adapter and the sheet
 * listener. Item taps reach MerchantSelectedListener through an item listener that also holds the
 * sheet.
 */
package com.elronia.aos.ui.uploadreceipt

import android.view.LayoutInflater
import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.uploadreceipt.adapter.UploadReceiptMerchantSelectionAdapter

class MerchantSelectionAction(
    private val fragment: TransactionDetailFragment
) : Function0<Unit>{

    override fun invoke() {
        fragment.binding.focusHolder.requestFocus()

        fragment.context?.let { context ->
            val merchantList = fragment.selectedMall?.merchantList ?: mutableListOf()
            val merchantSelectedCallback = MerchantSelectedListener(fragment)

            val bottomSheetFragment = BaseBottomSheetFragment<BottomSheetOptionListBinding>()
            val optionListBinding = BottomSheetOptionListBinding.inflate(LayoutInflater.from(context))
            bottomSheetFragment.configure(optionListBinding, BaseBottomSheetFragment.HeightType.FULL_SCREEN)

            val adapter = UploadReceiptMerchantSelectionAdapter(MerchantSelectionItemListener(merchantSelectedCallback, bottomSheetFragment))
            bottomSheetFragment.listener = MerchantSelectionBottomSheetListener(merchantList, adapter, context, bottomSheetFragment)
            adapter.submitList(merchantList)
            bottomSheetFragment.show(fragment.childFragmentManager, "showUploadReceiptMerchantSelection")
        }
    }
}
