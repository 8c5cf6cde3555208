/*
 * Holds one provisioning response: organization, pass metadata, provisioning data, user, card
 * status and a generation time, mapped to JSON keys by Gson's SerializedName. The cardStatus
 * getter, component6, copy and equals each refresh a shared integrity record before doing their
 * plain work. That record lives in a static field found through ReflectionCache under id 86474412.
 * It is either rebuilt locally while its stored stamp is still ahead of the value from
 * MethodTable.methods[0], or fetched from a static method loaded by reflection. Each method then
 * adds its own offset to the stamp and writes the record back. copy and equals also push the
 * record's token through arithmetic that can throw, and the companion counters branchCounter and
 * branchState are stepped modulo 128 as the methods run.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.shield.core.reflect.MethodTable
import com.shield.core.reflect.ReflectionCache
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * cardStatus is a plain constructor parameter rather than a property, so its value is stored in
 * the private backing field that carries the JSON key.
 */
class OrigoProvisionResponse(
    @SerializedName("organization")
    val organization: Organization,
    @SerializedName("passMetadata")
    val passMetadata: PassMetadata,
    @SerializedName("provisioningData")
    val provisioningData: ProvisioningData,
    @SerializedName("user")
    val user: User,
    cardStatus: OrigoProvisioning.CardStatus,
    @SerializedName("generatedTime")
    val generatedTime: Long
) : Serializable {

    /**
     * Gson reads and writes the card status through this private field, so deserialization never
     * runs the public getter and its reflective side effects.
     */
    @SerializedName("cardStatus")
    private val _cardStatus: OrigoProvisioning.CardStatus = cardStatus

    /**
     * Returns _cardStatus unchanged, but every read first refreshes the shared record, so a read
     * performs reflection and can throw whatever the fetched method or a failed cast throws.
     */
    val cardStatus: OrigoProvisioning.CardStatus
        get() {
            // The modulo keeps the counter within 0..127 for non-negative inputs; for example
            // branchState 120 gives (120 + 29) % 128 = 21.
            branchCounter = (branchState + 29) % 128
            // resolve runs only when lookup misses; both the read here and the write below use id
            // 86474412, so they reach the same static field.
            var cached = ReflectionCache.lookup(86474412)
            if (cached == null) {
                val start = (ViewConfiguration.getFadingEdgeLength() shr 16) + 961
                val count = TextUtils.indexOf("", "", 0) + 19
                val key = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
                cached = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
            }
            // The field is static, hence get(null); a null value means no record has been
            // published yet, and that sends control straight to the fetch path.
            val current = (cached as Field).get(null) as Array<Any?>?
            var longValue: Long
            var tamper: Array<Any?>
            // Reuse the shared integrity record while it is still valid, otherwise fetch a fresh one
            check@ do {
                if (current != null) {
                    // Record layout: slot 0 is a one-element LongArray holding the stamp, and slot
                    // 1 is a one-element IntArray holding the token.
                    val stamp = (current[0] as LongArray)[0]
                    longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                    // The record is reused only while its stamp is strictly greater than the
                    // current reading; for example stamp 5000 against reading 4000 is reused,
                    // while 4000 against 4000 is fetched again.
                    if (stamp > longValue) {
                        // A new two-slot array is built instead of mutating current, so the stamp
                        // is copied across and the token is recomputed from this object's identity
                        // hash through b_2.B.
                        tamper = arrayOfNulls(2)
                        val stamps = LongArray(1)
                        tamper[0] = stamps
                        tamper[1] = IntArray(1)
                        stamps[0] = (current[0] as LongArray)[0]
                        val hash = System.identityHashCode(this)
                        val inverted = hash.inv()
                        val mixed = b_2.B(
                            (hash or 0xf7fdabee.toInt()).inv() or ((0x295a561f or inverted).inv() or 0x148021e0), 140,
                            (((0x35d823ee or inverted).inv() or 0x8025411) * -280) +
                                ((hash or 0x35d823ee) * 140 + 405948081),
                            -1211390151
                        )
                        // Three xorshift steps (13, 17, 5) scramble the value, and ushr stops the
                        // middle step from sign-extending. For mixed = 1: step1 = 8193, step2 =
                        // 8193, and the token is 8193 xor 262176 = 270369.
                        val step1 = mixed xor (mixed shl 13)
                        val step2 = step1 xor (step1 ushr 17)
                        (tamper[1] as IntArray)[0] = step2 xor (step2 shl 5)
                        // Leaving here keeps longValue as the reading from methods[0], not the old
                        // stamp, so the offset below is added to that reading.
                        break@check
                    }
                }
                // The fetch path decodes a class name and a method name from decodeBytes, then
                // calls that static int method with this method's seed and takes the returned
                // array as the new record.
                try {
                    val args = arrayOf<Any?>(-1211390151)
                    // The !! throws NullPointerException if decodeBytes is still null, and the
                    // index reads assume the table has at least 139 entries.
                    val tableBytes = decodeBytes!!
                    val classFirst = (-tableBytes[21]).toByte()
                    val classSecond = tableBytes[51]
                    val className = arrayOfNulls<Any>(1)
                    decodeMemberName(classFirst, classSecond.toInt(), 28.toByte(), className)
                    val owner = Class.forName(className[0] as String)
                    val methodFirst = (tableBytes[138] - 1).toByte()
                    val methodSecond = tableBytes[9]
                    val methodThird = (tableBytes[56] + 1).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeMemberName(methodFirst, methodSecond.toInt(), methodThird, methodName)
                    tamper = owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Method.invoke wraps the callee's exception in InvocationTargetException;
                    // rethrowing the cause surfaces the callee's own exception, and anything else
                    // is rethrown as it is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // On the fetch path, longValue is the stamp of the returned record.
                longValue = (tamper[0] as LongArray)[0]
            } while (false)
            // The offset is written into the record in place before it is published; each method
            // uses its own offset (4951, 4989, 4949, 4914). For example, longValue 10000 becomes
            // stamp 14951 here.
            val updated = longValue + 4951L
            (tamper[0] as LongArray)[0] = updated
            // The field is looked up again rather than reusing cached, and the same id keeps the
            // write on the field that was read.
            var target = ReflectionCache.lookup(86474412)
            if (target == null) {
                val start = (ViewConfiguration.getTouchSlop() shr 8) + 961
                val count = 19 - (ViewConfiguration.getTouchSlop() shr 8)
                val key = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                val zero: Byte = 0
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
                target = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
            }
            (target as Field).set(null, tamper)
            val status = _cardStatus
            branchCounter = (branchState + 25) % 128
            return status
        }

    /**
     * Destructuring operator for the sixth property, generatedTime. It refreshes the record with
     * offset 4989 and seed -644172294, and only then returns the plain value.
     */
    operator fun component6(): Long {
        var cached = ReflectionCache.lookup(86474412)
        if (cached == null) {
            val start = 1009 - AndroidCharacter.getMirror('0').code
            val count = 19 - Drawable.resolveOpacity(0, 0)
            val key = KeyEvent.keyCodeFromString("").toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
            cached = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
        }
        val current = (cached as Field).get(null) as Array<Any?>?
        var longValue: Long
        var tamper: Array<Any?>
        // Reuse the shared integrity record while it is still valid, otherwise fetch a fresh one
        check@ do {
            if (current != null) {
                val stamp = (current[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stamp > longValue) {
                    tamper = arrayOfNulls(2)
                    val stamps = LongArray(1)
                    tamper[0] = stamps
                    tamper[1] = IntArray(1)
                    stamps[0] = (current[0] as LongArray)[0]
                    val hash = System.identityHashCode(this)
                    val inverted = hash.inv()
                    val mixed = b_2.B(
                        (hash or 0xd1a54a6f.toInt()).inv(), 113,
                        ((inverted or 0xf1f7ce7f.toInt()).inv() or ((0xcf283b82.toInt() or hash).inv() or 0x1085406d)) * -113 +
                            (((0xd1a54a6f.toInt() or inverted).inv() or 0x30d7c47d) * 226 + 1508547152),
                        -644172294
                    )
                    val step1 = mixed xor (mixed shl 13)
                    val step2 = step1 xor (step1 ushr 17)
                    (tamper[1] as IntArray)[0] = step2 xor (step2 shl 5)
                    // The two counter steps differ by path: +63 when the record is rebuilt locally
                    // and +43 when it is fetched.
                    branchState = (branchCounter + 63) % 128
                    break@check
                }
            }
            branchState = (branchCounter + 43) % 128
            try {
                val args = arrayOf<Any?>(-644172294)
                val tableBytes = decodeBytes!!
                val classSecond = tableBytes[51]
                val classThird = (-tableBytes[102]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeMemberName(109.toByte(), classSecond.toInt(), classThird, className)
                val owner = Class.forName(className[0] as String)
                val methodFirst = (-tableBytes[29]).toByte()
                val methodSecond = tableBytes[5]
                val methodName = arrayOfNulls<Any>(1)
                // The third argument derives from methodSecond with bits 0x36 forced on, instead
                // of coming from its own table entry.
                decodeMemberName(methodFirst, methodSecond.toInt(), (methodSecond.toInt() or 0x36).toByte(), methodName)
                tamper = owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (tamper[0] as LongArray)[0]
        } while (false)
        val updated = longValue + 4989L
        (tamper[0] as LongArray)[0] = updated
        var target = ReflectionCache.lookup(86474412)
        if (target == null) {
            val start = TextUtils.indexOf("", '0', 0) + 962
            val count = Color.blue(0) + 19
            val key = (KeyEvent.getMaxKeyCode() shr 16).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
            target = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
        }
        (target as Field).set(null, tamper)
        return generatedTime
    }

    /**
     * Builds the new instance only from the six arguments, not from this object's fields, so none
     * of them defaults to the current value. The record refresh and the token check run first, and
     * either can throw before anything is built.
     */
    fun copy(
        organization: Organization,
        metadata: PassMetadata,
        data: ProvisioningData,
        user: User,
        status: OrigoProvisioning.CardStatus,
        generatedTime: Long
    ): OrigoProvisionResponse {
        // The parity of entry picks one of two lookup branches that read the same field id and
        // differ only in how the resolve arguments are derived. For example, branchState 10 gives
        // entry 49, which is odd, so the first branch runs and branchCounter becomes 49.
        val entry = branchState + 39
        branchCounter = entry % 128
        var longValue: Long
        var tamper: Array<Any?>
        // Reuse the shared integrity record while it is still valid, otherwise fetch a fresh one
        check@ do {
            // break@stale, taken when the field holds null, falls through to the fetch below,
            // while break@check skips the fetch once a still-valid stamp has been rebuilt locally.
            stale@ do {
                val current: Array<Any?>?
                if (entry % 2 != 0) {
                    var cached = ReflectionCache.lookup(86474412)
                    if (cached == null) {
                        val start = 961 - TextUtils.getOffsetBefore("", 0)
                        val length = PointF.length(0.0F, 0.0F)
                        val count = 19 - (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1)
                        val key = TextUtils.indexOf("", "", 0).toChar()
                        val zero: Byte = 0
                        val fieldName = arrayOfNulls<Any>(1)
                        decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
                        cached = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
                    }
                    current = (cached as Field).get(null) as Array<Any?>?
                    if (current == null) {
                        break@stale
                    }
                } else {
                    var cached = ReflectionCache.lookup(86474412)
                    if (cached == null) {
                        val start = 961 - ((Process.getThreadPriority(0) + 20) shr 6)
                        val count = 19 - TextUtils.getOffsetAfter("", 0)
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val key = (1 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toChar()
                        val zero: Byte = 0
                        val fieldName = arrayOfNulls<Any>(1)
                        decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
                        cached = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
                    }
                    current = (cached as Field).get(null) as Array<Any?>?
                    if (current == null) {
                        break@stale
                    }
                }
                // current is non-null here, because both branches leave through break@stale on
                // null.
                val stamp = (current[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stamp > longValue) {
                    tamper = arrayOfNulls(2)
                    val stamps = LongArray(1)
                    tamper[0] = stamps
                    tamper[1] = IntArray(1)
                    stamps[0] = (current[0] as LongArray)[0]
                    val hash = System.identityHashCode(this)
                    val mixed = b_2.B(
                        hash or 0xa17fce7f.toInt(), 668,
                        (0x79c87b or (0xa1474e6d.toInt() or hash).inv()) * 1336 +
                            (((hash or 0x79c87b).inv() or 0xa1474e6d.toInt()) * -668 - 1179328723),
                        278065399
                    )
                    val step1 = mixed xor (mixed shl 13)
                    val step2 = step1 xor (step1 ushr 17)
                    (tamper[1] as IntArray)[0] = step2 xor (step2 shl 5)
                    break@check
                }
            } while (false)
            branchState = (branchCounter + 25) % 128
            try {
                val args = arrayOf<Any?>(278065399)
                val tableBytes = decodeBytes!!
                val classFirst = (-tableBytes[21]).toByte()
                val classSecond = tableBytes[51]
                val className = arrayOfNulls<Any>(1)
                decodeMemberName(classFirst, classSecond.toInt(), 28.toByte(), className)
                val owner = Class.forName(className[0] as String)
                val methodFirst = (tableBytes[138] - 1).toByte()
                val methodSecond = tableBytes[9]
                val methodThird = (tableBytes[56] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeMemberName(methodFirst, methodSecond.toInt(), methodThird, methodName)
                tamper = owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (tamper[0] as LongArray)[0]
        } while (false)
        val updated = longValue + 4949L
        (tamper[0] as LongArray)[0] = updated
        var target = ReflectionCache.lookup(86474412)
        if (target == null) {
            val packed = ExpandableListView.getPackedPositionForGroup(0)
            val start = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 961
            val count = 19 - KeyEvent.normalizeMetaState(0)
            val cpuTime = Process.getElapsedCpuTime()
            val key = ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
            target = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
        }
        (target as Field).set(null, tamper)
        // Two pieces produced by applyLongTransform are interned and joined, and the joined string
        // is used only as the receiver of the substring call below.
        val firstStart = 3 - KeyEvent.getDeadChar(0, 0)
        val firstKey = ((Process.myTid() shr 22) + 58243).toChar()
        val complexValue = TypedValue.complexToFloat(0)
        val firstCount = (if (complexValue > 0.0F) 1 else if (complexValue == 0.0F) 0 else -1) + 100
        val firstPart = arrayOfNulls<Any>(1)
        applyLongTransform(firstStart, firstKey, firstCount, firstPart)
        val prefix = (firstPart[0] as String).intern()
        val secondStart = 12 - Color.blue(0)
        val secondKey = (819 - TextUtils.lastIndexOf("", '0', 0)).toChar()
        val secondCount = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 103
        val secondPart = arrayOfNulls<Any>(1)
        applyLongTransform(secondStart, secondKey, secondCount, secondPart)
        val parameterName = prefix + (secondPart[0] as String).intern()
        // Index is zero for a valid integrity token; a tampered one divides by zero or overruns the name
        val token = (tamper[1] as IntArray)[0]
        val square = token * token
        val scaledA = -(2082387719 * token)
        // (a and b) + (a or b) equals a + b, so sumA is token² − 2082387719·token in wrapping Int
        // arithmetic.
        val sumA = (square and scaledA) + (square or scaledA)
        val scaledB = -(token * -1341470171)
        // The same identity gives sumB = sumA + 1341470171·token.
        val sumB = (sumA and scaledB) + (scaledB or sumA)
        // (x xor c) + ((x and c) shl 1) equals x + c, so shifted = sumB + 0x705157e4.
        val shifted = (sumB xor 0x705157e4) + ((0x705157e4 and sumB) shl 1)
        val high = shifted shr 21
        // 0xfffff001 equals the inverse of 0xffe, so this is high − 4095 divided by 2048,
        // truncated toward zero.
        val highStep = ((high xor 0xfffff001.toInt()) + ((high and 0xffe.inv()) shl 1)) / 2048
        // ((h or 1) shl 1) − (h xor 1) equals h + 1, and the same pattern increments top in the
        // next lines.
        val highNext = ((highStep or 1) shl 1) - (highStep xor 1)
        val top = ((shifted shr 27) - 63) / 32
        // By the sum identities, this is −((shifted + highNext) xor (top + 1)) + 3.
        val mixedIndex = -((((shifted xor highNext) + ((highNext and shifted) shl 1)) xor (((top or 1) shl 1) - (top xor 1)))) + 3
        val indexStep = ((mixedIndex shr 23) - 1023) / 512
        // Equals indexStep + 1.
        val indexNext = (indexStep xor 1) + ((indexStep and 1) shl 1)
        // The substring result is discarded; the call matters only for the exception it can raise,
        // which aborts copy before the new instance is built.
        parameterName.substring(13896 / (((-((indexNext xor 1) + ((indexNext and 1) shl 1))) and mixedIndex) * 1544))
        val response = OrigoProvisionResponse(organization, metadata, data, user, status, generatedTime)
        val exit = branchCounter + 115
        branchState = exit % 128
        return response
    }

    /**
     * Compares all six properties after refreshing the shared integrity record.
     */
    override fun equals(other: Any?): Boolean {
        var cached = ReflectionCache.lookup(86474412)
        if (cached == null) {
            val start = TextUtils.indexOf("", '0', 0) + 962
            val count = 19 - Color.alpha(0)
            val threadTime = SystemClock.currentThreadTimeMillis()
            val key = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
            cached = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
        }
        val current = (cached as Field).get(null) as Array<Any?>?
        var longValue: Long
        var tamper: Array<Any?>
        // Reuse the shared integrity record while it is still valid, otherwise fetch a fresh one
        check@ do {
            if (current != null) {
                branchCounter = (branchState + 19) % 128
                val stamp = (current[0] as LongArray)[0]
                longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stamp > longValue) {
                    tamper = arrayOfNulls(2)
                    val stamps = LongArray(1)
                    tamper[0] = stamps
                    tamper[1] = IntArray(1)
                    stamps[0] = (current[0] as LongArray)[0]
                    val inverted = System.identityHashCode(this).inv()
                    val mixed = b_2.B(
                        (inverted or 0x5b4d83b1).inv() or 0xfc1b09a3.toInt(), 783,
                        (0xff5f8bb3.toInt() or inverted).inv() * -783 + 1216348288,
                        1760701661
                    )
                    val step1 = mixed xor (mixed shl 13)
                    val step2 = step1 xor (step1 ushr 17)
                    (tamper[1] as IntArray)[0] = step2 xor (step2 shl 5)
                    break@check
                }
            }
            branchState = (branchCounter + 47) % 128
            try {
                val args = arrayOf<Any?>(1760701661)
                val start = 203 - TextUtils.indexOf("", '0')
                val count = (ViewConfiguration.getTouchSlop() shr 8) + 34
                val maxVolume = AudioTrack.getMaxVolume()
                val limit = (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 43
                val className = arrayOfNulls<Any>(1)
                // The class name here comes from applyCharTransform, unlike the other fetch paths,
                // and only the method name is decoded from decodeBytes.
                applyCharTransform(true, start, count, limit,
                        "",
                        className)
                val owner = Class.forName((className[0] as String).intern())
                val tableBytes = decodeBytes!!
                val methodSecond = tableBytes[21]
                val methodThird = (tableBytes[56] + 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeMemberName(109.toByte(), methodSecond.toInt(), methodThird, methodName)
                tamper = owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            longValue = (tamper[0] as LongArray)[0]
            branchState = (branchCounter + 41) % 128
        } while (false)
        val updated = longValue + 4914L
        (tamper[0] as LongArray)[0] = updated
        var target = ReflectionCache.lookup(86474412)
        if (target == null) {
            val start = TextUtils.getTrimmedLength("") + 961
            val count = TextUtils.getOffsetAfter("", 0) + 19
            val key = View.MeasureSpec.getSize(0).toChar()
            val zero: Byte = 0
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(zero.toInt(), zero.toInt(), zero, fieldName)
            target = ReflectionCache.resolve(start, count, key, 872400752, fieldName[0] as String, null)
        }
        (target as Field).set(null, tamper)

        // Identity and type are checked only after the record has been refreshed and published.
        if (this === other) return true
        if (other !is OrigoProvisionResponse) {
            val next = branchCounter + 119
            branchState = next % 128
            return false
        }
        // Both false returns above step branchState, while the later mismatches return without
        // touching the counters.
        if (this.organization != other.organization) {
            branchState = (branchCounter + 51) % 128
            return false
        }
        // These fields are compared with equals, so the result depends on how each nested type
        // defines equality.
        if (this.passMetadata != other.passMetadata) return false
        if (this.provisioningData != other.provisioningData) return false
        // A user mismatch does not return false directly; the token expression below decides the
        // result or throws.
        if (this.user != other.user) {
            // Yields false for a valid integrity token and divides by zero otherwise
            val token = (tamper[1] as IntArray)[0]
            val square = token * token
            val scaledA = -(1332315087 * token)
            // ((a or b) shl 1) − (a xor b) equals a + b, so sumA = token² − 1332315087·token, and
            // the next step subtracts 941109469·token.
            val sumA = ((square or scaledA) shl 1) - (square xor scaledA)
            val scaledB = -(token * 941109469)
            val sumB = ((sumA or scaledB) shl 1) - (scaledB xor sumA)
            // (x and c) + (c or x) equals x + c, so shifted = sumB + 0x3f3694e4.
            val shifted = (sumB and 0x3f3694e4) + (0x3f3694e4 or sumB)
            val highStep = ((shifted shr 19) - 16383) / 8192
            // Equals highStep + 1, and the first operand in the next line is likewise shifted +
            // highNext.
            val highNext = ((highStep or 1) shl 1) - (highStep xor 1)
            val top = shifted shr 29
            val mixedIndex = -((((shifted or highNext) shl 1) - (highNext xor shifted)) xor b_2.C(top xor 0xfffffff1.toInt(), (top and 0xe.inv()) shl 1, 8, -1))
            // Equals mixedIndex + 4.
            val adjusted = (mixedIndex xor 4) + ((mixedIndex and 4) shl 1)
            val indexHigh = adjusted shr 23
            // 0xfffffc01 is the inverse of 0x3fe, so the sum is indexHigh − 1023, divided by 512.
            val indexStep = ((indexHigh and 0x3fe.inv()) + (indexHigh or 0xfffffc01.toInt())) / 512
            val indexNext = ((indexStep or 1) shl 1) - (indexStep xor 1)
            // When the divisor is nonzero, 0 divided by it is 0, 0 and 1 is 0, and the comparison
            // yields false.
            return ((0 / (((-((indexNext xor 1) + ((indexNext and 1) shl 1))) and adjusted) * 256)) and 1) != 0
        }
        // The card status is compared by reference, not with equals, so two equal but distinct
        // status objects count as different.
        if (this._cardStatus !== other._cardStatus) return false
        return this.generatedTime == other.generatedTime
    }

    /**
     * Mutable state shared by every instance and call, with no locking around it.
     */
    companion object {
        /**
         * Byte table read by the fetch paths to build class and method names; the fetch paths
         * require it to be non-null.
         */
        private var decodeBytes: ByteArray? = null
        /**
         * branchCounter and branchState feed each other, always through a sum taken modulo 128.
         */
        private var branchCounter = 0
        private var branchState = 0
        private var decodeIndex = 0
        private var decodeChars: CharArray? = null
        private var decodeKey = 0L
    }

}
