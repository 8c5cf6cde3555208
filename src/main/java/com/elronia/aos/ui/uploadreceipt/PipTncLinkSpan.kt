/*
 * An underlined clickable text span that, when tapped, asks the fragment to open the PIPL terms
 * bottom sheet with the URL it was built with.
 */
package com.elronia.aos.ui.uploadreceipt

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import zenvera.elronia.apollo.graphql.type.TncType

class PipTncLinkSpan(private val fragment: TransactionDetailFragment, private val url: String): ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.showTncBottomSheet(TncType.PIPL_TNC, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
