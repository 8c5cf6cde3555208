/*
 * Packet pairs a SecureApduData.DataTag with a payload and serializes them as tag, then length,
 * then payload bytes through FluentOutputStream; toString renders the tag name and the payload in
 * hex. The class also carries static helpers. checkEnvironment reflectively inspects a Context and
 * the platform and returns a four-slot Object array whose first slot holds a hash mixed from value
 * and salt. decryptChars turns a char string into text by calling methods resolved through
 * ReflectionCache, sharing one KeyParams between calls. decodeBytes and decodeString build short
 * strings from the static byte tables. The static counters are updated modulo 128 across all
 * methods, and their parity picks branches in several of them.
 */
package com.assaabloy.seos.access.internal.securechannel;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.runtime.cipher.KeyParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Instances have two final fields and no setters. Every static method shares the counter fields
 * declared around them, so calls from any thread change the parity seen by the next call.
 */
public class Packet {

    // Counters whose parity only selects between equivalent branches.
    private static int stepA = 0;
    private static int stepB = 0;
    /**
     * cursorA and cursorB are only ever assigned a value modulo 128 of a non-negative sum. Both
     * therefore stay within 0..127.
     */
    private static int cursorA = 0;

    static {
        // Static initialization runs in source order. stepA, stepB and cursorA get their declared
        // zeros first and are then reassigned here. cursorB and xorKey are declared below without
        // initializers, so the values set in this block are the ones they keep.
        initEncodedB();
        stepA = 0;
        stepB = 1;
        initEncodedA();
        cursorA = 0;
        cursorB = 1;
        // decryptChars combines xorKey with a second constant before XOR-ing each transformed
        // character. Changing either value changes every decrypted string.
        xorKey = 6715852645588807822L;
    }

    /**
     * Holds 1 after class initialization, set by the static block rather than by a declaration
     * initializer.
     */
    private static int cursorB;
    private static long xorKey;

    /**
     * Builds the packet before touching the counters. With cursorB at its initial 1, next is 92,
     * which is even, so the packet is returned. An odd sum makes the method throw a
     * NullPointerException via throw null instead.
     */
    public static com.assaabloy.seos.access.internal.securechannel.Packet create(SecureApduData.DataTag dataTag, byte[] payload) {
        com.assaabloy.seos.access.internal.securechannel.Packet packet = new com.assaabloy.seos.access.internal.securechannel.Packet(dataTag, payload);
        int next = cursorB + 91;
        cursorA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return packet;
    }

    /**
     * Convenience form with a zero-length payload. It updates cursorA but has no parity check, so
     * it always returns the new packet.
     */
    public static com.assaabloy.seos.access.internal.securechannel.Packet create(SecureApduData.DataTag dataTag) {
        com.assaabloy.seos.access.internal.securechannel.Packet packet = new com.assaabloy.seos.access.internal.securechannel.Packet(dataTag, new byte[0]);
        cursorA = (cursorB + 13) % 128;
        return packet;
    }

    /**
     * Its tag value is the first thing written by toBytes, and its enum name is the first part of
     * toString.
     */
    final SecureApduData.DataTag type;
    public final byte[] payload;

    /**
     * The payload passes through ArrayUtils.copy before being stored, and both fields are assigned
     * once here.
     */
    public Packet(SecureApduData.DataTag dataTag, byte[] payload) {
        this.type = dataTag;
        this.payload = ArrayUtils.copy(payload);
    }

    public final byte[] toBytes() {
        // Writes the tag, then a length field computed from payload.length by writeLength, then
        // the payload bytes. The length therefore always matches the payload stored at
        // construction.
        byte[] byteArray = new FluentOutputStream().write(this.type.tag).writeLength(payload.length).write(this.payload).toByteArray();
        // Same parity gate as create. With cursorB at 1, 1 + 53 = 54 is even, so the bytes are
        // returned.
        int next = cursorB + 53;
        cursorA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return byteArray;
    }

    @Override
    public String toString() {
        // The char literal ' ' is concatenated as a space, because the expression already starts
        // as a String.
        String text = this.type.name() + ' ' + HexUtils.toHex(this.payload);
        int next = cursorA + 103;
        cursorB = next % 128;
        // The test is inverted compared with create and toBytes: this one throws on an even sum.
        // With cursorA at 0, 0 + 103 = 103 is odd, so the text is returned.
        if (next % 2 == 0) {
            throw null;
        }
        return text;
    }

    /**
     * encodedA is read by decodeBytes and encodedB by decodeString. The init methods assign both
     * tables, each with an offset.
     */
    private static byte[] encodedA;
    private static int encodedOffsetA;
    private static byte[] encodedB;
    private static int encodedOffsetB;

