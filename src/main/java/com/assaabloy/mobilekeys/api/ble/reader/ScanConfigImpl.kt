/*
 * Holds a BLE reader scan configuration behind the ScanConfiguration interface: constructor values
 * are checked, then kept in fields that getters return and setters replace. Each lock service code
 * id becomes a pair of UUIDs by ORing the id into the low bits of two base UUIDs, which are parsed
 * from text built by the private decrypt routine. That routine runs each two-char block through 16
 * rounds whose mixing steps are methods found reflectively. Setters that change the Bluetooth
 * mode, scan mode or service codes notify the inherited listener, when one is set, after the new
 * state is stored.
 */
package com.assaabloy.mobilekeys.api.ble.reader

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ble.AttemptBlePredicate
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerMediator
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionParams
import com.assaabloy.mobilekeys.api.ble.ReaderScanningParams
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.ScanMode
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import com.assaabloy.mobilekeys.api.util.InputValidator
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.support.cipher.CharCursor2
import java.lang.reflect.Method
import java.util.UUID

/**
 * triggers must be a non-empty list of ids in 1..0xFFFFFF, or construction throws from
 * buildUuidPairs.
 */
class ScanConfigImpl(
    triggers: List<Int>,
    private var rssiSensitivity: RssiSensitivity,
    private var scanMode: ScanMode,
    openingTriggers: List<OpeningTrigger>,
    private var connectionParams: ReaderConnectionParams?,
    private var scanningParams: ReaderScanningParams?,
    private var bluetoothMode: BluetoothMode,
    private val allowBackground: Boolean,
    private var stopScanOnConnect: Boolean,
    private val attemptPredicate: AttemptBlePredicate?,
    private var vendorAdvertisementData: SparseArray<ByteArray>?
) : ConnectionImpl(), ScanConfiguration {

    /**
     * The init block adds every opening trigger here, and getRootOpeningTrigger returns this same
     * instance rather than a copy.
     */
    private val rootOpeningTrigger = OpeningTriggerMediator()
    /**
     * Replaced as a whole by buildUuidPairs rather than edited in place, and handed out only as a
     * copy.
     */
    private var uuidPairs: MutableMap<Int, UuidPair> = mutableMapOf()

    companion object {
        private val nameTable: ByteArray? = byteArrayOf()

        // These four key chars are used only in decrypt: the mix keys feed the added term of each
        // half's mix value, and the round keys go to the round method.
        private val lowMixKey = '\u51ae'
        private val lowRoundKey = '\u3b06'
        private val highMixKey = '\u6343'
        private val highRoundKey = '\u24e3'

        // 0xd06548e6dc7ddd6f as a signed long
        private const val KEY_MASK = -0x2f9ab71923822291L

        // Parsed once, when the companion object initialises; Color.alpha(0) is 0, so 36 chars are
        // kept, the length of a canonical UUID string.
        private val baseUuid = UUID.fromString(decrypt("", Color.alpha(0) + 36).intern())
        private val alternateUuid =
            UUID.fromString(decrypt("", 36 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern())

        // ORs the id into the least significant 64 bits; buildUuidPairs limits ids to 24 bits, so
        // only the lowest 24 bits can change. Bits already set in the base stay set.
        private fun deriveBaseUuid(id: Int): UUID {
            return UUID(baseUuid.mostSignificantBits, baseUuid.leastSignificantBits or id.toLong())
        }

        private fun deriveAlternateUuid(id: Int): UUID {
            return UUID(
                alternateUuid.mostSignificantBits,
                alternateUuid.leastSignificantBits or id.toLong()
            )
        }

        // Builds a reflective member name from the byte table; each byte is taken as a char with a zero high byte.
        private fun buildName(offset: Short, start: Short, seed: Byte): String {
            // The output has 1 - 2*offset bytes, so offset must be zero or negative; with offset
            // 0, out has one byte and last is 0, so the loop stores seed+74 and returns before
            // reading the table.
            val doubled = offset * 2
            var value = seed + 74
            var position = 3 - start * 2
            val table = nameTable
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = 0
            if (table == null) {
                value = position + last
            }
            // Each later byte is the previous value plus the next table byte; position is advanced
            // before it is read, so the first read is at index 4 - 2*start.
            while (true) {
                position++
                out[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xff keeps each char in 0..255 even when the byte is negative.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                val step = table!![position]
                index++
                value += step
            }
        }

        // Decodes an obfuscated string constant: each pair of chars runs through 16 rounds of
        // reflectively resolved mixing, and the result is cut to the given length.
        private fun decrypt(encoded: String, length: Int): String {
            // Input is read two chars at a time, so its length must be even.
            val input = encoded.toCharArray()
            val cursor = CharCursor2()
            val output = CharArray(input.size)
            cursor.position = 0
            val block = CharArray(2)
            // Only the reflective call at the end of the body receives the cursor, so the loop
            // ends only if that call moves cursor.position forward.
            while (cursor.position < input.size) {
                block[0] = input[cursor.position]
                block[1] = input[cursor.position + 1]
                // The round counter drops by 40503 after each round as an Int: 58224, then 17721,
                // then -22782 before the third round.
                var sum = 58224
                for (round in 0 until 16) {
                    val high = block[1]
                    val low = block[0]
                    // toChar keeps only the low 16 bits of the XOR with KEY_MASK, so only those
                    // bits of the mask affect this term.
                    val highMix = (low.code + sum) xor
                        ((low.code shl 4) + (highMixKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
                    val highShift = low.code ushr 5
                    val highKey = highRoundKey
                    val nextHigh = try {
                        // find is tried first and load runs only on a miss; both halves of a round
                        // ask for the same id, name and parameter types.
                        var method = ReflectionCache.find(-272792009)
                        if (method == null) {
                            method = ReflectionCache.load(
                                View.MeasureSpec.getMode(0) + 2173,
                                TextUtils.indexOf("", "", 0).toChar(),
                                19 - TextUtils.indexOf("", "", 0),
                                353910247,
                                false,
                                buildName(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, high.code, highMix, highShift, highKey.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a thrown exception in its own type; rethrowing the
                        // cause gives callers the underlying failure, and anything without a cause
                        // is rethrown as is.
                        throw e.cause ?: e
                    }
                    // Stored before the low half is worked out, because the low half's mix uses
                    // nextHigh rather than the old high half.
                    block[1] = nextHigh
                    val lowPart = block[0]
                    val lowMix = (nextHigh.code + sum) xor
                        ((nextHigh.code shl 4) + (lowMixKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
                    val lowShift = nextHigh.code ushr 5
                    val lowKey = lowRoundKey
                    val nextLow = try {
                        var method = ReflectionCache.find(-272792009)
                        if (method == null) {
                            method = ReflectionCache.load(
                                2173 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                19 - View.resolveSize(0, 0),
                                353910247,
                                false,
                                buildName(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, lowPart.code, lowMix, lowShift, lowKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = nextLow
                    // Changed only after both halves, so both use the same counter value within a
                    // round.
                    sum -= 40503
                }
                val position = cursor.position
                // The position is read before the cursor call, since that call is what moves the
                // cursor.
                output[position] = block[0]
                output[position + 1] = block[1]
                try {
                    var method = ReflectionCache.find(911182591)
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val uptime = SystemClock.uptimeMillis()
                        method = ReflectionCache.load(
                            packed.compareTo(0L) + 1410,
                            (1 - cpuTime.compareTo(0L)).toChar(),
                            uptime.compareTo(0L) + 18,
                            -857067217,
                            false,
                            buildName(0, 0, 1),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed the input size, or the String constructor throws.
            return String(output, 0, length)
        }
    }

    /**
     * All checks run before any state is built, so a failure leaves no pairs built and no triggers
     * added.
     */
    init {
        InputValidator.validateNotNull(openingTriggers, decrypt("", 24 - View.MeasureSpec.getMode(0)).intern())
        InputValidator.validateNotNull(
            rssiSensitivity,
            decrypt("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 15).intern()
        )
        InputValidator.validateNotNull(
            scanMode,
            decrypt("", (ViewConfiguration.getFadingEdgeLength() shr 16) + 8).intern()
        )
        // Pairs are built before triggers are added, so an invalid id list throws before the
        // mediator is filled.
        buildUuidPairs(triggers)
        rootOpeningTrigger.addAll(openingTriggers)
    }

    /**
     * All checks, including the range check, finish before uuidPairs is replaced, so a rejected
     * list leaves the previous pairs in place.
     */
    private fun buildUuidPairs(types: List<Int>) {
        InputValidator.validateNotNull(
            types,
            decrypt("", (ViewConfiguration.getWindowTouchSlop() shr 8) + 16).intern()
        )
        InputValidator.validateNotEmpty(
            types,
            decrypt("", 16 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern()
        )
        for (id in types) {
            // Ids must be positive and fit in 24 bits: 0 and 0x1000000 are rejected, 1 and
            // 0xFFFFFF pass. The offending id is appended to the exception text.
            if (id <= 0 || id > 0xFFFFFF) {
                throw IllegalArgumentException(decrypt("", Color.green(0) + 27).intern() + id)
            }
        }

        // A new map, so copies already returned by lockServiceCodeUuids never see later changes; a
        // duplicate id overwrites its own entry.
        uuidPairs = HashMap()
        for (id in types) {
            val baseUuid = deriveBaseUuid(id)
            val alternateUuid = deriveAlternateUuid(id)
            uuidPairs[id] = UuidPair(baseUuid, alternateUuid)
        }
    }

    override fun allowBackgroundScanning(): Boolean {
        return allowBackground
    }

    override fun attemptBlePredicate(): AttemptBlePredicate? {
        return attemptPredicate
    }

    override fun bluetoothMode(): BluetoothMode {
        return bluetoothMode
    }

    override fun connectingToReaderStopsScanning(): Boolean {
        return stopScanOnConnect
    }

    override fun defaultAdvertisementVendorData(): SparseArray<ByteArray>? {
        return vendorAdvertisementData
    }

    override fun getReaderConnectionParams(): ReaderConnectionParams? {
        return connectionParams
    }

    override fun getReaderScanningParams(): ReaderScanningParams? {
        return scanningParams
    }

    override fun getRootOpeningTrigger(): OpeningTriggerMediator {
        return rootOpeningTrigger
    }

    /**
     * A shallow copy: callers can change the returned map without touching uuidPairs, but the
     * UuidPair objects are shared.
     */
    override fun lockServiceCodeUuids(): MutableMap<Int, UuidPair> {
        return HashMap(uuidPairs)
    }

    override fun rssiSensitivity(): RssiSensitivity {
        return rssiSensitivity
    }

    /**
     * The scan accessors use !!, so they throw NullPointerException when scanningParams is null;
     * getReaderScanningParams allows checking first.
     */
    override fun scanCleanupInterval(): Long {
        return scanningParams!!.getScanCleanupInterval()
    }

    override fun scanFilterBuilder(): ScanFilter.Builder {
        return scanningParams!!.getScanFilterBuilder()
    }

    override fun scanMode(): ScanMode {
        return scanMode
    }

    override fun scanSettings(): ScanSettings {
        return scanningParams!!.getScanSettings()
    }

    override fun scanTimeout(): Long {
        return scanningParams!!.getScanTimeout()
    }

    override fun setBluetoothModeIfSupported(mode: BluetoothMode) {
        val maxVolume = AudioTrack.getMaxVolume()
        // The sign of the maximum volume, -1, 0 or 1, is added to 12 to give the length passed to
        // decrypt.
        val messageLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 12
        InputValidator.validateNotNull(mode, decrypt("", messageLength).intern())
        val oldMode = this.bluetoothMode
        // Setting the current mode again returns early, so the listener hears only of real
        // changes.
        if (oldMode == mode) {
            return
        }
        // Stored before onModeChanged, so a listener calling bluetoothMode() sees the new mode; it
        // also receives the old one.
        this.bluetoothMode = mode
        listener?.onModeChanged(oldMode, mode)
    }

    override fun setLockServiceCodes(vararg types: Int) {
        val ids = ArrayList<Int>()
        for (type in types) {
            ids.add(type)
        }
        // An empty or out-of-range list throws here, so onReset is skipped and the old pairs
        // remain.
        buildUuidPairs(ids)
        listener?.onReset()
    }

    /**
     * Unlike setScanMode, this stores the value without notifying the listener.
     */
    override fun setRssiSensitivity(rssiSensitivity: RssiSensitivity) {
        InputValidator.validateNotNull(
            rssiSensitivity,
            decrypt("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 15).intern()
        )
        this.rssiSensitivity = rssiSensitivity
    }

    override fun setScanMode(mode: ScanMode) {
        InputValidator.validateNotNull(mode, decrypt("", 8 - KeyEvent.normalizeMetaState(0)).intern())
        // onReset runs even when the new mode equals the current one.
        this.scanMode = mode
        listener?.onReset()
    }
}
