/*
 * Keeps a state array in a static field that is reached by reflection, and schedule advances it.
 * schedule reads the field and keeps the stored timestamp if it is ahead of the value returned by
 * MethodTable.methods[0]. Otherwise it gets a fresh state from a static method whose class and
 * method names decodeName builds from nameData. It then moves the timestamp forward by 4985,
 * writes the state back and ends by throwing a new ClockTicker. decodeFieldName builds the name
 * handed to ReflectHelper.resolve when the cached lookup misses.
 */
package app.keys;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.camera.core.impl.b_2;

import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClockTicker
  extends StringDecoder
{
  /**
   * The initializer sets this to null and the static block below then fills it; static
   * initializers run in textual order, so a block placed above this line would have its table
   * reset to null.
   */
  public static byte[] nameData = null;
  public static final byte[] fieldNameData;

  static
  {
    initNameData();
    // This is assigned after initNameData, so both tables are ready before any static method can
    // be called from outside.
    fieldNameData = new byte[] { 52, -118, 2, 76 };
  }
  
  public ClockTicker(short code)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    super(code);
  }
  
  /**
   * Decodes a field name from the delta table fieldNameData.
   */
  public static void decodeFieldName(int start, byte step, int count, Object[] subRefs)
  {
    // The output length is 1 - 3*step, so step 0 gives one byte and step -1 gives four. schedule
    // passes step 0 and count 0, so the result is only the starting value and the table is never
    // read.
    int size = 1 - step * 3;
    int index = start + 4;
    int value = 97 - count * 4;
    byte[] bytes = new byte[size];
    byte[] data = ClockTicker.fieldNameData;
    int pos;
    if (data == null)
    {
      value = index + -value;
      pos = 0;
    }
    else
    {
      pos = 0;
    }
    while (true)
    {
      bytes[pos] = (byte)value;
      pos++;
      index++;
      if (pos == size)
      {
        // String(byte[], int) is the deprecated hibyte constructor. With hibyte 0, each char is
        // its byte read as unsigned 0 to 255, so negative values become chars above 127.
        subRefs[0] = new String(bytes, 0);
        return;
      }
      // Each later byte is the previous value minus the next table entry.
      value += -data[index];
    }
  }
  
  public static void initNameData()
  {
    byte[] values = new byte[45];
    values[0] = 69;
    values[1] = 30;
    values[2] = -120;
    values[3] = 51;
    values[4] = 18;
    values[5] = 4;
    values[6] = -57;
    values[7] = 57;
    values[8] = 24;
    values[9] = 6;
    values[10] = -12;
    values[11] = 6;
    values[12] = 7;
    values[13] = 16;
    values[14] = 9;
    values[15] = 16;
    values[16] = -69;
    values[17] = 69;
    values[18] = 8;
    values[19] = -7;
    values[20] = 13;
    values[21] = 9;
    values[22] = -1;
    values[23] = 12;
    values[24] = 0;
    values[25] = 26;
    values[26] = 0;
    values[27] = -63;
    values[28] = 57;
    values[29] = 21;
    values[30] = -1;
    values[31] = -53;
    values[32] = 58;
    values[33] = 16;
    values[34] = -1;
    values[35] = -49;
    values[36] = 57;
    values[37] = -45;
    values[38] = 60;
    values[39] = -48;
    values[40] = 58;
    values[41] = -46;
    values[42] = 59;
    values[43] = -57;
    values[44] = 21;
    nameData = values;
  }
  
  /**
   * Decodes a class or method name from the delta table nameData.
   */
  public static void decodeName(byte offset, byte scale, short salt, Object[] subRefs)
  {
    // schedule's first call (offset 0, scale 1, salt 0) gives index 3 and size 42. Because index
    // is bumped before each read, entries 4 through 44 are used, which is exactly the rest of the
    // 45-byte table. The second call (offset 1, scale 0, salt 1) gives size 1 and reads no
    // entries.
    int index = 44 - scale * 41;
    int value = 99 - salt * 2;
    int size = 42 - offset * 41;
    byte[] bytes = new byte[size];
    byte[] data = ClockTicker.nameData;
    int pos;
    if (data == null)
    {
      pos = 0;
      value = value + index - 6;
    }
    else
    {
      pos = 0;
    }
    while (true)
    {
      bytes[pos] = (byte)value;
      pos++;
      index++;
      if (pos == size)
      {
        subRefs[0] = new String(bytes, 0);
        return;
      }
      // Each next byte adds the table entry and subtracts 6, unlike decodeFieldName, which
      // subtracts the entry.
      value = value + data[index] - 6;
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // This never returns normally; the RuntimeException return type only lets the call site be
    // written as a throw statement.
    throw (T)thrown;
  }
  
  /**
   * Advances the stored timestamp state and always ends by throwing a new instance.
   */
  public static void schedule(short code)
  {
    try
    {
      // The same lookup id and resolve call are repeated before the write-back, so the read and
      // the write go through the same resolution path. On a miss, the arguments come from runtime
      // calls plus a decoded name.
      Object fieldRef = ReflectHelper.lookup(86474412);
      if (fieldRef == null)
      {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int start = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 960;
        float maxVolume = AudioTrack.getMaxVolume();
        int count = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char key = (char)((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
        byte first = (byte)-1;
        byte second = (byte)(first + 1);
        Object[] result = new Object[1];
        decodeFieldName(first, second, (byte)second, result);
        fieldRef = ReflectHelper.resolve(start, count, key, 872400752, (String)result[0], null);
      }
      // get(null) reads a static field; its value is null or an Object[] whose slot 0 holds a
      // one-element long[] timestamp.
      Object[] current = (Object[])((Field)fieldRef).get(null);
      long timestamp;
      Object[] state;
      check:
      {
        if (current != null)
        {
          long stored = ((long[])current[0])[0];
          timestamp = ((Long)((Method)MethodTable.methods[0]).invoke(null, null)).longValue();
          // When the stored timestamp is ahead, a new array is built around a copy of it.
          // timestamp still holds the MethodTable reading, so the later update replaces the copy
          // with that reading plus 4985.
          if (stored > timestamp)
          {
            state = new Object[2];
            long[] times = new long[1];
            state[0] = times;
            state[1] = new int[1];
            times[0] = ((long[])current[0])[0];
            int seed = (int)System.currentTimeMillis();
            // The wall-clock seed is mixed through b_2.B and then by one xorshift step (shifts 13,
            // 17, 5) before being stored in slot 1.
            int mixed = b_2.B(~(~seed | 0x22408267) | 0xe14e8a3e, 381,
                (0xe34e8a7f | seed) * -381 - 1525220534, -291231020);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            ((int[])state[1])[0] = folded ^ folded << 5;
            break check;
          }
        }
        // This path runs when no state is stored or the stored timestamp is not ahead. It calls a
        // public static method taking one int, found by names decoded from nameData entries 24 and
        // 22.
        try
        {
          Object[] args = { 982010708 };
          byte[] data = ClockTicker.nameData;
          byte offset = (byte)data[24];
          byte scale = (byte)-data[22];
          Object[] className = new Object[1];
          decodeName((byte)offset, scale, offset, className);
          Class<?> target = Class.forName((String)className[0]);
          byte nextOffset = (byte)-data[22];
          byte nextScale = (byte)data[24];
          Object[] methodName = new Object[1];
          decodeName((byte)nextOffset, nextScale, nextOffset, methodName);
          state = (Object[])target.getMethod((String)methodName[0], int.class).invoke(null, args);
        }
        catch (Throwable error)
        {
          // Reflective calls wrap errors, for example in InvocationTargetException; the cause is
          // thrown when present, so callers see the original error.
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        timestamp = ((long[])state[0])[0];
      }
      // For example, a timestamp of 1000 is stored back as 5985.
      long updated = timestamp + 4985L;
      ((long[])state[0])[0] = updated;
      Object targetField = ReflectHelper.lookup(86474412);
      if (targetField == null)
      {
        int start = TextUtils.lastIndexOf("", '0') + 962;
        int count = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
        char key = (char)(android.os.Process.myTid() >> 22);
        byte first = (byte)-1;
        byte second = (byte)(first + 1);
        Object[] result = new Object[1];
        decodeFieldName(first, second, (byte)second, result);
        targetField = ReflectHelper.resolve(start, count, key, 872400752, (String)result[0], null);
      }
      ((Field)targetField).set(null, state);
      // Throwing is the normal end of schedule, and the outer catch passes this instance on
      // unchanged through rethrow.
      throw new ClockTicker(code);
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
}
