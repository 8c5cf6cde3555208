/*
 * Holds an integer result code and an optional message, and decides through verify, dispatch and
 * isAcceptedCode whether the code counts as accepted. A separate static entry point,
 * probeEnvironment, runs staged checks and packs the outcome into a four-slot array: reflective
 * calls to no-argument boolean methods, a reflective long value put through bitwise mixing, and
 * comparisons of the first lines of files against decoded strings. Text for these checks comes
 * from decryptChars, which runs sixteen rounds per character pair using a reflectively loaded
 * round function, and from two decoders that sum byte deltas over static tables. Most methods also
 * step the shared static counters (rotatorIndex/rotatorSlot, or callIndex/callCursor) modulo 128,
 * so branch choices depend on the order of earlier calls across all instances.
 */
package com.assaabloy.mobilekeys.api.internal.cookies;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.shared.decode.DecodeState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

public class ApiResult {

    /**
     * Delta table for decryptBytes; a request for a single byte returns before the table is read.
     */
    private static byte[] keyBytes = null;
    private static int keyOffset = 0;
    /**
     * Delta table for decryptText; textSeed ends up 89 after static init, and its low three bits
     * (89 & 7 = 1) are the base byte decryptChars passes to decryptText.
     */
    private static byte[] textBytes = null;
    private static int textSeed;
    /**
     * Modulo-128 counters stepped only by decryptChars, kept apart from the rotator pair below.
     */
    private static int callIndex;
    private static int callCursor;
    /**
     * Modulo-128 counters shared by dispatchVerify, the accessors, isAcceptedCode and
     * probeEnvironment; the parity of each intermediate sum picks a branch, so a call's behaviour
     * depends on the calls made before it.
     */
    private static int rotatorIndex;
    private static int rotatorSlot;
    /**
     * Sixteen-bit key words used in the decryptChars rounds; keyB and keyE are xored with a long
     * constant and cut to a char before being added, while keyG and keyA go directly to the
     * reflected round function.
     */
    private static char keyE;
    private static char keyA;
    private static char keyB;
    private static char keyG;

    private final int code;

    private final String message;

    static {
        textSeed = 0;
        initTextBytes();
        callIndex = 0;
        callCursor = 1;
        initKeyBytes();
        rotatorIndex = 0;
        rotatorSlot = 1;
        keyE = '\u7b48';
        keyA = '\u2e79';
        keyB = '\u33f1';
        keyG = '\uba62';
    }

    /**
     * Only args reaches the check; methodSig, dispMultiplier and identityHash are accepted but not
     * read.
     */
    public static Object dispatch(Object[] args, int methodSig, int dispMultiplier, int identityHash) {
        return dispatchVerify(args);
    }

    /**
     * args[0] must be an ApiResult or the cast throws ClassCastException; the boolean is returned
     * boxed, and verify unboxes it.
     */
    private static Object dispatchVerify(Object[] args) {
        ApiResult result = (ApiResult) args[0];
        rotatorSlot = (rotatorIndex + 81) % 128;
        boolean accepted = isAcceptedCode(result.code);
        int counter = rotatorIndex + 75;
        rotatorSlot = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return accepted;
    }

    /**
     * Returns the stored code; the arithmetic around it only moves the rotator pair, e.g. with
     * rotatorSlot 11 it sets rotatorIndex to 38 and then rotatorSlot to 38 + 21 = 59.
     */
    public final int getCode() {
        int counter = rotatorSlot + 27;
        int next = counter % 128;
        rotatorIndex = next;
        int parity = counter % 2;
        int result = this.code;
        if (parity != 0) {
            int unused = 33 / 0;
        }
        next += 21;
        rotatorSlot = next % 128;
        return result;
    }

    /**
     * Worked case: with rotatorSlot 1 and code 200, counter is 36 (even), so 200 is compared and
     * matches; then next = 36 + 67 = 103, rotatorSlot becomes 103, and the method returns true.
     */
    public static boolean isAcceptedCode(int code) {
        int slot = rotatorSlot;
        int counter = slot + 35;
        rotatorIndex = counter % 128;
        // The counter's parity picks the first value compared: 200 when even and 10325 when odd;
        // 201 passes the outer test either way, and 202 and 204 pass the inner test, so a code of
        // 200 on the odd path returns false.
        if ((counter % 2 != 0 ? code != 10325 : code != 200) && code != 201) {
            slot += 103;
            rotatorIndex = slot % 128;
            if (code != 202 && code != 204) {
                return false;
            }
        }
        int next = rotatorIndex + 67;
        rotatorSlot = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return true;
    }

