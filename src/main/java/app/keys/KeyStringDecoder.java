/*
 * Rebuilds strings from byte and char tables through reflected per-character functions, and
 * provides an abstract base whose dispatch registers a CipherBuffer with the current
 * SessionRegistry handle, then records the caller as the new entry's owner. Before registering,
 * dispatchInternal checks that xorKey is in range and refreshes three pairs held in reflected
 * static fields. Each pair holds a time stamp, which is compared with a clock reading, and an int
 * seed mixed by an xorshift step. createKeyArray uses decodeChars and decodeWithKey to name the
 * classes, methods and a field it calls from a Context, then compares parsed entries against two
 * expected objects. It returns a four-slot array whose last slot differs from the seed only on a
 * match. Many methods advance the shared counters offset, cursor, slot and prevSlot modulo 128 and
 * read them back only to choose branches.
 */
package app.keys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.app.core.session.RegistryHandle;
import com.app.core.session.SessionRegistry;
import com.app.core.session.entry.SessionEntry;
import com.codec.state.DecodeState;
import com.codec.state.IndexHolder;
import com.data.runtime.cache.ClockMethods;
import com.data.runtime.cache.FieldCache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Subclasses supply handle. The static part keeps counters and tables that every instance, and the
 * static decoders, share.
 */
public abstract class KeyStringDecoder {
    /**
     * Set to 66 by initFields during class initialization.
     */
    private static int magic = 0;
    /**
     * Counter kept in 0..127. dispatchInternal, createHelper and isReady write it;
     * dispatchInternal and isRegistered read it to choose branches.
     */
    private static int offset = 1;
    /**
     * Written by decodeChars and decodeWithKey, and read back by both to compute slot.
     */
    private static int prevSlot = 0;
    /**
     * Delta table read by getSessionName. initFields replaces it with an empty array before any
     * static method can run.
     */
    private static byte[] encodedData = null;
    /**
     * Counter in 0..127 written by dispatchInternal and isRegistered, and read by createHelper,
     * isReady and dispatchInternal.
     */
    private static int cursor = 0;
    /**
     * Passed as the second int argument to the per-character function in decodeChars, so every
     * char decoded there is combined with this value.
     */
    private static int key = 47215477;
    /**
     * Starts at 1. decodeChars and decodeWithKey each advance it modulo 128 from prevSlot.
     */
    private static int slot = 1;
    /**
     * Source table for decodeWithKey. Every char is mapped before slicing, and its length bounds
     * start + length in the params passed there.
     */
    private static char[] charTable = new char[]{};

    static {
        // Runs initFields during class initialization, so encodedData is non-null before
        // getSessionName can read it.
        initFields();
    }

    // Expands a run of the encoded byte table into a string.
    public static String getSessionName(byte seed, int start, int count) {
        // The output holds 1 - 4*count bytes, and the loop stops when pos reaches -4*count. Every
        // caller here passes count 0, which gives a one-byte result and reads nothing from data.
        int scaledCount = count * 4;
        int value = seed + 65;
        byte[] data = encodedData;
        // index skips four bytes and then two more per start unit; with start 0 it begins at 4.
        int index = start * 2 + 4;
        byte[] result = new byte[1 - scaledCount];
        int last = 0 - scaledCount;
        int pos;
        // When data is null, the starting value also absorbs index and index moves one ahead.
        // Because initFields sets a non-null table and no other code assigns encodedData, this
        // branch is not taken.
        if (data == null) {
            value += index++;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each pass writes the running value, then adds the next table byte as a delta. Example
        // with seed 3, start 0, count 0: value 68 is written at pos 0, pos equals last (0), and
        // the method returns before reading data.
        while (true) {
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // String(byte[], int hibyte) with high byte 0 maps each byte b to the char b &
                // 0xff, so negative bytes become chars 128..255.
                return new String(result, 0);
            }
            byte delta = data[index];
            index++;
            value = delta + value;
            pos = next;
        }
    }

