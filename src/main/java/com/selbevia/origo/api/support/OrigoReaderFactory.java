/*
 * Wraps a Reader in an OrigoReader and, before doing so, updates the same reflectively reached
 * two-slot timestamp state that other classes use, here advancing it by 4935. fromReader rebuilds
 * the field name with decodeKey. It obtains a fresh state through a class name produced by
 * decipher and a method name decoded inline from tableTwo. decipher walks a char array one
 * position at a time, calling three reflectively resolved static methods that share a CipherState,
 * and xors each char with key material. Their method names come from decodeName over tableThree.
 * flowState and flowStep are stepped modulo 128 along the fetch and null-reader paths.
 */
package com.selbevia.origo.api.support;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoReader;
import com.shield.runtime.CipherState;
import com.shield.runtime.reflect.MethodTable;
import com.shield.runtime.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class OrigoReaderFactory {
  public static byte[] tableOne = null;
  public static byte[] tableTwo = null;
  public static byte[] tableThree = null;
  /**
   * Kept in the range 0..127 by the modulo updates in fromReader.
   */
  public static int flowState;
  public static int flowStep;
  public static final long LONG_KEY;
  public static final int INT_KEY;
  public static final char CHAR_KEY;

  static {
    // All three tables must be assigned before fromReader or the decoders read them.
    initTableThree();
    initTableTwo();
    initTableOne();
    flowState = 0;
    flowStep = 1;
    // These three constants are xored with the same 64-bit mask in decipher, and the results are
    // folded into each output char.
    LONG_KEY = -368286582756139895L;
    INT_KEY = -481878903;
    CHAR_KEY = '\u330e';
  }

  // Decodes a string from tableThree
  public static String decodeName(int length, int start, byte offset) {
    // The size is 1 - length*2, so length 0 gives one byte; every call in decipher passes length
    // 0, so each resolved method name is a single char that depends on start.
    int size = 1 - length * 2;
    int value = 116 - start;
    int index = 3 - offset * 3;
    byte[] bytes = new byte[size];
    byte[] table = tableThree;
    int position;
    if (table == null) {
      value += size;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      index++;
      bytes[position] = (byte) value;
      if (next == size) {
        // The bytes become chars with high byte 0.
        return new String(bytes, 0);
      }
      // The first table entry used is 4 - offset*3, because index is incremented before the read.
      value += table[index];
      position = next;
    }
  }

  /**
   * Any failure, checked or not, is rethrown unchanged by the outer catch.
   */
  public static OrigoReader fromReader(Reader reader) {
    try {
      Object timestampField = ReflectionCache.get(86474412);
      byte[] keys = tableOne;
      if (timestampField == null) {
        int id = (android.os.Process.myPid() >> 22) + 961;
        int group = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
        char flag = (char) (android.os.Process.myTid() >> 22);
        byte first = keys[0];
        byte negated = (byte) -first;
        Object[] decoded = new Object[1];
        // The argument order differs from CalibrationListToken: first-1 is start, and its negation
        // is the offset.
        decodeKey((byte) (first - 1), negated, (byte) (negated + 1), decoded);
        timestampField = ReflectionCache.resolve(id, group, flag, 872400752, (String) decoded[0], null);
      }
      // State slot 0 holds a long[1] timestamp and slot 1 an int[1] seed.
      Object[] state = (Object[]) ((Field) timestampField).get(null);
      long now;
      Object[] newState;
      stateBlock: {
        if (state != null) {
          long stored = ((long[]) state[0])[0];
          now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
          // When the stored timestamp is ahead of now, it is kept and only the seed is rebuilt.
          if (stored > now) {
            // Stored timestamp lies ahead: keep it and derive a fresh seed
            newState = new Object[2];
            long[] stamp = new long[1];
            newState[0] = stamp;
            newState[1] = new int[1];
            stamp[0] = ((long[]) state[0])[0];
            int time = (int) System.currentTimeMillis();
            int notTime = ~time;
            int seed = androidx.camera.core.impl.b_2.B(~(time | 0x3c04a227) | (~(0xdffb7dd9 | notTime) | 0xc0d20818),
                717, (~(0xdffb7dd9 | time) | (~(notTime | 0x3c04a227) | 0xc0d20818)) * 717 - 1085574033,
                2025075390);
            // These three lines are a 32-bit xorshift with shifts 13, 17 and 5 applied to the
            // seed.
            int shifted13 = seed ^ seed << 13;
            int shifted17 = shifted13 ^ shifted13 >>> 17;
            ((int[]) newState[1])[0] = shifted17 ^ shifted17 << 5;
            break stateBlock;
          }
        }
        // For example, with flowState 0, flowStep becomes 5.
        flowStep = (flowState + 5) % 128;
        decodeBlock: {
          try {
            Object[] args = {2025075390};
            // Color.argb(0, 0, 0, 0) is 0, so this term leaves the seed unchanged.
            int cipherSeed = 141113862 - Color.argb(0, 0, 0, 0);
            char cipherKey = (char) (46948 - TextUtils.indexOf("", "", 0));
            Object[] className = new Object[1];
            decipher(cipherSeed, cipherKey, className);
            // The deciphered text is the fully qualified class name passed to Class.forName.
            Class<?> holder = Class.forName(((String) className[0]).intern());
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            // With zero as input, value is 97, the buffer has one byte, and last is 0.
            int value = (byte) zeroCopy * 3 + 97;
            int doubledZero = zeroCopy * 2;
            int index = 4 - zero * 4;
            byte[] bytes = new byte[1 - doubledZero];
            int last = 0 - doubledZero;
            byte[] table = tableTwo;
            int position;
            if (table == null) {
              index++;
              value += last;
              position = 0;
            } else {
              position = 0;
            }
            while (true) {
              bytes[position] = (byte) value;
              int next = position + 1;
              // Because last is 0, the first pass writes the single byte and resolves the method
              // at once, without reading tableTwo.
              if (position == last) {
                // The named method must be public and static and take one int, because getMethod
                // is used and the receiver is null.
                newState = (Object[]) holder.getMethod(new String(bytes, 0), int.class).invoke(null, args);
                break decodeBlock;
              }
              byte delta = table[index];
              index++;
              value += delta;
              position = next;
            }
          } catch (Throwable e) {
            // The unwrapped cause is rethrown in place of the reflective wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
        now = ((long[]) newState[0])[0];
      }
      // Both paths advance the timestamp by 4935 before it is written back.
      long updated = now + 4935L;
      ((long[]) newState[0])[0] = updated;
      Object timestampFieldAgain = ReflectionCache.get(86474412);
      if (timestampFieldAgain == null) {
        int id = TextUtils.lastIndexOf("", '0', 0, 0) + 962;
        int group = 18 - android.os.Process.getGidForName("");
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0, so this sign expression gives flag 0.
        char flag = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        byte first = keys[0];
        byte negated = (byte) -first;
        Object[] decoded = new Object[1];
        decodeKey((byte) (first - 1), negated, (byte) (negated + 1), decoded);
        timestampFieldAgain = ReflectionCache.resolve(id, group, flag, 872400752, (String) decoded[0], null);
      }
      ((Field) timestampFieldAgain).set(null, newState);
      // The state is updated even for a null reader; only then is null returned, after stepping
      // flowState.
      if (reader == null) {
        // With flowStep 5, flowState becomes 76.
        flowState = (flowStep + 71) % 128;
        return null;
      }
      return new OrigoReader(reader);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes a string from tableOne into out[0]
  public static void decodeKey(short start, short offset, short length, Object[] out) {
    // The buffer has 1 - length*3 bytes, so only length 0 or below works, and the loop stops when
    // position reaches -length*3.
    int scaled = length * 3;
    int value = 97 - start * 4;
    int index = offset + 4;
    byte[] bytes = new byte[1 - scaled];
    int last = 0 - scaled;
    byte[] table = tableOne;
    int position;
    if (table == null) {
      // With a null table, the start value is replaced by last minus the offset-based index.
      value = last + -index;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      int next = position + 1;
      if (position == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      // The first table entry read is offset+5, and each later byte is the previous value minus
      // that entry.
      index++;
      value += -table[index];
      position = next;
    }
  }

  // Deciphers a char sequence with reflectively resolved helpers into out[0]
  public static void decipher(int seed, char key, Object[] out) {
    try {
      // The input, key and substitution table start from string literals; only the copies are
      // changed, so repeated calls begin from the same material.
      char[] input = (char[]) ""
          .toCharArray();
      char[] keyChars = (char[]) "".toCharArray();
      char[] tableChars = (char[]) "".toCharArray();
      CipherState cipherState = new CipherState();
      int keyLength = keyChars.length;
      char[] keyCopy = new char[keyLength];
      int tableLength = tableChars.length;
      char[] tableCopy = new char[tableLength];
      System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
      System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
      // The caller's key and seed alter the copies before the loop: the first key char is xored
      // and the third table char is shifted.
      keyCopy[0] ^= key;
      tableCopy[2] += (char) seed;
      int inputLength = input.length;
      char[] output = new char[inputLength];
      cipherState.index = 0;
      // cipherState.index is the loop counter and is also passed to every resolved method, so
      // those methods see the current position.
      while (cipherState.index < inputLength) {
        Throwable failure;
        failed: {
          int tableIndex;
          int keyIndex;
          try {
            Object[] args = {cipherState};
            Object method = ReflectionCache.get(71185194);
            if (method == null) {
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              // The ternary turns a long into its sign, -1, 0 or 1; getPackedPositionForGroup(0)
              // is 0, so id is 1000.
              int id = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1000;
              int group = 19 - (android.os.Process.myTid() >> 22);
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              char flag = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
              byte tableSize = (byte) tableThree.length;
              // The method takes one Object argument and returns an Integer, which is used as the
              // table index.
              method = ReflectionCache.resolve(id, group, flag, 853969654, decodeName((byte) 0, tableSize, (byte) (tableSize - 4)), new Class[]{Object.class});
            }
            tableIndex = (Integer) ((Method) method).invoke(null, args);
            Object[] argsAgain = {cipherState};
            Object methodAgain = ReflectionCache.get(-1480737049);
            if (methodAgain == null) {
              long uptimeMillis = SystemClock.uptimeMillis();
              int id = 284 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
              long elapsedRealtime = SystemClock.elapsedRealtime();
              int group = 19 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
              char flag = (char) (TextUtils.indexOf("", '0') + 1);
              byte zero = (byte) 0;
              byte two = (byte) (zero + 2);
              methodAgain = ReflectionCache.resolve(id, group, flag, -1855649989, decodeName(zero, two, (byte) (two - 2)), new Class[]{Object.class});
            }
            // The second resolved method gives the key index used for the updates below.
            keyIndex = (Integer) ((Method) methodAgain).invoke(null, argsAgain);
          } catch (Throwable e) {
            failure = e;
            break failed;
          }
          // The key copy is cycled every four positions; for example, position 5 uses keyCopy[1].
          int scaledKey = keyCopy[cipherState.index % 4] * 32718;
          char tableChar = tableCopy[tableIndex];
          try {
            Object[] args = new Object[3];
            args[2] = (int) tableChar;
            args[1] = scaledKey;
            args[0] = cipherState;
            Object method = ReflectionCache.get(-637463068);
            if (method == null) {
              int id = 377 - (android.os.Process.myPid() >> 22);
              float maxVolume = AudioTrack.getMaxVolume();
              int group = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17;
              long elapsedRealtime = SystemClock.elapsedRealtime();
              char flag = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
              byte zero = (byte) 0;
              byte zeroCopy = (byte) zero;
              String name = decodeName(zero, zeroCopy, (byte) zeroCopy);
              Class[] parameterTypes = new Class[3];
              parameterTypes[0] = Object.class;
              parameterTypes[2] = parameterTypes[1] = int.class;
              method = ReflectionCache.resolve(id, group, flag, -321278920, name, parameterTypes);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            failure = e;
            break failed;
          }
          int scaledKeyAt = keyCopy[keyIndex] * 32718;
          char tableCharAgain = tableCopy[tableIndex];
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = (int) tableCharAgain;
            args[0] = scaledKeyAt;
            Object method = ReflectionCache.get(-777083547);
            if (method == null) {
              int id = 387 - AndroidCharacter.getMirror('0');
              int group = 19 - ExpandableListView.getPackedPositionType(0L);
              char flag = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 19653);
              byte zero = (byte) 0;
              byte three = (byte) (zero + 3);
              String name = decodeName(zero, three, (byte) (three - 3));
              Class[] parameterTypes = new Class[2];
              parameterTypes[1] = parameterTypes[0] = int.class;
              method = ReflectionCache.resolve(id, group, flag, -411689799, name, parameterTypes);
            }
            // The fourth method maps a scaled key char and a table char to the new char stored
            // below.
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            failure = e;
            break failed;
          }
          // The table and key copies are rewritten on each pass, so later positions depend on
          // earlier ones.
          tableCopy[keyIndex] = charValue;
          // The key char comes from cipherState.value, which the earlier calls on cipherState are
          // the only shown code positioned to set.
          char keyChar = keyCopy[keyIndex] = cipherState.value;
          int current = cipherState.index;
          // The result is truncated to char, so only the low 16 bits of the xored constants
          // matter.
          output[current] = (char) (int) (keyChar ^ input[current] ^ (LONG_KEY ^ 0xfae3954de3471c89L)
              ^ (int) (INT_KEY ^ 0xfae3954de3471c89L) ^ (char) (int) (CHAR_KEY ^ 0xfae3954de3471c89L));
          cipherState.index = current + 1;
          continue;
        }
        // Any of the three reflective steps can jump here; the wrapped cause is thrown when
        // present.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      // One output char is produced for each input char.
      out[0] = new String(output);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void initTableOne() {
    tableOne = new byte[]{};
  }

  public static void initTableTwo() {
    tableTwo = new byte[]{};
  }

  public static void initTableThree() {
    tableThree = new byte[]{};
  }

  /**
   * The generic cast lets checked exceptions pass through methods that declare none.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
