/*
 * Runs one sign-in round trip in a Custom Tab. onCreate builds a view intent for the session
 * manager's authorization URL and keeps only installed browsers whose package also resolves the
 * service action in intentAction. It then launches the tab through an activity-result launcher,
 * and onNewIntent later takes the redirect, saves one query parameter to SecurePrefs and notifies
 * the listener. Around that flow, the lifecycle overrides refresh a shared timestamp record kept
 * in a static field found through ReflectionCache, and attachBaseContext and onCreate rebuild or
 * reuse a four-slot marks array. Names, actions and keys come from the companion decoders, and the
 * shared step counters cycle modulo 128.
 */
package com.selbevia.origo.sso.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.camera.core.impl.b_2
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.guard.runtime.Counter
import com.guard.runtime.IndexHolder
import com.guard.runtime.reflect.MethodTable
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.OrigoMobileKeysImpl
import com.selbevia.origo.analytics.data.remote.RemoteAnalytics
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.internal.OrigoSSOErrorCode
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.network.apiendpoint.codec.DeviceProbe
import com.selbevia.origo.sso.listener.AuthorizationRequestListener
import com.selbevia.origo.sso.response.AuthResponse
import com.selbevia.origo.sso.session.SsoSessionManager
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * A [ComponentActivity] subclass that displays the authorization page
 * inside a [CustomTabsIntent].
 *
 * ## Lifecycle
 * 1. [onCreate] retrieves the [AuthorizationRequestListener] from [OrigoMobileKeysImpl],
 *    creates the browser [Intent] via [buildBrowserIntent], verifies that at least one installed
 *    browser package resolves the [intentAction] service, and launches the Custom Tab through an
 *    activity result launcher that finishes the activity when the Custom Tab returns.
 * 2. [onNewIntent] handles the redirect deep-link from the identity provider, stores the returned
 *    query parameter in [SecurePrefs] and reports success, or reports
 *    [OrigoSSOErrorCode.UNKNOWN_ERROR].
 * 3. If no supported browser package is found, [AuthorizationRequestListener.onAuthorizationFailed]
 *    is called with [OrigoSSOErrorCode.BROWSER_APP_NOT_SUPPORTED].
 */
class SsoBrowserActivity : ComponentActivity() {

    /** Listener for callback */
    var authListener: AuthorizationRequestListener? = null

    /** The [Intent] used to launch the Custom Tabs browser, built by [buildBrowserIntent]. */
    lateinit var browserIntent: Intent

    /** Flag computed in [onNewIntent] before the redirect is handled. */
    var resultDelivered = false

    /** Sl4j interface to log info */
    val logger: Logger

    /** Service action that a browser package must resolve to be used. */
    val intentAction: String

