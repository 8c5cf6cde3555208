/*
 * Loads the card status for the wallet setup screen and hands it on. runSuspend resolves the
 * mobile-keys object from the activity and refreshes a shared timing record held in a static field
 * that ReflectionCache locates. It then reads the provider's pending provision. If one exists, its
 * card status is queried by card instance id, written onto the response and stored back through
 * the provider; otherwise PROVISION_NOT_INITIATED is used. Finally it switches to the activity's
 * dispatcher and runs WalletSetupFinisher with that status, while the companion keeps a byte table
 * and a running-sum string decoder that reads it.
 */
package com.selbevia.origo.wallet

import android.media.AudioTrack
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.wallet.provider.OrigoWalletDataProvider
import com.runtime.guard.reflect.ClockMethods
import com.runtime.guard.reflect.ReflectionCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Holds only the activity; each runSuspend call resolves everything else from it again.
 */
internal class WalletDataLoader(private val activity: WalletSetupActivity) {

    suspend fun runSuspend(scope: CoroutineScope) {
        // A null result ends the load with UninitializedPropertyAccessException before any timing
        // or provisioning work happens.
        val mobileKeys = WalletSetupActivity.resolveMobileKeys(
            314219457, -314219455, System.currentTimeMillis().toInt(), arrayOf<Any?>(activity)
        ) ?: throw UninitializedPropertyAccessException("")
        val dataProvider = mobileKeys.origoWalletDataProvider

        // Read the stored timing record and refresh it
        var timeField = ReflectionCache.lookup(86474412)
        // The timing record is an array whose slot 0 is a one-element LongArray holding a time and
        // whose slot 1 is a one-element IntArray. lookup returns null until the field has been
        // resolved, and only then are the offset, length, tag and decoded name computed and passed
        // to resolve.
        if (timeField == null) {
            val maxVolume = AudioTrack.getMaxVolume()
            val offset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 960
            val length = 19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val group = ExpandableListView.getPackedPositionForGroup(0)
            val tag = (if (group < 0L) -1 else if (group == 0L) 0 else 1).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            OrigoWalletDataProvider.decodeFieldKey(zero, zero, zero, name)
            timeField = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
        }
        // A null field value means no record exists yet, which leads straight to the reflective
        // fetch below.
        val stored = (timeField as Field).get(null) as Array<Any?>?
        var now = 0L
        var timing: Array<Any?>? = null
        if (stored != null) {
            val branch = OrigoWalletDataProvider.opaqueState + 43
            OrigoWalletDataProvider.opaqueMirror = branch % 128
            val storedTime: Long
            // Both branches read the same stored time. They differ only in which ClockMethods
            // entry supplies the current time, picked by the parity of the provider's shared
            // counter.
            if (branch % 2 != 0) {
                storedTime = (stored[0] as LongArray)[0]
                now = (ClockMethods.methods[1] as Method).invoke(null) as Long
            } else {
                storedTime = (stored[0] as LongArray)[0]
                now = (ClockMethods.methods[0] as Method).invoke(null) as Long
            }
            // A stored time still in the future is kept: a fresh record copies it and fills slot 1
            // with a value derived from the provider's identity hash. An expired or equal time
            // leaves timing null, so a new record is fetched.
            if (storedTime > now) {
                val times = LongArray(1)
                val built = arrayOf<Any?>(times, IntArray(1))
                times[0] = (stored[0] as LongArray)[0]
                val identity = System.identityHashCode(dataProvider)
                val masked = (0xc61c17cb.toInt() or identity.inv()).inv()
                val mixed = b_2.B(
                    (identity or 0x3deff9fd).inv() or masked, 338,
                    ((0x40c11c9 or masked or (0x39e3e834 or identity).inv()) * -338) - 1222511249,
                    -1023214829
                )
                // One xorshift32 step (shifts 13, 17 and 5) scrambles the mixed value before it is
                // stored in slot 1.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (built[1] as IntArray)[0] = folded xor (folded shl 5)
                timing = built
            }
        }
        // Reached when no record was stored or the stored time had passed; the fetched record
        // supplies both the new array and the time used as now.
        if (timing == null) {
            OrigoWalletDataProvider.opaqueState = (OrigoWalletDataProvider.opaqueMirror + 123) % 128
            val fetched = try {
                val args = arrayOf<Any?>(-1023214829)
                val table = OrigoWalletDataProvider.keyTable
                val nameLength = (table[62] - 1).toShort()
                val nameFirst = table[5]
                val nameSeed = table[109]
                val className = arrayOfNulls<Any>(1)
                OrigoWalletDataProvider.decodeName(nameSeed, nameLength, nameFirst, className)
                val timingClass = Class.forName(className[0] as String)
                val methodFirst = (table[62] - 1).toByte()
                val methodSeed = table[8]
                val methodName = arrayOfNulls<Any>(1)
                OrigoWalletDataProvider.decodeName(methodSeed, 84.toShort(), methodFirst, methodName)
                // The class and method names are decoded from the provider's key table. The method
                // is static, takes one int and must return the record array.
                timingClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException, so the cause is
                // rethrown to surface the target's own exception; a throwable with no cause is
                // rethrown unchanged.
                throw e.cause ?: e
            }
            timing = fetched
            now = (fetched[0] as LongArray)[0]
        }
        // The record's time becomes now plus 4984, so a now of 10000 stores 14984. The array is
        // then written back to the same static field, so later readers treat it as valid until
        // that time.
        val updated = now + 4984L
        (timing[0] as LongArray)[0] = updated
        var storeField = ReflectionCache.lookup(86474412)
        if (storeField == null) {
            val threadTime = SystemClock.currentThreadTimeMillis()
            val offset = 962 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val length = View.resolveSize(0, 0) + 19
            val tag = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val zero: Byte = 0
            val name = arrayOfNulls<Any>(1)
            OrigoWalletDataProvider.decodeFieldKey(zero, zero, zero, name)
            storeField = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
        }
        (storeField as Field).set(null, timing)

        // Determine the card status from the pending provisioning data
        val pending = dataProvider.pendingProvision
        val cardStatus: OrigoProvisioning.CardStatus
        // pendingProvision is a pair: first is the key the response is stored under and second is
        // the provisioning response.
        if (pending != null) {
            OrigoWalletDataProvider.opaqueMirror = (OrigoWalletDataProvider.opaqueState + 125) % 128
            // Obfuscated arithmetic on the timing value; the final division throws when its divisor is zero
            val seed = (timing[1] as IntArray)[0]
            val square = seed * seed
            val scaled = -(1107341602 * seed)
            val combined = (square and scaled) + (square or scaled) - (-(seed * -76674130)).inv() - 1
            val biased = (combined xor 0x7b808a40) + ((0x7b808a40 and combined) shl 1)
            val high18 = biased shr 18
            val quotient18 = ((high18 xor 0xffff8001.toInt()) + ((high18 and 0x7ffe.inv()) shl 1)) / 16384
            val carry18 = (quotient18 and 1) + (quotient18 or 1)
            val high16 = biased shr 16
            val quotient16 = (((high16 or 0xfffe0001.toInt()) shl 1) - (high16 xor 0xfffe0001.toInt())) / 65536
            val folded = -(((quotient16 and 1) + (quotient16 or 1)) xor (((biased or carry18) shl 1) - (carry18 xor biased)))
            val adjusted = (folded xor 9) + ((folded and 9) shl 1)
            val high24 = adjusted shr 24
            val quotient24 = ((high24 and 0x1fe.inv()) + (high24 or 0xfffffe01.toInt())) / 256
            val check = 0 / (((-((((quotient24 or 1) shl 1) - (quotient24 xor 1)) + 1)) and adjusted) * 1101)
            val response = pending.second
            // The status is fetched for the Google Wallet card instance id and set on the
            // response, and the response is then stored under the pair's key, so the persisted
            // copy carries the new status.
            cardStatus = OrigoWalletDataProvider.getCardStatus(
                response.provisioningData.googleWallet.cardInstanceId
            )
            response.cardStatus = cardStatus
            val key = pending.first
            OrigoWalletDataProvider.opaqueState = (OrigoWalletDataProvider.opaqueMirror + 85) % 128
            OrigoWalletDataProvider.storeProvisionResponse(key, response)
            OrigoWalletDataProvider.opaqueState = (OrigoWalletDataProvider.opaqueMirror + 117) % 128
        } else {
            cardStatus = OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED
        }

        // Report the card status on the activity's dispatcher
        val setupActivity = activity
        val currentCardStatus = cardStatus
        // withContext suspends until WalletSetupFinisher.runSuspend returns, so any exception it
        // throws propagates out of this load.
        val dispatcher = WalletSetupActivity.dispatcherFor(setupActivity)
        withContext(dispatcher) {
            WalletSetupFinisher(currentCardStatus, setupActivity).runSuspend(this)
        }
    }

