package com.selbevia.origo.ip.internal.tpbeacon

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * [SetMutator] is an implementation of [Function1] used to toggle the reader BLE identifier
 * in the handler's set of found reader identifiers.
 *
 * @property handler an instance of [OrigoReaderAndBeaconLocationHandler].
 * @property key the reader BLE identifier.
 */
internal class SetMutator(
    private val handler: OrigoReaderAndBeaconLocationHandler,
    private val key: String
) : Lambda<Unit>(1), Function1<String, Unit> {

    /**
     * Removes the reader BLE identifier if it is already known, otherwise adds it
     * and lets the handler process the new identifier.
     *
     * @param input the value passed to the function; it is not used.
     */
    override fun invoke(input: String) {
        // The set is fetched again before each use rather than held, so each branch acts on
        // whatever set the handler returns at that moment.
        val readerIds = OrigoReaderAndBeaconLocationHandler.dispatch(
            675397119, -675397118, System.currentTimeMillis().toInt(), arrayOf(handler)
        ) as MutableSet<String>
        // A key already present is removed and a new one is added, so calling twice with the same
        // key undoes the first call.
        if (readerIds.contains(key)) {
            OrigoReaderAndBeaconLocationHandler.foundBleReaderIds(handler).remove(key)
        } else {
            (OrigoReaderAndBeaconLocationHandler.dispatch(
                675397119, -675397118, System.currentTimeMillis().toInt(), arrayOf(handler)
            ) as MutableSet<String>).add(key)
            // This runs only after the add, so the handler sees the new identifier already in the
            // set. It never runs for a removal.
            OrigoReaderAndBeaconLocationHandler.handleNewReaderId(handler, key)
        }
    }
}
