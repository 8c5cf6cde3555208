/*
 * Applies a picked merchant to the fragment only when it differs from the one already selected, so
 * picking the same merchant again is ignored.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.uploadreceipt.entity.MerchantDisplayableModel

class MerchantSelectedListener(private val fragment: TransactionDetailFragment): (MerchantDisplayableModel) -> Unit {
    override fun invoke(selectedMerchant: MerchantDisplayableModel) {
        if (selectedMerchant != fragment.selectedMerchant) {
            fragment.applyMerchant(selectedMerchant)
        }
    }
}
