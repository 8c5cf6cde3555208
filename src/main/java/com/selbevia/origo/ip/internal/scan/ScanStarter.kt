/*
 * Each run refreshes the shared stamp-and-hash record found through ReflectionCache key 86474412,
 * then refreshes the record BleScanner2 keeps under the same key. If the owner's scanning flag is
 * set, it logs an info line and refreshes BleScanner2's record twice more around restarting the
 * Bluetooth LE scan. It then reposts itself on the owner's main handler after 1,200,000 ms. When
 * scanning is false nothing is reposted, so the cycle ends. service must be assigned before run;
 * the companion holds the tables, a Long key, counters and the name builders.
 */
package com.selbevia.origo.ip.internal.scan

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.runtime.support.CipherState2
import com.runtime.support.reflect.MethodTable
import com.runtime.support.reflect.ReflectionCache
import org.slf4j.Logger
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Unchecked casts cover the reflected record values cast to Array<Any?>.
 */
@Suppress("UNCHECKED_CAST")
class ScanStarter : Runnable {
    /**
     * run dereferences this with !!, so it must be set before the first run; the reposted instance
     * keeps the same value.
     */
    var service: BleScanner2? = null

    override fun run() {
        // counterD is set from counterC modulo 128; for example, counterC = 100 gives 139 % 128 =
        // 11.
        counterD = (counterC + 39) % 128
        // Reads the shared timestamp record, renews it once it has expired and stores it back with an offset.
        var member: Any? = ReflectionCache.get(86474412)
        if (member == null) {
            val uptimeMillis = SystemClock.uptimeMillis()
            // uptimeMillis is positive while the device runs, so x = 961, and getDefaultSize(0, 0)
            // is 0. Any thread priority from -20 to 19 plus 20, shifted right by 6, gives ch = 0.
            val x = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 960
            val y = View.getDefaultSize(0, 0) + 19
            val ch = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            // decodeClassName(0, -1, 0) builds a one-byte field name, since its length is 4a + 1.
            decodeClassName(zero, (same - 1).toByte().toInt(), same.toShort(), name)
            member = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        val stored = (member as Field).get(null) as Array<Any?>?
        var now = 0L
        var state: Array<Any?>? = null
        if (stored != null) {
            val expiry = (stored[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // Reuse keeps the stored stamp and seeds a new hash from this Runnable's identity hash
            // code.
            if (expiry > now) {
                state = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                state[0] = stamp
                state[1] = IntArray(1)
                stamp[0] = (stored[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val inverted = identityHashCode.inv()
                val masked = (0xd0a14e8c.toInt() or identityHashCode).inv()
                val mixed = b_2.B(
                    (identityHashCode or 0xd02c3765.toInt()).inv() or (inverted or 0x2fd3c89a).inv(),
                    575,
                    ((inverted or 0x2f5eb173).inv() or masked) * -575 +
                        (((0xd02c3765.toInt() or inverted).inv() or masked) * 1150 - 1932372262),
                    203102764
                )
                val shift13 = mixed xor (mixed shl 13)
                val shift17 = shift13 xor (shift13 ushr 17)
                (state[1] as IntArray)[0] = shift17 xor (shift17 shl 5)
                // counterC advances only on the reuse path.
                counterC = (counterD + 43) % 128
            }
        }
        if (state == null) {
            state = try {
                val args = arrayOf<Any?>(203102764)
                // getMirror('0') returns '0' (48), so the second argument is 47491; decodeChars
                // stores it as the cipher seed rather than using it as a length.
                val length = AndroidCharacter.getMirror('0').code + 47443
                val classOut = arrayOfNulls<Any>(1)
                decodeChars("", length, classOut)
                val cls = Class.forName((classOut[0] as String).intern())
                // All three method-name arguments derive from F table entry 8, negated, with the
                // last one less by 1.
                val first = (-initTableF!![8]).toByte()
                val second: Byte = first
                val methodOut = arrayOfNulls<Any>(1)
                decodeMethodName(first.toInt(), second, (second - 1).toByte(), methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e1: Throwable) {
                val cause = e1.cause
                if (cause != null) {
                    throw cause
                }
                throw e1
            }
            now = (state[0] as LongArray)[0]
            // counterD advances only after a factory record has been fetched.
            counterD = (counterC + 117) % 128
        }
        // The runnable steps its own record by 5018.
        val next = now + 5018L
        (state[0] as LongArray)[0] = next
        var storeMember: Any? = ReflectionCache.get(86474412)
        if (storeMember == null) {
            // indexOf of a character in an empty string is -1, so x = 961. Scroll friction is
            // positive, giving y = 19, and axisFromString("") is -1, giving ch = 0.
            val x = TextUtils.indexOf("", '0', 0) + 962
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val y = 20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val ch = (MotionEvent.axisFromString("") + 1).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            decodeClassName(zero, (same - 1).toByte().toInt(), same.toShort(), name)
            storeMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        (storeMember as Field).set(null, state)
        // The owner is captured before the second refresh and checked after it.
        val owner = service
        val n = BleScanner2.counterN
        // The second refresh repeats the same pattern on the record BleScanner2 exposes. Its name
        // comes from BleScanner2.decodeFieldName, and it advances BleScanner2's counterQ and
        // counterR.
        var ownerMember: Any? = ReflectionCache.get(86474412)
        if (ownerMember == null) {
            val x = View.MeasureSpec.getSize(0) + 961
            val y = (ViewConfiguration.getPressedStateDuration() shr 16) + 19
            val ch = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            BleScanner2.decodeFieldName(same, zero, same, name)
            ownerMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        val ownerStored = (ownerMember as Field).get(null) as Array<Any?>?
        var ownerNow = 0L
        var ownerState: Array<Any?>? = null
        if (ownerStored != null) {
            BleScanner2.counterQ = (BleScanner2.counterR + 113) % 128
            val expiry = (ownerStored[0] as LongArray)[0]
            ownerNow = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > ownerNow) {
                ownerState = arrayOfNulls<Any>(2)
                val stamp = LongArray(1)
                ownerState[0] = stamp
                ownerState[1] = IntArray(1)
                stamp[0] = (ownerStored[0] as LongArray)[0]
                // The owner's hash is seeded from the low 32 bits of the clock.
                val seed = System.currentTimeMillis().toInt()
                val mixed = b_2.B(
                    (seed or 0x495032ef).inv() or 0x481030e1,
                    302,
                    (0xeb5dbaef.toInt() or seed).inv() * -604 +
                        (((seed.inv() or 0xeb5dbaef.toInt()).inv() or (0x5df277ff or seed).inv()) * -302 - 1283044993),
                    935036093
                )
                val shift13 = mixed xor (mixed shl 13)
                val shift17 = shift13 xor (shift13 ushr 17)
                (ownerState[1] as IntArray)[0] = shift17 xor (shift17 shl 5)
            }
        }
        if (ownerState == null) {
            ownerState = try {
                val args = arrayOf<Any?>(935036093)
                // The class and method names come from BleScanner2.decodeMemberName, with offsets
                // read from initTableT.
                val table = BleScanner2.initTableT
                val first = (table[142] + 1).toByte()
                val second = table[79]
                val classOut = arrayOfNulls<Any>(1)
                BleScanner2.decodeMemberName(first, second, (second.toInt() or 0x34).toByte(), classOut)
                val cls = Class.forName(classOut[0] as String)
                val third = (table[142] + 1).toByte()
                val fourth = (-table[54]).toByte()
                val fifth = table[5]
                val methodOut = arrayOfNulls<Any>(1)
                BleScanner2.decodeMemberName(third, fourth, fifth, methodOut)
                cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e1: Throwable) {
                val cause = e1.cause
                if (cause != null) {
                    throw cause
                }
                throw e1
            }
            ownerNow = (ownerState[0] as LongArray)[0]
            BleScanner2.counterQ = (BleScanner2.counterR + 23) % 128
        }
        // The owner's record is stepped by 4994.
        val ownerNext = ownerNow + 4994L
        (ownerState[0] as LongArray)[0] = ownerNext
        var ownerStoreMember: Any? = ReflectionCache.get(86474412)
        if (ownerStoreMember == null) {
            val x = ExpandableListView.getPackedPositionType(0L) + 961
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val y = 20 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            val ch = (TextUtils.indexOf("", '0', 0) + 1).toChar()
            val zero: Byte = 0
            val same: Byte = zero
            val name = arrayOfNulls<Any>(1)
            BleScanner2.decodeFieldName(same, zero, same, name)
            ownerStoreMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
        }
        (ownerStoreMember as Field).set(null, ownerState)
        // The rest runs only while the owner reports scanning, so clearing that flag stops both
        // the restart and the repost.
        if (owner!!.scanning) {
            val logger: Logger = BleScanner2.getLogger(service!!)
            val complexToFloat = TypedValue.complexToFloat(0)
            // complexToFloat(0) is 0, so headLength is 787 and tailLength 45247; both are passed
            // as cipher seeds, not lengths.
            val headLength = 787 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val headOut = arrayOfNulls<Any>(1)
            decodeChars("", headLength, headOut)
            val head = (headOut[0] as String).intern()
            val tailLength = View.getDefaultSize(0, 0) + 45247
            val tailOut = arrayOfNulls<Any>(1)
            decodeChars("", tailLength, tailOut)
            val text = head + (tailOut[0] as String).intern()
            // x2 reduces to x1 * x1 - 2106394700 * x1, because x - y.inv() - 1 equals x + y. x4
            // reduces to x2 + x3 - 481474288, because (a and b) + (a or b) equals a + b. All of
            // this arithmetic wraps.
            val x1 = (state[1] as IntArray)[0]
            val x2 = x1 * x1 - (-(2106394700 * x1)).inv() - 1
            val x3 = -(x1 * 1133936236)
            val x4 = (x2 and x3) + (x3 or x2) - 481474288
            val x5 = x4 shr 27
            val x6 = (((x5 or 0xffffffc1.toInt()) shl 1) - (x5 xor 0xffffffc1.toInt())) / 32
            val x7 = x4 shr 22
            val x8 = ((x7 and 0x7fe.inv()) + (x7 or 0xfffff801.toInt())) / 1024
            val x9 = -((x4 - (((x6 or 1) shl 1) - (x6 xor 1)).inv() - 1) xor ((x8 xor 1) + ((x8 and 1) shl 1)))
            val x10 = (x9 and 1) + (x9 or 1)
            val x11 = x10 shr 22
            val x12 = ((x11 and 0x7fe.inv()) + (x11 or 0xfffff801.toInt())) / 1024
            val x13 = (x12 xor 1) + ((x12 and 1) shl 1)
            // The logged line is text from a start index equal to 5520 divided by 460 times the
            // masked term; a term of 1 gives index 12.
            logger.info(text.substring(5520 / (((-((x13 xor 1) + ((x13 and 1) shl 1))) and x10) * 460)))
            val scanOwner = service!!
            // counterQ takes the sum modulo 128, and the sum's parity selects which branch reads
            // the owner's record.
            val parity = BleScanner2.counterR + 97
            BleScanner2.counterQ = parity % 128
            val scanStored: Array<Any?>?
            if (parity % 2 != 0) {
                var scanMember: Any? = ReflectionCache.get(86474412)
                if (scanMember == null) {
                    val x = 961 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val y = 19 - TextUtils.indexOf("", "")
                    val ch = (MotionEvent.axisFromString("") + 1).toChar()
                    val zero: Byte = 0
                    val same: Byte = zero
                    val name = arrayOfNulls<Any>(1)
                    BleScanner2.decodeFieldName(same, zero, same, name)
                    scanMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
                }
                scanStored = (scanMember as Field).get(null) as Array<Any?>?
                val trap = 97 / 0
            } else {
                // This branch resolves the owner's field with arguments that evaluate to 961, 19
                // and 0, since getMaxVolume is 1.0 and getMirror('0') is '0'.
                var scanMember: Any? = ReflectionCache.get(86474412)
                if (scanMember == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val x = 962 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val y = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19
                    val ch = (48 - AndroidCharacter.getMirror('0').code).toChar()
                    val zero: Byte = 0
                    val same: Byte = zero
                    val name = arrayOfNulls<Any>(1)
                    BleScanner2.decodeFieldName(same, zero, same, name)
                    scanMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
                }
                scanStored = (scanMember as Field).get(null) as Array<Any?>?
            }
            var scanNow = 0L
            var scanState: Array<Any?>? = null
            if (scanStored != null) {
                val expiry = (scanStored[0] as LongArray)[0]
                scanNow = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > scanNow) {
                    scanState = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    scanState[0] = stamp
                    scanState[1] = IntArray(1)
                    stamp[0] = (scanStored[0] as LongArray)[0]
                    // This refresh also seeds its hash from the clock.
                    val seed = System.currentTimeMillis().toInt()
                    val mixed = b_2.B(
                        (seed.inv() or 0xbdab9b88.toInt()).inv() or 0x5e8a71e1,
                        262,
                        (0x5e8a71e1 or (0xbdab9b88.toInt() or seed).inv()) * 262 - 2049625347,
                        215210608
                    )
                    val shift13 = mixed xor (mixed shl 13)
                    val shift17 = shift13 xor (shift13 ushr 17)
                    (scanState[1] as IntArray)[0] = shift17 xor (shift17 shl 5)
                }
            }
            if (scanState == null) {
                scanState = try {
                    val args = arrayOf<Any?>(215210608)
                    // indexOf of an empty string within an empty string is 0, so first is 113. The
                    // tap timeout shifted right by 16 is 0, giving 44.
                    val first = (113 - TextUtils.indexOf("", "", 0)).toByte()
                    val length = (ViewConfiguration.getTapTimeout() shr 16) + 44
                    val classOut = arrayOfNulls<Any>(1)
                    BleScanner2.decodeString(first, length, "", classOut)
                    val cls = Class.forName((classOut[0] as String).intern())
                    val table = BleScanner2.initTableT
                    val second = table[54]
                    val third = table[8]
                    val fourth = table[5]
                    val methodOut = arrayOfNulls<Any>(1)
                    BleScanner2.decodeMemberName(second, third, fourth, methodOut)
                    cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
                scanNow = (scanState[0] as LongArray)[0]
            }
            // This record is stepped by 5038.
            val scanNext = scanNow + 5038L
            (scanState[0] as LongArray)[0] = scanNext
            var scanStoreMember: Any? = ReflectionCache.get(86474412)
            if (scanStoreMember == null) {
                val x = 961 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val complexToFloat1 = TypedValue.complexToFloat(0)
                val y = 19 - (if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val ch = (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar()
                val zero: Byte = 0
                val same: Byte = zero
                val name = arrayOfNulls<Any>(1)
                BleScanner2.decodeFieldName(same, zero, same, name)
                scanStoreMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
            }
            (scanStoreMember as Field).set(null, scanState)
            // Restarts the scan for manufacturer 76 in low-latency mode; a SecurityException is logged.
            val scanCallback = scanOwner.scanCallback
            val leScanner: BluetoothLeScanner? = scanOwner.leScanner
            // The block yields the first SecurityException thrown, or null. An exception from
            // stopScan skips building the filter and starting the scan.
            val failure: SecurityException? = run {
                if (leScanner != null) {
                    try {
                        leScanner.stopScan(scanCallback)
                    } catch (se: SecurityException) {
                        return@run se
                    }
                    // counterR advances only after stopScan returns.
                    BleScanner2.counterR = (BleScanner2.counterQ + 83) % 128
                }
                val list = try {
                    // An empty data array in setManufacturerData matches any advertisement that
                    // carries manufacturer data for ID 76, whatever its payload.
                    arrayListOf(ScanFilter.Builder().setManufacturerData(76, ByteArray(0)).build())
                } catch (se: SecurityException) {
                    return@run se
                }
                val settings = try {
                    // A report delay of 0 delivers each result through onScanResult at once, and
                    // scan mode 2 is SCAN_MODE_LOW_LATENCY.
                    ScanSettings.Builder().setReportDelay(0L).setScanMode(2).build()
                } catch (se: SecurityException) {
                    return@run se
                }
                // Without a scanner the filter and settings are still built, but nothing is
                // started and null is returned.
                if (leScanner == null) {
                    return@run null
                }
                BleScanner2.counterQ = (BleScanner2.counterR + 53) % 128
                try {
                    // The same callback that was just stopped is registered again with the new
                    // filter and settings.
                    leScanner.startScan(list, settings, scanCallback)
                } catch (se: SecurityException) {
                    return@run se
                }
                null
            }
            if (failure != null) {
                // The message may be null. It is joined with a decoded prefix and logged at error
                // level through the owner's logger.
                val message = failure.message
                val builder = StringBuilder(43)
                // lastIndexOf and indexOf on an empty string return -1, so first is 25 and the
                // length argument is 27.
                val first = (24 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte()
                val length = TextUtils.indexOf("", '0', 0) + 28
                val prefixOut = arrayOfNulls<Any>(1)
                BleScanner2.decodeString(first, length, "", prefixOut)
                val line = ReflectionHelper.joinMessage(prefixOut[0] as String, message, builder)
                scanOwner.logger.error(line)
            }
            BleScanner2.counterR = (BleScanner2.counterQ + 125) % 128
            // A final refresh of the owner's record runs before the repost.
            val postOwner = service!!
            var postMember: Any? = ReflectionCache.get(86474412)
            if (postMember == null) {
                val x = MotionEvent.axisFromString("") + 962
                val y = 67 - AndroidCharacter.getMirror('0').code
                val ch = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                val zero: Byte = 0
                val same: Byte = zero
                val name = arrayOfNulls<Any>(1)
                BleScanner2.decodeFieldName(same, zero, same, name)
                postMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
            }
            val postStored = (postMember as Field).get(null) as Array<Any?>?
            var postNow = 0L
            var postState: Array<Any?>? = null
            if (postStored != null) {
                // counterR takes the sum modulo 128, and the sum's parity chooses which slot of
                // the stored LongArray is compared.
                val parity2 = BleScanner2.counterQ + 107
                BleScanner2.counterR = parity2 % 128
                val expiry = if (parity2 % 2 == 0) {
                    (postStored[0] as LongArray)[1]
                } else {
                    (postStored[0] as LongArray)[0]
                }
                postNow = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry > postNow) {
                    postState = arrayOfNulls<Any>(2)
                    val stamp = LongArray(1)
                    postState[0] = stamp
                    postState[1] = IntArray(1)
                    stamp[0] = (postStored[0] as LongArray)[0]
                    // The hash is again seeded from the clock, masked with its inverse before
                    // b_2.B.
                    val seed = System.currentTimeMillis().toInt()
                    val inverted = seed.inv()
                    val mixed = b_2.B(
                        (seed or 0x5ee9f5ed).inv() or
                            ((inverted or 0xabfede77.toInt()).inv() or (0xffb77bdf.toInt() or seed).inv()),
                        192,
                        ((0xabb65a57.toInt() or inverted).inv() or 0x488420) * -384 +
                            ((0xaa05045 or inverted) * -192 - 988937267),
                        884728976
                    )
                    val shift13 = mixed xor (mixed shl 13)
                    val shift17 = shift13 xor (shift13 ushr 17)
                    (postState[1] as IntArray)[0] = (shift17 shl 5) xor shift17
                }
            }
            if (postState == null) {
                BleScanner2.counterR = (BleScanner2.counterQ + 91) % 128
                postState = try {
                    val args = arrayOf<Any?>(884728976)
                    // indexOf gives -1, so first is 112. The scroll-bar size shifted right by 8 is
                    // 0 and getOffsetBefore on an empty string is 0, giving 26 and 42 for
                    // decodeText.
                    val first = 111 - TextUtils.indexOf("", '0', 0)
                    val second = 26 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val third = 42 - TextUtils.getOffsetBefore("", 0)
                    val classOut = arrayOfNulls<Any>(1)
                    BleScanner2.decodeText(first, second, "", false, third, classOut)
                    val cls = Class.forName((classOut[0] as String).intern())
                    val table = BleScanner2.initTableT
                    val fourth = table[54]
                    val fifth = table[84]
                    val sixth = table[5]
                    val methodOut = arrayOfNulls<Any>(1)
                    BleScanner2.decodeMemberName(fourth, fifth, sixth, methodOut)
                    cls.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
                postNow = (postState[0] as LongArray)[0]
            }
            // The last refresh steps by 5027.
            val postNext = postNow + 5027L
            (postState[0] as LongArray)[0] = postNext
            var postStoreMember: Any? = ReflectionCache.get(86474412)
            if (postStoreMember == null) {
                // Color.red(0) is 0 and uptimeMillis is positive, so x = 961 and y = 19.
                val x = Color.red(0) + 961
                val uptimeMillis = SystemClock.uptimeMillis()
                val y = 20 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                val ch = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                val zero: Byte = 0
                val same: Byte = zero
                val name = arrayOfNulls<Any>(1)
                BleScanner2.decodeFieldName(same, zero, same, name)
                postStoreMember = ReflectionCache.resolve(x, y, ch, 872400752, name[0] as String, null)
            }
            (postStoreMember as Field).set(null, postState)
            // The same Runnable is reposted on the owner's main handler after 1,200,000 ms, which
            // is 20 minutes, so the restart repeats while scanning stays true.
            postOwner.mainHandler.postDelayed(this, 1200000L)
        }
    }

    /**
     * Holds static tables, counters and the Long key shared by every ScanStarter, together with
     * the name builders used by run.
     */
    companion object {
        var initTableE: ByteArray? = null
        var initTableF: ByteArray? = null
        var initTableI: ByteArray? = null
        var counterG: Int = 0
        var counterH: Int = 0
        var counterC: Int = 0
        var counterD: Int = 0
        /**
         * decodeChars combines key with a second fixed constant, giving one mask that is the same
         * for every character.
         */
        val key: Long = -4213139322486744152L

        /**
         * Like initTableFData and initTableEData, sets its table to an empty, non-null array, so
         * the matching builder takes its non-null branch.
         */
        fun initTableIData() {
            initTableI = ByteArray(0)
        }

        /**
         * The tables are filled here and the counter pairs start at 0 and 1, with counterH and
         * counterD at 1.
         */
        init {
            initTableIData()
            counterG = 0
            counterH = 1
            initTableFData()
            initTableEData()
            counterC = 0
            counterD = 1
        }

        fun initTableFData() {
            initTableF = ByteArray(0)
        }

        fun initTableEData() {
            initTableE = ByteArray(0)
        }

        // Builds a string from the F table into the first slot of the output array.
        fun decodeMethodName(
            a: Int,
            b: Byte,
            c: Byte,
            invocationTargetException1: Array<Any?>
        ) {
            // The length is 31 - 30b and the loop stops at index 30 - 30b, so b = 1 gives one byte
            // and b = 0 gives 31.
            val scaled = b * 30
            var pos = 33 - c * 30
            // The first byte is 99 - 2a. Each later byte subtracts the next F entry, starting at
            // index 34 - 30c.
            var ch = 99 - a * 2
            val result = ByteArray(31 - scaled)
            val limit = 30 - scaled
            val dataTable = initTableF
            if (dataTable == null) {
                ch += -pos
            }
            var index = 0
            while (true) {
                pos++
                result[index] = ch.toByte()
                if (index == limit) {
                    break
                }
                index++
                ch += -dataTable!![pos]
            }
            invocationTargetException1[0] = String(result, Charsets.ISO_8859_1)
        }

        // Builds a string from the I table, starting at the given offsets.
        fun decodeName(b: Byte, c: Int, cl: Byte): String {
            // The first byte is 117 - 51b and the length is 2cl + 1. With cl = 0, as both
            // decodeChars lookups use, one byte is produced and no table entry is read.
            var value = 117 - b * 51
            val length = cl * 2 + 1
            var pos = c + 4
            val byteArray = ByteArray(length)
            val byteTable = initTableI
            if (byteTable == null) {
                value += pos
            }
            var index = 0
            while (true) {
                pos++
                val next = index + 1
                byteArray[index] = value.toByte()
                if (next == length) {
                    break
                }
                value = byteTable!![pos] + value
                index = next
            }
            return String(byteArray, Charsets.ISO_8859_1)
        }

        // Builds a string from the E table into the first slot of the output array.
        fun decodeClassName(
            a: Byte,
            c: Int,
            pcj: Short,
            it: Array<Any?>
        ) {
            // The length is 4a + 1, so a = 0 gives one byte; later bytes subtract E entries from
            // index c + 5 on.
            var pos = c + 4
            var value = 97 - pcj * 4
            val length = a * 4 + 1
            val btie = ByteArray(length)
            val byteTable = initTableE
            if (byteTable == null) {
                value = pos + -value
            }
            var index = 0
            while (true) {
                val next = index + 1
                btie[index] = value.toByte()
                if (next == length) {
                    break
                }
                pos++
                value += -byteTable!![pos]
                index = next
            }
            it[0] = String(btie, Charsets.ISO_8859_1)
        }

        // Decodes each character through reflected helpers and the long key.
        fun decodeChars(targetString: String, l2: Int, chars: Array<Any?>) {
            val parity = counterG + 59
            counterH = parity % 128
            if (parity % 2 == 0) {
                targetString.toCharArray()
                throw NullPointerException()
            }
            // The second argument becomes cipherState.seed, and the output always has the input's
            // length.
            val stringToUse = targetString.toCharArray()
            val cipherState = CipherState2()
            cipherState.seed = l2
            val length = stringToUse.size
            val arrayValues = LongArray(length)
            cipherState.index = 0
            // The first pass turns each character into a Long through a reflected static method
            // cached under 1170797338, given the char code and the cipher state twice.
            while (true) {
                val pos = cipherState.index
                if (pos >= stringToUse.size) {
                    break
                }
                val ch = stringToUse[pos]
                val value: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = cipherState
                    args[1] = cipherState
                    args[0] = ch.code
                    var member: Any? = ReflectionCache.get(1170797338)
                    if (member == null) {
                        // The touch slop shifted right by 8 is 0 and normalizeMetaState(0) is 0,
                        // so x = 301 and y = 19. The negative packed child position gives a mark
                        // of 0.
                        val x = 301 - (ViewConfiguration.getTouchSlop() shr 8)
                        val y = 19 - KeyEvent.normalizeMetaState(0)
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val mark = (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar()
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        member = ReflectionCache.resolve(
                            x, y, mark, 1930447558, decodeName(zero, minusOne.toInt(), (minusOne + 1).toByte()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (member as Method).invoke(null, *args) as Long
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
                // Each Long is xored with key xor 0x76ef350f82177115L, one fixed mask for every
                // position.
                arrayValues[pos] = value xor (key xor 0x76ef350f82177115L)
                // A second reflected method, cached under -890715054, advances cipherState.index;
                // both loops rely on it to end.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cipherState
                    args[0] = cipherState
                    var member: Any? = ReflectionCache.get(-890715054)
                    if (member == null) {
                        // lastIndexOf on an empty string is -1 and resolveSizeAndState gives 0, so
                        // x = 1242 and y = 20. The second loop's lookup evaluates to the same
                        // 1242, 20 and mark 0.
                        val x = TextUtils.lastIndexOf("", '0', 0) + 1243
                        val y = View.resolveSizeAndState(0, 0, 0) + 20
                        val mark = (48 - AndroidCharacter.getMirror('0').code).toChar()
                        val one: Byte = 1
                        val minusOne = (-one).toByte()
                        member = ReflectionCache.resolve(
                            x, y, mark, -63930994, decodeName(one, minusOne.toInt(), (minusOne + 1).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (member as Method).invoke(null, *args)
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
            }
            // The second pass restarts the index at 0 and walks the same positions with the same
            // advancing call.
            val z = CharArray(length)
            cipherState.index = 0
            while (true) {
                val pos = cipherState.index
                if (pos >= stringToUse.size) {
                    break
                }
                counterG = (counterH + 55) % 128
                // toInt and then toChar keep only the lowest 16 bits of each masked value.
                z[pos] = arrayValues[pos].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cipherState
                    args[0] = cipherState
                    var member: Any? = ReflectionCache.get(-890715054)
                    if (member == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val x = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 1242
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val y = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 21
                        val mark = (-1 - MotionEvent.axisFromString("")).toChar()
                        val one: Byte = 1
                        val minusOne = (-one).toByte()
                        member = ReflectionCache.resolve(
                            x, y, mark, -63930994, decodeName(one, minusOne.toInt(), (minusOne + 1).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (member as Method).invoke(null, *args)
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
            }
            // An empty input yields an empty string.
            chars[0] = String(z)
        }
    }
}
