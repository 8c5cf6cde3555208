/*
 * Keeps a two-slot state, a one-element long timestamp and a one-element int code, in a static
 * field reached through reflection, and decodes short strings from byte tables and a char table to
 * name the classes, methods and files it uses. The static block fills the tables, then
 * initSeedValues and initTimingSeed each read that state, refresh or rebuild it, add a fixed step
 * to its timestamp and write it back. The constructor and resolveToken repeat the same
 * read-advance-store cycle. resolveToken then runs two reflective boolean probes, a clock test and
 * up to three first-line file comparisons, and returns a four-slot array of hash, token, optional
 * line and a value that is the token or the token XORed with a branch mask. Failures are unwrapped
 * from reflective wrappers and rethrown unchecked through sneakyThrow.
 */
package app.security;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.reflect.cache.MethodTable;
import com.guard.reflect.cache.ReflectionCache;
import com.text.decode.CharCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Decodes table-encoded strings and keeps a shared counter state in a reflectively resolved static field.
 */
public class ReflectiveStringDecoder {
   /**
    * Null until initTimingSeed replaces it with an empty array; resolveToken only tests it for
    * null, choosing name byte 101 when it is set and 102 when it is not.
    */
   public static byte[] flagBytes = (byte[])null;
   /**
    * Scratch counter written by decryptText; each assignment after the initial 0 is reduced modulo
    * 128.
    */
   public static int nextSlot;
   /**
    * Byte table read by decodeWithTableB from index base + 5 onward and indexed directly by the
    * reflective fallback paths; initTableB fills it before any decode runs.
    */
   public static byte[] tableB;
   /**
    * Starts at 1 and is rewritten only when a decryptText call finishes; the parity of slot + 85
    * picks that call's per-character formula, and because slot + 85 + 5 and slot + 87 + 5 keep
    * slot's parity, an odd slot stays odd.
    */
   public static int slot;
   /**
    * Byte table read by decodeWithTableA; initTableA fills it before initSeedValues runs, since
    * every state-field lookup decodes its field name through it.
    */
   public static byte[] tableA;
   /**
    * Final and set to true, so the throw null branch in decryptText that it guards cannot run.
    */
   public static final boolean verifyEnabled;
   /**
    * seedA and seedB get 0 and 1 at the end of the static block and then pass values back and
    * forth inside resolveToken; each new value is an offset sum reduced modulo 128, and several
    * branches test the parity of such a sum.
    */
   public static int seedB;
   public static int seedA;
   /**
    * Mapped entry by entry through a reflective call at the start of every decryptText call; the
    * mapped copy stays local, so the mapping is repeated on each call.
    */
   public static final char[] charTable;
   /**
    * Passed to a reflective method whose int result becomes the factor applied to every decoded
    * character.
    */
   public static final int magicKey;
   /**
    * Final and true; it is read only inside the verifyEnabled branch of decryptText.
    */
   public static final boolean checkEnabled;

   static {
      // Tables are filled first because initSeedValues decodes the state field name from tableA
      // and, on its fallback path, class and method names from tableB. An exception from any of
      // these init methods aborts class initialization with ExceptionInInitializerError.
      initTableB();
      initTableA();
      initSeedValues();
      // The counters get their values after initSeedValues, which does not read them.
      nextSlot = 0;
      slot = 1;
      // initTimingSeed also sets flagBytes; seedA and seedB receive their starting values only
      // after it returns.
      initTimingSeed();
      seedA = 0;
      seedB = 1;
      // charTable and the constants after it are assigned last; decryptText, the only reader of
      // charTable, is not called during static initialization.
      charTable = new char[]{};
      magicKey = 1357866471;
      checkEnabled = true;
      verifyEnabled = true;
   }

   // Advances the shared counter state and stores it back into the resolved field.
   public ReflectiveStringDecoder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
         InvocationTargetException {
      // Any checked exception from reflection, or an unwrapped cause, leaves the constructor
      // through sneakyThrow.
      try {
         // Key 86474412 is used at every state-field lookup in this class; a null result falls
         // back to resolveField with the fixed 872400752 and a name decoded from tableA.
         Object fieldHandle = ReflectionCache.lookup(86474412);
         if (fieldHandle == null) {
            // size is 20 minus the sign of the maximum volume, so 19 for any positive volume, and
            // the flag is axisFromString's result plus one.
            int id = 961 - KeyEvent.getDeadChar(0, 0);
            float maxVolume = AudioTrack.getMaxVolume();
            int size = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            char flag = (char) (MotionEvent.axisFromString("") + 1);
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] fieldName = new Object[1];
            // With start 0 and length 0, decodeWithTableA stores one byte and returns before
            // reading any table entry, so this name does not depend on tableA's contents; every
            // lookup site in the class passes the same three bytes.
            decodeWithTableA(zero, minusOne, (byte) (minusOne + 1), fieldName);
            fieldHandle = ReflectionCache.resolveField(id, size, flag, 872400752, (String) fieldName[0], null);
         }
         // The field holds an Object[] whose slot 0 is a long[1] timestamp and slot 1 an int[1]
         // code; a null value skips the refresh and goes straight to the reflective factory.
         Object[] stored = (Object[]) ((Field) fieldHandle).get(null);
         long timestamp;
         Object[] state;
         resolved: {
            if (stored != null) {
               long storedTime = ((long[]) stored[0])[0];
               // MethodTable.entries[0] is invoked as a static no-argument method returning a
               // Long, and that value is compared with the stored timestamp.
               timestamp = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
               // Only a stored timestamp strictly greater than that value is kept; equal or
               // smaller ones fall through to the factory call, as a null field does.
               if (storedTime > timestamp) {
                  state = new Object[2];
                  long[] times = new long[1];
                  state[0] = times;
                  state[1] = new int[1];
                  // This copy is overwritten below, where the current value plus the step is
                  // stored into the same array, so the old timestamp does not reach the written
                  // state.
                  times[0] = ((long[]) stored[0])[0];
                  // The code is seeded from the low 32 bits of the wall clock, inverted and ORed
                  // with a constant, and passed through B before the shift steps; B's last
                  // argument matches the factory argument below.
                  int seed = ~(int) System.currentTimeMillis() | 0x17d17222;
                  int mixed = androidx.camera.core.impl.b_2.B(~seed | 0x7410222, 495, seed * 495 + 1484741694, 1663195911);
                  // xorshift scramble
                  int shifted = mixed ^ mixed << 13;
                  // The right shift is unsigned; each of the three steps is invertible, so a zero
                  // input stays zero and a nonzero input stays nonzero.
                  int shifted2 = shifted ^ shifted >>> 17;
                  ((int[]) state[1])[0] = shifted2 ^ shifted2 << 5;
                  break resolved;
               }
            }
            // Fallback: a class and a static method taking one int are named by decoding tableB
            // entries, and the method's return value is cast to the new state array.
            try {
               Object[] args = {1663195911};
               byte[] table = tableB;
               // Entries 53, 21 and 74 give start, base and offset; decodeWithTableB takes its
               // parameters in the order start, offset, base.
               byte classStart = (byte) table[53];
               byte classBase = (byte) table[21];
               byte classOffset = (byte) table[74];
               Object[] className = new Object[1];
               decodeWithTableB(classStart, classOffset, classBase, className);
               Class<?> owner = Class.forName((String) className[0]);
               byte methodStart = (byte) table[5];
               byte methodOffset = (byte) table[8];
               Object[] methodName = new Object[1];
               // The method-name base is the start byte ORed with 0x19; a start of 3, for example,
               // gives base 27, so entries from 32 onward are read.
               decodeWithTableB(methodStart, methodOffset, (byte) (methodStart | 0x19), methodName);
               state = (Object[]) owner.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable error) {
               // Method.invoke wraps the target's exception in InvocationTargetException, and
               // rethrowing getCause surfaces the original; an error without a cause is rethrown
               // as is, and any other exception that has a cause is replaced by that cause.
               Throwable cause = error.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw error;
            }
            // On the factory path the timestamp to advance is the one the new state already holds,
            // not the clock value.
            timestamp = ((long[]) state[0])[0];
         }
         // Each caller adds its own step: 4927 here, 4908 in resolveToken, 4983 in initSeedValues
         // and 5032 in initTimingSeed; a base of 1000 becomes 5927 here.
         long updated = timestamp + 4927L;
         ((long[]) state[0])[0] = updated;
         // The field is looked up again for the write rather than reusing the first handle; for a
         // non-negative thread time the fallback size is 18 + 1 = 19, and lastIndexOf finding
         // nothing gives -1, so the flag is -1 - (-1) = 0.
         Object storeHandle = ReflectionCache.lookup(86474412);
         if (storeHandle == null) {
            int id = 961 - KeyEvent.getDeadChar(0, 0);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int size = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 18;
            char flag = (char) (-1 - TextUtils.lastIndexOf("", '0'));
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] fieldName = new Object[1];
            decodeWithTableA(zero, minusOne, (byte) (minusOne + 1), fieldName);
            storeHandle = ReflectionCache.resolveField(id, size, flag, 872400752, (String) fieldName[0], null);
         }
         ((Field) storeHandle).set(null, state);
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Builds a one-character string from value * 52 + 70 truncated to a byte: value 0 gives byte
    * 70, value 1 gives 122, and value 4 gives 278, which wraps to 22.
    */
   public static String buildLiteral(int value) {
      byte[] bytes = new byte[]{(byte)(value * 52 + 70)};
      // The String(byte[], int) constructor uses its second argument as the high byte of every
      // char, so with 0 each char equals the unsigned byte; byte -1 becomes char 255.
      return new String(bytes, 0);
   }

