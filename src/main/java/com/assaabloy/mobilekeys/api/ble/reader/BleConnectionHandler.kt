/*
 * Coordinates BLE scanning for readers and the connection sessions that open them, with most work
 * posted to one SerialExecutor. initialize posts setUp, which builds a BleSessionState holding the
 * scan engine, device connector, reader tracker, opening trigger and statistics; nearly every
 * later method reads that state, so setUp has to have run first. Advertisements come in through
 * onAdvertisement, which asks the opening trigger for a decision and then either opens the reader
 * over the network or starts a BLE connection through connect. connect holds a SessionGate taken
 * from MobileKeys, the session callbacks turn results into ReaderConnectionEvents, and
 * finishSession releases the gate before it either resumes scanning or completes a deferred
 * destroy.
 */
package com.assaabloy.mobilekeys.api.ble.reader

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.assaabloy.mobilekeys.api.ble.BleScanner
import com.assaabloy.mobilekeys.api.ble.BleSessionReport
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.NetworkTriggerHelper
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerMediator
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionParams
import com.assaabloy.mobilekeys.api.ble.ReaderVisibilityEvent
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.ScanStateEvent
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.SignalFilterCreator
import com.assaabloy.mobilekeys.api.ble.reader.connection.ConnectionSession
import com.assaabloy.mobilekeys.api.ble.reader.connection.ReaderSessionListener
import com.assaabloy.mobilekeys.api.ble.reader.connection.SessionFactory
import com.assaabloy.mobilekeys.api.ble.reader.connection.SessionProtocol
import com.assaabloy.mobilekeys.api.ble.reader.connection.SessionSettings
import com.assaabloy.mobilekeys.api.ble.reader.connection.session.timing.SessionTimeout
import com.assaabloy.mobilekeys.api.ble.reader.device.link.DeviceConnector
import com.assaabloy.mobilekeys.api.ble.reader.device.link.ReaderDeviceManager
import com.assaabloy.mobilekeys.api.ble.reader.device.link.ReaderVisibilityListener
import com.assaabloy.mobilekeys.api.ble.reader.device.link.impl.BleDeviceConnector
import com.assaabloy.mobilekeys.api.ble.reader.scan.core.BleAdvertisement
import com.assaabloy.mobilekeys.api.ble.reader.scan.core.BleScanEngine
import com.assaabloy.mobilekeys.api.ble.reader.scan.core.ScanControlListener
import com.assaabloy.mobilekeys.api.ble.reader.scan.core.ScanDispatcher
import com.assaabloy.mobilekeys.api.ble.reader.scan.core.ScanEnvironment
import com.assaabloy.mobilekeys.api.ble.reader.scan.ScannedDevice
import com.assaabloy.mobilekeys.api.ble.reader.scan.core.android.AndroidBleScanEngine
import com.assaabloy.mobilekeys.api.ble.reader.scan.core.listener.ReaderScanListener
import com.assaabloy.mobilekeys.api.ble.reader.scan.core.listener.ScanResultListener
import com.assaabloy.mobilekeys.api.ble.reader.setup.ProtocolSetup
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.MethodCache
import com.assaabloy.mobilekeys.api.internal.ReaderConnectionControllerImpl
import com.assaabloy.mobilekeys.api.internal.RecorderProvider
import com.assaabloy.mobilekeys.api.internal.SessionGate
import com.assaabloy.mobilekeys.api.internal.StatisticsProvider
import com.assaabloy.mobilekeys.api.internal.event.EventPublisher
import com.assaabloy.mobilekeys.api.internal.executor.SerialExecutor
import com.assaabloy.mobilekeys.api.internal.executor.TaskExecutor
import com.assaabloy.mobilekeys.api.internal.recording.SessionRecorder
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsCollector
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent
import com.assaabloy.mobilekeys.api.internal.util.OpeningStatistics
import com.assaabloy.mobilekeys.api.network.NetworkReaderController
import com.assaabloy.mobilekeys.common.util.collection.Values
import com.lorrivel.state.BlockState
import com.lorrivel.state.CharState
import com.lorrivel.state.LongState
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Locale

// Reflective calls rethrow the cause of the failure when there is one.
private inline fun <T> unwrapInvocation(block: () -> T): T {
    try {
        return block()
    } catch (e: Throwable) {
        // Method.invoke wraps an exception thrown by the target in an InvocationTargetException,
        // so throwing its cause gives callers the target's own exception; a throwable with no
        // cause is rethrown unchanged.
        throw e.cause ?: e
    }
}

/**
 * Maps a long to -1, 0 or 1, e.g. -5 gives -1, 0 gives 0 and 7 gives 1; the decrypt call sites add
 * the result to a base number.
 */
private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

/**
 * Tests greater-than first, so NaN fails both comparisons and yields -1, the same as a negative
 * value.
 */
private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

/**
 * Implements the listener interfaces of the scan engine, tracker, connector and session so their
 * callbacks all end up here. activeScannerHolder points at the tracker from the end of setUp until
 * finishDestroy sets it to null.
 */
