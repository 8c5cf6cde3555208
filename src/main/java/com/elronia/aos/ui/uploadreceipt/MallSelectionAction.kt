/*
 * Opens a wrap-content bottom sheet listing the fragment's malls with the current choice flagged.
 * It first moves focus to the focus holder and rebuilds the fragment's mall list so that only the
 * mall equal to selectedMall is marked selected. It then builds the sheet, an adapter whose item
 * listener holds both the mall-selected callback and the sheet, and the sheet listener, and shows
 * the sheet under a fixed tag.
 */
package com.elronia.aos.ui.uploadreceipt

import android.view.LayoutInflater
import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.uploadreceipt.adapter.UploadReceiptMallSelectionAdapter
import com.elronia.aos.ui.uploadreceipt.entity.UploadReceiptMallDisplayableModel

class MallSelectionAction(
    private val fragment: TransactionDetailFragment
) : Function0<Unit>{

    override fun invoke() {
        fragment.binding.focusHolder.requestFocus()

        // With no context nothing is shown; with no selected mall the list is left as it is.
        fragment.context?.let { context ->
            fragment.selectedMall?.let { selectedMall ->
                fragment.mallList = fragment.mallList.map { mall ->
                    val isSelected = mall == selectedMall
                    UploadReceiptMallDisplayableModel(mall.mallId, mall.mallName, isSelected, mall.merchantList)
                }
            }

            val mallList = fragment.mallList
            val mallSelectedCallback = MallSelectedListener(fragment)

            val bottomSheetFragment = BaseBottomSheetFragment<BottomSheetOptionListBinding>()
            val optionListBinding = BottomSheetOptionListBinding.inflate(LayoutInflater.from(context))
            bottomSheetFragment.configure(optionListBinding, BaseBottomSheetFragment.HeightType.WRAP_CONTENT)
            val adapter = UploadReceiptMallSelectionAdapter(
                MallSelectionItemListener(mallSelectedCallback, bottomSheetFragment)
            )
            bottomSheetFragment.listener = MallSelectionBottomSheetListener(context, adapter, bottomSheetFragment)
            adapter.submitList(mallList)
            bottomSheetFragment.show(fragment.childFragmentManager, "UploadReceiptMallSelection")
        }
    }
}
