/*
 * Supplies the schema hooks that Room's open helper calls for this database: dropping and creating
 * tables, running creation and open callbacks, clearing FTS sync triggers before migration, and
 * checking one table's schema. Every SQL statement, table name, column name and label in the
 * validation message comes from decryptLongKeyed or decryptPairwise in the companion. Each of
 * those decoders writes its String into a one-element array, which the caller casts and interns.
 * The companion's stateA to stateD counters are shared by the hooks and the decoders, and every
 * update keeps them in 0..127 by taking the remainder mod 128. Callback lists and tracker setup
 * are reached through static helpers on OrigoSdsDatabase_Impl.
 */
package com.selbevia.origo.api.sds.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.guard.runtime.CharCipher
import com.guard.runtime.Counter
import com.guard.runtime.reflect.ReflectHelper

import java.lang.reflect.Method

@Suppress(
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
    "UNCHECKED_CAST",
    "UNUSED_VARIABLE",
    "DEPRECATION",
)
/**
 * Passes schema version 1 to RoomOpenHelper.Delegate. database is the generated implementation
 * passed to the static helpers that return callback lists and set up the tracker.
 */
internal class OrigoSdsDatabaseCallback(
    val database: OrigoSdsDatabase_Impl,
) : RoomOpenHelper.Delegate(1) {
  /**
   * Runs one decoded statement on the connection. If the implementation returns a callback list,
   * it then reports the destructive migration to each callback in list order; a null list skips
   * that step.
   */
  public override fun dropAllTables(db: SupportSQLiteDatabase) {
    stateC = (stateD + 31).rem(128)
    val indexOf = TextUtils.indexOf("", "", 0, 0)
    val out = arrayOfNulls<Any>(1)
    decryptLongKeyed("", indexOf, out)
    // Interning makes equal decoded statements share one String instance.
    val dropTableStatement = (out[0] as String).intern()
    (db as FrameworkSQLiteDatabase).execSQL(dropTableStatement)
    val dispatchCounter = OrigoSdsDatabase_Impl.dispatchCounter
    // The cast to a callback list is unchecked, and null means there are no callbacks to notify.
    val callbacks = OrigoSdsDatabase_Impl.invokeAnonymousFunction0(arrayOf<Any?>(database), 1901983512,
        -1901983512, System.currentTimeMillis().toInt()) as List<RoomDatabase.Callback>?
    if (callbacks != null) {
      for (callback in callbacks) {
        callback.onDestructiveMigration(db)
        stateC = (stateD + 75).rem(128)
      }
      return
    }
  }

  /**
   * Issues three decoded statements in a fixed order on the same framework connection, and each
   * decoder call gets its own output array.
   */
  public override fun createAllTables(db: SupportSQLiteDatabase) {
    stateC = (stateD + 31).rem(128)
    val length1 = ViewConfiguration.getDoubleTapTimeout() shr 16
    val out1 = arrayOfNulls<Any>(1)
    decryptLongKeyed("", length1, out1)
    val createTableStatement = (out1[0] as String).intern()
    val frameworkDb = db as FrameworkSQLiteDatabase
    frameworkDb.execSQL(createTableStatement)
    // MeasureSpec.getSize(0) is 0, so this length is 88. For decryptPairwise, the key is the
    // number of characters copied out of the decoded buffer.
    val length2 = View.MeasureSpec.getSize(0) + 88
    val out2 = arrayOfNulls<Any>(1)
    decryptPairwise("", length2, out2)
    frameworkDb.execSQL((out2[0] as String).intern())
    // Any thread id below 4,194,304 shifts right by 22 to 0, which gives a length of 106.
    val length3 = 106 - (android.os.Process.myTid() shr 22)
    val out3 = arrayOfNulls<Any>(1)
    decryptPairwise("", length3, out3)
    frameworkDb.execSQL((out3[0] as String).intern())
    stateD = (stateC + 107).rem(128)
  }

  /**
   * Forwards onCreate to each callback registered for creation, in list order. A null list leaves
   * nothing to run.
   */
  public override fun onCreate(db: SupportSQLiteDatabase) {
    stateC = (stateD + 115).rem(128)
    val callbacks = OrigoSdsDatabase_Impl.callbacksForCreate(database) as List<RoomDatabase.Callback>?
    if (callbacks != null) {
      val next = stateC + 31
      stateD = next.rem(128)
      if (next.rem(2) == 0) {
        callbacks.iterator()
        throw NullPointerException()
      }
      for (callback in callbacks) {
        callback.onCreate(db)
      }
      return
    }
  }

  /**
   * Passes the owner and the framework connection to invokeAnonymousFunction0, then calls
   * initTracker with the same pair, and only after both steps hands the connection to the open
   * callbacks.
   */
  public override fun onOpen(db: SupportSQLiteDatabase) {
    val next = stateD + 91
    stateC = next.rem(128)
    val parity = next.rem(2)
    val owner = this.database
    if (parity == 0) {
      val args = arrayOfNulls<Any>(2)
      args[0] = owner
      val frameworkDb = db as FrameworkSQLiteDatabase
      args[1] = frameworkDb
      val dispatchCounter = OrigoSdsDatabase_Impl.dispatchCounter
      val openedDb = OrigoSdsDatabase_Impl.invokeAnonymousFunction0(args, 1020217591, -1020217590,
          System.currentTimeMillis().toInt()) as SupportSQLiteDatabase?
      OrigoSdsDatabase_Impl.initTracker(owner, frameworkDb)
      val callbacks = OrigoSdsDatabase_Impl.callbacksForOpen(owner) as List<RoomDatabase.Callback>?
      if (callbacks != null) {
        stateD = (stateC + 121).rem(128)
        // The iterator walks the open callbacks in list order and calls onOpen on each with the
        // same connection.
        val iterator = callbacks.iterator()
        while (iterator.hasNext()) {
          val step = stateD + 1
          stateC = step.rem(128)
          if (step.rem(2) != 0) {
            iterator.next().onOpen(db)
            throw NullPointerException()
          }
          iterator.next().onOpen(db)
        }
      }
      return
    }
    val args = arrayOfNulls<Any>(2)
    args[0] = owner
    val frameworkDb = db as FrameworkSQLiteDatabase
    args[1] = frameworkDb
    val dispatchCounter = OrigoSdsDatabase_Impl.dispatchCounter
    val openedDb = OrigoSdsDatabase_Impl.invokeAnonymousFunction0(args, 1020217591, -1020217590,
        System.currentTimeMillis().toInt()) as SupportSQLiteDatabase?
    OrigoSdsDatabase_Impl.initTracker(owner, frameworkDb)
    OrigoSdsDatabase_Impl.callbacksForOpen(owner)
    throw NullPointerException()
  }

  /**
   * Clears Room's FTS content-sync triggers through DBUtil before the migration steps run against
   * the connection.
   */
  public override fun onPreMigrate(db: SupportSQLiteDatabase) {
    val next = stateD + 61
    stateC = next.rem(128)
    if (next.rem(2) != 0) {
      DBUtil.dropFtsSyncTriggers(db)
      throw ArithmeticException("/ by zero")
    } else {
      DBUtil.dropFtsSyncTriggers(db)
    }
    stateC = (stateD + 91).rem(128)
  }

  /**
   * Does no database work after migration and only advances stateD.
   */
  public override fun onPostMigrate(db: SupportSQLiteDatabase) {
    val next = stateC + 81
    stateD = next.rem(128)
    if (next.rem(2) == 0) {
      throw NullPointerException()
    }
  }

  /**
   * Builds the expected TableInfo for one table with three columns and reads the live table with
   * TableInfo.read. A match returns a valid result. A mismatch returns an invalid result whose
   * message puts decoded labels around the expected and found TableInfo.
   */
  public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
    val args = arrayOf<Any?>(this, db)
    System.identityHashCode(this)
    val self = args[0] as OrigoSdsDatabaseCallback
    val database1 = args[1] as SupportSQLiteDatabase
    // The initial capacity of 3 fits the three columns added below.
    val columns: MutableMap<String, TableInfo.Column> = HashMap(3)

    val complexToFloat = TypedValue.complexToFloat(0)
    // complexToFloat(0) is 0.0, so the sign term is 0 and the length is 8.
    val length1 = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 8
    val out1 = arrayOfNulls<Any>(1)
    decryptPairwise("", length1, out1)
    val columnKey1 = (out1[0] as String).intern()
    // Color.alpha(0) is 0, which leaves a length of 8.
    val length2 = 8 - Color.alpha(0)
    val out2 = arrayOfNulls<Any>(1)
    decryptPairwise("", length2, out2)
    val columnName1 = (out2[0] as String).intern()
    // The minimum fling velocity is far below 65536, so the shift yields 0 and the length is 7.
    val length3 = 7 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
    val out3 = arrayOfNulls<Any>(1)
    decryptPairwise("", length3, out3)
    val columnType1 = (out3[0] as String).intern()
    // TableInfo.Column takes name, type, notNull, primary-key position, default value and
    // created-from. Position 1 makes this the table's single primary-key column.
    columns.put(columnKey1, TableInfo.Column(columnName1, columnType1, true, 1, null, 1))

    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
    // The packed position for group 0 is 0L, so the sign term is 0 and the length is 7.
    val length4 = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 7
    val out4 = arrayOfNulls<Any>(1)
    decryptPairwise("", length4, out4)
    val columnKey2 = (out4[0] as String).intern()
    val length5 = TextUtils.indexOf("", '0') + 8
    val out5 = arrayOfNulls<Any>(1)
    decryptPairwise("", length5, out5)
    val columnName2 = (out5[0] as String).intern()
    // getMaxKeyCode() is below 65536, so the shift gives 0 and the length is 4.
    val length6 = (KeyEvent.getMaxKeyCode() shr 16) + 4
    val out6 = arrayOfNulls<Any>(1)
    decryptPairwise("", length6, out6)
    val columnType2 = (out6[0] as String).intern()
    // A primary-key position of 0 means this column is not part of the key.
    columns.put(columnKey2, TableInfo.Column(columnName2, columnType2, true, 0, null, 1))

    val deadChar = KeyEvent.getDeadChar(0, 0)
    val out7 = arrayOfNulls<Any>(1)
    decryptLongKeyed("", deadChar, out7)
    val columnKey3 = (out7[0] as String).intern()
    val resolveSize = View.resolveSize(0, 0)
    val out8 = arrayOfNulls<Any>(1)
    decryptLongKeyed("", resolveSize, out8)
    val columnName3 = (out8[0] as String).intern()
    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
    // For any positive CPU time the sign is 1 and the length is 4. At exactly 0 it would be 5.
    val length7 = 5 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
    val out9 = arrayOfNulls<Any>(1)
    decryptPairwise("", length7, out9)
    val columnType3 = (out9[0] as String).intern()
    columns.put(columnKey3, TableInfo.Column(columnName3, columnType3, true, 0, null, 1))

    // No foreign keys or indices are expected, so a live table that has any fails the equals check
    // below.
    val foreignKeys = HashSet<TableInfo.ForeignKey>(0)
    val indices = HashSet<TableInfo.Index>(0)
    // convertQuartSecToDecDegrees(0) is 0.0, so tableKey is 0.
    val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
    val tableKey = if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1
    val out10 = arrayOfNulls<Any>(1)
    decryptLongKeyed("", tableKey, out10)
    val tableName = (out10[0] as String).intern()
    val expected = TableInfo(tableName, columns, foreignKeys, indices)
    val elapsedRealtime = SystemClock.elapsedRealtime()
    // elapsedRealtime() is positive once the device is up, so the sign is 1 and readKey is 0.
    val readKey = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1
    val out11 = arrayOfNulls<Any>(1)
    decryptLongKeyed("", readKey, out11)
    // TableInfo.read queries the live table's columns, foreign keys and indices through this
    // connection.
    val existing = TableInfo.read(database1, (out11[0] as String).intern())
    val result: RoomOpenHelper.ValidationResult
    // TableInfo.equals compares name, columns and foreign keys, and it also compares indices when
    // both sides have them, as both do here.
    if (!expected.equals(existing)) {
      val builder = StringBuilder()
      // Thread priorities run from -20 to 19, so adding 20 gives 0..39. Shifting right by 6 then
      // gives 0, which makes the length 71.
      val length8 = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 71
      val out12 = arrayOfNulls<Any>(1)
      decryptPairwise("", length8, out12)
      val builder1 = builder.append((out12[0] as String).intern()).append(expected)
      // The maximum drawing cache size is below 2^24, so this key is 0.
      val foundKey = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
      val out13 = arrayOfNulls<Any>(1)
      decryptLongKeyed("", foundKey, out13)
      val message = builder1.append((out13[0] as String).intern()).append(existing).toString()
      // Room raises this message when validation reports the schema as invalid.
      result = RoomOpenHelper.ValidationResult(false, message)
    } else {
      result = RoomOpenHelper.ValidationResult(true, null)
      stateC = (stateD + 73).rem(128)
    }
    return result
  }

  companion object {
    /**
     * XORed with a constant, keySeed seeds CharCipher.scratchChars, and it is also the third
     * argument of each per-character decoding call.
     */
    const val keySeed = 741885390132305413L
    /**
     * decryptPairwise puts charKeyA and charKeyC into its round terms. charKeyB and charKeyD go to
     * the reflected round call as its fourth argument.
     */
    const val charKeyA = '\u5e58'
    const val charKeyB = '\u8eb8'
    const val charKeyC = '\u5359'
    const val charKeyD = '\ub5c8'

    /**
     * decodeString reads this array, and the companion initializer sets it through initKeyBytes.
     */
    @JvmField
    var keyBytes: ByteArray? = null

    init {
      initKeyBytes()
    }

    /**
     * The two decoders advance stateA and stateB, while the database hooks advance stateC and
     * stateD.
     */
    @JvmField
    var stateA: Int = 0
    @JvmField
    var stateB: Int = 1
    @JvmField
    var stateC: Int = 0
    @JvmField
    var stateD: Int = 1

    @JvmStatic
    fun initKeyBytes() {
      keyBytes = ByteArray(0)
    }

    /** Decodes a key-seeded encoded string. */
    @JvmStatic
    fun decodeString(offset: Int, length: Int, start: Short): String {
      // Writes last + 1 bytes. The first byte is the starting accumulator, and each later byte
      // subtracts the next key byte, read from offset + 5 onward. When length is 0, as both
      // callers pass, last is 0, so exactly one byte is written and the key is never indexed.
      var readPosition = offset + 4
      val last = length * 3
      var accumulator = start * 2 + 118
      val result = ByteArray(last + 1)
      var writePosition = -1
      val key = keyBytes
      // With no key bytes, the accumulator restarts from last minus the read position.
      if (key == null) {
        writePosition = -1
        accumulator = -readPosition + last
      }
      while (true) {
        writePosition++
        readPosition++
        result[writePosition] = accumulator.toByte()
        // The loop returns right after writing index last, before fetching a key byte for another
        // byte.
        if (writePosition == last) {
          // Each byte maps to the char of the same value.
          return String(result, Charsets.ISO_8859_1)
        }
        accumulator = -key!![readPosition] + accumulator
      }
    }

    /** Long-keyed character cipher. */
    @JvmStatic
    fun decryptLongKeyed(encoded: String, key: Int, out: Array<Any?>) {
      // The decoder advances the shared stateA and stateB counters on every call.
      val next = stateA + 9
      stateB = next.rem(128)
      if (next.rem(2) == 0) {
        throw NullPointerException()
      }
      val source = encoded.toCharArray()
      val ctx = CharCipher()
      val seed = keySeed
      // scratchChars returns the working buffer. Its first four chars serve as a rotating mask,
      // and the payload starts at index 4.
      val chars = CharCipher.scratchChars(0x31bb2edd57b8d1e1L xor seed, source, key)
      ctx.charA = 4
      while (true) {
        val position = ctx.charA
        if (position >= chars.size) {
          break
        }
        stateA = (stateB + 61).rem(128)
        val index = position - 4
        ctx.flagB = index
        val current = chars[position]
        // position % 4 cycles through the four mask chars, one per payload char.
        val mask = chars[position % 4]
        val decoded = try {
          val callArgs = arrayOfNulls<Any>(3)
          callArgs[2] = seed
          callArgs[1] = index.toLong()
          // The arguments are the masked char, its index within the payload, and the seed.
          callArgs[0] = (current.code xor mask.code).toLong()
          // Resolved methods are cached in ReflectHelper under a fixed id, so loadMethod runs only
          // on a cache miss.
          var method: Any? = ReflectHelper.getCached(77458398)
          if (method == null) {
            val first = KeyEvent.getDeadChar(0, 0) + 84
            val second = TextUtils.indexOf("", '0', 0) + 18
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val third = (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
            val longType = Long::class.java
            val types = arrayOf<Class<*>>(longType, longType, longType)
            method = ReflectHelper.loadMethod(first, second, third, 843403778, "", types)
          }
          (method as Method).invoke(null, *callArgs) as Char
        } catch (e: Throwable) {
          // Reflection wraps failures in InvocationTargetException. Rethrowing the cause surfaces
          // the decoder's own exception.
          throw e.cause ?: e
        }
        chars[position] = decoded
        // This call receives ctx twice. The loop has no other step that advances ctx.charA, so
        // termination depends on this call.
        try {
          val callArgs = arrayOfNulls<Any>(2)
          callArgs[1] = ctx
          callArgs[0] = ctx
          var method: Any? = ReflectHelper.getCached(2090716693)
          if (method == null) {
            val first = Color.alpha(0) + 152
            val second = TextUtils.getOffsetAfter("", 0) + 19
            val third = (Gravity.getAbsoluteGravity(0, 0) + 47166).toChar()
            val low: Byte = -1
            val high = (low + 1).toByte()
            method = ReflectHelper.loadMethod(first, second, third, 1246066633,
                decodeString(low.toInt(), high.toInt(), high.toShort()),
                arrayOf<Class<*>>(Any::class.java, Any::class.java))
          }
          (method as Method).invoke(null, *callArgs)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // Skips the four mask chars, so the result holds only the decoded payload.
      out[0] = String(chars, 4, chars.size - 4)
    }

    /** Character-pair block cipher. */
    @JvmStatic
    fun decryptPairwise(encoded: String, key: Int, out: Array<Any?>) {
      val next = stateA + 13
      stateB = next.rem(128)
      if (next.rem(2) == 0) {
        throw ArithmeticException("/ by zero")
      }
      // The input is read two chars at a time, so its length must be even for position + 1 to stay
      // in range.
      val source = encoded.toCharArray()
      stateA = (stateB + 77).rem(128)
      val pairs = source
      val cx = Counter()
      val buffer = CharArray(pairs.size)
      cx.flagC = 0
      val pair = CharArray(2)
      stateB = (stateA + 71).rem(128)
      while (cx.flagC < pairs.size) {
        val position = cx.flagC
        pair[0] = pairs[position]
        pair[1] = pairs[position + 1]
        // Each pair goes through 16 rounds. round starts at 58224 and drops by 40503 per round in
        // Int arithmetic, going from 17721 to -22782 and further below.
        var round = 58224
        repeat(16) {
          val right = pair[1]
          val left = pair[0]
          // step5 mixes the left char with round and a charKeyC term. The reflected call combines
          // the right char, step5, left >>> 5 and charKeyD into the new right char.
          val step5 = (left.code + round) xor
              ((left.code shl 4) + (charKeyC.code.toLong() xor 0x934e27514ee85543UL.toLong()).toInt().toChar().code)
          val shifted5 = left.code ushr 5
          val keyD = charKeyD
          val newRight = try {
            val callArgs = arrayOfNulls<Any>(4)
            callArgs[3] = keyD.code
            callArgs[2] = shifted5
            callArgs[1] = step5
            callArgs[0] = right.code
            var method: Any? = ReflectHelper.getCached(190962593)
            if (method == null) {
              val first = 1282 - Gravity.getAbsoluteGravity(0, 0)
              val minVolume = AudioTrack.getMinVolume()
              val second = 20 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
              val third = (View.resolveSize(0, 0) + 46423).toChar()
              val low: Byte = -1
              val high = (low + 1).toByte()
              val name = decodeString(low.toInt(), high.toInt(), (high + 1).toByte().toShort())
              val intType = Int::class.java
              val types = arrayOf<Class<*>>(intType, intType, intType, intType)
              method = ReflectHelper.loadMethod(first, second, third, 1035559549, name, types)
            }
            (method as Method).invoke(null, *callArgs) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          pair[1] = newRight
          val oldLeft = pair[0]
          // This half-round mirrors the first: the new right char and charKeyA feed step6, and the
          // reflected call combines the old left char, step6, newRight >>> 5 and charKeyB into the
          // new left char.
          val step6 = (newRight.code + round) xor
              ((newRight.code shl 4) + (charKeyA.code.toLong() xor 0x934e27514ee85543UL.toLong()).toInt().toChar().code)
          val shifted6 = newRight.code ushr 5
          val keyB = charKeyB
          val newLeft = try {
            val callArgs = arrayOfNulls<Any>(4)
            callArgs[3] = keyB.code
            callArgs[2] = shifted6
            callArgs[1] = step6
            callArgs[0] = oldLeft.code
            // Both half-rounds resolve the same cached method id.
            var method: Any? = ReflectHelper.getCached(190962593)
            if (method == null) {
              val first = 1282 - (ViewConfiguration.getTapTimeout() shr 16)
              val second = (KeyEvent.getMaxKeyCode() shr 16) + 20
              val third = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 46423).toChar()
              val low: Byte = -1
              val high = (low + 1).toByte()
              val name = decodeString(low.toInt(), high.toInt(), (high + 1).toByte().toShort())
              val intType = Int::class.java
              val types = arrayOf<Class<*>>(intType, intType, intType, intType)
              method = ReflectHelper.loadMethod(first, second, third, 1035559549, name, types)
            }
            (method as Method).invoke(null, *callArgs) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          pair[0] = newLeft
          round -= 40503
        }
        val slot = cx.flagC
        // The transformed pair goes back to the same two positions it was read from.
        buffer[slot] = pair[0]
        buffer[slot + 1] = pair[1]
        // This call receives cx twice. The loop has no other step that advances cx.flagC.
        try {
          val callArgs = arrayOfNulls<Any>(2)
          callArgs[1] = cx
          callArgs[0] = cx
          var method: Any? = ReflectHelper.getCached(-2083172280)
          if (method == null) {
            method = ReflectHelper.loadMethod((ViewConfiguration.getTouchSlop() shr 8) + 50,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 17,
                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), -1257379436, "",
                arrayOf<Class<*>>(Any::class.java, Any::class.java))
          }
          (method as Method).invoke(null, *callArgs)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // key is the output length and must not exceed the buffer size. For example, key 88 keeps
      // the first 88 decoded chars.
      out[0] = String(buffer, 0, key)
    }
  }
}
