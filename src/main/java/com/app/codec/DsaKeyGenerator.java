/*
 * Supplies DSA domain parameters (p, q, g) to a Bouncy Castle key-generation flow, taken either
 * from three byte buffers or from fixed sets for the 512, 768 and 1024 bit sizes. initFromKey
 * fills the buffers from an existing key, hasAllParameters reports on them, and toCipherParameters
 * and generateParameters turn them back into BigIntegers; generateParameters falls back to
 * buildParameters when hasAllParameters reports false. The constructor and each of these methods
 * first read a shared Object[] through a reflectively resolved static field, advance its long
 * stamp, derive an int token, and store a two-slot array back into the field before doing their
 * own work. decodeString and decodeName rebuild strings from the two static byte tables for those
 * reflective lookups, and sneakyThrow lets every caught Throwable escape unchecked.
 */
package com.app.codec;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.DSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAValidationParameters;
import org.bouncycastle.util.BigIntegers;

import androidx.camera.core.impl.b_2;
import com.runtime.support.reflect.MethodRegistry;
import com.runtime.support.reflect.ReflectionCache;
import errors.status.StatusErrors;

/**
 * Extends AbstractKeyParams; the constructor sets the inherited keySize and variant fields, and
 * generateParameters passes keySize to buildParameters when the buffers cannot be used.
 */
public class DsaKeyGenerator extends AbstractKeyParams {
   /**
    * Four-byte delta table read by decodeString; it is assigned in the static initializer after
    * encodedTable is filled.
    */
   public static final byte[] keyBytes;
   /**
    * Delta table for decodeName. The reflective lookups also read single entries from it (such as
    * 22, 43, 121 and 222) as lengths, offsets and start values, so reordering or resizing it
    * changes every decoded name.
    */
   public static byte[] encodedTable = null;

   /**
    * Holds the unsigned bytes of the prime p once initFromKey has written them; readers check its
    * ready flag before using data.
    */
   public final StringDecoder p = new StringDecoder();
   /**
    * Holds q, which initFromKey always writes as a 32-byte array.
    */
   public final StringDecoder q = new StringDecoder();
   /**
    * Holds the generator g, written by initFromKey at a token-derived offset.
    */
   public final StringDecoder g = new StringDecoder();

   /**
    * Called once from the static initializer, before keyBytes is assigned, so both tables are in
    * place before any other static method runs.
    */
   public static void initEncodedTable() {
      encodedTable = new byte[]{124, -44, 33, 84, -15, -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72, -66, -5, 10, -10, -6, 4, -9, 3, -23, 3, 66, -54, -18, 4, 56, -34, -37, 10, -10, -6, 4, 23, -29, -23, 3, 47, -50, 4, 66, -20, -15, -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72, -66, -5, 10, -10, -6, 4, -9, 3, -23, 3, 66, -54, -18, 4, 56, -55, -13, 4, 52, -54, 48, -57, 51, -55, 49, -56, 60, -18, -15, -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72, -66, -5, 10, -10, -6, 4, -9, 3, -23, 3, 66, -54, -18, 4, 56, -62, -8, -9, 12, -16, 1, 10, -14, 59, -55, 49, -65, -15, -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72, -72, 11, -13, -7, 66, -54, -5, -3, -5, -17, -3, 66, -57, -14, -1, 9, -11, -8, 61, -34, -27, -11, -5, -6, -10, 37, -39, 3, -8, 16, 58, -47, -20, -20, -4, 11, -16, -15, -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72, -72, 11, -13, -7, 66, -54, -5, -3, -5, -17, -3, 66, -57, -14, -1, 9, -11, -8, 61, -40, -21, -13, -7, 28, -16, -9, -15, -1, 60, -61, -4, 2, 51, -68, -6, 6, -1, -11, 62, -54, -18, 4, 56, -57, -24, 8, 10, -15, 1, 3, 25, -49, 17, -20, 11, 51, -54, 58, -66};
   }

   // Rebuilds an encoded string from keyBytes into out[0].
   public static void decodeString(int length, short offset, short start, Object[] out) {
      // The first output byte is offset*3+97. Each later byte is the previous one minus the next
      // keyBytes delta.
      int value = offset * 3 + 97;
      // last is the final index, so the result has 2*length+1 characters and uses 2*length deltas.
      int last = length * 2;
      // Starting position in keyBytes; each increase of start by 1 moves it back by three entries.
      int index = 4 - start * 3;
      byte[] chars = new byte[last + 1];
      byte[] table = DsaKeyGenerator.keyBytes;
      int pos = -1;
      // With no table, the start index moves up by one and the first byte value is rebuilt from
      // the index and last.
      if (table == null) {
         int next = index;
         next++;
         value = index + -last;
         index = next;
      }

      // Each pass writes a byte before testing for the end, so a table entry is read only between
      // two characters and never after the last one.
      while(true) {
         pos++;
         chars[pos] = (byte) value;
         if (pos == last) {
            // The String(byte[], int hibyte) constructor uses 0 as the high byte of each char, so
            // each byte becomes one char in the range 0–255.
            out[0] = new String(chars, 0);
            return;
         }

         byte delta = table[index];
         index++;
         // Subtracting the delta means positive table entries lower the next character value and
         // negative ones raise it.
         value += -delta;
      }
   }

