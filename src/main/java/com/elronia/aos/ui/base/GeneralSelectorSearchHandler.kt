/*
 * Filters the sheet's full item list by the search text and shows the no-result footer when
 * nothing matches. It then pushes either the full list or the filtered list into the adapter.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.databinding.BottomSheetGeneralSelectorBinding
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible

internal class GeneralSelectorSearchHandler(
    private val sheet: GeneralSelectorBottomSheet,
    private val contentBinding: BottomSheetGeneralSelectorBinding
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Matching is case-insensitive on trimmed text and always runs against the full
        // contentModelList, so results never narrow from an earlier filter.
        val filteredList = sheet.contentModelList.filter {
            it.label.contains(text.trim(), ignoreCase = true)
        }
        if (filteredList.isEmpty()) {
            contentBinding.footerLayout.setVisible()
        } else {
            contentBinding.footerLayout.setGone()
        }
        // Only a truly empty string restores the full list. For example, "  " trims to "", matches
        // every label, and still shows the search icon.
        sheet.updateList(if (text.isEmpty()) {
            contentBinding.searchIcon.setGone()
            sheet.contentModelList
        } else {
            contentBinding.searchIcon.setVisible()
            filteredList
        })
    }
}
