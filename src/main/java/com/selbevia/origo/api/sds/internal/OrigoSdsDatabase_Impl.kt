/*
 * Implements the Room database behind SdsDao. It builds the SQLite open helper and an invalidation
 * tracker that watches one table, clears data inside a transaction, hands out one lazily created
 * DatabaseHolder, and reports no auto migrations, no migration specs and an empty converter list.
 * Before its real work, each Room override and each companion entry point reads a two-slot token
 * from a static field found through ReflectionCache under key 86474412. It keeps the token while
 * the token's stored time is still ahead, or else asks a reflectively loaded provider for a new
 * one, then adds a step near 5000 to the time and writes the token back. Five companion decoders
 * turn seeds and byte tables into the names and statements the members use, so the companion
 * initializer must fill the tables and counters first.
 */
package com.selbevia.origo.api.sds.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.assaabloy.mobilekeys.api.ReflectionHelper
import com.shield.runtime.CharCipher
import com.shield.runtime.CipherState2
import com.shield.runtime.reflect.MethodTable
import com.shield.runtime.reflect.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections

/**
 * Room database implementation. Each member first refreshes a shared guard token that is
 * stored in a reflectively resolved static field.
 */
@Suppress("KotlinConstantConditions")
class OrigoSdsDatabase_Impl : OrigoSdsDatabase() {
  @Volatile
  @JvmField
  var sdsDao: DatabaseHolder? = null

