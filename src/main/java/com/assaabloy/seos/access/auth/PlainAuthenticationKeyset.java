package com.assaabloy.seos.access.auth;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.decoder.state.ByteCursor;

import androidx.camera.core.impl.b_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * A class implementing a SymmetricAuthenticationKeyset.
 * This implementation is using two unprotected symmetric keys (encryption and MAC).
 */
public final class PlainAuthenticationKeyset implements SymmetricAuthenticationKeyset {

    private static byte[] primaryNameTable = null;
    private static int primaryTableTag = 0;
    private static byte[] secondaryNameTable = null;
    private static int secondaryTableTag = 0;
    private static int decodeCounter;
    private static int decodeRotation;
    private static int callCounter;
    private static int callRotation;
    private static long charKeySeed;

    /** The byte array representing encryption key */
    private final byte[] encKey;
    /** The byte array representing mac key */
    private final byte[] macKey;
    private final byte keyRef;
    private final boolean global;

    static {
        initSecondaryTable();
        decodeCounter = 0;
        decodeRotation = 1;
        initPrimaryTable();
        callCounter = 0;
        callRotation = 1;
        charKeySeed = -4319555753964143475L;
    }

    public PlainAuthenticationKeyset(final KeyNumber keyNumber, final boolean global, final byte[] encKey, final byte[] macKey) {
        this.global = global;
        this.keyRef = keyNumber.keyReference(global);
        this.encKey = ArrayUtils.copy(encKey);
        this.macKey = ArrayUtils.copy(macKey);
    }

    @Override
    public final byte keyReference() {
        // The counter updates and the division trap act as opaque control flow.
        int i = callCounter + 117;
        int rotation = i % 128;
        callRotation = rotation;
        int parity = i % 2;
        byte keyRef = this.keyRef;
        if (parity == 0) {
            int trap = 87 / 0;
        }
        rotation += 49;
        callCounter = rotation % 128;
        return keyRef;
    }

    @Override
    public final SymmetricKeyPair authenticationKeys(SelectionResult selectionResult) {
        SymmetricKeyPair pair = new SymmetricKeyPair(new SymmetricKeyBc(selectionResult.encryptionAlgorithm(),
                ArrayUtils.copy(encKey)), new SymmetricKeyBc(selectionResult.encryptionAlgorithm(), ArrayUtils.copy(macKey)));
        callCounter = (callRotation + 11) % 128;
        return pair;
    }

    @Override
    public final boolean isGlobalKeyReference() {
        int counter = callCounter;
        int i = counter + 25;
        callRotation = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        boolean global = this.global;
        counter += 65;
        callRotation = counter % 128;
        return global;
    }

