/*
 * Hands out SLF4J loggers, one ReflectiveLogger per distinct name, returning that same instance on
 * later calls. Before that, both the constructor and getLogger refresh a two-slot record kept in a
 * static Field that FieldRegistry locates: slot 0 is a long[] time, slot 1 an int[] mixed value.
 * If a record exists and its time is ahead of the value from MethodTable.methods[0], a new record
 * is built locally. Otherwise one is fetched through a reflective static call whose class and
 * method names are decoded from dataBytes. The static initializer must fill both byte tables
 * first, and every failure is rethrown unchecked.
 */
package com.selbevia.origo.api.logger;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import com.guard.runtime.registry.FieldRegistry;
import com.guard.runtime.registry.MethodTable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * SLF4J logger factory that caches one logger per name.
 */

public final class CachedLoggerFactory implements ILoggerFactory {

  /**
   * Step table for decodeString, installed by initKeyBytes during class initialization.
   */
  public static byte[] keyBytes = null;
  /**
   * Starts at 0 and becomes 252 in initDataBytes; getLogger masks it with 0x20, giving 32.
   */
  public static int flags;
  public static byte[] dataBytes = null;

  static {
    flags = 0;

    // Both tables are set here, before any constructor can call the decoders, because static
    // initialization finishes before instances exist.
    initDataBytes();
    initKeyBytes();
  }

  /** Decodes a string driven by {@link #keyBytes} into {@code out[0]}. */
  public static void decodeString(int halfLength, int start, short offset, Object[] out) {
    // Writes halfLength*2 + 1 bytes. The first is start*4 + 'a', and each later one adds
    // keyBytes[val], with val starting at offset + 5. With halfLength 0 the single byte is written
    // and the loop returns before reading the key table.
    int val = offset + 4;
    int value = ((start * 4) + 'a');
    int last = (halfLength * 2);
    byte[] bytes = new byte[(last + 1)];
    byte[] key = keyBytes;
    int index;
    if (key == null) {
      value += val;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      val++;
      bytes[index] = (byte) value;
      if (index == last) {
        // The hibyte-0 String constructor maps each byte to the char equal to its unsigned value,
        // 0 to 255.
        out[0] = new String(bytes, 0);
        return;
      }
      index++;
      value += key[val];
    }
  }

