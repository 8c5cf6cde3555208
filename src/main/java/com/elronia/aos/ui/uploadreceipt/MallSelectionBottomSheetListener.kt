/*
 * Sets up the mall option sheet and reports when it closes. When the sheet's content is attached,
 * it hides the list container, sets the translated title and binds the given adapter to the option
 * list. When the sheet closes, it posts an empty fragment result under
 * KEY_REQUEST_MALL_BOTTOM_SHEET on the host activity's fragment manager.
 */
package com.elronia.aos.ui.uploadreceipt

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.uploadreceipt.adapter.UploadReceiptMallSelectionAdapter
import com.elronia.aos.util.language.Language.setTranslatedText

class MallSelectionBottomSheetListener constructor(
    context: Context,
    private val mallAdapter: UploadReceiptMallSelectionAdapter,
    private val mallSheet: BaseBottomSheetFragment<BottomSheetOptionListBinding>,
) : BaseBottomSheetFragment.BottomSheetListener<BottomSheetOptionListBinding> {

    companion object {
        /**
         * Result key the host listens on; the closing result carries no data, so the key alone is
         * the signal.
         */
        const val KEY_REQUEST_MALL_BOTTOM_SHEET = "KEY_REQUEST_MALL_BOTTOM_SHEET"
    }

    override fun onContentAttached(
        childViewBinding: BottomSheetOptionListBinding,
        containerView: FrameLayout,
    ) {
        childViewBinding.run {
            listContainer.visibility = View.GONE
            titleText.setTranslatedText("upload_receipt_transaction_detail_select_mall_title", null)
            optionList.run {
                // Inside optionList.run, context resolves to the list view's own context.
                layoutManager = LinearLayoutManager(context)
                adapter = mallAdapter
            }
        }
    }

    // Tells the hosting activity that the mall sheet was closed
    override fun onSheetClosed() {
        // If the sheet is no longer attached to an activity, activity is null and no result is
        // posted.
        mallSheet.activity?.supportFragmentManager?.setFragmentResult(
            KEY_REQUEST_MALL_BOTTOM_SHEET,
            Bundle.EMPTY
        )
    }
}
