package com.selnelor.session;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.shared.reflect.cache.FieldRegistry;
import com.shared.reflect.cache.MethodTable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds static byte tables, string decoders and two lazily created caches. The constructor and
 * both getters refresh the same shared state, kept in a static field looked up through
 * FieldRegistry.
 */
public final class ReflectiveLoader implements Throttler {
   public static byte[] keyBytes = null;
   public static byte[] dataBytes = null;
   public static int stateIndex;
   public static byte flagByte;
   public static byte reservedByte;
   public static KeyVault secondaryCache;
   public static ObjectPool primaryCache;

   public ReflectiveLoader() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
         InvocationTargetException {
      try {
         // On a null result from find, the field is obtained through resolve instead. Every lookup
         // site uses the same id and arguments.
         Object fetched = FieldRegistry.find(86474412);
         if (fetched == null) {
            // For these arguments the platform calls return 0, or a sign that the offset cancels,
            // so every lookup site passes 961, 19 and 0.
            int code = (ViewConfiguration.getTapTimeout() >> 16) + 961;
            float ratio = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int enc = (ratio > 0.0F ? 1 : (ratio == 0.0F ? 0 : -1)) + 19;
            float baseline = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char flag = (char)(baseline > 0.0F ? 1 : (baseline == 0.0F ? 0 : -1));
            Object[] outRef = new Object[1];
            // A count of 0 still gives a one-character string, because the loop writes work[0]
            // before testing pos == len.
            decodeStringA((byte)0, (byte)0, (byte)0, outRef);
            String resolved = (String)outRef[0];
            fetched = FieldRegistry.resolve(code, enc, flag, 872400752, resolved, null);
         }

         // The stored state is an Object[] whose [0] is a one-element long[] holding an expiry and
         // whose [1] is a one-element int[].
         Object[] cacheValue = (Object[])((Field)fetched).get(null);
         long now;
         Object[] threadState;
         // Keeps the cached timestamp while it is later than the current one; otherwise loads a fresh state reflectively.
         refresh: {
            if (cacheValue != null) {
               long expiry = ((long[])cacheValue[0])[0];
               now = ((Long)((Method)MethodTable.entries[0]).invoke(null, null)).longValue();
               // The expiry is copied into a new array, so the later write of now + 4860 never
               // touches the array held by the old state.
               if (expiry > now) {
                  threadState = new Object[]{new long[]{((long[])cacheValue[0])[0]}, new int[1]};
                  // The seed is the current time truncated to 32 bits.
                  int tid = (int)System.currentTimeMillis();
                  int inverted = ~tid;
                  int mixed = b_2.B(~(tid | 0xb3b53b8f) | ~(inverted | 0xed184a62) | 0xa1100a02, -370,
                        (~(0xb3b53b8f | inverted) | ~(0xed184a62 | tid)) * -370 - 165224233, -816217509);
                  // One xorshift32 step with shifts 13, 17 and 5; a zero input stays zero.
                  mixed ^= mixed << 13;
                  int seeded = mixed ^ mixed >>> 17;
                  ((int[])threadState[1])[0] = seeded ^ seeded << 5;
                  break refresh;
               }
            }

            // Otherwise a fresh state comes from a static int-taking method loaded by name.
            try {
               Object[] args = {103484279};
               byte[] table = dataBytes;
               byte start = table[48];
               byte length = (byte)(table[69] - 1);
               Object[] classRef = new Object[1];
               decodeStringB(start, length, (short)337, classRef);
               Class<?> holderClass = Class.forName((String)classRef[0]);
               byte nameStart = table[5];
               Object[] methodRef = new Object[1];
               decodeStringB(nameStart, nameStart, (short)(nameStart | 0x133), methodRef);
               threadState = (Object[])holderClass.getMethod((String)methodRef[0], int.class).invoke(null, args);
            } catch (Throwable failure) {
               // Rethrowing the cause lets an InvocationTargetException surface as the invoked
               // method's own exception. A throwable without a cause is rethrown as is.
               Throwable cause = failure.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw failure;
            }

            // On this path, now is the fresh state's own first slot. On both paths the expiry
            // written next is now + 4860, so 1000 becomes 5860.
            now = ((long[])threadState[0])[0];
         }

         ((long[])threadState[0])[0] = now + 4860L;
         Object existing = FieldRegistry.find(86474412);
         if (existing == null) {
            int code = 961 - KeyEvent.keyCodeFromString("");
            int enc = TextUtils.indexOf("", "", 0, 0) + 19;
            char flag = (char)View.getDefaultSize(0, 0);
            Object[] outRef = new Object[1];
            decodeStringA((byte)0, (byte)0, (byte)0, outRef);
            String resolved = (String)outRef[0];
            existing = FieldRegistry.resolve(code, enc, flag, 872400752, resolved, null);
         }

         ((Field)existing).set(null, threadState);
      } catch (Throwable thrown) {
         // sneakyThrow rethrows any throwable, checked ones included, without a throws clause or
         // wrapping.
         throw sneakyThrow(thrown);
      }
   }

