/*
 * Implements a set of single-method callback interfaces from Android, CameraX, ExoPlayer,
 * Firebase, Google Play services, OkHttp and app code in one class. Each instance holds an integer
 * kind and a target object. Every callback method casts target to the one type it needs, so an
 * instance works only under the interface whose method matches the type of object it was built
 * with; a mismatch throws ClassCastException when that method runs. Only attachCompleter, the
 * no-argument execute and onComplete read kind to choose between behaviours; the other methods
 * ignore it.
 */
package app.wallet.bridge

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.compat.workaround.b_2
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.e_2
import androidx.camera.core.impl.g
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.health.platform.client.impl.ipc.RemoteFutureOperation
import com.assaabloy.mobilekeys.api.ble.BleScanner
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.reader.OpeningCallback
import com.assaabloy.mobilekeys.api.internal.eligibility.RootCheckCallback
import com.assaabloy.mobilekeys.api.internal.eligibility.StartupGate
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.fitness.ConfigClient
import com.google.android.gms.fitness.zzg
import com.google.android.gms.internal.fitness.zzq
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.base.Function
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.sso.browser.SsoBrowserActivity
import com.selbevia.origo.wallet.health.WalletHealthChecker
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback
import com.elronia.aos.helper.HIDAccessCardHelper
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.ui.health.GoogleFitHelper
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared implementation of many single-method callbacks.
 *
 * [kind] selects the behaviour where several callbacks share one method,
 * [target] is the object the callback works on.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : EventListener.Factory,
    CallbackToFutureAdapter.Resolver<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    RemoteFutureOperation<IInterface, Any?>,
    OpeningCallback,
    RootCheckCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    Function<Any?, Any?>,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    AccessibilityViewCommand,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any?>,
    OrigoWalletHealthCallback,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    ActivityResultCallback<Any?>
{
    /**
     * Builds an instance with kind 11 whose target is the given list.
     */
    constructor(eventTime: AnalyticsListener.EventTime, list: List<*>) : this(11, list)

    // Expands or collapses the bottom sheet of the drag handle.
    override fun a(view: View): Boolean {
        // Returns false and leaves the sheet alone when the handle's f flag is off; otherwise it
        // always picks a state, applies it and returns true.
        val handle = target as BottomSheetDragHandleView
        val handled: Boolean
        if (!handle.f) {
            handled = false
        } else {
            val behavior = handle.d
            val skipHalfExpanded = behavior.b
            val state = behavior.Z
            // Worked mapping: from state 4 it goes to 6, or to 3 when b is set; from state 3 it
            // goes to 6, or to 4 when b is set; from any other state it goes to 3 when g is set,
            // else to 4.
            var nextState = 6
            var otherState = 3
            if (state == 4) {
                if (skipHalfExpanded) {
                    nextState = otherState
                }
            } else if (state == 3) {
                if (skipHalfExpanded) {
                    nextState = 4
                }
            } else {
                if (!handle.g) {
                    otherState = 4
                }
                nextState = otherState
            }
            behavior.e(nextState)
            handled = true
        }
        return handled
    }

    /**
     * The cast returns the same object, so a null passes through, and a non-null value that is not
     * a Track throws.
     */
    override fun apply(input: Any?): Any? {
        return input as Track?
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Kind 1 treats target as a CameraRepository and every other kind as a LiveDataObservable;
        // the returned string serves as a label for the completer.
        val captured = target
        when (kind) {
            1 -> {
                val repository = captured as CameraRepository
                // The completer is stored while holding the repository's lock object a, so the
                // write is ordered with any other block that synchronizes on that object.
                synchronized(repository.a) {
                    repository.e = completer as CallbackToFutureAdapter.Completer<Void>
                    return "CameraRepository-deinit"
                }
            }
            else -> {
                val observable = captured as LiveDataObservable<*>
                // Work with the completer is posted to the executor from CameraXExecutors.d()
                // instead of being done inside this call.
                CameraXExecutors.d().execute(e_2(5, observable, completer))
                // The label joins the observable's text with the uptime at attach time, e.g. "obs
                // [fetch@52000]" when uptimeMillis returns 52000.
                return observable.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        // A result that is not an Int throws here; a null result is logged as "null".
        val value = result as Int?
        val activity = target as SsoBrowserActivity
        val logger = activity.logger
        val builder = StringBuilder(30)
        val keyStart = 14 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val keyChar = (48950 - TextUtils.indexOf("", "", 0)).toChar()
        val keyOffset = 320 - KeyEvent.getModifierMetaStateMask().toByte()
        val out = arrayOfNulls<Any>(1)
        // decodeChars writes its text into out[0], which then becomes the log prefix before the
        // result value.
        SsoBrowserActivity.decodeChars(keyChar, keyStart, keyOffset, out)
        logger.debug(builder.append((out[0] as String).intern()).append(value).toString())
        // Posts g(18, activity) to the main thread one second later, so it runs after this
        // callback has returned.
        Handler(Looper.getMainLooper()).postDelayed(g(18, activity), 1000L)
        val next = SsoBrowserActivity.branchSeed + 7
        // Stores (branchSeed + 7) mod 128 in branchState; a seed of 125 gives 132, so branchState
        // becomes 4.
        SsoBrowserActivity.branchState = next % 128
        if (next % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 89 / 0
        }
    }

    override fun create(container: ComponentContainer): Any? {
        // Ignores the container and returns the same stored object every time the component is
        // requested.
        return target
    }

    override fun create(call: Call): EventListener {
        // Each Call gets the result of Util.a applied to the single stored listener and that call.
        return Util.a(target as EventListener, call)
    }

    override fun onHealthCheckFailed(provisioning: OrigoEndpointSetupErrorResponse, message: String?) {
        // Records the status before logging and notifying, so readers of setupStatus see it even
        // if the callback is null.
        HIDAccessCardHelper.setupStatus = provisioning.status
        // Status and message are joined with no separator: status X with message "m" logs as "Xm",
        // and a null message is printed as "null".
        com.elronia.aos.util.Logger.log("updateGoogleWalletStatus status: " + provisioning.status + "" + message)
        // The target is an optional no-argument function; with a null target the status is still
        // stored and logged.
        val callback = target as (() -> Any?)?
        if (callback != null) {
            callback.invoke()
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // Multiplying before dividing keeps the fraction: timeUs 1,500 with e 1,000 gives
        // 1,500,000 / 1,000,000 = 1, where dividing first would give 0. The result is passed to
        // Util.l with bounds 0 and j - 1.
        return com.google.android.exoplayer2.util.Util.l(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun execute(): Any? {
        // Runs as a critical section; kinds 7 and 8 return the store's result, while kind 9 and
        // every other kind return null.
        when (kind) {
            7 -> return (target as ClientHealthMetricsStore).c()
            8 -> return (target as EventStore).w()
            9 -> {
                (target as Uploader).i.a()
                return null
            }
            else -> {
                val initializer = target as WorkInitializer
                // Calls c.a(context, 1) once for each context from b.A0(); an empty result makes
                // no calls.
                for (context in initializer.b.A0() as Iterable<TransportContext>) {
                    initializer.c.a(context, 1)
                }
                return null
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val captured = target
        when (kind) {
            19 -> {
                val callback = captured as (Any?, Any?) -> Any?
                if (!task.p()) {
                    callback.invoke(PushTokenManager.getDeviceId(), PushTokenManager.getPushToken())
                } else {
                    com.elronia.aos.util.Logger.log("push token received")
                    val token = task.result
                    // The result must be a String or the cast throws before anything is saved.
                    PushTokenManager.savePushToken(token as String)
                    val prefs = PushTokenManager.encryptedPrefs
                    // The registered flag is written only when encryptedPrefs exists; apply()
                    // commits it asynchronously.
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.putBoolean("KEY_IS_PUSH_TOKEN_REGISTERED", true)
                        editor.apply()
                    }
                    val deviceId = PushTokenManager.getDeviceId()
                    // The callback receives the same result that was just saved as the token.
                    callback.invoke(deviceId, task.result)
                }
                return
            }
            else -> {
                // Every kind other than 19 treats target as the wallet health callback and reports
                // one status through onHealthCheckFailed.
                val callback = captured as OrigoWalletHealthCallback
                val successful = task.p()
                val logger = WalletHealthChecker.logger
                if (successful) {
                    // On success the wallet id is logged and passed as the message with
                    // WALLET_READY_TO_USE, so the failure method also carries the ready result.
                    val walletId = task.result as String?
                    val builder = StringBuilder(33)
                    val keyStart = TextUtils.lastIndexOf("", '0') + 516423492
                    val keyShift = -13 - ExpandableListView.getPackedPositionType(0L)
                    val keyByte = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val keyShort = (66 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toShort()
                    val keyMix = 543812483 - Drawable.resolveOpacity(0, 0)
                    val out = arrayOfNulls<Any>(1)
                    WalletHealthChecker.decodeBytes(keyByte, keyStart, keyShort, keyShift, keyMix, out)
                    logger.debug(builder.append((out[0] as String).intern()).append(walletId).toString())
                    callback.onHealthCheckFailed(
                        OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.WALLET_READY_TO_USE),
                        walletId
                    )
                    val emptyIndex = TextUtils.indexOf("", "", 0)
                    val keyChar = View.MeasureSpec.getSize(0).toChar()
                    val readyOut = arrayOfNulls<Any>(1)
                    WalletHealthChecker.decodeChars(keyChar, emptyIndex, "", "", readyOut)
                    logger.debug((readyOut[0] as String).intern())
                } else {
                    // A missing exception yields a null status code, which is logged as "null".
                    val exception = task.k() as ApiException?
                    val statusCode: Int? = if (exception != null) exception.statusCode else null
                    val builder = StringBuilder(55)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val keyStart = -681741579 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                    val keyChar = (10581 - TextUtils.indexOf("", '0')).toChar()
                    val out = arrayOfNulls<Any>(1)
                    WalletHealthChecker.decodeChars(keyChar, keyStart, "", "", out)
                    logger.debug(builder.append((out[0] as String).intern()).append(statusCode).toString())
                    val code: Int? = if (exception != null) exception.statusCode else null
                    // Codes map as follows: 15002 gives TAP_AND_PAY_NO_ACTIVE_WALLET, 15009 gives
                    // TAP_AND_PAY_UNAVAILABLE, 15005 gives TAP_AND_PAY_ATTESTATION_ERROR, 7 gives
                    // NETWORK_ERROR, and any other code gives UNKNOWN_ERROR.
                    if (code != 15002) {
                        if (code != 15009) {
                            if (code == null) {
                                // A null code only updates the counter here, then falls through to
                                // the check against 7 below and is reported as UNKNOWN_ERROR.
                                WalletHealthChecker.branchState = (WalletHealthChecker.branchSeed + 43) % 128
                            } else if (code == 15005) {
                                callback.onHealthCheckFailed(
                                    OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.TAP_AND_PAY_ATTESTATION_ERROR),
                                    null
                                )
                                WalletHealthChecker.branchState = (WalletHealthChecker.branchSeed + 31) % 128
                                // Returning here keeps the 15005 case from also reaching the
                                // UNKNOWN_ERROR report below.
                                return
                            }
                            if (code != 7) {
                                callback.onHealthCheckFailed(
                                    OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.UNKNOWN_ERROR),
                                    null
                                )
                                WalletHealthChecker.branchSeed = (WalletHealthChecker.branchState + 121) % 128
                            } else {
                                callback.onHealthCheckFailed(
                                    OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.NETWORK_ERROR),
                                    null
                                )
                            }
                        } else {
                            callback.onHealthCheckFailed(
                                OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.TAP_AND_PAY_UNAVAILABLE),
                                null
                            )
                        }
                    } else {
                        callback.onHealthCheckFailed(
                            OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.TAP_AND_PAY_NO_ACTIVE_WALLET),
                            null
                        )
                    }
                }
                return
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Builds a ConfigClient for the account that GoogleSignIn.a returns for the context and
        // GoogleFitHelper.fitnessOptions, then returns PendingResultUtil.b applied to a request
        // made on that client.
        val context = target as Context
        val account = GoogleSignIn.a(context, GoogleFitHelper.fitnessOptions)
        val accountOptions = zzg(context, account)
        val api = zzq.D
        val settings = GoogleApi.Settings.c
        val client: GoogleApi<*> = ConfigClient(context, null, api, accountOptions, settings)
        return PendingResultUtil.b(ConfigClient.k.a(client.h))
    }

    @Throws(RemoteException::class)
    override fun execute(service: IInterface, resultFuture: SettableFuture<Any?>) {
        // Whatever b returns for the bound service is handed to resultFuture.n; a RemoteException
        // from b leaves this method.
        resultFuture.n((target as b_2).b(service))
    }

    override fun handle(provider: Provider<Any?>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        // Logs before reading the provider, then stores the component through proxy.b.set; the
        // component may be null.
        com.google.firebase.crashlytics.internal.Logger.a.b("Crashlytics native component now available.", null)
        val component = provider.get() as CrashlyticsNativeComponent?
        proxy.b.set(component)
    }

    override fun invoke(listener: Any?) {
        // The analytics listener has nothing to do for this event.
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (display != null) {
            // A 60 Hz display gives 1e9 / 60 = 16,666,666 ns, so k is 16,666,666 and l is
            // 13,333,332.
            val frameDurationNs = (1E09 / display.refreshRate).toLong()
            helper.k = frameDurationNs
            // Integer math applies the 80 percent after multiplying, so precision is lost only in
            // the final division.
            helper.l = frameDurationNs * 80L / 100L
        } else {
            Log.g("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Both values get -9223372036854775807, which equals Long.MIN_VALUE + 1, when the
            // refresh rate cannot be read.
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    override fun onRootCheckCompleted(result: Boolean) {
        // Forwards the stored gate and the result to the static handleRootCheck.
        StartupGate.handleRootCheck(target as StartupGate, result)
    }

    override fun onSuccess(result: Any?) {
        // Passes the task result unchanged to the stored one-argument function.
        val callback = target as (Any?) -> Any?
        callback.invoke(result)
    }

    /**
     * Forwards the reader, opening type and flag unchanged to the stored scanner's openNetwork.
     */
    override fun run(reader: Reader, openingType: OpeningType, openFlag: Boolean) {
        (target as BleScanner).openNetwork(reader, openingType, openFlag)
    }
}
