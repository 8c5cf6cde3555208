/*
 * Forwards GATT connection events to the owning manager, and offers a static routine that inspects
 * entries reached from an Android Context through reflection and packs an integer result into a
 * four-slot array. resolveHandles gets every class, method and field name it uses from decodeChars
 * and decodeLongs. Each of those writes its result into out[0] of one shared one-element array, so
 * each name must be read before the next decode call overwrites it. The decoders and decodeText
 * read static key state that the static initializer sets. The static counters seedHigh, seedLow,
 * stateIndex and nextStateIndex are rewritten during decoding and on connection, but they only
 * feed one another.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.gatt.connection.operation.GattCallbackBase;
import com.assaabloy.mobilekeys.api.ble.gatt.connection.operation.GattRequest;
import com.assaabloy.mobilekeys.api.internal.MethodCache;
import com.codec.cursor.ByteCursor;
import com.codec.cursor.CharCursor3;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class GattCallbackHandler extends GattCallbackBase {
    /**
     * Key bytes read by decodeText, and by decodeChars through their length. The static block
     * replaces this null with the array from initDecodeKey, because the field initializer runs
     * before the static block.
     */
    private static byte[] decodeKeyA = null;
    private static int decodeOffsetA;
    /**
     * The counters stay in 0..127 because every update adds a positive amount to a value that is
     * already in range and then takes % 128.
     */
    private static int seedHigh;
    private static int seedLow;
    private static int stateIndex;
    private static int nextStateIndex;
    /**
     * Each key is XORed with a fixed constant at the point of use, so only that combined value
     * affects the decoded characters.
     */
    private static long keyHigh;
    private static int keyMid;
    private static char keyLow;
    private static long keyLong;
    /**
     * Manager whose connection manager receives onGattConnected.
     */
    private BleGattManager owner;

    public GattCallbackHandler(BleGattManager bleGattManager, BluetoothGatt bluetoothGatt, GattRequest gattRequest) {
        super(bluetoothGatt, gattRequest);
        this.owner = bleGattManager;
    }

    /**
     * Builds the four-slot handle array. The packed value in the first slot and the
     * last slot differ when one of the context's entries equals one of the expected values.
     */
    public static Object[] resolveHandles(Context context, int value, int salt) {
        // With no context there is nothing to inspect. The hash uses constants that differ from
        // the fallback at the end, and both value slots hold value unchanged.
        if (context == null) {
            int inverted = ~value;
            int hash = androidx.camera.core.impl.b_2.B(~(inverted | 0xe5ffefdd) | 0xc40f8005, 241,
                    (~(0xc50fc5d5 | inverted) | 0x20f02a08) * -241 - 1888489206, salt);
            return newHandleArray(hash, value, value);
        }
        // Becomes true only when a parsed entry equals one of the two expected objects. Any
        // exception leaves it false.
        boolean matched = false;
        try {
            // Holder that every decode call overwrites. Each result is interned and used
            // immediately.
            Object[] out = new Object[1];
            decodeChars(Long.signum(ExpandableListView.getPackedPositionForGroup(0)), "",
                    (char) Color.red(0), "", "", out);
            // Creates a two-element array typed by the decoded class name. Both slots are then
            // filled by calling that class's one-String constructor on a decoded argument.
            Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) out[0]).intern()), 2);

            decodeLongs("", 2111 - (ViewConfiguration.getKeyRepeatDelay() >> 16), out);
            String firstEncoded = ((String) out[0]).intern();
            decodeChars(KeyEvent.keyCodeFromString(""), "", (char) View.MeasureSpec.getMode(0), "", "", out);
            expected[0] = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class)
                    .newInstance(firstEncoded);

            decodeLongs("", 59239 - TextUtils.getOffsetBefore("", 0), out);
            String secondEncoded = ((String) out[0]).intern();
            decodeChars(TextUtils.getTrimmedLength(""), "", (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                    "", "", out);
            expected[1] = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class)
                    .newInstance(secondEncoded);

            decodeLongs("", 48221 - (android.os.Process.getThreadPriority(0) + 20 >> 6), out);
            Class<?> contextClass = Class.forName(((String) out[0]).intern());
            int providerShift = Long.signum(SystemClock.uptimeMillis()) + 1194740851;
            float maxVolume = AudioTrack.getMaxVolume();
            decodeChars(providerShift, "", (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 49837),
                    "", "", out);
            // Calls a no-argument method on the context, named by the decode above. The result is
            // the target of the two-argument call further down.
            Object provider = contextClass.getMethod(((String) out[0]).intern()).invoke(context);

            decodeLongs("", 48221 - (ViewConfiguration.getScrollBarSize() >> 8), out);
            Class<?> ownerClass = Class.forName(((String) out[0]).intern());
            decodeChars(-1 - android.os.Process.getGidForName(""), "",
                    (char) (34179 - (byte) KeyEvent.getModifierMetaStateMask()), "", "", out);
            // A second no-argument call on the context. Its result is passed as the String
            // argument of the lookup below.
            Object lookupName = ownerClass.getMethod(((String) out[0]).intern()).invoke(context);

            decodeLongs("", Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 55830, out);
            Class<?> providerClass = Class.forName(((String) out[0]).intern());
            decodeChars(TextUtils.getOffsetAfter("", 0), "", (char) (21799 - View.getDefaultSize(0, 0)), "", "", out);
            // The decoded method takes (String, int). It is invoked on provider with the name
            // obtained above and the literal 64.
            Object info = providerClass.getMethod(((String) out[0]).intern(), String.class, int.class)
                    .invoke(provider, lookupName, 64);

            decodeLongs("", 2111 - Color.alpha(0), out);
            Class<?> infoClass = Class.forName(((String) out[0]).intern());
            // Color.rgb(0, 0, 0) is 0xFF000000, so the seed is -16753989 + 16777216 = 23227.
            // Likewise, Color.alpha(0) is 0, which gives 2111 above.
            decodeLongs("", -16753989 - Color.rgb(0, 0, 0), out);
            // Reads an array-valued field of info. Each element is one entry tested below.
            Object[] entries = (Object[]) infoClass.getField(((String) out[0]).intern()).get(info);

            // The loop is labelled so that a match in the inner loop leaves both loops at once.
            search:
            for (Object entry : entries) {
                decodeChars(TextUtils.indexOf("", '0') - 1217069869, "",
                        (char) (47700 - TextUtils.indexOf("", "", 0)), "", "", out);
                String factoryType = ((String) out[0]).intern();
                decodeLongs("", 48371 - TextUtils.getTrimmedLength(""), out);
                Class<?> factoryClass = Class.forName(((String) out[0]).intern());
                decodeChars(-651740697 - Color.blue(0), "", (char) TextUtils.indexOf("", "", 0), "", "", out);
                // Obtains a factory through a static one-String method, giving it the decoded type
                // name.
                Object factory = factoryClass.getMethod(((String) out[0]).intern(), String.class)
                        .invoke(null, factoryType);

                decodeChars(1 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), "",
                        (char) (33365 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))),
                        "", "", out);
                Class<?> entryClass = Class.forName(((String) out[0]).intern());
                decodeLongs("", 29297 - Gravity.getAbsoluteGravity(0, 0), out);
                // Turns the entry into bytes through a no-argument method. The bytes are wrapped
                // in a stream and parsed by the factory.
                byte[] entryBytes = (byte[]) entryClass.getMethod(((String) out[0]).intern()).invoke(entry);

                ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                decodeLongs("", 48371 - (android.os.Process.myPid() >> 22), out);
                Class<?> parserClass = Class.forName(((String) out[0]).intern());
                int parserShift = 1475754072 - TextUtils.getOffsetAfter("", 0);
                float minVolume = AudioTrack.getMinVolume();
                decodeChars(parserShift, "",
                        (char) (26022 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), "", "", out);
                Object parsed = parserClass.getMethod(((String) out[0]).intern(), InputStream.class)
                        .invoke(factory, stream);

                // Compares the parsed object's no-argument accessor result with both expected
                // objects using equals. The accessor is resolved again for each candidate.
                for (Object candidate : expected) {
                    decodeLongs("", TextUtils.indexOf("", "") + 44483, out);
                    Class<?> parsedClass = Class.forName(((String) out[0]).intern());
                    decodeChars(90270481 - View.combineMeasuredStates(0, 0), "",
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), "", "", out);
                    Object actual = parsedClass.getMethod(((String) out[0]).intern()).invoke(parsed);
                    if (candidate.equals(actual)) {
                        matched = true;
                        break search;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Any failure while reading the entries falls back to the unmatched result.
        }
        // A match uses a different hash formula and flips the low bit of the last slot. For
        // example, value 6 yields slots 6 and 7, and value 7 yields 7 and 6. That difference is
        // the only sign of a match besides the hash.
        if (matched) {
            int masked = ~(0x78b82c3 | value);
            int hash = androidx.camera.core.impl.b_2.c(masked | 0x18646134, 658,
                    (0x1fefe3b7 | masked) * -658 - 2071635731, 16, salt);
            return newHandleArray(hash, value, value ^ 1);
        }
        // This fallback is reached with no match or after any exception, and both value slots
        // again hold value.
        int inverted = ~value;
        int hash = androidx.camera.core.impl.b_2.B(~(value | 0xe329a892) | 0x100448 | ~(inverted | 0x1fdfdfef), 521,
                (0x3198cca | value) * 521 + ((~(inverted | 0x3198cca) | 0x1cd6576d) * -1042 - 2128066062), salt);
        return newHandleArray(hash, value, value);
    }

    // Scrambles the hash with an xorshift step and lays out the four result slots.
    private static Object[] newHandleArray(int hash, int first, int last) {
        // Each int is boxed in its own one-element array, and slot 2 is left null. The xorshift
        // uses shifts 13, 17 and 5. For hash 1: 1 ^ (1 << 13) = 8193, 8193 >>> 17 is 0 so it stays
        // 8193, and 8193 ^ (8193 << 5) = 270369. A hash of 0 stays 0.
        int[] mixedSlot = new int[1];
        int[] firstSlot = new int[1];
        int[] lastSlot = new int[1];
        firstSlot[0] = first;
        lastSlot[0] = last;
        int mixed = hash ^ hash << 13;
        mixed = mixed ^ mixed >>> 17;
        mixedSlot[0] = mixed ^ mixed << 5;
        return new Object[]{mixedSlot, firstSlot, null, lastSlot};
    }

    // Decodes an encoded string and writes the result to out[0].
    private static void decodeChars(int offset, String data, char mask, String tableText, String stateText,
            Object[] out) {
        try {
            // The state text must have at least one character and the table text at least three,
            // because state[0] and table[2] are changed below. Null data, table or state text
            // fails at the array allocations.
            char[] stateSource = stateText != null ? stateText.toCharArray() : null;
            char[] tableSource;
            if (tableText != null) {
                seedLow = (seedHigh + 93) % 128;
                tableSource = tableText.toCharArray();
            } else {
                tableSource = null;
            }
            char[] input = data != null ? data.toCharArray() : null;
            CharCursor3 cursor = new CharCursor3();
            char[] state = new char[stateSource.length];
            char[] table = new char[tableSource.length];
            System.arraycopy(stateSource, 0, state, 0, state.length);
            System.arraycopy(tableSource, 0, table, 0, table.length);
            // The mask and offset are the caller's only handles on the output, through the first
            // state character and the third table character.
            state[0] ^= mask;
            table[2] += (char) offset;
            char[] result = new char[input.length];
            cursor.charA = 0;
            seedLow = (seedHigh + 7) % 128;
            // For each character: two indices come from the cursor, the cursor is advanced, and a
            // mixed value is written into table[swapIndex]. state[swapIndex] is set to
            // cursor.current, which is then XORed with the input character and the keys.
            while (cursor.charA < input.length) {
                try {
                    // Methods are cached by integer id. When lookup returns null, the Method comes
                    // from MethodCache.resolve, whose name argument is built by decodeText.
                    Object tableIndexMethod = MethodCache.lookup(873914129);
                    if (tableIndexMethod == null) {
                        tableIndexMethod = MethodCache.resolve(View.MeasureSpec.getMode(0) + 2173,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                ExpandableListView.getPackedPositionGroup(0L) + 19, -827104063, false,
                                decodeText((short) 0, 7, 0), new Class[]{Object.class});
                    }
                    int tableIndex = (Integer) ((Method) tableIndexMethod).invoke(null, cursor);

                    Object swapIndexMethod = MethodCache.lookup(-1039370225);
                    if (swapIndexMethod == null) {
                        swapIndexMethod = MethodCache.resolve(1335 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 13447),
                                19 - TextUtils.getCapsMode("", 0, 0), 950649823, false,
                                decodeText((short) 0, 3, 0), new Class[]{Object.class});
                    }
                    int swapIndex = (Integer) ((Method) swapIndexMethod).invoke(null, cursor);

                    // The state character picked by position modulo 4 is scaled by 32718 before it
                    // is passed to the advance method.
                    int scaled = state[cursor.charA % 4] * 32718;
                    char tableValue = table[tableIndex];
                    Object advanceMethod = MethodCache.lookup(-1601527265);
                    if (advanceMethod == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        advanceMethod = MethodCache.resolve(
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1949,
                                (char) (Color.alpha(0) + 48516), Color.green(0) + 20, 1513036239, false,
                                decodeText((short) 0, 5, 0), new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) advanceMethod).invoke(null, cursor, scaled, (int) tableValue);

                    int swapScaled = state[swapIndex] * 32718;
                    // This reads table[tableIndex], not table[swapIndex], and it is read before
                    // table[swapIndex] is overwritten.
                    char swapValue = table[tableIndex];
                    Object mixMethod = MethodCache.lookup(-1818741584);
                    if (mixMethod == null) {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // With the key from initDecodeKey this length is 0, so decodeText receives
                        // count 0 and key offset -4. Count 0 never reads the key array.
                        byte keyLength = (byte) decodeKeyA.length;
                        mixMethod = MethodCache.resolve(1567 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                (char) (Color.green(0) + 57245), 26 - MotionEvent.axisFromString(""), 1765642080,
                                false, decodeText((byte) 0, keyLength, (byte) (keyLength - 4)),
                                new Class[]{int.class, int.class});
                    }
                    char mixed = (Character) ((Method) mixMethod).invoke(null, swapScaled, (int) swapValue);

                    table[swapIndex] = mixed;
                    char current = state[swapIndex] = cursor.current;
                    int position = cursor.charA;
                    // The three key terms are widened and truncated differently (long, int, char)
                    // before XOR. The whole expression is then cut to 16 bits.
                    result[position] = (char) (int) (current ^ input[position] ^ (keyHigh ^ 0xe3804590e40edd44L)
                            ^ (int) (keyMid ^ 0xe3804590e40edd44L) ^ (char) (int) (keyLow ^ 0xe3804590e40edd44L));
                    cursor.charA = position + 1;
                } catch (Throwable throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException.
                    // Rethrowing the cause surfaces the original exception to the outer catch.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            out[0] = new String(result);
        } catch (Throwable throwable) {
            // Rethrows without wrapping, so checked exceptions from reflection reach the caller
            // unchanged.
            throw rethrow(throwable);
        }
    }

    private static String decodeText(short count, int start, int keyOffset) {
        // The output holds count * 3 + 1 bytes. Count 0 gives a single byte equal to start + 109,
        // and returns before the key array is read.
        int length = count * 3 + 1;
        int value = start + 109;
        byte[] keyBytes = decodeKeyA;
        // Each later byte subtracts the next key byte, starting at index keyOffset * 4 + 4.
        int keyIndex = keyOffset * 4 + 4;
        byte[] result = new byte[length];
        int position = 0;
        if (keyBytes == null) {
            value += -keyIndex;
            keyIndex++;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                // The two-argument String(byte[], int) constructor uses 0 as the high byte of
                // every char, so each char equals its byte masked to 0..255.
                return new String(result, 0);
            }
            value += -keyBytes[keyIndex];
            keyIndex++;
            position = next;
        }
    }

    /**
     * Called from the static block. It must run before any decode, because decodeChars reads
     * decodeKeyA.length.
     */
    public static void initDecodeKey() {
        decodeKeyA = new byte[]{};
        decodeOffsetA = 208;
    }

    // Decodes an encoded string and writes the result to out[0].
    private static void decodeLongs(String data, int seed, Object[] out) {
        try {
            char[] input = data != null ? data.toCharArray() : null;
            ByteCursor cursor = new ByteCursor();
            // The seed is carried in the cursor and read by the cached decode method, not by this
            // class directly.
            cursor.seed = seed;
            int length = input.length;
            long[] decoded = new long[length];
            cursor.position = 0;
            // First pass: each input character is turned into a long through the cached method.
            // The loop ends only when the step method moves cursor.position forward.
            while (cursor.position < input.length) {
                int position = cursor.position;
                seedHigh = (seedLow + 119) % 128;
                char encoded = input[position];
                try {
                    Object decodeMethod = MethodCache.lookup(-1616210531);
                    if (decodeMethod == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        int first = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1522;
                        float minVolume1 = AudioTrack.getMinVolume();
                        char second = (char) ((minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 57548);
                        decodeMethod = MethodCache.resolve(first, second,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19, 1695493709, false,
                                decodeText((short) 0, 0, 0), new Class[]{int.class, Object.class, Object.class});
                    }
                    long longValue = (Long) ((Method) decodeMethod).invoke(null, (int) encoded, cursor, cursor);
                    // Each decoded long is XORed with keyLong combined with a fixed constant. The
                    // second pass keeps only its low 16 bits.
                    decoded[position] = longValue ^ (keyLong ^ 0xbb85b16d4217a3c2L);

                    Object stepMethod = MethodCache.lookup(-932564800);
                    if (stepMethod == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        stepMethod = MethodCache.resolve(1647 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (19991 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                                20 - View.resolveSizeAndState(0, 0, 0), 852462352, false,
                                decodeText((short) 0, 2, 0), new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, cursor, cursor);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                seedHigh = (seedLow + 29) % 128;
            }
            char[] result = new char[length];
            // The second pass starts again at 0 and advances the cursor through the same step
            // method.
            cursor.position = 0;
            while (cursor.position < input.length) {
                int position = cursor.position;
                seedLow = (seedHigh + 95) % 128;
                result[position] = (char) (int) decoded[position];
                try {
                    Object stepMethod = MethodCache.lookup(-932564800);
                    if (stepMethod == null) {
                        // Uses the same id as the first pass, so a cached method is reused. A
                        // fresh resolve also receives the same arguments: 1647 + 0, then 16797207
                        // - 16777216 = 19991, then 0 + 20.
                        stepMethod = MethodCache.resolve(Gravity.getAbsoluteGravity(0, 0) + 1647,
                                (char) (Color.rgb(0, 0, 0) + 16797207), TextUtils.indexOf("", "", 0) + 20,
                                852462352, false, decodeText((short) 0, 2, 0),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, cursor, cursor);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            out[0] = new String(result);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onGattConnected(BluetoothGatt gatt) {
        // Updates the counter pair around the forwarding call. The connection manager receives the
        // same gatt object.
        nextStateIndex = (stateIndex + 23) % 128;
        BleGattManager.getConnectionManager(this.owner).handleConnected(gatt);
        stateIndex = (nextStateIndex + 99) % 128;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics erase the cast, so a checked throwable passes through undeclared. The
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler treats
        // the branch as ending.
        throw (T) thrown;
    }

    static {
        // This order matters: the key array must be set before any class use can reach
        // decodeChars.
        initDecodeKey();
        seedHigh = 0;
        seedLow = 1;
        stateIndex = 0;
        nextStateIndex = 1;
        keyHigh = -2053564941477159612L;
        keyMid = -468787900;
        keyLow = '\u03be';
        keyLong = 1791522441887465214L;
    }
}
