/*
 * ViewPager2 and RecyclerView helpers that find the shown page fragment and auto-scroll. Each
 * auto-scroll function builds an endless flow that waits intervalMs, emits the next position,
 * waits again, and hands each position to callback. These functions suspend until the calling
 * coroutine is cancelled.
 */
package com.elronia.aos.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

internal fun ViewPager2.getCurrentFragment(fm: FragmentManager): Fragment? {
    return fm.findFragmentByTag("f$currentItem")
}

internal suspend fun startRecyclerAutoScroll(view: RecyclerView, intervalMs: Long, callback: (Int) -> Unit) {
    flow {
        var firstRun = true

        delay(intervalMs)

        while (true) {
            val layout = view.layoutManager

            val currentPosition = layout
                ?.let {
                    // first run should check for the current item
                    val index = if (firstRun) 0 else 1
                    firstRun = false

                    // After the first emit, child 1 is read as the item now shown. A missing child
                    // or layout manager falls back to position 0.
                    it.getChildAt(index)
                        ?.let { currentView ->
                            view.layoutManager?.getPosition(currentView)
                        }
                        ?: 0
                }
                ?: 0

            // Wraps to 0 at the last item: with 5 items, position 4 gives 0 and position 2 gives
            // 3.
            val nextPosition = if (currentPosition == view.adapter?.itemCount?.minus(1)) 0 else currentPosition.plus(1)

            emit(nextPosition)
            delay(intervalMs)
        }
    }
        .collect { nextPosition ->
            callback(nextPosition)
        }
}

internal suspend fun startPagerAutoScroll(pager: ViewPager2, intervalMs: Long, callback: (Int) -> Unit) {
    flow {
        delay(intervalMs)

        while (true) {
            val currPosition = pager.currentItem

            val nextPosition = if (currPosition == pager.adapter?.itemCount?.minus(1)) 0 else currPosition.plus(1)

            emit(nextPosition)
            delay(intervalMs)
        }
    }
        .collect { nextPosition ->
            callback(nextPosition)
        }
}
