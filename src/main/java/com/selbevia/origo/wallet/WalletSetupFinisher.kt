/*
 * Reports the outcome of wallet setup to the app's callback listener and then closes the activity.
 * runSuspend maps the card status. ACTIVE, PROVISION_INITIATED and SUSPENDED count as success and
 * lead to onProvisioned with the activity's provision response, after the shared timing record is
 * refreshed; PROVISION_NOT_INITIATED, REVOKED and every other value, null included, lead to
 * onProvisionFailed with a cancelled, revoked or failed setup status. Each path resolves the
 * mobile-keys object from the activity and reads its listener, and the activity is finished after
 * the listener call. Two companion counters drive parity checks along the way.
 */
package com.selbevia.origo.wallet

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.core.impl.b_2
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.runtime.guard.reflect.ClockMethods
import com.runtime.guard.reflect.ReflectionCache
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * status is nullable, and a null status falls through to the generic failure branch.
 */
internal class WalletSetupFinisher(private val status: OrigoProvisioning.CardStatus?, private val activity: WalletSetupActivity) {

    suspend fun runSuspend(scope: CoroutineScope) {
        // The modulus keeps both counters within 0..127.
        stateIndex = (stateSeed + 95) % 128
        // For any status other than ACTIVE or PROVISION_INITIATED, an even sum throws
        // NullPointerException before any listener is called; SUSPENDED is subject to this check
        // too.
        if (status != OrigoProvisioning.CardStatus.ACTIVE && status != OrigoProvisioning.CardStatus.PROVISION_INITIATED) {
            val branch = stateIndex + 115
            stateSeed = branch % 128
            if (branch % 2 == 0) {
                throw NullPointerException()
            }
        }
        // The success set is ACTIVE, PROVISION_INITIATED and SUSPENDED; everything else, null
        // included, is handled as a failure.
        if (status != OrigoProvisioning.CardStatus.ACTIVE &&
            status != OrigoProvisioning.CardStatus.PROVISION_INITIATED &&
            status != OrigoProvisioning.CardStatus.SUSPENDED
        ) {
            if (status == OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED) {

                // Provisioning was not initiated; report it as cancelled
                val mobileKeys = WalletSetupActivity.resolveMobileKeys(
                    314219457, -314219455, System.currentTimeMillis().toInt(), arrayOf<Any?>(activity)
                ) ?: throw UninitializedPropertyAccessException("")
                // A missing listener is skipped through ?., and the activity is still finished.
                mobileKeys.origoWalletSetupCallbackListener?.onProvisionFailed(
                    OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.ADD_CARD_TO_WALLET_CANCELLED))
            } else if (status == OrigoProvisioning.CardStatus.REVOKED) {

                // Revoked card cannot be provisioned.
                val branch = stateSeed + 43
                stateIndex = branch % 128
                // An odd sum resolves the mobile keys and then throws NullPointerException, so the
                // revoked report is sent only on an even sum.
                if (branch % 2 != 0) {
                    WalletSetupActivity.resolveMobileKeys(
                        314219457, -314219455, System.currentTimeMillis().toInt(), arrayOf<Any?>(activity)
                    )
                    throw NullPointerException()
                }
                val mobileKeys = WalletSetupActivity.resolveMobileKeys(
                    314219457, -314219455, System.currentTimeMillis().toInt(), arrayOf<Any?>(activity)
                ) ?: throw UninitializedPropertyAccessException("")
                mobileKeys.origoWalletSetupCallbackListener?.onProvisionFailed(
                    OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.ADD_CARD_TO_WALLET_REVOKED))
            } else {

                // Any other status is reported as a failure
                val mobileKeys = WalletSetupActivity.resolveMobileKeys(
                    314219457, -314219455, System.currentTimeMillis().toInt(), arrayOf<Any?>(activity)
                ) ?: throw UninitializedPropertyAccessException("")
                // Covers null and any status not named above.
                mobileKeys.origoWalletSetupCallbackListener?.onProvisionFailed(
                    OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.ADD_CARD_TO_WALLET_FAILED))
            }
        } else {

            // Successful provisioning (card will be provisioned, provisioning is already initiated, or the card is suspended)
            val mobileKeys = WalletSetupActivity.resolveMobileKeys(
                314219457, -314219455, System.currentTimeMillis().toInt(), arrayOf<Any?>(activity)
            ) ?: throw UninitializedPropertyAccessException("")
            // With no listener, the timing refresh and the provision response check are both
            // skipped, and only finish runs.
            val listener = mobileKeys.origoWalletSetupCallbackListener
            if (listener != null) {
                WalletSetupActivity.opaqueMirror = (WalletSetupActivity.opaqueState + 51) % 128

                // Read the stored timing record and refresh it
                var timeField = ReflectionCache.lookup(86474412)
                // This is the same timing-record refresh as in WalletDataLoader, with the field
                // name decoded through WalletSetupActivity.
                if (timeField == null) {
                    val offset = Color.argb(0, 0, 0, 0) + 961
                    val length = 19 - View.MeasureSpec.getMode(0)
                    val tag = TextUtils.indexOf("", "", 0).toChar()
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    WalletSetupActivity.decodeFieldKey(zero, zero, zero, name)
                    timeField = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
                }
                val stored = (timeField as Field).get(null) as Array<Any?>?
                var now = 0L
                var timing: Array<Any?>? = null
                if (stored != null) {
                    WalletSetupActivity.opaqueState = (WalletSetupActivity.opaqueMirror + 99) % 128
                    val storedTime = (stored[0] as LongArray)[0]
                    now = (ClockMethods.methods[0] as Method).invoke(null) as Long
                    // A still-valid stored time is copied into a new record whose slot 1 comes
                    // from the wall-clock time, passed through b_2.B and one xorshift32 step.
                    if (storedTime > now) {
                        val times = LongArray(1)
                        val built = arrayOf<Any?>(times, IntArray(1))
                        times[0] = (stored[0] as LongArray)[0]
                        val seed = System.currentTimeMillis().toInt()
                        val mixed = b_2.B(
                            seed or 0xa73fbdfb.toInt(), 668,
                            (((0xa60ab1fb.toInt() or seed).inv() or 0x53d2c09) * 1336) +
                                ((0xa60ab1fb.toInt() or (seed or 0x53d2c09).inv()) * -668 + 1272780965),
                            1203877632
                        )
                        val shifted = mixed xor (mixed shl 13)
                        val folded = shifted xor (shifted ushr 17)
                        (built[1] as IntArray)[0] = folded xor (folded shl 5)
                        timing = built
                    }
                }
                if (timing == null) {
                    WalletSetupActivity.opaqueMirror = (WalletSetupActivity.opaqueState + 69) % 128
                    val fetched = try {
                        // The fetched record comes from a static method that takes one int. Its
                        // class and method names are decoded through WalletSetupActivity's
                        // decoders and key table.
                        val args = arrayOf<Any?>(1203877632)
                        val nameOffset = View.getDefaultSize(0, 0) + 44
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val nameKey = (1 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)).toChar()
                        val nameLength = 627 - (KeyEvent.getMaxKeyCode() shr 16)
                        val className = arrayOfNulls<Any>(1)
                        WalletSetupActivity.decodeClassName(nameOffset, nameKey, nameLength, className)
                        val timingClass = Class.forName((className[0] as String).intern())
                        val table = WalletSetupActivity.keyTable
                        val first = table[8]
                        val last = table[5]
                        val methodName = arrayOfNulls<Any>(1)
                        WalletSetupActivity.decodeMethodName(first, (first.toInt() or 0x4c).toByte(), last, methodName)
                        timingClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        // Unwraps Method.invoke's InvocationTargetException so the target's own
                        // exception propagates out of runSuspend.
                        throw e.cause ?: e
                    }
                    timing = fetched
                    now = (fetched[0] as LongArray)[0]
                }
                // Adds 4938 to now, so 30000 becomes 34938, before the record is written back.
                val updated = now + 4938L
                (timing[0] as LongArray)[0] = updated
                var storeField = ReflectionCache.lookup(86474412)
                if (storeField == null) {
                    val offset = View.MeasureSpec.getMode(0) + 961
                    val uptime = SystemClock.uptimeMillis()
                    val length = 20 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                    val tag = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    WalletSetupActivity.decodeFieldKey(zero, zero, zero, name)
                    storeField = ReflectionCache.resolve(offset, length, tag, 872400752, name[0] as String, null)
                }
                (storeField as Field).set(null, timing)

                // The activity must hold a provision response. If it is missing, the counter is
                // updated and UninitializedPropertyAccessException ends the run before
                // onProvisioned or finish.
                val response = activity.provisionResponse ?: run {
                    stateIndex = (stateSeed + 51) % 128
                    throw UninitializedPropertyAccessException("")
                }
                listener.onProvisioned(response)
            }
        }

        // Reached on every path that does not throw, whether or not a listener was present.
        activity.finish()
    }

    companion object {
        /**
         * stateIndex and stateSeed are computed from each other, so each parity check depends on
         * the update made before it.
         */
        @JvmField
        var stateIndex = 0
        @JvmField
        var stateSeed = 1
    }
}
