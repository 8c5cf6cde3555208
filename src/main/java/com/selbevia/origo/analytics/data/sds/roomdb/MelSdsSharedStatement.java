/*
 * Supplies the SQL text for a Room shared statement, rebuilt at runtime by decryptInto from
 * encodedChars. createQuery chooses the reverse flag from the parity of the shared counters,
 * passes a params array and a one-slot out array, and interns the String left in out[0].
 * decryptInto maps each source char through a reflected helper and copies a slice. It then
 * transforms each char with one of two reflected helpers, chaining in the previous output char,
 * and finally rotates, reverses and shifts the slice down as params direct. The static counters
 * are stepped modulo 128 and their parity picks branches.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.decoder.runtime.IndexHolder;
import com.decoder.runtime.ReflectHelper.ReflectionCache;

import java.lang.reflect.Method;

final class MelSdsSharedStatement extends SharedSQLiteStatement {
    /**
     * Byte table read by decodeString when it builds helper method names; set by initKeyTable in
     * the static initializer.
     */
    public static byte[] keyTable = null;
    /**
     * Shared counters kept in 0..127 by % 128 updates; parity of their sums selects branches in
     * createQuery and decryptInto.
     */
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;
    /**
     * Source chars for decryptInto; when non-null, each is first passed through a reflected char
     * helper.
     */
    public static final char[] encodedChars;

    static {
        // Runs before anything else so decodeString never sees keyTable before it is assigned.
        initKeyTable();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        encodedChars = new char[]{};
    }

    /**
     * Initializes the key table
     */
    public static void initKeyTable() {
        keyTable = new byte[]{};
    }

    /**
     * Passes the database to SharedSQLiteStatement unchanged.
     */
    public MelSdsSharedStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Decodes and returns the query string.
     *
     * @return Query string which is intern
     */
    @Override
    public final String createQuery() {
        // Both branches build the same params and out holder; the parity of stateD + 89 only
        // decides whether the result is reversed.
        int turn = stateD + 89;
        stateC = turn % 128;
        Object result;
        if (turn % 2 != 0) {
            int[] params = {};
            Object[] out = new Object[1];
            decryptInto(true, params, out);
            result = out[0];
        } else {
            int[] params = {};
            Object[] out = new Object[1];
            decryptInto(false, params, out);
            result = out[0];
        }
        // Interning makes equal query texts from separate calls the same instance.
        String query = ((String) result).intern();
        stateD = (stateC + 77) % 128;
        return query;
    }

    /**
     * Builds 1 - lengthFactor * 2 bytes: the first is 104 - base, and each later byte subtracts
     * keyTable[4 - 2 * keyStart + i], because len is incremented before each read. With
     * lengthFactor 0 only one byte is produced and the table is not read. Without a table, len is
     * subtracted once from the first byte.
     */
    public static String decodeString(byte keyStart, byte lengthFactor, short base) {
        byte[] key = keyTable;
        int len = 3 - keyStart * 2;
        int targetLen = 104 - base;
        int arrayLen = 1 - lengthFactor * 2;
        byte[] arr = new byte[arrayLen];
        byte value;
        int txt_pos = 0;
        if (key == null) {
            txt_pos = 0;
            targetLen = targetLen - len;
        }
        while (true) {
            int pre_decrement = txt_pos + 1;
            arr[txt_pos] = (byte) targetLen;
            txt_pos = pre_decrement;
            if (txt_pos == arrayLen) {
                return new String(arr, 0);
            }
            len++;
            value = key[len];
            targetLen = targetLen - value;
        }
    }

    // Decodes the obfuscated query text and stores it in out[0].
    public static void decryptInto(boolean reverse, int[] params, Object[] out) {
        try {
            int stateB_addition = stateB + 15;
            stateA = stateB_addition % 128;
            if (stateB_addition % 2 != 0) {
                throw null;
            }

            // ISO-8859-1 yields one byte per char, so flags[pos] lines up with char positions; a
            // flag of 0 or 1 picks the helper below together with the counter parity.
            byte[] flags = "".getBytes("ISO-8859-1");
            IndexHolder holder = new IndexHolder();
            // params must hold at least four entries: [0] start index into the source, [1] slice
            // length, [2] amount subtracted from each char, [3] rotation count.
            int index = params[0];
            int length = params[1];
            int offset = params[2];
            int obfuscationFactor = params[3];
            char[] tmpString = encodedChars;
            Throwable error;
            decode: {
                // Counter parity picks whether conversion starts at index 1 or 0; when it starts
                // at 1, converted[0] keeps its default '\0'.
                if (tmpString != null) {
                    int stateA_addition = stateA + 123;
                    stateB = stateA_addition % 128;
                    int count;
                    char[] converted;
                    int str_index;
                    if (stateA_addition % 2 == 0) {
                        count = tmpString.length;
                        converted = new char[count];
                        str_index = 1;
                    } else {
                        count = tmpString.length;
                        converted = new char[count];
                        str_index = 0;
                    }
                    for (; str_index < count; str_index++) {
                        char input_char = tmpString[str_index];
                        char charValue;
                        try {
                            Object[] args = {(int) input_char};
                            Object method = ReflectionCache.lookup(-32255198);
                            if (method == null) {
                                int first = 798 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int second = Color.alpha(0) + 26;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char third = (char) (52040
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                byte nameStart = (byte) 0;
                                byte nameLength = (byte) nameStart;
                                method = ReflectionCache.resolve(first, second, third, -926192898,
                                        decodeString(nameStart, nameLength, (byte) (nameLength + 3)),
                                        new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break decode;
                        }
                        converted[str_index] = charValue;
                    }
                    tmpString = converted;
                }
                // new char[length] throws for a negative length, and arraycopy throws when index +
                // length runs past the source.
                char[] table = new char[length];
                System.arraycopy(tmpString, index, table, 0, length);
                if (flags != null) {
                    char[] decoded = new char[length];
                    holder.index = 0;
                    char myNumVal = '\0';
                    // pos is read from holder.index, and the only thing inside the loop that can
                    // advance it is the reflected call given holder as both arguments, so that
                    // call drives the iteration.
                    while (true) {
                        int pos = holder.index;
                        if (pos >= length) {
                            table = decoded;
                            break;
                        }
                        int turn = stateB + 33;
                        int mod_num = turn % 128;
                        stateA = mod_num;
                        // On an odd turn a flag of 0 takes the first helper, and on an even turn a
                        // flag of 1 does; every other case takes the second helper. Both receive
                        // the slice char and the previous output char.
                        if (turn % 2 != 0 ? flags[pos] == 0 : flags[pos] == 1) {
                            mod_num += 69;
                            stateB = mod_num % 128;
                            char cha = table[pos];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) myNumVal;
                                args[0] = (int) cha;
                                Object method = ReflectionCache.lookup(1030998105);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int first = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 595;
                                    float secondVolume = AudioTrack.getMaxVolume();
                                    int second = 19 - (secondVolume > 0.0F ? 1 : secondVolume == 0.0F ? 0 : -1);
                                    char third = (char) TextUtils.getOffsetAfter("", 0);
                                    byte nameStart = (byte) 0;
                                    byte nameLength = (byte) nameStart;
                                    String name = decodeString(nameStart, nameLength, (byte) (nameLength + 5));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectionCache.resolve(first, second, third, 195785093, name, types);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e2) {
                                error = e2;
                                break decode;
                            }
                            decoded[pos] = charValue;
                        } else {
                            char cha = table[pos];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) myNumVal;
                                args[0] = (int) cha;
                                Object method = ReflectionCache.lookup(-1809886381);
                                if (method == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int first = 1447
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                    int second = 33 - TextUtils.getCapsMode("", 0, 0);
                                    char third = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 2755);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectionCache.resolve(first, second, third, -1563956593, "", types);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e2) {
                                error = e2;
                                break decode;
                            }
                            decoded[pos] = charValue;
                        }
                        // The char just written becomes the second argument for the next position,
                        // so each output depends on the one before it, starting from '\0'.
                        myNumVal = decoded[holder.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = ReflectionCache.lookup(1057215793);
                            if (method == null) {
                                int first = 1281 - ImageFormat.getBitsPerPixel(0);
                                int second = 20 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char third = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 46422);
                                byte nameStart = (byte) 0;
                                byte nameLength = (byte) nameStart;
                                method = ReflectionCache.resolve(first, second, third, 165375213,
                                        decodeString(nameStart, nameLength, (byte) nameLength),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e2) {
                            error = e2;
                            break decode;
                        }
                    }
                }
                int start;
                if (obfuscationFactor > 0) {
                    char[] rotated = new char[length];
                    start = 0;
                    System.arraycopy(table, 0, rotated, 0, length);
                    int split = length - obfuscationFactor;
                    System.arraycopy(rotated, 0, table, split, obfuscationFactor);
                    System.arraycopy(rotated, obfuscationFactor, table, 0, split);
                } else {
                    start = 0;
                }
                // reversed[i] takes table[length - 1 - i]; holder.index mirrors the counter but is
                // never read for the copy.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        holder.index = start;
                        start = holder.index;
                        if (start >= length) {
                            break;
                        }
                        reversed[start] = table[length - start - 1];
                        start++;
                    }
                    table = reversed;
                }
                // Each char is lowered by params[2], wrapping modulo 65536; for example 'd' minus
                // 3 gives 'a'.
                if (offset > 0) {
                    int k = 0;
                    while (true) {
                        holder.index = k;
                        k = holder.index;
                        if (k >= length) {
                            break;
                        }
                        table[k] -= params[2];
                        k++;
                    }
                }
                // The result is handed back through out[0] because the method returns void.
                out[0] = new String(table);
                return;
            }
            // An InvocationTargetException from Method.invoke carries the helper's own exception
            // as its cause, which is rethrown when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * T is inferred at the call site, so checked throwables pass through undeclared; the return
     * type lets callers write throw rethrowUnchecked(th).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