    // Registers a new buffer for the decoder passed in args[0].
    public static Object dispatchInternal(Object[] args, int tagLow, int tagHigh, int identityHash) {
        // args must hold the decoder, the data array, a boxed Short seed and a boxed Byte key, in
        // that order, as built by dispatch; a wrong type fails its cast and leaves through
        // sneakyThrow.
        try {
            KeyStringDecoder target = (KeyStringDecoder) args[0];
            byte[] data = (byte[]) args[1];
            short seed = (Short) args[2];
            byte xorKey = (Byte) args[3];
            int offsetValue = KeyStringDecoder.offset;
            // cursor records offset + 53 modulo 128, and the parity of that sum picks the lower
            // bound for xorKey.
            int step = offsetValue + 53;
            KeyStringDecoder.cursor = step % 128;
            int cursorValue;
            // An odd step requires xorKey >= 3 and an even step requires xorKey >= 5. Below that
            // bound, or above 16, KeyException.signal(1) is called. Example: offset 0 gives step
            // 53, which is odd, so xorKey 4 passes both tests.
            if (step % 2 != 0 ? xorKey >= 3 : xorKey >= 5) {
                offsetValue += 99;
                KeyStringDecoder.cursor = offsetValue % 128;
                if (xorKey > 16) {
                    KeyException.signal((short) 1);
                    cursorValue = KeyStringDecoder.cursor;
                    // ((c | 0x25) << 1) - (c ^ 0x25) equals c + 0x25, so offset becomes (cursor +
                    // 37) % 128; cursor 100 gives 9.
                    KeyStringDecoder.offset = (((cursorValue | 0x25) << 1) - (cursorValue ^ 0x25)) % 128;
                }
            } else {
                KeyException.signal((short) 1);
                cursorValue = KeyStringDecoder.cursor;
                KeyStringDecoder.offset = (((cursorValue | 0x25) << 1) - (cursorValue ^ 0x25)) % 128;
            }
            RegistryHandle handle = SessionRegistry.registry;
            // The state field comes from FieldCache under key 86474412. When that yields null, it
            // comes from resolveField with a decoded name instead. The same key is used for all
            // six fetches in this method.
            Object firstField = FieldCache.lookup(86474412);
            byte[] keyBytes = SessionRegistry.keyBytes;
            if (firstField == null) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Each argument pairs a literal with a sign or high-bit term from a platform call,
                // so the value stays at or next to the literal; here it is 962 minus the sign of
                // the elapsed CPU time.
                int fieldIndex = 962 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                int fieldLength = 19 - KeyEvent.getDeadChar(0, 0);
                char fieldSalt = (char) Color.red(0);
                // The field name is decoded with keyBytes[3] - 1 passed as both seed and key byte.
                byte nameByte = (byte) (keyBytes[3] - 1);
                byte nameSeed = nameByte;
                Object[] nameOut = new Object[1];
                SessionRegistry.decodeFieldName(nameSeed, nameByte, nameSeed, nameOut);
                firstField = FieldCache.resolveField(fieldIndex, fieldLength, fieldSalt, 872400752, (String) nameOut[0], null);
            }
            // The static field holds Object[]{long[1] time, int[1] seed}. A null value sends
            // control to the creation path below.
            Object[] firstCurrent = (Object[]) ((Field) firstField).get(null);
            long firstNow;
            Object[] firstState;
            resolveFirst: {
                // An existing pair is reused only while its stored time is later than the clock
                // reading. In that case a fresh pair copies the time and gets a new seed, so the
                // stored object is replaced, not mutated.
                if (firstCurrent != null) {
                    long expiry = ((long[]) firstCurrent[0])[0];
                    // ClockMethods.methods[0] is invoked as a static no-argument method that
                    // returns a Long.
                    firstNow = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (expiry > firstNow) {
                        firstState = new Object[2];
                        long[] times = new long[1];
                        firstState[0] = times;
                        firstState[1] = new int[1];
                        times[0] = ((long[]) firstCurrent[0])[0];
                        // The seed starts from currentTimeMillis blended with fixed masks and
                        // passed through B. It then goes through an xorshift32 step: xor with
                        // itself shifted left 13, then right 17 unsigned, then left 5.
                        int timeMask = ~((int) System.currentTimeMillis() | 0x2ad3ecca);
                        int mixed = androidx.camera.core.impl.b_2.B(timeMask | 0xc1201234, 220,
                                (0xcba172bc | timeMask) * -220 + 1168213519, 495520349);
                        // mixed ^ mixed << 13 parses as mixed ^ (mixed << 13) because shifts bind
                        // tighter than xor.
                        int afterLeft = mixed ^ mixed << 13;
                        int afterRight = afterLeft ^ afterLeft >>> 17;
                        ((int[]) firstState[1])[0] = afterRight ^ afterRight << 5;
                        break resolveFirst;
                    }
                }
                // Otherwise a new pair comes from a static method taking one int. The class and
                // method names are decoded from nameTable entries, and the method is called with
                // -53927553.
                try {
                    Object[] createArgs = {-53927553};
                    byte[] nameTable = SessionRegistry.nameTable;
                    byte classSeed = nameTable[144];
                    short classLength = (short) -nameTable[360];
                    byte classKey = nameTable[51];
                    Object[] classOut = new Object[1];
                    SessionRegistry.decodeText(classSeed, classLength, classKey, classOut);
                    Class<?> stateClass = Class.forName((String) classOut[0]);
                    byte methodSeed = (byte) -nameTable[225];
                    byte methodKey = nameTable[174];
                    Object[] methodOut = new Object[1];
                    SessionRegistry.decodeText(methodSeed, (short) 89, methodKey, methodOut);
                    firstState = (Object[]) stateClass.getMethod((String) methodOut[0], int.class).invoke(null, createArgs);
                } catch (Throwable error) {
                    // getCause unwraps an InvocationTargetException so the reflected method's own
                    // exception propagates; a throwable without a cause is rethrown as is.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // On this path the new pair's own time, not a clock reading, becomes the base for
                // the next stored time.
                firstNow = ((long[]) firstState[0])[0];
            }
            // The stored time is the base plus 4992. Example: base 1000 stores 5992, which the
            // next dispatch compares against the clock.
            long firstTime = firstNow + 4992L;
            ((long[]) firstState[0])[0] = firstTime;
            // The field is fetched again under the same key before writing, and the updated pair
            // is then stored back into the static field.
            Object firstFieldAgain = FieldCache.lookup(86474412);
            if (firstFieldAgain == null) {
                int fieldIndex = 961 - (KeyEvent.getMaxKeyCode() >> 16);
                int fieldLength = (android.os.Process.myPid() >> 22) + 19;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char fieldSalt = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                byte nameByte = (byte) (keyBytes[3] - 1);
                byte nameSeed = nameByte;
                Object[] nameOut = new Object[1];
                SessionRegistry.decodeFieldName(nameSeed, nameByte, nameSeed, nameOut);
                firstFieldAgain = FieldCache.resolveField(fieldIndex, fieldLength, fieldSalt, 872400752, (String) nameOut[0], null);
            }
            ((Field) firstFieldAgain).set(null, firstState);
            // Registration happens only after the first pair has been refreshed. The new
            // CipherBuffer is built from data, seed and xorKey as taken from args.
            SessionEntry entry = SessionRegistry.registry.current().register(new CipherBuffer(data, seed, xorKey));
            // A null entry ends the call with a KeyException whose short code is computed from the
            // refreshed pair's int seed.
            if (entry == null) {
                int stateSeed;
                int quadratic;
                int linear;
                int poly;
                int polyMasked;
                int highBits;
                int topBits;
                int topScaled;
                int negated;
                int signBits;
                int check;
                throw new KeyException((short) (33240
                        / ((-((((check = androidx.camera.core.impl.b_2.C((signBits = (negated = -((polyMasked = ((poly = ((quadratic = (stateSeed = ((int[]) firstState[1])[0])
                        * stateSeed - ~-(738306576 * stateSeed) - 1) & (linear = -(stateSeed * 1201030082))) + (linear | quadratic)) & 0x45aaa011)
                        + (0x45aaa011 | poly)) - ~(((highBits = ((polyMasked >> 26) - 127) / 64) ^ 1) + ((highBits & 1) << 1)) - 1
                        ^ (((topScaled = (((topBits = polyMasked >> 25) ^ 0xffffff01) + ((topBits & ~0xfe) << 1)) / 128) | 1) << 1)
                        - (topScaled ^ 1)) + 5) >> 28) & ~0x1e, signBits | 0xffffffe1, 16, -1)) | 1) << 1) - (1 ^ check)) & negated)
                        * 1662)));
            }
            char marker = SessionEntry.marker;
            // The second pair follows the same steps as the first, with differences:
            // SessionEntry's name decoder and table, name seed byte 0, creation argument
            // 800662249, and a time step of 4903.
            Object secondField = FieldCache.lookup(86474412);
            if (secondField == null) {
                int fieldIndex = (ViewConfiguration.getTapTimeout() >> 16) + 961;
                int fieldLength = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                char fieldSalt = (char) TextUtils.indexOf("", "");
                byte nameByte = (byte) 0;
                byte nameSeed = nameByte;
                Object[] nameOut = new Object[1];
                SessionEntry.decodeFieldName(nameSeed, nameByte, nameSeed, nameOut);
                secondField = FieldCache.resolveField(fieldIndex, fieldLength, fieldSalt, 872400752, (String) nameOut[0], null);
            }
            Object[] secondCurrent = (Object[]) ((Field) secondField).get(null);
            long secondNow;
            Object[] secondState;
            resolveSecond: {
                if (secondCurrent != null) {
                    long expiry = ((long[]) secondCurrent[0])[0];
                    secondNow = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (expiry > secondNow) {
                        secondState = new Object[2];
                        long[] times = new long[1];
                        secondState[0] = times;
                        secondState[1] = new int[1];
                        times[0] = ((long[]) secondCurrent[0])[0];
                        int timeBits = (int) System.currentTimeMillis();
                        int notTime = ~timeBits;
                        int mixed = androidx.camera.core.impl.b_2.B(~(timeBits | 0x3864fda6) | 0x26cd7c67, 519,
                                (~(notTime | 0xf976ffbe) | ~(0x3eedfde7 | timeBits)) * -519
                                + ((~(0xd9328398 | notTime) | 0x3864fda6) * 519 + 1608321458), 800662249);
                        int afterLeft = mixed ^ mixed << 13;
                        int afterRight = afterLeft ^ afterLeft >>> 17;
                        ((int[]) secondState[1])[0] = afterRight ^ afterRight << 5;
                        break resolveSecond;
                    }
                }
                try {
                    Object[] createArgs = {800662249};
                    byte[] table = SessionEntry.table;
                    byte classSeed = (byte) -table[167];
                    byte classKey = table[179];
                    Object[] classOut = new Object[1];
                    // The length argument is the class seed byte ORed with 0x94, and classKey
                    // comes from table[179].
                    SessionEntry.decodeText((short) (classSeed | 0x94), classSeed, classKey, classOut);
                    Class<?> stateClass = Class.forName((String) classOut[0]);
                    byte methodSeed = table[224];
                    byte methodKey = table[22];
                    Object[] methodOut = new Object[1];
                    SessionEntry.decodeText((short) (methodSeed | 0x94), methodSeed, methodKey, methodOut);
                    secondState = (Object[]) stateClass.getMethod((String) methodOut[0], int.class).invoke(null, createArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                secondNow = ((long[]) secondState[0])[0];
            }
            // Example: base 1000 stores 5903.
            long secondTime = secondNow + 4903L;
            ((long[]) secondState[0])[0] = secondTime;
            Object secondFieldAgain = FieldCache.lookup(86474412);
            if (secondFieldAgain == null) {
                int fieldIndex = 961 - (android.os.Process.myTid() >> 22);
                int fieldLength = Color.rgb(0, 0, 0) + 16777235;
                char fieldSalt = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte nameByte = (byte) 0;
                byte nameSeed = nameByte;
                Object[] nameOut = new Object[1];
                SessionEntry.decodeFieldName(nameSeed, nameByte, nameSeed, nameOut);
                secondFieldAgain = FieldCache.resolveField(fieldIndex, fieldLength, fieldSalt, 872400752, (String) nameOut[0], null);
            }
            ((Field) secondFieldAgain).set(null, secondState);
            // SessionEntry.entryOffset becomes (entryCursor + 95) % 128 before the third pair is
            // handled.
            int secondCounter = SessionEntry.entryCursor + 95;
            SessionEntry.entryOffset = secondCounter % 128;
            int secondSeed = ((int[]) secondState[1])[0];
            int secondSquare = secondSeed * secondSeed;
            int secondProduct = -(243591957 * secondSeed);
            // (a & b) + (a | b) equals a + b, so the partial is the square minus 243591957 times
            // the seed.
            int secondPartial = (secondSquare & secondProduct) + (secondSquare | secondProduct);
            int secondLinear = -(secondSeed * -1726092157);
            // (a ^ b) + ((a & b) << 1) is also a + b; the code in this file uses both forms for
            // plain addition.
            int secondPoly = (secondPartial ^ secondLinear) + ((secondLinear & secondPartial) << 1);
            int secondShifted = (secondPoly ^ 0x787c2a90) + ((0x787c2a90 & secondPoly) << 1);
            int secondTop = ((secondShifted >> 23) - 1023) / 512;
            int secondTopFlag = (secondTop & 1) + (secondTop | 1);
            int secondMid = ((secondShifted >> 16) - 131071) / 65536;
            int secondCombined = -(((secondShifted | secondTopFlag) << 1) - (secondTopFlag ^ secondShifted)
                    ^ ((secondMid | 1) << 1) - (secondMid ^ 1));
            int secondAdjusted = (secondCombined ^ 9) + ((secondCombined & 9) << 1);
            int secondCheck = androidx.camera.core.impl.b_2.A(secondAdjusted >> 20, 8191, 4096, -1);
            int secondRemainder = secondCounter % (666 / ((-((secondCheck & 1) + (secondCheck | 1)) & secondAdjusted) * 37));
            // The third pair follows the same pattern, with creation argument 160706236, a time
            // step of 4977, and a class-name length taken from SessionEntry.flags & 0x395.
            Object thirdField = FieldCache.lookup(86474412);
            if (thirdField == null) {
                int fieldIndex = 961 - Color.green(0);
                int fieldLength = 19 - Drawable.resolveOpacity(0, 0);
                char fieldSalt = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                byte nameByte = (byte) 0;
                byte nameSeed = nameByte;
                Object[] nameOut = new Object[1];
                SessionEntry.decodeFieldName(nameSeed, nameByte, nameSeed, nameOut);
                thirdField = FieldCache.resolveField(fieldIndex, fieldLength, fieldSalt, 872400752, (String) nameOut[0], null);
            }
            Object[] thirdCurrent = (Object[]) ((Field) thirdField).get(null);
            long thirdNow;
            Object[] thirdState;
            resolveThird: {
                if (thirdCurrent != null) {
                    long expiry = ((long[]) thirdCurrent[0])[0];
                    thirdNow = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (expiry > thirdNow) {
                        thirdState = new Object[2];
                        long[] times = new long[1];
                        thirdState[0] = times;
                        thirdState[1] = new int[1];
                        times[0] = ((long[]) thirdCurrent[0])[0];
                        int timeBits = (int) System.currentTimeMillis();
                        int notTime = ~timeBits;
                        int mixed = androidx.camera.core.impl.b_2.B(~(timeBits | 0xe5cfbebe) | ~(notTime | 0xfbffff5f), 210,
                                (~(0xc54ea2a8 | notTime) | ~(0xdb7ee349 | timeBits)) * 210 - 239901329, 160706236);
                        int afterLeft = mixed ^ mixed << 13;
                        int afterRight = afterLeft ^ afterLeft >>> 17;
                        ((int[]) thirdState[1])[0] = afterRight << 5 ^ afterRight;
                        break resolveThird;
                    }
                }
                try {
                    Object[] createArgs = {160706236};
                    byte[] table = SessionEntry.table;
                    byte classSeed = (byte) -table[1];
                    short classLength = (short) (SessionEntry.flags & 0x395);
                    byte classKey = table[179];
                    Object[] classOut = new Object[1];
                    SessionEntry.decodeText(classLength, classSeed, classKey, classOut);
                    Class<?> stateClass = Class.forName((String) classOut[0]);
                    byte methodSeed = table[224];
                    Object[] methodOut = new Object[1];
                    // The method name is decoded with methodSeed used as both seed and key, and
                    // methodSeed | 0xbc as the length argument.
                    SessionEntry.decodeText((short) (methodSeed | 0xbc), methodSeed, methodSeed, methodOut);
                    thirdState = (Object[]) stateClass.getMethod((String) methodOut[0], int.class).invoke(null, createArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                thirdNow = ((long[]) thirdState[0])[0];
            }
            // Example: base 2000 stores 6977.
            long thirdTime = thirdNow + 4977L;
            ((long[]) thirdState[0])[0] = thirdTime;
            Object thirdFieldAgain = FieldCache.lookup(86474412);
            if (thirdFieldAgain == null) {
                int fieldIndex = Gravity.getAbsoluteGravity(0, 0) + 961;
                int fieldLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
                char fieldSalt = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                byte nameByte = (byte) 0;
                byte nameSeed = nameByte;
                Object[] nameOut = new Object[1];
                SessionEntry.decodeFieldName(nameSeed, nameByte, nameSeed, nameOut);
                thirdFieldAgain = FieldCache.resolveField(fieldIndex, fieldLength, fieldSalt, 872400752, (String) nameOut[0], null);
            }
            ((Field) thirdFieldAgain).set(null, thirdState);
            int thirdSeed = ((int[]) thirdState[1])[0];
            int thirdSquare = thirdSeed * thirdSeed;
            int thirdProduct = -(1979646672 * thirdSeed);
            int thirdPartial = ((thirdSquare | thirdProduct) << 1) - (thirdSquare ^ thirdProduct);
            int thirdLinear = -(thirdSeed * -1773460740);
            int thirdPoly = (thirdPartial ^ thirdLinear) + ((thirdLinear & thirdPartial) << 1) - -1071720100;
            int thirdMid = ((thirdPoly >> 19) - 16383) / 8192;
            int thirdMidFlag = (thirdMid & 1) + (thirdMid | 1);
            int thirdTop = thirdPoly >> 23;
            int thirdTopScaled = ((thirdTop & ~0x3fe) + (thirdTop | 0xfffffc01)) / 512;
            int thirdCombined = -(((thirdPoly | thirdMidFlag) << 1) - (thirdMidFlag ^ thirdPoly)
                    ^ (thirdTopScaled & 1) + (thirdTopScaled | 1)) + 9;
            int thirdSign = thirdCombined >> 28;
            int thirdSignScaled = ((thirdSign ^ 0xffffffe1) + ((thirdSign & ~0x1e) << 1)) / 16;
            int thirdSignFlag = (thirdSignScaled & 1) + (thirdSignScaled | 1);
            int thirdRemainder = 2 % (25290 / ((thirdCombined & -((thirdSignFlag & 1) + (1 | thirdSignFlag))) * 1405));
            // entryOffset becomes (entryCursor + 33) % 128, and entryCursor then becomes
            // (entryOffset + 109) % 128.
            int entryStep = SessionEntry.entryOffset = (SessionEntry.entryCursor + 33) % 128;
            // The owner is set only after all three pairs are refreshed, linking the registered
            // entry back to the decoder from args[0].
            entry.owner = target;
            int nextStep = entryStep + 109;
            SessionEntry.entryCursor = nextStep % 128;
            if (nextStep % 2 != 0) {
                throw new NullPointerException();
            }
            return null;
        } catch (Throwable undeclared) {
            // Checked exceptions from reflection and from rethrown causes leave through
            // sneakyThrow without being wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string by shifting its characters, then rotating and optionally reversing them.
    public static void decodeChars(int base, int length, String encoded, boolean reverse, int rotation, Object[] out) {
        try {
            // prevSlot records slot + 111 modulo 128, and the parity of that sum picks the branch.
            int step = slot + 111;
            prevSlot = step % 128;
            char[] chars;
            if (step % 2 != 0) {
                chars = encoded.toCharArray();
                int trap = 78 / 0;
            } else {
                chars = encoded.toCharArray();
            }
            char[] source = chars;
            // decodeState carries the current index, the last source char and the rotation amount
            // between this method and the reflected calls that receive it.
            DecodeState decodeState = new DecodeState();
            char[] result = new char[length];
            decodeState.index = 0;
            Throwable failure;
            // Each pass adds base to source[index], passes that sum and key to the first reflected
            // function, and stores its char result in place. This method never advances
            // decodeState.index itself; progress comes from the second reflected call, which
            // receives decodeState twice.
            decodeLoop: while (true) {
                int index = decodeState.index;
                if (index < length) {
                    // Example: base 218 and a source char of 10 give 228 before the reflected
                    // function runs.
                    char shifted = result[index] = (char) (base + (decodeState.value = source[index]));
                    int keyValue = key;
                    char charValue;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = keyValue;
                        callArgs[0] = (int) shifted;
                        // The result of c is cast to Method. When it is null, the value from b is
                        // used instead, built from platform-adjusted index, salt and length, a
                        // one-char name from getSessionName(3, 0, 0), and two int parameter types.
                        Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(1043425371);
                        if (method == null) {
                            int methodIndex = 2075 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            char methodSalt = (char) (56697 - ExpandableListView.getPackedPositionGroup(0L));
                            int methodLength = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                            byte nameSeed = (byte) 3;
                            byte nameStart = (byte) (nameSeed - 3);
                            String methodName = getSessionName(nameSeed, nameStart, nameStart);
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = com.assaabloy.mobilekeys.api.internal.b_2.b(methodIndex, methodSalt, methodLength,
                                    -996879477, false, methodName, parameterTypes);
                        }
                        // An exception here ends the loop with failure set. After the loop the
                        // failure is unwrapped and rethrown, and out[0] is left untouched.
                        charValue = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break;
                    }
                    result[index] = charValue;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = decodeState;
                        callArgs[0] = decodeState;
                        Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(794713868);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int methodIndex = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1969;
                            char methodSalt = (char) KeyEvent.getDeadChar(0, 0);
                            int methodLength = (ViewConfiguration.getTouchSlop() >> 8) + 19;
                            byte nameSeed = (byte) 0;
                            byte nameStart = nameSeed;
                            method = com.assaabloy.mobilekeys.api.internal.b_2.b(methodIndex, methodSalt, methodLength,
                                    -704912164, false, getSessionName(nameSeed, nameStart, nameStart),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break;
                    }
                    // slot becomes (prevSlot + 63) % 128 after every character.
                    slot = (prevSlot + 63) % 128;
                    continue;
                }
                // Rotation moves the first rotation chars to the end. With length 5 and rotation
                // 2, abcde becomes cdeab. A rotation larger than length makes System.arraycopy
                // throw IndexOutOfBoundsException.
                if (rotation > 0) {
                    decodeState.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int shift = decodeState.shift;
                    System.arraycopy(copy, 0, result, length - shift, shift);
                    int shiftAgain = decodeState.shift;
                    System.arraycopy(copy, shiftAgain, result, 0, length - shiftAgain);
                    // slot becomes (prevSlot + 53) % 128 only when a rotation is applied.
                    slot = (prevSlot + 53) % 128;
                }
                // Reversal runs after rotation, on the rotated result, so cdeab becomes baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    // The index is reset to 0 because the first loop leaves it at length.
                    decodeState.index = 0;
                    slot = (prevSlot + 67) % 128;
                    while (true) {
                        int position = decodeState.index;
                        if (position >= length) {
                            result = reversed;
                            break;
                        }
                        reversed[position] = result[length - position - 1];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = decodeState;
                            callArgs[0] = decodeState;
                            // The same reflected index-advancing call as in the first loop is used
                            // here, with the same fallback through b.
                            Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(794713868);
                            if (method == null) {
                                int methodIndex = 1969 - View.getDefaultSize(0, 0);
                                char methodSalt = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int methodLength = View.MeasureSpec.getSize(0) + 19;
                                byte nameSeed = (byte) 0;
                                byte nameStart = nameSeed;
                                method = com.assaabloy.mobilekeys.api.internal.b_2.b(methodIndex, methodSalt, methodLength,
                                        -704912164, false, getSessionName(nameSeed, nameStart, nameStart),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break decodeLoop;
                        }
                    }
                }
                // The result goes out through out[0], not a return value; callers read it back as
                // a String.
                out[0] = new String(result);
                return;
            }
            // Reached only by a break with failure set. The cause of an InvocationTargetException
            // is thrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    public SessionManager createHelper(CipherBuffer lookupStream) {
        int current = KeyStringDecoder.cursor;
        // (c ^ 0x65) + ((c & 0x65) << 1) equals c + 0x65, so offset becomes (cursor + 101) % 128;
        // cursor 0 gives 101.
        int step = (current ^ 0x65) + ((current & 0x65) << 1);
        offset = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Returns {hash, seed, null, flag}; flag is seed ^ 1 when one of the context's entries matches an expected value.
    public static Object[] createKeyArray(Context context, int seed, int salt) {
        // A null context skips all reflection and returns the default layout {int[]{hash},
        // int[]{seed}, null, int[]{seed}}, with the hash mixed from seed and salt.
        if (context == null) {
            Object[] result = new Object[4];
            int[] hashOut = (int[]) (result[0] = new int[1]);
            int[] seedOut = (int[]) (result[1] = new int[1]);
            int[] flagOut = (int[]) (result[3] = new int[1]);
            seedOut[0] = seed;
            flagOut[0] = seed;
            result[2] = null;
            // base and the arguments to B are bitwise blends of seed with fixed masks. salt is
            // passed as the last argument to B, and its result then goes through xorshift32.
            int base = (~(0xe29aa47c | seed) | 0xc28a8034) * 235 + ((~(0xc29aa03c | seed) | 0xe28a8474) * -470
                    + ((~(~seed | 0xc29aa03c) | 0xe28a8474) * -235 + 1716386096));
            int scaled = -(-(base * -751));
            int inverted = ~base;
            int zeroMask = ~(inverted | 0xffffffff ^ inverted);
            int seedZero = ~(0xffffffff ^ seed | seed);
            int baseZero = ~(0xffffffff ^ base | base);
            int baseCopy = ~~base;
            int mixed = androidx.camera.core.impl.b_2.B(baseZero & baseCopy | baseZero ^ baseCopy, 752,
                    (scaled << 1) - scaled - ~-(-((zeroMask & seedZero | zeroMask ^ seedZero) * 1504)) - 1
                    - ~(~(seed | 0xffffffff ^ seed) * -1504) - 1, salt);
            int left = mixed << 13;
            // ~a & b | ~b & a is a ^ b, so these lines form the same xorshift32 step (13, 17, 5)
            // used in dispatchInternal.
            int afterLeft = ~mixed & left | ~left & mixed;
            int right = afterLeft >>> 17;
            int afterRight = ~afterLeft & right | ~right & afterLeft;
            int finalShift = afterRight << 5;
            // (a | b) & ~(a & b) is also a ^ b, which completes the final shift-left-5 stage.
            hashOut[0] = (afterRight | finalShift) & ~(afterRight & finalShift);
            return result;
        }
        // From here on, any Throwable, including failed class, method or field lookups, falls
        // through to the default result with flag equal to seed.
        try {
            int nameBase = ExpandableListView.getPackedPositionGroup(0L) + 218;
            int keyCode = KeyEvent.keyCodeFromString("");
            int modeValue = -(-View.MeasureSpec.getMode(0));
            Object[] classNameOut = new Object[1];
            // Each decodeChars or decodeWithKey call yields a class, method or field name for the
            // next reflective step. Their numeric arguments mix seed with platform-call terms, so
            // the names decoded depend on seed.
            decodeChars(nameBase, (keyCode & 0x26) + (keyCode | 0x26),
                    "",
                    false, (modeValue & 0x22) + (modeValue | 0x22), classNameOut);
            // expected has two slots, each filled by constructing the decoded class's one-String
            // constructor with a different decoded string.
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) classNameOut[0]), 2);
            int capsMode = -TextUtils.getCapsMode("", 0, 0);
            int notSeed = ~seed;
            int notCaps = ~capsMode;
            int capsTerm = ~(notCaps ^ seed | notCaps & seed) | ~(0xffffff2b ^ notSeed | ~0xd4 & notSeed);
            int invertedSeed = ~seed;
            int capsSeedZero = ~(invertedSeed ^ capsMode | invertedSeed & capsMode);
            int capsSum = (capsTerm ^ capsSeedZero | capsSeedZero & capsTerm) * 959 + (capsMode * -958 - 203096);
            int capsMasked = ~(capsMode | 0xd4) * -959;
            int notCapsAgain = ~capsMode;
            int capsClear = ~(notCapsAgain & invertedSeed | notCapsAgain ^ invertedSeed);
            int seedHighMask = ~(0xffffff2b ^ seed | ~0xd4 & seed);
            int keyLength = 29 - ~-(byte) KeyEvent.getModifierMetaStateMask();
            int barSize = -(-(ViewConfiguration.getScrollBarSize() >> 8));
            Object[] keyNameOut = new Object[1];
            decodeChars((capsClear ^ seedHighMask | capsClear & seedHighMask | ~(capsMode ^ seed | capsMode & seed)) * 959
                    + ((capsSum & capsMasked) + (capsSum | capsMasked)), keyLength,
                    "",
                    true, (barSize & 0x10) + (barSize | 0x10), keyNameOut);
            String keyName = (String) keyNameOut[0];
            Object first;
            try {
                Object[] ctorArgs = {keyName};
                int resolveSize = View.resolveSize(0, 0);
                int sizeScaled = resolveSize * -167;
                int sizeSum = ((sizeScaled | 0xffff71ca) << 1) - (sizeScaled ^ 0xffff71ca);
                int notSize = ~resolveSize;
                int sizeMask = ~(notSize & ~0xda | notSize ^ 0xffffff25);
                int seedMask = ~(~0xda & seed | 0xffffff25 ^ seed);
                int maskProduct = -(-((sizeMask & seedMask | sizeMask ^ seedMask) * 336));
                int sizeTotal = (sizeSum & maskProduct) + (sizeSum | maskProduct);
                int sizeClear = ~(resolveSize ^ 0xda | resolveSize & 0xda);
                int sizeSeedClear = ~(resolveSize ^ seed | resolveSize & seed);
                int clearProduct = (sizeClear ^ sizeSeedClear | sizeClear & sizeSeedClear) * -168;
                int ctorNameBase = (sizeTotal ^ clearProduct) + ((clearProduct & sizeTotal) << 1)
                        - ~-(-((~(resolveSize & invertedSeed | invertedSeed ^ resolveSize) | 0xffffff25) * 168)) - 1;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int zoomSign = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int zoomScaled = zoomSign * 398;
                int zoomSum = ((zoomScaled | 0xffffc3ac) << 1) - (zoomScaled ^ 0xffffc3ac);
                int notZoom = ~zoomSign;
                int zoomSeedClear = ~(notZoom & invertedSeed | notZoom ^ invertedSeed);
                int notZoomAgain = ~zoomSign;
                int zoomClear = ~(notZoomAgain ^ 0x27 | notZoomAgain & 0x27);
                int zoomUnion = zoomSeedClear & zoomClear | zoomSeedClear ^ zoomClear;
                int seedLowClear = ~(notSeed ^ 0x27 | notSeed & 0x27);
                int unionProduct = (zoomUnion & seedLowClear | zoomUnion ^ seedLowClear) * -397;
                int zoomTotal = ((zoomSum | unionProduct) << 1) - (unionProduct ^ zoomSum);
                int zoomClearAgain = ~(notZoomAgain ^ 0x27 | notZoomAgain & 0x27);
                int zoomClearProduct = -(-(zoomClearAgain * -397));
                int zoomSeedUnion = zoomClearAgain & seed | seed ^ zoomClearAgain;
                int zoomLowClear = ~(zoomSign & ~0x27 | 0xffffffd8 ^ zoomSign);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int actionSign = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                int actionScaled = actionSign * 477;
                int actionSum = (actionScaled ^ 0xffffc2c5) + ((actionScaled & ~0x3d3a) << 1);
                int notAction = ~actionSign;
                int actionClear = ~(notAction & 0x21 | notAction ^ 0x21);
                int actionMask = 0xffffffde ^ actionSign | ~0x21 & actionSign;
                int actionSeedClear = ~(actionMask | seed);
                int actionProduct = (actionClear ^ actionSeedClear | actionClear & actionSeedClear) * -476;
                int seedActionMask = 0xffffffde ^ notSeed | ~0x21 & notSeed;
                Object[] ctorNameOut = new Object[1];
                decodeChars(ctorNameBase, (zoomLowClear & zoomSeedUnion | zoomSeedUnion ^ zoomLowClear) * 397
                        + (((zoomTotal | zoomClearProduct) << 1) - (zoomClearProduct ^ zoomTotal)),
                        "",
                        false,
                        (actionSum ^ actionProduct) + ((actionProduct & actionSum) << 1)
                        - ~-(-(~(actionMask ^ seed | actionMask & seed) * 952)) - 1
                        - ~-(-(~(actionSign & seedActionMask | seedActionMask ^ actionSign) * 476)) - 1, ctorNameOut);
                // The declared one-String constructor must exist; otherwise NoSuchMethodException
                // sends control to the default result.
                first = Class.forName((String) ctorNameOut[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            expected[0] = first;
            int[] textKey = {};
            Object[] textOut = new Object[1];
            decodeWithKey("",
                    false, textKey, textOut);
            String secondName = (String) textOut[0];
            Object second;
            try {
                Object[] ctorArgs = {secondName};
                int lastIndex = -TextUtils.lastIndexOf("", '0', 0, 0);
                float minVolume = AudioTrack.getMinVolume();
                int nameLength = 38 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int tapBits = ViewConfiguration.getDoubleTapTimeout() >> 16;
                int notTap = ~tapBits;
                int notTapAgain = ~tapBits;
                int tapSum = (~(notTap & 0x22 | notTap ^ 0x22) | ~(notTapAgain ^ seed | notTapAgain & seed)) * -283
                        + (tapBits * 284 - 9588);
                int tapClear = -(-(~(tapBits & ~0x22 | 0xffffffdd ^ tapBits) * 283));
                int tapTotal = (tapSum & tapClear) + (tapClear | tapSum);
                int tapMask = notTapAgain ^ 0xffffffdd | notTapAgain & ~0x22;
                int tapSeedClear = -(-(~(tapMask & seed | tapMask ^ seed) * 283));
                Object[] ctorNameOut = new Object[1];
                decodeChars((lastIndex ^ 0xd9) + ((lastIndex & 0xd9) << 1), nameLength,
                        "",
                        false, (tapTotal & tapSeedClear) + (tapSeedClear | tapTotal), ctorNameOut);
                second = Class.forName((String) ctorNameOut[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            expected[1] = second;
            // A no-argument method on the context yields the service object, which is the
            // invocation target of the lookup below.
            Object contextService;
            try {
                int[] classKey = {};
                Object[] classOut = new Object[1];
                decodeWithKey("", true,
                        classKey, classOut);
                Class<?> contextClass = Class.forName((String) classOut[0]);
                int fadingEdge = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                int methodBase = (fadingEdge ^ 0xe3) + ((fadingEdge & 0xe3) << 1);
                int methodLength = 17 - (ViewConfiguration.getLongPressTimeout() >> 16);
                int edgeBits = ViewConfiguration.getEdgeSlop() >> 16;
                int edgeScaled = edgeBits * 677;
                int edgeSum = ((edgeScaled | 0xfffff817) << 1) - (edgeScaled ^ 0xfffff817);
                int edgeSeed = edgeBits ^ seed | edgeBits & seed;
                int edgeSeedProduct = (edgeSeed & ~3 | edgeSeed ^ 0xfffffffc) * -676;
                int edgeTotal = ((edgeSum | edgeSeedProduct) << 1) - (edgeSeedProduct ^ edgeSum);
                int edgeClearProduct = (~(0xfffffffc ^ edgeBits | ~3 & edgeBits) | ~(notSeed ^ edgeBits | notSeed & edgeBits)) * 676;
                int edgeRunning = (edgeTotal ^ edgeClearProduct) + ((edgeClearProduct & edgeTotal) << 1);
                int notEdge = ~edgeBits;
                int edgeLowClear = ~(notEdge & ~3 | notEdge ^ 0xfffffffc);
                int seedLowClear = ~(0xfffffffc ^ notSeed | ~3 & notSeed);
                int lowUnion = edgeLowClear ^ seedLowClear | edgeLowClear & seedLowClear;
                int edgeLow = edgeBits & 3 | edgeBits ^ 3;
                int edgeLowSeedClear = ~(edgeLow & seed | edgeLow ^ seed);
                int unionProduct = -(-((edgeLowSeedClear & lowUnion | lowUnion ^ edgeLowSeedClear) * 676));
                Object[] methodNameOut = new Object[1];
                decodeChars(methodBase, methodLength,
                        "",
                        false, (edgeRunning ^ unionProduct) + ((unionProduct & edgeRunning) << 1), methodNameOut);
                contextService = contextClass.getMethod((String) methodNameOut[0], null).invoke(context, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // A second no-argument method on the context yields the name passed as the first
            // argument of that lookup.
            Object contextName;
            try {
                int[] classKey = {};
                Object[] classOut = new Object[1];
                decodeWithKey("", true,
                        classKey, classOut);
                Class<?> contextClass = Class.forName((String) classOut[0]);
                int emptyIndex = -TextUtils.indexOf("", "", 0, 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int degreeSign = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                int degreeScaled = degreeSign * 217;
                int degreeSum = (degreeScaled ^ 0xfffff43e) + ((degreeScaled & ~0xbc1) << 1);
                int degreeSeedProduct = ~(degreeSign ^ seed | degreeSign & seed) * 216;
                int degreeRunning = (degreeSum & degreeSeedProduct) + (degreeSeedProduct | degreeSum);
                int degreeMaskProduct = -(-((degreeSign ^ 0xfffffff1 | degreeSign & ~0xe | notSeed) * -216));
                int degreeTotal = (degreeRunning & degreeMaskProduct) + (degreeMaskProduct | degreeRunning);
                int degreeClearProduct = -(-((~(degreeSign | notSeed) | 0xe) * 216));
                int fadeRotation = 7 - ~-(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
                Object[] methodNameOut = new Object[1];
                decodeChars(((emptyIndex | 0xe2) << 1) - (emptyIndex ^ 0xe2),
                        ((degreeTotal | degreeClearProduct) << 1) - (degreeClearProduct ^ degreeTotal),
                        "", false, fadeRotation, methodNameOut);
                contextName = contextClass.getMethod((String) methodNameOut[0], null).invoke(context, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            Object info;
            try {
                // The lookup is called on the service with (name, 64) and returns info, whose
                // field supplies the entries checked below.
                Object[] infoArgs = new Object[2];
                infoArgs[1] = 64;
                infoArgs[0] = contextName;
                int[] classKey = {};
                Object[] classOut = new Object[1];
                decodeWithKey("",
                        false, classKey, classOut);
                Class<?> serviceClass = Class.forName((String) classOut[0]);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int methodBase = 227 - ~-(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                int groupSum = packedPositionGroup * -813 + 5712;
                int groupSeedClear = ~(packedPositionGroup ^ seed | packedPositionGroup & seed);
                int groupProduct = (~(0xfffffff1 ^ packedPositionGroup | ~0xe & packedPositionGroup) | groupSeedClear) * -814;
                int groupRunning = (groupSum & groupProduct) + (groupSum | groupProduct);
                int seedLowClear = ~(~0xe & invertedSeed | 0xfffffff1 ^ invertedSeed);
                int notGroup = ~packedPositionGroup;
                int groupLowClear = ~(notGroup ^ 0xe | notGroup & 0xe);
                int lowProduct = (groupSeedClear | (seedLowClear ^ groupLowClear | seedLowClear & groupLowClear)) * 407;
                int notGroupAgain = ~packedPositionGroup;
                int groupUnion = ~(notGroupAgain & seed | notGroupAgain ^ seed) | ~(notGroupAgain ^ 0xe | notGroupAgain & 0xe);
                int seedLowBits = ~(seed ^ 0xe | seed & 0xe);
                int sizeValue = -View.resolveSize(0, 0);
                Object[] methodNameOut = new Object[1];
                decodeChars(methodBase, (groupUnion & seedLowBits | groupUnion ^ seedLowBits) * 407
                        + (((groupRunning | lowProduct) << 1) - (groupRunning ^ lowProduct)),
                        "", true,
                        (sizeValue ^ 9) + ((sizeValue & 9) << 1), methodNameOut);
                // The method is found by name with parameter types String and int, matching the
                // two boxed arguments built above.
                info = serviceClass.getMethod((String) methodNameOut[0], String.class, int.class).invoke(contextService, infoArgs);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The start value, length and rotation for the info class name are computed from seed
            // together with normalizeMetaState, the sign of the thread time and bits-per-pixel
            // terms.
            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
            int metaScaled = normalizeMetaState * -419;
            int metaSum = ((metaScaled | 0x17060) << 1) - (metaScaled ^ 0x17060);
            int seedMetaProduct = ~(seed ^ 0xe0 | seed & 0xe0) * 420;
            int metaRunning = ((metaSum | seedMetaProduct) << 1) - (seedMetaProduct ^ metaSum);
            int metaMaskProduct = (~normalizeMetaState | 0xe0) * -420;
            int notMeta = ~normalizeMetaState;
            int metaClear = ~(notMeta & ~0xe0 | notMeta ^ 0xffffff1f);
            int seedHighClear = ~(invertedSeed ^ 0xe0 | invertedSeed & 0xe0);
            int classBase = (metaRunning & metaMaskProduct) + (metaMaskProduct | metaRunning)
                    - ~((metaClear & seedHighClear | metaClear ^ seedHighClear) * 420) - 1;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int threadSign = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
            int threadSum = threadSign * -501 + 14587;
            int seedThreadClear = ~(0xffffffe2 ^ seed | ~0x1d & seed);
            int threadClear = ~(threadSign | 0x1d);
            int threadProduct = -(-((seedThreadClear & threadClear | seedThreadClear ^ threadClear) * -502));
            int threadRunning = ((threadSum | threadProduct) << 1) - (threadSum ^ threadProduct);
            int threadMaskProduct = -(-(~(0xffffffe2 | notSeed | threadSign) * -502));
            int threadTotal = ((threadRunning | threadMaskProduct) << 1) - (threadMaskProduct ^ threadRunning);
            int notThread = ~threadSign;
            int threadSeedProduct = (~(notThread & seed | notThread ^ seed) | 0xffffffe2) * 502;
            int bitsPerPixel = -ImageFormat.getBitsPerPixel(0);
            int seedThreadMask = 0xffffffe2 ^ notSeed | ~0x1d & notSeed;
            int pixelSum = bitsPerPixel * -129 + 3799
                    - ~(~(seedThreadMask & bitsPerPixel | seedThreadMask ^ bitsPerPixel) * 130) - 1;
            int pixelProduct = -(-(~(0xffffffe2 ^ bitsPerPixel | ~0x1d & bitsPerPixel) * -260));
            int notPixel = ~bitsPerPixel;
            int pixelMask = bitsPerPixel | 0xffffffe2;
            Object[] infoClassOut = new Object[1];
            decodeChars(classBase, (threadTotal ^ threadSeedProduct) + ((threadSeedProduct & threadTotal) << 1),
                    "",
                    true,
                    (~(pixelMask & seed | pixelMask ^ seed) | ~(notPixel & 0x1d | notPixel ^ 0x1d)) * 130
                    + (((pixelSum | pixelProduct) << 1) - (pixelSum ^ pixelProduct)), infoClassOut);
            Class<?> infoClass = Class.forName((String) infoClassOut[0]);
            int gidForName = android.os.Process.getGidForName("");
            int fieldLength = 10 - Gravity.getAbsoluteGravity(0, 0);
            int metaMask = -(byte) KeyEvent.getModifierMetaStateMask();
            Object[] fieldNameOut = new Object[1];
            decodeChars((gidForName ^ 0xed) + ((gidForName & 0xed) << 1), fieldLength,
                    "", false, ((metaMask | 2) << 1) - (metaMask ^ 2),
                    fieldNameOut);
            // A public field of info holds the array of entries. A null array throws on its length
            // and falls to the default result.
            Object[] entries = (Object[]) infoClass.getField((String) fieldNameOut[0]).get(info);
            int length = entries.length;
            int nextEntry;
            // The step expressions reduce to entryIndex + 1: nextEntry is entryIndex + ~0x43, that
            // is entryIndex - 68, and adding 0x45 then adds 69.
            for (int entryIndex = 0; entryIndex < length; entryIndex = ((nextEntry | 0x45) << 1) - (nextEntry ^ 0x45)) {
                Object entry = entries[entryIndex];
                int[] factoryKey = {};
                Object[] factoryOut = new Object[1];
                decodeWithKey("", false, factoryKey, factoryOut);
                String factoryType = (String) factoryOut[0];
                Object factory;
                try {
                    Object[] factoryArgs = {factoryType};
                    int[] classKey = {};
                    Object[] classOut = new Object[1];
                    decodeWithKey("",
                            false, classKey, classOut);
                    Class<?> factoryClass = Class.forName((String) classOut[0]);
                    int[] methodKey = {};
                    Object[] methodOut = new Object[1];
                    decodeWithKey("", false, methodKey, methodOut);
                    // A static method taking one String, called with the decoded type, returns the
                    // factory that parses this entry.
                    factory = factoryClass.getMethod((String) methodOut[0], String.class).invoke(null, factoryArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                byte[] encodedEntry;
                try {
                    int[] classKey = {};
                    Object[] classOut = new Object[1];
                    decodeWithKey("",
                            true, classKey, classOut);
                    Class<?> entryClass = Class.forName((String) classOut[0]);
                    int[] methodKey = {};
                    Object[] methodOut = new Object[1];
                    decodeWithKey("", false, methodKey, methodOut);
                    // A no-argument method on the entry returns its bytes, which reach the factory
                    // through a ByteArrayInputStream.
                    encodedEntry = (byte[]) entryClass.getMethod((String) methodOut[0], null).invoke(entry, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                ByteArrayInputStream stream = new ByteArrayInputStream(encodedEntry);
                Object parsed;
                int candidate;
                try {
                    Object[] parseArgs = {stream};
                    int[] classKey = {};
                    Object[] classOut = new Object[1];
                    decodeWithKey("",
                            false, classKey, classOut);
                    Class<?> parserClass = Class.forName((String) classOut[0]);
                    int[] methodKey = {};
                    Object[] methodOut = new Object[1];
                    decodeWithKey("",
                            false, methodKey, methodOut);
                    // The parse method is found with an InputStream parameter and invoked on the
                    // factory. candidate is set only after parsing succeeds.
                    parsed = parserClass.getMethod((String) methodOut[0], InputStream.class).invoke(factory, parseArgs);
                    candidate = 0;
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int nextCandidate;
                // candidate goes 0 then 1: adding 0xffffff9f subtracts 97, and adding 0x62 adds
                // 98.
                for (; candidate < 2; candidate = (nextCandidate ^ 0x62) + ((nextCandidate & 0x62) << 1)) {
                    Object expectedValue = expected[candidate];
                    Object actual;
                    try {
                        int[] classKey = {};
                        Object[] classOut = new Object[1];
                        decodeWithKey("",
                                true, classKey, classOut);
                        Class<?> parsedClass = Class.forName((String) classOut[0]);
                        int[] methodKey = {};
                        Object[] methodOut = new Object[1];
                        decodeWithKey("",
                                true, methodKey, methodOut);
                        // actual is read from the same parsed object on each candidate pass and
                        // compared with one expected slot at a time.
                        actual = parsedClass.getMethod((String) methodOut[0], null).invoke(parsed, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // equals is called on the expected object. The first match returns at once,
                    // and later candidates and entries are not examined.
                    if (expectedValue.equals(actual)) {
                        Object[] match = new Object[4];
                        int[] hashOut = (int[]) (match[0] = new int[1]);
                        int[] seedOut = (int[]) (match[1] = new int[1]);
                        int[] flagOut = (int[]) (match[3] = new int[1]);
                        seedOut[0] = seed;
                        // Only this path stores seed ^ 1, so a match shows as result[3] differing
                        // from result[1] in the low bit; seed 6 gives flag 7.
                        flagOut[0] = seed ^ 1;
                        match[2] = null;
                        // The hash here uses masks different from the default path. It mixes seed,
                        // salt and a derived matchValue before the same xorshift32 step.
                        int matchBase = (~(0x643d4a4 | notSeed) | ~(0x19ac0f93 | notSeed) | ~(0xfffffb7f | seed)) * 568
                                + ((~(0xf9bc2b5b | seed) | ~(0xe653f06c | seed) | ~(0x1fefdfb7 | notSeed)) * -568
                                + ((~(0xf9bc2b5b | notSeed) | 0x480 | ~(0xe653f06c | notSeed)) * -1136 - 63816129));
                        int baseSum = matchBase * -67 + 1104;
                        int notBase = ~matchBase;
                        int baseMask = 0xffffffef ^ notBase | ~0x10 & notBase;
                        int baseSeedClear = ~(baseMask & notSeed | baseMask ^ notSeed);
                        int baseClear = ~(matchBase ^ 0x10 | matchBase & 0x10);
                        int clearUnion = baseSeedClear & baseClear | baseSeedClear ^ baseClear;
                        int baseSeedZero = ~(matchBase ^ seed | matchBase & seed);
                        int unionProduct = -(-((clearUnion & baseSeedZero | clearUnion ^ baseSeedZero) * -68));
                        int baseRunning = ((baseSum | unionProduct) << 1) - (baseSum ^ unionProduct);
                        int seedMask = ~0x10 & invertedSeed | 0xffffffef ^ invertedSeed;
                        int seedMaskProduct = ~(seedMask & matchBase | seedMask ^ matchBase) * -68;
                        int baseAccumulated = (baseRunning ^ seedMaskProduct) + ((seedMaskProduct & baseRunning) << 1);
                        int notBaseSeed = ~(notBase ^ notSeed | notBase & notSeed);
                        int lowProduct = -(-((notBaseSeed & ~0x10 | 0xffffffef ^ notBaseSeed) * 68));
                        int matchValue = (baseAccumulated & lowProduct) + (lowProduct | baseAccumulated);
                        // salt enters only at this point, weighted by -622 and blended with
                        // matchValue and seed through the masked products that follow.
                        int saltSum = salt * -622 + matchValue * 624;
                        int notSalt = ~salt;
                        int saltMask = notSalt | matchValue;
                        int saltSeedProduct = ~(saltMask ^ seed | saltMask & seed) * 623;
                        int saltRunning = (saltSum & saltSeedProduct) + (saltSum | saltSeedProduct);
                        int valueSaltClear = ~(~matchValue | salt);
                        int valueProduct = -(-((valueSaltClear & invertedSeed | invertedSeed ^ valueSaltClear) * -623));
                        int notSaltMask = ~saltMask;
                        int saltSeedClear = ~(notSalt & seed | notSalt ^ seed);
                        int clearMerge = saltSeedClear & notSaltMask | notSaltMask ^ saltSeedClear;
                        int valueSeedClear = ~(matchValue ^ seed | matchValue & seed);
                        int mixed = (clearMerge & valueSeedClear | clearMerge ^ valueSeedClear) * 623
                                + (((saltRunning | valueProduct) << 1) - (valueProduct ^ saltRunning));
                        int left = mixed << 13;
                        int afterLeft = ~mixed & left | ~left & mixed;
                        int afterRight = afterLeft ^ afterLeft >>> 17;
                        int finalShift = afterRight << 5;
                        hashOut[0] = ~afterRight & finalShift | ~finalShift & afterRight;
                        return match;
                    }
                    nextCandidate = ((candidate | 0xffffff9f) << 1) - (candidate ^ 0xffffff9f);
                }
                nextEntry = (entryIndex ^ 0xffffffbc) + ((entryIndex & ~0x43) << 1);
            }
        } catch (Throwable ignored) {
            // Any failure falls back to the default result below.
        }
        // This is the default result for no match or any failure. flag equals seed, and the hash
        // comes from a third blend of seed and salt.
        Object[] result = new Object[4];
        int[] hashOut = (int[]) (result[0] = new int[1]);
        int[] seedOut = (int[]) (result[1] = new int[1]);
        int[] flagOut = (int[]) (result[3] = new int[1]);
        seedOut[0] = seed;
        flagOut[0] = seed;
        result[2] = null;
        int inverse = ~seed;
        // base and baseValue depend only on seed; salt joins from saltSum onward.
        int base = (~(0xe27a3f7a | inverse) | 0xc24a1b42) * 521 + (~(0xe27a3f7a | seed) * 521 - 1578525640);
        int notBase = ~base;
        int zeroMask = ~(notBase | 0xffffffff ^ notBase);
        int inverseBaseClear = ~(inverse ^ base | inverse & base);
        int baseSum = -(-(base * 829)) - ~((zeroMask & inverseBaseClear | zeroMask ^ inverseBaseClear) * -828) - 1;
        int seedBaseProduct = -(-((~seed | base) * -828));
        int baseRunning = (baseSum ^ seedBaseProduct) + ((baseSum & seedBaseProduct) << 1);
        int notBaseProduct = ~base * 828;
        int baseValue = (baseRunning ^ notBaseProduct) + ((notBaseProduct & baseRunning) << 1);
        int notSalt = ~salt;
        int saltSum = (~(salt & baseValue | baseValue ^ salt) | ~(notSalt | seed)) * -502 + (salt * 503 + baseValue * -501);
        int inverseSalt = inverse | notSalt;
        int inverseProduct = -(-(~(inverseSalt & baseValue | inverseSalt ^ baseValue) * -502));
        int saltRunning = ((saltSum | inverseProduct) << 1) - (saltSum ^ inverseProduct);
        int valueClear = ~(seed | ~baseValue);
        int clearProduct = (valueClear & notSalt | notSalt ^ valueClear) * 502;
        int mixed = (saltRunning & clearProduct) + (clearProduct | saltRunning);
        int left = mixed << 13;
        // (a | b) & ~(a & b) is a ^ b, so the next three lines are again the xorshift32 step (13,
        // 17, 5).
        int afterLeft = (left | mixed) & ~(mixed & left);
        int afterRight = afterLeft ^ afterLeft >>> 17;
        int finalShift = afterRight << 5;
        hashOut[0] = ~afterRight & finalShift | ~finalShift & afterRight;
        return result;
    }

    public KeyStringDecoder() {
    }

    // Decodes a slice of charTable described by params {start, length, subtract, rotation}.
    public static void decodeWithKey(String str, boolean reverse, int[] params, Object[] out) {
        try {
            // The bytes of str act as a per-position selector for the chaining pass, so mask needs
            // at least length bytes.
            byte[] mask = str.getBytes("");
            IndexHolder indexHolder = new IndexHolder();
            // params is read as {start, length, subtract, rotation} and needs at least four
            // elements.
            int start = params[0];
            int length = params[1];
            int subtract = params[2];
            int rotation = params[3];
            char[] table = charTable;
            Throwable failure;
            decode: {
                // Every table char is first mapped through a one-int reflected function into a
                // decoded copy, leaving charTable itself as is.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char tableChar = table[index];
                        char charValue;
                        try {
                            Object[] callArgs = {(int) tableChar};
                            // The result of c is cast to Method. When it is null, b is given
                            // platform-adjusted index, salt and length, a one-char name from
                            // getSessionName(52, 0, 0), and one int parameter type.
                            Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(209366210);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int methodIndex = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1502;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                char methodSalt = (char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1);
                                int methodLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                                byte nameStart = (byte) 0;
                                method = com.assaabloy.mobilekeys.api.internal.b_2.b(methodIndex, methodSalt, methodLength,
                                        -153151726, false, getSessionName((byte) 52, nameStart, nameStart),
                                        new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            // A failure in any reflected call breaks out of the whole decode block
                            // and is rethrown after it, with out[0] left untouched.
                            failure = error;
                            break decode;
                        }
                        decodedTable[index] = charValue;
                    }
                    table = decodedTable;
                }
                char[] chars = new char[length];
                // Only table[start, start + length) is kept. A range past the table end makes
                // System.arraycopy throw IndexOutOfBoundsException.
                System.arraycopy(table, start, chars, 0, length);
                // getBytes returns a non-null array, so this chaining pass runs whenever the
                // charset lookup succeeds.
                if (mask != null) {
                    // prevSlot becomes (slot + 47) % 128 when the chaining pass starts.
                    prevSlot = (slot + 47) % 128;
                    char[] decoded = new char[length];
                    indexHolder.value = 0;
                    // previous starts at char 0, so the first position is chained with 0 and each
                    // later one with the char decoded just before it.
                    char previous = '\0';
                    while (true) {
                        int index = indexHolder.value;
                        if (index >= length) {
                            chars = decoded;
                            break;
                        }
                        // A mask byte of 1 picks one reflected (current, previous) function; any
                        // other value picks the other.
                        if (mask[index] == 1) {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) current;
                                Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(-1244144078);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int methodIndex = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                            + 937;
                                    char methodSalt = (char) TextUtils.getOffsetBefore("", 0);
                                    int methodLength = KeyEvent.normalizeMetaState(0) + 17;
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = com.assaabloy.mobilekeys.api.internal.b_2.b(methodIndex, methodSalt, methodLength,
                                            1332897250, false, "",
                                            parameterTypes);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            decoded[index] = charValue;
                        } else {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) current;
                                Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(-1696334617);
                                if (method == null) {
                                    int methodIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 1317;
                                    char methodSalt = (char) ExpandableListView.getPackedPositionType(0L);
                                    int methodLength = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                                    byte nameStart = (byte) 0;
                                    String methodName = getSessionName((byte) 53, nameStart, nameStart);
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = com.assaabloy.mobilekeys.api.internal.b_2.b(methodIndex, methodSalt, methodLength,
                                            1615218487, false, methodName,
                                            parameterTypes);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            decoded[index] = charValue;
                        }
                        // previous is read from decoded at the current index before the reflected
                        // call receives indexHolder. This method never advances indexHolder.value,
                        // so that call must move it forward for the loop to end.
                        previous = decoded[indexHolder.value];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = indexHolder;
                            callArgs[0] = indexHolder;
                            Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(-1914131034);
                            if (method == null) {
                                int methodIndex = 1039 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                char methodSalt = (char) (42215
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                int methodLength = 19 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                byte nameSeed = (byte) 1;
                                byte nameStart = (byte) (nameSeed - 1);
                                method = com.assaabloy.mobilekeys.api.internal.b_2.b(methodIndex, methodSalt, methodLength,
                                        2001540726, false, getSessionName(nameSeed, nameStart, nameStart),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                    }
                }
                int position;
                // This is the same left rotation as in decodeChars: abc with rotation 1 becomes
                // bca. rotation must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    position = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    position = 0;
                }
                // Reversal follows rotation, so bca becomes acb; position carries over as 0 from
                // the rotation branch.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        indexHolder.value = position;
                        position = indexHolder.value;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                    }
                    chars = reversed;
                }
                // Subtraction runs last and uses params[2]. With subtract 1, every char code drops
                // by one; a code below the amount wraps modulo 65536 because the compound
                // assignment narrows to char.
                if (subtract > 0) {
                    // slot becomes (prevSlot + 29) % 128 only when subtract is positive.
                    slot = (prevSlot + 29) % 128;
                    int offsetIndex = 0;
                    while (true) {
                        indexHolder.value = offsetIndex;
                        offsetIndex = indexHolder.value;
                        if (offsetIndex >= length) {
                            break;
                        }
                        chars[offsetIndex] -= params[2];
                        offsetIndex++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // Reached only through a break with failure set. An InvocationTargetException is
            // replaced by its cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Called from the static initializer. Calling it again replaces encodedData with a new empty
     * array and resets magic to 66.
     */
    public static void initFields() {
        encodedData = new byte[]{};
        magic = 66;
    }

    /**
     * Subclasses implement this per-state handling; nothing in this class calls it.
     */
    public abstract void handle(CipherState bufferIn);

    /**
     * Advances offset to (cursor + 65) % 128 and returns true in every case.
     */
    public boolean isReady() {
        offset = (cursor + 65) % 128;
        return true;
    }

    /**
     * Boxes seed and xorKey so dispatchInternal can unpack them from positions 2 and 3 of args,
     * with this object at position 0 and the data array at position 1.
     */
    public final void dispatch(byte[] data, short seed, byte xorKey) {
        dispatchInternal(new Object[]{this, data, Short.valueOf(seed), Byte.valueOf(xorKey)}, -1021176101, 1021176101,
                System.identityHashCode(this));
    }

    /**
     * Advances cursor to (offset + 45) % 128, then answers through SessionRegistry.isRegistered
     * for this object.
     */
    public final boolean isRegistered() {
        int step = offset + 45;
        cursor = step % 128;
        if (step % 2 != 0) {
            SessionRegistry.isRegistered(this);
            throw null;
        }
        return SessionRegistry.isRegistered(this);
    }

    public KeyStringDecoder(int ignored) {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
