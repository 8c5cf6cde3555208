/*
 * Implements five unrelated callback interfaces in one class, storing three untyped values d, b
 * and c that each method casts to the types it needs, while the integer a chooses a variant inside
 * attachCompleter and onResponse. attachCompleter hands renderer setup to a surface processor.
 * invoke forwards a stored event time, media data and error to an analytics listener. execute
 * stores an event and then notifies the scheduler. onResponse maps an HTTP status and body onto
 * setup calls, restarting setup with a decoded message when there is no response, no body or a
 * JSON parse failure, and onFragmentResult runs a stored function for one result action.
 */
package androidx.camera.core.processing

import android.graphics.ImageFormat
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.camera.camera2.internal.t
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.ListenerSet
import com.google.gson.JsonSyntaxException
import com.selbevia.origo.network.NetworkClient
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.callback.ProvisionCallback
import com.selbevia.origo.provisioning.setup.StringDecoder
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import com.selbevia.origo.wallet.provider.OrigoWalletDataProvider

import java.io.IOException

import okhttp3.Response
import okhttp3.ResponseBody

import org.slf4j.Logger

/**
 * Callback shared by several unrelated call sites; [a] selects which one it serves.
 */
class f(
    @JvmField val d: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a: Int,
) : CallbackToFutureAdapter.Resolver<Any?>, ListenerSet.Event<Any?>, NetworkClient.ResponseListener,
    FragmentResultListener, SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Keeps eventTime in d, mediaLoadData in b and error in c, and sets the selector to 2, which
     * is the layout invoke reads back; loadEventInfo and flag are accepted but not stored.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        flag: Boolean,
    ) : this(eventTime, mediaLoadData, error, 2)

    /**
     * Both branches build an a_2 from a mode index (0 or 1), the processor, the dynamic range in
     * b, the map in c and the completer, then pass it with t(1) to the processor's d method. The
     * completer is only captured here, so the future resolves whenever that work completes it; the
     * returned string serves as the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        when (a) {
            // Selector 0 expects d to be a DefaultSurfaceProcessor; every other selector value
            // falls to the DualSurfaceProcessor branch, and a value of another type fails at the
            // cast.
            0 -> {
                val processor = d as DefaultSurfaceProcessor
                processor.d(
                    a_2(
                        0,
                        processor,
                        b as DynamicRange,
                        c as Map<*, *>,
                        completer
                    ),
                    t(1)
                )
                "Init GlRenderer"
            }
            else -> {
                val processor = d as DualSurfaceProcessor
                processor.d(
                    a_2(
                        1,
                        processor,
                        b as DynamicRange,
                        c as Map<*, *>,
                        completer
                    ),
                    t(1)
                )
                "Init GlRenderer"
            }
        }

    /**
     * ListenerSet calls this once per registered listener, and each listener gets the same three
     * stored values in the order set by the secondary constructor: event time, media data, then
     * error.
     */
    override fun invoke(listener: Any?) =
        (listener as AnalyticsListener).j(
            d as AnalyticsListener.EventTime,
            b as MediaLoadData,
            c as IOException
        )

    /**
     * Runs inside the synchronization guard, so the store and the follow-up call below happen
     * together; the return value is always null.
     */
    override fun execute(): Any? {
        val scheduler = d as DefaultScheduler
        val eventStore: EventStore = scheduler.d
        val event = c as EventInternal
        val transportContext = b as TransportContext
        // The event is persisted under its transport context before the scheduler call on the next
        // line, so it is already in the store when that call runs.
        eventStore.Y1(transportContext, event)
        scheduler.a.a(transportContext, 1)
        return null
    }

    /**
     * Selector 3 routes the response through StringDecoder and any other selector through the
     * wallet data provider; both paths apply the same status mapping but read their fields in
     * different layouts.
     */
    override fun onResponse(
        httpCode: Int,
        response: Response?,
        error: String?,
    ) {
        when (a) {
            3 -> {
                // counter and sequence are shared static fields that this method keeps advancing
                // modulo 128, so they stay between 0 and 127 while they start non-negative.
                StringDecoder.counter = (StringDecoder.sequence + 69) % 128
                val decoder = d as StringDecoder
                val provisionCallback = c as ProvisionCallback
                val endPointSetupCallback = b as OrigoEndPointSetupCallback
                // With no response at all, setup is restarted through startSetup with a decoded
                // message and nothing else is read.
                if (response == null) {
                    // The parity of next picks one of two parameter sets for the decode call;
                    // either way the result reaches startSetup the same way.
                    val next = StringDecoder.counter + 27
                    StringDecoder.sequence = next % 128
                    val message: Any?
                    if (next % 2 != 0) {
                        val length = TextUtils.lastIndexOf("", '<') + 65
                        val seed = ((ViewConfiguration.getKeyRepeatDelay() shl 93) + 59296).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(1)
                        val offset = 8838 % (if (degrees > 1.0) 1 else if (degrees == 1.0) 0 else -1)
                        val out = arrayOfNulls<Any>(1)
                        // decode writes its result into the one-slot array out, which is read back
                        // and cast to String.
                        StringDecoder.decode(seed, length, offset, out)
                        message = out[0]
                    } else {
                        val length = 19 - TextUtils.lastIndexOf("", '0')
                        val seed = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 59296).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val offset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 848
                        val out = arrayOfNulls<Any>(1)
                        StringDecoder.decode(seed, length, offset, out)
                        message = out[0]
                    }
                    decoder.startSetup((message as String).intern(), endPointSetupCallback)
                    return
                }
                // Only JsonSyntaxException is caught; any other exception thrown while reading the
                // body or handling it reaches the caller.
                try {
                    // A missing body gives null content, which skips the status handling and goes
                    // to the restart path after it; string() reads the whole body at once.
                    val content = response.body?.string()
                    if (content != null) {
                        // Status 201 is dispatched as a success, 400 passes a null status, 403
                        // maps to INVALID_APPLICATION_ID, 500 to INTERNAL_SERVER_ERROR, and any
                        // other code, including other 2xx codes, to UNKNOWN_ERROR.
                        when (httpCode) {
                            201 -> {
                                val logger: Logger = StringDecoder.logger
                                val length = 20 - View.MeasureSpec.getMode(0)
                                val seed = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                                val uptime = SystemClock.uptimeMillis()
                                val offset = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 175
                                val out = arrayOfNulls<Any>(1)
                                StringDecoder.decode(seed, length, offset, out)
                                logger.debug((out[0] as String).intern())
                                // The argument order (decoder, content, setup callback, provision
                                // callback) is what dispatch receives, together with the decoder's
                                // identity hash code.
                                val args = arrayOf<Any?>(decoder, content, endPointSetupCallback, provisionCallback)
                                StringDecoder.dispatch(
                                    -165635495,
                                    165635496,
                                    System.identityHashCode(decoder),
                                    args
                                )
                            }
                            // A 400 reply passes no status, so setupEndPoint gets the body alone
                            // to work from.
                            400 -> {
                                decoder.setupEndPoint(
                                    content,
                                    endPointSetupCallback,
                                    null
                                )
                                StringDecoder.counter = (StringDecoder.sequence + 31) % 128
                            }
                            403 -> {
                                decoder.setupEndPoint(
                                    content,
                                    endPointSetupCallback,
                                    OrigoProvisioning.SetupStatus.INVALID_APPLICATION_ID
                                )
                            }
                            500 -> {
                                decoder.setupEndPoint(
                                    content,
                                    endPointSetupCallback,
                                    OrigoProvisioning.SetupStatus.INTERNAL_SERVER_ERROR
                                )
                            }
                            else -> {
                                decoder.setupEndPoint(
                                    content,
                                    endPointSetupCallback,
                                    OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                                )
                            }
                        }
                        // Returning here means the no-body restart below runs only when content
                        // was null.
                        return
                    }
                    // No response body.
                    StringDecoder.sequence = (StringDecoder.counter + 15) % 128
                    // As in the null-response case, setup is restarted with a decoded message;
                    // sequence is advanced before and after the restart.
                    val length = KeyEvent.normalizeMetaState(0) + 19
                    val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val seed = (58073 - (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1)).toChar()
                    val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 196
                    val out = arrayOfNulls<Any>(1)
                    StringDecoder.decode(seed, length, offset, out)
                    decoder.startSetup((out[0] as String).intern(), endPointSetupCallback)
                    StringDecoder.sequence = (StringDecoder.counter + 37) % 128
                } catch (e: JsonSyntaxException) {
                    val complex = TypedValue.complexToFloat(0)
                    val length = 20 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                    val seed = View.MeasureSpec.getMode(0).toChar()
                    val offset = KeyEvent.getDeadChar(0, 0) + 215
                    val out = arrayOfNulls<Any>(1)
                    StringDecoder.decode(seed, length, offset, out)
                    decoder.startSetup((out[0] as String).intern(), endPointSetupCallback)
                }
            }
            else -> {
                // In this layout c holds a request string rather than a provision callback, and d
                // must be the provider.
                val provider = d as OrigoWalletDataProvider
                val request = c as String
                val endPointSetupCallback = b as OrigoEndPointSetupCallback
                if (response != null) {
                    // The parity of next selects between the two body-reading branches below.
                    val next = OrigoWalletDataProvider.counter + 45
                    OrigoWalletDataProvider.sequence = next % 128
                    val parity = next % 2
                    try {
                        val body: ResponseBody?
                        if (parity != 0) {
                            body = response.body
                        } else {
                            body = response.body
                            // Always throws ArithmeticException.
                            53 / 0
                        }
                        // A null body gives null content and leads to the restart path after the
                        // status mapping.
                        val content = body?.string()
                        if (content != null) {
                            OrigoWalletDataProvider.counter = (OrigoWalletDataProvider.sequence + 23) % 128
                            // Same mapping as the selector 3 path, except that 201 goes to
                            // onProvisionResponse with the stored request and every other code
                            // goes to handleSetupError with the matching status, or null for 400.
                            when (httpCode) {
                                201 -> {
                                    val logger: Logger = OrigoWalletDataProvider.logger
                                    val length = (android.os.Process.myTid() shr 22) + 29
                                    val seed = (ExpandableListView.getPackedPositionType(0L) + 47224).toChar()
                                    val offset = 1299 - Gravity.getAbsoluteGravity(0, 0)
                                    val out = arrayOfNulls<Any>(1)
                                    OrigoWalletDataProvider.decode(seed, length, offset, out)
                                    logger.debug((out[0] as String).intern())
                                    provider.onProvisionResponse(
                                        request,
                                        content,
                                        endPointSetupCallback
                                    )
                                }
                                403 -> {
                                    provider.handleSetupError(
                                        content,
                                        endPointSetupCallback,
                                        OrigoProvisioning.SetupStatus.INVALID_APPLICATION_ID
                                    )
                                }
                                400 -> {
                                    provider.handleSetupError(
                                        content,
                                        endPointSetupCallback,
                                        null
                                    )
                                }
                                500 -> {
                                    provider.handleSetupError(
                                        content,
                                        endPointSetupCallback,
                                        OrigoProvisioning.SetupStatus.INTERNAL_SERVER_ERROR
                                    )
                                }
                                else -> {
                                    provider.handleSetupError(
                                        content,
                                        endPointSetupCallback,
                                        OrigoProvisioning.SetupStatus.UNKNOWN_ERROR
                                    )
                                }
                            }
                            // counter is advanced only after a status branch has handled the
                            // content, then the method returns so the restart path is skipped.
                            OrigoWalletDataProvider.counter = (OrigoWalletDataProvider.sequence + 107) % 128
                            return
                        }
                        // No response body.
                        val length = (ViewConfiguration.getEdgeSlop() shr 16) + 19
                        val seed = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        val offset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1328
                        val out = arrayOfNulls<Any>(1)
                        OrigoWalletDataProvider.decode(seed, length, offset, out)
                        // An empty body restarts endpoint setup with a decoded message and
                        // returns.
                        provider.startEndPointSetup((out[0] as String).intern(), endPointSetupCallback)
                        return
                    } catch (e: JsonSyntaxException) {
                        // A JSON parse failure anywhere in the try block restarts endpoint setup
                        // in the same way.
                        val length = 20 - (KeyEvent.getMaxKeyCode() shr 16)
                        val seed = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        val offset = 1347 - TextUtils.getOffsetBefore("", 0)
                        val out = arrayOfNulls<Any>(1)
                        OrigoWalletDataProvider.decode(seed, length, offset, out)
                        provider.startEndPointSetup((out[0] as String).intern(), endPointSetupCallback)
                    }
                } else {
                    // With no response, endpoint setup restarts directly; no body is read and the
                    // shared counters are left unchanged.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val length = 21 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val seed = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                    val offset = TextUtils.indexOf("", "", 0) + 1367
                    val out = arrayOfNulls<Any>(1)
                    OrigoWalletDataProvider.decode(seed, length, offset, out)
                    provider.startEndPointSetup((out[0] as String).intern(), endPointSetupCallback)
                }
            }
        }
    }

    /**
     * b must be a FragmentActivity and c a String tag; d is cast to a function only when the
     * action below matches.
     */
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        val activity = b as FragmentActivity
        val tag = c as String
        // getString gives null when the key is absent, so the stored function may receive null.
        val fromUid = result.getString("KEY_FROM_UID")
        val generalSuccessAction = result.getInt("KEY_GENERAL_SUCCESS_ACTION")
        // getInt yields 0 for a missing key, so the function runs only when the result explicitly
        // carries action 2.
        if (generalSuccessAction == 2) {
            @Suppress("UNCHECKED_CAST")
            (d as ((String?) -> Unit)).invoke(fromUid)
        }
        // Runs for every result, whatever the action, with a key made from a fixed prefix and the
        // stored tag; for a tag of "x" the key is KEY_REQUEST_GENERAL_SUCCESS_x.
        activity.A().f("KEY_REQUEST_GENERAL_SUCCESS_$tag")
    }
}
