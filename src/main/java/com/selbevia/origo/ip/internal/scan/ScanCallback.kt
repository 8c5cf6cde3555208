/*
 * Forwards each Bluetooth LE scan result, whether single or batched, to BleScanner2.dispatch
 * together with the owning scanner, and logs scan failures with their code at error level. The
 * constructor and every callback first refresh a shared record in a static field that
 * ReflectionCache resolves under key 86474412. Slot 0 of the record holds a one-element LongArray
 * stamp and slot 1 a one-element IntArray hash. A stamp later than the current time is kept and
 * given a fresh hash; otherwise a record comes from a reflected static factory. The stamp is then
 * advanced by a fixed step and written back before the callback's own work.
 */
package com.selbevia.origo.ip.internal.scan

import android.bluetooth.le.ScanResult
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.runtime.support.Counter
import com.runtime.support.reflect.MethodTable
import com.runtime.support.reflect.ReflectionCache
import org.slf4j.Logger
import app.crypto.CryptoUtils
import java.lang.reflect.Field
import java.lang.reflect.Method
import android.bluetooth.le.ScanCallback as AndroidScanCallback

/**
 * Unchecked casts are silenced because reflected field values and factory results arrive as Any
 * and are cast to Array<Any?>.
 */
@Suppress("UNCHECKED_CAST")
class ScanCallback(val service: BleScanner2) : AndroidScanCallback() {

