package com.assaabloy.mobilekeys.api.internal.cookies;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.feistel.CipherState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Set;

public class SessionCredentials {
    private static byte[] keyBytesA = null;
    private final String keyId;
    private final String label;
    private final CredentialKind.HttpMethod keyConfig;
    private static int keyOffsetA = 0;
    private static byte[] keyBytesB = null;
    private static int keyOffsetB = 0;
    private static int counterA;
    private static int counterB;
    private static int stateA;
    private static int stateB;
    private static int[] tableKeys;

    static {
        initKeyBytesB();
        counterA = 0;
        counterB = 1;
        initKeyBytesA();
        stateA = 0;
        stateB = 1;
        tableKeys = new int[]{};
    }

    public final CredentialKind.HttpMethod getKeyConfig() {
        int next = stateA + 43;
        int wrapped = next % 128;
        stateB = wrapped;
        int parity = next % 2;
        CredentialKind.HttpMethod keyConfig = this.keyConfig;
        if (parity == 0) {
            int unused = 7 / 0;
        }
        wrapped += 61;
        stateA = wrapped % 128;
        return keyConfig;
    }

    // Each result holds the mixed value, the seed, null and a check value that differs from the seed when a check fails.
    public static Object[] lookupValues(Context context, int seedIn, int modeIn, int extraIn) {
        try {
            if (context == null) {
                stateA = (stateB + 85) % 128;
                Object[] result = new Object[4];
                int[] output = (int[]) (result[0] = new int[1]);
                int[] seedCopy = (int[]) (result[1] = new int[1]);
                int[] check = (int[]) (result[3] = new int[1]);
                seedCopy[0] = seedIn;
                check[0] = seedIn;
                result[2] = null;
                int invertedSeed = ~seedIn;
                int mixed = androidx.camera.core.impl.b_2.B(~(seedIn | 0x37f83dfa) | (~(invertedSeed | 0xdffff7a7) | ~(0xe817ee7d | seedIn)),
                        867,
                        (~(0xc817e625 | seedIn) | 0x20000858 | ~(0x17f835a2 | seedIn)) * -1734
                        + ((~(0xc817e625 | invertedSeed) | ~(0x17f835a2 | invertedSeed)) * -867 + 1231145596), extraIn);
                int shifted = mixed ^ mixed << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                output[0] = shifted2 ^ shifted2 << 5;
                return result;
            }
            Object contextValue;
            try {
                int[] classNameData = {};
                int classNameLength = 23 - ExpandableListView.getPackedPositionType(0L);
                Object[] classNameOut = new Object[1];
                decryptBlock(classNameData, classNameLength, classNameOut);
                Class<?> contextClass = Class.forName(((String) classNameOut[0]).intern());
                int[] methodNameData = {};
                int methodNameLength = (KeyEvent.getMaxKeyCode() >> 16) + 18;
                Object[] methodNameOut = new Object[1];
                decryptBlock(methodNameData, methodNameLength, methodNameOut);
                contextValue = contextClass.getMethod(((String) methodNameOut[0]).intern(), null).invoke(context, null);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            int[] valueClassData = {};
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int valueClassLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 33;
            Object[] valueClassOut = new Object[1];
            decryptBlock(valueClassData, valueClassLength, valueClassOut);
            Class valueClass = Class.forName(((String) valueClassOut[0]).intern());
            int[] fieldNameData = {};
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int fieldNameLength = 4 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
            Object[] fieldNameOut = new Object[1];
            decryptBlock(fieldNameData, fieldNameLength, fieldNameOut);
            Object[] result;
            if ((ReflectionHelper.readInt(contextValue, valueClass, (String) fieldNameOut[0]) & 2) != 0) {
                stateB = (stateA + 19) % 128;
                result = new Object[4];
                int[] output = (int[]) (result[0] = new int[1]);
                int[] seedCopy = (int[]) (result[1] = new int[1]);
                int[] check = (int[]) (result[3] = new int[1]);
                seedCopy[0] = seedIn;
                check[0] = seedIn ^ 1;
                result[2] = null;
                int invertedSeed = ~seedIn;
                int mixed = androidx.camera.core.impl.b_2.c(~(0x1e7da79d | invertedSeed) | 0x1723c9a, 216,
                        (0xfefde7fd | invertedSeed) * -216 + (~(seedIn | 0x1e7da79d) * 216 - 1584255297), 16, extraIn);
                int shifted = mixed ^ mixed << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                output[0] = shifted2 ^ shifted2 << 5;
            } else {
                result = new Object[4];
                int[] output = (int[]) (result[0] = new int[1]);
                int[] seedCopy = (int[]) (result[1] = new int[1]);
                int[] check = (int[]) (result[3] = new int[1]);
                seedCopy[0] = seedIn;
                check[0] = seedIn;
                result[2] = null;
                int invertedSeed = ~seedIn;
                int mixed = androidx.camera.core.impl.b_2.B(~(invertedSeed | 0xeb3e7fdb) | (~(0x14d1862c | seedIn) | 0xb0e5803), 369,
                        (~(0xeb2e79d3 | invertedSeed) | 0xb1e5e0b) * -369 + ((0x1fdfde2f | invertedSeed) * -369 + 683136894), extraIn);
                int shifted = mixed ^ mixed << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                output[0] = shifted2 ^ shifted2 << 5;
            }
            if (((int[]) result[3])[0] != seedIn) {
                stateB = (stateA + 53) % 128;
                return result;
            }
            Set entries;
            try {
                Object cachedMethod = ReflectionCache.get(-368062102);
                if (cachedMethod == null) {
                    int memberIndex = 1851 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    char memberKey = (char) (25163 - TextUtils.indexOf("", ""));
                    int memberLength = 67 - AndroidCharacter.getMirror('0');
                    byte nameBase = (byte) 2;
                    byte nameOffset = (byte) (nameBase - 2);
                    Object[] nameOut = new Object[1];
                    decodeBytes(nameBase, nameOffset, nameOffset, nameOut);
                    cachedMethod = ReflectionCache.resolve(memberIndex, memberKey, memberLength, 279603898, false, (String) nameOut[0],
                            new Class[0]);
                }
                entries = (Set) ((Method) cachedMethod).invoke(null, null);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            Object cachedField = ReflectionCache.get(-1518845680);
            if (cachedField == null) {
                int memberIndex = 1851 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                char memberKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 25163);
                int memberLength = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte nameBase = (byte) 1;
                byte nameOffset = (byte) (nameBase - 1);
                Object[] nameOut = new Object[1];
                decodeBytes(nameBase, nameOffset, nameOffset, nameOut);
                cachedField = ReflectionCache.resolve(memberIndex, memberKey, memberLength, 1608383168, false, (String) nameOut[0], null);
            }
            checkSdk: {
                if (!entries.contains(((Field) cachedField).get(null))) {
                    Object otherField = ReflectionCache.get(-1517922159);
                    if (otherField == null) {
                        int memberIndex = 1850 - MotionEvent.axisFromString("");
                        char memberKey = (char) (25163 - TextUtils.getCapsMode("", 0, 0));
                        int memberLength = KeyEvent.getDeadChar(0, 0) + 19;
                        byte nameBase = (byte) 0;
                        byte nameOffset = nameBase;
                        Object[] nameOut = new Object[1];
                        decodeBytes(nameBase, nameOffset, nameOffset, nameOut);
                        otherField = ReflectionCache.resolve(memberIndex, memberKey, memberLength, 1596187457, false, (String) nameOut[0],
                                null);
                    }
                    if (!entries.contains(((Field) otherField).get(null))) {
                        break checkSdk;
                    }
                }
                if (Build.VERSION.SDK_INT == 30) {
                    stateA = (stateB + 115) % 128;
                    Object[] sdkResult = new Object[4];
                    int[] output = (int[]) (sdkResult[0] = new int[1]);
                    int[] seedCopy = (int[]) (sdkResult[1] = new int[1]);
                    int[] check = (int[]) (sdkResult[3] = new int[1]);
                    seedCopy[0] = seedIn;
                    check[0] = seedIn;
                    sdkResult[2] = null;
                    int mixed = androidx.camera.core.impl.b_2.B(~(seedIn | 0xf17f3e81) | 0xe0101c00, 433,
                            (~(0xee90dd46 | seedIn) | 0xf17f3e81) * -433 + (~(~seedIn | 0xf17f3eb9) * 433 + 354572546), extraIn);
                    int shifted = mixed ^ mixed << 13;
                    int shifted2 = shifted ^ shifted >>> 17;
                    output[0] = shifted2 ^ shifted2 << 5;
                    return sdkResult;
                }
            }
            if ((modeIn & 0x20) == 0) {
                boolean matches;
                decided: {
                    failed: {
                        String propertyName;
                        Exception failure;
                        try {
                            if (Build.VERSION.SDK_INT <= 33) {
                                int[] nameData = {};
                                float friction = ViewConfiguration.getScrollFriction();
                                int nameLength = (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 12;
                                Object[] nameOut = new Object[1];
                                decryptBlock(nameData, nameLength, nameOut);
                                String key = ((String) nameOut[0]).intern();
                                Object property;
                                try {
                                    Object[] arguments = {key};
                                    Object cachedGetter = ReflectionCache.get(1126506292);
                                    if (cachedGetter == null) {
                                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        int memberIndex = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)
                                                + 2055;
                                        char memberKey = (char) View.MeasureSpec.getMode(0);
                                        int memberLength = 19 - ExpandableListView.getPackedPositionChild(0L);
                                        byte nameBase = (byte) 3;
                                        byte nameOffset = (byte) (nameBase - 3);
                                        Object[] getterNameOut = new Object[1];
                                        decodeBytes(nameBase, nameOffset, nameOffset, getterNameOut);
                                        cachedGetter = ReflectionCache.resolve(memberIndex, memberKey, memberLength, -1182751516, false,
                                                (String) getterNameOut[0], new Class[]{String.class});
                                    }
                                    property = ((Method) cachedGetter).invoke(null, arguments);
                                } catch (Throwable lookupFailure) {
                                    Throwable cause = lookupFailure.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw lookupFailure;
                                }
                                int[] expectedData = {1983323874, 255213872};
                                int expectedLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1;
                                Object[] expectedOut = new Object[1];
                                decryptBlock(expectedData, expectedLength, expectedOut);
                                matches = property.equals(((String) expectedOut[0]).intern());
                                break decided;
                            }
                            int[] nameData = {};
                            int nameLength = 28 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            Object[] nameOut = new Object[1];
                            decryptBlock(nameData, nameLength, nameOut);
                            propertyName = ((String) nameOut[0]).intern();
                        } catch (Exception error) {
                            failure = error;
                            break failed;
                        }
                        long propertyValue;
                        try {
                            Object[] arguments = {propertyName};
                            Object cachedGetter = ReflectionCache.get(-906032258);
                            if (cachedGetter == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int memberIndex = (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 1831;
                                char memberKey = (char) (AndroidCharacter.getMirror('0') - 48);
                                int memberLength = 20 - TextUtils.indexOf("", "", 0, 0);
                                byte nameBase = (byte) 3;
                                byte nameOffset = (byte) (nameBase - 3);
                                Object[] getterNameOut = new Object[1];
                                decodeBytes(nameBase, nameOffset, nameOffset, getterNameOut);
                                cachedGetter = ReflectionCache.resolve(memberIndex, memberKey, memberLength, 861581486, false,
                                        (String) getterNameOut[0], new Class[]{String.class});
                            }
                            propertyValue = (Long) ((Method) cachedGetter).invoke(null, arguments);
                        } catch (Throwable lookupFailure) {
                            try {
                                Throwable cause = lookupFailure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw lookupFailure;
                            } catch (Exception error) {
                                failure = error;
                                break failed;
                            }
                        }
                        long mask = -824815055;
                        long factor = 988;
                        long allBits = -1;
                        long invertedValue = propertyValue ^ allBits;
                        long seedValue = seedIn;
                        long invertedSeedValue = seedValue ^ allBits;
                        long combined = factor * (allBits ^ (propertyValue | (invertedSeedValue | mask)) | ((mask ^ allBits | invertedValue) ^ allBits | (invertedValue | seedValue) ^ allBits)) + (-988
                                * (mask | invertedValue)
                                + (((invertedValue | invertedSeedValue | mask) ^ allBits | (mask | propertyValue | seedValue) ^ allBits) * factor + (-987 * propertyValue + 989 * mask)))
                                + 1786461391;
                        int invertedSeed = ~seedIn;
                        if (((int) (combined >> 32) & (~(0x9ed89ca9 | seedIn) | ~(invertedSeed | 0xf482f254)) * 979
                                + ((0xf482f254 | seedIn) * -979 + (~(0x9ed89ca9 | invertedSeed) * 979 - 590468348)) | (~(invertedSeed
                                | 0xb7f33ae3) | ~(0xd9d908d | seedIn)) * 959
                                + ((~(0xd9d908d | invertedSeed) | ~(0xb7f33ae3 | seedIn)) * 959 - 1010840989) & (int) combined) == 1) {
                            matches = true;
                            break decided;
                        }
                    }
                    matches = false;
                }
                if ((matches ? 48 : 99) != 99) {
                    stateA = (stateB + 55) % 128;
                    Object[] buildResult = new Object[4];
                    int[] output = (int[]) (buildResult[0] = new int[1]);
                    int[] seedCopy = (int[]) (buildResult[1] = new int[1]);
                    int[] check = (int[]) (buildResult[3] = new int[1]);
                    seedCopy[0] = seedIn;
                    check[0] = seedIn ^ 0xa;
                    buildResult[2] = null;
                    int invertedSeed = ~seedIn;
                    int mixed = androidx.camera.core.impl.b_2.c(~(seedIn | 0xf338ced3) | 0x2cb71564, 519,
                            (~(invertedSeed | 0xf378eedb) | ~(0xffbfdff7 | seedIn)) * -519
                            + ((~(0xd348ea9b | invertedSeed) | 0xf338ced3) * 519 + 1620588726), 16, extraIn);
                    int shifted = mixed ^ mixed << 13;
                    int shifted2 = shifted ^ shifted >>> 17;
                    output[0] = shifted2 ^ shifted2 << 5;
                    return buildResult;
                }
            }
            Object[] fallbackResult = new Object[4];
            int[] output = (int[]) (fallbackResult[0] = new int[1]);
            int[] seedCopy = (int[]) (fallbackResult[1] = new int[1]);
            int[] check = (int[]) (fallbackResult[3] = new int[1]);
            seedCopy[0] = seedIn;
            check[0] = seedIn;
            fallbackResult[2] = null;
            int maskedSeed = ~(0xfdbbf52b | ~seedIn);
            int mixed = androidx.camera.core.impl.b_2.B(~(seedIn | 0x1fefdbf7) | maskedSeed, 338,
                    (0x1dabd123 | maskedSeed | ~(0x2440ad4 | seedIn)) * -338 + 1288307821, extraIn);
            int shifted = mixed ^ mixed << 13;
            int shifted2 = shifted ^ shifted >>> 17;
            output[0] = shifted2 ^ shifted2 << 5;
            return fallbackResult;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static String decodeStringA(short offset, byte length, byte keyValue) {
        byte[] ptBytes = keyBytesB;
        int idx = 1 - offset * 2;
        int keyIdx = keyValue + 4;
        int value = length + 115;
        byte[] result = new byte[idx];
        int pos;
        if (ptBytes == null) {
            value += keyIdx;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == idx) {
                return new String(result, 0);
            }
            keyIdx++;
            value += ptBytes[keyIdx];
            pos = next;
        }
    }

    public SessionCredentials(String keyId, String label, CredentialKind.HttpMethod keyConfig) {
        this.keyId = keyId;
        this.label = label;
        this.keyConfig = keyConfig;
    }

    // Decodes charCount characters from primaryValues with a 16-round Feistel cipher keyed by tableKeys.
    private static void decryptBlock(int[] primaryValues, int charCount, Object[] output) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] decoded = new char[primaryValues.length * 2];
            int[] sizingKeys = tableKeys;
            Throwable failure;
            decode: {
                if (sizingKeys != null) {
                    int step = counterA + 39;
                    counterB = step % 128;
                    int keyCount;
                    int[] unwrapped;
                    if (step % 2 == 0) {
                        keyCount = sizingKeys.length;
                        unwrapped = new int[keyCount];
                    } else {
                        keyCount = sizingKeys.length;
                        unwrapped = new int[keyCount];
                    }
                    for (int index = 0; index < keyCount; index++) {
                        int wrappedKey = sizingKeys[index];
                        int unwrappedKey;
                        try {
                            Object[] arguments = {wrappedKey};
                            Object cachedUnwrap = ReflectionCache.get(1195423100);
                            if (cachedUnwrap == null) {
                                int memberIndex = View.MeasureSpec.getSize(0) + 1168;
                                char memberKey = (char) (TextUtils.indexOf("", '0') + 30810);
                                int memberLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 18;
                                byte nameBase = (byte) 0;
                                byte nameOffset = nameBase;
                                cachedUnwrap = ReflectionCache.resolve(memberIndex, memberKey, memberLength, -1109061972, false,
                                        decodeStringA(nameBase, nameOffset, (byte) (nameOffset - 1)), new Class[]{int.class});
                            }
                            unwrappedKey = (Integer) ((Method) cachedUnwrap).invoke(null, arguments);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        unwrapped[index] = unwrappedKey;
                    }
                    sizingKeys = unwrapped;
                }
                int keyLength = sizingKeys.length;
                int[] roundKeys = new int[keyLength];
                int[] sourceKeys = tableKeys;
                if (sourceKeys != null) {
                    int step = counterB + 97;
                    counterA = step % 128;
                    int keyCount;
                    int[] unwrapped;
                    int index;
                    if (step % 2 != 0) {
                        keyCount = sourceKeys.length;
                        unwrapped = new int[keyCount];
                        index = 1;
                    } else {
                        keyCount = sourceKeys.length;
                        unwrapped = new int[keyCount];
                        index = 0;
                    }
                    for (; index < keyCount; index++) {
                        counterB = (counterA + 19) % 128;
                        int wrappedKey = sourceKeys[index];
                        int unwrappedKey;
                        try {
                            Object[] arguments = {wrappedKey};
                            Object cachedUnwrap = ReflectionCache.get(1195423100);
                            if (cachedUnwrap == null) {
                                int memberIndex = 1168 - Gravity.getAbsoluteGravity(0, 0);
                                char memberKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 30809);
                                int memberLength = ExpandableListView.getPackedPositionGroup(0L) + 18;
                                byte nameBase = (byte) 0;
                                byte nameOffset = nameBase;
                                cachedUnwrap = ReflectionCache.resolve(memberIndex, memberKey, memberLength, -1109061972, false,
                                        decodeStringA(nameBase, nameOffset, (byte) (nameOffset - 1)), new Class[]{int.class});
                            }
                            unwrappedKey = (Integer) ((Method) cachedUnwrap).invoke(null, arguments);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        unwrapped[index] = unwrappedKey;
                    }
                    sourceKeys = unwrapped;
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyLength);
                state.position = 0;
                blocks: while (true) {
                    int position = state.position;
                    if (position >= primaryValues.length) {
                        output[0] = new String(decoded, 0, charCount);
                        return;
                    }
                    int word = primaryValues[position];
                    char high = block[0] = (char) (word >> 16);
                    char low = block[1] = (char) word;
                    char nextHigh = block[2] = (char) (primaryValues[position + 1] >> 16);
                    position++;
                    char nextLow = block[3] = (char) primaryValues[position];
                    state.left = (high << 16) + low;
                    state.right = (nextHigh << 16) + nextLow;
                    CipherState.reverseKeys(roundKeys);
                    int round = 0;
                    while (round < 16) {
                        int step = counterB + 17;
                        counterA = step % 128;
                        if (step % 2 != 0) {
                            int mixed = CipherState.roundFunction(state.left ^= roundKeys[round]);
                            int nextRight;
                            try {
                                Object[] arguments = new Object[4];
                                arguments[3] = state;
                                arguments[2] = state;
                                arguments[1] = mixed;
                                arguments[0] = state;
                                Object cachedRound = ReflectionCache.get(1608059311);
                                if (cachedRound == null) {
                                    int memberIndex = 1909 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    char memberKey = (char) (5392 - android.os.Process.getGidForName(""));
                                    int memberLength = Color.red(0) + 20;
                                    byte nameLength = (byte) keyBytesB.length;
                                    cachedRound = ReflectionCache.resolve(memberIndex, memberKey, memberLength, -1518554497, false,
                                            decodeStringA((byte) 0, nameLength, (byte) (nameLength - 5)),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                nextRight = (Integer) ((Method) cachedRound).invoke(null, arguments);
                            } catch (Throwable error) {
                                failure = error;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = nextRight;
                            round += 99;
                            continue;
                        }
                        int mixed = CipherState.roundFunction(state.left ^= roundKeys[round]);
                        int nextRight;
                        try {
                            Object[] arguments = new Object[4];
                            arguments[3] = state;
                            arguments[2] = state;
                            arguments[1] = mixed;
                            arguments[0] = state;
                            Object cachedRound = ReflectionCache.get(1608059311);
                            if (cachedRound == null) {
                                int memberIndex = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1909;
                                char memberKey = (char) (ExpandableListView.getPackedPositionType(0L) + 5393);
                                int memberLength = android.os.Process.getGidForName("") + 21;
                                byte nameLength = (byte) keyBytesB.length;
                                cachedRound = ReflectionCache.resolve(memberIndex, memberKey, memberLength, -1518554497, false,
                                        decodeStringA((byte) 0, nameLength, (byte) (nameLength - 5)),
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            nextRight = (Integer) ((Method) cachedRound).invoke(null, arguments);
                        } catch (Throwable error) {
                            failure = error;
                            break blocks;
                        }
                        state.left = state.right;
                        state.right = nextRight;
                        round++;
                    }
                    int previousLeft = state.left;
                    int swapped = state.left = state.right;
                    state.right = previousLeft;
                    int right = previousLeft ^ roundKeys[16];
                    state.right = right;
                    int left = roundKeys[17] ^ swapped;
                    state.left = left;
                    block[0] = (char) (left >>> 16);
                    block[1] = (char) left;
                    block[2] = (char) (right >>> 16);
                    block[3] = (char) right;
                    CipherState.reverseKeys(roundKeys);
                    int written = state.position;
                    decoded[written * 2] = block[0];
                    decoded[written * 2 + 1] = block[1];
                    decoded[written * 2 + 2] = block[2];
                    decoded[written * 2 + 3] = block[3];
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = state;
                        arguments[0] = state;
                        Object cachedAdvance = ReflectionCache.get(1250143397);
                        if (cachedAdvance == null) {
                            int memberIndex = (android.os.Process.myPid() >> 22) + 1667;
                            char memberKey = (char) TextUtils.getCapsMode("", 0, 0);
                            int memberLength = 28 - (KeyEvent.getMaxKeyCode() >> 16);
                            byte nameBase = (byte) 0;
                            cachedAdvance = ReflectionCache.resolve(memberIndex, memberKey, memberLength, -1339680907, false,
                                    decodeStringA(nameBase, (byte) (nameBase + 5), (byte) -1), new Class[]{Object.class, Object.class});
                        }
                        ((Method) cachedAdvance).invoke(null, arguments);
                    } catch (Throwable error) {
                        failure = error;
                        break;
                    }
                    counterB = (counterA + 57) % 128;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static void decodeBytes(byte base, short offset, short count, Object[] sharedData) {
        byte[] buf1 = keyBytesA;
        int last = count * 4;
        int value = 100 - base;
        int index = 4 - offset * 4;
        byte[] result = new byte[last + 1];
        int pos = -1;
        if (buf1 == null) {
            index++;
            value += -last;
        }
        while (true) {
            pos++;
            result[pos] = (byte) value;
            if (pos == last) {
                sharedData[0] = new String(result, 0);
                return;
            }
            int delta = -buf1[index];
            index++;
            value += delta;
        }
    }

    public static void initKeyBytesA() {
        keyBytesA = new byte[]{};
        keyOffsetA = 196;
    }

    public static void initKeyBytesB() {
        keyBytesB = new byte[]{};
        keyOffsetB = 171;
    }

    public final String getLabel() {
        int next = stateA = (stateB + 71) % 128;
        String label = this.label;
        stateB = (next + 119) % 128;
        return label;
    }

    public final String getKeyIdValue() {
        int current = stateA;
        String keyId = this.keyId;
        int next = current + 1;
        stateB = next % 128;
        if (next % 2 == 0) {
            int unused = 32 / 0;
        }
        return keyId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            stateA = (stateB + 77) % 128;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            SessionCredentials sessionCredentials = (SessionCredentials) obj;
            if (!Objects.equals(keyId, sessionCredentials.keyId)) {
                return false;
            }
            if (keyConfig != sessionCredentials.keyConfig) {
                return false;
            }
            if (!Objects.equals(label, sessionCredentials.label)) {
                int next = stateB + 121;
                stateA = next % 128;
                return false;
            }
            return true;
        }
        stateB = (stateA + 79) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        stateB = (stateA + 113) % 128;
        String keyId = this.keyId;
        int zero = 0;
        int keyIdHash;
        if (keyId != null) {
            keyIdHash = keyId.hashCode();
            stateB = (stateA + 57) % 128;
        } else {
            keyIdHash = 0;
        }
        int partial = keyIdHash * 31;
        String label = this.label;
        int labelHash;
        if (label != null) {
            int next = stateB + 67;
            stateA = next % 128;
            if (next % 2 != 0) {
                label.hashCode();
                throw null;
            }
            labelHash = label.hashCode();
        } else {
            labelHash = 0;
        }
        int combined = (partial + labelHash) * 31;
        CredentialKind.HttpMethod keyConfig = this.keyConfig;
        return combined + (keyConfig != null ? keyConfig.hashCode() : zero);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
