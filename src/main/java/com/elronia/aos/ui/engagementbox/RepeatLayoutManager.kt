package com.elronia.aos.ui.engagementbox

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager

/** Horizontal layout that wraps around, so the items repeat endlessly. */
class RepeatLayoutManager() : LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    override fun computeScrollVectorForPosition(targetId: Int): PointF? {
        // With H() at zero there is no first child to compare with, so no direction is given.
        if (H() == 0) {
            return null
        }
        // Targets before the position of G(0) give -1, and all others, including an equal
        // position, give 1.
        val childOffset = if (targetId < LayoutManager.T(G(0)!!)) -1 else 1
        return PointF(childOffset.toFloat(), 0f)
    }

    override fun F0(d: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val childCount = R()
        //Remove invisible views
        for (i in 0 until childCount) {
            val child = G(i) ?: break
            if (d > 0) {
                if (child.right - d < 0) // the child scrolls out on the left
                    C0(i, recycler)
            } else {
                if (child.left - d > n) // the child scrolls out on the right
                    C0(i, recycler)
            }
        }
        if (d > 0) {
            while (G(H() - 1) != null) {
                val right = G(H() - 1)!!
                // Appends while the rightmost child's right edge, after moving by d, is still
                // within n.
                if (right.right - d <= n) {
                    var child: View
                    // Wraps around: after position R() - 1 comes position 0, which makes the items
                    // repeat.
                    child = if (LayoutManager.T(right) == this.R() - 1) {
                        recycler.getViewForPosition(0)!!
                    }else{
                        recycler.getViewForPosition(LayoutManager.T(right) + 1)!!
                    }
                    l(child)
                    b0(child)
                    val childWidth = LayoutManager.O(child)
                    val childHeight = LayoutManager.N(child)
                    Z(right.right, right.right + childWidth,
                        childHeight, child)
                }else{
                    break
                }
            }
        } else {
            while (G(0) != null) {
                val left = G(0)!!
                // Mirror case for d <= 0: prepends while the leftmost child's left edge, after the
                // move, is at or right of 0.
                if (left.left - d >= 0) {
                    // Before position 0 comes position R() - 1, closing the loop in the other
                    // direction.
                    val child = if(LayoutManager.T(left) == 0) {
                        recycler.getViewForPosition(R()-1)!!
                    }else
                        recycler.getViewForPosition(LayoutManager.T(left) -1)!!
                    m(child, 0, false)
                    b0(child)
                    val childWidth = LayoutManager.O(child)
                    val childHeight = LayoutManager.N(child)
                    Z(
                        left.left - childWidth, left.left,
                        childHeight, child
                    )
                } else {
                    break
                }
            }
        }
        // The full d is always returned as consumed, so scrolling never stops at an end.
        c0(d * -1)
        return d
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun s0(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        //startLayout
        B(recycler)
        if (R() == 0) {
            return
        }
        val itemCount = R()
        var offsetWidth = 0
        // Places items from position 0 and stops after the first one whose right edge passes n;
        // e.g. widths of 300 with n = 1000 place four items, the last ending at 1200.
        for (i in 0 until itemCount) {
            val viewForPosition = recycler.getViewForPosition(i)
            // The tag is set only here; views added in F0 get no tag from this class.
            viewForPosition.tag = i
            //measure
            l(viewForPosition)
            b0(viewForPosition)
            //layout
            val width = LayoutManager.O(viewForPosition)
            val height = LayoutManager.N(viewForPosition)
            Z(
                offsetWidth, offsetWidth + width,
                height, viewForPosition
            )
            offsetWidth += width
            if (offsetWidth > n){
                break
            }
        }
    }

    override fun Q0(position: Int, recyclerView: RecyclerView?) {
        val scroller: RecyclerView.SmoothScroller = LinearSmoothScroller(recyclerView!!.context)
        scroller.a = position
        R0(scroller)
    }
}
