/*
 * Shows a floating menu of four or five item slots, choosing between two inflated layouts by
 * whether any item has type NF_WORKSPACE. setOverlayMenuItems must run first, because it fills the
 * binding and the items list that hideMenu and playMenuItemAnimation read. Item animations compare
 * each visible slot's global rect with anchorRect, so items move between their slot and the anchor
 * while fading. A tap on a slot passes that slot's model to itemsClickCallback, and a tap on the
 * background root hides the menu.
 */
package com.elronia.aos.ui.widget

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elronia.aos.databinding.NfOverlayMenuLayoutBinding
import com.elronia.aos.databinding.NfOverlayMenuLayoutFiveBinding
import com.elronia.aos.extension.toPixels
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.model.NFOverlayMenuItemModel
import com.elronia.aos.model.NFOverlayMenuItemType
import java.util.LinkedList

class NFOverlayMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Holds whichever of the two layout bindings setOverlayMenuItems inflated last. It is null
     * until then, so the when blocks in hideMenu and playMenuItemAnimation match nothing and no
     * item animates.
     */
    private var binding: ViewBinding? = null
    /**
     * Length in milliseconds of each item's translate-and-fade set in animateMenuItem; the
     * overlay-wide hide animation takes its timing from its own resource.
     */
    private val animationDuration = 500L
    val showAnimationRes = 2130771996
    /**
     * Resource id that hideMenu loads with AnimationUtils for the overlay-wide hide animation.
     */
    private val hideAnimationRes = 2130771997
    /**
     * Copy of the last list given to setOverlayMenuItems. The list index decides the slot, so
     * positions hold even for EMPTY entries.
     */
    private val items = LinkedList<NFOverlayMenuItemModel>()
    /**
     * Rectangle that items animate to and from. It is compared with getGlobalVisibleRect results,
     * so it must use the same window coordinates for the offsets to land on it.
     */
    var anchorRect: Rect = Rect()
    /**
     * Receives the model of the tapped slot; when null, slot taps do nothing beyond passing
     * through wrapWithBlockAction.
     */
    var itemsClickCallback: ((NFOverlayMenuItemModel) -> Unit)? = null

    init {
        removeAllViews()
        // Starts hidden, so hideMenu returns at once until something makes the overlay visible.
        visibility = GONE
    }

    /**
     * Plays the hide animation on the whole overlay and on each visible item, and hides the
     * overlay when the overlay animation ends. Returns early when already GONE.
     */
    fun hideMenu() {
        if (visibility == GONE) {
            return
        }
        // Cancels any running overlay animation before the hide one starts, so the identity check
        // in onAnimationEnd sees the new animation.
        clearAnimation()

        val hideAnimation = AnimationUtils.loadAnimation(context, hideAnimationRes)
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) {
                // Hides only if this hide animation is still attached; if another animation
                // replaced it before this end callback, the overlay stays visible.
                if (this@NFOverlayMenu.animation === hideAnimation) {
                    visibility = GONE
                }
            }
            override fun onAnimationRepeat(animation: Animation) = Unit
        })
        startAnimation(hideAnimation)

        // Item animations wait for the next layout pass, which requestLayout below triggers, so
        // animateMenuItem reads settled slot positions.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                when (val binding = binding) {

                    is NfOverlayMenuLayoutBinding -> {
                        // true sends each visible slot from its place to the anchor while fading
                        // from 1 to 0; INVISIBLE slots are skipped inside animateMenuItem.
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem1, true)
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem2, true)
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem3, true)
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem4, true)
                    }

                    is NfOverlayMenuLayoutFiveBinding -> {
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem1, true)
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem2, true)
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem3, true)
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem4, true)
                        animateMenuItem(this@NFOverlayMenu, binding.vOverlayMenuItem5, true)
                    }
                }
                // Removes itself so the item animations run once per hideMenu call and not on
                // every later layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        requestLayout()
    }

    fun setOverlayMenuItems(items: List<NFOverlayMenuItemModel>) {
        removeAllViews()
        // True when no item has type NF_WORKSPACE, which selects the four-slot layout; otherwise
        // the five-slot layout is used.
        val needNoteSystemMenu = items.firstOrNull { it.type == NFOverlayMenuItemType.NF_WORKSPACE } == null

        binding = when (needNoteSystemMenu) {
            // Inflated without attaching and then added by addView below; removeAllViews above
            // drops the previous layout, so only one root is ever a child.
            true -> NfOverlayMenuLayoutBinding.inflate(LayoutInflater.from(context), this, false)
            false -> NfOverlayMenuLayoutFiveBinding.inflate(LayoutInflater.from(context), this, false)
        }
        addView(binding!!.root)

        this.items.clear()
        this.items.addAll(items)

        // The container is raised when a fourth item exists and is not EMPTY. Three items give
        // toPixels(78) and four real items give toPixels(128). Both layouts read index 3, so a
        // fifth item alone does not change the margin.
        val bottomMargin = if (this.items.elementAtOrNull(3).let { it != null && it.type != NFOverlayMenuItemType.EMPTY }) {
            toPixels(128)
        } else {
            toPixels(78)
        }
        when (val binding = binding) {

            is NfOverlayMenuLayoutBinding -> {
                // Every slot is reset to INVISIBLE with no click listener first, so a shorter new
                // list does not leave slots with stale text or handlers from an earlier call.
                binding.vOverlayMenuItem1.visibility = INVISIBLE
                binding.vOverlayMenuItem1.setOnClickListener(null)
                binding.vOverlayMenuItem2.visibility = INVISIBLE
                binding.vOverlayMenuItem2.setOnClickListener(null)
                binding.vOverlayMenuItem3.visibility = INVISIBLE
                binding.vOverlayMenuItem3.setOnClickListener(null)
                binding.vOverlayMenuItem4.visibility = INVISIBLE
                binding.vOverlayMenuItem4.setOnClickListener(null)

                binding.root.setOnClickListener(null)

                // Slots follow the list index and are not compacted: [A, EMPTY, B] shows slots 1
                // and 3 and leaves slot 2 INVISIBLE. This layout ignores indexes past 3.
                this.items.forEachIndexed { index, item ->
                    if (item.type == NFOverlayMenuItemType.EMPTY) {
                        return@forEachIndexed
                    }
                    val desiredTargetLayout = when (index) {
                        0 -> binding.vOverlayMenuItemIcon1.also {
                            binding.vOverlayMenuItemName1.text = item.itemName
                            binding.vOverlayMenuItemIcon1.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem1.visibility = VISIBLE
                        }

                        1 -> binding.vOverlayMenuItemIcon2.also {
                            binding.vOverlayMenuItemName2.text = item.itemName
                            binding.vOverlayMenuItemIcon2.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem2.visibility = VISIBLE
                        }

                        2 -> binding.vOverlayMenuItemIcon3.also {
                            binding.vOverlayMenuItemName3.text = item.itemName
                            binding.vOverlayMenuItemIcon3.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem3.visibility = VISIBLE
                        }

                        3 -> binding.vOverlayMenuItemIcon4.also {
                            binding.vOverlayMenuItemName4.text = item.itemName
                            binding.vOverlayMenuItemIcon4.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem4.visibility = VISIBLE
                        }

                        else -> return@forEachIndexed
                    }

                    val targetLayout = when (index) {
                        0 -> binding.vOverlayMenuItem1
                        1 -> binding.vOverlayMenuItem2
                        2 -> binding.vOverlayMenuItem3
                        3 -> binding.vOverlayMenuItem4
                        else -> null
                    }
                    // The handler captures this iteration's item, so each slot reports its own
                    // model when tapped.
                    targetLayout?.setOnClickListener(wrapWithBlockAction {
                        itemsClickCallback?.invoke(item)
                    })
                }

                val paramsLayout = binding.vOverlayMenuItemsContainer.layoutParams
                if (paramsLayout is FrameLayout.LayoutParams) {
                    // Applied only when the container sits in a FrameLayout; the margin takes
                    // effect through the requestLayout at the end.
                    paramsLayout.bottomMargin = bottomMargin
                }
            }

            is NfOverlayMenuLayoutFiveBinding -> {
                binding.vOverlayMenuItem1.visibility = INVISIBLE
                binding.vOverlayMenuItem1.setOnClickListener(null)
                binding.vOverlayMenuItem2.visibility = INVISIBLE
                binding.vOverlayMenuItem2.setOnClickListener(null)
                binding.vOverlayMenuItem3.visibility = INVISIBLE
                binding.vOverlayMenuItem3.setOnClickListener(null)
                binding.vOverlayMenuItem4.visibility = INVISIBLE
                binding.vOverlayMenuItem4.setOnClickListener(null)
                binding.vOverlayMenuItem5.visibility = INVISIBLE
                binding.vOverlayMenuItem5.setOnClickListener(null)

                binding.root.setOnClickListener(null)

                // Fills slots the same way as the four-slot branch, adding a fifth slot for index
                // 4; indexes past 4 are ignored.
                this.items.forEachIndexed { index, item ->
                    if (item.type == NFOverlayMenuItemType.EMPTY) {
                        return@forEachIndexed
                    }
                    val desiredTargetLayout = when (index) {
                        0 -> binding.vOverlayMenuItemIcon1.also {
                            binding.vOverlayMenuItemName1.text = item.itemName
                            binding.vOverlayMenuItemIcon1.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem1.visibility = VISIBLE
                        }

                        1 -> binding.vOverlayMenuItemIcon2.also {
                            binding.vOverlayMenuItemName2.text = item.itemName
                            binding.vOverlayMenuItemIcon2.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem2.visibility = VISIBLE
                        }

                        2 -> binding.vOverlayMenuItemIcon3.also {
                            binding.vOverlayMenuItemName3.text = item.itemName
                            binding.vOverlayMenuItemIcon3.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem3.visibility = VISIBLE
                        }

                        3 -> binding.vOverlayMenuItemIcon4.also {
                            binding.vOverlayMenuItemName4.text = item.itemName
                            binding.vOverlayMenuItemIcon4.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem4.visibility = VISIBLE
                        }

                        4 -> binding.vOverlayMenuItemIcon5.also {
                            binding.vOverlayMenuItemName5.text = item.itemName
                            binding.vOverlayMenuItemIcon5.setImageResource(item.iconRes)
                            binding.vOverlayMenuItem5.visibility = VISIBLE
                        }

                        else -> return@forEachIndexed
                    }

                    val targetLayout = when (index) {
                        0 -> binding.vOverlayMenuItem1
                        1 -> binding.vOverlayMenuItem2
                        2 -> binding.vOverlayMenuItem3
                        3 -> binding.vOverlayMenuItem4
                        4 -> binding.vOverlayMenuItem5
                        else -> null
                    }
                    targetLayout?.setOnClickListener(wrapWithBlockAction {
                        itemsClickCallback?.invoke(item)
                    })
                }

                val paramsLayout = binding.vOverlayMenuItemsContainer.layoutParams
                if (paramsLayout is FrameLayout.LayoutParams) {
                    paramsLayout.bottomMargin = bottomMargin
                }
            }
        }

        // Tapping the background root outside any slot hides the menu, while the slot listeners
        // set above handle taps on slots.
        this.binding?.root?.setOnClickListener(wrapWithBlockAction {
            hideMenu()
        })
        invalidate()
        requestLayout()
    }

    /** Plays animateMenuItem on every slot of the current layout; false brings the items out of the anchor. */
    fun playMenuItemAnimation(isButtonShow: Boolean) {
        // Before any layout is inflated the list is empty and nothing animates.
        when (val binding = binding) {
            is NfOverlayMenuLayoutBinding -> listOf(binding.vOverlayMenuItem1, binding.vOverlayMenuItem2, binding.vOverlayMenuItem3, binding.vOverlayMenuItem4)
            is NfOverlayMenuLayoutFiveBinding -> listOf(binding.vOverlayMenuItem1, binding.vOverlayMenuItem2, binding.vOverlayMenuItem3, binding.vOverlayMenuItem4, binding.vOverlayMenuItem5)
            else -> emptyList()
        }.forEach { animateMenuItem(this, it, isButtonShow) }
    }

    companion object {

        /**
         * Used as TranslateAnimation's type argument, where 0 equals Animation.ABSOLUTE so deltas
         * are in pixels. It also serves as the zero offset and the repeat count.
         */
        private const val NONE = 0

        /**
         * Moves one slot between its laid-out place and anchorRect with a translate and fade that
         * overshoots slightly. It does nothing for slots that are not VISIBLE.
         */
        private fun animateMenuItem(
            overlayMenu: NFOverlayMenu,
            targetView: LinearLayout,
            isButtonShow: Boolean
        ) {
            if (targetView.visibility != View.VISIBLE) {
                return
            }
            val otherPointRect = Rect()
            targetView.getGlobalVisibleRect(otherPointRect)
            val anchorPoint = overlayMenu.anchorRect
            // Offset from the slot's global top-left corner to the anchor's. With anchor left 100
            // and slot left 300, x is -200, which moves the slot's left edge onto the anchor's.
            val startPoint = PointF((anchorPoint.left - otherPointRect.left).toFloat(), (anchorPoint.top - otherPointRect.top).toFloat())
            val showButtonAnimationSet = AnimationSet(true)
            // With isButtonShow true the slot moves from 0 to startPoint, out to the anchor; with
            // false it moves from startPoint back to 0.
            val showButtonTranslateAnimation = TranslateAnimation(NONE, if (isButtonShow) NONE.toFloat() else startPoint.x, NONE, if (isButtonShow) startPoint.x else NONE.toFloat(), NONE, if (isButtonShow) NONE.toFloat() else startPoint.y, NONE, if (isButtonShow) startPoint.y else NONE.toFloat())
            showButtonAnimationSet.addAnimation(showButtonTranslateAnimation)
            // Fades from 1 to 0 when isButtonShow is true and from 0 to 1 when false, matching the
            // direction of the move.
            val showButtonAlphaAnimation = AlphaAnimation(if (isButtonShow) 1f else 0f, if (!isButtonShow) 1f else 0f)
            showButtonAnimationSet.addAnimation(showButtonAlphaAnimation)
            // With no fill before or after, the slot is drawn at its layout position and full
            // opacity once the set ends; hiding relies on the overlay itself going GONE.
            showButtonAnimationSet.fillAfter = false
            showButtonAnimationSet.fillBefore = false
            showButtonAnimationSet.repeatCount = NONE
            showButtonAnimationSet.interpolator = OvershootInterpolator(1f)
            showButtonAnimationSet.duration = overlayMenu.animationDuration
            // Cancels any running slot animation so a quick hide after a show starts from this
            // call.
            targetView.clearAnimation()
            targetView.startAnimation(showButtonAnimationSet)
        }
    }
}
