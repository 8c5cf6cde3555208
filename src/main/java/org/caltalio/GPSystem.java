package org.caltalio;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.state.CharDecodeState;
import com.runtime.reflect.cache.ClockMethods;
import com.runtime.reflect.cache.FieldCache;
import guard.hooks.Checkpoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class GPSystem {

    // Byte tables and keys filled by the init methods and read by the string decoders.
    private static byte[] cipherBytesA = null;
    /**
     * Written only by initCipherA, as the quotient of 752715 and a value derived from the
     * refreshed record's int.
     */
    private static int cipherIndexB = 0;
    /**
     * Read by decodeCipherString; it starts null and initCipherC replaces it with an empty array,
     * which moves decodeCipherString off its null-table start adjustment.
     */
    private static byte[] cipherBytesC = null;
    /**
     * Reset to 0 by the static initializer and then overwritten by initCipherC; decryptInto masks
     * it with 5, giving 0, 1, 4 or 5, to build the arguments of decodeCipherString.
     */
    private static int cipherIndexD;
    /**
     * Read by decodeFieldName for every field-name lookup of the shared record; installed by
     * initCipherF.
     */
    private static byte[] cipherBytesF;
    private static int cipherIndexG = 0;
    /**
     * Read by decodeMethodName and indexed directly by the record-refresh fallbacks to pick the
     * class and method name arguments.
     */
    private static byte[] cipherBytesI;
    private static int cipherIndexJ = 0;

    /**
     * Counters kept in 0..127 by % 128; decryptInto updates them alternately and uses their parity
     * to choose the odd-length branch and the starting pair position.
     */
    private static int sequenceLow;
    private static int sequenceHigh;

    /**
     * A second counter pair kept in 0..127, advanced by resolveKeyMaterial and getSecureChannel;
     * its parity decides whether some paths throw or return.
     */
    private static int rotationCounter;
    private static int rotationState;

    /**
     * Character grid read by decryptInto in row-major order, with the grid width taken from the
     * mapped xorChar value; the static initializer sets it to an empty array.
     */
    private static char[] charTable;
    /**
     * Passed through the same reflective char mapping as charTable on each decryptInto call, and
     * the mapped value becomes the grid width.
     */
    private static char xorChar;

    /**
     * Private, so the class is used only through its static members.
     */
    private GPSystem() {
    }

    static {
        // Order matters here: initCipherI and initCipherF fill cipherBytesI and cipherBytesF
        // before initCipherC and initCipherA run the record refresh that reads them through
        // decodeMethodName and decodeFieldName.
        cipherIndexD = 0;
        cipherBytesF = null;
        cipherBytesI = null;
        initCipherI();
        initCipherF();
        initCipherC();
        // The sequence counters are set after initCipherC and before initCipherA; neither init
        // method reads or writes them, so the split order has no effect on their values.
        sequenceLow = 0;
        sequenceHigh = 1;
        initCipherA();
        // The rotation counters start at 0 and 1 once all init methods have finished.
        rotationCounter = 0;
        rotationState = 1;
        charTable = new char[]{};
        xorChar = '\u3bfd';
    }

    /**
     * Writes into result[0] a String of exactly i characters decoded from s, with b as a
     * subtraction key and charTable as the lookup grid. A failure in any reflective helper ends
     * the labelled block, and its cause (or the error itself) is rethrown unchecked. A null s
     * leaves cs null and skips the sequenceHigh update.
     */
    private static void decryptInto(String s, int i, byte b, Object[] result) {
        try {
            Object o;
            if (s == null) {
                o = s;
            } else {
                o = s.toCharArray();
                // Only a non-null input advances sequenceHigh, from the current sequenceLow.
                sequenceHigh = (sequenceLow + 49) % 128;
            }
            char[] cs = (char[]) o;
            CharDecodeState state = new CharDecodeState();
            char[] table = charTable;
            Throwable e1;
            l1: {
                // Each grid character is replaced by the result of the reflective int-to-Character
                // method cached under -1162191831, and the mapped copy is what later lookups read;
                // an empty table yields an empty copy.
                if (table != null) {
                    int length = table.length;
                    char[] cs1 = new char[length];
                    for (int i1 = 0; i1 < length; i1++) {
                        char c = table[i1];
                        char charValue;
                        try {
                            Object[] os1 = {(int) c};
                            Object o1 = ReflectionCache.cached(-1162191831);
                            if (o1 == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                // Resolved only on a cache miss. The name comes from
                                // decodeCipherString(0, 0, 0), whose length factor of 0 gives a
                                // single character without reading cipherBytesC, and the other
                                // arguments are fixed offsets added to platform values.
                                o1 = ReflectionCache.resolve((scrollFriction > 0.0F ? 1
                                        : scrollFriction == 0.0F ? 0 : -1) + 2112,
                                        (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 17871),
                                        20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 1075832825, false,
                                        decodeCipherString((byte) 0, 0, 0), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) o1).invoke(null, os1);
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l1;
                        }
                        cs1[i1] = charValue;
                    }
                    table = cs1;
                }
                // charValue is xorChar passed through the same mapping, and it serves as the row
                // stride for every grid index computed below.
                char b1 = xorChar;
                char charValue;
                try {
                    Object[] os1 = {(int) b1};
                    Object o1 = ReflectionCache.cached(-1162191831);
                    // This call uses the same cache key as the table mapping, so a method resolved
                    // above is reused here; a miss resolves it again with equivalent arguments.
                    charValue = (Character) ((Method) (o1 == null
                            ? ReflectionCache.resolve(2113
                            - (ViewConfiguration.getTapTimeout() >> 16), (char) (View.getDefaultSize(0, 0) + 17871),
                            KeyEvent.normalizeMetaState(0) + 20, 1075832825, false, decodeCipherString((byte) 0, 0, 0),
                            new Class[]{int.class}) : o1)).invoke(null, os1);
                } catch (Throwable e2) {
                    e1 = e2;
                    break l1;
                }
                // The output always holds i characters, and for an even i the pair loop alone
                // covers them.
                char[] cs1 = new char[i];
                int i1;
                if (i % 2 == 0) {
                    i1 = i;
                } else {
                    // An odd length leaves one character outside the pairs; when sequenceHigh + 9
                    // is even, the last character is decoded alone by subtracting b and the pair
                    // bound drops to i - 1. For example, i = 7, b = 3 and cs[6] = 100 give cs1[6]
                    // = 97 before the final XOR.
                    int i2 = sequenceHigh + 9;
                    sequenceLow = i2 % 128;
                    if (i2 % 2 == 0) {
                        i1 = i - 1;
                        cs1[i1] = (char) (cs[i1] - b);
                    } else {
                        i1 = i + 59;
                        cs1[i1] = (char) (cs[i1] >> b);
                    }
                }
                // Decodes the text two characters at a time using the character table.
                if (i1 > 1) {
                    // The parity of sequenceLow + 73 sets the starting pair position to 1 or 0,
                    // and state.position then advances by 2 each pass until it reaches the bound.
                    int i2 = sequenceLow + 73;
                    sequenceHigh = i2 % 128;
                    if (i2 % 2 == 0) {
                        state.position = 1;
                    } else {
                        state.position = 0;
                    }
                    while (true) {
                        int pos = state.position;
                        if (pos >= i1) {
                            break;
                        }
                        // Both characters of the pair are stored in the shared state so the
                        // reflective helpers below can read them.
                        char c1 = cs[pos];
                        state.firstChar = c1;
                        char c2 = cs[pos + 1];
                        state.secondChar = c2;
                        // Two equal characters skip the grid entirely and are each shifted down by
                        // b.
                        if (c1 == c2) {
                            cs1[pos] = (char) (c1 - b);
                            pos++;
                            cs1[pos] = (char) (c2 - b);
                        } else {
                            int intValue;
                            try {
                                // The 13-argument helper receives the same state object in nine
                                // slots and the grid width in four. Its int result is compared
                                // with state.secondColumn, and the branches then read the row and
                                // column fields from state.
                                Object[] os1 = new Object[13];
                                os1[12] = state;
                                os1[11] = (int) charValue;
                                os1[10] = state;
                                os1[9] = state;
                                os1[8] = (int) charValue;
                                os1[7] = state;
                                os1[6] = state;
                                os1[5] = (int) charValue;
                                os1[4] = state;
                                os1[3] = state;
                                os1[2] = (int) charValue;
                                os1[1] = state;
                                os1[0] = state;
                                Object o1 = ReflectionCache.cached(-2137181895);
                                if (o1 == null) {
                                    int i3 = 1297 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                    char c3 = (char) TextUtils.getCapsMode("", 0, 0);
                                    int i4 = View.MeasureSpec.getSize(0) + 19;
                                    // On a cache miss the helper's name is rebuilt from
                                    // cipherIndexD: b2 is the masked index and b3 is one less, and
                                    // both are passed to decodeCipherString.
                                    byte b2 = (byte) (cipherIndexD & 5);
                                    byte b3 = (byte) (b2 - 1);
                                    String s1 = decodeCipherString(b2, b3, (byte) b3);
                                    Class[] cs2 = new Class[13];
                                    cs2[0] = Object.class;
                                    cs2[1] = Object.class;
                                    Class<Integer> c4 = int.class;
                                    cs2[2] = c4;
                                    cs2[3] = Object.class;
                                    cs2[4] = Object.class;
                                    cs2[5] = c4;
                                    cs2[6] = Object.class;
                                    cs2[7] = Object.class;
                                    cs2[8] = c4;
                                    cs2[9] = Object.class;
                                    cs2[10] = Object.class;
                                    cs2[11] = c4;
                                    cs2[12] = Object.class;
                                    o1 = ReflectionCache.resolve(i3, c3, i4, 2050525929, false, s1, cs2);
                                }
                                intValue = ((Integer) ((Method) o1).invoke(null, os1)).intValue();
                            } catch (Throwable e2) {
                                e1 = e2;
                                break l1;
                            }
                            int i3 = state.secondColumn;
                            // A result different from secondColumn picks one of two rules. If the
                            // rows differ, the opposite corners of the rectangle are taken with
                            // index row * width + column. If the rows are equal, both columns are
                            // advanced through ReflectionHelper.addModulo and looked up in their
                            // own rows.
                            if (intValue != i3) {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow != secondRow) {
                                    // Example with width 5, rows 1 and 3 and columns 2 and 4:
                                    // cs1[pos] = table[1 * 5 + 4] = table[9] and cs1[pos + 1] =
                                    // table[3 * 5 + 2] = table[17].
                                    int i4 = secondRow * charValue + state.firstColumn;
                                    int c3 = state.position;
                                    cs1[c3] = table[firstRow * charValue + i3];
                                    cs1[c3 + 1] = table[i4];
                                } else {
                                    sequenceHigh = (sequenceLow + 37) % 128;
                                    // The advanced columns are written back into state as well as
                                    // used here, so anything reading state afterwards sees the
                                    // moved values.
                                    int i4 = state.firstColumn = ReflectionHelper.addModulo(state.firstColumn, charValue, 1, charValue);
                                    int i5 = state.secondColumn = ReflectionHelper.addModulo(i3, charValue, 1, charValue);
                                    int c3 = state.position;
                                    cs1[c3] = table[firstRow * charValue + i4];
                                    cs1[c3 + 1] = table[secondRow * charValue + i5];
                                }
                            } else {
                                // A result equal to secondColumn calls a second 11-argument helper
                                // (cache key -1793695654) that supplies the whole grid index for
                                // the first character, while the second character still uses
                                // secondRow * width + secondColumn.
                                int intValue1;
                                try {
                                    Object[] os1 = new Object[11];
                                    os1[10] = state;
                                    os1[9] = (int) charValue;
                                    os1[8] = state;
                                    os1[7] = (int) charValue;
                                    os1[6] = (int) charValue;
                                    os1[5] = state;
                                    os1[4] = state;
                                    os1[3] = (int) charValue;
                                    os1[2] = (int) charValue;
                                    os1[1] = state;
                                    os1[0] = state;
                                    Object o1 = ReflectionCache.cached(-1793695654);
                                    if (o1 == null) {
                                        int i4 = 1949 - View.resolveSize(0, 0);
                                        char c3 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 48517);
                                        int i5 = ExpandableListView.getPackedPositionChild(0L) + 21;
                                        String s1 = decodeCipherString((byte) 6, 0, 0);
                                        Class[] cs2 = new Class[11];
                                        cs2[0] = Object.class;
                                        cs2[1] = Object.class;
                                        Class<Integer> c4 = int.class;
                                        cs2[2] = c4;
                                        cs2[3] = c4;
                                        cs2[4] = Object.class;
                                        cs2[5] = Object.class;
                                        cs2[6] = c4;
                                        cs2[7] = c4;
                                        cs2[8] = Object.class;
                                        cs2[9] = c4;
                                        cs2[10] = Object.class;
                                        o1 = ReflectionCache.resolve(i4, c3, i5, 1874058122, false, s1, cs2);
                                    }
                                    intValue1 = ((Integer) ((Method) o1).invoke(null, os1)).intValue();
                                } catch (Throwable e2) {
                                    e1 = e2;
                                    break l1;
                                }
                                int i4 = state.secondRow * charValue + state.secondColumn;
                                int c3 = state.position;
                                cs1[c3] = table[intValue1];
                                cs1[c3 + 1] = table[i4];
                            }
                        }
                        // Advances to the next pair; the loop test compares position with the
                        // bound before reading cs, so a bound of 0 or 1 skips the loop.
                        state.position += 2;
                    }
                }
                // All i output characters are XORed with 0x359a before the String is built; for
                // example, 0x0041 becomes 0x35db.
                for (int i2 = 0; i2 < i; i2++) {
                    cs1[i2] ^= 0x359a;
                }
                result[0] = new String(cs1);
                return;
            }
            // Reached only after a helper failed; throwing the cause when one exists lets callers
            // see the helper's own exception instead of the reflection wrapper.
            Throwable cause = e1.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e1;
        } catch (Throwable r) {
            throw rethrowUnchecked(r);
        }
    }

    /**
     * Builds lengthAdjustment * 3 + 1 characters. The first is method + 72, and each later one is
     * the previous value minus the next cipherBytesC byte, starting at index keyIndex * 2 + 4. For
     * example, lengthAdjustment 1 yields four characters and reads three table bytes.
     */
    private static String decodeCipherString(byte method, int lengthAdjustment, int keyIndex) {
        byte[] bs = cipherBytesC;
        int i2 = lengthAdjustment * 3;
        int i3 = method + 72;
        int i4 = keyIndex * 2 + 4;
        byte[] bs1 = new byte[i2 + 1];
        int i5 = -1;
        // With a null table, the start value becomes the last index minus it and the read position
        // moves one on; for a one-character result the loop returns before any table read.
        if (bs == null) {
            i3 = i2 - i3;
            i4++;
        }
        while (true) {
            i5++;
            bs1[i5] = (byte) i3;
            if (i5 == i2) {
                // String(byte[], int) with hibyte 0 makes each char from the byte's low 8 bits, so
                // a byte of -1 becomes char 255.
                return new String(bs1, 0);
            }
            // Subtraction wraps in the byte cast: 72 - 80 stores -8, which the String constructor
            // reads as 248.
            i3 -= bs[i4];
            i4++;
        }
    }

    /**
     * Refreshes the shared record with a fixed step of 5001, then sets cipherBytesA to an empty
     * array and derives cipherIndexB from the record's int. Any failure, including reflective
     * ones, is rethrown unchecked.
     */
    public static void initCipherA() {
        try {
            // The field that holds the shared record is looked up under key 86474412 and resolved
            // only on a miss; every refresh site in the class uses the same key and the same
            // constant 872400752.
            Object o = FieldCache.cached(86474412);
            if (o == null) {
                int i = TextUtils.indexOf("", "", 0, 0) + 961;
                // Color.red(0) is 0, so this argument is 19.
                int i1 = Color.red(0) + 19;
                char c = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os = new Object[1];
                // decodeFieldName(0, 0, 0) asks for a one-character name, which it builds from
                // cipherBytesF's presence alone without reading any table byte.
                decodeFieldName(b, b1, (byte) b1, os);
                o = FieldCache.resolve(i, i1, c, 872400752, (String) os[0], null);
            }
            // The record is an Object[] whose slot 0 is a long[1] and slot 1 an int[1]; a null
            // value means no record has been stored yet.
            Object[] os = (Object[]) ((Field) o).get(null);
            long longValue;
            Object[] os1;
            l1: {
                if (os != null) {
                    long l = ((long[]) os[0])[0];
                    longValue = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    // The record is reused only while its long is strictly greater than the clock
                    // value, so an equal value counts as expired.
                    if (l > longValue) {
                        // A reused record keeps its long and gets a new int: the low 32 bits of
                        // System.currentTimeMillis() are mixed through b_2.B, then x ^= x << 13, x
                        // ^= x >>> 17 and x ^= x << 5. A seed of 1 gives 8193, then 8193, then
                        // 270369.
                        os1 = new Object[2];
                        long[] ls = new long[1];
                        os1[0] = ls;
                        os1[1] = new int[1];
                        ls[0] = ((long[]) os[0])[0];
                        int i = (int) System.currentTimeMillis();
                        int i1 = ~i;
                        int i2 = androidx.camera.core.impl.b_2.B(~(i | 0xc7693d75) | ~(0x269bb783 | i1), 406,
                                ~(0xf9f6cafe | i1) * -406
                                + ((~(0xd964487c | i) | ~(0x3e9ff78b | i1)) * -406 - 619774733), -1744341336);
                        int i3 = i2 ^ i2 << 13;
                        int i4 = i3 ^ i3 >>> 17;
                        ((int[]) os1[1])[0] = i4 << 5 ^ i4;
                        break l1;
                    }
                }
                // Fallback for a missing or expired record: decodeMethodName builds a class name
                // and a method name from cipherBytesI bytes, and the static method is called with
                // one int, its Object[] result becoming the new record.
                try {
                    Object[] os2 = {-1744341336};
                    byte[] bs = cipherBytesI;
                    byte b = (byte) bs[175];
                    Object[] os3 = new Object[1];
                    decodeMethodName(b, (byte) 41, (short) 97, os3);
                    Class<?> c = Class.forName((String) os3[0]);
                    byte b1 = (byte) bs[5];
                    byte b2 = (byte) b1;
                    Object[] os4 = new Object[1];
                    decodeMethodName(b1, b2, (short) (b2 | 0x8a), os4);
                    os1 = (Object[]) c.getMethod((String) os4[0], int.class).invoke(null, os2);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                // In the fallback the base is the new record's own long, while the reuse path uses
                // the clock value read above.
                longValue = ((long[]) os1[0])[0];
            }
            // The stored long becomes base + 5001, so the record is reused by later refreshes
            // until the clock value reaches that point.
            long l = longValue + 5001L;
            ((long[]) os1[0])[0] = l;
            Object o1 = FieldCache.cached(86474412);
            if (o1 == null) {
                int i = KeyEvent.keyCodeFromString("") + 961;
                // Color.alpha(0) is 0, so the second argument is again 19, matching the read
                // lookup above.
                int i1 = Color.alpha(0) + 19;
                // View.MeasureSpec.getMode(0) is 0, so the char argument is 0.
                char c = (char) View.MeasureSpec.getMode(0);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeFieldName(b, b1, (byte) b1, os2);
                o1 = FieldCache.resolve(i, i1, c, 872400752, (String) os2[0], null);
            }
            ((Field) o1).set(null, os1);
            // cipherBytesA is the table decodeClassName reads; from here on it is an empty array
            // instead of null.
            cipherBytesA = new byte[]{};
            int i = ((int[]) os1[1])[0];
            int i1 = i * i;
            int i2 = -(1752551581 * i);
            // ((x | y) << 1) - (x ^ y) and (x & y) + (x | y) both equal x + y, so i6 works out to
            // i*i - 1752551581*i - 1897762855*i + 0x236ae584 in wrapping int arithmetic.
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            int i4 = -(i * 1897762855);
            int i5 = (i3 & i4) + (i4 | i3);
            int i6 = ((i5 | 0x236ae584) << 1) - (0x236ae584 ^ i5);
            int i7 = i6 >> 16;
            // Because 0xfffe0001 is ~0x1fffe, (i7 & ~0x1fffe) + (i7 | 0xfffe0001) equals i7 -
            // 131071; the division by 65536 then truncates toward zero.
            int i8 = ((i7 & ~0x1fffe) + (i7 | 0xfffe0001)) / 65536;
            int i9 = -(i6 - ~(((i8 | 1) << 1) - (i8 ^ 1)) - 1 ^ androidx.camera.core.impl.b_2.A(i6 >> 28, 31, 16, -1));
            int i10 = (i9 & 9) + (i9 | 9);
            int i11 = i10 >> 28;
            int i12 = ((i11 & ~0x1e) + (i11 | 0xffffffe1)) / 16;
            int i13 = (i12 & 1) + (i12 | 1);
            cipherIndexB = 752715 / ((-((i13 & 1) + (i13 | 1)) & i10) * 389);
        } catch (Throwable r) {
            throw rethrowUnchecked(r);
        }
    }

    /**
     * Follows the same record refresh as initCipherA with a step of 5033, then sets cipherBytesC
     * to an empty array and derives cipherIndexD from the record's int.
     */
    public static void initCipherC() {
        try {
            Object o = FieldCache.cached(86474412);
            if (o == null) {
                // Color.rgb(0, 0, 0) is 0xff000000 (-16777216), so this argument is 961, the same
                // offset the other field lookups use.
                int i = Color.rgb(0, 0, 0) + 16778177;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int i1 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20;
                char c = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os = new Object[1];
                decodeFieldName(b, b1, (byte) b1, os);
                o = FieldCache.resolve(i, i1, c, 872400752, (String) os[0], null);
            }
            Object[] os = (Object[]) ((Field) o).get(null);
            long longValue;
            Object[] os1;
            l1: {
                if (os != null) {
                    long l = ((long[]) os[0])[0];
                    longValue = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (l > longValue) {
                        os1 = new Object[2];
                        long[] ls = new long[1];
                        os1[0] = ls;
                        os1[1] = new int[1];
                        ls[0] = ((long[]) os[0])[0];
                        int i = (int) System.currentTimeMillis();
                        // This path mixes the clock with different constants from initCipherA,
                        // then applies the same three shift-XOR steps.
                        int i1 = androidx.camera.core.impl.b_2.B(~(i | 0xe6eb1eaf) | 0xa0e20602, 433,
                                (~(0xb9e26742 | i) | 0xe6eb1eaf) * -433 + (~(~i | 0xe6ff9ebf) * 433 - 1963935382),
                                -1671421237);
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) os1[1])[0] = i3 << 5 ^ i3;
                        break l1;
                    }
                }
                try {
                    Object[] os2 = {-1671421237};
                    byte[] bs = cipherBytesI;
                    byte b = (byte) bs[175];
                    Object[] os3 = new Object[1];
                    // The fallback uses the same cipherBytesI entry for the class start as
                    // initCipherA but different length and index arguments.
                    decodeMethodName(b, (byte) 40, (short) 138, os3);
                    Class<?> c = Class.forName((String) os3[0]);
                    byte b1 = (byte) bs[78];
                    byte b2 = (byte) bs[5];
                    Object[] os4 = new Object[1];
                    decodeMethodName(b1, b2, (short) (b2 | 0xb2), os4);
                    os1 = (Object[]) c.getMethod((String) os4[0], int.class).invoke(null, os2);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                longValue = ((long[]) os1[0])[0];
            }
            // The stored long becomes base + 5033.
            long l = longValue + 5033L;
            ((long[]) os1[0])[0] = l;
            Object o1 = FieldCache.cached(86474412);
            if (o1 == null) {
                int i = 961 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                // Color.green(0) is 0, so this argument is 19.
                int i1 = Color.green(0) + 19;
                char c = (char) View.MeasureSpec.getSize(0);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeFieldName(b, b1, (byte) b1, os2);
                o1 = FieldCache.resolve(i, i1, c, 872400752, (String) os2[0], null);
            }
            ((Field) o1).set(null, os1);
            // With cipherBytesC non-null, decodeCipherString no longer applies its null-table
            // adjustment.
            cipherBytesC = new byte[]{};
            int i = ((int[]) os1[1])[0];
            // Using x - ~y - 1 = x + y, i1 is i*i - 861997123*i - 520134261*i.
            int i1 = i * i - ~-(861997123 * i) - 1 - ~-(i * 520134261) - 1;
            int i2 = ((i1 | 0x6900c910) << 1) - (0x6900c910 ^ i1);
            int i3 = i2 >> 22;
            // 0xfffff801 is ~0x7fe, so this numerator is i3 - 2047 before the division by 1024.
            int i4 = ((i3 ^ 0xfffff801) + ((i3 & ~0x7fe) << 1)) / 1024;
            int i5 = ((i4 | 1) << 1) - (i4 ^ 1);
            int i6 = i2 >> 26;
            int i7 = ((i6 ^ 0xffffff81) + ((i6 & ~0x7e) << 1)) / 64;
            int i8 = -((i7 & 1) + (i7 | 1) ^ ((i2 | i5) << 1) - (i5 ^ i2));
            int i9 = ((i8 | 7) << 1) - (i8 ^ 7);
            int i10 = i9 >> 27;
            int i11 = ((i10 & ~0x3e) + (i10 | 0xffffffc1)) / 32;
            cipherIndexD = 788795 / ((-(((i11 | 1) << 1) - (i11 ^ 1) + 1) & i9) * 727);
        } catch (Throwable r) {
            throw rethrowUnchecked(r);
        }
    }

    /**
     * Installs an empty cipherBytesF and sets cipherIndexG; it has to run before decodeFieldName
     * is used for the record lookups, because the null-table path yields a different name.
     */
    public static void initCipherF() {
        cipherBytesF = new byte[]{};
        cipherIndexG = 253;
    }

    /**
     * Installs an empty cipherBytesI and sets cipherIndexJ; the record-refresh fallbacks index
     * this table directly.
     */
    public static void initCipherI() {
        cipherBytesI = new byte[]{};
        cipherIndexJ = 85;
    }

    /**
     * Refreshes the shared record with a step of 5009, then runs checks and returns a four-slot
     * array: [0] an int[1] mixed from ivSeed and authOffset, [1] an int[1] holding ivSeed, [2] a
     * String or null, and [3] an int[1] holding ivSeed or ivSeed with bits flipped. The flipped
     * bits record which branch built the result, and any failure is rethrown unchecked.
     */
    public static Object[] resolveKeyMaterial(int ivSeed, int authOffset) {
        try {
            Object o = FieldCache.cached(86474412);
            if (o == null) {
                int i2 = TextUtils.indexOf("", '0') + 962;
                int i3 = TextUtils.getTrimmedLength("") + 19;
                char c = (char) TextUtils.indexOf("", "", 0);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os = new Object[1];
                decodeFieldName(b, b1, (byte) b1, os);
                o = FieldCache.resolve(i2, i3, c, 872400752, (String) os[0], null);
            }
            Object[] os = (Object[]) ((Field) o).get(null);
            long longValue;
            Object[] os1;
            l1: {
                if (os != null) {
                    long l = ((long[]) os[0])[0];
                    longValue = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (l > longValue) {
                        os1 = new Object[2];
                        long[] ls = new long[1];
                        os1[0] = ls;
                        int[] is = new int[1];
                        os1[1] = is;
                        ls[0] = ((long[]) os[0])[0];
                        // Unlike the init routines, this path seeds the record's new int from
                        // ~ivSeed instead of the clock.
                        int i2 = ~ivSeed;
                        int i3 = androidx.camera.core.impl.b_2.B(~(i2 | 0x3c5eaedf) | 0xdd2c34d1, 783,
                                ~(0xfd7ebedf | i2) * -783 - 453185842, 1504917690);
                        int i4 = i3 ^ i3 << 13;
                        int i5 = i4 ^ i4 >>> 17;
                        is[0] = i5 ^ i5 << 5;
                        break l1;
                    }
                }
                try {
                    Object[] os2 = {1504917690};
                    byte[] bs = cipherBytesI;
                    byte b = (byte) bs[175];
                    short s = (short) -bs[129];
                    Object[] os3 = new Object[1];
                    decodeMethodName(b, (byte) (b | 0x29), s, os3);
                    Class<?> c = Class.forName((String) os3[0]);
                    byte b1 = (byte) bs[26];
                    byte b2 = (byte) bs[5];
                    Object[] os4 = new Object[1];
                    decodeMethodName(b1, b2, (short) (b2 | 0x61), os4);
                    os1 = (Object[]) c.getMethod((String) os4[0], int.class).invoke(null, os2);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                longValue = ((long[]) os1[0])[0];
            }
            // The stored long becomes base + 5009.
            long l = longValue + 5009L;
            ((long[]) os1[0])[0] = l;
            Object o1 = FieldCache.cached(86474412);
            if (o1 == null) {
                int i2 = 961 - TextUtils.getOffsetAfter("", 0);
                int i3 = 18 - TextUtils.indexOf("", '0');
                char c = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeFieldName(b, b1, (byte) b1, os2);
                o1 = FieldCache.resolve(i2, i3, c, 872400752, (String) os2[0], null);
            }
            ((Field) o1).set(null, os1);
            rotationCounter = (rotationState + 111) % 128;
            Object[] os2;
            l2: {
                l3: {
                    int i2;
                    String[] ss;
                    int i3;
                    Exception e1;
                    try {
                        // Two names are built into ss through decryptInto, with lengths and keys
                        // derived from platform values and ivSeed; each name is later called as a
                        // no-argument static method.
                        int i4 = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int i5 = -ExpandableListView.getPackedPositionType(0L);
                        int i6 = i5 * 70;
                        int i7 = ~i5;
                        int i8 = i7 ^ 0xffffffcb | i7 & ~0x34;
                        int i9 = ~(i8 ^ ivSeed | i8 & ivSeed);
                        int i10 = i5 | 0x34;
                        int i11 = ~(i10 ^ ivSeed | i10 & ivSeed);
                        int i12 = (i9 ^ i11 | i11 & i9) * 69 + ((i6 & ~0xdcf) + (i6 | 0xfffff230));
                        int i13 = ~(i7 ^ 0x34 | i7 & 0x34);
                        int i14 = ~(i7 & ivSeed | i7 ^ ivSeed);
                        int i15 = i14 & i13 | i13 ^ i14;
                        int i16 = ~(ivSeed ^ 0x34 | ivSeed & 0x34);
                        int i17 = -(-((i15 & i16 | i15 ^ i16) * -69));
                        ss = new String[2];
                        Object[] os3 = new Object[1];
                        decryptInto("",
                                i4,
                                (byte) (((i12 | i17) << 1) - (i17 ^ i12) - ~(~(i5 ^ 0xffffffcb | i5 & ~0x34) * 69) - 1),
                                os3);
                        ss[0] = (String) os3[0];
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int i18 = -(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        int i19 = i18 * 714;
                        int i20 = ~i18;
                        i2 = ~ivSeed;
                        int i21 = ~(i20 ^ i2 | i20 & i2);
                        int i22 = ~(i20 ^ 0x13 | i20 & 0x13);
                        int i23 = i21 ^ i22 | i22 & i21;
                        int i24 = ~(i18 | 0xffffffec | ivSeed);
                        int i25 = ((i19 | 0xffffcb28) << 1) - (i19 ^ 0xffffcb28) - ~((i23 ^ i24 | i23 & i24) * -713) - 1;
                        int i26 = i18 & ~0x13 | i18 ^ 0xffffffec;
                        int i27 = -(-(~(i26 & ivSeed | i26 ^ ivSeed) * 1426));
                        int i28 = (i25 ^ i27) + ((i27 & i25) << 1);
                        int i29 = -(-(~(i2 ^ 0xffffffec | i2 & ~0x13) * 713));
                        int i30 = -TextUtils.indexOf("", "", 0);
                        Object[] os4 = new Object[1];
                        decryptInto("",
                                (i28 & i29) + (i29 | i28), (byte) ((i30 ^ 0x50) + ((i30 & 0x50) << 1)), os4);
                        ss[1] = (String) os4[0];
                        // Index into ss for the check loop below.
                        i3 = 0;
                    } catch (Exception e2) {
                        e1 = e2;
                        break l3;
                    }
                    // Calls each named method on one decoded class in order. The first that
                    // returns true ends the walk with a marked result, two false results build an
                    // unmarked result, and an exception leaves the loop for the error result.
                    while (true) {
                        try {
                            // Both checks returned false, so slot 3 keeps ivSeed unchanged, slot 2
                            // is null, and slot 0 is mixed from ivSeed and authOffset before the
                            // three shift-XOR steps.
                            if (i3 >= 2) {
                                os2 = new Object[4];
                                int[] is = new int[1];
                                os2[0] = is;
                                int[] is1 = new int[1];
                                os2[1] = is1;
                                int[] is2 = new int[1];
                                os2[3] = is2;
                                is1[0] = ivSeed;
                                is2[0] = ivSeed;
                                os2[2] = null;
                                int i4 = ~(0xff105218 | ivSeed);
                                int i5 = (~(0xe0ffc9af | ivSeed) | ~(0x1f003650 | i2)) * 575 + ((i4 | ~(0xefade7 | i2))
                                        * -575 + ((~(0xe0ffc9af | i2) | i4) * 1150 + 1679707310));
                                int i6 = ~i5;
                                int i7 = (ivSeed ^ i6 | ivSeed & i6) * -676 + -(-(i5 * -675)) - ~((~i2 | ~i6) * 676) - 1;
                                int i8 = ~(~i6 | i6);
                                int i9 = ~(i6 ^ i2 | i6 & i2);
                                int i10 = i8 & i9 | i8 ^ i9;
                                int i11 = ~(i5 & ivSeed | i5 ^ ivSeed);
                                int i12 = -(-((i11 & i10 | i10 ^ i11) * 676));
                                int i13 = (i7 ^ i12) + ((i12 & i7) << 1);
                                int i14 = i13 * 677;
                                int i15 = -(-(authOffset * -675));
                                int i16 = (i14 & i15) + (i14 | i15);
                                int i17 = i13 ^ ivSeed | i13 & ivSeed;
                                int i18 = ~authOffset;
                                int i19 = -(-((i17 & i18 | i17 ^ i18) * -676));
                                int i20 = ~(i18 ^ i13 | i18 & i13);
                                int i21 = ~(i2 ^ i13 | i2 & i13);
                                int i22 = ~i13;
                                int i23 = ~(i22 & i18 | i22 ^ i18) | ~(i18 & i2 | i18 ^ i2);
                                int i24 = i13 & authOffset | i13 ^ authOffset;
                                int i25 = ~(i24 & ivSeed | i24 ^ ivSeed);
                                int i26 = (i23 & i25 | i23 ^ i25) * 676
                                        + ((i16 & i19) + (i19 | i16) - ~((i20 ^ i21 | i20 & i21) * 676) - 1);
                                int i27 = i26 << 13;
                                int i28 = ~i26 & i27 | ~i27 & i26;
                                int i29 = i28 >>> 17;
                                int i30 = ~i28 & i29 | ~i29 & i28;
                                is[0] = i30 ^ i30 << 5;
                                break l2;
                            }
                        } catch (Exception e2) {
                            e1 = e2;
                            break;
                        }
                        int state = rotationState;
                        rotationCounter = ((state & 0x49) + (state | 0x49)) % 128;
                        boolean booleanValue;
                        try {
                            String s = ss[i3];
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int i4 = -(-(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            int i5 = -Color.alpha(0);
                            Object[] os3 = new Object[1];
                            // The class name is rebuilt on every pass with the same
                            // platform-derived arguments.
                            decryptInto("",
                                    (i4 & 0xf) + (i4 | 0xf), (byte) (((i5 | 0x46) << 1) - (i5 ^ 0x46)), os3);
                            Class c = Class.forName((String) os3[0]);
                            // A null parameter list and a null argument array both mean none, and
                            // for a static method the receiver c is ignored.
                            booleanValue = (Boolean) c.getMethod(s, null).invoke(c, null);
                        } catch (Exception e2) {
                            e1 = e2;
                            break;
                        }
                        if (!booleanValue) {
                            // Advances i3 by exactly one. 0xffffffcd is ~0x32, so this line gives
                            // i3 - 51, and the next adds 0x34 (52): i3 = 0 gives -51, then 1.
                            int i4 = (i3 ^ 0xffffffcd) + ((i3 & ~0x32) << 1);
                            i3 = (i4 ^ 0x34) + ((i4 & 0x34) << 1);
                            int counter = rotationCounter;
                            rotationState = (((counter | 0xf) << 1) - (counter ^ 0xf)) % 128;
                            continue;
                        }
                        rotationCounter = (rotationState + 85) % 128;
                        // A true result marks slot 3 with ivSeed ^ 1, because (ivSeed & ~1) |
                        // (~ivSeed & 1) flips only bit 0; for example, 6 becomes 7.
                        int i4 = ivSeed & ~1 | i2 & 1;
                        try {
                            os2 = new Object[4];
                            int[] is = new int[1];
                            os2[0] = is;
                            int[] is1 = new int[1];
                            os2[1] = is1;
                            int[] is2 = new int[1];
                            os2[3] = is2;
                            is1[0] = ivSeed;
                            is2[0] = i4;
                            os2[2] = null;
                            int i5 = (0xffefdff7 | ivSeed) * 220 + ((~(0xe1a2ddd1 | i2) | 0x3e4d0666) * -440
                                    + ((~(0xffefdff7 | i2) | 0x20000440) * 220 - 1037384637));
                            int i6 = (i5 & 0x10) + (i5 | 0x10);
                            int i7 = i6 * 659;
                            int i8 = -(-(authOffset * -657));
                            int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
                            int i10 = ~authOffset;
                            int i11 = ~(i10 & i6 | i10 ^ i6);
                            int i12 = ~(~i6 | authOffset) | i11;
                            int i13 = ~(i6 ^ ivSeed | i6 & ivSeed);
                            int i14 = -(-((i12 & i13 | i12 ^ i13) * -658));
                            int i15 = (i9 & i14) + (i14 | i9);
                            int i16 = i11 * 658;
                            int i17 = ((i15 | i16) << 1) - (i16 ^ i15);
                            int i18 = -(-((~(i6 | ivSeed) | i11) * 658));
                            int i19 = ((i17 | i18) << 1) - (i18 ^ i17);
                            int i20 = i19 << 13;
                            int i21 = (i20 | i19) & ~(i19 & i20);
                            int i22 = i21 >>> 17;
                            int i23 = (i21 | i22) & ~(i21 & i22);
                            int i24 = i23 << 5;
                            is[0] = (i23 | i24) & ~(i23 & i24);
                            break l2;
                        } catch (Exception e2) {
                            e1 = e2;
                            break;
                        }
                    }
                }
                // Reached when building the names or calling a check method threw. Slot 3 gets
                // ivSeed with bit 1 flipped, so 5 becomes 7.
                int i2 = ~ivSeed;
                os2 = new Object[4];
                int[] is = new int[1];
                os2[0] = is;
                int[] is1 = new int[1];
                os2[1] = is1;
                int[] is2 = new int[1];
                os2[3] = is2;
                is1[0] = ivSeed;
                is2[0] = ivSeed & ~2 | i2 & 2;
                os2[2] = null;
                int i3 = (0xffbfdfff | i2) * 756 + ((~(0xffbfdfff | ivSeed) | 0x20300438) * -756 - 350561141);
                int i4 = ((i3 | 0x10) << 1) - (i3 ^ 0x10);
                int i5 = i4 * 677;
                int i6 = authOffset * -675;
                int i7 = (i5 & i6) + (i5 | i6);
                int i8 = ~authOffset;
                int i9 = -(-((i4 ^ ivSeed | i4 & ivSeed | i8) * -676));
                int i10 = ~(i8 ^ i4 | i8 & i4);
                int i11 = ~(i2 ^ i4 | i2 & i4);
                int i12 = ~(~i4 | i8);
                int i13 = ~(i2 & i8 | i8 ^ i2);
                int i14 = i4 & authOffset | i4 ^ authOffset;
                int i15 = (i10 ^ i11 | i10 & i11) * 676 + ((i7 ^ i9) + ((i9 & i7) << 1))
                        - ~((~(i14 & ivSeed | i14 ^ ivSeed) | (i13 & i12 | i12 ^ i13)) * 676) - 1;
                int i16 = i15 << 13;
                int i17 = i16 & ~i15 | ~i16 & i15;
                int i18 = i17 >>> 17;
                int i19 = ~i17 & i18 | ~i18 & i17;
                int i20 = i19 << 5;
                is[0] = (i19 | i20) & ~(i19 & i20);
            }
            // Slot 3 of the check result is compared with ivSeed below, and only an unchanged
            // value continues to the clock and file checks.
            int[] is = (int[]) os2[3];
            int i2 = ((int[]) os1[1])[0];
            int i3 = i2 * i2;
            int i4 = -(2109358042 * i2);
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            int i6 = -(i2 * 880119192);
            int i7 = (i5 & i6) + (i6 | i5) - 416353871;
            int i8 = i7 >> 26;
            int i9 = ((i8 & ~0x7e) + (i8 | 0xffffff81)) / 64;
            int i10 = (i9 ^ 1) + ((i9 & 1) << 1);
            int i11 = ((i7 >> 19) - 16383) / 8192;
            int i12 = -(((i7 | i10) << 1) - (i10 ^ i7) ^ ((i11 | 1) << 1) - (i11 ^ 1));
            int i13 = ((i12 | 7) << 1) - (i12 ^ 7);
            int i14 = ((i13 >> 29) - 15) / 8;
            int i15 = (i14 & 1) + (i14 | 1);
            // The index 0 / (...) is 0 whenever its divisor is non-zero; the divisor is derived
            // from the record's int, and the comparison holds only when no check returned true or
            // threw.
            if (ivSeed == is[0 / ((-(((i15 | 1) << 1) - (i15 ^ 1)) & i13) * 979)]) {
                long longValue1;
                try {
                    // Reads a long from a no-argument static method cached under -1343707997; on a
                    // miss its name comes from decodeClassName(0, 0, 0), a one-character request
                    // that returns before reading cipherBytesA.
                    Object o2 = ReflectionCache.cached(-1343707997);
                    if (o2 == null) {
                        int i16 = 2153 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        char c = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                        int i17 = 20 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] os3 = new Object[1];
                        decodeClassName(0, (short) 0, (short) 0, os3);
                        o2 = ReflectionCache.resolve(i16, c, i17, 1431117683, false,
                                (String) os3[0], new Class[0]);
                    }
                    longValue1 = ((Long) ((Method) o2).invoke(null, null)).longValue();
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                long l1 = ~longValue1;
                long l2 = ivSeed;
                long l3 = ~l2;
                // The long is mixed with ivSeed through b_2.f, and the masked high and low halves
                // are OR-ed, since (a & b) | (a ^ b) equals a | b. A combined value of exactly 1
                // selects the marked branch.
                long f1 = androidx.camera.core.impl.b_2.f(~(l2 | 0xffffffffd175a9d3L) | ~(l3 | longValue1), 406L,
                        ~(l1 | l3 | 0x2e8a562cL) * -406L + ((~(l1 | l2) | ~(l3 | 0x2e8a562cL | longValue1)) * -406L
                        + (407L * longValue1 + -316231275420L)), 33435061L);
                int i16 = ~ivSeed;
                int i17 = (int) (f1 >> 32) & (~(0xa7feffd3 | i16) | ~(0xfda9557e | i16)) * 614 + ((~(0x827eaa81 | i16)
                        | 0x25805552 | ~(0xd829002c | i16)) * -1228 + ((0xa5a85552 | ivSeed) * 614 - 410585002));
                int i18 = 0x64d79068 | i16;
                int i19 = (int) f1 & (~i18 | 0x44561068) * 495 + (i18 * 495 - 2014579924);
                Object[] os3;
                if ((i17 & i19 | i17 ^ i19) != 1) {
                    os3 = new Object[4];
                    int[] is1 = new int[1];
                    os3[0] = is1;
                    int[] is2 = new int[1];
                    os3[1] = is2;
                    int[] is3 = new int[1];
                    os3[3] = is3;
                    is2[0] = ivSeed;
                    is3[0] = ivSeed;
                    os3[2] = null;
                    int i20 = (~(0x1db184b8 | i16) | 0x3da168f0) * 160
                            + ((~(0x3da168f0 | i16) | 0x108408) * -160 - 1520381129);
                    int i21 = i20 * -518;
                    int i22 = -(-(authOffset * -518));
                    int i23 = (i21 ^ i22) + ((i21 & i22) << 1);
                    int i24 = ~i20;
                    int i25 = ~(i24 | i16);
                    int i26 = -(-((i25 & authOffset | authOffset ^ i25) * 519));
                    int i27 = i24 & i16 | i24 ^ i16;
                    int i28 = i20 ^ authOffset | i20 & authOffset;
                    int i29 = (i23 & i26) + (i26 | i23) - ~((~(i27 & authOffset | i27 ^ authOffset)
                            | ~(i28 & ivSeed | i28 ^ ivSeed)) * -519) - 1;
                    int i30 = ~(authOffset ^ ivSeed | authOffset & ivSeed);
                    int i31 = -(-((i30 & i20 | i20 ^ i30) * 519));
                    int i32 = (i29 & i31) + (i31 | i29);
                    int i33 = i32 << 13;
                    int i34 = i33 & ~i32 | ~i33 & i32;
                    int i35 = i34 >>> 17;
                    int i36 = (i34 | i35) & ~(i34 & i35);
                    int i37 = i36 << 5;
                    is1[0] = (i36 | i37) & ~(i36 & i37);
                } else {
                    os3 = new Object[4];
                    int[] is1 = new int[1];
                    os3[0] = is1;
                    int[] is2 = new int[1];
                    os3[1] = is2;
                    int[] is3 = new int[1];
                    os3[3] = is3;
                    is2[0] = ivSeed;
                    // ivSeed & ~0xa | ~ivSeed & 0xa flips bits 1 and 3, so 0 becomes 10; a result
                    // marked this way is returned at once without the file checks.
                    is3[0] = ivSeed & ~0xa | i16 & 0xa;
                    os3[2] = null;
                    int i20 = (~(0xebc0014d | ivSeed) | ~(0xbafe585 | i16)) * 406 + (~(0xf47ffefa | i16) * -406
                            + ((~(0xf4501a7a | ivSeed) | ~(0x1fbfffb7 | i16)) * -406 - 1956120871));
                    int i21 = ((i20 | 0x10) << 1) - (i20 ^ 0x10);
                    int i22 = i21 * 51 - ~(authOffset * -49) - 1;
                    int i23 = (i21 ^ ivSeed | i21 & ivSeed) * -50;
                    int i24 = (i22 ^ i23) + ((i22 & i23) << 1);
                    int i25 = ~i21;
                    int i26 = ~authOffset;
                    int i27 = i26 ^ i16 | i26 & i16;
                    int i28 = (~(i25 & i26 | i25 ^ i26 | ivSeed) | ~(i27 & i21 | i27 ^ i21)) * 50;
                    int i29 = (i24 & i28) + (i28 | i24);
                    int i30 = ~(i26 | i16);
                    int i31 = ~(i26 & i21 | i26 ^ i21);
                    int i32 = i30 & i31 | i30 ^ i31;
                    int i33 = ~(i21 & i16 | i16 ^ i21);
                    int i34 = (i32 & i33 | i32 ^ i33) * 50;
                    int i35 = (i29 & i34) + (i34 | i29);
                    int i36 = i35 << 13 ^ i35;
                    int i37 = i36 >>> 17;
                    int i38 = (i36 | i37) & ~(i36 & i37);
                    int i39 = i38 << 5;
                    is1[0] = (i38 | i39) & ~(i38 & i39);
                }
                // Only an unmarked slot 3 from the clock step leads to the three file checks.
                if (ivSeed == ((int[]) os3[3])[0]) {
                    String s;
                    l5: {
                        l6: {
                            l7: {
                                l8: {
                                    // The first file sets s. If the file is readable and its first
                                    // line differs from the decoded text, that line is kept (break
                                    // l5). A matching line, an unreadable file or an exception
                                    // leaves s null.
                                    Reader reader;
                                    BufferedReader reader1;
                                    Exception e1;
                                    try {
                                        int i20 = -TextUtils.indexOf("", '0', 0, 0);
                                        int i21 = i20 * -501 + 19617;
                                        int i22 = (~(ivSeed ^ 0xffffffd8 | ivSeed & ~0x27) | ~(i20 | 0x27)) * -502;
                                        int i23 = i16 ^ 0xffffffd8 | i16 & ~0x27;
                                        int i24 = ((i21 | i22) << 1) - (i21 ^ i22) - ~(~(i23 & i20 | i23 ^ i20) * -502)
                                                - 1;
                                        int i25 = ~(~i20 | ivSeed);
                                        int i26 = (i25 & ~0x27 | i25 ^ 0xffffffd8) * 502;
                                        int i27 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                        Object[] os4 = new Object[1];
                                        decryptInto("",
                                                (i24 & i26) + (i26 | i24), (byte) (((i27 | 0x4b) << 1) - (i27 ^ 0x4b)),
                                                os4);
                                        String s1 = (String) os4[0];
                                        File file = new File(s1);
                                        if (!file.canRead()) {
                                            break l6;
                                        }
                                        reader = new FileReader(file);
                                        reader1 = new BufferedReader(reader);
                                        boolean equals;
                                        try {
                                            // An empty file makes readLine return null, so equals
                                            // throws. The readers are closed and the exception is
                                            // caught, which leaves s null.
                                            s = reader1.readLine();
                                            int i28 = -Color.alpha(0);
                                            int i29 = i28 * -103;
                                            int i30 = ~i28;
                                            int i31 = (~(i30 & ~3 | i30 ^ 0xfffffffc) | ~(ivSeed | 0xfffffffc)) * 104
                                                    + ((i29 & ~0x134) + (i29 | 0xfffffecb));
                                            int i32 = i16 ^ i28 | i16 & i28;
                                            int i33 = -(-(~(i32 & 3 | i32 ^ 3) * -104));
                                            int i34 = ((i31 | i33) << 1) - (i31 ^ i33);
                                            int i35 = -(-((i28 | ivSeed) * 104));
                                            int i36 = ((i34 | i35) << 1) - (i35 ^ i34);
                                            int i37 = -AndroidCharacter.getMirror('0');
                                            int i38 = i37 * 141;
                                            int i39 = (i38 ^ 0xffff9f01) + ((i38 & ~0x60fe) << 1);
                                            int i40 = -(-((ivSeed ^ 0x59 | ivSeed & 0x59) * 140));
                                            int i41 = ~i37;
                                            int i42 = i41 & 0x59 | i41 ^ 0x59;
                                            int i43 = ~i42;
                                            int i44 = ~(i16 | 0x59);
                                            int i45 = (i39 & i40) + (i40 | i39) - ~((i43 ^ i44 | i43 & i44) * -280) - 1;
                                            int i46 = ~(i37 & i16 | i16 ^ i37) | ~(i37 ^ 0xffffffa6 | i37 & ~0x59);
                                            int i47 = ~(i42 & ivSeed | i42 ^ ivSeed);
                                            int i48 = -(-((i46 & i47 | i46 ^ i47) * 140));
                                            Object[] os5 = new Object[1];
                                            decryptInto("", i36, (byte) ((i45 & i48) + (i48 | i45)), os5);
                                            equals = s.equals((String) os5[0]);
                                        } catch (Throwable e2) {
                                            reader.close();
                                            reader1.close();
                                            throw e2;
                                        }
                                        if (equals) {
                                            reader.close();
                                            reader1.close();
                                            break l7;
                                        }
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break l8;
                                    }
                                    // On a mismatch the readers are closed. An odd rotationCounter
                                    // + 69 keeps s and leaves through l5, and an even one throws
                                    // ArithmeticException.
                                    int i20 = rotationCounter + 69;
                                    rotationState = i20 % 128;
                                    int i21 = i20 % 2;
                                    l9: {
                                        try {
                                            if (i21 != 0) {
                                                reader.close();
                                                reader1.close();
                                                break l9;
                                            }
                                            reader.close();
                                            reader1.close();
                                        } catch (Exception e2) {
                                            e1 = e2;
                                            break l8;
                                        }
                                        throw new ArithmeticException();
                                    }
                                    int counter = rotationCounter;
                                    rotationState = (((counter | 0x39) << 1) - (counter ^ 0x39)) % 128;
                                    break l5;
                                }
                            }
                            // Shared exit for a matching line or an exception; it updates
                            // rotationState before s is cleared.
                            int counter = rotationCounter;
                            rotationState = ((counter ^ 0xd) + ((counter & 0xd) << 1)) % 128;
                        }
                        s = null;
                    }
                    boolean equals;
                    // equals ends true only when the second file is readable and its first line
                    // matches the decoded text. An unreadable file, a null line or an exception
                    // gives false, and the finally block closes the readers in every read case.
                    l10: {
                        l11: {
                            l12: {
                                try {
                                    int i20 = 30 - ~-ExpandableListView.getPackedPositionType(0L);
                                    int axisFromString = MotionEvent.axisFromString("");
                                    int i21 = axisFromString * 628;
                                    int i22 = ((i21 | 0xc6b4) << 1) - (i21 ^ 0xc6b4);
                                    int i23 = ivSeed | 0x51;
                                    int i24 = ~axisFromString;
                                    int i25 = (i23 & i24 | i23 ^ i24) * -627;
                                    int i26 = (i22 ^ i25) + ((i25 & i22) << 1);
                                    int i27 = ~(ivSeed ^ 0xffffffae | ivSeed & ~0x51);
                                    int i28 = -(-((i27 & axisFromString | axisFromString ^ i27) * -627));
                                    int i29 = ~(i16 ^ 0x51 | i16 & 0x51);
                                    int i30 = ~(axisFromString & ivSeed | axisFromString ^ ivSeed);
                                    Object[] os4 = new Object[1];
                                    decryptInto("",
                                            i20, (byte) ((i30 & i29 | i29 ^ i30) * 627 + ((i26 & i28) + (i28 | i26))),
                                            os4);
                                    String s1 = (String) os4[0];
                                    File file = new File(s1);
                                    if (!file.canRead()) {
                                        break l12;
                                    }
                                    Reader reader = new FileReader(file);
                                    BufferedReader reader1 = new BufferedReader(reader);
                                    try {
                                        String s2 = reader1.readLine();
                                        int i31 = -(android.os.Process.myTid() >> 22);
                                        int i32 = i31 * 829;
                                        int i33 = (i32 ^ 0x33d) + ((i32 & 0x33d) << 1);
                                        int i34 = ~i31;
                                        int i35 = ~(i34 & ~1 | i34 ^ 0xfffffffe);
                                        int i36 = ~(i16 | i31 | 1);
                                        int i37 = -(-((i35 & i36 | i35 ^ i36) * -828));
                                        int i38 = i31 ^ 1 | i31 & 1;
                                        int i39 = (i38 & i16 | i38 ^ i16) * -828 + ((i33 ^ i37) + ((i37 & i33) << 1));
                                        int i40 = -(-(~(i31 | 1) * 828));
                                        int resolveSize = View.resolveSize(0, 0);
                                        Object[] os5 = new Object[1];
                                        decryptInto("", ((i39 | i40) << 1) - (i40 ^ i39),
                                                (byte) (((resolveSize | 0x51) << 1) - (resolveSize ^ 0x51)), os5);
                                        equals = s2.equals((String) os5[0]);
                                    } finally {
                                        reader.close();
                                        reader1.close();
                                    }
                                } catch (Exception e1) {
                                    break l11;
                                }
                                int state = rotationState;
                                rotationCounter = ((state & 0x79) + (state | 0x79)) % 128;
                                break l10;
                            }
                            // Chained assignment: rotationState is updated first, and
                            // rotationCounter is then derived from the new value.
                            rotationCounter = ((rotationState = (rotationCounter + 29) % 128) + 115) % 128;
                        }
                        equals = false;
                    }
                    // The third file is read only when the second file matched.
                    if (equals) {
                        boolean equals1;
                        try {
                            int axisFromString = MotionEvent.axisFromString("");
                            int i20 = axisFromString * -963;
                            int i21 = (i20 & ~0x3c3) + (i20 | 0xfffffc3c);
                            int i22 = (~axisFromString | ~(ivSeed ^ 0xffffffda | ivSeed & ~0x25)) * -964
                                    + (((i21 | 0x8b79) << 1) - (0x8b79 ^ i21));
                            int i23 = ~(i16 ^ 0xffffffda | i16 & ~0x25);
                            int i24 = ~(axisFromString | 0xffffffda);
                            int i25 = -(-((i24 & i23 | i23 ^ i24) * -964));
                            int i26 = -KeyEvent.keyCodeFromString("");
                            Object[] os4 = new Object[1];
                            decryptInto("",
                                    (i22 & i25) + (i25 | i22), (byte) (((i26 | 0x69) << 1) - (i26 ^ 0x69)), os4);
                            String s1 = (String) os4[0];
                            File file = new File(s1);
                            // (canRead ? 65 : 10) != 10 is true exactly when the file can be read.
                            if ((file.canRead() ? 65 : 10) != 10) {
                                Reader reader = new FileReader(file);
                                BufferedReader reader1 = new BufferedReader(reader);
                                try {
                                    String s2 = reader1.readLine();
                                    int i27 = ViewConfiguration.getWindowTouchSlop() >> 8;
                                    int axisFromString1 = MotionEvent.axisFromString("");
                                    int i28 = axisFromString1 * -419;
                                    int i29 = ~axisFromString1;
                                    int i30 = ~(i29 & ~0x52 | i29 ^ 0xffffffad);
                                    int i31 = ~(i16 ^ 0x52 | i16 & 0x52);
                                    Object[] os5 = new Object[1];
                                    decryptInto("", (i27 ^ 1) + ((i27 & 1) << 1),
                                            (byte) ((i30 & i31 | i30 ^ i31) * 420 + (~(ivSeed ^ 0x52 | ivSeed & 0x52) * 420
                                            + ((0x86da ^ i28) + ((i28 & 0x86da) << 1))
                                            - ~((i29 ^ 0x52 | i29 & 0x52) * -420) - 1)), os5);
                                    equals1 = s2.equals((String) os5[0]);
                                } finally {
                                    reader.close();
                                    reader1.close();
                                }
                            } else {
                                equals1 = false;
                            }
                        } catch (Exception e1) {
                            equals1 = false;
                        }
                        // After all three checks match, an even rotationCounter + 0x6f throws
                        // ArithmeticException; otherwise a non-null s from the first file produces
                        // a result carrying that line.
                        if (equals1) {
                            int counter = rotationCounter;
                            int i20 = ((counter | 0x6f) << 1) - (counter ^ 0x6f);
                            int i21 = i20 % 128;
                            rotationState = i21;
                            if ((i20 % 2 != 0 ? 61 : 64) == 64) {
                                throw new ArithmeticException();
                            }
                            if (s != null) {
                                Object[] os4 = new Object[4];
                                int[] is1 = new int[1];
                                os4[0] = is1;
                                int[] is2 = new int[1];
                                os4[1] = is2;
                                int[] is3 = new int[1];
                                os4[3] = is3;
                                is2[0] = ivSeed;
                                // ~(ivSeed & 0x14) & (ivSeed | 0x14) equals ivSeed ^ 0x14,
                                // flipping bits 2 and 4, so 1 becomes 21.
                                is3[0] = ~(ivSeed & 0x14) & (ivSeed | 0x14);
                                os4[2] = s;
                                // authOffset is added to the mixed ivSeed value before the three
                                // shift-XOR steps fill slot 0.
                                int i22 = (~(ivSeed | 0xc344c0d2) | 0x4040d0) * 433 + ((~(0x1ccb5af5 | ivSeed) | 0xc344c0d2)
                                        * -433 + (~(0xe374e5da | i16) * 433 - 1287311612)) + 16 + authOffset;
                                int i23 = i22 << 13;
                                int i24 = (i22 | i23) & ~(i22 & i23);
                                int i25 = i24 >>> 17;
                                int i26 = (i24 | i25) & ~(i24 & i25);
                                int i27 = i26 << 5;
                                is1[0] = (i26 | i27) & ~(i26 & i27);
                                int i28 = ((i21 | 0x37) << 1) - (i21 ^ 0x37);
                                rotationCounter = i28 % 128;
                                // This test is true for an odd i28, which throws
                                // NullPointerException; an even i28 returns the array with the
                                // line in slot 2.
                                if ((i28 % 2 == 0 ? 79 : 65) != 79) {
                                    throw new NullPointerException();
                                }
                                return os4;
                            }
                        }
                    }
                    // Any other file outcome returns an unmarked result with slot 2 null and slot
                    // 0 mixed from ivSeed and authOffset.
                    os3 = new Object[4];
                    int[] is1 = new int[1];
                    os3[0] = is1;
                    int[] is2 = new int[1];
                    os3[1] = is2;
                    int[] is3 = new int[1];
                    os3[3] = is3;
                    is2[0] = ivSeed;
                    is3[0] = ivSeed;
                    os3[2] = null;
                    int i20 = (~(0x26e47532 | ivSeed) | 0x6f490fa) * 529
                            + ((~(0x26e47532 | i16) | 0x1080c8) * 529 + 514227712);
                    int i21 = ~i20;
                    int i22 = ~(~i21 | i21);
                    int i23 = ~(ivSeed & i20 | i20 ^ ivSeed);
                    int i24 = i20 * -661 - ~((i22 & i16 | i16 ^ i22) * 1324) - 1 - ~((i23 & i16 | i16 ^ i23) * -1324)
                            - 1 - ~(~i21 * 662) - 1 + authOffset;
                    int i25 = i24 << 13 ^ i24;
                    int i26 = i25 >>> 17;
                    int i27 = ~i25 & i26 | ~i26 & i25;
                    int i28 = i27 << 5;
                    is1[0] = (i27 | i28) & ~(i27 & i28);
                    rotationState = (rotationCounter + 37) % 128;
                }
                return os3;
            }
            // Reached when the method checks marked slot 3. An odd rotationState + 0x61 throws
            // NullPointerException, and an even one returns the marked array built above.
            int state = rotationState;
            int i16 = (state & 0x61) + (state | 0x61);
            rotationCounter = i16 % 128;
            if (i16 % 2 != 0) {
                throw new NullPointerException();
            }
            return os2;
        } catch (Throwable r) {
            throw rethrowUnchecked(r);
        }
    }

    /**
     * Builds reverseOffset + 1 characters. The first is offset + 97, and each later one is the
     * previous minus the next cipherBytesI byte minus 2, reading from index + 4. For example,
     * offset 0, reverseOffset 1 and a table byte of 3 give 97, then 92.
     */
    private static void decodeMethodName(short offset, short reverseOffset, int index, Object[] result) {
        byte[] bs = cipherBytesI;
        int i1 = offset + 97;
        int i2 = index + 4;
        byte[] bs1 = new byte[reverseOffset + 1];
        int i3;
        // With a null table, the start becomes (index + 4) - (offset + 97) - 2 and the read
        // position moves one on.
        if (bs == null) {
            i1 = i2 + -i1 - 2;
            i2++;
            i3 = 0;
        } else {
            i3 = 0;
        }
        while (true) {
            bs1[i3] = (byte) i1;
            int i4 = i3 + 1;
            if (i3 == reverseOffset) {
                result[0] = new String(bs1, 0);
                return;
            }
            i1 = i1 + -bs[i2] - 2;
            i2++;
            i3 = i4;
        }
    }

    /**
     * Builds 1 - chomp * 3 characters, so chomp 0 gives one and chomp -1 gives four. The start is
     * reverseOffset * 2 + 101, and each later character adds the next cipherBytesA byte from index
     * * 4 + 4.
     */
    private static void decodeClassName(int chomp, short reverseOffset, short index, Object[] result) {
        int i1 = reverseOffset * 2 + 101;
        int i2 = 1 - chomp * 3;
        byte[] bs = cipherBytesA;
        int i3 = index * 4 + 4;
        byte[] bs1 = new byte[i2];
        int i4;
        // With a null table, the start is raised by the read position, which then moves one on;
        // for a single character the loop returns before reading the table.
        if (bs == null) {
            i1 += i3;
            i3++;
            i4 = 0;
        } else {
            i4 = 0;
        }
        while (true) {
            int i5 = i4 + 1;
            bs1[i4] = (byte) i1;
            if (i5 == i2) {
                result[0] = new String(bs1, 0);
                return;
            }
            i1 += bs[i3];
            i3++;
            i4 = i5;
        }
    }

    /**
     * Builds 1 - offset3 * 2 characters. The first is offset2 * 4 + 97, and each later one
     * subtracts the next cipherBytesF byte, starting at index 4 - offset1 * 3.
     */
    private static void decodeFieldName(byte offset1, byte offset2, short offset3, Object[] result) {
        int i = offset2 * 4 + 97;
        int i1 = 1 - offset3 * 2;
        int i2 = 4 - offset1 * 3;
        byte[] bs = cipherBytesF;
        byte[] bs1 = new byte[i1];
        l1: {
            int i3;
            int i4;
            // With a null table, nothing is written before the loop and the first subtraction uses
            // the length instead of a table byte, so the same arguments give a different name once
            // initCipherF has run.
            if (bs == null) {
                i3 = i1;
                i4 = 0;
            } else {
                int i5 = 0;
                i4 = i5 + 1;
                bs1[i5] = (byte) i;
                if (i4 == i1) {
                    break l1;
                }
                i3 = bs[i2];
            }
            while (true) {
                i += -i3;
                i2++;
                int i5 = i4;
                i4 = i5 + 1;
                bs1[i5] = (byte) i;
                if (i4 == i1) {
                    break;
                }
                i3 = bs[i2];
            }
        }
        result[0] = new String(bs1, 0);
    }

    /**
     * Throws t unchanged while the compiler treats it as unchecked: the cast to the type variable
     * T is erased, so checked exceptions pass with no throws clause. The RuntimeException return
     * type only lets callers write throw rethrowUnchecked(r) so the path visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Refreshes the shared record with a step of 4872, calls Checkpoint.reach, then derives
     * rotationCounter from the record's int. An odd rotationState + 95 throws
     * NullPointerException, and the method's only return statement gives null.
     */
    public static SecureChannel getSecureChannel() {
        try {
            Object o = FieldCache.cached(86474412);
            if (o == null) {
                int i = View.resolveSize(0, 0) + 961;
                int i1 = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char c = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os = new Object[1];
                decodeFieldName(b, b1, (byte) b1, os);
                o = FieldCache.resolve(i, i1, c, 872400752, (String) os[0], null);
            }
            Object[] os = (Object[]) ((Field) o).get(null);
            long longValue;
            Object[] os1;
            l1: {
                if (os != null) {
                    long l = ((long[]) os[0])[0];
                    longValue = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (l > longValue) {
                        os1 = new Object[2];
                        long[] ls = new long[1];
                        os1[0] = ls;
                        os1[1] = new int[1];
                        ls[0] = ((long[]) os[0])[0];
                        int i = (int) System.currentTimeMillis();
                        int i1 = ~i;
                        int i2 = androidx.camera.core.impl.b_2.B(~(i | 0x3effefc7) | (~(i1 | 0xd1083538) | 0x20328a46),
                                757, ~(0xf13abf7e | i) * 1514 + ((0x303aaf46 | i1) * -757 + 436217240), 2141892388);
                        int i3 = i2 ^ i2 << 13;
                        int i4 = i3 ^ i3 >>> 17;
                        ((int[]) os1[1])[0] = i4 ^ i4 << 5;
                        break l1;
                    }
                }
                try {
                    // The fallback builds both names from cipherBytesI entries, one of them
                    // negated, and calls the factory with this fixed int.
                    Object[] os2 = {2141892388};
                    byte[] bs = cipherBytesI;
                    byte b = (byte) bs[175];
                    byte b1 = (byte) -bs[129];
                    short s = (short) bs[5];
                    Object[] os3 = new Object[1];
                    decodeMethodName(b, b1, s, os3);
                    Class<?> c = Class.forName((String) os3[0]);
                    byte b2 = (byte) bs[9];
                    byte b3 = (byte) bs[5];
                    short s1 = (short) -bs[129];
                    Object[] os4 = new Object[1];
                    decodeMethodName(b2, b3, s1, os4);
                    os1 = (Object[]) c.getMethod((String) os4[0], int.class).invoke(null, os2);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                longValue = ((long[]) os1[0])[0];
            }
            // The stored long becomes base + 4872.
            long l = longValue + 4872L;
            ((long[]) os1[0])[0] = l;
            Object o1 = FieldCache.cached(86474412);
            if (o1 == null) {
                int i = TextUtils.getCapsMode("", 0, 0) + 961;
                int i1 = TextUtils.getOffsetBefore("", 0) + 19;
                char c = (char) TextUtils.indexOf("", "", 0, 0);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] os2 = new Object[1];
                decodeFieldName(b, b1, (byte) b1, os2);
                o1 = FieldCache.resolve(i, i1, c, 872400752, (String) os2[0], null);
            }
            ((Field) o1).set(null, os1);
            // rotationState is updated before the checkpoint, and the parity test below reads this
            // new value.
            rotationState = (rotationCounter + 95) % 128;
            Checkpoint.reach((short) 27265);
            int i = rotationState + 95;
            int i1 = ((int[]) os1[1])[0];
            int i2 = i1 * i1 - ~-(423588814 * i1) - 1;
            int i3 = -(i1 * -268704054);
            // Using x - ~y - 1 = x + y and subtracting a negative, i4 is i1*i1 - 423588814*i1 +
            // 268704054*i1 + 1686621840 in wrapping int arithmetic.
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1) - -1686621840;
            int i5 = i4 >> 24;
            int i6 = (((i5 | 0xfffffe01) << 1) - (i5 ^ 0xfffffe01)) / 256;
            int i7 = (i6 & 1) + (i6 | 1);
            int i8 = i4 >> 16;
            int i9 = (((i8 | 0xfffe0001) << 1) - (i8 ^ 0xfffe0001)) / 65536;
            int i10 = -(((i9 | 1) << 1) - (i9 ^ 1) ^ ((i4 | i7) << 1) - (i7 ^ i4));
            int i11 = (i10 & 6) + (i10 | 6);
            int i12 = i11 >> 29;
            int i13 = ((i12 ^ 0xfffffff1) + ((i12 & ~0xe) << 1)) / 8;
            // rotationCounter becomes i modulo a divisor built from i11, where i is rotationState
            // + 95; the same i then decides, by parity, whether the method throws or returns null.
            rotationCounter = i % (643584 / ((-(((i13 | 1) << 1) - (1 ^ i13) + 1) & i11) * 838));
            if (i % 2 != 0) {
                throw new NullPointerException();
            }
            return null;
        } catch (Throwable r) {
            throw rethrowUnchecked(r);
        }
    }
}
