/*
 * Runs one step of reader work for its owner, chosen by type. Type 0 runs a scan cycle: it checks
 * the reader and a gate, turns the owner's keys into zone ids, submits them as a KeyUpdateRecord
 * and logs. It then checks the Bluetooth adapter, stopping the scan if it is missing or off, and
 * posts the owner's scanTask again. Every other type hands the owner to a single dispatch call.
 * Both paths update the shared static counters phaseA and phaseB, which are always reduced modulo
 * 128.
 */
package com.selbevia.origo.ip.internal.reader

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.selbevia.origo.ip.timing.TimeHelper
import com.selbevia.origo.network.keystore.KeyUpdateRecord

class ReaderScanTask(
    @JvmField val owner: OrigoReaderLocationHandler,
    @JvmField val type: Int
) : Runnable {
    /**
     * Any type other than 0 falls through to the else branch, so only 0 selects the scan cycle.
     */
    override fun run() {
        when (type) {
            0 -> {
                // The modulo keeps both counters in 0..127 for non-negative inputs. For example,
                // phaseB 3 gives phaseA (3+119)%128 = 122, then step 247 and phaseB 119.
                OrigoReaderLocationHandler.phaseA = (OrigoReaderLocationHandler.phaseB + 119) % 128
                val step = OrigoReaderLocationHandler.phaseA + 125
                OrigoReaderLocationHandler.phaseB = step % 128
                val readerHandle = owner.readerHandle
                if (step % 2 == 0) {
                    readerHandle.isReady
                    throw NullPointerException()
                }
                // If the reader is not ready, nothing is submitted and the scan is stopped.
                if (readerHandle.isReady) {
                    val scanStep = OrigoReaderLocationHandler.phaseA + 97
                    OrigoReaderLocationHandler.phaseB = scanStep % 128
                    if (scanStep % 2 == 0) {
                        OrigoReaderLocationHandler.dispatch(913081037, -913081032, System.currentTimeMillis().toInt(), arrayOf<Any?>()) as Boolean
                        throw NullPointerException()
                    }
                    // The Boolean result gates the whole cycle. A false result stops the scan, as
                    // in the not-ready case.
                    if (OrigoReaderLocationHandler.dispatch(913081037, -913081032, System.currentTimeMillis().toInt(), arrayOf<Any?>()) as Boolean) {
                        // The result is only read as a Collection. Each element must be a String,
                        // or the cast in the mapping throws ClassCastException.
                        val keys = OrigoReaderLocationHandler.dispatch(
                            778760958, -778760951, System.identityHashCode(owner), arrayOf<Any?>(owner)
                        ) as Collection<*>
                        // map keeps the collection's iteration order, so zone ids come out in the
                        // same order as their keys. An empty collection gives an empty list.
                        val zoneIds = keys.map { key ->
                            val loopStep = OrigoReaderLocationHandler.phaseB + 5
                            OrigoReaderLocationHandler.phaseA = loopStep % 128
                            if (loopStep % 2 != 0) {
                                owner.toZoneId(key as String)
                                throw NullPointerException()
                            }
                            owner.toZoneId(key as String)
                        }
                        val ts = TimeHelper.touchAndGetTime()
                        // The zone ids are copied into a fresh ArrayList for the record. The time
                        // is read just before the record is built.
                        val record = KeyUpdateRecord(1, ArrayList(zoneIds), null, ts, 4)
                        val submitStep = OrigoReaderLocationHandler.phaseA + 99
                        OrigoReaderLocationHandler.phaseB = submitStep % 128
                        if (submitStep % 2 == 0) {
                            throw NullPointerException()
                        }
                        // The record is submitted before the adapter is checked, so it goes out
                        // even if the scan is stopped below.
                        owner.eventSink.submit(record)

                        // decode() writes the decoded log message into the single-element array
                        val infoLength = View.resolveSize(0, 0) + 32
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val infoKey = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
                        val infoOffset = 531 - View.combineMeasuredStates(0, 0)
                        val infoMessage = arrayOfNulls<Any>(1)
                        OrigoReaderLocationHandler.decode(infoKey, infoLength, infoOffset, infoMessage)
                        val logger = owner.logger
                        // A null left in index 0 would make the String cast throw before anything
                        // is logged.
                        logger.info((infoMessage[0] as String).intern())

                        val adapterStep = OrigoReaderLocationHandler.phaseA + 73
                        OrigoReaderLocationHandler.phaseB = adapterStep % 128
                        val bluetoothManager = owner.bluetoothManager
                        if (adapterStep % 2 == 0) {
                            bluetoothManager.adapter
                            throw NullPointerException()
                        }
                        val btAdapter = bluetoothManager.adapter
                        // A device with no Bluetooth adapter logs at error level. An adapter that
                        // exists but is switched off logs at warn level. Both stop the scan.
                        if (btAdapter == null) {
                            val errorMessage = arrayOfNulls<Any>(1)
                            OrigoReaderLocationHandler.decode(
                                (7409 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                                42 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                562 - TextUtils.lastIndexOf("", '0'),
                                errorMessage
                            )
                            // The same message array pattern as the info log applies: decode fills
                            // index 0 before the cast.
                            logger.error((errorMessage[0] as String).intern())
                            owner.stopScan()
                        } else if (!btAdapter.isEnabled) {
                            OrigoReaderLocationHandler.phaseB = (OrigoReaderLocationHandler.phaseA + 39) % 128
                            val warnMessage = arrayOfNulls<Any>(1)
                            OrigoReaderLocationHandler.decode(
                                (KeyEvent.getModifierMetaStateMask().toByte() + 16123).toChar(),
                                26 - SystemClock.elapsedRealtime().compareTo(0L),
                                605 - TextUtils.indexOf("", "", 0, 0),
                                warnMessage
                            )
                            logger.warn((warnMessage[0] as String).intern())
                            owner.stopScan()
                        }
                        // This runs after either adapter branch as well, so the owner's scanTask
                        // is posted again even after stopScan has been called.
                        val handler = owner.handler
                        val scanTaskReal = owner.scanTask
                        // The delay is worked out by the owner from the task it is given, and that
                        // task is owner.scanTask rather than this instance.
                        val delay = owner.computeDelay(scanTaskReal)
                        handler.postDelayed(scanTaskReal, delay)
                    } else {
                        // The counter is advanced here too, so phaseA changes on the stop path as
                        // well as on the scan path.
                        OrigoReaderLocationHandler.phaseA = (OrigoReaderLocationHandler.phaseB + 93) % 128
                        owner.stopScan()
                    }
                } else {
                    OrigoReaderLocationHandler.phaseA = (OrigoReaderLocationHandler.phaseB + 93) % 128
                    owner.stopScan()
                }
                // This final counter step runs after every outcome of the type 0 branch.
                val endStep = OrigoReaderLocationHandler.phaseB + 11
                OrigoReaderLocationHandler.phaseA = endStep % 128
                if (endStep % 2 != 0) {
                    throw NullPointerException()
                }
            }
            else -> {
                val step = OrigoReaderLocationHandler.phaseB + 35
                OrigoReaderLocationHandler.phaseA = step % 128
                if (step % 2 != 0) {
                    OrigoReaderLocationHandler.dispatch(-1115617968, 1115617974, System.identityHashCode(owner), arrayOf<Any?>(owner))
                    throw NullPointerException()
                }
                // Passes the owner with its identity hash, the same argument shape used to fetch
                // the keys in the scan branch.
                OrigoReaderLocationHandler.dispatch(-1115617968, 1115617974, System.identityHashCode(owner), arrayOf<Any?>(owner))
            }
        }
    }
}
