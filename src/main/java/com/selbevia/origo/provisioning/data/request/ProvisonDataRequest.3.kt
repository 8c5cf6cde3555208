/*
 * Holds the fields of a provisioning request, mapped to wire names by Gson's SerializedName
 * annotations, and runs two setters and hashCode through one shared two-slot record. Each of those
 * methods first reads the record from a static field found through ReflectionCache. When the
 * record's stamp is still ahead of the current time, the method reuses that stamp with a newly
 * mixed seed; otherwise it builds a new record through a reflectively loaded static factory. The
 * stamp is then pushed forward and the record is written back. The record's int seed is folded
 * into a value that travels with the method's real work. The two companion counters are stepped
 * modulo 128 along the way, and hashCode needs every lateinit field to be set first.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.a_2
import com.google.gson.annotations.SerializedName
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.internal.Intrinsics
import mixer.HashMixer

/**
 * Gson reads and writes the private fields directly under their annotated names, so renaming a
 * Kotlin property leaves the JSON unchanged, but editing a SerializedName value changes the wire
 * format.
 */
class ProvisonDataRequest {

    @SerializedName("applicationId")
    private lateinit var applicationId: String

    @SerializedName("deviceProperties")
    private lateinit var origoDeviceProperties: DeviceProperties

    @SerializedName("googleWallet")
    private lateinit var googleWallet: GoogleWallet

    @SerializedName("issuanceToken")
    private lateinit var issuanceToken: String

    /**
     * hashCode folds in List.hashCode, so both element order and contents affect the result.
     */
    @SerializedName("metadata")
    private lateinit var metadata: List<String>

    @SerializedName("origoSdkProperties")
    private lateinit var origoSdkProperties: OrigoSdkProperties

    @SerializedName("pushIdentifier")
    private lateinit var pushIdentifier: String

    @SerializedName("positioning")
    private lateinit var positioning: IdentityPositioning

    @SerializedName("seosTsm")
    private lateinit var seosTsm: SeosTsm

