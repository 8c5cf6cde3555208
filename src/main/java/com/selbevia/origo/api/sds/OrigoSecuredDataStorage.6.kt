/*
 * Holds handles for an encrypted preferences store and, in its nested scope, a character decipher
 * routine plus a coroutine context getter that rewrites a reflectively reached static array. The
 * decipher routine walks its input in two-character blocks, each put through sixteen Feistel-style
 * rounds whose round function is a static method found through ReflectionCache. The context getter
 * reads the same static field three times by one cache id, replaces or creates the state array in
 * it, bumps its long value and returns Dispatchers.IO. Both routines step shared parity counters
 * kept modulo 128 in the companion, so results of earlier calls steer the branches of later ones.
 */
package com.selbevia.origo.api.sds

import android.content.SharedPreferences
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.security.crypto.EncryptedSharedPreferences
import com.selbevia.origo.api.sds.internal.SdsClient
import com.runtime.support.IndexHolder
import com.runtime.support.ReflectHelper
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.slf4j.Logger

public class OrigoSecuredDataStorage {

  @JvmField public var encryptedPrefs: EncryptedSharedPreferences? = null
  @JvmField public var prefsEditor: SharedPreferences.Editor? = null
  @JvmField public val prefsName: String
  @JvmField public val storageKey: String

  public companion object {

    @JvmField public var instance: SdsClient? = null
    @JvmField public var cipherChar: Char = '\u0000'
    @JvmField public var cipherTable: IntArray? = null
    @JvmField public var branchOffset: Int = 0
    @JvmField public var branchCounter: Int = 0
    @JvmField public var branchState: Int = 0
    @JvmField public val logger: Logger
  }

