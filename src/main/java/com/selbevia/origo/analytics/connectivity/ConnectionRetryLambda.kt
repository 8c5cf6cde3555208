/*
 * Uploads pending analytics events and reports the outcome to a callback: retry reads the pending
 * count from SdsPrefsStore, then repeatedly checks the network through EventTracker, uploads and
 * re-reads the count until it stops changing or reaches zero. The shared Ref.BooleanRef lets the
 * caller see whether the loop finished successfully. When the network is missing, the IOException
 * message is built by decodeToArray, which turns charTable entries into characters through three
 * methods looked up reflectively via ReflectHelper. The mutable step and next counters are shared
 * across calls of the object and are rewritten on every pass.
 */
package com.selbevia.origo.analytics.connectivity

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.stringcrypt.runtime.DecodeState
import com.stringcrypt.runtime.reflect.ReflectHelper
import com.selbevia.origo.analytics.data.sds.common.SdsPrefsStore
import com.selbevia.origo.analytics.network.NetworkChecker
import java.io.IOException
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref

internal object ConnectionRetryLambda {
    var decodeKey: ByteArray? = byteArrayOf()

    var stepIndex: Int = 1

    var stepBase: Int = 0

    var nextIndex: Int = 0

    var nextBase: Int = 1

    val charTable: CharArray = charArrayOf()

    const val longKey: Long = -914531394881305398

    /**
     * Builds s * 2 + 1 bytes: the first is b * 2 + 106, and each later byte is the previous one
     * minus decodeKey[keyIndex], with keyIndex starting at 4 - s1 * 3. The bytes are read as
     * ISO-8859-1. When s is 0 the loop returns after the first byte, so decodeKey is never read.
     */
    fun decodeString(s: Short, b: Byte, s1: Short): String {
        val length = s * 2 + 1
        var value = b * 2 + 106
        var keyIndex = 4 - s1 * 3
        val dest = ByteArray(length)
        val key = decodeKey
        if (key == null) {
            value = length - keyIndex
            keyIndex++
        }
        var i = 0
        while (true) {
            val dstIndex = i + 1
            dest[i] = value.toByte()
            if (dstIndex == length) {
                return String(dest, Charsets.ISO_8859_1)
            }
            value += -key!![keyIndex]
            keyIndex++
            i = dstIndex
        }
    }

