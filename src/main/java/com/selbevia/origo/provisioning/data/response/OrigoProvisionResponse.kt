/*
 * Holds a serializable provisioning response (organization, pass metadata, provisioning data,
 * user, card status and generation time) whose fields Gson fills from the annotated JSON keys. The
 * static `copy$default` helper first reads a shared record through a reflectively resolved static
 * field. It then keeps or rebuilds that record, advances its first value, and writes it back to
 * the same field. Finally it picks each field from the arguments or from the source response by
 * mask bit and calls copy. The private decoders rebuild strings from byte tables or character
 * arrays held in companion fields that init0, init1 and init2 set, and most steps also update the
 * shared 0..127 counters.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.ByteCarrier
import com.guard.runtime.DecodeState
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.provisioning.OrigoProvisioning
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Every field is a private var, so outside code cannot read or change it directly; the companion
 * can, and `copy$default` reads them through the response argument when a mask bit asks for the
 * existing value.
 */
class OrigoProvisionResponse(

    @SerializedName("organization") private var organization: Organization,
    @SerializedName("passMetadata") private var passMetadata: PassMetadata,
    @SerializedName("provisioningData") private var provisioningData: ProvisioningData,
    @SerializedName("user") private var user: User,
    @SerializedName("cardStatus") private var cardStatus: OrigoProvisioning.CardStatus,
    @SerializedName("generatedTime") private var generatedTime: Long
) : Serializable {

    /**
     * Builds a new instance from all six arguments without reading any field of this instance, so
     * callers must supply every value; `copy$default` is the path that fills omitted values from
     * an existing response.
     */
    fun copy(
        organization: Organization,
        metadata: PassMetadata,
        data: ProvisioningData,
        user: User,
        status: OrigoProvisioning.CardStatus,
        generatedTime: Long
    ): OrigoProvisionResponse = OrigoProvisionResponse(organization, metadata, data, user, status, generatedTime)

    companion object {
        // Set by init0 and indexed by decodeStringA as a run of signed byte deltas.
        private var tableA: ByteArray? = null
        private var keyA: Int = 0
        // Set by init2 together with keyC.
        private var tableC: ByteArray? = null
        // Set by init1; decodeStringB indexes it, and the rebuild path in `copy$default` reads it
        // directly with a non-null assertion.
        private var tableB: ByteArray? = null
        private var keyB: Int = 0
        private var keyC: Int = 0
        // branchCounter and branchSeed are rewritten as (other + constant) % 128 on many steps, so
        // for non-negative inputs they stay within 0..127.
        private var branchCounter: Int = 0
        private var branchSeed: Int = 0
        // copyCounter is recomputed from copySeed on each mask and refresh branch; for example,
        // copySeed 0 gives 81, then 19 or 29 on later steps.
        private var copyCounter: Int = 0
        private var copySeed: Int = 0
        // Passed as the second argument of the per-character transform in applyCharTransform.
        private var charKey: Int = 0
        // Read by applyLongTransform at index start + i, so it must hold at least start + length
        // characters when that method runs.
        private var encodedChars: CharArray? = null
        // Passed unchanged as the third argument of the four-argument long transform for every
        // character.
        private var longKey: Long = 0L

        // Refreshes the shared timing record, then applies the defaults selected by the mask.
        @JvmStatic
        fun `copy$default`(
            response: OrigoProvisionResponse,
            organization: Organization?,
            metadata: PassMetadata?,
            data: ProvisioningData?,
            user: User?,
            status: OrigoProvisioning.CardStatus?,
            generatedTime: Long,
            mask: Int,
            marker: Any?
        ): OrigoProvisionResponse {
            // With copySeed 0 the branch value is 81, so copyCounter becomes 81, and because 81 is
            // odd the field lookup inside the if runs as well.
            val branch = copySeed + 81
            copyCounter = branch % 128
            if (branch % 2 != 0) {
                // The cache is asked for this id first, and the member is resolved and cached only
                // when the lookup returns null. The lookups at 88 and 149 use the same id, so all
                // three reach the same static field.
                var stateField = ReflectionCache.lookup(86474412)
                if (stateField == null) {
                    val lookupOffset = (ViewConfiguration.getPressedStateDuration() shr 16) + 961
                    val lookupLength = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // The sign of the platform result is mapped to 1, 0 or -1 before the cast; -1
                    // becomes the char U+FFFF, so the sign decides the seed passed to resolve.
                    val lookupSeed = (if (convertQuartSecToDecDegrees > 0.0) 1
                    else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar()
                    val first: Byte = 0
                    val second: Byte = first
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeStringA(first.toInt(), second.toInt(), second, nameOut)
                    stateField = ReflectionCache.resolve(lookupOffset, lookupLength, lookupSeed, 872400752, nameOut[0] as String, null)
                }
                // Reads the static field with a null receiver; the result may be null, and that is
                // handled the same way as an expired record below.
                val state = (stateField as Field).get(null) as Array<Any?>?
            }
            var stateField = ReflectionCache.lookup(86474412)
            if (stateField == null) {
                val lookupOffset = 961 - TextUtils.indexOf("", "", 0, 0)
                val lookupLength = View.getDefaultSize(0, 0) + 19
                val lookupSeed = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                val first: Byte = 0
                val second: Byte = first
                val nameOut = arrayOfNulls<Any>(1)
                decodeStringA(first.toInt(), second.toInt(), second, nameOut)
                stateField = ReflectionCache.resolve(lookupOffset, lookupLength, lookupSeed, 872400752, nameOut[0] as String, null)
            }
            // This read supplies the state that the refresh block inspects; a null state skips
            // straight to the rebuild path.
            val state = (stateField as Field).get(null) as Array<Any?>?
            var now = 0L
            // Both exits of the refresh block assign result, which is why the later reads of
            // result[0] and result[1] are reached only after it is set.
            lateinit var result: Array<Any?>
            // The labeled run lets the stored-record path leave early with return@refresh and skip
            // the rebuild, while both paths join again at the time advance below.
            run refresh@{
                if (state != null) {
                    copyCounter = (copySeed + 19) % 128
                    // The record stores a LongArray in slot 0; its first element is compared with
                    // the Long returned by the first entry of MethodTable.methods, which is
                    // invoked with no arguments.
                    val storedTime = (state[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                    // Only a stored value strictly greater than now keeps the record; an equal or
                    // smaller value, like a null state, falls through to the rebuild.
                    if (storedTime > now) {
                        result = arrayOfNulls(2)
                        val times = LongArray(1)
                        result[0] = times
                        val seeds = IntArray(1)
                        result[1] = seeds
                        times[0] = (state[0] as LongArray)[0]
                        // The new record copies the stored value and derives a fresh seed whose
                        // inputs include mask, so different masks give different seeds.
                        val mixed = androidx.camera.core.impl.b_2.B(
                            0x37c1fbb1 or (mask.inv() or 0x27707e5c).inv(), 56,
                            ((mask or 0x37c1fbb1).inv() or 0x27707e5c) * 56 - 921188667, -721236346
                        )
                        // Applies the xor-shift sequence left 13, unsigned right 17, left 5. For
                        // mixed = 1 this gives 8193, then 8193, then 8193 xor 262176 = 270369.
                        val shiftedLeft = mixed xor (mixed shl 13)
                        val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                        seeds[0] = shiftedRight xor (shiftedRight shl 5)
                        return@refresh
                    }
                }
                // Rebuild path, reached when the state is null or its stored value has not passed
                // now.
                copyCounter = (copySeed + 29) % 128
                try {
                    val args = arrayOf<Any?>(-721236346)
                    val bytes = tableB
                    // Dereferences tableB with a non-null assertion, so init1 must have run first
                    // or this throws NullPointerException, which the catch below rethrows.
                    val classStart = (bytes!![138] - 1).toByte()
                    val classBase = bytes[51]
                    val classOut = arrayOfNulls<Any>(1)
                    // With length 24, decodeStringB builds 55 - 24 = 31 characters, reading tableB
                    // from classStart + 5 through classStart + 34.
                    decodeStringB(classStart, classBase.toInt(), 24.toByte(), classOut)
                    // The class is loaded by the decoded name, and the decoded method, taking a
                    // single int, is invoked statically with a null receiver; its result is cast
                    // to the two-slot record array.
                    val holder = Class.forName(classOut[0] as String)
                    val methodStart = (-bytes[29]).toByte()
                    val methodBase = bytes[5]
                    val methodOut = arrayOfNulls<Any>(1)
                    // The third argument depends on a table byte, so the decoded method name's
                    // length changes whenever tableB changes.
                    decodeStringB(methodStart, methodBase.toInt(), (methodBase.toInt() or 0x36).toByte(), methodOut)
                    result = holder.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // On this path now comes from the rebuilt record itself rather than from the
                // method-table call.
                now = (result[0] as LongArray)[0]
            }
            // Either path stores now plus 5012 into the record's first slot; for now = 1000 the
            // stored value becomes 6012.
            val advancedTime = now + 5012L
            (result[0] as LongArray)[0] = advancedTime
            // Writes the updated record back to the same static field, so the next call compares
            // against the advanced value.
            var targetField = ReflectionCache.lookup(86474412)
            if (targetField == null) {
                val lookupOffset = (ViewConfiguration.getTapTimeout() shr 16) + 961
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val lookupLength = 20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val lookupSeed = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                val first: Byte = 0
                val second: Byte = first
                val nameOut = arrayOfNulls<Any>(1)
                decodeStringA(first.toInt(), second.toInt(), second, nameOut)
                targetField = ReflectionCache.resolve(lookupOffset, lookupLength, lookupSeed, 872400752, nameOut[0] as String, null)
            }
            (targetField as Field).set(null, result)
            // Mask bit 0x1 selects the source response's organization; a clear bit uses the
            // argument.
            val resolvedOrganization: Organization?
            if ((mask and 1) != 0) {
                copyCounter = (copySeed + 29) % 128
                resolvedOrganization = response.organization
            } else {
                resolvedOrganization = organization
            }
            // Mask bit 0x2 does the same for pass metadata.
            val resolvedMetadata = if ((mask and 2) != 0) response.passMetadata else metadata
            val seed = (result[1] as IntArray)[0]
            val squared = seed * seed - (-(1103845783 * seed)).inv() - 1
            val scaled = -(seed * 835449449)
            val combined = (squared and scaled) + (scaled or squared)
            val biased = (combined and 0xafa40000.toInt()) + (0xafa40000.toInt() or combined)
            val high19 = biased shr 19
            val partHigh = ((high19 xor 0xffffc001.toInt()) + ((high19 and 0x3ffe.inv()) shl 1)) / 8192
            val partLow = ((biased shr 20) - 8191) / 4096
            val folded = -((biased - ((partHigh xor 1) + ((partHigh and 1) shl 1)).inv() - 1) xor
                    (((partLow or 1) shl 1) - (partLow xor 1))) + 7
            val high21 = folded shr 21
            val foldedPart = ((high21 and 0xffe.inv()) + (high21 or 0xfffff001.toInt())) / 2048
            // The divisor evaluates to the mask bit for provisioningData.
            val resolvedData = if ((mask and (196 / ((-((foldedPart xor 1) + ((foldedPart and 1) shl 1) + 1) and folded) * 7))) != 0)
                response.provisioningData else data
            // Mask bit 0x8 selects the user, and bit 0x10 below selects the card status.
            val resolvedUser = if ((mask and 8) != 0) response.user else user
            val resolvedStatus: OrigoProvisioning.CardStatus?
            if ((mask and 0x10) != 0) {
                // Only copyCounter differs between the odd and even branch values; both branches
                // end with the response's card status.
                val statusBranch = copySeed + 79
                copyCounter = statusBranch % 128
                if (statusBranch % 2 != 0) {
                    val discardedStatus = response.cardStatus
                }
                resolvedStatus = response.cardStatus
            } else {
                resolvedStatus = status
            }
            // Each resolved value is asserted non-null, so a null argument whose mask bit is clear
            // throws NullPointerException. For example, mask 0x3F takes every field, generatedTime
            // included, from the response.
            return response.copy(
                resolvedOrganization!!, resolvedMetadata!!, resolvedData!!, resolvedUser!!, resolvedStatus!!,
                if ((mask and 0x20) != 0) response.generatedTime else generatedTime
            )
        }

        // Rebuilds a string from the running byte deltas held in tableA.
        private fun decodeStringA(start: Int, base: Int, length: Byte, out: Array<Any?>) {
            // Builds length * 4 + 1 bytes: the first is 97 - base * 3, and each later byte adds
            // the next delta from tableA, starting at position 4 - start * 2.
            val bytes = tableA
            var position = 3 - start * 2
            var current = 97 - base * 3
            // With length 1, last is 4, so five bytes are produced and four deltas are read from
            // tableA.
            val last = length * 4
            val decoded = ByteArray(last + 1)
            var index: Int
            // Position and index are advanced before any table read, so the first read happens
            // only after one byte has been stored.
            if (bytes == null) {
                index = 0
                current = position + current
            } else {
                index = 0
            }
            while (true) {
                position++
                decoded[index] = current.toByte()
                if (index == last) {
                    // The two-argument byte constructor with a high byte of 0 maps each byte to
                    // the character with the same low eight bits.
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                val delta = bytes!![position]
                index++
                current += delta
            }
        }

        // Rebuilds a string from the running byte deltas held in tableB.
        private fun decodeStringB(start: Byte, base: Int, length: Byte, out: Array<Any?>) {
            // Produces 55 - length characters: the first is base + 97, and each next one is the
            // previous minus tableB[position] minus 2, with reads starting at start + 5.
            var position = start + 4
            var current = base + 97
            val bytes = tableB
            val decoded = ByteArray(55 - length)
            // The length must stay below 55 or the array size becomes zero or negative and
            // allocation fails.
            val last = 54 - length
            var index = -1
            if (bytes == null) {
                current = last + -current - 2
                index = -1
            }
            while (true) {
                index++
                decoded[index] = current.toByte()
                position++
                if (index == last) {
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                current = current + -bytes!![position] - 2
            }
        }

        // Shifts each character and passes it through the reflected transform, then rotates
        // and optionally reverses the result.
        private fun applyCharTransform(
            reverse: Boolean,
            charOffset: Int,
            rotation: Int,
            length: Int,
            encoded: String?,
            out: Array<Any?>
        ) {
            // encoded may be null only when length is 0, since each iteration asserts source is
            // non-null; length also must not exceed the source length.
            val source = encoded?.toCharArray()
            val cursor = ByteCarrier()
            var decoded = CharArray(length)
            cursor.index = 0
            lateinit var error: Throwable
            // The loop reads cursor.index each pass and relies on the reflected two-argument call
            // to advance it; nothing else in the loop changes the index.
            l1@ while (true) {
                val position = cursor.index
                if (position < length) {
                    branchSeed = (branchCounter + 39) % 128
                    cursor.current = source!![position].code
                    // Each character is first shifted by charOffset, and that shifted value goes
                    // to the reflected transform together with charKey.
                    val shifted = (charOffset + cursor.current).toChar()
                    decoded[position] = shifted
                    val key = charKey
                    val transformed: Char
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = key
                        args[0] = shifted.code
                        var method = ReflectionCache.lookup(-1849096007)
                        if (method == null) {
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val lookupOffset = (if (convertQuartSecToDecDegrees > 0.0) 1
                            else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 171
                            val lookupLength = 18 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val lookupSeed = (1
                                    - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                            val first: Byte = 0
                            val second: Byte = first
                            val name = decodeStringC(first.toInt(), second.toInt(), (second + 5).toByte().toInt())
                            val paramTypes = arrayOfNulls<Class<*>>(2)
                            paramTypes[0] = Int::class.java
                            paramTypes[1] = paramTypes[0]
                            method = ReflectionCache.resolve(lookupOffset, lookupLength, lookupSeed, -1492012699, name, paramTypes)
                        }
                        // The transformed character replaces the shifted one at the same position.
                        transformed = (method as Method).invoke(null, *args) as Char
                    } catch (e1: Throwable) {
                        error = e1
                        break
                    }
                    decoded[position] = transformed
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = ReflectionCache.lookup(-1303977496)
                        if (method == null) {
                            val lookupOffset = 1124 - View.MeasureSpec.getSize(0)
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val lookupLength = (if (packedPositionForGroup < 0L) -1
                            else if (packedPositionForGroup == 0L) 0 else 1) + 20
                            val lookupSeed = (TextUtils.lastIndexOf("", '0', 0, 0) + 61670).toChar()
                            val first: Byte = 0
                            val second: Byte = first
                            method = ReflectionCache.resolve(
                                lookupOffset, lookupLength, lookupSeed, -2069997516,
                                decodeStringC(first.toInt(), second.toInt(), (second.toInt() or 9).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e1: Throwable) {
                        error = e1
                        break
                    }
                    branchSeed = (branchCounter + 107) % 128
                    continue
                }
                // Rotates left by rotation: the first rotation characters move to the end. For
                // example, "abcde" with rotation 2 becomes "cdeab". Values above length make
                // arraycopy throw.
                if (rotation > 0) {
                    branchCounter = (branchSeed + 43) % 128
                    cursor.rotation = rotation
                    val rotated = CharArray(length)
                    System.arraycopy(decoded, 0, rotated, 0, length)
                    val headLength = cursor.rotation
                    System.arraycopy(rotated, 0, decoded, length - headLength, headLength)
                    val tailStart = cursor.rotation
                    System.arraycopy(rotated, tailStart, decoded, 0, length - tailStart)
                }
                // Reverses after rotating, writing from the last character backwards into a new
                // array, and advances the cursor through the same reflected call.
                if (reverse) {
                    val branch = branchSeed + 81
                    branchCounter = branch % 128
                    val reversed: CharArray
                    if (branch % 2 != 0) {
                        reversed = CharArray(length)
                    } else {
                        reversed = CharArray(length)
                    }
                    cursor.index = 0
                    while (true) {
                        val index = cursor.index
                        if (index >= length) {
                            decoded = reversed
                            break
                        }
                        branchCounter = (branchSeed + 33) % 128
                        reversed[index] = decoded[length - index - 1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var method = ReflectionCache.lookup(-1303977496)
                            if (method == null) {
                                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val lookupOffset = (if (convertQuartSecToDecDegrees > 0.0) 1
                                else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 1124
                                val lookupLength = 20 - KeyEvent.keyCodeFromString("")
                                val lookupSeed = (61669 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                                val first: Byte = 0
                                val second: Byte = first
                                method = ReflectionCache.resolve(
                                    lookupOffset, lookupLength, lookupSeed, -2069997516,
                                    decodeStringC(first.toInt(), second.toInt(), (second.toInt() or 9).toByte().toInt()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e1: Throwable) {
                            error = e1
                            // A failure during reversal breaks the outer loop, so it reaches the
                            // shared rethrow below.
                            break@l1
                        }
                    }
                }
                out[0] = String(decoded)
                return
            }
            // As in `copy$default`, the wrapped cause is rethrown in preference to the reflective
            // wrapper.
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        // Decodes characters from encodedChars through the reflected long transforms.
        private fun applyLongTransform(
            length: Int,
            key: Char,
            start: Int,
            out: Array<Any?>
        ) {
            // First pass maps each encoded character to a long through two reflected calls; second
            // pass turns each long into a character and joins them.
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            branchCounter = (branchSeed + 95) % 128
            lateinit var error: Throwable
            while (true) {
                val index = state.index
                if (index >= length) {
                    val chars = CharArray(length)
                    state.index = 0
                    branchCounter = (branchSeed + 77) % 128
                    while (true) {
                        val position = state.index
                        if (position >= length) {
                            val decoded = String(chars)
                            branchSeed = (branchCounter + 123) % 128
                            out[0] = decoded
                            return
                        }
                        // Only the low 16 bits survive the Int then Char conversion; for example,
                        // 0x10041 becomes 0x0041.
                        chars[position] = values[position].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method = ReflectionCache.lookup(-1492614406)
                            if (method == null) {
                                val lookupOffset = 413 - Gravity.getAbsoluteGravity(0, 0)
                                val lookupLength = TextUtils.getTrimmedLength("") + 19
                                val lookupSeed = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 10211).toChar()
                                val first: Byte = 0
                                val second: Byte = first
                                method = ReflectionCache.resolve(
                                    lookupOffset, lookupLength, lookupSeed, -1848624346,
                                    decodeStringC(first.toInt(), second.toInt(), (second + 2).toByte().toInt()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e3: Throwable) {
                            error = e3
                            break
                        }
                    }
                    // Reached only when the second pass broke on an error, which sends control to
                    // the rethrow below.
                    break
                }
                // Reads at start + index, so encodedChars must hold start + length characters.
                val encodedChar = encodedChars!![start + index]
                val boxed: Long
                try {
                    val args = arrayOf<Any?>(encodedChar.code)
                    var method = ReflectionCache.lookup(-1798077343)
                    if (method == null) {
                        val lookupOffset = 960 - TextUtils.lastIndexOf("", '0')
                        val lookupLength = 19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val lookupSeed = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                        val first: Byte = 0
                        val second: Byte = first
                        method = ReflectionCache.resolve(
                            lookupOffset, lookupLength, lookupSeed, -1576321603,
                            decodeStringC(first.toInt(), second.toInt(), second.toInt()),
                            arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    // The single-int call returns a Long that is passed as the first argument of
                    // the four-argument transform.
                    boxed = (method as Method).invoke(null, *args) as Long
                } catch (e2: Throwable) {
                    error = e2
                    break
                }
                val indexValue = index.toLong()
                val seed = longKey
                val longValue: Long
                try {
                    // The four arguments are the mapped value, the character index, longKey and
                    // the key's code, in that order.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = seed
                    args[1] = indexValue
                    args[0] = boxed
                    var method = ReflectionCache.lookup(-1963151086)
                    if (method == null) {
                        val lookupOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 35
                        val lookupLength = 16 - Drawable.resolveOpacity(0, 0)
                        val lookupSeed = ((KeyEvent.getMaxKeyCode() shr 16) + 5250).toChar()
                        val paramTypes = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.java
                        paramTypes[0] = longType
                        paramTypes[1] = longType
                        paramTypes[2] = longType
                        paramTypes[3] = Int::class.java
                        method = ReflectionCache.resolve(lookupOffset, lookupLength, lookupSeed, -1138489138, "", paramTypes)
                    }
                    longValue = (method as Method).invoke(null, *args) as Long
                } catch (e2: Throwable) {
                    error = e2
                    break
                }
                // Each long is stored at the same index as its source character, so the second
                // pass preserves order.
                values[index] = longValue
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = ReflectionCache.lookup(-1492614406)
                    if (method == null) {
                        val lookupOffset = 412 - TextUtils.indexOf("", '0', 0)
                        val lookupLength = ExpandableListView.getPackedPositionGroup(0L) + 19
                        val lookupSeed = ((ViewConfiguration.getScrollBarSize() shr 8) + 10211).toChar()
                        val first: Byte = 0
                        val second: Byte = first
                        method = ReflectionCache.resolve(
                            lookupOffset, lookupLength, lookupSeed, -1848624346,
                            decodeStringC(first.toInt(), second.toInt(), (second + 2).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                    // A successful advance returns to the loop head; a failure records the error
                    // and falls to the break.
                    continue
                } catch (e2: Throwable) {
                    error = e2
                }
                break
            }
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        // Installs tableA and keyA, which decodeStringA reads through tableA.
        @JvmStatic
        fun init0() {
            tableA = byteArrayOf()
            keyA = 67
        }

        // Installs tableB and keyB; this must run before `copy$default` reaches its rebuild path
        // or calls decodeStringB.
        @JvmStatic
        fun init1() {
            tableB = byteArrayOf()
            keyB = 39
        }

        // Installs tableC and keyC, following the same pattern as init0 and init1.
        @JvmStatic
        fun init2() {
            tableC = byteArrayOf()
            keyC = 212
        }
    }
}
