/*
 * Wraps up to 14 bytes of diversifier data as a SEOS object under tag 0xCF, with a Parser that
 * turns an entry whose first tag matches back into a Diversifier. The constructor checks the data
 * length and passes along a text that decryptChars builds from enciphered characters. That
 * decoding uses a table and a key resolved through reflective helpers. Most accessor overrides
 * delegate to WritableSeosObjectBase while stepping the static counters branchSeed and
 * branchCounter. Every instance and thread shares these counters without synchronization, so the
 * path each call takes depends on the calls made before it.
 */
package com.assaabloy.seos.access.domain;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.codec.state.CharDecodeState;

import java.lang.reflect.Method;

public final class Diversifier extends WritableSeosObjectBase {

    /** The SEOS tag. */
    public static final SeosTag DIVERSIFIER_TAG = new SeosTag(0xCF);
    /**
     * The constructor passes 0 and this value as the bounds of the length check.
     */
    private static final int MAX_DIVERSIFIER_DATA_SIZE = 14;

    /**
    * Parses diversifier objects.
    */
    public static class Parser implements Parsable<Diversifier> {

       @Override
       public Diversifier parse(SeosTag tag1, SeosTag tag2, byte[] data) {
            return new Diversifier(data);
        }

        @Override
        public boolean canParse(SeosTag tag1, SeosTag tag2, byte[] data) {
            // Only the first tag is compared and the data is not inspected, so data of any length
            // reaches the constructor, which makes its own check.
            return tag1.equals(DIVERSIFIER_TAG);
        }
    }

    /**
     * Creates a new diversifier with the specified data.
     *
     * @param diversifierData
     * The diversifier data to set. Max size is 14 bytes.
     */
    public Diversifier(byte[] diversifierData) {
        // The superclass call must come first in a Java constructor, so the length check below
        // runs only after the base object has been built from the data.
        super(DIVERSIFIER_TAG, diversifierData, true, AmrObjectPriority.DIVERSIFIER_PRIORITY);
        int length = TextUtils.lastIndexOf("", '0', 0, 0) + 5;
        byte key = (byte) (View.combineMeasuredStates(0, 0) + 116);
        Object[] objects = new Object[1];
        // decryptChars writes its result into objects[0]; the intern call then makes equal texts
        // share one String instance.
        decryptChars(length, key, "", objects);
        DataValidator.length(diversifierData, 0,
                MAX_DIVERSIFIER_DATA_SIZE, ((String) objects[0]).intern());
    }

    /**
     * The enciphered lookup table and key character. decryptChars maps both through a reflectively
     * resolved method before using them and never writes the mapped values back here.
     */
    private static char[] decodeTable2;
    private static char decodeKeyChar;
    private static final byte[] cipherBytes;
    private static final int cipherKey;
    /**
     * Shared counters, each kept between 0 and 127 by the % 128 steps. decodeCounter and
     * decodeSeed change inside decryptChars; branchCounter and branchSeed change in the overrides
     * below.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    private static int branchCounter;
    private static int branchSeed;
    static {
        decodeCounter = 0;
        decodeSeed = 1;
        branchCounter = 0;
        branchSeed = 1;
        initTables();
        cipherBytes = new byte[]{};
        cipherKey = 111;
        // With branchCounter still at 0, this leaves branchSeed at 109, the starting point for the
        // parity examples in the overrides.
        branchSeed = (branchCounter + 109) % 128;
    }
    /**
     * Public, so callers can reset the table and the key character; decryptChars reads both on
     * every call.
     */
    public static void initTables() {
        decodeTable2 = new char[]{};
        decodeKeyChar = 15353;
    }