    /** Decodes [count] characters of [charTable], starting at [base], into out[0]. */
    fun decodeToArray(
        count: Int, seed: Char, base: Int,
        out: Array<Any?>,
    ) {
        // state.counter is the loop index for both passes; neither loop body increments it
        // directly, so each pass relies on the third reflective call to advance it.
        val state = DecodeState()
        val longs = LongArray(count)
        state.counter = 0
        stepIndex = (stepBase + 103) % 128
        while (state.counter < count) {
            val index = state.counter
            val encoded = charTable[base + index]
            val key = try {
                // A null from cachedMethod means the method has not been resolved yet, so it is
                // looked up once with resolveMethod.
                var method = ReflectHelper.cachedMethod(-1798077343)
                if (method == null) {
                    method = ReflectHelper.resolveMethod(
                        961 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        TextUtils.getOffsetBefore("", 0) + 19,
                        KeyEvent.normalizeMetaState(0).toChar(),
                        -1576321603,
                        decodeString(0, 0, 0),
                        arrayOf<Class<*>>(Int::class.java),
                    )
                }
                (method as Method).invoke(null, encoded.code) as Long
            } catch (e: Throwable) {
                // Reflective invoke wraps the callee's exception, so the cause is rethrown to
                // surface the original error.
                throw e.cause ?: e
            }
            val mixed = try {
                var method = ReflectHelper.cachedMethod(-1963151086)
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    method = ReflectHelper.resolveMethod(
                        33 - packedPosition.compareTo(0L),
                        KeyEvent.normalizeMetaState(0) + 16,
                        (5250 - View.getDefaultSize(0, 0)).toChar(),
                        -1138489138,
                        "",
                        arrayOf<Class<*>>(
                            Long::class.java,
                            Long::class.java,
                            Long::class.java,
                            Int::class.java,
                        ),
                    )
                }
                (method as Method).invoke(null, key, index.toLong(), longKey, seed.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Stores the full Long for now; the second pass keeps only its low 16 bits when
            // converting it to a Char.
            longs[index] = mixed
            try {
                var method = ReflectHelper.cachedMethod(-1492614406)
                if (method == null) {
                    method = ReflectHelper.resolveMethod(
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 413,
                        18 - TextUtils.indexOf("", '0', 0, 0),
                        (10211 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        -1848624346,
                        decodeString(0, 1, 0),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            stepBase = (stepIndex + 89) % 128
        }
        val chars = CharArray(count)
        state.counter = 0
        while (state.counter < count) {
            val index = state.counter
            chars[index] = longs[index].toInt().toChar()
            try {
                var method = ReflectHelper.cachedMethod(-1492614406)
                if (method == null) {
                    val length = PointF.length(0.0f, 0.0f)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = ReflectHelper.resolveMethod(
                        413 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        19 - KeyEvent.normalizeMetaState(0),
                        (zoomControlsTimeout.compareTo(0L) + 10210).toChar(),
                        -1848624346,
                        decodeString(0, 1, 0),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Only out[0] is written; callers read it back and cast it to String.
        out[0] = String(chars)
    }

    /** Sends pending events until none are left or their count stops changing and reports the outcome to [callback]. */
    suspend operator fun invoke(
        callback: (Boolean, java.lang.Exception?) -> Unit,
        connectionHolder: EventTracker, succeeded: Ref.BooleanRef,
    ) {
        val entry = nextBase + 89
        nextIndex = entry % 128
        nextBase = (nextIndex + 77) % 128
        nextIndex = (nextBase + 27) % 128
        retry(callback, connectionHolder, succeeded)
        val exit = nextIndex + 39
        nextBase = exit % 128
        if (exit % 2 == 0) {
            49 / 0
        }
        if (entry % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * succeeded is set to true only on the success break, and an upload exception reports failure
     * without touching it.
     */
    private suspend fun retry(
        callback: (Boolean, java.lang.Exception?) -> Unit,
        connectionHolder: EventTracker, succeeded: Ref.BooleanRef,
    ) {
        // A count of 0 means nothing is pending, so success is reported at once without checking
        // the network. A negative count skips the loop and, unless succeeded was already true,
        // leads to no callback at all.
        val initial = SdsPrefsStore.awaitResult()
        if (initial == 0) {
            nextIndex = (nextBase + 51) % 128
            ViewConfiguration.getMaximumFlingVelocity()
            ExpandableListView.getPackedPositionForGroup(0)
            SystemClock.elapsedRealtime()
            View.MeasureSpec.makeMeasureSpec(0, 0)
            View.resolveSize(0, 0)
            ViewConfiguration.getGlobalActionKeyTimeout()
            callback(true, null)
            return
        }
        var current = initial
        while (current > 0) {
            nextBase = (nextIndex + 105) % 128
            // Connectivity is checked before every upload attempt, so losing the network partway
            // through reports failure with an IOException.
            if (!(EventTracker.resolveSettings(connectionHolder) as NetworkChecker).isNetworkAvailable()) {
                val out = arrayOfNulls<Any>(1)
                decodeToArray(
                    22 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    29 - View.getDefaultSize(0, 0),
                    out,
                )
                // intern returns the canonical String instance for the decoded message.
                val msg = (out[0] as String).intern()
                callback(false, IOException(msg))
                return
            }
            try {
                connectionHolder.uploadEvents()
                val retried = SdsPrefsStore.awaitResult()
                SystemClock.elapsedRealtimeNanos()
                ViewConfiguration.getKeyRepeatTimeout()
                Drawable.resolveOpacity(0, 0)
                CdmaCellLocation.convertQuartSecToDecDegrees(0)
                android.os.Process.myPid()
                ExpandableListView.getPackedPositionType(0L)
                // For example, pending counts 5, 2, 2 give two uploads: 2 differs from 5, so the
                // loop runs again, and the second 2 matches, so the loop stops. A result of 0 also
                // ends the loop as a success.
                if (retried == current || retried == 0) {
                    succeeded.element = true
                    break
                }
                // A negative count here ends the loop with succeeded still false, so the check
                // after the loop skips the callback.
                current = retried
            } catch (e: Exception) {
                callback(false, e)
                return
            }
        }
        // The success callback is sent only when the loop ended through the success break.
        if (!succeeded.element) return
        callback(true, null)
    }
}
