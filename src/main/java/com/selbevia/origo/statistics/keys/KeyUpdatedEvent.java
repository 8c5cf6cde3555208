/*
 * Builds a key-updated statistics event and advances the same kind of shared static record as
 * PersonalizationEvent: an Object[] holding a long[1] and an int[1]. When a new record is needed,
 * the constructor gets it from a static factory. The factory's class name comes from
 * buildDecodedString and its method name from an inline decode of keyBytesB. The long is then set
 * to the base plus 4850 and the record is written back. buildDecodedString calls reflectively
 * resolved helpers for a length, a start index and the first character, then derives each later
 * character from the previous one while walking encodedData backwards. The static cursors cursorA
 * and cursorB are step counters that these paths update modulo 128.
 */
package com.selbevia.origo.statistics.keys;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.DecodeState3;
import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectHelper;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyUpdatedEvent extends StatisticsEvent {
   /**
    * Delta bytes added by decodeKeyBytesA, which decodes the name used to resolve the record
    * field.
    */
   public static byte[] keyBytesA = null;
   /**
    * Delta bytes added by the inline loop that decodes the factory method name.
    */
   public static byte[] keyBytesB = null;
   /**
    * Delta bytes subtracted by decodeKeyBytesC, which names the helpers resolved in
    * buildDecodedString.
    */
   public static byte[] keyBytesC = null;
   /**
    * Step counters shared by every call. buildDecodedString repeatedly sets one from the other
    * plus a constant, modulo 128, and in places tests the parity of that sum.
    */
   public static int cursorA;
   public static int cursorB;
   /**
    * Passed to the index helper. XORed with the low 32 bits of the long constant, it is also added
    * into the start position of the backward walk.
    */
   public static final int offsetKey;
   /**
    * Second argument to the length helper. When the length comes from encodedData, the low byte of
    * maskKey ^ 0xE2 is added to the table byte.
    */
   public static final int maskKey;
   /**
    * Third argument to the four-argument helper that produces the first character.
    */
   public static final int tagCode;
   /**
    * Source bytes for buildDecodedString. Every byte read from it is first XORed with 0xE2, the
    * low byte of the long constant.
    */
   public static final byte[] encodedData;

   static {
      // All key tables, cursors and constants are set here before any instance exists, since the
      // constructor's name decoding reads them.
      initKeyBytesC();
      cursorA = 0;
      cursorB = 1;
      initKeyBytesB();
      initKeyBytesA();
      offsetKey = 1006171045;
      maskKey = -1878300759;
      tagCode = 1374742532;
      encodedData = new byte[]{-17, 16, -29, -13, -13, -50, 33, 15, -25, 24, -58, 58, -27, -31, -32, -22, -6, -3, 34, -25, -22,
            22, 28, -23, -44, 89, -30, -20, -32, -30, -32, -47, 89, -26, -24, 16, -89, 87, -24, -31, -24, -29, -30,
            12, -30, -16, -47, 35, 28, -18, -30};
   }

   public KeyUpdatedEvent() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
         InvocationTargetException {
      super(StatisticsMelEvent.EventType.KEY_UPDATED);
      Object stateField = ReflectHelper.lookup(86474412);
      // Read before the null check. table[3] - 1 is used for all three arguments of
      // decodeKeyBytesA, both here and again on the write path.
      byte[] table = keyBytesA;
      if (stateField == null) {
         int id = (ViewConfiguration.getPressedStateDuration() >> 16) + 961;
         long threadTime = SystemClock.currentThreadTimeMillis();
         int size = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 18;
         char flag = (char) KeyEvent.getDeadChar(0, 0);
         byte key = (byte) (table[3] - 1);
         Object[] nameOut = new Object[1];
         decodeKeyBytesA(key, key, key, nameOut);
         stateField = ReflectHelper.resolve(id, size, flag, 872400752, (String) nameOut[0], null);
      }
      // The record has the same layout as in PersonalizationEvent. A null record goes straight to
      // the factory path.
      Object[] current = (Object[]) ((Field) stateField).get(null);
      long base;
      Object[] state;
      refreshed: {
         // Keep the stored value while it is ahead of the reference time; otherwise create fresh state reflectively.
         if (current != null) {
            long storedValue = ((long[]) current[0])[0];
            // Reference value from the static, no-argument method in slot 0 of MethodTable. A
            // stored value equal to it takes the factory path.
            base = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
            if (storedValue > base) {
               state = new Object[2];
               long[] holder = new long[1];
               state[0] = holder;
               state[1] = new int[1];
               holder[0] = ((long[]) current[0])[0];
               int time = (int) System.currentTimeMillis();
               // Time bits and constants are passed to b_2.B. Its result then goes through a
               // xorshift step with shifts 13, 17 and 5, and that result fills slot 1.
               int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x25d3a2b8) | 0x48120a8, 302,
                     ~(0xe7f3aaba | time) * -604 + ((~(~time | 0xe7f3aaba) | ~(0x3ddff7fd | time)) * -302 + 1835699011),
                     560643454);
               int shiftedLeft = mixed ^ mixed << 13;
               int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
               ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
               // Leaving here keeps base as the reference value, so the copied long is replaced
               // below by the reference plus 4850.
               break refreshed;
            }
         }
         try {
            // The factory's single int argument.
            Object[] args = {560643454};
            int seed = 1040478333 - TextUtils.indexOf("", "", 0, 0);
            int lengthKey = TextUtils.indexOf("", '0', 0, 0) - 23;
            byte xorKey = (byte) Color.green(0);
            short addKey = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
            int indexKey = 1410100152 - TextUtils.indexOf("", '0', 0, 0);
            Object[] classNameOut = new Object[1];
            // The factory's class name is built by buildDecodedString from five keys taken from
            // platform calls. It is interned before Class.forName.
            buildDecodedString(seed, lengthKey, xorKey, addKey, indexKey, classNameOut);
            Class<?> holderClass = Class.forName(((String) classNameOut[0]).intern());
            byte zero = (byte) 0;
            // Inline decoder for the method name. With key k, the name has 1 - 2k bytes, starts at
            // byte 97 + 4k and reads keyBytesB from index 4 - 4k. Each later byte adds one delta,
            // and the loop ends after writing position -2k.
            int index = 4 - zero * 4;
            int charValue = (byte) zero * 4 + 97;
            int doubled = zero * 2;
            byte[] nameBytes = new byte[1 - doubled];
            int last = 0 - doubled;
            byte[] deltas = keyBytesB;
            int position;
            // With no table, the start byte gains the start index, and the index moves on one
            // place.
            if (deltas == null) {
               position = 0;
               charValue = index + charValue;
               index++;
            } else {
               position = 0;
            }
            while (true) {
               nameBytes[position] = (byte) charValue;
               if (position == last) {
                  break;
               }
               byte delta = deltas[index];
               position++;
               charValue += delta;
               index++;
            }
            // The decoded method must be public and take one int. It is invoked statically and
            // returns the new record.
            state = (Object[]) holderClass.getMethod(new String(nameBytes, 0), int.class).invoke(null, args);
         } catch (Throwable e) {
            // Exceptions from the factory arrive wrapped by Method.invoke, so the cause is
            // rethrown unchecked when one is present.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw rethrow(cause);
            }
            throw e;
         }
         base = ((long[]) state[0])[0];
      }
      // For example, a base of 1000 becomes 5850 before the record is written back.
      long updated = base + 4850L;
      ((long[]) state[0])[0] = updated;
      // Resolved from the same kind of inputs as the read, and set with a null receiver so the
      // next construction reads the updated record.
      Object targetField = ReflectHelper.lookup(86474412);
      if (targetField == null) {
         long elapsed = SystemClock.elapsedRealtime();
         int id = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 960;
         int size = Color.rgb(0, 0, 0) + 16777235;
         char flag = (char) View.resolveSizeAndState(0, 0, 0);
         byte key = (byte) (table[3] - 1);
         Object[] nameOut = new Object[1];
         decodeKeyBytesA(key, key, key, nameOut);
         targetField = ReflectHelper.resolve(id, size, flag, 872400752, (String) nameOut[0], null);
      }
      ((Field) targetField).set(null, state);
   }

   public static void initKeyBytesA() {
      keyBytesA = new byte[]{49, -70, -51, 1};
   }

   public static void initKeyBytesB() {
      keyBytesB = new byte[]{31, -93, 111, 113};
   }

   public static void initKeyBytesC() {
      keyBytesC = new byte[]{58, 78, -72, -105};
   }

   /**
    * Returns a string of 1 - 4 * length bytes, starting at byte 110 - seed. Each later byte
    * subtracts keyBytesC[index] from the previous one. The index starts at offset + 4 and is
    * incremented before each byte is written, so the first delta comes from offset + 5. Offset -4,
    * for instance, reads from index 1 onward.
    */
   public static String decodeKeyBytesC(int offset, short seed, short length) {
      int current = 110 - seed;
      int size = 1 - length * 4;
      int index = offset + 4;
      byte[] chars = new byte[size];
      byte[] table = keyBytesC;
      int position;
      // With no table, the start byte becomes the size minus the seeded value.
      if (table == null) {
         current = -current + size;
         position = 0;
      } else {
         position = 0;
      }
      while (true) {
         int next = position + 1;
         index++;
         chars[position] = (byte) current;
         if (next == size) {
            return new String(chars, 0);
         }
         current = -table[index] + current;
         position = next;
      }
   }

   /**
    * Writes to out[0] a string of 1 - 3 * length bytes, starting at byte 97 - 2 * seed. Each later
    * byte adds keyBytesA[index] to the previous one. The index starts at 3 - 3 * offset and is
    * incremented before each read, so offset 1 reads from index 1 onward.
    */
   public static void decodeKeyBytesA(int offset, short seed, int length, Object[] out) {
      int current = 97 - seed * 2;
      int size = 1 - length * 3;
      int index = 3 - offset * 3;
      byte[] chars = new byte[size];
      byte[] table = keyBytesA;
      int position;
      // With no table, the start byte is raised by the size.
      if (table == null) {
         current = size + current;
         position = 0;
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
         index++;
         current += table[index];
         position = next;
      }
   }

   /**
    * Builds a string into out[0] in stages. A two-int helper returns the length, or -1 to take the
    * length from encodedData. A second call to the same helper gives the index of that length
    * byte. A four-argument helper sets the first character in decodeState. Later characters come
    * from walking encodedData backwards. Any failure is unwrapped once and rethrown unchecked.
    */
   public static void buildDecodedString(int seed, int lengthKey, byte xorKey, short addKey, int indexKey, Object[] out) {
      try {
         int mask = maskKey;
         DecodeState3 decodeState = new DecodeState3();
         StringBuilder builder = new StringBuilder();
         Throwable failure;
         failed: {
            int length;
            boolean lengthFromTable;
            try {
               Object[] args = new Object[2];
               args[1] = mask;
               args[0] = lengthKey;
               // Helper handle for id 983985381. When the lookup yields null, it is resolved with
               // two int parameters and a name from decodeKeyBytesC. It is called with (lengthKey,
               // maskKey).
               Object method = ReflectHelper.lookup(983985381);
               if (method == null) {
                  long uptime = SystemClock.uptimeMillis();
                  int id = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 940;
                  int size = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20;
                  char flag = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                  byte keyOffset = (byte) -1;
                  byte keyStart = (byte) -keyOffset;
                  String name = decodeKeyBytesC(keyOffset, keyStart, (byte) (keyStart - 1));
                  Class<?>[] types = new Class<?>[2];
                  types[1] = types[0] = int.class;
                  method = ReflectHelper.resolve(id, size, flag, 209638713, name, types);
               }
               length = (Integer) ((Method) method).invoke(null, args);
               lengthFromTable = length == -1;
            } catch (Throwable e) {
               failure = e;
               break failed;
            }
            int offset = offsetKey;
            byte[] data = encodedData;
            // A length of -1 means the real length is read from the encoded data.
            if (lengthFromTable) {
               byte[] decoded;
               if (data != null) {
                  int counter = cursorA + 41;
                  cursorB = counter % 128;
                  int size;
                  if (counter % 2 == 0) {
                     size = data.length;
                     decoded = new byte[size];
                  } else {
                     size = data.length;
                     decoded = new byte[size];
                  }
                  // This pass converts each encodedData byte through the one-int helper for id
                  // -1656171005, which returns a Byte.
                  int position = 0;
                  while (position < size) {
                     int step = cursorA + 29;
                     cursorB = step % 128;
                     if (step % 2 == 0) {
                        byte value = data[position];
                        byte converted;
                        try {
                           Object[] args = {(int) value};
                           Object method = ReflectHelper.lookup(-1656171005);
                           if (method == null) {
                              int id = TextUtils.lastIndexOf("", '0', 0) + 1223;
                              int nameLength = 20 - View.MeasureSpec.getSize(0);
                              char flag = (char) Color.argb(0, 0, 0, 0);
                              byte keyOffset = (byte) -1;
                              byte keyStart = (byte) (keyOffset + 4);
                              method = ReflectHelper.resolve(id, nameLength, flag, -1416597537,
                                    decodeKeyBytesC(keyOffset, keyStart, (byte) (keyStart - 3)), new Class<?>[]{int.class});
                           }
                           converted = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                           failure = e;
                           break failed;
                        }
                        decoded[position] = converted;
                        continue;
                     }
                     byte value = data[position];
                     byte converted;
                     try {
                        Object[] args = {(int) value};
                        Object method = ReflectHelper.lookup(-1656171005);
                        if (method == null) {
                           int id = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1222;
                           int nameLength = 20 - Color.blue(0);
                           float complex = TypedValue.complexToFloat(0);
                           char flag = (char) (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1);
                           byte keyOffset = (byte) -1;
                           byte keyStart = (byte) (keyOffset + 4);
                           method = ReflectHelper.resolve(id, nameLength, flag, -1416597537,
                                 decodeKeyBytesC(keyOffset, keyStart, (byte) (keyStart - 3)), new Class<?>[]{int.class});
                        }
                        converted = (Byte) ((Method) method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break failed;
                     }
                     decoded[position] = converted;
                     position++;
                  }
               } else {
                  decoded = data;
               }
               int tableIndex;
               try {
                  Object[] args = new Object[2];
                  args[1] = offset;
                  args[0] = indexKey;
                  // The same two-int helper, now called with (indexKey, offsetKey), gives the
                  // position in encodedData of the byte that holds the length.
                  Object method = ReflectHelper.lookup(983985381);
                  if (method == null) {
                     int id = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 941;
                     int size = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                     char flag = (char) Color.blue(0);
                     byte keyOffset = (byte) -1;
                     byte keyStart = (byte) -keyOffset;
                     String name = decodeKeyBytesC(keyOffset, keyStart, (byte) (keyStart - 1));
                     Class<?>[] types = new Class<?>[2];
                     types[1] = types[0] = int.class;
                     method = ReflectHelper.resolve(id, size, flag, 209638713, name, types);
                  }
                  tableIndex = (Integer) ((Method) method).invoke(null, args);
               } catch (Throwable e) {
                  failure = e;
                  break failed;
               }
               // The casts keep only the low byte of each XOR. The length is therefore the low
               // byte of data[tableIndex] ^ 0xE2 plus the low byte of maskKey ^ 0xE2, wrapped to a
               // signed byte. A sum above 127 turns negative and yields an empty string.
               length = (byte) ((byte) (int) (data[tableIndex] ^ 0x8b5df8d5900b67e2L)
                     + (int) (mask ^ 0x8b5df8d5900b67e2L));
            }
            // A length of zero or less skips all decoding, and out[0] gets an empty string.
            if (length > 0) {
               // Start of the backward walk: indexKey + length - 2, plus offsetKey XORed with the
               // low 32 bits of the constant, plus one more when the length came from the table.
               // For example, with indexKey 10, length 5 and an XOR term of 0, the walk starts at
               // 13, or at 14 from the table.
               int start = indexKey + length - 2 + (int) (offset ^ 0x8b5df8d5900b67e2L);
               int adjustment;
               if (lengthFromTable) {
                  adjustment = 1;
               } else {
                  cursorB = (cursorA + 67) % 128;
                  adjustment = 0;
               }
               decodeState.index = start + adjustment;
               int tag = tagCode;
               Object result;
               try {
                  Object[] args = new Object[4];
                  args[3] = builder;
                  args[2] = tag;
                  args[1] = seed;
                  args[0] = decodeState;
                  // Four-argument helper (Object, int, int, Object), called with decodeState,
                  // seed, tagCode and the builder. The char it leaves in decodeState.current is
                  // appended to the StringBuilder it returns.
                  Object method = ReflectHelper.lookup(-285492684);
                  if (method == null) {
                     int id = Color.rgb(0, 0, 0) + 16777443;
                     int size = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
                     long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                     char flag = (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 1);
                     byte keyOffset = (byte) -1;
                     byte keyStart = (byte) (keyOffset + 1);
                     String name = decodeKeyBytesC(keyOffset, keyStart, (byte) keyStart);
                     Class<?>[] types = new Class<?>[4];
                     types[0] = Object.class;
                     types[2] = types[1] = int.class;
                     types[3] = Object.class;
                     method = ReflectHelper.resolve(id, size, flag, -668793880, name, types);
                  }
                  result = ((Method) method).invoke(null, args);
               } catch (Throwable e) {
                  failure = e;
                  break failed;
               }
               ((StringBuilder) result).append(decodeState.current);
               // previous must hold the first character before the loop, because each later
               // character is built on it.
               decodeState.previous = decodeState.current;
               byte[] decoded;
               if (data != null) {
                  int size = data.length;
                  decoded = new byte[size];
                  for (int i = 0; i < size; i++) {
                     // Each byte is XORed with 0xE2, the only part of the long constant that
                     // survives a byte cast.
                     decoded[i] = (byte) (int) (data[i] ^ 0x8b5df8d5900b67e2L);
                  }
               } else {
                  decoded = data;
               }
               int position;
               boolean hasDecoded;
               // hasDecoded records whether encodedData exists; the loop below depends on it
               // before reading further bytes.
               if (decoded != null) {
                  cursorA = (cursorB + 123) % 128;
                  position = 1;
                  hasDecoded = true;
               } else {
                  position = 1;
                  hasDecoded = false;
               }
               // Each further character is derived from the previous one, walking the data backwards.
               while (true) {
                  decodeState.position = position;
                  // The loop ends once length characters exist, the first having come from the
                  // helper.
                  if (decodeState.position >= length) {
                     break;
                  }
                  int counter = cursorB;
                  int step = counter + 81;
                  cursorA = step % 128;
                  if (step % 2 != 0) {
                     throw null;
                  }
                  if (!hasDecoded) {
                     decodeState.index--;
                     throw null;
                  }
                  counter += 123;
                  cursorA = counter % 128;
                  // Reads the byte at the current index, then steps the index down, and removes
                  // the 0xE2 XOR.
                  byte value = (byte) (int) (data[decodeState.index--] ^ 0x8b5df8d5900b67e2L);
                  // Next char = previous + ((byte) (value + addKey) ^ xorKey). With previous 'a'
                  // (97), value 5, addKey 2 and xorKey 1: 7 ^ 1 = 6, giving 'g' (103). The sum is
                  // cut to a 16-bit char.
                  builder.append(decodeState.current = (char) (decodeState.previous + ((byte) (value + addKey) ^ xorKey)));
                  decodeState.previous = decodeState.current;
                  position = decodeState.position + 1;
               }
            }
            // Stored as a new String, so later changes to the builder do not affect it.
            out[0] = builder.toString();
            return;
         }
         // The reflective calls wrap helper exceptions, so the cause is thrown when present;
         // otherwise the stored failure itself is thrown.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable thrown) {
         // Everything leaving the method, checked or not, goes through rethrow, so callers receive
         // it without a throws clause.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
