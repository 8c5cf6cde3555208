/*
 * Models a smart-card command response as an optional data payload plus a status word, with checks
 * that classify the status, serialization back to bytes and hex, and value equality built on that
 * hex form. Besides the instance side, three private static routines build Strings from static
 * tables: decodeBytes sums byte deltas, decodeChars runs sixteen keyed rounds over each pair of
 * chars, and decodeEntries chains char offsets read backwards from a byte or short table.
 * decodeChars and decodeEntries do their per-step arithmetic through methods fetched from
 * ReflectionCache by integer id, resolving one only when the lookup returns null. Those two
 * routines also update the shared static counters stateA and stateB as they run. Any failure
 * inside them is unwrapped to its cause and rethrown unchecked through sneakyThrow.
 */
package com.assaabloy.seos.access.apdu;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.protect.core.Counter;
import com.protect.core.DecodeState3;
import com.protect.core.reflect.ReflectionCache;
import java.lang.reflect.Method;

public final class ApduResult {

    /**
     * The four char fields feed the round constants of decodeChars: keyCharD and keyCharA are
     * mixed into the base values, while keyChar and guardChar are passed as the fourth argument of
     * the round call.
     */
    private static char guardChar;
    private static char keyChar;
    private static char keyCharA;
    private static char keyCharD;
    /**
     * Source tables for decodeEntries; whether byteTable is null decides if entries are read from
     * it or from shortTable.
     */
    private static byte[] byteTable;
    private static byte[] sentinelBytes;
    private static byte[] stringKeyTable;
    private static int mask;
    private static int offsetH;
    private static int offsetI;
    /**
     * Counters updated modulo 128, so each holds 0 to 127 after an update; they are shared across
     * all calls to the routines that touch them.
     */
    private static int stateA;
    private static int stateB;
    private static int stringKeyLength;
    private static int stringKeyOffset;
    private static short[] shortTable;
    /**
     * Dereferenced by toBytes, so toBytes, toHexString, equals and hashCode throw a
     * NullPointerException when it is null; only toString guards against that.
     */
    private StatusWord status;
    /**
     * Null means no payload; hasData is the only test the class uses before touching it.
     */
    private byte[] data;

    /**
     * decodeBytes reads its deltas from sentinelBytes, so this must run before that routine needs
     * any entries.
     */
    public static void initSentinel() { sentinelBytes = new byte[0]; stringKeyOffset = 72; }

    public static void initStringTable() { stringKeyTable = new byte[0]; stringKeyLength = 211; }

