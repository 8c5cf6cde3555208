/*
 * Sets up the merchant option sheet, whose search box narrows the list, and reports when it
 * closes. On attach it sets the translated texts, wires the clear button and the text watcher, and
 * binds the adapter to the option list. Each text change filters the full merchants list again, so
 * successive searches never narrow an already filtered result. Closing posts an empty fragment
 * result under KEY_REQUEST_MERCHANT_BOTTOM_SHEET on the host activity's fragment manager.
 */
package com.elronia.aos.ui.uploadreceipt

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.extension.afterTextChanged
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.uploadreceipt.adapter.UploadReceiptMerchantSelectionAdapter
import com.elronia.aos.ui.uploadreceipt.entity.MerchantDisplayableModel
import com.elronia.aos.util.language.Language.setTranslatedText
import com.elronia.aos.util.language.translateOrEmpty

class MerchantSelectionBottomSheetListener(
    private val merchants: List<MerchantDisplayableModel>?,
    private val merchantAdapter: UploadReceiptMerchantSelectionAdapter,
    context: Context,
    private val merchantSheet: BaseBottomSheetFragment<BottomSheetOptionListBinding>
): BaseBottomSheetFragment.BottomSheetListener<BottomSheetOptionListBinding> {

    companion object {
        /**
         * Result key the host listens on; only the key signals the close, since the bundle is
         * empty.
         */
        const val KEY_REQUEST_MERCHANT_BOTTOM_SHEET = "KEY_REQUEST_MERCHANT_BOTTOM_SHEET"
    }

    override fun onContentAttached(
        childViewBinding: BottomSheetOptionListBinding,
        containerView: FrameLayout
    ) {
        childViewBinding.run {
            emptyState.title.setTranslatedText(
                "upload_receipt_transaction_detail_select_merchant_noresult_title",
                null,
            )
            emptyState.content.setTranslatedText(
                "upload_receipt_transaction_detail_select_merchant_noresult_description",
                null,
            )

            buttonClear.setOnClickListener {
                // Clearing the text changes it to empty, which the watcher below handles by
                // restoring the full list and hiding this button.
                searchInput.text.clear()
            }

            searchInput.apply {
                hint = rootLayout.context.translateOrEmpty(
                    key = "upload_receipt_transaction_detail_select_merchant_search_default",
                )
                // Filters the merchants by name while the search text changes
                afterTextChanged { input ->
                    val filteredMerchants = if (input.isEmpty()) {
                        buttonClear.setGone()
                        // Empty input shows every merchant unfiltered; merchants may itself be
                        // null here.
                        merchants
                    } else {
                        buttonClear.setVisible()
                        // Matching is a case-insensitive substring test; for example, input "mart"
                        // keeps a merchant named "SuperMart".
                        merchants?.filter { merchant ->
                            merchant.merchantName.contains(other = input, ignoreCase = true)
                        }
                    }

                    // True for a null merchants list as well as for no matches. In either case the
                    // adapter keeps its previous list, and the list is only hidden behind the
                    // empty state.
                    if (filteredMerchants.isNullOrEmpty()) {
                        emptyState.root.setVisible()
                        optionList.setGone()
                    } else {
                        emptyState.root.setGone()
                        // Only the filtered result is submitted; merchants itself is never
                        // changed, so later searches start from the full list.
                        merchantAdapter.submitList(filteredMerchants)
                        optionList.setVisible()
                    }
                }

                // The whole binding is handed to the editor action handler, not just the search
                // input.
                setOnEditorActionListener(BottomSheetEditorActionListener(this@run))
            }

            titleText.setTranslatedText("upload_receipt_transaction_detail_select_merchant_title", null)

            optionList.run {
                layoutManager = LinearLayoutManager(context)
                adapter = merchantAdapter
            }
        }
    }

    // Tells the hosting activity that the merchant sheet was closed
    override fun onSheetClosed() {
        // With no attached activity, activity is null and no result is posted.
        merchantSheet.activity?.supportFragmentManager?.setFragmentResult(
            KEY_REQUEST_MERCHANT_BOTTOM_SHEET,
            Bundle.EMPTY
        )
    }
}
