/*
 * Holds encrypted-preference state and two static routines: one rebuilds a string from an encoded
 * character sequence, and one writes an int to the preferences editor. decodeConstant maps a
 * shared character table and key through a reflectively resolved method. It then transforms the
 * input two characters at a time, using lookups into that table laid out as rows of keyCode
 * entries, XORs every character, and returns the text through out[0]. saveIntValue first refreshes
 * two reflectively located static arrays whose slot 0 holds a long deadline, then logs a message
 * built from decoded text and the key, and finally calls putInt and apply on the editor. Both
 * routines share the companion's table, key and counter fields, and every reflective failure is
 * rethrown as its cause.
 */
package com.selbevia.origo.api.sds

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.selbevia.origo.api.sds.internal.SdsClient
import com.runtime.guard.DecodeState2
import com.runtime.guard.reflect.Method2Holder
import com.runtime.guard.reflect.ReflectHelper
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger

class OrigoSecuredDataStorage {
    @JvmField
    var encryptedPrefs: EncryptedSharedPreferences? = null

    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null

    @JvmField
    val prefsName: String

    @JvmField
    val storageKey: String

    companion object {
        /**
         * Static and nullable, so it may be unset when the companion routines run.
         */
        @JvmField
        var instance: SdsClient? = null

        /**
         * Source table for decodeConstant. When it is non-null, each entry is passed through the
         * resolved method into a fresh array, so the stored table itself is never modified. When
         * it is null, only equal pairs and a trailing odd character are decoded without
         * dereferencing a table.
         */
        @JvmField
        var charTable: CharArray? = null

        /**
         * Mapped through the same resolved method as the table entries. The resulting code is the
         * row width of the table grid and also an argument to both pair-index methods.
         */
        @JvmField
        var charKey: Char = '\u0000'

        @JvmField
        var indexTable: IntArray? = null

        /**
         * Read at indexes 5, 26, 54 and 135 in saveIntValue's fallback path to build the arguments
         * for resolveSymbol.
         */
        @JvmField
        val byteTable: ByteArray? = null

        /**
         * Read but never written in this file. Every counter update below adds a constant to it
         * and keeps the remainder modulo 128.
         */
        @JvmField
        var cachedField: Int = 0

        @JvmField
        var cacheCounter: Int = 0

        @JvmField
        var counter: Int = 0

        @JvmField
        var baseIndex: Int = 0

        lateinit var logger: Logger

        /**
         * Decodes an obfuscated string constant and stores the result in [out] at index 0.
         */
        @JvmStatic
        fun decodeConstant(key: Byte, length: Int, encoded: String, out: Array<Any?>) {
            // cacheCounter is rewritten several times from cachedField, and none of the written
            // values is read again within decodeConstant.
            cacheCounter = (cachedField + 73) % 128
            val source = encoded.toCharArray()
            val state = DecodeState2()
            // When charTable is set, table is replaced by the mapped copy, so every later lookup
            // uses mapped characters rather than the stored ones.
            var table = charTable
            if (table != null) {
                val size = table.size
                val decodedTable = CharArray(size)
                for (index in 0 until size) {
                    val entry = table[index]
                    // reflective failures are rethrown as their underlying cause
                    val decoded = try {
                        // The resolution block runs only when getCached returns null for this id;
                        // otherwise the cached Method is invoked directly.
                        var method = ReflectHelper.getCached(982324106)
                        if (method == null) {
                            // For the usual thread priority range of -20 to 19, the shifted term
                            // is zero, so the class index evaluates to 1144. The other arguments
                            // are built the same way, from platform calls whose shifted results
                            // reduce to fixed values.
                            val classIndex = 1144 - ((Process.getThreadPriority(0) + 20) shr 6)
                            val nameLength = 19 - ExpandableListView.getPackedPositionType(0L)
                            val seed = (61730 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                            method = ReflectHelper.resolve(
                                classIndex,
                                nameLength,
                                seed,
                                206940758,
                                resolveMethodName(0, 0, 0),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                            )
                        }
                        (method as Method).invoke(null, entry.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decoded
                }
                cacheCounter = (cachedField + 65) % 128
                table = decodedTable
            }
            // The key uses the same cache id as the table entries, so both go through one
            // transformation.
            val keyChar = try {
                var method = ReflectHelper.getCached(982324106)
                if (method == null) {
                    val classIndex = 1144 - (Process.myPid() shr 22)
                    val nameLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
                    val seed = (61729 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    method = ReflectHelper.resolve(
                        classIndex,
                        nameLength,
                        seed,
                        206940758,
                        resolveMethodName(0, 0, 0),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                    )
                }
                (method as Method).invoke(null, charKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // keyCode acts as the row width: the cell at row r, column c is table[r * keyCode +
            // c]. For example, with keyCode 5, row 2 column 3 is index 13.
            val keyCode = keyChar.code
            val result = CharArray(length)
            val evenLength: Int
            // An odd length leaves one character without a partner. On the branch where step is
            // odd, it is decoded alone by subtracting key and kept out of the pair loop, so a
            // length of 7 gives evenLength 6.
            if (length % 2 != 0) {
                val step = cachedField + 41
                cacheCounter = step % 128
                if (step % 2 == 0) {
                    evenLength = length + 121
                    result[evenLength] = (source[evenLength].code / key).toChar()
                } else {
                    evenLength = length - 1
                    result[evenLength] = (source[evenLength].code - key).toChar()
                }
            } else {
                evenLength = length
            }
            // state.scratchChars is the loop cursor and advances by two. It also supplies the
            // target index for the table-based writes.
            if (evenLength > 1) {
                state.scratchChars = 0
                while (true) {
                    val pos = state.scratchChars
                    if (pos >= evenLength) {
                        break
                    }
                    val first = source[pos]
                    state.flagC = first
                    val nextPos = pos + 1
                    val second = source[nextPos]
                    state.flagB = second
                    // Identical characters in a pair skip the table and are each shifted down by
                    // key. For example, a pair of code 100 with key 3 becomes two characters of
                    // code 97.
                    if (first == second) {
                        result[pos] = (first.code - key).toChar()
                        result[nextPos] = (second.code - key).toChar()
                    } else {
                        val intType = Int::class.javaPrimitiveType
                        val objectType = Any::class.java
                        // This call receives state and keyCode and returns an index. The branches
                        // below read state's row and column fields after it returns, so they
                        // depend on what this call stores in state.
                        val firstIndex = try {
                            val args = arrayOf<Any?>(
                                state, state, keyCode, state, state, keyCode, state,
                                state, keyCode, state, state, keyCode, state,
                            )
                            var method = ReflectHelper.getCached(190660968)
                            if (method == null) {
                                val classIndex = KeyEvent.getModifierMetaStateMask().toByte() + 51
                                val nameLength = Drawable.resolveOpacity(0, 0) + 17
                                val seed = TextUtils.getOffsetBefore("", 0).toChar()
                                val types = arrayOf<Class<*>?>(
                                    objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType,
                                )
                                method = ReflectHelper.resolve(classIndex, nameLength, seed, 1032190132, "", types)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondCol = state.secondCol
                        // When the returned index equals secondCol, a second resolved method
                        // supplies the table index for the first output. The second output comes
                        // from row secondRow, column secondCol.
                        if (firstIndex == secondCol) {
                            cacheCounter = (cachedField + 29) % 128
                            val swappedIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, keyCode, keyCode, state, state,
                                    keyCode, keyCode, state, keyCode, state,
                                )
                                var method = ReflectHelper.getCached(651151445)
                                if (method == null) {
                                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val classIndex = 136 - (if (globalActionKeyTimeout < 0L) -1
                                    else if (globalActionKeyTimeout == 0L) 0 else 1)
                                    val nameLength = 16 - TextUtils.indexOf("", '0', 0)
                                    val seed = (TextUtils.getCapsMode("", 0, 0) + 52761).toChar()
                                    val types = arrayOf<Class<*>?>(
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType,
                                    )
                                    method = ReflectHelper.resolve(classIndex, nameLength, seed, 269971849, "", types)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val otherIndex = state.secondRow * keyCode + state.secondCol
                            val target = state.scratchChars
                            result[target] = table!![swappedIndex]
                            result[target + 1] = table[otherIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: each column moves through shiftIndex with keyCode as the
                            // bound and a step of 1. The updated columns are written back into
                            // state, and both outputs are read from the shifted cells.
                            if (firstRow == secondRow) {
                                val firstCol = ReflectionHelper.shiftIndex(state.firstCol, keyCode, 1, keyCode)
                                state.firstCol = firstCol
                                val newSecondCol = ReflectionHelper.shiftIndex(secondCol, keyCode, 1, keyCode)
                                state.secondCol = newSecondCol
                                val target = state.scratchChars
                                result[target] = table!![firstRow * keyCode + firstCol]
                                result[target + 1] = table[secondRow * keyCode + newSecondCol]
                            } else {
                                val otherIndex = secondRow * keyCode + state.firstCol
                                val target = state.scratchChars
                                result[target] = table!![firstRow * keyCode + secondCol]
                                result[target + 1] = table[otherIndex]
                            }
                        }
                    }
                    state.scratchChars += 2
                }
            }
            // Every character, including those from the equal-pair and odd-length paths, is XORed
            // with 0x359a last, so all earlier steps work on the values before this XOR.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            // The result is handed back through the caller's array rather than as a return value,
            // so out needs at least one slot.
            out[0] = String(result)
        }

        /**
         * Stores [value] under [key] in the encrypted preferences.
         */
        @JvmStatic
        fun saveIntValue(value: Int, key: String) {
            // The static field is located reflectively under cache id 86474412. It holds an array
            // whose slot 0 is a one-element LongArray used as a deadline.
            var guardField = ReflectHelper.getCached(86474412)
            if (guardField == null) {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val classIndex = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 960
                val nameLength = KeyEvent.keyCodeFromString("") + 19
                val seed = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val fieldName = arrayOfNulls<Any>(1)
                resolveFieldName(0, 0, 0, fieldName)
                guardField = ReflectHelper.resolve(classIndex, nameLength, seed, 872400752, fieldName[0] as String, null)
            }
            // A null field value skips the time check and goes straight to the fallback call
            // below.
            val guard = (guardField as Field).get(null) as Array<Any?>?
            var currentTime = 0L
            var timing: Array<Any?>? = null
            if (guard != null) {
                counter = (baseIndex + 67) % 128
                val expiry = (guard[0] as LongArray)[0]
                // Method2Holder.methods[0] is invoked with no arguments, and its Long result is
                // compared against the stored deadline as the current time.
                currentTime = (Method2Holder.methods[0] as Method).invoke(null) as Long
                // Only a deadline still in the future lets the array be rebuilt locally. The value
                // is mixed through b_2.B and then xor-shifted by 13, 17 and 5. The new array keeps
                // the old deadline in slot 0 and the mixed int in slot 1.
                if (expiry > currentTime) {
                    val inverted = value.inv()
                    val mixed = b_2.B(
                        (0xf8e6a05a.toInt() or value).inv() or (0x58191a68 or inverted).inv(),
                        406,
                        (0xa7ffffb7.toInt() or inverted).inv() * -406 +
                            (((0xa7e6e597.toInt() or value).inv() or (inverted or 0x5f195fed).inv()) * -406 - 725308593),
                        980413058,
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    timing = arrayOf(
                        longArrayOf((guard[0] as LongArray)[0]),
                        intArrayOf(folded xor (folded shl 5)),
                    )
                }
            }
            // An expired or missing array is replaced by the result of a static method. That
            // method is found by class and method names from resolveSymbol and called with the
            // same constant passed to b_2.B, and its slot 0 then supplies the time.
            if (timing == null) {
                timing = try {
                    val table = byteTable!!
                    val classKey = arrayOfNulls<Any>(1)
                    resolveSymbol((-table[135]).toByte(), table[26].toInt(), (-table[54]).toShort(), classKey)
                    val holderClass = Class.forName(classKey[0] as String)
                    val flag = table[5]
                    val methodKey = arrayOfNulls<Any>(1)
                    resolveSymbol((flag.toInt() or 0x36).toByte(), flag.toInt(), (-table[54]).toShort(), methodKey)
                    holderClass.getMethod(methodKey[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, 980413058) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                currentTime = (timing[0] as LongArray)[0]
            }
            (timing[0] as LongArray)[0] = currentTime + 4994L
            // The deadline has just been moved forward, so with currentTime 10000 slot 0 holds
            // 14994. The array is then written back through the same cache id, so the next call
            // reads the new deadline.
            var storeField = ReflectHelper.getCached(86474412)
            if (storeField == null) {
                val classIndex = ExpandableListView.getPackedPositionChild(0L) + 962
                val nameLength = View.MeasureSpec.getSize(0) + 19
                val seed = KeyEvent.keyCodeFromString("").toChar()
                val fieldName = arrayOfNulls<Any>(1)
                resolveFieldName(0, 0, 0, fieldName)
                storeField = ReflectHelper.resolve(classIndex, nameLength, seed, 872400752, fieldName[0] as String, null)
            }
            (storeField as Field).set(null, timing)
            val step = StorageScope.stepSeed + 81
            StorageScope.stepIndex = step % 128
            if (step % 2 != 0) {
                var scopeField = ReflectHelper.getCached(86474412)
                if (scopeField == null) {
                    val classIndex = 961 - Color.green(0)
                    val nameLength = TextUtils.indexOf("", "") + 19
                    val seed = View.getDefaultSize(0, 0).toChar()
                    val fieldName = arrayOfNulls<Any>(1)
                    StorageScope.fieldNameOf(-1, 0, 0, fieldName)
                    scopeField = ReflectHelper.resolve(classIndex, nameLength, seed, 872400752, fieldName[0] as String, null)
                }
                (scopeField as Field).get(null) as Array<Any?>?
                throw NullPointerException()
            }
            // A second check with the same structure runs against the field named by
            // StorageScope.fieldNameOf. It uses its own mixing constants and extends the deadline
            // by 4875 instead of 4994.
            var scopeField = ReflectHelper.getCached(86474412)
            if (scopeField == null) {
                val maxVolume = AudioTrack.getMaxVolume()
                val classIndex = 962 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val uptimeMillis = SystemClock.uptimeMillis()
                val nameLength = 20 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                val seed = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                val fieldName = arrayOfNulls<Any>(1)
                StorageScope.fieldNameOf(-1, 0, 0, fieldName)
                scopeField = ReflectHelper.resolve(classIndex, nameLength, seed, 872400752, fieldName[0] as String, null)
            }
            val scopeGuard = (scopeField as Field).get(null) as Array<Any?>?
            var scopeTime = 0L
            var scopeTiming: Array<Any?>? = null
            if (scopeGuard != null) {
                StorageScope.stepSeed = (StorageScope.stepIndex + 79) % 128
                val expiry = (scopeGuard[0] as LongArray)[0]
                scopeTime = (Method2Holder.methods[0] as Method).invoke(null) as Long
                if (expiry > scopeTime) {
                    val mixed = b_2.B(
                        (0x3b2feb71 or value).inv() or 0x1b2d6161,
                        302,
                        (0xfbfffb73.toInt() or value).inv() * -604 +
                            (((value.inv() or 0xfbfffb73.toInt()).inv() or (0x3f2feffd or value).inv()) * -302 + 128906951),
                        1789734668,
                    )
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    scopeTiming = arrayOf(
                        longArrayOf((scopeGuard[0] as LongArray)[0]),
                        intArrayOf(folded xor (folded shl 5)),
                    )
                }
            }
            // The fallback class name comes from StorageScope.textOf and the method name from
            // entries of StorageScope.keyTable. The stepIndex update only happens on this path.
            if (scopeTiming == null) {
                scopeTiming = try {
                    val classText = arrayOfNulls<Any>(1)
                    StorageScope.textOf("", View.getDefaultSize(0, 0) + 42, classText)
                    val holderClass = Class.forName((classText[0] as String).intern())
                    val keys = StorageScope.keyTable
                    val methodKey = arrayOfNulls<Any>(1)
                    StorageScope.methodNameOf(keys[25], (keys[2] - 1).toByte(), keys[5], methodKey)
                    holderClass.getMethod(methodKey[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, 1789734668) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                scopeTime = (scopeTiming[0] as LongArray)[0]
                StorageScope.stepIndex = (StorageScope.stepSeed + 35) % 128
            }
            (scopeTiming[0] as LongArray)[0] = scopeTime + 4875L
            var scopeStoreField = ReflectHelper.getCached(86474412)
            if (scopeStoreField == null) {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val classIndex =
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 961
                val nameLength = 19 - (ViewConfiguration.getScrollBarSize() shr 8)
                val seed = (Process.myPid() shr 22).toChar()
                val fieldName = arrayOfNulls<Any>(1)
                StorageScope.fieldNameOf(-1, 0, 0, fieldName)
                scopeStoreField = ReflectHelper.resolve(classIndex, nameLength, seed, 872400752, fieldName[0] as String, null)
            }
            (scopeStoreField as Field).set(null, scopeTiming)
            // logger is lateinit, so reading it before assignment throws, which is why
            // requireLogger runs first.
            requireLogger()
            // builder capacity is derived from the integrity seed
            val seedValue = (scopeTiming[1] as IntArray)[0]
            val square = seedValue * seedValue
            val negatedA = -(1072707525 * seedValue)
            val mixA = ((square or negatedA) shl 1) - (square xor negatedA)
            val negatedB = -(seedValue * 116178761)
            val mixB = ((mixA or negatedB) shl 1) - (negatedB xor mixA)
            val mixC = (mixB xor 0x4d9f0131) + ((0x4d9f0131 and mixB) shl 1)
            val left = mixC - b_2.A(mixC shr 27, 63, 32, -1).inv() - 1
            val high = mixC shr 20
            val quarter = (((high or 0xffffe001.toInt()) shl 1) - (high xor 0xffffe001.toInt())) / 4096
            val right = ((quarter or 1) shl 1) - (quarter xor 1)
            val folded = -(left xor right) + 5
            val top = folded shr 29
            val eighth = ((top xor 0xfffffff1.toInt()) + ((top and 0xe.inv()) shl 1)) / 8
            val adjusted = (eighth xor 1) + ((eighth and 1) shl 1)
            // The capacity only sizes the builder's initial buffer, so the logged text does not
            // depend on it.
            val builder = StringBuilder(
                321440 / ((folded and -((adjusted xor 1) + ((adjusted and 1) shl 1))) * 1568),
            )
            // The prefix length is 4 plus the sign of the elapsed CPU time, so it is 5 whenever
            // that time is positive.
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val prefixLength = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 4
            val prefix = arrayOfNulls<Any>(1)
            StorageScope.textOf("", prefixLength, prefix)
            // appendTo and finish compose the message from the decoded prefix, the key and the
            // decoded suffix. Only key comes from the caller.
            ReflectionHelper.appendTo(prefix[0] as String, key, builder)
            val suffix = arrayOfNulls<Any>(1)
            StorageScope.messageOf(false, "", intArrayOf(), suffix)
            val message = ReflectionHelper.finish(builder, suffix[0] as String)
            logger.debug(message)
            requireInstance()
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a failed disk write is not reported to this method.
            requireEditor().putInt(key, value).apply()
            // counter follows the same remainder-by-128 pattern as the other counters, here
            // derived from baseIndex.
            val tail = baseIndex + 37
            counter = tail % 128
            if (tail % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