    /**
     * Writes a running total into out before each step, starting at 101 - lenB and adding one
     * sentinelBytes entry per step, until the index reaches outLen. With startIdx 0, out has one
     * slot and outLen is 0, so the loop stops at once; lenB 36 yields a single char of value 65.
     */
    private static void decodeBytes(byte offA, byte startIdx, int lenB, Object[] result) {
        int opmask = 4 - offA * 4;
        int srcStart = startIdx * 4;
        int tmpA = 101 - lenB;
        byte[] srcArr = sentinelBytes;
        byte[] out = new byte[1 - srcStart];
        int outLen = 0 - srcStart;
        int j = -1;
        if (srcArr == null) {
            opmask++;
            tmpA = outLen + tmpA;
        }
        // The end test comes after the write, so the last total is kept and no delta is read past
        // the final slot.
        while (true) {
            j++;
            out[j] = (byte) tmpA;
            if (j == outLen) {
                // The hibyte constructor builds each char as zero in the high byte and the
                // unsigned byte in the low byte, so every char lies in 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
            byte delta = srcArr[opmask];
            opmask++;
            tmpA += delta;
        }
    }

    /**
     * Treats the input as consecutive two-char blocks, sends each through sixteen rounds, writes
     * the result at the same position in srcCopy, and finally keeps the first lenB chars.
     */
    private static void decodeChars(String s, int lenB, Object[] result) {
        try {
            Object srcObj;
            // A null s becomes a null array, so the length read below throws and the outer catch
            // rethrows it.
            if (s != null) {
                stateB = (stateA + 73) % 128;
                srcObj = s.toCharArray();
            } else {
                srcObj = s;
            }
            char[] srcArr = (char[]) srcObj;
            Counter counter = new Counter();
            char[] srcCopy = new char[srcArr.length];
            counter.flagC = 0;

            char[] blockBuf = new char[2];
            blocks:
            while (true) {
                // counter.flagC is the start of the current block and changes only through the
                // reflective call after the rounds, so that call alone moves the loop forward.
                int pos = counter.flagC;
                if (pos >= srcArr.length) {
                    break;
                }
                stateB = (stateA + 43) % 128;
                blockBuf[0] = srcArr[pos];
                pos++;
                // Reads pos + 1 with no bounds check, so the input length must be even or this
                // throws.
                blockBuf[1] = srcArr[pos];
                // roundKey drops by 40503 per round, so after sixteen rounds it is 58224 - 648048
                // = -589824; the int arithmetic never needs to wrap.
                int roundKey = 58224;
                int roundCount = 0;
                Throwable failure;
                while (true) {
                    if (roundCount < 16) {
                        stateA = (stateB + 97) % 128;
                        char roundA = blockBuf[1];
                        char roundB = blockBuf[0];
                        // By precedence this is (roundB + roundKey) XOR ((roundB << 4) + k), where
                        // k is the low 16 bits of keyCharD XOR the long constant.
                        int roundBase = roundB + roundKey ^ (roundB << 4) + (char) (int) (keyCharD ^ 0x934e27514ee85543L);
                        int roundShift = roundB >>> 5;
                        char roundKeyChar = keyChar;
                        char charValue;
                        try {
                            Object[] args0 = new Object[4];
                            args0[3] = (int) roundKeyChar;
                            args0[2] = roundShift;
                            args0[1] = roundBase;
                            args0[0] = (int) roundA;
                            // Resolve the round method once and reuse the cached one afterwards
                            Object method = ReflectionCache.lookup(190962593);
                            // On a cache miss the method is resolved under id 1035559549 with four
                            // int parameters, in the same order as args0.
                            if (method == null) {
                                int resolveA = 1282 - (ViewConfiguration.getTouchSlop() >> 8);
                                int resolveB = 20 - TextUtils.getTrimmedLength("");
                                char resolveC = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 46423);
                                byte idx1 = (byte) 0;
                                String name = decryptString((byte) 13, idx1, (byte) idx1);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = ReflectionCache.resolve(resolveA, resolveB, resolveC, 1035559549, name, types);
                            }
                            // The boxed Character result is unboxed here; an exception thrown
                            // inside the target reaches the catch wrapped, which is why the cause
                            // is unwrapped further down.
                            charValue = (Character) ((Method) method).invoke(null, args0);
                        } catch (Throwable e) {
                            failure = e;
                            // Leaves the round loop with failure set, skipping the store and going
                            // straight to the rethrow.
                            break;
                        }
                        // The second half-round below is fed this new value, so the two calls must
                        // stay in this order.
                        blockBuf[1] = charValue;
                        char roundC = blockBuf[0];
                        int roundBase2 = charValue + roundKey ^ (charValue << 4) + (char) (int) (keyCharA ^ 0x934e27514ee85543L);
                        int roundShift2 = charValue >>> 5;
                        char roundGuard = guardChar;
                        char charValue1;
                        try {
                            Object[] args1 = new Object[4];
                            args1[3] = (int) roundGuard;
                            args1[2] = roundShift2;
                            args1[1] = roundBase2;
                            args1[0] = (int) roundC;
                            Object method = ReflectionCache.lookup(190962593);
                            if (method == null) {
                                int resolveA = 1282 - Color.blue(0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int resolveB = 21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                char resolveC = (char) (KeyEvent.normalizeMetaState(0) + 46423);
                                byte idx5 = (byte) 0;
                                String name = decryptString((byte) 13, idx5, (byte) idx5);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = ReflectionCache.resolve(resolveA, resolveB, resolveC, 1035559549, name, types);
                            }
                            charValue1 = (Character) ((Method) method).invoke(null, args1);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        blockBuf[0] = charValue1;
                        // Both key changes take effect only after both halves of the round have
                        // used the current roundKey.
                        roundKey -= 40503;
                        roundCount++;
                        stateA = (stateB + 81) % 128;
                        continue;
                    }
                    // After sixteen rounds the block goes back to the offset it came from, so the
                    // output keeps the input's layout.
                    int outBase = counter.flagC;
                    srcCopy[outBase] = blockBuf[0];
                    srcCopy[outBase + 1] = blockBuf[1];
                    try {
                        Object[] args3 = new Object[2];
                        args3[1] = counter;
                        args3[0] = counter;
                        // Advances the counter to the next block
                        Object method = ReflectionCache.lookup(-2083172280);
                        if (method == null) {
                            method = ReflectionCache.resolve(49 - ExpandableListView.getPackedPositionChild(0L),
                                    TextUtils.indexOf("", '0', 0, 0) + 18, (char) Color.alpha(0), -1257379436, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args3);
                        // The success path jumps back to the outer loop; the break below is
                        // reached only when the counter call throws.
                        continue blocks;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Reflective failures arrive wrapped, so the cause is thrown when there is one and
                // the wrapper otherwise.
                Throwable thr1 = failure.getCause();
                if (thr1 != null) {
                    throw thr1;
                }
                throw failure;
            }
            // Chars past lenB are dropped, and a lenB larger than the input length makes this
            // throw.
            result[0] = new String(srcCopy, 0, lenB);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gets a length intA from a reflective call on startIdx and offsetI and builds a String of
     * exactly intA chars when it is positive, or the empty String otherwise. The first char comes
     * from a second reflective call; each later char is the previous one plus an adjusted table
     * entry.
     */
    private static void decodeEntries(int lenB, int startIdx, byte offA, short delta1,
            int offB, Object[] result) {
        try {
            DecodeState3 state = new DecodeState3();
            StringBuilder sb = new StringBuilder();
            int seed = offsetI;
            Throwable failure;
            body: {
                int intA;
                try {
                    Object[] args8 = new Object[2];
                    args8[1] = seed;
                    args8[0] = startIdx;
                    Object method = ReflectionCache.lookup(983985381);
                    if (method == null) {
                        int resolveA = 940 - ExpandableListView.getPackedPositionChild(0L);
                        int resolveB = TextUtils.indexOf("", "") + 20;
                        char resolveC = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                        byte nameArg = (byte) (stringKeyLength & 0xe);
                        byte nameArg2 = (byte) (nameArg - 2);
                        String name = decryptString(nameArg, nameArg2, (byte) nameArg2);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(resolveA, resolveB, resolveC, 209638713, name, types);
                    }
                    intA = (Integer) ((Method) method).invoke(null, args8);
                } catch (Throwable e) {
                    failure = e;
                    break body;
                }
                int tableFlag;
                // -1 marks that the length must come from a table; tableFlag also adds one to the
                // start index computed later.
                if (intA == -1) {
                    tableFlag = 1;
                } else {
                    tableFlag = 0;
                }
                if (tableFlag != 0) {
                    int st = stateB;
                    stateA = (st + 9) % 128;
                    byte[] src = byteTable;
                    // src becomes a mapped copy, but below it is only null-checked, so this branch
                    // effectively picks the byte table when byteTable exists and the short table
                    // otherwise.
                    if (src != null) {
                        st += 117;
                        stateA = st % 128;
                        int length = src.length;
                        byte[] sm = new byte[length];
                        for (int i = 0; i < length; i++) {
                            byte sub1 = src[i];
                            byte byteValue;
                            try {
                                Object[] args5 = {(int) sub1};
                                Object method = ReflectionCache.lookup(-1656171005);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int resolveA = 1222
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                    int resolveB = View.MeasureSpec.getSize(0) + 20;
                                    char resolveC = (char) (-16777216 - Color.rgb(0, 0, 0));
                                    byte tbl2427 = (byte) 0;
                                    byte tbl2429 = (byte) tbl2427;
                                    method = ReflectionCache.resolve(resolveA, resolveB, resolveC, -1416597537,
                                            decryptString(tbl2427, tbl2429, (byte) tbl2429), new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args5);
                            } catch (Throwable e) {
                                failure = e;
                                break body;
                            }
                            sm[i] = byteValue;
                        }
                        src = sm;
                    }
                    if (src != null) {
                        byte[] table = byteTable;
                        int maskValue = mask;
                        int tableIndex;
                        try {
                            Object[] args9 = new Object[2];
                            args9[1] = maskValue;
                            args9[0] = lenB;
                            Object method = ReflectionCache.lookup(983985381);
                            if (method == null) {
                                int resolveA = 941 - TextUtils.indexOf("", "", 0);
                                int resolveB = 20 - TextUtils.indexOf("", "", 0);
                                char resolveC = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                byte nameArg = (byte) (stringKeyLength & 0xe);
                                byte nameArg2 = (byte) (nameArg - 2);
                                String name = decryptString(nameArg, nameArg2, (byte) nameArg2);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = ReflectionCache.resolve(resolveA, resolveB, resolveC, 209638713, name, types);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args9);
                        } catch (Throwable e) {
                            failure = e;
                            break body;
                        }
                        // The byte cast keeps the sum in -128 to 127, so the intA > 0 test allows
                        // at most 127 chars from this branch; the short branch allows up to 32767.
                        intA = (byte) ((byte) (int) (table[tableIndex] ^ 0x8b5df8d5900b67e2L)
                                + (int) (offsetI ^ 0x8b5df8d5900b67e2L));
                    } else {
                        intA = (short) ((short) (int) (shortTable[lenB + (int) (mask ^ 0x8b5df8d5900b67e2L)]
                                ^ 0x8b5df8d5900b67e2L) + (int) (offsetI ^ 0x8b5df8d5900b67e2L));
                        stateB = (stateA + 59) % 128;
                    }
                }
                if (intA > 0) {
                    // flagB is the first table index read; the loop below walks it downward, one
                    // entry per char after the first.
                    state.flagB = lenB + intA - 2 + (int) (mask ^ 0x8b5df8d5900b67e2L) + tableFlag;
                    int offsetHValue = offsetH;
                    Object appended;
                    try {
                        Object[] argsm192 = new Object[4];
                        argsm192[3] = sb;
                        argsm192[2] = offsetHValue;
                        argsm192[1] = offB;
                        argsm192[0] = state;
                        Object method = ReflectionCache.lookup(-285492684);
                        if (method == null) {
                            int resolveA = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 227;
                            float volB128 = AudioTrack.getMaxVolume();
                            int resolveB = (volB128 > 0.0F ? 1 : volB128 == 0.0F ? 0 : -1) + 17;
                            char resolveC = (char) (AndroidCharacter.getMirror('0') - 48);
                            byte nameArg = (byte) (stringKeyLength & 0xf);
                            byte nameArg2 = (byte) (nameArg - 3);
                            String name = decryptString(nameArg, nameArg2, (byte) nameArg2);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = ReflectionCache.resolve(resolveA, resolveB, resolveC, -668793880, name, types);
                        }
                        appended = ((Method) method).invoke(null, argsm192);
                    } catch (Throwable e) {
                        failure = e;
                        break body;
                    }
                    ((StringBuilder) appended).append(state.hashSeed);
                    state.charA = state.hashSeed;
                    byte[] odd = byteTable;
                    if (odd != null) {
                        stateA = (stateB + 65) % 128;
                        int length = odd.length;
                        byte[] sev = new byte[length];
                        int j = 0;
                        while (j < length) {
                            int st = stateB + 13;
                            stateA = st % 128;
                            if (st % 2 != 0) {
                                sev[j] = (byte) (int) (odd[j] % -8404287733475088414L);
                                j >>= 1;
                                continue;
                            }
                            sev[j] = (byte) (int) (odd[j] ^ 0x8b5df8d5900b67e2L);
                            j++;
                        }
                        odd = sev;
                    }
                    int next;
                    int useBytes;
                    // As with src above, odd is only null-checked here, so it decides between the
                    // byte and short tables.
                    if (odd != null) {
                        next = 1;
                        useBytes = 1;
                    } else {
                        next = 1;
                        useBytes = 0;
                    }
                    // flagC counts from 1 up to intA - 1; for intA 3 the loop runs for 1 and 2,
                    // adding two chars after the first for three in total.
                    while (true) {
                        state.flagC = next;
                        if (state.flagC >= intA) {
                            break;
                        }
                        if (useBytes != 0) {
                            byte v = (byte) (int) (byteTable[state.flagB--] ^ 0x8b5df8d5900b67e2L);
                            // The sum wraps at 65536 through the char cast; for example, charA
                            // 100, entry 5, delta1 2 and offA 0 give 107.
                            state.hashSeed = (char) (state.charA + ((byte) (v + delta1) ^ offA));
                        } else {
                            short v = (short) (int) (shortTable[state.flagB--] ^ 0x8b5df8d5900b67e2L);
                            state.hashSeed = (char) (state.charA + ((short) (v + delta1) ^ offA));
                            stateB = (stateA + 35) % 128;
                        }
                        sb.append(state.hashSeed);
                        state.charA = state.hashSeed;
                        next = state.flagC + 1;
                    }
                }
                // A non-positive intA skips the whole chain and yields the empty String.
                result[0] = sb.toString();
                return;
            }
            // Reflective failures arrive wrapped, so the cause is thrown when there is one and the
            // wrapper otherwise.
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
     * Creates a new instance from a hex string representation.
     *
     * @param hexString the hex string representation of an ApduResult instance.
     * @return The new instance.
     */
    public static ApduResult parseHexString(String hexString) {
        return new ApduResult(HexUtils.toBytes(hexString));
    }

    public final byte[] data() {
        return ArrayUtils.copy(data);
    }

    /**
     * Returns null rather than an empty String when there is no payload, so callers must check for
     * it.
     */
    public final String dataToHexString() {
        if (hasData()) return HexUtils.toHex(data);
        return null;
    }

    /**
     * Compares the serialized payload and status, so a null payload and an empty one give the same
     * bytes and compare equal even though hasData differs.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApduResult)) {
            return false;
        }
        return toHexString().equals(((ApduResult) other).toHexString());
    }

    public final boolean hasData() {
        return data != null;
    }

    /**
     * Uses the same hex form as equals, so equal results always share a hash code.
     */
    @Override
    public final int hashCode() {
        return toHexString().hashCode();
    }

    /**
     * Anything other than NO_ERROR or BYTES_REMAINING counts as an error, including
     * MORE_DATA_WARNING, CORRECT_LENGTH, FILE_NOT_FOUND and a null status.
     */
    public final boolean isErrorStatus() {
        return !isValidStatus() && !isMoreDataStatus();
    }

    public final boolean isFileNotFoundStatus() {
        // The constant is the receiver, so a null status gives false instead of throwing; the
        // other status checks work the same way.
        return StatusWord.FILE_NOT_FOUND.equals(status);
    }

    public final boolean isMoreDataAvailableWarningStatus() {
        return StatusWord.MORE_DATA_WARNING.equals(status);
    }

    public final boolean isMoreDataStatus() {
        return StatusWord.BYTES_REMAINING.equals(status);
    }

    public final boolean isResendWithCorrectLeStatus() {
        return StatusWord.CORRECT_LENGTH.equals(status);
    }

    public final boolean isValidStatus() {
        return StatusWord.NO_ERROR.equals(status);
    }

    public final StatusWord status() {
        return status;
    }

    /**
     * Writes the payload first and the status bytes after it, the data-then-status order of a
     * response APDU.
     */
    public final byte[] toBytes() {
        FluentOutputStream fluentOutputStream = new FluentOutputStream();
        if (hasData()) {
            fluentOutputStream.write(data);
        }
        fluentOutputStream.write(status.toBytes());
        return fluentOutputStream.toByteArray();
    }

    public final String toHexString() {
        return HexUtils.toHex(toBytes());
    }

    @Override
    public final String toString() {
        // Only the null-status case differs from toHexString, avoiding the exception toBytes would
        // throw.
        return status == null ? "ApduResult(status=null)" : toHexString();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets callers infer T as RuntimeException, so a checked throwable
        // escapes undeclared; the return type lets callers write throw sneakyThrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
