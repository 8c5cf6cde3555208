/*
 * Collects device facts for analytics: Bluetooth state, network transports, package info and
 * version codes, formatted timestamps, hashed record ids, and a four-slot environment result from
 * checkEnvironment. The permission names, service names, date pattern, time zone and class and
 * member names it needs come from decryptString or decodeLongs. Many steps call methods that
 * ReflectionCache looks up and that are then invoked reflectively. All members share the mutable
 * counters. Each public call moves them modulo 128, and their parity decides whether a branch
 * returns, takes another path or throws, so a result can depend on which calls came before it.
 */
package com.assaabloy.mobilekeys.api.analytics.environment

import compat.PackageFlags

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.core.impl.b_2

import com.decoder.state.CharCursor
import com.decoder.state.CharCursor2

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.assaabloy.mobilekeys.api.analytics.DeviceRecord
import com.assaabloy.mobilekeys.api.internal.ReflectionCache

/**
 * Singleton: every caller shares the counters, tables and keys below, so the parity one call sees
 * depends on the calls made before it.
 */
object DeviceProbe {

    // Byte tables and seeds used to rebuild reflective member names.
    private var memberNameTable: ByteArray? = null
    /**
     * Set to 3 by initMemberNames. Callers pass memberNameSeed - 3 as the start and count for
     * decodeMemberName, so both are 0 with that value.
     */
    private var memberNameSeed = 0
    private var nameTable: ByteArray? = null
    private var nameSeed = 0

    // Path counters; their parity guards the trap branches below.
    private var decoderCounterA = 0
    /**
     * decoderCounterA/B change only in init, decryptString and decodeLongs, while counterA/B
     * change in the public methods. Every assignment is a non-negative sum taken modulo 128, so
     * all four stay within 0..127.
     */
    private var decoderCounterB = 0
    private var counterA = 0
    private var counterB = 0

    // Round keys of the string cipher.
    private var roundKeyC = '\u0000'
    /**
     * roundKeyA and roundKeyC enter the mixing term of each half-round after being XORed with a
     * fixed long and cut to 16 bits. roundKeyB and roundKeyD go to the reflective round function
     * as its fourth argument.
     */
    private var roundKeyD = '\u0000'
    private var roundKeyA = '\u0000'
    private var roundKeyB = '\u0000'
    /**
     * decodeLongs reads its encoded chars from longTable at offset + position and passes longKey
     * as the mask argument of its per-char transform.
     */
    private var longTable: CharArray = CharArray(0)
    private var longKey = 0L

    /**
     * Property initializers run first, then this block in order. initNames replaces nameTable and
     * nameSeed, and the later initMemberNames overwrites the memberNameSeed = 0 set just above
     * with 3, so the decoders see the values from the init functions.
     */
    init {
        memberNameSeed = 0
        nameTable = null
        initNames()
        decoderCounterA = 0
        decoderCounterB = 1
        initMemberNames()
        counterA = 0
        counterB = 1
        roundKeyC = '\uce2b'
        roundKeyD = '\u2df4'
        roundKeyA = '\u185a'
        roundKeyB = '\ud3aa'
        longTable = charArrayOf()
        longKey = -5361672847746647629L
    }

    /**
     * Returns whether the Bluetooth adapter is on, after checking a runtime permission. The
     * permission name is built by decodeLongs on API 31 (S) and up and by decryptString below
     * that. Without the permission it returns false before the adapter is touched. A
     * SecurityException gives false, but any other exception propagates, including hasPermission's
     * NullPointerException branches.
     */
    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean {
        counterB = (counterA + 1) % 128
        val adapter: BluetoothAdapter? = try {
            val granted: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // getMaximumDrawingCacheSize() shr 24 is 0 for caches under 16 MiB, and pid shr 22
                // is 0 for pids below 4194304, so length is 36. Touch slop shr 8 is 0 below 256,
                // so offset is 0.
                val key = (4771 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                val length = (android.os.Process.myPid() shr 22) + 36
                val offset = ViewConfiguration.getWindowTouchSlop() shr 8
                val out = arrayOfNulls<Any>(1)
                decodeLongs(key, length, offset, out)
                granted = hasPermission(context, (out[0] as String).intern())
            } else {
                // Color.rgb(0, 0, 0) is 0xFF000000, i.e. -16777216, so length is -16777188 +
                // 16777216 = 28.
                val length = -16777188 - Color.rgb(0, 0, 0)
                val out = arrayOfNulls<Any>(1)
                decryptString("", length, out)
                granted = hasPermission(context, (out[0] as String).intern())
            }
            if (!granted) {
                return false
            }
            // complexToFloat(0) is 0.0, so the sign term is 0 and serviceLength is 9.
            val complexToFloat = TypedValue.complexToFloat(0)
            val serviceLength = 9 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val serviceOut = arrayOfNulls<Any>(1)
            decryptString("", serviceLength, serviceOut)
            (context.getSystemService((serviceOut[0] as String).intern()) as BluetoothManager).adapter
        } catch (e: SecurityException) {
            return false
        }
        // getAdapter returns null on devices without Bluetooth, and that case falls through to
        // false.
        if (adapter != null) {
            // counterB was set on entry, so step is (counterA + 1) % 128 + 99. An even step
            // returns isEnabled at once. An odd step reads it and then reaches the division by
            // zero, which throws ArithmeticException. For example, a first call with counterA 0
            // sets counterB to 1, gives step 100 and returns directly.
            val step = counterB + 99
            counterA = step % 128
            val enabled: Boolean = try {
                if (step % 2 == 0) {
                    return adapter.isEnabled
                }
                adapter.isEnabled
            } catch (e: SecurityException) {
                return false
            }
            val trap = 3 / 0
            return enabled
        }
        counterA = (counterB + 87) % 128
        return false
    }

