/*
 * Builds a bottom bar by inflating its layout into this FrameLayout and keeping item models and
 * their row bindings in two lists that share indices. updateItemState restyles one row's label
 * color and icon for the selected or unselected state. selectItem selects by performing a click on
 * a row's root view, setting skipCallback first so that row's click listener can tell whether to
 * notify.
 */
package com.elronia.aos.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elronia.aos.R
import com.elronia.aos.databinding.NfBottomBarLayoutBinding
import com.elronia.aos.databinding.NfBottomBarMainItemLayoutBinding
import com.elronia.aos.model.NFBottomBarItemModel
import java.util.LinkedList

class NFBottomBar
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs, 0) {
        companion object {
            const val DEFAULT_INDEX = 0
        }

        val binding: NfBottomBarLayoutBinding

        // The model and binding at one index describe the same row; updateItemState does nothing
        // when either list lacks that index.
        val items: LinkedList<NFBottomBarItemModel>
        val itemBindings: LinkedList<NfBottomBarMainItemLayoutBinding>

        var selectedIndex: Int
        var skipCallback: Boolean = false

        val doubleClickInterval: Long = 500
        val holdTimeout: Long = 1000

        var lastClickTime: Long = 0
        var lastTapTime: Long = 0

        var itemsClickCallback: ((NFBottomBarItemModel) -> Unit)? = null
        var onPositionChangeCallback: ((Int, Int) -> Unit)? = null
        var doubleClickCallback: ((NFBottomBarItemModel) -> Unit)? = null
        var mainLogoCallback: ((Rect) -> Unit)? = null

        init {
            // Add Views
            binding =
                NfBottomBarLayoutBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.nf_bottom_bar_layout, this, false),
                )

            // The layout is inflated with attachToRoot false, so its root only shows once it is
            // added here.
            addView(binding.root)

            // Refine clip space
            clipChildren = false

            // Set parameters
            items = LinkedList()
            itemBindings = LinkedList()
            // -1 means nothing is selected, so the first selectItem call for any valid index
            // passes the duplicate check.
            selectedIndex = -1
        }

        fun updateItemState(
            index: Int,
            isSelected: Boolean,
        ) {
            val model = items.getOrNull(index) ?: return
            val binding = itemBindings.getOrNull(index) ?: return

            // Update Label Color
            val textColor =
                if (isSelected) {
                    ContextCompat.getColor(context, R.color.primary)
                } else {
                    ContextCompat.getColor(context, R.color.secondary)
                }
            binding.mainNfBottomBarItemLabelTextview.setTextColor(textColor)

            // Update Icon
            val iconRes = if (isSelected) model.iconActiveRes else model.iconRes
            binding.mainNfBottomBarItemIconImageview.setImageResource(iconRes)
        }

        fun selectItem(
            index: Int,
            notifyListener: Boolean,
        ) {
            // Avoid duplicate tapping an item if it's already locked at the position.
            if (index == selectedIndex || index < 0 || index > itemBindings.size) return
            // This is set before the click so the row's listener, which performClick runs
            // synchronously, can read it.
            skipCallback = !notifyListener
            itemBindings.getOrNull(index)?.root?.performClick()
        }

        // This throws while selectedIndex is -1 or past the end of items.
        val selectedItemModel
            get() = items[selectedIndex]
    }
