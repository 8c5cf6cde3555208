/*
 * Handles a mall pick. A different mall is applied, the merchant choice is cleared, and the
 * merchant field is disabled, emptied and given a translated hint. The field is enabled at once if
 * the mall already holds its merchants; otherwise the merchants are fetched by mall id.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.uploadreceipt.entity.UploadReceiptMallDisplayableModel
import com.elronia.aos.ui.widget.NFEditText
import com.elronia.aos.util.language.Language

class MallSelectedListener(private val fragment: TransactionDetailFragment) : (UploadReceiptMallDisplayableModel) -> Unit {
        override fun invoke(selectedMall: UploadReceiptMallDisplayableModel) {
            // Picking the current mall again does nothing, so the chosen merchant stays.
            if (selectedMall != fragment.selectedMall) {
                fragment.applyMall(selectedMall)
                fragment.selectedMerchant = null
                fragment.binding.merchantInput.apply {
                    this.setStatus(NFEditText.Status.DISABLE, false)
                    this.content = ""
                    this.setHint(
                        this.context?.let {
                            Language.translate(
                                it,
                                "upload_receipt_transaction_detail_select_merchant_title",
                                null
                            )
                        } ?: ""
                    )
                }
                val merchantList = selectedMall.merchantList

                if (merchantList == null) {
                    fragment.fetchMerchantList(selectedMall.mallId, null)
                } else {
                    fragment.binding.merchantInput.setStatus(NFEditText.Status.REGULAR, false)
                }
            }
    }
}
