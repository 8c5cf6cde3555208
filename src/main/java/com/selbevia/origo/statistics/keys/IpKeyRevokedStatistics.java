/*
 * Builds an IP-key-revoked statistics event and, on each construction, refreshes a state array
 * held in a static field that is located by reflection through ReflectionCache. The constructor
 * reads that array. If its stored time is ahead of the value from the first cached method, it
 * builds a copy with a new scrambled int. Otherwise it gets a fresh state from a factory class,
 * whose name comes from decryptString and whose method name comes from methodNameBytes. It then
 * advances the time by 5034 and writes the array back. The decode helpers rebuild names from the
 * static byte tables as running differences, and decryptString produces a name one character at a
 * time through a CipherState driven by reflectively resolved helpers.
 */
package com.selbevia.origo.statistics.keys;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.CipherState;
import com.protection.runtime.reflect.CachedMethods;
import com.protection.runtime.reflect.ReflectionCache;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Represents an IP key revoked statistics event. */
public final class IpKeyRevokedStatistics extends StatisticsEvent {
  /**
   * Step table for decodeFieldName, which subtracts one entry per character after the first; the
   * constructor also reads its first entry to derive the decode arguments.
   */
  public static byte[] fieldNameBytes = null;
  /**
   * Step table for the constructor's inline method-name loop, which also subtracts its entries.
   */
  public static byte[] methodNameBytes = null;
  /**
   * Step table for decodeHelperName, whose names resolve the helpers decryptString calls;
   * decryptString also uses its length as a decode argument.
   */
  public static byte[] helperNameBytes = null;
  /**
   * Fixed at 1, so decryptString's check (1 + 49) % 2 gives 50 % 2 = 0 and it takes the second
   * branch.
   */
  public static final int stateStart;
  /**
   * key, mask and salt are each XORed with the same 64-bit constant and folded into every
   * character decryptString outputs.
   */
  public static final long key;
  public static final int mask;
  public static final char salt;

  static {
    // The three tables are assigned here, before any constructor or decode call reads them.
    initHelperNameBytes();
    stateStart = 1;
    initMethodNameBytes();
    initFieldNameBytes();
    key = -368286582756139895L;
    mask = -481878903;
    salt = '\u3f0b';
  }

