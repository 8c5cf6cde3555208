/*
 * Builds and returns a process-wide analytics configuration, preceded by four refresh steps that
 * each keep a two-slot entry (a LongArray expiry and an IntArray token) in a static field found
 * through ReflectionCache. Each step reads the stored entry and compares its expiry with a time
 * taken from a MethodTable method. If the expiry is still ahead, it copies the expiry and draws a
 * fresh token; otherwise it asks a reflectively loaded factory method for a new entry. It then
 * pushes the expiry forward by a fixed amount and writes the entry back. The first two steps run
 * on every call; the last two, and the building of the configuration, run only while getInstance()
 * returns null.
 */
package com.selbevia.origo.api

import android.app.Application
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.protect.runtime.reflect.MethodTable
import com.protect.runtime.reflect.ReflectionCache
import com.selbevia.origo.OrigoMobileKeysImpl
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.slf4j.Logger

class OrigoMobileKeysApi {
  /**
   * These lateinit properties throw UninitializedPropertyAccessException if read before they are
   * assigned.
   */
  lateinit var appKey: String
  var impl: OrigoMobileKeysImpl? = null
  var application: Application? = null
  lateinit var logger: Logger
  var label: String? = null
  lateinit var mobileKeysApi: MobileKeysApi

  /**
   * Returns the shared analytics configuration, creating it on first use.
   * Each step refreshes a reflectively stored expiry/token entry before continuing.
   */
  fun getAnalyticsConfiguration(): OrigoAnalyticsConfiguration {
    // Field lookup for the first step; on a miss, resolve is called with values computed from
    // platform calls and a decoded field name.
    var firstField = ReflectionCache.lookup(86474412)
    if (firstField == null) {
      // complexToFloat(0) is 0.0f, so the sign term is 0 and the offset is 961; a long-press
      // timeout under 65536 ms shifts to 0, giving length 19.
      val complexToFloat = TypedValue.complexToFloat(0)
      val offset = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 961
      val length = (ViewConfiguration.getLongPressTimeout() shr 16) + 19
      val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
      val zero: Byte = 0
      val name = arrayOfNulls<Any>(1)
      decodeFieldName(zero.toInt(), zero.toInt(), zero.toShort(), name)
      firstField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
    }
    // The field is static, hence get(null); a null value means no entry has been stored yet, which
    // forces the factory path below.
    val firstStored = (firstField as Field).get(null) as Array<Any?>?
    var firstNow = 0L
    var firstEntry: Array<Any?>? = null
    if (firstStored != null) {
      // Adds 33 to flowSeed, keeps the result in 0..127 for flowState, and uses its parity to pick
      // the branch: with flowSeed 0, next is 33 (odd), so the expiry comes from slot 1, index 1,
      // and the time from methods[1].
      val next = flowSeed + 33
      flowState = next % 128
      val expiry: Long
      if (next % 2 != 0) {
        expiry = (firstStored[1] as LongArray)[1]
        firstNow = (MethodTable.methods[1] as Method).invoke(null) as Long
      } else {
        expiry = (firstStored[0] as LongArray)[0]
        firstNow = (MethodTable.methods[0] as Method).invoke(null) as Long
      }
      // Strict comparison: an expiry equal to the current time counts as expired and leads to the
      // factory path.
      if (expiry > firstNow) {
        firstEntry = arrayOfNulls<Any>(2)
        val expiries = LongArray(1)
        firstEntry[0] = expiries
        firstEntry[1] = IntArray(1)
        expiries[0] = (firstStored[0] as LongArray)[0]
        // The first step seeds its token from this object's identity hash; the later steps use the
        // low 32 bits of the wall-clock time.
        val identityHashCode = System.identityHashCode(this)
        val inverted = identityHashCode.inv()
        val masked = (0x3dda6ffd or identityHashCode).inv()
        val seed = androidx.camera.core.impl.b_2.B(masked or (inverted or 0xeffd9ed3.toInt()).inv(), 252,
            (0x21580a10 or (0xcea594c3.toInt() or inverted).inv() or masked) * -252 + 836526541, 1971150989)
        // These three shifts are one xorshift32 step (13, 17, 5), applied to the seed to make the
        // stored token.
        val mixed = seed xor (seed shl 13)
        val shifted = mixed xor (mixed ushr 17)
        (firstEntry[1] as IntArray)[0] = shifted xor (shifted shl 5)
        // flowState is advanced again only when the entry was refreshed in place.
        flowState = (flowSeed + 51) % 128
      }
    }
    // Reached when no entry was stored or the stored one had expired; in the expired case the time
    // read above is replaced by the new entry's own slot.
    if (firstEntry == null) {
      firstEntry = try {
        val arguments = arrayOf<Any?>(1971150989)
        val nameLength = MotionEvent.axisFromString("") + 52
        val key = ((ViewConfiguration.getEdgeSlop() shr 16) + 38273).toChar()
        val nameOffset = 110 - ExpandableListView.getPackedPositionChild(0L)
        val className = arrayOfNulls<Any>(1)
        decodeClassName(key, nameLength, nameOffset, className)
        // The decoded class name is interned before loading; the factory is a static method taking
        // one int, called with the step's constant.
        val factory = Class.forName((className[0] as String).intern())
        val table = secondaryStringTable
        val first = table[5]
        val second = table[27]
        val third = (-table[54]).toByte()
        val methodName = arrayOfNulls<Any>(1)
        decodeMethodName(first.toInt(), second.toInt(), third.toShort(), methodName)
        factory.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *arguments) as Array<Any?>
      } catch (e: Throwable) {
        // Unwrap failures raised inside the reflective call.
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      firstNow = (firstEntry[0] as LongArray)[0]
    }
    // Pushes the expiry forward from the base time: a base of 10000 gives 14872.
    val firstExpiry = firstNow + 4872L
    (firstEntry[0] as LongArray)[0] = firstExpiry
    // The field is looked up again rather than reused, and it is resolved the same way on a miss;
    // with a positive uptime and a thread id below 2^22, the offset is 961 and the length 19.
    var firstTarget = ReflectionCache.lookup(86474412)
    if (firstTarget == null) {
      val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
      val offset = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 960
      val length = 19 - (android.os.Process.myTid() shr 22)
      val key = (android.os.Process.myPid() shr 22).toChar()
      val zero: Byte = 0
      val name = arrayOfNulls<Any>(1)
      decodeFieldName(zero.toInt(), zero.toInt(), zero.toShort(), name)
      firstTarget = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
    }
    (firstTarget as Field).set(null, firstEntry)

    val current = OrigoAnalyticsConfiguration.cachedInstance
    var secondField = ReflectionCache.lookup(86474412)
    val decoderTable = OrigoAnalyticsConfiguration.Decoder.table
    if (secondField == null) {
      val offset = Gravity.getAbsoluteGravity(0, 0) + 961
      val length = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
      val key = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
      val first = decoderTable[1]
      val name = arrayOfNulls<Any>(1)
      OrigoAnalyticsConfiguration.Decoder.decodeFieldName(first, (first - 1).toByte(), first, name)
      secondField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
    }
    // Second refresh step, in the same pattern but always through slot 0 and methods[0], with 5034
    // as its expiry step.
    val secondStored = (secondField as Field).get(null) as Array<Any?>?
    var secondNow = 0L
    var secondEntry: Array<Any?>? = null
    if (secondStored != null) {
      val expiry = (secondStored[0] as LongArray)[0]
      secondNow = (MethodTable.methods[0] as Method).invoke(null) as Long
      if (expiry > secondNow) {
        secondEntry = arrayOfNulls<Any>(2)
        val expiries = LongArray(1)
        secondEntry[0] = expiries
        secondEntry[1] = IntArray(1)
        expiries[0] = (secondStored[0] as LongArray)[0]
        // Only the low 32 bits of the wall-clock milliseconds feed the seed, so the token changes
        // from call to call.
        val time = System.currentTimeMillis().toInt()
        val inverted = time.inv()
        val seed = androidx.camera.core.impl.b_2.B((time or 0x3eeddfe7).inv() or ((inverted or 0xc3b26558.toInt()).inv() or 0x20449a26),
            757, (0xe3f6ff7e.toInt() or time).inv() * 1514 + ((0x22e4df66 or inverted) * -757 + 1015071448), 1398159051)
        val mixed = seed xor (seed shl 13)
        val shifted = mixed xor (mixed ushr 17)
        (secondEntry[1] as IntArray)[0] = shifted xor (shifted shl 5)
      }
    }
    if (secondEntry == null) {
      secondEntry = try {
        val arguments = arrayOf<Any?>(1398159051)
        val nameLength = 839 - Gravity.getAbsoluteGravity(0, 0)
        val className = arrayOfNulls<Any>(1)
        OrigoAnalyticsConfiguration.Decoder.decodeClassName("",
            nameLength, className)
        val factory = Class.forName((className[0] as String).intern())
        // first is 0 or 1, taken from the low bit of Decoder.seed, and second is one less, that is
        // -1 or 0.
        val first = (OrigoAnalyticsConfiguration.Decoder.seed and 1).toByte()
        val second = (first - 1).toByte()
        val methodName = arrayOfNulls<Any>(1)
        OrigoAnalyticsConfiguration.Decoder.decodeMethodName(first, second, second, methodName)
        factory.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *arguments) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      secondNow = (secondEntry[0] as LongArray)[0]
    }
    // For example, a base time of 20000 becomes an expiry of 25034.
    val secondExpiry = secondNow + 5034L
    (secondEntry[0] as LongArray)[0] = secondExpiry
    var secondTarget = ReflectionCache.lookup(86474412)
    if (secondTarget == null) {
      val offset = TextUtils.getTrimmedLength("") + 961
      val elapsedRealtime = SystemClock.elapsedRealtime()
      // With a positive uptime this gives length 19, and a zero-length PointF gives key 0.
      val length = 20 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
      val pointLength = PointF.length(0.0f, 0.0f)
      val key = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
      val first = decoderTable[1]
      val name = arrayOfNulls<Any>(1)
      OrigoAnalyticsConfiguration.Decoder.decodeFieldName(first, (first - 1).toByte(), first, name)
      secondTarget = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
    }
    (secondTarget as Field).set(null, secondEntry)

    // The third and fourth steps and the construction below run only while no instance exists, so
    // later calls perform just the first two steps.
    if (OrigoAnalyticsConfiguration.getInstance() == null) {
      var thirdField = ReflectionCache.lookup(86474412)
      if (thirdField == null) {
        val offset = 961 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val length = 19 - TextUtils.getTrimmedLength("")
        val key = (ViewConfiguration.getTapTimeout() shr 16).toChar()
        val zero: Byte = 0
        val name = arrayOfNulls<Any>(1)
        OrigoAnalyticsConfiguration.decodeFieldName(zero, zero, zero, name)
        thirdField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
      }
      val thirdStored = (thirdField as Field).get(null) as Array<Any?>?
      var thirdNow = 0L
      var thirdEntry: Array<Any?>? = null
      if (thirdStored != null) {
        val expiry = (thirdStored[0] as LongArray)[0]
        thirdNow = (MethodTable.methods[0] as Method).invoke(null) as Long
        if (expiry > thirdNow) {
          thirdEntry = arrayOfNulls<Any>(2)
          val expiries = LongArray(1)
          thirdEntry[0] = expiries
          thirdEntry[1] = IntArray(1)
          expiries[0] = (thirdStored[0] as LongArray)[0]
          val time = System.currentTimeMillis().toInt()
          val inverted = time.inv()
          val seed = androidx.camera.core.impl.b_2.B((time or 0xc0bf28dd.toInt()).inv() or (inverted or 0x1ff1a2eb).inv(), 959,
              ((0xc0bf28dd.toInt() or inverted).inv() or (time or 0x1ff1a2eb).inv()) * 959 + 360571843, -925432306)
          val mixed = seed xor (seed shl 13)
          val shifted = mixed xor (mixed ushr 17)
          (thirdEntry[1] as IntArray)[0] = shifted xor (shifted shl 5)
        }
      }
      // The class and method names both come from decodeName, fed with bytes taken from
      // OrigoAnalyticsConfiguration.stringTable.
      if (thirdEntry == null) {
        thirdEntry = try {
          val arguments = arrayOf<Any?>(-925432306)
          val table = OrigoAnalyticsConfiguration.stringTable
          val second = table[56]
          val third = (-table[4]).toByte()
          val first = table[51]
          val className = arrayOfNulls<Any>(1)
          OrigoAnalyticsConfiguration.decodeName(first, second, third, className)
          val factory = Class.forName(className[0] as String)
          val methodSecond = table[9]
          val methodThird = (-table[18]).toByte()
          val methodFirst = table[5]
          val methodName = arrayOfNulls<Any>(1)
          OrigoAnalyticsConfiguration.decodeName(methodFirst, methodSecond, methodThird, methodName)
          factory.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *arguments) as Array<Any?>
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        thirdNow = (thirdEntry[0] as LongArray)[0]
      }
      // The third step's expiry step is 4867.
      val thirdExpiry = thirdNow + 4867L
      (thirdEntry[0] as LongArray)[0] = thirdExpiry
      var thirdTarget = ReflectionCache.lookup(86474412)
      if (thirdTarget == null) {
        val offset = 961 - ExpandableListView.getPackedPositionType(0L)
        // The length is derived from the bits-per-pixel value that ImageFormat reports for format
        // 0.
        val length = 18 - ImageFormat.getBitsPerPixel(0)
        val key = View.getDefaultSize(0, 0).toChar()
        val zero: Byte = 0
        val name = arrayOfNulls<Any>(1)
        OrigoAnalyticsConfiguration.decodeFieldName(zero, zero, zero, name)
        thirdTarget = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
      }
      (thirdTarget as Field).set(null, thirdEntry)

      // The new configuration is published only after the fourth step finishes.
      val configuration = OrigoAnalyticsConfiguration()
      // Derive the flag from the token stored in the refreshed entry.
      val token = (thirdEntry[1] as IntArray)[0]
      // Uses the identities (a and b)+(a or b) = a+b and (a xor b)+((a and b) shl 1) = a+b, so
      // total is token² − 1894515805·token + 1044194465·token, and masked is total + 0x95c64484,
      // all with 32-bit wraparound.
      val squared = token * token
      val scaled = -(1894515805 * token)
      val sum = (squared and scaled) + (squared or scaled)
      val scaledAgain = -(token * -1044194465)
      val total = (sum xor scaledAgain) + ((scaledAgain and sum) shl 1)
      val masked = (total and 0x95c64484.toInt()) + (0x95c64484.toInt() or total)
      val high = masked shr 28
      // ((h or c) shl 1) − (h xor c) equals h + c, so this is (high − 31) / 16, and the next line
      // adds 1 by the xor/and identity.
      val highAdjusted = (((high or 0xffffffe1.toInt()) shl 1) - (high xor 0xffffffe1.toInt())) / 16
      val highStep = (highAdjusted xor 1) + ((highAdjusted and 1) shl 1)
      val middle = masked shr 18
      // 0xffff8001 is the complement of 0x7ffe, so the sum is middle − 32767, divided by 16384
      // with truncation toward zero.
      val middleAdjusted = ((middle and 0x7ffe.inv()) + (middle or 0xffff8001.toInt())) / 16384
      // Both bracketed terms reduce to sums, so combined = −((middleAdjusted + 1) xor (masked +
      // highStep)); the next line then adds 7.
      val combined = -((((middleAdjusted or 1) shl 1) - (middleAdjusted xor 1)) xor (((masked or highStep) shl 1) - (highStep xor masked)))
      val widened = (combined and 7) + (combined or 7)
      val top = androidx.camera.core.impl.b_2.A(widened shr 27, 63, 32, -1)
      // −((top and 1) + (top or 1)) is −(top + 1). enabled is the low bit of 5642 divided by
      // (−(top + 1) and widened)·806; a zero divisor throws ArithmeticException, and a divisor
      // whose magnitude exceeds 5642 gives 0 and so false.
      configuration.enabled = ((5642 / (((-((top and 1) + (top or 1))) and widened) * 806)) and 1) != 0

      var fourthField = ReflectionCache.lookup(86474412)
      if (fourthField == null) {
        val offset = View.getDefaultSize(0, 0) + 961
        val length = KeyEvent.keyCodeFromString("") + 19
        val key = Drawable.resolveOpacity(0, 0).toChar()
        val zero: Byte = 0
        val name = arrayOfNulls<Any>(1)
        OrigoAnalyticsConfiguration.decodeFieldName(zero, zero, zero, name)
        fourthField = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
      }
      val fourthStored = (fourthField as Field).get(null) as Array<Any?>?
      var fourthNow = 0L
      var fourthEntry: Array<Any?>? = null
      if (fourthStored != null) {
        // The fourth step also advances the configuration class's own flowState and flowSeed,
        // using the same modulo-128 pattern as the first step.
        OrigoAnalyticsConfiguration.flowState = (OrigoAnalyticsConfiguration.flowSeed + 57) % 128
        val expiry = (fourthStored[0] as LongArray)[0]
        fourthNow = (MethodTable.methods[0] as Method).invoke(null) as Long
        if (expiry > fourthNow) {
          fourthEntry = arrayOfNulls<Any>(2)
          val expiries = LongArray(1)
          fourthEntry[0] = expiries
          fourthEntry[1] = IntArray(1)
          expiries[0] = (fourthStored[0] as LongArray)[0]
          val time = System.currentTimeMillis().toInt()
          val inverted = time.inv()
          val seed = androidx.camera.core.impl.b_2.B(time or 0x45000041, 54,
              ((inverted or 0x1a1f3da6).inv() or ((0xe5e0c259.toInt() or time).inv() or 0x45000041)) * 54
              + (((0x45133c67 or inverted).inv() or 0x1a0c0180) * -108 - 1112801379), -2128967602)
          val mixed = seed xor (seed shl 13)
          val shifted = mixed xor (mixed ushr 17)
          (fourthEntry[1] as IntArray)[0] = (shifted shl 5) xor shifted
          OrigoAnalyticsConfiguration.flowSeed = (OrigoAnalyticsConfiguration.flowState + 81) % 128
        }
      }
      // The fourth step's factory call reuses the table positions 9, 18 and 5 that the third step
      // used for its method name.
      if (fourthEntry == null) {
        OrigoAnalyticsConfiguration.flowState = (OrigoAnalyticsConfiguration.flowSeed + 69) % 128
        fourthEntry = try {
          val arguments = arrayOf<Any?>(-2128967602)
          val nameLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 1
          val className = arrayOfNulls<Any>(1)
          OrigoAnalyticsConfiguration.decodeClassName("",
              nameLength, className)
          val factory = Class.forName((className[0] as String).intern())
          val table = OrigoAnalyticsConfiguration.stringTable
          val second = table[9]
          val third = (-table[18]).toByte()
          val first = table[5]
          val methodName = arrayOfNulls<Any>(1)
          OrigoAnalyticsConfiguration.decodeName(first, second, third, methodName)
          factory.getMethod(methodName[0] as String, Int::class.javaPrimitiveType).invoke(null, *arguments) as Array<Any?>
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        fourthNow = (fourthEntry[0] as LongArray)[0]
      }
      // For example, a base time of 30000 gives an expiry of 34855.
      val fourthExpiry = fourthNow + 4855L
      (fourthEntry[0] as LongArray)[0] = fourthExpiry
      var fourthTarget = ReflectionCache.lookup(86474412)
      if (fourthTarget == null) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // With a positive uptime, this gives offset 961 and length 19, the same values the other
        // resolve calls use.
        val offset = 962 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val length = 20 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
        val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
        val zero: Byte = 0
        val name = arrayOfNulls<Any>(1)
        OrigoAnalyticsConfiguration.decodeFieldName(zero, zero, zero, name)
        fourthTarget = ReflectionCache.resolve(offset, length, key, 872400752, name[0] as String, null)
      }
      (fourthTarget as Field).set(null, fourthEntry)
      // Stored after all four entries are written back; getInstance() below is expected to return
      // this object.
      OrigoAnalyticsConfiguration.cachedInstance = configuration
    }
    // The non-null assertion throws NullPointerException if getInstance() still returns null after
    // the store above.
    return OrigoAnalyticsConfiguration.getInstance()!!
  }

  companion object {
    /**
     * Byte tables used to build decoded names; reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var primaryStringTable: ByteArray
    lateinit var secondaryStringTable: ByteArray

    @JvmField
    var flowState = 0

    @JvmField
    var flowSeed = 0

    @JvmField
    var stateFlag = false
  }
}