    // Builds a string from the running sum of the cipher bytes.
    private static String decodeString(int halfLength, final int offset, final short seed) {
        // Returns 2 * halfLength + 1 bytes. The first byte is 72 plus seed, and each next byte
        // adds the following cipher byte to the running value. index is raised before each read,
        // so reading starts at cipherBytes[offset + 5]; halfLength 2 gives five bytes built from
        // cipherBytes[offset + 5] through cipherBytes[offset + 8].
        int lastIndex = 2 * halfLength;
        byte[] cipherBytes = Diversifier.cipherBytes;
        int value = 72 + seed;
        int index = offset + 4;
        byte[] decodedCipherBytes = new byte[lastIndex + 1];
        int n2 = 0;
        if (cipherBytes == null) {
            value = index + lastIndex;
        }
        while (true) {
            index++;
            decodedCipherBytes[n2] = (byte) value;
            if (n2 == lastIndex) {
                return new String(decodedCipherBytes, 0);
            }
            value += cipherBytes[index];
            n2++;
        }
    }

    /**
     * Deciphers string into a result of length chars, stored in objects[0]. It maps the table and
     * the key character through a reflective helper, undoes a single trailing character, decodes
     * the rest two characters at a time against a table mod characters wide, and then XORs every
     * character. Any failure of a reflective step leaves the decode block and is rethrown
     * unchecked, preferring its cause.
     */
    private static void decryptChars(int length, byte key, String
        string, java.lang.Object[] objects) {
        try {
            char[] stringToCharArr2 = string != null ? string.toCharArray() : null;
            final CharDecodeState state = new CharDecodeState();
            // Works on a copy: each table character is mapped into a new array, leaving the static
            // table untouched for the next call.
            char[] decodeTable = decodeTable2;
            Throwable failure;
            decode: {
                if (decodeTable != null) {
                    int tableLength = decodeTable.length;
                    final char[] decodeTableCopy = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char tableChar = decodeTable[i];
                        char mapped;
                        try {
                            Object[] args = {(int) tableChar};
                            // The method is first fetched by id from ReflectionCache. Only when
                            // lookup returns null is it built with ReflectionCache.resolve, from
                            // the computed arguments and the name returned by decodeString.
                            Object method = ReflectionCache.lookup(-1162191831);
                            if (method == null) {
                                int first = 2113 - (android.os.Process.myTid() >> 22);
                                char second = (char) (17871 - TextUtils.getTrimmedLength(""));
                                int third = (ViewConfiguration.getScrollBarSize() >> 8) + 20;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = ReflectionCache.resolve(first, second, third, 1075832825, false,
                                        decodeString(zero, minusOne, (byte) (minusOne + 1)), new Class[]{int.class});
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            // Leaves the whole labelled block at once and skips building the
                            // result, so control goes straight to the cause handling after the
                            // block.
                            break decode;
                        }
                        decodeTableCopy[i] = mapped;
                    }
                    decodeTable = decodeTableCopy;
                }
                char keyChar = decodeKeyChar;
                char mod;
                try {
                    Object[] args = {(int) keyChar};
                    Object method = ReflectionCache.lookup(-1162191831);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int first = 2114 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        char second = (char) (17871 - TextUtils.indexOf("", "", 0));
                        int third = TextUtils.indexOf("", "") + 20;
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        method = ReflectionCache.resolve(first, second, third, 1075832825, false,
                                decodeString(zero, minusOne, (byte) (minusOne + 1)), new Class[]{int.class});
                    }
                    // The mapped key character becomes mod, the width of the table. A cell at row
                    // r and column c sits at index r * mod + c, so with mod 5, row 2 and column 3
                    // give index 13.
                    mod = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                final char[] decryptedStr = new char[length];
                int evenLength;
                // If length is odd then decrypt single char (last one) by subtracting the key
                if ((length % 2) != 0) {
                    // With length 7, evenLength is 6: position 6 is decoded here, and positions 0
                    // to 5 are decoded in pairs below.
                    evenLength = length - 1;
                    decryptedStr[evenLength] = (char) (stringToCharArr2[evenLength] - key);
                } else {
                    evenLength = length;
                }
                // decrypting of stringToCharArr2
                if (evenLength > 1) {
                    // state carries the current pair and its rows and columns between this loop
                    // and the reflective helpers, which read and update it.
                    for (state.position = 0; state.position < evenLength; state.position += 2) {
                        int position = state.position;
                        int counter = (decodeCounter + 77) % 128;
                        decodeSeed = counter;
                        char first = stringToCharArr2[position];
                        state.firstChar = first;
                        char second = stringToCharArr2[position + 1];
                        state.secondChar = second;
                        // If adjacent characters are equal then decrypt them by subtracting the key
                        if (first == second) {
                            // The parity of this sum picks the branch for an equal pair. For
                            // example, decodeCounter 0 gives counter 77, then 166, which is even,
                            // so the else branch subtracts key from both characters and
                            // decodeCounter becomes 38.
                            counter += 89;
                            decodeCounter = counter % 128;
                            if ((counter % 2) != 0) {
                                decryptedStr[position] = (char) (first - key);
                                decryptedStr[position << 1] = (char) (second << key);
                            }
                            else
                            {
                                decryptedStr[position] = (char) (first - key);
                                position++;
                                decryptedStr[position] = (char) (second - key);
                            }
                        }
                        else
                        {
                            int firstResult;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) mod;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) mod;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) mod;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) mod;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.lookup(-2137181895);
                                if (method == null) {
                                    int firstKey = 1296 - TextUtils.indexOf("", '0');
                                    char secondKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    int thirdKey = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 19;
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    String methodName = decodeString(zero, minusOne, (byte) -minusOne);
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = ReflectionCache.resolve(firstKey, secondKey, thirdKey, 2050525929, false,
                                            methodName, types);
                                }
                                // The helper receives state and mod and returns a value that is
                                // compared with state.firstColumn. Equality selects the first
                                // branch below; otherwise the row test decides.
                                firstResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            int firstColumn = state.firstColumn;
                            if (firstResult == firstColumn) {
                                int tableIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) mod;
                                    args[8] = state;
                                    args[7] = (int) mod;
                                    args[6] = (int) mod;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) mod;
                                    args[2] = (int) mod;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.lookup(-1793695654);
                                    if (method == null) {
                                        int firstKey = ExpandableListView.getPackedPositionType(0L) + 1949;
                                        char secondKey = (char) (48515 - TextUtils.indexOf("", '0', 0, 0));
                                        int thirdKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
                                        byte zero = (byte) 0;
                                        byte minusOne = (byte) (zero - 1);
                                        String methodName = decodeString(zero, minusOne, (byte) (minusOne & 6));
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = ReflectionCache.resolve(firstKey, secondKey, thirdKey, 1874058122, false,
                                                methodName, types);
                                    }
                                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                // The first character comes from the index returned by the second
                                // helper, and the second from secondRow and firstColumn, so both
                                // outputs come from the same column.
                                int secondIndex = state.secondRow * mod + state.firstColumn;
                                int pos = state.position;
                                decryptedStr[pos] = decodeTable[tableIndex];
                                decryptedStr[pos + 1] = decodeTable[secondIndex];
                            }
                            else
                            {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns pass through ReflectionHelper.combine
                                // with mod before lookup. The first output uses the updated second
                                // column, and the second output uses the updated first column.
                                if (firstRow == secondRow) {
                                    decodeSeed = (decodeCounter + 11) % 128;
                                    int secondColumn = state.secondColumn =
                                            ReflectionHelper.combine(state.secondColumn, mod, 1, mod);
                                    int newFirstColumn = state.firstColumn =
                                            ReflectionHelper.combine(firstColumn, mod, 1, mod);
                                    int pos = state.position;
                                    decryptedStr[pos] = decodeTable[firstRow * mod + secondColumn];
                                    decryptedStr[pos + 1] = decodeTable[secondRow * mod + newFirstColumn];
                                }
                                else
                                {
                                    // Different rows and columns: each output is read at its own
                                    // row and at the column that state holds after the first
                                    // helper call.
                                    int secondIndex = secondRow * mod + state.secondColumn;
                                    int pos = state.position;
                                    decryptedStr[pos] = decodeTable[firstRow * mod + firstColumn];
                                    decryptedStr[pos + 1] = decodeTable[secondIndex];
                                }
                            }
                        }
                    }
                }
                // Runs over all length positions, including an odd trailing one; XOR with the same
                // constant undoes itself.
                for (int j = 0; j < length; j++) {
                    // decrypt all decryptedStr chars by '^' with 0x359a
                    decryptedStr[j] = ((char) (decryptedStr[j] ^ '\u359a'));
                }
                objects[0] = new String(decryptedStr);
                return;
            }
            // Method.invoke wraps an exception thrown by the helper, so that cause is thrown when
            // present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // Also catches the rethrow just above and passes it on unchanged, so callers see the
            // exception without any declared checked type.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is not checked at runtime, so any Throwable, checked or not, leaves the
        // method as it is. The return type only lets callers write throw.
        throw (T) thrown;
    }

    @Override
    public final boolean equals(Object obj) {
        // Each call adds a constant to the shared seed and keeps the sum mod 128 in branchCounter;
        // the parity of the unreduced sum picks the path. From the starting seed 109, n is 206,
        // which is even, so the superclass result is returned and branchSeed becomes (78 + 119) %
        // 128 = 69.
        int n = branchSeed + 97;
        branchCounter = n % 128;
        if (n % 2 != 0) {
            super.equals(obj);
            throw null;
        }
        boolean equals = super.equals(obj);
        branchSeed = (branchCounter + 119) % 128;
        return equals;
    }

    @Override
    public final int hashCode() {
        // From seed 109, n is 112, so branchCounter becomes 112 and, the parity being even, the
        // superclass hash is returned unchanged. The seed is not updated here.
        int n = branchSeed + 3;
        branchCounter = n % 128;
        int parity = n % 2;
        int hc = super.hashCode();
        if (parity != 0) {
            int trap = 91 / 0;
        }
        return hc;
    }

    @Override
    public final String toString() {
        // Formats the data in hex as Diversifier{data=...}. The counter step that follows uses
        // branchCounter, so the path taken depends on which override ran last; an odd n returns
        // the text.
        final StringBuilder sb = new StringBuilder("Diversifier");
        sb.append("{data=").append(HexUtils.toHex(seosData())).append('}');
        String result = sb.toString();
        int n = branchCounter + 19;
        branchSeed = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final byte[] seosData() {
        // From seed 109, n is 156, which is even, so the bytes come straight from the superclass;
        // branchSeed is left as it was.
        int n = branchSeed + 47;
        branchCounter = n % 128;
        if (n % 2 == 0) {
            return super.seosData();
        }
        else
        {
            super.seosData();
            throw null;
        }
    }

    @Override
    public final byte[] tlvEncode() {
        // Encoding is left to the superclass; from seed 109, n is 152 and branchCounter becomes
        // 24.
        int n = branchSeed + 43;
        branchCounter = n % 128;
        int parity = n % 2;
        byte[] tlvEnc = super.tlvEncode();
        if (parity != 0) {
            int trap = 9 / 0;
        }
        return tlvEnc;
    }

    @Override
    public final boolean writeEmpty() {
        // From seed 109, n is 112, branchCounter becomes 112 and branchSeed becomes (112 + 37) %
        // 128 = 21. This changes the sums seen by the next call of any override.
        int n = branchSeed + 3;
        branchCounter = n % 128;
        int parity = n % 2;
        boolean writeEmpty = super.writeEmpty();
        if (parity != 0) {
            int trap = 4 / 0;
        }
        branchSeed = (branchCounter + 37) % 128;
        return writeEmpty;
    }

    @Override
    public final SeosTag seosTag() {
        // Returns the superclass tag; only branchCounter changes, ending at (branchSeed + 85) %
        // 128, which is 66 from seed 109.
        branchCounter = (branchSeed + 83) % 128;
        SeosTag seosTag = super.seosTag();
        branchCounter = (branchSeed + 85) % 128;
        return seosTag;
    }

    @Override
    public final AmrObjectPriority amrObjectPriority() {
        // Returns the superclass priority; branchSeed ends at (branchCounter + 119) % 128, so with
        // branchCounter at 0 it becomes 119.
        branchSeed = (branchCounter + 111) % 128;
        AmrObjectPriority amrObjectPriority = super.amrObjectPriority();
        branchSeed = (branchCounter + 119) % 128;
        return amrObjectPriority;
    }
}