    /**
     * Runs from the static block before initEncodedA. Calling it again later replaces the table
     * that decodeString reads.
     */
    public static void initEncodedB() {
        encodedB = new byte[]{};
        encodedOffsetB = 124;
    }

    public static void initEncodedA() {
        encodedA = new byte[]{};
        encodedOffsetA = 186;
    }

    // Returns {hash, value, null, marker}; the hash and marker depend on the runtime checks below.
    public static Object[] checkEnvironment(Context context, int value, int flags, int salt) {
        // The whole body sits in a try whose catch rethrows through rethrow. This lets checked
        // exceptions from reflection escape even though the method declares none.
        try {
            // Without a context, none of the reflective checks run. The result has slots 1 and 3
            // equal to value, slot 2 null, and slot 0 set from the mix below.
            if (context == null) {
                int current = cursorB;
                // ((c | k) << 1) - (c ^ k) equals c + k, so this is (cursorB + 0x15) % 128. For c
                // = 1: (1 | 21) << 1 is 42, 1 ^ 21 is 20, and 42 - 20 = 22 = 1 + 21.
                cursorA = (((current | 0x15) << 1) - (current ^ 0x15)) % 128;
                Object[] result = new Object[4];
                result[0] = new int[1];
                result[1] = new int[1];
                result[3] = new int[1];
                ((int[]) result[1])[0] = value;
                ((int[]) result[3])[0] = value;
                result[2] = null;
                // All arithmetic here is 32-bit int and wraps silently on overflow. The result is
                // a deterministic function of value and salt only.
                int i4 = (~(0xe1717df8 | ~value) | 0xc10151a0) * 521 + (~(0xe1717df8 | value) * 521 + 607790424);
                int i5 = i4 * 483;
                int i6 = salt * 242;
                // Uses the same identity as the cursor update: the expression equals i5 + i6.
                int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
                int i8 = ~i4;
                int i9 = ~salt;
                int i10 = ~(i8 ^ i9 | i8 & i9);
                int i11 = ~value;
                int i12 = ~(i8 & i11 | i8 ^ i11);
                int i13 = -(-((i12 & i10 | i10 ^ i12) * -241));
                int i14 = ((i7 | i13) << 1) - (i13 ^ i7);
                int i15 = -(-((i4 | salt) * -482));
                // (a ^ b) + ((a & b) << 1) is another spelling of a + b, so i16 is i14 + i15.
                int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                int i17 = (~(i11 | ~i4 | salt) | ~(i9 ^ i4 | i9 & i4)) * 241;
                int i18 = (i16 & i17) + (i17 | i16);
                // xorshift mixing of the derived value
                int i19 = i18 << 13;
                // (x | y) & ~(x & y) is x ^ y. The three steps compute h ^= h << 13, h ^= h >>>
                // 17, h ^= h << 5, with an unsigned right shift.
                int i20 = (i19 | i18) & ~(i18 & i19);
                int i21 = i20 >>> 17;
                int i22 = (i20 | i21) & ~(i20 & i21);
                // The final XOR with the shift by 5 is written as ~a & b | ~b & a on the next
                // line, which is a ^ b again.
                int i23 = i22 << 5;
                ((int[]) result[0])[0] = ~i22 & i23 | ~i23 & i22;
                return result;
            }
            // With a context, the method decrypts a class name and a method name, then calls that
            // no-argument method on the context. The returned object is inspected next.
            cursorA = (cursorB + 29) % 128;
            Object resolved;
            try {
                int i4 = -android.os.Process.getGidForName("");
                Object[] className = new Object[1];
                // The key is i4 + 0xdbea, since (x & k) + (x | k) equals x + k.
                decryptChars("", (i4 & 0xdbea) + (i4 | 0xdbea), className);
                Class<?> contextClass = Class.forName((String) className[0]);
                int i5 = -ExpandableListView.getPackedPositionChild(0L);
                Object[] methodName = new Object[1];
                decryptChars("", (i5 & 0x75b4) + (i5 | 0x75b4), methodName);
                resolved = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The key for the next class name is derived from value and a ViewConfiguration
            // reading. A different value therefore produces a different key.
            int i4 = -(ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int i5 = i4 * 503 - -30140263;
            int i6 = i4 ^ 0xea11 | i4 & 0xea11;
            int i7 = -(-(i6 * -502));
            int i8 = ~i4;
            int i9 = ~(i8 ^ 0xffff15ee | ~0xea11 & i8);
            int i10 = ~value;
            int i11 = ~(i8 | i10);
            int i12 = i9 ^ i11 | i11 & i9;
            int i13 = i4 | 0xea11;
            int i14 = ~(i13 & value | i13 ^ value);
            int i15 = (i5 & i7) + (i5 | i7) - ~((i12 & i14 | i12 ^ i14) * -502) - 1;
            int i16 = i8 ^ i10 | i8 & i10;
            int i17 = ~(i16 & 0xea11 | i16 ^ 0xea11);
            int i18 = ~(i6 ^ value | i6 & value);
            int i19 = (i17 & i18 | i17 ^ i18) * 502;
            Object[] className = new Object[1];
            decryptChars("", (i15 & i19) + (i19 | i15), className);
            Class<?> resolvedClass = Class.forName((String) className[0]);
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            Object[] fieldName = new Object[1];
            decryptChars("", (offsetBefore & 0x689f) + (offsetBefore | 0x689f), fieldName);
            int flagSet;
            // Reads an int field, named by a decrypted string, from the object resolved above and
            // tests only bit 0x2. The outcome decides between the two result shapes that follow.
            if ((resolvedClass.getField((String) fieldName[0]).getInt(resolved) & 2) != 0) {
                cursorB = (cursorA + 9) % 128;
                flagSet = 1;
            } else {
                flagSet = 0;
            }
            Object[] result;
            // Bit clear: slot 3 equals value. The check at the end of this if-else then lets
            // execution continue to the platform checks.
            if (flagSet == 0) {
                result = new Object[4];
                result[0] = new int[1];
                result[1] = new int[1];
                result[3] = new int[1];
                ((int[]) result[1])[0] = value;
                ((int[]) result[3])[0] = value;
                result[2] = null;
                int i21 = ~(0xdfeffbbf | value) * 566 + ((~(0xd969ab39 | value) | 0x6865086) * -566 - 1931088773);
                int i22 = i21 * -751;
                int i23 = salt * -751;
                int i24 = ((i22 | i23) << 1) - (i22 ^ i23);
                int i25 = ~i21;
                int i26 = ~salt;
                int i27 = ~i21;
                int i28 = -(-((~(i27 ^ value | i27 & value) | ~(i25 & i26 | i25 ^ i26)) * 1504));
                int i29 = (i24 ^ i28) + ((i28 & i24) << 1);
                int i30 = i27 ^ salt | i27 & salt;
                int i31 = ~(i30 | value) * -1504;
                int i32 = ~i30;
                int i33 = ~(i26 ^ i21 | i21 & i26);
                int i34 = (i32 & i33 | i32 ^ i33) * 752 + ((i29 ^ i31) + ((i29 & i31) << 1));
                int i35 = i34 ^ i34 << 13;
                int i36 = i35 >>> 17;
                int i37 = ~i35 & i36 | ~i36 & i35;
                int i38 = i37 << 5;
                ((int[]) result[0])[0] = ~i37 & i38 | ~i38 & i37;
            } else {
                // Bit set: slot 3 becomes value ^ 1, written as ~(v & 1) & (v | 1). For value 6
                // that gives 7. Because it always differs from value, this result is returned at
                // once.
                cursorA = (cursorB + 27) % 128;
                result = new Object[4];
                result[0] = new int[1];
                result[1] = new int[1];
                result[3] = new int[1];
                ((int[]) result[1])[0] = value;
                ((int[]) result[3])[0] = ~(value & 1) & (value | 1);
                result[2] = null;
                int i21 = (~(0x76e0666 | i10) | 0xdfcc1307) * 398
                        + ((~(0x76e0666 | value) | 0xdfcc1307) * 398 + 1703747107);
                int i22 = -(-(i21 * -500));
                int i23 = (0xffffe0c0 ^ i22) + ((i22 & ~0x1f3f) << 1);
                int i24 = ~(~i21 | 0x10);
                int i25 = 0xffffffef | i21;
                int i26 = ~(i25 ^ value | i25 & value);
                int i27 = (i24 & i26 | i24 ^ i26) * 501;
                int i28 = (i23 & i27) + (i27 | i23);
                int i29 = ~i21;
                int i30 = ~(i29 & ~0x10 | 0xffffffef ^ i29) * 1002;
                int i31 = (i28 ^ i30) + ((i30 & i28) << 1);
                int i32 = ~value | 0xffffffef;
                int i33 = -(-(~(i21 & i32 | i32 ^ i21) * 501));
                int i34 = -(-((i31 ^ i33) + ((i33 & i31) << 1)));
                int i35 = (salt ^ i34) + ((i34 & salt) << 1);
                int i36 = i35 << 13 ^ i35;
                int i37 = i36 >>> 17;
                int i38 = ~i36 & i37 | ~i37 & i36;
                int i39 = i38 << 5;
                ((int[]) result[0])[0] = ~i38 & i39 | ~i39 & i38;
            }
            // Slot 3 is compared with value to tell the two branches apart. Only the bit-set
            // branch makes them differ, so only that branch returns here.
            if (((int[]) result[3])[0] != value) {
                return result;
            }
            Set entries;
            try {
                // The accessor is fetched from ReflectionCache by a fixed id and resolved only on
                // a miss. It is invoked as a static no-argument method whose result is cast to
                // Set.
                Object accessor = ReflectionCache.lookup(-368062102);
                if (accessor == null) {
                    // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so idPart evaluates to
                    // 1851. That is the same base used for the two field lookups below.
                    int idPart = -16775365 - Color.rgb(0, 0, 0);
                    char charPart = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25163);
                    int sizePart = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                    byte lo = (byte) 0;
                    byte hi = (byte) (lo + 1);
                    Object[] name = new Object[1];
                    // decodeBytes receives bytes derived from lo so that its start, base and count
                    // are fixed at call time. The decoded string is the member name passed to
                    // resolve.
                    decodeBytes(lo, hi, (byte) (hi - 1), name);
                    accessor = ReflectionCache.resolve(idPart, charPart, sizePart, 279603898, false, (String) name[0],
                            new Class[0]);
                }
                entries = (Set) ((Method) accessor).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The static Field is resolved the same way: cache lookup first, then resolve with an
            // identifying int and a name on a miss. Its value is read with get(null).
            Object firstField = ReflectionCache.lookup(-1518845680);
            if (firstField == null) {
                int idPart = 1851 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char charPart = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25163);
                int sizePart = 19 - View.MeasureSpec.getMode(0);
                byte lo = (byte) 0;
                byte hi = (byte) (lo + 2);
                Object[] name = new Object[1];
                decodeBytes(lo, hi, (byte) (hi - 2), name);
                firstField = ReflectionCache.resolve(idPart, charPart, sizePart, 1608383168, false, (String) name[0], null);
            }
            sdkCheck:
            {
                // Reaches the SDK test when the set holds the first field's value, or failing that
                // the second field's. If neither is present, break sdkCheck skips straight to the
                // flags test.
                if (!entries.contains(((Field) firstField).get(null))) {
                    Object secondField = ReflectionCache.lookup(-1517922159);
                    if (secondField == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int idPart = 1851 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        char charPart = (char) (25163 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        int sizePart = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        byte lo = (byte) 0;
                        byte hi = (byte) (lo + 3);
                        Object[] name = new Object[1];
                        decodeBytes(lo, hi, (byte) (hi - 3), name);
                        secondField = ReflectionCache.resolve(idPart, charPart, sizePart, 1596187457, false,
                                (String) name[0], null);
                    }
                    if (!entries.contains(((Field) secondField).get(null))) {
                        break sdkCheck;
                    }
                }
                // Only API level 30 returns here. Any other level falls through to the flags test
                // with the set check already passed.
                if (Build.VERSION.SDK_INT == 30) {
                    Object[] sdkResult = new Object[4];
                    sdkResult[0] = new int[1];
                    sdkResult[1] = new int[1];
                    sdkResult[3] = new int[1];
                    ((int[]) sdkResult[1])[0] = value;
                    ((int[]) sdkResult[3])[0] = value;
                    sdkResult[2] = null;
                    int i21 = (~(0xc37f4991 | value) | ~(0xe36f2dc9 | i10)) * 333
                            + ((~(0xc37f4991 | i10) | ~(value | 0xe36f2dc9)) * 333 + 1143023331);
                    int i22 = i21 * 246;
                    int i23 = ~i21;
                    int i24 = ~(i23 ^ i10 | i23 & i10);
                    int i25 = ~i23;
                    // (i22 << 1) - i22 is simply i22. The term is added to the scaled bitwise
                    // combination on the left.
                    int i26 = (i24 & i25 | i24 ^ i25) * -245 + ((i22 << 1) - i22);
                    int i27 = ~i21;
                    int i28 = ~(i27 & value | i27 ^ value) * -245;
                    int i29 = (i26 ^ i28) + ((i28 & i26) << 1);
                    int i30 = -(-(~(i23 ^ value | i23 & value) * 245));
                    int i31 = (i29 ^ i30) + ((i30 & i29) << 1);
                    int i32 = i31 * -337;
                    int i33 = salt * 339;
                    int i34 = ~i31;
                    int i35 = ~salt;
                    int i36 = ~(i34 ^ i10 | i34 & i10) | ~(i35 & i31 | i35 ^ i31);
                    int i37 = ~(i31 | value);
                    int i38 = (i32 & i33) + (i32 | i33) - ~((i36 & i37 | i36 ^ i37) * -338) - 1;
                    int i39 = ~(i34 & salt | i34 ^ salt) * 338;
                    int i40 = ~i31;
                    int i41 = ~(i40 & i10 | i40 ^ i10);
                    int i42 = salt & i31 | i31 ^ salt;
                    int i43 = ~(value & i42 | i42 ^ value);
                    int i44 = (i38 ^ i39) + ((i39 & i38) << 1) - ~-(-((i43 & i41 | i41 ^ i43) * 338)) - 1;
                    int i45 = i44 << 13;
                    int i46 = (i45 | i44) & ~(i44 & i45);
                    int i47 = i46 >>> 17;
                    int i48 = (i46 | i47) & ~(i46 & i47);
                    int i49 = i48 << 5;
                    ((int[]) sdkResult[0])[0] = (i48 | i49) & ~(i48 & i49);
                    int current = cursorA;
                    // Again c + 3 through the OR/XOR identity, kept modulo 128.
                    cursorB = (((current | 3) << 1) - (current ^ 3)) % 128;
                    return sdkResult;
                }
            }
            // When bit 0x20 of flags is set, the property checks are skipped entirely and the
            // fallback result is built.
            if ((flags & 0x20) == 0) {
                // The parity of cursorB + 31 chooses whether the newer-SDK path requires SDK_INT
                // above 67 or above 33. break olderSdk selects the string-property path instead.
                int i21 = cursorB + 31;
                cursorA = i21 % 128;
                boolean matched;
                decided:
                {
                    failed:
                    {
                        // Every exception in the labelled blocks is stored in error and sent to
                        // the failed label. Any failure therefore ends with matched set to false
                        // instead of propagating.
                        Exception error;
                        olderSdk:
                        {
                            if (i21 % 2 != 0) {
                                try {
                                    if (Build.VERSION.SDK_INT <= 67) {
                                        break olderSdk;
                                    }
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            } else {
                                try {
                                    if (Build.VERSION.SDK_INT <= 33) {
                                        break olderSdk;
                                    }
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            // Newer-SDK path. A key name is decrypted, passed to a static
                            // String-to-Long method resolved by cache id, and the returned long is
                            // mixed with value.
                            cursorB = (cursorA + 29) % 128;
                            String name;
                            try {
                                int i22 = -(KeyEvent.getMaxKeyCode() >> 16);
                                int i23 = i22 * -375;
                                int i24 = ~i22;
                                int i25 = ~(i24 & ~0x3a5b | i24 ^ 0xffffc5a4) | value;
                                int i26 = i22 ^ 0x3a5b | i22 & 0x3a5b;
                                int i27 = ~i26;
                                int i28 = ~(i10 ^ i22 | i10 & i22);
                                int i29 = ~i26;
                                Object[] decoded = new Object[1];
                                decryptChars("",
                                        (i25 & i27 | i25 ^ i27) * 376 + ((i23 ^ 0xffaa84b3) + ((i23 & ~0x557b4c) << 1))
                                        - ~-(-((i29 & i28 | i28 ^ i29) * -376)) - 1 - ~((~(~i22 | value) | 0x3a5b) * 376)
                                        - 1, decoded);
                                name = (String) decoded[0];
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            long longValue;
                            try {
                                Object[] args = {name};
                                Object getter = ReflectionCache.lookup(-906032258);
                                if (getter == null) {
                                    int idPart = 1879 - AndroidCharacter.getMirror('0');
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    char charPart = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    int sizePart = 20 - Color.argb(0, 0, 0, 0);
                                    byte lo = (byte) 0;
                                    byte hi = (byte) lo;
                                    Object[] methodName = new Object[1];
                                    decodeBytes(lo, hi, (byte) hi, methodName);
                                    getter = ReflectionCache.resolve(idPart, charPart, sizePart, 861581486, false,
                                            (String) methodName[0], new Class[]{String.class});
                                }
                                // The cast to Long unboxes. A null return would throw, and the
                                // catch below routes that to failed.
                                longValue = (Long) ((Method) getter).invoke(null, args);
                            } catch (Throwable e) {
                                // The nested try unwraps the invocation cause. It only keeps
                                // Exception subtypes; an Error cause escapes to the outer catch
                                // and rethrow.
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Exception e2) {
                                    error = e2;
                                    break failed;
                                }
                            }
                            long mask = 66802665;
                            long factor = 829;
                            long negFactor = -828;
                            long allOnes = -1;
                            long notValue = value ^ allOnes;
                            long combined = longValue | mask;
                            // All of this is 64-bit long arithmetic over the fetched long, value
                            // and constants. mixed is then split into its high and low 32-bit
                            // halves for the test below.
                            long mixed = 828 * (combined ^ allOnes) + (negFactor * (notValue | combined) + (((mask ^ allOnes | longValue ^ allOnes) ^ allOnes
                                    | (notValue | mask | longValue) ^ allOnes) * negFactor + (factor * longValue + factor * mask))) + 894843671;
                            // Each half is ANDed with a mask computed from value. The two are ORed
                            // together, and only an exact result of 1 counts as a match.
                            if (((int) (mixed >> 32)
                                    & (~(i10 | 0x8c87ba6f) | 0x88029a2b) * 420 + (~(0x8c87ba6f | value) * 420 - 1072478498)
                                    | (int) mixed & (~(0xe38607d8 | i10) | 0x10204801) * 859 + ((~(i10 | 0x8ddbb22e)
                                    | ~(0xf3a64fd9 | value)) * 859 + ((0x8ddbb22e | value) * -859 + 490790866))) == 1) {
                                cursorB = (cursorA + 99) % 128;
                                matched = true;
                                break decided;
                            }
                            matched = false;
                            break decided;
                        }
                        // Older-SDK path. A property name is decrypted and looked up through a
                        // static String-argument method, and the result is compared with another
                        // decrypted string.
                        String name;
                        try {
                            int i22 = -TextUtils.indexOf("", '0', 0, 0);
                            Object[] decoded = new Object[1];
                            decryptChars("", ((i22 | 0x1a7c) << 1) - (i22 ^ 0x1a7c), decoded);
                            name = (String) decoded[0];
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        Object property;
                        try {
                            Object[] args = {name};
                            Object getter = ReflectionCache.lookup(1126506292);
                            if (getter == null) {
                                int idPart = 2055 - Color.argb(0, 0, 0, 0);
                                char charPart = (char) TextUtils.getOffsetAfter("", 0);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int sizePart = (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 20;
                                byte lo = (byte) 0;
                                byte hi = (byte) lo;
                                Object[] methodName = new Object[1];
                                decodeBytes(lo, hi, (byte) hi, methodName);
                                getter = ReflectionCache.resolve(idPart, charPart, sizePart, -1182751516, false,
                                        (String) methodName[0], new Class[]{String.class});
                            }
                            property = ((Method) getter).invoke(null, args);
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (Exception e2) {
                                error = e2;
                                break failed;
                            }
                        }
                        try {
                            int i22 = -(-(ViewConfiguration.getEdgeSlop() >> 16));
                            Object[] expected = new Object[1];
                            decryptChars("", (i22 ^ 0x337) + ((i22 & 0x337) << 1), expected);
                            // If the lookup returned null, equals throws a NullPointerException.
                            // It is caught here and routed to failed, so matched becomes false.
                            matched = property.equals((String) expected[0]);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int current = cursorA;
                        cursorB = (((current | 0x41) << 1) - (current ^ 0x41)) % 128;
                        break decided;
                    }
                    // Reached only through break failed. The stored exception is not rethrown; the
                    // check simply counts as not matched.
                    matched = false;
                }
                // On a match, slot 3 becomes value ^ 0xa, written as ~(v & 0xa) & (v | 0xa). For
                // value 3 that gives 9, so callers comparing slot 3 with value can detect this
                // case.
                if (matched) {
                    int current = cursorB;
                    cursorA = ((current & 0x1d) + (current | 0x1d)) % 128;
                    Object[] matchResult = new Object[4];
                    matchResult[0] = new int[1];
                    matchResult[1] = new int[1];
                    matchResult[3] = new int[1];
                    ((int[]) matchResult[1])[0] = value;
                    ((int[]) matchResult[3])[0] = ~(value & 0xa) & (value | 0xa);
                    matchResult[2] = null;
                    int i22 = (0x3fc8b62e | ~(0x1fd8d1f6 | i10)) * 160
                            + ((~(i10 | 0x3fc8b62e) | 0x1041d0) * -160 + 1286023543);
                    int i23 = -(-(i22 * -613));
                    int i24 = ~(0xffffffef ^ i22 | ~0x10 & i22);
                    int i25 = i24 & value | value ^ i24;
                    int i26 = ~i22;
                    int i27 = ~(i26 & 0x10 | i26 ^ 0x10);
                    int i28 = (i25 & i27 | i25 ^ i27) * 614 + ((0x2670 & i23) + (i23 | 0x2670));
                    int i29 = ~value;
                    int i30 = ~(0xffffffef ^ i22 | ~0x10 & i22) | ~(0xffffffef | i29);
                    int i31 = ~(i10 ^ i22 | i10 & i22);
                    int i32 = -(-((i30 & i31 | i30 ^ i31) * -1228));
                    int i33 = (i28 ^ i32) + ((i28 & i32) << 1);
                    int i34 = ~i22;
                    int i35 = ~(i34 & ~0x10 | 0xffffffef ^ i34 | i29);
                    int i36 = i29 & 0x10 | i29 ^ 0x10;
                    int i37 = ~(i22 & i36 | i36 ^ i22);
                    int i38 = (i37 & i35 | i35 ^ i37) * 614;
                    int i39 = -(-((i33 & i38) + (i38 | i33)));
                    // ((salt | x) << 1) - (x ^ salt) equals salt + x. Salt is mixed in just before
                    // the same 13/17/5 xorshift steps used in every branch.
                    int i40 = ((salt | i39) << 1) - (i39 ^ salt);
                    int i41 = i40 << 13;
                    int i42 = (i41 | i40) & ~(i40 & i41);
                    int i43 = i42 >>> 17;
                    int i44 = ~i42 & i43 | ~i43 & i42;
                    int i45 = i44 << 5;
                    ((int[]) matchResult[0])[0] = ~i44 & i45 | ~i45 & i44;
                    return matchResult;
                }
            }
            // Fallback for every path that reached neither the SDK 30 return nor a match. Slots 1
            // and 3 hold value unchanged and slot 2 is null.
            Object[] fallback = new Object[4];
            fallback[0] = new int[1];
            fallback[1] = new int[1];
            fallback[3] = new int[1];
            ((int[]) fallback[1])[0] = value;
            ((int[]) fallback[3])[0] = value;
            fallback[2] = null;
            int i21 = ~(value | 0x1af35193);
            int i22 = (i21 | 0x3ae335cb) * 245 + (i21 * -245 + ((~(0x1af35193 | i10) | 0xc50c8a24) * -245 - 106932660));
            int i23 = ~i22;
            int i24 = (~i22 | i22) * -368 + (-1 - ~(i22 * 185)) - ~((i23 | i10) * 184) - 1;
            int i25 = ~(i23 | 0xffffffff ^ i23);
            int i26 = ~i10;
            int i27 = i25 & i26 | i25 ^ i26;
            int i28 = ~i22;
            int i29 = (i28 & i27 | i27 ^ i28) * 184;
            // The xorshift input is i24 + i29 + salt, using the (a & b) + (a | b) form for the
            // first sum.
            int i30 = (i24 & i29) + (i29 | i24) + salt;
            int i31 = i30 << 13;
            int i32 = i31 & ~i30 | ~i31 & i30;
            int i33 = i32 >>> 17;
            int i34 = (i32 | i33) & ~(i32 & i33);
            int i35 = i34 << 5;
            ((int[]) fallback[0])[0] = (i34 | i35) & ~(i34 & i35);
            // A parity gate like the one in toString. It throws a NullPointerException when
            // cursorA + 109 is even; with cursorA at 0 the sum is 109, which is odd, so the result
            // is returned.
            int i36 = cursorA + 109;
            cursorB = i36 % 128;
            if (i36 % 2 == 0) {
                throw null;
            }
            return fallback;
        } catch (Throwable undeclared) {
            // rethrow never returns normally. The throw here only satisfies the compiler's need
            // for a terminating statement.
            throw rethrow(undeclared);
        }
    }

    // Decrypts the given characters through the reflective cipher steps; the text is stored in out[0].
    private static void decryptChars(String s, int key, Object[] out) {
        try {
            stepA = (stepB + 33) % 128;
            // A null s gives null chars, and chars.length then throws a NullPointerException. The
            // outer catch turns that into an unchecked rethrow.
            char[] chars = (char[]) (s != null ? s.toCharArray() : s);
            KeyParams params = new KeyParams();
            // One KeyParams carries the key and the running index through both loops. Each
            // reflective call receives it, so the called methods can read and change its state.
            params.key = key;
            int length = chars.length;
            long[] decoded = new long[length];
            params.index = 0;
            stepB = (stepA + 87) % 128;
            Throwable error;
            // The code never increments params.index itself. Both loops depend on the resolved
            // advance method moving it forward; otherwise they would process the same position
            // forever.
            while (true) {
                int index = params.index;
                if (index >= chars.length) {
                    char[] result = new char[length];
                    params.index = 0;
                    while (true) {
                        int pos = params.index;
                        if (pos >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        // The cast through int keeps only the low 16 bits of each decoded long as
                        // the output char.
                        result[pos] = (char) (int) decoded[pos];
                        try {
                            Object[] args = new Object[2];
                            args[1] = params;
                            args[0] = params;
                            // This is the same cache id and resolve arguments as the advance call
                            // in the first loop. Both loops therefore share one cached method
                            // taking two Object parameters.
                            Object advance = ReflectionCache.lookup(-932564800);
                            if (advance == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int idPart = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 1647;
                                char charPart = (char) (19990 - (byte) KeyEvent.getModifierMetaStateMask());
                                int sizePart = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
                                byte lo = (byte) 1;
                                byte hi = (byte) -lo;
                                advance = ReflectionCache.resolve(idPart, charPart, sizePart, 852462352, false,
                                        decodeString(lo, hi, (byte) (hi + 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable e) {
                            // A failure in the second loop breaks out of it. The break after the
                            // loop then leaves the outer loop with error set.
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                char current = chars[index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = params;
                    args[1] = params;
                    args[0] = (int) current;
                    Object transform = ReflectionCache.lookup(-1616210531);
                    if (transform == null) {
                        int idPart = Color.rgb(0, 0, 0) + 16778738;
                        char charPart = (char) (57548 - (ViewConfiguration.getTouchSlop() >> 8));
                        int sizePart = 19 - TextUtils.indexOf("", "", 0);
                        byte lo = (byte) 0;
                        byte hi = (byte) (lo - 1);
                        transform = ReflectionCache.resolve(idPart, charPart, sizePart, 1695493709, false,
                                decodeString(lo, hi, (byte) (hi + 1)), new Class[]{int.class, Object.class, Object.class});
                    }
                    // The transform receives the character as an Integer plus the shared params
                    // twice. Its Long result is unboxed, so a null return would throw and be
                    // caught as error.
                    longValue = (Long) ((Method) transform).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // Each transformed value is XOR-ed with xorKey ^ 0xbb85b16d4217a3c2L, the same
                // mask for every position.
                decoded[index] = longValue ^ (xorKey ^ 0xbb85b16d4217a3c2L);
                try {
                    Object[] args = new Object[2];
                    args[1] = params;
                    args[0] = params;
                    Object advance = ReflectionCache.lookup(-932564800);
                    if (advance == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int idPart = 1648 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        char charPart = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 19991);
                        int sizePart = 20 - ExpandableListView.getPackedPositionGroup(0L);
                        byte lo = (byte) 1;
                        byte hi = (byte) -lo;
                        advance = ReflectionCache.resolve(idPart, charPart, sizePart, 852462352, false,
                                decodeString(lo, hi, (byte) (hi + 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // continue returns to the top of the outer loop, which re-reads params.index
                    // after advance has run.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Reached only after a reflective call failed. The cause is thrown if present,
            // otherwise the error itself, and both pass through rethrow.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The output length is 1 - 4 * count, so only a count of zero or below gives a non-empty
     * array. The first byte is base + 97, and each following byte adds the next table entry,
     * starting at index 4 - 2 * start.
     */
    private static void decodeBytes(byte start, short base, byte count, Object[] out) {
        int scaled = count * 4;
        byte[] table = encodedA;
        int value = base + 97;
        int pos = 3 - start * 2;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int i;
        if (table == null) {
            i = 0;
            value = last + value;
        } else {
            i = 0;
        }
        while (true) {
            pos++;
            bytes[i] = (byte) value;
            if (i == last) {
                // String(byte[], int hibyte) builds each char as (hibyte << 8) | (b & 0xff). With
                // hibyte 0, every char equals its unsigned byte value.
                out[0] = new String(bytes, 0);
                return;
            }
            i++;
            value += table[pos];
        }
    }

    /**
     * This works like decodeBytes but reads encodedB. It starts from base * 2 + 109, writes each
     * byte before advancing pos, and starts the table reads at start + 5.
     */
    private static String decodeString(short base, byte start, byte count) {
        int value = base * 2 + 109;
        int scaled = count * 4;
        byte[] table = encodedB;
        int pos = start + 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int i;
        if (table == null) {
            i = 0;
            value = pos + last;
        } else {
            i = 0;
        }
        while (true) {
            // The loop ends when i reaches last, which is -4 * count. For count 0 it stops after
            // writing one byte.
            bytes[i] = (byte) value;
            pos++;
            if (i == last) {
                return new String(bytes, 0);
            }
            byte step = table[pos];
            i++;
            value += step;
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and after erasure the cast does
        // nothing. Any Throwable, checked or not, is thrown as is without a throws clause.
        throw (T) thrown;
    }
}
