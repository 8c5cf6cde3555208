/*
 * Runs a queued GATT step by handing the stored payload to the owner's connector, and holds static
 * helpers that rebuild text and compare context data. The decodeLongs, decodeChars and decodeText
 * helpers share the static key fields set up in the static initializer, and fetch their
 * per-character methods through ReflectionCache, resolving each one only on a cache miss.
 * createState uses those helpers to name types, constructors, methods and a field. It reads values
 * from the given context reflectively and compares each one with two locally built targets. It
 * returns a four-slot array of int holders whose slot 3 records, in its low bit, whether a match
 * was found.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.gatt.connection.operation.GattCallbackBase;
import com.assaabloy.mobilekeys.api.ble.gatt.connection.operation.GattRequest;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.decoder.cursor.ByteCursor;
import com.decoder.cursor.CharCursor2;
import androidx.camera.core.impl.b_2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * A GATT operation whose only instance work is in applyToGatt; everything else is static and
 * shares the class-level key and counter fields.
 */
public class GattCallbackAction extends GattCallbackBase {
    /**
     * Passed by reference to the connector on each applyToGatt call; the class never reads or
     * changes its contents.
     */
    private final byte[] payload;
    /**
     * Supplies the connector through BleGattManager.getConnector each time the action is applied,
     * so the connector is looked up fresh on every call.
     */
    private final BleGattManager owner;
    /**
     * Set to 125 by initKeys; no method shown here reads it.
     */
    private static int offset = 0;
    /**
     * Combined with a fixed long constant in decodeLongs to form the XOR mask applied to every
     * value that the per-character method returns.
     */
    private static long keyLong;
    /**
     * Table of step bytes read by decodeText; every reflective resolve path reads element 1 of it
     * as its seed byte.
     */
    private static byte[] keyBytes = null;
    /**
     * Counters that the decode loops overwrite with sums taken modulo 128, so they always hold 0
     * to 127 after the first update.
     */
    private static int cursorA, cursorB;
    /**
     * Updated modulo 128 in applyToGatt; their values do not affect the connect call.
     */
    private static int stepA, stepB;
    /**
     * charA and flagC are folded into the round terms of decodeChars, and keyJ and keyE go in as
     * the fourth argument of its round method.
     */
    private static char flagC, keyE, charA, keyJ;

