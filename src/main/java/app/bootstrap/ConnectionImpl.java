/*
 * Runs a reflective check whose result is an int code in a four-slot array, and a pair-wise string
 * routine that produces the class, method, field and key names the check looks up. stringerJava
 * calls main with an empty string and a computed length to get each name, then resolves classes
 * and members through Class.forName, getMethod, getField and Method objects taken from b_2.c or
 * b_2.b. Both entry points update shared static counters modulo 128 and throw NullPointerException
 * when a counter sum has a given parity. Failures raised inside reflective calls are unwrapped to
 * their cause and rethrown unchecked through rethrow.
 */
package app.bootstrap;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.app.bootstrap.CharCursor2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Holds only static members; both constructors are empty, so instances carry no state.
 */
public abstract class ConnectionImpl {
    /**
     * Set to an empty array by initNameTable during class initialization; stringer8 reads it only
     * to test for null when choosing its byte.
     */
    public static byte[] nameTable = null;
    /**
     * Set to an empty array by initCipherTable; main copies the reference into table and uses it
     * only in null tests that pick a name byte.
     */
    public static byte[] cipherTable = null;
    /**
     * Counter pair for main: decodeCounter feeds the parity test at the top of main and is
     * rewritten at the end of each round from decodeState, both kept in 0..127 by % 128.
     */
    public static int decodeCounter;
    public static int decodeState;
    /**
     * Counter pair for stringerJava, advanced modulo 128 along each path; checkState plus 77
     * decides at entry whether the call throws.
     */
    public static int checkCounter;
    public static int checkState;
    /**
     * Four 16-bit round constants fixed in the static block; C and D enter the update of block[1],
     * A and B the update of block[0].
     */
    public static final char ROUND_KEY_A;
    public static final char ROUND_KEY_B;
    public static final char ROUND_KEY_C;
    public static final char ROUND_KEY_D;

    static {
        // Runs once when the class loads, before any static method, so main and stringer8 see
        // non-null tables unless another class overwrites the public fields.
        initCipherTable();
        decodeCounter = 0;
        decodeState = 1;
        initNameTable();
        checkCounter = 0;
        checkState = 1;
        ROUND_KEY_A = '\u134e';
        ROUND_KEY_B = '\u6af3';
        ROUND_KEY_C = '\uafde';
        ROUND_KEY_D = '\uf720';
    }

    public ConnectionImpl() {
    }

    /**
     * Replaces any existing table with an empty array; called from the static block.
     */
    public static void initCipherTable() {
        cipherTable = new byte[]{};
    }

