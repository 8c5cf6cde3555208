package com.elronia.aos.ui.uploadreceipt

import androidx.lifecycle.lifecycleScope
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.ui.widget.NFEditText
import kotlinx.coroutines.launch

fun TransactionDetailFragment.fetchMerchantList(mallId: String, selectMerchantId: String?) {
    // Only while the form has a view: an OCR answer may come after it is gone.
    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
        // The list is stored on the selected mall and the matching mallList entry. If the fetch
        // fails, retry refetches it and dismissing leaves the error.
        transactionDetailRepository.fetchMerchantList(mallId, { merchantList ->
            selectedMall?.merchantList = merchantList
            mallList.firstOrNull { it.mallId == mallId }?.merchantList = merchantList
            binding.merchantInput.setStatus(NFEditText.Status.REGULAR, false)
            // Preselects only if the OCR merchant id is in the list.
            selectMerchantId?.let { merchantId ->
                merchantList.firstOrNull { it.merchantId == merchantId }?.let { applyMerchant(it) }
            }
        }, { error ->
            NetworkIssueBottomSheet.showWithCode(activity, viewLifecycleOwner, error,
                onRetry = { fetchMerchantList(mallId, selectMerchantId) },
                onDismissed = {},
            )
        })
    }
}
