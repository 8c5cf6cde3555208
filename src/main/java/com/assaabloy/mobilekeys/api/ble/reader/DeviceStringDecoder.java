/*
 * Produces four-slot result arrays from a chain of environment checks, and supplies a device
 * address with a decoded fallback. probe runs the stages in a fixed order. Each stage builds an
 * array whose slot 3 holds the code XORed with a stage flag, and probe returns as soon as that
 * slot differs from the code. Every class name, method name, file path and expected line comes
 * from decryptInto. decryptInto decodes one char at a time through methods looked up by
 * ReflectionCache and named by buildKeyString or fillKeyString. The static counters are shared
 * mutable state stepped on each pass.
 */
package com.assaabloy.mobilekeys.api.ble.reader;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.Device;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.strings.cipher.CipherState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceStringDecoder {
   /**
    * Byte table read by fillKeyString; set by initTableA in the static initializer.
    */
   private static byte[] decodeTableA;
   private static int decodeOffsetA;
   /**
    * Byte table read by buildKeyString; set by initTableB in the static initializer.
    */
   private static byte[] decodeTableB;
   private static int decodeOffsetB;
   private static int stateA;
   private static int stateB;
   private static int cursorA;
   private static int cursorB;
   /**
    * Base key: XORed with a constant to seed CipherState.prepare, and passed whole to every
    * per-char decode call in decryptInto.
    */
   private static long keySum;

   static {
      // Both tables must be assigned here, before any method that reads them can run.
      initTableB();
      cursorA = 0;
      cursorB = 1;
      initTableA();
      stateA = 0;
      stateB = 1;
      keySum = -3134809733607273251L;
   }

   /**
    * Builds a string of length*3+1 chars. The first byte is index*2+69, and each later byte
    * subtracts the next table entry, starting at offset*4+4. Example: decryptInto calls this with
    * (1, 0, 0), so last is 0 and the result is a single char of value 71, returned before any
    * table entry is read.
    */
   private static String buildKeyString(int index, byte offset, short length) {
      byte[] table = decodeTableB;
      int last = length * 3;
      int position = offset * 4 + 4;
      int value = index * 2 + 69;
      byte[] out = new byte[last + 1];
      int count;
      // With no table, the start value is mirrored around last, and reading begins one slot later.
      if (table == null) {
         position++;
         value = -value + last;
         count = 0;
      } else {
         count = 0;
      }

      while (true) {
         out[count] = (byte) value;
         if (count == last) {
            // The hibyte-0 String constructor maps each byte b to char (b & 0xff).
            return new String(out, 0);
         }

         count++;
         byte next = table[position];
         position++;
         value = -next + value;
      }
   }

   /**
    * Probes the environment and returns a result array:
    * [0] hash, [1] the given code, [2] detail string or null, [3] the code mixed with a status flag.
    */
   public static Object[] probe(int code, int seed) {
      try {
         Object[] result;
         done: {
            fallback: {
               String[] names;
               try {
                  long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                  // Key is the negated sign of a platform return value, so it is always -1, 0 or
                  // 1.
                  int firstKey = -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                  names = new String[2];
                  Object[] firstHolder = new Object[1];
                  decryptInto("", firstKey, firstHolder);
                  names[0] = ((String) firstHolder[0]).intern();
                  int secondKey = Drawable.resolveOpacity(0, 0) + 1;
                  Object[] secondHolder = new Object[1];
                  decryptInto("", secondKey, secondHolder);
                  names[1] = ((String) secondHolder[0]).intern();
               } catch (Exception e) {
                  break fallback;
               }

               stateB = (stateA + 99) % 128;
               int index = 0;
               matched: {
                  int[] hash;
                  try {
                     // Tries both names in turn; the first that returns true jumps past this block
                     // to the flag-1 result at the stateB update below.
                     for (; index < 2; index++) {
                        String name = names[index];
                        int key = -TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] holder = new Object[1];
                        decryptInto("", key, holder);
                        Class<?> type = Class.forName(((String) holder[0]).intern());
                        if ((Boolean) type.getMethod(name, (Class<?>[]) null).invoke(type, (Object[]) null)) {
                           break matched;
                        }
                     }

                     // Neither method returned true, so slot 3 equals the code and the caller
                     // continues to the next stage after break done.
                     result = new Object[4];
                     hash = (int[]) (result[0] = new int[1]);
                     int[] codeHolder = (int[]) (result[1] = new int[1]);
                     int[] statusHolder = (int[]) (result[3] = new int[1]);
                     codeHolder[0] = code;
                     statusHolder[0] = code;
                     result[2] = null;
                  } catch (Exception e) {
                     break fallback;
                  }

                  int inverted = ~code;
                  int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xa72ed8d) | (0xea830955 | ~(0xf58d1272 | code)),
                        45,
                        (~(0xea830955 | code) | 0xe0810050) * -45
                        + ((~(0xea830955 | inverted) | 0xa72ed8d) * -90 - 1122303518), seed);
                  try {
                     // Three xorshift steps (left 13, unsigned right 17, left 5) spread the
                     // helper's bits into slot 0; the same sequence ends every result built here.
                     int shifted = mixed ^ mixed << 13;
                     int folded = shifted ^ shifted >>> 17;
                     hash[0] = folded ^ folded << 5;
                     break done;
                  } catch (Exception e) {
                     break fallback;
                  }
               }

               // Reached only via break matched: a decoded method returned true.
               stateB = (stateA + 63) % 128;
               int[] hash;
               try {
                  result = new Object[4];
                  hash = (int[]) (result[0] = new int[1]);
                  int[] codeHolder = (int[]) (result[1] = new int[1]);
                  int[] statusHolder = (int[]) (result[3] = new int[1]);
                  codeHolder[0] = code;
                  // Flag 1 marks the matched-method result.
                  statusHolder[0] = code ^ 1;
                  result[2] = null;
               } catch (Exception e) {
                  break fallback;
               }

               int masked = ~(0xdffc35d2 | code);
               int mixed = androidx.camera.core.impl.b_2.c(masked | 0x4008, 220, (0xc00c519a | masked) * -220 - 476441331,
                     1186261170, seed);
               try {
                  int shifted = mixed ^ mixed << 13;
                  int folded = shifted ^ shifted >>> 17;
                  hash[0] = folded ^ folded << 5;
                  break done;
               } catch (Exception e) {
                  // fall through to the fallback result
               }
            }

            // Fallback for any exception in stage one; flag 2 makes the check at the first early
            // return send it back.
            result = new Object[4];
            int[] hash = (int[]) (result[0] = new int[1]);
            int[] codeHolder = (int[]) (result[1] = new int[1]);
            int[] statusHolder = (int[]) (result[3] = new int[1]);
            codeHolder[0] = code;
            statusHolder[0] = code ^ 2;
            result[2] = null;
            int inverted = ~code;
            int mixed = androidx.camera.core.impl.b_2.c(~(inverted | 0xe4350a23) | 0x1bca1184 | ~(0xfbdbf5fc | code), 168,
                  ~(0xffff1ba7 | code) * 168 + ((~(0xfbdb11a4 | inverted) | 0xe458) * 168 + 713170975), 16, seed);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            hash[0] = folded ^ folded << 5;
         }

         // Any nonzero flag in slot 3 ends probe here with that stage's result.
         if (code != ((int[]) result[3])[0]) {
            stateA = (stateB + 63) % 128;
            return result;
         }

         long reflectedValue;
         try {
            // Method is cached under a fixed id; on a miss it is resolved once using a name built
            // by fillKeyString.
            Object method = ReflectionCache.cached(-1343707997);
            if (method == null) {
               double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
               int position = 2153
                     - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
               char marker = (char) Color.blue(0);
               int size = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
               byte zero = (byte) 0;
               byte zeroCopy = (byte) zero;
               Object[] holder = new Object[1];
               fillKeyString(zero, zeroCopy, (byte) zeroCopy, holder);
               method = ReflectionCache.resolve(position, marker, size, 1431117683, false, (String) holder[0],
                     new Class[0]);
            }
            reflectedValue = (Long) ((Method) method).invoke(null, (Object[]) null);
         } catch (Throwable e) {
            // Rethrows the invoked method's cause rather than the reflective wrapper, so callers
            // see the real failure.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }

         // Mixes the reflected long with the code through bitwise terms. The high and low 32-bit
         // halves are each ANDed with code-derived masks and ORed together, and a combined value
         // of exactly 1 selects flag 0xa.
         long constant = -155310781;
         long codeValue = code;
         long factor = 50;
         long allBits = -1;
         long notValue = reflectedValue ^ allBits;
         long notCode = codeValue ^ allBits;
         long either = notValue | notCode;
         long mixedLong = factor * (either ^ allBits | (notValue | constant) ^ allBits | allBits ^ (notCode | constant))
               + (((constant ^ allBits | notValue | codeValue) ^ allBits | (either | constant) ^ allBits) * factor
               + (-50 * (constant | codeValue) + (-49 * reflectedValue + 51 * constant)))
               + 969563806;
         int inverted = ~code;
         Object[] status;
         if (((int) (mixedLong >> 32) & (~(0xc84f065c | code) | 0x45144912) * 70
               + (~(0xcd5f4f5e | code) * 70 + ((~(0x8d5b4f4e | code) | 0x40040010) * -140 + 1951294334)) | (int) mixedLong
               & (~(0xabffffdf | inverted) | ~(0xfebefffa | code)) * 210
               + ((~(0x5434aae2 | inverted) | ~(0x175aac7 | code)) * 210 - 712393141)) == 1) {
            status = new Object[4];
            int[] hash = (int[]) (status[0] = new int[1]);
            int[] codeHolder = (int[]) (status[1] = new int[1]);
            int[] statusHolder = (int[]) (status[3] = new int[1]);
            codeHolder[0] = code;
            statusHolder[0] = code ^ 0xa;
            status[2] = null;
            int masked = ~(0xcc9a6973 | inverted);
            int mixed = androidx.camera.core.impl.b_2.c(masked | ~(0xffefdfaf | code), 338,
                  (0xcc8a4923 | masked | ~(0x3365968c | code)) * -338 + 780432493, 16, seed);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            hash[0] = folded ^ folded << 5;
         } else {
            status = new Object[4];
            int[] hash = (int[]) (status[0] = new int[1]);
            int[] codeHolder = (int[]) (status[1] = new int[1]);
            int[] statusHolder = (int[]) (status[3] = new int[1]);
            codeHolder[0] = code;
            statusHolder[0] = code;
            status[2] = null;
            int mixed = androidx.camera.core.impl.b_2.B(~(0xf8a53b7 | inverted) | 0xd0058800, -964,
                  (~(0xf8a53b7 | code) | 0xd085c810) * -964 - 757989481, seed);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            hash[0] = folded ^ folded << 5;
         }

         // Returns the flag-0xa result; the other branch keeps slot 3 equal to the code and falls
         // through.
         if (code != ((int[]) status[3])[0]) {
            return status;
         }

         // First file: line keeps the file's first line only when it differs from the decoded
         // expected text. A match, an unreadable file or any exception leaves line null.
         String line;
         try {
            int key = 1 - Drawable.resolveOpacity(0, 0);
            Object[] holder = new Object[1];
            decryptInto("", key, holder);
            File file = new File(((String) holder[0]).intern());
            if (file.canRead()) {
               Reader reader = new FileReader(file);
               BufferedReader bufferedReader = new BufferedReader(reader);
               boolean firstMatches;
               try {
                  line = bufferedReader.readLine();
                  int expectedKey = -ExpandableListView.getPackedPositionChild(0L);
                  Object[] expectedHolder = new Object[1];
                  decryptInto("", expectedKey, expectedHolder);
                  firstMatches = line.equals(((String) expectedHolder[0]).intern());
               } catch (Throwable e) {
                  // Both readers are closed before the error propagates, so the failed read does
                  // not leave the file open.
                  reader.close();
                  bufferedReader.close();
                  throw e;
               }
               if (!firstMatches) {
                  reader.close();
                  bufferedReader.close();
               } else {
                  reader.close();
                  bufferedReader.close();
                  line = null;
               }
            } else {
               line = null;
            }
         } catch (Exception e) {
            line = null;
         }

         boolean secondMatches;
         // secondMatches is true only if the second file is readable and its first line equals the
         // decoded text. An empty file makes readLine return null; the equals call then throws, is
         // caught, and counts as false.
         checked: {
            unreadable: {
               try {
                  int key = (ViewConfiguration.getTapTimeout() >> 16) + 1;
                  Object[] holder = new Object[1];
                  decryptInto("", key, holder);
                  File file = new File(((String) holder[0]).intern());
                  if (file.canRead()) {
                     Reader reader = new FileReader(file);
                     BufferedReader bufferedReader = new BufferedReader(reader);
                     try {
                        String content = bufferedReader.readLine();
                        float length = PointF.length(0.0F, 0.0F);
                        int expectedKey = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
                        Object[] expectedHolder = new Object[1];
                        decryptInto("", expectedKey, expectedHolder);
                        secondMatches = content.equals(((String) expectedHolder[0]).intern());
                     } finally {
                        reader.close();
                        bufferedReader.close();
                     }
                     break checked;
                  }
               } catch (Exception e) {
                  break unreadable;
               }
               stateA = (stateB + 35) % 128;
            }
            secondMatches = false;
         }

         // The third file is checked only when the second matched, and with the same
         // readable-and-equal rule.
         if (secondMatches) {
            boolean thirdMatches;
            try {
               float minVolume = AudioTrack.getMinVolume();
               int key = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1;
               Object[] holder = new Object[1];
               decryptInto("", key, holder);
               File file = new File(((String) holder[0]).intern());
               if (file.canRead()) {
                  Reader reader = new FileReader(file);
                  BufferedReader bufferedReader = new BufferedReader(reader);
                  try {
                     String content = bufferedReader.readLine();
                     int expectedKey = 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                     Object[] expectedHolder = new Object[1];
                     decryptInto("", expectedKey, expectedHolder);
                     thirdMatches = content.equals(((String) expectedHolder[0]).intern());
                  } finally {
                     reader.close();
                     bufferedReader.close();
                  }
               } else {
                  thirdMatches = false;
               }
            } catch (Exception e) {
               thirdMatches = false;
            }

            if (thirdMatches) {
               int counter = stateB;
               int next = counter + 53;
               stateA = next % 128;
               if (next % 2 != 0) {
                  throw null;
               }
               // All three conditions hold: the second and third files matched and the first
               // file's line differed. That line is returned in slot 2 with flag 0x14.
               if (line != null) {
                  counter += 113;
                  stateA = counter % 128;
                  Object[] detected = new Object[4];
                  int[] hash = (int[]) (detected[0] = new int[1]);
                  int[] codeHolder = (int[]) (detected[1] = new int[1]);
                  int[] statusHolder = (int[]) (detected[3] = new int[1]);
                  codeHolder[0] = code;
                  statusHolder[0] = code ^ 0x14;
                  detected[2] = line;
                  int mixed = androidx.camera.core.impl.b_2.c(~(0x18f1cd0e | inverted) | 0xc71e4eb9, 68,
                        ~(0xe71e7ef9 | inverted) * -68
                        + ((~(0xdfffcfbf | inverted) | 0x104c08 | ~(code | 0xe70e32f1)) * -68 - 602049845), 16, seed);
                  int shifted = mixed ^ mixed << 13;
                  int folded = shifted ^ shifted >>> 17;
                  hash[0] = folded ^ folded << 5;
                  return detected;
               }
            }
         }

         // No stage set a flag, so slot 3 equals the code and slot 2 is null.
         Object[] clean = new Object[4];
         int[] hash = (int[]) (clean[0] = new int[1]);
         int[] codeHolder = (int[]) (clean[1] = new int[1]);
         int[] statusHolder = (int[]) (clean[3] = new int[1]);
         codeHolder[0] = code;
         statusHolder[0] = code;
         clean[2] = null;
         int mixed = androidx.camera.core.impl.b_2.c(~(0x38d7bdfc | inverted) | 0x18c7a1c4, 576,
               (~(code | 0x18d7bdc4) | 0x20000038) * 576 + 1143892087, 32256, seed);
         int shifted = mixed ^ mixed << 13;
         int folded = shifted ^ shifted >>> 17;
         hash[0] = folded ^ folded << 5;
         return clean;
      } catch (Throwable t) {
         // Checked throwables leave probe unchanged and unwrapped.
         throw sneakyThrow(t);
      }
   }

   @NotNull
   public static final String addressOf(@Nullable Device device) {
      String address;
      if (device != null) {
         stateB = (stateA + 57) % 128;
         address = device.address();
      } else {
         address = null;
      }

      if (address == null) {
         int next = stateA + 41;
         stateB = next % 128;
         Object decoded;
         if (next % 2 == 0) {
            PointF.length(0.0F, 1.0F);
            Object[] holder = new Object[1];
            decryptInto("", 0, holder);
            decoded = holder[0];
         } else {
            float length = PointF.length(0.0F, 0.0F);
            int key = 1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] holder = new Object[1];
            decryptInto("", key, holder);
            decoded = holder[0];
         }
         address = ((String) decoded).intern();
      }

      return address;
   }

   /** Decodes an obfuscated string and stores it in result[0]. */
   private static void decryptInto(String input, int seed, Object[] result) {
      try {
         char[] chars = input != null ? input.toCharArray() : null;
         CipherState state = new CipherState();
         char[] buffer = CipherState.prepare(keySum ^ 0x2f67504ca03ab13aL, chars, seed);
         // Decoding starts after the four header chars.
         state.position = 4;
         cursorA = (cursorB + 39) % 128;
         // The loop never advances state.position itself; progress depends on the second reflected
         // call, which receives state.
         while (true) {
            int position = state.position;
            if (position >= buffer.length) {
               break;
            }

            cursorB = (cursorA + 115) % 128;
            int index = state.offset = position - 4;
            long mixed = buffer[position] ^ buffer[position % 4];
            long indexValue = index;
            long key = keySum;
            Throwable error;
            failure: {
               char decoded;
               try {
                  Object[] args = new Object[3];
                  args[2] = key;
                  args[1] = indexValue;
                  args[0] = mixed;
                  Object method = ReflectionCache.cached(195927721);
                  if (method == null) {
                     int methodPosition = TextUtils.indexOf("", '0') + 2114;
                     char marker = (char) (17871 - TextUtils.getOffsetAfter("", 0));
                     // Color.rgb(0, 0, 0) is 0xFF000000, so size evaluates to 20.
                     int size = Color.rgb(0, 0, 0) + 16777236;
                     byte one = (byte) 1;
                     byte zero = (byte) (one - 1);
                     String name = buildKeyString(one, zero, (byte) zero);
                     Class[] types = new Class[3];
                     Class<Long> longType = long.class;
                     types[0] = longType;
                     types[1] = longType;
                     types[2] = longType;
                     method = ReflectionCache.resolve(methodPosition, marker, size, -251124359, false, name, types);
                  }
                  decoded = (Character) ((Method) method).invoke(null, args);
               } catch (Throwable t) {
                  error = t;
                  break failure;
               }

               // The decoded char overwrites its encoded slot in place, so the buffer ends up
               // holding plain text after the header.
               buffer[position] = decoded;
               try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Object method = ReflectionCache.cached(356891299);
                  if (method == null) {
                     double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                     int methodPosition = (degrees > 0.0 ? 1
                           : degrees == 0.0 ? 0 : -1) + 1714;
                     char marker = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 24383);
                     int size = Color.rgb(0, 0, 0) + 16777236;
                     byte zero = (byte) 0;
                     byte zeroCopy = (byte) zero;
                     method = ReflectionCache.resolve(methodPosition, marker, size, -270532237, false,
                           buildKeyString(zero, zeroCopy, (byte) zeroCopy), new Class[]{Object.class, Object.class});
                  }
                  ((Method) method).invoke(null, args);
                  continue;
               } catch (Throwable t) {
                  error = t;
               }
            }

            // A failure in either reflected call stops decoding; the cause is thrown when present,
            // otherwise the throwable itself.
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }

         // Drops the four header chars; buffer.length must be at least 4 for this to succeed.
         result[0] = new String(buffer, 4, buffer.length - 4);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Builds a string of sv*3+1 chars. It starts from anotherShort*2+101 and subtracts table
    * entries from index 4-i*3 onward. Example: probe calls it with (0, 0, 0), which returns a
    * single char of value 101 before any table entry is read.
    */
   private static void fillKeyString(short sv, short anotherShort, int i, Object[] holder) {
      byte[] table = decodeTableA;
      int position = 3 - i * 3;
      int last = sv * 3;
      int value = anotherShort * 2 + 101;
      byte[] out = new byte[last + 1];
      int count = -1;
      if (table == null) {
         // With no table, the start value is lowered by last.
         value += -last;
      }

      while (true) {
         count++;
         out[count] = (byte) value;
         position++;
         if (count == last) {
            holder[0] = new String(out, 0);
            return;
         }
         value += -table[position];
      }
   }

   /**
    * Resets table A and its offset; the static initializer calls this before any decoding.
    */
   public static void initTableA() {
      decodeTableA = new byte[]{};
      decodeOffsetA = 32;
   }

   public static void initTableB() {
      decodeTableB = new byte[]{};
      decodeOffsetB = 242;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
