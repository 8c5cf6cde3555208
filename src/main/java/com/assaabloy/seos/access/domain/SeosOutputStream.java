/*
 * Builds tag-length-value records in a per-instance FluentOutputStream and hands back their size
 * and bytes, with writeSeosObject as the only writer. The static evaluate routine inspects the
 * running platform through reflection and returns a four-slot array whose slot 3 equals the input
 * value or a copy with certain bits flipped, plus a hash in slot 0. The strings it needs are
 * produced at run time: decodeString runs a keyed block transform over int arrays, and decodeName
 * and decodeText expand byte tables. Methods and fields found by reflection are fetched from
 * ReflectionCache by numeric id and resolved on a miss. Several static modulo-128 counters are
 * updated by nearly every method, and they are shared by all instances and threads with no
 * synchronization.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.encoding.block.CipherState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Stream class for writing TLV style data.
 */
public class SeosOutputStream {
    /**
     * Byte table read by decodeText, where each entry is subtracted from the running byte value to
     * give the next output byte; initTextTable assigns it during class initialization.
     */
    private static byte[] textTable = null;
    /**
     * Its low four bits become the start argument of one decodeText call in evaluate, and that
     * call's length is start minus 2, so changing this key changes both the first byte and the
     * size of that decoded text.
     */
    private static int textKey;
    /**
     * Byte table read by decodeName in the same subtract-from-running-value way as textTable;
     * initNameTable assigns it.
     */
    private static byte[] nameTable;
    /**
     * initNameTable sets this to 31 during class initialization, replacing this initializer's 0.
     */
    private static int nameKey = 0;
    /**
     * Pair of counters that decodeString updates from each other modulo 128, so both stay in
     * 0..127; each update reads the other counter's latest value.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    /**
     * Pair of modulo-128 counters updated by evaluate, size, toByteArray and writeSeosObject;
     * being static, every instance and thread shares them.
     */
    private static int flowIndex;
    private static int flowStep;
    /**
     * Raw key words that decodeString passes one by one through a reflectively found int-to-int
     * method before using them as round keys; the block step reads entries 16 and 17, so fewer
     * than 18 entries makes that step throw ArrayIndexOutOfBoundsException.
     */
    private static int[] cipherKeys;
    /**
     * Per-instance buffer that writeSeosObject appends to and that size and toByteArray read; it
     * is assigned once in the constructor.
     */
    private FluentOutputStream output;

    static {
        // Field initializers and this block run in textual order, so the assignments here override
        // the initializers above; textKey is zeroed before initTextTable runs, so moving
        // initTextTable above this line would leave textKey at 0.
        textKey = 0;
        nameTable = null;
        // Must run before any decodeName call, because decodeName reads nameTable; those calls
        // happen only inside decodeString.
        initNameTable();
        decodeCounterA = 0;
        decodeCounterB = 1;
        // Runs after textKey = 0 so that the key assigned inside initTextTable is the one that
        // stays.
        initTextTable();
        flowIndex = 0;
        flowStep = 1;
        cipherKeys = new int[]{};
    }

    /**
     * Each stream starts with its own empty buffer, and nothing else replaces it later.
     */
    public SeosOutputStream() {
        output = new FluentOutputStream();
    }

    /**
     * Produces a string of 1 - 4 * offset bytes: the first byte is 120 - start, and each later
     * byte is the previous one minus the next nameTable entry; the result lands in the low eight
     * bits of each char.
     */
    private static String decodeName(int offset, short start, byte index) {
        // position is incremented before each table read, so the first entry read is
        // nameTable[index + 5]; for example, index -1 starts at 3, moves to 4 at the first write
        // and then reads nameTable[4].
        int position = index + 4;
        byte[] table = nameTable;
        int current = 120 - start;
        // An offset of 0 gives one byte and an offset of -1 gives five bytes; any positive offset
        // gives a negative size, which makes the array allocation throw
        // NegativeArraySizeException.
        int count = 1 - offset * 4;
        byte[] bytes = new byte[count];
        int written;
        // With no table the starting byte is rebased to count - current; the loop below still
        // reads the table for any byte after the first.
        if (table == null) {
            current = -current + count;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            position++;
            bytes[written] = (byte) current;
            // The exit test comes before the table read, so a one-byte result never touches
            // nameTable.
            if (next == count) {
                // The String(byte[], int hibyte) constructor puts 0 in each char's high byte, so
                // every byte becomes a char in 0..255.
                return new String(bytes, 0);
            }
            current = -table[position] + current;
            written = next;
        }
    }

