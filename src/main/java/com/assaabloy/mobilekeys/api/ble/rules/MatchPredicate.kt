/*
 * Accepts a device when its lowercased manufacturer and product equal two strings decoded at call
 * time; the model argument is passed in but never compared. decodeString builds a working copy of
 * charTable by sending each entry through a reflected Int-to-Char method, and derives an integer
 * key from TABLE_KEY the same way. It then reads the encoded bytes back to front, looks each one
 * up in that table and subtracts the key. Stepping the CharCursor also goes through a Method
 * looked up in ReflectionCache, named by methodName.
 */
package com.assaabloy.mobilekeys.api.ble.rules

import android.graphics.Color
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.obfuscation.strings.CharCursor
import java.lang.reflect.Method

internal object MatchPredicate :
    (String, String, String) -> Boolean {
    private val nameBytes = byteArrayOf()
    private val charTable = charArrayOf()
    private const val TABLE_KEY = 1357866017

    private fun matches(manufacturer: String, model: String, product: String): Boolean {
        // && short-circuits, so the product string is decoded only when the manufacturer already
        // matches. Both strings are decoded again on every call.
        return manufacturer == decodeString(127 - TextUtils.getOffsetAfter("", 0), "").intern()
                && product == decodeString(
            Color.rgb(0, 0, 0) + 16777343,
            ""
        ).intern()
    }

    /**
     * This lets the object sit in ActionResolver's predicate set as a plain three-string function.
     */
    override fun invoke(manufacturer: String, model: String, product: String): Boolean {
        return matches(
            manufacturer, model, product
        )
    }

    /** Decodes an obfuscated string literal from its encoded bytes, read back to front. */
    private fun decodeString(offset: Int, encoded: String): String {
        val bytes = encoded.toByteArray(charset(""))
        val cursor = CharCursor()
        // A fresh table is built on each call; charTable itself is only read, never written.
        val table = CharArray(charTable.size)
        for (i in charTable.indices) {
            table[i] = try {
                (
                    (ReflectionCache.lookup(260993053) ?: ReflectionCache.resolve(
                        886 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            .let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 }.toChar(),
                        65 - AndroidCharacter.getMirror('0').code,
                        -181679155,
                        false,
                        "",
                        arrayOf<Class<*>>(Int::class.java)
                    )) as Method
                ).invoke(null, charTable[i].code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val key = try {
            (
                (ReflectionCache.lookup(-541326406) ?: ReflectionCache.resolve(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2055,
                    (AndroidCharacter.getMirror('0').code - 48).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 20,
                    622442602,
                    false,
                    methodName(0, 0, 0),
                    arrayOf<Class<*>>(Int::class.java)
                )) as Method
            ).invoke(null, TABLE_KEY) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val out = CharArray(bytes.size)
        // Length and index must be set before the loop, because its condition reads them and the
        // reflected call advances index.
        cursor.length = bytes.size
        cursor.index = 0
        while (cursor.index < cursor.length) {
            val index = cursor.index
            // The bytes are read in reverse: for 3 bytes, out[0] comes from bytes[2] and out[2]
            // from bytes[0]. Adding offset lifts the signed byte into the table's index range; for
            // example, a byte of -5 with offset 127 reads table[122].
            out[index] = (table[bytes[cursor.length - 1 - index] + offset].code - key).toChar()
            // Advances the cursor to the next char.
            try {
                (
                    (ReflectionCache.lookup(-1819948553) ?: ReflectionCache.resolve(
                        Process.getElapsedCpuTime()
                            .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 1315,
                        (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                        19 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        1763734055,
                        false,
                        methodName(1, 0, 0),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )) as Method
                ).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        return String(out)
    }

    /** Builds a reflected method name from the embedded name bytes. */
    private fun methodName(start: Int, skip: Int, length: Int): String {
        // The value starts 52 lower for each step of start, so start 1 begins at 70 and start 0 at
        // 122.
        var value = 122 - start * 52
        // With length 0, as in both calls here, only the starting byte is written, and the method
        // returns before it reads nameBytes.
        val last = length * 3
        var source = 4 - skip * 4
        val out = ByteArray(last + 1)
        var index = 0
        while (true) {
            out[index] = value.toByte()
            if (index == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            index++
            value += nameBytes[source]
            source++
        }
    }
}
