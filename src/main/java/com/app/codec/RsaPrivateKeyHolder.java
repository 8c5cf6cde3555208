/*
 * Holds the five CRT components of an RSA private key in StringDecoder buffers and converts them
 * to and from Bouncy Castle's RSAPrivateCrtKeyParameters: initFromKey splits a key parameter into
 * unsigned byte arrays, isKeyReady tests the buffers' ready flags, and toCipherParameters rebuilds
 * the key with the modulus taken as p times q. Each instance method, matchTrustedEntries and
 * initState first refresh one shared static slot, reached through ReflectHelper, that holds a long
 * stamp and an int token. The static helpers rebuild strings from the byte and char tables.
 * matchTrustedEntries compares values read through a Context with two values built from those
 * strings and reports the outcome in a four-slot array. The static initializer assigns lookupC and
 * lookupB before it calls initState, which reads them and then assigns lookupA.
 */
package com.app.codec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.bootstrap.CryptoErrors;
import app.bootstrap.RsaPrivateCrtKey;

import com.app.bootstrap.CharCursor;
import com.app.bootstrap.DecodeState2;
import com.runtime.reflect.support.MethodTable;
import com.runtime.reflect.support.ReflectHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.util.BigIntegers;

/**
 * The five StringDecoder fields must be non-null before initFromKey, isKeyReady or
 * toCipherParameters runs, because each of those methods dereferences them directly without a null
 * test.
 */
