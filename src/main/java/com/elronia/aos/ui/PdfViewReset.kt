/*
 * Clears the PDF display before non-PDF content by hiding b and recycling e.
 */
package com.elronia.aos.ui

import com.elronia.aos.databinding.BottomSheetWebBrowserBinding
import com.elronia.aos.extension.setGone

internal fun BottomSheetWebBrowserBinding.resetPdfView() {
    b.setGone()
    e.recycle()
}