class BleConnectionHandler(
    private val executor: SerialExecutor,
    private val readerScanListener: ReaderScanListener,
    private val scanEnvironment: ScanEnvironment,
    private val deviceManager: ReaderDeviceManager,
    private val sessionFactory: SessionFactory,
    private val sessionSettings: SessionSettings,
    private var activeScannerHolder: ActiveScanner.Holder
) :
    BleScanner,
    ReaderConnectionListener,
    ScanResultListener,
    ReaderScanListener,
    ScanControlListener,
    ReaderSessionListener,
    ReaderVisibilityListener
{
    // Set from elapsedRealtime in startScanIfIdle and handed to statistics.record, together with
    // the session report, in onSessionFailed and onEotReceived; it stays 0 if no scan was ever
    // started.
    private var scanStartTime: Long = 0
    // Assigned only after connector.connect succeeds and not reset when a session ends, so later
    // callbacks read the latest successful action; they use ?. and pass null reader, address or
    // type while no connection has been made.
    private var currentAction: OpeningTriggerAction? = null
    // Assigned at the end of setUp on the executor; reading it earlier throws
    // UninitializedPropertyAccessException, which is why destroy and listReaders check
    // isInitialized first.
    private lateinit var sessionState: BleSessionState
    // Set together with destroyPending when finishDestroy finds the gate still held; finishDestroy
    // runs it and then clears both fields.
    private var pendingDestroyCallback: (() -> Unit)? = null
    // Read by finishSession to decide between re-running destroy and resuming scanning.
    private var destroyPending: Boolean = false
    // A fresh report is made for every connection attempt in connect; fragment and session
    // callbacks write into it, and reading it before the first attempt throws because it is
    // lateinit.
    private lateinit var sessionReport: BleSessionReport
    // The logger comes from a static Method taking a Class: MethodCache.cached is tried first and
    // resolve only runs when that returns null, and the method is then invoked with this class.
    private val logger: Log4KeysLogger = unwrapInvocation {
        val method = MethodCache.cached(1473855045) ?: MethodCache.resolve(
            (Process.myPid() shr 22) + 750,
            (ViewConfiguration.getTouchSlop() shr 8).toChar(),
            View.getDefaultSize(0, 0) + 42,
            -1384348267, false, "", arrayOf<Class<*>>(Class::class.java)
        )
        (method as Method).invoke(null, BleConnectionHandler::class.java) as Log4KeysLogger
    }

    // Returns as soon as setUp is posted, so sessionState is not yet set when this returns;
    // getScanConfiguration and other members that read it directly must not be called until setUp
    // has run.
    fun initialize(context: Context, configuration: ScanConfiguration) {
        executor.execute { setUp(context, configuration) }
    }

    private fun setUp(context: Context, configuration: ScanConfiguration) {
        // Every part is built before sessionState is assigned, so if any constructor throws,
        // sessionState stays unset and listReaders keeps returning an empty list.
        val protocolSetup = ProtocolSetup()
        val lockServiceCodeUuids: Map<Int, UuidPair> = configuration.lockServiceCodeUuids()
        val readerConnectionParams: ReaderConnectionParams = configuration.readerConnectionParams
        val protocolBuilder: SessionProtocol.Builder = protocolSetup.protocolBuilder()
        // The connector receives this handler as one of its arguments, alongside the lock service
        // UUIDs keyed by Int and the protocol builder from ProtocolSetup.
        val connector = BleDeviceConnector(
            context, executor, lockServiceCodeUuids, this, readerConnectionParams, protocolBuilder
        )
        // The root trigger is handed this handler before it is stored in sessionState as
        // openingTrigger.
        configuration.rootOpeningTrigger.create(this)
        // The tracker gets this handler for both of its listener arguments, plus the signal filter
        // creator from the reader scanning parameters.
        val tracker = createTracker(configuration, executor, configuration.readerScanningParams.signalFilterCreator)
        val rootOpeningTrigger: OpeningTriggerMediator = configuration.rootOpeningTrigger
        // Both collaborators come from the MobileKeys instance through casts to StatisticsProvider
        // and RecorderProvider, and a cast to a type it does not implement throws
        // ClassCastException.
        val statistics = OpeningStatistics(statisticsCollector(), sessionRecorder())
        // The scan engine gets this handler too, so scan start, stop, pause and advertisement
        // callbacks come back to this class.
        val scanEngine = AndroidBleScanEngine(context, executor, this, configuration)
        BleScanEngine.dispatch(arrayOf<Any?>(scanEngine), -484084900, 484084900, System.identityHashCode(scanEngine))
        sessionState = BleSessionState(
            protocolSetup, context, tracker, rootOpeningTrigger, statistics, configuration, scanEngine, connector
        )
        val filter = IntentFilter(
            decrypt(
                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                ExpandableListView.getPackedPositionChild(0L) + 95,
                518 - signOf(ViewConfiguration.getZoomControlsTimeout())
            ).intern()
        )
        filter.addAction(
            decrypt(
                ((ViewConfiguration.getLongPressTimeout() shr 16) + 50577).toChar(),
                KeyEvent.normalizeMetaState(0) + 48,
                611 - ((Process.getThreadPriority(0) + 20) shr 6)
            ).intern()
        )
        // Only set once sessionState exists, and finishDestroy sets it back to null.
        activeScannerHolder.set(sessionState.tracker)
        logger.info(
            decrypt(
                (46125 - KeyEvent.getDeadChar(0, 0)).toChar(),
                signOf(SystemClock.elapsedRealtimeNanos()) + 30,
                659 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            ).intern()
        )
    }

    private fun createTracker(
        configuration: ScanConfiguration,
        taskExecutor: TaskExecutor,
        creator: SignalFilterCreator
    ): ReaderTracker {
        return ReaderTracker(configuration, taskExecutor, this, this, creator)
    }

    override fun getScanConfiguration(): ScanConfiguration {
        return sessionState.configuration
    }

    override fun onSendingFragment(fragment: ByteArray) {
        sessionReport.sendingFragment(fragment)
    }

    override fun onFragmentReceived(fragment: ByteArray) {
        sessionReport.fragmentReceived(fragment)
    }

    override fun onScanCleared() {
        sessionState.tracker.clear()
    }

    // True when at least one tracked reader supports enhanced tap; an empty reader list gives
    // false.
    fun hasEnhancedTapReader(): Boolean {
        if (sessionState.tracker.readers().none { reader -> reader.isEnhancedTapSupported() }) {
            return false
        }
        return true
    }

    // Posts the resume, so a call from any thread is carried out on the executor.
    fun resumeScanning() {
        executor.execute { resumeIfIdle() }
    }

    // Posts the start to the executor; startScanIfIdle decides whether anything happens.
    fun startScanning() {
        executor.execute { startScanIfIdle() }
    }

    // Scanning resumes only while the connector reports no connection in progress; finishSession
    // relies on this after a session ends.
    private fun resumeIfIdle() {
        if (!sessionState.connector.isConnecting()) {
            sessionState.scanEngine.resumeScan()
        }
    }

    // Does nothing while the engine is already scanning, so repeated startScanning calls keep the
    // first scanStartTime.
    private fun startScanIfIdle() {
        if (!isScanning()) {
            logger.info(
                decrypt(
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    Drawable.resolveOpacity(0, 0) + 31,
                    KeyEvent.getModifierMetaStateMask().toByte() + 691
                ).intern()
            )
            // elapsedRealtime is monotonic and counts time in deep sleep, so later differences
            // against it are not changed by wall-clock updates.
            scanStartTime = SystemClock.elapsedRealtime()
            sessionState.scanEngine.startScan()
        }
    }

    private fun isScanning(): Boolean {
        return sessionState.scanEngine.isScanning()
    }

    // Order on start: the tracker is dispatched through ScanDispatcher, the opening trigger
    // starts, then ScanStateEvent.scanningStarted is published for the context.
    override fun onScanStarted() {
        val state = sessionState
        ScanDispatcher.dispatch(arrayOf<Any?>(state.tracker), 82221501, -82221501, System.identityHashCode(state.tracker))
        state.openingTrigger.start()
        EventPublisher.of(state.context).publish(ScanStateEvent.scanningStarted())
    }

    // Mirrors onScanStarted: tracking stops, the trigger stops, and only then is the stopped event
    // published.
    override fun onScanStopped() {
        val state = sessionState
        state.tracker.stopTracking()
        state.openingTrigger.stop()
        EventPublisher.of(state.context).publish(ScanStateEvent.scanningStopped())
    }

    // Pause and resume are only forwarded to the outer readerScanListener; the trigger and engine
    // are not told.
    override fun onScanPaused() {
        readerScanListener.onScanPaused()
    }

    // The trigger hears first, then the scan engine, then the outer listener; onNoReadersInRange
    // keeps the same order.
    override fun onReadersInRange() {
        sessionState.openingTrigger.readersInRange()
        sessionState.scanEngine.onReadersInRange()
        readerScanListener.onReadersInRange()
    }

    override fun onScanResumed() {
        readerScanListener.onScanResumed()
    }

    override fun onNoReadersInRange() {
        sessionState.openingTrigger.noReadersInRange()
        sessionState.scanEngine.onNoReadersInRange()
        readerScanListener.onNoReadersInRange()
    }

    // Applies three early exits in turn (engine paused, handler destroyed or Bluetooth off,
    // connection in progress), and only an advertisement that passes all of them reaches the
    // opening trigger.
    override fun onAdvertisement(advertisement: BleAdvertisement) {
        if (sessionState.scanEngine.isPaused()) {
            logger.warn(
                decrypt(
                    (35619 - signOf(SystemClock.elapsedRealtimeNanos())).toChar(),
                    46 - (ViewConfiguration.getTouchSlop() shr 8),
                    ViewConfiguration.getWindowTouchSlop() shr 8
                ).intern()
            )
            return
        }
        // isDestroyed is set by finishDestroy through markDestroyed, so advertisements that arrive
        // after teardown are logged and dropped.
        if (sessionState.isDestroyed || !BleSupportHelper.isBleEnabled(sessionState.context)) {
            logger.warn(
                decrypt(
                    (TextUtils.indexOf("", "") + 39722).toChar(),
                    signOf(ExpandableListView.getPackedPositionForChild(0, 0)) + 58,
                    46 - TextUtils.getOffsetAfter("", 0)
                ).intern()
            )
            return
        }
        val state = sessionState
        val connecting = state.connector.isConnecting()
        // The tracker lookup runs before the connecting check, so the tracker still sees an
        // advertisement that is then dropped because a connection is under way.
        val reader = state.tracker.readerFor(advertisement) as Reader
        if (connecting) {
            logger.warn(
                decrypt(
                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                    52 - TextUtils.indexOf("", '0', 0, 0),
                    TextUtils.getOffsetBefore("", 0) + 103
                ).intern()
            )
            return
        }
        // The trigger turns the reader into a decision holding an outcome and the action to carry
        // it out.
        val decision: TriggerDecision = state.openingTrigger.onScanReceivedInternal(state.context, reader)
        val outcome = decision.outcome()
        val action = decision.action()
        // Both network outcomes go to openNetwork, and the fallback flag is true only for
        // NETWORK_WITH_BLE_FALLBACK; e.g. NETWORK gives bleFallback false.
        if (Values.isOneOf(outcome, arrayOf(TriggerOutcome.NETWORK, TriggerOutcome.NETWORK_WITH_BLE_FALLBACK))) {
            openNetwork(reader, action.openingType(), outcome == TriggerOutcome.NETWORK_WITH_BLE_FALLBACK)
            return
        }
        // For a BLE outcome the connection starts at once unless isConnecting finds one running,
        // in which case the trigger is told the session finished BUSY; any other outcome does
        // nothing.
        if (outcome == TriggerOutcome.BLE) {
            if (!isConnecting(reader)) {
                // Called directly here, whereas open posts openReader to the executor.
                connect(action)
                return
            }
            state.openingTrigger.sessionFinished(action.readerAddress, OpeningStatus.BUSY, action.openingType())
        }
    }

    // Off the executor thread, once setup has run, the engine is marked stopping right away,
    // before the posted teardown runs. A call from the executor thread skips that step, and either
    // way finishDestroy is posted.
    fun destroy(onDestroyed: (() -> Unit)?) {
        if (!executor.isOnExecutorThread() && ::sessionState.isInitialized) {
            sessionState.scanEngine.setStopping(true)
        }
        executor.execute { finishDestroy(onDestroyed) }
    }

    private fun finishDestroy(onDestroyed: (() -> Unit)?) {
        // isHeldBy(this) is true from a successful connect until finishSession releases the gate.
        if (sessionGate().isHeldBy(this)) {
            // A session is still running; the teardown happens when it ends.
            logger.debug(
                decrypt(
                    (56583 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                    68 - ((Process.getThreadPriority(0) + 20) shr 6),
                    (Process.myTid() shr 22) + 721
                ).intern()
            )
            // A second deferred destroy overwrites the stored callback, so only the latest one
            // runs.
            destroyPending = true
            pendingDestroyCallback = onDestroyed
            return
        }
        // Teardown order: stop scanning, mark the state destroyed, destroy the trigger, dispatch
        // the engine, disconnect, clear the tracker and drop the holder's scanner; callbacks run
        // only after all of this.
        sessionState.scanEngine.stopScan()
        logger.info(
            decrypt(
                (-1 - TextUtils.indexOf("", '0')).toChar(),
                signOf(ExpandableListView.getPackedPositionForGroup(0)) + 33,
                790 - signOf(Process.getElapsedCpuTime())
            ).intern()
        )
        val state = sessionState
        state.markDestroyed()
        state.openingTrigger.destroy()
        val scanEngine = state.scanEngine
        BleScanEngine.dispatch(arrayOf<Any?>(scanEngine), -869125844, 869125845, System.identityHashCode(scanEngine))
        state.connector.disconnect()
        state.tracker.clear()
        activeScannerHolder.set(null)
        // The stored callback takes priority. When finishSession re-runs destroy(null),
        // onDestroyed is null and the callback saved by the deferred call runs; if both exist,
        // only the stored one is invoked.
        val pending = pendingDestroyCallback
        pendingDestroyCallback = null
        destroyPending = false
        if (pending != null) {
            pending.invoke()
        } else if (onDestroyed != null) {
            onDestroyed.invoke()
        }
        // The stopping flag is cleared last, after the callback has run.
        sessionState.scanEngine.setStopping(false)
    }

    // Gate first, then the connection checks; every path that does not return after a successful
    // connector.connect ends at the release below.
    private fun connect(action: OpeningTriggerAction) {
        val reader = action.reader()
        val type = action.openingType()
        logger.debug(
            StringBuilder()
                .append(
                    decrypt(
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 29,
                        237 - TextUtils.getTrimmedLength("")
                    ).intern()
                )
                .append(action.action())
                .append(
                    decrypt(
                        View.combineMeasuredStates(0, 0).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 13,
                        ExpandableListView.getPackedPositionType(0L) + 265
                    ).intern()
                )
                .append(type)
                .toString()
        )
        // If another holder has the gate, the attempt is reported as a BUSY connection failure
        // with nothing else changed.
        if (!sessionGate().tryAcquire(this)) {
            logger.warn(
                decrypt(
                    TextUtils.indexOf("", "").toChar(),
                    54 - (KeyEvent.getMaxKeyCode() shr 16),
                    278 - Color.argb(0, 0, 0, 0)
                ).intern()
            )
            onReaderConnectionFailed(reader, type, OpeningStatus.BUSY)
            return
        }
        if (canConnect(reader)) {
            // The configured predicate can veto a BLE attempt for this reader and opening type,
            // and a veto falls through to the gate release.
            if (getScanConfiguration().attemptBlePredicate().attemptBle(reader, type)) {
                // The configuration decides whether scanning pauses while connected; otherwise
                // scanning carries on and only a log line is written.
                if (sessionState.configuration.connectingToReaderStopsScanning()) {
                    sessionState.scanEngine.pauseScan()
                } else {
                    logger.info(
                        decrypt(
                            TextUtils.indexOf("", "", 0).toChar(),
                            TextUtils.getTrimmedLength("") + 52,
                            TextUtils.lastIndexOf("", '0', 0) + 333
                        ).intern()
                    )
                }
                // The report is created before the session so that callbacks arriving during
                // connector.connect already have a report to write into.
                sessionReport = BleSessionReport(action)
                val session: ConnectionSession = sessionFactory.create(
                    getScanConfiguration().readerConnectionParams, this, executor, sessionSettings
                )
                // On success the action is remembered, BLE_CONNECTION and BLE_OPENING are counted
                // and an opened event is posted; the gate stays held until finishSession.
                if (sessionState.connector.connect(reader, session)) {
                    currentAction = action
                    val statistics = sessionState.statistics
                    statistics.collector.increment(StatisticsEvent.Type.BLE_CONNECTION)
                    statistics.collector.increment(StatisticsEvent.Type.BLE_OPENING)
                    onReaderConnectionOpened(reader, type)
                    return
                }
                // When connector.connect returns false, a resume is posted and the gate is
                // released below.
                resumeScanning()
            }
        }
        SessionGate.release(sessionGate(), this)
    }

    private fun openReader(reader: Reader, type: OpeningType) {
        connect(OpeningTriggerAction.openReader(reader, type))
    }

    // Tries the network first and falls back to BLE only if that fails and the flag is set; e.g. a
    // failed network open with bleFallback true calls open, and with it false nothing more
    // happens.
    private fun openNetworkOrFallback(reader: Reader, bleFallback: Boolean, type: OpeningType) {
        if (!openNetworkReader(reader) && bleFallback) {
            open(reader, type)
        }
    }

    // Returns false without trying when the reader lacks network support or no network is
    // available. Otherwise it builds a URI from a string resource, a decoded separator and the
    // reader's network address, then returns the result of the synchronous open.
    private fun openNetworkReader(reader: Reader): Boolean {
        if (reader.isNetworkSupported() && NetworkTriggerHelper.isNetworkAvailable(sessionState.context)) {
            val readerConnectionController: ReaderConnectionController =
                MobileKeysApi.getInstance().readerConnectionController
            // The cast throws ClassCastException if the API returns a different
            // ReaderConnectionController implementation.
            val controller: NetworkReaderController =
                (readerConnectionController as ReaderConnectionControllerImpl).networkReaderController()
            val uri = StringBuilder()
                .append(sessionState.context.getString(2131951888))
                .append(
                    decrypt(
                        (Color.argb(0, 0, 0, 0) + 30300).toChar(),
                        3 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 156
                    ).intern()
                )
                .append(reader.networkAddress())
                .toString()
            return controller.openNetworkReaderSynchronous(Uri.parse(uri))
        }
        return false
    }

    // Asks the connector for its current device through DeviceConnector.dispatch. No device, or
    // one that is not a Reader, gives false whatever the connector's state; otherwise the
    // connector's isConnecting decides. The reader argument only appears in the warning.
    private fun isConnecting(reader: Reader): Boolean {
        val connector = sessionState.connector
        val device = DeviceConnector.dispatch(
            arrayOf<Any?>(connector), 773653400, -773653397, System.identityHashCode(connector)
        ) as ScannedDevice?
        val current = device as? Reader ?: return false
        val connecting = sessionState.connector.isConnecting()
        if (connecting) {
            logger.warn(
                decrypt(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    78 - TextUtils.indexOf("", ""),
                    158 - ExpandableListView.getPackedPositionChild(0L)
                ).intern(),
                current,
                reader
            )
        }
        return connecting
    }

    private fun canConnect(reader: Reader): Boolean {
        return !isConnecting(reader)
    }

    // Records the connect status in the report and always returns true.
    override fun onConnected(device: ScannedDevice, status: Int): Boolean {
        sessionReport.onConnect(status)
        return true
    }

    // ReaderAddress.of takes the nullable device; after the report notes the disconnect,
    // finishSession releases the gate and either resumes or completes a deferred destroy.
    override fun onSessionDisconnected(device: ScannedDevice?, state: SessionState) {
        val address = ReaderAddress.of(device)
        logger.debug(
            StringBuilder()
                .append(
                    decrypt(
                        (22303 - TextUtils.getOffsetBefore("", 0)).toChar(),
                        39 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        454 - Gravity.getAbsoluteGravity(0, 0)
                    ).intern()
                )
                .append(address)
                .append(
                    decrypt(
                        Color.blue(0).toChar(),
                        TextUtils.getOffsetAfter("", 0) + 10,
                        KeyEvent.keyCodeFromString("") + 444
                    ).intern()
                )
                .append(state.name)
                .toString()
        )
        sessionReport.onDisconnect(state)
        finishSession()
    }

    override fun onSessionStateChanged(state: SessionState) {
        // CLOSED only closes the report; every other state is logged through the report by its
        // readable name.
        if (state == SessionState.CLOSED) {
            sessionReport.onClose()
            return
        }
        val report = sessionReport
        val format = decrypt(
            (1 - signOf(AudioTrack.getMaxVolume())).toChar(),
            18 - signOf(Process.getElapsedCpuTime()),
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 384
        ).intern()
        // Builds a readable name from the enum name, e.g. ABC_DEF becomes Abc_def before the
        // replace. Locale.ROOT keeps case mapping the same on every device locale.
        val first = state.name.substring(0, 1).uppercase(Locale.ROOT)
        val rest = state.name.lowercase(Locale.ROOT).substring(1)
        val readableName = first + rest.replace(
            decrypt(
                (signOf(ExpandableListView.getPackedPositionForChild(0, 0)) + 27222).toChar(),
                -TextUtils.lastIndexOf("", '0'),
                401 - Color.green(0)
            ).intern(),
            decrypt(
                (Process.myTid() shr 22).toChar(),
                1 - TextUtils.indexOf("", "", 0),
                402 - ExpandableListView.getPackedPositionGroup(0L)
            ).intern()
        )
        report.logEvent(String.format(format, readableName))
    }

    // Reports BLUETOOTH_COMMUNICATION_FAILED in a fixed order: failed event, report disconnect and
    // close, statistics, trigger notification, then finishSession.
    override fun onSessionFailed(device: ScannedDevice?, state: SessionState) {
        val address = ReaderAddress.of(device)
        logger.warn(
            StringBuilder()
                .append(
                    decrypt(
                        (TextUtils.getOffsetAfter("", 0) + 63399).toChar(),
                        41 - signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)),
                        403 - signOf(TypedValue.complexToFloat(0))
                    ).intern()
                )
                .append(address)
                .append(
                    decrypt(
                        View.resolveSize(0, 0).toChar(),
                        View.resolveSize(0, 0) + 10,
                        444 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    ).intern()
                )
                .append(state.name)
                .toString()
        )
        // device must be a non-null Reader here, otherwise the cast throws.
        val reader = device as Reader
        val status = OpeningStatus.BLUETOOTH_COMMUNICATION_FAILED
        onReaderConnectionFailed(reader, currentAction?.openingType(), status)
        sessionReport.onDisconnect(state)
        sessionReport.onClose(status)
        val statistics = sessionState.statistics
        // Statistics are recorded from the report after it has been closed with the failure
        // status.
        statistics.record(sessionReport, scanStartTime)
        val trigger: OpeningTrigger = sessionState.openingTrigger
        trigger.sessionFinished(address, status, currentAction?.openingType())
        finishSession()
    }

    // On timeout the report is updated, the connector is dispatched and disconnected, a TIMED_OUT
    // failure is posted and the session finishes; no statistics are recorded on this path.
    override fun onSessionTimeout(timeout: SessionTimeout) {
        sessionReport.onTimeout(timeout)
        val connector = sessionState.connector
        DeviceConnector.dispatch(arrayOf<Any?>(connector), 2019996842, -2019996840, System.identityHashCode(connector))
        sessionState.connector.disconnect()
        onReaderConnectionFailed(currentAction?.reader(), currentAction?.openingType(), OpeningStatus.TIMED_OUT)
        logger.debug(
            decrypt(
                (ExpandableListView.getPackedPositionGroup(0L) + 49770).toChar(),
                24 - TextUtils.indexOf("", "", 0, 0),
                493 - signOf(PointF.length(0.0f, 0.0f))
            ).intern()
        )
        finishSession()
    }

    // Parses the EOT payload and records statistics. The trigger receives the report's
    // openingStatus, not result.status. This method never calls finishSession, so the gate stays
    // held until a disconnect or failure callback releases it.
    override fun onEotReceived(data: ByteArray) {
        val result = EotResult(data)
        sessionReport.onEotReceived(result)
        val connector = sessionState.connector
        DeviceConnector.dispatch(arrayOf<Any?>(connector), 2019996842, -2019996840, System.identityHashCode(connector))
        val statistics = sessionState.statistics
        statistics.record(sessionReport, scanStartTime)
        val trigger: OpeningTrigger = sessionState.openingTrigger
        trigger.sessionFinished(currentAction?.readerAddress, sessionReport.openingStatus, currentAction?.openingType())
        // Only SUCCESS counts as a closed connection carrying the payload; any other status in the
        // EOT becomes a failure event with that status.
        if (result.status == OpeningStatus.SUCCESS) {
            onReaderConnectionClosed(
                currentAction?.reader(),
                OpeningResult(result.status, result.payload, currentAction?.openingType())
            )
            return
        }
        onReaderConnectionFailed(currentAction?.reader(), currentAction?.openingType(), result.status)
    }

    // All three visibility callbacks cast the device to Reader and publish a ReaderVisibilityEvent
    // through the context's EventPublisher.
    override fun onReaderAppeared(device: ScannedDevice) {
        post(ReaderVisibilityEvent.readerAppeared(device as Reader))
    }

    override fun onReaderDisappeared(device: ScannedDevice) {
        post(ReaderVisibilityEvent.readerDisappeared(device as Reader))
    }

    override fun onReaderUpdated(device: ScannedDevice) {
        post(ReaderVisibilityEvent.readerUpdated(device as Reader))
    }

    private fun post(event: Any) {
        EventPublisher.of(sessionState.context).publish(event)
    }

    override fun getReaderConnectionListener(): ReaderConnectionListener {
        return this
    }

    // Before setUp has run this returns an empty list instead of throwing.
    override fun listReaders(): List<Reader> {
        return if (::sessionState.isInitialized) sessionState.tracker.readers() else emptyList()
    }

    // The three connection callbacks only wrap their arguments in a ReaderConnectionEvent and
    // publish it; reader and type may be null.
    override fun onReaderConnectionClosed(
        reader: Reader?,
        result: OpeningResult
    ) {
        post(ReaderConnectionEvent.closed(reader, result))
    }

    override fun onReaderConnectionFailed(
        reader: Reader?,
        type: OpeningType?,
        status: OpeningStatus
    ) {
        post(ReaderConnectionEvent.failed(reader, type, status))
    }

    override fun onReaderConnectionOpened(
        reader: Reader?,
        type: OpeningType
    ) {
        post(ReaderConnectionEvent.opened(reader, type))
    }

    // canConnect is checked on the caller's thread and again inside connect on the executor, since
    // the connector's state can change in between.
    override fun open(
        reader: Reader,
        type: OpeningType
    ) {
        if (canConnect(reader)) {
            executor.execute { openReader(reader, type) }
        }
    }

    // Posted, so the network attempt and any BLE fallback through open both run on the executor
    // thread.
    override fun openNetwork(
        reader: Reader,
        type: OpeningType,
        bleFallback: Boolean
    ) {
        executor.execute { openNetworkOrFallback(reader, bleFallback, type) }
    }

    // The gate is released before the destroyPending check because finishDestroy defers whenever
    // isHeldBy(this) is true; with the order swapped, the deferred destroy would defer itself
    // again.
    private fun finishSession() {
        SessionGate.release(sessionGate(), this)
        if (destroyPending) {
            // destroy(null) posts finishDestroy, which then runs the callback stored by the
            // earlier deferred call; scanning is not resumed on this path.
            destroy(null)
            return
        }
        resumeScanning()
    }

    // Fetched on every call through a no-argument Method invoked on the current MobileKeys
    // instance, with the same cached-or-resolve lookup as the logger.
    private fun sessionGate(): SessionGate {
        val keys = mobileKeys()
        return unwrapInvocation {
            val getter = MethodCache.cached(1455823632) ?: MethodCache.resolve(
                44 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                45 - View.resolveSize(0, 0),
                -1402756928, false, "", arrayOf<Class<*>>()
            )
            (getter as Method).invoke(keys) as SessionGate
        }
    }

    private fun mobileKeys(): MobileKeys {
        return MobileKeysApi.getInstance().mobileKeys
    }

    // Used once in setUp to build OpeningStatistics, together with sessionRecorder.
    private fun statisticsCollector(): StatisticsCollector {
        return (mobileKeys() as StatisticsProvider).statisticsCollector()
    }

    private fun sessionRecorder(): SessionRecorder {
        return (mobileKeys() as RecorderProvider).sessionRecorder()
    }

    companion object {
        /**
         * Passed to the mix step in decrypt, along with each character's index and the key
         * character.
         */
        private const val TABLE_KEY = -4294856094947928339L
        private val nameBytes: ByteArray? = byteArrayOf()
        /**
         * Loaded once when the class initialises; decrypt reads table[offset + index], so every
         * offset plus length used must stay within its 822 entries.
         */
        private val table: CharArray = loadTable()

        private fun loadTable(): CharArray {
            val chars = CharArray(822)
            // asCharBuffer reads the wrapped bytes as big-endian UTF-16 units, two bytes per char.
            ByteBuffer.wrap(("" as java.lang.String).getBytes("")).asCharBuffer().get(chars, 0, 822)
            return chars
        }

        /**
         * With second 0, count and last are 0 and the array has one byte; the first pass writes
         * third*2+101 and returns at once, so nameBytes is never read. Every call here passes 0
         * for first and second.
         */
        private fun decodeName(first: Int, second: Int, third: Int): String {
            var position = 4 - first * 2
            val count = second * 4
            var value = third * 2 + 101
            val bytes = nameBytes
            val result = ByteArray(1 - count)
            val last = 0 - count
            var index = -1
            if (bytes == null) {
                position++
                value += -last
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = -bytes!![position]
                position++
                value += step
            }
        }

        // Log and event strings are stored encrypted and decoded at runtime.
        private fun decrypt(key: Char, length: Int, offset: Int): String = unwrapInvocation {
            // Two passes. The first expands each table char to a Long and mixes it with its index,
            // TABLE_KEY and the key character. The second narrows each Long to a char.
            val state = LongState()
            val values = LongArray(length)
            state.index = 0
            // state.index is never incremented in this code; both loops rely on the reflective
            // advance call, which takes state twice, to move it forward.
            while (state.index < length) {
                val index = state.index
                val encoded = table[offset + index]
                val expand = MethodCache.cached(54395820) ?: MethodCache.resolve(
                    TextUtils.lastIndexOf("", '0', 0) + 1735,
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 34815).toChar(),
                    19 - TextUtils.getCapsMode("", 0, 0),
                    -107235204, false, decodeName(0, 0, 0), arrayOf<Class<*>>(Int::class.java)
                )
                val expanded = (expand as Method).invoke(null, encoded.code) as Long
                val mix = MethodCache.cached(-1788821173) ?: MethodCache.resolve(
                    1131 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (38426 - signOf(SystemClock.elapsedRealtimeNanos())).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19,
                    1875212955, false, decodeName(0, 0, 1),
                    arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                )
                values[index] = (mix as Method).invoke(null, expanded, index.toLong(), TABLE_KEY, key.code) as Long
                val advance = MethodCache.cached(1407338989) ?: MethodCache.resolve(
                    -16776381 - Color.rgb(0, 0, 0),
                    (4650 - Color.argb(0, 0, 0, 0)).toChar(),
                    17 - TextUtils.getOffsetBefore("", 0),
                    -1454902723, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
                (advance as Method).invoke(null, state, state)
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // toInt().toChar() keeps only the low 16 bits of the mixed Long.
                chars[index] = values[index].toInt().toChar()
                val advance = MethodCache.cached(1407338989) ?: MethodCache.resolve(
                    835 - TextUtils.indexOf("", ""),
                    (4650 - signOf(PointF.length(0.0f, 0.0f))).toChar(),
                    KeyEvent.keyCodeFromString("") + 17,
                    -1454902723, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
                (advance as Method).invoke(null, state, state)
            }
            String(chars)
        }
    }

    // Bundles the parts built in setUp; all are fixed after construction except isDestroyed, which
    // only moves from false to true.
    class BleSessionState(
        private val protocolSetup: ProtocolSetup,
        val context: Context,
        val tracker: ReaderTracker,
        val openingTrigger: OpeningTriggerMediator,
        val statistics: OpeningStatistics,
        val configuration: ScanConfiguration,
        val scanEngine: BleScanEngine,
        val connector: DeviceConnector
    ) {
        var isDestroyed: Boolean = false
            private set

        /**
         * The only writer of isDestroyed, since its setter is private, and nothing sets it back to
         * false.
         */
        fun markDestroyed() {
            isDestroyed = true
        }

        /**
         * Compares all eight parts and the destroyed flag, so two states built from the same parts
         * stop being equal once only one of them is destroyed.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BleSessionState) {
                return false
            }
            if (protocolSetup != other.protocolSetup) {
                return false
            }
            if (context != other.context) {
                return false
            }
            if (tracker != other.tracker) {
                return false
            }
            if (openingTrigger != other.openingTrigger) {
                return false
            }
            if (statistics != other.statistics) {
                return false
            }
            if (configuration != other.configuration) {
                return false
            }
            if (scanEngine != other.scanEngine) {
                return false
            }
            if (connector != other.connector) {
                return false
            }
            return isDestroyed == other.isDestroyed
        }

        /**
         * Folds each field's hash into the total with a factor of 31 and adds 1 if destroyed, so
         * markDestroyed raises the hash of an instance by exactly 1.
         */
        override fun hashCode(): Int {
            var result = protocolSetup.hashCode() * 31
            result = (context.hashCode() + result) * 31
            result = (tracker.hashCode() + result) * 31
            result = (openingTrigger.hashCode() + result) * 31
            result = (statistics.hashCode() + result) * 31
            result = (configuration.hashCode() + result) * 31
            result = (scanEngine.hashCode() + result) * 31
            result = (connector.hashCode() + result) * 31
            return result + if (isDestroyed) 1 else 0
        }

        /**
         * Alternates decoded labels with field values and ends with ')'.
         */
        override fun toString(): String {
            val threadTime = SystemClock.currentThreadTimeMillis()
            // The label length depends on threadTime compared with -1, not 0: below -1 gives 11,
            // exactly -1 gives 12, anything else such as 0 gives 13.
            return StringBuilder()
                .append(decryptBlock("", 22 - (ViewConfiguration.getTapTimeout() shr 16)).intern())
                .append(protocolSetup)
                .append(decryptBlock("", 9 - KeyEvent.getModifierMetaStateMask().toByte()).intern())
                .append(context)
                .append(decryptChars("", false, intArrayOf()).intern())
                .append(tracker)
                .append(decryptChars("", true, intArrayOf()).intern())
                .append(openingTrigger)
                .append(decryptBlock("", 22 - View.resolveSizeAndState(0, 0, 0)).intern())
                .append(statistics)
                .append(decryptBlock("", TextUtils.indexOf("", '0', 0, 0) + 21).intern())
                .append(configuration)
                .append(decryptBlock("", 17 - signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f))).intern())
                .append(scanEngine)
                .append(
                    decryptBlock(
                        "",
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 12
                    ).intern()
                )
                .append(connector)
                .append(decryptChars("", true, intArrayOf()).intern())
                .append(isDestroyed)
                .append(')')
                .toString()
        }

        companion object {
            // 0xd06548e6dc7ddd6f as a signed long
            private const val SHIFT_MASK = -0x2f9ab71923822291L
            private val nameBytes: ByteArray? = byteArrayOf()
            /**
             * The two shift keys are XORed with SHIFT_MASK in decryptBlock; the round keys are
             * passed unchanged to the reflective round method.
             */
            private val secondShiftKey = '\ub1d8'
            private val secondRoundKey = '\uedf0'
            private val firstShiftKey = '\u1eba'
            private val firstRoundKey = '\ua59a'
            private val charTable: CharArray? = charArrayOf()

            /**
             * Every call passes count 0, so the result is one byte, base+66, returned on the first
             * loop pass without reading nameBytes.
             */
            private fun decodeMemberName(count: Int, base: Int, start: Int): String {
                var position = 4 - start * 3
                val bytes = nameBytes
                var value = base + 66
                val last = count * 4
                val result = ByteArray(last + 1)
                var index = 0
                if (bytes == null) {
                    value += position
                    position++
                }
                while (true) {
                    result[index] = value.toByte()
                    if (index == last) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    index++
                    value += bytes!![position]
                    position++
                }
            }

            /**
             * Decodes chars in pairs over 16 rounds. Each round first updates the right char from
             * the left, then the left from the new right, both through a reflective four-int
             * method. The input needs an even length, or the second read of a pair runs past the
             * end.
             */
            private fun decryptBlock(encoded: String, length: Int): String = unwrapInvocation {
                val input = encoded.toCharArray()
                val state = BlockState()
                val output = CharArray(input.size)
                state.index = 0
                val pair = CharArray(2)
                while (state.index < input.size) {
                    var position = state.index
                    pair[0] = input[position]
                    position++
                    pair[1] = input[position]
                    // sum starts at 58224 and drops by 40503 each round, e.g. 17721 after the
                    // first; it ends at -589824, well inside Int range.
                    var sum = 58224
                    for (round in 0 until 16) {
                        val right = pair[1]
                        val left = pair[0]
                        // After toInt().toChar() only the low 16 bits of the XOR survive, so only
                        // the mask's low 16 bits affect the key.
                        val firstKey = (firstShiftKey.code.toLong() xor SHIFT_MASK).toInt().toChar().code
                        // Mixes the left char with sum and with itself shifted left by 4 plus the
                        // key, and the method also gets left shifted right by 5 and firstRoundKey.
                        val mixedLeft = (left.code + sum) xor ((left.code shl 4) + firstKey)
                        val firstMethod = MethodCache.cached(-272792009) ?: MethodCache.resolve(
                            2173 - ((Process.getThreadPriority(0) + 20) shr 6),
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            AndroidCharacter.getMirror('0').code - 29,
                            353910247, false, decodeMemberName(0, 0 or 8, 0),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                        val newRight = (firstMethod as Method).invoke(
                            null, right.code, mixedLeft, left.code ushr 5, firstRoundKey.code
                        ) as Char
                        pair[1] = newRight
                        val oldLeft = pair[0]
                        val secondKey = (secondShiftKey.code.toLong() xor SHIFT_MASK).toInt().toChar().code
                        val mixedRight = (newRight.code + sum) xor ((newRight.code shl 4) + secondKey)
                        val secondMethod = MethodCache.cached(-272792009) ?: MethodCache.resolve(
                            2173 - Color.blue(0),
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            Color.rgb(0, 0, 0) + 16777235,
                            353910247, false, decodeMemberName(0, 0 or 8, 0),
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                        pair[0] = (secondMethod as Method).invoke(
                            null, oldLeft.code, mixedRight, newRight.code ushr 5, secondRoundKey.code
                        ) as Char
                        // sum changes only after both halves of the round have been updated with
                        // the same value.
                        sum -= 40503
                    }
                    val index = state.index
                    output[index] = pair[0]
                    output[index + 1] = pair[1]
                    val advance = MethodCache.cached(911182591) ?: MethodCache.resolve(
                        1409 - TextUtils.getTrimmedLength(""),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        signOf(SystemClock.uptimeMillis()) + 18,
                        -857067217, false, decodeMemberName(0, 0 or 9, 0),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (advance as Method).invoke(null, state, state)
                }
                // Output keeps as many chars as the input, and only the first length are returned,
                // so length must not exceed the input size.
                String(output, 0, length)
            }

            /**
             * params supplies start, length, shift and rotation in that order, so it needs at
             * least four entries. Steps run in a fixed order: char-table mapping, chaining,
             * rotation, reversal, shift.
             */
            private fun decryptChars(encoded: String?, reversed: Boolean, params: IntArray): String = unwrapInvocation {
                val bytes: ByteArray? = if (encoded != null) (encoded as java.lang.String).getBytes("") else null
                val state = CharState()
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var source = charTable
                // When charTable exists, each entry is mapped through a reflective one-int method
                // before the slice is taken.
                if (source != null) {
                    val decoded = CharArray(source.size)
                    for (i in source.indices) {
                        val method = MethodCache.cached(209366210) ?: MethodCache.resolve(
                            TextUtils.indexOf("", "", 0) + 1503,
                            (TextUtils.indexOf("", '0') + 1).toChar(),
                            19 - (ViewConfiguration.getScrollBarSize() shr 8),
                            -153151726, false, decodeMemberName(0, 0 or 0x33, 0),
                            arrayOf<Class<*>>(Int::class.java)
                        )
                        decoded[i] = (method as Method).invoke(null, source[i].code) as Char
                    }
                    source = decoded
                }
                var chars = CharArray(length)
                // Copies length chars from start, which throws if the slice runs past the source.
                System.arraycopy(source, start, chars, 0, length)
                if (bytes != null) {
                    val result = CharArray(length)
                    state.index = 0
                    var previous = '\u0000'
                    while (state.index < length) {
                        val index = state.index
                        // A byte of 1 picks one two-int method and any other value picks the
                        // other; both combine the char with the previous decoded char, which
                        // starts as zero.
                        if (bytes[index].toInt() == 1) {
                            val method = MethodCache.cached(-1244144078) ?: MethodCache.resolve(
                                TextUtils.indexOf("", '0', 0, 0) + 937,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                16 - TextUtils.lastIndexOf("", '0', 0),
                                1332897250, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            )
                            result[index] = (method as Method).invoke(null, chars[index].code, previous.code) as Char
                        } else {
                            val method = MethodCache.cached(-1696334617) ?: MethodCache.resolve(
                                Color.alpha(0) + 1316,
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                signOf(ViewConfiguration.getGlobalActionKeyTimeout()) + 18,
                                1615218487, false, decodeMemberName(0, 0 or 0x34, 0),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            )
                            result[index] = (method as Method).invoke(null, chars[index].code, previous.code) as Char
                        }
                        previous = result[state.index]
                        val advance = MethodCache.cached(-1914131034) ?: MethodCache.resolve(
                            1039 - TextUtils.indexOf("", ""),
                            (42216 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                            ExpandableListView.getPackedPositionGroup(0L) + 19,
                            2001540726, false, decodeMemberName(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                        (advance as Method).invoke(null, state, state)
                    }
                    chars = result
                }
                // Moves the first rotation chars to the end, e.g. abcde with rotation 2 becomes
                // cdeab.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                // Reverses the order, e.g. cdeab becomes baedc.
                if (reversed) {
                    val result = CharArray(length)
                    for (i in 0 until length) {
                        result[i] = chars[length - i - 1]
                    }
                    chars = result
                }
                // Lowers every code by the shift, e.g. d with shift 3 becomes a.
                if (shift > 0) {
                    for (i in 0 until length) {
                        chars[i] = (chars[i].code - params[2]).toChar()
                    }
                }
                String(chars)
            }
        }
    }
}
