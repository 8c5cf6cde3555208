/*
 * Builds a key-issued statistics event and refreshes the state array behind a reflectively found
 * static field. A stored array whose time is ahead of the first cached method's value is copied
 * with a new scrambled int; otherwise a factory called with 1719667332 supplies the state. The
 * time is then advanced by 4988 and written back, after which params gets a single entry keyed by
 * a decrypted string. decryptString decrypts with CharCipher, rewrites each character from index 4
 * through a reflective helper and drops the first four characters.
 */
package com.selbevia.origo.statistics.keys;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.CharCipher;
import com.protection.runtime.reflect.CachedMethods;
import com.protection.runtime.reflect.ReflectionCache;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/** Represents a key issued statistics event. */
public final class KeyIssuedStatistics extends StatisticsEvent {
  /**
   * Set by initKey; decryptString passes it XORed with a constant to CharCipher.decrypt and
   * unchanged as the helper's third argument.
   */
  public static long key;
  public static byte[] fieldNameBytes = null;
  public static byte[] methodNameBytes = null;
  public static byte[] helperNameBytes = null;
  /**
   * Counters kept modulo 128 by decryptString; from stateQ 0 and stateR 1, one call sets stateQ to
   * 24 and stateR to 79, then 57 inside the loop.
   */
  public static int stateQ;
  public static int stateR;
  /**
   * Single-entry map from the decrypted key name to 1, assigned once at the end of the
   * constructor.
   */
  public final Map params;

  static {
    // Tables and key are set here, before the constructor or decryptString can read them.
    initHelperNameBytes();
    stateQ = 0;
    stateR = 1;
    initMethodNameBytes();
    initFieldNameBytes();
    initKey();
    Gravity.getAbsoluteGravity(0, 0);
  }