   // Decodes an obfuscated string from keyBytes into dest[0].
   public static void decodeStringA(short offset, byte count, byte base, Object[] dest) {
      // Output holds count * 4 + 1 bytes. Table reads begin at index 4 - offset * 4, and a count
      // of 0 reads none.
      int idx = 3 - offset * 4;
      int len = count * 4;
      int val = 97 - base * 2;
      byte[] work = new byte[len + 1];
      byte[] table = keyBytes;
      int pos;
      if (table == null) {
         val = idx + val;
         pos = 0;
      } else {
         pos = 0;
      }

      while (true) {
         idx++;
         work[pos] = (byte)val;
         if (pos == len) {
            // String(bytes, 0) maps each byte to the char with the same low eight bits, so
            // negative bytes become chars 128 to 255.
            dest[0] = new String(work, 0);
            return;
         }

         pos++;
         val += table[idx];
      }
   }

   // Decodes an obfuscated string from dataBytes into dest[0].
   public static void decodeStringB(int shift, int len, short sub, Object[] dest) {
      // Output holds len + 1 bytes, the first being 97 + shift. Each later byte adds
      // dataBytes[idx] - 2, starting at idx 341 - sub, so sub 337 reads from index 4.
      byte[] work = new byte[len + 1];
      int val = 97 + shift;
      int idx = 341 - sub;
      int pos = -1;
      if (dataBytes == null) {
         val += idx - 2;
         idx++;
      }

      while (true) {
         pos++;
         work[pos] = (byte)val;
         if (pos == len) {
            dest[0] = new String(work, 0);
            return;
         }

         val += dataBytes[idx] - 2;
         idx++;
      }
   }

   public static void initKeyBytes() {
      keyBytes = new byte[]{84, -102, 84, 50};
   }

   public static void initDataBytes() {
      dataBytes = new byte[]{96, 67, -57, 28, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 61, 9, -64, 61, 7, 8, -13,
            15, -2, -11, 13, -60, 57, -53, 57, -53, 55, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 71, 2,
            -2, -63, 70, -11, 16, -1, 1, 1, 7, -12, -53, 38, 21, 16, -1, 1, 1, 7, -12, -27, 31, -2, 5, 3, 15, 14, 0,
            -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 75, -20, 13, 2, -5, 17, -68, 68, 4, -1, 9, -11, -3, 3, 15,
            -66, 35, 37, -7, 0, 10, -22, 12, 13, 2, -5, 17, -46, 31, 21, -17, -15, 36, -1, 9, -11, -3, 3, 15, -76,
            64, 14, 0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12, -73, 65, 4, -11, 9, 5, -5, 8, -4, 22, -4, -67, 53, 17,
            -5, -57, 33, 36, -11, 9, 5, -5, -24, 28, 22, -4, -48, 49, -5, -67, 19, 14, 0, -61, 53, 20, 2, -16, 2, 3,
            12, 5, 12, -73, 65, 4, -11, 9, 5, -5, 8, -4, 22, -4, -67, 53, 17, -5, -57, 54, 12, -5, -53, 53, -49, 56,
            -52, 54, -50, 55, -61, 17, 14, 0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12, -73, 65, 4, -11, 9, 5, -5, 8,
            -4, 22, -4, -67, 53, 17, -5, -57, 61, 7, 8, -13, 15, -2, -11, 13, -60, 54, -50, 64, 14, 0, -61, 53, 20,
            2, -16, 2, 3, 12, 5, 12, -73, 71, -12, 12, 6, -67, 53, 4, 2, 4, 16, 2, -67, 56, 13, 0, -10, 10, 7, -62,
            33, 26, 10, 4, 5, 9, -38, 38, -4, 7, -17, -59, 46, 19, 19, 3, -12, 15, 14, 0, -61, 53, 20, 2, -16, 2, 3,
            12, 5, 12, -73, 71, -12, 12, 6, -67, 53, 4, 2, 4, 16, 2, -67, 56, 13, 0, -10, 10, 7, -62, 39, 20, 12, 6,
            -29, 15, 8, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 53, 17, -5, -57, 56, 23, -9, -11, 14, -2,
            -4, -26, 48, -18, 19, -12, -52, 53, -59, 65};
      stateIndex = 174;
   }

