/*
 * Handles a click on one of three bottom sheets, picked by variant: variants 0 and 1 clear the
 * search text of the country code or participating shop sheet, and any other variant reloads the
 * web browser sheet's page.
 */
package com.elronia.aos.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.elronia.aos.databinding.BottomSheetCountryCodeBinding
import com.elronia.aos.databinding.BottomSheetParticipatingShopBinding
import com.elronia.aos.databinding.BottomSheetWebBrowserBinding

/**
 * Each branch casts binding without a check, so the binding must be the type that matches variant
 * or the click throws ClassCastException.
 */
class ClearTextOrReloadClickListener(private val binding: ViewBinding, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (variant) {
            0 -> (binding as BottomSheetCountryCodeBinding).apply {
                editText.text.clear()
            }
            1 -> (binding as BottomSheetParticipatingShopBinding).apply {
                editText.text.clear()
            }
            else -> (binding as BottomSheetWebBrowserBinding).apply {
                // Only reload while the PDF view is not shown
                if (clPdf.visibility != View.VISIBLE) {
                    webView.reload()
                }
            }
        }
    }
}