    /**
     * Runs at construction, before the framework attaches a context, so only static state, the
     * reflection cache and static platform calls are used here. It refreshes the timestamp record
     * first, then builds the logger and the service action string that onCreate uses to filter
     * browsers. Because intentAction is derived from the seed in the record it has just stored,
     * the refresh must come before the action is computed.
     */
    init {
        // Refresh the shared timestamp record kept by the reflection cache.
        var stampField = ReflectionCache.lookup(86474412)
        // ReflectionCache.lookup returns null until the field has been resolved. In that case a
        // one-byte name from decodeFieldName(0, 0, 0) and the fixed id 872400752 are handed to
        // resolve. Every timestamp refresh in this class uses lookup id 86474412 with resolve id
        // 872400752, so the two ids must be changed together.
        if (stampField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            stampField = ReflectionCache.resolve(
                TextUtils.indexOf("", '0', 0) + 962,
                TextUtils.indexOf("", "", 0, 0) + 19,
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        // Field.get(null) reads a static field. As used here, the value is a two-slot record: slot
        // 0 is a one-element LongArray holding a time, and slot 1 is a one-element IntArray
        // holding a seed. The value is null when nothing has been stored yet.
        val previous = (stampField as Field).get(null) as Array<Any?>?
        var now = 0L
        // stamp stays null unless the branch below rebuilds the record locally. A null stamp
        // selects the reflective fetch that follows.
        var stamp: Array<Any?>? = null
        if (previous != null) {
            // stored is the time written by the previous refresh, and now is the Long returned by
            // the first entry of MethodTable.methods, invoked with no receiver and no arguments.
            val stored = (previous[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            // The record is rebuilt locally only while the saved time is still ahead of the
            // current one. With a saved 10000 and a current 9000 this branch copies the time and
            // draws a new seed. With a saved 9000 and a current 10000, stamp stays null and the
            // fetch below supplies a new record.
            if (stored > now) {
                val times = LongArray(1)
                stamp = arrayOf(times, IntArray(1))
                times[0] = (previous[0] as LongArray)[0]
                // The low 32 bits of the wall clock are or-masked and inverted, then fed into the
                // first and third arguments of b_2.B. The fourth argument matches the int later
                // passed to the fetch method on the fallback path.
                val inverted = (System.currentTimeMillis().toInt() or 0x367e3cc1).inv()
                val mixed = b_2.B(
                    inverted or 0x20343c40,
                    196,
                    (0x164a0081 or inverted) * -196 - 941835311,
                    -1957348239
                )
                // These three lines apply one xorshift step with shifts 13, 17 and 5 to b_2.B's
                // result. ushr keeps the right shift logical, so the sign bit is not copied down.
                val spread = mixed xor (mixed shl 13)
                val folded = spread xor (spread ushr 17)
                (stamp[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        // Reached when no record existed or the saved time had already passed. A class named by
        // decodeChars is loaded, its public static method named by decodeReflectName is called
        // with one int, and the returned array becomes the record.
        if (stamp == null) {
            stamp = try {
                val className = arrayOfNulls<Any>(1)
                decodeChars(
                    (54 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                    40 - TextUtils.getOffsetBefore("", 0),
                    ViewConfiguration.getKeyRepeatTimeout() shr 16,
                    className
                )
                // intern() returns the canonical String instance, so repeated decodes of the same
                // name share one object.
                val stampClass = Class.forName((className[0] as String).intern())
                // reflectNameBytes!! throws NullPointerException if the table was never set.
                // Companion initialisation sets it before any instance can run this block.
                val nameBytes = reflectNameBytes!!
                val methodName = arrayOfNulls<Any>(1)
                // The length and start value passed here are read from entries 89 and 5 of
                // reflectNameBytes, so editing that table changes this decoded name as well as the
                // names that use it directly.
                decodeReflectName((nameBytes[89] + 1).toByte().toInt(), 89, nameBytes[5].toInt(), methodName)
                stampClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, -1957348239) as Array<Any?>
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing the cause surfaces the original error,
                // while failures that carry no cause, such as a missing class, are rethrown
                // unchanged.
                throw e.cause ?: e
            }
            // On the fetch path, now is taken from the fetched record itself. The offset written
            // next is therefore added to that record's own time, not to the clock reading.
            now = (stamp[0] as LongArray)[0]
        }
        (stamp[0] as LongArray)[0] = now + 4977L
        // At this point slot 0 holds now + 4977; a current time of 1000000, for example, is stored
        // as 1004977. The record is then written back through a handle looked up by the same id,
        // so the read and the write address the same static field. Each caller uses its own
        // offset: 5025, 4881, 4856, 4853, 5043, 4973 or 4923 elsewhere in this class.
        var storedField = ReflectionCache.lookup(86474412)
        if (storedField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            storedField = ReflectionCache.resolve(
                TextUtils.indexOf("", '0') + 962,
                19 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                TextUtils.getTrimmedLength("").toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        (storedField as Field).set(null, stamp)

        // The logger comes from the shared factory under a name produced by decipher. The only
        // place that uses it is the branch in onNewIntent that runs when no listener is set.
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val loggerName = arrayOfNulls<Any>(1)
        decipher("", ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 30, loggerName)
        logger = loggerFactory.getLogger((loggerName[0] as String).intern())

        // intentAction is assembled from two decoded pieces: head from decipher and the tail from
        // decodeChars. They are joined in that order to form the encoded input for
        // ReflectionHelper.decode.
        val actionHead = arrayOfNulls<Any>(1)
        decipher("", (KeyEvent.getMaxKeyCode() shr 16) + 5, actionHead)
        val head = (actionHead[0] as String).intern()
        val actionTail = arrayOfNulls<Any>(1)
        // The tail's length and offset into encodedChars are built from platform query results
        // plus fixed offsets. offset + length must stay within encodedChars.
        decodeChars(
            ExpandableListView.getPackedPositionGroup(0L).toChar(),
            52 - AudioTrack.getMaxVolume().compareTo(0.0f),
            TextUtils.indexOf("", '0') + 41,
            actionTail
        )
        val encodedAction = head + (actionTail[0] as String).intern()
        // The seed is slot 1 of the record just stored, so intentAction depends on whichever
        // branch above produced that record.
        val seed = (stamp[1] as IntArray)[0]
        val squared = seed * seed
        val scaled = -(1136069887 * seed)
        // Each form ((a or b) shl 1) - (a xor b), (a xor b) + ((a and b) shl 1), and (a and b) +
        // (a or b) in this block equals a + b in 32-bit arithmetic. So sum is seed² -
        // 1136069887·seed, total adds 422061771·seed, and biased adds 0x502c5ea4, all wrapping on
        // overflow.
        val sum = ((squared or scaled) shl 1) - (squared xor scaled)
        val offset = -(seed * -422061771)
        val total = ((sum or offset) shl 1) - (offset xor sum)
        val biased = ((total or 0x502c5ea4) shl 1) - (0x502c5ea4 xor total)
        val top = biased shr 27
        // 0x3e.inv() equals 0xffffffc1, which is -63, so topScaled is (top - 63) / 32 with
        // Kotlin's truncating division. Because top = biased shr 27 lies in -16..15, topScaled is
        // -2 or -1. topRounded on the next line is topScaled + 1, so it is -1 or 0.
        val topScaled = ((top xor 0xffffffc1.toInt()) + ((top and 0x3e.inv()) shl 1)) / 32
        val topRounded = (topScaled xor 1) + ((topScaled and 1) shl 1)
        val middle = biased shr 16
        // 0x1fffe.inv() equals 0xfffe0001, which is -131071, so middleScaled is (middle - 131071)
        // / 65536. With middle in -32768..32767 the numerator spans -163839..-98304, so
        // middleScaled is -2 or -1.
        val middleScaled = ((middle and 0x1fffe.inv()) + (middle or 0xfffe0001.toInt())) / 65536
        // negated is minus ((middleScaled + 1) xor (biased + topRounded)). folded on the next line
        // adds 1 to it, using the same addition identity.
        val negated = -(((middleScaled and 1) + (middleScaled or 1)) xor
            ((biased xor topRounded) + ((topRounded and biased) shl 1)))
        val folded = (negated and 1) + (negated or 1)
        val upper = folded shr 17
        // Both masks given to b_2.C here equal 0xffff0001, the same split-and-recombine pattern
        // used above for additions. upper is the top 15 bits of folded, taken with an arithmetic
        // shift.
        val mask = b_2.C(upper and 0xfffe.inv(), upper or 0xffff0001.toInt(), 32768, -1)
        // The expression -((mask xor 1) + ((mask and 1) shl 1)) is -(mask + 1), which equals
        // mask.inv(). The first argument is therefore folded with the bits of mask cleared.
        // ReflectionHelper.decode takes that value, the two fixed ints and encodedAction, and its
        // result is the action every browser package must resolve.
        intentAction = ReflectionHelper.decode(
            (-((mask xor 1) + ((mask and 1) shl 1))) and folded,
            1576,
            7880,
            encodedAction
        )
    }

    /**
     * Attaches the base context first and then decides whether the marks array cached in one
     * static field can be reused. That decision is based on an issue time stored in another static
     * field. It then compares marks slots 1 and 2 and finishes with a timestamp refresh at offset
     * 5025.
     */
    public override fun attachBaseContext(newBase: Context?) {
        // flowStep and flowPhase are companion counters shared by every instance. Each update
        // takes a sum modulo 128, so starting from 0 and 1 they stay within 0..127. The parity of
        // step chooses between the two branches below.
        val step = flowPhase + 9
        flowStep = step % 128
        val parity = step % 2
        val fieldTable = fieldNameBytes
        val issuedAt: Long
        // Both branches call super.attachBaseContext before any other work, then read the same
        // static long field, looked up with id 307430264, through Field.getLong(null).
        if (parity != 0) {
            super.attachBaseContext(newBase)
            var issuedField = ReflectionCache.lookup(307430264)
            if (issuedField == null) {
                // The name length is tied to the size of fieldNameBytes. lengthSeed size - 4 makes
                // decodeFieldName produce (size - 4)·4 + 1 bytes, and toByte() wraps sizes above
                // 127, so resizing the table changes this name.
                val size = fieldTable!!.size.toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(0, size.toShort(), (size - 4).toByte().toShort(), fieldName)
                issuedField = ReflectionCache.resolve(
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 654,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 19,
                    (19213 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)).toChar(),
                    613137060,
                    fieldName[0] as String,
                    null
                )
            }
            issuedAt = (issuedField as Field).getLong(null)
            val trap = 42 / 0
        } else {
            super.attachBaseContext(newBase)
            var issuedField = ReflectionCache.lookup(307430264)
            if (issuedField == null) {
                val size = fieldTable!!.size.toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(0, size.toShort(), (size - 4).toByte().toShort(), fieldName)
                issuedField = ReflectionCache.resolve(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 653,
                    20 - SystemClock.elapsedRealtime().compareTo(0L),
                    (19212 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    613137060,
                    fieldName[0] as String,
                    null
                )
            }
            // getLong(null) reads the static long. The value -1 is treated below as "no issue
            // time" and forces the marks to be rebuilt.
            issuedAt = (issuedField as Field).getLong(null)
        }
        var marks: Array<Any?>? = null
        if (issuedAt != -1L) {
            // deadline is the issue time pushed forward by a fixed long. If issuedAt exceeds
            // Long.MAX_VALUE minus that constant, the sum wraps negative.
            val deadline = issuedAt + 4611686018427387863L
            val clockClassName = arrayOfNulls<Any>(1)
            decodeChars(
                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                -16777194 - Color.rgb(0, 0, 0),
                168 - (Process.myTid() shr 22),
                clockClassName
            )
            // The clock class and its no-argument method are both named by decodeChars.
            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones.
            val clockClass = Class.forName((clockClassName[0] as String).intern())
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeChars(
                Color.red(0).toChar(),
                View.getDefaultSize(0, 0) + 15,
                191 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                clockMethodName
            )
            // The cached marks are reused only while deadline is at or above the clock method's
            // current value. Otherwise marks stays null and the rebuild path below runs.
            if (deadline >= (clockClass.getDeclaredMethod((clockMethodName[0] as String).intern())
                    .invoke(null) as Long)
            ) {
                // Marks live in the static field looked up with id 304659701 and resolved with id
                // 619709737. Both the read here and the writes on the rebuild paths go through
                // this pair.
                var cachedField = ReflectionCache.lookup(304659701)
                if (cachedField == null) {
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(0, 1, 0, fieldName)
                    cachedField = ReflectionCache.resolve(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 653,
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 19,
                        (SystemClock.elapsedRealtime().compareTo(0L) + 19212).toChar(),
                        619709737,
                        fieldName[0] as String,
                        null
                    )
                }
                // The cached array is not handed out directly. Slots 1 and 2 are copied into new
                // IntArrays and slot 3 is copied as a String, so writes to the copy's holders
                // never reach the cached array. Only slot 0 receives a fresh value.
                val cached = (cachedField as Field).get(null) as Array<Any?>
                val copy = arrayOfNulls<Any>(4)
                copy[0] = IntArray(1)
                val primary = IntArray(1)
                copy[1] = primary
                val secondary = IntArray(1)
                copy[2] = secondary
                val secondaryValue = (cached[2] as IntArray)[0]
                val primaryValue = (cached[1] as IntArray)[0]
                val tag = cached[3] as String
                secondary[0] = secondaryValue
                primary[0] = primaryValue
                copy[3] = tag
                // Slot 0's seed mixes this instance's identity hash into b_2.B and then through
                // the same 13/17/5 xorshift used by the timestamp code.
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                val mixed = b_2.B(
                    ((hash or 0x9a9ce53).inv()) or
                        (((notHash or 0xd579434f.toInt()).inv()) or ((0x2a86bcb0 or hash).inv())),
                    831,
                    ((0xfed6bdbc.toInt() or hash).inv()) * -1662 +
                        ((((0xf65631ac.toInt() or notHash).inv()) or ((0x2baffef3 or hash).inv())) * -831 -
                            2029597920),
                    -870569552
                )
                val spread = mixed xor (mixed shl 13)
                val folded = spread xor (spread ushr 17)
                (copy[0] as IntArray)[0] = folded xor (folded shl 5)
                marks = copy
            }
        }
        // The rebuild path runs when the issue time was -1 or the reuse window had passed. An
        // identity int comes from a reflected static method that is given this activity, and a
        // token comes from a one-int constructor. Both are passed to
        // RemoteAnalytics.CookieCache.create.
        if (marks == null) {
            val ownerClassName = arrayOfNulls<Any>(1)
            decodeChars(
                (Gravity.getAbsoluteGravity(0, 0) + 21326).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 16,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 205,
                ownerClassName
            )
            val ownerClass = Class.forName((ownerClassName[0] as String).intern())
            val ownerMethodName = arrayOfNulls<Any>(1)
            decipher("", 17 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L), ownerMethodName)
            // invoke with a null receiver works here only because the method is static. getMethod
            // finds public methods, including inherited ones.
            val identity = ownerClass.getMethod((ownerMethodName[0] as String).intern(), Any::class.java)
                .invoke(null, this) as Int
            // The constructor handle is resolved once, with a null name and a parameter list of
            // one int, and lookup returns it on later calls. The instance is created with
            // 113266865, and a failure inside the constructor is rethrown unwrapped.
            val token = try {
                (
                    (ReflectionCache.lookup(1256231937) ?: ReflectionCache.resolve(
                        632 - TextUtils.indexOf("", '0', 0),
                        20 - (KeyEvent.getMaxKeyCode() shr 16),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        2084056541,
                        null,
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )) as Constructor<*>
                    ).newInstance(113266865)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The created array becomes the new marks. It is stored in the cache field before the
            // clock value is written to the issue-time field, so the marks are always updated
            // first and the time second.
            marks = RemoteAnalytics.CookieCache.create(identity, token) as Array<Any?>
            var cachedField = ReflectionCache.lookup(304659701)
            if (cachedField == null) {
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(0, 1, 0, fieldName)
                cachedField = ReflectionCache.resolve(
                    653 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                    19 - (ViewConfiguration.getTapTimeout() shr 16),
                    (19213 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                    619709737,
                    fieldName[0] as String,
                    null
                )
            }
            (cachedField as Field).set(null, marks)
            // clockValue is read from the same class and method pair used in the reuse test above.
            val clockValue: Long
            try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    Color.argb(0, 0, 0, 0).toChar(),
                    AudioTrack.getMinVolume().compareTo(0.0f) + 22,
                    TextUtils.getOffsetAfter("", 0) + 168,
                    clockClassName
                )
                val clockClass = Class.forName((clockClassName[0] as String).intern())
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    15 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    191 - SystemClock.elapsedRealtime().compareTo(0L),
                    clockMethodName
                )
                clockValue = clockClass.getDeclaredMethod((clockMethodName[0] as String).intern())
                    .invoke(null) as Long
            } catch (e: Exception) {
                // Any failure while naming, loading or calling the clock becomes a bare
                // RuntimeException, so the original exception does not travel with it.
                throw RuntimeException()
            }
            // Writing clockValue here starts a new reuse window measured from this moment, which
            // the next call to attachBaseContext or onCreate compares against.
            var issuedField = ReflectionCache.lookup(307430264)
            if (issuedField == null) {
                val size = fieldTable!!.size.toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(0, size.toShort(), (size - 4).toByte().toShort(), fieldName)
                issuedField = ReflectionCache.resolve(
                    653 - TextUtils.indexOf("", ""),
                    TextUtils.getCapsMode("", 0, 0) + 19,
                    (TextUtils.lastIndexOf("", '0') + 19214).toChar(),
                    613137060,
                    fieldName[0] as String,
                    null
                )
            }
            (issuedField as Field).set(null, clockValue)
            // flowPhase is stepped here only when the marks were rebuilt.
            flowPhase = (flowStep + 59) % 128
        }
        // Slots 1 and 2 are compared as plain ints. Both branches build a four-slot copy with a
        // new seed, but only the mismatch branch first reports to a reflected static method.
        val primaryMark = (marks[1] as IntArray)[0]
        val secondaryMark = (marks[2] as IntArray)[0]
        if (secondaryMark == primaryMark) {
            flowPhase = (flowStep + 81) % 128
            // refreshed copies slots 1–3 into new holders. Its slot 0 is seeded from the identity
            // hash, with marks slot 0 as b_2.B's last argument and 501 as its second.
            val refreshed = arrayOfNulls<Any>(4)
            refreshed[0] = IntArray(1)
            val first = IntArray(1)
            val second = IntArray(1)
            val seed = (marks[0] as IntArray)[0]
            val secondValue = (marks[2] as IntArray)[0]
            val firstValue = (marks[1] as IntArray)[0]
            val tag = marks[3] as String
            second[0] = secondValue
            first[0] = firstValue
            refreshed[1] = first
            refreshed[2] = second
            refreshed[3] = tag
            val hash = System.identityHashCode(this)
            val mixed = b_2.B(
                (hash.inv() or 0xfeffd77e.toInt()).inv(),
                501,
                (((0xfeffd77e.toInt() or hash).inv()) or 0x220427a) * 501 + 364850636,
                seed
            )
            val spread = mixed xor (mixed shl 13)
            val folded = spread xor (spread ushr 17)
            (refreshed[0] as IntArray)[0] = folded xor (folded shl 5)
            flowStep = (flowPhase + 53) % 128
        } else {
            ArrayList<String>().add(marks[3] as String)
            // report puts the xor of the two marks in the low 32 bits and a fixed pattern in the
            // high 32 bits. toLong sign-extends, so a negative xor also flips all high bits of the
            // pattern. For example, marks 5 and 3 give xor 6 and a report of 0x28f67f4b00000006.
            val report = (primaryMark xor secondaryMark).toLong() xor 0x28f67f4b00000000L
            flowPhase = (flowStep + 69) % 128
            try {
                val reporterName = arrayOfNulls<Any>(1)
                decipher("", 39 - SystemClock.elapsedRealtimeNanos().compareTo(0L), reporterName)
                // The reporter class and its public static (long, long) method are both named by
                // decipher. It is called with report and 687243081, and an exception it throws is
                // rethrown unwrapped, which ends attachBaseContext at this point.
                val reporter = Class.forName((reporterName[0] as String).intern())
                val reportMethodName = arrayOfNulls<Any>(1)
                decipher("", 2 - TextUtils.lastIndexOf("", '0', 0, 0), reportMethodName)
                val longType = Long::class.javaPrimitiveType
                reporter.getMethod((reportMethodName[0] as String).intern(), longType, longType)
                    .invoke(null, report, 687243081L)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val refreshed = arrayOfNulls<Any>(4)
            refreshed[0] = IntArray(1)
            val first = IntArray(1)
            val second = IntArray(1)
            val seed = (marks[0] as IntArray)[0]
            val secondValue = (marks[2] as IntArray)[0]
            val firstValue = (marks[1] as IntArray)[0]
            val tag = marks[3] as String
            second[0] = secondValue
            first[0] = firstValue
            refreshed[1] = first
            refreshed[2] = second
            refreshed[3] = tag
            // This copy's seed uses its own masks and multiplier 950, but otherwise matches the
            // equal-marks branch.
            val hash = System.identityHashCode(this)
            val notHash = hash.inv()
            val mixed = b_2.B(
                ((hash or 0x2aff0b54).inv()) or ((notHash or 0x9317faf).inv()),
                950,
                (((notHash or 0x2aff0b54).inv()) or ((hash or 0x9317faf).inv())) * -950 +
                    ((((0xf6ce8050.toInt() or notHash).inv()) or ((0xd500f4ab.toInt() or hash).inv())) * 1900 -
                        2012434975),
                seed
            )
            val spread = mixed xor (mixed shl 13)
            val folded = spread xor (spread ushr 17)
            (refreshed[0] as IntArray)[0] = folded xor (folded shl 5)
        }
        // The timestamp refresh that follows repeats the sequence in init. The seed is mixed from
        // the identity hash instead of the clock, and the offset is 5025.
        var stampField = ReflectionCache.lookup(86474412)
        if (stampField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            stampField = ReflectionCache.resolve(
                961 - (KeyEvent.getMaxKeyCode() shr 16),
                (Process.myPid() shr 22) + 19,
                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        val previous = (stampField as Field).get(null) as Array<Any?>?
        var now = 0L
        var stamp: Array<Any?>? = null
        if (previous != null) {
            // flowStep is advanced here only when a record already existed.
            flowStep = (flowPhase + 65) % 128
            val stored = (previous[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                val times = LongArray(1)
                stamp = arrayOf(times, IntArray(1))
                times[0] = (previous[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                val cleared = (hash or 0x3ee93ffd).inv()
                val mixed = b_2.B(
                    cleared or ((notHash or 0xe95ffefe.toInt()).inv()),
                    502,
                    ((((0xc916c4ee.toInt() or notHash).inv()) or 0x20493a10) or cleared) * -502 - 1362471571,
                    1355030933
                )
                val spread = mixed xor (mixed shl 13)
                val folded = spread xor (spread ushr 17)
                (stamp[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        if (stamp == null) {
            stamp = try {
                val className = arrayOfNulls<Any>(1)
                // The fallback class name comes from decodeChars, and the method name comes from
                // decodeReflectName using table entries 89, 21 and 27.
                decodeChars(
                    (649 - TypedValue.complexToFloat(0).compareTo(0.0f)).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 42,
                    Process.getElapsedCpuTime().compareTo(0L) + 334,
                    className
                )
                val stampClass = Class.forName((className[0] as String).intern())
                val nameBytes = reflectNameBytes!!
                val methodName = arrayOfNulls<Any>(1)
                // (-nameBytes[21]).toByte() negates within the byte range, so a stored -128 stays
                // -128 after the negation wraps.
                decodeReflectName(
                    (nameBytes[89] + 1).toByte().toInt(),
                    (-nameBytes[21]).toByte().toInt(),
                    nameBytes[27].toInt(),
                    methodName
                )
                // The fetch argument 1355030933 equals the fourth b_2.B argument used on the
                // local-rebuild path above.
                stampClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 1355030933) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (stamp[0] as LongArray)[0]
        }
        (stamp[0] as LongArray)[0] = now + 5025L
        var storedField = ReflectionCache.lookup(86474412)
        if (storedField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            storedField = ReflectionCache.resolve(
                ViewConfiguration.getScrollFriction().compareTo(0.0f) + 960,
                19 - KeyEvent.getDeadChar(0, 0),
                (-1 - TextUtils.indexOf("", '0')).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        (storedField as Field).set(null, stamp)
    }

    /**
     * Refreshes the timestamp record (offset 4881), runs super.onCreate, launches the browser flow
     * or reports that no browser is supported, and finally rebuilds or reuses the marks array in
     * the same way as attachBaseContext. The marks work runs on both the supported and unsupported
     * paths.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // fieldTable is captured once and dereferenced only when the issue-time field still has to
        // be resolved.
        val fieldTable = fieldNameBytes
        var stampField = ReflectionCache.lookup(86474412)
        if (stampField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            stampField = ReflectionCache.resolve(
                AudioTrack.getMinVolume().compareTo(0.0f) + 961,
                TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        val previous = (stampField as Field).get(null) as Array<Any?>?
        var now = 0L
        var stamp: Array<Any?>? = null
        if (previous != null) {
            val stored = (previous[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                val times = LongArray(1)
                stamp = arrayOf(times, IntArray(1))
                times[0] = (previous[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                // The seed is built from the identity hash and mixed by b_2.B with multiplier 576,
                // followed by the usual xorshift.
                val mixed = b_2.B(
                    0x8012021 or ((hash.inv() or 0xe973aa3f.toInt()).inv()),
                    576,
                    (((0xc9212829.toInt() or hash).inv()) or 0x20528216) * 576 + 765451469,
                    -1990236047
                )
                val spread = mixed xor (mixed shl 13)
                val folded = spread xor (spread ushr 17)
                (stamp[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        if (stamp == null) {
            stamp = try {
                val nameBytes = reflectNameBytes!!
                val className = arrayOfNulls<Any>(1)
                // On this path the class name is decoded from reflectNameBytes, not from
                // decodeChars, and is passed to forName without intern().
                decodeReflectName((-nameBytes[135]).toByte().toInt(), 89, nameBytes[26].toInt(), className)
                val stampClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeReflectName(
                    (nameBytes[89] + 1).toByte().toInt(),
                    (-nameBytes[21]).toByte().toInt(),
                    nameBytes[27].toInt(),
                    methodName
                )
                // The fetch here is called with -809847055.
                stampClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, -809847055) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (stamp[0] as LongArray)[0]
        }
        (stamp[0] as LongArray)[0] = now + 4881L
        var storedField = ReflectionCache.lookup(86474412)
        if (storedField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            storedField = ReflectionCache.resolve(
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 961,
                KeyEvent.normalizeMetaState(0) + 19,
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        (storedField as Field).set(null, stamp)

        // super.onCreate runs only after the timestamp refresh. Everything that needs the
        // activity's own state, such as resources, packageManager and the result registry, comes
        // after it.
        super.onCreate(savedInstanceState)
        // The singleton's implementation is cast to the concrete implementation class; any other
        // type would throw ClassCastException here. The listener it provides may be null, which
        // onNewIntent checks.
        val impl = OrigoMobileKeysApi.getInstance().mobileKeysImpl as OrigoMobileKeysImpl
        authListener = impl.origoSSOAuthorizationListener
        // buildBrowserIntent already assigns browserIntent, so this stores the same Intent again.
        // The field must be set before launcher.launch reads it below.
        browserIntent = buildBrowserIntent()

        // Verify that at least one installed browser is available.
        val viewAction = arrayOfNulls<Any>(1)
        // decodeChars yields the action for a probe intent. Because that intent carries the
        // authorization URL, queryIntentActivities(…, 0) lists the activities that can open it.
        decodeChars(
            (ExpandableListView.getPackedPositionChild(0L) + 63354).toChar(),
            KeyEvent.normalizeMetaState(0) + 26,
            221 - (KeyEvent.getMaxKeyCode() shr 16),
            viewAction
        )
        // authorizationUrl is cast with as String, so a null URL throws here before any browser is
        // queried.
        val uri = Uri.parse(SsoSessionManager.shared.authorizationUrl as String)
        val viewIntent = Intent((viewAction[0] as String).intern(), uri)
        val resolveInfos: List<ResolveInfo> = packageManager.queryIntentActivities(viewIntent, 0)
        flowPhase = (flowStep + 109) % 128
        // A handler is kept only if its own package also resolves a service for intentAction;
        // resolveService returns null when the package has none. For example, two handlers where
        // only one package exposes that service leave a one-element list.
        val resolvedBrowserInfo = resolveInfos.filter { resolveInfo ->
            val serviceIntent = Intent()
            serviceIntent.action = intentAction
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
            packageManager.resolveService(serviceIntent, 0) != null
        }
        flowStep = (flowPhase + 99) % 128

        // finish() only schedules the close, so the listener still receives
        // BROWSER_APP_NOT_SUPPORTED in this same call. With a null listener, the ?. call skips the
        // report.
        if (resolvedBrowserInfo.isEmpty()) {
            finish()
            authListener?.onAuthorizationFailed(AuthResponse(OrigoSSOErrorCode.BROWSER_APP_NOT_SUPPORTED))
        } else {
            // Before launching, the record is refreshed again using BrowserResultContract's own
            // decoders and table, with a clock-based seed and offset 4856. The lookup and resolve
            // ids are the same as in the other refreshes, so it is the same static field.
            var contractField = ReflectionCache.lookup(86474412)
            if (contractField == null) {
                val fieldName = arrayOfNulls<Any>(1)
                BrowserResultContract.decodeFieldName(0, -1, 0, fieldName)
                contractField = ReflectionCache.resolve(
                    961 - TextUtils.getCapsMode("", 0, 0),
                    KeyEvent.normalizeMetaState(0) + 19,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    872400752,
                    fieldName[0] as String,
                    null
                )
            }
            val contractPrevious = (contractField as Field).get(null) as Array<Any?>?
            var contractNow = 0L
            var contractStamp: Array<Any?>? = null
            if (contractPrevious != null) {
                val stored = (contractPrevious[0] as LongArray)[0]
                contractNow = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (stored > contractNow) {
                    val times = LongArray(1)
                    contractStamp = arrayOf(times, IntArray(1))
                    times[0] = (contractPrevious[0] as LongArray)[0]
                    val clock = System.currentTimeMillis().toInt()
                    val mixed = b_2.B(
                        ((clock or 0xe1407e39.toInt()).inv()) or 0xbf8d07b8.toInt(),
                        502,
                        ((clock.inv() or 0xbfbf87fe.toInt()).inv()) * -502 +
                            ((((0xbf8d07b8.toInt() or clock).inv()) or 0xa1000638.toInt()) * -502 + 1964825347),
                        -1003480448
                    )
                    val spread = mixed xor (mixed shl 13)
                    val folded = spread xor (spread ushr 17)
                    (contractStamp[1] as IntArray)[0] = folded xor (folded shl 5)
                }
            }
            // The fallback class name here comes from BrowserResultContract.decipher, and the
            // method name from its decodeReflectName with a fixed length seed of 33.
            if (contractStamp == null) {
                contractStamp = try {
                    val className = arrayOfNulls<Any>(1)
                    BrowserResultContract.decipher("", AudioTrack.getMinVolume().compareTo(0.0f), className)
                    val stampClass = Class.forName((className[0] as String).intern())
                    val nameBytes = BrowserResultContract.reflectNameBytes
                    val methodName = arrayOfNulls<Any>(1)
                    BrowserResultContract.decodeReflectName(
                        33,
                        (-nameBytes[7]).toByte().toInt(),
                        nameBytes[9].toInt(),
                        methodName
                    )
                    stampClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        .invoke(null, -1003480448) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                contractNow = (contractStamp[0] as LongArray)[0]
            }
            (contractStamp[0] as LongArray)[0] = contractNow + 4856L
            var contractStoredField = ReflectionCache.lookup(86474412)
            if (contractStoredField == null) {
                val fieldName = arrayOfNulls<Any>(1)
                BrowserResultContract.decodeFieldName(0, -1, 0, fieldName)
                contractStoredField = ReflectionCache.resolve(
                    KeyEvent.getDeadChar(0, 0) + 961,
                    19 - TypedValue.complexToFloat(0).compareTo(0.0f),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    872400752,
                    fieldName[0] as String,
                    null
                )
            }
            // The contract is created, given this activity, and only then registered. It holds a
            // reference to this activity.
            val contract = BrowserResultContract()
            (contractStoredField as Field).set(null, contractStamp)
            contract.activity = this
            // registerForActivityResult must run before the activity reaches STARTED, which holds
            // inside onCreate. The callback ignores the returned result and closes this activity
            // when the Custom Tab returns.
            val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(contract) { finish() }
            // launch starts the Custom Tab with browserIntent. The redirect back from the identity
            // provider arrives later through onNewIntent.
            launcher.launch(browserIntent)
        }

        var issuedField = ReflectionCache.lookup(307430264)
        if (issuedField == null) {
            val size = fieldTable!!.size.toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, size.toShort(), (size - 4).toByte().toShort(), fieldName)
            issuedField = ReflectionCache.resolve(
                652 - ExpandableListView.getPackedPositionChild(0L),
                19 - Color.argb(0, 0, 0, 0),
                (19212 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                613137060,
                fieldName[0] as String,
                null
            )
        }
        // The reuse test matches attachBaseContext except for the window constant, which is 49
        // smaller here. On a rebuild, the marks come from DeviceProbe.create.
        val issuedAt = (issuedField as Field).getLong(null)
        var marks: Array<Any?>? = null
        if (issuedAt != -1L) {
            flowPhase = (flowStep + 81) % 128
            val clockClassName = arrayOfNulls<Any>(1)
            decodeChars(
                Color.alpha(0).toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 22,
                168 - Color.red(0),
                clockClassName
            )
            val clockClass = Class.forName((clockClassName[0] as String).intern())
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeChars(
                View.combineMeasuredStates(0, 0).toChar(),
                15 - TextUtils.getTrimmedLength(""),
                TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 190,
                clockMethodName
            )
            // Cached marks are reused while issuedAt plus the constant is at or above the clock
            // method's value. An issuedAt of -1 skips this test entirely.
            if (issuedAt + 4611686018427387814L >= (clockClass.getDeclaredMethod((clockMethodName[0] as String).intern())
                    .invoke(null) as Long)
            ) {
                var cachedField = ReflectionCache.lookup(304659701)
                if (cachedField == null) {
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(0, 1, 0, fieldName)
                    cachedField = ReflectionCache.resolve(
                        654 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                        19 - KeyEvent.normalizeMetaState(0),
                        (19213 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        619709737,
                        fieldName[0] as String,
                        null
                    )
                }
                // As in attachBaseContext, slots 1–3 are copied into fresh holders, and slot 0
                // receives a new seed mixed from the identity hash with multiplier 713.
                val cached = (cachedField as Field).get(null) as Array<Any?>
                val copy = arrayOfNulls<Any>(4)
                copy[0] = IntArray(1)
                val primary = IntArray(1)
                copy[1] = primary
                val secondary = IntArray(1)
                copy[2] = secondary
                val secondaryValue = (cached[2] as IntArray)[0]
                val primaryValue = (cached[1] as IntArray)[0]
                val tag = cached[3] as String
                secondary[0] = secondaryValue
                primary[0] = primaryValue
                copy[3] = tag
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                val cleared = (hash or 0xeddbd78f.toInt()).inv()
                val mixed = b_2.B(
                    (notHash or 0xecd9c687.toInt()).inv(),
                    713,
                    cleared * 1426 +
                        (((((0xdef5ae74.toInt() or notHash).inv()) or 0x20084083) or cleared) * -713 - 461924370),
                    1928340363
                )
                val spread = mixed xor (mixed shl 13)
                val folded = spread xor (spread ushr 17)
                (copy[0] as IntArray)[0] = folded xor (folded shl 5)
                marks = copy
            }
        }
        // Rebuild path: the identity int and a token constructed with -524582718 are passed to
        // DeviceProbe.create. The result is stored as the cached marks before the clock value is
        // stored as the new issue time.
        if (marks == null) {
            val ownerClassName = arrayOfNulls<Any>(1)
            decodeChars(
                (AudioTrack.getMinVolume().compareTo(0.0f) + 21326).toChar(),
                16 - Color.alpha(0),
                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 206,
                ownerClassName
            )
            val ownerClass = Class.forName((ownerClassName[0] as String).intern())
            val ownerMethodName = arrayOfNulls<Any>(1)
            decipher("", (ViewConfiguration.getKeyRepeatDelay() shr 16) + 16, ownerMethodName)
            val identity = ownerClass.getMethod((ownerMethodName[0] as String).intern(), Any::class.java)
                .invoke(null, this) as Int
            val token = try {
                (
                    (ReflectionCache.lookup(1256231937) ?: ReflectionCache.resolve(
                        633 - TextUtils.indexOf("", "", 0, 0),
                        Gravity.getAbsoluteGravity(0, 0) + 20,
                        Color.red(0).toChar(),
                        2084056541,
                        null,
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )) as Constructor<*>
                    ).newInstance(-524582718)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            marks = DeviceProbe.create(identity, token) as Array<Any?>
            var cachedField = ReflectionCache.lookup(304659701)
            if (cachedField == null) {
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(0, 1, 0, fieldName)
                cachedField = ReflectionCache.resolve(
                    View.resolveSizeAndState(0, 0, 0) + 653,
                    20 - SystemClock.elapsedRealtime().compareTo(0L),
                    (19214 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar(),
                    619709737,
                    fieldName[0] as String,
                    null
                )
            }
            (cachedField as Field).set(null, marks)
            val clockValue: Long
            try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    (Process.myTid() shr 22).toChar(),
                    View.resolveSize(0, 0) + 22,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 168,
                    clockClassName
                )
                val clockClass = Class.forName((clockClassName[0] as String).intern())
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    Drawable.resolveOpacity(0, 0).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 16,
                    190 - ExpandableListView.getPackedPositionGroup(0L),
                    clockMethodName
                )
                clockValue = clockClass.getDeclaredMethod((clockMethodName[0] as String).intern())
                    .invoke(null) as Long
            } catch (e: Exception) {
                // Any failure reading the clock is replaced by a bare RuntimeException, which
                // propagates out of onCreate.
                throw RuntimeException()
            }
            // Storing clockValue starts a fresh reuse window, which later calls compare against.
            var storedIssuedField = ReflectionCache.lookup(307430264)
            if (storedIssuedField == null) {
                val size = fieldTable!!.size.toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(0, size.toShort(), (size - 4).toByte().toShort(), fieldName)
                storedIssuedField = ReflectionCache.resolve(
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 652,
                    19 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (19212 - MotionEvent.axisFromString("")).toChar(),
                    613137060,
                    fieldName[0] as String,
                    null
                )
            }
            (storedIssuedField as Field).set(null, clockValue)
        }
        val primaryMark = (marks[1] as IntArray)[0]
        val secondaryMark = (marks[2] as IntArray)[0]
        // Equal slots lead to a refreshed copy seeded with multiplier 369. Unequal slots first go
        // to the reflected reporter and then to a copy seeded with multiplier 420.
        if (secondaryMark == primaryMark) {
            flowPhase = (flowStep + 7) % 128
            val refreshed = arrayOfNulls<Any>(4)
            refreshed[0] = IntArray(1)
            val first = IntArray(1)
            val second = IntArray(1)
            val seed = (marks[0] as IntArray)[0]
            val secondValue = (marks[2] as IntArray)[0]
            val firstValue = (marks[1] as IntArray)[0]
            val tag = marks[3] as String
            second[0] = secondValue
            first[0] = firstValue
            refreshed[1] = first
            refreshed[2] = second
            refreshed[3] = tag
            val hash = System.identityHashCode(this)
            val notHash = hash.inv()
            val mixed = b_2.B(
                (((hash or 0x3dfa99b3).inv()) or 0xc2056040.toInt()) or ((notHash or 0xf635f75c.toInt()).inv()),
                369,
                (((0xc205664c.toInt() or notHash).inv()) or 0xf635f150.toInt()) * -369 +
                    ((0xfffff9f3.toInt() or notHash) * -369 + 1848175190),
                seed
            )
            val spread = mixed xor (mixed shl 13)
            val folded = spread xor (spread ushr 17)
            (refreshed[0] as IntArray)[0] = folded xor (folded shl 5)
        } else {
            ArrayList<String>().add(marks[3] as String)
            // The high pattern is written as an unsigned literal and converted with toLong(),
            // which keeps its bit pattern even though the signed value is negative. The low 32
            // bits again hold the sign-extended xor of the two marks.
            val report = (primaryMark xor secondaryMark).toLong() xor 0xecc3cb0e00000000uL.toLong()
            flowStep = (flowPhase + 119) % 128
            try {
                val reporterName = arrayOfNulls<Any>(1)
                decipher("", 38 - Color.green(0), reporterName)
                val reporter = Class.forName((reporterName[0] as String).intern())
                val reportMethodName = arrayOfNulls<Any>(1)
                decipher("", 3 - TextUtils.getOffsetBefore("", 0), reportMethodName)
                val longType = Long::class.javaPrimitiveType
                // The reporter is called with report and -322712820; an exception it throws is
                // rethrown unwrapped.
                reporter.getMethod((reportMethodName[0] as String).intern(), longType, longType)
                    .invoke(null, report, -322712820L)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val refreshed = arrayOfNulls<Any>(4)
            refreshed[0] = IntArray(1)
            val first = IntArray(1)
            val second = IntArray(1)
            val seed = (marks[0] as IntArray)[0]
            val secondValue = (marks[2] as IntArray)[0]
            val firstValue = (marks[1] as IntArray)[0]
            val tag = marks[3] as String
            second[0] = secondValue
            first[0] = firstValue
            refreshed[1] = first
            refreshed[2] = second
            refreshed[3] = tag
            val hash = System.identityHashCode(this)
            val mixed = b_2.B(
                ((hash.inv() or 0x28933a45).inv()) or 0x8911004,
                420,
                ((hash or 0x28933a45).inv()) * 420 - 1212293301,
                seed
            )
            val spread = mixed xor (mixed shl 13)
            val folded = spread xor (spread ushr 17)
            (refreshed[0] as IntArray)[0] = folded xor (folded shl 5)
        }
    }

    /**
     * Builds the Custom Tab intent for the authorization URL, stores it in browserIntent and
     * returns that same object. Because it reads resources, it needs an attached context, so it is
     * called from onCreate rather than init.
     */
    fun buildBrowserIntent(): Intent {
        val colorText = arrayOfNulls<Any>(1)
        decipher("", TextUtils.indexOf("", "") + 7, colorText)
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, which would
        // abort onCreate before any browser check.
        val toolbarColor = Color.parseColor((colorText[0] as String).intern())
        // The builder turns off sharing, bookmarks, downloads, instant apps, background
        // interaction and identity sharing. It shows the page title, lets the URL bar hide on
        // scroll, and tints the toolbar with the parsed colour. setInitialActivityHeightPx with
        // the full display height asks for a tab as tall as the screen, and
        // ACTIVITY_HEIGHT_DEFAULT leaves resize behaviour to the browser.
        browserIntent = CustomTabsIntent.Builder()
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .setUrlBarHidingEnabled(true)
            .setBookmarksButtonEnabled(false)
            .setDownloadButtonEnabled(false)
            .setShowTitle(true)
            .setInstantAppsEnabled(false)
            .setBackgroundInteractionEnabled(false)
            .setShareIdentityEnabled(false)
            .setInitialActivityHeightPx(
                resources.displayMetrics.heightPixels,
                CustomTabsIntent.ACTIVITY_HEIGHT_DEFAULT
            )
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(toolbarColor)
                    .build()
            )
            .build()
            .intent
        // The URI is read from the session manager a second time and set as the intent's data, so
        // a null URL fails here as well.
        browserIntent.apply {
            data = Uri.parse(SsoSessionManager.shared.authorizationUrl as String)
        }

        return browserIntent
    }

    /**
     * Handles the redirect. It refreshes the record (offset 4853) and sets resultDelivered from
     * the new seed, then reads the returned query parameter. It then closes without callbacks when
     * no listener exists, or saves the value and reports success, or reports an unknown error.
     * Every path that returns normally calls finish().
     */
    public override fun onNewIntent(intent: Intent?) {
        var stampField = ReflectionCache.lookup(86474412)
        if (stampField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            stampField = ReflectionCache.resolve(
                961 - TextUtils.indexOf("", "", 0),
                TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        // intentUrl stays null unless a non-null intent carries data, and that null sends a
        // redirect without data to the failure branch.
        var intentUrl: String? = null
        val previous = (stampField as Field).get(null) as Array<Any?>?
        var now = 0L
        var stamp: Array<Any?>? = null
        // tick carries the next counter value out of whichever branch produced the record:
        // flowStep + 123 after a local rebuild, or flowStep + 79 after a fetch. It becomes
        // flowPhase below.
        var tick = 0
        if (previous != null) {
            val stored = (previous[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                val times = LongArray(1)
                stamp = arrayOf(times, IntArray(1))
                times[0] = (previous[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                // The seed uses the identity hash with multiplier 54. Its fourth argument,
                // 1536584349, is also the int passed to the fetch on the fallback path.
                val mixed = b_2.B(
                    hash or 0x210508,
                    54,
                    ((((0xc033150a.toInt() or hash).inv()) or 0x210508) or ((notHash or 0x3fcceaf5).inv())) * 54 +
                        ((0x208860e5 or ((0x1f658f18 or notHash).inv())) * -108 - 1785484389),
                    1536584349
                )
                val spread = mixed xor (mixed shl 13)
                val folded = spread xor (spread ushr 17)
                (stamp[1] as IntArray)[0] = folded xor (folded shl 5)
                tick = flowStep + 123
            }
        }
        if (stamp == null) {
            flowPhase = (flowStep + 29) % 128
            stamp = try {
                val nameBytes = reflectNameBytes!!
                val className = arrayOfNulls<Any>(1)
                // reflectNameSeed and 0x7e is the length seed. With reflectNameSeed set to 157
                // this gives 28, so decodeReflectName builds a 55 - 28 = 27-byte class name.
                decodeReflectName(
                    (reflectNameSeed and 0x7e).toByte().toInt(),
                    (-nameBytes[21]).toByte().toInt(),
                    nameBytes[26].toInt(),
                    className
                )
                val stampClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                // The method name uses a fixed index seed of 30 with table entries 89 and 54.
                decodeReflectName((nameBytes[89] + 1).toByte().toInt(), 30, nameBytes[54].toInt(), methodName)
                stampClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, 1536584349) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            now = (stamp[0] as LongArray)[0]
            tick = flowStep + 79
        }
        flowPhase = tick % 128
        (stamp[0] as LongArray)[0] = now + 4853L
        var storedField = ReflectionCache.lookup(86474412)
        if (storedField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            storedField = ReflectionCache.resolve(
                (ViewConfiguration.getScrollBarSize() shr 8) + 961,
                SystemClock.elapsedRealtime().compareTo(0L) + 18,
                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        (storedField as Field).set(null, stamp)
        // resultDelivered is derived from slot 1 of the stored record using the same addition
        // identities as intentAction in init. sum is seed² - 1530127037·seed, total adds
        // 2137904309·seed, and biased adds 0xd9493810, all in wrapping 32-bit arithmetic.
        val seed = (stamp[1] as IntArray)[0]
        val squared = seed * seed
        val scaled = -(1530127037 * seed)
        val sum = (squared xor scaled) + ((squared and scaled) shl 1)
        val offset = -(seed * -2137904309)
        val total = (sum and offset) + (offset or sum)
        val biased = (total xor 0xd9493810.toInt()) + ((0xd9493810.toInt() and total) shl 1)
        val middle = biased shr 23
        // 0x3fe.inv() equals 0xfffffc01, which is -1023, so middleScaled is (middle - 1023) / 512.
        // With middle = biased shr 23 in -256..255, middleScaled is -2 or -1. middleRounded on the
        // next line is middleScaled + 1.
        val middleScaled = ((middle and 0x3fe.inv()) + (middle or 0xfffffc01.toInt())) / 512
        val middleRounded = ((middleScaled or 1) shl 1) - (middleScaled xor 1)
        val high = biased shr 26
        val negated = -(b_2.C(high xor 0xffffff81.toInt(), (high and 0x7e.inv()) shl 1, 64, -1) xor
            ((biased xor middleRounded) + ((middleRounded and biased) shl 1)))
        // shifted is negated + 7 by the xor-plus-carry identity. top takes its top five bits,
        // topScaled is (top - 63) / 32 because 0xffffffc1 is -63, and topRounded is topScaled + 1.
        val shifted = (negated xor 7) + ((negated and 7) shl 1)
        val top = shifted shr 27
        val topScaled = (((top or 0xffffffc1.toInt()) shl 1) - (top xor 0xffffffc1.toInt())) / 32
        val topRounded = (topScaled and 1) + (topScaled or 1)
        // -((topRounded and 1) + (topRounded or 1)) equals -(topRounded + 1). That value is masked
        // with shifted and scaled by 1757 to form the divisor. Only the low bit of the quotient
        // sets resultDelivered.
        resultDelivered = ((12299 / (((-((topRounded and 1) + (topRounded or 1))) and shifted) * 1757)) and 1) != 0

        // super.onNewIntent runs after the refresh and before the new intent is read. Since
        // getIntent() is not updated here, the parameter is read from intent directly.
        super.onNewIntent(intent)
        if (intent != null) {
            flowStep = (flowPhase + 49) % 128
            val data = intent.data
            if (data != null) {
                val parameterName = arrayOfNulls<Any>(1)
                decodeChars(
                    (View.combineMeasuredStates(0, 0) + 645).toChar(),
                    TextUtils.indexOf("", '0') + 8,
                    (KeyEvent.getMaxKeyCode() shr 16) + 247,
                    parameterName
                )
                // getQueryParameter returns the first decoded value, or null when the parameter is
                // absent. It throws UnsupportedOperationException if the URI is not hierarchical.
                intentUrl = data.getQueryParameter((parameterName[0] as String).intern())
                flowPhase = (flowStep + 101) % 128
            }
        }
        // Without a listener there is nothing to report to. A decoded message goes to the debug
        // log and the activity closes without touching SecurePrefs. The parity of flowPhase + 39
        // only chooses which arguments build the message.
        if (authListener == null) {
            val step = flowPhase + 39
            flowStep = step % 128
            val message = arrayOfNulls<Any>(1)
            if (step % 2 != 0) {
                decodeChars(
                    KeyEvent.keyCodeFromString("").toChar(),
                    TextUtils.indexOf("", "") + 33,
                    2283 % (ViewConfiguration.getMaximumFlingVelocity() shl 104),
                    message
                )
            } else {
                decodeChars(
                    KeyEvent.keyCodeFromString("").toChar(),
                    TextUtils.indexOf("", "") + 30,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 254,
                    message
                )
            }
            logger.debug((message[0] as String).intern())
            finish()
            return
        }
        // User has been redirected back from authentication web page or an error occured.
        if (intentUrl != null) {
            flowPhase = (flowStep + 55) % 128
        }
        // isNullOrBlank rejects null, empty and whitespace-only values. A parameter that is
        // present but has nothing after its equals sign therefore reports UNKNOWN_ERROR instead of
        // being stored.
        if (!intentUrl.isNullOrBlank()) {
            val step = flowPhase + 19
            flowStep = step % 128
            val preferenceKey = arrayOfNulls<Any>(1)
            if (step % 2 != 0) {
                // The two parity branches pass decipher different lengths to build the preferences
                // key. The value stored under that key is the raw parameter string.
                decipher("", AudioTrack.getMinVolume().compareTo(0.0f) * 94, preferenceKey)
            } else {
                decipher("", 15 - AudioTrack.getMinVolume().compareTo(0.0f), preferenceKey)
            }
            // Store the returned value in secure prefs
            SecurePrefs.update(
                (preferenceKey[0] as String).intern(),
                intentUrl
            )
            // Success is reported only after SecurePrefs.update returns, so an update that throws
            // skips both the callback and finish().
            authListener?.onAuthorizationSuccess()

        } else {
            authListener?.onAuthorizationFailed(AuthResponse(OrigoSSOErrorCode.UNKNOWN_ERROR))
        }

        // The success and failure paths both end here. The result callback registered in onCreate
        // also calls finish when the tab returns.
        finish()
    }

    /**
     * Refreshes the timestamp record with an identity-hash seed and offset 5043 before
     * super.onPause, then steps flowStep from flowPhase.
     */
    public override fun onPause() {
        val step = flowStep + 19
        flowPhase = step % 128
        if (step % 2 == 0) {
            var deadField = ReflectionCache.lookup(86474412)
            if (deadField == null) {
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(0, 0, 0, fieldName)
                deadField = ReflectionCache.resolve(
                    961 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    19 - PointF.length(0.0f, 0.0f).compareTo(0.0f),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    872400752,
                    fieldName[0] as String,
                    null
                )
            }
            (deadField as Field).get(null) as Array<Any?>?
            throw NullPointerException()
        }
        var stampField = ReflectionCache.lookup(86474412)
        if (stampField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            stampField = ReflectionCache.resolve(
                View.MeasureSpec.getSize(0) + 961,
                View.resolveSizeAndState(0, 0, 0) + 19,
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        // Same read-compare-rebuild sequence as in init. A local rebuild uses b_2.B with
        // multiplier 113, and a fetch uses -88963970.
        val previous = (stampField as Field).get(null) as Array<Any?>?
        var now = 0L
        var stamp: Array<Any?>? = null
        if (previous != null) {
            val stored = (previous[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (stored > now) {
                val times = LongArray(1)
                stamp = arrayOf(times, IntArray(1))
                times[0] = (previous[0] as LongArray)[0]
                val hash = System.identityHashCode(this)
                val notHash = hash.inv()
                val mixed = b_2.B(
                    (hash or 0xcb0233f1.toInt()).inv(),
                    113,
                    (((notHash or 0xeb36bfff.toInt()).inv()) or (((0xd5cb5200.toInt() or hash).inv()) or 0xa0021f1)) *
                        -113 + ((((0xcb0233f1.toInt() or notHash).inv()) or 0x2a34adff) * 226 + 1508547152),
                    -88963970
                )
                val spread = mixed xor (mixed shl 13)
                val folded = spread xor (spread ushr 17)
                (stamp[1] as IntArray)[0] = folded xor (folded shl 5)
            }
        }
        if (stamp == null) {
            stamp = try {
                val className = arrayOfNulls<Any>(1)
                // The fallback class name comes from decipher. The method name comes from
                // decodeReflectName with table entries 89, 5 and 9.
                decipher("", 44 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), className)
                val stampClass = Class.forName((className[0] as String).intern())
                val nameBytes = reflectNameBytes!!
                val methodName = arrayOfNulls<Any>(1)
                decodeReflectName(
                    (nameBytes[89] + 1).toByte().toInt(),
                    nameBytes[5].toInt(),
                    nameBytes[9].toInt(),
                    methodName
                )
                stampClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    .invoke(null, -88963970) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // flowPhase is advanced only when the record had to be fetched.
            now = (stamp[0] as LongArray)[0]
            flowPhase = (flowStep + 33) % 128
        }
        (stamp[0] as LongArray)[0] = now + 5043L
        var storedField = ReflectionCache.lookup(86474412)
        if (storedField == null) {
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            storedField = ReflectionCache.resolve(
                960 - ExpandableListView.getPackedPositionChild(0L),
                ImageFormat.getBitsPerPixel(0) + 20,
                Color.blue(0).toChar(),
                872400752,
                fieldName[0] as String,
                null
            )
        }
        (storedField as Field).set(null, stamp)
        // super.onPause runs after the record has been written, so the stored offset is in place
        // before the activity is paused.
        super.onPause()
        flowStep = (flowPhase + 47) % 128
    }

    /**
     * Delegates to dispatchLifecycle. The first two ints sum to 0, which selects the branch that
     * refreshes the record and then calls super.onResume.
     */
    public override fun onResume() {
        dispatchLifecycle(-1555730571, 1555730571, System.identityHashCode(this), arrayOf<Any?>(this))
    }

    /**
     * Here the first two ints sum to 1, which selects dispatchLifecycle's onStart branch.
     */
    public override fun onStart() {
        dispatchLifecycle(-1211125167, 1211125168, System.identityHashCode(this), arrayOf<Any?>(this))
    }

    /**
     * A super call cannot be made from the companion, so dispatchLifecycle reaches the parent
     * onResume through this private wrapper.
     */
    private fun superOnResume() {
        super.onResume()
    }

    /**
     * Same arrangement for onStart. The wrapper must stay in place for dispatchLifecycle's start
     * branch to reach the parent method.
     */
    private fun superOnStart() {
        super.onStart()
    }

    /**
     * Holds the decoder tables and seeds, the four step counters shared by all instances, and the
     * key constants used by the string decoders. Static initialisation fills the tables before any
     * instance runs its init block.
     */
    companion object {
        /**
         * Read by decodeChars to name its reflected helper methods: halved with ushr 1 for the
         * advance call, or reduced by 5 for the expand call.
         */
        var methodNameSeed = 0
        var reflectNameSeed = 0
        var methodNameBytes: ByteArray? = null
        /**
         * decoderStep and decoderPhase are advanced by decipher and decodeChars. Every update is
         * taken modulo 128.
         */
        var decoderStep = 0
        var decoderPhase = 1
        var reflectNameBytes: ByteArray? = null
        var fieldNameBytes: ByteArray? = null
        /**
         * Lifecycle counters. Their parity chooses branches in attachBaseContext, onNewIntent,
         * onPause and dispatchLifecycle.
         */
        var flowStep = 0
        var flowPhase = 1
        /**
         * Source characters for decodeChars, which reads index offset + position. offset + length
         * must stay within its size.
         */
        val encodedChars = charArrayOf()
        /**
         * Passed unchanged as the third argument of the combine call in decodeChars.
         */
        const val charKey = 5509162195873481545L
        /**
         * In decipher, teaKey0 and teaKey2 are xored with a mask and cut to 16 bits for the add
         * terms, while teaKey1 and teaKey3 go to the round function as they are.
         */
        const val teaKey2 = '\u65ed'
        const val teaKey3 = '\ud02c'
        const val teaKey0 = '\u952e'
        const val teaKey1 = '\u1ddd'

        /**
         * The three table initialisers run during companion initialisation in this order; none
         * reads another's table or seed.
         */
        init {
            initMethodNameBytes()
            initReflectNameBytes()
            initFieldNameBytes()
        }

        fun initFieldNameBytes() {
            fieldNameBytes = byteArrayOf()
        }

        /**
         * The seed 157 is the value onNewIntent masks with 0x7e to get a length seed.
         */
        fun initReflectNameBytes() {
            reflectNameBytes = byteArrayOf()
            reflectNameSeed = 157
        }

        /**
         * The seed 12 gives decodeMethodName first arguments of 6 (12 ushr 1) and 7 (12 - 5) in
         * decodeChars.
         */
        fun initMethodNameBytes() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 12
        }

        /**
         * Rebuilds a name byte by byte. The first byte is 120 - 2·valueSeed, the array holds 1 -
         * 2·lengthSeed bytes, and each later byte is the previous one minus the next table entry
         * after index 3 - 2·indexSeed. Every call in this class passes lengthSeed 0, so the name
         * has one byte and the table is never read.
         */
        fun decodeMethodName(valueSeed: Short, lengthSeed: Short, indexSeed: Int): String {
            var index = 3 - indexSeed * 2
            val doubled = lengthSeed * 2
            var value = 120 - valueSeed * 2
            // lengthSeed must be 0 or negative; a positive value makes the size negative and
            // throws NegativeArraySizeException.
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            val table = methodNameBytes
            // With a null table the start value becomes index - value. Any later table read would
            // then throw, so only one-byte names can be built without a table.
            if (table == null) {
                value = -value + index
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the String has as many
                    // chars as the array has bytes.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = -table!![index] + value
                position = next
            }
        }

        /**
         * Same scheme for field names. The first byte is valueSeed + 97, the length is
         * lengthSeed·4 + 1, and each next byte is the previous one minus fieldNameBytes[index],
         * starting at indexSeed·4 + 4. The result goes into out[0] rather than being returned.
         * Calls passing lengthSeed 0 get a one-byte name without reading the table.
         */
        fun decodeFieldName(indexSeed: Short, valueSeed: Short, lengthSeed: Short, out: Array<Any?>) {
            var index = indexSeed * 4 + 4
            var value = valueSeed + 97
            val last = lengthSeed * 4
            val bytes = ByteArray(last + 1)
            val table = fieldNameBytes
            // A null table shifts the start index and replaces the start value with last - value.
            // Multi-byte names still need the table and throw on table!! without it.
            if (table == null) {
                index++
                value = -value + last
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // position is advanced before the table read. The entry consumed for byte n
                // therefore sits at the start index plus n - 1.
                position++
                val delta = table!![index]
                index++
                value = -delta + value
            }
        }

        /**
         * The length is 55 - lengthSeed and the first byte is 101 - valueSeed. Each next byte
         * subtracts reflectNameBytes[index] + 2 from the previous one, with index incremented
         * before use from 92 - indexSeed. A lengthSeed of 55 or more gives a size of zero or less,
         * which fails on allocation or on the first write.
         */
        fun decodeReflectName(lengthSeed: Int, indexSeed: Int, valueSeed: Int, out: Array<Any?>) {
            var index = 92 - indexSeed
            val length = 55 - lengthSeed
            var value = 101 - valueSeed
            val bytes = ByteArray(length)
            val table = reflectNameBytes
            if (table == null) {
                // With a null table the start value becomes index - value - 2. Only a one-byte
                // name avoids the table!! read that would follow.
                value = index + -value - 2
            }
            var position = 0
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                // The check uses next, so the loop stops once length bytes are written. A 27-byte
                // name, for example, reads table entries from 93 - indexSeed up to 118 -
                // indexSeed.
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![index]
                position = next
                value = value + -delta - 2
            }
        }

        /**
         * Works in two passes. The first turns encodedChars[offset + i] into a long with two
         * reflected calls: an expand step on the char code, then a combine step with i, charKey
         * and key. The second narrows each long to a char and puts the resulting String in out[0].
         * A reflected advance call taking the IndexHolder is the only thing that moves
         * holder.index forward, so both loops end only because that call advances it.
         */
        fun decodeChars(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            while (true) {
                val position = holder.index
                // seed is read from methodNameSeed on each element and determines the method names
                // decodeMethodName supplies when the reflected helpers still need resolving.
                val seed = methodNameSeed
                if (position >= length) {
                    val chars = CharArray(length)
                    holder.index = 0
                    // Resetting holder.index to 0 starts the second pass over the same positions
                    // the first pass filled.
                    decoderPhase = (decoderStep + 59) % 128
                    while (true) {
                        val current = holder.index
                        if (current >= length) {
                            out[0] = String(chars)
                            return
                        }
                        val tick = decoderStep + 69
                        decoderPhase = tick % 128
                        if (tick % 2 == 0) {
                            chars[current] = values[current].toInt().toChar()
                            try {
                                val advance = ReflectionCache.lookup(-1492614406) ?: ReflectionCache.resolve(
                                    413 - KeyEvent.getDeadChar(0, 0),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 19,
                                    (10211 - TextUtils.indexOf("", "", 0)).toChar(),
                                    -1848624346,
                                    decodeMethodName((seed ushr 1).toByte().toShort(), 0, 0),
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                )
                                (advance as Method).invoke(null, holder, holder)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val trap = 99 / 0
                            continue
                        }
                        // toInt().toChar() keeps the low 16 bits of each combined long as the
                        // output char.
                        chars[current] = values[current].toInt().toChar()
                        try {
                            val advance = ReflectionCache.lookup(-1492614406) ?: ReflectionCache.resolve(
                                KeyEvent.getModifierMetaStateMask().toByte() + 414,
                                19 - Drawable.resolveOpacity(0, 0),
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 10212).toChar(),
                                -1848624346,
                                decodeMethodName((seed ushr 1).toByte().toShort(), 0, 0),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                            (advance as Method).invoke(null, holder, holder)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // offset + position must be a valid index into encodedChars, otherwise this throws
                // ArrayIndexOutOfBoundsException.
                val encoded = encodedChars[offset + position]
                val expanded = try {
                    // The expand method is resolved once with a one-int parameter list and returns
                    // a Long for the char code.
                    val expand = ReflectionCache.lookup(-1798077343) ?: ReflectionCache.resolve(
                        PointF.length(0.0f, 0.0f).compareTo(0.0f) + 961,
                        19 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                        -1576321603,
                        decodeMethodName((seed - 5).toByte().toShort(), 0, 0),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                    (expand as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val combined = try {
                    // The combine method is resolved with parameters of three longs and an int.
                    // Its result for position i is stored in values[i] for the second pass.
                    val combine = ReflectionCache.lookup(-1963151086) ?: run {
                        val longType = Long::class.javaPrimitiveType
                        ReflectionCache.resolve(
                            Gravity.getAbsoluteGravity(0, 0) + 34,
                            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 15,
                            (TextUtils.getCapsMode("", 0, 0) + 5250).toChar(),
                            -1138489138,
                            "",
                            arrayOf<Class<*>?>(longType, longType, longType, Int::class.javaPrimitiveType)
                        )
                    }
                    (combine as Method).invoke(null, expanded, position.toLong(), charKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = combined
                try {
                    // The same advance method handle, id -1492614406, serves both passes. Its two
                    // arguments are the same holder object.
                    val advance = ReflectionCache.lookup(-1492614406) ?: ReflectionCache.resolve(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 413,
                        19 - KeyEvent.getDeadChar(0, 0),
                        (10211 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                        -1848624346,
                        decodeMethodName((seed ushr 1).toByte().toShort(), 0, 0),
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                    )
                    (advance as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Processes the text two chars at a time as a pair of 16-bit halves. Over 16 rounds, a
         * reflected round function replaces the right half and then the left, each time using a
         * mix term built from the other half (shifts of 4 and 5, a key and a running sum). The
         * pair is written back at the same position, and the first length chars become out[0].
         * length must not exceed the text length, and an odd-length text would read past its end
         * on the last pair.
         */
        fun decipher(text: String, length: Int, out: Array<Any?>) {
            val input = text.toCharArray()
            val counter = Counter()
            val output = CharArray(input.size)
            counter.position = 0
            val block = CharArray(2)
            while (true) {
                var position = counter.position
                if (position >= input.size) {
                    break
                }
                block[0] = input[position]
                position++
                block[1] = input[position]
                // sum starts at 58224, which is 16 × 40503 modulo 65536, and drops by 40503 each
                // round. After 16 rounds it is -589824, a multiple of 65536. This is the sum
                // schedule TEA uses for decryption, scaled to 16 bits.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    // decoderStep is updated on every round, so after a call it reflects the last
                    // round run, not the number of blocks.
                    decoderStep = (decoderPhase + 93) % 128
                    val right = block[1]
                    val left = block[0]
                    // Only the low 16 bits of the key xor survive .toInt().toChar().code.
                    // left.code shl 4 and the sum are not masked, so the mix term reaches the
                    // round function as a full Int.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (teaKey0.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val firstKey = teaKey1
                    val newRight = try {
                        val roundFunction = ReflectionCache.lookup(190962593) ?: run {
                            val intType = Int::class.javaPrimitiveType
                            ReflectionCache.resolve(
                                1281 - ImageFormat.getBitsPerPixel(0),
                                21 - AudioTrack.getMaxVolume().compareTo(0.0f),
                                (46424 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                                1035559549,
                                decodeMethodName(0, 0, 0),
                                arrayOf<Class<*>?>(intType, intType, intType, intType)
                            )
                        }
                        (roundFunction as Method).invoke(null, right.code, leftMix, leftShift, firstKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (teaKey2.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val secondKey = teaKey3
                    val newLeft = try {
                        val roundFunction = ReflectionCache.lookup(190962593) ?: run {
                            val intType = Int::class.javaPrimitiveType
                            ReflectionCache.resolve(
                                ((Process.getThreadPriority(0) + 20) shr 6) + 1282,
                                ExpandableListView.getPackedPositionGroup(0L) + 20,
                                (TextUtils.getCapsMode("", 0, 0) + 46423).toChar(),
                                1035559549,
                                decodeMethodName(0, 0, 0),
                                arrayOf<Class<*>?>(intType, intType, intType, intType)
                            )
                        }
                        (roundFunction as Method).invoke(null, currentLeft.code, rightMix, rightShift, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    // The subtraction is done in Int. Values below zero are passed on as they are,
                    // and only the 16-bit pattern of the schedule repeats.
                    sum -= 40503
                    round++
                }
                // Results are written at counter.position before the advance call. Moving the
                // counter first would write each pair one step later.
                val at = counter.position
                output[at] = block[0]
                output[at + 1] = block[1]
                try {
                    // The counter advance method is resolved once with two object parameters and
                    // called with the same Counter twice. It is the only thing here that moves
                    // counter.position forward.
                    val advance = ReflectionCache.lookup(-2083172280) ?: ReflectionCache.resolve(
                        TextUtils.indexOf("", "", 0) + 50,
                        AudioTrack.getMaxVolume().compareTo(0.0f) + 16,
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        -1257379436,
                        "",
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                    )
                    (advance as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoderPhase = (decoderStep + 37) % 128
            }
            // String(output, 0, length) takes the first length chars and throws if length exceeds
            // the output size.
            out[0] = String(output, 0, length)
        }

        /** Refreshes the shared timestamp record and then runs the matching `super` lifecycle call. */
        fun dispatchLifecycle(first: Int, second: Int, hash: Int, args: Array<Any?>) {
            val notSecond = second.inv()
            val nameBytes = reflectNameBytes
            // selector equals first + second for any hash. Evaluating each bitwise term with
            // first, second and hash set to all-zero or all-one bits gives the sum in all eight
            // cases. onResume passes -1555730571 and 1555730571, giving 0, and onStart passes
            // -1211125167 and 1211125168, giving 1.
            val selector = (((first.inv() or hash).inv()) or notSecond) * 502 +
                (((hash.inv() or notSecond or first).inv()) * -502 +
                    ((((second or first).inv()) or ((notSecond or hash).inv())) * -502 +
                        (second * 503 + first * -501)))
            // Any selector other than 1 takes the resume branch: a refresh with a clock-based seed
            // and offset 4973, then super.onResume through superOnResume.
            if (selector != 1) {
                // args[0] must be a SsoBrowserActivity; any other value fails the cast with
                // ClassCastException before any refresh.
                val activity = args[0] as SsoBrowserActivity
                var stampField = ReflectionCache.lookup(86474412)
                if (stampField == null) {
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(0, 0, 0, fieldName)
                    stampField = ReflectionCache.resolve(
                        TextUtils.getCapsMode("", 0, 0) + 961,
                        20 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                        (1 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar(),
                        872400752,
                        fieldName[0] as String,
                        null
                    )
                }
                val previous = (stampField as Field).get(null) as Array<Any?>?
                var now = 0L
                var stamp: Array<Any?>? = null
                if (previous != null) {
                    val stored = (previous[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (stored > now) {
                        val times = LongArray(1)
                        stamp = arrayOf(times, IntArray(1))
                        times[0] = (previous[0] as LongArray)[0]
                        val clock = System.currentTimeMillis().toInt()
                        val mixed = b_2.B(
                            ((clock.inv() or 0xbd3512a4.toInt()).inv()) or 0x5ead61e9,
                            398,
                            (((0xbd3512a4.toInt() or clock).inv()) or 0x5ead61e9) * 398 - 1801435755,
                            801472272
                        )
                        val spread = mixed xor (mixed shl 13)
                        val folded = spread xor (spread ushr 17)
                        (stamp[1] as IntArray)[0] = folded xor (folded shl 5)
                    }
                }
                if (stamp == null) {
                    flowPhase = (flowStep + 125) % 128
                    stamp = try {
                        val table = nameBytes!!
                        val className = arrayOfNulls<Any>(1)
                        // The class name here is built from reflectNameBytes entries 5, 5 and 26.
                        // The method name uses index seed 30 with entries 89 and 54.
                        decodeReflectName(table[5].toInt(), table[5].toInt(), table[26].toInt(), className)
                        val stampClass = Class.forName(className[0] as String)
                        val methodName = arrayOfNulls<Any>(1)
                        decodeReflectName((table[89] + 1).toByte().toInt(), 30, table[54].toInt(), methodName)
                        stampClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                            .invoke(null, 801472272) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    now = (stamp[0] as LongArray)[0]
                    // flowPhase is advanced twice on the fetch path, once before and once after
                    // the fetch.
                    flowPhase = (flowStep + 113) % 128
                }
                (stamp[0] as LongArray)[0] = now + 4973L
                var storedField = ReflectionCache.lookup(86474412)
                if (storedField == null) {
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(0, 0, 0, fieldName)
                    storedField = ReflectionCache.resolve(
                        960 - KeyEvent.getModifierMetaStateMask().toByte(),
                        19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        (SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1).toChar(),
                        872400752,
                        fieldName[0] as String,
                        null
                    )
                }
                (storedField as Field).set(null, stamp)
                // The parent onResume runs only after the record has been written back.
                activity.superOnResume()
            } else {
                // The start branch performs a refresh with a clock-based seed and offset 4923,
                // then calls super.onStart through superOnStart and steps flowPhase.
                val activity = args[0] as SsoBrowserActivity
                val tick = flowStep + 63
                flowPhase = tick % 128
                if (tick % 2 == 0) {
                    var deadField = ReflectionCache.lookup(86474412)
                    if (deadField == null) {
                        val fieldName = arrayOfNulls<Any>(1)
                        decodeFieldName(0, 0, 0, fieldName)
                        deadField = ReflectionCache.resolve(
                            961 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 19,
                            KeyEvent.normalizeMetaState(0).toChar(),
                            872400752,
                            fieldName[0] as String,
                            null
                        )
                    }
                    (deadField as Field).get(null) as Array<Any?>?
                    throw NullPointerException()
                }
                var stampField = ReflectionCache.lookup(86474412)
                if (stampField == null) {
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(0, 0, 0, fieldName)
                    stampField = ReflectionCache.resolve(
                        960 - TextUtils.lastIndexOf("", '0', 0, 0),
                        TextUtils.lastIndexOf("", '0') + 20,
                        View.resolveSize(0, 0).toChar(),
                        872400752,
                        fieldName[0] as String,
                        null
                    )
                }
                val previous = (stampField as Field).get(null) as Array<Any?>?
                var now = 0L
                var stamp: Array<Any?>? = null
                if (previous != null) {
                    val stored = (previous[0] as LongArray)[0]
                    now = (MethodTable.methods[0] as Method).invoke(null) as Long
                    if (stored > now) {
                        val times = LongArray(1)
                        stamp = arrayOf(times, IntArray(1))
                        times[0] = (previous[0] as LongArray)[0]
                        val clock = System.currentTimeMillis().toInt()
                        val mixed = b_2.B(
                            ((clock or 0xa9bd9fee.toInt()).inv()) or 0x88805e0,
                            366,
                            (((0xa98995e0.toInt() or clock).inv()) or 0x8bc0fee) * -366 - 1449600495,
                            1291593933
                        )
                        val spread = mixed xor (mixed shl 13)
                        val folded = spread xor (spread ushr 17)
                        (stamp[1] as IntArray)[0] = folded xor (folded shl 5)
                    }
                }
                if (stamp == null) {
                    flowPhase = (flowStep + 55) % 128
                    stamp = try {
                        val className = arrayOfNulls<Any>(1)
                        // The fallback class name comes from decipher. The method name uses table
                        // entries 89, 21 and 27, the same arguments that attachBaseContext and
                        // onCreate pass.
                        decipher("", 42 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L), className)
                        val stampClass = Class.forName((className[0] as String).intern())
                        val table = nameBytes!!
                        val methodName = arrayOfNulls<Any>(1)
                        decodeReflectName(
                            (table[89] + 1).toByte().toInt(),
                            (-table[21]).toByte().toInt(),
                            table[27].toInt(),
                            methodName
                        )
                        stampClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                            .invoke(null, 1291593933) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    now = (stamp[0] as LongArray)[0]
                }
                (stamp[0] as LongArray)[0] = now + 4923L
                var storedField = ReflectionCache.lookup(86474412)
                if (storedField == null) {
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName(0, 0, 0, fieldName)
                    storedField = ReflectionCache.resolve(
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 960,
                        TextUtils.lastIndexOf("", '0', 0) + 20,
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        872400752,
                        fieldName[0] as String,
                        null
                    )
                }
                (storedField as Field).set(null, stamp)
                // The parent onStart runs after the record is stored; the flowPhase update that
                // follows depends on flowStep.
                activity.superOnStart()
                flowPhase = (flowStep + 79) % 128
            }
        }
    }
}
