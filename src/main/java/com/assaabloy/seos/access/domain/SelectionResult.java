/*
 * Holds the encryption algorithm, hash algorithm, selected ADF identifier and diversifier from a
 * selection step, and returns them through accessors and a combined AlgorithmInfo. Static byte
 * tables, seeds and counters feed three private helpers that build strings at run time; those
 * strings are used as class, method and field names for Class.forName, getMethod, getField and
 * ReflectionCache, and the members are then invoked reflectively. probeEnvironment chains these
 * helpers to read values through the given Context and the platform, and returns a four-slot
 * array. Its slot 3 equals the key on most return paths and differs from it on two: when bit 2 of
 * a field read from the Context-derived object is set, and when the comparison gated by flags bit
 * 0x20 matches. The static initializer must run before any helper, because each helper reads the
 * tables and seeds it sets.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.codec.state.DecodeState2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Immutable value object for its four instance fields; all other state is static and is shared by
 * every instance and every caller of the static methods.
 */
public class SelectionResult {

    /**
     * Byte tables and seeds read by decodeName (the A pair) and decodeStringB (the B pair); they
     * are assigned only in initTablesA and initTablesB.
     */
    private static byte[] decodeBytesA;
    private static int decodeSeedA;
    private static byte[] decodeBytesB;
    private static int decodeSeedB;
    /**
     * Indexes that decodeString advances while it builds a string; each write takes a non-negative
     * sum modulo 128, so both stay in 0..127.
     */
    private static int rollingIndexA;
    private static int rollingIndexB;
    /**
     * Counters advanced by the accessors, toString and probeEnvironment; each write is a
     * non-negative sum modulo 128, so both stay in 0..127 and carry no per-instance meaning.
     */
    private static int opCounter;
    private static int opCounterNext;
    /**
     * Second int argument passed, together with each shifted character, to the reflected
     * per-character method in decodeString.
     */
    private static int seedKey;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast is unchecked and T is erased, so any Throwable, checked or not, leaves here
        // unchanged; the RuntimeException return type only lets callers write "throw
        // rethrowUnchecked(th)" so the compiler treats that branch as ending.
        throw (T) th;
    }

    // Decodes an encoded string and stores the result in objArr[0].
    private static void decodeString(int i, int i2, String str, boolean z, int i3, Object[] objArr) {
        // Builds i2 characters: each source character is shifted by i, then replaced by a
        // reflected method's result. The buffer is then rotated by i3 when i3 is positive,
        // reversed when z is true, and stored as a String in objArr[0].
        try {
            // A null str leaves charArray2 null; with i2 of zero, no character is read and an
            // empty string is stored.
            char[] charArray2 = str != null ? str.toCharArray() : null;
            DecodeState2 searchState = new DecodeState2();
            char[] cArr = new char[i2];
            // searchState.hashSeed serves as the character index; the loop reads it at the top of
            // each pass and ends once it reaches i2.
            searchState.hashSeed = 0;
            Throwable failure;
            decode:
            while (true) {
                int index = searchState.hashSeed;
                if (index >= i2) {
                    // Rotates left by i3. For example, with i2 = 5, i3 = 2 and buffer "abcde", the
                    // first copy puts "ab" at positions 3..4, the second puts "cde" at 0..2, and
                    // the result is "cdeab".
                    if (i3 > 0) {
                        searchState.scratchChars = i3;
                        char[] cArr3 = new char[i2];
                        System.arraycopy(cArr, 0, cArr3, 0, i2);
                        System.arraycopy(cArr3, 0, cArr, i2 - searchState.scratchChars, searchState.scratchChars);
                        System.arraycopy(cArr3, searchState.scratchChars, cArr, 0, i2 - searchState.scratchChars);
                    }
                    // Reverses the buffer into a new array, charArray[k] = cArr[i2 - 1 - k], so
                    // "cdeab" becomes "baedc".
                    if (z) {
                        int i5 = rollingIndexB + 17;
                        rollingIndexA = i5 % 128;
                        char[] charArray;
                        // The start index depends on the parity of rollingIndexB + 17. When that
                        // sum is odd, the copy starts at 1 and charArray[0] keeps its default
                        // value.
                        if (i5 % 2 != 0) {
                            charArray = new char[i2];
                            searchState.hashSeed = 1;
                        } else {
                            charArray = new char[i2];
                            searchState.hashSeed = 0;
                        }
                        while (searchState.hashSeed < i2) {
                            rollingIndexA = (rollingIndexB + 119) % 128;
                            charArray[searchState.hashSeed] = cArr[(i2 - searchState.hashSeed) - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = searchState;
                                args[0] = searchState;
                                // Each reflected member is first requested from
                                // ReflectionCache.lookup by an int key. Only when lookup returns
                                // null is it obtained from ReflectionCache.resolve, using a name
                                // built by decodeStringB and arguments computed from platform
                                // query results.
                                Object method = ReflectionCache.lookup(794713868);
                                if (method == null) {
                                    int i6 = 1969 - (KeyEvent.getMaxKeyCode() >> 16);
                                    char c = (char) Color.blue(0);
                                    int i7 = (android.os.Process.myPid() >> 22) + 19;
                                    byte b = (byte) (decodeSeedB & 5);
                                    byte b1 = (byte) -b;
                                    method = ReflectionCache.resolve(i6, c, i7, -704912164, false,
                                            decodeStringB(b, b1, (byte) (b1 + 1)), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                failure = th;
                                // Leaves the labelled outer loop with the failure recorded,
                                // skipping the string store; the code after the loop unwraps and
                                // rethrows it.
                                break decode;
                            }
                            rollingIndexB = (rollingIndexA + 51) % 128;
                        }
                        // From here on, the reversed copy replaces the working buffer that becomes
                        // the result.
                        cArr = charArray;
                    }
                    objArr[0] = new String(cArr);
                    return;
                }
                // Called once per character, before the transform; only the value modulo 128 is
                // kept.
                rollingIndexA = (rollingIndexB + 81) % 128;
                // Records the raw source character in searchState and writes the shifted value,
                // truncated to char, into the buffer. That value is also the first argument of the
                // transform below.
                char c = cArr[index] = (char) (i + (searchState.sourceChar = charArray2[index]));
                int i4 = seedKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    // Argument order matters: slot 0 is the shifted character as an int, slot 1 is
                    // seedKey, matching the two int parameters given to resolve.
                    args[1] = i4;
                    args[0] = (int) c;
                    Object method = ReflectionCache.lookup(1043425371);
                    if (method == null) {
                        int i5 = 2075 - ExpandableListView.getPackedPositionGroup(0L);
                        char c1 = (char) (56697 - View.resolveSizeAndState(0, 0, 0));
                        int i6 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20;
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        String methodName = decodeStringB(b, b1, (byte) (b1 + 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(i5, c1, i6, -996879477, false, methodName, types);
                    }
                    // The reflected method returns a boxed Character; it is unboxed here, and a
                    // null result would throw, which the catch below records as the failure.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                // Overwrites the shifted character with the transformed one, so only the
                // transform's output reaches the result.
                cArr[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = searchState;
                    args[0] = searchState;
                    // As in the reversal loop, this reflected call on searchState is the only step
                    // in the pass that can move hashSeed toward i2.
                    Object method = ReflectionCache.lookup(794713868);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int i5 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1968;
                        float minVolume = AudioTrack.getMinVolume();
                        char c1 = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int i6 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 19;
                        byte b = (byte) (decodeSeedB & 5);
                        byte b1 = (byte) -b;
                        method = ReflectionCache.resolve(i5, c1, i6, -704912164, false,
                                decodeStringB(b, b1, (byte) (b1 + 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Success goes back to the top of the loop; only a caught failure reaches the
                    // break below.
                    continue;
                } catch (Throwable th) {
                    failure = th;
                }
                break;
            }
            // Reflected invocations wrap the callee's exception in InvocationTargetException, so
            // the cause is thrown when present so that callers see the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            // Any exception, including the rethrown cause, leaves through rethrowUnchecked, so
            // this method declares none.
            throw rethrowUnchecked(th);
        }
    }

    // Decodes a name from decodeBytesA and stores it in objArr[0].
    private static void decodeName(byte b, byte b2, int i, Object[] objArr) {
        // Builds i2 = 1 - 4*i bytes; for example, i = -1 gives 5 bytes. The first byte is i3, and
        // each later byte is the previous one minus the next table entry.
        int i2 = 1 - i * 4;
        int i3 = 100 - b;
        byte[] bArr = decodeBytesA;
        // The table read starts at 3*b2 + 4, so callers choose both the length and the start
        // offset through the byte arguments they pass.
        int i4 = b2 * 3 + 4;
        byte[] bArr2 = new byte[i2];
        int i5;
        if (bArr == null) {
            i3 = i2 + -i4;
            i4++;
            i5 = 0;
        } else {
            i5 = 0;
        }
        while (true) {
            int i6 = i5 + 1;
            bArr2[i5] = (byte) i3;
            if (i6 == i2) {
                // String(byte[], int hibyte) builds each char as (hibyte << 8) | (byte & 0xff);
                // with hibyte 0, each byte maps directly to a char in 0..255.
                objArr[0] = new String(bArr2, 0);
                return;
            }
            // Running subtraction: the new byte equals the previous value minus bArr[i4],
            // truncated to a byte when stored.
            i3 += -bArr[i4];
            i4++;
            i5 = i6;
        }
    }

    // Decodes a name from decodeBytesB.
    private static String decodeStringB(byte b, byte b2, byte b3) {
        // Builds 1 - 2*b3 bytes starting from 68 - 3*b and reading decodeBytesB from b2 + 5, since
        // i3 is incremented before the first read.
        int i = b3 * 2;
        byte[] bArr = decodeBytesB;
        int i2 = 68 - b * 3;
        int i3 = b2 + 4;
        byte[] bArr2 = new byte[1 - i];
        int i4 = 0 - i;
        int i5;
        if (bArr == null) {
            i5 = 0;
            i2 += -i4;
        } else {
            i5 = 0;
        }
        while (true) {
            i3++;
            bArr2[i5] = (byte) i2;
            // Stops when the write index equals -2*b3. For example, b3 = -2 gives a 5-byte array,
            // i4 = 4, and the loop returns right after writing index 4, so every slot is filled
            // exactly once.
            if (i5 == i4) {
                return new String(bArr2, 0);
            }
            i5++;
            // Each next byte is the running value minus the table entry, the same scheme as
            // decodeName but with a different table and start.
            i2 += -bArr[i3];
        }
    }

    /**
     * Set once by the constructor and only read afterwards; encryptionAlgorithm and hashAlgorithm
     * are paired in algorithmInfo.
     */
    private final EncryptionAlgorithm encryptionAlgorithm;
    private final HashAlgorithm hashAlgorithm;
    private final Oid selectedAdf;
    private final Diversifier diversifier;

    /**
     * Stores the four values as given, with no null checks; a null field shows as "null" in
     * toString.
     */
    public SelectionResult(EncryptionAlgorithm encryptionAlgorithm, HashAlgorithm hashAlgorithm, Oid oid, Diversifier diversifier) {
        this.selectedAdf = oid;
        this.diversifier = diversifier;
        this.hashAlgorithm = hashAlgorithm;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    static {
        // Both tables and seeds are set before any counter; all of this runs once, when the class
        // is first initialized, before any static method can run.
        initTablesB();
        rollingIndexA = 0;
        rollingIndexB = 1;
        initTablesA();
        opCounter = 0;
        opCounterNext = 1;
        seedKey = 47215382;
    }

    public static void initTablesA() {
        // Replaces the A table and seed; later decodeName calls read the new values, and existing
        // instances share the change.
        decodeBytesA = new byte[]{};
        decodeSeedA = 59;
    }

    public static void initTablesB() {
        // Replaces the B table and seed read by decodeStringB; the seed also feeds the byte
        // arguments that decodeString passes to it.
        decodeBytesB = new byte[]{};
        decodeSeedB = 75;
    }

    @Override
    public String toString() {
        // Each field uses its own toString, giving for example "SelectionResult{hashAlgorithm=H,
        // encryptionAlgorithm=E, selectedAdf=O, diversifier=D}"; hashAlgorithm comes before
        // encryptionAlgorithm, unlike the constructor order.
        String str = "SelectionResult{hashAlgorithm=" + this.hashAlgorithm + ", encryptionAlgorithm=" + this.encryptionAlgorithm + ", selectedAdf=" + this.selectedAdf + ", diversifier=" + this.diversifier + '}';
        // Only the shared counter changes; the returned text depends only on the four fields.
        opCounter = (opCounterNext + 17) % 128;
        return str;
    }

    public EncryptionAlgorithm encryptionAlgorithm() {
        // Reads opCounterNext once; both later counter writes derive from that snapshot plus 107
        // and plus 91.
        int counter = opCounterNext;
        int i = counter + 107;
        opCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        EncryptionAlgorithm encryptionAlgorithm = this.encryptionAlgorithm;
        counter += 91;
        opCounter = counter % 128;
        return encryptionAlgorithm;
    }

    /**
     * Runs environment checks. The returned array holds the derived value at [0],
     * the given key at [1] and the check value at [3].
     */
    public static Object[] probeEnvironment(Context context, int i, int flags, int salt) {
        try {
            // Every return path builds the same layout: slot 0 holds an int[1] hash, slot 1 an
            // int[1] holding the key i, slot 2 null, and slot 3 an int[1] check value.
            int counter = opCounter;
            int i3 = (counter + 123) % 128;
            opCounterNext = i3;
            // With no Context, nothing reflective runs, and the result carries check value i with
            // a hash built from i and salt only.
            if (context == null) {
                counter += 45;
                opCounterNext = counter % 128;
                Object[] result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] keySlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                keySlot[0] = i;
                checkSlot[0] = i;
                result[2] = null;
                // Mixes i with fixed constants through multiply, OR and NOT terms; several later
                // lines are rewritten forms of addition, for example ((a|b)<<1) - (a^b) equals a +
                // b.
                int i4 = ~(0xffcffb77 | i) * 566 + ((~(0xf74c3b71 | i) | 0x883c006) * -566 - 214273669);
                int i5 = ~(0xffffffff ^ i4 | i4);
                int i6 = ~(i4 ^ i | i4 & i);
                int i7 = (i5 & i6 | i5 ^ i6) * -302 + i4 * -301;
                int i8 = 0xffffffff ^ i4 | i4;
                int i9 = ~(i8 & i | i8 ^ i) * -604;
                int i10 = ((i7 | i9) << 1) - (i9 ^ i7);
                int i11 = ~~i4;
                int i12 = ~(i & i4 | i4 ^ i);
                int i13 = (i12 & i11 | i11 ^ i12) * 302;
                int i14 = (i10 & i13) + (i13 | i10) + salt;
                int i15 = i14 << 13;
                int i16 = (i15 | i14) & ~(i14 & i15);
                int i17 = i16 >>> 17;
                int i18 = ~i16 & i17 | ~i17 & i16;
                hashSlot[0] = i18 ^ i18 << 5;
                return result;
            }
            // Non-null path. The counter update uses the snapshot i3, which already holds
            // (opCounter + 123) % 128.
            i3 += 51;
            opCounter = i3 % 128;
            int i4;
            int i5;
            Object info;
            try {
                // The values below mix platform query results with i and constants to form the
                // shift, length and rotation arguments for decodeString; each builds one name.
                int gidForName = android.os.Process.getGidForName("");
                int i6 = (gidForName & 0x82) + (gidForName | 0x82);
                int i7 = -KeyEvent.keyCodeFromString("");
                int i8 = i7 * 85;
                int i9 = ((i8 | 0x7a3) << 1) - (i8 ^ 0x7a3);
                int i10 = ~i7;
                int i11 = ~(i10 ^ 0xffffffe8 | i10 & ~0x17);
                i4 = ~i;
                int i12 = ~(i10 ^ i4 | i10 & i4);
                i5 = ~i;
                int i13 = i7 ^ 0x17 | i7 & 0x17;
                int i14 = (i11 ^ i12 | i12 & i11 | ~(0xffffffe8 ^ i5 | ~0x17 & i5) | ~(i13 ^ i | i13 & i)) * -84;
                int i15 = ((i9 | i14) << 1) - (i14 ^ i9);
                int i16 = ~(0xffffffe8 ^ i | ~0x17 & i);
                int i17 = i7 & i16 | i7 ^ i16;
                int i18 = ~(i4 | 0x17);
                int i19 = -(-((i17 & i18 | i17 ^ i18) * -84));
                int i20 = (i15 ^ i19) + ((i19 & i15) << 1);
                int i21 = ~(i4 ^ 0x17 | i4 & 0x17);
                int i22 = ~i13;
                int i23 = -(-((i21 & i22 | i21 ^ i22) * 84));
                int i24 = (i20 & i23) + (i23 | i20);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int i25 = packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1;
                int i26 = i25 * 253 + 5819;
                int i27 = ~i25;
                int i28 = ~(i27 ^ 0xffffffe8 | i27 & ~0x17);
                int i29 = ~(0xffffffe8 ^ i5 | ~0x17 & i5);
                int i30 = i28 ^ i29 | i28 & i29;
                int i31 = i25 ^ 0x17 | i25 & 0x17;
                int i32 = ~(i31 | i);
                int i33 = -(-((i30 ^ i32 | i32 & i30) * -252));
                int i34 = (i26 & i33) + (i33 | i26) - ~(i31 * -252) - 1;
                int i35 = ~(i25 | (0xffffffe8 | i5));
                int i36 = ~(i31 ^ i | i31 & i);
                int i37 = (i35 & i36 | i35 ^ i36) * 252;
                Object[] classNameOut = new Object[1];
                // The first string names a class; the second, built with reversal on, names a
                // no-argument public method on that class.
                decodeString(i6, i24, "", false, (i34 ^ i37) + ((i37 & i34) << 1), classNameOut);
                Class<?> cls = Class.forName((String) classNameOut[0]);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int i38 = -(-(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                int i39 = 18 - TextUtils.indexOf("", "", 0, 0);
                long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                int i40 = -(elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
                Object[] methodNameOut = new Object[1];
                decodeString((i38 ^ 0x82) + ((i38 & 0x82) << 1), i39, "", true,
                        ((i40 | 4) << 1) - (i40 ^ 4), methodNameOut);
                // Invokes the method on context itself, so the class found must be one context is
                // an instance of; the returned object is used as info below.
                info = cls.getMethod((String) methodNameOut[0], null).invoke(context, null);
            } catch (Throwable th) {
                // getMethod and invoke failures are unwrapped to their cause and rethrown; the
                // outer catch then passes them on unchecked.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int i6 = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
            int i7 = i6 * -949 - 120523;
            int i8 = ~(0xffffff80 ^ i4 | ~0x7f & i4);
            int i9 = ~i6;
            int i10 = ~(i9 & i | i9 ^ i);
            int i11 = -(-((i8 & i10 | i8 ^ i10) * 1900));
            int i12 = ((i7 | i11) << 1) - (i7 ^ i11);
            int i13 = (~(i4 ^ i6 | i4 & i6) | ~(i ^ 0x7f | i & 0x7f)) * -950;
            int i14 = ~(i4 ^ 0x7f | i4 & 0x7f);
            int i15 = ~(i6 & i | i6 ^ i);
            int i16 = (i12 & i13) + (i13 | i12) - ~((i15 & i14 | i14 ^ i15) * 950) - 1;
            int i17 = -View.MeasureSpec.getSize(0);
            int i18 = ~(0xffffffdd ^ i5 | ~0x22 & i5);
            int i19 = ~(0xffffffdd ^ i17 | ~0x22 & i17);
            int i20 = i18 & i19 | i18 ^ i19;
            int i21 = ~(i5 | i17);
            int i22 = (i20 & i21 | i20 ^ i21) * 464 + (i17 * 465 - 15742);
            int i23 = ~i17;
            int i24 = i23 & i | i ^ i23;
            int i25 = -(-((i24 & ~0x22 | i24 ^ 0xffffffdd) * -464));
            int i26 = ~(0xffffffdd ^ i17 | ~0x22 & i17);
            int i27 = ~(i17 & i | i17 ^ i);
            int i28 = -(-TextUtils.lastIndexOf("", '0'));
            Object[] classNameOut = new Object[1];
            decodeString(i16, (i22 & i25) + (i25 | i22) + (i27 & i26 | i26 ^ i27) * 464, "", true,
                    (i28 & 6) + (i28 | 6), classNameOut);
            Class<?> cls = Class.forName((String) classNameOut[0]);
            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
            int i29 = packedPositionType * -919;
            int i30 = ((i29 | 0xfffe228d) << 1) - (i29 ^ 0xfffe228d);
            int i31 = ~packedPositionType;
            int i32 = i31 ^ 0xffffff7a | i31 & ~0x85;
            int i33 = (~(0xffffff7a | i5 | packedPositionType) | ~(i32 & i | i32 ^ i)) * 920;
            int i34 = (i30 & i33) + (i33 | i30);
            int i35 = ~packedPositionType;
            int i36 = (~(i31 ^ 0xffffff7a | i31 & ~0x85) | ~(i35 | i5)) * 920;
            int i37 = i35 ^ 0xffffff7a | i35 & ~0x85;
            int i38 = ~(i37 & i5 | i37 ^ i5);
            int i39 = ~(i35 & 0x85 | i35 ^ 0x85 | i);
            int i40 = packedPositionType & ~0x85 | 0xffffff7a ^ packedPositionType;
            int i41 = (i34 ^ i36) + ((i36 & i34) << 1) - ~((i38 & i39 | i38 ^ i39 | ~(i40 & i | i40 ^ i)) * 920) - 1;
            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
            int i42 = combineMeasuredStates * 465 - 2315;
            int i43 = ~(0xfffffffa | i4);
            int i44 = 0xfffffffa ^ combineMeasuredStates | ~5 & combineMeasuredStates;
            int i45 = ~i44;
            int i46 = i43 ^ i45 | i43 & i45;
            int i47 = ~(i5 ^ combineMeasuredStates | i5 & combineMeasuredStates);
            int i48 = -(-((i46 ^ i47 | i46 & i47) * 464));
            int i49 = (i42 ^ i48) + ((i42 & i48) << 1);
            int i50 = ~combineMeasuredStates;
            int i51 = (i50 & i | i ^ i50 | 0xfffffffa) * -464;
            int i52 = ~i44;
            int i53 = ~(combineMeasuredStates & i | combineMeasuredStates ^ i);
            int i54 = (i53 & i52 | i52 ^ i53) * 464 + ((i49 ^ i51) + ((i51 & i49) << 1));
            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
            int i55 = -(packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1);
            int i56 = i55 * -716 + 7175;
            int i57 = ~i55;
            int i58 = -(-((i57 ^ 5 | i57 & 5) * -1434));
            int i59 = (i56 ^ i58) + ((i56 & i58) << 1);
            int i60 = ~(i5 | 5);
            int i61 = ~(i55 ^ 5 | i55 & 5);
            int i62 = ~i55 | 0xfffffffa;
            int i63 = i62 ^ i;
            int i64 = (~(i63 | i62 & i) | (i60 ^ i61 | i60 & i61)) * 717;
            int i65 = ((i59 | i64) << 1) - (i64 ^ i59);
            int i66 = ~(i57 ^ 0xfffffffa | ~5 & i57 | i5);
            int i67 = i66 & i61 | i66 ^ i61;
            int i68 = ~(i | 5);
            int i69 = -(-((i67 & i68 | i67 ^ i68) * 717));
            Object[] fieldNameOut = new Object[1];
            decodeString(i41, i54, "", false, (i65 & i69) + (i69 | i65), fieldNameOut);
            Object[] checkResult;
            if ((cls.getField((String) fieldNameOut[0]).getInt(info) & 2) != 0) {
                int current = opCounter;
                opCounterNext = (((current | 7) << 1) - (current ^ 7)) % 128;
                checkResult = new Object[4];
                int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
                int[] keySlot = (int[]) (checkResult[1] = new int[1]);
                int[] checkSlot = (int[]) (checkResult[3] = new int[1]);
                keySlot[0] = i;
                checkSlot[0] = i ^ 1;
                checkResult[2] = null;
                // b_2.D's result is added to salt, using the (a^b) + ((a&b)<<1) form of addition,
                // before the same three shift-xor steps as the other branches.
                int i70 = -(-b_2.D(~(0xbf23ae9 | i) | 0x20000500 | ~(0xffefdf37 | i5), 988,
                        (~(0x2bf23fe9 | i5) | ~(0xffefdf37 | i)) * 988 - 57884817, -16));
                int i71 = (salt ^ i70) + ((i70 & salt) << 1);
                int i72 = i71 << 13;
                int i73 = i72 & ~i71 | ~i72 & i71;
                int i74 = i73 ^ i73 >>> 17;
                int i75 = i74 << 5;
                hashSlot[0] = (i74 | i75) & ~(i74 & i75);
            } else {
                int current = opCounterNext;
                opCounter = (((current | 0x45) << 1) - (current ^ 0x45)) % 128;
                checkResult = new Object[4];
                int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
                int[] keySlot = (int[]) (checkResult[1] = new int[1]);
                int[] checkSlot = (int[]) (checkResult[3] = new int[1]);
                keySlot[0] = i;
                checkSlot[0] = i;
                checkResult[2] = null;
                int i70 = (~(0x19c32f8c | i5) | 0x62cb4ab) * 216
                        + ((0xf9d36fdc | i5) * -216 + (~(i | 0x19c32f8c) * 216 - 1494773233));
                int i71 = ((salt | i70) << 1) - (i70 ^ salt);
                int i72 = i71 << 13 ^ i71;
                int i73 = i72 ^ i72 >>> 17;
                int i74 = i73 << 5;
                hashSlot[0] = ~i73 & i74 | ~i74 & i73;
            }
            // Compares slot 3 with the key; a changed value ends the probe with the result built
            // just above.
            if (((int[]) checkResult[3])[0] != i) {
                return checkResult;
            }
            Set set;
            try {
                // Resolves a static no-argument method whose result is cast to Set; the two static
                // field values obtained next are tested for membership in it.
                Object method = ReflectionCache.lookup(-368062102);
                if (method == null) {
                    int i70 = android.os.Process.getGidForName("") + 1852;
                    char ch = (char) (Drawable.resolveOpacity(0, 0) + 25163);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i71 = 20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    byte b = (byte) (decodeSeedA & 6);
                    byte b1 = (byte) (b - 2);
                    Object[] nameOut = new Object[1];
                    decodeName(b, b1, (byte) b1, nameOut);
                    method = ReflectionCache.resolve(i70, ch, i71, 279603898, false, (String) nameOut[0],
                            new Class[0]);
                }
                set = (Set) ((Method) method).invoke(null, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // A field entry with its own key and name; Field.get(null) reads it as static, so a
            // non-static field would throw.
            Object field = ReflectionCache.lookup(-1518845680);
            if (field == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                int i70 = 1852 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                char ch = (char) (TextUtils.indexOf("", '0') + 25164);
                int i71 = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte b = (byte) (decodeSeedA & 5);
                byte b1 = (byte) (b - 1);
                Object[] nameOut = new Object[1];
                decodeName(b, b1, (byte) b1, nameOut);
                field = ReflectionCache.resolve(i70, ch, i71, 1608383168, false, (String) nameOut[0], null);
            }
            featureCheck: {
                if (!set.contains(((Field) field).get(null))) {
                    Object field2 = ReflectionCache.lookup(-1517922159);
                    if (field2 == null) {
                        int i70 = 1851 - (ViewConfiguration.getTouchSlop() >> 8);
                        char ch = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 25163);
                        int i71 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        Object[] nameOut = new Object[1];
                        decodeName(b, b1, (byte) b1, nameOut);
                        field2 = ReflectionCache.resolve(i70, ch, i71, 1596187457, false,
                                (String) nameOut[0], null);
                    }
                    if (!set.contains(((Field) field2).get(null))) {
                        break featureCheck;
                    }
                }
                // Only API level 30 returns here, with check value equal to the key; other levels
                // fall through to the flags test.
                if (Build.VERSION.SDK_INT == 30) {
                    opCounter = (opCounterNext + 123) % 128;
                    Object[] result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] keySlot = (int[]) (result[1] = new int[1]);
                    int[] checkSlot = (int[]) (result[3] = new int[1]);
                    keySlot[0] = i;
                    checkSlot[0] = i;
                    result[2] = null;
                    int i70 = (~(0xdefb1f7e | i) | 0x20000080 | ~(0xffefe3b7 | i5)) * 521
                            + ((0xfeeb03b6 | i) * 521 + ((~(i5 | 0xfeeb03b6) | 0x2104e081) * -1042 - 2037236390));
                    int i71 = i70 * 111;
                    int i72 = ~(i70 | i);
                    int i73 = -(-((i72 | 0xffffffff ^ i72) * -220));
                    int i74 = ~~i70 * 110 + ((~(i & i70 | i70 ^ i) | ~i70) * 220 + (((i71 | i73) << 1) - (i71 ^ i73)));
                    int i75 = ((salt | i74) << 1) - (salt ^ i74);
                    int i76 = i75 << 13;
                    int i77 = ~i75 & i76 | ~i76 & i75;
                    int i78 = i77 >>> 17;
                    int i79 = ~i77 & i78 | ~i78 & i77;
                    int i80 = i79 << 5;
                    hashSlot[0] = (i79 | i80) & ~(i79 & i80);
                    return result;
                }
            }
            // Bit 0x20 in flags skips the whole comparison below and leads straight to the default
            // result.
            if ((flags & 0x20) == 0) {
                boolean matched;
                decided: {
                    negative: {
                        caught: {
                            Exception e;
                            olderSdk: {
                                String decodedName;
                                try {
                                    if (Build.VERSION.SDK_INT <= 33) {
                                        break olderSdk;
                                    }
                                    int i70 = 121 - ~-(android.os.Process.myPid() >> 22);
                                    int i71 = -(-View.combineMeasuredStates(0, 0));
                                    int i72 = 6 - TextUtils.getOffsetAfter("", 0);
                                    Object[] nameOut = new Object[1];
                                    decodeString(i70, ((i71 | 0x1c) << 1) - (i71 ^ 0x1c), "", false, i72, nameOut);
                                    decodedName = (String) nameOut[0];
                                } catch (Exception e1) {
                                    i63 = i4;
                                    break negative;
                                }
                                long longValue;
                                try {
                                    Object[] args = {decodedName};
                                    Object method = ReflectionCache.lookup(-906032258);
                                    if (method == null) {
                                        int i70 = TextUtils.indexOf("", '0', 0) + 1832;
                                        char ch = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                        int i71 = 20 - View.MeasureSpec.getMode(0);
                                        byte b = (byte) (decodeSeedA & 7);
                                        byte b1 = (byte) (b - 3);
                                        Object[] nameOut = new Object[1];
                                        decodeName(b, b1, (byte) b1, nameOut);
                                        method = ReflectionCache.resolve(i70, ch, i71, 861581486, false,
                                                (String) nameOut[0], new Class[]{String.class});
                                    }
                                    // The result must be a boxed Long; unboxing null or a failure
                                    // in the call leads to the caught path, which sets matched to
                                    // false.
                                    longValue = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    i63 = i4;
                                    try {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    } catch (Exception e2) {
                                        e = e2;
                                        break caught;
                                    }
                                }
                                long l = 306891119;
                                long l1 = -755;
                                i63 = i4;
                                long l2 = -1;
                                // Combines the returned long with i and fixed constants. The high
                                // and low 32-bit halves are each masked by values derived from i,
                                // and matched is set only when the OR of those two results is
                                // exactly 1.
                                long l3 = (l ^ l2 | longValue ^ l2) ^ l2;
                                long l4 = longValue | l;
                                long l5 = i;
                                long l6 = 756 * (l4 | l2 ^ l5)
                                        + (-756 * (l3 | (l4 | l5) ^ l2) + (1512 * l3 + (l1 * longValue + l1 * l)))
                                        + 654755217;
                                int i70 = ~(0xfe53f227 | i) | 0xa80c58;
                                if (((int) (l6 >> 32) & (~(0xd875533d | i) | 0x25000040 | ~(0x7fbfaeef | i5)) * 369
                                        + ((~(0x278aacc2 | i5) | 0x7d35026d) * -369
                                        + ((0xfd75537d | i5) * -369 - 802173004)) | (int) l6 & (0xa8a99c7d | i) * 496
                                        + ((i70 | ~(0xa9ad9dfd | i5)) * -496 + (i70 * 992 - 1537497691))) == 1) {
                                    int current = opCounter;
                                    opCounterNext = (((current | 0x63) << 1) - (current ^ 0x63)) % 128;
                                    matched = true;
                                    break decided;
                                }
                                // Any other combined value means no match.
                                break negative;
                            }
                            try {
                                i63 = i4;
                                int i70 = android.os.Process.getThreadPriority(0) + 20 >> 6;
                                int i71 = i70 * 868;
                                int i72 = ~i70;
                                int i73 = ~(i72 ^ i5 | i72 & i5);
                                int i74 = ~(0xffffff80 ^ i5 | ~0x7f & i5);
                                int i75 = (i71 & 0x1ae9c) + (i71 | 0x1ae9c) - ~((i73 & i74 | i73 ^ i74) * -867) - 1;
                                int i76 = ~(i72 ^ 0xffffff80 | i72 & ~0x7f);
                                int i77 = ~(~i70 | i);
                                int i78 = i76 & i77 | i76 ^ i77;
                                int i79 = ~(0xffffff80 ^ i | ~0x7f & i);
                                int i80 = (i78 & i79 | i78 ^ i79) * -1734;
                                int i81 = (i75 & i80) + (i80 | i75);
                                int i82 = i72 ^ 0xffffff80 | i72 & ~0x7f;
                                int i83 = ~(i82 & i63 | i82 ^ i63);
                                int i84 = i72 | 0x7f;
                                int i85 = ~(i84 & i | i84 ^ i);
                                int i86 = i85 & i83 | i83 ^ i85;
                                int i87 = ~(i70 & ~0x7f | 0xffffff80 ^ i70 | i);
                                int i88 = (i87 & i86 | i86 ^ i87) * 867;
                                int i89 = 11 - ~-ImageFormat.getBitsPerPixel(0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int i90 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                                int i91 = i90 * -1965 + 984;
                                int i92 = -(-((i90 | 0xfffffffe) * 983));
                                int i93 = ~i90;
                                int i94 = ~(0xfffffffe | i63);
                                int i95 = ~i90;
                                Object[] nameOut = new Object[1];
                                decodeString((i81 ^ i88) + ((i88 & i81) << 1), i89, "", true,
                                        (~(i95 & 1 | i95 ^ 1) | ~(i93 & i5 | i93 ^ i5)) * 983
                                        + ((i91 & i92) + (i91 | i92) - ~-(-((i94 & i93 | i93 ^ i94) * -983)) - 1), nameOut);
                                // The name built here is the single String argument of a reflected
                                // static method; its result is compared with a second built
                                // string.
                                String decodedName = (String) nameOut[0];
                                Object value;
                                try {
                                    Object[] args = {decodedName};
                                    Object method = ReflectionCache.lookup(1126506292);
                                    if (method == null) {
                                        int i96 = 2055 - TextUtils.getOffsetAfter("", 0);
                                        char ch = (char) TextUtils.indexOf("", "", 0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        int i97 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                                + 19;
                                        byte b = (byte) (decodeSeedA & 7);
                                        byte b1 = (byte) (b - 3);
                                        Object[] methodNameOut = new Object[1];
                                        decodeName(b, b1, (byte) b1, methodNameOut);
                                        method = ReflectionCache.resolve(i96, ch, i97, -1182751516,
                                                false, (String) methodNameOut[0], new Class[]{String.class});
                                    }
                                    value = ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                int i96 = -ExpandableListView.getPackedPositionType(0L);
                                int i97 = i96 * -574;
                                int i98 = ~i96;
                                int i99 = ~(i98 & i5 | i98 ^ i5);
                                int i100 = ~(0xffffffb2 ^ i | ~0x4d & i);
                                int i101 = (i99 & i100 | i99 ^ i100) * 1150 + ((i97 & ~0xaca5) + (i97 | 0xffff535a));
                                int i102 = ~(0xffffffb2 | i);
                                int i103 = ~(i63 ^ 0x4d | i63 & 0x4d);
                                int i104 = (i102 & i103 | i102 ^ i103) * -575;
                                int i105 = ~(~i96 | i);
                                int i106 = ~(i63 & i96 | i63 ^ i96);
                                int i107 = -(-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                int i108 = -TextUtils.indexOf("", '0');
                                Object[] expectedOut = new Object[1];
                                decodeString(((i101 | i104) << 1) - (i101 ^ i104) - ~((i106 & i105 | i105 ^ i106) * 575) - 1,
                                        (i107 & 1) + (i107 | 1), "", false, i108, expectedOut);
                                // A null value throws here; the catch just below treats that the
                                // same as a failed call, so matched ends up false.
                                matched = value.equals((String) expectedOut[0]);
                                break decided;
                            } catch (Exception e1) {
                                e = e1;
                            }
                        }
                    }
                    // Reached from the no-match label and after any caught exception; both lead to
                    // the default result.
                    matched = false;
                }
                // Tests only whether matched is true; the constants 24 and 59 carry no other
                // meaning.
                if ((matched ? 24 : 59) == 24) {
                    opCounterNext = (opCounter + 31) % 128;
                    Object[] result = new Object[4];
                    int[] hashSlot = (int[]) (result[0] = new int[1]);
                    int[] keySlot = (int[]) (result[1] = new int[1]);
                    int[] checkSlot = (int[]) (result[3] = new int[1]);
                    keySlot[0] = i;
                    // This expression is i ^ 0xa, which always differs from i; for i = 6 the check
                    // value is 12.
                    checkSlot[0] = ~(i & 0xa) & (i | 0xa);
                    result[2] = null;
                    int i70 = (~(0xf8bcfde8 | i5) | 0xd88c0120) * 241
                            + ((~(0xd8ac8d68 | i5) | 0x20107080) * -241 + 1939651991);
                    int i71 = i70 * 569 + 9104;
                    int i72 = ~i70;
                    int i73 = ~(~0x10 & i72 | 0xffffffef ^ i72) | ~(0xffffffef ^ i63 | ~0x10 & i63);
                    int i74 = ~i70;
                    int i75 = ~(i74 ^ i63 | i74 & i63);
                    int i76 = (i73 & i75 | i73 ^ i75) * -1136;
                    int i77 = ~(0xffffffef ^ i | ~0x10 & i);
                    int i78 = ~(i74 | i);
                    int i79 = i77 & i78 | i77 ^ i78;
                    int i80 = ~(i5 ^ 0x10 | i5 & 0x10 | i70);
                    int i81 = (i71 ^ i76) + ((i71 & i76) << 1) - ~-(-((i79 & i80 | i79 ^ i80) * -568)) - 1;
                    int i82 = ~(i5 ^ 0x10 | i5 & 0x10);
                    int i83 = ~(i63 & i70 | i63 ^ i70);
                    int i84 = i82 & i83 | i82 ^ i83;
                    int i85 = 0xffffffef ^ i72 | i72 & ~0x10;
                    int i86 = ~(i85 & i | i85 ^ i);
                    int i87 = (i84 & i86 | i84 ^ i86) * 568;
                    int i88 = ((i81 | i87) << 1) - (i87 ^ i81);
                    int i89 = i88 * -445;
                    int i90 = -(-(salt * -445));
                    int i91 = ~i88;
                    int i92 = ~salt;
                    int i93 = ~salt;
                    int i94 = (~(i5 & i93 | i93 ^ i5) | ~(i91 | i92)) * 446 + (((i89 | i90) << 1) - (i89 ^ i90));
                    int i95 = ~(i91 | salt);
                    int i96 = i93 | i88;
                    int i97 = ~(i & i96 | i96 ^ i);
                    int i98 = (i95 & i97 | i95 ^ i97) * 446;
                    int i99 = ~i88;
                    int i100 = ~(i99 & i92 | i99 ^ i92) * 446 + ((i94 & i98) + (i98 | i94));
                    int i101 = i100 << 13;
                    int i102 = ~i100 & i101 | ~i101 & i100;
                    int i103 = i102 >>> 17;
                    int i104 = (i102 | i103) & ~(i102 & i103);
                    int i105 = i104 << 5;
                    hashSlot[0] = ~i104 & i105 | ~i105 & i104;
                    return result;
                }
            }
            // Default result for every path not returned above, including flags bit 0x20 set, no
            // match, and the feature test failing.
            Object[] result = new Object[4];
            int[] hashSlot = (int[]) (result[0] = new int[1]);
            int[] keySlot = (int[]) (result[1] = new int[1]);
            int[] checkSlot = (int[]) (result[3] = new int[1]);
            keySlot[0] = i;
            checkSlot[0] = i;
            result[2] = null;
            // Builds a hash from i, its complement i5 and salt, finished with the same three
            // shift-xor steps used on every other path.
            int i70 = (~(0xe3f07768 | i) | 0xc3801320) * 235 + ((~(0xc3c05328 | i) | 0xe3b03760) * -470
                    + ((~(0xc3c05328 | i5) | 0xe3b03760) * -235 + 1944664020));
            int i71 = i70 * 399;
            int i72 = ~i70;
            int i73 = ~i72;
            int i74 = ~(i & i72 | i72 ^ i);
            int i75 = (i74 & i73 | i73 ^ i74) * 398;
            int i76 = i70 * -1194 + ((i71 & i75) + (i75 | i71));
            int i77 = ~(i72 ^ i5 | i72 & i5) | ~(i70 | 0xffffffff ^ i70);
            int i78 = ~i72;
            int i79 = (i77 & i78 | i77 ^ i78) * 398;
            int i80 = (i76 & i79) + (i76 | i79);
            int i81 = i80 * 829;
            int i82 = salt * 829;
            int i83 = ((i81 | i82) << 1) - (i81 ^ i82);
            int i84 = ~i80;
            int i85 = ~salt;
            int i86 = ~(i84 & i85 | i84 ^ i85);
            int i87 = ~(i5 | i80 | salt);
            int i88 = -(-((i86 & i87 | i86 ^ i87) * -828));
            int i89 = (i83 & i88) + (i88 | i83);
            int i90 = i80 ^ salt | salt & i80;
            int i91 = (i90 ^ i5 | i90 & i5) * -828;
            int i92 = ~i90 * 828 + ((i89 & i91) + (i91 | i89));
            int i93 = i92 << 13;
            int i94 = ~i92 & i93 | ~i93 & i92;
            int i95 = i94 >>> 17;
            int i96 = (i94 | i95) & ~(i94 & i95);
            hashSlot[0] = i96 ^ i96 << 5;
            return result;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public HashAlgorithm hashAlgorithm() {
        // Reads the field without condition; only the shared counter changes, to (opCounter + 115)
        // % 128.
        int i = opCounter;
        HashAlgorithm hashAlgorithm2 = this.hashAlgorithm;
        opCounterNext = (i + 115) % 128;
        return hashAlgorithm2;
    }

    public AlgorithmInfo algorithmInfo() {
        // Creates a new AlgorithmInfo on each call from the two stored algorithms, so callers do
        // not share one instance.
        AlgorithmInfo algorithmInfo = new AlgorithmInfo(this.encryptionAlgorithm, this.hashAlgorithm);
        int i = opCounter + 43;
        opCounterNext = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return algorithmInfo;
    }

    public Oid selectedAdf() {
        // Both counters change on this call; opCounter gets (opCounterNext + 93) % 128 before the
        // field is read.
        int i = opCounterNext + 93;
        int i2 = i % 128;
        opCounter = i2;
        if (i % 2 != 0) {
            throw null;
        }
        Oid oid = this.selectedAdf;
        i2 += 111;
        opCounterNext = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 41 / 0;
        }
        return oid;
    }

    public Diversifier diversifier() {
        // Updates opCounterNext from opCounter + 3 before returning the stored diversifier.
        int i = opCounter + 3;
        opCounterNext = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.diversifier;
    }
}
