/*
 * Shows one dot ImageView per page in a centered horizontal row and highlights the current dot
 * with the active icon and tint. setMax rebuilds every dot for a new page count.
 * setCurrentPosition moves the highlight by restyling only the old and new dots. attachViewPager
 * links a ViewPager2 whose page selections then drive setCurrentPosition; currentPosition -1 means
 * no dot is highlighted.
 */
package com.elronia.aos.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IntRange
import androidx.viewpager2.widget.ViewPager2
import com.elronia.aos.R
import com.elronia.aos.extension.dpToPx

class NFIndicator
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        // A tint of 0, the fallback when an attribute is absent, means the dot keeps its
        // drawable's own colors, so a fully transparent color can't serve as a tint.
        val activeTint: Int
        val inactiveTint: Int
        val activeIconRes: Int
        val inactiveIconRes: Int

        // This spacing is applied as a right margin after every dot, the last one included.
        private val itemSpacing = 7.dpToPx()

        private var currentPosition = -1
        var pageCount = 0
            private set

        private var pageChangeCallback: ViewPagerStateHandler? = null
        private var viewPager: ViewPager2? = null

        init {
            setGravity(Gravity.CENTER) // Set default gravity center
            orientation = HORIZONTAL

            context.obtainStyledAttributes(attrs, R.styleable.viewAttrs, 0, 0).run {
                activeTint = getColor(R.styleable.viewAttrs_dotSelectedTint, 0)
                inactiveTint = getColor(R.styleable.viewAttrs_dotTint, 0)
                activeIconRes = getResourceId(R.styleable.viewAttrs_activeIcon, R.drawable.shape_circle_solid_white)
                inactiveIconRes = getResourceId(R.styleable.viewAttrs_inactiveIcon, R.drawable.shape_circle_transparent)

                recycle()
            }
        }

        private fun updateDot(
            index: Int,
            isSelected: Boolean,
        ) {
            // getChildAt returns null for an index outside the children, so calls with -1 do
            // nothing.
            getChildAt(index)?.run {
                (this as? ImageView)?.let {
                    it.setImageResource(
                        if (isSelected) {
                            activeIconRes
                        } else {
                            inactiveIconRes
                        },
                    )
                    val tint =
                        if (isSelected && activeTint != 0) {
                            activeTint
                        } else if (!isSelected && inactiveTint != 0) {
                            inactiveTint
                        } else {
                            null
                        }
                    it.imageTintList = tint?.let { tint -> ColorStateList.valueOf(tint) }
                }
            }
        }

        // The callback is unregistered from the previously attached pager before a new one is
        // made, so one indicator listens to only one pager. With a null adapter, the dots stay as
        // they were but the callback is still registered.
        fun attachViewPager(pager: ViewPager2) {
            // Avoid potentially `leaking` duplicate listener instances recursively as to prevent any undesired effects
            // from ever happening, we will just do a null safety check and remove previous ones if any.
            pageChangeCallback?.run {
                viewPager?.unregisterOnPageChangeCallback(this)
            }

            pageChangeCallback = ViewPagerStateHandler()
            viewPager = pager
            pager.adapter?.run {
                // setMax ignores 0, so an empty adapter's dots are cleared here directly.
                if (itemCount == 0) {
                    removeAllViews()
                    pageCount = 0
                    currentPosition = -1
                }
                setMax(itemCount)
                // This resets the highlight to the first page; even when setMax returned early
                // because the count was unchanged, an existing highlight still moves, for example
                // from 3 back to 0.
                setCurrentPosition(DEFAULT_VALUE, false)
            }

            // Add to ViewPager2
            pageChangeCallback?.also { pager.registerOnPageChangeCallback(it) }
        }

        // Negative positions and the already current position are ignored. Overflow is clamped
        // only when validated is true: with 5 pages, position 9 becomes 4 when validated and is
        // dropped otherwise.
        fun setCurrentPosition(
            position: Int,
            validated: Boolean,
        ) {
            var flag = position

            // Validate index in case of overflow
            if (flag >= pageCount && validated) {
                flag = pageCount - 1
            }

            // Skip useless conditions
            if (flag >= DEFAULT_VALUE && flag < pageCount && flag != currentPosition) {
                updateDot(currentPosition, false)
                updateDot(flag, true)
                currentPosition = flag
                requestLayout()
                postInvalidate()
            }
        }

        // Counts of 0 or below, or equal to the current count, change nothing.
        fun setMax(@IntRange max: Int) {
            if (max <= 0 || max == pageCount) return
            pageCount = max

            // Validate current index if greater than set max
            if (currentPosition > pageCount - 1) {
                currentPosition = pageCount - 1
            }
            // Validate `currentPosition` value and set current
            setCurrentPosition(currentPosition, false)
            // Setup all `pageCount` indicator items
            removeAllViews()
            // Every dot starts inactive; the current one is restyled after the loop because
            // removeAllViews discarded the earlier highlight.
            for (i in 0 until pageCount) {
                ImageView(context).apply {
                    setImageResource(inactiveIconRes)
                    if (inactiveTint != 0) {
                        imageTintList = ColorStateList.valueOf(inactiveTint)
                    }

                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                    ).run {
                        setMargins(0, 0, itemSpacing, 0)
                        this@NFIndicator.addView(this@apply, this)
                    }
                }
            }
            // Update selected item (if any)
            if (pageCount != 0 && currentPosition >= DEFAULT_VALUE && currentPosition < pageCount) {
                updateDot(currentPosition, true)
            }
            requestLayout()
            postInvalidate()
        }

        // Positions are passed through unclamped, so a page index past pageCount leaves the
        // highlight where it is.
        private inner class ViewPagerStateHandler : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@NFIndicator.setCurrentPosition(position, false)
            }
        }
    }