    /**
     * Keeps gatt and request in the base class; owner and payload are only stored here for later
     * use by applyToGatt.
     */
    public GattCallbackAction(BleGattManager owner, BluetoothGatt gatt, GattRequest request, byte[] payload) {
        super(gatt, request);
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void applyToGatt(final BluetoothGatt gatt) {
        // Only a counter update; stepB ends up in 0..127 and plays no part in the connect call
        // below.
        stepB = (stepA + 107) % 128;
        // The whole effect of the action: the owner's connector receives the same gatt this
        // callback was handed, plus the stored payload.
        BleGattManager.getConnector(owner).connect(gatt, payload);
        stepB = (stepA + 125) % 128;
    }

    static {
        // Runs after the static field initializers, so keyBytes goes from null to the table that
        // initKeys assigns before any decode helper can read it.
        initKeys();

        // Counters start at 0/1 so the first modulo updates in the decode loops have defined
        // inputs.
        cursorA = 0;
        cursorB = 1;
        stepA = 0;
        stepB = 1;
        // These four chars and keyLong are fixed at class load and never reassigned, so every
        // decode call uses the same key material.
        flagC = '\ufdd8';
        keyE = '\u799c';
        charA = '\u1ff3';
        keyJ = '\u0ddf';
        keyLong = -2089426823456319602L;
    }

    /**
     * Public and callable again at any time; it resets only keyBytes and offset, leaving the
     * counters and key chars as they are.
     */
    public static void initKeys() {
        keyBytes = new byte[]{};
        offset = 125;
    }

    /**
     * Two passes over the input chars. The first maps each char through a cached method that takes
     * (code, cursor, cursor) and returns a Long, XOR-masks the result, and stores it. The second
     * narrows each stored long to a char, and the result string goes into output[0]. Neither loop
     * increments cursor.position itself; each pass depends on the cached advance method (id
     * -932564800) to move the cursor, or the loop would not end.
     */
    private static void decodeLongs(String encoded, int keyIndex, Object[] output) {
        try {
            cursorA = (cursorB + 29) % 128;
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            ByteCursor cursor = new ByteCursor();
            // keyIndex is handed to the per-character method only through the cursor's key field,
            // so different call sites get different output from the same input.
            cursor.key = keyIndex;
            int length = chars.length;
            long[] buffer = new long[length];
            cursor.position = 0;
            while (cursor.position < chars.length) {
                int index = cursor.position;
                cursorA = (cursorB + 45) % 128;
                char current = chars[index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    args[0] = (int) current;
                    // The method object is resolved once and then reused from the cache under this
                    // id; the resolve branch runs only on a miss.
                    Object method = ReflectionCache.getCached(-1616210531);
                    if (method == null) {
                        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so resolveId works
                        // out to -16775694 + 16777216 = 1522.
                        int resolveId = -16775694 - Color.rgb(0, 0, 0);
                        // Any fling velocity below 65536 shifts to 0, giving a resolve key of
                        // 57548.
                        char resolveKey = (char) (57548 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        int resolveLength = 18 - android.os.Process.getGidForName("");
                        byte keyByte = keyBytes[1];
                        method = ReflectionCache.resolveMethod(resolveId, resolveKey, resolveLength, 1695493709, false,
                                decodeText(keyByte, keyByte, (byte) (keyByte + 2)),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // Invoked with a null receiver, so the resolved method must be static; the
                    // boxed result is unboxed as a Long.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // Reflection wraps the target's exception in an InvocationTargetException, so
                    // rethrowing the cause surfaces the original exception instead of the wrapper.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Both XORs are with fixed values, so the same input value and key index always
                // give the same stored long.
                buffer[index] = value ^ (keyLong ^ 0xbb85b16d4217a3c2L);
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // Same cache id as the second pass uses, so both passes share one resolved
                    // advance method.
                    Object method = ReflectionCache.getCached(-932564800);
                    if (method == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // Thread CPU time is not negative, so the sign term is 1 once any time has
                        // been used, giving 1647. That matches the 1647 that the second pass
                        // computes from TextUtils.indexOf returning -1.
                        int resolveId = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1646;
                        // Thread ids below 4194304 shift to 0, giving 19991, the same key the
                        // second pass gets from getPackedPositionGroup(0L).
                        char resolveKey = (char) (19991 - (android.os.Process.myTid() >> 22));
                        // Searching an empty string for an empty string gives 0, so the length is
                        // 20; the second pass reaches 20 as 21 minus a positive thread-time sign.
                        int resolveLength = TextUtils.indexOf("", "", 0) + 20;
                        byte keyByte = keyBytes[1];
                        method = ReflectionCache.resolveMethod(resolveId, resolveKey, resolveLength, 852462352, false,
                                decodeText(keyByte, keyByte, keyByte), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Second pass: converts the stored longs to chars, one per input position.
            char[] decoded = new char[length];
            cursor.position = 0;
            while (cursor.position < chars.length) {
                int index = cursor.position;
                // The counter update has no effect on the char produced.
                cursorB = (cursorA + 81) % 128;
                // The cast keeps only the low 16 bits; for example, a stored value of 0x10041
                // becomes 'A' (0x41).
                decoded[index] = (char) buffer[index];
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.getCached(-932564800);
                    if (method == null) {
                        int resolveId = TextUtils.indexOf("", '0', 0, 0) + 1648;
                        char resolveKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 19991);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int resolveLength = 21 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        byte keyByte = keyBytes[1];
                        method = ReflectionCache.resolveMethod(resolveId, resolveKey, resolveLength, 852462352, false,
                                decodeText(keyByte, keyByte, keyByte), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // The caller receives the text through output[0], because the method itself returns
            // nothing.
            output[0] = new String(decoded);
        } catch (Throwable undeclared) {
            // Lets checked throwables from the reflective calls leave this method without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes chars two at a time. Each pair goes through 16 rounds, and in each round the second
     * half is recomputed from the first, and then the first from the new second, by a cached
     * four-int method (id -272792009). A running sum starts at 58224 and drops by 40503 per round.
     * Each finished pair is written at the cursor position, and a cached advance method (id
     * 911182591) moves the cursor. Only the first length chars become the result.
     */
    private static void decodeChars(String encoded, int length, Object[] output) {
        try {
            char[] cArr = null;
            if (encoded != null) {
                cursorB = (cursorA + 19) % 128;
                cArr = encoded.toCharArray();
            }
            CharCursor2 cursor = new CharCursor2();
            // Sized to the input; the final string is cut to length chars later, so it can be
            // shorter than this buffer.
            char[] decoded = new char[cArr.length];
            cursor.position = 0;
            char[] tempBuf = new char[2];
            while (cursor.position < cArr.length) {
                int index = cursor.position;
                // The parity of cursorB + 59 picks where the second half is read from; cursorA
                // receives the same sum modulo 128.
                int step = cursorB + 59;
                int next = step % 128;
                cursorA = next;
                if (step % 2 != 0) {
                    // Odd branch: the second half comes from the doubled index; for example,
                    // position 3 reads cArr[6].
                    tempBuf[0] = cArr[index];
                    tempBuf[1] = cArr[index << 1];
                } else {
                    // Even branch: the pair is two adjacent chars, index and index + 1. The local
                    // index is bumped, but cursor.position is not.
                    tempBuf[0] = cArr[index];
                    index++;
                    tempBuf[1] = cArr[index];
                }
                next += 49;
                // After this, cursorB is (cursorA + 49) % 128, which drives the parity choice for
                // the next pair.
                cursorB = next % 128;

                // The per-round sum is plain int arithmetic; 16 steps of 40503 take it from 58224
                // down to -589824 with no overflow.
                int checksum = 58224;
                for (int iter = 0; iter < 16; iter++) {
                    char curr = tempBuf[1];
                    char prev = tempBuf[0];
                    // Addition binds tighter than ^, so this is (prev + checksum) ^ ((prev << 4) +
                    // k). The char cast keeps the low 16 bits of charA ^ the long constant: 0x1ff3
                    // ^ 0xdd6f = 0xC29C.
                    int hi = prev + checksum ^ (prev << 4) + (char) (int) (charA ^ 0xd06548e6dc7ddd6fL);
                    // Unsigned shift; since prev is a char widened to a non-negative int, >>> and
                    // >> would agree here.
                    int lo = prev >>> 5;
                    char updatedCurr;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyJ;
                        args[2] = lo;
                        args[1] = hi;
                        args[0] = (int) curr;
                        Object m = ReflectionCache.getCached(-272792009);
                        if (m == null) {
                            // A fade duration below 65536 shifts to 0, so the id is 2173, the same
                            // as at the second resolve path.
                            int resolveId = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2173;
                            // Searching an empty string gives -1, so this key is 0; the second
                            // path gets 0 from lastIndexOf + 1 as well.
                            char shortShift = (char) (TextUtils.indexOf("", '0', 0) + 1);
                            // getAbsoluteGravity(0, 0) yields 0, so the length is 19, matching 18
                            // - (-1) at the second path.
                            int resolveLength = Gravity.getAbsoluteGravity(0, 0) + 19;
                            byte keyByte = keyBytes[1];
                            String name = decodeText(keyByte, keyByte, (byte) (keyByte | 0x25));
                            m = ReflectionCache.resolveMethod(resolveId, shortShift, resolveLength, 353910247, false, name,
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        // The boxed result is unboxed as a Character and becomes the new second
                        // half.
                        updatedCurr = (Character) ((Method) m).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // The second half must be stored before the first is recomputed, because the
                    // next step feeds updatedCurr, not the old value, into the first-half round.
                    tempBuf[1] = updatedCurr;

                    char first = tempBuf[0];
                    // Same precedence as above: (updatedCurr + checksum) ^ ((updatedCurr << 4) +
                    // k). Here flagC gives 0xfdd8 ^ 0xdd6f = 0x20B7.
                    hi = updatedCurr + checksum ^ (updatedCurr << 4) + (char) (int) (flagC ^ 0xd06548e6dc7ddd6fL);
                    lo = updatedCurr >>> 5;
                    char updatedPrev;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyE;
                        args[2] = lo;
                        args[1] = hi;
                        args[0] = (int) first;
                        Object m = ReflectionCache.getCached(-272792009);
                        if (m == null) {
                            int resolveId = TextUtils.getCapsMode("", 0, 0) + 2173;
                            char shortShift = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            int resolveLength = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
                            byte keyByte = keyBytes[1];
                            String name = decodeText(keyByte, keyByte, (byte) (keyByte | 0x25));
                            m = ReflectionCache.resolveMethod(resolveId, shortShift, resolveLength, 353910247, false, name,
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        updatedPrev = (Character) ((Method) m).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    tempBuf[0] = updatedPrev;

                    // The sum changes only after both halves are updated, so both updates in one
                    // round see the same value.
                    checksum -= 40503;
                }

                // cursor.position has not been advanced yet, so the pair lands at the start index
                // of this step and the next slot after it.
                int base = cursor.position;
                decoded[base] = tempBuf[0];
                decoded[base + 1] = tempBuf[1];

                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // Resolves the cursor-advance method; without it the outer while loop would
                    // never leave the current position.
                    Object appendMethod = ReflectionCache.getCached(911182591);
                    if (appendMethod == null) {
                        // TextUtils.indexOf returns -1 on an empty string, making the id 1409 and
                        // the key -1 - (-1) = 0, while getTrimmedLength("") gives a length of 19.
                        int resolveId = TextUtils.indexOf("", '0') + 1410;
                        char shortShift = (char) (-1 - TextUtils.indexOf("", '0'));
                        int resolveLength = TextUtils.getTrimmedLength("") + 19;
                        byte keyByte = keyBytes[1];
                        appendMethod = ReflectionCache.resolveMethod(resolveId, shortShift, resolveLength, -857067217, false,
                                decodeText(keyByte, keyByte, (byte) (keyByte | 0x24)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) appendMethod).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Drops anything past length; for example, with six decoded chars and length 5, the
            // last char is cut off.
            String text = new String(decoded, 0, length);
            cursorB = (cursorA + 39) % 128;
            // Returned through the array, as in decodeLongs.
            output[0] = text;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rebuilds a short byte string by summing steps taken from the key table.
    private static String decodeText(int length, short shift, byte bias) {
        // The output holds total + 1 bytes: one start byte plus one per step read from the table.
        int total = length * 2;
        // The start value is 111 - bias; every later byte is the previous one plus the next table
        // step.
        int value = 111 - bias;
        // Table reading begins at shift * 4 + 4; for example, shift 1 starts at index 8.
        int shiftIdx = shift * 4 + 4;
        byte[] keyPart = keyBytes;
        byte[] raw = new byte[total + 1];
        int pos;
        // With no table, the start byte becomes total plus the start index, and reading begins one
        // slot later.
        if (keyPart == null) {
            int start = shiftIdx;
            pos = 0;
            shiftIdx++;
            value = total + start;
        } else {
            pos = 0;
        }
        while (true) {
            raw[pos] = (byte) value;
            // Stops once pos reaches total, so exactly total steps are added after the start byte.
            if (pos == total) {
                // The hibyte form of the String constructor maps each byte to the char (0 << 8) |
                // (b & 0xff), so negative bytes become chars 128 to 255.
                return new String(raw, 0);
            }
            // Steps are signed bytes, so value can move down as well as up; storing it back into a
            // byte keeps only the low 8 bits.
            byte step = keyPart[shiftIdx];
            pos++;
            shiftIdx++;
            value += step;
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw rethrow(t); the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    // Builds a four-slot state array; slot 3 has its low bit flipped when one of
    // the context's entries matches one of the expected values.
    public static Object[] createState(Context appContext, int seedPrimary, int seedSecondary) {
        // A null context skips every lookup: slot 3 gets seedPrimary unchanged, and the hash comes
        // from b_2.B with the constants below.
        if (appContext == null) {
            Object[] resultArray = new Object[4];
            int[] hash = new int[1];
            int[] primary = new int[1];
            int[] secondary = new int[1];
            resultArray[0] = hash;
            resultArray[1] = primary;
            resultArray[3] = secondary;
            primary[0] = seedPrimary;
            secondary[0] = seedPrimary;
            resultArray[2] = null;
            // By De Morgan, ~(~seedPrimary | 0x1fdf7bf7) equals seedPrimary & ~0x1fdf7bf7, keeping
            // only the seed bits outside that mask.
            int masked = ~(~seedPrimary | 0x1fdf7bf7);
            int mixed = b_2.B(~(seedPrimary | 0xe136efdb) | masked, 470,
                    (~(0xe126879b | seedPrimary) | 0x106840 | masked) * -470 + 1041189303, seedSecondary);
            // Three xorshift steps (13 left, 17 right, 5 left). For example, mixed = 1 gives 8193,
            // then 8193 again, then 270369.
            int shifted13 = mixed ^ mixed << 13;
            int shifted17 = shifted13 ^ shifted13 >>> 17;
            hash[0] = shifted17 ^ shifted17 << 5;
            return resultArray;
        }

        // These stay null unless a match is found; the code after the try uses frame != null to
        // choose between the match and fallback results.
        Object[] frame = null;
        int[] frameHash = null;
        try {
            Object[] valueTypeName = new Object[1];
            decodeChars("", 38 - View.MeasureSpec.makeMeasureSpec(0, 0), valueTypeName);
            // Holds the two targets that every extracted value is compared with; both are built
            // before the context is read.
            Object[] appMap = (Object[]) Array.newInstance(Class.forName(((String) valueTypeName[0]).intern()), 2);

            Object[] case1Text = new Object[1];
            decodeChars("", View.resolveSizeAndState(0, 0, 0) + 31, case1Text);
            String case1Str = ((String) case1Text[0]).intern();
            Object case1Target;
            try {
                Object[] ctorArgs = {case1Str};
                Object[] ctorTypeName = new Object[1];
                decodeChars("", 38 - Gravity.getAbsoluteGravity(0, 0), ctorTypeName);
                // Each target is built through a constructor taking one String, from text decoded
                // just above.
                case1Target = Class.forName(((String) ctorTypeName[0]).intern()).getDeclaredConstructor(String.class)
                        .newInstance(ctorArgs);
            } catch (Throwable bubble) {
                Throwable underlying = bubble.getCause();
                if (underlying != null) {
                    throw underlying;
                }
                throw bubble;
            }
            appMap[0] = case1Target;

            Object[] case2Text = new Object[1];
            // The key index is 4283 for any fade duration below 65536.
            decodeLongs("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4283, case2Text);
            String case2Str = ((String) case2Text[0]).intern();
            Object case2Target;
            try {
                Object[] ctorArgs = {case2Str};
                Object[] ctorTypeName = new Object[1];
                decodeChars("", (ViewConfiguration.getLongPressTimeout() >> 16) + 38, ctorTypeName);
                case2Target = Class.forName(((String) ctorTypeName[0]).intern()).getDeclaredConstructor(String.class)
                        .newInstance(ctorArgs);
            } catch (Throwable bubble) {
                Throwable underlying = bubble.getCause();
                if (underlying != null) {
                    throw underlying;
                }
                throw bubble;
            }
            appMap[1] = case2Target;

            Object resObj;
            try {
                Object[] ctxTypeName = new Object[1];
                decodeLongs("", 5050 - TextUtils.indexOf("", '0', 0), ctxTypeName);
                Class<?> ctxClass = Class.forName(((String) ctxTypeName[0]).intern());
                Object[] resMethodName = new Object[1];
                decodeChars("", 17 - (android.os.Process.myPid() >> 22), resMethodName);
                // Calls a no-argument method, named by decoded text, on the context to get the
                // object used for the lookup at 439.
                resObj = ctxClass.getMethod(((String) resMethodName[0]).intern(), null).invoke(appContext, null);
            } catch (Throwable bubble) {
                Throwable underlying = bubble.getCause();
                if (underlying != null) {
                    throw underlying;
                }
                throw bubble;
            }

            Object dirObj;
            try {
                Object[] ctxTypeName = new Object[1];
                decodeLongs("", 5050 - ImageFormat.getBitsPerPixel(0), ctxTypeName);
                Class<?> ctxClass = Class.forName(((String) ctxTypeName[0]).intern());
                Object[] dirMethodName = new Object[1];
                decodeLongs("", View.MeasureSpec.getSize(0) + 40163, dirMethodName);
                // A second no-argument call on the context; its result is passed as the String
                // argument of the lookup below.
                dirObj = ctxClass.getMethod(((String) dirMethodName[0]).intern(), null).invoke(appContext, null);
            } catch (Throwable bubble) {
                Throwable underlying = bubble.getCause();
                if (underlying != null) {
                    throw underlying;
                }
                throw bubble;
            }

            Object resMgr;
            try {
                Object[] fileObj = new Object[2];
                // Second argument of the (String, int) lookup, passed as the int 64.
                fileObj[1] = 64;
                fileObj[0] = dirObj;
                long nanoTime = SystemClock.elapsedRealtimeNanos();
                Object[] resMgrTypeName = new Object[1];
                // The time since boot is positive on a running device, so the sign term is 1 and
                // the key is 34819.
                decodeLongs("", (nanoTime < 0L ? -1 : nanoTime == 0L ? 0 : 1) + 34818, resMgrTypeName);
                Class<?> resMgrCls = Class.forName(((String) resMgrTypeName[0]).intern());
                Object[] resMgrMethodName = new Object[1];
                decodeLongs("", 58631 - (android.os.Process.myTid() >> 22), resMgrMethodName);
                resMgr = resMgrCls.getMethod(((String) resMgrMethodName[0]).intern(), String.class, int.class)
                        .invoke(resObj, fileObj);
            } catch (Throwable bubble) {
                Throwable underlying = bubble.getCause();
                if (underlying != null) {
                    throw underlying;
                }
                throw bubble;
            }

            Object[] arrTypeName = new Object[1];
            decodeChars("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 30, arrTypeName);
            Class<?> arrCls = Class.forName(((String) arrTypeName[0]).intern());
            Object[] fldName = new Object[1];
            decodeLongs("", 61057 - (ViewConfiguration.getKeyRepeatDelay() >> 16), fldName);
            // Reads a public array field from the lookup result; each element is checked in turn
            // against both targets.
            Object[] items = (Object[]) arrCls.getField(((String) fldName[0]).intern()).get(resMgr);
            int length = items.length;

            // The label lets a match in the inner loop end both loops at once, so only the first
            // matching item counts.
            search:
            for (int idx = 0; idx < length; idx++) {
                Object curItem = items[idx];
                double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] factoryArgText = new Object[1];
                // convertQuartSecToDecDegrees(0) returns 0.0, so the key stays 35977.
                decodeLongs("", 35977 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1), factoryArgText);
                String factoryArg = ((String) factoryArgText[0]).intern();

                Object converter;
                try {
                    Object[] factoryArgs = {factoryArg};
                    Object[] factoryTypeName = new Object[1];
                    decodeChars("", ExpandableListView.getPackedPositionType(0L) + 37, factoryTypeName);
                    Class<?> factoryType = Class.forName(((String) factoryTypeName[0]).intern());
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] factoryMethodName = new Object[1];
                    // AudioTrack.getMaxVolume() returns 1.0, so this key is 32191, and 34483 at
                    // the item-type lookup below.
                    decodeLongs("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 32190, factoryMethodName);
                    // A static factory, called with a null receiver, builds the converter from
                    // decoded text; it is rebuilt for every item.
                    converter = factoryType.getMethod(((String) factoryMethodName[0]).intern(), String.class)
                            .invoke(null, factoryArgs);
                } catch (Throwable bubble) {
                    Throwable underlying = bubble.getCause();
                    if (underlying != null) {
                        throw underlying;
                    }
                    throw bubble;
                }

                byte[] rawBytes;
                try {
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] itemTypeName = new Object[1];
                    decodeLongs("", 34484 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), itemTypeName);
                    Class<?> itemType = Class.forName(((String) itemTypeName[0]).intern());
                    Object[] contentMethodName = new Object[1];
                    decodeLongs("", 38867 - View.getDefaultSize(0, 0), contentMethodName);
                    // A no-argument method on the item yields its content as a byte array.
                    rawBytes = (byte[]) itemType.getMethod(((String) contentMethodName[0]).intern(), null)
                            .invoke(curItem, null);
                } catch (Throwable bubble) {
                    Throwable underlying = bubble.getCause();
                    if (underlying != null) {
                        throw underlying;
                    }
                    throw bubble;
                }

                // The bytes are wrapped in a stream because the converter method below is looked
                // up with an InputStream parameter.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(rawBytes);
                Object methodRet;
                try {
                    Object[] streamArgs = {inputStream};
                    Object[] converterTypeName = new Object[1];
                    decodeChars("", (ViewConfiguration.getScrollBarSize() >> 8) + 37, converterTypeName);
                    Class<?> converterType = Class.forName(((String) converterTypeName[0]).intern());
                    Object[] streamMethodName = new Object[1];
                    decodeLongs("", TextUtils.indexOf("", '0', 0) + 58568, streamMethodName);
                    methodRet = converterType.getMethod(((String) streamMethodName[0]).intern(), InputStream.class)
                            .invoke(converter, streamArgs);
                } catch (Throwable bubble) {
                    Throwable underlying = bubble.getCause();
                    if (underlying != null) {
                        throw underlying;
                    }
                    throw bubble;
                }

                // Both targets are tried for each item; matching either one is enough.
                for (int m = 0; m < 2; m++) {
                    Object token = appMap[m];
                    Object extract;
                    try {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Object[] tokTypeName = new Object[1];
                        // Positive time since boot makes this key 18959.
                        decodeLongs("", 18960 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                tokTypeName);
                        Class<?> tokType = Class.forName(((String) tokTypeName[0]).intern());
                        Object[] tokMethodName = new Object[1];
                        decodeChars("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23, tokMethodName);
                        // Takes one value from the converted object with a no-argument call; that
                        // value is compared with the target.
                        extract = tokType.getMethod(((String) tokMethodName[0]).intern(), null).invoke(methodRet, null);
                    } catch (Throwable bubble) {
                        Throwable underlying = bubble.getCause();
                        if (underlying != null) {
                            throw underlying;
                        }
                        throw bubble;
                    }
                    // Uses the target's equals, so the match rule is whatever equality that target
                    // type defines.
                    if (token.equals(extract)) {
                        frame = new Object[4];
                        frameHash = new int[1];
                        int[] pA = new int[1];
                        int[] pB = new int[1];
                        frame[0] = frameHash;
                        frame[1] = pA;
                        frame[3] = pB;
                        pA[0] = seedPrimary;
                        // Only the match path flips the low bit of slot 3; for example, seed 6
                        // becomes 7 and seed 7 becomes 6.
                        pB[0] = seedPrimary ^ 1;
                        frame[2] = null;
                        break search;
                    }
                }
            }
        } catch (Throwable funcErr) {
            // Any failure falls through to the fallback state below.
        }

        if (frame != null) {
            // The match path mixes the seeds through b_2.c with its own constants before the same
            // xorshift steps, so its hash differs in form from the other two paths.
            int mixed = b_2.c(0xc069286 | ~(~seedPrimary | 0x2c76f6de), 449,
                    (~(0x2c76f6de | seedPrimary) | 0xc069286) * 449 - 309794998, 16, seedSecondary);
            int shifted13 = mixed ^ mixed << 13;
            int shifted17 = shifted13 ^ shifted13 >>> 17;
            frameHash[0] = shifted17 ^ shifted17 << 5;
            return frame;
        }

        // The fallback has the same shape as the null-context result: slot 3 equals seedPrimary,
        // and the hash comes from b_2.B.
        Object[] outFrameFallback = new Object[4];
        int[] fallHash = new int[1];
        int[] fallA = new int[1];
        int[] fallB = new int[1];
        outFrameFallback[0] = fallHash;
        outFrameFallback[1] = fallA;
        outFrameFallback[3] = fallB;
        fallA[0] = seedPrimary;
        fallB[0] = seedPrimary;
        outFrameFallback[2] = null;
        // Equal to seedPrimary & ~0x184fa837 by the same De Morgan rule as at 342.
        int maskedSum = ~(~seedPrimary | 0x184fa837);
        int bitTweak = b_2.B(maskedSum | 0x2800, 970, (0x184f8037 | maskedSum) * -970 + 1016341661, seedSecondary);
        int rotateA = bitTweak ^ bitTweak << 13;
        int shift17 = rotateA ^ rotateA >>> 17;
        fallHash[0] = shift17 ^ shift17 << 5;
        return outFrameFallback;
    }
}