    // Decodes an encrypted string two characters at a time; the result is stored in out[0].
    public static void main(String encoded, int length, Object[] out) {
        // Processes encoded as consecutive character pairs: each pair goes through 16 rounds that
        // alternately replace block[1] and block[0] with the char returned by a reflective
        // four-int call, then the pair is written into decoded at cursor.index. The input must
        // have even length, since position + 1 is read without a bounds test, and length must not
        // exceed the input length.
        try {
            // With decodeCounter at its start value 0, step is 119 and decodeState becomes 119;
            // since 119 is odd, execution continues past the throw.
            int step = decodeCounter + 119;
            decodeState = step % 128;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            // decoded has the same size as the input, so the final String can be cut to any length
            // up to chars.length.
            char[] chars = encoded.toCharArray();
            CharCursor2 cursor = new CharCursor2();
            char[] decoded = new char[chars.length];
            // The cursor index is never advanced in this method; progress to the next pair depends
            // on the method invoked with the cursor after each pair.
            cursor.index = 0;
            char[] block = new char[2];
            while (true) {
                // Reaching the end of chars is the only normal exit: out[0] gets the first length
                // decoded chars and the method returns.
                int position = cursor.index;
                if (position >= chars.length) {
                    out[0] = new String(decoded, 0, length);
                    return;
                }
                block[0] = chars[position];
                block[1] = chars[position + 1];
                // sum starts at 58224 and drops by 40503 after every round in int arithmetic, so
                // after round one it is 17721 and after round two -22782; it enters both
                // half-updates of each round.
                int sum = 58224;
                int round = 0;
                while (true) {
                    byte[] table = cipherTable;
                    Throwable failure;
                    failed: {
                        // Sixteen rounds per pair; once round reaches 16, control falls out of
                        // this if to store the pair.
                        if (round < 16) {
                            // Counter update for the round; decodeState is read back at the end of
                            // the round to set decodeCounter.
                            decodeState = (decodeCounter + 107) % 128;
                            char right = block[1];
                            char left = block[0];
                            // Java precedence groups this as (left + sum) ^ ((left << 4) + k),
                            // where k is the low 16 bits of ROUND_KEY_C xored with the long
                            // constant, since the char cast truncates it.
                            int mixedLeft = left + sum ^ (left << 4) + (char) (int) (ROUND_KEY_C ^ 0xd06548e6dc7ddd6fL);
                            int shiftedLeft = left >>> 5;
                            char roundKey = ROUND_KEY_D;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                // Arguments are packed from the end: args[0] is the half being
                                // replaced and args[1..3] are the mixed value, the shifted value
                                // and the round key, all boxed as Integer to match the four int
                                // parameter types.
                                args[3] = (int) roundKey;
                                args[2] = shiftedLeft;
                                args[1] = mixedLeft;
                                args[0] = (int) right;
                                // A non-null value from b_2.c is used directly as the Method; only
                                // when it is null is one obtained from b_2.b, with arguments
                                // computed from platform calls and a one-byte name whose byte
                                // depends on whether table is null.
                                Object cipher = com.assaabloy.mobilekeys.api.internal.b_2.c(-272792009);
                                if (cipher == null) {
                                    int offset = (KeyEvent.getMaxKeyCode() >> 16) + 2173;
                                    char key = (char) TextUtils.indexOf("", "", 0);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int nameLength = 20
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                                    byte nameChar = (byte) (table == null ? 4 : 74);
                                    byte[] nameBytes = {nameChar};
                                    String name = new String(nameBytes, 0);
                                    Class[] types = new Class[4];
                                    Class<Integer> intType = int.class;
                                    types[0] = intType;
                                    types[1] = intType;
                                    types[2] = intType;
                                    types[3] = intType;
                                    cipher = com.assaabloy.mobilekeys.api.internal.b_2.b(offset, key, nameLength,
                                            353910247, false, name, types);
                                }
                                // The call is static (null receiver) and its result is unboxed as
                                // a Character; a failure inside invoke is caught below and leaves
                                // through the failed label.
                                newRight = (Character) ((Method) cipher).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            // block[1] is written before block[0] is mixed, so the second
                            // half-update uses the new right value.
                            block[1] = newRight;
                            char currentLeft = block[0];
                            // Same shape as the first half-update, but keyed by ROUND_KEY_A and
                            // ROUND_KEY_B and applied to newRight.
                            int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (ROUND_KEY_A ^ 0xd06548e6dc7ddd6fL);
                            int shiftedRight = newRight >>> 5;
                            char secondKey = ROUND_KEY_B;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) currentLeft;
                                Object cipher = com.assaabloy.mobilekeys.api.internal.b_2.c(-272792009);
                                if (cipher == null) {
                                    int offset = 2173 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int nameLength = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    byte nameChar = (byte) (table == null ? 4 : 74);
                                    byte[] nameBytes = {nameChar};
                                    String name = new String(nameBytes, 0);
                                    Class[] types = new Class[4];
                                    Class<Integer> intType = int.class;
                                    types[0] = intType;
                                    types[1] = intType;
                                    types[2] = intType;
                                    types[3] = intType;
                                    cipher = com.assaabloy.mobilekeys.api.internal.b_2.b(offset, key, nameLength,
                                            353910247, false, name, types);
                                }
                                newLeft = (Character) ((Method) cipher).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            block[0] = newLeft;
                            // sum changes only after both halves are updated, so both halves of
                            // one round see the same sum.
                            sum -= 40503;
                            round++;
                            // Keeps decodeCounter in 0..127 for the parity test at the next call.
                            decodeCounter = (decodeState + 49) % 128;
                            continue;
                        }
                        // After 16 rounds the pair is stored at the cursor position, which still
                        // equals position because nothing has moved the cursor since it was read.
                        int slot = cursor.index;
                        decoded[slot] = block[0];
                        decoded[slot + 1] = block[1];
                        try {
                            // The same cursor fills both slots of the two-Object argument array
                            // for the call that follows.
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object advance = com.assaabloy.mobilekeys.api.internal.b_2.c(911182591);
                            if (advance == null) {
                                int offset = 1409 - ExpandableListView.getPackedPositionGroup(0L);
                                char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                int nameLength = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
                                byte nameChar = (byte) (table == null ? 4 : 75);
                                byte[] nameBytes = {nameChar};
                                advance = com.assaabloy.mobilekeys.api.internal.b_2.b(offset, key, nameLength,
                                        -857067217, false, new String(nameBytes, 0),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                            // Leaving the inner loop returns to the outer loop, which re-reads
                            // cursor.index to find the next pair.
                            break;
                        } catch (Throwable error) {
                            failure = error;
                        }
                    }
                    // Reached only through break failed or the catch above; a wrapper such as the
                    // InvocationTargetException from Method.invoke is replaced by its cause, so
                    // the underlying exception surfaces.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, escapes unchanged through rethrow without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces nameTable with an empty array; called from the static block between the counter
     * resets.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
    }

    // Builds a one-character name; the result is stored in out[0].
    public static void stringer8(int shift, Object[] out) {
        // Picks the single byte from shift and from whether nameTable is null; with the table set
        // by initNameTable, the second formula applies. The String(byte[], int) constructor puts
        // the given high byte, here 0, into the top 8 bits of each char.
        byte nameChar = (byte) (nameTable == null ? 104 - shift : 100 - shift);
        byte[] nameBytes = {nameChar};
        out[0] = new String(nameBytes, 0);
    }

    // Returns {result code, input value, null, echoed value}.
    public static Object[] stringerJava(Context context, int value, int options, int salt) {
        // Returns an Object[4]: slot 0 holds an int[1] code, slot 1 an int[1] copy of value, slot
        // 2 null and slot 3 an int[1] echo. The path taken decides the code and whether the echo
        // equals value; every code is a salted mix of value finished with the xorshift steps 13,
        // 17 and 5.
        try {
            // From the start value checkState = 1, step is 78; it is even, so nothing is thrown
            // and checkCounter becomes 78.
            int step = checkState + 77;
            int next = step % 128;
            checkCounter = next;
            if (step % 2 != 0) {
                throw new NullPointerException();
            }
            // With no Context there is nothing to inspect, so a result is built from value and
            // salt alone and returned at once, with the echo equal to value.
            if (context == null) {
                Object[] result = new Object[4];
                int[] code = (int[]) (result[0] = new int[1]);
                int[] input = (int[]) (result[1] = new int[1]);
                int[] echo = (int[]) (result[3] = new int[1]);
                input[0] = value;
                echo[0] = value;
                result[2] = null;
                int notValue = ~value;
                // The seed comes from b_2.B; the lines after it combine seed and value through bit
                // identities such as (a ^ b) + ((a & b) << 1) = a + b and (a & b) + (a | b) = a +
                // b.
                int seed = androidx.camera.core.impl.b_2.B(0xffdfbfb7 | notValue, -828,
                        (~(0xffdfbfb7 | notValue) | 0x20102480) * -828 + 1809188379, 1750067424);
                int notSeed = ~seed;
                int sum = seed * -958 - ~((~(notSeed & notValue | notSeed ^ notValue) | ~notValue) * 959) - 1;
                int seedTerm = ~seed * -959;
                int partial = (sum ^ seedTerm) + ((sum & seedTerm) << 1);
                int notSeedCopy = ~seed;
                int mask = ~(notSeedCopy & value | notSeedCopy ^ value) | ~(notValue | ~notValue);
                int notValueCopy = ~value;
                int maskTerm = -(-((notValueCopy & mask | mask ^ notValueCopy) * 959));
                int total = (partial & maskTerm) + (maskTerm | partial);
                // Adds salt to the total by the first identity, then applies x ^= x << 13 (written
                // as (a | b) & ~(a & b), which is a ^ b), x ^= x >>> 17 and x ^= x << 5.
                int salted = (salt ^ total) + ((salt & total) << 1);
                int shifted = salted << 13;
                int mixed = (salted | shifted) & ~(salted & shifted);
                int mixedAgain = mixed ^ mixed >>> 17;
                code[0] = mixedAgain ^ mixedAgain << 5;
                return result;
            }
            // Counters advance before the reflective work; ((s | 0x27) << 1) - (s ^ 0x27) equals s
            // + 0x27, so checkCounter becomes (checkState + 39) % 128.
            next += 83;
            int state = next % 128;
            checkState = state;
            checkCounter = (((state | 0x27) << 1) - (state ^ 0x27)) % 128;
            int notValue;
            int complement;
            Object target;
            try {
                // Each name is produced by main with an empty string and a length computed from
                // value and platform results; the class name goes to Class.forName, and the method
                // name is looked up with no parameters and invoked on context.
                int zero = -ExpandableListView.getPackedPositionType(0L);
                int part = ~(zero ^ value | zero & value) * 216 + (zero * 217 - 4945);
                int mask = zero ^ 0xffffffe8 | zero & ~0x17;
                notValue = ~value;
                int maskTerm = -(-((mask ^ notValue | mask & notValue) * -216));
                int sum = ((part | maskTerm) << 1) - (maskTerm ^ part);
                int cleared = ~(zero | notValue);
                int clearedTerm = (cleared & 0x17 | cleared ^ 0x17) * 216;
                Object[] className = new Object[1];
                main("",
                        ((sum | clearedTerm) << 1) - (sum ^ clearedTerm), className);
                Class<?> lookupClass = Class.forName((String) className[0]);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int sign = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                int signTerm = sign * 784;
                int adjusted = (signTerm & ~0x33ed) + (signTerm | 0xffffcc12);
                int notSign = ~sign;
                int combined = notSign | notValue;
                complement = ~value;
                Object[] methodName = new Object[1];
                main("",
                        (notSign | ~(complement ^ 0x11 | complement & 0x11)) * 783
                        + (~(combined & 0x11 | combined ^ 0x11) * -783 + (((adjusted | 0x370e) << 1) - (adjusted ^ 0x370e))), methodName);
                // target is the result of that no-argument method called on context; an int field
                // read from it below decides the branch.
                target = lookupClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable error) {
                // Unwraps InvocationTargetException and similar wrappers so that the cause is what
                // propagates.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // A second class name and a field name are produced the same way; the field is read as
            // an int from target.
            int index = TextUtils.indexOf("", '0', 0, 0);
            int notIndex = ~index;
            int lowMask = ~(notIndex ^ 0x23 | notIndex & 0x23);
            int base = (notValue ^ lowMask | lowMask & notValue) * -192 + (index * 193 + 6755);
            int highMask = ~(notIndex | 0xffffffdc);
            int otherMask = ~(notValue ^ 0xffffffdc | notValue & ~0x23);
            int highTerm = (highMask ^ otherMask | otherMask & highMask) * -384;
            int spread = notIndex ^ 0xffffffdc | notIndex & ~0x23;
            int spreadMask = ~(spread & value | spread ^ value);
            int orMask = notValue | 0xffffffdc;
            int orIndex = ~(orMask & index | orMask ^ index);
            int indexMask = index | 0x23;
            Object[] ownerName = new Object[1];
            main("",
                    (base ^ highTerm) + ((highTerm & base) << 1) - ~((~(indexMask & value | indexMask ^ value) | (spreadMask & orIndex | spreadMask ^ orIndex)) * 192) - 1,
                    ownerName);
            Class<?> fieldOwner = Class.forName((String) ownerName[0]);
            int zeroOffset = -(-TextUtils.indexOf("", ""));
            Object[] fieldName = new Object[1];
            // (z ^ 5) + ((z & 5) << 1) equals z + 5, so the length passed is 5 more than the
            // indexOf result.
            main("", (zeroOffset ^ 5) + ((zeroOffset & 5) << 1), fieldName);
            Object[] result;
            // Tests bit 0x2 of that field: clear gives a code with the echo equal to value, while
            // set gives a different code with the echo value ^ 1, which later skips the remaining
            // checks.
            if (((fieldOwner.getField((String) fieldName[0]).getInt(target) & 2) != 0 ? 1 : 0) == 0) {
                result = new Object[4];
                int[] code = (int[]) (result[0] = new int[1]);
                int[] input = (int[]) (result[1] = new int[1]);
                int[] echo = (int[]) (result[3] = new int[1]);
                input[0] = value;
                echo[0] = value;
                result[2] = null;
                int seed = (~(0xfa4260db | notValue) | 0x5ad8304) * 191 + ((~(0xfa4260db | value) | 0x25ad835c) * 191 - 1157552457);
                int scaled = seed * 989;
                int zeroMask = ~(~seed | seed);
                int zeroTerm = -(-((value | zeroMask) * 988));
                int sum = (scaled & zeroTerm) + (scaled | zeroTerm);
                int notSeed = ~seed;
                int seedCopy = ~notSeed;
                int valueCopy = ~complement;
                int crossTerm = -(-((seedCopy ^ valueCopy | valueCopy & seedCopy) * -1976));
                int total = (sum & crossTerm) + (sum | crossTerm);
                int cleared = ~(notSeed | value);
                int clearedTerm = (cleared & zeroMask | zeroMask ^ cleared | ~(notValue ^ seed | seed & notValue)) * 988;
                // salt - ~t - 1 equals salt + t, so this adds salt to the total before the
                // xorshift steps.
                int salted = salt - ~((total & clearedTerm) + (clearedTerm | total)) - 1;
                int mixed = salted ^ salted << 13;
                int high = mixed >>> 17;
                int mixedAgain = ~mixed & high | ~high & mixed;
                int low = mixedAgain << 5;
                code[0] = ~mixedAgain & low | ~low & mixedAgain;
            } else {
                result = new Object[4];
                int[] code = (int[]) (result[0] = new int[1]);
                int[] input = (int[]) (result[1] = new int[1]);
                int[] echo = (int[]) (result[3] = new int[1]);
                input[0] = value;
                // ~(v & 1) & (v | 1) equals v ^ 1, so on this path the echo always differs from
                // value.
                echo[0] = ~(value & 1) & (value | 1);
                result[2] = null;
                int seed = androidx.camera.core.impl.b_2.B(~(0xdee4cb51 | notValue) | 0x20102488 | ~(0x12b5076 | notValue), 184,
                        (~(0xfef4efd9 | notValue) | ~(0x213b74fe | notValue)) * -184 + 730061999, -388905512);
                // ((a | b) << 1) - (a ^ b) equals a + b, so salted is salt plus the seed from
                // b_2.B.
                int salted = ((salt | seed) << 1) - (seed ^ salt);
                int mixed = salted << 13 ^ salted;
                int high = mixed >>> 17;
                int mixedAgain = (mixed | high) & ~(mixed & high);
                code[0] = mixedAgain ^ mixedAgain << 5;
            }
            // The echo equals value only when the field bit was clear; otherwise control goes to
            // the counter update at the end and the code computed above is returned.
            if (((int[]) result[3])[0] == value) {
                Set entries;
                try {
                    // A Set is obtained through a static no-argument reflective call; the Method
                    // comes from b_2.c or, when that yields null, from b_2.b with a name built by
                    // stringer8.
                    Object accessor = com.assaabloy.mobilekeys.api.internal.b_2.c(-368062102);
                    if (accessor == null) {
                        int offset = TextUtils.indexOf("", "", 0) + 1851;
                        char keyChar = (char) (TextUtils.indexOf("", "", 0, 0) + 25163);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int nameLength = 20 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        Object[] accessorName = new Object[1];
                        stringer8(2, accessorName);
                        accessor = com.assaabloy.mobilekeys.api.internal.b_2.b(offset, keyChar, nameLength, 279603898, false,
                                (String) accessorName[0], new Class[0]);
                    }
                    entries = (Set) ((Method) accessor).invoke(null, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Two static Field objects are read with a null receiver; if the Set holds either
                // value, the API level test below runs, and if it holds neither, break check goes
                // straight to the options test.
                Object firstField = com.assaabloy.mobilekeys.api.internal.b_2.c(-1518845680);
                if (firstField == null) {
                    int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1851;
                    char keyChar = (char) (android.os.Process.getGidForName("") + 25164);
                    int nameLength = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] accessorName = new Object[1];
                    stringer8(1, accessorName);
                    firstField = com.assaabloy.mobilekeys.api.internal.b_2.b(offset, keyChar, nameLength, 1608383168, false,
                            (String) accessorName[0], null);
                }
                check: {
                    if (!entries.contains(((Field) firstField).get(null))) {
                        Object secondField = com.assaabloy.mobilekeys.api.internal.b_2.c(-1517922159);
                        if (secondField == null) {
                            int offset = 1851 - Color.green(0);
                            char keyChar = (char) (25163 - TextUtils.indexOf("", ""));
                            int nameLength = 19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            Object[] accessorName = new Object[1];
                            stringer8(0, accessorName);
                            secondField = com.assaabloy.mobilekeys.api.internal.b_2.b(offset, keyChar, nameLength, 1596187457, false,
                                    (String) accessorName[0], null);
                        }
                        // Reached only when the first field's value is absent from the Set.
                        if (!entries.contains(((Field) secondField).get(null))) {
                            break check;
                        }
                    }
                    // Only API level 30 returns here; on other levels control continues to the
                    // options test even when a value was found.
                    if (Build.VERSION.SDK_INT == 30) {
                        int counter = checkCounter;
                        // Same sum identity with 0x29, so checkState becomes (checkCounter + 41) %
                        // 128.
                        checkState = (((counter | 0x29) << 1) - (counter ^ 0x29)) % 128;
                        Object[] verdict = new Object[4];
                        int[] code = (int[]) (verdict[0] = new int[1]);
                        int[] input = (int[]) (verdict[1] = new int[1]);
                        int[] echo = (int[]) (verdict[3] = new int[1]);
                        input[0] = value;
                        echo[0] = value;
                        verdict[2] = null;
                        int seed = (~(value | 0x17f58c10) | 0x108c10) * 49 + ((~(notValue | 0xc81a8fb7) | 0x17f58c10
                                | ~(value | 0x37e57048)) * -49 + ((~(notValue | 0x17f58c10) | 0xc80a03a7) * 98 - 19267455));
                        int scaled = seed * 567;
                        int saltTerm = salt * -565;
                        int notSeed = ~seed;
                        int saltMask = ~(notSeed | salt);
                        int valueMask = ~(notSeed | value);
                        int sum = (scaled ^ saltTerm) + ((scaled & saltTerm) << 1) - ~((saltMask & valueMask | saltMask ^ valueMask) * -566) - 1;
                        int seedTerm = ~(seed | ~salt) * 566;
                        int combined = ~salt | notSeed;
                        int total = ~(combined & value | combined ^ value) * 566 + ((sum & seedTerm) + (seedTerm | sum));
                        int shifted = total << 13;
                        int mixed = ~total & shifted | ~shifted & total;
                        int high = mixed >>> 17;
                        int mixedAgain = ~mixed & high | ~high & mixed;
                        int low = mixedAgain << 5;
                        code[0] = (mixedAgain | low) & ~(mixedAgain & low);
                        // The parity test uses counter + 123: an even sum throws, an odd one
                        // returns the result.
                        int nextStep = counter + 123;
                        checkState = nextStep % 128;
                        if (nextStep % 2 == 0) {
                            throw new NullPointerException();
                        }
                        return verdict;
                    }
                }
                // Bit 0x20 of options skips the property test and leads straight to the default
                // result.
                if ((options & 0x20) == 0) {
                    boolean matched;
                    decided: {
                        fallback: {
                            long fetchedLong;
                            try {
                                // Up to API level 33, a String is fetched by a reflective call
                                // taking a String key and compared with a second name from main;
                                // on later levels a long is fetched instead and folded with value.
                                if (Build.VERSION.SDK_INT <= 33) {
                                    int nameIndex = Color.alpha(0) + 13;
                                    Object[] decodedName = new Object[1];
                                    main("",
                                            nameIndex, decodedName);
                                    String key = (String) decodedName[0];
                                    Object fetched;
                                    try {
                                        Object[] args = {key};
                                        Object accessor = com.assaabloy.mobilekeys.api.internal.b_2.c(1126506292);
                                        if (accessor == null) {
                                            int offset = 2055 - ExpandableListView.getPackedPositionGroup(0L);
                                            char keyChar = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                            int nameLength = 20 - TextUtils.indexOf("", "");
                                            Object[] accessorName = new Object[1];
                                            stringer8(3, accessorName);
                                            accessor = com.assaabloy.mobilekeys.api.internal.b_2.b(offset, keyChar, nameLength, -1182751516,
                                                    false, (String) accessorName[0], new Class[]{String.class});
                                        }
                                        fetched = ((Method) accessor).invoke(null, args);
                                    } catch (Throwable error) {
                                        Throwable cause = error.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw error;
                                    }
                                    // The length passed to main is the sign of the scroll
                                    // friction: 1, 0 or -1.
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int sign = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                                    Object[] expected = new Object[1];
                                    main("", sign, expected);
                                    matched = fetched.equals((String) expected[0]);
                                    break decided;
                                }
                                int nameIndex = -View.getDefaultSize(0, 0);
                                Object[] decodedName = new Object[1];
                                main("",
                                        (nameIndex & 0x1c) + (nameIndex | 0x1c), decodedName);
                                String key = (String) decodedName[0];
                                try {
                                    Object[] args = {key};
                                    Object accessor = com.assaabloy.mobilekeys.api.internal.b_2.c(-906032258);
                                    if (accessor == null) {
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        int offset = 1832 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                        char keyChar = (char) Color.blue(0);
                                        int nameLength = 20 - KeyEvent.keyCodeFromString("");
                                        Object[] accessorName = new Object[1];
                                        stringer8(3, accessorName);
                                        accessor = com.assaabloy.mobilekeys.api.internal.b_2.b(offset, keyChar, nameLength, 861581486, false,
                                                (String) accessorName[0], new Class[]{String.class});
                                    }
                                    fetchedLong = ((Long) ((Method) accessor).invoke(null, args)).longValue();
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                }
                            } catch (Exception ignored) {
                                break fallback;
                            }
                            // The long is combined with value through b_2.f, and its high and low
                            // 32-bit halves are masked by computed values; (a & b) | (a ^ b)
                            // equals a | b, so the test passes only when their bitwise or is
                            // exactly 1.
                            long widened = value;
                            long maskedLong = 0x2e9f58fdL | fetchedLong;
                            long notWidened = ~widened;
                            long folded = androidx.camera.core.impl.b_2.f(~(~fetchedLong | 0xffffffffd160a702L)
                                    | ~(0xffffffffd160a702L | notWidened) | ~(maskedLong | widened), 140L,
                                    (~(notWidened | fetchedLong) | ~maskedLong) * -280L
                                    + ((fetchedLong | widened) * 140L + (-279L * fetchedLong + -110289486822L)), 1743841278L);
                            int highPart = (int) (folded >> 32) & androidx.camera.core.impl.b_2.B(0x54e754df | notValue, -828,
                                    (~(0x54e754df | notValue) | 0xc300cb) * -828 + 1754752898, 1674148736);
                            int lowPart = (int) folded & (~(value | 0xb68b546e) | 0x960b002a) * 49 + ((~(0x9f1f013b | notValue)
                                    | 0xb68b546e | ~(value | 0x60e0fec4)) * -49
                                    + ((~(notValue | 0xb68b546e) | 0x9140111) * 98 + 381468759));
                            if ((lowPart & highPart | highPart ^ lowPart) == 1) {
                                int counter = checkCounter;
                                // (c ^ 0x27) + ((c & 0x27) << 1) equals c + 39.
                                checkState = ((counter ^ 0x27) + ((counter & 0x27) << 1)) % 128;
                                matched = true;
                                break decided;
                            }
                        }
                        matched = false;
                    }
                    if (matched) {
                        // A match returns here with checkState set to (checkCounter + 53) % 128.
                        checkState = (checkCounter + 53) % 128;
                        Object[] verdict = new Object[4];
                        int[] code = (int[]) (verdict[0] = new int[1]);
                        int[] input = (int[]) (verdict[1] = new int[1]);
                        int[] echo = (int[]) (verdict[3] = new int[1]);
                        input[0] = value;
                        // ~(v & 0xa) & (v | 0xa) equals v ^ 0xa, so on this path the echo differs
                        // from value, unlike the default result below.
                        echo[0] = ~(value & 0xa) & (value | 0xa);
                        verdict[2] = null;
                        int seed = (~(0x3f2dac19 | notValue) | 0x1f3dc7e1) * 305
                                + ((~(value | 0x3f2dac19) | 0x1043e0) * 305 + 750701600);
                        int adjusted = ((seed | 0x10) << 1) - (seed ^ 0x10);
                        int scaled = adjusted * 934;
                        int saltTerm = salt * -932;
                        int sum = (scaled ^ saltTerm) + ((scaled & saltTerm) << 1);
                        int notSalt = ~salt;
                        int notAdjusted = ~adjusted;
                        int cleared = ~(notAdjusted & complement | notAdjusted ^ complement);
                        int crossTerm = -(-((cleared & notSalt | notSalt ^ cleared) * -933));
                        int partial = ((sum | crossTerm) << 1) - (crossTerm ^ sum);
                        int valueMask = ~(notValue & notSalt | notSalt ^ notValue);
                        int saltMask = ~(notSalt & adjusted | notSalt ^ adjusted);
                        int maskTerm = (valueMask & saltMask | valueMask ^ saltMask) * 933;
                        int total = (partial ^ maskTerm) + ((maskTerm & partial) << 1);
                        int orTerm = ~(adjusted | salt) * 933;
                        int salted = ((total | orTerm) << 1) - (orTerm ^ total);
                        int shifted = salted << 13;
                        int mixed = (shifted | salted) & ~(salted & shifted);
                        int high = mixed >>> 17;
                        int mixedAgain = ~mixed & high | ~high & mixed;
                        int low = mixedAgain << 5;
                        code[0] = (mixedAgain | low) & ~(mixedAgain & low);
                        return verdict;
                    }
                }
                // Default result, reached when options has bit 0x20 set or no match was found; the
                // echo equals value.
                Object[] verdict = new Object[4];
                int[] code = (int[]) (verdict[0] = new int[1]);
                int[] input = (int[]) (verdict[1] = new int[1]);
                int[] echo = (int[]) (verdict[3] = new int[1]);
                input[0] = value;
                echo[0] = value;
                verdict[2] = null;
                int cleared = ~(value | 0xee7af77a);
                int seed = ~(0xee7ad342 | notValue) * 713
                        + (cleared * 1426 + ((~(0xf1954885 | notValue) | 0xe6a9342 | cleared) * -713 + 2067745948));
                int scaled = seed * -500;
                int doubled = (scaled << 1) - scaled;
                // ~~seed is seed, ~(0xffffffff ^ v | v) is 0 and (a | ~a) is all ones, so several
                // terms here reduce to simple multiples of seed.
                int seedCopy = ~~seed;
                int zeroMask = ~(0xffffffff ^ value | value);
                int maskTerm = (seedCopy & zeroMask | seedCopy ^ zeroMask) * 501;
                int notSeed = ~seed;
                int partial = (doubled & maskTerm) + (maskTerm | doubled) - ~(~(notSeed | ~notSeed) * 1002) - 1;
                int allBits = notValue | ~notValue;
                int allTerm = -(-(~(seed & allBits | allBits ^ seed) * 501));
                int adjusted = ((partial | allTerm) << 1) - (allTerm ^ partial);
                int product = adjusted * 659;
                int saltTerm = -(-(salt * -657));
                int sum = (product & saltTerm) + (product | saltTerm);
                int notAdjusted = ~adjusted;
                int notSalt = ~salt;
                int crossTerm = (~(notAdjusted & salt | notAdjusted ^ salt) | ~(notSalt & adjusted | notSalt ^ adjusted) | ~(adjusted | value)) * -658;
                int notSaltCopy = ~salt;
                int combined = notSaltCopy & adjusted | notSaltCopy ^ adjusted;
                int notCombined = ~combined;
                int valueMask = ~(adjusted & value | adjusted ^ value);
                int total = ~combined * 658 + ((sum & crossTerm) + (crossTerm | sum)) - ~((notCombined & valueMask | notCombined ^ valueMask) * 658) - 1;
                int mixed = total << 13 ^ total;
                int high = mixed >>> 17;
                int mixedAgain = (mixed | high) & ~(mixed & high);
                code[0] = mixedAgain ^ mixedAgain << 5;
                return verdict;
            }
            // Reached only when the field bit was set; the counters advance and the code from the
            // bit-set branch is returned with its echo value ^ 1.
            int settled = (checkCounter + 79) % 128;
            checkState = settled;
            checkCounter = ((settled ^ 0x13) + ((settled & 0x13) << 1)) % 128;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public ConnectionImpl(int n) {
    }

    /**
     * Casts to a type variable that erases to Throwable, so the compiler treats the throw as
     * unchecked; the RuntimeException return type lets callers write throw rethrow(t), so the
     * compiler sees that the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
