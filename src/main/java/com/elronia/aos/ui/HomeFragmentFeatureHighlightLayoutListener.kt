/*
 * On its first layout change, sizes the fragment's drawer bottom sheet to the view's new bottom
 * edge and then detaches itself.
 */
package com.elronia.aos.ui

import android.view.View

class HomeFragmentFeatureHighlightLayoutListener constructor(
    private val fragment: HomeFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        fragment.updateDrawerBottomSheetHeight(bottom)
        // Removing itself makes the listener one-shot, so later layout passes leave the sheet
        // height alone.
        view?.removeOnLayoutChangeListener(this)

    }
}