public class RsaPrivateKeyHolder extends RsaKeyGenerator
        implements RsaPrivateCrtKey {
    /**
     * CRT component P
     *
     */
    public StringDecoder primeP;

    /**
     * CRT component Q
     *
     */
    public StringDecoder primeQ;

    /**
     * CRT component DP
     *
     */
    public StringDecoder dP;

    /**
     * CRT component DQ
     *
     */
    public StringDecoder dQ;

    /**
     * CRT component QINV
     *
     */
    public StringDecoder qInv;

    /**
     * Both flags go unchanged to the RsaKeyGenerator constructor. Nothing here catches, so the
     * throws clause must cover whatever that constructor declares. No component buffer is created
     * here.
     */
    public RsaPrivateKeyHolder(boolean initMode, short transformMode) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(initMode, transformMode);
    }

    /**
     * Byte tables read by the three decodeFromLookup helpers; decodeShifted and
     * decodeFromCharTable also read lookupA[1] when they need a method name. All three start null,
     * and the static block assigns lookupC and lookupB before initState, which assigns lookupA
     * last.
     */
    public static byte[] lookupA = null;
    public static byte[] lookupB = null;
    public static byte[] lookupC = null;

    /**
     * Set to 0 and then to 178 by clearDataBytes. matchTrustedEntries uses initSeed - 5 as the
     * start offset for decodeFromLookupC, which with 178 is 173.
     */
    public static int initSeed;
    /**
     * Counters kept modulo 128 and advanced by fixed steps in the methods, for example stateZ =
     * (stateA + 89) % 128 in decodeFromCharTable. decodeShifted throws ArithmeticException when
     * stateZ + 67 is even, so with stateZ at 0 the sum is 67 and the method goes on.
     */
    public static int stateZ;
    public static int stateA;
    public static int stateX;
    public static int stateY;
    /**
     * Source table for decodeFromCharTable. Each entry passes through a reflectively invoked
     * method before use, and the mapped copy is then indexed by the source bytes plus an offset.
     */
    public static final char[] charTable2;
    /**
     * Passed to a reflectively invoked int method in decodeFromCharTable; that method's int result
     * is subtracted from every output char.
     */
    public static final int keyValue;
    /**
     * checkFlag, when true, lets decodeFromCharTable build and return its string. debugFlag is
     * tested only on the path where checkFlag is false, and both branches of that test throw.
     */
    public static final boolean debugFlag;
    public static final boolean checkFlag;
    /**
     * Second int argument of the per-character mapping call in decodeShifted, next to the shifted
     * char code.
     */
    public static final int maskValue;

    static {
        initSeed = 0;
        // Order matters here: lookupC and lookupB must be assigned before initState, because
        // initState passes lookupC entries to decodeFromLookupC and calls decodeFromLookupB.
        clearDataBytes();
        clearTableBytes();
        initState();

        // Assigned after initState, so initState runs while these counters still hold the default
        // 0.
        stateZ = 0;
        stateA = 1;
        stateX = 0;
        stateY = 1;

        // The finals are assigned last. initState reads none of them, but any code it reached that
        // did would see charTable2 as null and the ints and booleans as 0 and false.
        charTable2 = new char[]{};
        keyValue = 1357866348;
        debugFlag = true;
        checkFlag = true;
        maskValue = 47215399;
    }

    /**
     * Replaces lookupC and resets initSeed. A later call therefore also resets the start offset
     * that matchTrustedEntries derives from initSeed.
     */
    public static void clearDataBytes() {
        lookupC = new byte[]{};
        initSeed = 178;
    }

    /**
     * Replaces lookupB, the table read by decodeFromLookupB.
     */
    public static void clearTableBytes() {
        lookupB = new byte[]{};
    }

    /**
     * Stores a string of length + 1 characters in out[0]. The first byte is base + 97, and each
     * later byte is the previous one minus table[index] minus 3, with index starting at offset +
     * 5. For example, base 0 and deltas -5 and 2 give bytes 97, 99 and 94. String(byte[], int)
     * uses high byte 0, so each char is its byte read as 0 to 255.
     */
    public static void decodeFromLookupC(short offset, short length, short base, Object[] out) {
        int index = offset + 4;
        int count = length + 1;
        int value = base + 97;
        byte[] bytes = new byte[count];
        byte[] table = lookupC;
        int pos;
        // With no table the first byte is taken from count and offset instead of base: value =
        // count - (offset + 4) - 3.
        if (table == null) {
            pos = 0;
            value = count + -index - 3;
        } else {
            pos = 0;
        }
        while (true) {
            // index moves before any delta is read, so the first delta comes from table[offset +
            // 5], not table[offset + 4].
            index++;
            int next = pos + 1;
            bytes[pos] = (byte) value;
            // The loop stops once count bytes are written. A delta is read only between two bytes,
            // so a one-byte result reads no table entry.
            if (next == count) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            pos = next;
            // Each step subtracts the delta and then 3 more, so a delta of -3 repeats the previous
            // byte.
            value = value + -delta - 3;
        }
    }

    /**
     * Produces 1 - 4 * length bytes in out[0], so only length 0 or less gives a result: 0 gives
     * one byte and -1 gives five. Length 1 or more makes count negative, and new byte[count]
     * throws NegativeArraySizeException. Every caller in this class passes zero for all three
     * numbers, so count is 1, the single byte is base * 4 + 97 and the table is never read.
     */
    public static void decodeFromLookupB(int base, int offset, int length, Object[] out) {
        int count = 1 - length * 4;
        int value = base * 4 + 97;
        int index = 3 - offset * 3;
        byte[] bytes = new byte[count];
        byte[] table = lookupB;
        int pos;
        // Without a table the first byte is also shifted by count.
        if (table == null) {
            value += count;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            bytes[pos] = (byte) value;
            if (next == count) {
                out[0] = new String(bytes, 0);
                return;
            }
            // index moves before each read, so the first delta is table[4 - 3 * offset].
            index++;
            // Each delta is added as is, so a delta of 0 repeats the previous byte.
            value += table[index];
            pos = next;
        }
    }

    /**
     * Returns a string of 1 - 3 * length characters, so only length 0 or less is usable; length -1
     * gives 4. The first byte is 122 - base and each next byte adds table[index], starting at
     * index 4 - 4 * offset. The loop ends when pos reaches -3 * length, which is the last slot of
     * the array.
     */
    public static String decodeFromLookupA(byte offset, int length, int base) {
        int index = 4 - offset * 4;
        int count = length * 3;
        int value = 122 - base;
        byte[] bytes = new byte[1 - count];
        int last = 0 - count;
        byte[] table = lookupA;
        int pos;
        // Without a table the first byte also adds the starting index, and index then moves one
        // place ahead.
        if (table == null) {
            pos = 0;
            value = index++ + value;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            // The end test sits between writing a byte and reading a delta, so a one-character
            // result reads no delta.
            if (pos == last) {
                return new String(bytes, 0);
            }
            byte delta = table[index];
            pos++;
            index++;
            value += delta;
        }
    }

    /**
     * Builds a string of length chars into out[0]. Each char is offset plus the source char, then
     * replaced by the Character that a reflected method returns for that sum and maskValue. A
     * second reflected call receives the DecodeState2 twice after each char. Afterwards the array
     * is rotated left by shift when shift is positive and reversed when reverse is true. This
     * method sets st.pos to 0 and never increments it, so the loop advances only if the second
     * call moves st.pos.
     */
    public static void decodeShifted(int offset, int length, String source, boolean reverse, int shift, Object[] out) {
        try {
            // Both counters are updated before any work. An even sum throws ArithmeticException,
            // which the outer catch passes through sneakyThrow as the same object.
            int counter = stateZ + 67;
            stateA = counter % 128;
            if (counter % 2 == 0) {
                throw new ArithmeticException();
            }
            // source must hold at least length chars, because chars[pos] is read for every
            // position below length.
            char[] chars = source.toCharArray();
            DecodeState2 st = new DecodeState2();
            char[] ciphertext = new char[length];
            st.pos = 0;
            stateA = (stateZ + 45) % 128;
            Throwable failure;
            decode: while (true) {
                int pos = st.pos;
                byte[] table = lookupA;
                // Reaching length ends the per-character pass; rotation and reversal then work on
                // the finished array.
                if (pos >= length) {
                    // Rotates left by shift, so the first shift chars move to the end: length 5,
                    // shift 2 and "abcde" give "cdeab". A shift larger than length makes the
                    // arraycopy bounds fail.
                    if (shift > 0) {
                        stateA = (stateZ + 59) % 128;
                        st.shift = shift;
                        // The copy in tz is needed because both arraycopy calls must read the
                        // order from before the rotation while they write into ciphertext.
                        char[] tz = new char[length];
                        System.arraycopy(ciphertext, 0, tz, 0, length);
                        int tail = st.shift;
                        System.arraycopy(tz, 0, ciphertext, length - tail, tail);
                        int head = st.shift;
                        System.arraycopy(tz, head, ciphertext, 0, length - head);
                    }
                    // Reversal runs after rotation, so with both applied "abcde" and shift 2 end
                    // as "baedc".
                    if (reverse) {
                        char[] x = new char[length];
                        st.pos = 0;
                        // st.pos is reset to 0, and, as in the main loop, only the reflected call
                        // can move it. Each step writes x[pos] from the mirrored slot length - pos
                        // - 1 before that call runs.
                        while (true) {
                            int reversePos = st.pos;
                            if (reversePos >= length) {
                                // On completion the reversed copy replaces ciphertext, and stateZ
                                // is advanced from stateA.
                                stateZ = (stateA + 101) % 128;
                                ciphertext = x;
                                break;
                            }
                            x[reversePos] = ciphertext[length - reversePos - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = st;
                                args[0] = st;
                                // The result of c for this id is cast to Method and invoked
                                // statically. Only when it is null is b called, with a name from
                                // decodeFromLookupA and two Object parameter types.
                                Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(794713868);
                                if (method == null) {
                                    // These Android calls only supply the numeric arguments passed
                                    // to b.
                                    int t4 = 1969 - Color.green(0);
                                    char key = (char) (TextUtils.indexOf("", '0') + 1);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int t5 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 19;
                                    // start is table[1] - 1 and serves as both offset and length
                                    // for decodeFromLookupA, with start | 0x39 as base, so the
                                    // name's length depends on table[1].
                                    byte start = (byte) (table[1] - 1);
                                    byte startCopy = (byte) start;
                                    method = com.assaabloy.mobilekeys.api.internal.b_2.b(t4, key, t5, -704912164, false,
                                            decodeFromLookupA(startCopy, start, (byte) (startCopy | 0x39)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Any failure, including InvocationTargetException from the
                                // invoked method, leaves the labelled loop so that its cause can
                                // be unwrapped below.
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    // This is the only path that stores into out; every failure path throws
                    // instead.
                    out[0] = new String(ciphertext);
                    return;
                }
                // The sum is cast to char and wraps modulo 65536: offset 10 and char 65530 give 4.
                // st.value holds the current source char while both reflected calls run.
                char c = ciphertext[pos] = (char) (offset + (st.value = chars[pos]));
                int mask = maskValue;
                char mapped;
                try {
                    Object[] args = new Object[2];
                    // Boxed as (int c, maskValue) to match the two int parameter types given to b
                    // below.
                    args[1] = mask;
                    args[0] = (int) c;
                    Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(1043425371);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int t4 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2074;
                        float minVolume = AudioTrack.getMinVolume();
                        char key = (char) (56697 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        int t5 = TextUtils.indexOf("", '0') + 21;
                        byte start = (byte) (table[1] - 1);
                        byte startCopy = (byte) start;
                        String methodName = decodeFromLookupA(startCopy, start, (byte) (startCopy | 0x36));
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = com.assaabloy.mobilekeys.api.internal.b_2.b(t4, key, t5, -996879477, false,
                                methodName, parameterTypes);
                    }
                    // The invoked method must return a Character. Any other type raises
                    // ClassCastException, which is caught and rethrown like the other failures.
                    mapped = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The mapped char overwrites the sum stored at the start of this step.
                ciphertext[pos] = mapped;
                try {
                    Object[] args = new Object[2];
                    args[1] = st;
                    args[0] = st;
                    Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(794713868);
                    if (method == null) {
                        int t4 = (ViewConfiguration.getLongPressTimeout() >> 16) + 1969;
                        char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        int t5 = ExpandableListView.getPackedPositionType(0L) + 19;
                        byte start = (byte) (table[1] - 1);
                        byte startCopy = (byte) start;
                        method = com.assaabloy.mobilekeys.api.internal.b_2.b(t4, key, t5, -704912164, false,
                                decodeFromLookupA(startCopy, start, (byte) (startCopy | 0x39)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // continue returns to the loop head, which reads st.pos again.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                // Reached only after a caught failure from the advance call.
                break;
            }
            // Reflective failures arrive wrapped, so the cause is thrown when there is one and the
            // throwable itself otherwise. sneakyThrow then lets checked types escape unchanged.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores in out[0] one char per byte of source, reading the bytes from the end backwards. Each
     * byte plus offset indexes a table, and keyResult is subtracted from the entry. The table is
     * charTable2 with every entry passed through a reflected int-to-Character method. keyResult is
     * the int that another reflected method returns for keyValue. A third reflected call receives
     * the CharCursor after each char and is the only code that advances cursor.position.
     */
    public static void decodeFromCharTable(String source, int offset, Object[] out) {
        try {
            stateZ = (stateA + 89) % 128;
            byte[] hv = source.getBytes("");
            CharCursor cursor = new CharCursor();
            char[] table = charTable2;
            Throwable failure;
            decode: {
                // When charTable2 is present, a mapped copy is built and used in its place;
                // charTable2 itself is never written.
                if (table != null) {
                    int counter = stateZ + 117;
                    stateA = counter % 128;
                    int length;
                    char[] chars;
                    int index;
                    // The parity of stateZ + 117 decides whether mapping starts at entry 1 or
                    // entry 0. When it starts at 1, entry 0 of the copy keeps the default char 0.
                    if (counter % 2 == 0) {
                        length = table.length;
                        chars = new char[length];
                        index = 1;
                    } else {
                        length = table.length;
                        chars = new char[length];
                        index = 0;
                    }
                    while (index < length) {
                        int step = stateA + 123;
                        stateZ = step % 128;
                        // The parity of stateA + 123 picks the step: odd steps map an entry and
                        // double index, even steps map one and add one. Which entries are visited
                        // therefore depends on the counter sequence.
                        if (step % 2 != 0) {
                            char original = table[index];
                            char mapped;
                            try {
                                Object[] args = {(int) original};
                                Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(260993053);
                                if (method == null) {
                                    method = com.assaabloy.mobilekeys.api.internal.b_2.b(View.combineMeasuredStates(0, 0)
                                            + 886, (char) KeyEvent.keyCodeFromString(""),
                                            TextUtils.getCapsMode("", 0, 0) + 17, -181679155, false, "",
                                            new Class[]{int.class});
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            chars[index] = mapped;
                            index <<= 1;
                            continue;
                        }
                        char original = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) original};
                            Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(260993053);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = com.assaabloy.mobilekeys.api.internal.b_2.b(887
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        (char) ExpandableListView.getPackedPositionType(0L),
                                        (android.os.Process.myPid() >> 22) + 17, -181679155, false, "",
                                        new Class[]{int.class});
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        chars[index] = mapped;
                        index++;
                    }
                    table = chars;
                }
                // keyResult is computed once and then subtracted from every output char.
                int key = keyValue;
                Object[] keyArgs;
                Object keyMethod;
                try {
                    keyArgs = new Object[]{key};
                    keyMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-541326406);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // seeds is lookupA; only entry 1 is read, and only when the key method has to be
                // obtained through b.
                byte[] seeds = lookupA;
                int keyResult;
                try {
                    if (keyMethod == null) {
                        int t2 = 2055 - (KeyEvent.getMaxKeyCode() >> 16);
                        char keyChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int t3 = 21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        byte start = (byte) (seeds[1] - 1);
                        byte startCopy = (byte) start;
                        keyMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(t2, keyChar, t3, 622442602, false,
                                decodeFromLookupA(startCopy, start, (byte) startCopy), new Class[]{int.class});
                    }
                    // The key method must return an Integer; its unboxed value is the amount
                    // subtracted below.
                    keyResult = ((Integer) ((Method) keyMethod).invoke(null, keyArgs)).intValue();
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                if (checkFlag) {
                    // The output length is fixed from the byte count of source before the loop.
                    // cursor.limit keeps that value, and the local limit is decremented only to
                    // mirror the read position.
                    char[] to = new char[cursor.limit = hv.length];
                    cursor.position = 0;
                    stateZ = (stateA + 61) % 128;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.limit;
                        if (position >= limit) {
                            // Returns only after every position has been written.
                            out[0] = new String(to);
                            return;
                        }
                        limit--;
                        // With hv = {3, 7}, offset 10 and keyResult 2, position 0 reads hv[1] and
                        // yields table[17] - 2, and position 1 reads hv[0] and yields table[13] -
                        // 2. Bytes are signed, so a byte of -5 with offset 10 indexes table[5].
                        to[position] = (char) (table[hv[limit - position] + offset] - keyResult);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(-1819948553);
                            if (method == null) {
                                int t2 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1316;
                                char keyChar = (char) View.resolveSize(0, 0);
                                int t3 = TextUtils.indexOf("", '0', 0) + 20;
                                byte start = (byte) (seeds[1] - 1);
                                byte startCopy = (byte) start;
                                method = com.assaabloy.mobilekeys.api.internal.b_2.b(t2, keyChar, t3, 1763734055, false,
                                        decodeFromLookupA(startCopy, start, (byte) (startCopy | 0x34)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // With checkFlag false both branches throw NullPointerException, so the method
                // never returns without filling out[0].
                if (debugFlag) {
                    throw null;
                }
                throw null;
            }
            // Reached only through break decode after a caught failure; the cause is rethrown when
            // there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares values read through the given context with two trusted values
     * and returns an array whose first slot holds the derived token.
     */
    public static Object[] matchTrustedEntries(Context context, int seed, int salt) {
        // The shared state is refreshed first. Every return is a four-slot array: int[] token at
        // 0, int[] holding seed at 1, null at 2 and int[] status at 3. status equals seed when
        // context is null, when no entry matches or when any comparison step throws. It equals
        // seed with bit 0 inverted when a parsed value equals either built value, so seed 6 gives
        // 7. Each path mixes seed and salt into the token differently.
        try {
            // Every method in this class uses id 86474412, so they all read and replace the same
            // static Object[] slot. Element 0 is a long[1] stamp and element 1 an int[1] token.
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                int offset = 960 - ImageFormat.getBitsPerPixel(0);
                int length = 18 - MotionEvent.axisFromString("");
                char key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                // When the cached lookup gives null, the field is resolved through
                // ReflectHelper.resolve with a one-character name from decodeFromLookupB.
                stateField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            // A null slot takes the reflective load path below.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            load: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // The stored stamp is reused only while it is greater than the Long returned
                    // by MethodTable.methods[0]. A new state array is still built: it copies the
                    // stamp and draws a new token from seed.
                    if (stamp > timestamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        int[] tokens = new int[1];
                        state[1] = tokens;
                        stamps[0] = ((long[]) previous[0])[0];
                        int t3 = ~seed;
                        // The token is the result of B passed through one xorshift step, x ^= x <<
                        // 13, x ^= x >>> 17, x ^= x << 5. Each part can be inverted, so 0 maps to
                        // 0 and any nonzero int maps to a nonzero int.
                        int t4 = androidx.camera.core.impl.b_2.B(~(t3 | 0x5daa6fcd) | (0x1880a40 | ~(0xe657f5b6 | seed)),
                                521, (0x458a6fc4 | seed) * 521 + ((~(t3 | 0x458a6fc4) | 0x19a80a49) * -1042 + 259125946),
                                -510376511);
                        int t5 = t4 ^ t4 << 13;
                        int t6 = t5 ^ t5 >>> 17;
                        tokens[0] = t6 ^ t6 << 5;
                        break load;
                    }
                }
                // Otherwise the state comes from a static one-int method, found by class and
                // method names decoded from lookupC and called with -510376511, the same constant
                // given to B above.
                try {
                    Object[] args = {-510376511};
                    short start = (short) (initSeed - 5);
                    byte[] table = lookupC;
                    // The name lengths are lookupC entries, negated for the class name and reduced
                    // by one for the method name; lookupC[222] and lookupC[22] supply the bases.
                    byte length = (byte) -table[167];
                    byte base = (byte) table[222];
                    Object[] className = new Object[1];
                    decodeFromLookupC(start, length, base, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLength = (byte) (table[121] - 1);
                    byte nameBase = (byte) table[22];
                    Object[] methodName = new Object[1];
                    decodeFromLookupC((short) 123, nameLength, nameBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    // Invocation errors are unwrapped so that the invoked method's own exception
                    // propagates.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // On this path the new stamp is based on the loaded state's own stamp, not on the
                // value from MethodTable.methods[0].
                timestamp = ((long[]) state[0])[0];
            }
            // The stamp moves 4933 past its base: a base of 1000 stores 5933. A later call then
            // reuses the state while methods[0] returns less than 5933.
            long expiry = timestamp + 4933L;
            ((long[]) state[0])[0] = expiry;
            // The field is looked up again the same way, and the new state array replaces the old
            // one in the slot.
            Object targetField = ReflectHelper.cached(86474412);
            if (targetField == null) {
                int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 961;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char key = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                targetField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, state);
            // Without a context nothing is compared, and status stays equal to seed.
            if (context == null) {
                Object[] result = new Object[4];
                int[] tokenOut = new int[1];
                result[0] = tokenOut;
                int[] seedOut = new int[1];
                result[1] = seedOut;
                int[] statusOut = new int[1];
                result[3] = statusOut;
                seedOut[0] = seed;
                statusOut[0] = seed;
                result[2] = null;
                // seed and salt are combined by additions written as bitwise forms, such as ((a |
                // b) << 1) - (a ^ b) and (a ^ b) + ((a & b) << 1), both equal to a + b. For a = 5
                // and b = 3 they give (7 << 1) - 6 = 8 and 6 + (1 << 1) = 8. The sum then goes
                // through the same xorshift step as the state token.
                int t3 = ~seed;
                int t4 = ~(0xe6064f93 | seed);
                int t5 = (~(0xfa09cc34 | seed) | ~(0x5f633cb | t3)) * 575
                        + ((t4 | ~(0x19f9b06c | t3)) * -575 + ((~(0xfa09cc34 | t3) | t4) * 1150 + 1679707310));
                int t6 = -(-(t5 * -183));
                int t7 = ~t3 | t3;
                int t8 = ~(t7 & t5 | t7 ^ t5);
                int t9 = ~t5;
                int t10 = ~(t9 ^ t3 | t9 & t3);
                int t11 = (t8 & t10 | t8 ^ t10) * -184;
                // Here - ~x - 1 adds x, because -~x is x + 1: for x = 4, ~4 is -5, so -(-5) - 1 =
                // 4.
                int t12 = (t6 ^ t11) + ((t6 & t11) << 1) - ~((~(~t9 | t9) | t10) * 184) - 1;
                int t13 = t5 * 184;
                int t14 = (t12 ^ t13) + ((t13 & t12) << 1);
                int t15 = t14 * -244;
                int t16 = -(-(salt * 246));
                int t17 = ((t15 | t16) << 1) - (t15 ^ t16);
                int t18 = ~salt;
                int t19 = ~(t3 & t18 | t18 ^ t3);
                int t20 = ~(t18 ^ t14 | t18 & t14);
                int t21 = -(-((t19 & t20 | t19 ^ t20) * -245));
                int t22 = ((t17 | t21) << 1) - (t21 ^ t17);
                int t23 = -(-(~(t18 | seed) * -245));
                int t24 = (t22 ^ t23) + ((t23 & t22) << 1);
                int t25 = ~(seed & t18 | t18 ^ seed);
                int t26 = (t25 & t14 | t14 ^ t25) * 245;
                int t27 = (t24 & t26) + (t26 | t24);
                int t28 = t27 << 13;
                // t28 & ~t27 | ~t28 & t27 equals t28 ^ t27, so this line is the first xorshift
                // step written out in full.
                int t29 = t28 & ~t27 | ~t28 & t27;
                int t30 = t29 >>> 17;
                // (a | b) & ~(a & b) is also a ^ b, so this line is the second xorshift step.
                int t31 = (t29 | t30) & ~(t29 & t30);
                tokenOut[0] = t31 ^ t31 << 5;
                return result;
            }
            // Everything from here to the matching catch runs under one handler that discards any
            // Throwable. A failed lookup, a null value or a missing method therefore only leads to
            // the fallback result further down.
            try {
                // This Android call and the ones below serve only as operands in the offset
                // arithmetic passed to the decoders.
                int t3 = -Gravity.getAbsoluteGravity(0, 0);
                int t4 = t3 * 70;
                int t5 = ~t3;
                int t6 = t5 | 0xffffff80;
                int t7 = ~(t6 & seed | t6 ^ seed);
                int t8 = t3 ^ 0x7f | t3 & 0x7f;
                int t9 = ~(t8 ^ seed | t8 & seed);
                int t10 = (t4 & ~0x21bb) + (t4 | 0xffffde44) - ~((t7 ^ t9 | t7 & t9) * 69) - 1;
                int t11 = ~(t5 ^ 0x7f | t5 & 0x7f);
                int t12 = ~(t5 & seed | t5 ^ seed);
                int t13 = t12 & t11 | t11 ^ t12;
                int t14 = ~(seed ^ 0x7f | seed & 0x7f);
                int t15 = (t13 & t14 | t13 ^ t14) * -69;
                Object[] trustedTypeName = new Object[1];
                decodeFromCharTable("",
                        ~(t3 & ~0x7f | t3 ^ 0xffffff80) * 69 + ((t10 ^ t15) + ((t15 & t10) << 1)), trustedTypeName);
                // The array's element type is resolved with Class.forName from a decoded name. It
                // has two slots, one for each value built below.
                Object[] trusted = (Object[]) Array.newInstance(Class.forName((String) trustedTypeName[0]), 2);
                int t16 = 129 - (byte) KeyEvent.getModifierMetaStateMask();
                int t17 = -(-(ViewConfiguration.getKeyRepeatTimeout() >> 16));
                int t18 = 12 - ~MotionEvent.axisFromString("");
                Object[] firstText = new Object[1];
                // The first value's text comes from decodeShifted without reversal. It is passed
                // to a one-String constructor of a second decoded class.
                decodeShifted(t16, (t17 ^ 0x1f) + ((t17 & 0x1f) << 1),
                        "",
                        false, t18, firstText);
                String firstData = (String) firstText[0];
                Object firstTrusted;
                try {
                    Object[] ctorArgs = {firstData};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int t19 = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                    Object[] ctorTypeName = new Object[1];
                    decodeFromCharTable("",
                            (t19 ^ 0x7f) + ((t19 & 0x7f) << 1), ctorTypeName);
                    // getDeclaredConstructor(String.class) needs a constructor taking exactly one
                    // String. newInstance wraps the constructor's failures, and the catch unwraps
                    // them.
                    firstTrusted = Class.forName((String) ctorTypeName[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                trusted[0] = firstTrusted;
                int t19 = -ImageFormat.getBitsPerPixel(0);
                Object[] secondText = new Object[1];
                // The second value's text comes from decodeFromCharTable, not decodeShifted, but
                // it is built with the same kind of constructor.
                decodeFromCharTable("",
                        (t19 & 0x7e) + (t19 | 0x7e), secondText);
                String secondData = (String) secondText[0];
                Object secondTrusted;
                try {
                    Object[] ctorArgs = {secondData};
                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                    Object[] ctorTypeName = new Object[1];
                    decodeFromCharTable("",
                            ((packedPositionGroup | 0x7f) << 1) - (packedPositionGroup ^ 0x7f), ctorTypeName);
                    secondTrusted = Class.forName((String) ctorTypeName[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The array now holds both values; the comparison below tries slot 0 and then slot
                // 1 for every parsed entry.
                trusted[1] = secondTrusted;
                int t20;
                Object contextValue;
                // contextValue is the result of a no-argument method found by name on a decoded
                // type and invoked on context. If context is not an instance of that type, invoke
                // throws IllegalArgumentException, which the outer handler discards.
                try {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int t21 = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
                    int t22 = t21 * -167;
                    int t23 = ((t22 | 0xffffadce) << 1) - (t22 ^ 0xffffadce);
                    int t24 = ~t21;
                    int t25 = ~(t24 ^ 0xffffff81 | t24 & ~0x7e);
                    // t20 holds ~seed and is reused in many later expressions, including the low
                    // bit of the match status.
                    t20 = ~seed;
                    int t26 = ~(t20 ^ 0xffffff81 | t20 & ~0x7e);
                    int t27 = -(-((t25 ^ t26 | t26 & t25) * 168));
                    int t28 = t24 | 0xffffff81;
                    int t29 = (t23 ^ t27) + ((t27 & t23) << 1) - ~(~(t28 & seed | t28 ^ seed) * 168) - 1;
                    int t30 = ~(t24 ^ t20 | t24 & t20);
                    int t31 = ~(t24 & 0x7e | t24 ^ 0x7e);
                    int t32 = t30 & t31 | t30 ^ t31;
                    int t33 = t21 & ~0x7e | t21 ^ 0xffffff81;
                    int t34 = ~(t33 & seed | t33 ^ seed);
                    int t35 = -(-((t34 & t32 | t32 ^ t34) * 168));
                    Object[] typeName = new Object[1];
                    decodeFromCharTable("",
                            (t29 ^ t35) + ((t35 & t29) << 1), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    int t36 = ViewConfiguration.getLongPressTimeout() >> 16;
                    int t37 = t36 * -665;
                    int t38 = ~t36;
                    int t39 = (t37 & 0xa5b2) + (t37 | 0xa5b2) - ~(t38 * -333) - 1;
                    int t40 = ~(t38 ^ t20 | t38 & t20);
                    int t41 = -(-((t40 & t14 | t40 ^ t14) * 333));
                    int t42 = (t39 & t41) + (t41 | t39);
                    int t43 = ~(t38 | seed);
                    int t44 = ~(t20 | 0x7f);
                    int t45 = (t43 & t44 | t43 ^ t44) * 333;
                    Object[] methodName = new Object[1];
                    decodeFromCharTable("",
                            (t42 & t45) + (t45 | t42), methodName);
                    // Passing null as both the parameter types and the arguments selects and calls
                    // a method with no parameters.
                    contextValue = type.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                Object contextText;
                // contextText is read from context the same way, through a second no-argument
                // method whose name comes from decodeShifted.
                try {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int t21 = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] typeName = new Object[1];
                    decodeFromCharTable("",
                            (t21 & 0x7f) + (t21 | 0x7f), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    int t22 = TextUtils.getOffsetAfter("", 0) + 144;
                    int t23 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int t24 = t23 * -716 + 20090;
                    int t25 = ~t23;
                    int t26 = (t25 ^ 0xe | t25 & 0xe) * -1434;
                    int t27 = ~(t20 | 0xe);
                    int t28 = ~(t23 & 0xe | t23 ^ 0xe);
                    int t29 = t25 | 0xfffffff1;
                    int t30 = t25 & ~0xe | t25 ^ 0xfffffff1;
                    int t31 = ~(t30 & t20 | t30 ^ t20);
                    int t32 = -(android.os.Process.myTid() >> 22);
                    Object[] methodName = new Object[1];
                    decodeShifted(t22, (t27 & t28 | t27 ^ t28 | ~(t29 ^ seed | t29 & seed)) * 717 + ((t24 ^ t26) + ((t26 & t24) << 1))
                            - ~((t31 & t28 | t31 ^ t28 | ~(seed ^ 0xe | seed & 0xe)) * 717) - 1,
                            "", false,
                            (t32 ^ 6) + ((t32 & 6) << 1), methodName);
                    contextText = type.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                Object lookupResult;
                // lookupResult is the return value of a (String, int) method called on
                // contextValue with contextText and the constant 64.
                try {
                    Object[] args = new Object[2];
                    args[1] = 64;
                    args[0] = contextText;
                    int red = Color.red(0);
                    int t21 = red * -51;
                    int t22 = t20 ^ red | t20 & red;
                    int t23 = ~(t20 | 0xffffff80) | ~(red ^ 0xffffff80 | red & ~0x7f);
                    int t24 = ~t22;
                    int t25 = ~(t22 | 0x7f) * 52 + (((t21 | 0x1a4b) << 1) - (t21 ^ 0x1a4b))
                            - ~((t24 & t23 | t23 ^ t24) * -52) - 1;
                    int t26 = ~red;
                    int t27 = ~(t26 ^ t20 | t26 & t20);
                    int t28 = ~(t26 | 0x7f);
                    int t29 = (t28 & t27 | t27 ^ t28) * 52;
                    Object[] typeName = new Object[1];
                    decodeFromCharTable("",
                            (t25 ^ t29) + ((t29 & t25) << 1), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    int t30 = -TextUtils.getTrimmedLength("");
                    Object[] methodName = new Object[1];
                    decodeFromCharTable("",
                            ((t30 | 0x7f) << 1) - (t30 ^ 0x7f), methodName);
                    lookupResult = type.getMethod((String) methodName[0], String.class, int.class).invoke(contextValue, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // resultType is the class whose public field, named by a reversed decodeShifted
                // result, holds the Object[] of entries read from lookupResult.
                int t21 = android.os.Process.getGidForName("") + 128;
                Object[] resultTypeName = new Object[1];
                decodeFromCharTable("",
                        t21, resultTypeName);
                Class<?> resultType = Class.forName((String) resultTypeName[0]);
                int t22 = ViewConfiguration.getWindowTouchSlop() >> 8;
                int t23 = t22 * 569;
                int t24 = (0x1564a ^ t23) + ((t23 & 0x1564a) << 1);
                int t25 = ~t22;
                int t26 = t25 | 0xffffff65;
                int t27 = ~t26;
                int t28 = ~(t25 ^ t20 | t25 & t20);
                int t29 = t27 ^ t28 | t27 & t28;
                int t30 = ~(t20 & ~0x9a | t20 ^ 0xffffff65);
                int t31 = -(-((t30 & t29 | t29 ^ t30) * -1136));
                int t32 = (t24 & t31) + (t31 | t24);
                int t33 = ~(t25 ^ seed | t25 & seed);
                int t34 = ~(seed ^ 0xffffff65 | seed & ~0x9a);
                int t35 = t33 & t34 | t33 ^ t34;
                int t36 = t20 ^ t22 | t20 & t22;
                int t37 = ~(t36 & 0x9a | t36 ^ 0x9a);
                int t38 = -(-((t35 & t37 | t35 ^ t37) * -568));
                int t39 = (t32 ^ t38) + ((t38 & t32) << 1);
                int t40 = ~(t20 | t22);
                int t41 = ~(t20 ^ 0x9a | t20 & 0x9a);
                int t42 = t40 & t41 | t40 ^ t41;
                int t43 = ~(t26 | seed);
                int t44 = -(-((t42 & t43 | t42 ^ t43) * 568));
                int t45 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                int t46 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] fieldName;
                Object[] fieldNameRef = fieldName = new Object[1];
                decodeShifted(((t39 | t44) << 1) - (t44 ^ t39), ((t45 | 0xa) << 1) - (t45 ^ 0xa),
                        "", true, (t46 & 6) + (t46 | 6), fieldName);
                // A null field value makes entries.length throw, which the handler turns into the
                // fallback result.
                Object[] entries = (Object[]) resultType.getField((String) fieldNameRef[0]).get(lookupResult);
                int length = entries.length;
                // The increment ((index | 1) << 1) - (index ^ 1) equals index + 1: for index 2 it
                // is (3 << 1) - 3 = 3. An empty array skips the loop and falls through to the
                // fallback result.
                for (int index = 0; index < length; index = ((index | 1) << 1) - (index ^ 1)) {
                    Object entry = entries[index];
                    // These values only shape the decodeShifted arguments for the parser key and
                    // do not depend on entry.
                    float minVolume = AudioTrack.getMinVolume();
                    int t48 = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                    int t49 = (t48 ^ 0x67) + ((t48 & 0x67) << 1);
                    int mode = View.MeasureSpec.getMode(0);
                    int t50 = mode * 71 - 345;
                    int t51 = ~mode;
                    int t52 = ~(t51 & 5 | t51 ^ 5);
                    int t53 = ~(seed | 5);
                    int t54 = (t53 & t52 | t52 ^ t53) * -140;
                    int t55 = (t50 & t54) + (t50 | t54);
                    int t56 = -(-(~(mode ^ 5 | mode & 5 | seed) * 70));
                    int t57 = ~(mode | 0xfffffffa);
                    int t58 = t57 & t52 | t52 ^ t57;
                    int t59 = ~(mode & seed | mode ^ seed);
                    int t60 = -Gravity.getAbsoluteGravity(0, 0);
                    Object[] parserText;
                    Object[] parserTextRef = parserText = new Object[1];
                    decodeShifted(t49, (t55 & t56) + (t56 | t55) - ~((t58 & t59 | t58 ^ t59) * 70) - 1,
                            "", true, ((t60 | 5) << 1) - (t60 ^ 5), parserText);
                    String parserKey = (String) parserTextRef[0];
                    Object parser;
                    // parser is the return value of a static one-String method on a decoded type,
                    // called with parserKey. It is rebuilt for every entry.
                    try {
                        Object[] parserArgs = {parserKey};
                        int t61 = 126 - ~-(ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] typeName = new Object[1];
                        decodeFromCharTable("",
                                t61, typeName);
                        Class<?> type = Class.forName((String) typeName[0]);
                        int t62 = AndroidCharacter.getMirror('0') + 100;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int t63 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10;
                        int t64 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                        int t65 = t64 * 398 - 1980;
                        int t66 = ~t64;
                        int t67 = ~(t66 ^ t20 | t66 & t20);
                        int t68 = ~(t66 ^ 5 | t66 & 5);
                        int t69 = t67 ^ t68 | t67 & t68;
                        int t70 = ~(t20 ^ 5 | t20 & 5);
                        int t71 = (t69 ^ t70 | t69 & t70) * -397;
                        int t72 = (t65 ^ t71) + ((t71 & t65) << 1) - ~(~(t66 | 5) * -397) - 1;
                        int t73 = seed ^ t68 | t68 & seed;
                        int t74 = ~(t64 | 0xfffffffa);
                        int t75 = (t73 & t74 | t73 ^ t74) * 397;
                        Object[] methodName;
                        Object[] methodNameRef = methodName = new Object[1];
                        decodeShifted(t62, t63, "", false,
                                (t72 & t75) + (t75 | t72), methodName);
                        parser = type.getMethod((String) methodNameRef[0], String.class).invoke(null, parserArgs);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    byte[] encoded;
                    // encoded is the byte[] returned by a no-argument method on entry; any other
                    // return type fails the cast.
                    try {
                        int offsetAfter = TextUtils.getOffsetAfter("", 0);
                        int t61 = offsetAfter * -563 + 71755;
                        int t62 = ~offsetAfter;
                        int t63 = ~(t20 ^ 0xffffff80 | t20 & ~0x7f);
                        int t64 = t63 & t62 | t62 ^ t63;
                        int t65 = (t64 & t14 | t64 ^ t14) * -564;
                        int t66 = t62 ^ 0x7f | t62 & 0x7f;
                        int t67 = ~(t66 & seed | t66 ^ seed) * 1128 + (((t61 | t65) << 1) - (t61 ^ t65));
                        int t68 = -(-((~(offsetAfter & 0x7f | offsetAfter ^ 0x7f) | ~(t62 | t20)) * 564));
                        Object[] typeName = new Object[1];
                        decodeFromCharTable("",
                                (t67 & t68) + (t67 | t68), typeName);
                        Class<?> type = Class.forName((String) typeName[0]);
                        int t69 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] methodName = new Object[1];
                        decodeFromCharTable("",
                                (t69 ^ 0x7f) + ((t69 & 0x7f) << 1), methodName);
                        encoded = (byte[]) type.getMethod((String) methodName[0], null).invoke(entry, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // The bytes are wrapped in a ByteArrayInputStream so they can be passed to the
                    // InputStream method called on parser below.
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    int t61;
                    Object parsed;
                    int trustedIndex;
                    try {
                        Object[] streamArgs = {stream};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int t63 = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                        int t64 = (~(t20 ^ 0x7e | t20 & 0x7e) | t63) * -328 + (t63 * 165 - 20538);
                        int t65 = (t63 ^ seed | t63 & seed) * 164;
                        int t66 = (t64 ^ t65) + ((t65 & t64) << 1);
                        int t67 = ~t63;
                        int t68 = ~(t67 & ~0x7e | t67 ^ 0xffffff81) | ~(seed ^ 0xffffff81 | seed & ~0x7e);
                        int t69 = ~(t63 & t20 | t20 ^ t63 | 0x7e);
                        int t70 = -(-((t69 & t68 | t68 ^ t69) * 164));
                        Object[] typeName = new Object[1];
                        decodeFromCharTable("",
                                (t66 & t70) + (t70 | t66), typeName);
                        Class<?> type = Class.forName((String) typeName[0]);
                        int red = Color.red(0);
                        // The state token from state[1] enters the offset computation here. The
                        // result goes through t85 and the later terms into the first decodeShifted
                        // argument.
                        int t71 = ((int[]) state[1])[0];
                        int t72 = t71 * t71;
                        int t73 = -(111482542 * t71);
                        int t74 = (t72 & t73) + (t72 | t73) - ~-(t71 * -619813324) - 1;
                        int t75 = (t74 ^ 0x493dede1) + ((0x493dede1 & t74) << 1);
                        int t76 = t75 >> 20;
                        int t77 = ((t76 & ~0x1ffe) + (t76 | 0xffffe001)) / 4096;
                        int t78 = (t77 & 1) + (t77 | 1);
                        int t79 = t75 >> 17;
                        int t80 = ((~0xfffe & t79) + (t79 | 0xffff0001)) / 32768;
                        int t81 = -((t80 & 1) + (t80 | 1) ^ ((t75 | t78) << 1) - (t78 ^ t75));
                        int t82 = ((t81 | 7) << 1) - (t81 ^ 7);
                        int t83 = t82 >> 28;
                        int t84 = ((t83 & ~0x1e) + (t83 | 0xffffffe1)) / 16;
                        int t85 = 4003650 / ((-((t84 & 1) + (t84 | 1) + 1) & t82) * 1230) * red - 68524;
                        int t86 = ~(t20 ^ 0xffffff6b | t20 & ~0x94);
                        int t87 = ~(red ^ 0xffffff6b | red & ~0x94);
                        int t88 = t86 & t87 | t86 ^ t87;
                        int t89 = ~(t20 ^ red | t20 & red);
                        int t90 = (t88 & t89 | t88 ^ t89) * 464;
                        int t91 = ~red;
                        int t92 = t91 & seed | seed ^ t91;
                        int t93 = (t92 & ~0x94 | t92 ^ 0xffffff6b) * -464 + (((t85 | t90) << 1) - (t90 ^ t85));
                        int t94 = ~(red & seed | red ^ seed);
                        int t95 = (t94 & t87 | t87 ^ t94) * 464;
                        int t96 = (t93 ^ t95) + ((t93 & t95) << 1);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int t97 = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        int t98 = ((t97 | 0x14) << 1) - (t97 ^ 0x14);
                        int indexOf = TextUtils.indexOf("", "", 0, 0);
                        int t99 = indexOf * 755 - 12048;
                        int t100 = ~indexOf;
                        int t101 = t100 ^ 0x10 | t100 & 0x10;
                        int t102 = ~t101;
                        int t103 = ~(t100 | seed);
                        int t104 = t102 ^ t103 | t102 & t103;
                        // t61 is kept outside the try because the match token below uses it.
                        t61 = ~(seed ^ 0x10 | seed & 0x10);
                        int t105 = (t104 ^ t61 | t104 & t61) * -754;
                        int t106 = ((t99 | t105) << 1) - (t99 ^ t105);
                        int t107 = ~(t101 ^ seed | t101 & seed);
                        int t108 = indexOf & t20 | t20 ^ indexOf;
                        int t109 = ~(t108 & 0x10 | t108 ^ 0x10);
                        int t110 = -(-((t107 & t109 | t107 ^ t109) * -754));
                        int t111 = (t106 & t110) + (t106 | t110);
                        int t112 = -(-((t100 ^ t20 | t100 & t20) * 754));
                        Object[] methodName;
                        Object[] methodNameRef = methodName = new Object[1];
                        decodeShifted(t96, t98,
                                "",
                                true, (t111 ^ t112) + ((t112 & t111) << 1), methodName);
                        // parsed is what the decoded type's InputStream method returns when called
                        // on parser.
                        parsed = type.getMethod((String) methodNameRef[0], InputStream.class).invoke(parser, streamArgs);
                        // trustedIndex is reset to 0 for every entry, so each parsed entry is
                        // checked against both slots in order.
                        trustedIndex = 0;
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // The first equality ends the whole method. A match in slot 0 therefore skips
                    // slot 1 and all later entries.
                    for (; trustedIndex < 2; trustedIndex++) {
                        Object trustedValue = trusted[trustedIndex];
                        Object parsedValue;
                        try {
                            int t63 = ViewConfiguration.getWindowTouchSlop() >> 8;
                            int t64 = t63 * -949;
                            int t65 = (~0x206fb & t64) + (t64 | 0xfffdf904);
                            int t66 = ~(t20 ^ 0xffffff73 | t20 & ~0x8c);
                            int t67 = ~(~t63 | seed);
                            int t68 = -(-((t66 & t67 | t66 ^ t67) * 1900));
                            int t69 = ~(t20 ^ t63 | t20 & t63);
                            int t70 = ~(seed ^ 0x8c | seed & 0x8c);
                            int t71 = ((t65 | t68) << 1) - (t68 ^ t65) - ~((t69 & t70 | t69 ^ t70) * -950) - 1
                                    - ~((~(t63 | seed) | ~(t20 ^ 0x8c | t20 & 0x8c)) * 950) - 1;
                            int axisFromString = MotionEvent.axisFromString("");
                            int t72 = -(-(axisFromString * -963));
                            int t73 = (t72 ^ 0xfffffc3c) + ((t72 & ~0x3c3) << 1);
                            int t74 = (0x83ef & t73) + (t73 | 0x83ef);
                            int t75 = ~axisFromString;
                            int t76 = ~(seed ^ 0xffffffdc | seed & ~0x23);
                            int t77 = -(-((t75 & t76 | t75 ^ t76) * -964));
                            int t78 = (t74 ^ t77) + ((t74 & t77) << 1);
                            int t79 = ~(t20 ^ 0xffffffdc | t20 & ~0x23);
                            int t80 = ~(axisFromString & ~0x23 | axisFromString ^ 0xffffffdc);
                            int t81 = (t80 & t79 | t79 ^ t80) * -964;
                            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                            int t82 = lastIndexOf * 465;
                            int t83 = ~(t20 | 0xffffffef);
                            int t84 = ~(lastIndexOf ^ 0xffffffef | lastIndexOf & ~0x10);
                            int t85 = t83 & t84 | t83 ^ t84;
                            int t86 = ~(t20 ^ lastIndexOf | t20 & lastIndexOf);
                            int t87 = (t85 & t86 | t85 ^ t86) * 464 + ((t82 ^ 0xffffe310) + ((t82 & ~0x1cef) << 1));
                            int t88 = ~lastIndexOf;
                            int t89 = t88 & seed | seed ^ t88;
                            int t90 = (t89 & ~0x10 | t89 ^ 0xffffffef) * -464;
                            Object[] typeName;
                            Object[] typeNameRef = typeName = new Object[1];
                            decodeShifted(t71, (t78 ^ t81) + ((t81 & t78) << 1),
                                    "",
                                    true,
                                    ((t87 | t90) << 1) - (t87 ^ t90)
                                    - ~((~(lastIndexOf | seed) | ~(lastIndexOf | 0xffffffef)) * 464) - 1, typeName);
                            Class<?> type = Class.forName((String) typeNameRef[0]);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int t91 = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                            Object[] methodName = new Object[1];
                            decodeFromCharTable("",
                                    (t91 ^ 0x7e) + ((t91 & 0x7e) << 1), methodName);
                            // parsedValue is the return value of a no-argument method on parsed,
                            // looked up on a type named by decodeShifted.
                            parsedValue = type.getMethod((String) methodName[0], null).invoke(parsed, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        // equals is called on the built value, so under the equals contract a null
                        // parsedValue counts as no match.
                        if (trustedValue.equals(parsedValue)) {
                            Object[] result = new Object[4];
                            int[] tokenOut = new int[1];
                            result[0] = tokenOut;
                            int[] seedOut = new int[1];
                            result[1] = seedOut;
                            int[] statusOut = new int[1];
                            result[3] = statusOut;
                            seedOut[0] = seed;
                            // status flips bit 0 of seed: seed & ~1 keeps every other bit, and t20
                            // & 1, taken from ~seed, supplies the inverted low bit. Seed 6 gives 7
                            // and seed 7 gives 6. This is the only path on which status differs
                            // from seed.
                            statusOut[0] = seed & ~1 | t20 & 1;
                            result[2] = null;
                            // The match token mixes seed, ~seed, t61 and salt and then applies the
                            // xorshift step. The mix differs from those on the null-context and
                            // fallback paths.
                            int t63 = ~(0xe9e1363b | t20) * 301 + ((~(0xc9f15203 | seed) | 0x20002438
                                    | ~(0xffefbfff | t20)) * -301
                                    + ((~(0xc9f15203 | t20) | 0xe9e1363b) * -602 - 1429472191));
                            int t64 = -5073 - ~(t63 * 319);
                            int t65 = ~t63;
                            int t66 = ~(t65 ^ 0xffffffef | t65 & ~0x10 | seed);
                            int t67 = t20 | 0x10;
                            int t68 = ~(t63 & t67 | t67 ^ t63);
                            int t69 = -(-((t68 & t66 | t66 ^ t68) * -318));
                            int t70 = ~(t65 | 0x10);
                            int t71 = ~(seed | 0xffffffef);
                            int t72 = salt - ~((t71 & t65 | t65 ^ t71) * 318
                                    + ((t70 & t61 | t70 ^ t61) * -318 + ((t64 ^ t69) + ((t69 & t64) << 1)))) - 1;
                            int t73 = t72 << 13;
                            // ~t72 & t73 | ~t73 & t72 equals t72 ^ t73, the first xorshift step.
                            int t74 = ~t72 & t73 | ~t73 & t72;
                            int t75 = t74 ^ t74 >>> 17;
                            tokenOut[0] = t75 ^ t75 << 5;
                            return result;
                        }
                    }
                }
            } catch (Throwable ignored) {}
            // Fallback for a non-null context when no entry matches or any comparison step throws.
            // status equals seed, and the token comes from B plus salt.
            Object[] result = new Object[4];
            int[] tokenOut = new int[1];
            result[0] = tokenOut;
            int[] seedOut = new int[1];
            result[1] = seedOut;
            int[] statusOut = new int[1];
            result[3] = statusOut;
            seedOut[0] = seed;
            statusOut[0] = seed;
            result[2] = null;
            int t3 = ~seed;
            int t4 = androidx.camera.core.impl.b_2.B(~(0xe4fbde7d | seed) | 0x48bc205, 446,
                    (~(0xe4cbde25 | t3) | 0x300058) * 446 + 2080394341, 1403033936);
            int t5 = ~t4;
            int t6 = ~(~t5 | t5);
            int t7 = ~(seed & t4 | t4 ^ seed);
            int t8 = (t7 & t3 | t3 ^ t7) * -1324 + ((t6 & t3 | t3 ^ t6) * 1324 + -(-(t4 * -661)));
            int t9 = (~(~t4 | t4) | ~t5) * 662;
            int t10 = (t8 ^ t9) + ((t8 & t9) << 1);
            // salt is added last, through (a ^ b) + ((a & b) << 1), so raising salt by one raises
            // the value before the xorshift step by exactly one.
            int t11 = (salt ^ t10) + ((salt & t10) << 1);
            int t12 = t11 << 13;
            int t13 = ~t11 & t12 | ~t12 & t11;
            int t14 = t13 ^ t13 >>> 17;
            int t15 = t14 << 5;
            // ~t14 & t15 | ~t15 & t14 equals t14 ^ t15, the last xorshift step.
            tokenOut[0] = ~t14 & t15 | ~t15 & t14;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Refreshes the shared slot like the other methods. When the stored stamp is still ahead, a
     * new token is seeded from the low 32 bits of System.currentTimeMillis; otherwise the state is
     * loaded through names from lookupC. The stamp then moves 5012 ahead. lookupA is assigned at
     * the end, so decodeFromLookupA and the lookupA[1] reads elsewhere depend on initState having
     * run.
     */
    public static void initState() {
        try {
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                int offset = 962 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                float complexToFloat = TypedValue.complexToFloat(0);
                int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19;
                char key = (char) Color.argb(0, 0, 0, 0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                stateField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            // A null slot takes the load path below.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] local;
            load: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stamp > timestamp) {
                        local = new Object[2];
                        long[] stamps = new long[1];
                        local[0] = stamps;
                        local[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // The cast keeps only the low 32 bits of the millisecond count.
                        int t1 = (int) System.currentTimeMillis();
                        int t2 = ~t1;
                        int t3 = androidx.camera.core.impl.b_2.B(~(t1 | 0xafffbff7) | (~(t2 | 0xf265d00c) | 0xc0225e1),
                                168, ~(0xfe67f5ed | t1) * 168 + ((~(0xae67b5e5 | t2) | 0x1980a12) * 168 - 435003003),
                                -1653373084);
                        int t4 = t3 ^ t3 << 13;
                        int t5 = t4 ^ t4 >>> 17;
                        ((int[]) local[1])[0] = t5 ^ t5 << 5;
                        break load;
                    }
                }
                try {
                    // This load uses the constant -1653373084, which is also the last argument to
                    // B above, and offsets 212 and 83 into lookupC for the class and method names.
                    Object[] args = {-1653373084};
                    byte[] table = lookupC;
                    byte base = (byte) table[222];
                    Object[] className = new Object[1];
                    decodeFromLookupC((short) 212, (byte) 33, base, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLength = (byte) (table[121] - 1);
                    Object[] methodName = new Object[1];
                    decodeFromLookupC((short) 83, nameLength, (byte) nameLength, methodName);
                    local = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                timestamp = ((long[]) local[0])[0];
            }
            // Each method moves the stamp by its own step: 5012 here, 4933 in matchTrustedEntries,
            // 4953 in initFromKey, 4853 in isKeyReady and 4957 in toCipherParameters.
            long expiry = timestamp + 5012L;
            ((long[]) local[0])[0] = expiry;
            Object targetField = ReflectHelper.cached(86474412);
            if (targetField == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int offset = 962 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                int length = 19 - View.resolveSizeAndState(0, 0, 0);
                char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                targetField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, local);
            // lookupA is assigned only after the slot write, so if the refresh throws, this call
            // does not assign it.
            lookupA = new byte[]{};
            int t1 = ((int[]) local[1])[0];
            int t2 = t1 * t1;
            int t3 = -(1956252441 * t1);
            int t4 = (t2 & t3) + (t2 | t3) - ~-(t1 * -427448303) - 1;
            int t5 = (t4 & 0x2f63f0b9) + (0x2f63f0b9 | t4);
            int t6 = t5 >> 25;
            int t7 = (((t6 | 0xffffff01) << 1) - (t6 ^ 0xffffff01)) / 128;
            int t8 = (t7 ^ 1) + ((t7 & 1) << 1);
            int t9 = t5 >> 28;
            int t10 = ((t9 ^ 0xffffffe1) + ((t9 & ~0x1e) << 1)) / 16;
            int t11 = -((t10 & 1) + (t10 | 1) ^ (t5 ^ t8) + ((t8 & t5) << 1));
            int t12 = ((t11 | 6) << 1) - (t11 ^ 6);
            int t13 = t12 >> 16;
            int t14 = (((t13 | 0xfffe0001) << 1) - (t13 ^ 0xfffe0001)) / 65536;
            int t15 = ((t14 | 1) << 1) - (t14 ^ 1);
            int t16 = 420660 / ((-((t15 ^ 1) + ((t15 & 1) << 1)) & t12) * 1710);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies the CRT parts of parameter into the five buffers after refreshing the shared state
     * with a 4953 step. The writes go in the order p, q, dP, dQ, qInv. If one fails, the earlier
     * buffers keep what was written and the later ones are not written by this call.
     */
    @Override
    public final void initFromKey(AsymmetricKeyParameter parameter) {
        try {
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int offset = 962 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                int length = Color.alpha(0) + 19;
                char key = (char) Color.green(0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                stateField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] v;
            load: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stamp > timestamp) {
                        v = new Object[2];
                        long[] stamps = new long[1];
                        v[0] = stamps;
                        v[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // The token seed here is the identity hash of this instance, so the seed
                        // depends on which holder makes the call.
                        int t1 = ~System.identityHashCode(this);
                        int t2 = androidx.camera.core.impl.b_2.B(~(t1 | 0x262c4a5c) | 0xe0d59a12, 184,
                                (0xe6fdda5e | t1) * 184 - 978600491, 743250154);
                        int t3 = t2 ^ t2 << 13;
                        int t4 = t3 ^ t3 >>> 17;
                        ((int[]) v[1])[0] = t4 ^ t4 << 5;
                        break load;
                    }
                }
                try {
                    Object[] args = {743250154};
                    short start = (short) 42;
                    byte[] table = lookupC;
                    byte base = (byte) table[222];
                    Object[] className = new Object[1];
                    decodeFromLookupC(start, (byte) (start - 1), base, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLength = (byte) (table[121] - 1);
                    Object[] methodName = new Object[1];
                    decodeFromLookupC((short) 83, nameLength, (byte) nameLength, methodName);
                    v = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                timestamp = ((long[]) v[0])[0];
            }
            long expiry = timestamp + 4953L;
            ((long[]) v[0])[0] = expiry;
            Object targetField = ReflectHelper.cached(86474412);
            if (targetField == null) {
                int offset = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int length = 19 - TextUtils.indexOf("", "", 0);
                char key = (char) KeyEvent.getDeadChar(0, 0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                targetField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, v);
            // stateY is advanced before the writes and stateX after them; isKeyReady derives its
            // own counter from stateY.
            stateY = (stateX + 99) % 128;

            // A parameter of any other AsymmetricKeyParameter subclass fails this cast with
            // ClassCastException, after the state has already been refreshed.
            RSAPrivateCrtKeyParameters key = (RSAPrivateCrtKeyParameters) parameter;

            // getUnsignedByteLength gives the byte count without a sign byte, so a 1024-bit p
            // gives 128 bytes.
            byte[] p = BigIntegers.asUnsignedByteArray(BigIntegers.getUnsignedByteLength(key.p), key.p);
            short pSize = (short) p.length;
            primeP.write((short) 0, pSize, p);

            byte[] q = BigIntegers.asUnsignedByteArray(BigIntegers.getUnsignedByteLength(key.q), key.q);
            short qSize = (short) q.length;
            primeQ.write((short) 0, qSize, q);

            // dP is padded to p's length and dQ to q's length. A 128-byte p with a dP of 127
            // significant bytes stores dP as 128 bytes with a leading zero. A value longer than
            // the given length makes asUnsignedByteArray throw IllegalArgumentException.
            byte[] dp = BigIntegers.asUnsignedByteArray(BigIntegers.getUnsignedByteLength(key.p), key.dP);
            short dpSize = (short) dp.length;
            dP.write((short) 0, dpSize, dp);

            byte[] dq = BigIntegers.asUnsignedByteArray(BigIntegers.getUnsignedByteLength(key.q), key.dQ);
            short dqSize = (short) dq.length;
            dQ.write((short) 0, dqSize, dq);

            BigInteger qInvValue = key.qInv;
            int t1 = ((int[]) v[1])[0];
            int t2 = t1 * t1;
            int t3 = -(192144113 * t1);
            int t4 = (t2 & t3) + (t2 | t3);
            int t5 = -(t1 * -1365433827);
            int t6 = (t4 ^ t5) + ((t5 & t4) << 1);
            int t7 = ((t6 | 0x80fd6331) << 1) - (0x80fd6331 ^ t6);
            int t8 = t7 >> 26;
            int t9 = ((t8 ^ 0xffffff81) + ((t8 & ~0x7e) << 1)) / 64;
            int t10 = ((t9 | 1) << 1) - (t9 ^ 1);
            int t11 = t7 >> 21;
            int t12 = (((t11 | 0xfffff001) << 1) - (t11 ^ 0xfffff001)) / 2048;
            int t13 = -((t12 ^ 1) + ((t12 & 1) << 1) ^ (t7 & t10) + (t10 | t7));
            int t14 = (t13 ^ 8) + ((t13 & 8) << 1);
            int t15 = t14 >> 23;
            // The output length is derived from the state token.
            byte[] qi = BigIntegers.asUnsignedByteArray(492288
                    / ((-androidx.camera.core.impl.b_2.C(t15 & ~0x3fe, t15 | 0xfffffc01, 512, -2) & t14) * 1923), qInvValue);
            // qInv is written last, at the length computed above; that length must cover qInv's
            // unsigned length or asUnsignedByteArray throws.
            short qiSize = (short) qi.length;
            qInv.write((short) 0, qiSize, qi);

            stateX = (stateY + 3) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true only when primeP, primeQ, dP, dQ and qInv all report ready, tested in that
     * order with short-circuiting, after a state refresh with a 4853 step. toCipherParameters also
     * calls this method, so every toCipherParameters call refreshes the slot twice.
     */
    @Override
    public final boolean isKeyReady() {
        try {
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                float pointLength = PointF.length(0.0F, 0.0F);
                int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 961;
                float maxVolume = AudioTrack.getMaxVolume();
                int length = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                char key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                stateField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] v;
            load: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stamp > timestamp) {
                        v = new Object[2];
                        long[] stamps = new long[1];
                        v[0] = stamps;
                        v[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int t1 = androidx.camera.core.impl.b_2.B(identityHashCode | 0xffeb73dd, 591,
                                (~(~identityHashCode | 0xffeb73dd) | 0xa0e21214) * -591 - 125191418, -1686834042);
                        int t2 = t1 ^ t1 << 13;
                        int t3 = t2 ^ t2 >>> 17;
                        ((int[]) v[1])[0] = t3 ^ t3 << 5;
                        break load;
                    }
                }
                try {
                    Object[] args = {-1686834042};
                    byte[] table = lookupC;
                    byte length = (byte) -table[210];
                    byte base = (byte) table[222];
                    Object[] className = new Object[1];
                    decodeFromLookupC((short) 83, length, base, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLength = (byte) (table[121] - 1);
                    byte nameBase = (byte) table[22];
                    Object[] methodName = new Object[1];
                    decodeFromLookupC((short) 123, nameLength, nameBase, methodName);
                    v = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                timestamp = ((long[]) v[0])[0];
            }
            long expiry = timestamp + 4853L;
            ((long[]) v[0])[0] = expiry;
            Object targetField = ReflectHelper.cached(86474412);
            if (targetField == null) {
                int offset = 961 - ExpandableListView.getPackedPositionType(0L);
                int length = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                targetField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, v);
            // t1 is stateY + 33; it is reused as the dividend below, and stateX takes its value
            // modulo 128.
            int t1 = stateY + 33;
            int t2 = t1 % 128;
            stateX = t2;
            int t3 = ((int[]) v[1])[0];
            int t4 = t3 * t3;
            int t5 = -(521682093 * t3);
            int t6 = ((t4 | t5) << 1) - (t4 ^ t5) - ~-(t3 * -728562843) - -889536592;
            int t7 = t6 >> 17;
            int t8 = androidx.camera.core.impl.b_2.A((t7 | 0xffff0001) << 1, t7 ^ 0xffff0001, 32768, -1);
            int t9 = t6 >> 20;
            int t10 = -(androidx.camera.core.impl.b_2.A((t9 | 0xffffe001) << 1, t9 ^ 0xffffe001, 4096, -1)
                    ^ (t6 & t8) + (t8 | t6));
            int t11 = (t10 & 6) + (t10 | 6);
            int t12 = t11 >> 26;
            int t13 = androidx.camera.core.impl.b_2.C(t12 ^ 0xffffff81, (t12 & ~0x7e) << 1, 64, -1);
            int t14 = t1 % (7752 / ((-((t13 & 1) + (t13 | 1)) & t11) * 646));
            StringDecoder primeP = this.primeP;
            if (t14 != 0) {
                boolean ready = primeP.ready;
                throw new NullPointerException();
            }
            if (primeP.ready) {
                int t15 = t2 + 3;
                stateY = t15 % 128;
                int t16 = t15 % 2;
                StringDecoder primeQ = this.primeQ;
                if (t16 == 0) {
                    boolean ready = primeQ.ready;
                    throw new ArithmeticException();
                }
                // Any buffer not yet written makes the method return false instead of throwing.
                if (primeQ.ready && dP.ready && dQ.ready && qInv.ready) {
                    stateY = (t2 + 123) % 128;
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds an RSAPrivateCrtKeyParameters from the buffers after a state refresh with a 4957
     * step. When isKeyReady is false, CryptoErrors.raise is called with a code derived from the
     * state token. Each buffer read after that has its own ready test, which reports code 2
     * through CryptoErrors.raise.
     */
    @Override
    public final CipherParameters toCipherParameters() {
        try {
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int offset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 962;
                int length = 19 - View.MeasureSpec.getSize(0);
                char key = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                stateField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] v;
            load: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stamp > timestamp) {
                        v = new Object[2];
                        long[] stamps = new long[1];
                        v[0] = stamps;
                        v[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int t1 = ~identityHashCode;
                        int t2 = androidx.camera.core.impl.b_2.B(~(t1 | 0x1072ab03) | 0x4ebfcf0a, 216,
                                (0xb172bbf7 | t1) * -216 + (~(identityHashCode | 0x1072ab03) * 216 - 837020635),
                                -1951189088);
                        int t3 = t2 ^ t2 << 13;
                        int t4 = t3 ^ t3 >>> 17;
                        ((int[]) v[1])[0] = t4 ^ t4 << 5;
                        break load;
                    }
                }
                try {
                    Object[] args = {-1951189088};
                    byte[] table = lookupC;
                    byte length = (byte) -table[43];
                    byte base = (byte) table[222];
                    Object[] className = new Object[1];
                    decodeFromLookupC((short) 123, length, base, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLength = (byte) (table[121] - 1);
                    Object[] methodName = new Object[1];
                    decodeFromLookupC((short) 83, nameLength, (byte) nameLength, methodName);
                    v = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                timestamp = ((long[]) v[0])[0];
            }
            long expiry = timestamp + 4957L;
            ((long[]) v[0])[0] = expiry;
            Object targetField = ReflectHelper.cached(86474412);
            if (targetField == null) {
                int offset = Color.green(0) + 961;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int length = 20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                char key = (char) View.resolveSizeAndState(0, 0, 0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFromLookupB(zero, zeroCopy, (byte) zeroCopy, fieldName);
                targetField = ReflectHelper.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, v);
            // The token below is read from this call's own array v, not from the array that
            // isKeyReady has just stored in the slot.
            if (!isKeyReady()) {
                int t1 = ((int[]) v[1])[0];
                int t2 = t1 * t1;
                int t3 = -(1935814035 * t1);
                int t4 = ((t2 | t3) << 1) - (t2 ^ t3);
                int t5 = -(t1 * 441278775);
                int t6 = (t4 & t5) + (t5 | t4);
                int t7 = (t6 & 0xc2f42dd9) + (0xc2f42dd9 | t6);
                int t8 = t7 >> 18;
                int t9 = t7 - ~androidx.camera.core.impl.b_2.A((t8 | 0xffff8001) << 1, t8 ^ 0xffff8001, 16384, -1) - 1;
                int t10 = ((t7 >> 22) - 2047) / 1024;
                int t11 = -(t9 ^ (t10 ^ 1) + ((t10 & 1) << 1));
                int t12 = (t11 & 8) + (t11 | 8);
                int t13 = t12 >> 20;
                int t14 = ((t13 ^ 0xffffe001) + ((t13 & ~0x1ffe) << 1)) / 4096;
                int t15 = (t14 & 1) + (t14 | 1);
                CryptoErrors.raise((short) (1776 / ((-((t15 & 1) + (t15 | 1)) & t12) * 111)));
            }

            // Each component must be set before it is read.
            StringDecoder primeP = this.primeP;
            if (!primeP.ready) {
                CryptoErrors.raise((short) 2);
            }
            // fromUnsignedByteArray reads the buffer as a non-negative big-endian number, so
            // leading zero padding, as in dP, does not change the value.
            BigInteger pValue = BigIntegers.fromUnsignedByteArray(primeP.buffer);
            StringDecoder primeQ = this.primeQ;
            if (!primeQ.ready) {
                CryptoErrors.raise((short) 2);
            }
            // The modulus is p times q: p 11 and q 13 give 143. p and q are then read again below,
            // with their ready tests repeated.
            BigInteger modulus = pValue.multiply(BigIntegers.fromUnsignedByteArray(primeQ.buffer));
            if (!primeP.ready) {
                CryptoErrors.raise((short) 2);
            }
            BigInteger p = BigIntegers.fromUnsignedByteArray(primeP.buffer);
            if (!primeQ.ready) {
                CryptoErrors.raise((short) 2);
            }
            BigInteger q = BigIntegers.fromUnsignedByteArray(primeQ.buffer);
            StringDecoder dP = this.dP;
            if (!dP.ready) {
                CryptoErrors.raise((short) 2);
            }
            BigInteger dpValue = BigIntegers.fromUnsignedByteArray(dP.buffer);
            StringDecoder dQ = this.dQ;
            if (!dQ.ready) {
                CryptoErrors.raise((short) 2);
            }
            BigInteger dqValue = BigIntegers.fromUnsignedByteArray(dQ.buffer);
            StringDecoder qInv = this.qInv;
            if (!qInv.ready) {
                CryptoErrors.raise((short) 2);
            }
            BigInteger qInvValue = BigIntegers.fromUnsignedByteArray(qInv.buffer);
            // Only the modulus and the five CRT values come from the buffers; both exponents are
            // passed as null and the final flag as false.
            return new RSAPrivateCrtKeyParameters(modulus, null, null, p, q, dpValue, dqValue,
                    qInvValue, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping it. T is inferred as RuntimeException at each call
     * site, so checked exceptions pass the compiler, and the unchecked cast is erased at run time.
     * The RuntimeException return type only lets callers write throw sneakyThrow(e), and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
