package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.ble.gatt.callback.base.GattCallbackBase;
import com.assaabloy.mobilekeys.api.ble.gatt.callback.base.GattRequest;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.state.CipherState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

public class GattEventHandler extends GattCallbackBase {
    private static byte[] encodedStrings = null;
    private static int encodedStringsOffset = 0;
    private static byte[] encodedChars = null;
    private static int encodedCharsOffset = 0;
    private static int seedLow;
    private static int seedHigh;
    private static int flowLow;
    private static int flowHigh;
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    private BleGattManager owner;

    static {
        initEncodedChars();
        seedLow = 0;
        seedHigh = 1;
        initEncodedStrings();
        flowLow = 0;
        flowHigh = 1;
        keyLong = -2053564941477159612L;
        keyInt = -468787900;
        keyChar = '\u9c92';
    }

    @Override
    public final void onGattEvent(BluetoothGatt gatt) {
        int next = flowLow + 17;
        flowHigh = next % 128;
        if (next % 2 == 0) {
            BleGattManager.connectionOf(owner).handleGatt(gatt);
            int unused = 48 / 0;
        } else {
            BleGattManager.connectionOf(owner).handleGatt(gatt);
        }
        int after = flowHigh + 55;
        flowLow = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    // Returns {mixed result, value, null, status}; status differs from value when a check matched.
    public static Object[] probeDeviceFeatures(Context context, int value, int flags, int seed) {
        try {
            int counter = flowLow;
            int next = counter + 75;
            flowHigh = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            if (context == null) {
                Object[] result = new Object[4];
                int[] mixedOut = (int[]) (result[0] = new int[1]);
                int[] valueOut = (int[]) (result[1] = new int[1]);
                int[] statusOut = (int[]) (result[3] = new int[1]);
                valueOut[0] = value;
                statusOut[0] = value;
                result[2] = null;
                int inverted = ~value;
                int masked = ~(0x22339bd | inverted);
                int mixed = androidx.camera.core.impl.b_2.B(masked | 0xe2335585, 712,
                        (~(value | 0x1fefbbff) | ~(inverted | 0xe2337dbd)) * -712 + ((0x1dcc8242 | masked) * -712 + 254898655), seed);
                int shifted = mixed ^ mixed << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                mixedOut[0] = shifted2 ^ shifted2 << 5;
                return result;
            }
            counter += 23;
            flowHigh = counter % 128;
            Object target;
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int classKey = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1448473494;
                char classChar = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] className = new Object[1];
                decryptString(classKey, "",
                        classChar, "\0\0\0\0", "", className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                int methodKey = -1 - MotionEvent.axisFromString("");
                char methodChar = (char) (9695 - (android.os.Process.myPid() >> 22));
                Object[] methodName = new Object[1];
                decryptString(methodKey, "",
                        methodChar, "\0\0\0\0", "", methodName);
                target = type.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            int fieldOwnerKey = TextUtils.getTrimmedLength("");
            char fieldOwnerChar = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
            Object[] fieldOwnerName = new Object[1];
            decryptString(fieldOwnerKey,
                    "",
                    fieldOwnerChar, "\0\0\0\0", "", fieldOwnerName);
            Class fieldOwner = Class.forName(((String) fieldOwnerName[0]).intern());
            int fieldKey = 1786205791 - (ViewConfiguration.getLongPressTimeout() >> 16);
            char fieldChar = (char) (14029 - TextUtils.indexOf("", ""));
            Object[] fieldName = new Object[1];
            decryptString(fieldKey, "", fieldChar, "\0\0\0\0", "", fieldName);
            Object[] outcome;
            if ((ReflectionHelper.readIntField(target, fieldOwner, (String) fieldName[0]) & 2) == 0) {
                outcome = new Object[4];
                int[] mixedOut = (int[]) (outcome[0] = new int[1]);
                int[] valueOut = (int[]) (outcome[1] = new int[1]);
                int[] statusOut = (int[]) (outcome[3] = new int[1]);
                valueOut[0] = value;
                statusOut[0] = value;
                outcome[2] = null;
                int mixed = androidx.camera.core.impl.b_2.c(0x30a1911 | ~(~value | 0xe33a7dd9), 576,
                        (~(0xe32a5959 | value) | 0x102480) * 576 + 1143892087, 609361920, seed);
                int shifted = mixed ^ mixed << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                mixedOut[0] = shifted2 ^ shifted2 << 5;
            } else {
                outcome = new Object[4];
                int[] mixedOut = (int[]) (outcome[0] = new int[1]);
                int[] valueOut = (int[]) (outcome[1] = new int[1]);
                int[] statusOut = (int[]) (outcome[3] = new int[1]);
                valueOut[0] = value;
                statusOut[0] = value ^ 1;
                outcome[2] = null;
                int mixed = androidx.camera.core.impl.b_2.c(~(0x365cf5ff | ~value) | 0x164cd127, 449,
                        (~(0x365cf5ff | value) | 0x164cd127) * 449 + 1065725801, 16, seed);
                int shifted = mixed ^ mixed << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                mixedOut[0] = shifted2 ^ shifted2 << 5;
            }
            if (((int[]) outcome[3])[0] != value) {
                flowHigh = (flowLow + 77) % 128;
                return outcome;
            }
            Set set;
            try {
                Object cached = ReflectionCache.getCached(-368062102);
                if (cached == null) {
                    int resolveKey = 1851 - View.combineMeasuredStates(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char resolveChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 25162);
                    int resolveLength = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                    byte tableByte = encodedStrings[3];
                    byte start = (byte) (tableByte - 1);
                    Object[] memberName = new Object[1];
                    decodeLookupName(start, (byte) start, (byte) tableByte, memberName);
                    cached = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength, 279603898, false,
                            (String) memberName[0], new Class[0]);
                }
                set = (Set) ((Method) cached).invoke(null, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            Object firstField = ReflectionCache.getCached(-1518845680);
            if (firstField == null) {
                int resolveKey = 1851 - (android.os.Process.myPid() >> 22);
                float minVolume = AudioTrack.getMinVolume();
                char resolveChar = (char) (25163 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int resolveLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18;
                byte start = (byte) (encodedStrings[3] - 1);
                byte count = (byte) start;
                Object[] memberName = new Object[1];
                decodeLookupName(start, count, (byte) (count + 2), memberName);
                firstField = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength, 1608383168, false,
                        (String) memberName[0], null);
            }
            featureCheck: {
                if (!set.contains(((Field) firstField).get(null))) {
                    Object secondField = ReflectionCache.getCached(-1517922159);
                    if (secondField == null) {
                        int resolveKey = 1851 - View.MeasureSpec.getSize(0);
                        char resolveChar = (char) (25162 - ImageFormat.getBitsPerPixel(0));
                        int resolveLength = 19 - (KeyEvent.getMaxKeyCode() >> 16);
                        byte start = (byte) (encodedStrings[3] - 1);
                        byte count = (byte) start;
                        Object[] memberName = new Object[1];
                        decodeLookupName(start, count, (byte) (count + 3), memberName);
                        secondField = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength, 1596187457,
                                false, (String) memberName[0], null);
                    }
                    if (!set.contains(((Field) secondField).get(null))) {
                        break featureCheck;
                    }
                }
                if (Build.VERSION.SDK_INT == 30) {
                    Object[] result = new Object[4];
                    int[] mixedOut = (int[]) (result[0] = new int[1]);
                    int[] valueOut = (int[]) (result[1] = new int[1]);
                    int[] statusOut = (int[]) (result[3] = new int[1]);
                    valueOut[0] = value;
                    statusOut[0] = value;
                    result[2] = null;
                    int masked = ~(value | 0x2810e54b);
                    int mixed = androidx.camera.core.impl.b_2.B(masked, 880,
                            (~(0xd7ef1ab4 | ~value) | 0xf7defeec | masked) * -880
                            + ((~(0xd7ef1ab4 | value) | 0x2010e448 | ~(0x8210113 | value)) * -880 - 393191097), seed);
                    int shifted = mixed ^ mixed << 13;
                    int shifted2 = shifted ^ shifted >>> 17;
                    mixedOut[0] = shifted2 ^ shifted2 << 5;
                    return result;
                }
            }
            if ((flags & 0x20) == 0) {
                flowHigh = (flowLow + 25) % 128;
                boolean matched;
                evaluated: {
                    failed: {
                        long propertyValue;
                        try {
                            if (Build.VERSION.SDK_INT <= 33) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int nameKey = -1045115890
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                char nameChar = (char) (12892 - View.MeasureSpec.getMode(0));
                                Object[] propertyName = new Object[1];
                                decryptString(nameKey, "",
                                        nameChar, "\0\0\0\0", "", propertyName);
                                String name = ((String) propertyName[0]).intern();
                                Object property;
                                try {
                                    Object[] arguments = {name};
                                    Object getter = ReflectionCache.getCached(1126506292);
                                    if (getter == null) {
                                        int resolveKey = (ViewConfiguration.getPressedStateDuration() >> 16) + 2055;
                                        char resolveChar = (char) View.resolveSize(0, 0);
                                        int resolveLength = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        byte start = (byte) (encodedStrings[3] - 1);
                                        byte count = (byte) start;
                                        Object[] memberName = new Object[1];
                                        decodeLookupName(start, count, (byte) count, memberName);
                                        getter = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength,
                                                -1182751516, false, (String) memberName[0], new Class[]{String.class});
                                    }
                                    property = ((Method) getter).invoke(null, arguments);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                }
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int expectedKey = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        + 281333269;
                                char expectedChar = (char) (Gravity.getAbsoluteGravity(0, 0) + 4594);
                                Object[] expected = new Object[1];
                                decryptString(expectedKey, "", expectedChar, "\0\0\0\0", "", expected);
                                matched = property.equals(((String) expected[0]).intern());
                                break evaluated;
                            }
                            int nameKey = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                            char nameChar = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 62474);
                            Object[] propertyName = new Object[1];
                            decryptString(nameKey, "",
                                    nameChar, "\0\0\0\0", "", propertyName);
                            String name = ((String) propertyName[0]).intern();
                            try {
                                Object[] arguments = {name};
                                Object getter = ReflectionCache.getCached(-906032258);
                                if (getter == null) {
                                    int resolveKey = View.MeasureSpec.getMode(0) + 1831;
                                    char resolveChar = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int resolveLength = 20 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    byte start = (byte) (encodedStrings[3] - 1);
                                    byte count = (byte) start;
                                    Object[] memberName = new Object[1];
                                    decodeLookupName(start, count, (byte) count, memberName);
                                    getter = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength,
                                            861581486, false, (String) memberName[0], new Class[]{String.class});
                                }
                                propertyValue = (Long) ((Method) getter).invoke(null, arguments);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        } catch (Exception error) {
                            break failed;
                        }
                        long constant = 42478142;
                        long allOnes = -1;
                        long invertedConstant = constant ^ allOnes;
                        long widened = value;
                        long mixed = 302 * ((propertyValue | widened) ^ allOnes | (propertyValue ^ allOnes | constant) ^ allOnes) + (-604
                                * ((invertedConstant | propertyValue | widened) ^ allOnes) + (-302
                                * ((invertedConstant | widened ^ allOnes | propertyValue) ^ allOnes | (constant | propertyValue | widened) ^ allOnes)
                                + (-301 * propertyValue + 303 * constant))) + 919168194;
                        int inverted = ~value;
                        if (((int) (mixed >> 32) & androidx.camera.core.impl.b_2.B(~(0xfffbfabf | inverted) | 0xaa000000, 576,
                                (~(0xaa28d28a | value) | 0x55d32835) * 576 - 1771464918, 454719296) | (int) mixed
                                & (0xfce7ffe7 | value) * 591 + ((~(0xfce7ffe7 | inverted) | 0x58c255c2) * -591 - 1218322710)) == 1) {
                            matched = true;
                            break evaluated;
                        }
                    }
                    matched = false;
                }
                if (matched) {
                    Object[] result = new Object[4];
                    int[] mixedOut = (int[]) (result[0] = new int[1]);
                    int[] valueOut = (int[]) (result[1] = new int[1]);
                    int[] statusOut = (int[]) (result[3] = new int[1]);
                    valueOut[0] = value;
                    statusOut[0] = value ^ 0xa;
                    result[2] = null;
                    int mixed = androidx.camera.core.impl.b_2.c(~(0x3108d54 | value) | 0x1fcfdbb7, 70,
                            ~(0x1fdfdff7 | value) * 70 + ((~(0x1cdf56e3 | value) | 0x3008914) * -140 + 291817245), 16, seed);
                    int shifted = mixed ^ mixed << 13;
                    int shifted2 = shifted ^ shifted >>> 17;
                    mixedOut[0] = shifted2 ^ shifted2 << 5;
                    return result;
                }
            }
            Object[] fallback = new Object[4];
            int[] mixedOut = (int[]) (fallback[0] = new int[1]);
            int[] valueOut = (int[]) (fallback[1] = new int[1]);
            int[] statusOut = (int[]) (fallback[3] = new int[1]);
            valueOut[0] = value;
            statusOut[0] = value;
            fallback[2] = null;
            int inverted = ~value;
            int mixed = androidx.camera.core.impl.b_2.c(~(inverted | 0x1c52a271) | 0xc3ad5906, 933,
                    (~(0xc3bd7956 | inverted) | 0x1c52a271) * -933 - 141642850, 986039184, seed);
            int shifted = mixed ^ mixed << 13;
            int shifted2 = shifted ^ shifted >>> 17;
            mixedOut[0] = shifted2 ^ shifted2 << 5;
            return fallback;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeStringConstant(int offset, byte halfLength, byte base) {
        int current = base + 112;
        int length = halfLength * 2;
        byte[] table = encodedChars;
        int position = 3 - offset * 2;
        byte[] output = new byte[length + 1];
        int index;
        if (table == null) {
            index = 0;
            current += -length;
        } else {
            index = 0;
        }
        while (true) {
            output[index] = (byte) current;
            if (index == length) {
                return new String(output, 0);
            }
            position++;
            byte delta = table[position];
            index++;
            current += -delta;
        }
    }

