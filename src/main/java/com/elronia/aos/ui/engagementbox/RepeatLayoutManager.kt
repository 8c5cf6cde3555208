package com.elronia.aos.ui.engagementbox

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager

/** Horizontal layout that wraps around, so the items repeat endlessly. */
class RepeatLayoutManager() : LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    override fun computeScrollVectorForPosition(targetId: Int): PointF? {
        // With childCount at zero there is no first child to compare with, so no direction is given.
        if (childCount == 0) {
            return null
        }
        // Targets before the position of getChildAt(0) give -1, and all others, including an equal
        // position, give 1.
        val childOffset = if (targetId < getPosition(getChildAt(0)!!)) -1 else 1
        return PointF(childOffset.toFloat(), 0f)
    }

    override fun canScrollHorizontally(): Boolean = true

    override fun scrollHorizontallyBy(d: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val childCount = getChildCount()
        //Remove invisible views
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i) ?: break
            if (d > 0) {
                if (child.right - d < 0) // the child scrolls out on the left
                    removeAndRecycleViewAt(i, recycler)
            } else {
                if (child.left - d > width) // the child scrolls out on the right
                    removeAndRecycleViewAt(i, recycler)
            }
        }
        if (d > 0) {
            while (getChildAt(getChildCount() - 1) != null) {
                val right = getChildAt(getChildCount() - 1)!!
                // Appends while the rightmost child's right edge, after moving by d, is still
                // within width.
                if (right.right - d <= width) {
                    var child: View
                    // Wraps around: after position itemCount - 1 comes position 0, which makes the items
                    // repeat.
                    child = if (getPosition(right) == this.itemCount - 1) {
                        recycler.getViewForPosition(0)!!
                    }else{
                        recycler.getViewForPosition(getPosition(right) + 1)!!
                    }
                    addView(child)
                    measureChildWithMargins(child, 0, 0)
                    val childWidth = getDecoratedMeasuredWidth(child)
                    val childHeight = getDecoratedMeasuredHeight(child)
                    layoutDecorated(child, right.right, 0, right.right + childWidth, childHeight)
                }else{
                    break
                }
            }
        } else {
            while (getChildAt(0) != null) {
                val left = getChildAt(0)!!
                // Mirror case for d <= 0: prepends while the leftmost child's left edge, after the
                // move, is at or right of 0.
                if (left.left - d >= 0) {
                    // Before position 0 comes position itemCount - 1, closing the loop in the other
                    // direction.
                    val child = if(getPosition(left) == 0) {
                        recycler.getViewForPosition(itemCount-1)!!
                    }else
                        recycler.getViewForPosition(getPosition(left) -1)!!
                    addView(child, 0)
                    measureChildWithMargins(child, 0, 0)
                    val childWidth = getDecoratedMeasuredWidth(child)
                    val childHeight = getDecoratedMeasuredHeight(child)
                    layoutDecorated(child, left.left - childWidth, 0, left.left, childHeight)
                } else {
                    break
                }
            }
        }
        // The full d is always returned as consumed, so scrolling never stops at an end.
        offsetChildrenHorizontal(d * -1)
        return d
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        //startLayout
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            return
        }
        val itemCount = itemCount
        var offsetWidth = 0
        // Places items from position 0 and stops after the first one whose right edge passes width;
        // e.g. widths of 300 with width = 1000 place four items, the last ending at 1200.
        for (i in 0 until itemCount) {
            val viewForPosition = recycler.getViewForPosition(i)
            // The tag is set only here; views added in scrollHorizontallyBy get no tag from this class.
            viewForPosition.tag = i
            //measure
            addView(viewForPosition)
            measureChildWithMargins(viewForPosition, 0, 0)
            //layout
            val width = getDecoratedMeasuredWidth(viewForPosition)
            val height = getDecoratedMeasuredHeight(viewForPosition)
            layoutDecorated(viewForPosition, offsetWidth, 0, offsetWidth + width, height)
            offsetWidth += width
            if (offsetWidth > this.width){
                break
            }
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller: RecyclerView.SmoothScroller = LinearSmoothScroller(recyclerView!!.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