  /**
   * Initializes a new instance of the {@link IpKeyRevokedStatistics} class.
   */
  public IpKeyRevokedStatistics() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
      InvocationTargetException {
    super(StatisticsMelEvent.EventType.IP_KEY_REVOKED);
    // The Field for the state is looked up by id; only when the lookup returns null is its name
    // decoded and the Field stored. The same id is checked again before the write-back.
    Object counterField = ReflectionCache.lookup(86474412);
    byte[] table = fieldNameBytes;
    if (counterField == null) {
      // Color.argb(0, 0, 0, 0) is 0, so lookupStart is 961.
      int lookupStart = Color.argb(0, 0, 0, 0) + 961;
      int lookupLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      // A positive CPU time gives sign 1 and so lookupKey 0.
      char lookupKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
      // Passing first - 1, -first and 1 - first makes decodeFieldName use length 3 - 2*first,
      // start index 4 - first and first character 99 - 2*first.
      byte first = table[0];
      byte negated = (byte) -first;
      Object[] nameHolder = new Object[1];
      decodeFieldName((byte) (first - 1), negated, (byte) (negated + 1), nameHolder);
      counterField = ReflectionCache.store(lookupStart, lookupLength, lookupKey, 872400752, (String) nameHolder[0], null);
    }
    // Field.get(null) reads a static field; its value is an Object[] whose slot 0 holds a
    // one-element long[] time and slot 1 a one-element int[].
    Object[] stored = (Object[]) ((Field) counterField).get(null);
    long timestamp;
    Object[] state;
    computeState: {
      // A null array goes straight to the factory.
      if (stored != null) {
        long storedTime = ((long[]) stored[0])[0];
        // The first cached method is called statically with no arguments and must return a Long.
        timestamp = ((Long) ((Method) CachedMethods.methods[0]).invoke(null, null)).longValue();
        // Only a stored time strictly ahead keeps the stored state; timestamp stays the cached
        // method's value, so the time copied into times[0] is replaced at the end by timestamp +
        // 5034.
        if (storedTime > timestamp) {
          state = new Object[2];
          long[] times = new long[1];
          state[0] = times;
          state[1] = new int[1];
          times[0] = ((long[]) stored[0])[0];
          // Only the low 32 bits of the wall-clock time feed the mixing; the last argument,
          // -335335507, matches the factory argument below.
          int now = (int) System.currentTimeMillis();
          int inverted = ~now;
          int masked = ~(0xd54b9663 | now);
          int mixed = androidx.camera.core.impl.b_2.B(~(now | 0xcb81ef8e) | ~(inverted | 0x347e1071), 575,
              (masked | ~(0x2ab4699c | inverted)) * -575 + ((~(0xcb81ef8e | inverted) | masked) * 1150 - 1932372262),
              -335335507);
          // xorshift scramble of the mixed value
          int shifted = mixed ^ mixed << 13;
          // The 17-bit shift is unsigned, so zeros fill the top bits whatever the sign of shifted.
          int shiftedAgain = shifted ^ shifted >>> 17;
          ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
          // Leaving the block skips the factory and keeps timestamp as computed above.
          break computeState;
        }
      }
      // Reached when no state is stored or the stored time is not ahead.
      invokeFactory: {
        try {
          Object[] factoryArgs = {-335335507};
          int fadingEdge = ViewConfiguration.getFadingEdgeLength() >> 16;
          // getPackedPositionType(0L) is the group type 0, so cipherSeed is 65133.
          char cipherSeed = (char) (65133 - ExpandableListView.getPackedPositionType(0L));
          Object[] classNameHolder = new Object[1];
          decryptString(fadingEdge, cipherSeed, classNameHolder);
          // The decrypted class name is interned before loading; a missing class is rethrown from
          // the catch below.
          Class<?> factoryClass = Class.forName(((String) classNameHolder[0]).intern());
          byte zero = (byte) 0;
          byte zeroCopy = (byte) zero;
          // With zero, nameBytes has length 1 and last is 0, so the loop stores current once and
          // invokes the factory on its first pass without reading methodTable.
          int tableIndex = 3 - zero * 4;
          int doubled = (byte) zeroCopy * 2;
          int current = zeroCopy * 4 + 98;
          byte[] nameBytes = new byte[1 - doubled];
          int last = 0 - doubled;
          byte[] methodTable = methodNameBytes;
          int position;
          if (methodTable == null) {
            current = tableIndex + -last;
            position = 0;
          } else {
            position = 0;
          }
          while (true) {
            tableIndex++;
            nameBytes[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
              // getMethod finds a public method of that name taking one int; it is invoked
              // statically with -335335507 and must return an Object[] state.
              state = (Object[]) factoryClass.getMethod(new String(nameBytes, 0), int.class).invoke(null, factoryArgs);
              break invokeFactory;
            }
            current += -methodTable[tableIndex];
            position = next;
          }
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw sneakyThrow(cause);
          }
          throw sneakyThrow(e);
        }
      }
      // The factory's stored time becomes the base for the update.
      timestamp = ((long[]) state[0])[0];
    }
    // Both paths advance the time by 5034, e.g. a timestamp of 1000 becomes 6034, before the array
    // is written back.
    long updatedTime = timestamp + 5034L;
    ((long[]) state[0])[0] = updatedTime;
    Object counterFieldAgain = ReflectionCache.lookup(86474412);
    if (counterFieldAgain == null) {
      int lookupStart = (ViewConfiguration.getWindowTouchSlop() >> 8) + 961;
      int lookupLength = KeyEvent.getDeadChar(0, 0) + 19;
      // lastIndexOf on empty text returns -1, so lookupKey is 0.
      char lookupKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
      byte first = table[0];
      byte negated = (byte) -first;
      Object[] nameHolder = new Object[1];
      decodeFieldName((byte) (first - 1), negated, (byte) (negated + 1), nameHolder);
      counterFieldAgain = ReflectionCache.store(lookupStart, lookupLength, lookupKey, 872400752, (String) nameHolder[0], null);
    }
    ((Field) counterFieldAgain).set(null, state);
  }

  /**
   * Each init method assigns one table; the static block calls them in helper, method, field
   * order.
   */
  public static void initFieldNameBytes() {
    fieldNameBytes = new byte[]{};
  }

  public static void initMethodNameBytes() {
    methodNameBytes = new byte[]{};
  }

  public static void initHelperNameBytes() {
    helperNameBytes = new byte[]{};
  }

  /**
   * Builds a name of 1 - 2*offset characters, so offset must be 0 or negative; the first is 116 -
   * start, and each later one subtracts the next table entry, starting at index 4*tableStart + 4.
   */
  public static String decodeHelperName(short start, short offset, short tableStart) {
    int tableIndex = tableStart * 4 + 4;
    int current = 116 - start;
    int doubled = offset * 2;
    byte[] nameBytes = new byte[1 - doubled];
    int last = 0 - doubled;
    byte[] table = helperNameBytes;
    int position = -1;
    if (table == null) {
      current += -last;
      tableIndex++;
    }
    while (true) {
      position++;
      nameBytes[position] = (byte) current;
      if (position == last) {
        return new String(nameBytes, 0);
      }
      current += -table[tableIndex];
      tableIndex++;
    }
  }

  /**
   * Produces 1 - 2*start characters starting from 2*offset + 97; since tableIndex is incremented
   * before each read, the first step subtracted is table[tableStart + 5].
   */
  public static void decodeFieldName(byte start, byte tableStart, short offset, Object[] result) {
    int length = 1 - start * 2;
    int tableIndex = tableStart + 4;
    int current = offset * 2 + 97;
    byte[] nameBytes = new byte[length];
    byte[] table = fieldNameBytes;
    int position;
    if (table == null) {
      current = tableIndex + -current;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      tableIndex++;
      nameBytes[position] = (byte) current;
      if (++position == length) {
        result[0] = new String(nameBytes, 0);
        return;
      }
      current += -table[tableIndex];
    }
  }

  /**
   * Works on copies of the key and table arrays and produces one output character per source
   * character: for each position two helpers return tableIndex and keyIndex from cipherState, a
   * third is given cipherState with a scaled key and a table character, and a fourth returns the
   * character written back to tableCopy[keyIndex].
   */
  public static void decryptString(int shift, char seed, Object[] result) {
    try {
      char[] source = ""
          .toCharArray();
      char[] keyChars = "".toCharArray();
      char[] selected;
      if ((stateStart + 49) % 2 != 0) {
        selected = "".toCharArray();
        int trap = 73 / 0;
      } else {
        selected = "".toCharArray();
      }
      char[] tableChars = selected;
      CipherState cipherState = new CipherState();
      int keyLength = keyChars.length;
      char[] keyCopy = new char[keyLength];
      int tableLength = tableChars.length;
      char[] tableCopy = new char[tableLength];
      System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
      System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
      // seed alters the first key character and shift the third table character, so tableCopy
      // needs at least three entries.
      keyCopy[0] ^= seed;
      tableCopy[2] += (char) shift;
      int sourceLength = source.length;
      char[] output = new char[sourceLength];
      cipherState.position = 0;
      while (cipherState.position < sourceLength) {
        Throwable failure;
        step: {
          int tableIndex;
          int keyIndex;
          try {
            Object[] args = {cipherState};
            // Each helper is looked up by its own id and resolved by name only when the lookup
            // returns null.
            Object method = ReflectionCache.lookup(71185194);
            if (method == null) {
              int lookupStart = TextUtils.indexOf("", '0', 0, 0) + 1001;
              long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
              // A nonnegative thread time gives sign term 1 and lookupLength 19.
              int lookupLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 18;
              char lookupKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
              byte tableSize = (byte) helperNameBytes.length;
              // The name arguments are the table length and that length minus 4, both truncated to
              // byte.
              byte reduced = (byte) (tableSize - 4);
              method = ReflectionCache.store(lookupStart, lookupLength, lookupKey, 853969654,
                  decodeHelperName(tableSize, reduced, (byte) reduced), new Class[]{Object.class});
            }
            tableIndex = (Integer) ((Method) method).invoke(null, args);
            Object[] argsAgain = {cipherState};
            Object methodAgain = ReflectionCache.lookup(-1480737049);
            if (methodAgain == null) {
              int lookupStart = 283 - TextUtils.indexOf("", "", 0);
              // Color.rgb(0, 0, 0) is opaque black, -16777216, so lookupLength is 18.
              int lookupLength = -16777198 - Color.rgb(0, 0, 0);
              char lookupKey = (char) Gravity.getAbsoluteGravity(0, 0);
              byte two = (byte) 2;
              byte zero = (byte) (two - 2);
              methodAgain = ReflectionCache.store(lookupStart, lookupLength, lookupKey, -1855649989, decodeHelperName(two, zero, (byte) zero),
                  new Class[]{Object.class});
            }
            keyIndex = (Integer) ((Method) methodAgain).invoke(null, argsAgain);
          } catch (Throwable e) {
            failure = e;
            break step;
          }
          // The key copy is indexed by position % 4, so it needs at least four characters.
          int scaledKey = keyCopy[cipherState.position % 4] * 32718;
          char tableChar = tableCopy[tableIndex];
          try {
            Object[] args = new Object[3];
            args[2] = (int) tableChar;
            args[1] = scaledKey;
            args[0] = cipherState;
            Object method = ReflectionCache.lookup(-637463068);
            if (method == null) {
              // Color.red(0) and resolveSize(0, 0) are both 0, giving 377 and 18; group 0 packs to
              // 0, so lookupKey is 0.
              int lookupStart = Color.red(0) + 377;
              int lookupLength = View.resolveSize(0, 0) + 18;
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              char lookupKey = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
              byte zero = (byte) 0;
              byte zeroCopy = (byte) zero;
              String name = decodeHelperName(zero, zeroCopy, (byte) zeroCopy);
              Class[] types = new Class[3];
              types[0] = Object.class;
              types[2] = types[1] = int.class;
              method = ReflectionCache.store(lookupStart, lookupLength, lookupKey, -321278920, name, types);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            failure = e;
            break step;
          }
          int scaledKeyAgain = keyCopy[keyIndex] * 32718;
          char tableCharAgain = tableCopy[tableIndex];
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = (int) tableCharAgain;
            args[0] = scaledKeyAgain;
            Object method = ReflectionCache.lookup(-777083547);
            if (method == null) {
              // '0' has no mirror, so getMirror returns it (48) and lookupStart is 339;
              // PointF.length(0, 0) is 0, giving 19.
              int lookupStart = 387 - AndroidCharacter.getMirror('0');
              float pointLength = PointF.length(0.0F, 0.0F);
              int lookupLength = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 19;
              char lookupKey = (char) (19653 - (ViewConfiguration.getJumpTapTimeout() >> 16));
              byte three = (byte) 3;
              byte zero = (byte) (three - 3);
              String name = decodeHelperName(three, zero, (byte) zero);
              Class[] types = new Class[2];
              types[1] = types[0] = int.class;
              method = ReflectionCache.store(lookupStart, lookupLength, lookupKey, -411689799, name, types);
            }
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            failure = e;
            break step;
          }
          // The helper's character replaces the table entry at keyIndex and cipherState.result
          // replaces the key entry at the same index, so later positions see both updates.
          tableCopy[keyIndex] = charValue;
          char cipherChar = keyCopy[keyIndex] = cipherState.result;
          int position = cipherState.position;
          // Casting to char keeps only the low 16 bits, so only the low 16 bits of each masked
          // term affect the character.
          output[position] = (char) (int) (cipherChar ^ source[position] ^ (key ^ 0xfae3954de3471c89L) ^ (int) (mask ^ 0xfae3954de3471c89L)
              ^ (char) (int) (salt ^ 0xfae3954de3471c89L));
          // Advancing position here moves the loop on; the continue skips the failure handling
          // below.
          cipherState.position = position + 1;
          continue;
        }
        // A helper failure is unwrapped one level and rethrown; the outer catch makes it
        // unchecked.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      result[0] = new String(output);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable propagates as is; the return type
    // only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
