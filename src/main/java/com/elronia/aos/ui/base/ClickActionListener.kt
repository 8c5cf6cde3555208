/*
 * Routes clicks by kind. Kind 0 treats target as the date spinner sheet: it posts the chosen month
 * and day as a fragment result, then dismisses the sheet. Any other kind treats target as the
 * selector binding and clears its search text. A target of the wrong type for its kind throws
 * ClassCastException.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import android.view.View
import com.elronia.aos.databinding.BottomSheetGeneralSelectorBinding

class ClickActionListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val sheet = target as GeneralDateSpinnerBottomSheet
                val selectedDay = sheet.selectedDay
                val selectedMonth = sheet.selectedMonth
                val result = Bundle().apply {
                    putInt("month", selectedMonth)
                    putInt("day", selectedDay)
                    // If the arguments are missing, the sender id and the request key fall back to
                    // empty strings.
                    putString("KEY_FROM_UID", sheet.arguments?.getString("KEY_FROM_UID") ?: "")
                }
                sheet.activity?.supportFragmentManager?.setFragmentResult(
                    sheet.arguments?.getString("KEY_REQUEST_KEY") ?: "",
                    result
                )
                sheet.bottomSheet?.dismiss()
            }
            else -> {
                val binding = target as BottomSheetGeneralSelectorBinding
                binding.searchInput.text.clear()
            }
        }
    }
}