   static {
      // stateIndex is zeroed and then set to 174 by initDataBytes. getSecondaryCache uses 174 &
      // 0x78 = 40 as a length, so keep this order.
      stateIndex = 0;
      initDataBytes();
      initKeyBytes();
      flagByte = 0;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T)throwable;
   }

   /**
    * Refreshes the shared state under this instance's lock, then creates the KeyVault on the first
    * call and returns that same one afterwards.
    */
   public final KeyVault getSecondaryCache() {
      try {
         synchronized (this) {
            Object fetched = FieldRegistry.find(86474412);
            if (fetched == null) {
               long packed = ExpandableListView.getPackedPositionForGroup(0);
               int code = (packed < 0L ? -1 : (packed == 0L ? 0 : 1)) + 961;
               float length = PointF.length(0.0F, 0.0F);
               int enc = (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 19;
               char flag = (char)(ViewConfiguration.getLongPressTimeout() >> 16);
               Object[] outRef = new Object[1];
               decodeStringA((byte)0, (byte)0, (byte)0, outRef);
               String resolved = (String)outRef[0];
               fetched = FieldRegistry.resolve(code, enc, flag, 872400752, resolved, null);
            }

            Object[] cache = (Object[])((Field)fetched).get(null);
            long now;
            Object[] entry;
            refresh: {
               if (cache != null) {
                  long expiry = ((long[])cache[0])[0];
                  now = ((Long)((Method)MethodTable.entries[0]).invoke(null, null)).longValue();
                  if (expiry > now) {
                     entry = new Object[]{new long[]{((long[])cache[0])[0]}, new int[1]};
                     // Here the seed is this instance's identity hash rather than the clock.
                     int identity = System.identityHashCode(this);
                     int masked = ~(identity | 0x2adaec9c);
                     int mixed = b_2.B(masked, 880,
                           (~(0xd5251363 | ~identity) | 0x34578d71 | masked) * -880 + ((~(0xd5251363
                           | identity) | 0x20528c10 | ~(0xcba8728e | identity)) * -880
                           - 1665792323), 1551772245);
                     mixed ^= mixed << 13;
                     int seeded = mixed ^ mixed >>> 17;
                     ((int[])entry[1])[0] = seeded ^ seeded << 5;
                     break refresh;
                  }
               }

               try {
                  Object[] args = {1551772245};
                  byte[] table = dataBytes;
                  byte start = table[48];
                  byte count = (byte)(stateIndex & 0x78);
                  Object[] classRef = new Object[1];
                  decodeStringB(start, count, (short)(start | 0x131), classRef);
                  Class<?> holderClass = Class.forName((String)classRef[0]);
                  byte nameStart = table[5];
                  Object[] methodRef = new Object[1];
                  decodeStringB(nameStart, nameStart, (short)(nameStart | 0x133), methodRef);
                  entry = (Object[])holderClass.getMethod((String)methodRef[0], int.class).invoke(null, args);
               } catch (Throwable failure) {
                  Throwable cause = failure.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw failure;
               }

               // The expiry written next is now + 4899.
               now = ((long[])entry[0])[0];
            }

            ((long[])entry[0])[0] = now + 4899L;
            Object holder = FieldRegistry.find(86474412);
            if (holder == null) {
               int code = android.os.Process.getGidForName("") + 962;
               int enc = 18 - TextUtils.lastIndexOf("", '0');
               char flag = (char)Color.argb(0, 0, 0, 0);
               Object[] outRef = new Object[1];
               decodeStringA((byte)0, (byte)0, (byte)0, outRef);
               String resolved = (String)outRef[0];
               holder = FieldRegistry.resolve(code, enc, flag, 872400752, resolved, null);
            }

            ((Field)holder).set(null, entry);
            if (secondaryCache == null) {
               secondaryCache = new KeyVault();
            }

            return secondaryCache;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same refresh as getSecondaryCache, with expiry now + 4897. Creates the ObjectPool on the
    * first call and reuses it afterwards.
    */
   public final ObjectPool getPrimaryCache() {
      try {
         synchronized (this) {
            Object fetched = FieldRegistry.find(86474412);
            if (fetched == null) {
               long cpuTime = android.os.Process.getElapsedCpuTime();
               int code = 962 - (cpuTime < 0L ? -1 : (cpuTime == 0L ? 0 : 1));
               int enc = View.MeasureSpec.makeMeasureSpec(0, 0) + 19;
               char flag = (char)(KeyEvent.getMaxKeyCode() >> 16);
               Object[] outRef = new Object[1];
               decodeStringA((byte)0, (byte)0, (byte)0, outRef);
               String resolved = (String)outRef[0];
               fetched = FieldRegistry.resolve(code, enc, flag, 872400752, resolved, null);
            }

            Object[] slot = (Object[])((Field)fetched).get(null);
            long now;
            Object[] next;
            refresh: {
               if (slot != null) {
                  long expiry = ((long[])slot[0])[0];
                  now = ((Long)((Method)MethodTable.entries[0]).invoke(null, null)).longValue();
                  if (expiry > now) {
                     next = new Object[]{new long[]{((long[])slot[0])[0]}, new int[1]};
                     int inverted = ~System.identityHashCode(this);
                     int mixed = b_2.B(~(inverted | 0x490d4bfb) | 0xe9dad1ed, 783,
                           ~(0xe9dfdbff | inverted) * -783 + 451569194, 358118298);
                     mixed ^= mixed << 13;
                     int seeded = mixed ^ mixed >>> 17;
                     ((int[])next[1])[0] = seeded ^ seeded << 5;
                     break refresh;
                  }
               }

               try {
                  Object[] args = {358118298};
                  byte[] table = dataBytes;
                  byte start = table[48];
                  byte count = table[199];
                  Object[] classRef = new Object[1];
                  decodeStringB(start, count, (short)(start | 0x109), classRef);
                  Class<?> holderClass = Class.forName((String)classRef[0]);
                  byte nameStart = table[8];
                  byte nameCount = table[5];
                  Object[] methodRef = new Object[1];
                  decodeStringB(nameStart, nameCount, (short)213, methodRef);
                  next = (Object[])holderClass.getMethod((String)methodRef[0], int.class).invoke(null, args);
               } catch (Throwable failure) {
                  Throwable cause = failure.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw failure;
               }

               now = ((long[])next[0])[0];
            }

            ((long[])next[0])[0] = now + 4897L;
            Object holder = FieldRegistry.find(86474412);
            if (holder == null) {
               int code = TextUtils.getOffsetBefore("", 0) + 961;
               long packed = ExpandableListView.getPackedPositionForGroup(0);
               int enc = (packed < 0L ? -1 : (packed == 0L ? 0 : 1)) + 19;
               char flag = (char)(ViewConfiguration.getEdgeSlop() >> 16);
               Object[] outRef = new Object[1];
               decodeStringA((byte)0, (byte)0, (byte)0, outRef);
               String resolved = (String)outRef[0];
               holder = FieldRegistry.resolve(code, enc, flag, 872400752, resolved, null);
            }

            ((Field)holder).set(null, next);
            if (primaryCache == null) {
               primaryCache = new ObjectPool();
            }

            return primaryCache;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }
}