    /**
     * Decrypts a string packed as two chars per int with a 16-round Feistel network
     * and stores the first {@code length} chars in {@code out[0]}.
     */
    private static void decodeString(int[] encoded, int length, Object[] out) {
        // Every throwable from the steps below, including the ones rethrown explicitly, reaches
        // the outer catch and leaves through rethrow without being wrapped.
        try {
            CipherState state = new CipherState();
            // Four 16-bit chars hold one 64-bit block, which is two ints of the encoded array.
            char[] block = new char[4];
            // Each int carries two chars, so a decoded string holds at most twice as many chars as
            // there are encoded ints.
            char[] chars = new char[encoded.length * 2];
            int[] keys = SeosOutputStream.cipherKeys;
            Throwable failure;
            // A reflection failure while the keys are prepared is stored in failure and jumps past
            // this block to the cause-unwrapping rethrow at its end.
            decode: {
                // This first pass converts each key through the cached reflective method, but
                // later code reads only the length of its result.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] unwrapped = new int[keyCount];
                    decodeCounterA = (decodeCounterB + 83) % 128;
                    for (int k = 0; k < keyCount; k++) {
                        int key = keys[k];
                        int unwrappedKey;
                        try {
                            Object[] args = {key};
                            // Resolve and cache the reflective target on first use
                            Object method = ReflectionCache.getCached(1195423100);
                            if (method == null) {
                                int id = TextUtils.lastIndexOf("", '0') + 1169;
                                char tag = (char) (AndroidCharacter.getMirror('0') + 30761);
                                int size = 17 - (byte) KeyEvent.getModifierMetaStateMask();
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(id, tag, size, -1109061972, false,
                                        decodeName(zero, (byte) (zero + 5), (byte) -1), new Class[]{int.class});
                            }
                            // invoke with a null receiver calls a static method; the Integer it
                            // returns is unboxed, and an exception thrown inside it arrives as
                            // InvocationTargetException, whose cause is rethrown later.
                            unwrappedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        unwrapped[k] = unwrappedKey;
                    }
                    keys = unwrapped;
                }
                // roundKeys has as many slots as the first pass produced, which is the length of
                // cipherKeys.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // The second pass rereads the raw cipherKeys, so the round keys come from the
                // original words and not from the first pass's output.
                int[] source = SeosOutputStream.cipherKeys;
                if (source != null) {
                    int branch = decodeCounterA + 63;
                    decodeCounterB = branch % 128;
                    int[] copy;
                    int sourceLength;
                    if (branch % 2 == 0) {
                        sourceLength = source.length;
                        copy = new int[sourceLength];
                    } else {
                        sourceLength = source.length;
                        copy = new int[sourceLength];
                    }
                    int k = 0;
                    // Each pass converts source[k] through the same cached method and stores it in
                    // copy[k]; the parity of the counter step picks which branch runs.
                    while (k < sourceLength) {
                        int step = decodeCounterA + 73;
                        decodeCounterB = step % 128;
                        if (step % 2 == 0) {
                            int key = source[k];
                            int unwrappedKey;
                            try {
                                Object[] args = {key};
                                Object method = ReflectionCache.getCached(1195423100);
                                if (method == null) {
                                    int id = KeyEvent.getDeadChar(0, 0) + 1168;
                                    char tag = (char) (KeyEvent.normalizeMetaState(0) + 30809);
                                    int size = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(id, tag, size, -1109061972, false,
                                            decodeName(zero, (byte) (zero + 5), (byte) -1), new Class[]{int.class});
                                }
                                unwrappedKey = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            copy[k] = unwrappedKey;
                            k--;
                        } else {
                            int key = source[k];
                            int unwrappedKey;
                            try {
                                Object[] args = {key};
                                Object method = ReflectionCache.getCached(1195423100);
                                if (method == null) {
                                    int id = 1168 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    char tag = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 30809);
                                    int size = TextUtils.lastIndexOf("", '0', 0) + 19;
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(id, tag, size, -1109061972, false,
                                            decodeName(zero, (byte) (zero + 5), (byte) -1), new Class[]{int.class});
                                }
                                unwrappedKey = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            copy[k] = unwrappedKey;
                            k++;
                        }
                        decodeCounterA = (decodeCounterB + 39) % 128;
                    }
                    source = copy;
                }
                // keyCount equals the length of both arrays here, so the whole converted key array
                // is copied into roundKeys.
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                // state.index counts ints of encoded, and the loop ends once it reaches
                // encoded.length; the only thing in this loop that can change it is the reflective
                // call at the end of each block, so if that call leaves it unchanged the same
                // block is decoded again.
                state.index = 0;
                blocks: while (true) {
                    int position = state.index;
                    if (position < encoded.length) {
                        decodeCounterB = (decodeCounterA + 17) % 128;
                        // Each int splits into a high char and a low char; for example, 0x00410042
                        // gives block[0] = 0x0041 and block[1] = 0x0042.
                        int first = encoded[position];
                        char c0 = block[0] = (char) (first >> 16);
                        char c1 = block[1] = (char) first;
                        // This reads encoded[position + 1], so a block that starts on the last int
                        // of the array throws ArrayIndexOutOfBoundsException.
                        char c2 = block[2] = (char) (encoded[position + 1] >> 16);
                        position++;
                        char c3 = block[3] = (char) encoded[position];
                        // Chars are unsigned, so (c0 << 16) + c1 rebuilds the original int
                        // exactly; left and right are the two halves of the block.
                        state.left = (c0 << 16) + c1;
                        state.right = (c2 << 16) + c3;
                        // This call is paired with the reverseKeys call after the block, so every
                        // block starts from the same key arrangement.
                        CipherState.reverseKeys(roundKeys);
                        int round = 0;
                        while (round < 16) {
                            int step = decodeCounterB + 39;
                            decodeCounterA = step % 128;
                            if (step % 2 != 0) {
                                // Each round XORs a round key into left, mixes it, and has the
                                // reflective four-argument method derive the new right half; the
                                // old right half then becomes left, as in a Feistel swap.
                                int mixed = CipherState.mix(state.left ^= roundKeys[round]);
                                int next;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    // This is the same lookup as the odd branch above and uses the
                                    // same cache id, so whichever branch runs first resolves the
                                    // method for both.
                                    Object method = ReflectionCache.getCached(1608059311);
                                    if (method == null) {
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int id = (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 1910;
                                        char tag = (char) (View.resolveSize(0, 0) + 5393);
                                        int size = 20 - (android.os.Process.myTid() >> 22);
                                        byte zero = (byte) 0;
                                        byte one = (byte) (zero + 1);
                                        method = ReflectionCache.resolve(id, tag, size, -1518554497, false,
                                                decodeName(zero, one, (byte) -one),
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    next = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = next;
                                round += 11;
                                continue;
                            }
                            int mixed = CipherState.mix(state.left ^= roundKeys[round]);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.getCached(1608059311);
                                if (method == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int id = 1910
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    char tag = (char) (5394 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                    int size = 20 - TextUtils.getOffsetBefore("", 0);
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    method = ReflectionCache.resolve(id, tag, size, -1518554497, false,
                                            decodeName(zero, one, (byte) -one),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = next;
                            round++;
                        }
                        // After the rounds, the halves are swapped back and XORed with round keys
                        // 16 and 17 before they are split into chars.
                        int left = state.left;
                        int swapped = state.left = state.right;
                        state.right = left;
                        int newRight = left ^ roundKeys[16];
                        state.right = newRight;
                        int newLeft = swapped ^ roundKeys[17];
                        state.left = newLeft;
                        // The unsigned shift moves the high 16 bits down, and the char cast keeps
                        // the low 16, so each half becomes two chars.
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        CipherState.reverseKeys(roundKeys);
                        int index = state.index;
                        // The output offset is twice state.index because every encoded int yields
                        // two chars.
                        chars[index * 2] = block[0];
                        chars[index * 2 + 1] = block[1];
                        chars[index * 2 + 2] = block[2];
                        chars[index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The two-argument reflective call runs after each block is stored,
                            // and the continue then starts the next block.
                            Object method = ReflectionCache.getCached(1250143397);
                            if (method == null) {
                                int id = TextUtils.getOffsetBefore("", 0) + 1667;
                                char tag = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                int size = 28 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                byte zero = (byte) 0;
                                byte copyZero = (byte) zero;
                                method = ReflectionCache.resolve(id, tag, size, -1339680907, false,
                                        decodeName(zero, copyZero, (byte) (copyZero - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    // Only the first length chars are kept; a length larger than the buffer makes
                    // the String constructor throw StringIndexOutOfBoundsException.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Reflection reports a callee's exception as InvocationTargetException, so its cause
            // is thrown when present and the original throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a four-slot result: a hash in slot 0, the value in slot 1 and a possibly
     * altered value in slot 3.
     */
    public static Object[] evaluate(Context context, int value, int flags, int seed) {
        // Every result has the same layout: slot 0 holds an int[1] hash, slot 1 an int[1] copy of
        // value, slot 2 null, and slot 3 an int[1] that either equals value or differs from it in
        // fixed bits.
        try {
            int step = SeosOutputStream.flowStep;
            // (a & b) + (a | b) equals a + b, so this is (step + 0x39) % 128; for example, step 1
            // gives 58.
            SeosOutputStream.flowIndex = ((step & 0x39) + (step | 0x39)) % 128;
            // A null context skips every reflective check and returns a result whose slot 3 equals
            // value.
            if (context == null) {
                SeosOutputStream.flowIndex = ((step ^ 7) + ((step & 7) << 1)) % 128;
                Object[] result = new Object[4];
                int[] hashOut = (int[]) (result[0] = new int[1]);
                int[] valueOut = (int[]) (result[1] = new int[1]);
                int[] checkOut = (int[]) (result[3] = new int[1]);
                valueOut[0] = value;
                checkOut[0] = value;
                result[2] = null;
                int t3 = (~(~value | 0xf7337f2e) | ~(0x28bc6509 | value)) * 627
                        + ((~(0x8cc80d1 | value) | 0x28bc6509) * -627 + ((0xf773fffe | value) * -627 + 1484510956));
                int t4 = ~t3;
                int t5 = ~value;
                // t & u | t ^ u equals t | u; the same identity recurs throughout this method.
                int t6 = t4 & t5 | t4 ^ t5;
                int t7 = ~(t6 & seed | t6 ^ seed);
                int t8 = ~(t3 ^ seed | t3 & seed | value);
                int t9 = (t7 & t8 | t7 ^ t8) * -302 + (t3 * 303 - ~-(-(seed * -301)) - 1);
                int t10 = ~t3 | seed;
                int t11 = -(-(~(t10 & value | t10 ^ value) * -604));
                int t12 = ~seed;
                int t13 = ~(t3 & t12 | t12 ^ t3);
                int t14 = ~(value & seed | seed ^ value);
                int t15 = (t9 ^ t11) + ((t11 & t9) << 1) - ~((t14 & t13 | t13 ^ t14) * 302) - 1;
                // These three lines are a xorshift step with shifts 13, 17 and 5; for example, 1
                // becomes 8193, stays 8193 after the right shift, and then becomes 8193 ^ 262176 =
                // 270369.
                int t16 = t15 << 13 ^ t15;
                int t17 = t16 ^ t16 >>> 17;
                hashOut[0] = t17 ^ t17 << 5;
                return result;
            }
            // This uses the same a + b identity as above: (step + 0x57) % 128.
            SeosOutputStream.flowIndex = ((step & 0x57) + (step | 0x57)) % 128;
            Throwable failure;
            // A failure while creating, looking up or invoking anything in this block jumps to the
            // cause-unwrapping rethrow after the block.
            checks: {
                int[] encodedClass;
                try {
                    encodedClass = new int[12];
                } catch (Throwable t) {
                    failure = t;
                    break checks;
                }
                // Twelve encoded ints give at most 24 chars; the length passed to decodeString
                // depends on value and a platform call, so changing either changes how much of the
                // name is kept.
                encodedClass[0] = 1789404045;
                encodedClass[1] = 556823293;
                encodedClass[2] = 1645124112;
                encodedClass[3] = 1097524548;
                encodedClass[4] = 496888581;
                encodedClass[5] = -1254216968;
                encodedClass[6] = -688983134;
                encodedClass[7] = -567418554;
                encodedClass[8] = -1325364062;
                encodedClass[9] = 931331309;
                encodedClass[10] = -1817036213;
                encodedClass[11] = 820230028;
                Class contextClass;
                int[] encodedMethod;
                int inverted;
                try {
                    int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                    int t4 = packedPositionChild * -317;
                    int t5 = ((t4 | 0x1de8) << 1) - (t4 ^ 0x1de8);
                    int t6 = ~packedPositionChild;
                    int t7 = t6 ^ 0xffffffe7 | t6 & ~0x18;
                    int t8 = ~(t7 ^ value | t7 & value);
                    inverted = ~value;
                    int t9 = ~(inverted ^ packedPositionChild | inverted & packedPositionChild | 0x18);
                    int t10 = (t8 ^ t9 | t8 & t9) * -318;
                    int t11 = ~(0xffffffe7 | packedPositionChild);
                    int t12 = ~(packedPositionChild | value);
                    int t13 = ~(t6 ^ value | t6 & value);
                    Object[] decoded = new Object[1];
                    decodeString(encodedClass, (t11 & t12 | t11 ^ t12) * -318 + (((t5 | t10) << 1) - (t10 ^ t5))
                            - ~((~0x18 & t13 | 0xffffffe7 ^ t13) * 318) - 1, decoded);
                    // A name that resolves to no class makes Class.forName throw
                    // ClassNotFoundException, which is caught and rethrown by the code after this
                    // block.
                    contextClass = Class.forName((String) decoded[0]);
                    encodedMethod = new int[10];
                } catch (Throwable t) {
                    failure = t;
                    break checks;
                }
                encodedMethod[0] = 558467624;
                encodedMethod[1] = 1720426464;
                encodedMethod[2] = -1459407033;
                encodedMethod[3] = 645430804;
                encodedMethod[4] = -1767590196;
                encodedMethod[5] = -223401569;
                encodedMethod[6] = 1888589952;
                encodedMethod[7] = 772464590;
                encodedMethod[8] = -1538747212;
                encodedMethod[9] = -913596870;
                Object info;
                try {
                    int t4 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                    int t5 = ~(~0x12 & value | 0xffffffed ^ value);
                    int t6 = (t5 & t4 | t4 ^ t5) * -627
                            + (t4 * 628 + 11304 - ~-(-((value ^ 0x12 | value & 0x12 | ~t4) * -627)) - 1);
                    int t7 = ~(inverted ^ 0x12 | inverted & 0x12);
                    int t8 = ~(t4 & value | t4 ^ value);
                    int t9 = -(-((t8 & t7 | t7 ^ t8) * 627));
                    Object[] decoded = new Object[1];
                    decodeString(encodedMethod, (t6 & t9) + (t9 | t6), decoded);
                    // A null parameter-type array selects a no-argument public method, which is
                    // then invoked on context; its return value is the object whose int field is
                    // read below.
                    info = contextClass.getMethod((String) decoded[0], null).invoke(context, null);
                } catch (Throwable t) {
                    failure = t;
                    break checks;
                }
                int[] encodedFieldClass = {};
                int indexOf = TextUtils.indexOf("", '0', 0);
                int t4 = indexOf * -112;
                int t5 = (t4 & ~0xf4f) + (t4 | 0xfffff0b0);
                int t6 = -(-((~(0xffffffdc | inverted) | indexOf) * 226));
                int t7 = ~indexOf;
                int t8 = ~(t7 ^ 0x23 | t7 & 0x23);
                int t9 = ~(t7 & value | t7 ^ value);
                int t10 = t9 & t8 | t8 ^ t9;
                int complement = ~value;
                int t12 = 0xffffffdc ^ complement | ~0x23 & complement;
                int t13 = ~(t12 ^ indexOf | indexOf & t12);
                int t14 = ((t5 | t6) << 1) - (t5 ^ t6) - ~((t13 & t10 | t10 ^ t13) * -113) - 1;
                int t15 = -(-(~(0xffffffdc | value) * 113));
                Object[] decodedFieldClass = new Object[1];
                // (a & b) + (a | b) is a + b, so the length passed here is t14 + t15.
                decodeString(encodedFieldClass, (t14 & t15) + (t15 | t14), decodedFieldClass);
                Class<?> fieldClass = Class.forName((String) decodedFieldClass[0]);
                int[] encodedFieldName = {};
                int t16 = -View.MeasureSpec.getMode(0);
                int t17 = t16 * -51 + 265;
                int t18 = inverted ^ t16 | inverted & t16;
                int t19 = ~(t18 & 5 | t18 ^ 5) * 52;
                int t20 = (t17 ^ t19) + ((t17 & t19) << 1);
                int t21 = ~(~5 & inverted | 0xfffffffa ^ inverted);
                int t22 = ~(0xfffffffa ^ t16 | ~5 & t16);
                int t23 = t21 ^ t22 | t21 & t22;
                int t24 = ~(inverted | t16);
                int t25 = (t23 ^ t24 | t23 & t24) * -52;
                int t26 = (t20 ^ t25) + ((t25 & t20) << 1);
                int t27 = ~t16;
                int t28 = ~(t27 ^ inverted | t27 & inverted);
                int t29 = ~(t27 & 5 | t27 ^ 5);
                int t30 = -(-((t29 & t28 | t28 ^ t29) * 52));
                Object[] decodedFieldName = new Object[1];
                decodeString(encodedFieldName, (t26 & t30) + (t30 | t26), decodedFieldName);
                Object[] result;
                // Bit 0x2 of the reflectively read int field decides whether slot 3 is altered.
                if ((fieldClass.getField((String) decodedFieldName[0]).getInt(info) & 2) != 0) {
                    SeosOutputStream.flowStep = (SeosOutputStream.flowIndex + 37) % 128;
                    result = new Object[4];
                    int[] hashOut = (int[]) (result[0] = new int[1]);
                    int[] valueOut = (int[]) (result[1] = new int[1]);
                    int[] checkOut = (int[]) (result[3] = new int[1]);
                    valueOut[0] = value;
                    // value & ~1 | ~value & 1 is value ^ 1, so only the lowest bit flips; for
                    // example, 6 becomes 7.
                    checkOut[0] = value & ~1 | inverted & 1;
                    result[2] = null;
                    int t31 = (~(0x10bd7a8 | inverted) | 0xde0f93b7) * 398
                            + ((~(0x10bd7a8 | value) | 0xde0f93b7) * 398 + 1914831795);
                    int t32 = ~t31;
                    int t33 = (t32 | 0x10) * -988 + (t31 * -493 + 7920);
                    int t34 = t31 ^ 0xffffffef | t31 & ~0x10;
                    int t35 = (t34 ^ complement | t34 & complement) * 494;
                    int t36 = seed - ~-(-((~(t31 | 0x10) | (~(~0x10 & t32 | 0xffffffef ^ t32)
                            | ~(complement ^ t31 | complement & t31)))
                            * 494 + ((t33 & t35) + (t33 | t35)))) - 1;
                    int t37 = t36 << 13;
                    // (a | b) & ~(a & b) equals a ^ b, so these lines run the same 13/17/5
                    // xorshift written with other operators.
                    int t38 = (t36 | t37) & ~(t36 & t37);
                    int t39 = t38 >>> 17;
                    int t40 = ~t38 & t39 | ~t39 & t38;
                    int t41 = t40 << 5;
                    hashOut[0] = ~t40 & t41 | ~t41 & t40;
                } else {
                    // In this branch slot 3 equals value, so the checks further down still run.
                    int t31 = SeosOutputStream.flowStep = (SeosOutputStream.flowIndex + 61) % 128;
                    result = new Object[4];
                    int[] hashOut = (int[]) (result[0] = new int[1]);
                    int[] valueOut = (int[]) (result[1] = new int[1]);
                    int[] checkOut = (int[]) (result[3] = new int[1]);
                    valueOut[0] = value;
                    checkOut[0] = value;
                    result[2] = null;
                    // The hash input comes from a helper given value-derived masks and seed; only
                    // the xorshift that follows is computed here.
                    int t32 = androidx.camera.core.impl.b_2.B(~(0x34e8c254 | value) | 0xdfefe3b7, 70,
                            ~(0xffefe3f7 | value) * 70 + ((~(0xeb0721e3 | value) | 0x14e8c214) * -140 + 1403110173),
                            seed);
                    int t33 = t32 ^ t32 << 13;
                    int t34 = t33 >>> 17;
                    int t35 = (t33 | t34) & ~(t33 & t34);
                    int t36 = t35 << 5;
                    hashOut[0] = ~t35 & t36 | ~t36 & t35;
                    SeosOutputStream.flowIndex = (t31 + 81) % 128;
                }
                // Slot 3 differs from value only after the bit-0x2 branch, and in that case the
                // method returns without running the set, API or flag checks below.
                if (((int[]) result[3])[0] != value) {
                    int index = SeosOutputStream.flowIndex;
                    int t31 = ((index | 0x5d) << 1) - (index ^ 0x5d);
                    SeosOutputStream.flowStep = t31 % 128;
                    if (t31 % 2 == 0) {
                        throw null;
                    }
                    return result;
                }
                Set values;
                try {
                    // A static no-argument method whose return value is cast to Set; a return
                    // value of another type causes ClassCastException, which the catch rethrows.
                    Object method = ReflectionCache.getCached(-368062102);
                    if (method == null) {
                        int t31 = 1851 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        char tag = (char) (25164 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        int t32 = View.MeasureSpec.makeMeasureSpec(0, 0) + 19;
                        // Unlike the other decodeText calls, the start byte here comes from
                        // textKey, and the length is start - 2.
                        byte start = (byte) (textKey & 0xf);
                        byte length = (byte) (start - 2);
                        Object[] decoded = new Object[1];
                        decodeText(start, length, (byte) (length - 1), decoded);
                        method = ReflectionCache.resolve(t31, tag, t32, 279603898, false, (String) decoded[0],
                                new Class[0]);
                    }
                    values = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable t) {
                    // This rethrows directly instead of going through the checks label; the cause
                    // is unwrapped in the same way.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // A static field is resolved here; Field.get(null) below reads its value without
                // an instance.
                Object firstField = ReflectionCache.getCached(-1518845680);
                if (firstField == null) {
                    int t31 = Color.red(0) + 1851;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char tag = (char) (25163 - (packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1));
                    int t32 = (android.os.Process.myTid() >> 22) + 19;
                    byte start = (byte) 1;
                    byte length = (byte) (start - 1);
                    Object[] decoded = new Object[1];
                    decodeText(start, length, (byte) (length - 1), decoded);
                    firstField = ReflectionCache.resolve(t31, tag, t32, 1608383168, false, (String) decoded[0], null);
                }
                // The API-level test runs only if the set contains the value of the first field or
                // of the second; if it contains neither, the break skips straight to the flag
                // test.
                sdkCheck: {
                    if (!values.contains(((Field) firstField).get(null))) {
                        Object secondField = ReflectionCache.getCached(-1517922159);
                        if (secondField == null) {
                            int t31 = (byte) KeyEvent.getModifierMetaStateMask() + 1852;
                            char tag = (char) (Color.alpha(0) + 25163);
                            int t32 = TextUtils.getCapsMode("", 0, 0) + 19;
                            byte start = (byte) 0;
                            byte length = (byte) start;
                            Object[] decoded = new Object[1];
                            decodeText(start, length, (byte) (length - 1), decoded);
                            secondField = ReflectionCache.resolve(t31, tag, t32, 1596187457, false,
                                    (String) decoded[0], null);
                        }
                        if (!values.contains(((Field) secondField).get(null))) {
                            break sdkCheck;
                        }
                    }
                    // Only API level 30 returns here, with slot 3 equal to value; every other
                    // level continues to the flag test.
                    if (Build.VERSION.SDK_INT == 30) {
                        int current = SeosOutputStream.flowStep;
                        SeosOutputStream.flowIndex = (((current | 3) << 1) - (current ^ 3)) % 128;
                        Object[] apiResult = new Object[4];
                        int[] hashOut = (int[]) (apiResult[0] = new int[1]);
                        int[] valueOut = (int[]) (apiResult[1] = new int[1]);
                        int[] checkOut = (int[]) (apiResult[3] = new int[1]);
                        valueOut[0] = value;
                        checkOut[0] = value;
                        apiResult[2] = null;
                        int mixed = androidx.camera.core.impl.b_2.c(~(0xf74f2250 | inverted) | 0x880d927, 933,
                                (~(0xe8c0f977 | inverted) | 0xf74f2250) * -933 + 738902804, 1236648848, seed);
                        int t31 = mixed << 13;
                        int t32 = ~mixed & t31 | ~t31 & mixed;
                        int t33 = t32 >>> 17;
                        int t34 = (t32 | t33) & ~(t32 & t33);
                        int t35 = t34 << 5;
                        hashOut[0] = ~t34 & t35 | ~t35 & t34;
                        return apiResult;
                    }
                }
                // Bit 0x20 of flags skips both lookups and leads to the default result; for
                // example, flags 0x20 skips them and flags 0x10 runs them.
                if ((flags & 0x20) == 0) {
                    boolean matches;
                    decided: {
                        failed: {
                            Exception error;
                            // Reaching the end of decided means matches was set by a lookup;
                            // breaking out of failed means an exception occurred, and matches then
                            // becomes false.
                            legacyLookup: {
                                int[] encodedProperty;
                                try {
                                    // API levels above 33 skip the string comparison and use the
                                    // numeric lookup that follows this block; levels 33 and below
                                    // compare a string value.
                                    if (Build.VERSION.SDK_INT > 33) {
                                        break legacyLookup;
                                    }
                                    encodedProperty = new int[8];
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                                encodedProperty[0] = -190214824;
                                encodedProperty[1] = 1409786490;
                                encodedProperty[2] = 772641119;
                                encodedProperty[3] = -1165840481;
                                encodedProperty[4] = 1528278484;
                                encodedProperty[5] = 1968270770;
                                encodedProperty[6] = 291267732;
                                encodedProperty[7] = 254418859;
                                String propertyName;
                                try {
                                    int t31 = -(-(ViewConfiguration.getJumpTapTimeout() >> 16));
                                    Object[] decoded = new Object[1];
                                    // (a | 13) * 2 - (a ^ 13) equals a + 13, so when the shifted
                                    // timeout is 0 the name keeps 13 of its 16 possible chars.
                                    decodeString(encodedProperty, ((t31 | 0xd) << 1) - (t31 ^ 0xd), decoded);
                                    propertyName = (String) decoded[0];
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                                Object propertyValue;
                                try {
                                    // A static method that takes the decoded name as its only
                                    // String argument and returns the value to compare.
                                    Object[] args = {propertyName};
                                    Object method = ReflectionCache.getCached(1126506292);
                                    if (method == null) {
                                        int t31 = 2055 - Color.red(0);
                                        char tag = (char) View.MeasureSpec.getMode(0);
                                        int t32 = (ViewConfiguration.getPressedStateDuration() >> 16) + 20;
                                        byte start = (byte) 3;
                                        byte length = (byte) (start - 3);
                                        Object[] decoded = new Object[1];
                                        decodeText(start, length, (byte) (length - 1), decoded);
                                        method = ReflectionCache.resolve(t31, tag, t32, -1182751516, false,
                                                (String) decoded[0], new Class[]{String.class});
                                    }
                                    propertyValue = ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    // The nested try turns the unwrapped cause into the failed
                                    // path only when it is an Exception; an Error escapes to the
                                    // outer catch of evaluate and is rethrown.
                                    try {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    } catch (Exception e) {
                                        error = e;
                                        break failed;
                                    }
                                }
                                try {
                                    int[] encodedExpected = {461797758, 2145726923};
                                    int t31 = -TextUtils.indexOf("", "");
                                    int t32 = t31 * 302;
                                    int t33 = ~t31;
                                    int t34 = ~(t33 ^ complement | t33 & complement);
                                    int t35 = ~t31;
                                    int t36 = ~(t35 & ~1 | t35 ^ 0xfffffffe);
                                    int t37 = ~(t33 & value | t33 ^ value);
                                    int t38 = t37 & t36 | t36 ^ t37;
                                    int t39 = t31 & complement | complement ^ t31;
                                    int t40 = ~(t39 & 1 | t39 ^ 1);
                                    Object[] decoded = new Object[1];
                                    decodeString(encodedExpected, (t32 & 0x25b) + (t32 | 0x25b)
                                            - ~-(-((t34 & 1 | t34 ^ 1) * -602)) - 1
                                            - ~((t40 & t38 | t38 ^ t40) * -301) - 1 - ~(~(inverted | 1) * 301) - 1,
                                            decoded);
                                    // A null property value throws NullPointerException here,
                                    // which the catch sends down the failed path, leaving matches
                                    // false.
                                    matches = propertyValue.equals((String) decoded[0]);
                                    break decided;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            SeosOutputStream.flowStep = (SeosOutputStream.flowIndex + 81) % 128;
                            int[] encodedKeyName;
                            try {
                                encodedKeyName = new int[14];
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            // Fourteen ints give up to 28 chars; Color.red(0) is 0, so the length
                            // at the decode below is 0x1c, which is 28, and the whole name is
                            // kept.
                            encodedKeyName[0] = -416079500;
                            encodedKeyName[1] = 1265709844;
                            encodedKeyName[2] = -1702145023;
                            encodedKeyName[3] = -1992084140;
                            encodedKeyName[4] = -2105268677;
                            encodedKeyName[5] = 1205756352;
                            encodedKeyName[6] = -1131915419;
                            encodedKeyName[7] = -1192881795;
                            encodedKeyName[8] = 772641119;
                            encodedKeyName[9] = -1165840481;
                            encodedKeyName[10] = 1528278484;
                            encodedKeyName[11] = 1968270770;
                            encodedKeyName[12] = -1210403489;
                            encodedKeyName[13] = 37959348;
                            String keyName;
                            try {
                                int red = Color.red(0);
                                Object[] decoded = new Object[1];
                                decodeString(encodedKeyName, (red ^ 0x1c) + ((red & 0x1c) << 1), decoded);
                                keyName = (String) decoded[0];
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            long numericValue;
                            try {
                                // A static String-to-Long method; a null return fails when it is
                                // unboxed inside the try and so ends on the failed path like any
                                // other exception.
                                Object[] args = {keyName};
                                Object method = ReflectionCache.getCached(-906032258);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int t31 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1830;
                                    char tag = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    int t32 = KeyEvent.normalizeMetaState(0) + 20;
                                    byte start = (byte) 3;
                                    byte length = (byte) (start - 3);
                                    Object[] decoded = new Object[1];
                                    decodeText(start, length, (byte) (length - 1), decoded);
                                    method = ReflectionCache.resolve(t31, tag, t32, 861581486, false,
                                            (String) decoded[0], new Class[]{String.class});
                                }
                                numericValue = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            // These lines mix the returned long with value into a 64-bit number,
                            // whose high and low halves are then each ANDed with value-derived
                            // masks.
                            long base = 192346882;
                            long factor = 449;
                            long allOnes = -1;
                            long masked = (base ^ allOnes | numericValue) ^ allOnes;
                            long flipped = numericValue ^ allOnes;
                            long widened = value;
                            long combined = factor * (masked | allOnes ^ (flipped | widened ^ allOnes | base))
                                    + (-1347 * masked + ((masked | (flipped | base | widened) ^ allOnes) * factor
                                    + (-448 * numericValue + 450 * base)))
                                    + 769299454;
                            // * and + bind tighter than &, so the high 32 bits are ANDed with the
                            // whole arithmetic expression on the right.
                            int t31 = (int) (combined >> 32) & (~(0x683d73ae | value) | 0x421836a6) * 318
                                    + ((~(0x97c28c51 | value) | 0x28254108) * -318
                                    + ((~(0x6a3d77ae | value) | ~(inverted | 0xbfe7cd59)) * -318 - 1209260646));
                            int t32 = (int) combined & (~(0xa43a3af4 | value) | 0x4a85c50a | ~(inverted | 0x5fcfe54b))
                                    * 521
                                    + ((0x4e8fe54a | value) * 521
                                    + ((~(inverted | 0x4e8fe54a) | 0x5bc5c50b) * -1042 - 1929770466));
                            // t31 & t32 | t31 ^ t32 is t31 | t32, so there is a match only when
                            // the two masked halves OR to exactly 1.
                            if ((t31 & t32 | t31 ^ t32) == 1) {
                                int current = SeosOutputStream.flowStep;
                                SeosOutputStream.flowIndex = ((current & 0x4f) + (current | 0x4f)) % 128;
                                matches = true;
                                break decided;
                            }
                            matches = false;
                            break decided;
                        }
                        // Reached only by breaking out of failed, so any caught exception from
                        // either lookup yields the default result.
                        matches = false;
                    }
                    if (matches) {
                        Object[] matchResult = new Object[4];
                        int[] hashOut = (int[]) (matchResult[0] = new int[1]);
                        int[] valueOut = (int[]) (matchResult[1] = new int[1]);
                        int[] checkOut = (int[]) (matchResult[3] = new int[1]);
                        valueOut[0] = value;
                        // value & ~0xa | ~value & 0xa is value ^ 0xa, which flips bits 1 and 3;
                        // for example, 5 becomes 15.
                        checkOut[0] = value & ~0xa | inverted & 0xa;
                        matchResult[2] = null;
                        int t31 = -(-androidx.camera.core.impl.b_2.B(~(0x1df5abef | inverted) | 0xc20a4410, 933,
                                (~(0xc21a6fd8 | inverted) | 0x1df5abef) * -933 - 437132278, 988778488));
                        // ((a | b) << 1) - (a ^ b) equals a + b, so this adds seed to the helper's
                        // result before the xorshift.
                        int t32 = ((seed | t31) << 1) - (t31 ^ seed);
                        int t33 = t32 << 13;
                        int t34 = t33 & ~t32 | ~t33 & t32;
                        int t35 = t34 >>> 17;
                        int t36 = (t34 | t35) & ~(t34 & t35);
                        int t37 = t36 << 5;
                        hashOut[0] = ~t36 & t37 | ~t37 & t36;
                        return matchResult;
                    }
                }
                // The default result has slot 3 equal to value and is reached when flag bit 0x20
                // is set or when neither lookup matched.
                Object[] defaultResult = new Object[4];
                int[] hashOut = (int[]) (defaultResult[0] = new int[1]);
                int[] valueOut = (int[]) (defaultResult[1] = new int[1]);
                int[] checkOut = (int[]) (defaultResult[3] = new int[1]);
                valueOut[0] = value;
                checkOut[0] = value;
                defaultResult[2] = null;
                int t31 = (~(0xe75f871a | inverted) | 0x6840 | ~(0x1fef7bf7 | value)) * 676
                        + ((~(inverted | 0x74f6b52) | 0x18a010a5) * 676 + ((0xe75fef5a | value) * -676 + 1709706251));
                int t32 = -(-(t31 * -987));
                // (x << 1) - x is just x, so t33 equals t32.
                int t33 = (t32 << 1) - t32;
                int t34 = ~t31;
                int t35 = ~(t34 ^ inverted | t34 & inverted);
                int t36 = ~(t31 ^ value | t31 & value);
                int t37 = -(-((t35 & t36 | t35 ^ t36) * 988));
                int t38 = ((t33 | t37) << 1) - (t37 ^ t33);
                int t39 = t34 * -988;
                int t40 = ((t38 | t39) << 1) - (t39 ^ t38);
                int t41 = ~(t34 | 0xffffffff ^ t34);
                int t42 = ~t31;
                int t43 = ~(t42 & value | t42 ^ value);
                int t44 = t41 & t43 | t41 ^ t43;
                int t45 = ~(inverted & t31 | inverted ^ t31);
                int t46 = -(-((t45 & t44 | t44 ^ t45) * 988));
                int t47 = ((t40 | t46) << 1) - (t46 ^ t40);
                int t48 = t47 * 758 - ~(seed * -756) - 1;
                int t49 = (t47 ^ complement | t47 & complement) * -757;
                int t50 = ~seed;
                int t51 = t50 ^ t47 | t50 & t47;
                int t52 = ((t48 | t49) << 1) - (t48 ^ t49) - ~-(-(~(t51 & value | t51 ^ value) * 1514)) - 1;
                int t53 = ~(~t47 | t50);
                int t54 = ~(t50 & inverted | t50 ^ inverted);
                int t55 = seed & t47 | t47 ^ seed;
                int t56 = -(-((~(value & t55 | t55 ^ value) | (t54 & t53 | t53 ^ t54)) * 757));
                int t57 = ((t52 | t56) << 1) - (t56 ^ t52);
                int t58 = t57 << 13;
                int t59 = (t58 | t57) & ~(t57 & t58);
                int t60 = t59 >>> 17;
                int t61 = ~t59 & t60 | ~t60 & t59;
                hashOut[0] = t61 ^ t61 << 5;
                // Subtracting -1 adds one, so flowStep becomes (flowIndex + 1) % 128.
                int t62 = SeosOutputStream.flowIndex - -1;
                SeosOutputStream.flowStep = t62 % 128;
                if (t62 % 2 == 0) {
                    throw null;
                }
                return defaultResult;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes 1 - 3 * length bytes into out[0]: the first byte is 100 - start, and each later byte
     * is the previous one minus the next textTable entry; a length of 0 gives one byte and -1
     * gives four.
     */
    private static void decodeText(int start, int length, int index, Object[] out) {
        int current = 100 - start;
        // position is incremented before each table read, so the first entry read is
        // textTable[index + 5]; for example, index -1 first reads entry 4.
        int position = index + 4;
        byte[] table = textTable;
        int scaled = length * 3;
        byte[] bytes = new byte[1 - scaled];
        // last is the final index to write, -3 * length, so the loop stops after writing
        // bytes[last].
        int last = 0 - scaled;
        int written = -1;
        // With no table the starting byte is shifted down by position; the loop below still reads
        // the table for any byte after the first.
        if (table == null) {
            current += -position;
            written = -1;
        }
        while (true) {
            written++;
            bytes[written] = (byte) current;
            position++;
            // The exit test comes before the table read, so a one-byte result never touches
            // textTable.
            if (written == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            current += -table[position];
        }
    }

    /**
     * It is public, so calling it again resets both the table and the key that the evaluate
     * decodes depend on; the static initializer calls it once.
     */
    public static void initTextTable() {
        textTable = new byte[]{};
        textKey = 226;
    }

    /**
     * Also public; it resets nameTable, which decodeName reads, and nameKey.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameKey = 31;
    }

    /**
     * The returned count is the number of bytes written to this stream's buffer so far; before
     * returning it advances the shared counters modulo 128.
     */
    public int size() {
        int step = flowStep + 19;
        flowIndex = step % 128;
        int parity = step % 2;
        FluentOutputStream output = this.output;
        if (parity != 0) {
            output.size();
            throw null;
        }
        return output.size();
    }

    /**
     * The bytes come from this stream's buffer; the shared counters are updated before and after
     * the copy.
     */
    public byte[] toByteArray() {
        flowStep = (flowIndex + 7) % 128;
        byte[] bytes = output.toByteArray();
        int step = flowStep + 61;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Writes one record as tag bytes, length and data; a null or empty payload is written only
     * when writeEmpty() is true, and then as length 0 with no data bytes.
     */
    public void writeSeosObject(WritableSeosObject seosObject) {
        byte[] data = seosObject.seosData();
        // For example, 3 bytes of data are always written, while null or zero-length data is
        // dropped unless the object asks for empty records.
        if (seosObject.writeEmpty() || (data != null && data.length > 0)) {
            // The shared counters move only when the payload is non-null.
            if (data != null) {
                int step = flowStep + 93;
                int index = step % 128;
                flowIndex = index;
                if (step % 2 != 0) {
                    int unused = 31 / 0;
                }
                index += 77;
                flowStep = index % 128;
            }
            // The write order is tag, length, then value; each call returns the stream, which lets
            // them chain, and the length written always equals the number of data bytes that
            // follow.
            output
                    .write(seosObject.seosTag().toBytes())
                    .writeLength(data != null ? data.length : 0)
                    .write(data != null ? data : new byte[]{});
        }
    }

    /**
     * The erased type parameter lets any throwable, checked or not, leave without a throws clause
     * or wrapping; the declared return type lets callers write throw rethrow(t) so the compiler
     * sees a terminating statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