    init {
        // Reads the shared timestamp record, renews it once it has expired and stores it back with an offset.
        var member: Any? = ReflectionCache.get(86474412)
        // The field is resolved only on a cache miss. getPackedPositionGroup(0L) gives 0, and both
        // timeouts shifted right by 16 give 0 for the platform's small defaults, so x = 961, y =
        // 19 and ch = 0, matching the other lookups of this key.
        if (member == null) {
            val x = ExpandableListView.getPackedPositionGroup(0L) + 961
            val y = (ViewConfiguration.getEdgeSlop() shr 16) + 19
            val ch = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            // decodeClassName writes the field name into name[0]; with all three arguments 0 the
            // builder emits one byte and stops before reading its table.
            decodeClassName(zero.toInt(), same, same, name)
            member = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        // The field is static, hence get(null); a null value means no record exists yet and leads
        // to the factory path below.
        val stored = (member as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            // The current time comes from the first entry of MethodTable.methods, invoked as a
            // static method with no arguments and cast to Long.
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // Only a stamp strictly later than now is reused, so a stamp equal to now counts as
            // expired. A fresh two-slot record is built rather than writing into the stored
            // arrays.
            if (expiry > now) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                // The hash seed is the low 32 bits of the wall clock, inverted, or-ed with a mask
                // and inverted again, then mixed through b_2.B.
                val seed = (System.currentTimeMillis().toInt().inv() or 0x4236ca7e).inv()
                val mixed = b_2.B(seed or 0x328a0e, 970, (0x42044070 or seed) * -970 - 1009809055, -1230458354)
                // Shifting 13 left, 17 right unsigned and 5 left, each xored back in, are the
                // three steps of a 32-bit xorshift; each step is invertible, so a nonzero input
                // never yields 0.
                val shift13 = mixed xor (mixed shl 13)
                val shift17 = shift13 xor (shift13 ushr 17)
                (state[1] as IntArray)[0] = shift17 xor (shift17 shl 5)
            }
        }
        // state is still null when nothing was stored or the stamp has expired.
        if (state == null) {
            // The factory's class name comes from decodeChars and its method name from
            // decodeMethodName. The method takes one Int, receives the constant held in args, and
            // its result is cast to the two-slot record.
            state = try {
                val args = arrayOf<Any?>(-1230458354)
                // The long-press timeout shifted right by 16 gives 0, so the requested length is
                // 51.
                val length = 51 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val classOut = arrayOfNulls<Any>(1)
                decodeChars("", length, classOut)
                val cls = Class.forName((classOut[0] as String).intern())
                // key is 251 after companion setup, so key and 0x25 is 0x21 = 33, which makes
                // decodeMethodName build a single byte.
                val first = (key and 0x25).toByte()
                val second = initTableI!![12]
                val methodOut = arrayOfNulls<Any>(1)
                decodeMethodName(first, second.toInt(), (second - 4).toByte().toShort(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // On the factory path the base time is the factory's own stamp; on the reuse path it
            // stays the value read from MethodTable.
            now = (state[0] as LongArray)[0]
        }
        // The new stamp is the base time plus 5048; for example, 1000 becomes 6048. This
        // overwrites the stamp copied into slot 0 above.
        val next = now + 5048L
        (state[0] as LongArray)[0] = next
        // The key is looked up again before the write. On a miss the arguments come from other
        // platform calls that give the same values: getMaxVolume is 1.0, so x = 961, y = 19, and
        // the negative packed child position makes ch = 0.
        var storeMember: Any? = ReflectionCache.get(86474412)
        if (storeMember == null) {
            val maxVolume = AudioTrack.getMaxVolume()
            val x = 962 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val y = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val ch = ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            decodeClassName(zero.toInt(), same, same, name)
            storeMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
    }

    /**
     * Batched results arrive here when the scan uses a nonzero report delay; the record is
     * refreshed once for the whole batch, not once per result.
     */
    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        // The modulo keeps the counters in 0..127; for example, counterF = 100 gives counterG =
        // 151 % 128 = 23.
        counterG = (counterF + 51) % 128
        var member: Any? = ReflectionCache.get(86474412)
        if (member == null) {
            // getPackedPositionChild(0L) is -1 and resolveSizeAndState(0, 0, 0) is 0, so x = 961
            // and y = 19 as in the other lookups.
            val x = 960 - ExpandableListView.getPackedPositionChild(0L)
            val y = 19 - View.resolveSizeAndState(0, 0, 0)
            val ch = Color.alpha(0).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            decodeClassName(zero.toInt(), same, same, name)
            member = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        val stored = (member as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                // Here the hash seed is this callback's identity hash code instead of the clock,
                // passed through the same kind of masking before b_2.B.
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val mixed = b_2.B(
                    (0xdc0f3a68.toInt() or inverted).inv() or (inverted or 0x3b41b476).inv(),
                    865,
                    (identityHashCode or 0x3b41b476).inv() * 865 +
                        (((0xc4be4b89.toInt() or inverted).inv() or 0xdc0f3a68.toInt()) * -865 + 665426316),
                    880149175
                )
                val shift13 = mixed xor (mixed shl 13)
                val shift17 = shift13 xor (shift13 ushr 17)
                (state[1] as IntArray)[0] = shift17 xor (shift17 shl 5)
            }
        }
        if (state == null) {
            // counterF is advanced only when a factory record is needed.
            counterF = (counterG + 1) % 128
            state = try {
                val args = arrayOf<Any?>(880149175)
                val table = initTableI!!
                val first = (table[5] + 1).toByte()
                val second = table[8]
                val classOut = arrayOfNulls<Any>(1)
                decodeMethodName(first, second.toInt(), (second - 2).toByte().toShort(), classOut)
                val cls = Class.forName(classOut[0] as String)
                val third = (key and 0x25).toByte()
                val fourth = table[12]
                val methodOut = arrayOfNulls<Any>(1)
                decodeMethodName(third, fourth.toInt(), (fourth - 4).toByte().toShort(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state[0] as LongArray)[0]
        }
        // This callback steps the stamp by 4999 rather than the constructor's 5048.
        val next = now + 4999L
        (state[0] as LongArray)[0] = next
        var storeMember: Any? = ReflectionCache.get(86474412)
        if (storeMember == null) {
            // resolveSize(0, 0) is 0 and the key repeat delay shifted right by 16 is 0. The
            // positive global-action timeout gives ch = 1 - 1 = 0.
            val x = 961 - View.resolveSize(0, 0)
            val y = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val ch = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            decodeClassName(zero.toInt(), same, same, name)
            storeMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
        // The hash just stored feeds a chain of wrapping Int steps. Here x - y.inv() - 1 equals x
        // + y, and both (a xor b) + ((a and b) shl 1) and ((a or b) shl 1) - (a xor b) equal a +
        // b.
        val x1 = (state[1] as IntArray)[0]
        val x2 = x1 * x1 - (-(2117276475 * x1)).inv() - 1
        val x3 = -(x1 * -1239761027)
        val x4 = (x2 xor x3) + ((x3 and x2) shl 1)
        val x5 = ((x4 or 0xcc089910.toInt()) shl 1) - (0xcc089910.toInt() xor x4)
        val x6 = x5 shr 26
        val x7 = b_2.A((x6 or 0xffffff81.toInt()) shl 1, x6 xor 0xffffff81.toInt(), 64, -1)
        val x8 = x5 shr 27
        val x9 = ((x8 and 0x3e.inv()) + (x8 or 0xffffffc1.toInt())) / 32
        val x10 = -((((x9 or 1) shl 1) - (x9 xor 1)) xor (((x5 or x7) shl 1) - (x7 xor x5))) - -2
        val x11 = x10 shr 26
        val x12 = 0 / ((x10 and -b_2.C(x11 and 0x7e.inv(), x11 or 0xffffff81.toInt(), 64, -2)) * 267)
        // Results are dispatched in list order, one call per result; an empty list makes no
        // dispatch call.
        val iterator = results.iterator()
        counterG = (counterF + 81) % 128
        while (iterator.hasNext()) {
            val args = arrayOfNulls<Any>(2)
            val result = iterator.next()
            args[0] = service
            args[1] = result
            // dispatch receives two fixed Int values, the low 32 bits of the current time, and an
            // array holding the scanner and the result in that order.
            BleScanner2.dispatch(-885038011, 885038013, System.currentTimeMillis().toInt(), args)
        }
    }

    /**
     * The failure code both seeds the record's hash and is appended to the logged message.
     */
    override fun onScanFailed(errorCode: Int) {
        var member: Any? = ReflectionCache.get(86474412)
        if (member == null) {
            // MeasureSpec.getMode(0) and the offsets in an empty string are 0, so the key
            // arguments are again 961, 19 and 0.
            val x = View.MeasureSpec.getMode(0) + 961
            val y = TextUtils.getOffsetBefore("", 0) + 19
            val ch = TextUtils.getOffsetAfter("", 0).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            decodeClassName(zero.toInt(), same, same, name)
            member = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        val stored = (member as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                val hash = IntArray(1)
                state[1] = hash
                stamp[0] = (stored[0] as LongArray)[0]
                // The hash seed is built from errorCode and its inverse, so different codes give
                // different inputs to b_2.B.
                val inverted = errorCode.inv()
                val mixed = b_2.B(
                    (inverted or 0x174e19b4).inv() or (0xb81b9fa6.toInt() or (0xe8b1e64b.toInt() or errorCode).inv()),
                    45,
                    ((0xb81b9fa6.toInt() or errorCode).inv() or 0xa8118602.toInt()) * -45 +
                        (((0xb81b9fa6.toInt() or inverted).inv() or 0x174e19b4) * -90 + 454159958),
                    1058109407
                )
                val shift13 = mixed xor (mixed shl 13)
                val shift17 = shift13 xor (shift13 ushr 17)
                hash[0] = shift17 xor (shift17 shl 5)
                // counterF moves only when the stored stamp was still valid.
                counterF = (counterG + 57) % 128
            }
        }
        if (state == null) {
            state = try {
                // third (33, from key and 0x25) is the len argument for the class name and the a
                // argument for the method name, which makes that name one byte long.
                val args = arrayOf<Any?>(1058109407)
                val table = initTableI!!
                val first = (table[51] - 1).toByte()
                val second = table[8]
                val third = (key and 0x25).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeMethodName(first, second.toInt(), third.toShort(), classOut)
                val cls = Class.forName(classOut[0] as String)
                val fourth = (-table[5]).toByte()
                val fifth = table[7]
                val methodOut = arrayOfNulls<Any>(1)
                decodeMethodName(third, fourth.toInt(), fifth.toShort(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state[0] as LongArray)[0]
        }
        // Failures step the stamp by 4891.
        val next = now + 4891L
        (state[0] as LongArray)[0] = next
        var storeMember: Any? = ReflectionCache.get(86474412)
        if (storeMember == null) {
            // Color.argb(0, 0, 0, 0) is 0 and the packed group position 0 is 0, so x = 961 and y =
            // 19. The default maximum drawing-cache size shifted right by 24 gives ch = 0.
            val x = 961 - Color.argb(0, 0, 0, 0)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val y = 19 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
            val ch = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            decodeClassName(zero.toInt(), same, same, name)
            storeMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
        // The scanner's logger receives one error line: two decoded pieces, a segment from
        // CryptoUtils.appendSegment written into the builder, then the error code.
        val logger: Logger = BleScanner2.getLogger(service)
        // 44 is only the initial capacity; the builder grows if the message is longer.
        val builder = StringBuilder(44)
        // The lengths are 5 for the head and 33 for the tail, since the pressed-state duration
        // shifted right by 16 is 0 and getPackedPositionChild(0L) is -1.
        val headLength = 5 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val headOut = arrayOfNulls<Any>(1)
        decodeChars("", headLength, headOut)
        val head = (headOut[0] as String).intern()
        val tailLength = ExpandableListView.getPackedPositionChild(0L) + 34
        val tailOut = arrayOfNulls<Any>(1)
        decodeChars("", tailLength, tailOut)
        val text = head + (tailOut[0] as String).intern()
        // By the same sum identities, x6 reduces to x1 * x1 - 1102388552 * x1 + 1647879650 * x1 -
        // 442499287, with every product and sum wrapping.
        val x1 = (state[1] as IntArray)[0]
        val x2 = x1 * x1
        val x3 = -(1102388552 * x1)
        val x4 = (x2 and x3) + (x2 or x3)
        val x5 = -(x1 * -1647879650)
        val x6 = (x4 xor x5) + ((x5 and x4) shl 1) - 442499287
        val x7 = x6 shr 24
        val x8 = (((x7 or 0xfffffe01.toInt()) shl 1) - (x7 xor 0xfffffe01.toInt())) / 256
        val x9 = (x8 and 1) + (x8 or 1)
        val x10 = x6 shr 15
        val x11 = ((x10 xor 0xfffc0001.toInt()) + ((x10 and 0x3fffe.inv()) shl 1)) / 131072
        val x12 = -(((x11 and 1) + (x11 or 1)) xor (((x6 or x9) shl 1) - (x9 xor x6)))
        val x13 = (x12 xor 3) + ((x12 and 3) shl 1)
        val x14 = x13 shr 22
        val x15 = (((x14 or 0xfffff801.toInt()) shl 1) - (x14 xor 0xfffff801.toInt())) / 1024
        // appendSegment is given text and the builder; the next line appends errorCode to that
        // same builder and logs its full content.
        CryptoUtils.appendSegment((-(((x15 or 1) shl 1) - (1 xor x15) + 1)) and x13, 1804, 27060, text, builder)
        logger.error(builder.append(errorCode).toString())
        counterF = (counterG + 93) % 128
    }

    /**
     * Single results are handled like each element of a batch: the record is refreshed, then one
     * dispatch call passes the scanner and the result.
     */
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        counterF = (counterG + 63) % 128
        var member: Any? = ReflectionCache.get(86474412)
        if (member == null) {
            // KeyEvent.getMaxKeyCode() shifted right by 16 is 0 and indexOf on an empty string is
            // -1, giving x = 961 and y = 19; ch is 0 as in onBatchScanResults.
            val x = 961 - (KeyEvent.getMaxKeyCode() shr 16)
            val y = TextUtils.indexOf("", '0', 0, 0) + 20
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val ch = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            decodeClassName(zero.toInt(), same, same, name)
            member = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        val stored = (member as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            counterG = (counterF + 1) % 128
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                val hash = IntArray(1)
                state[1] = hash
                stamp[0] = (stored[0] as LongArray)[0]
                // The hash seed here is built from callbackType, so different callback types give
                // different inputs to b_2.B.
                val inverted = callbackType.inv()
                val mixed = b_2.B(
                    (callbackType or 0x5e9d77c7).inv() or ((0xbf6298b9.toInt() or inverted).inv() or 0x950246),
                    676,
                    ((0x1e9512c7 or inverted).inv() or 0x40086500) * 676 +
                        ((0xbff79aff.toInt() or callbackType) * -676 - 2127340879),
                    -185546952
                )
                val shift13 = mixed xor (mixed shl 13)
                val shift17 = shift13 xor (shift13 ushr 17)
                hash[0] = shift17 xor (shift17 shl 5)
            }
        }
        if (state == null) {
            counterG = (counterF + 33) % 128
            state = try {
                val args = arrayOf<Any?>(-185546952)
                // getAbsoluteGravity(0, 0) is 0, so the class name is taken at length 40.
                val length = Gravity.getAbsoluteGravity(0, 0) + 40
                val classOut = arrayOfNulls<Any>(1)
                decodeChars("", length, classOut)
                val cls = Class.forName((classOut[0] as String).intern())
                val first = (key and 0x25).toByte()
                // second serves as both the offset and the length argument of decodeMethodName.
                val second = (initTableI!![5] + 1).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeMethodName(first, second.toInt(), second.toShort(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            now = (state[0] as LongArray)[0]
        }
        // Single results step the stamp by 4957.
        val next = now + 4957L
        (state[0] as LongArray)[0] = next
        var storeMember: Any? = ReflectionCache.get(86474412)
        if (storeMember == null) {
            // The low byte of the modifier mask is 0xFF, so its toByte() is -1 and x = 961.
            // complexToFraction of 0 is 0, so y = 19.
            val x = 960 - KeyEvent.getModifierMetaStateMask().toByte()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val y = 19 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val ch = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            decodeClassName(zero.toInt(), same, same, name)
            storeMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
        // This dispatch call matches the one in the batch loop, with the same fixed values and the
        // scanner first in the array.
        val args = arrayOf<Any?>(service, result)
        BleScanner2.dispatch(-885038011, 885038013, System.currentTimeMillis().toInt(), args)
    }

    /**
     * Holds static state shared by all instances: the byte tables read by the name builders, the
     * key, the counters and four Char constants used by decodeChars.
     */
    companion object {
        var initTableH: ByteArray? = null
        var initTableI: ByteArray? = null
        var key: Int = 0
        var initTableM: ByteArray? = null
        /**
         * decodeChars updates sequence and sequenceState, keeping each in 0..127.
         */
        var sequence: Int = 0
        var sequenceState: Int = 0
        /**
         * The callbacks advance counterF and counterG modulo 128.
         */
        var counterF: Int = 0
        var counterG: Int = 0
        /**
         * launchException6 and launchException4 feed the left and right mixing terms in
         * decodeChars; launchException7 and launchException5 are passed as the fourth argument of
         * the reflected round call.
         */
        val launchException4: Char = '\u6ea1'
        val launchException5: Char = '\ud0ed'
        val launchException6: Char = '\uf0ad'
        val launchException7: Char = '\u67e1'

        /**
         * key is cleared first and then set to 251 by initTableIData. Swapping these steps would
         * leave key at 0 and change every key and 0x25 mask.
         */
        init {
            key = 0
            initTableM = null
            initTableMData()
            sequence = 0
            sequenceState = 1
            initTableIData()
            initTableHData()
            counterF = 0
            counterG = 1
        }

        // Builds a string from the M table, starting at the given offsets.
        fun decodeName(a: Byte, offset: Byte, len: Int): String {
            // Table reads start at index len + 5, because len4 is incremented before each write.
            var len4: Int = len + 4
            // The output has a * 2 + 1 bytes; a = 0, as in decodeChars, yields one byte and
            // returns before any table read.
            val lengthValue: Int = a * 2 + 1
            // The first byte is offset * 4 + 120, truncated to a byte. Each following byte is the
            // previous value minus the next table entry.
            var index: Int = offset * 4 + 120
            val out = ByteArray(lengthValue)
            val init = initTableM
            if (init == null) {
                index = -index + len4
            }
            var in5 = 0
            while (true) {
                len4++
                val next = in5 + 1
                out[in5] = index.toByte()
                if (next == lengthValue) {
                    break
                }
                index = -init!![len4] + index
                in5 = next
            }
            // ISO_8859_1 maps each byte to one character, so a negative byte such as -1 becomes
            // U+00FF.
            return String(out, Charsets.ISO_8859_1)
        }

        // Builds a string from the H table into the first slot of the output array.
        fun decodeClassName(
            a: Int,
            b: Byte,
            c: Byte,
            invocationTargetException1: Array<Any?>
        ) {
            // The output length is 1 - 3a and the loop stops once index reaches -3a; a = 0 gives
            // one byte.
            var pos = 3 - c * 2
            val scaled = a * 3
            // The first byte is 97 - 2b. Each later byte subtracts the table entry at the next
            // position, starting at 4 - 2c.
            var value = 97 - b * 2
            val out = ByteArray(1 - scaled)
            val limit = 0 - scaled
            var index = -1
            val table = initTableH
            if (table == null) {
                value = pos + -limit
            }
            while (true) {
                index++
                pos++
                out[index] = value.toByte()
                if (index == limit) {
                    break
                }
                value += -table!![pos]
            }
            // The result goes into slot 0 of the caller's array, which callers read and cast to
            // String.
            invocationTargetException1[0] = String(out, Charsets.ISO_8859_1)
        }

        // Decodes pairs of characters over 16 rounds through reflected helpers, keeping the first b characters.
        fun decodeChars(a: String, b: Int, chars: Array<Any?>) {
            // sequenceState and sequence change on every call and every round, but no decoded
            // character depends on them.
            sequenceState = (sequence + 45) % 128
            val input = a.toCharArray()
            val counter = Counter()
            val output = CharArray(input.size)
            counter.index = 0
            val pair = CharArray(2)
            // Input is read two characters at a time, so its length must be even. The loop ends
            // only when the reflected call at the bottom moves counter.index to the input length
            // or past it.
            while (true) {
                var pos = counter.index
                if (pos >= input.size) {
                    break
                }
                sequenceState = (sequence + 7) % 128
                pair[0] = input[pos]
                pos++
                pair[1] = input[pos]
                // sum starts at 58224 and drops by 40503 per round. After the first round it is
                // 17721, and after 16 rounds it is -589824, which stays within Int range.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    sequence = (sequenceState + 107) % 128
                    val right = pair[1]
                    val left = pair[0]
                    // The added key term keeps only the low 16 bits of launchException6's code
                    // xored with the 64-bit constant, because toInt and then toChar truncate.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (launchException6.code.toLong() xor 0x934e27514ee85543UL.toLong()).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val leftKey = launchException7
                    // The new right half comes from a static four-Int method cached under
                    // 190962593. It receives the old right half, the mix, the shifted left half
                    // and launchException7's code.
                    val charValue: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = leftKey.code
                        args[2] = leftShift
                        args[1] = leftMix
                        args[0] = right.code
                        var member: Any? = ReflectionCache.get(190962593)
                        if (member == null) {
                            val x = ExpandableListView.getPackedPositionType(0L) + 1282
                            val y = 19 - ImageFormat.getBitsPerPixel(0)
                            val ch = (46423 - View.resolveSize(0, 0)).toChar()
                            val zero: Byte = 0
                            val same: Byte = zero
                            // decodeName with a = 0 builds a one-character method name.
                            val name = decodeName(zero, same, (same - 1).toByte().toInt())
                            val types = arrayOfNulls<Class<*>>(4)
                            val intType = Int::class.java
                            types[0] = intType
                            types[1] = intType
                            types[2] = intType
                            types[3] = intType
                            member = ReflectionCache.resolve(x, y, ch, 1035559549, name, types)
                        }
                        (member as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The right half is replaced before the left half is mixed, so the second call
                    // works from the new right value.
                    pair[1] = charValue
                    val first = pair[0]
                    val rightMix = (charValue.code + sum) xor
                        ((charValue.code shl 4) + (launchException4.code.toLong() xor 0x934e27514ee85543UL.toLong()).toInt().toChar().code)
                    val rightShift = charValue.code ushr 5
                    val rightKey = launchException5
                    val charValue1: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = rightKey.code
                        args[2] = rightShift
                        args[1] = rightMix
                        args[0] = first.code
                        var member: Any? = ReflectionCache.get(190962593)
                        if (member == null) {
                            // Empty-string index calls give 0, 0 and -1 here, so x = 1282, y = 20
                            // and ch = 46423. These match the first lookup, where
                            // getBitsPerPixel(0) is -1.
                            val x = 1282 - TextUtils.indexOf("", "")
                            val y = 20 - TextUtils.indexOf("", "")
                            val ch = (TextUtils.lastIndexOf("", '0', 0) + 46424).toChar()
                            val zero: Byte = 0
                            val same: Byte = zero
                            val name = decodeName(zero, same, (same - 1).toByte().toInt())
                            val types = arrayOfNulls<Class<*>>(4)
                            val intType = Int::class.java
                            types[0] = intType
                            types[1] = intType
                            types[2] = intType
                            types[3] = intType
                            member = ReflectionCache.resolve(x, y, ch, 1035559549, name, types)
                        }
                        (member as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The left half takes the second call's result, which ends the round.
                    pair[0] = charValue1
                    sum -= 40503
                    round++
                }
                // The finished pair goes back to the same two positions it was read from.
                val at = counter.index
                output[at] = pair[0]
                output[at + 1] = pair[1]
                // A reflected static method cached under -2083172280 advances the counter,
                // receiving it as both arguments.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = counter
                    args[0] = counter
                    var member: Any? = ReflectionCache.get(-2083172280)
                    if (member == null) {
                        val x = 50 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        member = ReflectionCache.resolve(
                            x,
                            18 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            ExpandableListView.getPackedPositionType(0L).toChar(), -1257379436, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (member as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Only the first b characters are kept, so b must lie in 0..input length.
            chars[0] = String(output, 0, b)
        }

        /**
         * Sets the table to an empty, non-null array, so decodeClassName takes its non-null
         * branch.
         */
        fun initTableHData() {
            initTableH = ByteArray(0)
        }

        fun initTableIData() {
            initTableI = ByteArray(0)
            // key = 251 (0xFB), which callers mask with 0x25 to get 33.
            key = 251
        }

        fun initTableMData() {
            initTableM = ByteArray(0)
        }

        // Builds a string from the I table into the first slot of the output array.
        fun decodeMethodName(
            a: Byte,
            offset: Int,
            len: Short,
            invocationTargetException1: Array<Any?>
        ) {
            // The output length is 34 - a and the loop stops at index 33 - a; a = 33 gives one
            // byte and no table read.
            val len4: Int = len + 4
            // The first byte is 101 - offset. Each following byte adds the next table entry and
            // subtracts 1.
            var index: Int = 101 - offset
            val out = ByteArray(34 - a)
            val intIndex: Int = 33 - a
            val init = initTableI
            var pos = 0
            var in5: Int
            // Without a table, the start position and the first value both shift by len + 4.
            if (init == null) {
                in5 = len4 + 1
                index = len4 + index - 1
            } else {
                in5 = len4
            }
            while (true) {
                out[pos] = index.toByte()
                val next = pos + 1
                if (pos == intIndex) {
                    break
                }
                val byteAtIndex5 = init!![in5]
                in5++
                index = index + byteAtIndex5 - 1
                pos = next
            }
            invocationTargetException1[0] = String(out, Charsets.ISO_8859_1)
        }
    }
}
