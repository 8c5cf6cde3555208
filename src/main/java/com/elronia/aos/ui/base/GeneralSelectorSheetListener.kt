/*
 * Binds the selector's content view when the base bottom sheet attaches it. It sets the title,
 * picks the header and list layout by sheet type, wires the search input and search icon, and
 * removes the host fragment when the sheet closes. Search sheets show the header together with
 * primaryList. Other sheets hide the header and show secondaryList inside contentScroll. Both
 * lists use the sheet's single adapter, so updateList refreshes whichever list is visible.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.util.language.Language.setTranslatedText
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elronia.aos.databinding.BottomSheetGeneralSelectorBinding
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.extension.afterTextChanged
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.util.language.Language

class GeneralSelectorSheetListener(
    private val sheet: GeneralSelectorBottomSheet
) : BaseBottomSheetFragment.BottomSheetListener<BottomSheetGeneralSelectorBinding> {
    override fun onContentAttached(childViewBinding: BottomSheetGeneralSelectorBinding, containerView: FrameLayout) {
        childViewBinding.titleText.text = sheet.title
        // Any other value, including null from a missing "type", takes the non-search layout.
        val isSearch = sheet.sheetType == "search"
        childViewBinding.headerLayout.apply {
            if (isSearch) {
                // The no-result texts are set only here, because only search sheets show the
                // search bar. The footer is the no-result box: its first view, cancelButton, holds
                // the title and confirmButton the detail.
                childViewBinding.cancelButton.setTranslatedText("login_registration_mobile_countrycode_noresult", null)
                childViewBinding.confirmButton.setTranslatedText("login_registration_mobile_countrycode_noresult_detail", null)
                setVisible()
                childViewBinding.primaryList.apply {
                    setVisible()
                    // This is the same adapter instance the sheet fills in updateList, so no
                    // separate wiring is needed for it.
                    adapter = sheet.adapter
                    layoutManager = LinearLayoutManager(context)
                }
            } else {
                setGone()
                childViewBinding.contentScroll.setVisible()
                childViewBinding.secondaryList.apply {
                    adapter = sheet.adapter
                    layoutManager = LinearLayoutManager(context)
                }
            }
        }
        childViewBinding.searchInput.apply {
            // The focus and editor-action listeners are attached for both sheet types, not only
            // search sheets.
            onFocusChangeListener =
                SelectorFocusListener(sheet)
            setOnEditorActionListener(
                KeyboardDoneListener(
                    childViewBinding
                )
            )
        }

        childViewBinding.searchIcon.setOnClickListener(
            ClickActionListener(
                1,
                childViewBinding
            )
        )

        // Each text change reruns GeneralSelectorSearchHandler, which updates the footer, the
        // search icon and the list together.
        childViewBinding.searchInput.afterTextChanged(GeneralSelectorSearchHandler(sheet, childViewBinding))
    }

    /**
     * Closing the sheet also removes the fragment that created it.
     */
    override fun onSheetClosed() {
        sheet.removeFragment()
    }
}