  /**
   * The constructor already runs the refresh, so a new instance leaves a token in the shared field
   * before any Room override is called. The token layout is the same everywhere: slot 0 is a
   * one-element LongArray holding a time, and slot 1 is a one-element IntArray holding a scrambled
   * value.
   */
  init {
    // Load the guard token; create a fresh one when it is missing or expired.
    var guardField = ReflectionCache.get(86474412)
    // ReflectionCache.get gives null when nothing is held under 86474412. Only then is the field
    // resolved, from an id, a size and a key computed with platform calls on fixed arguments, the
    // constant 872400752, and a name produced by decodeWithTableA(0, 0, 0).
    if (guardField == null) {
      val fieldId = ExpandableListView.getPackedPositionType(0L) + 961
      val fieldSize = 18 - MotionEvent.axisFromString("")
      val fieldKey = ExpandableListView.getPackedPositionGroup(0L).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    // The field is static, hence get(null). A null value means no token has been stored yet, and
    // control then goes straight to the provider below.
    val guardValue = (guardField as Field).get(null) as Array<Any?>?
    var now = 0L
    lateinit var token: Array<Any?>
    // The do-while(false) runs exactly once and serves as a block that break@check can leave. A
    // live token skips the provider call, and dropping out of the if reaches it.
    check@ do {
      if (guardValue != null) {
        val expiry = (guardValue[0] as LongArray)[0]
        now = (MethodTable.methods[0] as Method).invoke(null) as Long
        // The comparison is strict, so a time equal to the current reading counts as expired. The
        // current reading comes from the first entry of MethodTable.methods, invoked statically
        // with no arguments and cast to Long.
        if (expiry > now) {
          // A new array is built instead of editing guardValue in place. Its time is copied from
          // the old token, but after the loop it is overwritten with now + 4977, so the copy only
          // holds until then.
          token = arrayOfNulls(2)
          val times = LongArray(1)
          token[0] = times
          token[1] = IntArray(1)
          times[0] = (guardValue[0] as LongArray)[0]
          // Only the low 32 bits of the wall clock feed the mix, so the scrambled slot differs
          // from call to call.
          val clock = System.currentTimeMillis().toInt()
          val clockInv = clock.inv()
          val mixed = b_2.B((clockInv or 0x5dfa6dfd).inv() or (0xfec7f3ef.toInt() or clockInv).inv(), 614,
              ((0xe2c7f2ab.toInt() or clockInv).inv() or 0x1c000144 or (0x41fa6cb9 or clockInv).inv()) * -1228 +
                  ((0x5cc261ed or clock) * 614 + 889302479), 34909556)
          // The result of b_2.B goes through a 13/17/5 xorshift step. Worked example: with mixed =
          // 1, shiftedA = 1 xor 8192 = 8193 and shiftedB = 8193 (8193 ushr 17 is 0), so the stored
          // value is 8193 xor 262176 = 270369.
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@check
        }
      }
      // This is the path for an expired or absent token. A class named by decodeReflective and a
      // public static method named by decodeWithTableB from keyTableB entries 54 and 5 are found
      // reflectively. The method takes one int, is called with 34909556 (the same constant passed
      // last to b_2.B above), and its result is cast to the two-slot array.
      try {
        val args = arrayOf<Any?>(34909556)
        val nameSeed = 13033 - Gravity.getAbsoluteGravity(0, 0)
        val className = arrayOfNulls<Any>(1)
        decodeReflective("", nameSeed, className)
        val provider = Class.forName((className[0] as String).intern())
        // The !! throws NullPointerException if keyTableB is still null. The companion initializer
        // sets it through initKeyTableB before any instance can exist.
        val table = keyTableB!!
        val first = (-table[54]).toByte()
        val second = table[5]
        val methodName = arrayOfNulls<Any>(1)
        decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x36).toByte().toShort(), methodName)
        token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      // On the provider path the base time is read from the new token itself rather than from
      // MethodTable, so the added 4977 counts from the provider's value.
      now = (token[0] as LongArray)[0]
    } while (false)
    (token[0] as LongArray)[0] = now + 4977L
    // At this point token[0][0] holds now + 4977; for instance, 2000000 becomes 2004977. The field
    // is fetched again, and resolved if the cache has nothing, and the token is written back so
    // the next refresh compares against the new time.
    var storeField = ReflectionCache.get(86474412)
    if (storeField == null) {
      val fieldId = 961 - TextUtils.indexOf("", "", 0)
      val fieldSize = TextUtils.lastIndexOf("", '0') + 20
      val fieldKey = Color.alpha(0).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (storeField as Field).set(null, token)
  }

  /**
   * Clears data after a refresh whose step is 4973. A statement from decodeReflective runs inside
   * a transaction. On both the success and failure paths, the transaction is then ended, an object
   * from j1 is closed, and, when T1 returns false, one more decoded statement is passed to R.
   */
  public override fun clearAllTables() {
    var guardField = ReflectionCache.get(86474412)
    if (guardField == null) {
      val fieldId = 961 - (ViewConfiguration.getPressedStateDuration() shr 16)
      val fieldSize = 19 - TextUtils.indexOf("", "", 0, 0)
      val fieldKey = (ViewConfiguration.getTapTimeout() shr 16).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    val guardValue = (guardField as Field).get(null) as Array<Any?>?
    var now = 0L
    lateinit var token: Array<Any?>
    check@ do {
      if (guardValue != null) {
        val expiry = (guardValue[0] as LongArray)[0]
        now = (MethodTable.methods[0] as Method).invoke(null) as Long
        if (expiry > now) {
          token = arrayOfNulls(2)
          val times = LongArray(1)
          token[0] = times
          token[1] = IntArray(1)
          times[0] = (guardValue[0] as LongArray)[0]
          // Here the mix is seeded from this instance's identity hash, so the scrambled slot
          // depends on which database object made the call rather than on the clock.
          val identity = System.identityHashCode(this)
          val identityInv = identity.inv()
          val mixed = b_2.B((identity or 0xdc6d7fef.toInt()).inv() or
              ((0x2392c1b9 or identityInv).inv() or (identityInv or 0x3b9fb854).inv()), 568,
              ((identityInv or 0x3b9ff9fd).inv() or
                  ((0xdc6d3e46.toInt() or identity).inv() or (0xc46047ab.toInt() or identity).inv())) * -568 +
                  (((0xc46047ab.toInt() or identityInv).inv() or
                      (0x23928010 or (0xdc6d3e46.toInt() or identityInv).inv())) * -1136 - 1758378267),
              585466198)
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@check
        }
      }
      // phaseA and phaseB are rolling counters kept in 0..127. Each update adds a constant to the
      // other counter and takes the remainder; for example, phaseA = 40 gives phaseB = (40 + 97) %
      // 128 = 9.
      phaseB = (phaseA + 97) % 128
      try {
        // 585466198 matches the last b_2.B argument above. Unlike the constructor, this member
        // decodes the class name with decodeCipher and builds the method name from keyTableB
        // entries 54 and 0 with an or-mask of 0x32.
        val args = arrayOf<Any?>(585466198)
        val deadChar = KeyEvent.getDeadChar(0, 0)
        val className = arrayOfNulls<Any>(1)
        decodeCipher("", deadChar, className)
        val provider = Class.forName((className[0] as String).intern())
        val table = keyTableB!!
        val first = (-table[54]).toByte()
        val second = table[0]
        val methodName = arrayOfNulls<Any>(1)
        decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x32).toByte().toShort(), methodName)
        token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      now = (token[0] as LongArray)[0]
    } while (false)
    (token[0] as LongArray)[0] = now + 4973L
    // The token time is now + 4973. It is written back before the transaction starts, so a throw
    // from the statement cannot skip the write and leave the old time in place.
    var storeField = ReflectionCache.get(86474412)
    if (storeField == null) {
      val length = PointF.length(0.0f, 0.0f)
      val fieldId = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
      val fieldSize = KeyEvent.getDeadChar(0, 0) + 19
      val fieldKey = TextUtils.getTrimmedLength("").toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (storeField as Field).set(null, token)
    // Room's assertNotMainThread throws when called on the main thread unless main-thread queries
    // were allowed, so the work below never starts there.
    super.assertNotMainThread()
    // One handle from super.openHelper.g1() serves the transaction and both follow-up paths.
    val database: SupportSQLiteDatabase = super.openHelper.g1()
    try {
      // beginTransaction, the decoded statement and setTransactionSuccessful run in that order.
      // Without setTransactionSuccessful, the endTransaction that follows would roll the work
      // back.
      super.beginTransaction()
      val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
      val statementSeed = (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 3534
      val statement = arrayOfNulls<Any>(1)
      decodeReflective("", statementSeed, statement)
      database.R((statement[0] as String).intern())
      super.setTransactionSuccessful()
    } catch (e: Throwable) {
      super.endTransaction()
      val querySeed = KeyEvent.keyCodeFromString("") + 1399
      val query = arrayOfNulls<Any>(1)
      decodeReflective("", querySeed, query)
      // The object returned by j1 is closed at once and not used otherwise.
      database.j1((query[0] as String).intern()).close()
      // When T1 returns false, an extra statement is built from two decodeCipher parts, and a
      // piece of their concatenation, chosen by arithmetic on the token's scrambled slot, is
      // passed to R.
      if (!database.T1()) {
        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
        val headSeed = 1 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
        val headPart = arrayOfNulls<Any>(1)
        decodeCipher("", headSeed, headPart)
        val head = (headPart[0] as String).intern()
        val tailSeed = View.MeasureSpec.getSize(0)
        val tailPart = arrayOfNulls<Any>(1)
        decodeCipher("", tailSeed, tailPart)
        val statement = head + (tailPart[0] as String).intern()
        val seed = (token[1] as IntArray)[0]
        val square = seed * seed
        val termA = -(1981319879 * seed)
        // (a xor b) + ((a and b) shl 1) equals a + b, so sumA is square + termA; for example, a =
        // 5 and b = 3 give 6 + 2 = 8. sumB and sumC add termB and the constant 0xc30f0b84 the same
        // way, with 32-bit wrap-around.
        val sumA = (square xor termA) + ((square and termA) shl 1)
        val termB = -(seed * 772125045)
        val sumB = (sumA xor termB) + ((termB and sumA) shl 1)
        val sumC = (sumB xor 0xc30f0b84.toInt()) + ((0xc30f0b84.toInt() and sumB) shl 1)
        val highA = sumC shr 29
        val roundA = ((highA xor 0xfffffff1.toInt()) + ((highA and 0xe.inv()) shl 1)) / 8
        val highB = sumC shr 27
        val roundB = ((highB and 0x3e.inv()) + (highB or 0xffffffc1.toInt())) / 32
        val folded = -((sumC - ((roundA and 1) + (roundA or 1)).inv() - 1) xor
            ((roundB xor 1) + ((roundB and 1) shl 1))) + 2
        val high = folded shr 15
        val carry = b_2.C(high xor 0xfffc0001.toInt(), (high and 0x3fffe.inv()) shl 1, 131072, -1)
        database.R(statement.substring(11028 / ((folded and -(((carry or 1) shl 1) - (1 xor carry))) * 1838)))
        phaseB = (phaseA + 41) % 128
      }
      // The original throwable is rethrown after cleanup, so callers still see why the clear
      // failed.
      throw e
    }
    // On the normal path the committed transaction is ended, followed by the same j1 and T1
    // follow-up as on the failure path.
    super.endTransaction()
    val querySeed = 1399 - TextUtils.indexOf("", "", 0)
    val query = arrayOfNulls<Any>(1)
    decodeReflective("", querySeed, query)
    database.j1((query[0] as String).intern()).close()
    if (!database.T1()) {
      // The parity of phaseA + 79 only chooses which of two seeds decodeCipher receives. For
      // example, phaseA = 3 gives step 82, which is even, so the first seed is used and phaseB
      // becomes 82.
      val step = phaseA + 79
      phaseB = step % 128
      val statement: Any?
      if (step % 2 == 0) {
        val statementSeed = ViewConfiguration.getMaximumFlingVelocity() - 61
        val decoded = arrayOfNulls<Any>(1)
        decodeCipher("", statementSeed, decoded)
        statement = decoded[0]
      } else {
        val statementSeed = ViewConfiguration.getMaximumFlingVelocity() shr 16
        val decoded = arrayOfNulls<Any>(1)
        decodeCipher("", statementSeed, decoded)
        statement = decoded[0]
      }
      // The chosen statement is passed to R and the method returns. When T1 returns true, nothing
      // more happens after the close.
      database.R((statement as String).intern())
      return
    }
  }

  /**
   * Builds Room's change tracker for a single table after a refresh with step 4996.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // The counter is stepped at entry; for example, phaseA = 100 gives phaseB = 137 % 128 = 9.
    phaseB = (phaseA + 37) % 128
    var guardField = ReflectionCache.get(86474412)
    if (guardField == null) {
      val fieldId = TextUtils.getOffsetBefore("", 0) + 961
      val fieldSize = Process.getGidForName("") + 20
      val elapsed = SystemClock.elapsedRealtime()
      val fieldKey = (1 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    val guardValue = (guardField as Field).get(null) as Array<Any?>?
    var now = 0L
    lateinit var token: Array<Any?>
    check@ do {
      if (guardValue != null) {
        val expiry = (guardValue[0] as LongArray)[0]
        now = (MethodTable.methods[0] as Method).invoke(null) as Long
        if (expiry > now) {
          token = arrayOfNulls(2)
          val times = LongArray(1)
          token[0] = times
          token[1] = IntArray(1)
          times[0] = (guardValue[0] as LongArray)[0]
          // This mix is seeded from the instance's identity hash. Its last argument, -1530252889,
          // is also the provider argument below.
          val identity = System.identityHashCode(this)
          val identityInv = identity.inv()
          val mixed = b_2.B((identity or 0x4f67df9).inv() or
              ((identityInv or 0xfb098206.toInt()).inv() or (0xa5c403eb.toInt() or identity).inv()), 959,
              ((0xa5c403eb.toInt() or identityInv).inv() or (0xfb098206.toInt() or identity).inv() or
                  (identityInv or 0x4f67df9).inv()) * 959 - 1575764516, -1530252889)
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@check
        }
      }
      phaseB = (phaseA + 109) % 128
      try {
        val args = arrayOf<Any?>(-1530252889)
        // The provider class name comes from decodeReflective with a seed near 33647. getCallbacks
        // builds its seed the same way, from another platform call plus 33647.
        val nameSeed = View.getDefaultSize(0, 0) + 33647
        val className = arrayOfNulls<Any>(1)
        decodeReflective("", nameSeed, className)
        val provider = Class.forName((className[0] as String).intern())
        val table = keyTableB!!
        val first = (-table[54]).toByte()
        val second = table[5]
        val methodName = arrayOfNulls<Any>(1)
        decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x36).toByte().toShort(), methodName)
        token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      // On the provider path the base time is taken from the returned token, and phaseB is
      // advanced once more before the block ends.
      now = (token[0] as LongArray)[0]
      phaseB = (phaseA + 57) % 128
    } while (false)
    (token[0] as LongArray)[0] = now + 4996L
    // The time is now + 4996, and it is stored before any tracker object is built from the token's
    // scrambled slot.
    var storeField = ReflectionCache.get(86474412)
    if (storeField == null) {
      val fieldId = Color.rgb(0, 0, 0) + 16778177
      val minVolume = AudioTrack.getMinVolume()
      val fieldSize = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
      val fieldKey = View.getDefaultSize(0, 0).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (storeField as Field).set(null, token)
    // The shadow-table map is empty, so no table name is mapped to another.
    val shadowTables = HashMap<String, String>(0)
    val seed = (token[1] as IntArray)[0]
    // Because -(y).inv() - 1 equals y, first is seed * seed - 1908221557 * seed with 32-bit
    // wrap-around. third adds second and 1478387361 through the ((a or b) shl 1) - (a xor b) form
    // of addition.
    val first = seed * seed - (-(1908221557 * seed)).inv() - 1
    val second = -(seed * 500160301)
    val third = ((first or second) shl 1) - (second xor first) - -1478387361
    val roundA = ((third shr 27) - 63) / 32
    val high = third shr 21
    val folded = -((third - ((roundA xor 1) + ((roundA and 1) shl 1)).inv() - 1) xor
        b_2.C(high and 0xffe.inv(), high or 0xfffff001.toInt(), 2048, -1)) + 9
    val carry = b_2.A(folded shr 18, 32767, 16384, -1)
    val viewCapacity = 0 / ((folded and -((carry and 1) + (carry or 1))) * 1249)
    // HashMap uses its argument only as an initial capacity, so the view map starts empty whatever
    // value was computed.
    val viewTables = HashMap<String, Set<String>>(viewCapacity)
    // A single table name is decoded and interned. It is the only table the tracker watches.
    val tableSeed = -1 - TextUtils.indexOf("", '0', 0, 0)
    val tableName = arrayOfNulls<Any>(1)
    decodeCipher("", tableSeed, tableName)
    val tableNames = arrayOf((tableName[0] as String).intern())
    // Room's InvalidationTracker takes the database, the shadow-table map, the view map, and the
    // watched table names as varargs.
    return InvalidationTracker(this, shadowTables, viewTables, *tableNames)
  }

  /**
   * Creates the SQLite open helper after a refresh with step 5029. The schema delegate, an
   * identity hash and a legacy hash go into a RoomOpenHelper, which is placed on a helper
   * configuration that is then handed to the configuration's factory.
   */
  public override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    var guardField = ReflectionCache.get(86474412)
    if (guardField == null) {
      val fieldId = 960 - TextUtils.lastIndexOf("", '0')
      val fieldSize = Color.argb(0, 0, 0, 0) + 19
      val fieldKey = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    val guardValue = (guardField as Field).get(null) as Array<Any?>?
    var now = 0L
    lateinit var token: Array<Any?>
    check@ do {
      if (guardValue != null) {
        // The counter is stepped only when a guard value exists; the provider path steps it again
        // below.
        phaseB = (phaseA + 83) % 128
        val expiry = (guardValue[0] as LongArray)[0]
        now = (MethodTable.methods[0] as Method).invoke(null) as Long
        if (expiry > now) {
          token = arrayOfNulls(2)
          val times = LongArray(1)
          token[0] = times
          token[1] = IntArray(1)
          times[0] = (guardValue[0] as LongArray)[0]
          val identity = System.identityHashCode(this)
          // An identity-hash seeded mix, as in the other members, but with its own constants.
          val mixed = b_2.B((identity or 0x5ec1d1f1).inv() or
              ((0x70a81c or identity).inv() or 0xa10e0602.toInt()), -1444,
              (identity.inv() or 0xa14e8612.toInt()) * 1444 - 489275037, 647262238)
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@check
        }
      }
      phaseB = (phaseA + 73) % 128
      try {
        val args = arrayOf<Any?>(369791412)
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // The decodeCipher seed is the sign of a float from TypedValue.complexToFraction, mapped
        // to -1, 0 or 1.
        val nameSeed = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
        val className = arrayOfNulls<Any>(1)
        decodeCipher("", nameSeed, className)
        val provider = Class.forName((className[0] as String).intern())
        val table = keyTableB!!
        val first = (-table[54]).toByte()
        val second = table[0]
        val methodName = arrayOfNulls<Any>(1)
        decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x32).toByte().toShort(), methodName)
        token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      now = (token[0] as LongArray)[0]
    } while (false)
    (token[0] as LongArray)[0] = now + 5029L
    var storeField = ReflectionCache.get(86474412)
    if (storeField == null) {
      val fieldId = 961 - View.resolveSizeAndState(0, 0, 0)
      val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      val fieldSize = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19
      val fieldKey = View.combineMeasuredStates(0, 0).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (storeField as Field).set(null, token)
    // OrigoSdsDatabase_Impl2 receives this database and serves as the RoomOpenHelper delegate.
    val delegate = OrigoSdsDatabase_Impl2(this)
    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
    val hashSeed = if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1
    val identityPart = arrayOfNulls<Any>(1)
    // The identity hash comes from decodeCipher alone and is interned, so the canonical string
    // instance is passed on.
    decodeCipher("", hashSeed, identityPart)
    val identityHash = (identityPart[0] as String).intern()
    val headSeed = 52433 - View.resolveSize(0, 0)
    val headPart = arrayOfNulls<Any>(1)
    decodeReflective("", headSeed, headPart)
    val head = (headPart[0] as String).intern()
    val floatValue = TypedValue.complexToFloat(0)
    val tailSeed = 57641 - (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1)
    val tailPart = arrayOfNulls<Any>(1)
    decodeReflective("", tailSeed, tailPart)
    // joined is the text passed to ReflectionHelper.decode. Its first argument is derived from the
    // token's scrambled slot by the arithmetic below, it is also given the constants 1839 and
    // 58848, and its result becomes the legacy hash.
    val joined = head + (tailPart[0] as String).intern()
    val seed = (token[1] as IntArray)[0]
    val square = seed * seed
    val termA = -(1745546028 * seed)
    val sumA = (square xor termA) + ((square and termA) shl 1)
    val termB = -(seed * 1372590042)
    // ((a or b) shl 1) - (a xor b) is another way to write a + b; for example, a = 5 and b = 3
    // give 14 - 6 = 8. sumC then adds 0xca173109 using the xor and and-shift form.
    val sumB = ((sumA or termB) shl 1) - (termB xor sumA)
    val sumC = (sumB xor 0xca173109.toInt()) + ((0xca173109.toInt() and sumB) shl 1)
    val highA = sumC shr 27
    val roundA = ((highA and 0x3e.inv()) + (highA or 0xffffffc1.toInt())) / 32
    val roundB = ((roundA or 1) shl 1) - (roundA xor 1)
    val roundC = ((sumC shr 22) - 2047) / 1024
    val folded = -((((sumC or roundB) shl 1) - (roundB xor sumC)) xor ((roundC and 1) + (roundC or 1)))
    val adjusted = (folded xor 4) + ((folded and 4) shl 1)
    val legacyHash = ReflectionHelper.decode((-b_2.A(adjusted shr 22, 2047, 1024, -2)) and adjusted, 1839, 58848,
        joined)
    // Room compares these hashes with the identity hash recorded in the database file when it
    // opens it. A mismatch with both makes opening fail, so neither string can change on its own.
    val helper = RoomOpenHelper(configuration, delegate, identityHash, legacyHash)
    val builder = SupportSQLiteOpenHelper.Configuration.Companion.a(configuration.a)
    builder.b = configuration.b
    builder.c = helper
    // The RoomOpenHelper is placed on the builder before a() is called, so the built configuration
    // carries it into the final create call.
    val sqliteConfiguration = builder.a()
    return configuration.c.create(sqliteConfiguration)
  }

  /**
   * Returns the single DAO instance after a refresh with step 4964. The holder is created lazily
   * with double-checked locking.
   */
  public override fun getDao(): SdsDao {
    var guardField = ReflectionCache.get(86474412)
    if (guardField == null) {
      val fieldId = 960 - TextUtils.indexOf("", '0', 0)
      val fieldSize = View.resolveSize(0, 0) + 19
      val fieldKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    val guardValue = (guardField as Field).get(null) as Array<Any?>?
    var now = 0L
    lateinit var token: Array<Any?>
    check@ do {
      if (guardValue != null) {
        val expiry = (guardValue[0] as LongArray)[0]
        now = (MethodTable.methods[0] as Method).invoke(null) as Long
        if (expiry > now) {
          token = arrayOfNulls(2)
          val times = LongArray(1)
          token[0] = times
          token[1] = IntArray(1)
          times[0] = (guardValue[0] as LongArray)[0]
          // This mix is seeded from the identity hash. -1643726500 is also the provider argument
          // below.
          val identity = System.identityHashCode(this)
          val mixed = b_2.B((identity or 0xaf6dc7fb.toInt()).inv() or 0xc204109, 130,
              (identity.inv() or 0xaf6dc7fb.toInt()).inv() * 130 + 1284571507, -1643726500)
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@check
        }
      }
      try {
        val args = arrayOf<Any?>(-1643726500)
        val nameSeed = 12157 - View.resolveSizeAndState(0, 0, 0)
        val className = arrayOfNulls<Any>(1)
        decodeReflective("", nameSeed, className)
        val provider = Class.forName((className[0] as String).intern())
        val table = keyTableB!!
        val first = (-table[54]).toByte()
        val second = table[5]
        val methodName = arrayOfNulls<Any>(1)
        decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x36).toByte().toShort(), methodName)
        token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      now = (token[0] as LongArray)[0]
    } while (false)
    (token[0] as LongArray)[0] = now + 4964L
    var storeField = ReflectionCache.get(86474412)
    if (storeField == null) {
      val fieldId = 961 - TextUtils.indexOf("", "", 0, 0)
      val fieldSize = 19 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
      val fieldKey = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (storeField as Field).set(null, token)
    // This is the fast path, with no lock. sdsDao is @Volatile, so a holder published by another
    // thread is seen here.
    if (this.sdsDao != null) {
      return this.sdsDao!!
    }
    val dao: DatabaseHolder
    // The second null check runs under the lock. Two threads that both passed the unlocked check
    // still create only one DatabaseHolder, and both return the same instance.
    synchronized(this) {
      if (this.sdsDao == null) {
        this.sdsDao = DatabaseHolder(this)
      }
      dao = this.sdsDao!!
    }
    // DatabaseHolder is returned through the SdsDao return type.
    return dao
  }

  /**
   * Reports no auto migrations, as an empty list, after a refresh with step 4987.
   */
  public override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    var guardField = ReflectionCache.get(86474412)
    if (guardField == null) {
      val fieldId = 961 - Drawable.resolveOpacity(0, 0)
      val friction = ViewConfiguration.getScrollFriction()
      val fieldSize = (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 18
      val nanos = SystemClock.elapsedRealtimeNanos()
      val fieldKey = (1 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    val guardValue = (guardField as Field).get(null) as Array<Any?>?
    var now = 0L
    lateinit var token: Array<Any?>
    check@ do {
      fallback@ do {
        if (guardValue != null) {
          // The parity of phaseB + 11 selects between two expiry checks. In either one, an expired
          // time leaves fallback through break@fallback and reaches the provider.
          val step = phaseB + 11
          phaseA = step % 128
          if (step % 2 != 0) {
            val expiry = (guardValue[1] as LongArray)[1]
            now = (MethodTable.methods[0] as Method).invoke(null, null) as Long
            if (expiry <= now) {
              break@fallback
            }
          } else {
            val expiry = (guardValue[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry <= now) {
              break@fallback
            }
          }
          token = arrayOfNulls(2)
          val times = LongArray(1)
          token[0] = times
          token[1] = IntArray(1)
          times[0] = (guardValue[0] as LongArray)[0]
          // On a live token, the identity-hash mix fills the scrambled slot. 165845944 is also the
          // provider argument.
          val identity = System.identityHashCode(this)
          val mixed = b_2.B((identity or 0x2d1a9fe2).inv() or 0xd0805c0, 302,
              (0xedfabff6.toInt() or identity).inv() * -604 +
                  (((identity.inv() or 0xedfabff6.toInt()).inv() or (0x3f1fdfeb or identity).inv()) * -302 +
                      1106066475), 165845944)
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@check
        }
      } while (false)
      phaseB = (phaseA + 125) % 128
      try {
        val args = arrayOf<Any?>(165845944)
        val table = keyTableB!!
        // Here the class name also comes from decodeWithTableB, with offset keyTableB[35] - 1,
        // start keyTableB[26], and length keyIndex ushr 1. While keyIndex is 49, that length is
        // 24, which asks for 55 - 24 = 31 bytes.
        val classFirst = (table[35] - 1).toByte()
        val classSecond = table[26]
        val classLength = (keyIndex ushr 1).toByte()
        val className = arrayOfNulls<Any>(1)
        decodeWithTableB(classFirst.toInt(), classSecond.toShort(), classLength.toShort(), className)
        val provider = Class.forName(className[0] as String)
        val first = (-table[54]).toByte()
        val second = table[5]
        val methodName = arrayOfNulls<Any>(1)
        decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x36).toByte().toShort(), methodName)
        token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      now = (token[0] as LongArray)[0]
    } while (false)
    (token[0] as LongArray)[0] = now + 4987L
    var storeField = ReflectionCache.get(86474412)
    if (storeField == null) {
      val fieldId = 961 - Gravity.getAbsoluteGravity(0, 0)
      val fieldSize = KeyEvent.normalizeMetaState(0) + 19
      val fieldKey = Color.alpha(0).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (storeField as Field).set(null, token)
    // A new empty ArrayList is returned on each call, so this database declares no auto
    // migrations.
    return ArrayList<Migration>()
  }

  /**
   * Returns an empty set of auto-migration spec classes after a refresh with step 4967. The
   * counters are stepped at entry and again just before returning.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    phaseB = (phaseA + 17) % 128
    var guardField = ReflectionCache.get(86474412)
    if (guardField == null) {
      val fieldId = Drawable.resolveOpacity(0, 0) + 961
      val fieldSize = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
      val fieldKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    val guardValue = (guardField as Field).get(null) as Array<Any?>?
    var now = 0L
    lateinit var token: Array<Any?>
    check@ do {
      if (guardValue != null) {
        val expiry = (guardValue[0] as LongArray)[0]
        now = (MethodTable.methods[0] as Method).invoke(null) as Long
        if (expiry > now) {
          token = arrayOfNulls(2)
          val times = LongArray(1)
          token[0] = times
          token[1] = IntArray(1)
          times[0] = (guardValue[0] as LongArray)[0]
          val identity = System.identityHashCode(this)
          val mixed = b_2.B((identity or 0xc3caa9a3.toInt()).inv() or 0xdd02dc4e.toInt(), 318,
              ((0x3c35565c or identity).inv() or 0x2c821a1) * -318 +
                  (((0xdfcafdef.toInt() or identity).inv() or (identity.inv() or 0x3efd77fd).inv()) * -318 +
                      191072675), -1364734835)
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@check
        }
      }
      try {
        val args = arrayOf<Any?>(-1364734835)
        val index = keyIndex
        val table = keyTableB!!
        val classSecond = table[26]
        val className = arrayOfNulls<Any>(1)
        // The offset is keyIndex and 0xe8: 49 and 0xe8 is 32 (binary 00110001 and 11101000 gives
        // 00100000). A length of 28 asks for 55 - 28 = 27 bytes.
        decodeWithTableB((index and 0xe8).toByte().toInt(), classSecond.toShort(), 28, className)
        val provider = Class.forName(className[0] as String)
        val first = (table[35] - 1).toByte()
        val second = table[9]
        val methodName = arrayOfNulls<Any>(1)
        // The method name uses keyIndex + 5 as its length. That is 54 while keyIndex is 49, so 55
        // - 54 = 1 byte is produced.
        decodeWithTableB(first.toInt(), second.toShort(), (index + 5).toByte().toShort(), methodName)
        token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      now = (token[0] as LongArray)[0]
    } while (false)
    (token[0] as LongArray)[0] = now + 4967L
    var storeField = ReflectionCache.get(86474412)
    if (storeField == null) {
      val fieldId = 960 - TextUtils.indexOf("", '0')
      val fieldSize = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
      val fieldKey = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (storeField as Field).set(null, token)
    val specs = HashSet<Class<out AutoMigrationSpec>>()
    // phaseA is stepped on exit; for example, phaseB = 20 gives (20 + 111) % 128 = 3.
    phaseA = (phaseB + 111) % 128
    return specs
  }

  /**
   * Maps SdsDao to an empty converter list after two refreshes. The first is this class's own
   * refresh with step 4867. The second is driven by DatabaseHolder's counters, decoders and tables
   * with step 5030, and it also uses cache key 86474412.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    var guardField = ReflectionCache.get(86474412)
    if (guardField == null) {
      val fieldId = 961 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
      val fieldSize = TextUtils.getOffsetAfter("", 0) + 19
      val fieldKey = KeyEvent.normalizeMetaState(0).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    val guardValue = (guardField as Field).get(null) as Array<Any?>?
    var now = 0L
    lateinit var token: Array<Any?>
    check@ do {
      fallback@ do {
        if (guardValue != null) {
          // Both parity branches compare guardValue[0][0] with a MethodTable reading, and phaseB =
          // (phaseA + 13) % 128 is set either way. An expired value leaves fallback.
          val step = phaseA + 13
          phaseB = step % 128
          if (step % 2 == 0) {
            val expiry = (guardValue[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null, null) as Long
            if (expiry <= now) {
              break@fallback
            }
          } else {
            val expiry = (guardValue[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry <= now) {
              break@fallback
            }
          }
          token = arrayOfNulls(2)
          val times = LongArray(1)
          token[0] = times
          token[1] = IntArray(1)
          times[0] = (guardValue[0] as LongArray)[0]
          val identity = System.identityHashCode(this)
          val identityInv = identity.inv()
          val mixed = b_2.B((0xcfeb0b46.toInt() or identity).inv() or (identityInv or 0xf0f6febb.toInt()).inv(),
              765,
              (0x20148410 or (0xcfeb0b46.toInt() or identityInv).inv()) * 1530 +
                  (((0xf0f6febb.toInt() or identity).inv() or
                      ((0xdfeb7bef.toInt() or identityInv).inv() or (0xefff8f56.toInt() or identity).inv())) * 765 +
                      918320223), -860689912)
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@check
        }
      } while (false)
      try {
        val args = arrayOf<Any?>(-860689912)
        val table = keyTableB!!
        val classFirst = (-table[54]).toByte()
        val classSecond = table[26]
        // The provider class name takes its offset, start and length from keyTableB entries 54, 26
        // and 135, with entries 54 and 135 negated.
        val classLength = (-table[135]).toByte()
        val className = arrayOfNulls<Any>(1)
        decodeWithTableB(classFirst.toInt(), classSecond.toShort(), classLength.toShort(), className)
        val provider = Class.forName(className[0] as String)
        val first = (-table[54]).toByte()
        val second = table[5]
        val methodName = arrayOfNulls<Any>(1)
        decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x36).toByte().toShort(), methodName)
        token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      now = (token[0] as LongArray)[0]
      // phaseA is stepped only after the provider path, not when a live token breaks out early.
      phaseA = (phaseB + 53) % 128
    } while (false)
    (token[0] as LongArray)[0] = now + 4867L
    var storeField = ReflectionCache.get(86474412)
    if (storeField == null) {
      val minVolume = AudioTrack.getMinVolume()
      val fieldId = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
      val maxVolume = AudioTrack.getMaxVolume()
      val fieldSize = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18
      val fieldKey = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      decodeWithTableA(0, 0, 0, fieldName)
      storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (storeField as Field).set(null, token)
    val converters = HashMap<Class<*>, List<Class<*>>>()
    // Required converters of the DAO implementation, with its own guard refresh.
    val daoStep = DatabaseHolder.phaseA + 65
    DatabaseHolder.phaseB = daoStep % 128
    if (daoStep % 2 == 0) {
      var daoGuardField = ReflectionCache.get(86474412)
      if (daoGuardField == null) {
        val fieldId = -16776255 - Color.rgb(0, 0, 0)
        val fieldSize = ExpandableListView.getPackedPositionGroup(0L) + 19
        val fieldKey = TextUtils.indexOf("", "", 0).toChar()
        val fieldName = arrayOfNulls<Any>(1)
        DatabaseHolder.decodeFieldName(0, -1, 0, fieldName)
        daoGuardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
      }
      (daoGuardField as Field).get(null)
      throw NullPointerException()
    }
    // The field is looked up under the same cache key, 86474412, as this class's own refresh. If
    // it is not cached, its name comes from DatabaseHolder.decodeFieldName(0, -1, 0) rather than
    // decodeWithTableA.
    var daoGuardField = ReflectionCache.get(86474412)
    if (daoGuardField == null) {
      val maxVolume = AudioTrack.getMaxVolume()
      val fieldId = 962 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
      val fieldSize = View.resolveSizeAndState(0, 0, 0) + 19
      val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
      val fieldKey = (-1 - (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1)).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      DatabaseHolder.decodeFieldName(0, -1, 0, fieldName)
      daoGuardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    val daoGuardValue = (daoGuardField as Field).get(null) as Array<Any?>?
    var daoNow = 0L
    lateinit var daoToken: Array<Any?>
    daoCheck@ do {
      if (daoGuardValue != null) {
        val expiry = (daoGuardValue[0] as LongArray)[0]
        daoNow = (MethodTable.methods[0] as Method).invoke(null) as Long
        if (expiry > daoNow) {
          daoToken = arrayOfNulls(2)
          val times = LongArray(1)
          daoToken[0] = times
          daoToken[1] = IntArray(1)
          times[0] = (daoGuardValue[0] as LongArray)[0]
          // This mix is seeded from the clock. -271566237 is also the provider argument below.
          val clock = System.currentTimeMillis().toInt()
          val masked = (clock or 0xe9e2e2a).inv()
          val mixed = b_2.B(masked, 880,
              ((0xf161d1d5.toInt() or clock.inv()).inv() or 0x50944be3 or masked) * -880 +
                  (((0xf161d1d5.toInt() or clock).inv() or 0x940a22 or (0xaf6bb41c.toInt() or clock).inv()) * -880 -
                      1665792323), -271566237)
          val shiftedA = mixed xor (mixed shl 13)
          val shiftedB = shiftedA xor (shiftedA ushr 17)
          (daoToken[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
          break@daoCheck
        }
      }
      try {
        val args = arrayOf<Any?>(-271566237)
        val table = DatabaseHolder.keyTable!!
        val classFirst = table[5]
        val classLength = table[109]
        val className = arrayOfNulls<Any>(1)
        // The provider class and method names come from DatabaseHolder.decodeName, fed with
        // DatabaseHolder.keyTable entries 5, 109, 134 and 54.
        DatabaseHolder.decodeName(classFirst, (classFirst.toInt() or 0x36).toByte(), classLength, className)
        val provider = Class.forName(className[0] as String)
        val first = (table[134] - 1).toByte()
        val second = table[5]
        val third = (-table[54]).toByte()
        val methodName = arrayOfNulls<Any>(1)
        DatabaseHolder.decodeName(first, second, third, methodName)
        daoToken = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      daoNow = (daoToken[0] as LongArray)[0]
      // DatabaseHolder's phaseA is stepped only on its provider path.
      DatabaseHolder.phaseA = (DatabaseHolder.phaseB + 77) % 128
    } while (false)
    (daoToken[0] as LongArray)[0] = daoNow + 5030L
    // The time is now daoNow + 5030. It is written back through a field resolved with
    // DatabaseHolder's decoder, under the same cache key.
    var daoStoreField = ReflectionCache.get(86474412)
    if (daoStoreField == null) {
      val length = PointF.length(0.0f, 0.0f)
      val fieldId = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 961
      val fieldSize = 19 - TextUtils.getOffsetBefore("", 0)
      val fieldKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
      val fieldName = arrayOfNulls<Any>(1)
      DatabaseHolder.decodeFieldName(0, -1, 0, fieldName)
      daoStoreField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
    }
    (daoStoreField as Field).set(null, daoToken)
    // The list is empty, so SdsDao needs no type converters, yet the map still has an entry keyed
    // by the DAO class.
    val daoConverters: List<Class<*>> = Collections.emptyList()
    DatabaseHolder.phaseB = (DatabaseHolder.phaseA + 45) % 128
    converters.put(SdsDao::class.java, daoConverters)
    return converters
  }

  /**
   * Static state shared by all instances: the decoder tables, two seeds, and two pairs of rolling
   * counters.
   */
  companion object {
    /**
     * Mixing constant for decodeReflective. It is combined with 0x76ef350f82177115 by or on one
     * parity and by xor on the other.
     */
    const val seedA: Long = -5539147675345946928L

    /**
     * Mixing constant for decodeCipher. It is xored with 0x31bb2edd57b8d1e1 before
     * CharCipher.prepare, and passed unchanged as the third argument of each character transform.
     */
    const val seedB: Long = 2306586600417381079L

    /**
     * Byte table read by decodeWithTableA, where each step subtracts the next entry from the
     * running byte.
     */
    @JvmField
    var keyTableA: ByteArray? = null

    /**
     * Byte table read by decodeWithTableB. Members also index it directly to build that decoder's
     * offset, start and length arguments.
     */
    @JvmField
    var keyTableB: ByteArray? = null

    /**
     * Source of several decodeWithTableB lengths and offsets. It is set to 0 and then to 49 by
     * initKeyTableB during companion initialization.
     */
    @JvmField
    var keyIndex: Int

    /**
     * Byte table read by decodeWithTableC. A null table takes a separate start branch there.
     */
    @JvmField
    var keyTableC: ByteArray?

    @JvmField
    var cursorA: Int

    /**
     * cursorA and cursorB are rolling counters in 0..127, stepped by decodeReflective and
     * decodeCipher. They start at 0 and 1.
     */
    @JvmField
    var cursorB: Int

    /**
     * phaseA and phaseB are the rolling counters stepped by the Room overrides and entry points,
     * starting at 0 and 1. Some members branch on the parity of one counter plus a constant.
     */
    @JvmField
    var phaseA: Int

    @JvmField
    var phaseB: Int

    /**
     * Order matters here. keyIndex is zeroed before initKeyTableB sets it to 49, so swapping the
     * two would leave it at 0 and change every argument derived from it. All tables and counters
     * are set before the class is usable.
     */
    init {
      keyIndex = 0
      keyTableC = null
      initKeyTableC()
      cursorA = 0
      cursorB = 1
      initKeyTableB()
      initKeyTableA()
      phaseA = 0
      phaseB = 1
    }

    /**
     * Returns a string of 1 - 4 * offset bytes. The first byte is base + 66, and each later byte
     * subtracts keyTableC[index], with index starting at start * 2 + 4. For example, offset = -1
     * gives 5 bytes and reads four entries, from start * 2 + 4 to start * 2 + 7.
     */
    @JvmStatic
    fun decodeWithTableC(offset: Byte, start: Short, base: Short): String {
      var value = base + 66
      val scaled = offset * 4
      var index = start * 2 + 4
      val bytes = ByteArray(1 - scaled)
      val last = 0 - scaled
      var position = -1
      val table = keyTableC
      // With no table, the read index moves one ahead and the first byte is lowered by the old
      // index.
      if (table == null) {
        var next = index
        next++
        position = -1
        value = -index + value
        index = next
      }
      while (true) {
        position++
        bytes[position] = value.toByte()
        if (position == last) {
          // Bytes are widened with and 0xff, so negative bytes map to chars 128..255 instead of
          // sign-extending.
          return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }
        val step = table!![index]
        index++
        value = -step + value
      }
    }

    /**
     * Static accessor for Room's callback list. It refreshes with step 4902 and then returns
     * impl.mCallbacks, which may be null.
     */
    @JvmStatic
    fun getCallbacks(impl: OrigoSdsDatabase_Impl): List<RoomDatabase.Callback>? {
      var guardField = ReflectionCache.get(86474412)
      if (guardField == null) {
        val fieldId = 961 - Gravity.getAbsoluteGravity(0, 0)
        val fieldSize = 19 - View.resolveSizeAndState(0, 0, 0)
        val friction = ViewConfiguration.getScrollFriction()
        val fieldKey = (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
        val fieldName = arrayOfNulls<Any>(1)
        decodeWithTableA(0, 0, 0, fieldName)
        guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
      }
      val guardValue = (guardField as Field).get(null) as Array<Any?>?
      var now = 0L
      lateinit var token: Array<Any?>
      check@ do {
        if (guardValue != null) {
          // The counter is stepped only when a guard value exists; for example, phaseA = 29 gives
          // phaseB = 128 % 128 = 0.
          phaseB = (phaseA + 99) % 128
          val expiry = (guardValue[0] as LongArray)[0]
          now = (MethodTable.methods[0] as Method).invoke(null) as Long
          if (expiry > now) {
            token = arrayOfNulls(2)
            val times = LongArray(1)
            token[0] = times
            token[1] = IntArray(1)
            times[0] = (guardValue[0] as LongArray)[0]
            val clock = System.currentTimeMillis().toInt()
            val mixed = b_2.B((clock or 0xa97ff67e.toInt()).inv() or 0x82c7068, 366,
                ((0xa93cf66c.toInt() or clock).inv() or 0x86f707a) * -366 - 1090743351, 133320992)
            val shiftedA = mixed xor (mixed shl 13)
            val shiftedB = shiftedA xor (shiftedA ushr 17)
            (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
            break@check
          }
        }
        phaseB = (phaseA + 103) % 128
        try {
          // 133320992 is the same constant passed last to b_2.B in the live path.
          val args = arrayOf<Any?>(133320992)
          val nameSeed = TextUtils.getCapsMode("", 0, 0) + 33647
          val className = arrayOfNulls<Any>(1)
          decodeReflective("", nameSeed, className)
          val provider = Class.forName((className[0] as String).intern())
          val table = keyTableB!!
          val first = (-table[54]).toByte()
          val second = table[5]
          val methodName = arrayOfNulls<Any>(1)
          decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x36).toByte().toShort(), methodName)
          token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        now = (token[0] as LongArray)[0]
      } while (false)
      (token[0] as LongArray)[0] = now + 4902L
      var storeField = ReflectionCache.get(86474412)
      if (storeField == null) {
        val fieldId = Process.getGidForName("") + 962
        val fieldSize = KeyEvent.getModifierMetaStateMask().toByte() + 20
        val fieldKey = TextUtils.indexOf("", "", 0).toChar()
        val fieldName = arrayOfNulls<Any>(1)
        decodeWithTableA(0, 0, 0, fieldName)
        storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
      }
      (storeField as Field).set(null, token)
      return impl.mCallbacks
    }

    /**
     * Two-way entry point, selected by a polynomial in first, second and third. When the value is
     * not 1, args[0] must be the database, and its mCallbacks is returned after a refresh with
     * step 5033. When it is 1, args[1] must be a SupportSQLiteDatabase, which is stored in
     * mDatabase and returned after a refresh with step 4907.
     */
    @JvmStatic
    fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
      val thirdInv = third.inv()
      val secondInv = second.inv()
      // Worked examples (all products wrap at 32 bits): first = second = third = 0 gives -757 + 0
      // + 757 + 0 + 0 = 0, which selects the callbacks branch; first = 1 with the others 0 gives
      // -1514 + 0 + 757 + 0 + 758 = 1, which selects the mDatabase branch.
      val result: Any?
      if (((first or second or third).inv() or ((thirdInv or secondInv).inv() or (first.inv() or secondInv).inv())) *
          757 + ((secondInv or first or third).inv() * 1514 +
              ((first or thirdInv) * -757 + (second * -756 + first * 758))) != 1) {
        val database = args[0] as OrigoSdsDatabase_Impl
        var guardField = ReflectionCache.get(86474412)
        if (guardField == null) {
          val minVolume = AudioTrack.getMinVolume()
          val fieldId = 961 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
          val fieldSize = 19 - Drawable.resolveOpacity(0, 0)
          val fieldKey = Color.alpha(0).toChar()
          val fieldName = arrayOfNulls<Any>(1)
          decodeWithTableA(0, 0, 0, fieldName)
          guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
        }
        val guardValue = (guardField as Field).get(null) as Array<Any?>?
        var now = 0L
        lateinit var token: Array<Any?>
        check@ do {
          if (guardValue != null) {
            // Both counters are stepped on this branch, once at entry and again just before a live
            // token breaks out.
            phaseA = (phaseB + 73) % 128
            val expiry = (guardValue[0] as LongArray)[0]
            now = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (expiry > now) {
              token = arrayOfNulls(2)
              val times = LongArray(1)
              token[0] = times
              token[1] = IntArray(1)
              times[0] = (guardValue[0] as LongArray)[0]
              val clock = System.currentTimeMillis().toInt()
              val clockInv = clock.inv()
              val mixed = b_2.B((clockInv or 0xfde56730.toInt()).inv() or 0xa0e00600.toInt(), 564,
                  (clock or 0xfdf7e73e.toInt()).inv() * 1128 +
                      (((0xa2e81ec1.toInt() or clockInv).inv() or 0xfde56730.toInt() or
                          (0x5d17e13e or clock).inv()) * -564 - 717877607), -208210367)
              val shiftedA = mixed xor (mixed shl 13)
              val shiftedB = shiftedA xor (shiftedA ushr 17)
              (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
              phaseB = (phaseA + 33) % 128
              break@check
            }
          }
          try {
            val methodArgs = arrayOf<Any?>(-208210367)
            val table = keyTableB!!
            val classSecond = table[26]
            val classLength = table[5]
            val className = arrayOfNulls<Any>(1)
            // The class name's offset is the literal 88 rather than a table value. Its start and
            // length come from keyTableB entries 26 and 5.
            decodeWithTableB(88, classSecond.toShort(), classLength.toShort(), className)
            val provider = Class.forName(className[0] as String)
            val methodFirst = (table[35] - 1).toByte()
            val methodSecond = table[9]
            val methodLength = (keyIndex + 5).toByte()
            val methodName = arrayOfNulls<Any>(1)
            decodeWithTableB(methodFirst.toInt(), methodSecond.toShort(), methodLength.toShort(), methodName)
            token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *methodArgs)
                as Array<Any?>
          } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }
          now = (token[0] as LongArray)[0]
        } while (false)
        (token[0] as LongArray)[0] = now + 5033L
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
          val fieldId = 961 - View.resolveSizeAndState(0, 0, 0)
          val fieldSize = 18 - TextUtils.lastIndexOf("", '0', 0)
          val nanos = SystemClock.elapsedRealtimeNanos()
          val fieldKey = ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1).toChar()
          val fieldName = arrayOfNulls<Any>(1)
          decodeWithTableA(0, 0, 0, fieldName)
          storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, token)
        // The callback list is read only after the token has been stored.
        result = database.mCallbacks
      } else {
        // These casts throw ClassCastException unless args holds the database at 0 and a
        // SupportSQLiteDatabase at 1.
        val database = args[0] as OrigoSdsDatabase_Impl
        val sqliteDatabase = args[1] as SupportSQLiteDatabase
        phaseA = (phaseB + 23) % 128
        var guardField = ReflectionCache.get(86474412)
        if (guardField == null) {
          val fieldId = 961 - View.MeasureSpec.makeMeasureSpec(0, 0)
          val fieldSize = 19 - (ViewConfiguration.getEdgeSlop() shr 16)
          val fieldKey = Color.argb(0, 0, 0, 0).toChar()
          val fieldName = arrayOfNulls<Any>(1)
          decodeWithTableA(0, 0, 0, fieldName)
          guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
        }
        val guardValue = (guardField as Field).get(null) as Array<Any?>?
        var now = 0L
        lateinit var token: Array<Any?>
        check@ do {
          fallback@ do {
            if (guardValue != null) {
              // The parity of phaseB + 97 selects between two expiry checks, and phaseA keeps the
              // remainder. Either check sends an expired time to the provider.
              val step = phaseB + 97
              phaseA = step % 128
              if (step % 2 != 0) {
                val expiry = (guardValue[1] as LongArray)[1]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry <= now) {
                  break@fallback
                }
              } else {
                val expiry = (guardValue[0] as LongArray)[0]
                now = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (expiry <= now) {
                  break@fallback
                }
              }
              token = arrayOfNulls(2)
              val times = LongArray(1)
              token[0] = times
              token[1] = IntArray(1)
              times[0] = (guardValue[0] as LongArray)[0]
              val clock = System.currentTimeMillis().toInt()
              val clockInv = clock.inv()
              val mixed = b_2.B((clock or 0x2d7112cf).inv() or
                  ((0xdebefdf1.toInt() or clockInv).inv() or 0xc20e8800.toInt()), 717,
                  ((0xdebefdf1.toInt() or clock).inv() or
                      ((clockInv or 0x2d7112cf).inv() or 0xc20e8800.toInt())) * 717 - 14778009, -489023462)
              val shiftedA = mixed xor (mixed shl 13)
              val shiftedB = shiftedA xor (shiftedA ushr 17)
              (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
              // phaseA is stepped again before a live token breaks out.
              phaseA = (phaseB + 27) % 128
              break@check
            }
          } while (false)
          try {
            val methodArgs = arrayOf<Any?>(-489023462)
            val nameSeed = ImageFormat.getBitsPerPixel(0) + 13034
            val className = arrayOfNulls<Any>(1)
            decodeReflective("", nameSeed, className)
            val provider = Class.forName((className[0] as String).intern())
            val table = keyTableB!!
            val methodFirst = (-table[54]).toByte()
            val methodSecond = table[5]
            val methodName = arrayOfNulls<Any>(1)
            decodeWithTableB(methodFirst.toInt(), methodSecond.toShort(),
                (methodSecond.toInt() or 0x36).toByte().toShort(), methodName)
            token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *methodArgs)
                as Array<Any?>
          } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }
          now = (token[0] as LongArray)[0]
        } while (false)
        (token[0] as LongArray)[0] = now + 4907L
        var storeField = ReflectionCache.get(86474412)
        if (storeField == null) {
          val fieldId = (ViewConfiguration.getWindowTouchSlop() shr 8) + 961
          val fieldSize = 19 - Color.argb(0, 0, 0, 0)
          val fieldKey = TextUtils.indexOf("", "", 0).toChar()
          val fieldName = arrayOfNulls<Any>(1)
          decodeWithTableA(0, 0, 0, fieldName)
          storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
        }
        (storeField as Field).set(null, token)
        // mDatabase is RoomDatabase's field for the open database. It is assigned only after the
        // token write-back, and the same object is returned.
        database.mDatabase = sqliteDatabase
        result = sqliteDatabase
      }
      return result
    }

    /**
     * Returns impl.mCallbacks like getCallbacks, but the guard field is fetched in one of two
     * branches chosen by the parity of phaseA + 57, and the refresh adds 4952.
     */
    @JvmStatic
    fun readCallbacks(impl: OrigoSdsDatabase_Impl): List<RoomDatabase.Callback>? {
      val step = phaseA + 57
      phaseB = step % 128
      var now = 0L
      lateinit var token: Array<Any?>
      check@ do {
        fallback@ do {
          val guardValue: Array<Any?>?
          if (step % 2 == 0) {
            var guardField = ReflectionCache.get(86474412)
            if (guardField == null) {
              val fieldId = 961 - (KeyEvent.getMaxKeyCode() shr 16)
              val fieldSize = 67 - AndroidCharacter.getMirror('0').code
              val fieldKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
              val fieldName = arrayOfNulls<Any>(1)
              decodeWithTableA(0, 0, 0, fieldName)
              guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String,
                  null)
            }
            guardValue = (guardField as Field).get(null) as Array<Any?>?
            val trap = 74 / 0
            if (guardValue == null) {
              break@fallback
            }
          } else {
            // On an odd step, a null guard value goes straight to the provider through
            // break@fallback.
            var guardField = ReflectionCache.get(86474412)
            if (guardField == null) {
              val fieldId = Color.red(0) + 961
              val fieldSize = ExpandableListView.getPackedPositionChild(0L) + 20
              val fieldKey = KeyEvent.keyCodeFromString("").toChar()
              val fieldName = arrayOfNulls<Any>(1)
              decodeWithTableA(0, 0, 0, fieldName)
              guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String,
                  null)
            }
            guardValue = (guardField as Field).get(null) as Array<Any?>?
            if (guardValue == null) {
              break@fallback
            }
          }
          // Both branches share this code once guardValue is non-null.
          val expiry = (guardValue[0] as LongArray)[0]
          now = (MethodTable.methods[0] as Method).invoke(null) as Long
          if (expiry > now) {
            token = arrayOfNulls(2)
            val times = LongArray(1)
            token[0] = times
            token[1] = IntArray(1)
            times[0] = (guardValue[0] as LongArray)[0]
            val clockInv = System.currentTimeMillis().toInt().inv()
            val mixed = b_2.B((clockInv or 0xfb5ffef6.toInt()).inv() or 0x5a0d70e0, 241,
                ((0xfb1d7ae4.toInt() or clockInv).inv() or 0x428412) * -241 - 685143009, 1138017662)
            val shiftedA = mixed xor (mixed shl 13)
            val shiftedB = shiftedA xor (shiftedA ushr 17)
            (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
            break@check
          }
        } while (false)
        phaseB = (phaseA + 99) % 128
        try {
          val args = arrayOf<Any?>(1138017662)
          val nameSeed = ExpandableListView.getPackedPositionGroup(0L) + 6607
          val className = arrayOfNulls<Any>(1)
          decodeReflective("", nameSeed, className)
          val provider = Class.forName((className[0] as String).intern())
          val second = keyTableB!![54]
          val length = (keyIndex + 5).toByte()
          val methodName = arrayOfNulls<Any>(1)
          // The method name uses the literal offset 88, start keyTableB[54], and length keyIndex +
          // 5.
          decodeWithTableB(88, second.toShort(), length.toShort(), methodName)
          token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        now = (token[0] as LongArray)[0]
      } while (false)
      (token[0] as LongArray)[0] = now + 4952L
      var storeField = ReflectionCache.get(86474412)
      if (storeField == null) {
        val fieldId = TextUtils.indexOf("", "") + 961
        val fieldSize = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
        val fieldKey = ExpandableListView.getPackedPositionType(0L).toChar()
        val fieldName = arrayOfNulls<Any>(1)
        decodeWithTableA(0, 0, 0, fieldName)
        storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
      }
      (storeField as Field).set(null, token)
      // The callback list is returned after the write-back, and it may be null.
      return impl.mCallbacks
    }

    /**
     * Refreshes with step 5014, then passes the framework database to
     * impl.internalInitInvalidationTracker, so the token is stored before the tracker sees the
     * database.
     */
    @JvmStatic
    fun initInvalidationTracker(impl: OrigoSdsDatabase_Impl, database: FrameworkSQLiteDatabase) {
      var guardField = ReflectionCache.get(86474412)
      if (guardField == null) {
        val fieldId = ExpandableListView.getPackedPositionChild(0L) + 962
        val fieldSize = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
        val minVolume = AudioTrack.getMinVolume()
        val fieldKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
        val fieldName = arrayOfNulls<Any>(1)
        decodeWithTableA(0, 0, 0, fieldName)
        guardField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
      }
      val guardValue = (guardField as Field).get(null) as Array<Any?>?
      var now = 0L
      lateinit var token: Array<Any?>
      check@ do {
        if (guardValue != null) {
          val expiry = (guardValue[0] as LongArray)[0]
          now = (MethodTable.methods[0] as Method).invoke(null) as Long
          if (expiry > now) {
            token = arrayOfNulls(2)
            val times = LongArray(1)
            token[0] = times
            token[1] = IntArray(1)
            times[0] = (guardValue[0] as LongArray)[0]
            val clock = System.currentTimeMillis().toInt()
            val mixed = b_2.B((clock.inv() or 0xe136ff37.toInt()).inv() or 0x40048501, 521,
                (0xe136ff37.toInt() or clock).inv() * 521 + 1861039100, 662986778)
            val shiftedA = mixed xor (mixed shl 13)
            val shiftedB = shiftedA xor (shiftedA ushr 17)
            (token[1] as IntArray)[0] = shiftedB xor (shiftedB shl 5)
            break@check
          }
        }
        // Two counter steps are chained. For example, phaseB = 10 gives phaseA = 93, and then
        // phaseB = (93 + 93) % 128 = 58.
        phaseA = (phaseB + 83) % 128
        phaseB = (phaseA + 93) % 128
        try {
          val args = arrayOf<Any?>(662986778)
          val floatValue = TypedValue.complexToFloat(0)
          val nameSeed = if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1
          val className = arrayOfNulls<Any>(1)
          decodeCipher("", nameSeed, className)
          val provider = Class.forName((className[0] as String).intern())
          val table = keyTableB!!
          val first = (-table[54]).toByte()
          val second = table[0]
          val methodName = arrayOfNulls<Any>(1)
          decodeWithTableB(first.toInt(), second.toShort(), (second.toInt() or 0x32).toByte().toShort(), methodName)
          token = provider.getMethod(methodName[0] as String, Integer.TYPE).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        now = (token[0] as LongArray)[0]
      } while (false)
      (token[0] as LongArray)[0] = now + 5014L
      var storeField = ReflectionCache.get(86474412)
      if (storeField == null) {
        val fieldId = 961 - (Process.myTid() shr 22)
        val threadTime = SystemClock.currentThreadTimeMillis()
        val fieldSize = 20 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
        val friction = ViewConfiguration.getScrollFriction()
        val fieldKey = (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
        val fieldName = arrayOfNulls<Any>(1)
        decodeWithTableA(0, 0, 0, fieldName)
        storeField = ReflectionCache.resolve(fieldId, fieldSize, fieldKey, 872400752, fieldName[0] as String, null)
      }
      (storeField as Field).set(null, token)
      impl.internalInitInvalidationTracker(database)
    }

    /**
     * Writes into out[0] a string of 1 - 4 * length bytes. The first byte is 97 - 2 * start, and
     * each later byte subtracts keyTableA at the next index, the first read being at 4 - 2 *
     * offset. For example, offset 0 and length -1 give 5 bytes and read table entries 4 to 7.
     */
    @JvmStatic
    fun decodeWithTableA(start: Short, offset: Byte, length: Short, out: Array<Any?>) {
      var index = 3 - offset * 2
      var value = 97 - start * 2
      val scaled = length * 4
      val bytes = ByteArray(1 - scaled)
      val last = 0 - scaled
      val table = keyTableA
      var position: Int
      // With no table, the first byte is computed from index and last instead of from start.
      if (table == null) {
        position = 0
        value = index + -last
      } else {
        position = 0
      }
      while (true) {
        bytes[position] = value.toByte()
        index++
        if (position == last) {
          out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
          return
        }
        position++
        value += -table!![index]
      }
    }

    /**
     * Two passes over the input, both driven by state.index of a CipherState2 keyed with seed. The
     * first pass turns each char into a long through the method cached under 1170797338 and
     * combines it with seedA. The second keeps the low 16 bits of each long as the output char.
     * Only state.index ends each pass, so the method cached under -890715054, called after each
     * char, must move it forward.
     */
    @JvmStatic
    fun decodeReflective(source: String, seed: Int, out: Array<Any?>) {
      // Both cursors are stepped on entry; for example, starting from cursorA = 0 and cursorB = 1,
      // they become 10 and 111.
      cursorA = (cursorB + 9) % 128
      cursorB = (cursorA + 101) % 128
      val chars = source.toCharArray()
      val state = CipherState2()
      state.key = seed
      val length = chars.size
      val values = LongArray(length)
      state.index = 0
      lateinit var failure: Throwable
      outer@ while (true) {
        val position = state.index
        if (position >= chars.size) {
          val output = CharArray(length)
          state.index = 0
          while (true) {
            val current = state.index
            if (current >= chars.size) {
              out[0] = String(output)
              return
            }
            // toInt().toChar() keeps the low 16 bits, so a long of 65601 (0x10041) becomes char
            // 65.
            output[current] = values[current].toInt().toChar()
            try {
              val args = arrayOfNulls<Any>(2)
              args[1] = state
              args[0] = state
              var advance = ReflectionCache.get(-890715054)
              if (advance == null) {
                val methodId = KeyEvent.keyCodeFromString("") + 1242
                val nameSize = 20 - Color.argb(0, 0, 0, 0)
                val methodKey = KeyEvent.normalizeMetaState(0).toChar()
                advance = ReflectionCache.resolve(methodId, nameSize, methodKey, -63930994, decodeWithTableC(0, 0, 0),
                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
              }
              (advance as Method).invoke(null, *args)
            } catch (e: Throwable) {
              failure = e
              break
            }
          }
          // This is reached only after the inner loop broke on a failure, since its normal end
          // returns. It leaves the outer loop with failure set.
          break
        }
        // The parity of cursorB + 63 decides how the transformed long is combined with seedA, and
        // cursorA keeps the remainder. For example, cursorB = 111 gives 174, which is even, so the
        // xor branch runs and cursorA becomes 46.
        val step = cursorB + 63
        cursorA = step % 128
        val parity = step % 2
        val seedValue = seedA
        if (parity != 0) {
          val current = chars[position]
          val transformed: Long = try {
            val args = arrayOfNulls<Any>(3)
            args[2] = state
            args[1] = state
            args[0] = current.code
            // The transform is resolved with parameter types (int, Object, Object) and called
            // statically with the char code and the state twice.
            var transform = ReflectionCache.get(1170797338)
            if (transform == null) {
              val methodId = TextUtils.indexOf("", "") + 301
              val nameSize = 18 - TextUtils.indexOf("", '0')
              val length1 = PointF.length(0.0f, 0.0f)
              val methodKey = (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1).toChar()
              transform = ReflectionCache.resolve(methodId, nameSize, methodKey, 1930447558,
                  decodeWithTableC(0, 0, 0x33), arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java))
            }
            (transform as Method).invoke(null, *args) as Long
          } catch (e: Throwable) {
            failure = e
            break
          }
          // On an odd step, the transformed value is added to seedA or 0x76ef350f82177115,
          // wrapping at 64 bits.
          values[position] = transformed + (seedValue or 0x76ef350f82177115L)
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = state
            args[0] = state
            var advance = ReflectionCache.get(-890715054)
            if (advance == null) {
              val cpuTime = Process.getElapsedCpuTime()
              val methodId = 1243 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
              val nameSize = 19 - MotionEvent.axisFromString("")
              val methodKey = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
              advance = ReflectionCache.resolve(methodId, nameSize, methodKey, -63930994, decodeWithTableC(0, 0, 0),
                  arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advance as Method).invoke(null, *args)
            // continue re-reads state.index at the top of the outer loop. A failure in the advance
            // call falls through to the break below instead.
            continue@outer
          } catch (e: Throwable) {
            failure = e
          }
        } else {
          val current = chars[position]
          val transformed: Long = try {
            val args = arrayOfNulls<Any>(3)
            args[2] = state
            args[1] = state
            args[0] = current.code
            var transform = ReflectionCache.get(1170797338)
            if (transform == null) {
              val methodId = (Process.myTid() shr 22) + 301
              val nameSize = 19 - Color.alpha(0)
              val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
              val methodKey = (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1).toChar()
              transform = ReflectionCache.resolve(methodId, nameSize, methodKey, 1930447558,
                  decodeWithTableC(0, 0, 0x33), arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java))
            }
            (transform as Method).invoke(null, *args) as Long
          } catch (e: Throwable) {
            failure = e
            break
          }
          // On an even step, the transformed value is xored with seedA xor 0x76ef350f82177115
          // instead of being added.
          values[position] = transformed xor (seedValue xor 0x76ef350f82177115L)
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = state
            args[0] = state
            var advance = ReflectionCache.get(-890715054)
            if (advance == null) {
              val methodId = 1241 - TextUtils.indexOf("", '0', 0, 0)
              val nameSize = (Process.myPid() shr 22) + 20
              val cpuTime = Process.getElapsedCpuTime()
              val methodKey = (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
              advance = ReflectionCache.resolve(methodId, nameSize, methodKey, -63930994, decodeWithTableC(0, 0, 0),
                  arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advance as Method).invoke(null, *args)
            continue@outer
          } catch (e: Throwable) {
            failure = e
          }
        }
        // This is reached only after a failed advance call.
        break
      }
      // The failure is unwrapped once: a wrapped cause, such as the target of an
      // InvocationTargetException, is thrown instead of the wrapper.
      val cause = failure.cause
      if (cause != null) {
        throw cause
      }
      throw failure
    }

    /**
     * Writes into out[0] a string of 55 - length bytes. The first byte is start + 97, and each
     * later byte subtracts keyTableB at the next index plus a further 2, reading from offset + 5
     * onward. For example, length 50 gives 5 bytes and reads entries offset + 5 to offset + 8.
     */
    @JvmStatic
    fun decodeWithTableB(offset: Int, start: Short, length: Short, out: Array<Any?>) {
      var index = offset + 4
      var value = start + 97
      val bytes = ByteArray(55 - length)
      val last = 54 - length
      val table = keyTableB
      var position: Int
      if (table == null) {
        position = 0
        value = last + -index - 2
      } else {
        position = 0
      }
      while (true) {
        index++
        bytes[position] = value.toByte()
        val next = position + 1
        if (position == last) {
          out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
          return
        }
        val step = table!![index]
        position = next
        // Worked step: a running value of 100 and a table entry of 10 give 100 - 10 - 2 = 88 for
        // the next byte, which is then truncated to a byte.
        value = value + -step - 2
      }
    }

    @JvmStatic
    fun initKeyTableA(): Unit {
      keyTableA = byteArrayOf()
    }

    /**
     * Also sets keyIndex to 49, after the companion initializer has zeroed it. Several
     * decodeWithTableB arguments are derived from that value.
     */
    @JvmStatic
    fun initKeyTableB(): Unit {
      keyTableB = byteArrayOf()
      keyIndex = 49
    }

    @JvmStatic
    fun initKeyTableC(): Unit {
      keyTableC = byteArrayOf()
    }

    /**
     * CharCipher.prepare turns the input, a key derived from seedB, and the salt into a char array
     * whose first four chars act as a key block. Each later char is xored with key char position %
     * 4, passed with its offset and seedB to the method cached under 77458398, and replaced by the
     * returned char. The method cached under 2090716693 must then advance cipher.position, because
     * only that position ends the loop.
     */
    @JvmStatic
    fun decodeCipher(source: String, salt: Int, out: Array<Any?>) {
      val chars = source.toCharArray()
      cursorB = (cursorA + 97) % 128
      val cipher = CharCipher()
      val seed = seedB
      val decoded = CharCipher.prepare(0x31bb2edd57b8d1e1L xor seed, chars, salt)
      cipher.position = 4
      outer@ while (true) {
        val position = cipher.position
        if (position >= decoded.size) {
          break
        }
        // cursorB is stepped for each character; for example, cursorA = 46 gives cursorB = (46 +
        // 11) % 128 = 57.
        cursorB = (cursorA + 11) % 128
        val offset = position - 4
        cipher.offset = offset
        // For example, position 9 is xored with decoded[1] and passed on with offset 5.
        val mixedChar = (decoded[position].code xor decoded[position % 4].code).toLong()
        val offsetValue = offset.toLong()
        lateinit var failure: Throwable
        attempt@ do {
          val charValue: Char = try {
            val args = arrayOfNulls<Any>(3)
            args[2] = seed
            args[1] = offsetValue
            args[0] = mixedChar
            var transform = ReflectionCache.get(77458398)
            if (transform == null) {
              val methodId = 84 - Gravity.getAbsoluteGravity(0, 0)
              val nameSize = ((Process.getThreadPriority(0) + 20) shr 6) + 17
              val methodKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
              val longType = java.lang.Long.TYPE
              val types = arrayOf<Class<*>>(longType, longType, longType)
              transform = ReflectionCache.resolve(methodId, nameSize, methodKey, 843403778, "", types)
            }
            (transform as Method).invoke(null, *args) as Char
          } catch (e: Throwable) {
            failure = e
            break@attempt
          }
          // The transformed char replaces the char in place. Later positions xor only with the
          // first four chars, which are never rewritten, since the loop starts at position 4.
          decoded[position] = charValue
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = cipher
            args[0] = cipher
            var advance = ReflectionCache.get(2090716693)
            if (advance == null) {
              val methodId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 152
              val nameSize = 19 - Color.argb(0, 0, 0, 0)
              val methodKey = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 47166).toChar()
              advance = ReflectionCache.resolve(methodId, nameSize, methodKey, 1246066633,
                  decodeWithTableC(0, 0, 0x34), arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advance as Method).invoke(null, *args)
            // continue re-reads cipher.position. A failure in the advance call reaches the unwrap
            // below instead.
            continue@outer
          } catch (e: Throwable) {
            failure = e
          }
        } while (false)
        // As in decodeReflective, the failure is unwrapped once, so a wrapped cause is thrown
        // instead of its wrapper.
        val cause = failure.cause
        if (cause != null) {
          throw cause
        }
        throw failure
      }
      // String(decoded, 4, size - 4) drops the four key chars, so only the transformed chars reach
      // out[0].
      out[0] = String(decoded, 4, decoded.size - 4)
    }
  }
}
