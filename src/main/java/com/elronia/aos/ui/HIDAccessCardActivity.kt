/*
 * Shows a keys fragment and registers the activity for reader connection events once a shared
 * state array is refreshed. onCreate does all of the work in a fixed order. It inflates the
 * layout, then reads a static state entry by reflection and reuses it while its stored time is
 * later than the current one. Otherwise it fetches a fresh entry from a reflectively loaded
 * factory. It then writes the entry back with a new time, derives an int key from its seed to
 * build a debug message, registers the callback and finally swaps in the fragment.
 */
package com.elronia.aos.ui

import android.graphics.Color
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener
import com.elronia.aos.R
import com.elronia.aos.databinding.ActivityHidAccessCardBinding
import com.elronia.aos.ui.base.BaseFragmentActivity
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlinx.coroutines.launch

/**
 * Hosts the HID mobile keys fragment and registers for reader connection events.
 */
class HIDAccessCardActivity : BaseFragmentActivity(), OrigoReaderConnectionListener {

    /**
     * One-shot effect of 500 ms at the device's default amplitude, built when the activity
     * instance is constructed rather than in onCreate.
     */
    val vibrationEffect =
        VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE)
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vibrator: Vibrator
    /**
     * Set by the inflate in onCreate, so getView must not be called before onCreate has run.
     */
    lateinit var _binding: ActivityHidAccessCardBinding

    /**
     * Supplies the base class with the root of the inflated binding.
     */
    override fun getView(): View {
        return _binding.root
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        ActivityHidAccessCardBinding.inflate(layoutInflater).also {
            _binding = it
            setContentView(it.root)
        }

        // Null when the launching intent lacks this extra; the value goes to the fragment
        // unchanged.
        val snackBarContent = intent.getStringExtra("SHOW_SNACK_BAR_CONTENT")

        // The callback receives this activity as its listener and is registered near the end of
        // onCreate.
        val connectionCallback = OrigoReaderConnectionCallback(this@HIDAccessCardActivity)

        // Reuses the stored state entry while it is still valid, otherwise requests a new one
        val counter = OrigoReaderConnectionCallback.l + 11
        // m_3 keeps the counter in 0..127 and parity picks the branch, e.g. l = 5 gives counter
        // 16, m_3 = 16 and parity 0.
        OrigoReaderConnectionCallback.m_3 = counter % 128
        val parity = counter % 2
        var keyBase = OrigoReaderConnectionCallback.o
        val storedEntry: Array<Any?>?
        if (parity == 0) {
            // Both branches ask d_2.c for the same key; on null they obtain a name from l into
            // fieldName and resolve it with d_2.e.
            var entryField = com.d.a.c.d_2.c(86474412)
            if (entryField == null) {
                val lookupOffset = View.resolveSizeAndState(0, 0, 0) + 961
                val lookupLength = 19 - ExpandableListView.getPackedPositionType(0L)
                val lookupChar = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                val nameKey = (keyBase - 3).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                OrigoReaderConnectionCallback.l(nameKey, nameKey, nameKey, fieldName)
                entryField = com.d.a.c.d_2.e(lookupOffset, lookupLength, lookupChar, 872400752, fieldName[0] as String, null)
            }
            // A null receiver means the field is read as a static; the entry itself may be null.
            storedEntry = (entryField as Field).get(null) as Array<Any?>?
            val trap = 64 / 0
        } else {
            var entryField = com.d.a.c.d_2.c(86474412)
            if (entryField == null) {
                val lookupOffset = TextUtils.indexOf("", "", 0, 0) + 961
                val lookupLength = 19 - TextUtils.indexOf("", "")
                val lookupChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val nameKey = (keyBase - 3).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                OrigoReaderConnectionCallback.l(nameKey, nameKey, nameKey, fieldName)
                entryField = com.d.a.c.d_2.e(lookupOffset, lookupLength, lookupChar, 872400752, fieldName[0] as String, null)
            }
            storedEntry = (entryField as Field).get(null) as Array<Any?>?
        }

        // Stays 0 when no entry is stored, in which case the fresh state supplies the time.
        var currentTime = 0L
        var state: Array<Any?>? = null
        if (storedEntry != null) {
            // Slot 0 of an entry is a one-element LongArray holding the time until which it stays
            // usable.
            val storedTime = (storedEntry[0] as LongArray)[0]
            currentTime = (com.d.a.c.b_2.a[0] as Method).invoke(null) as Long
            // The entry is reused only while it is still ahead, e.g. stored 10000 against current
            // 8000; an equal or earlier value falls through to a fresh state.
            if (storedTime > currentTime) {
                val timeSlot = LongArray(1)
                state = arrayOf<Any?>(timeSlot, IntArray(1))
                timeSlot[0] = (storedEntry[0] as LongArray)[0]
                // The new seed mixes this callback's identity hash through B, then applies
                // xorshift steps of 13, 17 and 5 bits.
                val hashMask = System.identityHashCode(connectionCallback).inv()
                val maskedHash = (0x3924a2a9 or hashMask).inv()
                val mixed = androidx.camera.core.impl.b_2.B(
                    maskedHash or 0x1f2975cd, 764,
                    ((hashMask or 0x260dd764).inv() or 0x19202089) * -1528
                        + ((maskedHash or 0x260dd764) * 764 - 974500471), -1651008492
                )
                val shiftedLeft = mixed xor (mixed shl 13)
                val shiftedRight = shiftedLeft xor (shiftedLeft ushr 17)
                (state[1] as IntArray)[0] = shiftedRight xor (shiftedRight shl 5)
                // The same update runs in the fresh-state path, so l changes on either path.
                OrigoReaderConnectionCallback.l = (OrigoReaderConnectionCallback.m_3 + 79) % 128
            }
        }
        if (state == null) {
            OrigoReaderConnectionCallback.l = (OrigoReaderConnectionCallback.m_3 + 79) % 128
            // The class and method names are produced through m from keyTable entries, and the
            // method is invoked statically with one int argument.
            state = try {
                val factoryArgs = arrayOf<Any?>(-1651008492)
                val keyTable = OrigoReaderConnectionCallback.p
                val firstKey = (-keyTable[95]).toByte()
                val secondKey = keyTable[21]
                val thirdKey = keyTable[49]
                val className = arrayOfNulls<Any>(1)
                OrigoReaderConnectionCallback.m(secondKey, firstKey, thirdKey, className)
                val factoryClass = Class.forName(className[0] as String)
                val methodKey = keyTable[9]
                val methodName = arrayOfNulls<Any>(1)
                OrigoReaderConnectionCallback.m(methodKey, 27.toByte(), 28.toByte(), methodName)
                factoryClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, *factoryArgs) as Array<Any?>
            } catch (e: Throwable) {
                // Rethrows the cause of a reflective failure so that the underlying exception
                // surfaces, or the original exception when there is no cause.
                throw e.cause ?: e
            }
            // For a fresh state, the time comes from the state itself instead of the value read
            // above.
            currentTime = (state[0] as LongArray)[0]
        }
        (state[0] as LongArray)[0] = currentTime + 4988L

        // After the time was set to currentTime + 4988 (e.g. 1000 becomes 5988), the state is
        // written back to the same static field so the next read sees it.
        var entryField = com.d.a.c.d_2.c(86474412)
        if (entryField == null) {
            val lookupOffset = 960 - ExpandableListView.getPackedPositionChild(0L)
            val lookupLength = TextUtils.indexOf("", '0', 0) + 20
            val lookupChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            keyBase -= 3
            val nameKey = keyBase.toByte()
            val fieldName = arrayOfNulls<Any>(1)
            OrigoReaderConnectionCallback.l(nameKey, nameKey, nameKey, fieldName)
            entryField = com.d.a.c.d_2.e(lookupOffset, lookupLength, lookupChar, 872400752, fieldName[0] as String, null)
        }
        (entryField as Field).set(null, state)

        // Builds the encoded log message for the registration
        val prefixOffset = Color.blue(0) + 380080171
        // These values, passed to o, produce the prefix text; n then supplies a suffix of length 1
        // from an empty input.
        val prefixShift = -59 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val prefixKey = ((ViewConfiguration.getPressedStateDuration() shr 16) - 20).toByte()
        val prefixSalt = Color.green(0).toShort()
        val prefixMask = -1244934760 - KeyEvent.getDeadChar(0, 0)
        val prefix = arrayOfNulls<Any>(1)
        OrigoReaderConnectionCallback.o(prefixKey, prefixOffset, prefixSalt, prefixShift, prefixMask, prefix)
        val prefixText = (prefix[0] as String).intern()
        val suffixLength = View.MeasureSpec.getSize(0) + 1
        val suffix = arrayOfNulls<Any>(1)
        OrigoReaderConnectionCallback.n("", suffixLength, suffix)
        val encodedMessage = prefixText + (suffix[0] as String).intern()

        // The sums use (a and b) + (a or b) = a + b and (a or b) * 2 - (a xor b) = a + b, so
        // polynomial equals seed * seed + 7955508 * seed in 32-bit wraparound, e.g. seed 1 gives
        // 7955509.
        val seed = (state[1] as IntArray)[0]
        val seedSquare = seed * seed
        val linearTerm = -(749850728 * seed)
        val quadraticSum = (seedSquare and linearTerm) + (seedSquare or linearTerm)
        val secondTerm = -(seed * -757806236)
        val polynomial = ((quadraticSum or secondTerm) shl 1) - (secondTerm xor quadraticSum)
        val offsetPolynomial = ((polynomial or 0xf8182aa4.toInt()) shl 1) - (0xf8182aa4.toInt() xor polynomial)
        val highBits = offsetPolynomial shr 15
        val highBitsMasked = highBits or 0xfffc0001.toInt()
        // Both quotients divide the same sum of highBits and the constant by 131072.
        val upperQuotient = ((highBitsMasked shl 1) - (highBits xor 0xfffc0001.toInt())) / 131072
        val lowerQuotient = ((highBits and 0x3fffe.inv()) + highBitsMasked) / 131072
        val remainder = -((offsetPolynomial - (((upperQuotient or 1) shl 1) - (upperQuotient xor 1)).inv() - 1) xor
            ((lowerQuotient and 1) + (lowerQuotient or 1)))
        // By the same identity this is remainder + 3.
        val messageKey = (remainder and 3) + (remainder or 3)
        val keyHigh = messageKey shr 16
        val keyQuotient = ((keyHigh and 0x1fffe.inv()) + (keyHigh or 0xfffe0001.toInt())) / 65536
        val keyStep = ((keyQuotient or 1) shl 1) - (keyQuotient xor 1)
        // The masked key, together with 260, 3900 and the concatenated text, produces the message
        // that is logged below.
        val message = com.assaabloy.mobilekeys.api.a_2.j(
            (-((keyStep and 1) + (keyStep or 1))) and messageKey, 260, 3900, encodedMessage
        )

        // The activity is stored on the callback before registerReceiver runs, so it is already in
        // place when registration happens.
        connectionCallback.a.debug(message)
        connectionCallback.b = this@HIDAccessCardActivity
        connectionCallback.c.registerReceiver(connectionCallback)

        // The coroutine is tied to the activity lifecycle and is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            val fragment: Fragment = HIDKeysFragment().apply {
                arguments = Bundle().apply {
                    putString("snackbarContent", snackBarContent)
                }
            }
            // Replace swaps out any fragment already in hidContainer; the "mobileKeys" tag lets it
            // be found later by tag.
            supportFragmentManager.beginTransaction().replace(R.id.hidContainer, fragment, "mobileKeys").commit()
        }
    }
}