    public GattEventHandler(BleGattManager owner, BluetoothGatt gatt, GattRequest request) {
        super(gatt, request);
        this.owner = owner;
    }

    // Decrypts an obfuscated string and stores it in out[0].
    private static void decryptString(int keyShift, String data, char seedChar, String key, String iv, Object[] out) {
        try {
            int next = seedLow + 109;
            seedHigh = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            char[] ivChars = (char[]) (iv != null ? iv.toCharArray() : iv);
            Object keySource;
            if (key != null) {
                seedHigh = (seedLow + 37) % 128;
                keySource = key.toCharArray();
                seedHigh = (seedLow + 33) % 128;
            } else {
                keySource = key;
            }
            char[] keyChars = (char[]) keySource;
            Object dataSource;
            if (data != null) {
                seedLow = (seedHigh + 93) % 128;
                dataSource = data.toCharArray();
            } else {
                dataSource = data;
            }
            char[] dataChars = (char[]) dataSource;
            CipherState state = new CipherState();
            int ivLength = ivChars.length;
            char[] block = new char[ivLength];
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            System.arraycopy(ivChars, 0, block, 0, ivLength);
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            block[0] ^= seedChar;
            keyCopy[2] += (char) keyShift;
            int dataLength = dataChars.length;
            char[] plain = new char[dataLength];
            state.charA = 0;
            while (state.charA < dataLength) {
                seedLow = (seedHigh + 69) % 128;
                Throwable failure;
                step: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] arguments = {state};
                        Object method = ReflectionCache.getCached(873914129);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int resolveKey = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2172;
                            char resolveChar = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            int resolveLength = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            byte zero = (byte) 0;
                            method = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength, -827104063, false,
                                    decodeStringConstant(zero, (byte) zero, (byte) encodedChars.length), new Class[]{Object.class});
                        }
                        firstIndex = (Integer) ((Method) method).invoke(null, arguments);
                        Object[] secondArguments = {state};
                        Object secondMethod = ReflectionCache.getCached(-1039370225);
                        if (secondMethod == null) {
                            int resolveKey = TextUtils.indexOf("", "", 0, 0) + 1335;
                            char resolveChar = (char) (Color.red(0) + 13446);
                            int resolveLength = 18 - ImageFormat.getBitsPerPixel(0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            secondMethod = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength, 950649823, false,
                                    decodeStringConstant(zero, zeroCopy, (byte) zeroCopy), new Class[]{Object.class});
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArguments);
                    } catch (Throwable error) {
                        failure = error;
                        break step;
                    }
                    int scaled = block[state.charA % 4] * 32718;
                    char keyValue = keyCopy[firstIndex];
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = (int) keyValue;
                        arguments[1] = scaled;
                        arguments[0] = state;
                        Object method = ReflectionCache.getCached(-1601527265);
                        if (method == null) {
                            int resolveKey = 1949 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char resolveChar = (char) (ExpandableListView.getPackedPositionGroup(0L) + 48516);
                            int resolveLength = 20 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String methodName = decodeStringConstant(zero, zeroCopy, (byte) (zeroCopy + 2));
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength, 1513036239, false,
                                    methodName, parameterTypes);
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable error) {
                        failure = error;
                        break step;
                    }
                    int secondScaled = block[secondIndex] * 32718;
                    char secondKeyValue = keyCopy[firstIndex];
                    char mixedChar;
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = (int) secondKeyValue;
                        arguments[0] = secondScaled;
                        Object method = ReflectionCache.getCached(-1818741584);
                        if (method == null) {
                            int resolveKey = (android.os.Process.myTid() >> 22) + 1567;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char resolveChar = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 57244);
                            float minVolume = AudioTrack.getMinVolume();
                            int resolveLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 27;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String methodName = decodeStringConstant(zero, zeroCopy, (byte) (zeroCopy + 1));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = ReflectionCache.resolveMember(resolveKey, resolveChar, resolveLength, 1765642080, false,
                                    methodName, parameterTypes);
                        }
                        mixedChar = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable error) {
                        failure = error;
                        break step;
                    }
                    keyCopy[secondIndex] = mixedChar;
                    char current = block[secondIndex] = state.flagC;
                    int position = state.charA;
                    plain[position] = (char) (int) (current ^ dataChars[position] ^ (keyLong ^ 0xe3804590e40edd44L)
                            ^ (int) (keyInt ^ 0xe3804590e40edd44L) ^ (char) (int) (keyChar ^ 0xe3804590e40edd44L));
                    state.charA = position + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(plain);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a name from the encoded string table and stores it in out[0].
    private static void decodeLookupName(byte offset, short count, int base, Object[] out) {
        int current = base + 97;
        int length = count * 4 + 1;
        byte[] table = encodedStrings;
        int position = 3 - offset * 2;
        byte[] output = new byte[length];
        int index;
        if (table == null) {
            index = 0;
            current = position + -current;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            output[index] = (byte) current;
            position++;
            if (nextIndex == length) {
                out[0] = new String(output, 0);
                return;
            }
            byte delta = table[position];
            index = nextIndex;
            current += -delta;
        }
    }

    public static void initEncodedStrings() {
        encodedStrings = new byte[]{};
        encodedStringsOffset = 237;
    }

    public static void initEncodedChars() {
        encodedChars = new byte[]{};
        encodedCharsOffset = 30;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