  /**
   * Initializes a new instance of the {@link KeyIssuedStatistics} class.
   */
  public KeyIssuedStatistics() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
      InvocationTargetException {
    super(StatisticsMelEvent.EventType.KEY_ISSUED);
    Object counterField = ReflectionCache.lookup(86474412);
    if (counterField == null) {
      int lookupStart = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 961;
      // lastIndexOf on empty text returns -1, so lookupLength is 19; the minimum track volume is
      // 0, giving lookupKey 0.
      int lookupLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
      float minVolume = AudioTrack.getMinVolume();
      char lookupKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
      byte zero = (byte) 0;
      byte zeroCopy = (byte) zero;
      Object[] nameHolder = new Object[1];
      // With all-zero arguments the name is one character long and fieldNameBytes is not read.
      decodeFieldName(zero, zeroCopy, (byte) zeroCopy, nameHolder);
      counterField = ReflectionCache.store(lookupStart, lookupLength, lookupKey, 872400752, (String) nameHolder[0], null);
    }
    Object[] stored = (Object[]) ((Field) counterField).get(null);
    long timestamp;
    Object[] state;
    computeState: {
      if (stored != null) {
        long storedTime = ((long[]) stored[0])[0];
        timestamp = ((Long) ((Method) CachedMethods.methods[0]).invoke(null, null)).longValue();
        // timestamp keeps the cached method's value, so the copied stored time is replaced by
        // timestamp + 4988 at the end.
        if (storedTime > timestamp) {
          state = new Object[2];
          long[] times = new long[1];
          state[0] = times;
          state[1] = new int[1];
          times[0] = ((long[]) stored[0])[0];
          int now = (int) System.currentTimeMillis();
          // The final argument 1719667332 is also what the factory below receives.
          int mixed = androidx.camera.core.impl.b_2.B(~(now | 0xded0c54a) | 0x3e033f58, 376,
              (~(~now | 0x212f3ab5) | 0xc0d0c002) * -376 + ((0xe0d3fa12 | now) * 376 - 1928382731),
              1719667332);
          // xorshift scramble of the mixed value
          int shifted = mixed ^ mixed << 13;
          // The unsigned 17-bit shift fills the top bits with zeros.
          int shiftedAgain = shifted ^ shifted >>> 17;
          ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
          break computeState;
        }
      }
      invokeFactory: {
        try {
          Object[] factoryArgs = {1719667332};
          // Color.red(0) is 0, so decryptString gets seed 0.
          int red = Color.red(0);
          Object[] classNameHolder = new Object[1];
          decryptString("",
              red, classNameHolder);
          Class<?> factoryClass = Class.forName(((String) classNameHolder[0]).intern());
          byte zero = (byte) 0;
          byte zeroCopy = (byte) zero;
          // With zero the name has length 1 and the factory is invoked on the first pass; later
          // table steps here would be added, not subtracted.
          int length = 1 - (byte) zeroCopy * 2;
          int current = zeroCopy * 2 + 97;
          int tableIndex = 3 - zero * 4;
          byte[] nameBytes = new byte[length];
          byte[] table = methodNameBytes;
          int position;
          if (table == null) {
            current += length;
            position = 0;
          } else {
            position = 0;
          }
          while (true) {
            tableIndex++;
            int next = position + 1;
            nameBytes[position] = (byte) current;
            if (next == length) {
              // Calls a public static method taking one int with 1719667332; the result must be an
              // Object[] state.
              state = (Object[]) factoryClass.getMethod(new String(nameBytes, 0), int.class).invoke(null, factoryArgs);
              break invokeFactory;
            }
            current += table[tableIndex];
            position = next;
          }
        } catch (Throwable e) {
          // The wrapped cause is rethrown when present, else the throwable, both unchecked.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw sneakyThrow(cause);
          }
          throw sneakyThrow(e);
        }
      }
      timestamp = ((long[]) state[0])[0];
    }
    // Both paths advance the time by 4988 before the write-back, e.g. 1000 becomes 5988.
    long updatedTime = timestamp + 4988L;
    ((long[]) state[0])[0] = updatedTime;
    Object counterFieldAgain = ReflectionCache.lookup(86474412);
    if (counterFieldAgain == null) {
      int lookupStart = (ViewConfiguration.getEdgeSlop() >> 16) + 961;
      int lookupLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
      // getMode(0) is MeasureSpec.UNSPECIFIED, 0, so lookupKey is 0.
      char lookupKey = (char) View.MeasureSpec.getMode(0);
      byte zero = (byte) 0;
      byte zeroCopy = (byte) zero;
      Object[] nameHolder = new Object[1];
      decodeFieldName(zero, zeroCopy, (byte) zeroCopy, nameHolder);
      counterFieldAgain = ReflectionCache.store(lookupStart, lookupLength, lookupKey, 872400752, (String) nameHolder[0], null);
    }
    ((Field) counterFieldAgain).set(null, state);
    try {
      int doubleTap = ViewConfiguration.getDoubleTapTimeout() >> 16;
      Object[] keyHolder = new Object[1];
      decryptString("", doubleTap, keyHolder);
      // The decrypted name is interned and mapped to a boxed 1; singletonMap makes params
      // immutable.
      this.params = Collections.singletonMap(((String) keyHolder[0]).intern(), 1);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void initFieldNameBytes() {
    fieldNameBytes = new byte[]{};
  }

  public static void initMethodNameBytes() {
    methodNameBytes = new byte[]{};
  }

  public static void initHelperNameBytes() {
    helperNameBytes = new byte[]{};
  }

  public static void initKey() {
    key = -730999519661475651L;
  }

  /**
   * Produces 1 - 2*start characters from 97 - 2*offset, adding table[tableIndex] after each one,
   * with the first step read at 4 - 2*tableStart.
   */
  public static void decodeFieldName(short start, short offset, byte tableStart, Object[] result) {
    int doubled = start * 2;
    int current = 97 - offset * 2;
    int tableIndex = 4 - tableStart * 2;
    byte[] nameBytes = new byte[1 - doubled];
    int last = 0 - doubled;
    byte[] table = fieldNameBytes;
    int position;
    if (table == null) {
      int previous = tableIndex;
      position = 0;
      tableIndex++;
      current = previous + last;
    } else {
      position = 0;
    }
    while (true) {
      nameBytes[position] = (byte) current;
      if (position == last) {
        result[0] = new String(nameBytes, 0);
        return;
      }
      position++;
      byte step = table[tableIndex];
      tableIndex++;
      current += step;
    }
  }

  /**
   * output[0..3] are never rewritten and act as a four-character key: each later character reaches
   * the helper XORed with output[index % 4].
   */
  public static void decryptString(String input, int seed, Object[] result) {
    try {
      // Both updates are modular, so the counters stay in 0..127.
      stateR = ((stateQ = (stateR + 23) % 128) + 55) % 128;
      char[] chars = input.toCharArray();
      CharCipher cipherer = new CharCipher();
      char[] output = CharCipher.decrypt(key ^ 0x31bb2edd57b8d1e1L, chars, seed);
      cipherer.charA = 4;
      while (true) {
        // The index is read only from cipherer.charA, which this method sets only to 4, so moving
        // past each character relies on the second helper call.
        int index = cipherer.charA;
        if (index >= output.length) {
          break;
        }
        stateR = (stateQ + 33) % 128;
        int offset = cipherer.flagB = index - 4;
        // At index 5, argA is output[5] ^ output[1] and argB is 1.
        long argA = output[index] ^ output[index % 4];
        long argB = offset;
        long argC = key;
        Throwable failure;
        step: {
          char charValue;
          try {
            Object[] args = new Object[3];
            args[2] = argC;
            args[1] = argB;
            args[0] = argA;
            Object method = ReflectionCache.lookup(77458398);
            if (method == null) {
              int lookupStart = TextUtils.indexOf("", "", 0, 0) + 84;
              int lookupLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17;
              char lookupKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
              Class[] types = new Class[3];
              Class<Long> longType = long.class;
              types[0] = longType;
              types[1] = longType;
              types[2] = longType;
              method = ReflectionCache.store(lookupStart, lookupLength, lookupKey, 843403778, "", types);
            }
            // The helper takes three longs and returns the replacement character.
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            failure = e;
            break step;
          }
          output[index] = charValue;
          try {
            Object[] args = new Object[2];
            args[1] = cipherer;
            args[0] = cipherer;
            Object method = ReflectionCache.lookup(2090716693);
            if (method == null) {
              int lookupStart = View.MeasureSpec.getMode(0) + 152;
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              // Group 0 packs to 0, so lookupLength is 19.
              int lookupLength = 19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
              char lookupKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 47166);
              byte zero = (byte) 0;
              byte zeroCopy = (byte) zero;
              int tripled = (byte) zeroCopy * 3;
              int current = zeroCopy * 4 + 118;
              int tableIndex = 3 - zero * 3;
              byte[] nameBytes = new byte[1 - tripled];
              int last = 0 - tripled;
              byte[] table = helperNameBytes;
              int position = 0;
              // Each table step waits in pendingStep and is added at the top of the next pass;
              // with zeros the name has one character and the table is not read.
              int pendingStep = 0;
              int stepPending;
              if (table == null) {
                pendingStep = last;
                stepPending = 1;
              } else {
                stepPending = 0;
              }
              while (true) {
                if (stepPending != 0) {
                  current += pendingStep;
                  stepPending = 0;
                  continue;
                }
                nameBytes[position] = (byte) current;
                tableIndex++;
                if (position == last) {
                  method = ReflectionCache.store(lookupStart, lookupLength, lookupKey, 1246066633, new String(nameBytes, 0),
                      new Class[]{Object.class, Object.class});
                  break;
                }
                pendingStep = table[tableIndex];
                position++;
                stepPending = 1;
              }
            }
            ((Method) method).invoke(null, args);
            // Success continues the outer loop; only a caught failure falls through to the rethrow
            // below.
            continue;
          } catch (Throwable e) {
            failure = e;
          }
        }
        // Failures are unwrapped one level before rethrowing; the outer catch makes them
        // unchecked.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      // The first four characters are left out of the result.
      result[0] = new String(output, 4, output.length - 4);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast lets any throwable, checked or not, leave without a throws clause.
    throw (T) thrown;
  }
}
