/*
 * Wraps a merchant pick as a plain (MerchantDisplayableModel) -> Unit, so it can be used wherever
 * a callback of that type is taken.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.uploadreceipt.entity.MerchantDisplayableModel

class MerchantSelectionItemListener(
    private val onSelected: (MerchantDisplayableModel) -> Unit,
    private val merchantSelectionBottomSheetFragment: BaseBottomSheetFragment<BottomSheetOptionListBinding>
) : (MerchantDisplayableModel) -> Unit {

    override fun invoke(selectedMerchant: MerchantDisplayableModel) {
        // The selection reaches the caller before the sheet is dismissed, so the caller sees the
        // choice first.
        onSelected(selectedMerchant)
        merchantSelectionBottomSheetFragment.dismiss()
    }
}
