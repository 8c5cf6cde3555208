/*
 * Keeps a state array in a static field reached by reflection, and refresh advances it with the
 * same steps as ClockTicker.schedule. It keeps the stored timestamp when that is ahead of
 * MethodTable.methods[0], and otherwise asks a reflectively found static method for a new state.
 * It then adds 4954 to the timestamp, writes the state back and throws a new SessionState2. The
 * two decoders here differ from ClockTicker's: each next byte subtracts its table entry, and
 * decodeName reads an entry after using its index.
 */
package app.keys;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.camera.core.impl.b_2;

import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SessionState2
   extends StringDecoder
{
  /**
   * The initializer sets this to null and the static block then fills it; the textual order of the
   * two keeps the filled table.
   */
  public static byte[] nameData = null;
  public static final byte[] fieldNameData;

  static
  {
    initNameData();
    fieldNameData = new byte[] { 74, -6, -24, -37 };
  }
  
  public SessionState2(short code)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    super(code);
  }
  
  /**
   * Advances the stored timestamp state and always ends by throwing a new instance.
   */
  public static void refresh(short code)
  {
    try
    {
      // On a lookup miss, the field is resolved from a name built by decodeFieldName plus values
      // computed from KeyEvent and ViewConfiguration calls.
      Object fieldRef = ReflectHelper.lookup(86474412);
      if (fieldRef == null)
      {
        int start = 960 - (byte)KeyEvent.getModifierMetaStateMask();
        int count = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        char key = (char)KeyEvent.keyCodeFromString("");
        byte first = (byte)0;
        byte second = (byte)first;
        Object[] result = new Object[1];
        decodeFieldName(first, second, (byte)second, result);
        fieldRef = ReflectHelper.resolve(start, count, key, 872400752, (String)result[0], null);
      }
      // The static field holds null or an Object[] whose slot 0 is a one-element long[] timestamp.
      Object[] current = (Object[])((Field)fieldRef).get(null);
      long timestamp;
      Object[] state;
      check:
      {
        if (current != null)
        {
          long stored = ((long[])current[0])[0];
          timestamp = ((Long)((Method)MethodTable.methods[0]).invoke(null, null)).longValue();
          // If the stored timestamp is ahead of the MethodTable reading, it is copied into a new
          // array. timestamp keeps the reading, though, so the update below overwrites the copy
          // with the reading plus 4954.
          if (stored > timestamp)
          {
            state = new Object[2];
            long[] times = new long[1];
            state[0] = times;
            state[1] = new int[1];
            times[0] = ((long[])current[0])[0];
            int seed = (int)System.currentTimeMillis();
            // The seed passes through b_2.B and then one xorshift step with shifts 13, 17 and 5
            // before being stored in slot 1.
            int mixed = b_2.B(~(~seed | 0x1b88ab51) | 0xbc563143, 305,
                (~(seed | 0x1b88ab51) | 0xa4561002) * 305 - 900340244, -1145918075);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            ((int[])state[1])[0] = folded ^ folded << 5;
            break check;
          }
        }
        try
        {
          // The static method found below is called with this single int.
          Object[] args = { -1145918075 };
          byte[] data = nameData;
          byte base = data[8];
          byte negated = (byte)-base;
          Object[] className = new Object[1];
          // nameData[8] is -1, so this call gets offset 1, scale 1 and salt 0, and the method-name
          // call gets offset 0, scale 0 and salt 1.
          decodeName(negated, (byte)negated, (byte)(base + 1), className);
          Class<?> target = Class.forName((String)className[0]);
          byte next = (byte)-data[8];
          byte previous = (byte)(next - 1);
          Object[] methodName = new Object[1];
          decodeName(previous, (byte)previous, next, methodName);
          state = (Object[])target.getMethod((String)methodName[0], int.class).invoke(null, args);
        }
        catch (Throwable error)
        {
          // The cause is thrown when one is present, so a failure inside the invoked method
          // surfaces unwrapped.
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        timestamp = ((long[])state[0])[0];
      }
      // For example, a timestamp of 1000 becomes 5954.
      long updated = timestamp + 4954L;
      ((long[])state[0])[0] = updated;
      Object targetField = ReflectHelper.lookup(86474412);
      if (targetField == null)
      {
        int start = 961 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int count = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
        char key = (char)(ViewConfiguration.getKeyRepeatTimeout() >> 16);
        byte first = (byte)0;
        byte second = (byte)first;
        Object[] result = new Object[1];
        decodeFieldName(first, second, (byte)second, result);
        targetField = ReflectHelper.resolve(start, count, key, 872400752, (String)result[0], null);
      }
      ((Field)targetField).set(null, state);
      // refresh always ends by throwing; the outer catch passes the instance on through rethrow.
      throw new SessionState2(code);
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Decodes a field name from the delta table fieldNameData.
   */
  public static void decodeFieldName(short start, byte step, int count, Object[] result)
  {
    // refresh passes zeros, giving size 1 and index 4. The starting value is written and the loop
    // breaks before any table entry is read.
    int size = count * 4 + 1;
    int value = 97 - start * 3;
    int index = 4 - step * 3;
    byte[] bytes = new byte[size];
    byte[] data = fieldNameData;
    fill:
    {
      int delta;
      int pos;
      if (data == null)
      {
        delta = size;
        pos = 0;
      }
      else
      {
        int first = 0;
        pos = first + 1;
        bytes[first] = (byte)value;
        if (pos == size) {
          break fill;
        }
        delta = data[index];
      }
      while (true)
      {
        index++;
        // Each next byte is the previous value minus the delta that was read.
        value += -delta;
        int current = pos;
        pos = current + 1;
        bytes[current] = (byte)value;
        if (pos == size) {
          break;
        }
        delta = data[index];
      }
    }
    result[0] = new String(bytes, 0);
  }
  
  /**
   * Decodes a class or method name from the delta table nameData.
   */
  public static void decodeName(byte offset, byte scale, short salt, Object[] result)
  {
    // The class-name call (offset 1, scale 1, salt 0) gives index 4 and last 33, so it writes 34
    // bytes and reads entries 4 through 36, the end of the 37-byte table. The method-name call has
    // last 0 and writes one byte without reading.
    int value = 99 - salt * 2;
    int index = 37 - offset * 33;
    int last = scale * 33;
    byte[] bytes = new byte[last + 1];
    int pos = -1;
    byte[] data = nameData;
    if (data == null)
    {
      int next = index;
      next++;
      pos = -1;
      value = -index + last;
      index = next;
    }
    while (true)
    {
      pos++;
      bytes[pos] = (byte)value;
      if (pos == last)
      {
        result[0] = new String(bytes, 0);
        return;
      }
      byte delta = data[index];
      index++;
      value = -delta + value;
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // This never returns normally; the return type only lets callers write throw rethrow(...).
    throw (T)thrown;
  }
  
  /**
   * This must run before decodeName, which reads the array without a null check on its normal
   * path.
   */
  public static void initNameData()
  {
    byte[] values = new byte[37];
    values[0] = 13;
    values[1] = 114;
    values[2] = 89;
    values[3] = -39;
    values[4] = -12;
    values[5] = 2;
    values[6] = 63;
    values[7] = -58;
    values[8] = -1;
    values[9] = 5;
    values[10] = 54;
    values[11] = -65;
    values[12] = -3;
    values[13] = 9;
    values[14] = 2;
    values[15] = -8;
    values[16] = 65;
    values[17] = -51;
    values[18] = -15;
    values[19] = 7;
    values[20] = 59;
    values[21] = -54;
    values[22] = -21;
    values[23] = 11;
    values[24] = 13;
    values[25] = -12;
    values[26] = 4;
    values[27] = 6;
    values[28] = 28;
    values[29] = -46;
    values[30] = 20;
    values[31] = -17;
    values[32] = 14;
    values[33] = 54;
    values[34] = -51;
    values[35] = 61;
    values[36] = -63;
    nameData = values;
  }
}