  /**
   * A scope that reads coroutineContext, such as launch, runs the getter below, so each such use
   * updates the shared state array.
   */
  public class Bootstrap : CoroutineScope {
    public companion object {
      @JvmField public val byteTable: ByteArray? = null
      @JvmField public val keyLength: Int
      /**
       * flowCounter and flowState are stepped only by decode; contextCounter and contextState only
       * by the coroutineContext getter; all stay in 0..127.
       */
      @JvmField public var flowCounter: Int = 0
      @JvmField public var flowState: Int = 0
      @JvmField public var contextCounter: Int = 0
      @JvmField public var contextState: Int = 0
      @JvmField public val charTable: CharArray
      /**
       * The first mask and key feed the first half of every round, and the second pair feeds the
       * second half.
       */
      @JvmField public val secondMask: Char
      @JvmField public val secondKey: Char
      @JvmField public val firstMask: Char
      @JvmField public val firstKey: Char

      // Deciphers the input two characters at a time through sixteen reflective rounds
      // and stores the first `length` characters of the result in out[0].
      @JvmStatic
      public fun decode(input: String, length: Int, out: Array<Any?>) {
        // Entry parity is taken from the counter as it stood after the previous call, so
        // consecutive calls can take different branches.
        val entry = flowCounter + 111
        flowState = entry % 128
        if (entry % 2 == 0) {
          // Faults on purpose for this counter parity
          val trap = 71 / 0
        }
        val chars = input.toCharArray()
        val holder = IndexHolder()
        val decoded = CharArray(chars.size)
        // holder.index is the read and write position; the reflective advance call near the loop's
        // end is the only shown code that moves it, so the loop ends only through that call.
        holder.index = 0
        val pair = CharArray(2)
        flowState = (flowCounter + 3) % 128
        while (true) {
          var position = holder.index
          if (position >= chars.size) {
            break
          }
          // An odd step copies one character into both halves and keeps the position; an even step
          // takes the character at the position and the one after it.
          val step = flowState + 85
          flowCounter = step % 128
          // Round constant, lowered by 40503 after every round, giving 58224, 17721, -22782 and so
          // on.
          var delta = 58224
          if (step % 2 != 0) {
            pair[0] = chars[position]
            pair[1] = chars[position]
          } else {
            pair[0] = chars[position]
            position++
            pair[1] = chars[position]
          }
          for (round in 0 until 16) {
            val right = pair[1]
            val left = pair[0]
            // Mixes the left half with the round constant and a masked shift of itself; with the
            // right half, the shifted left and the first key, this is passed to the round
            // function.
            val firstMix = (left.code + delta) xor
                ((left.code shl 4) + (firstMask.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
            val firstShift = left.code ushr 5
            val firstResult = try {
              val firstArgs = arrayOfNulls<Any>(4)
              firstArgs[3] = firstKey.code
              firstArgs[2] = firstShift
              firstArgs[1] = firstMix
              firstArgs[0] = right.code
              // Both half-rounds resolve the same cache id, so the same four-int static method
              // computes each half.
              var method = ReflectHelper.ReflectionCache.lookup(190962593)
              if (method == null) {
                // For the usual small jump-tap timeout the shift yields 0, so first is 1282;
                // lastIndexOf on an empty string gives -1, so second is 20; packed position 0 has
                // type 0, so third is 46423.
                val first = 1282 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val second = 19 - TextUtils.lastIndexOf("", '0', 0, 0)
                val third = (ExpandableListView.getPackedPositionType(0L) + 46423).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val name = OrigoSecuredDataStorage.decodeText(b, b1.toInt(), b1.toInt())
                val types = arrayOfNulls<Class<*>>(4)
                val intType: Class<Int> = Int::class.java
                types[0] = intType
                types[1] = intType
                types[2] = intType
                types[3] = intType
                method = ReflectHelper.ReflectionCache.resolve(first, second, third, 1035559549, name, types)
              }
              (method as Method).invoke(null, *firstArgs) as Char
            } catch (e: Throwable) {
              // Method.invoke wraps thrown errors in InvocationTargetException; rethrowing the
              // cause surfaces the round function's own exception.
              throw e.cause ?: e
            }
            // The new right half is written back at once because the second half-round reads it.
            pair[1] = firstResult
            val leftAgain = pair[0]
            val secondMix = (firstResult.code + delta) xor
                ((firstResult.code shl 4) + (secondMask.code.toLong() xor 0x934e27514ee85543uL.toLong()).toInt().toChar().code)
            val secondShift = firstResult.code ushr 5
            val secondResult = try {
              val secondArgs = arrayOfNulls<Any>(4)
              secondArgs[3] = secondKey.code
              secondArgs[2] = secondShift
              secondArgs[1] = secondMix
              secondArgs[0] = leftAgain.code
              var method = ReflectHelper.ReflectionCache.lookup(190962593)
              if (method == null) {
                // getOffsetAfter on an empty string is 0 and the drawing-cache size shifted right
                // 24 is normally 0, so these arguments match the first half-round's 1282, 20 and
                // 46423.
                val first = 1282 - TextUtils.getOffsetAfter("", 0)
                val second = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val third = (46423 - Color.green(0)).toChar()
                val b: Byte = 0
                val b1: Byte = b
                val name = OrigoSecuredDataStorage.decodeText(b, b1.toInt(), b1.toInt())
                val types = arrayOfNulls<Class<*>>(4)
                val intType: Class<Int> = Int::class.java
                types[0] = intType
                types[1] = intType
                types[2] = intType
                types[3] = intType
                method = ReflectHelper.ReflectionCache.resolve(first, second, third, 1035559549, name, types)
              }
              (method as Method).invoke(null, *secondArgs) as Char
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            pair[0] = secondResult
            delta -= 40503
          }
          // The block is written at the index the loop started from, before the advance call moves
          // it.
          val slot = holder.index
          decoded[slot] = pair[0]
          decoded[slot + 1] = pair[1]
          try {
            val advanceArgs = arrayOfNulls<Any>(2)
            advanceArgs[1] = holder
            advanceArgs[0] = holder
            // Both arguments are the same holder; with the usual fling velocity the arguments
            // resolve to 50, 17 and character 0.
            var advance = ReflectHelper.ReflectionCache.lookup(-2083172280)
            if (advance == null) {
              advance = ReflectHelper.ReflectionCache.resolve(
                50 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                TextUtils.indexOf("", "", 0) + 17,
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(), -1257379436, "",
                arrayOf<Class<*>>(Any::class.java, Any::class.java)
              )
            }
            (advance as Method).invoke(null, *advanceArgs)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        // Only the first length characters are kept, so length must not exceed the input size or
        // the String constructor throws.
        out[0] = String(decoded, 0, length)
      }
    }

    // Restores or seeds the shared timestamp state, advances it and stores it back
    // before handing out the IO dispatcher.
    override val coroutineContext: CoroutineContext
      get() {
        // Parity of the entry counter picks between two paths that read the same field.
        val entry = contextCounter + 15
        contextState = entry % 128
        if (entry % 2 == 0) {
          var handle = ReflectHelper.ReflectionCache.lookup(86474412)
          if (handle == null) {
            val threadTime = SystemClock.currentThreadTimeMillis()
            val first = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 960
            val threadTimeAgain = SystemClock.currentThreadTimeMillis()
            val second = (if (threadTimeAgain < -1L) -1 else if (threadTimeAgain == -1L) 0 else 1) + 18
            val third = KeyEvent.normalizeMetaState(0).toChar()
            val b: Byte = -1
            val b1 = (b + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            OrigoSecuredDataStorage.decryptSegment(b.toShort(), b1.toInt(), b1, name)
            handle = ReflectHelper.ReflectionCache.resolve(first, second, third, 872400752, name[0] as String, null)
          }
          val saved = (handle as Field).get(null) as Array<Any?>?
          throw NullPointerException()
        }
        // Three lookups in this getter use id 86474412 and compute 961, 19 and character 0 from
        // platform calls that return 0 or -1 for these inputs, so they reach one field.
        var handle = ReflectHelper.ReflectionCache.lookup(86474412)
        if (handle == null) {
          val first = (ViewConfiguration.getLongPressTimeout() shr 16) + 961
          val second = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
          val third = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
          val b: Byte = -1
          val b1 = (b + 1).toByte()
          val name = arrayOfNulls<Any>(1)
          OrigoSecuredDataStorage.decryptSegment(b.toShort(), b1.toInt(), b1, name)
          handle = ReflectHelper.ReflectionCache.resolve(first, second, third, 872400752, name[0] as String, null)
        }
        // The field holds an array whose slot 0 is a one-element LongArray; a null value means no
        // state yet.
        val saved = (handle as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var state: Array<Any?>? = null
        if (saved != null) {
          val stored = (saved[0] as LongArray)[0]
          // longValue is replaced by the value from the first method in MethodTable; the stored
          // state is reused only when its long is larger.
          longValue = (ReflectHelper.MethodTable.methods[0] as Method).invoke(null) as Long
          if (stored > longValue) {
            val built = arrayOfNulls<Any>(2)
            val stamp = LongArray(1)
            built[0] = stamp
            built[1] = IntArray(1)
            stamp[0] = (saved[0] as LongArray)[0]
            // Derives an int from this scope's identity hash through masked combinations and
            // b_2.B, then scrambles it with xorshift steps 13, 17 and 5 before storing it in slot
            // 1.
            val identityHashCode = System.identityHashCode(this)
            val inverted = identityHashCode.inv()
            val masked = (0x5b5f48e3 or inverted).inv()
            val mixed = b_2.B(
              0x803108 or masked, 516,
              ((identityHashCode or 0xfcacffdd.toInt()).inv() or (inverted or 0xff7fcef7.toInt()).inv()) * 516 +
                  (((0xa4a0b71c.toInt() or identityHashCode).inv() or (0x3d3312a or inverted).inv() or masked) * -516 - 711832847),
              2121044976
            )
            val shifted = mixed xor (mixed shl 13)
            val shiftedAgain = shifted xor (shifted ushr 17)
            (built[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
            state = built
          }
        }
        // Reached when the field was null or its long did not exceed the fetched value; a fresh
        // array comes from a reflectively found static method called with 2121044976.
        if (state == null) {
          contextState = (contextCounter + 69) % 128
          val created = try {
            val args = arrayOf<Any?>(2121044976)
            val keys = intArrayOf()
            val className = arrayOfNulls<Any>(1)
            OrigoSecuredDataStorage.decryptWithKeys(false, "", keys, className)
            val target = Class.forName((className[0] as String).intern())
            val bytes = byteTable
            val b = (bytes!![2] - 1).toByte()
            val b1 = bytes[5]
            val b2 = bytes[25]
            val methodName = arrayOfNulls<Any>(1)
            OrigoSecuredDataStorage.decryptText(b2, b.toInt(), b1.toShort(), methodName)
            target.getMethod(methodName[0] as String, Int::class.java).invoke(null, *args) as Array<Any?>
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          state = created
          // On this path longValue is taken from the fresh array, discarding the value fetched
          // above.
          longValue = (created[0] as LongArray)[0]
          contextCounter = (contextState + 25) % 128
        }
        // The stored long becomes longValue plus 5034, even on the reuse path: a stored 10000
        // against a fetched 9000 ends as 14034, not 15034.
        val advanced = longValue + 5034L
        (state[0] as LongArray)[0] = advanced
        var target = ReflectHelper.ReflectionCache.lookup(86474412)
        if (target == null) {
          val first = KeyEvent.getDeadChar(0, 0) + 961
          val second = 18 - TextUtils.indexOf("", '0', 0)
          val complexToFloat = TypedValue.complexToFloat(0)
          val third = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
          val b: Byte = -1
          val b1 = (b + 1).toByte()
          val name = arrayOfNulls<Any>(1)
          OrigoSecuredDataStorage.decryptSegment(b.toShort(), b1.toInt(), b1, name)
          target = ReflectHelper.ReflectionCache.resolve(first, second, third, 872400752, name[0] as String, null)
        }
        (target as Field).set(null, state)
        // The dispatcher is fixed; only the side effects above depend on state.
        return Dispatchers.IO
      }
  }

  public interface OnSecuredDataChangeListener
}
