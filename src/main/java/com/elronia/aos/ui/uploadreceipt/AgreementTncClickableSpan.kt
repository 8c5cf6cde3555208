/*
 * Underlines its text and, when tapped, asks the given TransactionDetailFragment to show the PICS
 * terms bottom sheet with the span's text.
 */
package com.elronia.aos.ui.uploadreceipt

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import zenvera.elronia.apollo.graphql.type.TncType

class AgreementTncClickableSpan(private val fragment: TransactionDetailFragment, private val text: String): ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.showTncBottomSheet(TncType.PICS, text)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }

}