   /**
    * Writes length * 2 + 1 bytes: the first is start * 4 + 97, and each later byte is the previous
    * value minus the table entry at offset + 5, offset + 6 and so on. For length 1 that is three
    * bytes using entries offset + 5 and offset + 6; for length 0 it is one byte and no table read.
    * The result goes to out[0] as a String with high byte 0.
    */
   public static void decodeWithTableA(int start, int offset, short length, Object[] out) {
      int value = start * 4 + 97;
      int last = length * 2;
      int index = offset + 4;
      byte[] bytes = new byte[last + 1];
      byte[] table = tableA;
      int position;
      if (table == null) {
         position = 0;
         value += -last;
      } else {
         position = 0;
      }
      while (true) {
         bytes[position] = (byte) value;
         index++;
         // The exit test sits after the store and before the next table read, which is why the
         // final byte uses no entry.
         if (position == last) {
            out[0] = new String(bytes, 0);
            return;
         }
         byte delta = table[index];
         position++;
         // value keeps full int precision between steps and only the stored copy is truncated;
         // because truncation is modulo 256, the stored bytes come out the same either way.
         value += -delta;
      }
   }

   /**
    * Writes start * 2 + 1 bytes: the first is offset + 97, and each later one adds the table entry
    * at base + 5, base + 6 and so on, minus 2. For start 2 that is five bytes using entries base +
    * 5 through base + 8; start 0 gives one byte and no read, and start -1 gives length -1 and a
    * NegativeArraySizeException.
    */
   public static void decodeWithTableB(byte start, byte offset, short base, Object[] out) {
      int length = start * 2 + 1;
      int value = offset + 97;
      int index = base + 4;
      byte[] bytes = new byte[length];
      byte[] table = tableB;
      int position;
      if (table == null) {
         value = length + index - 2;
         position = 0;
      } else {
         position = 0;
      }
      while (true) {
         index++;
         int next = position + 1;
         bytes[position] = (byte) value;
         // next is compared before the table read, so the last byte uses no entry.
         if (next == length) {
            out[0] = new String(bytes, 0);
            return;
         }
         value = value + table[index] - 2;
         position = next;
      }
   }

