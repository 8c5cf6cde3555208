/*
 * Supplies a Gson TypeToken for a list of Calibration subtypes, and its constructor also updates a
 * two-slot state object held in a static field reached by reflection. The constructor reads that
 * state and compares its stored timestamp with the value returned by the first MethodTable entry.
 * It then either keeps the timestamp and derives a new int seed, or fetches a fresh state from a
 * static method whose class and name are rebuilt by decodeName. In both cases it adds 4929 to the
 * timestamp and writes the state back through the same field. decodeKey and decodeName rebuild
 * names from the two static byte tables, which the static initializer fills before any constructor
 * runs.
 */
package com.selbevia.origo.api.ble.calibration;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.google.gson.reflect.TypeToken;
import com.selbevia.origo.api.ble.calibration.data.Calibration;
import com.shield.runtime.reflect.MethodTable;
import com.shield.runtime.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class CalibrationListToken extends TypeToken<List<? extends Calibration>> {
  /**
   * Source bytes for decodeKey; each decoded byte is the previous one minus an entry of this
   * table.
   */
  public static byte[] encodedKeys = null;
  /**
   * Source bytes for decodeName; each decoded byte is the previous one plus an entry of this
   * table, minus 2.
   */
  public static byte[] encodedNames = null;

  static {
    // Both tables must be assigned here because the constructor and both decoders read them
    // directly.
    initEncodedNames();
    initEncodedKeys();
  }

  public CalibrationListToken() throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    // The Field holding the shared state is cached under this id; it is resolved only when the
    // cache has no entry for it.
    Object timestampField = ReflectionCache.get(86474412);
    byte[] keys = encodedKeys;
    if (timestampField == null) {
      // Each ViewConfiguration value is shifted right by 16, so any value below 65536 adds nothing
      // and id stays 961, group 19 and flag 0.
      int id = 961 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
      int group = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
      char flag = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
      byte first = keys[0];
      byte negated = (byte) -first;
      Object[] decoded = new Object[1];
      // The decoded field name comes back through decoded[0] because decodeKey returns void.
      decodeKey(negated, (byte) (negated + 1), (byte) (first - 1), decoded);
      timestampField = ReflectionCache.resolve(id, group, flag, 872400752, (String) decoded[0], null);
    }
    // The field is static, so null is passed as the instance; slot 0 of the state is a long[1]
    // timestamp and slot 1 an int[1] seed.
    Object[] state = (Object[]) ((Field) timestampField).get(null);
    long now;
    Object[] newState;
    stateBlock: {
      if (state != null) {
        long stored = ((long[]) state[0])[0];
        // The method in MethodTable slot 0 is static and takes no arguments; its long result is
        // the comparison point for the stored timestamp.
        now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
        if (stored > now) {
          // Stored timestamp lies ahead: keep it and derive a fresh seed
          newState = new Object[2];
          long[] stamp = new long[1];
          newState[0] = stamp;
          newState[1] = new int[1];
          stamp[0] = ((long[]) state[0])[0];
          int time = (int) System.currentTimeMillis();
          // base mixes the low 32 bits of the clock with fixed masks; all arithmetic wraps on int
          // overflow.
          int base = (~(time | 0xf6fb9bbe) | 0xa9d1ea33) * 502
              + (~(~time | 0xa9d5ee73) * -502 + ((~(0xa9d1ea33 | time) | 0xa0d18a32) * -502 - 1359699809));
          int doubled = base << 1;
          int negBase = -base;
          // (a ^ b) + ((a & b) << 1) equals a + b, so sum is 2*base - base, which is base; for
          // base 5 this gives 10 + (-5) = 5.
          int sum = (doubled ^ negBase) + ((negBase & doubled) << 1);
          int laterTime = (int) System.currentTimeMillis();
          int scaled = sum * -432;
          int scaledOr = scaled | 0xd892dbe0;
          int scaledOrShifted = scaledOr << 1;
          int scaledDiff = -(~(scaled & 0xd892dbe0) & scaledOr);
          int partA = ((scaledOrShifted | scaledDiff) << 1) - (scaledDiff ^ scaledOrShifted);
          int notSum = ~sum;
          // (x | y) & x reduces to x, so notSumMasked equals notSum and, in the same way,
          // notLaterMasked equals notLater.
          int notSumMasked = (notSum | sum) & notSum;
          int notLater = ~laterTime;
          int notLaterMasked = notLater & (notLater | laterTime);
          // (a & b) | (a ^ b) reduces to a | b; the later lines use the same identity.
          int combined = notSumMasked & notLaterMasked | notSumMasked ^ notLaterMasked;
          int combinedAnd = combined & 0x34682770;
          int combinedXor = (combined | 0x34682770) & ~combinedAnd;
          int partB = ~(combinedXor & combinedAnd | combinedXor ^ combinedAnd) * 433;
          int partAB = (~partB & partA | ~partA & partB) - ~((partA & partB) << 1) - 1;
          int laterNor = ~(0xcb97d88f & laterTime | 0xcb97d88f ^ laterTime);
          int norXor = ~laterNor & notSum | ~notSum & laterNor;
          int norAnd = laterNor & notSum;
          int partC = -~-(-((norAnd & norXor | norXor ^ norAnd) * -433));
          int sumNor = ~(laterTime & notSum | notSum ^ laterTime);
          int maskNor = ~(0x34682770 | sum);
          int norBoth = sumNor & maskNor;
          int norEither = (sumNor | maskNor) & ~norBoth;
          int seed = (partAB ^ partC) + ((partC & partAB) << 1) - 1 - ~((norEither & norBoth | norEither ^ norBoth) * 433) - 1;
          // Lines from here to the store form a 32-bit xorshift with shifts 13, 17 and 5, because
          // (~a & b) | (~b & a) is a ^ b.
          int shifted13 = seed << 13 ^ seed;
          int shifted17 = shifted13 >>> 17;
          int onlyLow = ~shifted17 & shifted13;
          int onlyHigh = ~shifted13 & shifted17;
          int mixed = onlyHigh & onlyLow | onlyLow ^ onlyHigh;
          int shifted5 = mixed << 5;
          ((int[]) newState[1])[0] = ~mixed & shifted5 | ~shifted5 & mixed;
          // Leaving the block here keeps now from the MethodTable call and skips the reflective
          // fetch.
          break stateBlock;
        }
      }
      // Reached when there is no state or its timestamp is not ahead of now; the fresh state comes
      // from a static method taking one int.
      try {
        Object[] args = {879241072};
        byte[] names = encodedNames;
        byte classKey = (byte) -names[26];
        byte classKeyCopy = (byte) classKey;
        Object[] className = new Object[1];
        decodeName(classKeyCopy, (byte) classKeyCopy, classKey, className);
        Class<?> holder = Class.forName((String) className[0]);
        byte methodKey = (byte) names[5];
        byte methodKeyCopy = (byte) methodKey;
        Object[] methodName = new Object[1];
        decodeName(methodKeyCopy, (byte) methodKeyCopy, methodKey, methodName);
        newState = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(e);
      }
      // On this path, now is taken from the returned state rather than from the MethodTable call.
      now = ((long[]) newState[0])[0];
    }
    // Both paths advance the timestamp by 4929 in place before the state is stored.
    long updated = now + 4929L;
    ((long[]) newState[0])[0] = updated;
    Object timestampFieldAgain = ReflectionCache.get(86474412);
    if (timestampFieldAgain == null) {
      // These expressions give the same id 961, group 19 and flag 0 as the first lookup when the
      // timeout is below 65536, since getOffsetAfter on an empty string at 0 returns 0 and
      // Color.green(0) is 0.
      int id = (ViewConfiguration.getLongPressTimeout() >> 16) + 961;
      int group = 19 - TextUtils.getOffsetAfter("", 0);
      char flag = (char) Color.green(0);
      byte first = keys[0];
      byte negated = (byte) -first;
      Object[] decoded = new Object[1];
      decodeKey(negated, (byte) (negated + 1), (byte) (first - 1), decoded);
      timestampFieldAgain = ReflectionCache.resolve(id, group, flag, 872400752, (String) decoded[0], null);
    }
    ((Field) timestampFieldAgain).set(null, newState);
  }

  // Decodes a string from encodedKeys into out[0]
  public static void decodeKey(byte offset, int start, short length, Object[] out) {
    // The output has length*4+1 bytes, so length 0 yields a single byte whose value is start*3+97,
    // and no table entry is read.
    int size = length * 4 + 1;
    int value = start * 3 + 97;
    int index = offset + 4;
    byte[] bytes = new byte[size];
    byte[] keys = encodedKeys;
    int position;
    if (keys == null) {
      // Only a null table changes the starting value; otherwise the loop runs from the values set
      // above.
      value = -value + size;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      bytes[position] = (byte) value;
      index++;
      if (next == size) {
        // new String(bytes, 0) puts 0 in each char's high byte, so every char equals its byte read
        // as unsigned.
        out[0] = new String(bytes, 0);
        return;
      }
      // The subtraction is stored through a byte cast, so results outside -128..127 wrap.
      value = -keys[index] + value;
      position = next;
    }
  }

  // Decodes a string from encodedNames into out[0]
  public static void decodeName(byte length, int start, short base, Object[] out) {
    // The table is read from 59 - start*54 onward, and the output has length*54+1 bytes.
    int index = 58 - start * 54;
    int size = length * 54 + 1;
    int value = 100 - base;
    byte[] bytes = new byte[size];
    byte[] names = encodedNames;
    int position;
    if (names == null) {
      position = 0;
      // The null-table branch also advances index, so the first read moves one entry further.
      value = index++ + value - 2;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      if (++position == size) {
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = names[index];
      index++;
      // Each later byte is the previous value plus the table entry minus 2; for a value of 100 and
      // an entry of 5, the next byte is 103.
      value = value + delta - 2;
    }
  }

  public static void initEncodedKeys() {
    encodedKeys = new byte[]{};
  }

  public static void initEncodedNames() {
    encodedNames = new byte[]{};
  }

  /**
   * The unchecked cast to the type variable lets any Throwable, including checked ones, leave
   * without a throws clause; callers write throw rethrow(...) to satisfy flow analysis.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