    /**
     * Scales a size given at the 160 dpi baseline to density using truncating integer math. For
     * example, size 48 at density 480 gives 48 * 480 / 160 = 144. The product is formed in Int
     * first, so it wraps when size * density exceeds Int.MAX_VALUE.
     */
    @JvmStatic
    fun scaleForDensity(size: Int, density: Int): Int {
        counterA = (counterB + 47) % 128
        val next = counterA
        val scaled = size * density / 160
        // step is (counterB + 47) % 128 + 75. An even step hits the division by zero and throws
        // ArithmeticException instead of returning. From the initial counterB of 1, counterA
        // becomes 48 and step is 123, which is odd, so the scaled value is returned.
        val step = next + 75
        counterB = step % 128
        if (step % 2 == 0) {
            val trap = 52 / 0
        }
        return scaled
    }

    // Routes to the wifi check or to the record hash depending on the selector values.
    @JvmStatic
    fun dispatch(args: Array<Any?>, first: Int, second: Int, mask: Int): Any? {
        // Expanded bit by bit, the selector expression below reduces to first + second for any
        // mask, with Int wraparound. hasWifiTransport passes 1239069963 and -1239069962, which sum
        // to 1, so it takes the connectivity branch. getHashedId passes 58062200 and -58062200,
        // which sum to 0, so it calls computeHashId. The time-based mask never changes the route.
        val invertedMask = mask.inv()
        val combined = first or second
        val result: Any?
        if (combined.inv() * 828 + ((combined or invertedMask) * -828 +
                (((first.inv() or second.inv()).inv() or (invertedMask or first or second).inv()) * -828 +
                    (second * 829 + first * 829))) != 1
        ) {
            result = computeHashId(args)
        } else {
            // args[0] must be a Context on this branch and a DeviceRecord on the other. A wrong
            // type fails the cast with ClassCastException.
            val context = args[0] as Context
            // MeasureSpec.getSize(0) is 0, so serviceLength is 12.
            val serviceLength = View.MeasureSpec.getSize(0) + 12
            val serviceOut = arrayOfNulls<Any>(1)
            decryptString("", serviceLength, serviceOut)
            val manager = context.getSystemService((serviceOut[0] as String).intern()) as ConnectivityManager
            val activeNetwork: Network? = manager.activeNetwork
            // No active network, missing capabilities or an active network without a Wi-Fi
            // transport all give false. Only a Wi-Fi transport on the active network gives true.
            if (activeNetwork == null) {
                counterA = (counterB + 13) % 128
                result = false
            } else {
                val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities == null) {
                    result = false
                } else if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    counterB = (counterA + 33) % 128
                    result = false
                } else {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Returns the PackageInfo for packageName, or null instead of throwing when
     * NameNotFoundException is raised. step is counterB + 101. An even step (odd counterB) uses
     * the PackageFlags overload from API 33 (TIRAMISU) up. An odd step compares against 51, so it
     * takes the int-flags call with flags 0 on any SDK below 51.
     */
    @JvmStatic
    fun getPackageInfoOrNull(manager: PackageManager, packageName: String): PackageInfo? {
        val step = counterB + 101
        counterA = step % 128
        val useLegacy: Boolean
        if (step % 2 != 0) {
            useLegacy = Build.VERSION.SDK_INT < 51
        } else {
            useLegacy = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        }
        if (!useLegacy) {
            return try {
                manager.getPackageInfo(packageName, PackageFlags.packageInfoFlags())
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
        val packageInfo: PackageInfo = try {
            @Suppress("DEPRECATION")
            manager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        // Only the int-flags path updates counterA a second time. The flags overload returns
        // without it.
        counterA = (counterB + 73) % 128
        return packageInfo
    }

    /**
     * The selectors sum to 1, so dispatch always runs the Wi-Fi check, and the cast to Boolean
     * matches that branch.
     */
    @JvmStatic
    fun hasWifiTransport(context: Context): Boolean =
        dispatch(arrayOf<Any?>(context), 1239069963, -1239069962, System.currentTimeMillis().toInt()) as Boolean

    /**
     * longVersionCode packs versionCodeMajor into the upper 32 bits above versionCode. The two
     * counter writes here do not branch.
     */
    @JvmStatic
    fun getVersionCode(info: PackageInfo): Long {
        counterB = (counterA + 9) % 128
        val longVersionCode = info.longVersionCode
        counterB = (counterA + 115) % 128
        return longVersionCode
    }

    /**
     * Formats an epoch-millisecond timestamp using a decrypted pattern in the default locale and a
     * time zone whose ID is also decrypted. A new SimpleDateFormat is built on each call, so no
     * formatter state carries over between calls.
     */
    @JvmStatic
    fun formatTimestamp(timestamp: Long): String {
        // getScrollDefaultDelay() shr 16 is 0 for any delay under 65536 ms, so patternLength is
        // 28.
        val patternLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 28
        val patternOut = arrayOfNulls<Any>(1)
        decryptString("", patternLength, patternOut)
        val pattern = (patternOut[0] as String).intern()
        val locale = Locale.getDefault()
        val format: DateFormat = SimpleDateFormat(pattern, locale)
        val packed = ExpandableListView.getPackedPositionForGroup(0)
        val zoneLength = 3 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
        val zoneOut = arrayOfNulls<Any>(1)
        decryptString("", zoneLength, zoneOut)
        format.timeZone = TimeZone.getTimeZone((zoneOut[0] as String).intern())
        val formatted = format.format(Date(timestamp))
        // step is counterB + 15, and counterB is not changed in this method. An odd step, which
        // means an even counterB, hits the division by zero and throws ArithmeticException. With
        // counterB 1, step is 16 and the text is returned.
        val step = counterB + 15
        counterA = step % 128
        if (step % 2 != 0) {
            val trap = 30 / 0
        }
        return formatted
    }

    // Builds the integrity verdict: slot 0 holds a mixed hash, slot 1 echoes the nonce and
    // slot 3 carries the status, which equals the nonce when nothing was flagged.
    @JvmStatic
    fun checkEnvironment(context: Context?, nonce: Int, flags: Int, seed: Int): Array<Any?> {
        // A null context short-circuits with status equal to nonce, and no check runs. Otherwise
        // three checks run in a fixed order, and the first one that decides returns. Check 1 tests
        // bit 2 of an int field read from an object reached through context. Check 2 tests whether
        // a reflected set holds either of two static field values, together with SDK 30. Check 3
        // runs unless flags has bit 0x20. A status of nonce xor 1 or nonce xor 0xa marks a flagged
        // result; every other exit writes nonce itself.
        if (context == null) {
            val result = arrayOfNulls<Any>(4)
            val hashSlot = IntArray(1)
            result[0] = hashSlot
            val nonceSlot = IntArray(1)
            result[1] = nonceSlot
            val statusSlot = IntArray(1)
            result[3] = statusSlot
            nonceSlot[0] = nonce
            statusSlot[0] = nonce
            result[2] = null
            val inverted = nonce.inv()
            // Every exit builds the same four-slot layout, and slot 2 is null in all of them. Only
            // the b_2 call, its constants and the status value differ between exits.
            val mixed = b_2.B(
                inverted or 0xf63b5885.toInt(), 754,
                ((0xf63b7cbd.toInt() or nonce).inv() or (0x1fefbfff or inverted).inv()) * -754 +
                    (((0xf63b5885.toInt() or nonce).inv() or 0x9c48342 or (0x162b3cbd or nonce).inv()) * -754 -
                        1714666271),
                seed
            )
            // Three xorshift steps (left 13, unsigned right 17, left 5) scramble the mixed value
            // before it is stored in slot 0. Each exit applies them the same way.
            val shifted = mixed xor (mixed shl 13)
            val shiftedAgain = shifted xor (shifted ushr 17)
            hashSlot[0] = shiftedAgain xor (shiftedAgain shl 5)
            return result
        }
        // The target object comes from calling a no-argument method on context, found through
        // decoded class and method names. Method.invoke wraps the callee's exceptions in
        // InvocationTargetException, so rethrowing e.cause passes the original exception on. The
        // other reflective calls here unwrap the same way.
        val target: Any? = try {
            val key = Color.argb(0, 0, 0, 0).toChar()
            val length = (ViewConfiguration.getTouchSlop() shr 8) + 23
            val offset = 36 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val out = arrayOfNulls<Any>(1)
            decodeLongs(key, length, offset, out)
            val ownerClass = Class.forName((out[0] as String).intern())
            val nameLength = 18 - Color.argb(0, 0, 0, 0)
            val nameOut = arrayOfNulls<Any>(1)
            decryptString("", nameLength, nameOut)
            ownerClass.getMethod((nameOut[0] as String).intern()).invoke(context)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val classKey = TextUtils.getOffsetBefore("", 0).toChar()
        // indexOf finds no '0' in empty text and returns -1, so classLength is 34.
        // convertQuartSecToDecDegrees(0) is 0.0, so classOffset is 59.
        val classLength = TextUtils.indexOf("", '0') + 35
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val classOffset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 59
        val classOut = arrayOfNulls<Any>(1)
        decodeLongs(classKey, classLength, classOffset, classOut)
        val targetClass = Class.forName((classOut[0] as String).intern())
        val fieldKey = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
        val minVolume = AudioTrack.getMinVolume()
        val fieldLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 5
        val fieldOffset = 92 - KeyEvent.getModifierMetaStateMask().toByte()
        val fieldOut = arrayOfNulls<Any>(1)
        decodeLongs(fieldKey, fieldLength, fieldOffset, fieldOut)
        // Check 1 needs the field's bit 2 (value 2) set and an even step to produce the flagged
        // result. A set bit with an odd step, or a clear bit, falls through to the plain result,
        // whose status equals nonce.
        val status: Array<Any?> = run verdict@{
            if ((ReflectionHelper.readIntField(target, targetClass, fieldOut[0] as String) and 2) != 0) {
                // step is counterB + 105, which is even when counterB is odd. For example, the
                // initial 1 gives 106.
                val step = counterB + 105
                counterA = step % 128
                if (step % 2 == 0) {
                    val flagged = arrayOfNulls<Any>(4)
                    val hashSlot = IntArray(1)
                    flagged[0] = hashSlot
                    val nonceSlot = IntArray(1)
                    flagged[1] = nonceSlot
                    val statusSlot = IntArray(1)
                    flagged[3] = statusSlot
                    nonceSlot[0] = nonce
                    statusSlot[0] = nonce xor 1
                    flagged[2] = null
                    val inverted = nonce.inv()
                    val mixed = b_2.c(
                        (inverted or 0x2cb887c9).inv() or 0x20702458, 184,
                        (0x2cf8a7d9 or inverted) * 184 - 816462417, 16,
                        seed
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val shiftedAgain = shifted xor (shifted ushr 17)
                    hashSlot[0] = shiftedAgain xor (shiftedAgain shl 5)
                    return@verdict flagged
                }
            } else {
                counterB = (counterA + 73) % 128
            }
            val plain = arrayOfNulls<Any>(4)
            val hashSlot = IntArray(1)
            plain[0] = hashSlot
            val nonceSlot = IntArray(1)
            plain[1] = nonceSlot
            val statusSlot = IntArray(1)
            plain[3] = statusSlot
            nonceSlot[0] = nonce
            statusSlot[0] = nonce
            plain[2] = null
            val inverted = nonce.inv()
            val mixed = b_2.B(
                nonce or 0xcac21aa4.toInt(), 54,
                ((inverted or 0x352ce54b).inv() or ((0xcad31ab4.toInt() or nonce).inv() or 0xcac21aa4.toInt())) * 54 +
                    (((0xeac2feec.toInt() or inverted).inv() or 0x152c0103) * -108 + 1294251641),
                seed
            )
            val shifted = mixed xor (mixed shl 13)
            val shiftedAgain = shifted xor (shifted ushr 17)
            hashSlot[0] = shiftedAgain xor (shiftedAgain shl 5)
            plain
        }
        // Only the flagged result has a status different from nonce, so this returns exactly when
        // check 1 flagged. Otherwise the plain array is dropped and checking continues.
        if ((status[3] as IntArray)[0] != nonce) {
            counterB = (counterA + 17) % 128
            return status
        }
        // The set comes from a static no-argument method cached under id -368062102.
        // decodeMemberName builds that method's name with start and count memberNameSeed - 3,
        // which is 0 after init.
        val features: Set<*> = try {
            var method: Any? = ReflectionCache.cached(-368062102)
            if (method == null) {
                val id = 1851 - (KeyEvent.getMaxKeyCode() shr 16)
                val tag = (25163 - Drawable.resolveOpacity(0, 0)).toChar()
                val size = 19 - (ViewConfiguration.getTouchSlop() shr 8)
                val first = (memberNameSeed - 3).toByte()
                val second = first
                val out = arrayOfNulls<Any>(1)
                decodeMemberName(first.toInt(), second, (second + 1).toByte().toShort(), out)
                method = ReflectionCache.resolve(id, tag, size, 279603898, false, out[0] as String, arrayOf<Class<*>>())
            }
            (method as Method).invoke(null) as Set<*>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // If features holds neither the firstField nor the secondField value, return@fieldCheck
        // skips the SDK test and moves on to check 3. secondField is only looked up when
        // firstField's value is missing.
        var firstField: Any? = ReflectionCache.cached(-1518845680)
        if (firstField == null) {
            val id = TextUtils.lastIndexOf("", '0') + 1852
            val complexToFloat = TypedValue.complexToFloat(0)
            val tag = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 25163).toChar()
            val size = TextUtils.indexOf("", "") + 19
            val first = (memberNameSeed - 3).toByte()
            val third = (-memberNameTable!![2]).toByte()
            val out = arrayOfNulls<Any>(1)
            decodeMemberName(first.toInt(), first, third.toShort(), out)
            firstField = ReflectionCache.resolve(id, tag, size, 1608383168, false, out[0] as String, null)
        }
        run fieldCheck@{
            if (!features.contains((firstField as Field).get(null))) {
                counterA = (counterB + 121) % 128
                var secondField: Any? = ReflectionCache.cached(-1517922159)
                if (secondField == null) {
                    val id = TextUtils.indexOf("", '0', 0, 0) + 1852
                    val length = PointF.length(0.0f, 0.0f)
                    val tag = (25163 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar()
                    val size = (ViewConfiguration.getScrollBarSize() shr 8) + 19
                    val seedValue = memberNameSeed
                    val first = (seedValue - 3).toByte()
                    val out = arrayOfNulls<Any>(1)
                    decodeMemberName(first.toInt(), first, seedValue.toByte().toShort(), out)
                    secondField = ReflectionCache.resolve(id, tag, size, 1596187457, false, out[0] as String, null)
                }
                if (!features.contains((secondField as Field).get(null))) {
                    return@fieldCheck
                }
            }
            // When either value is in the set and the device runs exactly API 30, the method
            // returns at once with status equal to nonce, which skips check 3. On any other SDK it
            // continues.
            if (Build.VERSION.SDK_INT == 30) {
                val result = arrayOfNulls<Any>(4)
                val hashSlot = IntArray(1)
                result[0] = hashSlot
                val nonceSlot = IntArray(1)
                result[1] = nonceSlot
                val statusSlot = IntArray(1)
                result[3] = statusSlot
                nonceSlot[0] = nonce
                statusSlot[0] = nonce
                result[2] = null
                val inverted = nonce.inv()
                val mixed = b_2.B(
                    (inverted or 0xe7f33ab8.toInt()).inv() or 0x2ff06c38, 494,
                    (0xeff37eb8.toInt() or inverted) * 494 - 1644228075,
                    seed
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                hashSlot[0] = shiftedAgain xor (shiftedAgain shl 5)
                return result
            }
        }
        // Check 3 runs only when flags lacks bit 0x20 (32). For example, flags 0x21 skips it and
        // falls through to the final result.
        if ((flags and 0x20) == 0) {
            val step = counterB + 39
            counterA = step % 128
            val parity = step % 2
            // matched becomes true in one of two ways. On the string path, a reflected value
            // equals a decrypted expected string. On the Long path, the mixed value passes the
            // test below. Any Exception in either lookup makes matched false instead of failing
            // the call, but an Error still propagates.
            val matched: Boolean = run probe@{
                val reported: Long = try {
                    // parity is (counterB + 39) % 128 % 2, so the string path needs an odd
                    // counterB and SDK 33 or lower. Every other case takes the Long path.
                    if (parity == 0 && Build.VERSION.SDK_INT <= 33) {
                        val keyLength = 13 - Color.alpha(0)
                        val keyOut = arrayOfNulls<Any>(1)
                        decryptString("", keyLength, keyOut)
                        val key = (keyOut[0] as String).intern()
                        val value: Any = try {
                            val args = arrayOf<Any?>(key)
                            var method: Any? = ReflectionCache.cached(1126506292)
                            if (method == null) {
                                val id = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 2055
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val tag = ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar()
                                val size = Color.red(0) + 20
                                val first = (memberNameSeed - 3).toByte()
                                val second = first
                                val out = arrayOfNulls<Any>(1)
                                decodeMemberName(first.toInt(), second, second.toShort(), out)
                                method = ReflectionCache.resolve(
                                    id, tag, size, -1182751516, false, out[0] as String,
                                    arrayOf<Class<*>>(String::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val expectedLength = if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1
                        val expectedOut = arrayOfNulls<Any>(1)
                        decryptString("", expectedLength, expectedOut)
                        // The comparison uses equals on the returned object against the decrypted
                        // text.
                        return@probe value.equals((expectedOut[0] as String).intern())
                    }
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    val key = (60690 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)).toChar()
                    val length = ExpandableListView.getPackedPositionType(0L) + 28
                    val packedAgain = ExpandableListView.getPackedPositionForChild(0, 0)
                    val offset = (if (packedAgain < 0L) -1 else if (packedAgain == 0L) 0 else 1) + 99
                    val out = arrayOfNulls<Any>(1)
                    decodeLongs(key, length, offset, out)
                    val propertyName = (out[0] as String).intern()
                    try {
                        val args = arrayOf<Any?>(propertyName)
                        var method: Any? = ReflectionCache.cached(-906032258)
                        if (method == null) {
                            val id = 1831 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            val tag = ExpandableListView.getPackedPositionType(0L).toChar()
                            val size = TextUtils.lastIndexOf("", '0', 0) + 21
                            val first = (memberNameSeed - 3).toByte()
                            val second = first
                            val memberOut = arrayOfNulls<Any>(1)
                            decodeMemberName(first.toInt(), second, second.toShort(), memberOut)
                            method = ReflectionCache.resolve(
                                id, tag, size, 861581486, false, memberOut[0] as String,
                                arrayOf<Class<*>>(String::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } catch (e: Exception) {
                    return@probe false
                }
                // Checked bit by bit, the linear mix below reduces to reported + constant. So
                // mixed = reported + 320760826 + 640885510 = reported + 961646336, wrapping in
                // Long arithmetic; reported 0, for example, gives 961646336. Its high and low
                // 32-bit halves are masked with b_2.B values and OR-ed, and the probe matches only
                // if the result equals 1.
                val constant = 320760826L
                val allOnes = -1L
                val invertedValue = reported xor allOnes
                val nonceLong = nonce.toLong()
                val invertedNonce = nonceLong xor allOnes
                val mixed = 831 * ((allOnes xor (nonceLong or reported)) or
                    ((((constant xor allOnes) or invertedNonce) xor allOnes) or ((constant or nonceLong) xor allOnes))) +
                    (-1662 * ((invertedValue or constant or nonceLong) xor allOnes) +
                        (-831 * (((invertedValue or invertedNonce) xor allOnes) or
                            ((constant or reported or nonceLong) xor allOnes)) +
                            (832 * reported + -830 * constant))) +
                    640885510
                if ((((mixed shr 32).toInt() and b_2.B(
                        (0x7f271fdf or nonce).inv() or 0x88020 or (0xd4d1758a.toInt() or nonce).inv(), -69,
                        ((0x7f2f9fff or nonce).inv() or (0xd4d9f5aa.toInt() or nonce).inv()) * 69 - 1280700392,
                        -1538601422
                    )) or (mixed.toInt() and b_2.B(
                        (0xfb7eb7ff.toInt() or nonce).inv(), -1504,
                        ((0x392487d9 or nonce).inv() or 0xc25a3026.toInt()) * 1504 + 1320243365,
                        -1983284624
                    ))) == 1
                ) {
                    return@probe true
                }
                false
            }
            // A match returns status nonce xor 0xa. For example, nonce 5 gives 15.
            if (matched) {
                val result = arrayOfNulls<Any>(4)
                val hashSlot = IntArray(1)
                result[0] = hashSlot
                val nonceSlot = IntArray(1)
                result[1] = nonceSlot
                val statusSlot = IntArray(1)
                result[3] = statusSlot
                nonceSlot[0] = nonce
                statusSlot[0] = nonce xor 0xa
                result[2] = null
                val inverted = nonce.inv()
                val mixed = b_2.c(
                    (inverted or 0xf9fb7edf.toInt()).inv() or (nonce or 0xe7f4edf8.toInt()).inv(), 210,
                    ((0xe704c570.toInt() or inverted).inv() or (0xf90b5657.toInt() or nonce).inv()) * 210 - 1306005847,
                    16, seed
                )
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                hashSlot[0] = shiftedAgain xor (shiftedAgain shl 5)
                return result
            }
        }
        // Reached when no check decided. The status equals nonce, marking an unflagged result.
        val result = arrayOfNulls<Any>(4)
        val hashSlot = IntArray(1)
        result[0] = hashSlot
        val nonceSlot = IntArray(1)
        result[1] = nonceSlot
        val statusSlot = IntArray(1)
        result[3] = statusSlot
        nonceSlot[0] = nonce
        statusSlot[0] = nonce
        result[2] = null
        val maskedHigh = (0xd188280b.toInt() or nonce).inv()
        val inverted = nonce.inv()
        val mixed = b_2.B(
            (inverted or 0x2ef7f7fc).inv() or ((0xdf8ffbbf.toInt() or nonce).inv() or (0xf1f82c4b.toInt() or inverted).inv()),
            140,
            (maskedHigh or (0xe87f3bc or nonce).inv()) * 140 + ((0xe07d3b4 or maskedHigh) * -280 + 2077444355),
            seed
        )
        val shifted = mixed xor (mixed shl 13)
        val shiftedAgain = shifted xor (shifted ushr 17)
        hashSlot[0] = shiftedAgain xor (shiftedAgain shl 5)
        return result
    }

    /**
     * Turns the record's identifier into a non-negative decimal string. The String hashCode is
     * masked with 0x7fffffff, which clears the sign bit, so -5 (0xFFFFFFFB) becomes 2147483643.
     * Equal identifier strings always give equal ids, and different ones can collide.
     */
    private fun computeHashId(objects: Array<Any?>): Any? {
        val record = objects[0] as DeviceRecord
        counterA = (counterB + 33) % 128
        val result = (record.identifier.toString().hashCode() and 0x7fffffff).toString()
        // step is (counterB + 33) % 128 + 33, which has the same parity as counterB on entry. An
        // even counterB therefore hits the division by zero and throws ArithmeticException. With
        // counterB 1, counterA becomes 34, step is 67 and the id is returned.
        val step = counterA + 33
        counterB = step % 128
        if (step % 2 == 0) {
            val trap = 47 / 0
        }
        return result
    }

    /**
     * Checks the active network's transports in the order Wi-Fi, cellular, Ethernet, Bluetooth and
     * returns true on the first one present. A network with only other transports, missing
     * capabilities or no active network gives false. The counter writes on some branches only feed
     * later parity checks.
     */
    @JvmStatic
    fun hasAnyNetworkTransport(context: Context): Boolean {
        val serviceLength = KeyEvent.keyCodeFromString("") + 12
        val serviceOut = arrayOfNulls<Any>(1)
        decryptString("", serviceLength, serviceOut)
        val cm = context.getSystemService((serviceOut[0] as String).intern()) as ConnectivityManager

        val network: Network? = cm.activeNetwork
        if (network == null) {
            counterB = (counterA + 99) % 128
            return false
        }
        val capabilities = cm.getNetworkCapabilities(network) ?: return false

        if (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)) {
            return true
        }
        if (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)) {
            counterB = (counterA + 123) % 128
            return true
        }
        if (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET)) {
            counterB = (counterA + 111) % 128
            return true
        }
        if (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return true
        }
        return false
    }

    // Rebuilds a name from nameTable as running sums of its bytes.
    private fun decodeName(start: Int, count: Short, base: Short): String {
        // The output length is 1 - 3 * count, so count 0 gives 1 byte and count -2 gives 7. A
        // count of 1 or more makes the size negative, and ByteArray throws
        // NegativeArraySizeException. The first byte is base + 74, and each later byte adds the
        // next table byte to the running value, truncated to 8 bits and read as ISO-8859-1. Every
        // caller here passes count 0, so the table is never read.
        val size = 1 - count * 3
        var position = 4 - start * 3
        var value = base + 74
        val table = nameTable
        val bytes = ByteArray(size)
        var written: Int
        if (table == null) {
            value = size + value
            position++
            written = 0
        } else {
            written = 0
        }
        while (true) {
            val next = written + 1
            bytes[written] = value.toByte()
            if (next == size) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            value += table!![position]
            position++
            written = next
        }
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        val step = counterB + 111
        counterA = step % 128
        if (step % 2 != 0) {
            context.checkSelfPermission(permission)
            throw NullPointerException()
        }
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        val next = counterA + 11
        counterB = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return false
    }

    /**
     * The selectors sum to 0, so dispatch calls computeHashId with the record, and the cast to
     * String matches that branch.
     */
    @JvmStatic
    fun getHashedId(record: DeviceRecord): String =
        dispatch(arrayOf<Any?>(record), 58062200, -58062200, System.currentTimeMillis().toInt()) as String

    // Decrypts a string with a 16-round Feistel cipher whose round function is resolved reflectively.
    private fun decryptString(input: String?, length: Int, out: Array<Any?>) {
        // Works on two chars at a time. Each block runs 16 rounds, and each round replaces one
        // half and then the other with a reflective round function applied to the opposite half's
        // mixed terms. sum starts at 58224 and drops by 40503 per round in Int arithmetic: 17721
        // after one round, -22782 after two.
        decoderCounterA = (decoderCounterB + 3) % 128
        val source: CharArray
        if (input != null) {
            source = input.toCharArray()
            decoderCounterA = (decoderCounterB + 31) % 128
        } else {
            source = input as CharArray
        }
        val cursor = CharCursor2()
        val result = CharArray(source.size)
        cursor.index = 0
        val block = CharArray(2)
        // Only the reflective call after each block moves cursor.index, and it takes the cursor as
        // both arguments. The loop ends once index reaches source.size. Each block reads
        // source[index] and source[index + 1], so an index at the last char of an odd-length input
        // throws ArrayIndexOutOfBoundsException.
        while (cursor.index < source.size) {
            var position = cursor.index
            block[0] = source[position]
            position++
            block[1] = source[position]
            var sum = 58224
            var round = 0
            while (round < 16) {
                val high = block[1]
                val low = block[0]
                // mixedLow combines the low half, the round sum, and low shifted left 4 plus the
                // cut-down roundKeyA. Together with low.code ushr 5 and roundKeyB, it forms the
                // four Int arguments of the round function, whose Char result replaces block[1].
                val mixedLow = (low.code + sum) xor
                    ((low.code shl 4) + (roundKeyA.code.toLong() xor -0x2f9ab71923822291L).toInt().toChar().code)
                val shiftedLow = low.code ushr 5
                val keyB = roundKeyB
                val updatedHigh: Char = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = keyB.code
                    args[2] = shiftedLow
                    args[1] = mixedLow
                    args[0] = high.code
                    // Both half-rounds share cache id -272792009, the same decoded name and four
                    // Int parameters. The differing id, tag and size expressions only matter when
                    // the cache returns null.
                    var method: Any? = ReflectionCache.cached(-272792009)
                    if (method == null) {
                        val id = 2173 - TextUtils.getTrimmedLength("")
                        val tag = (android.os.Process.getGidForName("") + 1).toChar()
                        val size = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 19
                        val zero: Byte = 0
                        val name = decodeName(zero.toInt(), zero.toShort(), zero.toShort())
                        val types = arrayOfNulls<Class<*>>(4)
                        val intType = Int::class.java
                        types[0] = intType
                        types[1] = intType
                        types[2] = intType
                        types[3] = intType
                        method = ReflectionCache.resolve(id, tag, size, 353910247, false, name, types)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[1] = updatedHigh
                val currentLow = block[0]
                // Mirrors the first half-round with the roles swapped. The freshly updated high
                // half feeds the mix with roundKeyC and roundKeyD, and the result replaces
                // block[0].
                val mixedHigh = (updatedHigh.code + sum) xor
                    ((updatedHigh.code shl 4) + (roundKeyC.code.toLong() xor -0x2f9ab71923822291L).toInt().toChar().code)
                val shiftedHigh = updatedHigh.code ushr 5
                val keyD = roundKeyD
                val updatedLow: Char = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = keyD.code
                    args[2] = shiftedHigh
                    args[1] = mixedHigh
                    args[0] = currentLow.code
                    var method: Any? = ReflectionCache.cached(-272792009)
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val id = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 2174
                        val tag = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                        val size = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
                        val zero: Byte = 0
                        val name = decodeName(zero.toInt(), zero.toShort(), zero.toShort())
                        val types = arrayOfNulls<Class<*>>(4)
                        val intType = Int::class.java
                        types[0] = intType
                        types[1] = intType
                        types[2] = intType
                        types[3] = intType
                        method = ReflectionCache.resolve(id, tag, size, 353910247, false, name, types)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[0] = updatedLow
                sum -= 40503
                round++
                decoderCounterB = (decoderCounterA + 67) % 128
            }
            val index = cursor.index
            // Results are written at the block's starting index before the cursor moves, so output
            // positions line up with input positions.
            result[index] = block[0]
            result[index + 1] = block[1]
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = cursor
                args[0] = cursor
                var method: Any? = ReflectionCache.cached(911182591)
                if (method == null) {
                    val id = TextUtils.lastIndexOf("", '0') + 1410
                    val tag = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                    val size = 19 - View.resolveSize(0, 0)
                    val zero: Byte = 0
                    method = ReflectionCache.resolve(
                        id, tag, size, -857067217, false,
                        decodeName(zero.toInt(), zero.toShort(), (zero + 1).toByte().toShort()),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Keeps only the first length chars. String(char[], offset, count) throws
        // IndexOutOfBoundsException if length is negative or larger than the decrypted size.
        out[0] = String(result, 0, length)
    }

    // Decodes a string from longTable, passing each entry through reflectively resolved transforms.
    private fun decodeLongs(key: Char, length: Int, offset: Int, out: Array<Any?>) {
        // Runs two passes over length positions. The first pass turns each longTable entry at
        // offset + position into a Long. The entry's code goes through a reflective Int-to-Long
        // transform, and that result, the position, longKey and key then go through a
        // four-argument transform. The second pass keeps the low 16 bits of each value as a char.
        // Between steps, only the reflective call cached as 1407338989 advances the cursor.
        val cursor = CharCursor()
        val values = LongArray(length)
        cursor.index = 0
        while (true) {
            val position = cursor.index
            if (position >= length) {
                val chars = CharArray(length)
                cursor.index = 0
                while (true) {
                    val charPosition = cursor.index
                    if (charPosition >= length) {
                        val text = String(chars)
                        // decoderCounterB starts at 1, and decryptString only sets it to
                        // decoderCounterA + 67, where decoderCounterA is decoderCounterB plus 3 or
                        // 31, so it stays odd. This method never writes it. Both
                        // NullPointerException branches here need an even value.
                        val step = decoderCounterB + 55
                        decoderCounterA = step % 128
                        if (step % 2 != 0) {
                            throw NullPointerException()
                        }
                        out[0] = text
                        return
                    }
                    val step = decoderCounterB + 113
                    decoderCounterA = step % 128
                    if (step % 2 != 0) {
                        chars[charPosition] = values[charPosition].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            val method: Any? = ReflectionCache.cached(1407338989)
                            ((if (method == null) {
                                ReflectionCache.resolve(
                                    835 - Drawable.resolveOpacity(0, 0),
                                    (4650 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                    17 - Color.argb(0, 0, 0, 0), -1454902723, false, "",
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            } else {
                                method
                            }) as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        throw NullPointerException()
                    }
                    chars[charPosition] = values[charPosition].toInt().toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = ReflectionCache.cached(1407338989)
                        if (method == null) {
                            method = ReflectionCache.resolve(
                                (android.os.Process.myPid() shr 22) + 835,
                                (4650 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                17 - (ViewConfiguration.getScrollDefaultDelay() shr 16), -1454902723, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            decoderCounterA = (decoderCounterB + 67) % 128
            // longTable must hold at least offset + length entries. A shorter table throws
            // ArrayIndexOutOfBoundsException at the first missing position.
            val encoded = longTable[offset + position]
            val seedValue: Long = try {
                val args = arrayOf<Any?>(encoded.code)
                var method: Any? = ReflectionCache.cached(54395820)
                if (method == null) {
                    val id = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1734
                    val tag = (34814 - android.os.Process.getGidForName("")).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val size = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18
                    val zero: Byte = 0
                    method = ReflectionCache.resolve(
                        id, tag, size, -107235204, false,
                        decodeName(zero.toInt(), zero.toShort(), (zero.toInt() or 0x1b).toByte().toShort()),
                        arrayOf<Class<*>>(Int::class.java)
                    )
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val index = position.toLong()
            val mask = longKey
            // The arguments are ordered seedValue, position, longKey, key, matching the Long,
            // Long, Long, Int parameter types declared when the method is resolved.
            val decoded: Long = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = key.code
                args[2] = mask
                args[1] = index
                args[0] = seedValue
                var method: Any? = ReflectionCache.cached(-1788821173)
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val id = 1132 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                    val tag = (38425 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                    val size = (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
                    val zero: Byte = 0
                    val name = decodeName(zero.toInt(), zero.toShort(), (zero.toInt() or 0x1d).toByte().toShort())
                    val types = arrayOfNulls<Class<*>>(4)
                    val longType = Long::class.java
                    types[0] = longType
                    types[1] = longType
                    types[2] = longType
                    types[3] = Int::class.java
                    method = ReflectionCache.resolve(id, tag, size, 1875212955, false, name, types)
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values[position] = decoded
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = cursor
                args[0] = cursor
                var method: Any? = ReflectionCache.cached(1407338989)
                if (method == null) {
                    method = ReflectionCache.resolve(
                        TextUtils.lastIndexOf("", '0', 0) + 836,
                        (4650 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(), 17 - Color.green(0),
                        -1454902723, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    /**
     * Replaces the member-name table and sets memberNameSeed to 3. init calls it after initNames,
     * so this seed is the one the decoders see.
     */
    @JvmStatic
    fun initMemberNames() {
        memberNameTable = byteArrayOf()
        memberNameSeed = 3
    }

    /**
     * Replaces nameTable, the byte source for decodeName, and sets nameSeed to 67. init calls it
     * before anything else.
     */
    @JvmStatic
    fun initNames() {
        nameTable = byteArrayOf()
        nameSeed = 67
    }

    // Rebuilds a member name from memberNameTable as running sums of its bytes.
    private fun decodeMemberName(start: Int, count: Byte, base: Short, out: Array<Any?>) {
        // Follows the same running-sum scheme as decodeName, but the first byte is base + 97 and
        // the table position starts at 4 - 2 * start. The size is 1 - 3 * count, and every caller
        // passes count memberNameSeed - 3, which is 0 after init. Each call then yields a one-byte
        // name, so only base affects the result.
        var value = base + 97
        val table = memberNameTable
        val size = 1 - count * 3
        var position = 4 - start * 2
        val bytes = ByteArray(size)
        var written: Int
        if (table == null) {
            written = 0
            var next = position
            next++
            value = position + value
            position = next
        } else {
            written = 0
        }
        while (true) {
            bytes[written] = value.toByte()
            // written is incremented before the comparison, so the loop stops right after the
            // size-th byte and never reads the table for that final byte.
            if (++written == size) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val delta = table!![position]
            position++
            value += delta
        }
    }
}
