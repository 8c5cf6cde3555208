package com.elronia.aos.helper

import android.annotation.SuppressLint

@SuppressLint("ObsoleteSdkInt")
class SoftKeyBoardHelper {

    /**
     * Callback shape for keyboard visibility changes; the same values are carried by
     * HeightWrapper.
     */
    interface OnSoftKeyboardChangeListener {
        fun onSoftKeyBoardChange(
            visible: Boolean,
            heightInDp: Int,
            heightInPx: Int,
            developInPx: Int,
            heightChangedAmount: Int,
        )
    }

    /**
     * You only need to access [heightInDp] and [heightInPx] in most cases
     *
     * @property heightChangedAmount positive value means height getter, negative value means height lesser
     * @property heightInDp keyboard's height in dp, will be -1 while it still invisible
     * @property heightInPx keyboard's height in px, will be -1 while it still invisible
     * @property developInPx useless while its value smaller than 1
     */
    class HeightWrapper constructor(
        val heightChangedAmount: Int = 0,
        val heightInDp: Int = -1,
        val heightInPx: Int = -1,
        val developInPx: Int = -1,
    ) {

        /**
         * True only when every field still holds its constructor default, meaning no measurement
         * has been recorded yet.
         */
        val empty: Boolean
            get() = heightChangedAmount == 0 && heightInDp < 0 && heightInPx < 0 && developInPx < 0

        /**
         * Omitted arguments reset to their defaults rather than keeping this instance's values, so
         * copy(heightInPx = 300) gives heightInDp = -1.
         */
        fun copy(
            heightChangedAmount: Int = 0,
            heightInDp: Int = -1,
            heightInPx: Int = -1,
            developInPx: Int = -1,
        ): HeightWrapper = HeightWrapper(
            heightChangedAmount = heightChangedAmount,
            heightInDp = heightInDp,
            heightInPx = heightInPx,
            developInPx = developInPx,
        )
    }

    companion object {
    }

}
