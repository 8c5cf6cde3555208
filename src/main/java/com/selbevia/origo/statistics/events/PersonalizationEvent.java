/*
 * Builds a personalization statistics event and, as it does so, advances a shared record held in a
 * static field that is found by reflection. The record is an Object[] whose slot 0 holds a long[1]
 * and whose slot 1 holds an int[1]. If the stored long is greater than a reference value from
 * MethodTable, the constructor copies the record and gives it a newly mixed int. Otherwise it asks
 * a static factory, whose class and method names are decoded at run time, for a new record. It
 * then sets the long to the base plus 5035 and writes the record back. decodeString and decodeName
 * turn the byte tables into these names, so the static block must fill both tables before any
 * instance exists.
 */
package com.selbevia.origo.statistics.events;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectHelper;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PersonalizationEvent extends StatisticsEvent {
   /**
    * Delta bytes that decodeString subtracts one by one; initKeyTable fills them from the static
    * block.
    */
   public static byte[] keyTable = null;
   /**
    * Delta bytes that decodeName subtracts. Entry 8 also supplies the arguments from which the
    * factory's class and method names are decoded.
    */
   public static byte[] dataTable = null;

   static {
      // Both tables must exist before the first constructor call, because every name the
      // constructor resolves is decoded from them.
      initDataTable();
      initKeyTable();
   }

   public PersonalizationEvent() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
         InvocationTargetException {
      super(StatisticsMelEvent.EventType.PERSONALIZATION);
      // The field handle comes from ReflectHelper.lookup under this id. When the lookup yields
      // null, it is resolved from an id, a size, a flag char, a second key and a name decoded from
      // keyTable, and the result is used as a Field.
      Object stateField = ReflectHelper.lookup(86474412);
      if (stateField == null) {
         int id = 961 - TextUtils.indexOf("", "", 0, 0);
         int size = 19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
         char flag = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
         byte zero = (byte) 0;
         Object[] nameOut = new Object[1];
         decodeString(zero, zero, zero, nameOut);
         stateField = ReflectHelper.resolve(id, size, flag, 872400752, (String) nameOut[0], null);
      }
      // The field is static, so it is read with a null receiver. A null record skips the
      // comparison and goes straight to the factory path.
      Object[] current = (Object[]) ((Field) stateField).get(null);
      long base;
      Object[] state;
      refreshed: {
         // Keep the stored value while it is ahead of the reference time; otherwise create fresh state reflectively.
         if (current != null) {
            long storedValue = ((long[]) current[0])[0];
            // Reference value, returned as a Long by the static, no-argument method in slot 0 of
            // MethodTable. The comparison below is strict, so a stored value equal to it also
            // falls through to the factory.
            base = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
            if (storedValue > base) {
               state = new Object[2];
               long[] holder = new long[1];
               state[0] = holder;
               state[1] = new int[1];
               holder[0] = ((long[]) current[0])[0];
               // The cast keeps only the low 32 bits of the current time in milliseconds. A second
               // reading is taken a few lines later, and the two readings may differ.
               int time = (int) System.currentTimeMillis();
               int timeInverted = ~time;
               int seed = (~(time | 0xfc615c34) | ~(0x5b93d642 | timeInverted)) * 406 + (~(0xa7feabff | timeInverted) * -406
                     + ((~(0xa46c29bd | time) | ~(0x5b9ff7cb | timeInverted)) * -406 - 569343289));
               int laterTime = (int) System.currentTimeMillis();
               int scaled = seed * 53;
               int scaledDoubled = scaled << 1;
               int scaledNegated = -scaled;
               int firstSum = (scaledDoubled & scaledNegated) + (scaledNegated | scaledDoubled);
               int laterInverted = ~laterTime;
               int seedInverted = ~seed;
               int bothInverted = laterInverted & seedInverted;
               int laterRestored = ~laterInverted;
               int firstMask = seed & laterRestored | bothInverted;
               int secondMask = laterInverted & seed;
               int firstTerm = ~(firstMask ^ secondMask | firstMask & secondMask) * 52;
               int firstXor = ~firstSum & firstTerm | ~firstTerm & firstSum;
               int firstCarry = (firstSum & firstTerm) << 1;
               int secondSum = (firstXor & firstCarry) + (firstXor | firstCarry);
               int seedRestored = ~seedInverted;
               int thirdMask = seedInverted & laterRestored | laterInverted & seedRestored;
               int fourthMask = ~(thirdMask & bothInverted | thirdMask ^ bothInverted);
               int fifthMask = seedRestored & (seedRestored | seedInverted);
               int commonMask = fourthMask & fifthMask;
               int exclusiveMask = (fourthMask | fifthMask) & ~commonMask;
               int secondTerm = -~-(-((exclusiveMask & commonMask | exclusiveMask ^ commonMask | laterRestored) * -52));
               int thirdSum = (secondSum & secondTerm) + (secondTerm | secondSum) - 1;
               int laterMask = (laterInverted | laterTime) & laterInverted;
               int thirdTerm = -~-(-((~(laterMask | 0xffffffff ^ laterMask) | ~(seed | seedInverted)) * 52));
               int fourthSum = ((thirdSum | thirdTerm) << 1) - (thirdTerm ^ thirdSum);
               // The lines from here form a xorshift step with shifts 13, 17 and 5. leftOnly and
               // rightOnly share no bits, so xorShifted equals shiftedLeft ^ (shiftedLeft >>> 17).
               // The last OR likewise equals xorShifted ^ (xorShifted << 5).
               int mixed = -720500904 - ~(~fourthSum + (fourthSum << 1));
               int shiftedLeft = mixed << 13 ^ mixed;
               int shiftedRight = shiftedLeft >>> 17;
               int leftOnly = ~shiftedRight & shiftedLeft;
               int rightOnly = ~shiftedLeft & shiftedRight;
               int xorShifted = rightOnly & leftOnly | leftOnly ^ rightOnly;
               int shiftedFinal = xorShifted << 5;
               int finalLeft = ~shiftedFinal & xorShifted;
               int finalRight = ~xorShifted & shiftedFinal;
               ((int[]) state[1])[0] = finalRight & finalLeft | finalLeft ^ finalRight;
               // Leaving the block here keeps base as the reference value. The stored long just
               // copied into holder is therefore replaced below by the reference plus 5035.
               break refreshed;
            }
         }
         try {
            // The factory's single int argument, boxed for Method.invoke.
            Object[] args = {-720500903};
            byte[] table = dataTable;
            byte first = table[8];
            byte negated = (byte) -first;
            Object[] classNameOut = new Object[1];
            // Both decoded names start from dataTable[8]. The class name uses first + 1, -first
            // and -first - 1. The method name uses -first, -first - 1 and -first.
            decodeName((byte) (first + 1), negated, (byte) (negated - 1), classNameOut);
            Class<?> holderClass = Class.forName((String) classNameOut[0]);
            byte methodKey = (byte) -table[8];
            Object[] methodNameOut = new Object[1];
            decodeName(methodKey, (byte) (methodKey - 1), methodKey, methodNameOut);
            // getMethod finds only a public method that takes one int. It is invoked with a null
            // receiver, so it must be static, and its return value becomes the new record.
            state = (Object[]) holderClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
         } catch (Throwable e) {
            // Method.invoke wraps whatever the factory throws in InvocationTargetException, so the
            // cause is rethrown unchecked. A throwable with no cause is rethrown unchanged.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw rethrow(cause);
            }
            throw e;
         }
         // On the factory path, the base is the long in the factory's own record.
         base = ((long[]) state[0])[0];
      }
      // For example, a base of 1000 leaves 6035 in slot 0 of the record that is stored.
      long updated = base + 5035L;
      ((long[]) state[0])[0] = updated;
      // Resolved from the same inputs as the read above. The updated record is then set with a
      // null receiver, so the next construction reads it.
      Object targetField = ReflectHelper.lookup(86474412);
      if (targetField == null) {
         int id = Gravity.getAbsoluteGravity(0, 0) + 961;
         int size = 19 - View.getDefaultSize(0, 0);
         char flag = (char) Gravity.getAbsoluteGravity(0, 0);
         byte zero = (byte) 0;
         Object[] nameOut = new Object[1];
         decodeString(zero, zero, zero, nameOut);
         targetField = ReflectHelper.resolve(id, size, flag, 872400752, (String) nameOut[0], null);
      }
      ((Field) targetField).set(null, state);
   }

   public static void initKeyTable() {
      keyTable = new byte[]{101, -69, -9, -90};
   }

   public static void initDataTable() {
      dataTable = new byte[]{63, 8, 94, -54, -12, 2, 63, -58, -1, 5, 54, -65, -3, 9, 2, -8, 65, -59, -7, 66, -59, -5, -6, 15,
            -13, 4, 13, -11, 62, -55, 55, -55, 55, -53};
   }

   /**
    * Writes to out[0] a string of length * 3 + 1 bytes, starting at byte 97 - 4 * seed. Each later
    * byte is the previous byte minus keyTable[index]. The index starts at 2 * offset + 4, so
    * offset 1 starts at index 6. new String(bytes, 0) gives each char a zero high byte.
    */
   public static void decodeString(short offset, short seed, byte length, Object[] out) {
      int current = 97 - seed * 4;
      int size = length * 3 + 1;
      int index = offset * 2 + 4;
      byte[] chars = new byte[size];
      byte[] table = keyTable;
      int position;
      // With no table, the start byte becomes size minus the start index, and the index moves on
      // one place.
      if (table == null) {
         int next = index;
         next++;
         position = 0;
         current = -index + size;
         index = next;
      } else {
         position = 0;
      }
      while (true) {
         int next = position + 1;
         chars[position] = (byte) current;
         // The table is read only between bytes, so a string of n bytes consumes n - 1 deltas.
         if (next == size) {
            out[0] = new String(chars, 0);
            return;
         }
         byte delta = table[index];
         index++;
         position = next;
         current = -delta + current;
      }
   }

   /**
    * Works like decodeString, reading from dataTable. The size is 31 - 30 * length, so length 1
    * gives one byte and length 0 gives 31. The start byte is 97 + 2 * seed, and the index starts
    * at 30 * offset + 4.
    */
   public static void decodeName(int offset, int seed, short length, Object[] out) {
      int size = 31 - length * 30;
      int current = seed * 2 + 97;
      int index = offset * 30 + 4;
      byte[] chars = new byte[size];
      byte[] table = dataTable;
      int position;
      if (table == null) {
         int next = index;
         next++;
         position = 0;
         current = -index + current;
         index = next;
      } else {
         position = 0;
      }
      while (true) {
         int next = position + 1;
         chars[position] = (byte) current;
         if (next == size) {
            out[0] = new String(chars, 0);
            return;
         }
         byte delta = table[index];
         index++;
         position = next;
         current = -delta + current;
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
