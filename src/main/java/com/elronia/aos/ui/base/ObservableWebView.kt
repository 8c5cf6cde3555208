/*
 * A WebView that passes each scroll change's new vertical offset to an optional listener, after
 * the base WebView handling has run.
 */
package com.elronia.aos.ui.base

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView(context: Context, attrs: AttributeSet?) :
    WebView(context, attrs
    ) {
    /**
     * When this is null, scroll changes are not forwarded; the horizontal offset is never passed
     * on.
     */
    var onScrollChangedCallback: OnScrollChangeListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback!!.onVerticalScroll(t)
        }
    }

    interface OnScrollChangeListener {
        fun onVerticalScroll(scrollY: Int)
    }
}