   // Rebuilds an encoded string from encodedTable into out[0].
   public static void decodeName(byte length, int offset, short start, Object[] out) {
      // A larger offset starts the walk earlier in encodedTable; offset 213 starts at index 4, and
      // offset 89 at index 128.
      int index = 217 - offset;
      // The first character value is 101 minus start.
      int value = 101 - start;
      // The result has 51-length characters, so a length of 50 gives a one-character string, and a
      // length above 50 gives a negative array size.
      byte[] chars = new byte[51 - length];
      int last = 50 - length;
      byte[] table = DsaKeyGenerator.encodedTable;
      int pos;
      if (table == null) {
         // Used only when encodedTable is null: the first value is recomputed from last, and the
         // walk starts one entry later.
         value = last + -value - 3;
         index++;
         pos = 0;
      } else {
         pos = 0;
      }

      // As in decodeString, the end test comes after the write, so last deltas are read for last+1
      // characters.
      while(true) {
         chars[pos] = (byte) value;
         if (pos == last) {
            out[0] = new String(chars, 0);
            return;
         }

         byte delta = table[index];
         pos++;
         // Each step subtracts the table delta and a further 3, so a zero delta still lowers the
         // next value by 3.
         value = value + -delta - 3;
         index++;
      }
   }

   /**
    * Refreshes the shared reflective state, then stores keySize and variant; the checked
    * exceptions in the throws clause can also come out through sneakyThrow.
    */
   public DsaKeyGenerator(byte variant, short keySize) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      super(0);
      try {
         // Refreshes the shared guard state held in the cached reflective field.
         Object cached = ReflectionCache.lookup(86474412);
         // On a cache miss, the Field is resolved from three platform-derived values and the
         // decoded name. Here getTrimmedLength("") is 0, giving 961; resolveSize(0, 0) in
         // UNSPECIFIED mode is 0, giving 19; and getDefaultSize(0, 0) gives marker 0.
         if (cached == null) {
            int first = 961 - TextUtils.getTrimmedLength("");
            int second = View.resolveSize(0, 0) + 19;
            char marker = (char) View.getDefaultSize(0, 0);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            cached = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         // The field holds an Object[] whose slot 0 is a long[1] stamp and slot 1 an int[1] token,
         // as the local branch below builds it. A null array sends control to the reflective
         // fetch.
         Object[] state = (Object[]) ((Field) cached).get(null);
         long now;
         Object[] next;
         update: {
            if (state != null) {
               long stored = ((long[]) state[0])[0];
               // The stored stamp is compared with the Long returned by invoking
               // MethodRegistry.methods[0] with no arguments. Only a stamp still ahead of that
               // value lets the token be rebuilt locally.
               now = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
               if (stored > now) {
                  // A new array is built and the stamp copied into it rather than changing state
                  // in place; the new array replaces state in the field at the end.
                  next = new Object[2];
                  long[] stamp = new long[1];
                  next[0] = stamp;
                  next[1] = new int[1];
                  stamp[0] = ((long[]) state[0])[0];
                  int time = (int) System.currentTimeMillis();
                  int inverted = ~time;
                  // The low 32 bits of the wall-clock time, masked with constants, go into b_2.B.
                  // Its int result then passes through the xorshift steps below to become the
                  // token.
                  int mixed = b_2.B(~(time | 0xd5402c6f) | 0x1440246d | ~(0x3472a67d | inverted), 904,
                        (~(inverted | 0x3efff7fd) | ~(0xdfcd7def | time)) * 904
                        + ((~(0xcb8d5982 | time) | ~(0x2abfd390 | inverted)) * -1808 - 1632940299), -542017216);
                  // The shifts 13, then 17 (unsigned), then 5 form the common 32-bit xorshift
                  // triple. Each step is invertible, so different inputs never give the same
                  // token.
                  int shifted = mixed ^ mixed << 13;
                  int shiftedAgain = shifted ^ shifted >>> 17;
                  ((int[]) next[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                  // Leaves the labelled block with now still set to the MethodRegistry value, so
                  // that value is the base for the new stamp.
                  break update;
               }
            }
            // When the state is null or its stamp is not ahead of now, a class and a static method
            // taking one int are looked up by decoded names and invoked with a constant. The
            // Object[] it returns becomes next.
            try {
               Object[] args = {-542017216};
               byte[] table = DsaKeyGenerator.encodedTable;
               byte length = (byte) -table[144];
               byte start = (byte) table[222];
               Object[] className = new Object[1];
               decodeName(length, (short) 213, start, className);
               Class<?> type = Class.forName((String) className[0]);
               byte nameLength = (byte) -table[43];
               byte nameStart = (byte) table[24];
               Object[] methodName = new Object[1];
               decodeName(nameLength, (short) 170, nameStart, methodName);
               next = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
            // On this path the base for the new stamp comes from the returned array's own stamp.
            now = ((long[]) next[0])[0];
         }
         // Each method adds its own step (5007 here; 5027, 5014, 4966, 4867 and 4987 elsewhere).
         // For example, a base of 1000 stores 6007.
         long updated = now + 5007L;
         ((long[]) next[0])[0] = updated;
         // The same field id is looked up again for the write. On a miss, positive uptime gives
         // 1+960=961, complexToFraction(0, 0, 0) gives 0 and so 19, and Color.blue(0) gives marker
         // 0.
         Object field = ReflectionCache.lookup(86474412);
         if (field == null) {
            long uptime = SystemClock.uptimeMillis();
            int first = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 960;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int second = 19 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            char marker = (char) Color.blue(0);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            field = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         ((Field) field).set(null, next);
      } catch (Throwable undeclared) {
         // Rethrows whatever was caught, unchanged, including checked throwables that the throws
         // clause does not list.
         throw sneakyThrow(undeclared);
      }
      // keySize is stored without range checks; buildParameters accepts only 512, 768 or 1024 and
      // raises status 1 for any other value.
      this.keySize = keySize;
      this.variant = variant;
   }

   /**
    * Builds a public DSAKeyParameters from the three buffers, after the shared refresh; a missing
    * or unready buffer raises a StatusErrors code instead.
    */
   @Override
   public CipherParameters toCipherParameters() {
      try {
         Object cached = ReflectionCache.lookup(86474412);
         if (cached == null) {
            // A zero quarter-second input converts to 0.0 degrees, giving 961; the default scroll
            // friction is positive, giving 20-1=19; and getOffsetAfter("", 0) is 0.
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int first = 961 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
            float friction = ViewConfiguration.getScrollFriction();
            int second = 20 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1);
            char marker = (char) TextUtils.getOffsetAfter("", 0);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            cached = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         Object[] state = (Object[]) ((Field) cached).get(null);
         long now;
         Object[] next;
         update: {
            if (state != null) {
               long stored = ((long[]) state[0])[0];
               now = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
               if (stored > now) {
                  next = new Object[2];
                  long[] stamp = new long[1];
                  next[0] = stamp;
                  next[1] = new int[1];
                  stamp[0] = ((long[]) state[0])[0];
                  // Here the token is seeded from this instance's identity hash, not from the
                  // clock as in the constructor.
                  int identity = System.identityHashCode(this);
                  int inverted = ~identity;
                  int mixed = b_2.B(~(identity | 0xdf4e5aa4) | ~(inverted | 0xe1ffaf5f),
                        765,
                        (0x20808412 | ~(0xdf4e5aa4 | inverted)) * 1530 + ((~(0xdf7f7bed | inverted)
                        | ~(0xffcedeb6 | identity) | ~(0xe1ffaf5f | identity)) * 765 + 847290437),
                        1776414496);
                  int shifted = mixed ^ mixed << 13;
                  int shiftedAgain = shifted ^ shifted >>> 17;
                  ((int[]) next[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                  break update;
               }
            }
            try {
               // The constant passed to the fetched method matches the final argument given to
               // b_2.B in the local branch above.
               Object[] args = {1776414496};
               byte[] table = DsaKeyGenerator.encodedTable;
               byte length = (byte) (table[121] - 1);
               byte start = (byte) table[222];
               Object[] className = new Object[1];
               decodeName(length, (short) 89, start, className);
               Class<?> type = Class.forName((String) className[0]);
               byte nameLength = (byte) -table[43];
               byte nameStart = (byte) table[22];
               Object[] methodName = new Object[1];
               decodeName(nameLength, (short) 129, nameStart, methodName);
               next = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
            now = ((long[]) next[0])[0];
         }
         // This method's stamp step is 5027.
         long updated = now + 5027L;
         ((long[]) next[0])[0] = updated;
         Object field = ReflectionCache.lookup(86474412);
         if (field == null) {
            // Long-press timeouts below 65536 shift to 0, giving 961, and a packed group position
            // for group 0 is 0L, giving 19.
            int first = 961 - (ViewConfiguration.getLongPressTimeout() >> 16);
            long packed = ExpandableListView.getPackedPositionForGroup(0);
            int second = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 19;
            char marker = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            field = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         ((Field) field).set(null, next);
         // hasAllParameters runs its own refresh of the shared field. When it reports false, a
         // status code computed from this call's token is raised before any buffer is read.
         if (!hasAllParameters()) {
            int token = ((int[]) next[1])[0];
            int mixed = token * token - ~-(1162354776 * token) - 1 - ~-(token * 1053883090) - 1;
            int biased = (mixed ^ 0x684578b9) + ((0x684578b9 & mixed) << 1);
            int middle = biased >> 15;
            int middlePart = (((middle | 0xfffc0001) << 1) - (middle ^ 0xfffc0001)) / 131072;
            int middleBit = ((middlePart | 1) << 1) - (middlePart ^ 1);
            int upper = biased >> 19;
            int upperPart = ((upper & ~0x3ffe) + (upper | 0xffffc001)) / 8192;
            int folded = -((upperPart ^ 1) + ((upperPart & 1) << 1) ^ (biased ^ middleBit) + ((middleBit & biased) << 1));
            int adjusted = ((folded | 3) << 1) - (folded ^ 3);
            int top = adjusted >> 25;
            int topPart = ((top ^ 0xffffff01) + ((top & ~0xfe) << 1)) / 128;
            int topBit = ((topPart | 1) << 1) - (topPart ^ 1);
            StatusErrors.raise((short) (11442 / ((-(((topBit | 1) << 1) - (topBit ^ 1)) & adjusted) * 1907)));
         }

         // Each buffer is checked on its own and raises status 2 when unready; the check above
         // does not guarantee readiness, because hasAllParameters also depends on its token.
         if (!this.p.ready) {
            StatusErrors.raise((short) 2);
         }
         BigInteger p = BigIntegers.g(this.p.data);
         if (!this.q.ready) {
            StatusErrors.raise((short) 2);
         }
         BigInteger q = BigIntegers.g(this.q.data);
         if (!this.g.ready) {
            StatusErrors.raise((short) 2);
         }
         BigInteger g = BigIntegers.g(this.g.data);
         // No DSAValidationParameters are attached here, unlike in buildParameters.
         DSAParameters params = new DSAParameters(p, q, g);
         // The false flag marks the parameters as a public, not private, key.
         return new DSAKeyParameters(false, params);
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * Copies p, q and g out of a key into the three buffers. Any key that is not a DSAKeyParameters
    * fails the cast with ClassCastException, which escapes through sneakyThrow.
    */
   @Override
   public void initFromKey(AsymmetricKeyParameter key) {
      try {
         Object cached = ReflectionCache.lookup(86474412);
         if (cached == null) {
            // packedPosition 0L gives 961, resolveSize(0, 0) gives 19, and makeMeasureSpec(0, 0)
            // gives marker 0.
            long packed = ExpandableListView.getPackedPositionForGroup(0);
            int first = 961 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
            int second = View.resolveSize(0, 0) + 19;
            char marker = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            cached = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         Object[] state = (Object[]) ((Field) cached).get(null);
         long now;
         Object[] next;
         update: {
            if (state != null) {
               long stored = ((long[]) state[0])[0];
               now = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
               if (stored > now) {
                  next = new Object[2];
                  long[] stamp = new long[1];
                  next[0] = stamp;
                  next[1] = new int[1];
                  stamp[0] = ((long[]) state[0])[0];
                  // As in toCipherParameters, the token seed is the identity hash of this
                  // instance.
                  int identity = System.identityHashCode(this);
                  int inverted = ~identity;
                  int masked = ~(0xa0cd776 | inverted);
                  int mixed = b_2.B(~(0xaada5d68 | inverted) | 0x55212081 | masked, 594,
                        (~(identity | 0xaada5d68) | 0xa085560 | masked) * 594
                        + ((~(0x5525a297 | inverted) | 0xa085560) * -1188 - 1906842339), 1791388036);
                  int shifted = mixed ^ mixed << 13;
                  int shiftedAgain = shifted ^ shifted >>> 17;
                  ((int[]) next[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                  break update;
               }
            }
            try {
               Object[] args = {1791388036};
               byte[] table = DsaKeyGenerator.encodedTable;
               byte length = (byte) table[156];
               byte start = (byte) table[222];
               Object[] className = new Object[1];
               decodeName(length, (short) 170, start, className);
               Class<?> type = Class.forName((String) className[0]);
               byte nameLength = (byte) -table[43];
               byte nameStart = (byte) table[22];
               Object[] methodName = new Object[1];
               decodeName(nameLength, (short) 129, nameStart, methodName);
               next = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
            now = ((long[]) next[0])[0];
         }
         // This method's stamp step is 5014.
         long updated = now + 5014L;
         ((long[]) next[0])[0] = updated;
         Object field = ReflectionCache.lookup(86474412);
         if (field == null) {
            // getOffsetAfter("", 0) is 0, giving 961; getPackedPositionGroup(0L) is 0, giving 19;
            // and a positive zoom timeout gives marker 1-1=0.
            int first = 961 - TextUtils.getOffsetAfter("", 0);
            int second = 19 - ExpandableListView.getPackedPositionGroup(0L);
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            char marker = (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            field = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         ((Field) field).set(null, next);
         DSAKeyParameters keyParams = (DSAKeyParameters) key;
         // asUnsignedByteArray drops BigInteger's sign byte, so the length of p matches its
         // magnitude.
         byte[] pBytes = BigIntegers.asUnsignedByteArray(keyParams.params.p);
         this.p.write((short) 0, (short) pBytes.length, pBytes);
         // q is left-padded to exactly 32 bytes, so a 160-bit q is stored with 12 leading zero
         // bytes. A q wider than 256 bits makes the call throw IllegalArgumentException.
         byte[] qBytes = BigIntegers.asUnsignedByteArray(32, keyParams.params.q);
         this.q.write((short) 0, (short) qBytes.length, qBytes);
         // g is not padded, so its length follows its own magnitude, as with p.
         byte[] gBytes = BigIntegers.asUnsignedByteArray(keyParams.params.g);
         // The token from the refresh drives a chain of mixing steps whose result becomes the
         // write offset for g.
         int token = ((int[]) next[1])[0];
         int square = token * token;
         int left = -(717236655 * token);
         int sum = (square & left) + (square | left);
         int right = -(token * -1627464199);
         int combined = (sum ^ right) + ((right & sum) << 1);
         int mixed = (combined ^ 0x8f3aa790) + ((0x8f3aa790 & combined) << 1);
         int high = mixed >> 22;
         int highPart = ((high & ~0x7fe) + (high | 0xfffff801)) / 1024;
         int highBit = (highPart ^ 1) + ((highPart & 1) << 1);
         int upperPart = ((mixed >> 23) - 1023) / 512;
         int folded = -((mixed & highBit) + (highBit | mixed) ^ (upperPart & 1) + (upperPart | 1));
         int adjusted = (folded ^ 6) + ((folded & 6) << 1);
         int top = adjusted >> 27;
         int topPart = ((top & ~0x3e) + (top | 0xffffffc1)) / 32;
         int topBit = (topPart ^ 1) + ((topPart & 1) << 1);
         // 0 divided by any nonzero int is 0, so the offset is 0 whenever the divisor is nonzero.
         int offset = 0 / ((-(((topBit | 1) << 1) - (topBit ^ 1)) & adjusted) * 1826);
         this.g.write((short) offset, (short) gBytes.length, gBytes);
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * Returns key-generation parameters built from the buffers when hasAllParameters reports true;
    * otherwise returns the fixed set for keySize from buildParameters.
    */
   @Override
   public final KeyGenerationParameters generateParameters(SecureRandom random) {
      try {
         Object cached = ReflectionCache.lookup(86474412);
         if (cached == null) {
            // getCapsMode with no requested modes returns 0, giving 961; getAbsoluteGravity(0, 0)
            // is 0, giving 19; and a pressed-state duration below 65536 shifts to marker 0.
            int first = TextUtils.getCapsMode("", 0, 0) + 961;
            int second = Gravity.getAbsoluteGravity(0, 0) + 19;
            char marker = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            cached = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         Object[] state = (Object[]) ((Field) cached).get(null);
         long now;
         Object[] next;
         update: {
            if (state != null) {
               long stored = ((long[]) state[0])[0];
               now = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
               if (stored > now) {
                  next = new Object[2];
                  long[] stamp = new long[1];
                  next[0] = stamp;
                  next[1] = new int[1];
                  stamp[0] = ((long[]) state[0])[0];
                  int identity = System.identityHashCode(this);
                  // As in the other instance methods, the token seed is the identity hash of this
                  // instance.
                  int mixed = b_2.B(~(identity | 0xc2a2c103) | 0xde2ac4ee, 301,
                        (~(0xde2ac4ee | identity) | ~(~identity | 0x3d5d3efc)) * -301
                        + (~(0x3ddd3ffd | identity) * -301 + 4579006), -879840837);
                  int shifted = mixed ^ mixed << 13;
                  int shiftedAgain = shifted ^ shifted >>> 17;
                  ((int[]) next[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                  break update;
               }
            }
            try {
               Object[] args = {-879840837};
               byte[] table = DsaKeyGenerator.encodedTable;
               // Unlike the other methods, the class-name offset here is read from encodedTable
               // and negated, not passed as a literal.
               short offset = (short) -table[167];
               byte length = (byte) table[142];
               byte start = (byte) table[222];
               Object[] className = new Object[1];
               decodeName(length, offset, start, className);
               Class<?> type = Class.forName((String) className[0]);
               byte nameLength = (byte) -table[43];
               byte nameStart = (byte) (table[121] - 1);
               Object[] methodName = new Object[1];
               decodeName(nameLength, (short) 89, nameStart, methodName);
               next = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
            now = ((long[]) next[0])[0];
         }
         // This method's stamp step is 4966.
         long updated = now + 4966L;
         ((long[]) next[0])[0] = updated;
         Object field = ReflectionCache.lookup(86474412);
         if (field == null) {
            // Touch slop below 256 and a double-tap timeout below 65536 both shift to 0, giving
            // 961 and 19.
            int first = 961 - (ViewConfiguration.getTouchSlop() >> 8);
            int second = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            char marker = (char) KeyEvent.getDeadChar(0, 0);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            field = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         ((Field) field).set(null, next);
         // hasAllParameters runs a further refresh of the shared field, so this method writes it
         // twice.
         if (hasAllParameters()) {
            if (!this.p.ready) {
               StatusErrors.raise((short) 2);
            }
            BigInteger p = BigIntegers.g(this.p.data);
            if (!this.q.ready) {
               // An unready q raises a code computed from the token, while an unready p or g
               // raises status 2.
               int token = ((int[]) next[1])[0];
               int square = token * token;
               int left = -(2087223339 * token);
               int sum = ((square | left) << 1) - (square ^ left);
               int right = -(token * 1964170493);
               int combined = (sum ^ right) + ((right & sum) << 1);
               int mixed = ((combined | 0xfd958590) << 1) - (0xfd958590 ^ combined);
               int top = mixed >> 25;
               int topPart = (((top | 0xffffff01) << 1) - (top ^ 0xffffff01)) / 128;
               int topBit = (topPart ^ 1) + ((topPart & 1) << 1);
               int upper = mixed >> 26;
               int upperPart = ((upper & ~0x7e) + (upper | 0xffffff81)) / 64;
               int folded = -((upperPart & 1) + (upperPart | 1) ^ (mixed & topBit) + (topBit | mixed));
               int adjusted = (folded & 8) + (folded | 8);
               int high = adjusted >> 23;
               int highPart = ((high & ~0x3fe) + (high | 0xfffffc01)) / 512;
               StatusErrors.raise((short) (13760 / ((-((highPart & 1) + (1 | highPart) + 1) & adjusted) * 860)));
            }
            BigInteger q = BigIntegers.g(this.q.data);
            if (!this.g.ready) {
               StatusErrors.raise((short) 2);
            }
            BigInteger g = BigIntegers.g(this.g.data);
            DSAParameters dsaParams = new DSAParameters(p, q, g);
            // Pairs the caller's SecureRandom with the loaded p, q and g, with no validation seed
            // or counter.
            DSAKeyGenerationParameters param = new DSAKeyGenerationParameters(random, dsaParams);
            return param;
         } else {
            // With no loaded parameters, the inherited keySize selects one of the fixed sets.
            return buildParameters(this.keySize, random);
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   static {
      // The table must be filled before keyBytes, because the field initializer order fixes when
      // each static is ready.
      initEncodedTable();
      keyBytes = new byte[]{106, 113, -49, -11};
   }

   // Fixed DSA domain parameters for the 512, 768 and 1024 bit sizes.
   public static DSAKeyGenerationParameters buildParameters(short keyLen, SecureRandom random) {
      // The refresh here matches the instance methods, but it seeds the token from the clock
      // because no instance exists.
      try {
         Object cached = ReflectionCache.lookup(86474412);
         if (cached == null) {
            // A zero quarter-second input converts to 0.0, giving 961, and
            // combineMeasuredStates(0, 0) gives marker 0.
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int first = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 961;
            int second = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
            char marker = (char) View.combineMeasuredStates(0, 0);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            cached = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         Field field = (Field) cached;
         // p stays null until one of the three size branches assigns it.
         BigInteger p = null;
         Object[] state = (Object[]) field.get(null);
         long now;
         Object[] next;
         update: {
            if (state != null) {
               long stored = ((long[]) state[0])[0];
               now = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
               if (stored > now) {
                  next = new Object[2];
                  long[] stamp = new long[1];
                  next[0] = stamp;
                  next[1] = new int[1];
                  stamp[0] = ((long[]) state[0])[0];
                  // As in the constructor, the low 32 bits of the wall-clock time feed the token.
                  int time = (int) System.currentTimeMillis();
                  int mixed = b_2.B(~(time | 0xe9a2b77f) | 0x48d5318d, 376,
                        (~(~time | 0x165d4880) | 0xa1228672) * -376 + ((0xa17786f2 | time) * 376 - 1928382731),
                        -153886884);
                  int shifted = mixed ^ mixed << 13;
                  int shiftedAgain = shifted ^ shifted >>> 17;
                  ((int[]) next[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                  break update;
               }
            }
            try {
               Object[] args = {-153886884};
               byte[] table = DsaKeyGenerator.encodedTable;
               short offset = (short) (table[121] - 1);
               byte length = (byte) table[243];
               byte start = (byte) table[222];
               Object[] className = new Object[1];
               decodeName(length, offset, start, className);
               Class<?> type = Class.forName((String) className[0]);
               byte nameLength = (byte) -table[43];
               byte nameStart = (byte) table[22];
               Object[] methodName = new Object[1];
               decodeName(nameLength, (short) 129, nameStart, methodName);
               next = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
            now = ((long[]) next[0])[0];
         }
         // This method's stamp step is 4867.
         long updated = now + 4867L;
         ((long[]) next[0])[0] = updated;
         Object fieldRef = ReflectionCache.lookup(86474412);
         if (fieldRef == null) {
            int first = Color.blue(0) + 961;
            long threadTime = SystemClock.currentThreadTimeMillis();
            // Thread CPU time is never negative, so it is always greater than -1, giving 1+18=19.
            int second = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 18;
            char marker = (char) (android.os.Process.myPid() >> 22);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            fieldRef = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         ((Field) fieldRef).set(null, next);
         // counter starts as a value derived from the token; each supported size branch overwrites
         // it with that set's fixed counter.
         int token = ((int[]) next[1])[0];
         int mixed = token * token - ~-(489730595 * token) - 1 - ~-(token * 1399512789) - 1;
         int biased = (mixed ^ 0x7799fc10) + ((0x7799fc10 & mixed) << 1);
         int high = biased >> 23;
         int highPart = b_2.C(high & ~0x3fe, high | 0xfffffc01, 512, -1);
         int upper = biased >> 19;
         int folded = -(b_2.A((upper | 0xffffc001) << 1, upper ^ 0xffffc001, 8192, -1)
               ^ (biased & highPart) + (highPart | biased)) + 5;
         int top = ((folded >> 25) - 255) / 128;
         int topBit = (top ^ 1) + ((top & 1) << 1);
         int counter = 0 / ((folded & -((topBit & 1) + (topBit | 1))) * 17);
         BigInteger q;
         BigInteger g;
         BigInteger seed;
         // Sizes are matched exactly; for example, 768 fails the first test, passes the second,
         // and takes the 768-bit set with counter 263.
         if (keyLen != 512) {
            if (keyLen != 768) {
               if (keyLen != 1024) {
                  // Any size other than 512, 768 or 1024 raises status 1 and leaves q, g and seed
                  // null.
                  StatusErrors.raise((short) 1);
                  q = null;
                  g = null;
                  seed = null;
               } else {
                  // A 256-digit hex p (1024 bits) paired with a 40-digit hex q (160 bits).
                  p = new BigInteger("fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7",
                        16);
                  q = new BigInteger("9760508f15230bccb292b982a2eb840bf0581cf5", 16);
                  g = new BigInteger("f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a",
                        16);
                  // The seed and counter 92 are stored with this set as its validation parameters.
                  seed = new BigInteger("8d5155894229d5e689ee01e6018a237e2cae64cd", 16);
                  counter = 92;
               }
            } else {
               // A 192-digit hex p (768 bits), again with a 160-bit q.
               p = new BigInteger("e9e642599d355f37c97ffd3567120b8e25c9cd43e927b3a9670fbec5d890141922d2c3b3ad2480093799869d1e846aab49fab0ad26d2ce6a22219d470bce7d777d4a21fbe9c270b57f607002f3cef8393694cf45ee3688c11a8c56ab127a3daf",
                     16);
               q = new BigInteger("9cdbd84c9f1ac2f38d0f80f42ab952e7338bf511", 16);
               g = new BigInteger("30470ad5a005fb14ce2d9dcd87e38bc7d1b1c5facbaecbe95f190aa7a31d23c4dbbcbe06174544401a5b2c020965d8c2bd2171d3668445771f74ba084d2029d83c1c158547f3a9f1a2715be23d51ae4d3e5a1f6a7064f316933a346d3f529252",
                     16);
               seed = new BigInteger("77d0f8c4dad15eb8c4f2f8d6726cefd96d5bb399", 16);
               counter = 263;
            }
         } else {
            // A 128-digit hex p (512 bits) with a 160-bit q and counter 123.
            p = new BigInteger("fca682ce8e12caba26efccf7110e526db078b05edecbcd1eb4a208f3ae1617ae01f35b91a47e6df63413c5e12ed0899bcd132acd50d99151bdc43ee737592e17",
                  16);
            q = new BigInteger("962eddcc369cba8ebb260ee6b6a126d9346e38c5", 16);
            g = new BigInteger("678471b27a9cf44ee91a49c5147db1a9aaf244f05a434d6486931d2d14271b9e35030b71fd73da179069b32e2935630e1c2062354d0da20a6c416e50be794ca4",
                  16);
            seed = new BigInteger("b869c82b35d70e1b1ff91b28e37a62ecdc34409b", 16);
            counter = 123;
         }

         // toByteArray gives a signed two's-complement encoding. A seed whose first hex byte has
         // its top bit set (0x8d or 0xb8) gains a leading zero byte and becomes 21 bytes, while
         // the 0x77 seed stays at 20 bytes.
         return new DSAKeyGenerationParameters(random,
               new DSAParameters(p, q, g,
               new DSAValidationParameters(seed.toByteArray(), counter)));
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * The unchecked cast to the inferred T lets a checked Throwable escape without being declared.
    * The RuntimeException return type only lets callers write throw sneakyThrow(x); the method
    * never returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Returns false whenever any of the three buffers is unready. When all are ready, it returns
    * bit 0 of a quotient computed from this call's token.
    */
   @Override
   public boolean hasAllParameters() {
      try {
         Object cached = ReflectionCache.lookup(86474412);
         if (cached == null) {
            int first = android.os.Process.getGidForName("") + 962;
            // indexOf("", "", 0) is 0, giving 19, and a jump-tap timeout below 65536 shifts to
            // marker 0.
            int second = 19 - TextUtils.indexOf("", "", 0);
            char marker = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            cached = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         Object[] state = (Object[]) ((Field) cached).get(null);
         long now;
         Object[] next;
         update: {
            if (state != null) {
               long stored = ((long[]) state[0])[0];
               now = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
               if (stored > now) {
                  next = new Object[2];
                  long[] stamp = new long[1];
                  next[0] = stamp;
                  next[1] = new int[1];
                  stamp[0] = ((long[]) state[0])[0];
                  // The token seed is the identity hash of this instance.
                  int identity = System.identityHashCode(this);
                  int mixed = b_2.B(~(~identity | 0xdde4c579) | 0x1f0c0501, 262,
                        (~(0xdde4c579 | identity) | 0x1f0c0501) * 262 - 18196771, -136504683);
                  int shifted = mixed ^ mixed << 13;
                  int shiftedAgain = shifted ^ shifted >>> 17;
                  ((int[]) next[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                  break update;
               }
            }
            try {
               Object[] args = {-136504683};
               byte[] table = DsaKeyGenerator.encodedTable;
               byte length = (byte) table[19];
               byte start = (byte) table[222];
               Object[] className = new Object[1];
               decodeName(length, (short) 129, start, className);
               Class<?> type = Class.forName((String) className[0]);
               byte nameLength = (byte) -table[43];
               byte nameStart = (byte) (table[121] - 1);
               Object[] methodName = new Object[1];
               decodeName(nameLength, (short) 89, nameStart, methodName);
               next = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
            now = ((long[]) next[0])[0];
         }
         // This method's stamp step is 4987.
         long updated = now + 4987L;
         ((long[]) next[0])[0] = updated;
         Object field = ReflectionCache.lookup(86474412);
         if (field == null) {
            int first = 961 - TextUtils.indexOf("", "", 0);
            // resolveOpacity returns its first argument when both are equal, so (0, 0) gives 0 and
            // thus 19; indexOf("", "") is 0 for both first and marker.
            int second = Drawable.resolveOpacity(0, 0) + 19;
            char marker = (char) TextUtils.indexOf("", "");
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            Object[] name = new Object[1];
            decodeString(zeroCopy, zero, (byte) zeroCopy, name);
            field = ReflectionCache.resolve(first, second, marker, 872400752, (String) name[0], null);
         }
         ((Field) field).set(null, next);
         // All three ready flags must hold before the token is used; if any one is unready the
         // method returns false without computing it.
         if (this.p.ready && this.q.ready && this.g.ready) {
            int token = ((int[]) next[1])[0];
            int square = token * token;
            int left = -(995530499 * token);
            int sum = (square ^ left) + ((square & left) << 1);
            int right = -(token * -226492389);
            int mixed = ((sum | right) << 1) - (right ^ sum) - -1658264033;
            int top = mixed >> 24;
            int topPart = (((top | 0xfffffe01) << 1) - (top ^ 0xfffffe01)) / 256;
            int topBit = (topPart ^ 1) + ((topPart & 1) << 1);
            int upper = mixed >> 16;
            int upperPart = (((upper | 0xfffe0001) << 1) - (upper ^ 0xfffe0001)) / 65536;
            int folded = -((mixed & topBit) + (topBit | mixed) ^ ((upperPart | 1) << 1) - (upperPart ^ 1));
            int adjusted = (folded & 6) + (folded | 6);
            int high = adjusted >> 16;
            int highPart = ((high ^ 0xfffe0001) + ((~0x1fffe & high) << 1)) / 65536;
            // Only the lowest bit of the quotient decides the answer: odd gives true, even gives
            // false.
            return (2148 / ((-(((highPart | 1) << 1) - (highPart ^ 1) + 1) & adjusted) * 358) & 1) != 0;
         }
         return false;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }
}
