/*
 * Builds the APDU that switches global activation on or off and holds static helpers that resolve
 * names and methods at run time. createCommand picks SeosApduFactory.activateGlobal or
 * deactivateGlobalCommand from the enable flag. createCommand, supportsSecureMessaging and
 * toString all step the shared static counters callIndex and nextIndex modulo 128, so their
 * results depend on the order of calls across every instance. checkCertificates reaches into a
 * Context by reflection and compares values read from each returned entry against two expected
 * objects, then returns a four-slot array whose status word tells whether a match was found. The
 * class and member names it uses come from decipherBlocks and decodeLookupName, which run their
 * rounds through methods fetched from ReflectionCache and named by decodeString. Both decoders
 * send every failure through sneakyThrow, so checked exceptions escape without being declared.
 */
package com.assaabloy.seos.access.commands;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.strings.cipher.BlockCursor;
import com.strings.cipher.CipherState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class GlobalEnableDisableCommand extends VoidResultCommand {

    /**
     * Fixed at construction; it decides which of the two factory commands createCommand returns,
     * and toString reads it too.
     */
    private final boolean enable;

    /**
     * Stores only the flag; the APDU itself is built later, each time createCommand is called.
     */
    public GlobalEnableDisableCommand(boolean enable) {
        this.enable = enable;
    }

    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        // counter is callIndex + 57, and its remainder modulo 128 becomes nextIndex; with the
        // initial callIndex of 0 this gives counter 57 and nextIndex 57.
        int counter = callIndex + 57;
        nextIndex = counter % 128;
        // throw null raises a NullPointerException, so an even counter ends the call before any
        // command is built; the starting value 57 is odd and goes on.
        if (counter % 2 == 0) {
            throw null;
        }
        // The enable branch also moves callIndex to (nextIndex + 13) % 128, for example (57 + 13)
        // % 128 = 70, while the disable branch leaves callIndex unchanged.
        if (enable) {
            ApduCommand command = SeosApduFactory.activateGlobal();
            callIndex = (nextIndex + 13) % 128;
            return command;
        }
        return SeosApduFactory.deactivateGlobalCommand();
    }

    @Override
    public boolean supportsSecureMessaging() {
        // The answer comes only from the shared counter and not from this command: nextIndex 1
        // gives 124 (even, false), while nextIndex 0 gives 123 (odd, true); callIndex takes the
        // remainder modulo 128 as a side effect.
        int counter = nextIndex + 123;
        callIndex = counter % 128;
        return counter % 2 != 0;
    }

    @Override
    public String toString() {
        // The output is the chosen label followed by a closing brace, and the enable branch steps
        // the counters the same way createCommand does.
        StringBuilder builder = new StringBuilder("");
        String label;
        if (enable) {
            int counter = callIndex + 113;
            nextIndex = counter % 128;
            // As in createCommand, an even counter raises a NullPointerException before any label
            // is chosen.
            if (counter % 2 == 0) {
                throw null;
            }
            label = "";
        } else {
            // The disable branch always succeeds and only moves nextIndex to (callIndex + 47) %
            // 128.
            nextIndex = (callIndex + 47) % 128;
            label = "";
        }
        return builder.append(label).append('}').toString();
    }

    /**
     * Key words for decipherBlocks; each word goes through a reflectively loaded int-to-int
     * method, and the decoded words become the round keys.
     */
    private static int[] keyWords;
    /**
     * Written modulo 128 by both decoders and read by decipherBlocks when it updates
     * rotatingOffset inside each round.
     */
    private static int rotatingIndex;
    /**
     * Byte source that decodeString reads from when it produces more than one byte.
     */
    private static byte[] encodedBytes;
    /**
     * Shared step counter; createCommand and supportsSecureMessaging set it and createCommand and
     * toString read it.
     */
    private static int callIndex;
    /**
     * Its parity, plus 101, chooses how decodeLookupName loads each character pair; only
     * decipherBlocks changes it, during its rounds.
     */
    private static int rotatingOffset;
    /**
     * Partner counter to callIndex, set to a value below 128 by createCommand and toString.
     */
    private static int nextIndex;
    private static int stateSeed;
    /**
     * Passed as the fourth argument to the first half-round call in decodeLookupName.
     */
    private static char keyCharTail;
    /**
     * Passed as the fourth argument to the second half-round call in decodeLookupName.
     */
    private static char keyCharMid;
    /**
     * Combined with a 64-bit constant in the first half round of decodeLookupName; the cast to
     * char keeps only the low 16 bits of that XOR.
     */
    private static char keyCharLow;
    /**
     * Used like keyCharLow, but in the second half round.
     */
    private static char keyCharHigh;

    static {
        // Runs first so that encodedBytes exists before any decodeString call; the remaining
        // fields then get their starting counter values and character keys.
        initEncodedBytes();
        rotatingIndex = 0;
        rotatingOffset = 1;
        callIndex = 0;
        nextIndex = 1;
        keyWords = new int[]{};
        keyCharHigh = '\u9fd4';
        keyCharMid = '\u8142';
        keyCharLow = '\u7e69';
        keyCharTail = '\u9636';
    }

    /**
     * Public, so it can be called again later; it replaces encodedBytes and resets stateSeed to
     * 13.
     */
    public static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        stateSeed = 13;
    }

    private static String decodeString(short start, byte count, byte base) {
        // The first output byte is base + 74 truncated to a byte, and reading starts four places
        // after start; each byte after that subtracts the next encoded byte from the running
        // value.
        int seed = base + 74;
        int position = start + 4;
        byte[] buff = encodedBytes;
        // The result holds count * 3 + 1 bytes; for example count 2 gives size 6 and a 7-byte
        // array.
        int size = count * 3;
        byte[] decoded = new byte[size + 1];
        int offset;
        // With no source array the running value is also lowered by the start position; otherwise
        // it begins at base + 74.
        if (buff == null) {
            offset = 0;
            seed = -position + seed;
        } else {
            offset = 0;
        }
        // Each byte is the running difference of the encoded bytes.
        while (true) {
            position++;
            decoded[offset] = (byte) seed;
            // When size is 0, as in every call in this class (start -1, count 0), the loop returns
            // after writing one byte and never reads encodedBytes.
            if (offset == size) {
                // The String(byte[], int hibyte) constructor turns each byte into one char with a
                // zero high byte, without using any charset.
                return new String(decoded, 0);
            }
            offset++;
            // position is incremented before each read, so the first byte read is at start + 5.
            seed = -buff[position] + seed;
        }
    }

    /**
     * Returns four slots: a mixed hash, the seed, null and a status word. The status word
     * has its lowest bit flipped when one of the inspected entries matches an expected value.
     */
    public static Object[] checkCertificates(Context context, int seed, int salt) {
        // With no Context there is nothing to inspect, so the result is built directly: the status
        // word equals seed unchanged, and only the hash slot depends on salt.
        if (context == null) {
            Object[] result = new Object[4];
            int[] hashSlot = (int[]) (result[0] = new int[1]);
            int[] seedSlot = (int[]) (result[1] = new int[1]);
            int[] statusSlot = (int[]) (result[3] = new int[1]);
            seedSlot[0] = seed;
            statusSlot[0] = seed;
            result[2] = null;
            int notSeed = ~seed;
            // A constant-heavy mix of seed; together with salt it feeds the hash below, and none
            // of it affects the status word.
            int i3 = (~(0x38d4012e | notSeed) | 0xc70be201 | ~(0xe73bffd9 | seed)) * 140
                    + ((~(0xe71be309 | notSeed) | 0x18c40026) * -280 + ((seed | 0xe71be309) * 140 + 1835022215));
            // (i3 << 1) - i3 equals i3 in 32-bit arithmetic; for example 5 gives 10 - 5 = 5.
            int i4 = (i3 << 1) - i3;
            int i5 = i4 * -711;
            int i6 = salt * 713;
            // (a & b) + (a | b) equals a + b; for example 6 and 3 give 2 + 7 = 9.
            int i7 = (i5 & i6) + (i5 | i6);
            int i8 = ~salt;
            int i9 = ~(i8 ^ i4 | i8 & i4);
            int i10 = ~seed;
            int i11 = ~(i10 & i4 | i10 ^ i4);
            // Two negations cancel, so this is just the product; the same -(-x) pattern recurs
            // throughout the method.
            int i12 = -(-((i9 & i11 | i9 ^ i11) * -712));
            int i13 = (i7 & i12) + (i12 | i7);
            int i14 = i8 ^ notSeed | i8 & notSeed;
            int i15 = ~(i14 & i4 | i14 ^ i4);
            int i16 = salt | i4;
            int i17 = ~(seed & i16 | i16 ^ seed);
            int i18 = (i17 & i15 | i15 ^ i17) * -712;
            // (a ^ b) + ((a & b) << 1) is a + b written with carries; for example 5 and 3 give 6 +
            // 2 = 8.
            int i19 = (i13 ^ i18) + ((i18 & i13) << 1);
            int i20 = -(-((~(notSeed | i4) | i8) * 712));
            // ((a | b) << 1) - (a ^ b) is also a + b; for example 5 and 3 give 14 - 6 = 8.
            int i21 = ((i19 | i20) << 1) - (i20 ^ i19);
            // i22 = i21 ^ (i21 << 13), then (a | b) & ~(a & b) is XOR, so i24 = i22 ^ (i22 >>>
            // 17).
            int i22 = i21 << 13 ^ i21;
            int i23 = i22 >>> 17;
            int i24 = (i22 | i23) & ~(i22 & i23);
            int i25 = i24 << 5;
            // ~a & b | ~b & a is XOR again, finishing an xorshift with shifts 13, 17 and 5; only
            // this slot depends on salt.
            hashSlot[0] = ~i24 & i25 | ~i25 & i24;
            return result;
        }
        // Any failure while decoding the first name or building the expected array leaves through
        // break check and reaches the fallback at the end, which keeps the status word equal to
        // seed.
        check: {
            String firstKey;
            Object[] expected;
            Throwable failure;
            try {
                // These int arrays are the ciphertext for decipherBlocks, and the second argument
                // is the number of characters kept from the output.
                int[] words = {};
                // Shifting the duration right by 16 leaves only its high bits; (fade ^ 0x26) +
                // ((fade & 0x26) << 1) is fade + 0x26, so a shifted value of 0 gives 38.
                int fade = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                Object[] decodedName = new Object[1];
                decipherBlocks(words, (fade ^ 0x26) + ((fade & 0x26) << 1), decodedName);
                // The decoded name must name a loadable class; the two-slot array of that type is
                // filled at expected[0] and expected[1] below.
                expected = (Object[]) Array.newInstance(Class.forName((String) decodedName[0]), 2);
                // (i3 & 0x1f) + (i3 | 0x1f) is i3 + 31, which becomes the length passed to
                // decodeLookupName.
                int i3 = -TextUtils.indexOf("", "");
                Object[] decodedKey = new Object[1];
                decodeLookupName("",
                        (i3 & 0x1f) + (i3 | 0x1f), decodedKey);
                firstKey = (String) decodedKey[0];
            } catch (Throwable thrown) {
                failure = thrown;
                break check;
            }
            // A failure in any reflective step stores its throwable and breaks out of this block,
            // which also ends up at the fallback result.
            lookup: {
                int notSeed;
                Object firstExpected;
                Throwable error;
                try {
                    Object[] args = {firstKey};
                    int[] words = {};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // Only the sign of the platform value is used, collapsed to -1, 0 or 1, and it
                    // is then mixed with seed into the length for the next decipherBlocks call.
                    int i3 = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                    int i4 = i3 * -103;
                    int i5 = (i4 & ~0xf49) + (i4 | 0xfffff0b6);
                    int i6 = ~i3;
                    int i7 = -(-((~(0xffffffd9 ^ seed | ~0x26 & seed) | ~(i6 ^ 0xffffffd9 | i6 & ~0x26)) * 104));
                    notSeed = ~seed;
                    int i8 = notSeed ^ i3 | notSeed & i3;
                    int i9 = ~(i8 ^ 0x26 | i8 & 0x26) * -104 + ((i5 & i7) + (i5 | i7));
                    int i10 = -(-((i3 ^ seed | i3 & seed) * 104));
                    Object[] decodedName = new Object[1];
                    decipherBlocks(words, ((i9 | i10) << 1) - (i9 ^ i10), decodedName);
                    // Loads the decoded class and calls its single-String constructor with
                    // firstKey; the new object is the first value that entries are compared
                    // against.
                    firstExpected = Class.forName((String) decodedName[0]).getDeclaredConstructor(String.class)
                            .newInstance(args);
                } catch (Throwable thrown) {
                    // Reflection wraps an exception thrown by the target in an
                    // InvocationTargetException, so the cause is rethrown when present and the
                    // inner catch records the underlying throwable.
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break lookup;
                    }
                }
                String secondKey;
                try {
                    expected[0] = firstExpected;
                    // 30 - ~x equals x + 31; for example x = 0 gives 31, the length for the second
                    // key.
                    int i3 = 30 - ~KeyEvent.normalizeMetaState(0);
                    Object[] decodedKey = new Object[1];
                    decodeLookupName("",
                            i3, decodedKey);
                    secondKey = (String) decodedKey[0];
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                int seedOr25;
                Object secondExpected;
                try {
                    Object[] args = {secondKey};
                    int[] words = {};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int i4 = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                    int i5 = i4 * 141;
                    int i6 = (i5 ^ 0xffffd7ad) + ((i5 & ~0x2852) << 1);
                    // Kept outside this try because it is reused later, in the length computation
                    // for the parsing class name.
                    seedOr25 = seed | 0x25;
                    int i7 = seedOr25 * 140;
                    int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                    int i9 = ~i4;
                    int i10 = ~(i9 ^ 0x25 | i9 & 0x25);
                    int i11 = ~(notSeed | 0x25);
                    int i12 = (i10 ^ i11 | i11 & i10) * -280;
                    int i13 = ~(0xffffffda ^ i4 | ~0x25 & i4);
                    int i14 = ~(notSeed ^ i4 | i4 & notSeed);
                    int i15 = i13 ^ i14 | i14 & i13;
                    int i16 = i9 & 0x25 | i9 ^ 0x25;
                    int i17 = ~(i16 & seed | i16 ^ seed);
                    Object[] decodedName = new Object[1];
                    decipherBlocks(words, (i17 & i15 | i15 ^ i17) * 140 + ((i8 ^ i12) + ((i8 & i12) << 1)),
                            decodedName);
                    // Built the same way as the first expected object, but from secondKey; a
                    // failure here also goes to the fallback.
                    secondExpected = Class.forName((String) decodedName[0]).getDeclaredConstructor(String.class)
                            .newInstance(args);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break lookup;
                    }
                }
                try {
                    expected[1] = secondExpected;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                Object provider;
                try {
                    // The class that provides the first no-argument method called on the Context;
                    // the object it returns is the target of the two-argument call below.
                    int i4 = ViewConfiguration.getPressedStateDuration() >> 16;
                    Object[] decodedName = new Object[1];
                    decodeLookupName("",
                            (i4 ^ 0x17) + ((i4 & 0x17) << 1), decodedName);
                    Class<?> type = Class.forName((String) decodedName[0]);
                    int[] words = {};
                    // Only the high bits of the fling velocity enter the mix, and they are
                    // combined with seed and notSeed into the length of the method name.
                    int i5 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int i6 = i5 * -919;
                    int i7 = (i6 ^ 0xffffc2f9) + ((i6 & ~0x3d06) << 1);
                    int i8 = ~i5;
                    int i9 = i8 ^ 0xffffffee | i8 & ~0x11;
                    int i10 = ~(i9 ^ seed | i9 & seed);
                    int i11 = 0xffffffee | notSeed;
                    int i12 = ~(i11 ^ i5 | i11 & i5);
                    int i13 = -(-((i10 ^ i12 | i10 & i12) * 920));
                    int i14 = (i7 ^ i13) + ((i13 & i7) << 1);
                    int i15 = ~(i8 | 0xffffffee);
                    int i16 = ~(i8 ^ notSeed | i8 & notSeed);
                    int i17 = -(-((i15 ^ i16 | i15 & i16) * 920));
                    int i18 = (i14 & i17) + (i17 | i14);
                    int i19 = i8 ^ 0xffffffee | i8 & ~0x11;
                    int i20 = ~(i19 & notSeed | i19 ^ notSeed);
                    int i21 = ~i5 | 0x11;
                    int i22 = ~(i21 & seed | i21 ^ seed);
                    int i23 = i5 | 0xffffffee;
                    int i24 = (i20 & i22 | i20 ^ i22 | ~(i23 & seed | i23 ^ seed)) * 920;
                    Object[] decodedMember = new Object[1];
                    decipherBlocks(words, ((i18 | i24) << 1) - (i24 ^ i18), decodedMember);
                    // A null parameter-type array selects a no-argument method and a null argument
                    // array passes no arguments; the result becomes provider.
                    provider = type.getMethod((String) decodedMember[0], null).invoke(context, null);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break lookup;
                    }
                }
                // Holds the same value as notSeed; both are reused by several later length
                // computations.
                int invertedSeed;
                Object ownName;
                try {
                    // Negated bits-per-pixel of format 0, folded together with seed through the
                    // same add and OR identities to give the length of the next class name.
                    int i5 = -ImageFormat.getBitsPerPixel(0);
                    int i6 = i5 * 236 + 10362;
                    int i7 = ~i5;
                    invertedSeed = ~seed;
                    int i8 = ~(i7 ^ invertedSeed | i7 & invertedSeed);
                    int i9 = (i8 ^ 0x16 | i8 & 0x16) * -235;
                    int i10 = ((i6 | i9) << 1) - (i6 ^ i9);
                    int i11 = ~i5;
                    int i12 = ~(i11 & seed | i11 ^ seed);
                    int i13 = -(-((i12 & 0x16 | i12 ^ 0x16) * -470));
                    int i14 = ((i10 | i13) << 1) - (i10 ^ i13);
                    int i15 = ~(0xffffffe9 ^ i5 | i5 & ~0x16);
                    int i16 = i7 ^ 0x16 | i7 & 0x16;
                    int i17 = ~(i16 & seed | i16 ^ seed);
                    int i18 = -(-((i15 & i17 | i15 ^ i17) * 235));
                    Object[] decodedName = new Object[1];
                    decodeLookupName("",
                            ((i14 | i18) << 1) - (i18 ^ i14), decodedName);
                    Class<?> type = Class.forName((String) decodedName[0]);
                    int[] words = {};
                    int i19 = ViewConfiguration.getWindowTouchSlop() >> 8;
                    int i20 = i19 * -519 + 7294;
                    int i21 = ~i19;
                    int i22 = i21 ^ 0xfffffff1 | i21 & ~0xe;
                    int i23 = ~(i22 ^ invertedSeed | i22 & invertedSeed);
                    int i24 = ~(seed ^ 0xe | seed & 0xe);
                    int i25 = -(-((i23 ^ i24 | i24 & i23) * 520));
                    int i26 = (i20 & i25) + (i25 | i20);
                    int i27 = ~(0xfffffff1 ^ invertedSeed | ~0xe & invertedSeed);
                    int i28 = i19 | seed;
                    int i29 = ~i28;
                    int i30 = (i27 ^ i29 | i29 & i27) * -1040;
                    int i31 = (i26 & i30) + (i30 | i26);
                    int i32 = -(-((~i28 | (~(i21 ^ invertedSeed | i21 & invertedSeed)
                            | ~(i19 & ~0xe | 0xfffffff1 ^ i19))) * 520));
                    Object[] decodedMember = new Object[1];
                    decipherBlocks(words, (i31 ^ i32) + ((i32 & i31) << 1), decodedMember);
                    // A second no-argument method invoked on the Context; its result is passed as
                    // the first argument of the lookup on provider.
                    ownName = type.getMethod((String) decodedMember[0], null).invoke(context, null);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break lookup;
                    }
                }
                Object info;
                try {
                    Object[] args = new Object[2];
                    // Arguments must follow the (String, int) signature looked up below: ownName
                    // first, then the boxed int 64.
                    args[1] = 64;
                    args[0] = ownName;
                    int i5 = -(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] decodedName = new Object[1];
                    decodeLookupName("",
                            ((i5 | 0x21) << 1) - (i5 ^ 0x21), decodedName);
                    Class<?> type = Class.forName((String) decodedName[0]);
                    // The length of the method name is the indexOf result plus 15.
                    int i6 = TextUtils.indexOf("", '0', 0, 0) + 15;
                    Object[] decodedMember = new Object[1];
                    decodeLookupName("", i6, decodedMember);
                    // Calls the two-argument method on provider; the object returned is where the
                    // array of entries is read from.
                    info = type.getMethod((String) decodedMember[0], String.class, int.class).invoke(provider, args);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break lookup;
                    }
                }
                try {
                    // Errors while reading the entry array, or inside the entry loop, set
                    // scanFailure and leave this block; control then falls past the try to the
                    // fallback result.
                    scan: {
                        int index;
                        Object[] entries;
                        int count;
                        Throwable scanFailure;
                        try {
                            int i6 = 29 - ~-KeyEvent.normalizeMetaState(0);
                            Object[] decodedName = new Object[1];
                            decodeLookupName("",
                                    i6, decodedName);
                            Class<?> type = Class.forName((String) decodedName[0]);
                            int[] words = {};
                            int alpha = Color.alpha(0);
                            int i7 = alpha * -830;
                            int i8 = alpha ^ 0xa | alpha & 0xa;
                            // Mixes the alpha component of color 0 with seed and a constant into
                            // the length of the field name read below.
                            int i9 = (~(0xfffffff5 | notSeed) | ~(i8 & seed | i8 ^ seed)) * -831
                                    + (((i7 | 0x2080) << 1) - (i7 ^ 0x2080));
                            int i10 = ~(~0xa & alpha | 0xfffffff5 ^ alpha | seed) * -1662;
                            int i11 = ~alpha;
                            int i12 = ~(i11 & invertedSeed | i11 ^ invertedSeed);
                            int i13 = ~(alpha & seed | alpha ^ seed);
                            Object[] decodedMember = new Object[1];
                            decipherBlocks(words, (i12 & i13 | i12 ^ i13 | ~(seed ^ 0xa | seed & 0xa)) * 831
                                    + (((i9 | i10) << 1) - (i9 ^ i10)), decodedMember);
                            // The decoded field on info must hold an Object array; its length is
                            // fixed in count before the loop starts.
                            entries = (Object[]) type.getField((String) decodedMember[0]).get(info);
                            count = entries.length;
                            index = 0;
                        } catch (Throwable thrown) {
                            scanFailure = thrown;
                            break scan;
                        }
                        // Each pass handles one entry: it decodes a type name, gets a factory from
                        // a static method, reads the entry's bytes, parses them and compares one
                        // read-back value against both expected objects.
                        entryLoop: while (true) {
                            Object entry;
                            String typeName;
                            try {
                                // When every entry has been checked without a match, break leaves
                                // the loop and the scan block, and the method returns the fallback
                                // result.
                                if (index >= count) {
                                    break;
                                }
                                entry = entries[index];
                                int[] words = {};
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int i6 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                                Object[] decodedName = new Object[1];
                                // ((i6 | 4) << 1) - (i6 ^ 4) is i6 + 4, so the sign of
                                // elapsedRealtimeNanos, 1 when positive, gives a length of 5.
                                decipherBlocks(words, ((i6 | 4) << 1) - (i6 ^ 4), decodedName);
                                typeName = (String) decodedName[0];
                            } catch (Throwable thrown) {
                                scanFailure = thrown;
                                break;
                            }
                            Object factory;
                            try {
                                Object[] args = {typeName};
                                int[] words = {};
                                int i6 = ViewConfiguration.getLongPressTimeout() >> 16;
                                int i7 = ~i6;
                                int i8 = i6 * -445 - 16465
                                        - ~-(-((~(i7 ^ 0xffffffda | i7 & ~0x25) | ~(0xffffffda | invertedSeed)) * 446))
                                        - 1;
                                int i9 = 0xffffffda ^ i6 | i6 & ~0x25;
                                int i10 = -(-((~(i7 ^ 0x25 | i7 & 0x25) | ~(i9 & seed | i9 ^ seed)) * 446));
                                Object[] decodedName = new Object[1];
                                decipherBlocks(words, ~(i7 | 0xffffffda) * 446 + ((i8 & i10) + (i10 | i8)),
                                        decodedName);
                                Class<?> type = Class.forName((String) decodedName[0]);
                                int[] moreWords = {};
                                int i11 = -View.MeasureSpec.getSize(0);
                                int i12 = i11 * 50 - 1067;
                                int i13 = ~(0xfffffff4 | notSeed);
                                int i14 = ~(0xfffffff4 ^ i11 | ~0xb & i11);
                                int i15 = -(-((i13 ^ i14 | i13 & i14) * 98));
                                int i16 = ((i12 | i15) << 1) - (i12 ^ i15);
                                int i17 = ~i11;
                                int i18 = ~(i17 & notSeed | i17 ^ notSeed);
                                int i19 = i18 & ~0xb | 0xfffffff4 ^ i18;
                                int i20 = ~(i11 ^ seed | i11 & seed);
                                int i21 = -(-((i19 ^ i20 | i19 & i20) * -49));
                                int i22 = (i16 & i21) + (i21 | i16);
                                int i23 = ~(0xfffffff4 ^ seed | ~0xb & seed);
                                int i24 = ~(i11 & 0xb | i11 ^ 0xb);
                                int i25 = -(-((i24 & i23 | i23 ^ i24) * 49));
                                Object[] decodedMember = new Object[1];
                                decipherBlocks(moreWords, ((i22 | i25) << 1) - (i25 ^ i22), decodedMember);
                                // invoke with a null target calls a static method taking the type
                                // name; its result is the factory used for parsing.
                                factory = type.getMethod((String) decodedMember[0], String.class).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Unlike the steps above, failures here are rethrown out of the
                                // scan block; the outer catch stores them in error and the
                                // fallback result is returned.
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            byte[] encoded;
                            try {
                                int i6 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                int i7 = i6 * 370 + 10360;
                                int i8 = i6 ^ 0x1c | i6 & 0x1c;
                                int i9 = (i8 & invertedSeed | i8 ^ invertedSeed) * -369;
                                int i10 = ~i6;
                                int i11 = ((i7 | i9) << 1) - (i7 ^ i9)
                                        - ~((~(i10 ^ notSeed | i10 & notSeed) | 0x1c) * -369) - 1;
                                int i12 = ~(0xffffffe3 | i6);
                                int i13 = ~(i6 & seed | i6 ^ seed);
                                int i14 = i10 & notSeed | i10 ^ notSeed;
                                int i15 = -(-((i13 & i12 | i12 ^ i13 | ~(i14 & 0x1c | i14 ^ 0x1c)) * 369));
                                Object[] decodedName = new Object[1];
                                decodeLookupName("",
                                        ((i11 | i15) << 1) - (i15 ^ i11), decodedName);
                                Class<?> type = Class.forName((String) decodedName[0]);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int i16 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 10;
                                Object[] decodedMember = new Object[1];
                                decodeLookupName("", i16, decodedMember);
                                // A no-argument method on the entry must return a byte array; its
                                // content is the input for the parse below.
                                encoded = (byte[]) type.getMethod((String) decodedMember[0], null).invoke(entry, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            ByteArrayInputStream stream;
                            try {
                                // Wraps the entry's bytes so they can be passed to the factory's
                                // InputStream method.
                                stream = new ByteArrayInputStream(encoded);
                            } catch (Throwable thrown) {
                                scanFailure = thrown;
                                break;
                            }
                            Object parsed;
                            int slot;
                            try {
                                Object[] args = {stream};
                                int[] words = {};
                                int capsMode = TextUtils.getCapsMode("", 0, 0);
                                int i7 = capsMode * -419 + 15577;
                                // seedOr25 comes from the second expected-object step; the whole
                                // expression adds up to the length of the next class name.
                                int i8 = -(-(~seedOr25 * 420));
                                int i9 = (i7 & i8) + (i7 | i8);
                                int i10 = ~capsMode;
                                int i11 = (i10 & 0x25 | i10 ^ 0x25) * -420;
                                int i12 = ~capsMode;
                                int i13 = ~(i12 & ~0x25 | i12 ^ 0xffffffda);
                                int i14 = ~(notSeed ^ 0x25 | notSeed & 0x25);
                                Object[] decodedName = new Object[1];
                                decipherBlocks(words, (i9 & i11) + (i11 | i9) - ~((i13 ^ i14 | i13 & i14) * 420) - 1,
                                        decodedName);
                                Class<?> type = Class.forName((String) decodedName[0]);
                                int green = Color.green(0);
                                int i15 = ~green;
                                int i16 = ~(i15 ^ 0xffffffec | i15 & ~0x13);
                                int i17 = ~(invertedSeed ^ green | invertedSeed & green | 0x13);
                                int i18 = (~(notSeed | 0x13) | green) * -440
                                        + ((i16 ^ i17 | i16 & i17) * 220 + (green * 221 - 4161));
                                int i19 = green | 0x13;
                                int i20 = (i19 & seed | i19 ^ seed) * 220;
                                Object[] decodedMember = new Object[1];
                                decodeLookupName("",
                                        ((i18 | i20) << 1) - (i20 ^ i18), decodedMember);
                                // The factory's method taking an InputStream parses the bytes;
                                // parsed is the object whose value is compared below.
                                parsed = type.getMethod((String) decodedMember[0], InputStream.class)
                                        .invoke(factory, args);
                                // slot indexes the two expected objects, starting at 0 for every
                                // entry.
                                slot = 0;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // At most two comparisons happen per entry, one against expected[0]
                            // and one against expected[1].
                            while (slot < 2) {
                                Object candidate;
                                try {
                                    candidate = expected[slot];
                                } catch (Throwable thrown) {
                                    scanFailure = thrown;
                                    break entryLoop;
                                }
                                Object actual;
                                try {
                                    int[] words = {};
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int i7 = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    Object[] decodedName = new Object[1];
                                    decipherBlocks(words, (i7 ^ 0x23) + ((i7 & 0x23) << 1), decodedName);
                                    Class<?> type = Class.forName((String) decodedName[0]);
                                    int i8 = 23 - KeyEvent.getDeadChar(0, 0);
                                    Object[] decodedMember = new Object[1];
                                    decodeLookupName("",
                                            i8, decodedMember);
                                    // The value is read again for each slot through a no-argument
                                    // method on parsed.
                                    actual = type.getMethod((String) decodedMember[0], null).invoke(parsed, null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                int[] hashSlot;
                                Object[] matched;
                                try {
                                    // candidate.equals(actual) decides the match, so the expected
                                    // class's own equals method sets the rule for comparison.
                                    if (!candidate.equals(actual)) {
                                        int i7 = (slot ^ 0x72) + ((slot & 0x72) << 1);
                                        // The first line adds 0x72 (114); the second is (a & b) +
                                        // (a | b) with b = ~0x70 = -113, so slot goes up by one,
                                        // for example 0 becomes 114 and then 1.
                                        slot = (i7 & ~0x70) + (i7 | 0xffffff8f);
                                        continue;
                                    }
                                    // The first match returns at once, so later slots and entries
                                    // are never checked.
                                    matched = new Object[4];
                                    hashSlot = (int[]) (matched[0] = new int[1]);
                                    int[] seedSlot = (int[]) (matched[1] = new int[1]);
                                    int[] statusSlot = (int[]) (matched[3] = new int[1]);
                                    seedSlot[0] = seed;
                                    // Replaces bit 0 of seed with bit 0 of ~seed, which is seed ^
                                    // 1; for example seed 6 gives 7 and seed 7 gives 6, and this
                                    // one-bit change is how a caller can tell a match from the
                                    // fallback.
                                    statusSlot[0] = seed & ~1 | notSeed & 1;
                                    matched[2] = null;
                                } catch (Throwable thrown) {
                                    scanFailure = thrown;
                                    break entryLoop;
                                }
                                // A separate constant mix of seed and salt runs only on a match,
                                // so the hash slot differs from the other two result paths.
                                int i7 = ~(0x32f92ffa | seed);
                                int i8 = ~(0x32f92ffa | notSeed) * 476
                                        + (i7 * 952 + ((0x12c90b82 | i7) * -476 - 719945565));
                                int i9 = 799 - ~(i8 * -97);
                                int i10 = ~i8;
                                int i11 = ~(i10 ^ notSeed | i10 & notSeed);
                                int i12 = ~(i10 | 0x10);
                                int i13 = -(-((i11 & i12 | i11 ^ i12) * 98));
                                int i14 = (i9 ^ i13) + ((i9 & i13) << 1);
                                int i15 = ~(~0x10 & notSeed | 0xffffffef ^ notSeed);
                                int i16 = i15 & i10 | i10 ^ i15;
                                int i17 = ~(seed ^ 0x10 | seed & 0x10);
                                int i18 = -(-((i16 & i17 | i16 ^ i17) * -49));
                                int i19 = (i14 & i18) + (i18 | i14);
                                int i20 = ~i8;
                                int i21 = ~(i20 & seed | i20 ^ seed);
                                int i22 = ~(i8 & 0x10 | i8 ^ 0x10);
                                int i23 = (i21 & i22 | i21 ^ i22) * 49;
                                int i24 = (i19 & i23) + (i23 | i19);
                                int i25 = i24 * 495;
                                int i26 = -(-(salt * -493));
                                int i27 = ((i25 | i26) << 1) - (i25 ^ i26);
                                int i28 = ~salt;
                                int i29 = (i28 & i24 | i24 ^ i28) * -988;
                                int i30 = (i27 & i29) + (i29 | i27);
                                int i31 = ~i24;
                                int i32 = i31 & salt | salt ^ i31;
                                int i33 = -(-((i32 & notSeed | i32 ^ notSeed) * 494));
                                int i34 = (i30 & i33) + (i33 | i30);
                                int i35 = ~i24;
                                int i36 = ~salt;
                                int i37 = -(-((~(i35 & i36 | i35 ^ i36) | ~(notSeed & salt | notSeed ^ salt)
                                        | ~(i24 & salt | i24 ^ salt)) * 494));
                                int i38 = (i34 & i37) + (i37 | i34);
                                // The same xorshift with shifts 13, 17 and 5 finishes the hash
                                // before the matched result is returned.
                                int i39 = i38 << 13 ^ i38;
                                int i40 = i39 ^ i39 >>> 17;
                                int i41 = i40 << 5;
                                hashSlot[0] = ~i40 & i41 | ~i41 & i40;
                                return matched;
                            }
                            // Neither expected object matched this entry, so the loop goes on to
                            // the next one.
                            index++;
                        }
                    }
                } catch (Throwable thrown) {
                    error = thrown;
                }
            }
        }
        // Reached when there are no entries, when no entry matched, or when any step above failed;
        // the status word stays equal to seed.
        Object[] result = new Object[4];
        int[] hashSlot = (int[]) (result[0] = new int[1]);
        int[] seedSlot = (int[]) (result[1] = new int[1]);
        int[] statusSlot = (int[]) (result[3] = new int[1]);
        seedSlot[0] = seed;
        statusSlot[0] = seed;
        result[2] = null;
        int notSeed = ~seed;
        // Uses different constants from the no-Context path, so the hash slot also shows which
        // path built the result.
        int i3 = (~(seed | 0xffdfdbf7) | (~(notSeed | 0x13e7e5ba) | 0x20100840)) * 757
                + (~(0x33f7edfa | seed) * 1514 + ((0x33d7c9f2 | notSeed) * -757 + 1237475016));
        // ((a | b) << 1) - (a ^ b) is a + b, giving salt + i3.
        int i4 = ((salt | i3) << 1) - (i3 ^ salt);
        int i5 = i4 << 13;
        // i5 & ~i4 | ~i5 & i4 is XOR, the first of the three xorshift steps.
        int i6 = i5 & ~i4 | ~i5 & i4;
        int i7 = i6 >>> 17;
        int i8 = (i6 | i7) & ~(i6 & i7);
        int i9 = i8 << 5;
        hashSlot[0] = (i8 | i9) & ~(i8 & i9);
        return result;
    }

    // Decrypts 64-bit blocks with an 18-word key schedule and 16 rounds per block.
    private static void decipherBlocks(int[] cipherWords, int size, Object[] result) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each 32-bit word gives two chars, so the buffer holds twice as many chars as there
            // are cipher words; size chars are taken from it at the end.
            char[] buffer = new char[cipherWords.length * 2];
            int[] keys = keyWords;
            Throwable failure;
            failed: {
                // Every key word is passed through a static int-to-int method before use; both
                // parity branches do the same work and differ only in the counter they leave
                // behind.
                if (keys != null) {
                    int counter = rotatingOffset + 79;
                    rotatingIndex = counter % 128;
                    int length;
                    int[] decodedKeys;
                    if (counter % 2 != 0) {
                        length = keys.length;
                        decodedKeys = new int[length];
                    } else {
                        length = keys.length;
                        decodedKeys = new int[length];
                    }
                    for (int k = 0; k < length; k++) {
                        int word = keys[k];
                        int intValue;
                        try {
                            Object[] args = {word};
                            // Methods are cached under an integer id; on a miss, loadMethod gets
                            // numbers computed from platform calls, a second id, a flag, a name
                            // from decodeString and the parameter types.
                            Object method = ReflectionCache.cachedMethod(1195423100);
                            if (method == null) {
                                int start = Drawable.resolveOpacity(0, 0) + 1168;
                                char key = (char) (View.combineMeasuredStates(0, 0) + 30809);
                                int span = (byte) KeyEvent.getModifierMetaStateMask() + 19;
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                method = ReflectionCache.loadMethod(start, key, span, -1109061972, false,
                                        decodeString(minusOne, zero, (byte) (zero | 0x29)), new Class[]{int.class});
                            }
                            // The boxed Integer returned by the loaded method is unboxed into the
                            // decoded key word; any failure breaks to the shared error path.
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decodedKeys[k] = intValue;
                    }
                    keys = decodedKeys;
                }
                // The round-key array is sized from the first decoded pass, and keyWords is then
                // decoded a second time into sourceKeys.
                int length = keys.length;
                int[] roundKeys = new int[length];
                int[] sourceKeys = keyWords;
                if (sourceKeys != null) {
                    int counter = rotatingOffset + 89;
                    rotatingIndex = counter % 128;
                    int sourceLength;
                    int[] decodedKeys;
                    if (counter % 2 != 0) {
                        sourceLength = sourceKeys.length;
                        decodedKeys = new int[sourceLength];
                    } else {
                        sourceLength = sourceKeys.length;
                        decodedKeys = new int[sourceLength];
                    }
                    for (int k = 0; k < sourceLength; k++) {
                        int word = sourceKeys[k];
                        int intValue;
                        try {
                            Object[] args = {word};
                            Object method = ReflectionCache.cachedMethod(1195423100);
                            if (method == null) {
                                int start = (ViewConfiguration.getLongPressTimeout() >> 16) + 1168;
                                char key = (char) (30809 - (ViewConfiguration.getTapTimeout() >> 16));
                                int span = 18 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                method = ReflectionCache.loadMethod(start, key, span, -1109061972, false,
                                        decodeString(minusOne, zero, (byte) (zero | 0x29)), new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decodedKeys[k] = intValue;
                    }
                    sourceKeys = decodedKeys;
                }
                // Copies the second decoded pass into roundKeys; both passes come from the same
                // keyWords, so the lengths agree.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, length);
                // state.charA is the index of the first word of the current block and starts at 0.
                state.charA = 0;
                blocks: while (true) {
                    int position = state.charA;
                    // Each block takes two words, at position and position + 1, so the word array
                    // is expected to have an even length.
                    if (position < cipherWords.length) {
                        int word = cipherWords[position];
                        // Each word is split into its high and low chars, and (high << 16) + low
                        // puts it back together; for example word 0x00010002 gives chars 1 and 2
                        // and then 65538.
                        char high = block[0] = (char) (word >> 16);
                        char low = block[1] = (char) word;
                        char nextHigh = block[2] = (char) (cipherWords[position + 1] >> 16);
                        position++;
                        char nextLow = block[3] = (char) cipherWords[position];
                        state.flagB = (high << 16) + low;
                        state.hashSeed = (nextHigh << 16) + nextLow;
                        // reorderKeys runs on the round keys before the rounds of each block and
                        // again after the block is written.
                        CipherState.reorderKeys(roundKeys);
                        // Each of the 16 rounds XORs the left half with one round key, passes the
                        // result through roundFunction, combines it through a loaded method, then
                        // moves right to left and the combined value to right.
                        for (int round = 0; round < 16; round++) {
                            // rotatingOffset is rewritten from rotatingIndex on every round, which
                            // changes the parity that decodeLookupName reads later.
                            rotatingOffset = (rotatingIndex + 101) % 128;
                            int mixed = CipherState.roundFunction(state.flagB ^= roundKeys[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.cachedMethod(1608059311);
                                if (method == null) {
                                    int start = 1909 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    char key = (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) + 5392);
                                    int span = KeyEvent.normalizeMetaState(0) + 20;
                                    byte minusOne = (byte) -1;
                                    byte zero = (byte) (minusOne + 1);
                                    method = ReflectionCache.loadMethod(start, key, span, -1518554497, false,
                                            decodeString(minusOne, zero, (byte) (zero | 0x2d)),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                // The four-argument method gets state three times and the mixed
                                // value once, and returns the new right half.
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break blocks;
                            }
                            state.flagB = state.hashSeed;
                            state.hashSeed = intValue;
                        }
                        // Swaps the halves back to undo the last round's swap, then XORs them with
                        // round keys 16 and 17, so the schedule needs at least 18 words.
                        int left = state.flagB;
                        int right = state.flagB = state.hashSeed;
                        state.hashSeed = left;
                        int i3 = left ^ roundKeys[16];
                        state.hashSeed = i3;
                        int i4 = right ^ roundKeys[17];
                        state.flagB = i4;
                        // The new left half fills chars 0 and 1 and the new right half fills chars
                        // 2 and 3.
                        block[0] = (char) (i4 >>> 16);
                        block[1] = (char) i4;
                        block[2] = (char) (i3 >>> 16);
                        block[3] = (char) i3;
                        CipherState.reorderKeys(roundKeys);
                        // Output goes to chars 2 * charA through 2 * charA + 3, matching the two
                        // input words at charA and charA + 1.
                        int out = state.charA;
                        buffer[out * 2] = block[0];
                        buffer[out * 2 + 1] = block[1];
                        buffer[out * 2 + 2] = block[2];
                        buffer[out * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.cachedMethod(1250143397);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int start = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1666;
                                char key = (char) KeyEvent.getDeadChar(0, 0);
                                int span = View.resolveSizeAndState(0, 0, 0) + 28;
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                method = ReflectionCache.loadMethod(start, key, span, -1339680907, false,
                                        decodeString(minusOne, zero, (byte) (zero | 0x2e)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // Nothing else in this method changes state.charA after it is set to
                            // 0, so the blocks move forward only through the loaded two-argument
                            // method called with state.
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // Keeps only the first size chars, so size must not exceed twice the word
                    // count.
                    result[0] = new String(buffer, 0, size);
                    return;
                }
            }
            // Any failure from the reflective calls ends up here; the cause is thrown when
            // present, and sneakyThrow lets it escape without a throws clause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes character pairs with 16 rounds of a shift-and-add cipher each.
    private static void decodeLookupName(String className, int length, Object[] result) {
        try {
            // The characters of className are the ciphertext, and the output buffer has the same
            // length.
            char[] chars = (char[]) (className != null ? className.toCharArray() : className);
            BlockCursor cursor = new BlockCursor();
            char[] buffer = new char[chars.length];
            cursor.index = 0;
            char[] pair = new char[2];
            // Like the counter update inside the loop, this changes only rotatingIndex and never
            // rotatingOffset.
            rotatingIndex = (rotatingOffset + 121) % 128;
            pairs: while (true) {
                int position = cursor.index;
                if (position >= chars.length) {
                    break;
                }
                // rotatingOffset does not change in this method, so the parity is fixed for the
                // whole call; the starting offset 1 gives 102, which is even and loads two
                // consecutive chars.
                int counter = rotatingOffset + 101;
                rotatingIndex = counter % 128;
                int parity = counter % 2;
                // sum starts at 58224 and drops by 40503 after each round; after 16 rounds it is
                // 58224 - 648048 = -589824, with no overflow.
                int sum = 58224;
                if (parity != 0) {
                    // With odd parity the same char fills both halves and the position does not
                    // move forward here.
                    pair[1] = chars[position];
                    pair[0] = chars[position];
                } else {
                    pair[0] = chars[position];
                    position++;
                    pair[1] = chars[position];
                }
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char right = pair[1];
                        char left = pair[0];
                        // Because + binds tighter than ^, this is (left + sum) XOR ((left << 4) +
                        // key), and the long cast means only the low 16 bits of keyCharLow XOR the
                        // constant reach the key.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyCharLow ^ 0xd06548e6dc7ddd6fL);
                        int shifted = left >>> 5;
                        char tailKey = keyCharTail;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            // The loaded four-int method gets right, the mixed value, left >>> 5
                            // and keyCharTail, and returns the char that replaces the right half.
                            args[3] = (int) tailKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            Object method = ReflectionCache.cachedMethod(-272792009);
                            if (method == null) {
                                int start = -16775043 - Color.rgb(0, 0, 0);
                                char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int span = KeyEvent.getDeadChar(0, 0) + 19;
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                String methodName = decodeString(minusOne, zero, (byte) zero);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = ReflectionCache.loadMethod(start, key, span, 353910247, false, methodName,
                                        parameterTypes);
                            }
                            // The result is unboxed from Character, so the loaded method has to
                            // return a char; a failure breaks to the error path.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        pair[1] = charValue;
                        char current = pair[0];
                        // The second half round does the same with the updated right half,
                        // keyCharHigh and keyCharMid, and its result replaces the left half.
                        int mixedAgain = charValue + sum
                                ^ (charValue << 4) + (char) (int) (keyCharHigh ^ 0xd06548e6dc7ddd6fL);
                        int shiftedAgain = charValue >>> 5;
                        char midKey = keyCharMid;
                        char nextValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) midKey;
                            args[2] = shiftedAgain;
                            args[1] = mixedAgain;
                            args[0] = (int) current;
                            Object method = ReflectionCache.cachedMethod(-272792009);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int start = 2174 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                char key = (char) ExpandableListView.getPackedPositionType(0L);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int span = 20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                String methodName = decodeString(minusOne, zero, (byte) zero);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = ReflectionCache.loadMethod(start, key, span, 353910247, false, methodName,
                                        parameterTypes);
                            }
                            nextValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        pair[0] = nextValue;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After 16 rounds the pair is written at cursor.index and the next slot,
                    // matching the two chars read when the parity is even.
                    int slot = cursor.index;
                    buffer[slot] = pair[0];
                    buffer[slot + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.cachedMethod(911182591);
                        if (method == null) {
                            int start = (android.os.Process.myTid() >> 22) + 1409;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            char key = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int span = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19;
                            byte minusOne = (byte) -1;
                            byte zero = (byte) (minusOne + 1);
                            method = ReflectionCache.loadMethod(start, key, span, -857067217, false,
                                    decodeString(minusOne, zero, (byte) (zero + 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // cursor.index changes only inside the loaded two-argument method called
                        // with the cursor, so that call has to advance it for the loop to end.
                        continue pairs;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Failures from either half round or from the cursor step are unwrapped to their
                // cause before being rethrown unchecked.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Keeps only the first length chars of the decoded buffer as the result.
            result[0] = new String(buffer, 0, length);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