    /**
     * Returns the message as stored, null included; the only side effect is the update to
     * rotatorSlot.
     */
    public final String getMessage() {
        int counter = rotatorIndex + 81;
        rotatorSlot = counter % 128;
        int parity = counter % 2;
        String result = this.message;
        if (parity == 0) {
            int unused = 83 / 0;
        }
        return result;
    }

    public final boolean hasMessage() {
        int slot = rotatorSlot;
        int counter = slot + 77;
        rotatorIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        // A null message and an empty message both return false; only a non-empty message reaches
        // the true branch, which also updates rotatorSlot.
        String text = this.message;
        if (text != null) {
            slot += 59;
            rotatorIndex = slot % 128;
            if (!text.isEmpty()) {
                rotatorSlot = (rotatorIndex + 77) % 128;
                return true;
            }
        }
        return false;
    }

    // Builds a string from the byte table by accumulating byte deltas
    private static String decryptText(byte base, short length, short offset) {
        // The output holds 1 - 4*length bytes: it starts at 75 - base and adds each following
        // delta from textBytes, beginning at index 4 - 2*offset; decryptChars calls it with base 1
        // and length 0, giving a one-byte result that reads no table entry.
        int value = 75 - base;
        int srcIndex = 4 - offset * 2;
        int scaledLength = length * 4;
        byte[] source = textBytes;
        byte[] out = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        int outIndex;
        // If the table is null, the start value is shifted by last and the read index moves
        // forward by one.
        if (source == null) {
            outIndex = 0;
            value = last + value;
            srcIndex++;
        } else {
            outIndex = 0;
        }
        while (true) {
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                // The deprecated hibyte constructor maps each byte b to the char (b & 0xff) with a
                // zero high byte.
                return new String(out, 0);
            }
            byte delta = source[srcIndex];
            outIndex++;
            value += delta;
            srcIndex++;
        }
    }

    /**
     * Stores both values as given; a null message is allowed, and hasMessage reports it as absent.
     */
    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // Returns {hash, token, line or null, token ^ status}; status is 0 when no check fired
    public static Object[] probeEnvironment(int token, int seed) {
        // Stages run in order, and each returns early once its status slot differs from token:
        // first the reflective boolean methods (status 1, or status 2 on any exception), then the
        // reflective long (0xa), then the file comparisons (0x14); if none fires, the final array
        // is built.
        try {
            Object[] result;
            // Breaking out of flagged builds the status-1 array, breaking out of failed builds the
            // status-2 array, and breaking out of computed skips both once slot 0 holds a hash.
            computed: {
                failed: {
                    Exception error;
                    flagged: {
                        int[] hashSlot;
                        try {
                            // Each name length is a constant minus a platform call's result; the
                            // decoded names are interned before they are used as method and class
                            // names.
                            int firstLength = 19 - View.getDefaultSize(0, 0);
                            String[] methodNames = new String[2];
                            Object[] firstHolder = new Object[1];
                            decryptChars("",
                                    firstLength, firstHolder);
                            methodNames[0] = ((String) firstHolder[0]).intern();
                            int secondLength = 18 - View.resolveSize(0, 0);
                            Object[] secondHolder = new Object[1];
                            decryptChars("",
                                    secondLength, secondHolder);
                            methodNames[1] = ((String) secondHolder[0]).intern();
                            for (int index = 0; index < 2; index++) {
                                String methodName = methodNames[index];
                                int classLength = 16 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                Object[] classHolder = new Object[1];
                                decryptChars("",
                                        classLength, classHolder);
                                // The class name is decoded again and looked up on every pass of
                                // the loop; a decode failure, a missing class or a missing method
                                // all end up in the catch and give status 2.
                                Class target = Class.forName(((String) classHolder[0]).intern());
                                // Each method is called as a static method with no arguments and
                                // its result is unboxed as Boolean; the first true result leaves
                                // through flagged, so the second name is not tried.
                                if ((Boolean) target.getMethod(methodName, null).invoke(target, null)) {
                                    break flagged;
                                }
                            }
                            // Neither method returned true, so the status slot keeps token and its
                            // xor with token is 0.
                            result = new Object[4];
                            hashSlot = (int[]) (result[0] = new int[1]);
                            int[] tokenSlot = (int[]) (result[1] = new int[1]);
                            int[] statusSlot = (int[]) (result[3] = new int[1]);
                            tokenSlot[0] = token;
                            statusSlot[0] = token;
                            result[2] = null;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        int notToken = ~token;
                        int mixed = androidx.camera.core.impl.b_2.c(~(notToken | 0xe356459d) | 0x1ca99222, 933,
                                (~(0xfcb9d62a | notToken) | 0xe356459d) * -933 - 1743646122, -1689784024, seed);
                        // Three xorshift steps scramble the b_2.c output: for an input of 1, step1
                        // = 1 ^ 8192 = 8193, step2 stays 8193 because 8193 >>> 17 is 0, and step3
                        // = 8193 ^ 262176 = 270369.
                        int step1 = mixed ^ mixed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        int step3 = step2 ^ step2 << 5;
                        try {
                            hashSlot[0] = step3;
                            break computed;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    // Flagged path: the status slot holds token ^ 1, and the hash is built the
                    // same way with different mixing constants.
                    rotatorIndex = (rotatorSlot + 33) % 128;
                    int flaggedStatus = token ^ 1;
                    int[] hashSlot;
                    try {
                        result = new Object[4];
                        hashSlot = (int[]) (result[0] = new int[1]);
                        int[] tokenSlot = (int[]) (result[1] = new int[1]);
                        int[] statusSlot = (int[]) (result[3] = new int[1]);
                        tokenSlot[0] = token;
                        statusSlot[0] = flaggedStatus;
                        result[2] = null;
                    } catch (Exception caught) {
                        error = caught;
                        break failed;
                    }
                    int notToken = ~token;
                    int mixed = androidx.camera.core.impl.b_2.c(~(token | 0x163fbaf2) | 0x9800105, 464,
                            (token | 0xffcfd7bf) * -464
                            + ((~(notToken | 0x163fbaf2) | (~(0xf64fd6ba | notToken) | 0x9800105)) * 464 - 467145273), 16, seed);
                    int step1 = mixed ^ mixed << 13;
                    int step2 = step1 ^ step1 >>> 17;
                    int step3 = step2 ^ step2 << 5;
                    try {
                        hashSlot[0] = step3;
                        break computed;
                    } catch (Exception caught) {
                        error = caught;
                    }
                }
                // Failure path: an exception from the decoding, class lookup or invocation in
                // stage one lands here, and the status slot is token ^ 2.
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] tokenSlot = (int[]) (result[1] = new int[1]);
                int[] statusSlot = (int[]) (result[3] = new int[1]);
                tokenSlot[0] = token;
                statusSlot[0] = token ^ 2;
                result[2] = null;
                int notToken = ~token;
                int mixed = androidx.camera.core.impl.b_2.c(0x15238290 | ~(0x1533ce98 | token) | ~(0xeacc3167 | notToken), 988,
                        (0xcacc0127 | ~(0x3523b2d0 | notToken)) * -1976 + ((token | 0x15238290) * 988 + 544364603), 16, seed);
                int step1 = mixed ^ mixed << 13;
                int step2 = step1 ^ step1 >>> 17;
                hashSlot[0] = step2 ^ step2 << 5;
            }
            // Only a zero status, meaning slot 3 still equals token, goes on to the next stage.
            if (token != ((int[]) result[3])[0]) {
                return result;
            }
            long reflectedValue;
            try {
                // The method is looked up in ReflectionCache by id; on a miss it is loaded with no
                // parameter types and a name from decryptBytes, then invoked statically and
                // unboxed as Long.
                Object method = ReflectionCache.lookupCached(-1343707997);
                if (method == null) {
                    int id = 2153 - (ViewConfiguration.getTapTimeout() >> 16);
                    char kind = (char) (TextUtils.lastIndexOf("", '0') + 1);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int nameLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20;
                    byte base = (byte) 0;
                    // With base 0, offset -1 and count 0, decryptBytes builds a one-byte name and
                    // reads nothing from keyBytes.
                    byte count = (byte) (base - 1);
                    Object[] nameHolder = new Object[1];
                    decryptBytes(base, count, (byte) (count + 1), nameHolder);
                    method = ReflectionCache.loadMethod(id, kind, nameLength, 1431117683, false, (String) nameHolder[0],
                            new Class[0]);
                }
                reflectedValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable caught) {
                // Unwraps an invocation wrapper so that the invoked method's own exception
                // propagates; the outer catch passes it on through rethrow.
                Throwable cause = caught.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw caught;
            }
            // The reflected value and token are combined by a fixed bitwise-and-arithmetic formula
            // into a 64-bit value that is tested below.
            long constant = 618549250;
            long multiplier = 262;
            long allBits = -1;
            long masked = (constant ^ allBits | reflectedValue) ^ allBits;
            long inverted = reflectedValue ^ allBits;
            long combined = (constant | inverted) ^ allBits;
            long tokenValue = token;
            long mixedValue = multiplier * (allBits ^ (tokenValue ^ allBits | inverted) | masked | combined)
                    + (-786 * combined + ((masked | combined | (inverted | tokenValue) ^ allBits) * multiplier + (263 * reflectedValue + -523 * constant))) + 195703775;
            int notToken = ~token;
            Object[] secondResult;
            // The high 32 bits are masked by an expression derived from token, and the low 32 bits
            // by the result of b_2.B; the branch is taken only when the OR of the two masked
            // halves equals exactly 1.
            if (((int) (mixedValue >> 32) & (0x1a3ab06d | ~(0x901af9e7 | token)) * 502
                    + (~(0x7fffb67d | notToken) * -502 + ((~(0x1a3ab06d | token) | 0x101ab065) * -502 + 2071620326)) | (int) mixedValue
                    & androidx.camera.core.impl.b_2.B(~(0xcfd9fcdf | notToken), -948,
                    (~(0xc5d8f8cf | token) | 0x8fd15cda) * -948 - 1775754479, -197332724)) == 1) {
                // Flagged path for the long check: the status slot is token ^ 0xa, and rotatorSlot
                // is stepped after the hash is stored.
                secondResult = new Object[4];
                int[] hashSlot = (int[]) (secondResult[0] = new int[1]);
                int[] tokenSlot = (int[]) (secondResult[1] = new int[1]);
                int[] statusSlot = (int[]) (secondResult[3] = new int[1]);
                tokenSlot[0] = token;
                statusSlot[0] = token ^ 0xa;
                secondResult[2] = null;
                int mixed = androidx.camera.core.impl.b_2.c(~(0xdfefdbb7 | token), 345,
                        (~(0xd6a2d995 | notToken) | 0xd6829985) * 345 + ((~(0xd6a2d995 | token) | 0x20102448) * 345 + 363157016),
                        16, seed);
                int step1 = mixed ^ mixed << 13;
                int step2 = step1 ^ step1 >>> 17;
                hashSlot[0] = step2 ^ step2 << 5;
                rotatorSlot = (rotatorIndex + 17) % 128;
            } else {
                // Unflagged path: the status stays 0, and the hash comes from b_2.B instead of
                // b_2.c.
                secondResult = new Object[4];
                int[] hashSlot = (int[]) (secondResult[0] = new int[1]);
                int[] tokenSlot = (int[]) (secondResult[1] = new int[1]);
                int[] statusSlot = (int[]) (secondResult[3] = new int[1]);
                tokenSlot[0] = token;
                statusSlot[0] = token;
                secondResult[2] = null;
                int mixed = androidx.camera.core.impl.b_2.B(token | 0xde8e0027, 54,
                        (~(0xdece85f7 | token) | 0xde8e0027 | ~(0x21317a08 | notToken)) * 54
                        + ((~(0xfebe6a2f | notToken) | 0x1011000) * -108 - 1475684845), seed);
                int step1 = mixed ^ mixed << 13;
                int step2 = step1 ^ step1 >>> 17;
                hashSlot[0] = step2 ^ step2 << 5;
            }
            // A non-zero status from the long check is returned after rotatorIndex is stepped.
            if (token != ((int[]) secondResult[3])[0]) {
                rotatorIndex = (rotatorSlot + 83) % 128;
                return secondResult;
            }
            String firstLine;
            try {
                long uptimeMillis = SystemClock.uptimeMillis();
                int pathLength = 41 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] pathHolder = new Object[1];
                decryptChars("",
                        pathLength, pathHolder);
                File file = new File(((String) pathHolder[0]).intern());
                // An unreadable file leaves firstLine null, and so does any exception while
                // opening or decoding, because the catch at the end sets it to null.
                if (file.canRead()) {
                    Reader reader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    boolean matches;
                    try {
                        // An empty file makes readLine return null, so the equals call throws,
                        // both readers are closed, and the outer catch sets firstLine to null.
                        firstLine = bufferedReader.readLine();
                        int expectedLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3;
                        Object[] expectedHolder = new Object[1];
                        decryptChars("", expectedLength, expectedHolder);
                        matches = firstLine.equals(((String) expectedHolder[0]).intern());
                    } catch (Throwable caught) {
                        reader.close();
                        bufferedReader.close();
                        throw caught;
                    }
                    // A first line that equals the decoded text is dropped (set to null); a line
                    // that differs is kept and can later be returned in slot 2.
                    if (!matches) {
                        reader.close();
                        bufferedReader.close();
                    } else {
                        reader.close();
                        bufferedReader.close();
                        firstLine = null;
                    }
                } else {
                    firstLine = null;
                }
            } catch (Exception caught) {
                firstLine = null;
            }
            boolean secondMatches;
            readDone: {
                readFailed: {
                    try {
                        int pathLength = TextUtils.indexOf("", "", 0, 0) + 31;
                        Object[] pathHolder = new Object[1];
                        decryptChars("",
                                pathLength, pathHolder);
                        File file = new File(((String) pathHolder[0]).intern());
                        // If the second file is readable, secondMatches is the result of the
                        // comparison, and the finally block closes both readers whether the
                        // comparison succeeds or throws.
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int expectedLength = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                                Object[] expectedHolder = new Object[1];
                                decryptChars("", expectedLength, expectedHolder);
                                secondMatches = line.equals(((String) expectedHolder[0]).intern());
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                            break readDone;
                        }
                    } catch (Exception caught) {
                        break readFailed;
                    }
                    // If the second file is unreadable, the counter's parity decides: e.g.
                    // rotatorIndex 21 gives 128, which is even, so secondMatches becomes true; an
                    // odd sum falls through to false.
                    int counter = rotatorIndex + 107;
                    rotatorSlot = counter % 128;
                    if (counter % 2 == 0) {
                        secondMatches = true;
                        break readDone;
                    }
                }
                secondMatches = false;
            }
            // The third file is checked only when the second matched; an unreadable file or any
            // exception counts as no match.
            if (secondMatches) {
                boolean thirdMatches;
                try {
                    int pathLength = 36 - Color.green(0);
                    Object[] pathHolder = new Object[1];
                    decryptChars("",
                            pathLength, pathHolder);
                    File file = new File(((String) pathHolder[0]).intern());
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        try {
                            String line = bufferedReader.readLine();
                            int expectedLength = ExpandableListView.getPackedPositionGroup(0L) + 1;
                            Object[] expectedHolder = new Object[1];
                            decryptChars("", expectedLength, expectedHolder);
                            thirdMatches = line.equals(((String) expectedHolder[0]).intern());
                        } finally {
                            reader.close();
                            bufferedReader.close();
                        }
                    } else {
                        thirdMatches = false;
                    }
                } catch (Exception caught) {
                    thirdMatches = false;
                }
                if (thirdMatches) {
                    int counter = rotatorIndex + 35;
                    int next = counter % 128;
                    rotatorSlot = next;
                    if (counter % 2 == 0) {
                        throw null;
                    }
                    // Status 0x14 needs the second and third files to match and firstLine to be
                    // non-null; that kept line goes into slot 2 of the result.
                    if (firstLine != null) {
                        next += 7;
                        rotatorIndex = next % 128;
                        Object[] lineResult = new Object[4];
                        int[] hashSlot = (int[]) (lineResult[0] = new int[1]);
                        int[] tokenSlot = (int[]) (lineResult[1] = new int[1]);
                        int[] statusSlot = (int[]) (lineResult[3] = new int[1]);
                        tokenSlot[0] = token;
                        statusSlot[0] = token ^ 0x14;
                        lineResult[2] = firstLine;
                        int mixed = androidx.camera.core.impl.b_2.c(~(0xfcec250a | notToken) | 0x201065d8, 494,
                                (0xfcfc65da | notToken) * 494 + 1078681429, 16, seed);
                        int step1 = mixed ^ mixed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        hashSlot[0] = step2 ^ step2 << 5;
                        return lineResult;
                    }
                }
            }
            // No check fired: the status is 0, slot 2 is null, and the hash comes from b_2.B.
            Object[] finalResult = new Object[4];
            int[] hashSlot = (int[]) (finalResult[0] = new int[1]);
            int[] tokenSlot = (int[]) (finalResult[1] = new int[1]);
            int[] statusSlot = (int[]) (finalResult[3] = new int[1]);
            tokenSlot[0] = token;
            statusSlot[0] = token;
            finalResult[2] = null;
            int mixed = androidx.camera.core.impl.b_2.B(~(notToken | 0x4ed681c) | 0x1b027c1b, 216,
                    (0xe4fdebfc | notToken) * -216 + (~(token | 0x4ed681c) * 216 + 2116486415), seed);
            int step1 = mixed ^ mixed << 13;
            int step2 = step1 ^ step1 >>> 17;
            hashSlot[0] = step2 ^ step2 << 5;
            return finalResult;
        } catch (Throwable undeclared) {
            // Passes checked throwables, such as an unwrapped cause, out of a method that declares
            // none.
            throw rethrow(undeclared);
        }
    }

    // Decodes character pairs with 16 reflective cipher rounds each
    private static void decryptChars(String text, int length, Object[] resultHolder) {
        // Source characters are taken in pairs, so an odd-length source throws
        // ArrayIndexOutOfBoundsException on its last character; a null text fails at
        // source.length, and both failures leave through rethrow.
        try {
            int counter = callCursor + 17;
            callIndex = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            char[] source = (char[]) (text != null ? text.toCharArray() : text);
            DecodeState state = new DecodeState();
            char[] decoded = new char[source.length];
            state.position = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int position = state.position;
                if (position >= source.length) {
                    break;
                }
                block[0] = source[position];
                position++;
                block[1] = source[position];
                // sum is a plain int that starts at 58224 and falls by 40503 each round, e.g.
                // 17721 after one round and -22782 after two, with no wrap to char.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char rightHalf = block[1];
                        char leftHalf = block[0];
                        // By Java precedence this is (leftHalf + sum) ^ ((leftHalf << 4) + key),
                        // where the key is keyB xored with the long constant and cut to 16 bits.
                        int mixedLeft = leftHalf + sum ^ (leftHalf << 4) + (char) (int) (keyB ^ 0xd06548e6dc7ddd6fL);
                        int shiftedLeft = leftHalf >>> 5;
                        char firstKey = keyG;
                        char charValue;
                        try {
                            Object[] invokeArgs = new Object[4];
                            invokeArgs[3] = (int) firstKey;
                            invokeArgs[2] = shiftedLeft;
                            invokeArgs[1] = mixedLeft;
                            invokeArgs[0] = (int) rightHalf;
                            // The round function is looked up under one cache id that both
                            // half-steps share, takes four ints and returns a Character; on a
                            // miss, its name comes from decryptText with base textSeed & 7 and
                            // length 0.
                            Object method = ReflectionCache.lookupCached(-272792009);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                int id = 2173 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                char kind = (char) TextUtils.getCapsMode("", 0, 0);
                                int nameLength = 19 - (ViewConfiguration.getTapTimeout() >> 16);
                                byte base = (byte) (textSeed & 7);
                                byte count = (byte) (base - 1);
                                String name = decryptText(base, count, (byte) count);
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = ReflectionCache.loadMethod(id, kind, nameLength, 353910247, false, name, paramTypes);
                            }
                            charValue = (Character) ((Method) method).invoke(null, invokeArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                        // The new right half is stored before the second half-step, so that step
                        // mixes the updated right half into the left half.
                        block[1] = charValue;
                        char currentLeft = block[0];
                        // Mirrors the first half-step with keyE as the added key and keyA as the
                        // fourth argument.
                        int mixedRight = charValue + sum ^ (charValue << 4) + (char) (int) (keyE ^ 0xd06548e6dc7ddd6fL);
                        int shiftedRight = charValue >>> 5;
                        char secondKey = keyA;
                        char newLeft;
                        try {
                            Object[] invokeArgs = new Object[4];
                            invokeArgs[3] = (int) secondKey;
                            invokeArgs[2] = shiftedRight;
                            invokeArgs[1] = mixedRight;
                            invokeArgs[0] = (int) currentLeft;
                            Object method = ReflectionCache.lookupCached(-272792009);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int id = 2172
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                char kind = (char) View.getDefaultSize(0, 0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int nameLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 18;
                                byte base = (byte) (textSeed & 7);
                                byte count = (byte) (base - 1);
                                String name = decryptText(base, count, (byte) count);
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = ReflectionCache.loadMethod(id, kind, nameLength, 353910247, false, name, paramTypes);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, invokeArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                        block[0] = newLeft;
                        sum -= 40503;
                        round++;
                        callCursor = (callIndex + 97) % 128;
                        continue;
                    }
                    // After sixteen rounds, both halves are written at the current position before
                    // the reflected call moves to the next pair.
                    int writePosition = state.position;
                    decoded[writePosition] = block[0];
                    decoded[writePosition + 1] = block[1];
                    try {
                        Object[] invokeArgs = new Object[2];
                        invokeArgs[1] = state;
                        invokeArgs[0] = state;
                        Object method = ReflectionCache.lookupCached(911182591);
                        if (method == null) {
                            int id = 1409 - Color.argb(0, 0, 0, 0);
                            char kind = (char) (android.os.Process.myPid() >> 22);
                            int nameLength = android.os.Process.getGidForName("") + 20;
                            byte base = (byte) 0;
                            byte count = (byte) base;
                            // The advance method takes two Object parameters and is given the same
                            // DecodeState for both.
                            method = ReflectionCache.loadMethod(id, kind, nameLength, -857067217, false,
                                    decryptText(base, count, (byte) count), new Class[]{Object.class, Object.class});
                        }
                        // Advances the decode position to the next pair
                        ((Method) method).invoke(null, invokeArgs);
                        continue blocks;
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                    break;
                }
                // A failure inside a round or in the advance call is unwrapped to its cause when
                // one exists and then propagated.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Exactly length chars are taken from the decoded pairs; a length greater than the
            // decoded size throws StringIndexOutOfBoundsException, which leaves through rethrow.
            resultHolder[0] = new String(decoded, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Installs an empty key table and sets keyOffset to 149; decryptBytes reads this table only
     * when asked for more than one byte.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 149;
    }

    /**
     * Installs an empty text table and sets textSeed to 89, overwriting the zero set earlier in
     * the static block.
     */
    public static void initTextBytes() {
        textBytes = new byte[]{};
        textSeed = 89;
    }

    private static void decryptBytes(short base, int offset, byte count, Object[] resultHolder) {
        // The output holds 1 - 2*count bytes, so count must be 0 or less: count 0 gives 1 byte and
        // count -3 gives 7 bytes, while count 1 would give a negative size and throw
        // NegativeArraySizeException.
        int value = base * 4 + 101;
        byte[] source = keyBytes;
        int srcIndex = offset + 4;
        int length = 1 - count * 2;
        byte[] out = new byte[length];
        int outIndex;
        if (source == null) {
            value = length + value;
            outIndex = 0;
        } else {
            outIndex = 0;
        }
        while (true) {
            // The read index moves before each use, so the first delta comes from keyBytes[offset
            // + 5].
            srcIndex++;
            int next = outIndex + 1;
            out[outIndex] = (byte) value;
            if (next == length) {
                resultHolder[0] = new String(out, 0);
                return;
            }
            value += source[srcIndex];
            outIndex = next;
        }
    }

    /**
     * Wraps this instance in a one-element array for dispatch; the two signature numbers and the
     * identity hash are passed but not used, and the result is the unboxed outcome of
     * isAcceptedCode.
     */
    public final boolean verify() {
        return (Boolean) dispatch(new Object[]{this}, -1891112138, 1891112138, System.identityHashCode(this));
    }

    /**
     * Erasure makes the cast to T unchecked, so any throwable leaves here undeclared; the method
     * never returns normally, and its return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
