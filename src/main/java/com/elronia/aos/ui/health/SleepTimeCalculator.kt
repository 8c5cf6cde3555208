package com.elronia.aos.ui.health

class SleepTimeCalculator {
    /**
     * Sorts by endTime, latest first. sortedWith returns a new list and leaves slist unchanged.
     */
    private fun getSum(slist: MutableList<TimeFragment>) {
        // Sort slist in descending order
        val sortedSource = slist.sortedWith(compareByDescending { it.endTime })
    }
}
