/*
 * Wraps a mall pick as a plain (UploadReceiptMallDisplayableModel) -> Unit, so it can be used
 * wherever a callback of that type is taken.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.uploadreceipt.entity.UploadReceiptMallDisplayableModel

class MallSelectionItemListener(
    private val onSelected: (UploadReceiptMallDisplayableModel) -> Unit,
    private val mallSelectionBottomSheetFragment: BaseBottomSheetFragment<BottomSheetOptionListBinding>,
) : (UploadReceiptMallDisplayableModel) -> Unit {

    override fun invoke(selectedMall: UploadReceiptMallDisplayableModel) {
        // The caller's callback runs first with the chosen mall, then the sheet is dismissed, so
        // the selection is delivered before the sheet closes.
        onSelected(selectedMall)
        mallSelectionBottomSheetFragment.dismiss()
    }
}
