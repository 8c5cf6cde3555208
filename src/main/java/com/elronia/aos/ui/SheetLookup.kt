/*
 * Returns the sheet only while it is added to a host, otherwise null.
 */
package com.elronia.aos.ui

import androidx.fragment.app.Fragment

internal class SheetLookup(private val sheet: WebBrowserBottomSheet) : () -> WebBrowserBottomSheet? {
    override fun invoke(): WebBrowserBottomSheet? = sheet.takeIf(Fragment::isAdded)
}
