/*
 * Clickable text span that runs the given lambda on tap and draws in its own color and typeface.
 */
package com.elronia.aos.ui.tnc

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickEventSpan(
    private val color: Int,
    private val highlightTypeface: Typeface,
    private val onClickEvent: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickEvent()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super applies the link color and underline; setting color afterwards replaces the link
        // color but keeps the underline.
        super.updateDrawState(ds)
        ds.color = color
        ds.typeface = highlightTypeface
    }
}
