/*
 * Runtime exception that stores a message and a stack-trace flag, alongside static helpers that
 * turn an integer into a four-slot result. createProbeArgs gets class, method, field and property
 * names from decrypt, decodeName and decodeMethodName. It finds members with ReflectionCache.get
 * or, when that yields null, ReflectionCache.resolve. It then calls a method on the context and
 * tests a field bit, set membership, the SDK level and a property to choose a branch. Every branch
 * stores the input in slot 1, null in slot 2, the input or the input XORed with 1 or 0xa in slot
 * 3, and an xorshift-mixed hash in slot 0. The static counters are shared across calls without
 * locking.
 */
package com.assaabloy.mobilekeys.api.ble.reader.connection;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.runtime.CharScrambler;

import androidx.camera.core.impl.b_2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

public class ReflectiveCallException
  extends RuntimeException
{
  /**
   * Delta table for decodeName; the static block replaces this null with an empty array, and
   * decodeName reads it only after producing its first byte.
   */
  private static byte[] nameTable = null;
  /**
   * Zeroed and then set to 203 by initNameTable during static init; createProbeArgs masks it for
   * decodeName shifts, e.g. 203 & 6 = 2, 203 & 5 = 1, 203 & 7 = 3.
   */
  private static int nameSeed;
  private static byte[] methodNameTable;
  private static int methodNameSeed = 0;
  /**
   * Read by decrypt but only ever assigned 0, so the sums decrypt derives from it are fixed, such
   * as 73 and 119.
   */
  private static int decodeCounter;
  private static int decodeState;
  /**
   * createProbeArgs reads probeCounter at entry and in the match branch and rewrites probeState on
   * most paths; neither write is synchronized.
   */
  private static int probeState;
  private static int probeCounter;
  /**
   * XORed with a fixed constant to form the scramble key in decrypt, and passed unchanged as the
   * third long to the resolved decoder method.
   */
  private static long cipherKey;
  /**
   * Set from the two-argument constructor; the one-argument constructor passes true.
   */
  private final boolean writableStackTrace;
  
  /**
   * Runs after the field initializers above, so the two init calls overwrite the null tables and
   * zero seeds; nameSeed ends at 203 because initNameTable runs after it is zeroed here.
   */
  static
  {
    nameSeed = 0;
    methodNameTable = null;
    initMethodNameTable();
    decodeCounter = 0;
    decodeState = 1;
    initNameTable();
    probeState = 0;
    probeCounter = 1;
    cipherKey = -4295542673390546056L;
  }
  
  public ReflectiveCallException(String paramString)
  {
    this(paramString, true);
  }
  
  public ReflectiveCallException(String paramString, boolean paramBoolean)
  {
    super(paramString);
    this.writableStackTrace = paramBoolean;
  }
  
  // Decodes a method name from methodNameTable.
  private static String decodeMethodName(int start, short shift, short count)
  {
    // Output has 1 - 3*count bytes, starting at 71 - 2*start, each next byte being the previous
    // minus table[index] with index from 4 - 2*shift; both callers pass count 0, so one byte
    // results and the table is never read.
    int index = 3 - shift * 2;
    int span = count * 3;
    byte[] table = methodNameTable;
    int current = 71 - start * 2;
    byte[] bytes = new byte[1 - span];
    int last = 0 - span;
    int pos;
    // With a null table the first byte is raised by 3*count before the loop.
    if (table == null)
    {
      pos = 0;
      current += -last;
    }
    else
    {
      pos = 0;
    }
    for (;;)
    {
      bytes[pos] = ((byte)current);
      // The exit check comes before any table read, which is what lets count 0 avoid the table.
      if (pos == last) {
        // new String(bytes, 0) zeroes each char's high byte, so each byte becomes a char from 0 to
        // 255.
        return new String(bytes, 0);
      }
      index++;
      byte delta = table[index];
      pos++;
      current += -delta;
    }
  }
  
  // Decrypts an obfuscated string; the result is written to out[0].
  private static void decrypt(String encoded, int seed, Object[] out)
  {
    try
    {
      int counter = decodeCounter;
      decodeState = (counter + 97) % 128;
      Object source;
      if (encoded != null)
      {
        // decodeCounter is always 0, so counter is 73 here; being odd, the else branch converts
        // encoded.
        counter += 73;
        decodeState = counter % 128;
        if (counter % 2 == 0)
        {
          source = encoded.toCharArray();
          int trap = 46 / 0;
        }
        else
        {
          source = encoded.toCharArray();
        }
      }
      else
      {
        // A null encoded is passed on as a null input array.
        source = encoded;
      }
      char[] input = (char[])source;
      CharScrambler state = new CharScrambler();
      // The first four scrambled chars act as a key: each later char is XORed with chars[position
      // % 4] before decoding, and the output string drops them.
      char[] chars = CharScrambler.scramble(cipherKey ^ 0x2f67504ca03ab13aL, input, seed);
      state.position = 4;
      for (;;)
      {
        // Position is not advanced in this method; the loop moves on only through changes the
        // advancer call makes to state.
        int position = state.position;
        if (position >= chars.length) {
          break;
        }
        decodeState = (decodeCounter + 87) % 128;
        int index = state.index = position - 4;
        // E.g. at position 9 the char is XORed with chars[1] and decoded with offset 5.
        long mixed = chars[position] ^ chars[position % 4];
        long offset = index;
        long key = cipherKey;
        Throwable failure;
        invoke:
        {
          char charValue;
          try
          {
            Object[] args = new Object[3];
            args[2] = key;
            args[1] = offset;
            args[0] = mixed;
            // The decoder is a static method taking three longs and returning a Character; on a
            // cache miss it is resolved from platform-derived start, marker and span values and a
            // name from decodeMethodName.
            Object decoder = ReflectionCache.get(195927721);
            if (decoder == null)
            {
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              int start = 2114 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
              char marker = (char)(ExpandableListView.getPackedPositionChild(0L) + 17872);
              int span = (ViewConfiguration.getWindowTouchSlop() >> 8) + 20;
              byte shift = (byte)0;
              byte count = (byte)shift;
              String decoderName = decodeMethodName(shift, count, (byte)count);
              Class[] parameterTypes = new Class[3];
              Class<Long> longType = long.class;
              parameterTypes[0] = longType;
              parameterTypes[1] = longType;
              parameterTypes[2] = longType;
              decoder = ReflectionCache.resolve(start, marker, span, -251124359, false, decoderName, parameterTypes);
            }
            charValue = (Character)((Method)decoder).invoke(null, args);
          }
          catch (Throwable error)
          {
            failure = error;
            break invoke;
          }
          // The decoded char overwrites the scrambled one in place, so the final string is built
          // from this same array.
          chars[position] = charValue;
          try
          {
            Object[] args = new Object[2];
            // The same state object is passed as both arguments.
            args[1] = state;
            args[0] = state;
            Object advancer = ReflectionCache.get(356891299);
            if (advancer == null)
            {
              int start = 1714 - (android.os.Process.myPid() >> 22);
              char marker = (char)((android.os.Process.myTid() >> 22) + 24383);
              int span = 19 - ImageFormat.getBitsPerPixel(0);
              byte shift = (byte)1;
              byte count = (byte)(shift - 1);
              advancer = ReflectionCache.resolve(start, marker, span, -270532237, false,
                  decodeMethodName(shift, count, (byte)count), new Class[] { Object.class, Object.class });
            }
            ((Method)advancer).invoke(null, args);
            continue;
          }
          catch (Throwable error)
          {
            failure = error;
          }
        }
        // Reflection failures arrive wrapped, so the cause is thrown when present, else the caught
        // error itself.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      // Skips the four key chars; a scrambled array of exactly four chars yields an empty string.
      String decoded = new String(chars, 4, chars.length - 4);
      // 119 is odd, so out[0] is set by the final assignment.
      int tick = decodeCounter + 119;
      decodeState = tick % 128;
      if (tick % 2 == 0)
      {
        int trap = 98 / 0;
        out[0] = decoded;
        return;
      }
      out[0] = decoded;
    }
    catch (Throwable undeclared)
    {
      // rethrow lets checked exceptions escape without a throws clause.
      throw rethrow(undeclared);
    }
  }
  
  // Builds the result array: [0] mixed hash, [1] input value, [2] null, [3] status code.
  public static Object[] createProbeArgs(Context context, int value, int flags, int seed)
  {
    try
    {
      // With the initial probeCounter of 1, next is 52, which is even, so the else-if branch tests
      // context.
      int counter = probeCounter;
      int next = counter + 51;
      probeState = next % 128;
      nullContext:
      {
        if (next % 2 != 0)
        {
          int trap = 64 / 0;
          if (context != null) {
            break nullContext;
          }
        }
        else if (context != null)
        {
          break nullContext;
        }
        // A null context returns at once with the status code equal to value.
        Object[] nullResult = new Object[4];
        int[] mixedOut = (int[])(nullResult[0] = new int[1]);
        int[] inputOut = (int[])(nullResult[1] = new int[1]);
        int[] codeOut = (int[])(nullResult[3] = new int[1]);
        inputOut[0] = value;
        codeOut[0] = value;
        nullResult[2] = null;
        int hash = b_2.B(~(value | 0x3328282a) | 0xecc7bc0d, 272,
            (~(0xccd7d7d5 | value) | 0x13280022) * -272
            + ((~(0xdfffd7f7 | ~value) | ~(0xffefbc2f | value)) * -272 - 429735161), seed);
        // Three xorshift steps (13, 17, 5) mix the hash; e.g. hash 1 becomes 8193, stays 8193,
        // then becomes 270369, while 0 stays 0.
        int x = hash ^ hash << 13;
        int y = x ^ x >>> 17;
        mixedOut[0] = y ^ y << 5;
        counter += 99;
        probeState = counter % 128;
        return nullResult;
      }
      Object target;
      try
      {
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int classSeed = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
        Object[] className = new Object[1];
        decrypt("",
            classSeed, className);
        // The class and no-argument method names come from decrypt; the method is invoked on
        // context and its return value becomes target for the field read below.
        Class<?> contextClass = Class.forName(((String)className[0]).intern());
        int methodSeed = TextUtils.indexOf("", '0') + 1;
        Object[] methodName = new Object[1];
        decrypt("",
            methodSeed, methodName);
        target = contextClass.getMethod(((String)methodName[0]).intern(), null).invoke(context, null);
      }
      catch (Throwable error)
      {
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
      float length = PointF.length(0.0F, 0.0F);
      int targetClassSeed = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
      Object[] targetClassName = new Object[1];
      decrypt("",
          targetClassSeed, targetClassName);
      Class targetClass = Class.forName(((String)targetClassName[0]).intern());
      int fieldSeed = TextUtils.lastIndexOf("", '0') + 1;
      Object[] fieldName = new Object[1];
      decrypt("", fieldSeed, fieldName);
      Object[] result;
      // Bit 1 of the named int field on target selects the branch whose status code is value ^ 1.
      if ((ReflectionHelper.getIntField(target, targetClass, (String)fieldName[0]) & 2) != 0)
      {
        probeCounter = (probeState + 59) % 128;
        result = new Object[4];
        int[] mixedOut = (int[])(result[0] = new int[1]);
        int[] inputOut = (int[])(result[1] = new int[1]);
        int[] codeOut = (int[])(result[3] = new int[1]);
        inputOut[0] = value;
        codeOut[0] = value ^ 1;
        result[2] = null;
        int inverted = ~value;
        int hash = b_2.c(~(inverted | 0x1eee0da7), 886,
            (~(inverted | 0x101d690) | 0x1eee0da7) * -1772
            + ((~(0xfefe296f | value) | 0x480 | ~(inverted | 0x1fefdfb7)) * 886 - 1151742517), 16, seed);
        int x = hash ^ hash << 13;
        int y = x ^ x >>> 17;
        mixedOut[0] = y ^ y << 5;
      }
      else
      {
        result = new Object[4];
        int[] mixedOut = (int[])(result[0] = new int[1]);
        int[] inputOut = (int[])(result[1] = new int[1]);
        int[] codeOut = (int[])(result[3] = new int[1]);
        inputOut[0] = value;
        codeOut[0] = value;
        result[2] = null;
        int inverted = ~value;
        int cleared = ~(0x1de6a807 | value);
        int hash = b_2.B(~(inverted | 0xe21957f8) | 0x2091430 | cleared, 520,
            (~(0xfdf6c3cf | inverted) | cleared) * -1040 + ((~(0xffffd7ff | inverted) | ~(0x2093c30 | value)) * 520 - 2043881601),
            seed);
        int x = hash ^ hash << 13;
        int y = x ^ x >>> 17;
        mixedOut[0] = y ^ y << 5;
      }
      // Only the value ^ 1 branch makes the code differ, since value ^ 1 never equals value; e.g.
      // value 6 gives 7 and returns here, while the other branch continues.
      if (((int[])result[3])[0] != value) {
        return result;
      }
      Set set;
      try
      {
        // The set comes from a static no-argument method; nameSeed & 6 is 2, so decodeName gets
        // shift 2 and count 0.
        Object setGetter = ReflectionCache.get(-368062102);
        if (setGetter == null)
        {
          int start = ExpandableListView.getPackedPositionType(0L) + 1851;
          float maxVolume = AudioTrack.getMaxVolume();
          char marker = (char)(25164 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
          float complexToFloat = TypedValue.complexToFloat(0);
          int span = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19;
          byte shift = (byte)(nameSeed & 6);
          byte count = (byte)(shift - 2);
          Object[] getterName = new Object[1];
          decodeName(shift, count, (byte)count, getterName);
          setGetter = ReflectionCache.resolve(start, marker, span, 279603898, false, (String)getterName[0],
              new Class[0]);
        }
        set = (Set)((Method)setGetter).invoke(null, null);
      }
      catch (Throwable error)
      {
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
      // Static field read with get(null); nameSeed & 5 is 1, so count is 0.
      Object primaryField = ReflectionCache.get(-1518845680);
      if (primaryField == null)
      {
        int start = View.MeasureSpec.makeMeasureSpec(0, 0) + 1851;
        char marker = (char)((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25163);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int span = 20 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        byte shift = (byte)(nameSeed & 5);
        byte count = (byte)(shift - 1);
        Object[] primaryName = new Object[1];
        decodeName(shift, count, (byte)count, primaryName);
        primaryField = ReflectionCache.resolve(start, marker, span, 1608383168, false, (String)primaryName[0], null);
      }
      fieldCheck:
      {
        // Goes on to the SDK test when the set holds the primary field's value or, failing that,
        // the secondary field's value; when neither is present control leaves the block for the
        // flag test.
        if (!set.contains(((Field)primaryField).get(null)))
        {
          Object secondaryField = ReflectionCache.get(-1517922159);
          if (secondaryField == null)
          {
            int start = TextUtils.getCapsMode("", 0, 0) + 1851;
            float maxVolume = AudioTrack.getMaxVolume();
            char marker = (char)(25164 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int span = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20;
            byte shift = (byte)0;
            byte count = (byte)shift;
            Object[] secondaryName = new Object[1];
            decodeName(shift, count, (byte)count, secondaryName);
            secondaryField = ReflectionCache.resolve(start, marker, span, 1596187457, false, (String)secondaryName[0],
                null);
          }
          if (!set.contains(((Field)secondaryField).get(null))) {
            break fieldCheck;
          }
        }
        // Only SDK 30 returns here, with the code equal to value; other levels fall through to the
        // flag test.
        if (Build.VERSION.SDK_INT == 30)
        {
          probeState = (probeCounter + 57) % 128;
          Object[] sdkResult = new Object[4];
          int[] mixedOut = (int[])(sdkResult[0] = new int[1]);
          int[] inputOut = (int[])(sdkResult[1] = new int[1]);
          int[] codeOut = (int[])(sdkResult[3] = new int[1]);
          inputOut[0] = value;
          codeOut[0] = value;
          sdkResult[2] = null;
          int hash = b_2.c(~(~value | 0xe6fb6d5c) | 0x68b0114, 576,
              (~(0xe6cb451c | value) | 0x302840) * 576 + 1143892087, 1817874432, seed);
          int x = hash ^ hash << 13;
          int y = x ^ x >>> 17;
          mixedOut[0] = y ^ y << 5;
          return sdkResult;
        }
      }
      // Bit 0x20 of flags skips the property check and leads straight to the fallback.
      if ((flags & 0x20) == 0)
      {
        boolean matches;
        try
        {
          // Through SDK 33 the property is read as a string and compared with a decrypted expected
          // value; above that, a long property is mixed with value and compared with 1.
          if (Build.VERSION.SDK_INT <= 33)
          {
            int mode = View.MeasureSpec.getMode(0);
            Object[] keyName = new Object[1];
            decrypt("",
                mode, keyName);
            String key = ((String)keyName[0]).intern();
            Object property;
            try
            {
              Object[] args = { key };
              Object getter = ReflectionCache.get(1126506292);
              if (getter == null)
              {
                int start = TextUtils.indexOf("", '0') + 2056;
                char marker = (char)(ViewConfiguration.getPressedStateDuration() >> 16);
                int span = TextUtils.getOffsetAfter("", 0) + 20;
                // nameSeed & 7 is 3, so count is again 0.
                byte shift = (byte)(nameSeed & 7);
                byte count = (byte)(shift - 3);
                Object[] getterName = new Object[1];
                decodeName(shift, count, (byte)count, getterName);
                getter = ReflectionCache.resolve(start, marker, span, -1182751516, false,
                    (String)getterName[0], new Class[] { String.class });
              }
              property = ((Method)getter).invoke(null, args);
            }
            catch (Throwable error)
            {
              Throwable cause = error.getCause();
              if (cause != null) {
                throw cause;
              }
              throw error;
            }
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            Object[] expected = new Object[1];
            decrypt("", packedPositionGroup, expected);
            // A null property throws NullPointerException here, which the catch below turns into
            // no match.
            matches = property.equals(((String)expected[0]).intern());
          }
          else
          {
            int priority = android.os.Process.getThreadPriority(0) + 20 >> 6;
            Object[] keyName = new Object[1];
            decrypt("",
                priority, keyName);
            String key = ((String)keyName[0]).intern();
            long propertyLong;
            try
            {
              Object[] args = { key };
              Object getter = ReflectionCache.get(-906032258);
              if (getter == null)
              {
                int start = 1831 - View.MeasureSpec.getSize(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char marker = (char)(-1
                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                int span = 19 - (byte)KeyEvent.getModifierMetaStateMask();
                byte shift = (byte)(nameSeed & 7);
                byte count = (byte)(shift - 3);
                Object[] getterName = new Object[1];
                decodeName(shift, count, (byte)count, getterName);
                getter = ReflectionCache.resolve(start, marker, span, 861581486, false,
                    (String)getterName[0], new Class[] { String.class });
              }
              propertyLong = (Long)((Method)getter).invoke(null, args);
            }
            catch (Throwable error)
            {
              Throwable cause = error.getCause();
              if (cause != null) {
                throw cause;
              }
              throw error;
            }
            // propertyLong and value are folded with fixed constants; the high and low halves of
            // mixed are each ANDed with value-derived terms and ORed, and only a result of exactly
            // 1 counts as a match.
            long salt = -1007622342;
            long factor = 829;
            long negFactor = -828;
            long allBits = -1;
            long invertedValue = value ^ allBits;
            long combined = propertyLong | salt;
            long mixed = 828 * (combined ^ allBits) + (negFactor * (combined | invertedValue) + (((salt ^ allBits | propertyLong ^ allBits) ^ allBits
                | (invertedValue | salt | propertyLong) ^ allBits) * negFactor + (factor * propertyLong + factor * salt))) + 1969268678;
            int inverted = ~value;
            if (((int)(mixed >> 32) & (~(inverted | 0x8c122ebf) | 0x61ac8040 | ~(0xf3fdd56a | value)) * 757
                + (~(0xedbeaeff | value) * 1514 + ((0xe1bc846a | inverted) * -757 + 165814492)) | (int)mixed
                & ~(0x4f5fcfa7 | value) * 283 + ((~(0x474a8787 | value) | 0x8154820) * -283 - 1713609291)) == 1) {
              matches = true;
            } else {
              matches = false;
            }
          }
        }
        catch (Exception ignored)
        {
          matches = false;
        }
        if (matches)
        {
          // A match returns the code value ^ 0xa; e.g. value 3 gives 9.
          Object[] matchResult = new Object[4];
          int[] mixedOut = (int[])(matchResult[0] = new int[1]);
          int[] inputOut = (int[])(matchResult[1] = new int[1]);
          int[] codeOut = (int[])(matchResult[3] = new int[1]);
          inputOut[0] = value;
          codeOut[0] = value ^ 0xa;
          matchResult[2] = null;
          int inverted = ~value;
          int hash = b_2.c(~(0xff033319 | inverted) | 0xcc8a6, 859,
              (~(0x1ef31751 | inverted) | ~(value | 0xff0ffbbf)) * 859 + ((value | 0x1ef31751) * -859 - 1453614784), 16,
              seed);
          int x = hash ^ hash << 13;
          int y = x ^ x >>> 17;
          mixedOut[0] = y ^ y << 5;
          int tick = probeCounter + 89;
          probeState = tick % 128;
          if ((tick % 2 != 0 ? 47 : 50) != 50) {
            int trap = 18 / 0;
          }
          return matchResult;
        }
      }
      // Reached when bit 0x20 is set or the property check finds no match; the code equals value.
      Object[] fallback = new Object[4];
      int[] mixedOut = (int[])(fallback[0] = new int[1]);
      int[] inputOut = (int[])(fallback[1] = new int[1]);
      int[] codeOut = (int[])(fallback[3] = new int[1]);
      inputOut[0] = value;
      codeOut[0] = value;
      fallback[2] = null;
      int hash = b_2.B(~(value | 0xdfcff7bf), 283,
          (~(0xdac075a8 | value) | 0x50f8217) * -283 - 1206602844, seed);
      int x = hash ^ hash << 13;
      int y = x ^ x >>> 17;
      mixedOut[0] = y ^ y << 5;
      return fallback;
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  // Decodes a member name from nameTable; the result is written to out[0].
  private static void decodeName(short shift, int start, byte count, Object[] out)
  {
    // Output has 3*count + 1 bytes, starting at 100 - shift, each next byte being the previous
    // minus table[index] with index from 4 - 3*start; every call passes start 0 and count 0, so
    // one byte results and the empty table is never read.
    int current = 100 - shift;
    int last = count * 3;
    byte[] table = nameTable;
    int index = 4 - start * 3;
    byte[] bytes = new byte[last + 1];
    int pos;
    // A null table lowers the first byte by the start index and skips one table entry.
    if (table == null)
    {
      current += -index;
      index++;
      pos = 0;
    }
    else
    {
      pos = 0;
    }
    for (;;)
    {
      bytes[pos] = ((byte)current);
      if (pos == last)
      {
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = table[index];
      pos++;
      current += -delta;
      index++;
    }
  }
  
  /**
   * Public, so calling it again resets nameSeed to 203 and the table to an empty array.
   */
  public static void initNameTable()
  {
    nameTable = new byte[] {};
    nameSeed = 203;
  }
  
  /**
   * Public, so calling it again resets methodNameSeed to 44 and the table to an empty array.
   */
  public static void initMethodNameTable()
  {
    methodNameTable = new byte[] {};
    methodNameSeed = 44;
  }
  
  /**
   * The cast to T is erased, so any Throwable, checked or not, is thrown unchanged; the
   * RuntimeException return type lets callers write throw rethrow(...) so the compiler sees the
   * path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