  /** Decodes a string driven by {@link #dataBytes} into {@code out[0]}. */
  public static void decodeDataString(byte start, byte lengthOffset, byte offset, Object[] out) {
    // Writes 34 - lengthOffset bytes. The first is start + 97, and each later one is the previous
    // value minus data[val] minus 1, with val starting at offset + 5. For example, lengthOffset 30
    // gives four bytes and reads data[offset+5] through data[offset+7].
    int value = start + 97;
    int val = offset + 4;
    byte[] bytes = new byte[34 - lengthOffset];
    int last = 33 - lengthOffset;
    byte[] data = dataBytes;
    int index;
    if (data == null) {
      value = val + -value - 1;
      index = -1;
    } else {
      index = -1;
    }
    while (true) {
      val++;
      index++;
      bytes[index] = (byte) value;
      if (index == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      // Only the low 8 bits of value are kept by the byte cast, so the running int may drift
      // outside byte range.
      value = value + -data[val] - 1;
    }
  }

  /**
   * decodeString reads keyBytes[offset+5] onward, one entry per byte after the first, so its
   * arguments must keep those reads within these four entries.
   */
  public static void initKeyBytes() {
    byte[] data = new byte[] {53, 47, -93, -12};

    keyBytes = data;
  }

  /**
   * The constructor and getLogger read entries 5, 20, 26 and 54 directly, and decodeDataString
   * reads further entries from offset + 5, so any edit must keep every index used in range.
   */
  public static void initDataBytes() {
    byte[] data = new byte[] {120, -109, 75, 87, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64,
        -52, -16, 6, 58, -55, -22, 10, 12, -13, 3, 5, 27, -47, 19, -18, 13, 53, -52, 60, -64, -13,
        1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -60, -8, 65, -59, 2, -8, -5, 10, -14, 67, -52,
        50, -54};
    dataBytes = data;
    flags = 252;
  }

  /**
   * Raw map from name to ReflectiveLogger; getLogger reads and writes it only while synchronized
   * on it.
   */
  public final HashMap loggers;

  // Construct CachedLoggerFactory
  public CachedLoggerFactory() throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    try {
      // Id 86474412 names the static field holding the shared record; when find returns null, the
      // field is resolved instead.
      Object stateField = FieldRegistry.find(86474412);
      if (stateField == null) {
        // With empty or zero inputs these library calls give offset 961, length 19 and key 0. The
        // other three fallback sites reach the same values through different calls.
        int offset = 961 - TextUtils.getCapsMode("", 0, 0);
        int length = 19 - View.MeasureSpec.getSize(0);
        char key = (char) (TextUtils.indexOf("", '0', 0) + 1);
        byte zero = (byte) 0;
        byte minusOne = (byte) (zero - 1);
        Object[] decodedName = new Object[1];
        // halfLength 0 makes decodeString return a single-character field name.
        decodeString(zero, (byte) (minusOne + 1), minusOne, decodedName);
        stateField = FieldRegistry.resolve(offset, length, key, 872400752, (String) decodedName[0], null);
      }
      // The Field is static, so get receives null as its target. A null record skips straight to
      // the reflective fetch below.
      Object[] state = (Object[]) ((Field) stateField).get(null);
      long clock;
      Object[] stamp;
      // Refresh the shared state record held in the registry field.
      check: {
        if (state != null) {
          long stored = ((long[]) state[0])[0];
          // Current clock from the first entry of MethodTable.methods, invoked as a static
          // no-argument method that returns a boxed long.
          clock = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
          // When the stored time is ahead of the clock, a fresh record is built locally from the
          // stored time and a newly mixed int, and the fetch is skipped.
          if (stored > clock) {
            stamp = new Object[2];
            long[] times = new long[1];
            stamp[0] = times;
            stamp[1] = new int[1];
            times[0] = ((long[]) state[0])[0];
            // now and later are the low 32 bits of wall-clock milliseconds read at two moments,
            // and the mixed value depends on both.
            int now = (int) System.currentTimeMillis();
            int notNow = ~now;
            int lowMask = ~(now | 0x70c0da1);
            int seed = (lowMask | (~(notNow | 0xf8f3f25e) | 0x5822604c)) * 520 + ((~(0xa7d99393 | notNow) | lowMask) * -1040
                + ((~(0xfffbf3df | notNow) | ~(0x58266c6c | now)) * 520 + 482543205));
            int later = (int) System.currentTimeMillis();
            int seedScaled = -~(seed * 881);
            int notSeed = ~seed;
            int seedAgain = ~notSeed;
            // zeroFromSeed and zeroFromLater are always 0, since x & ~x is 0 and x ^ ~x is -1. By
            // the same rules, allOnes is -1 and zeroMask is 0.
            int zeroFromSeed = ~(seedAgain & notSeed | seedAgain ^ notSeed);
            int notLater = ~later;
            int zeroFromLater = ~(notLater ^ later | notLater & later);
            int zeroAnd = zeroFromSeed & zeroFromLater;
            int zeroOr = zeroAnd | ~zeroAnd & (zeroFromSeed | zeroFromLater);
            int seedLaterAnd = notSeed & later;
            int seedLaterNor = ~(seedLaterAnd | (later | notSeed) & ~seedLaterAnd);
            int combinedAnd = zeroOr & seedLaterNor;
            int combinedXor = (zeroOr | seedLaterNor) & ~combinedAnd;
            int allOnes = ~notLater | notLater;
            int noBits = ~allOnes;
            int zeroMask = (allOnes | noBits) & noBits;
            int seedOrZero = zeroMask & seed | seed ^ zeroMask;
            int sum = -2 - ~(~seedScaled + (seedScaled << 1) - ~-(-((combinedXor & combinedAnd | combinedXor ^ combinedAnd) * -880)) - 1
                - ~((seedOrZero & notLater | seedOrZero ^ notLater) * -880));
            int laterTerm = -(-(notLater * 880));
            int sumXor = sum ^ laterTerm;
            int carry = (sum & laterTerm | sumXor) << 1;
            int negXor = -sumXor;
            int total = ((carry | negXor) << 1) - (carry ^ negXor);
            // flipped is total ^ 0xa9f85de8 and kept is twice total & 0xa9f85de8, so hash, their
            // sum, equals total + 0xa9f85de8.
            int flipped = ~total & 0xa9f85de8 | 0x5607a217 & total;
            int kept = -(-((total & 0xa9f85de8) << 1));
            int hash = (flipped & kept) + (flipped | kept);
            // The remaining steps are xorshift32 with shifts 13, 17 and 5; each pair of
            // complementary masks reduces to a plain XOR.
            int shiftedLeft13 = hash << 13;
            int hashOnly = ~shiftedLeft13 & hash;
            int shiftOnly = shiftedLeft13 & ~hash;
            int afterShift13 = shiftOnly & hashOnly | hashOnly ^ shiftOnly;
            int shiftedRight17 = afterShift13 >>> 17;
            int both17 = afterShift13 & shiftedRight17;
            int afterShift17 = (afterShift13 ^ shiftedRight17 | both17) & ~both17;
            int shiftedLeft5 = afterShift17 << 5;
            ((int[]) stamp[1])[0] = (afterShift17 | shiftedLeft5) & ~(afterShift17 & shiftedLeft5);
            break check;
          }
        }
        // Loads a class and a static one-int method by names decoded from dataBytes, then calls it
        // with a fixed id; the returned Object[] becomes the record.
        try {
          Object[] args = {-1443340824};
          byte[] data = dataBytes;
          byte first = (byte) data[54];
          byte negated = (byte) -data[5];
          Object[] className = new Object[1];
          decodeDataString(first, (byte) (first - 2), negated, className);
          Class<?> holder = Class.forName((String) className[0]);
          byte second = (byte) (data[5] - 1);
          byte third = (byte) (second | 0x21);
          Object[] methodName = new Object[1];
          decodeDataString(second, third, (byte) (third - 1), methodName);
          stamp = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // In this path, clock takes the fetched record's own time instead of the MethodTable
        // value.
        clock = ((long[]) stamp[0])[0];
      }
      // Whichever path ran, slot 0 ends as clock + 4917; a clock of 1000 stores 5917.
      long updated = clock + 4917L;
      ((long[]) stamp[0])[0] = updated;
      // The field is looked up again, with the same id and fallback arguments, before the record
      // is written back.
      Object targetField = FieldRegistry.find(86474412);
      if (targetField == null) {
        int offset = TextUtils.indexOf("", "") + 961;
        long uptime = SystemClock.elapsedRealtime();
        int length = 20 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
        char key = (char) ExpandableListView.getPackedPositionGroup(0L);
        byte zero = (byte) 0;
        byte minusOne = (byte) (zero - 1);
        Object[] decodedName = new Object[1];
        decodeString(zero, (byte) (minusOne + 1), minusOne, decodedName);
        targetField = FieldRegistry.resolve(offset, length, key, 872400752, (String) decodedName[0], null);
      }
      ((Field) targetField).set(null, stamp);
      // The map is created only after the record is stored, so any earlier failure aborts
      // construction.
      loggers = new HashMap<String, ReflectiveLogger>();
    } catch (Throwable thrown) {
      // Every throwable, checked or not, leaves unchanged through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs the same record refresh as the constructor, with its own ids, decode arguments and a step
   * of 4994. It then returns the cached logger for name, creating it on the first request.
   */
  @Override
  public final Logger getLogger(String name) {
    try {
      // self and loggerName are just this and name, unpacked from args.
      Object[] args = {this, name};
      System.identityHashCode(this);
      CachedLoggerFactory self = (CachedLoggerFactory) args[0];
      String loggerName = (String) args[1];
      Object stateField = FieldRegistry.find(86474412);
      if (stateField == null) {
        int offset = 961 - TextUtils.indexOf("", "", 0, 0);
        long nanos = SystemClock.elapsedRealtimeNanos();
        int length = 20 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
        char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        byte zero = (byte) 0;
        byte minusOne = (byte) (zero - 1);
        Object[] decodedName = new Object[1];
        decodeString(zero, (byte) (minusOne + 1), minusOne, decodedName);
        stateField = FieldRegistry.resolve(offset, length, key, 872400752, (String) decodedName[0], null);
      }
      Object[] state = (Object[]) ((Field) stateField).get(null);
      long clock;
      Object[] stamp;
      // Refresh the shared state record held in the registry field.
      check: {
        if (state != null) {
          long stored = ((long[]) state[0])[0];
          clock = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
          if (stored > clock) {
            stamp = new Object[2];
            long[] times = new long[1];
            stamp[0] = times;
            stamp[1] = new int[1];
            times[0] = ((long[]) state[0])[0];
            int now = (int) System.currentTimeMillis();
            int seed = (~(now | 0x32039b58) | 0x12010148) * 302 + (~(0xf2d3bb5a | now) * -604
                + ((~(0x3f2fdffd | now) | ~(~now | 0xf2d3bb5a)) * -302 - 1405357629));
            int selfHash = System.identityHashCode(self);
            int seedScaled = seed * 984;
            // seedTerm equals seedScaled, since ~-x is x - 1. termSum is seed*984 + ~seed*983,
            // which reduces to seed - 983.
            int seedTerm = (seedScaled << 1) - ~-seedScaled - 1;
            int notSeed = ~seed;
            int notSeedScaled = notSeed * 983;
            int termXor = seedTerm ^ notSeedScaled;
            int termCarry = (seedTerm & notSeedScaled) << 1;
            int termSum = (termXor & termCarry) + (termXor | termCarry);
            int notSelfHash = ~selfHash;
            int hashMask = (selfHash | notSelfHash) & notSelfHash;
            int maskAnd = notSeed & hashMask;
            int maskNor = ~(~maskAnd & (notSeed | hashMask) | maskAnd);
            int notMaskNor = ~maskNor;
            // The bracketed operand is always -1, so allOnesTerm is 984.
            int allOnesTerm = -~((maskNor & notMaskNor | notMaskNor ^ maskNor) * -983);
            // allOnes is -1, and zeroMask, seedNone, zeroAnd and zeroXor are all 0, so the first
            // product in sum adds nothing.
            int allOnes = 0xffffffff ^ hashMask | hashMask;
            int noBits = ~allOnes;
            int zeroMask = (allOnes | noBits) & noBits;
            int seedNone = ~(seed | 0xffffffff ^ seed);
            int zeroAnd = zeroMask & seedNone;
            int zeroXor = (zeroMask | seedNone) & ~zeroAnd;
            int sum = -(-((zeroXor & zeroAnd | zeroXor ^ zeroAnd) * 983 + ((termSum ^ allOnesTerm) + ((allOnesTerm & termSum) << 1) - 1)));
            // masked + (sum ^ K | masked) equals sum + 0x9bdfadfb, since (sum & K) + (sum | K) is
            // sum + K.
            int masked = sum & 0x9bdfadfb;
            int hash = masked + (sum ^ 0x9bdfadfb | masked);
            // These are the same xorshift32 steps (13, 17, 5) as in the constructor.
            int shiftedLeft13 = hash << 13;
            int afterShift13 = shiftedLeft13 & ~hash | ~shiftedLeft13 & hash;
            int shiftedRight17 = afterShift13 >>> 17;
            int afterShift17 = (afterShift13 | shiftedRight17) & ~(afterShift13 & shiftedRight17);
            int shiftedLeft5 = afterShift17 << 5;
            int hashOnly = ~shiftedLeft5 & afterShift17;
            int shiftOnly = ~afterShift17 & shiftedLeft5;
            ((int[]) stamp[1])[0] = shiftOnly & hashOnly | hashOnly ^ shiftOnly;
            break check;
          }
        }
        try {
          Object[] lookupArgs = {-1679839749};
          byte[] data = dataBytes;
          byte first = (byte) data[54];
          // With flags at 252, flagBit is 32.
          byte flagBit = (byte) (flags & 0x20);
          Object[] className = new Object[1];
          decodeDataString(first, (byte) (first + 5), flagBit, className);
          Class<?> holder = Class.forName((String) className[0]);
          byte second = (byte) data[26];
          byte third = (byte) data[20];
          Object[] methodName = new Object[1];
          // lengthOffset 33 makes the method name a single character.
          decodeDataString(second, (byte) 33, third, methodName);
          stamp = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, lookupArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        clock = ((long[]) stamp[0])[0];
      }
      // The step here is 4994, not the constructor's 4917; a clock of 1000 stores 5994.
      long updated = clock + 4994L;
      ((long[]) stamp[0])[0] = updated;
      Object targetField = FieldRegistry.find(86474412);
      if (targetField == null) {
        long uptime = SystemClock.elapsedRealtime();
        int offset = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 960;
        int length = Gravity.getAbsoluteGravity(0, 0) + 19;
        char key = (char) View.resolveSize(0, 0);
        byte zero = (byte) 0;
        byte minusOne = (byte) (zero - 1);
        Object[] decodedName = new Object[1];
        decodeString(zero, (byte) (minusOne + 1), minusOne, decodedName);
        targetField = FieldRegistry.resolve(offset, length, key, 872400752, (String) decodedName[0], null);
      }
      ((Field) targetField).set(null, stamp);
      Logger logger;

      // The check, insert and get all happen under one lock, so concurrent first requests for a
      // name share a single logger.
      synchronized (self.loggers) {
        if (!self.loggers.containsKey(loggerName)) {
          self.loggers.put(loggerName, new ReflectiveLogger(loggerName));
        }
        logger = (Logger) self.loggers.get(loggerName);
      }
      return logger;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure turns the cast into a no-op, so checked exceptions escape unwrapped. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...), as the method
    // never returns.
    throw (T) thrown;
  }

}
