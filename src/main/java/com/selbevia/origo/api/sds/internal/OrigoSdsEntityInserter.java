/*
 * Binds an entity's fields into a Room insert statement and builds the insert SQL text. bind
 * passes entityId, name and label to statement parameters 1, 2 and 3. Before each of the first
 * three parameters it refreshes a shared state array held in a reflectively resolved static field:
 * it either copies a still-valid stored array or fetches a new one from a reflectively loaded
 * method, adds a fixed amount to the stored time, and writes the array back. createQuery builds
 * its string from encodedChars through reflected per-character transforms, an optional rotation, a
 * reversal and an optional subtraction, then interns it. Static counters are advanced modulo 128
 * in both methods, and any throwable is rethrown unchecked through rethrow.
 */
package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.runtime.IndexHolder;
import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class OrigoSdsEntityInserter extends EntityInsertionAdapter<OrigoSdsEntity> {
  /**
   * Byte table read by decodeName; the static initializer fills it through initKeyBytes before any
   * other static member is used.
   */
  public static byte[] keyBytes = null;

  /**
   * Counter kept in 0..127, since every update takes a non-negative sum modulo 128; its parity
   * selects branches in createQuery.
   */
  public static int nextIndex;

  public static int cursor;

  public static int toggle;

  public static int lastIndex;

  /**
   * Source characters for createQuery, indexed by the offset and count that method reads from
   * params.
   */
  public static final char[] encodedChars;

  static {
    // Runs first so keyBytes is non-null before the remaining static fields are set and before any
    // decodeName call.
    initKeyBytes();
    nextIndex = 0;
    cursor = 1;
    toggle = 0;
    lastIndex = 1;
    encodedChars = new char[]{};
  }

  /**
   * Produces a string of 1 - 2*count bytes: the first byte is 104 - seed, and each later byte adds
   * keyBytes[index] to the previous one, with index starting at 4 - 3*offset. Example: seed 3,
   * offset 0, count 0 gives length 1 and last 0, so one byte (101) is written and the loop returns
   * before reading the table. new String(bytes, 0) maps each byte to a char with a zero high byte.
   */
  public static String decodeName(short seed, short offset, short count) {
    int value = 104 - seed;
    int doubled = count * 2;
    int index = 4 - offset * 3;
    byte[] result = new byte[1 - doubled];
    int last = 0 - doubled;
    byte[] table = keyBytes;
    int position;
    // With no table, the start value becomes last + index and index moves one step on before the
    // loop.
    if (table == null) {
      value = last + index;
      index++;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      result[position] = (byte) value;
      // The end test comes before the table read, so a one-byte result never touches keyBytes.
      if (position == last) {
        return new String(result, 0);
      }
      position++;
      value += table[index];
      index++;
    }
  }

  public static void initKeyBytes() {
    keyBytes = new byte[]{};
  }

  /**
   * Writes the three columns in order, refreshing the shared state before parameters 1, 2 and 3.
   * Each refresh follows the same sequence: resolve the field, read it, keep or replace the array,
   * add a fixed time step, and write it back.
   */
  @Override
  public final void bind(SupportSQLiteStatement stmt, OrigoSdsEntity value) {
    try {
      int counter = lastIndex;
      toggle = (counter + 3) % 128;
      toggle = (counter + 115) % 128;
      OrigoSdsEntity.flowCounter = (OrigoSdsEntity.flowCounterNext + 15) % 128;
      // Uses the cached reflected field for id 86474412 when present; otherwise it is resolved by
      // name and type data, then used as a static Field.
      Object guardField = ReflectHelper.lookup(86474412);
      if (guardField == null) {
        int id = ExpandableListView.getPackedPositionType(0L) + 961;
        int size = Color.rgb(0, 0, 0) + 16777235;
        char kind = (char) Color.alpha(0);
        byte zero = (byte) 0;
        byte zeroCopy = (byte) zero;
        Object[] name = new Object[1];
        OrigoSdsEntity.decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
        guardField = ReflectHelper.resolve(id, size, kind, 872400752, (String) name[0], null);
      }
      // A null array means no state has been stored yet, which forces the fetch path below.
      Object[] current = (Object[]) ((Field) guardField).get(null);
      long timestamp;
      Object[] state;
      // Exactly one of two paths assigns state and timestamp: copying a still-valid array, or
      // fetching a new one after the block.
      firstState: {
        if (current != null) {
          long expiry = ((long[]) current[0])[0];
          // The current time comes from the first entry of MethodTable.methods, invoked as a
          // static method with no arguments and unboxed from Long.
          timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
          // The stored array is kept only while its expiry is strictly later than now; an equal
          // value counts as expired.
          if (expiry > timestamp) {
            state = new Object[2];
            long[] times = new long[1];
            state[0] = times;
            state[1] = new int[1];
            times[0] = ((long[]) current[0])[0];
            // The new int slot is seeded from the entity's identity hash, so two different entity
            // objects normally get different values.
            int hash = System.identityHashCode(value);
            int inverted = ~hash;
            int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0x3a8c230f) | ~(0xdb59a901 | inverted), 865,
                ~(hash | 0x3a8c230f) * 865
                + ((0xdb59a901 | ~(0xc573dcf0 | inverted)) * -865 + 1554579326), -1787291006);
            // Three xorshift steps (left 13, right unsigned 17, left 5) scramble the value
            // returned by B before it is stored at state[1][0].
            int shifted = mixed ^ mixed << 13;
            int shuffled = shifted ^ shifted >>> 17;
            ((int[]) state[1])[0] = shuffled ^ shuffled << 5;
            break firstState;
          }
        }
        // Fetch path: the class name and method name are decoded from OrigoSdsEntity.nameTable.
        // The static method is invoked with one int argument and must return an Object[] holding a
        // long[] at index 0.
        OrigoSdsEntity.flowCounterNext = (OrigoSdsEntity.flowCounter + 85) % 128;
        try {
          Object[] args = {-1787291006};
          byte[] table = OrigoSdsEntity.nameTable;
          byte first = (byte) table[26];
          byte third = (byte) -table[105];
          Object[] className = new Object[1];
          OrigoSdsEntity.decodeName(first, (byte) 113, third, className);
          Class<?> type = Class.forName((String) className[0]);
          byte methodFirst = (byte) table[5];
          byte methodSecond = (byte) -table[1];
          byte methodThird = (byte) (table[143] + 1);
          Object[] methodName = new Object[1];
          OrigoSdsEntity.decodeName(methodFirst, methodSecond, methodThird, methodName);
          state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
        } catch (Throwable t) {
          // Reflection wraps callee failures, so the cause is rethrown when present to surface the
          // original error.
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        timestamp = ((long[]) state[0])[0];
        OrigoSdsEntity.flowCounter = (OrigoSdsEntity.flowCounterNext + 83) % 128;
      }
      // Adds 5039 to the stored time before writing back. For example, a timestamp of 1000 becomes
      // 6039.
      long updated = timestamp + 5039L;
      ((long[]) state[0])[0] = updated;
      Object stateField = ReflectHelper.lookup(86474412);
      if (stateField == null) {
        int id = 961 - Drawable.resolveOpacity(0, 0);
        int size = View.resolveSize(0, 0) + 19;
        char kind = (char) KeyEvent.keyCodeFromString("");
        byte zero = (byte) 0;
        byte zeroCopy = (byte) zero;
        Object[] name = new Object[1];
        OrigoSdsEntity.decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
        stateField = ReflectHelper.resolve(id, size, kind, 872400752, (String) name[0], null);
      }
      ((Field) stateField).set(null, state);
      stmt.M0(1, value.entityId);
      OrigoSdsEntity.flowCounterNext = (OrigoSdsEntity.flowCounter + 43) % 128;
      Object secondField = ReflectHelper.lookup(86474412);
      if (secondField == null) {
        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
        int id = (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1) + 960;
        int size = 19 - TextUtils.indexOf("", "", 0);
        float distance = PointF.length(0.0F, 0.0F);
        char kind = (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
        byte zero = (byte) 0;
        byte zeroCopy = (byte) zero;
        Object[] name = new Object[1];
        OrigoSdsEntity.decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
        secondField = ReflectHelper.resolve(id, size, kind, 872400752, (String) name[0], null);
      }
      // Second refresh, structured like the first but with its own mixing constants and a time
      // step of 4940.
      Object[] secondCurrent = (Object[]) ((Field) secondField).get(null);
      long secondTimestamp;
      Object[] secondState;
      secondStateBlock: {
        if (secondCurrent != null) {
          OrigoSdsEntity.flowCounterNext = (OrigoSdsEntity.flowCounter + 41) % 128;
          long expiry = ((long[]) secondCurrent[0])[0];
          secondTimestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
          if (expiry > secondTimestamp) {
            secondState = new Object[2];
            long[] times = new long[1];
            secondState[0] = times;
            secondState[1] = new int[1];
            times[0] = ((long[]) secondCurrent[0])[0];
            int hash = System.identityHashCode(value);
            int inverted = ~hash;
            // The mask and constants differ from the first refresh, so the same identity hash
            // yields a different stored int.
            int masked = ~(hash | 0xef7f7f9e);
            int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xc837038e), 713,
                masked * 1426 + ((~(0xd8968263 | inverted) | 0x21018c | masked) * -713 - 986039600), -2090131460);
            int shifted = mixed ^ mixed << 13;
            int shuffled = shifted ^ shifted >>> 17;
            ((int[]) secondState[1])[0] = shuffled ^ shuffled << 5;
            break secondStateBlock;
          }
        }
        OrigoSdsEntity.flowCounter = (OrigoSdsEntity.flowCounterNext + 51) % 128;
        try {
          Object[] args = {-2090131460};
          byte[] table = OrigoSdsEntity.nameTable;
          byte first = (byte) table[26];
          byte second = (byte) -table[1];
          // The third name byte comes from OrigoSdsEntity.nameSeed rather than from the table.
          byte third = (byte) (OrigoSdsEntity.nameSeed << 1);
          Object[] className = new Object[1];
          OrigoSdsEntity.decodeName(first, second, third, className);
          Class<?> type = Class.forName((String) className[0]);
          byte methodFirst = (byte) table[9];
          byte methodSecond = (byte) (table[143] + 1);
          Object[] methodName = new Object[1];
          OrigoSdsEntity.decodeName(methodFirst, methodSecond, (byte) methodSecond, methodName);
          secondState = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        secondTimestamp = ((long[]) secondState[0])[0];
      }
      // Adds 4940 to the stored time. For example, 1000 becomes 5940.
      long secondUpdated = secondTimestamp + 4940L;
      ((long[]) secondState[0])[0] = secondUpdated;
      Object secondStateField = ReflectHelper.lookup(86474412);
      if (secondStateField == null) {
        int id = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        int size = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 19;
        char kind = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        byte zero = (byte) 0;
        byte zeroCopy = (byte) zero;
        Object[] name = new Object[1];
        OrigoSdsEntity.decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
        secondStateField = ReflectHelper.resolve(id, size, kind, 872400752, (String) name[0], null);
      }
      ((Field) secondStateField).set(null, secondState);
      // Parameter 2 receives the entity's name as a string.
      stmt.bindString(2, value.name);
      Object[] holder = {value};
      System.identityHashCode(value);
      // entry is the same reference as value, passed through a one-element array, and later
      // supplies label.
      OrigoSdsEntity entry = (OrigoSdsEntity) holder[0];
      Object thirdField = ReflectHelper.lookup(86474412);
      if (thirdField == null) {
        int id = 961 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int size = ExpandableListView.getPackedPositionChild(0L) + 20;
        char kind = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        byte zero = (byte) 0;
        byte zeroCopy = (byte) zero;
        Object[] name = new Object[1];
        OrigoSdsEntity.decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
        thirdField = ReflectHelper.resolve(id, size, kind, 872400752, (String) name[0], null);
      }
      // Third refresh; here the int slot is seeded from the low 32 bits of the wall-clock time
      // instead of the identity hash.
      Object[] thirdCurrent = (Object[]) ((Field) thirdField).get(null);
      long thirdTimestamp;
      Object[] thirdState;
      thirdStateBlock: {
        if (thirdCurrent != null) {
          long expiry = ((long[]) thirdCurrent[0])[0];
          thirdTimestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
          if (expiry > thirdTimestamp) {
            thirdState = new Object[2];
            long[] times = new long[1];
            thirdState[0] = times;
            thirdState[1] = new int[1];
            times[0] = ((long[]) thirdCurrent[0])[0];
            // The cast keeps only the low 32 bits of the millisecond clock, so the seed wraps
            // roughly every 49.7 days.
            int time = (int) System.currentTimeMillis();
            int masked = ~(0x26062a9b | time);
            int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x392c4f72) | (~(0xd9f9d564 | time) | 0x6022089),
                407,
                (masked | (~(~time | 0xc6d3b08d) | 0x6022089)) * 407 + ((0x19284560 | masked) * -814 + 1560891249),
                1880789477);
            int shifted = mixed ^ mixed << 13;
            int shuffled = shifted ^ shifted >>> 17;
            ((int[]) thirdState[1])[0] = shuffled ^ shuffled << 5;
            break thirdStateBlock;
          }
        }
        OrigoSdsEntity.flowCounterNext = (OrigoSdsEntity.flowCounter + 111) % 128;
        try {
          Object[] args = {1880789477};
          byte[] table = OrigoSdsEntity.nameTable;
          byte first = (byte) table[26];
          byte second = (byte) table[5];
          Object[] className = new Object[1];
          // The third name byte is the second byte with bits 0x18 set.
          OrigoSdsEntity.decodeName(first, second, (byte) (second | 0x18), className);
          Class<?> type = Class.forName((String) className[0]);
          byte methodFirst = (byte) table[5];
          byte methodSecond = (byte) -table[1];
          byte methodThird = (byte) (table[143] + 1);
          Object[] methodName = new Object[1];
          OrigoSdsEntity.decodeName(methodFirst, methodSecond, methodThird, methodName);
          thirdState = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        thirdTimestamp = ((long[]) thirdState[0])[0];
      }
      // Adds 5031 to the stored time. For example, 1000 becomes 6031.
      long thirdUpdated = thirdTimestamp + 5031L;
      ((long[]) thirdState[0])[0] = thirdUpdated;
      Object thirdStateField = ReflectHelper.lookup(86474412);
      if (thirdStateField == null) {
        int id = 960 - ExpandableListView.getPackedPositionChild(0L);
        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
        int size = 20 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1);
        char kind = (char) TextUtils.indexOf("", "", 0, 0);
        byte zero = (byte) 0;
        byte zeroCopy = (byte) zero;
        Object[] name = new Object[1];
        OrigoSdsEntity.decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
        thirdStateField = ReflectHelper.resolve(id, size, kind, 872400752, (String) name[0], null);
      }
      ((Field) thirdStateField).set(null, thirdState);
      String label = entry.label;
      int next = OrigoSdsEntity.flowCounter + 75;
      OrigoSdsEntity.flowCounterNext = next % 128;
      if (next % 2 == 0) {
        throw null;
      }
      // Parameter 3 receives the label read from entry.
      stmt.bindString(3, label);
      int step = (toggle = (lastIndex + 15) % 128) + 33;
      lastIndex = step % 128;
      if (step % 2 == 0) {
        throw null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds the SQL text from encodedChars. The values in params are used, in order, as start
   * offset, length, subtraction amount and rotation. A failure in any reflected step jumps to the
   * error handling after the decoding block.
   */
  @Override
  public final String createQuery() {
    try {
      lastIndex = (toggle + 3) % 128;
      int[] params = {};
      int step = nextIndex + 37;
      cursor = step % 128;
      byte[] flags;
      if (step % 2 == 0) {
        // ISO-8859-1 gives exactly one byte per character, so flags has one entry per position it
        // is indexed by.
        flags = ""
            .getBytes("ISO-8859-1");
        int unreachable = 23 / 0;
      } else {
        flags = ""
            .getBytes("ISO-8859-1");
      }
      // holder.index is the loop position shared with the reflected advance call below.
      IndexHolder holder = new IndexHolder();
      int offset = params[0];
      int count = params[1];
      int subtract = params[2];
      int rotation = params[3];
      char[] chars = encodedChars;
      Throwable error;
      decoding: {
        // First pass: every source character is replaced by the char returned from a reflected
        // static method that takes an int.
        if (chars != null) {
          int length = chars.length;
          char[] mapped = new char[length];
          for (int k = 0; k < length; k++) {
            char original = chars[k];
            char charValue;
            try {
              Object[] args = {(int) original};
              Object method = ReflectHelper.lookup(-32255198);
              if (method == null) {
                int id = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 798;
                int size = AndroidCharacter.getMirror('0') - 22;
                char kind = (char) (Color.rgb(0, 0, 0) + 16829255);
                byte seed = (byte) 3;
                byte zero = (byte) (seed - 3);
                method = ReflectHelper.resolve(id, size, kind, -926192898, decodeName(seed, zero, (byte) zero), new Class[]{int.class});
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              // The throwable is stored and the labeled block is left, so the rethrow code after
              // the block handles it.
              error = t;
              break decoding;
            }
            mapped[k] = charValue;
          }
          chars = mapped;
        }
        // Takes count characters starting at offset; out-of-range values make arraycopy throw.
        char[] buffer = new char[count];
        System.arraycopy(chars, offset, buffer, 0, count);
        // Second pass, run only when flags exists: each position goes through one of two reflected
        // two-int transforms, chosen by whether flags holds 1 there. Each call is given the
        // current char and the previous decoded char.
        if (flags != null) {
          char[] decoded = new char[count];
          holder.index = 0;
          char previous = '\0';
          while (true) {
            int position = holder.index;
            if (position >= count) {
              buffer = decoded;
              break;
            }
            nextIndex = (cursor + 93) % 128;
            if (flags[position] == 1) {
              char current = buffer[position];
              char charValue;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectHelper.lookup(1030998105);
                if (method == null) {
                  int id = (ViewConfiguration.getPressedStateDuration() >> 16) + 596;
                  int size = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
                  char kind = (char) TextUtils.indexOf("", "", 0, 0);
                  byte seed = (byte) 5;
                  byte zero = (byte) (seed - 5);
                  String name = decodeName(seed, zero, (byte) zero);
                  Class[] types = new Class[2];
                  types[1] = types[0] = int.class;
                  method = ReflectHelper.resolve(id, size, kind, 195785093, name, types);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                error = t;
                break decoding;
              }
              decoded[position] = charValue;
            } else {
              char current = buffer[position];
              char charValue;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectHelper.lookup(-1809886381);
                if (method == null) {
                  int id = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1446;
                  long elapsed = SystemClock.elapsedRealtime();
                  int size = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 32;
                  char kind = (char) (2754 - (byte) KeyEvent.getModifierMetaStateMask());
                  Class[] types = new Class[2];
                  types[1] = types[0] = int.class;
                  method = ReflectHelper.resolve(id, size, kind, -1563956593, "", types);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                error = t;
                break decoding;
              }
              decoded[position] = charValue;
            }
            // The char just decoded becomes the previous value for the next position.
            previous = decoded[holder.index];
            try {
              Object[] args = new Object[2];
              args[1] = holder;
              args[0] = holder;
              // Passes holder as both arguments. Nothing else changes holder.index inside this
              // loop, so the loop ends only if this call advances it to count.
              Object method = ReflectHelper.lookup(1057215793);
              if (method == null) {
                int id = View.combineMeasuredStates(0, 0) + 1282;
                float minVolume = AudioTrack.getMinVolume();
                int size = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20;
                long threadTime = SystemClock.currentThreadTimeMillis();
                char kind = (char) (46424
                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                byte seed = (byte) 0;
                byte zero = (byte) seed;
                method = ReflectHelper.resolve(id, size, kind, 165375213, decodeName(seed, zero, (byte) zero),
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              error = t;
              break decoding;
            }
          }
        }
        int start;
        // A positive rotation moves characters cyclically. On the even branch, count 5 with
        // rotation 2 turns abcde into cdeab, because copy[2..5) lands at the front and copy[0..2)
        // at the end.
        if (rotation > 0) {
          int next = cursor + 75;
          nextIndex = next % 128;
          if (next % 2 == 0) {
            char[] copy = new char[count];
            start = 0;
            System.arraycopy(buffer, 0, copy, 0, count);
            int split = count - rotation;
            System.arraycopy(copy, 0, buffer, split, rotation);
            System.arraycopy(copy, rotation, buffer, 0, split);
          } else {
            char[] copy = new char[count];
            System.arraycopy(buffer, 1, copy, 1, count);
            System.arraycopy(copy, 1, buffer, count - rotation, rotation);
            System.arraycopy(copy, rotation, buffer, 1, count % rotation);
            start = 0;
          }
        } else {
          start = 0;
        }
        // Reverses the buffer: reversed[i] = buffer[count-1-i], so count 3 with abc gives cba.
        // holder.index mirrors the loop position.
        char[] reversed = new char[count];
        while (true) {
          holder.index = start;
          start = holder.index;
          if (start >= count) {
            break;
          }
          nextIndex = (cursor + 23) % 128;
          reversed[start] = buffer[count - start - 1];
          start++;
        }
        // A positive amount is subtracted from each char. Parity decides whether the pass starts
        // at position 0 or 1, so the first char may be skipped. For example, code 100 with amount
        // 2 becomes 98.
        if (subtract > 0) {
          int next = nextIndex + 21;
          cursor = next % 128;
          int position;
          if (next % 2 == 0) {
            position = 1;
          } else {
            position = 0;
          }
          while (true) {
            holder.index = position;
            position = holder.index;
            if (position >= count) {
              break;
            }
            reversed[position] -= params[2];
            position++;
          }
        }
        // Interning makes equal query strings share one instance.
        String query = ((String) (new Object[]{new String(reversed)})[0]).intern();
        lastIndex = (toggle + 87) % 128;
        return query;
      }
      // Error exit from the decoding block: the cause is rethrown when the stored throwable wraps
      // one.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Passes the database to the Room insertion adapter base.
   */
  public OrigoSdsEntityInserter(RoomDatabase database) {
    super(database, 0);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