   // Maps each input byte through the (reflectively transformed) character table.
   public static void decryptText(String input, int shift, Object[] out) {
      try {
         byte[] bytes = input.getBytes("");
         // The cursor carries position and limit between this loop and the reflective call that
         // receives it after each character.
         CharCursor cursor = new CharCursor();
         char[] table = charTable;
         Throwable error;
         failed: {
            // A null charTable skips the mapping; otherwise every entry is replaced, in a local
            // copy, by the Character the reflective method returns for its int code.
            if (table != null) {
               int length = table.length;
               char[] mappedTable = new char[length];
               for (int index = 0; index < length; index++) {
                  char original = table[index];
                  char mapped;
                  try {
                     Object[] args = {(int) original};
                     // Handle 260993053 is tried first; when c returns null the Method comes from
                     // b, whose third argument is 16 - (-1) = 17 because TextUtils.indexOf finds
                     // nothing in the range.
                     Object handle = com.assaabloy.mobilekeys.api.internal.b_2.c(260993053);
                     if (handle == null) {
                        handle = com.assaabloy.mobilekeys.api.internal.b_2.b(886
                                    - (ViewConfiguration.getTouchSlop() >> 8),
                              (char) (ViewConfiguration.getTouchSlop() >> 8),
                              16 - TextUtils.indexOf("", '0', 0, 0), -181679155, false, "",
                              new Class[]{int.class});
                     }
                     mapped = (Character) ((Method) handle).invoke(null, args);
                  } catch (Throwable thrown) {
                     // One failed mapping abandons the whole decode: control leaves the labelled
                     // block, and the throwable is unwrapped and rethrown at its end.
                     error = thrown;
                     break failed;
                  }
                  mappedTable[index] = mapped;
               }
               table = mappedTable;
            }
            // The factor is the int another reflective method returns for magicKey; its fallback
            // name comes from buildLiteral(1), and its size argument Color.rgb(0, 0, 0) + 16777236
            // is -16777216 + 16777236 = 20.
            int key = magicKey;
            int factor;
            try {
               Object[] args = {key};
               Object handle = com.assaabloy.mobilekeys.api.internal.b_2.c(-541326406);
               factor = ((Integer) ((Method) (handle == null
                     ? com.assaabloy.mobilekeys.api.internal.b_2.b(2055
                           - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                     (char) (TextUtils.indexOf("", '0') + 1), Color.rgb(0, 0, 0) + 16777236, 622442602, false,
                     buildLiteral(1), new Class[]{int.class}) : handle)).invoke(null, args)).intValue();
            } catch (Throwable thrown) {
               error = thrown;
               break failed;
            }
            // Both flags are final true, so execution continues past this check.
            if (!verifyEnabled) {
               if (!checkEnabled) {
                  throw null;
               }
               throw null;
            }
            // With slot at its initial 1, nextSlot becomes 88; slot is not changed inside the
            // loop, so slot + 85 has one parity for every character of a call, 86 and even for
            // slot 1.
            nextSlot = (slot + 87) % 128;
            // chars is sized to the input byte count, cursor.limit is set to the same number, and
            // cursor.position starts at 0.
            char[] chars = new char[cursor.limit = bytes.length];
            cursor.position = 0;
            // The loop ends only when cursor.position reaches cursor.limit, and this method never
            // advances cursor.position itself, so each iteration relies on the reflective call
            // made with the cursor.
            while (true) {
               int position = cursor.position;
               int limit = cursor.limit;
               if (position >= limit) {
                  String text = new String(chars);
                  // On completion slot becomes nextSlot + 5 modulo 128: starting from slot 1 it is
                  // 86 + 5 = 91 after at least one character, or 88 + 5 = 93 for zero input bytes,
                  // both odd.
                  slot = (nextSlot + 5) % 128;
                  out[0] = text;
                  return;
               }
               int counter = slot + 85;
               nextSlot = counter % 128;
               if (counter % 2 != 0) {
                  chars[position] = (char) (table[bytes[(limit << 1) / position] << shift] * factor);
                  try {
                     Object[] args = new Object[2];
                     args[1] = cursor;
                     args[0] = cursor;
                     Object handle = com.assaabloy.mobilekeys.api.internal.b_2.c(-1819948553);
                     if (handle == null) {
                        handle = com.assaabloy.mobilekeys.api.internal.b_2.b(1316
                                    - (ViewConfiguration.getFadingEdgeLength() >> 16),
                              (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                              19 - TextUtils.getTrimmedLength(""), 1763734055, false, buildLiteral(0),
                              new Class[]{Object.class, Object.class});
                     }
                     ((Method) handle).invoke(null, args);
                  } catch (Throwable thrown) {
                     // A failure here leaves the loop with error set and slot unchanged; it is
                     // unwrapped and rethrown after the block.
                     error = thrown;
                     break;
                  }
               } else {
                  // Only the local limit is decremented, so bytes[limit - 1 - position] reads the
                  // input in reverse: for three bytes, position 0 reads bytes[2] and position 2
                  // reads bytes[0]. That byte plus shift indexes the mapped table, and the factor
                  // is subtracted from the char found; a sum below zero throws
                  // ArrayIndexOutOfBoundsException.
                  limit--;
                  chars[position] = (char) (table[bytes[limit - position] + shift] - factor);
                  try {
                     Object[] args = new Object[2];
                     args[1] = cursor;
                     args[0] = cursor;
                     Object handle = com.assaabloy.mobilekeys.api.internal.b_2.c(-1819948553);
                     if (handle == null) {
                        handle = com.assaabloy.mobilekeys.api.internal.b_2.b(Color.rgb(0, 0, 0) + 16778532,
                              (char) Gravity.getAbsoluteGravity(0, 0),
                              19 - View.MeasureSpec.makeMeasureSpec(0, 0), 1763734055, false, buildLiteral(0),
                              new Class[]{Object.class, Object.class});
                     }
                     ((Method) handle).invoke(null, args);
                  } catch (Throwable thrown) {
                     error = thrown;
                     break;
                  }
               }
            }
         }
         // Reached only through the breaks that set error, so error is non-null here.
         Throwable cause = error.getCause();
         if (cause != null) {
            throw cause;
         }
         throw error;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Advances the shared counter state, runs the probes and file checks, and returns the token result.
   public static Object[] resolveToken(int token, int salt) {
      try {
         // Same lookup, fallback and read-advance-store cycle as the constructor, with 896860497
         // as the factory argument and B's last argument, and 4908 as the step.
         Object fieldHandle = ReflectionCache.lookup(86474412);
         if (fieldHandle == null) {
            // Color.red(0) is 0 and Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so id is
            // 961 and size is -16777216 + 16777235 = 19.
            int id = Color.red(0) + 961;
            int size = Color.rgb(0, 0, 0) + 16777235;
            char flag = (char) (ViewConfiguration.getEdgeSlop() >> 16);
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] fieldName = new Object[1];
            decodeWithTableA(zero, minusOne, (byte) (minusOne + 1), fieldName);
            fieldHandle = ReflectionCache.resolveField(id, size, flag, 872400752, (String) fieldName[0], null);
         }
         Object[] stored = (Object[]) ((Field) fieldHandle).get(null);
         long timestamp;
         Object[] state;
         resolved: {
            if (stored != null) {
               long storedTime = ((long[]) stored[0])[0];
               timestamp = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
               if (storedTime > timestamp) {
                  state = new Object[2];
                  long[] times = new long[1];
                  state[0] = times;
                  int[] codes = new int[1];
                  state[1] = codes;
                  times[0] = ((long[]) stored[0])[0];
                  // On this refresh path the new code is seeded from the token instead of the
                  // clock.
                  int inverted = ~token;
                  int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0x2b7251d8) | ~(0xcc3fd7ca | inverted), 865,
                        ~(token | 0x2b7251d8) * 865 + ((0xcc3fd7ca | ~(0xd48dae27 | inverted)) * -865 + 1345399248),
                        896860497);
                  int shifted = mixed ^ mixed << 13;
                  int shifted2 = shifted ^ shifted >>> 17;
                  codes[0] = shifted2 ^ shifted2 << 5;
                  break resolved;
               }
            }
            try {
               Object[] args = {896860497};
               byte[] table = tableB;
               // The class name uses start from entry 25, offset from entry 74 and a literal base
               // of 25; the method name uses entry 5 as both start and offset, and entry 29 as
               // base.
               byte classStart = (byte) table[25];
               byte classOffset = (byte) table[74];
               Object[] className = new Object[1];
               decodeWithTableB(classStart, classOffset, (byte) 25, className);
               Class<?> owner = Class.forName((String) className[0]);
               byte methodStart = (byte) table[5];
               byte methodBase = (byte) table[29];
               Object[] methodName = new Object[1];
               decodeWithTableB(methodStart, methodStart, methodBase, methodName);
               state = (Object[]) owner.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw error;
            }
            timestamp = ((long[]) state[0])[0];
         }
         long updated = timestamp + 4908L;
         ((long[]) state[0])[0] = updated;
         Object storeHandle = ReflectionCache.lookup(86474412);
         if (storeHandle == null) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // 962 minus the sign of the elapsed CPU time is 961 for any positive time;
            // resolveOpacity returns the shared value when both opacities are equal, so the flag
            // is 0.
            int id = 962 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            int size = (ViewConfiguration.getFadingEdgeLength() >> 16) + 19;
            char flag = (char) Drawable.resolveOpacity(0, 0);
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] fieldName = new Object[1];
            decodeWithTableA(zero, minusOne, (byte) (minusOne + 1), fieldName);
            storeHandle = ReflectionCache.resolveField(id, size, flag, 872400752, (String) fieldName[0], null);
         }
         ((Field) storeHandle).set(null, state);
         int seedValue = seedA;
         // (a | b) << 1 minus (a ^ b) equals a + b, so seedStep is seedA + 55 and seedB becomes 55
         // when seedA is 0. The variants (a ^ b) + ((a & b) << 1), (a & b) + (a | b) and a - ~b -
         // 1 recur across this class as plain addition.
         int seedStep = ((seedValue | 0x37) << 1) - (seedValue ^ 0x37);
         seedB = seedStep % 128;
         int code = ((int[]) state[1])[0];
         // a - ~(-x) - 1 is a - x, so term4 is code squared minus 92675622 times code, with int
         // overflow wrapping.
         int term4 = code * code - ~-(92675622 * code) - 1;
         int term5 = -(code * -13466294);
         int term6 = ((term4 | term5) << 1) - (term5 ^ term4);
         int term7 = (term6 & 0xb655f440) + (0xb655f440 | term6);
         int term8 = androidx.camera.core.impl.b_2.A(term7 >> 21, 4095, 2048, -1);
         int term9 = term7 >> 26;
         int term10 = ((term9 ^ 0xffffff81) + ((term9 & ~0x7e) << 1)) / 64;
         int term11 = -(((term10 | 1) << 1) - (term10 ^ 1) ^ (term7 & term8) + (term8 | term7));
         int term12 = (term11 & 6) + (term11 | 6);
         int term13 = term12 >> 20;
         int term14 = ((term13 ^ 0xffffe001) + ((term13 & ~0x1ffe) << 1)) / 4096;
         int term15 = (term14 ^ 1) + ((term14 & 1) << 1);
         int check = seedStep % (14040 / ((-(((term15 | 1) << 1) - (term15 ^ 1)) & term12) * 1170));
         Object[] result;
         built: {
            probeFailed: {
               String[] probes;
               int index;
               Exception failure;
               try {
                  // 126 - ~x equals 127 + x, so a zero offset gives shift 127 for the first probe
                  // name.
                  int firstKey = 126 - ~TextUtils.getOffsetAfter("", 0);
                  probes = new String[2];
                  Object[] first = new Object[1];
                  decryptText("",
                        firstKey, first);
                  probes[0] = (String) first[0];
                  int secondBase = -(ViewConfiguration.getLongPressTimeout() >> 16);
                  Object[] second = new Object[1];
                  // (x & 0x7f) + (x | 0x7f) equals x + 127.
                  decryptText("",
                        (secondBase & 0x7f) + (secondBase | 0x7f), second);
                  probes[1] = (String) second[0];
                  index = 0;
               } catch (Exception error) {
                  failure = error;
                  break probeFailed;
               }
               // Invokes each probe method; a true result marks the token.
               while (true) {
                  try {
                     // When both probes return false, index reaches 2 and the value slot holds the
                     // token itself, which later sends resolveToken into the clock test.
                     if (index >= 2) {
                        result = new Object[4];
                        int[] hashSlot = new int[1];
                        result[0] = hashSlot;
                        int[] tokenSlot = new int[1];
                        result[1] = tokenSlot;
                        int[] valueSlot = new int[1];
                        result[3] = valueSlot;
                        tokenSlot[0] = token;
                        valueSlot[0] = token;
                        result[2] = null;
                        int notToken = ~token;
                        // The hash mixes token and salt through masked sums and ends with the
                        // three shift steps, written with ~a & b | ~b & a, which equals a ^ b.
                        int term19 = (~(0xd8cc27e4 | token) | 0xf8bc0c1c) * 376 + ((~(0x2733d81b | notToken) | 0x4023e0)
                              * -376 + ((0x20702bf8 | token) * 376 + 932754287));
                        int term20 = term19 * -515;
                        int term21 = -(-(salt * 517));
                        int term22 = (term20 ^ term21) + ((term21 & term20) << 1);
                        int term23 = ~salt;
                        int term24 = ~(term23 | token);
                        int term25 = ~(notToken ^ term19 | notToken & term19);
                        int term26 = term24 ^ term25 | term25 & term24;
                        int term27 = ~(notToken ^ salt | notToken & salt);
                        int term28 = (term26 ^ term27 | term26 & term27) * -516;
                        int term29 = ~term19;
                        int term30 = term23 & term29 | term29 ^ term23;
                        int term31 = ~(term30 & token | term30 ^ token);
                        int term32 = term29 ^ notToken | notToken & term29;
                        int term33 = ~(term32 & salt | term32 ^ salt);
                        int term34 = ~(term29 | salt);
                        int term35 = (term34 & term27 | term34 ^ term27) * 516
                              + ((term31 & term33 | term31 ^ term33) * 516 + ((term22 ^ term28) + ((term22 & term28) << 1)));
                        int term36 = term35 << 13 ^ term35;
                        int term37 = term36 >>> 17;
                        int term38 = ~term36 & term37 | ~term37 & term36;
                        int term39 = term38 << 5;
                        hashSlot[0] = ~term38 & term39 | ~term39 & term38;
                        break built;
                     }
                  } catch (Exception error) {
                     failure = error;
                     break;
                  }
                  // Each probe attempt sets seedB to seedA + 57 modulo 128.
                  seedB = (seedA + 57) % 128;
                  try {
                     String methodName = probes[index];
                     int classKey = 126 - ~ExpandableListView.getPackedPositionGroup(0L);
                     Object[] className = new Object[1];
                     decryptText("",
                           classKey, className);
                     // The class name is decoded again for each probe; the named no-argument
                     // method is invoked statically, where the receiver is ignored, and its
                     // Boolean is unboxed, so a null return throws NullPointerException into the
                     // failure path.
                     Class probe = Class.forName((String) className[0]);
                     if (!(Boolean) probe.getMethod(methodName, null).invoke(probe, null)) {
                        // 0xffffffc6 is -58 and 0x3b is 59, so these two steps add -58 and then
                        // 59: index goes from 0 to 1, then from 1 to 2.
                        int step = ((index | 0xffffffc6) << 1) - (index ^ 0xffffffc6);
                        index = (step ^ 0x3b) + ((step & 0x3b) << 1);
                        continue;
                     }
                  } catch (Exception error) {
                     failure = error;
                     break;
                  }
                  int current = seedB;
                  // The first true probe stops the loop and later probes are not called; seedA
                  // becomes seedB + 73 modulo 128.
                  seedA = ((current & 0x49) + (current | 0x49)) % 128;
                  // ~(t & 1) & (t | 1) equals t ^ 1, so token 6 gives value 7; since the value
                  // differs from the token, the clock and file checks are skipped.
                  int toggled = ~(token & 1) & (token | 1);
                  try {
                     result = new Object[4];
                     int[] hashSlot = new int[1];
                     result[0] = hashSlot;
                     int[] tokenSlot = new int[1];
                     result[1] = tokenSlot;
                     int[] valueSlot = new int[1];
                     result[3] = valueSlot;
                     tokenSlot[0] = token;
                     valueSlot[0] = toggled;
                     result[2] = null;
                     int notToken = ~token;
                     int term20 = (~(0xdfffd9ff | notToken) | ~(0xf9b9ffcf | token) | ~(0x265667f8 | token)) * 867
                           + ((~(0xd9b9d9cf | token) | 0x20002600 | ~(0x65641f8 | token)) * -1734
                           + ((~(notToken | 0xd9b9d9cf) | ~(0x65641f8 | notToken)) * -867 + 1231145596));
                     int term21 = term20 * -755 - 12080;
                     int term22 = ~term20;
                     int term23 = ~(term22 & ~0x10 | term22 ^ 0xffffffef);
                     int term24 = -(-(term23 * 1512));
                     int term25 = term20 ^ 0x10 | term20 & 0x10;
                     int term26 = (~(term25 ^ token | term25 & token) | term23) * -756 + ((term21 ^ term24) + ((term21 & term24) << 1));
                     int term27 = -(-((notToken & term25 | term25 ^ notToken) * 756));
                     int term28 = -(-((term26 & term27) + (term27 | term26)));
                     int term29 = ((salt | term28) << 1) - (term28 ^ salt);
                     int term30 = term29 << 13;
                     int term31 = term30 & ~term29 | ~term30 & term29;
                     int term32 = term31 >>> 17;
                     int term33 = (term31 | term32) & ~(term31 & term32);
                     hashSlot[0] = term33 ^ term33 << 5;
                     break built;
                  } catch (Exception error) {
                     failure = error;
                     break;
                  }
               }
            }
            // Reached when a probe name or a probe call fails: the value slot holds token ^ 2, so
            // 5 becomes 7 and the later checks are again skipped.
            int flipped = token ^ 2;
            result = new Object[4];
            int[] hashSlot = new int[1];
            result[0] = hashSlot;
            int[] tokenSlot = new int[1];
            result[1] = tokenSlot;
            int[] valueSlot = new int[1];
            result[3] = valueSlot;
            tokenSlot[0] = token;
            valueSlot[0] = flipped;
            result[2] = null;
            int notToken = ~token;
            int term19 = (~(0xda3b56c2 | notToken) | 0x104400) * 564 + (~(0xfa3b7efa | token) * 1128
                  + ((~(0x5d4c505 | notToken) | 0xda3b56c2 | ~(0xfa2b3afa | token)) * -564 + 300480667));
            int term20 = -(-(term19 * -159));
            int term21 = (term20 ^ 0xfffff610) + ((term20 & ~0x9ef) << 1);
            int term22 = (term19 ^ 0xffffffef | term19 & ~0x10) * 160;
            int term23 = (term21 ^ term22) + ((term22 & term21) << 1);
            int term24 = ~(notToken ^ 0x10 | notToken & 0x10);
            int term25 = ~(term19 | 0x10);
            int term26 = (term24 ^ term25 | term24 & term25) * -160;
            int term27 = ~term19;
            int term28 = ~(notToken & term27 | term27 ^ notToken);
            int term29 = (term28 & 0x10 | term28 ^ 0x10) * 160 + ((term23 & term26) + (term26 | term23));
            int term30 = term29 * -109;
            int term31 = salt * 111;
            int term32 = ((term30 | term31) << 1) - (term30 ^ term31);
            int term33 = ~term29;
            int term34 = ~(salt ^ token | salt & token);
            int term35 = -(-((term33 ^ term34 | term33 & term34) * -220));
            int term36 = (term34 | ~(term29 | salt)) * 220 + ((term32 ^ term35) + ((term32 & term35) << 1));
            int term37 = ~(term33 | salt);
            int term38 = ~salt;
            int term39 = ~(term29 & term38 | term38 ^ term29);
            int term40 = -(-((term39 & term37 | term37 ^ term39) * 110));
            int term41 = (term36 & term40) + (term40 | term36);
            int term42 = term41 << 13 ^ term41;
            int term43 = term42 >>> 17;
            int term44 = ~term42 & term43 | ~term43 & term42;
            int term45 = term44 << 5;
            hashSlot[0] = ~term44 & term45 | ~term45 & term44;
         }
         // Only the all-false probe result, whose value equals the token, continues to the clock
         // test.
         if (token == ((int[]) result[3])[0]) {
            long clock;
            try {
               Object clockHandle = com.assaabloy.mobilekeys.api.internal.b_2.c(-1343707997);
               if (clockHandle == null) {
                  int id = 2153 - ExpandableListView.getPackedPositionType(0L);
                  char flag = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                  int size = (KeyEvent.getMaxKeyCode() >> 16) + 20;
                  // flagBytes is set by initTimingSeed during static initialization, so the
                  // one-byte method name uses 101 once that has run and 102 only while the field
                  // is still null.
                  byte nameByte = (byte) (flagBytes == null ? 102 : 101);
                  Object[] methodName = new Object[1];
                  byte[] nameBytes = {nameByte};
                  methodName[0] = new String(nameBytes, 0);
                  clockHandle = com.assaabloy.mobilekeys.api.internal.b_2.b(id, flag, size, 1431117683, false,
                        (String) methodName[0], new Class[0]);
               }
               // The reflective method is called statically with no arguments, and its Long result
               // is unboxed as clock.
               clock = ((Long) ((Method) clockHandle).invoke(null, null)).longValue();
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw error;
            }
            // The token is widened before inversion, so ~(long) token is sign-extended and masks
            // such as 0xffffffffe27083a3L act on both halves.
            long notTokenLong = ~(long) token;
            long masked = notTokenLong | 0x1d8f7c5cL;
            long notClock = ~clock;
            long mixedClock = androidx.camera.core.impl.b_2.f(~(0xffffffffe27083a3L | notTokenLong)
                  | ~(clock | 0xffffffffe27083a3L), 52L,
                  (~masked | (~(notClock | notTokenLong) | ~(notClock | 0x1d8f7c5cL))) * -52L
                  + (~(masked | clock) * 52L + (53L * clock + -25293080148L)), 318310277L);
            int notToken = ~token;
            int term18 = ~(0xff77fedd | token);
            Object[] verdict;
            // The high and low 32-bit halves of mixedClock are each ANDed with token-derived terms
            // and ORed together; any result other than 1 gives a verdict holding the unchanged
            // token, the only verdict that goes on to the file checks.
            if (((int) (mixedClock >> 32) & (term18 | ~(0x56faffef | notToken)) * 502
                  + ((~(0xc8a922 | notToken) | 0x563256cd | term18) * -502 + 1549831080) | (int) mixedClock
                  & androidx.camera.core.impl.b_2.B(~(0xadbced10 | token) | 0x24302aa | ~(0xfc98bd45 | token), -1444,
                  (0xaedbafaa | notToken) * 1444 + 1153123995, -664105030)) != 1) {
               verdict = new Object[4];
               int[] hashSlot = new int[1];
               verdict[0] = hashSlot;
               int[] tokenSlot = new int[1];
               verdict[1] = tokenSlot;
               int[] valueSlot = new int[1];
               verdict[3] = valueSlot;
               tokenSlot[0] = token;
               valueSlot[0] = token;
               verdict[2] = null;
               int term19 = androidx.camera.core.impl.b_2.B(~(0xef7f83ca | notToken) | 0x3070606d, 56,
                     (~(0x3070606d | token) | 0xef7f83ca) * 56 + 124769455, salt);
               int term20 = term19 << 13;
               int term21 = (term19 | term20) & ~(term19 & term20);
               int term22 = term21 >>> 17;
               int term23 = ~term21 & term22 | ~term22 & term21;
               int term24 = term23 << 5;
               hashSlot[0] = ~term23 & term24 | ~term24 & term23;
               // seedB becomes seedA + 51 modulo 128.
               seedB = (seedA + 51) % 128;
            } else {
               verdict = new Object[4];
               int[] hashSlot = new int[1];
               verdict[0] = hashSlot;
               int[] tokenSlot = new int[1];
               verdict[1] = tokenSlot;
               int[] valueSlot = new int[1];
               verdict[3] = valueSlot;
               tokenSlot[0] = token;
               // The value is token ^ 0xa, so 3 becomes 9 and this verdict is returned at once.
               valueSlot[0] = ~(token & 0xa) & (token | 0xa);
               verdict[2] = null;
               int term19 = (~(0xdc17602f | token) | 0x3f8bb98) * 318 + ((~(0x23e89fd0 | token) | 0xdc074027) * -318
                     + ((~(0xdffffbbf | token) | ~(0xffefdff7 | notToken)) * -318 - 1778362423));
               int term20 = ((term19 | 0x10) << 1) - (term19 ^ 0x10);
               int term21 = term20 * 980;
               int term22 = salt * -978;
               int term23 = ~salt;
               int term24 = (term21 ^ term22) + ((term21 & term22) << 1) - ~(~(term23 | notToken) * 979) - 1;
               int term25 = -(-((term20 ^ token | term20 & token) * -979));
               int term26 = ~(term23 & token | term23 ^ token);
               int term27 = ~(term20 | notToken);
               int term28 = (term24 & term25) + (term25 | term24) - ~((term26 & term27 | term26 ^ term27) * 979) - 1;
               int term29 = term28 << 13;
               int term30 = term29 & ~term28 | ~term29 & term28;
               int term31 = term30 ^ term30 >>> 17;
               int term32 = term31 << 5;
               hashSlot[0] = ~term31 & term32 | ~term32 & term31;
               int counter = seedA;
               // (a ^ 0x27) + ((a & 0x27) << 1) equals a + 39, reduced modulo 128.
               seedB = ((counter ^ 0x27) + ((counter & 0x27) << 1)) % 128;
            }
            // Only a verdict holding the unchanged token runs the file comparisons, and only there
            // can a kept first line be returned in slot 2.
            if (token == ((int[]) verdict[3])[0]) {
               // Reads the first line of a file and keeps it when it differs from the expected value.
               String line;
               // The labelled blocks route every outcome for the first file: a readable file whose
               // first line differs from the decoded expected text may keep that line, while an
               // unreadable file, a matching line or a read error leave line null.
               lineKept: {
                  noLine: {
                     lineMatched: {
                        readFailed: {
                           Exception failure;
                           unreadable: {
                              Reader reader;
                              BufferedReader bufferedReader;
                              try {
                                 int term19 = -TextUtils.getOffsetBefore("", 0);
                                 int term20 = term19 * 659;
                                 int term21 = ((0xfffeba11 | term20) << 1) - (term20 ^ 0xfffeba11);
                                 int term22 = ~term19;
                                 int term23 = ~(term22 & 0x7f | term22 ^ 0x7f);
                                 int term24 = ~(term19 | 0xffffff80);
                                 int term25 = term23 & term24 | term23 ^ term24;
                                 int term26 = ~(term19 | token);
                                 int term27 = -(-((term25 & term26 | term25 ^ term26) * -658));
                                 int term28 = ((term21 | term27) << 1) - (term27 ^ term21);
                                 int term29 = -(-(term24 * 658));
                                 int term30 = (term28 & term29) + (term29 | term28);
                                 int term31 = ~(term19 ^ 0xffffff80 | term19 & ~0x7f);
                                 int term32 = ~(term19 & token | term19 ^ token);
                                 int term33 = (term32 & term31 | term31 ^ term32) * 658;
                                 Object[] path = new Object[1];
                                 decryptText("",
                                       (term30 ^ term33) + ((term33 & term30) << 1), path);
                                 String pathName = (String) path[0];
                                 File file = new File(pathName);
                                 // An unreadable path skips opening the file and goes to the
                                 // seed-parity branch after the reader code.
                                 if (!file.canRead()) {
                                    break unreadable;
                                 }
                                 reader = new FileReader(file);
                                 bufferedReader = new BufferedReader(reader);
                                 boolean matches;
                                 try {
                                    // readLine returns null for an empty file; the equals call
                                    // then throws NullPointerException, which closes both readers
                                    // and ends in the read-error path.
                                    line = bufferedReader.readLine();
                                    int term34 = -ExpandableListView.getPackedPositionGroup(0L);
                                    int term35 = term34 * -500;
                                    int term36 = ((term35 | 0xffff07f4) << 1) - (term35 ^ 0xffff07f4);
                                    int term37 = ~term34;
                                    int term38 = term37 ^ 0x7f | term37 & 0x7f;
                                    int term39 = -(-((~(term34 ^ 0xffffff80 | term34 & ~0x7f) | ~(term38 & token | term38 ^ token))
                                          * 501));
                                    int term40 = (term36 ^ term39) + ((term39 & term36) << 1);
                                    int term41 = ~(term37 ^ 0xffffff80 | term37 & ~0x7f) * 1002;
                                    int term42 = (term40 ^ term41) + ((term41 & term40) << 1);
                                    int term43 = ~(term37 & notToken | term37 ^ notToken | 0x7f) * 501;
                                    Object[] expected = new Object[1];
                                    decryptText("", (term42 & term43) + (term43 | term42), expected);
                                    matches = line.equals((String) expected[0]);
                                 } catch (Throwable error) {
                                    // Both readers are closed before the rethrow, FileReader first
                                    // and then the BufferedReader that wraps it, in the same order
                                    // as on the other exits.
                                    reader.close();
                                    bufferedReader.close();
                                    throw error;
                                 }
                                 if (matches) {
                                    reader.close();
                                    bufferedReader.close();
                                    break lineMatched;
                                 }
                              } catch (Exception error) {
                                 failure = error;
                                 break readFailed;
                              }
                              // For a differing line, seedA becomes seedB + 7 modulo 128, and the
                              // parity of the unreduced sum decides: even keeps the line, odd
                              // closes the file and throws. With seedB at 55 the sum is 62, even,
                              // so the line is kept.
                              int step = seedB + 7;
                              seedA = step % 128;
                              int parity = step % 2;
                              try {
                                 if (parity == 0) {
                                    reader.close();
                                    bufferedReader.close();
                                    break lineKept;
                                 }
                                 reader.close();
                                 bufferedReader.close();
                              } catch (Exception error) {
                                 failure = error;
                                 break readFailed;
                              }
                              // This throw is outside the inner try blocks, so it reaches the
                              // outer catch and leaves resolveToken through sneakyThrow.
                              throw new NullPointerException();
                           }
                           // Unreadable first file: (a & 0x3f) + (a | 0x3f) is seedA + 63. An odd
                           // sum goes straight to line = null; an even one records a
                           // NullPointerException as the failure, sets seedB to seedA + 75 modulo
                           // 128 and also ends with line null.
                           int counter = seedA;
                           int step = (counter & 0x3f) + (counter | 0x3f);
                           seedB = step % 128;
                           if (step % 2 != 0) {
                              break noLine;
                           }
                           try {
                              try {
                                 throw new NullPointerException();
                              } catch (Exception npe) {
                                 failure = npe;
                              }
                           } catch (Throwable error) {
                              throw error;
                           }
                        }
                     }
                     // Matched lines, read errors and the even unreadable case all pass through
                     // here.
                     seedB = (seedA + 75) % 128;
                  }
                  line = null;
               }
               boolean hasMarker;
               try {
                  // The second file's path and expected first line are decoded here; any
                  // exception, including a null first line, counts as no marker, and the finally
                  // block closes both readers either way.
                  int term19 = -ExpandableListView.getPackedPositionGroup(0L);
                  Object[] path = new Object[1];
                  decryptText("",
                        (term19 & 0x7f) + (term19 | 0x7f), path);
                  String pathName = (String) path[0];
                  File file = new File(pathName);
                  if (file.canRead()) {
                     Reader reader = new FileReader(file);
                     BufferedReader bufferedReader = new BufferedReader(reader);
                     try {
                        String firstLine = bufferedReader.readLine();
                        int term20 = TextUtils.getOffsetBefore("", 0) + 127;
                        Object[] expected = new Object[1];
                        decryptText("", term20, expected);
                        hasMarker = firstLine.equals((String) expected[0]);
                     } finally {
                        reader.close();
                        bufferedReader.close();
                     }
                  } else {
                     hasMarker = false;
                  }
               } catch (Exception ignored) {
                  hasMarker = false;
               }
               if (hasMarker) {
                  boolean hasSecondMarker;
                  checked: {
                     try {
                        // For the third file a readable path compares its first line, an
                        // unreadable one falls to a parity test, and a thrown exception means no
                        // second marker.
                        int term19 = -TextUtils.indexOf("", "");
                        int term20 = term19 * -445;
                        int term21 = ~term19;
                        int term22 = ~(term21 ^ 0xffffff80 | term21 & ~0x7f);
                        int term23 = ~(notToken | 0xffffff80);
                        int term24 = ~(term21 & 0x7f | term21 ^ 0x7f);
                        int term25 = term19 & ~0x7f | term19 ^ 0xffffff80;
                        int term26 = ~(term25 & token | term25 ^ token);
                        int term27 = (term26 & term24 | term24 ^ term26) * 446 + (((0xffff233d | term20) << 1)
                              - (term20 ^ 0xffff233d) - ~((term23 & term22 | term22 ^ term23) * 446) - 1);
                        int term28 = term22 * 446;
                        Object[] path = new Object[1];
                        decryptText("",
                              (term27 & term28) + (term27 | term28), path);
                        String pathName = (String) path[0];
                        File file = new File(pathName);
                        if (file.canRead()) {
                           Reader reader = new FileReader(file);
                           BufferedReader bufferedReader = new BufferedReader(reader);
                           try {
                              String firstLine = bufferedReader.readLine();
                              int term29 = 127 - (ViewConfiguration.getTouchSlop() >> 8);
                              Object[] expected = new Object[1];
                              decryptText("", term29, expected);
                              hasSecondMarker = firstLine.equals((String) expected[0]);
                           } finally {
                              reader.close();
                              bufferedReader.close();
                           }
                           break checked;
                        }
                     } catch (Exception ignored) {
                        hasSecondMarker = false;
                        break checked;
                     }
                     // seedB is set twice: first to seedA + 79 modulo 128, whose unreduced parity
                     // is the result, then to seedA + 95 modulo 128, which is what remains. With
                     // seedA at 62 the sum 141 is odd, so the result is false and seedB ends at
                     // 157 % 128 = 29.
                     int counter = seedA;
                     int step = counter + 79;
                     seedB = step % 128;
                     hasSecondMarker = step % 2 == 0;
                     counter += 95;
                     seedB = counter % 128;
                  }
                  if (hasSecondMarker) {
                     // (line == null ? 93 : 61) != 93 holds only for a non-null line, so the
                     // answer with the kept line is returned only when that line was kept and both
                     // markers matched.
                     int counter = (seedB + 75) % 128;
                     seedA = counter;
                     if ((line == null ? 93 : 61) != 93) {
                        seedB = ((counter & 0x71) + (counter | 0x71)) % 128;
                        Object[] answer = new Object[4];
                        int[] hashSlot = new int[1];
                        answer[0] = hashSlot;
                        int[] tokenSlot = new int[1];
                        answer[1] = tokenSlot;
                        int[] valueSlot = new int[1];
                        answer[3] = valueSlot;
                        tokenSlot[0] = token;
                        // The value is token ^ 0x14, so 1 becomes 21, and slot 2 carries the first
                        // file's line.
                        valueSlot[0] = ~(token & 0x14) & (token | 0x14);
                        answer[2] = line;
                        int term20 = (~(0xf62ca31a | notToken) | 0x100440 | ~(0x1fdfdff7 | token)) * 757
                              + (~(0xf63ca75a | token) * 1514 + ((0x161c8752 | notToken) * -757 + 1951029384));
                        int term21 = -(-(term20 * -574));
                        int term22 = ~term20;
                        int term23 = ~(term22 & token | term22 ^ token);
                        int term24 = ~(term20 & notToken | notToken ^ term20);
                        int term25 = ~(token ^ 0xffffffef | token & ~0x10);
                        int term26 = ~(notToken ^ 0x10 | notToken & 0x10);
                        int term27 = (~(notToken ^ 0xffffffef | notToken & ~0x10) | term23) * 1150
                              + ((term21 & ~0x23df) + (term21 | 0xffffdc20)) - ~((term24 & term23 | term23 ^ term24) * -575) - 1
                              - ~((term25 & term26 | term25 ^ term26) * 575) - 1;
                        int term28 = ~term27;
                        int term29 = ~salt;
                        int term30 = term28 | term29;
                        int term31 = ~(term29 ^ notToken | term29 & notToken);
                        int term32 = ~(term27 ^ token | term27 & token);
                        int term33 = salt * 521 + term27 * -519
                              - ~((~(salt & token | salt ^ token) | ~(term30 & notToken | term30 ^ notToken)) * 520) - 1
                              - ~((term31 & term32 | term31 ^ term32) * -1040) - 1;
                        int term34 = ~(term28 & notToken | term28 ^ notToken);
                        int term35 = ~(term29 | term27);
                        int term36 = term34 & term35 | term34 ^ term35;
                        int term37 = ~(token | term27);
                        int term38 = (term36 & term37 | term36 ^ term37) * 520;
                        int term39 = ((term33 | term38) << 1) - (term38 ^ term33);
                        int term40 = term39 << 13 ^ term39;
                        int term41 = term40 >>> 17;
                        int term42 = ~term40 & term41 | ~term41 & term40;
                        int term43 = term42 << 5;
                        hashSlot[0] = ~term42 & term43 | ~term43 & term42;
                        return answer;
                     }
                  }
               }
               // Every other outcome of the file checks returns a verdict holding the unchanged
               // token, no line, and a hash from token and salt.
               verdict = new Object[4];
               int[] hashSlot = new int[1];
               verdict[0] = hashSlot;
               int[] tokenSlot = new int[1];
               verdict[1] = tokenSlot;
               int[] valueSlot = new int[1];
               verdict[3] = valueSlot;
               tokenSlot[0] = token;
               valueSlot[0] = token;
               verdict[2] = null;
               int term19 = ~(0x17bdaf62 | notToken);
               int term20 = (0xe0404008 | term19) * 84 + ((~(0xe842509d | token) | 0x83234d5 | term19) * -84 + ((~(0xf7cdcb2a
                     | notToken) | 0x302440 | ~(0xe842509d | notToken) | ~(0x1fbfbff7 | token)) * -84 - 1700346301));
               int term21 = term20 * -97;
               int term22 = ~term20;
               int term23 = ~(term22 | notToken);
               int term24 = ~term22;
               int term25 = (term23 & term24 | term23 ^ term24) * 98;
               int term26 = ((term21 | term25) << 1) - (term21 ^ term25);
               int term27 = ~(0xffffffff ^ notToken | notToken);
               int term28 = term27 & term22 | term22 ^ term27;
               int term29 = (term28 & notToken | term28 ^ notToken) * -49;
               int term30 = ((term26 | term29) << 1) - (term29 ^ term26);
               int term31 = -(-((~(token | term22) | term22) * 49));
               // salt - ~x - 1 equals salt + x.
               int term32 = salt - ~(((term30 | term31) << 1) - (term31 ^ term30)) - 1;
               int term33 = term32 << 13;
               int term34 = ~term32 & term33 | ~term33 & term32;
               int term35 = term34 >>> 17;
               int term36 = (term34 | term35) & ~(term34 & term35);
               int term37 = term36 << 5;
               hashSlot[0] = ~term36 & term37 | ~term37 & term36;
            }
            return verdict;
         }
         // Results from the probe stage whose value is not the token end here: seedA becomes seedB
         // + 29 modulo 128, and an odd unreduced sum throws NullPointerException instead of
         // returning. With seedB at 55 the sum is 84, even, so the result is returned.
         int lastSeed = seedB;
         int lastStep = (lastSeed & 0x1d) + (lastSeed | 0x1d);
         seedA = lastStep % 128;
         if (lastStep % 2 != 0) {
            throw new NullPointerException();
         }
         return result;
      } catch (Throwable throwable) {
         // Checked exceptions and unwrapped causes leave resolveToken unchecked.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Runs the state cycle during static initialization, with -1608375224 as the factory argument,
    * 1560071104 as B's last argument on the refresh path, and 4983 as the step.
    */
   public static void initSeedValues() {
      try {
         Object fieldHandle = ReflectionCache.lookup(86474412);
         if (fieldHandle == null) {
            int id = 961 - TextUtils.indexOf("", "", 0);
            // MeasureSpec.getSize(0) is 0, so size is 19; the flag is the sign of the thread time
            // minus one, which is 0 for any non-negative time.
            int size = View.MeasureSpec.getSize(0) + 19;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            char flag = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] fieldName = new Object[1];
            decodeWithTableA(zero, minusOne, (byte) (minusOne + 1), fieldName);
            fieldHandle = ReflectionCache.resolveField(id, size, flag, 872400752, (String) fieldName[0], null);
         }
         Object[] stored = (Object[]) ((Field) fieldHandle).get(null);
         long timestamp;
         Object[] state;
         resolved: {
            if (stored != null) {
               long storedTime = ((long[]) stored[0])[0];
               timestamp = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
               if (storedTime > timestamp) {
                  state = new Object[2];
                  long[] times = new long[1];
                  state[0] = times;
                  state[1] = new int[1];
                  times[0] = ((long[]) stored[0])[0];
                  // The refresh code is seeded from the inverted low 32 bits of the wall clock.
                  int inverted = ~(int) System.currentTimeMillis();
                  int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xa8ad5198) | 0x50002441, 933,
                        (~(0xf8203459 | inverted) | 0xa8ad5198) * -933 - 780267352, 1560071104);
                  int shifted = mixed ^ mixed << 13;
                  int shifted2 = shifted ^ shifted >>> 17;
                  ((int[]) state[1])[0] = shifted2 ^ shifted2 << 5;
                  break resolved;
               }
            }
            try {
               Object[] args = {-1608375224};
               byte[] table = tableB;
               // Here start is the negated entry 94 and base is start ORed with 0x44; the
               // method-name decode uses the same entries as the constructor's.
               byte classStart = (byte) -table[94];
               byte classOffset = (byte) table[74];
               Object[] className = new Object[1];
               decodeWithTableB(classStart, classOffset, (byte) (classStart | 0x44), className);
               Class<?> owner = Class.forName((String) className[0]);
               byte methodStart = (byte) table[5];
               byte methodOffset = (byte) table[8];
               Object[] methodName = new Object[1];
               decodeWithTableB(methodStart, methodOffset, (byte) (methodStart | 0x19), methodName);
               state = (Object[]) owner.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw error;
            }
            timestamp = ((long[]) state[0])[0];
         }
         long updated = timestamp + 4983L;
         ((long[]) state[0])[0] = updated;
         Object storeHandle = ReflectionCache.lookup(86474412);
         if (storeHandle == null) {
            // getOffsetBefore at offset 0 returns 0, so size is 19, and getCapsMode with no
            // requested modes gives flag 0.
            int id = (KeyEvent.getMaxKeyCode() >> 16) + 961;
            int size = TextUtils.getOffsetBefore("", 0) + 19;
            char flag = (char) TextUtils.getCapsMode("", 0, 0);
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] fieldName = new Object[1];
            decodeWithTableA(zero, minusOne, (byte) (minusOne + 1), fieldName);
            storeHandle = ReflectionCache.resolveField(id, size, flag, 872400752, (String) fieldName[0], null);
         }
         ((Field) storeHandle).set(null, state);
         int code = ((int[]) state[1])[0];
         int term1 = code * code;
         int term2 = -(1336782280 * code);
         // By the addition identity, term3 is code squared minus 1336782280 times code, and term5
         // adds 1357879060 times code minus 1186145372, all with int wraparound.
         int term3 = ((term1 | term2) << 1) - (term1 ^ term2);
         int term4 = -(code * -1357879060);
         int term5 = (term3 ^ term4) + ((term4 & term3) << 1) - 1186145372;
         int term6 = term5 >> 24;
         int term7 = (((term6 | 0xfffffe01) << 1) - (term6 ^ 0xfffffe01)) / 256;
         int term8 = term5 >> 16;
         int term9 = ((term8 & ~0x1fffe) + (term8 | 0xfffe0001)) / 65536;
         int term10 = -(term5 - ~((term7 & 1) + (term7 | 1)) - 1 ^ (term9 & 1) + (term9 | 1));
         int term11 = (term10 & 4) + (term10 | 4);
         int term12 = term11 >> 24;
         int term13 = (((term12 | 0xfffffe01) << 1) - (term12 ^ 0xfffffe01)) / 256;
         int term14 = ((term13 | 1) << 1) - (term13 ^ 1);
         int check = 147840 / ((-(((term14 | 1) << 1) - (term14 ^ 1)) & term11) * 440);
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Sets tableA to an empty array; the length-0 field-name decode reads no entry, so the state
    * lookups still work with it.
    */
   public static void initTableA() {
      tableA = new byte[]{};
   }

   /**
    * Sets tableB to an empty array before any state cycle reads it.
    */
   public static void initTableB() {
      tableB = new byte[]{};
   }

   /**
    * Same state cycle as the other callers, with 830076521 as both the factory argument and B's
    * last argument and 5032 as the step; it also sets flagBytes, which resolveToken tests for
    * null.
    */
   public static void initTimingSeed() {
      try {
         Object fieldHandle = ReflectionCache.lookup(86474412);
         if (fieldHandle == null) {
            // myPid() >> 22 is 0 for process ids below 4194304, giving id 961, and a positive
            // elapsedRealtimeNanos gives size 20 - 1 = 19.
            int id = 961 - (android.os.Process.myPid() >> 22);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int size = 20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            char flag = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] fieldName = new Object[1];
            decodeWithTableA(zero, minusOne, (byte) (minusOne + 1), fieldName);
            fieldHandle = ReflectionCache.resolveField(id, size, flag, 872400752, (String) fieldName[0], null);
         }
         Object[] stored = (Object[]) ((Field) fieldHandle).get(null);
         long timestamp;
         Object[] state;
         resolved: {
            if (stored != null) {
               long storedTime = ((long[]) stored[0])[0];
               timestamp = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
               if (storedTime > timestamp) {
                  state = new Object[2];
                  long[] times = new long[1];
                  state[0] = times;
                  state[1] = new int[1];
                  times[0] = ((long[]) stored[0])[0];
                  // Seeded from the low 32 bits of the wall clock without inversion; the last step
                  // is written shifted2 << 5 ^ shifted2, the same value as in the other copies.
                  int now = (int) System.currentTimeMillis();
                  int mixed = androidx.camera.core.impl.b_2.B(~(now | 0xc1ae7c9f) | 0x20e0f6ad, 376,
                        (~(~now | 0x3e518360) | 0xc10e0812) * -376 + ((0xe14e8a32 | now) * 376 - 1928382731),
                        830076521);
                  int shifted = mixed ^ mixed << 13;
                  int shifted2 = shifted ^ shifted >>> 17;
                  ((int[]) state[1])[0] = shifted2 << 5 ^ shifted2;
                  break resolved;
               }
            }
            try {
               Object[] args = {830076521};
               byte[] table = tableB;
               // Start is the negated entry 114, with base from entry 29 and offset from entry 74;
               // the method-name decode uses the same entries as resolveToken's.
               byte classStart = (byte) -table[114];
               byte classBase = (byte) table[29];
               byte classOffset = (byte) table[74];
               Object[] className = new Object[1];
               decodeWithTableB(classStart, classOffset, classBase, className);
               Class<?> owner = Class.forName((String) className[0]);
               byte methodStart = (byte) table[5];
               byte methodBase = (byte) table[29];
               Object[] methodName = new Object[1];
               decodeWithTableB(methodStart, methodStart, methodBase, methodName);
               state = (Object[]) owner.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw error;
            }
            timestamp = ((long[]) state[0])[0];
         }
         long updated = timestamp + 5032L;
         ((long[]) state[0])[0] = updated;
         Object storeHandle = ReflectionCache.lookup(86474412);
         if (storeHandle == null) {
            int id = 961 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            float complexToFloat = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0.0, so size is 19, and the flag is 1 minus the sign of the
            // thread time, 0 for non-negative times.
            int size = 19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            char flag = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] fieldName = new Object[1];
            decodeWithTableA(zero, minusOne, (byte) (minusOne + 1), fieldName);
            storeHandle = ReflectionCache.resolveField(id, size, flag, 872400752, (String) fieldName[0], null);
         }
         ((Field) storeHandle).set(null, state);
         // Assigned after the state write, so an exception earlier in this method leaves flagBytes
         // null.
         flagBytes = new byte[]{};
         int code = ((int[]) state[1])[0];
         int term1 = code * code;
         int term2 = -(1471095731 * code);
         // By the addition identity, term3 is code squared minus 1471095731 times code, and term5
         // subtracts 1044091867 times code and 674425679, with int wraparound.
         int term3 = ((term1 | term2) << 1) - (term1 ^ term2);
         int term4 = -(code * 1044091867);
         int term5 = (term3 & term4) + (term4 | term3) - 674425679;
         int term6 = ((term5 >> 23) - 1023) / 512;
         int term7 = ((term6 | 1) << 1) - (term6 ^ 1);
         int term8 = ((term5 >> 18) - 32767) / 16384;
         int term9 = -((term5 & term7) + (term7 | term5) ^ ((term8 | 1) << 1) - (term8 ^ 1));
         int term10 = ((term9 | 4) << 1) - (term9 ^ 4);
         int term11 = term10 >> 20;
         int term12 = ((term11 ^ 0xffffe001) + ((term11 & ~0x1ffe) << 1)) / 4096;
         int term13 = ((term12 | 1) << 1) - (term12 ^ 1);
         int check = 375980 / ((-((term13 & 1) + (term13 | 1)) & term10) * 1709);
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, so the compiler accepts any Throwable
      // without a throws clause, and the erased cast throws the original object unchanged; the
      // RuntimeException return type only lets callers write throw sneakyThrow(t) as a terminating
      // statement.
      throw (T) thrown;
   }
}