    /**
     * The record steps must run before anything else, because the int passed to a_2.t together
     * with the id is derived from the record's seed; the field is assigned only after that call
     * returns.
     */
    fun setApplicationId(applicationId: String) {
        // Read the shared timestamp record kept in a reflected static field.
        var cachedField = ReflectionCache.cached(86474412)
        if (cachedField == null) {
            val length = PointF.length(0.0f, 0.0f)
            val start = 961 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val count = 19 - TextUtils.getTrimmedLength("")
            val mark = TextUtils.getOffsetAfter("", 0).toChar()
            val seedByte: Byte = 0
            val seedByteCopy: Byte = seedByte
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(seedByte.toInt(), seedByteCopy, (seedByteCopy - 1).toByte().toInt(), nameOut)
            cachedField = ReflectionCache.resolve(start, count, mark, 872400752, nameOut[0] as String, null)
        }
        // The field is static, hence the null receiver. Slot 0 of the array it holds is a
        // one-element LongArray stamp and slot 1 is a one-element IntArray seed; the field may
        // also hold null.
        val previous = (cachedField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var record: Array<Any?>? = null
        if (previous != null) {
            val storedStamp = (previous[0] as LongArray)[0]
            // The current time comes from the first entry of MethodTable.methods, invoked
            // statically, and is compared with the stored stamp.
            timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            // The old stamp is reused only while it lies ahead of now. It is copied into a new
            // array, so the previous record object is never written to.
            if (storedStamp > timestamp) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (previous[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val mixed = b_2.B((identityHashCode or 0xe5ab7ba2.toInt()).inv() or (0x44ddf5b0 or inverted).inv(),
                        406,
                        (0xbb768e5f.toInt() or inverted).inv() * -406 +
                        (((0xbb220a4f.toInt() or identityHashCode).inv() or (0x5eddf5fd or inverted).inv()) * -406 - 718523473),
                        131377209)
                // The 13, 17 and 5 shift steps are xorshift rounds that scramble the mixed
                // identity hash into the new seed.
                val afterLeft = mixed xor (mixed shl 13)
                val afterRight = afterLeft xor (afterLeft ushr 17)
                (fresh[1] as IntArray)[0] = afterRight xor (afterRight shl 5)
                record = fresh
            }
        }
        // This branch runs when no record exists or its stamp has lapsed. The new record comes
        // from a static factory method with one int parameter, called with the same constant given
        // as the last argument to b_2.B above.
        if (record == null) {
            counterHead = (rotationSeed + 9) % 128
            try {
                val callArgs = arrayOf<Any?>(131377209)
                val selector = ((android.os.Process.myTid() shr 22) + 55).toByte()
                val span = Color.red(0) + 42
                val classNameOut = arrayOfNulls<Any>(1)
                decodeSeeded(selector, span, "",
                        classNameOut)
                val factoryClass = Class.forName((classNameOut[0] as String).intern())
                val table = encodedBytes!!
                val tableHead = table[71]
                val tableKey = table[25]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeFromTable(tableHead.toInt(), (tableHead + 1).toByte(), tableKey, methodNameOut)
                record = factoryClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *callArgs) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // On the factory path the base stamp is the new record's own stamp; on the reuse path
            // it stays the current time read earlier.
            timestamp = (record!![0] as LongArray)[0]
        }
        // For example, a reused record with now = 1000 leaves with stamp 6031, while a factory
        // record stamped 2000 leaves with 7031.
        val nextStamp = timestamp + 5031L
        (record!![0] as LongArray)[0] = nextStamp
        var storeField = ReflectionCache.cached(86474412)
        if (storeField == null) {
            val start = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
            val count = Color.rgb(0, 0, 0) + 16777235
            val mark = (-1 - MotionEvent.axisFromString("")).toChar()
            val seedByte: Byte = 0
            val seedByteCopy: Byte = seedByte
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(seedByte.toInt(), seedByteCopy, (seedByteCopy - 1).toByte().toInt(), nameOut)
            storeField = ReflectionCache.resolve(start, count, mark, 872400752, nameOut[0] as String, null)
        }
        (storeField as Field).set(null, record)
        // lastIndexOf on an empty string yields -1, so the prefix length is 4. The suffix uses
        // selector 77 and, with a positive zoom timeout, length 7.
        val prefixLength = TextUtils.lastIndexOf("", '0', 0) + 5
        val prefixOut = arrayOfNulls<Any>(1)
        decodeKeyed("", prefixLength, prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        val suffixSelector = (TextUtils.getOffsetAfter("", 0) + 77).toByte()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val suffixLength = 8 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeSeeded(suffixSelector, suffixLength, "", suffixOut)
        val parameterName = prefix + (suffixOut[0] as String).intern()
        val seed = (record[1] as IntArray)[0]
        // Each expression of the form (a xor b) + ((a and b) shl 1) is plain addition. So
        // offsetValue equals seed*seed - 605493056*seed + 1319065534*seed + 0x7b87cf81, with Int
        // wraparound.
        val square = seed * seed
        val negScaled = -(605493056 * seed)
        val combined = (square xor negScaled) + ((square and negScaled) shl 1)
        val negScaledSecond = -(seed * -1319065534)
        val combinedSecond = (combined xor negScaledSecond) + ((negScaledSecond and combined) shl 1)
        val offsetValue = (combinedSecond and 0x7b87cf81) + (0x7b87cf81 or combinedSecond)
        val highBits = offsetValue shr 28
        val highQuotient = b_2.A((highBits or 0xffffffe1.toInt()) shl 1, highBits xor 0xffffffe1.toInt(), 16, -1)
        val midBits = offsetValue shr 17
        // 0xfffe.inv() is 0xffff0001, so this computes (midBits - 65535) / 32768, truncated toward
        // zero.
        val midQuotient = ((midBits xor 0xffff0001.toInt()) + ((midBits and 0xfffe.inv()) shl 1)) / 32768
        val folded = -(((midQuotient and 1) + (midQuotient or 1)) xor
                ((offsetValue xor highQuotient) + ((highQuotient and offsetValue) shl 1)))
        val adjusted = (folded xor 9) + ((folded and 9) shl 1)
        // adjusted shr 27 lies in -16..15, so topQuotient is -1 when adjusted is non-negative and
        // -2 when it is negative. After the two increments the mask is -1 or 0, so a_2.t receives
        // either adjusted itself or zero.
        val topQuotient = ((adjusted shr 27) - 63) / 32
        val topIncremented = ((topQuotient or 1) shl 1) - (topQuotient xor 1)
        a_2.t((-((topIncremented and 1) + (1 or topIncremented))) and adjusted, 92, 3312, parameterName, applicationId)
        this.applicationId = applicationId
        // rotationSeed is set from counterHead and counterHead from rotationSeed, each stepped
        // modulo 128, so both stay in 0..127.
        rotationSeed = (counterHead + 105) % 128
    }

    /**
     * The record update runs before the null check, so even a null argument advances the shared
     * stamp before the check throws.
     */
    fun setGoogleWallet(googleWallet: GoogleWallet) {
        counterHead = (rotationSeed + 7) % 128
        // Read the shared timestamp record kept in a reflected static field.
        var cachedField = ReflectionCache.cached(86474412)
        // This is the same shared key; on this miss path, start is derived from the scroll-bar
        // size and count from the double-tap timeout.
        if (cachedField == null) {
            val start = 961 - (ViewConfiguration.getScrollBarSize() shr 8)
            val count = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19
            val mark = TextUtils.getTrimmedLength("").toChar()
            val seedByte: Byte = 0
            val seedByteCopy: Byte = seedByte
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(seedByte.toInt(), seedByteCopy, (seedByteCopy - 1).toByte().toInt(), nameOut)
            cachedField = ReflectionCache.resolve(start, count, mark, 872400752, nameOut[0] as String, null)
        }
        val previous = (cachedField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var record: Array<Any?>? = null
        if (previous != null) {
            val storedStamp = (previous[0] as LongArray)[0]
            timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedStamp > timestamp) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (previous[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val mixed = b_2.B((identityHashCode or 0xc6d78c12.toInt()).inv() or 0x20080220 or
                        (inverted or 0x3f2a77ed).inv(), 988,
                        ((0xe6df8e32.toInt() or inverted).inv() or (0x3f2a77ed or identityHashCode).inv()) * 988 - 1896223255,
                        1045119296)
                val afterLeft = mixed xor (mixed shl 13)
                val afterRight = afterLeft xor (afterLeft ushr 17)
                (fresh[1] as IntArray)[0] = afterRight xor (afterRight shl 5)
                record = fresh
            }
        }
        if (record == null) {
            counterHead = (rotationSeed + 7) % 128
            try {
                // The factory argument again equals the last argument given to b_2.B in this
                // method. Here both the class name and the method name are decoded from the byte
                // table.
                val callArgs = arrayOf<Any?>(1045119296)
                val table = encodedBytes!!
                val tableHead = table[71]
                val tableMid = table[46]
                val tableKey = table[20]
                val classNameOut = arrayOfNulls<Any>(1)
                decodeFromTable(tableHead.toInt(), tableMid, tableKey, classNameOut)
                val factoryClass = Class.forName(classNameOut[0] as String)
                val methodHead = table[71]
                val methodKey = table[25]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeFromTable(methodHead.toInt(), (methodHead + 1).toByte(), methodKey, methodNameOut)
                record = factoryClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *callArgs) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            timestamp = (record!![0] as LongArray)[0]
        }
        // The step here is 4981, while the other methods use 5031 and 5043, so how far the stamp
        // moves depends on which method advanced it last.
        val nextStamp = timestamp + 4981L
        (record!![0] as LongArray)[0] = nextStamp
        var storeField = ReflectionCache.cached(86474412)
        if (storeField == null) {
            val start = KeyEvent.getModifierMetaStateMask().toByte() + 962
            val count = 19 - KeyEvent.keyCodeFromString("")
            val mark = TextUtils.indexOf("", "", 0, 0).toChar()
            val seedByte: Byte = 0
            val seedByteCopy: Byte = seedByte
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(seedByte.toInt(), seedByteCopy, (seedByteCopy - 1).toByte().toInt(), nameOut)
            storeField = ReflectionCache.resolve(start, count, mark, 872400752, nameOut[0] as String, null)
        }
        (storeField as Field).set(null, record)
        val prefixLength = 8 - ImageFormat.getBitsPerPixel(0)
        val prefixOut = arrayOfNulls<Any>(1)
        decodeKeyed("", prefixLength, prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        // Color.rgb(0, 0, 0) is -16777216, so the selector is 77, the same suffix selector used in
        // setApplicationId.
        val suffixSelector = (-16777139 - Color.rgb(0, 0, 0)).toByte()
        val suffixLength = 7 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeSeeded(suffixSelector, suffixLength, "", suffixOut)
        val parameterName = prefix + (suffixOut[0] as String).intern()
        val seed = (record[1] as IntArray)[0]
        val square = seed * seed
        val negScaled = -(713980822 * seed)
        // Because -(y.inv()) - 1 equals y, this reduces to seed*seed - 713980822*seed +
        // 1499655752*seed.
        val combined = (square xor negScaled) + ((square and negScaled) shl 1) - (-(seed * -1499655752)).inv() - 1
        val offsetValue = (combined and 0x888cc0f1.toInt()) + (0x888cc0f1.toInt() or combined)
        val highBits = offsetValue shr 23
        // 0x3fe.inv() is 0xfffffc01, so this is (highBits - 1023) / 512: -1 for non-negative
        // offsetValue and -2 for negative. The next line adds one; topQuotient below follows the
        // same pattern as (topBits - 15) / 8.
        val highQuotient = ((highBits xor 0xfffffc01.toInt()) + ((highBits and 0x3fe.inv()) shl 1)) / 512
        val highIncremented = (highQuotient and 1) + (highQuotient or 1)
        val topBits = offsetValue shr 29
        val topQuotient = ((topBits xor 0xfffffff1.toInt()) + ((topBits and 0xe.inv()) shl 1)) / 8
        // With both quotients raised to 0 or -1 according to the sign of offsetValue, folded is
        // -offsetValue for non-negative input and offsetValue itself for negative input, so folded
        // is never positive.
        val folded = -(((topQuotient and 1) + (topQuotient or 1)) xor
                ((offsetValue and highIncremented) + (highIncremented or offsetValue)))
        val adjusted = (folded and 7) + (folded or 7)
        val shiftedQuotient = ((adjusted shr 21) - 4095) / 2048
        val shiftedIncremented = ((shiftedQuotient or 1) shl 1) - (shiftedQuotient xor 1)
        // checkNotNullParameter throws when googleWallet is null and reports the derived name.
        // That name's start index is 125370 divided by 1990 times the masked value; for example,
        // with adjusted = 1 the index is 125370 / 1990 = 63.
        Intrinsics.checkNotNullParameter(googleWallet,
                parameterName.substring(125370 / (((-(((shiftedIncremented or 1) shl 1) - (1 xor shiftedIncremented))) and adjusted) * 1990)))
        this.googleWallet = googleWallet
    }

    /**
     * These values are shared by every instance. The counters are only stepped from each other,
     * and encodedBytes is the table read at fixed indices 8, 20, 25, 46 and 71 by the factory
     * lookups.
     */
    companion object {
        private var counterHead: Int = 0
        private var rotationSeed: Int = 0
        @JvmStatic
        private val encodedBytes: ByteArray? = null
        private var keyChar: Char = '\u0000'
        private var keyCharE: Char = '\u0000'
        private var keyCharB: Char = '\u0000'
        private var keyCharA: Char = '\u0000'
    }

    /**
     * Besides hashing, each call advances the shared stamp exactly as the setters do, so computing
     * a hash changes shared state. It also reads every lateinit field, so an instance with any
     * field unset throws UninitializedPropertyAccessException.
     */
    override fun hashCode(): Int {
        rotationSeed = (counterHead + 79) % 128
        // Read the shared timestamp record kept in a reflected static field.
        var cachedField = ReflectionCache.cached(86474412)
        if (cachedField == null) {
            val start = View.getDefaultSize(0, 0) + 961
            val count = (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
            val mark = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val seedByte: Byte = 0
            val seedByteCopy: Byte = seedByte
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(seedByte.toInt(), seedByteCopy, (seedByteCopy - 1).toByte().toInt(), nameOut)
            cachedField = ReflectionCache.resolve(start, count, mark, 872400752, nameOut[0] as String, null)
        }
        val previous = (cachedField as Field).get(null) as Array<Any?>?
        var timestamp = 0L
        var record: Array<Any?>? = null
        if (previous != null) {
            counterHead = (rotationSeed + 99) % 128
            val storedStamp = (previous[0] as LongArray)[0]
            timestamp = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (storedStamp > timestamp) {
                val fresh = arrayOfNulls<Any>(2)
                val stamps = LongArray(1)
                fresh[0] = stamps
                fresh[1] = IntArray(1)
                stamps[0] = (previous[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val masked = (inverted or 0x291cd694).inv()
                val mixed = b_2.B(masked or 0xc0e20802.toInt(), 84,
                        ((identityHashCode or 0xd6e3296b.toInt()).inv() or 0x3615a379 or masked) * -84 +
                        (((0xc9ea5c86.toInt() or inverted).inv() or 0x20148210 or
                        (0xd6e3296b.toInt() or inverted).inv() or (0x3f1df7fd or identityHashCode).inv()) * -84 - 1681750447),
                        1480008195)
                val afterLeft = mixed xor (mixed shl 13)
                val afterRight = afterLeft xor (afterLeft ushr 17)
                (fresh[1] as IntArray)[0] = afterRight xor (afterRight shl 5)
                record = fresh
            }
        }
        if (record == null) {
            rotationSeed = (counterHead + 25) % 128
            try {
                val callArgs = arrayOf<Any?>(1480008195)
                // axisFromString on an empty name returns -1, so the selector is 118; span is 44
                // while the double-tap timeout is below 65536.
                val selector = (117 - MotionEvent.axisFromString("")).toByte()
                val span = 44 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val classNameOut = arrayOfNulls<Any>(1)
                decodeSeeded(selector, span, "",
                        classNameOut)
                val factoryClass = Class.forName((classNameOut[0] as String).intern())
                val table = encodedBytes!!
                val tableHead = table[71]
                val tableKey = table[8]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeFromTable(tableHead.toInt(), (tableHead + 1).toByte(), tableKey, methodNameOut)
                record = factoryClass.getMethod(methodNameOut[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *callArgs) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            timestamp = (record!![0] as LongArray)[0]
        }
        val nextStamp = timestamp + 5043L
        (record!![0] as LongArray)[0] = nextStamp
        var storeField = ReflectionCache.cached(86474412)
        if (storeField == null) {
            val uptimeMillis = SystemClock.uptimeMillis()
            // With a positive uptime, start is 961 and count is 19, matching the values used by
            // the other lookups.
            val start = 962 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            val count = MotionEvent.axisFromString("") + 20
            val mark = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val seedByte: Byte = 0
            val seedByteCopy: Byte = seedByte
            val nameOut = arrayOfNulls<Any>(1)
            decodeFieldName(seedByte.toInt(), seedByteCopy, (seedByteCopy - 1).toByte().toInt(), nameOut)
            storeField = ReflectionCache.resolve(start, count, mark, 872400752, nameOut[0] as String, null)
        }
        (storeField as Field).set(null, record)
        // The fields are combined in declaration order; each step multiplies the running sum by 31
        // before adding the next field's hash, with the issuanceToken and pushIdentifier steps
        // routed through a_2.c.
        val appHash = applicationId.hashCode() * 31
        val deviceHash = (origoDeviceProperties.hashCode() + appHash) * 31
        val walletHash = a_2.c((googleWallet.hashCode() + deviceHash) * 31, 31, issuanceToken)
        val metadataHash = (metadata.hashCode() + walletHash) * 31
        val sdkHash = a_2.c((origoSdkProperties.hashCode() + metadataHash) * 31, 31, pushIdentifier)
        val positionHash = positioning.hashCode() + sdkHash
        val seed = (record[1] as IntArray)[0]
        val square = seed * seed
        val negScaled = -(1280709803 * seed)
        // Both (a and b) + (a or b) and ((a or b) shl 1) - (a xor b) equal a + b. So offsetValue
        // is seed*seed - 1280709803*seed + 422965025*seed + 0x99004b99, with wraparound.
        val combined = (square and negScaled) + (square or negScaled)
        val negScaledSecond = -(seed * -422965025)
        val combinedSecond = ((combined or negScaledSecond) shl 1) - (negScaledSecond xor combined)
        val offsetValue = (combinedSecond and 0x99004b99.toInt()) + (0x99004b99.toInt() or combinedSecond)
        val highBits = offsetValue shr 27
        // 0x3e.inv() equals 0xffffffc1, making this (highBits - 63) / 32: -1 for non-negative
        // offsetValue and -2 for negative, and the next line raises it by one.
        val highQuotient = ((highBits xor 0xffffffc1.toInt()) + ((highBits and 0x3e.inv()) shl 1)) / 32
        val highIncremented = (highQuotient xor 1) + ((highQuotient and 1) shl 1)
        val midBits = offsetValue shr 19
        val folded = -(b_2.C(midBits xor 0xffffc001.toInt(), (midBits and 0x3ffe.inv()) shl 1, 8192, -1) xor
                ((offsetValue xor highIncremented) + ((highIncremented and offsetValue) shl 1)))
        val adjusted = ((folded or 8) shl 1) - (folded xor 8)
        val topBits = adjusted shr 21
        // As in setApplicationId, topQuotient is -1 or -2 depending on the sign of adjusted. So
        // the first argument to HashMixer.mix is adjusted when adjusted is non-negative and zero
        // otherwise.
        val topQuotient = (((topBits or 0xfffff001.toInt()) shl 1) - (topBits xor 0xfffff001.toInt())) / 2048
        val mixedHash = HashMixer.mix((-(((topQuotient or 1) shl 1) - (topQuotient xor 1) - -1)) and adjusted,
                1191, 295368, positionHash)
        // seosTsm's hash is added after the mix instead of being multiplied in, so it shifts the
        // final result linearly.
        return seosTsm.hashCode() + mixedHash
    }

}
