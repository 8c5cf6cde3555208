package com.elronia.aos.ui.widget

import android.view.View
import com.elronia.aos.model.NFOverlayMenuItemModel

class OverlayMenuItemClickListener(
        private val menu: NFOverlayMenu,
        private val model: NFOverlayMenuItemModel,
        private val actionType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both branches do the same: hide the menu first, then pass the model to
        // itemsClickCallback.
        when (actionType) {
            0 -> {
                menu.hideMenu()
                menu.itemsClickCallback?.invoke(model)
            }
            else -> {
                menu.hideMenu()
                menu.itemsClickCallback?.invoke(model)
            }
        }
    }
}