    /**
     * Runs reflective and file based environment probes. Returns a four slot array:
     * hash value, seed, matched line (or null) and check value.
     */
    public static Object[] checkEnvironment(int seed, int salt) {
        try {
            Object[] result;
            l1: {
                l2: {
                    int i2;
                    int[] hashSlot;
                    Exception e;
                    l3: {
                        try {
                            int i3 = 39097 - Color.alpha(0);
                            String[] methodNames = new String[2];
                            Object[] firstName = new Object[1];
                            decodeString("", i3, firstName);
                            methodNames[0] = (String) firstName[0];
                            int i4 = -TextUtils.lastIndexOf("", '0', 0, 0);
                            int i5 = ~i4;
                            int i6 = ~(i5 ^ 0xffffbef7 | i5 & ~0x4108);
                            i2 = ~seed;
                            int i7 = ~(0xffffbef7 ^ i2 | ~0x4108 & i2);
                            int i8 = (i6 ^ i7 | i6 & i7) * 446 + (i4 * -445 - 7408360);
                            int i9 = ~i4;
                            int i10 = 0xffffbef7 ^ i4 | i4 & ~0x4108;
                            int i11 = (~(i9 | 0x4108) | ~(i10 ^ seed | i10 & seed)) * 446;
                            int i12 = (i8 & i11) + (i8 | i11);
                            int i13 = -(-(~(i9 ^ 0xffffbef7 | ~0x4108 & i9) * 446));
                            Object[] secondName = new Object[1];
                            decodeString("", ((i12 | i13) << 1) - (i13 ^ i12), secondName);
                            methodNames[1] = (String) secondName[0];
                            int i14 = 0;
                            while (i14 < 2) {
                                String methodName = methodNames[i14];
                                int i15 = -Gravity.getAbsoluteGravity(0, 0);
                                int i16 = i15 * 714;
                                int i17 = ~i15;
                                int i18 = ~(i17 ^ i2 | i17 & i2);
                                int i19 = ~(i17 ^ 0x5d4f | i17 & 0x5d4f);
                                int i20 = i19 & i18 | i18 ^ i19;
                                int i21 = ~0x5d4f & i15 | 0xffffa2b0 ^ i15;
                                int i22 = ~(i21 & seed | i21 ^ seed);
                                int i23 = i15 | 0xffffa2b0;
                                int i24 = (i20 & i22 | i20 ^ i22) * -713 + ((i16 & 0xfefc7c48) + (i16 | 0xfefc7c48))
                                        - ~-(-(~(i23 & seed | i23 ^ seed) * 1426)) - 1;
                                int i25 = ~(0xffffa2b0 ^ i2 | ~0x5d4f & i2) * 713;
                                Object[] className = new Object[1];
                                decodeString("", (i24 & i25) + (i24 | i25), className);
                                Class probeClass = Class.forName((String) className[0]);
                                if (!(Boolean) probeClass.getMethod(methodName, null).invoke(probeClass, null)) {
                                    i14 = ((i14 & 1) << 1) + (i14 ^ 1);
                                    continue;
                                }
                                result = new Object[4];
                                hashSlot = (int[]) (result[0] = new int[1]);
                                int[] seedSlot = (int[]) (result[1] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                seedSlot[0] = seed;
                                checkSlot[0] = ~(seed & 1) & (seed | 1);
                                result[2] = null;
                                break l3;
                            }
                            result = new Object[4];
                            int[] passHash = (int[]) (result[0] = new int[1]);
                            int[] seedSlot = (int[]) (result[1] = new int[1]);
                            int[] checkSlot = (int[]) (result[3] = new int[1]);
                            seedSlot[0] = seed;
                            checkSlot[0] = seed;
                            result[2] = null;
                            int i15 = (~(0xf281fe94 | seed) | 0xed8e1d33) * 301 + ((~(0xed8e1d33 | seed) | ~(0xd7e016b | i2))
                                    * -301 + (~(0x1f7fe3ef | seed) * -301 - 223354044));
                            int i16 = -1 - ~-(-(i15 * 628));
                            int i17 = i15 | seed;
                            int i18 = (i17 | ~i17) * -627;
                            int i19 = ~i15;
                            int i20 = ~(i15 & i2 | i2 ^ i15);
                            int i21 = ~seed;
                            int i22 = (i20 & i21 | i20 ^ i21) * 627
                                    + (~(i19 & seed | i19 ^ seed) * -627 + ((i16 & i18) + (i16 | i18)));
                            int i23 = i22 * 714;
                            int i24 = -(-(salt * -712));
                            int i25 = ((i23 | i24) << 1) - (i23 ^ i24);
                            int i26 = ~i22;
                            int i27 = ~(~seed | i26);
                            int i28 = ~(i26 & salt | i26 ^ salt);
                            int i29 = i28 & i27 | i27 ^ i28;
                            int i30 = ~salt | i22;
                            int i31 = ~(i30 & seed | i30 ^ seed);
                            int i32 = -(-((i29 & i31 | i29 ^ i31) * -713));
                            int i33 = ((i25 | i32) << 1) - (i32 ^ i25);
                            int i34 = ~salt;
                            int i35 = i22 & i34 | i34 ^ i22;
                            int i36 = ~(i35 & seed | i35 ^ seed) * 1426;
                            int i37 = ((i33 | i36) << 1) - (i36 ^ i33) - ~(~(i34 ^ i2 | i2 & i34) * 713) - 1;
                            int i38 = i37 << 13;
                            int i39 = (i38 | i37) & ~(i37 & i38);
                            int i40 = i39 >>> 17;
                            int i41 = (i39 | i40) & ~(i39 & i40);
                            int i42 = i41 << 5;
                            passHash[0] = ~i41 & i42 | ~i42 & i41;
                            break l1;
                        } catch (Exception e1) {
                            e = e1;
                            break l2;
                        }
                    }
                    int i3 = ~(0xf96d2c9a | seed) | 0x101040;
                    int i4 = salt - ~-(-b_2.D(0x195d10d2 | seed, 496,
                            (i3 | ~(i2 | 0x1fdfd3f7)) * -496 + (i3 * 992 + 1059436967), -16)) - 1;
                    int i5 = i4 << 13;
                    int i6 = ~i4 & i5 | ~i5 & i4;
                    int i7 = i6 ^ i6 >>> 17;
                    int i8 = i7 ^ i7 << 5;
                    try {
                        hashSlot[0] = i8;
                    } catch (Exception e1) {
                        e = e1;
                        break l2;
                    }
                    callCounter = (callRotation + 27) % 128;
                    break l1;
                }
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] seedSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                seedSlot[0] = seed;
                checkSlot[0] = ~(seed & 2) & (seed | 2);
                result[2] = null;
                int i2 = ~(0xc8224d89 | seed) | 0x20103040;
                int i3 = ~seed;
                int i4 = (0xe81231c1 | seed) * 496 + ((i2 | ~(0xffdfb3f7 | i3)) * -496 + (i2 * 992 + 1059436967));
                int i5 = -(-(i4 * -209));
                int i6 = ~i4;
                int i7 = ~(i6 & i3 | i6 ^ i3);
                int i8 = ~(~0x10 & seed | 0xffffffef ^ seed);
                int i9 = ~(0xffffffef ^ i6 | ~0x10 & i6) * 210 + (((0xfffff2f0 | i5) << 1) - (i5 ^ 0xfffff2f0))
                        - ~-(-((i7 & i8 | i7 ^ i8) * 210)) - 1;
                int i10 = ~seed | 0xffffffef;
                int i11 = ~(i10 & i4 | i10 ^ i4);
                int i12 = ~i4;
                int i13 = ~(i12 & 0x10 | i12 ^ 0x10 | seed);
                int i14 = (i11 & i13 | i11 ^ i13) * 210;
                int i15 = (i9 ^ i14) + ((i14 & i9) << 1);
                int i16 = (salt ^ i15) + ((i15 & salt) << 1);
                int i17 = i16 << 13;
                int i18 = (i16 | i17) & ~(i16 & i17);
                int i19 = i18 ^ i18 >>> 17;
                hashSlot[0] = i19 ^ i19 << 5;
            }
            if (seed != ((int[]) result[3])[0]) {
                return result;
            }
            long probeValue;
            try {
                Object cached = ReflectionCache.get(-1343707997);
                if (cached == null) {
                    int i2 = 2153 - KeyEvent.keyCodeFromString("");
                    char lookupChar = (char) TextUtils.getCapsMode("", 0, 0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int i3 = 21 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    byte zero = (byte) 0;
                    byte sameZero = (byte) zero;
                    Object[] methodName = new Object[1];
                    decodeName(zero, sameZero, (byte) sameZero, methodName);
                    cached = ReflectionCache.resolve(i2, lookupChar, i3, 1431117683, false, (String) methodName[0],
                            new Class[0]);
                }
                probeValue = (Long) ((Method) cached).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long constant = 798510391;
            long allBits = -1;
            long invConstant = constant ^ allBits;
            long seedLong = seed;
            long invSeedLong = seedLong ^ allBits;
            long mixed = 301 * ((invSeedLong | probeValue) ^ allBits) + (-301
                    * ((invConstant | probeValue ^ allBits) ^ allBits | (invConstant | seedLong) ^ allBits
                    | (invSeedLong | constant | probeValue) ^ allBits)
                    + (-602 * (probeValue | (invConstant | invSeedLong) ^ allBits) + (603 * probeValue + 302 * constant)))
                    + 15742634;
            int i2 = ~seed;
            Object[] probeResult;
            if (((int) (mixed >> 32) & (~(0xa34adb83 | seed) | 0x10152024 | ~(0xfeff7e7f | i2)) * 369
                    + ((~(0x5cb5247c | i2) | 0xb25f7a27) * -369 + ((0xb35ffba7 | i2) * -369 - 802173004)) | (int) mixed
                    & (~(0xd7f4409c | i2) | 0x2d9e9646) * 305 + ((~(0xd7f4409c | seed) | 0x280a9642) * 305 - 1704616964))
                    == 1) {
                probeResult = new Object[4];
                int[] hashSlot = (int[]) (probeResult[0] = new int[1]);
                int[] seedSlot = (int[]) (probeResult[1] = new int[1]);
                int[] checkSlot = (int[]) (probeResult[3] = new int[1]);
                seedSlot[0] = seed;
                checkSlot[0] = seed & ~0xa | i2 & 0xa;
                probeResult[2] = null;
                int i3 = ~(0x2519f37f | seed);
                int mixedValue = b_2.c(i3, 880,
                        (~(0xdae60c80 | i2) | 0xfad5f0b8 | i3) * -880
                        + ((~(0xdae60c80 | seed) | 0x2011f038 | ~(0x52a0f47 | seed)) * -880 - 393191097), 16, salt);
                int i4 = mixedValue << 13;
                int i5 = (mixedValue | i4) & ~(mixedValue & i4);
                int i6 = i5 >>> 17;
                int i7 = (i5 | i6) & ~(i5 & i6);
                int i8 = i7 << 5;
                hashSlot[0] = (i7 | i8) & ~(i7 & i8);
            } else {
                probeResult = new Object[4];
                int[] hashSlot = (int[]) (probeResult[0] = new int[1]);
                int[] seedSlot = (int[]) (probeResult[1] = new int[1]);
                int[] checkSlot = (int[]) (probeResult[3] = new int[1]);
                seedSlot[0] = seed;
                checkSlot[0] = seed;
                probeResult[2] = null;
                int i3 = (~(0xc0bda75f | seed) | 0x1f527468) * 318 + ((~(0x3f4258a0 | seed) | 0xc0ad8317) * -318
                        + ((~(0xdffff77f | seed) | ~(0xffefdbb7 | i2)) * -318 - 1558629623));
                int i4 = ((salt | i3) << 1) - (i3 ^ salt);
                int i5 = i4 << 13;
                int i6 = (i5 | i4) & ~(i4 & i5);
                int i7 = i6 >>> 17;
                int i8 = ~i6 & i7 | ~i7 & i6;
                int i9 = i8 << 5;
                hashSlot[0] = (i8 | i9) & ~(i8 & i9);
                callRotation = (callCounter + 119) % 128;
            }
            if (seed != ((int[]) probeResult[3])[0]) {
                int counter = callCounter;
                int i3 = (counter ^ 0x31) + ((counter & 0x31) << 1);
                callRotation = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return probeResult;
            }
            String firstLine;
            l5: {
                l6: {
                    l7: {
                        Exception e;
                        l8: {
                            Reader reader;
                            BufferedReader bufferedReader;
                            try {
                                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                                int i3 = combineMeasuredStates * 503 + 5386627;
                                int i4 = combineMeasuredStates ^ 0x29d5 | combineMeasuredStates & 0x29d5;
                                int i5 = -(-(i4 * -502));
                                int i6 = (i3 ^ i5) + ((i3 & i5) << 1);
                                int i7 = ~combineMeasuredStates;
                                int i8 = ~(i7 ^ 0xffffd62a | i7 & ~0x29d5);
                                int i9 = ~combineMeasuredStates;
                                int i10 = ~seed;
                                int i11 = ~(i9 & i10 | i9 ^ i10);
                                int i12 = i11 & i8 | i8 ^ i11;
                                int i13 = ~(i4 | seed);
                                int i14 = -(-((i12 & i13 | i12 ^ i13) * -502));
                                int i15 = (i6 & i14) + (i14 | i6);
                                int i16 = i7 | i10;
                                int i17 = (~(i16 & 0x29d5 | i16 ^ 0x29d5) | ~(i4 ^ seed | i4 & seed)) * 502;
                                Object[] path = new Object[1];
                                decodeString("", (i15 ^ i17) + ((i17 & i15) << 1), path);
                                File file = new File((String) path[0]);
                                if (!file.canRead()) {
                                    break l8;
                                }
                                reader = new FileReader(file);
                                bufferedReader = new BufferedReader(reader);
                                boolean equals;
                                try {
                                    firstLine = bufferedReader.readLine();
                                    int i18 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                    int i19 = i18 * 71 - 3547911;
                                    int i20 = ~i18 | 0xc8db;
                                    int i21 = ~i20;
                                    int i22 = ~(seed | 0xc8db);
                                    int i23 = (i21 ^ i22 | i22 & i21) * -140;
                                    int i24 = (i19 ^ i23) + ((i23 & i19) << 1);
                                    int i25 = i18 ^ 0xc8db | i18 & 0xc8db;
                                    int i26 = ~(i25 & seed | i25 ^ seed) * 70;
                                    int i27 = ~i20 | ~(~0xc8db & i18 | 0xffff3724 ^ i18);
                                    int i28 = ~(i18 & seed | i18 ^ seed);
                                    Object[] expected = new Object[1];
                                    decodeString("", (i27 & i28 | i27 ^ i28) * 70 + ((i24 & i26) + (i26 | i24)),
                                            expected);
                                    equals = firstLine.equals((String) expected[0]);
                                } catch (Throwable e1) {
                                    reader.close();
                                    bufferedReader.close();
                                    throw e1;
                                }
                                if (equals) {
                                    reader.close();
                                    bufferedReader.close();
                                    break l6;
                                }
                            } catch (Exception e1) {
                                e = e1;
                                break l7;
                            }
                            int i3 = callCounter + 43;
                            callRotation = i3 % 128;
                            int i4 = i3 % 2;
                            try {
                                if (i4 != 0) {
                                    reader.close();
                                    bufferedReader.close();
                                    break l5;
                                }
                                reader.close();
                                bufferedReader.close();
                            } catch (Exception e1) {
                                e = e1;
                                break l7;
                            }
                            int trap = 65 / 0;
                            break l5;
                        }
                        int rotation = callRotation;
                        int i3 = ((rotation | 0x51) << 1) - (rotation ^ 0x51);
                        int i4 = i3 % 128;
                        callCounter = i4;
                        if (i3 % 2 != 0) {
                            try {
                                try {
                                    int trap = 63 / 0;
                                } catch (Exception e1) {
                                    e = e1;
                                    break l7;
                                }
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        callRotation = ((i4 ^ 0x5f) + ((i4 & 0x5f) << 1)) % 128;
                    }
                }
                firstLine = null;
            }
            boolean equals;
            try {
                int gidForName = android.os.Process.getGidForName("");
                int i3 = 3810697 - ~(gidForName * 530);
                int i4 = -(-((~(i2 | gidForName) | ~(gidForName ^ 0x1c14 | gidForName & 0x1c14)) * 529));
                int i5 = ~(gidForName & seed | gidForName ^ seed);
                Object[] path = new Object[1];
                decodeString("", (i5 & ~0x1c14 | 0xffffe3eb ^ i5) * 529 + ((i3 ^ i4) + ((i4 & i3) << 1)), path);
                File file = new File((String) path[0]);
                if (file.canRead()) {
                    Reader reader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    try {
                        String line = bufferedReader.readLine();
                        int i6 = 34666 - ~-(-(ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        Object[] expected = new Object[1];
                        decodeString("", i6, expected);
                        equals = line.equals((String) expected[0]);
                    } finally {
                        reader.close();
                        bufferedReader.close();
                    }
                } else {
                    equals = false;
                }
            } catch (Exception e) {
                equals = false;
            }
            if (equals) {
                boolean equals1;
                l9: {
                    l10: {
                        l11: {
                            try {
                                float minVolume = AudioTrack.getMinVolume();
                                int i3 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int i4 = i3 * -813 + 24274776;
                                int i5 = ~(0xffff1796 ^ i3 | ~0xe869 & i3);
                                int i6 = ~(i3 | seed);
                                int i7 = (i5 & i6 | i5 ^ i6) * -814;
                                int i8 = ~(0xffff1796 | i2);
                                int i9 = ~i3;
                                int i10 = ~(i9 | 0xe869);
                                int i11 = i8 ^ i10 | i8 & i10;
                                int i12 = ~(i3 & seed | i3 ^ seed);
                                int i13 = ~(i9 ^ 0xe869 | i9 & 0xe869);
                                int i14 = ~(i9 & seed | i9 ^ seed);
                                int i15 = i13 & i14 | i13 ^ i14;
                                int i16 = ~(seed ^ 0xe869 | 0xe869 & seed);
                                Object[] path = new Object[1];
                                decodeString("",
                                        (i15 & i16 | i15 ^ i16) * 407
                                        + ((i12 & i11 | i11 ^ i12) * 407 + ((i4 & i7) + (i4 | i7))), path);
                                File file = new File((String) path[0]);
                                if (!file.canRead()) {
                                    break l11;
                                }
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int i17 = 34666 - ~-(-TextUtils.indexOf("", ""));
                                    Object[] expected = new Object[1];
                                    decodeString("", i17, expected);
                                    equals1 = line.equals((String) expected[0]);
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } catch (Exception e) {
                                break l10;
                            }
                            callRotation = (callCounter + 73) % 128;
                            break l9;
                        }
                        int counter = callCounter;
                        callRotation = ((counter & 0x49) + (counter | 0x49)) % 128;
                    }
                    equals1 = false;
                }
                if ((equals1 ? 27 : 94) != 94) {
                    callCounter = (callRotation + 73) % 128;
                    if ((firstLine != null ? 65 : 90) != 90) {
                        Object[] found = new Object[4];
                        int[] hashSlot = (int[]) (found[0] = new int[1]);
                        int[] seedSlot = (int[]) (found[1] = new int[1]);
                        int[] checkSlot = (int[]) (found[3] = new int[1]);
                        seedSlot[0] = seed;
                        checkSlot[0] = ~(seed & 0x14) & (seed | 0x14);
                        found[2] = firstLine;
                        int i3 = -(-b_2.D(~(0xf1e4058f | seed) | 0xe081230 | ~(seed | 0x11d3e9c7), 623,
                                (i2 | 0x11c00187) * -623 + (~(0xf1f7edcf | seed) * 623 + 747591920), -16));
                        int i4 = (salt ^ i3) + ((i3 & salt) << 1);
                        int i5 = i4 << 13;
                        int i6 = (i5 | i4) & ~(i4 & i5);
                        int i7 = i6 >>> 17;
                        int i8 = ~i6 & i7 | ~i7 & i6;
                        hashSlot[0] = i8 ^ i8 << 5;
                        return found;
                    }
                }
            }
            Object[] fallback = new Object[4];
            int[] hashSlot = (int[]) (fallback[0] = new int[1]);
            int[] seedSlot = (int[]) (fallback[1] = new int[1]);
            int[] checkSlot = (int[]) (fallback[3] = new int[1]);
            seedSlot[0] = seed;
            checkSlot[0] = seed;
            fallback[2] = null;
            int i3 = (~(0x45ac7c | seed) | 0x458844) * 302
                    + (~(0xe055ec7c | seed) * -604 + ((~(0xe055ec7c | i2) | ~(0x1fefbfff | seed)) * -302 + 680274057));
            int i4 = i3 * 949;
            int i5 = (i4 ^ 0x3b4) + ((i4 & 0x3b4) << 1);
            int i6 = ~i3;
            int i7 = 0xffffffff ^ i6 | i6;
            int i8 = ~seed;
            int i9 = -(-(~(i7 & i8 | i7 ^ i8) * -948));
            int i10 = i6 * 948 + ((i5 ^ i9) + ((i9 & i5) << 1));
            int i11 = i10 * 193 - ~-(-(salt * 193)) - 1;
            int i12 = ~i10;
            int i13 = ~(i12 & salt | i12 ^ salt);
            int i14 = -(-((i13 & i8 | i8 ^ i13) * -192));
            int i15 = (i11 ^ i14) + ((i11 & i14) << 1);
            int i16 = ~i10;
            int i17 = ~salt;
            int i18 = ~(i16 ^ i17 | i16 & i17);
            int i19 = ~salt;
            int i20 = ~(i19 ^ i8 | i19 & i8);
            int i21 = (i18 & i20 | i18 ^ i20) * -384;
            int i22 = (i15 & i21) + (i15 | i21);
            int i23 = i16 & i19 | i16 ^ i19;
            int i24 = ~(i23 & seed | i23 ^ seed);
            int i25 = i17 | i8;
            int i26 = ~(i25 & i10 | i25 ^ i10);
            int i27 = i24 & i26 | i24 ^ i26;
            int i28 = salt & i10 | i10 ^ salt;
            int i29 = ~(seed & i28 | i28 ^ seed);
            int i30 = (i29 & i27 | i27 ^ i29) * 192;
            int i31 = (i22 ^ i30) + ((i30 & i22) << 1);
            int i32 = i31 << 13;
            int i33 = i32 & ~i31 | ~i32 & i31;
            int i34 = i33 >>> 17;
            int i35 = (i33 | i34) & ~(i33 & i34);
            int i36 = i35 << 5;
            hashSlot[0] = (i35 | i36) & ~(i35 & i36);
            return fallback;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** Decodes an obfuscated string through reflectively resolved helpers and stores it in out[0]. */
    private static void decodeString(String encoded, int key, Object[] out) {
        try {
            Object charsObject;
            if (encoded != null) {
                int i = decodeRotation + 33;
                decodeCounter = i % 128;
                if (i % 2 != 0) {
                    charsObject = encoded.toCharArray();
                    int trap = 41 / 0;
                } else {
                    charsObject = encoded.toCharArray();
                }
                decodeCounter = (decodeRotation + 101) % 128;
            } else {
                charsObject = encoded;
            }
            char[] chars = (char[]) charsObject;
            ByteCursor cursor = new ByteCursor();
            cursor.key = key;
            int length = chars.length;
            long[] values = new long[length];
            cursor.index = 0;
            Throwable failure;
            while (true) {
                int index = cursor.index;
                if (index >= chars.length) {
                    char[] decoded = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int position = cursor.index;
                        if (position >= chars.length) {
                            String text = new String(decoded);
                            int i = decodeCounter + 123;
                            decodeRotation = i % 128;
                            if (i % 2 == 0) {
                                throw null;
                            }
                            out[0] = text;
                            return;
                        }
                        decoded[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object cached = ReflectionCache.get(-932564800);
                            if (cached == null) {
                                int lookupId = 1647 - ExpandableListView.getPackedPositionGroup(0L);
                                char lookupChar = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19991);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int lookupLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                cached = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 852462352, false,
                                        decodeMethodName(zero, minusOne, (byte) (minusOne + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                int i = decodeCounter + 29;
                decodeRotation = i % 128;
                if (i % 2 == 0) {
                    char current = chars[index];
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cursor;
                        args[1] = cursor;
                        args[0] = (int) current;
                        Object cached = ReflectionCache.get(-1616210531);
                        if (cached == null) {
                            int lookupId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1522;
                            char lookupChar = (char) (TextUtils.getOffsetAfter("", 0) + 57548);
                            int lookupLength = 19 - Color.argb(0, 0, 0, 0);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            cached = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 1695493709, false,
                                    decodeMethodName(zero, minusOne, (byte) -minusOne),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        value = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    values[index] = value ^ (charKeySeed ^ 0xbb85b16d4217a3c2L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object cached = ReflectionCache.get(-932564800);
                        if (cached == null) {
                            int lookupId = 1647 - View.resolveSize(0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char lookupChar = (char) (19991 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int lookupLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19;
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            cached = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 852462352, false,
                                    decodeMethodName(zero, minusOne, (byte) (minusOne + 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                } else {
                    char current = chars[index];
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cursor;
                        args[1] = cursor;
                        args[0] = (int) current;
                        Object cached = ReflectionCache.get(-1616210531);
                        if (cached == null) {
                            int lookupId = (byte) KeyEvent.getModifierMetaStateMask() + 1523;
                            char lookupChar = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 57548);
                            int lookupLength = TextUtils.indexOf("", "") + 19;
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            cached = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 1695493709, false,
                                    decodeMethodName(zero, minusOne, (byte) -minusOne),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        value = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    values[index] = value ^ (charKeySeed ^ 0xbb85b16d4217a3c2L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object cached = ReflectionCache.get(-932564800);
                        if (cached == null) {
                            int lookupId = 1647 - View.getDefaultSize(0, 0);
                            char lookupChar = (char) (19991 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            int lookupLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            cached = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 852462352, false,
                                    decodeMethodName(zero, minusOne, (byte) (minusOne + 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** Builds a name from the secondary table by accumulating byte deltas. */
    private static String decodeMethodName(short lengthUnits, byte offset, short base) {
        int pos = offset + 4;
        int value = 111 - base * 2;
        byte[] table = secondaryNameTable;
        int length = lengthUnits * 4 + 1;
        byte[] out = new byte[length];
        int written;
        if (table == null) {
            written = 0;
            value = pos + length;
        } else {
            written = 0;
        }
        while (true) {
            pos++;
            int next = written + 1;
            out[written] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            byte delta = table[pos];
            written = next;
            value = delta + value;
        }
    }

    /** Builds a name from the primary table by subtracting byte deltas and stores it in out[0]. */
    private static void decodeName(short lengthUnits, int base, int offset, Object[] out) {
        byte[] table = primaryNameTable;
        int last = lengthUnits * 4;
        int pos = offset * 2 + 4;
        int value = base * 3 + 101;
        byte[] bytes = new byte[last + 1];
        int index = -1;
        if (table == null) {
            value = last + -pos;
            pos++;
            index = -1;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value += -table[pos];
            pos++;
        }
    }

    public static void initPrimaryTable() {
        primaryNameTable = new byte[]{};
        primaryTableTag = 35;
    }

    public static void initSecondaryTable() {
        secondaryNameTable = new byte[]{};
        secondaryTableTag = 48;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