    companion object {
        @JvmField
        var keyTable: ByteArray? = null
        @JvmField
        var stateA = 0
        @JvmField
        var stateB = 1
        @JvmField
        var stateC = 0
        @JvmField
        var stateD = 1

        const val xorKey = 3710925201761788912L

        @JvmStatic
        fun initKeyTable() { keyTable = ByteArray(0) }

        /**
         * Builds a string of len * 3 + 1 bytes. The first byte is 117 - offsetBias * 51, and each
         * later byte adds the next keyTable byte, starting at index 4 - startPos * 2, to the
         * running sum, keeping the low 8 bits. With len 0, only the starting byte is written and
         * the table is never read. ISO_8859_1 maps each byte to exactly one char.
         */
        @JvmStatic
        fun decodeString(len: Byte, offsetBias: Short, startPos: Byte): String {
            var algoSeed = 117 - offsetBias * 51
            var keyIdx = 4 - startPos * 2
            val last = len * 3
            val result = ByteArray(last + 1)
            val algoKey = keyTable
            var resultIdx = 0
            if (algoKey == null) {
                keyIdx++
                algoSeed += last
            }
            while (true) {
                result[resultIdx] = algoSeed.toByte()
                if (resultIdx == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                resultIdx++
                val step = algoKey!![keyIdx]
                keyIdx++
                algoSeed += step
            }
        }

        /**
         * Runs once when the companion is initialized, so keyTable is an empty array rather than
         * null before any decodeString call.
         */
        init {
            initKeyTable()
        }
    }
}
