/*
 * Deletes or updates rows by a list of names: it builds one SQL statement with a placeholder per
 * name, binds every name in list order, and runs the statement once inside a database transaction.
 * The SQL text before and after the placeholders comes from decodeInto, which maps a byte string
 * through a character table and uses platform methods looked up at run time. decodeKeyString
 * supplies the method-name strings for those lookups. initTables fills the static key fields when
 * the class loads, and decodeInto and call() step static counters modulo 128 as they go.
 */
package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.decoder.runtime.ByteCursor;
import com.decoder.runtime.ReflectHelper.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds every string of a list into a compiled statement and executes it inside a transaction.
 */
final class StatementExecutor implements Callable {
    /**
     * Set by initTables; decodeKeyString reads keyBytes as the steps between bytes, and decodeInto
     * uses the low two bits of keyOffset.
     */
    public static byte[] keyBytes = null;
    public static int keyOffset = 0;
    public static int decodeIndex = 0;
    public static int decodeState = 1;
    public static int sequenceIndex = 0;
    public static int callState = 1;
    /**
     * Input table for decodeInto; each entry is mapped through a method looked up at run time
     * before use.
     */
    public static final char[] charTable = new char[]{};
    /**
     * The argument passed to the looked-up method whose Integer result becomes shiftKey.
     */
    public static final int magicValue = 334568437;
    /**
     * Both flags are compile-time true constants, so decodeInto always takes its decoding branch.
     */
    public static final boolean flagEnabled = true;
    public static final boolean flagActive = true;
    /**
     * Strings bound in iteration order to placeholders 1..n, so the list's size fixes how many
     * placeholders the SQL gets.
     */
    public ArrayList names;
    public DatabaseHolder holder;

    static {
        initTables();
    }

    /**
     * Builds length * 3 + 1 bytes: the first is 68 - base, and each later byte subtracts the next
     * keyBytes entry, starting at offset * 3 + 4. With length 0 it returns a one-char string
     * before reading keyBytes at all.
     */
    public static String decodeKeyString(byte base, short length, byte offset) {
        int keyIndex = offset * 3 + 4;
        int lastIndex = length * 3;
        int current = 68 - base;
        int position = 0;
        // new String(bytes, 0) puts each byte into the low half of a char and a zero into the high
        // half.
        byte[] decoded = new byte[lastIndex + 1];
        byte[] key = keyBytes;
        // With no key array, the first byte instead comes from the difference of the two indexes.
        if (key == null) {
            current = lastIndex + -keyIndex;
            ++keyIndex;
        }

        while(true) {
            decoded[position] = (byte)current;
            if (position == lastIndex) {
                return new String(decoded, 0);
            }

            byte step = key[keyIndex];
            ++position;
            current += -step;
            ++keyIndex;
        }
    }

    /**
     * Writes the decoded string to result[0]; errors from the looked-up methods are rethrown
     * unchecked rather than returned.
     */
    public static void decodeInto(String encoded, int shift, Object[] result) {
        try {
            decodeState = (decodeIndex + 105) % 128;
            // ISO-8859-1 turns each char of the encoded text into exactly one byte.
            byte[] bytes = encoded.getBytes("ISO-8859-1");
            ByteCursor cursor = new ByteCursor();
            char[] table = charTable;
            Throwable failure;
            // Any failing reflective call breaks out of this block to the cause-unwrapping code
            // below.
            failed: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];

                    for(int index = 0; index < tableLength; ++index) {
                        char entry = table[index];
                        char decodedChar;
                        try {
                            Object[] callArgs = {(int) entry};
                            // Each lookup checks a cache under a fixed id first and resolves the
                            // method only on a miss, using arguments built from platform calls on
                            // fixed inputs.
                            Object reflectionMethod1 = ReflectionCache.lookup(1407859033);
                            if (reflectionMethod1 == null) {
                                int first = KeyEvent.normalizeMetaState(0) + 208;
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                int second = 18 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1));
                                reflectionMethod1 = ReflectionCache.resolve(first, second,
                                        (char) TextUtils.getOffsetAfter("", 0), 1697808517,
                                        decodeKeyString((byte) 0, (short) 0, (byte) 0),
                                        new Class[]{int.class});
                            }

                            decodedChar = (Character) ((Method) reflectionMethod1).invoke(null, callArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        decodedTable[index] = decodedChar;
                    }
                    table = decodedTable;
                }

                int shiftKey;
                try {
                    Object[] callArgs = {magicValue};
                    Object reflectionMethod2 = ReflectionCache.lookup(234821115);
                    if (reflectionMethod2 == null) {
                        int first = 1163 - (Process.myPid() >> 22);
                        int second = 20 - ExpandableListView.getPackedPositionType(0L);
                        reflectionMethod2 = ReflectionCache.resolve(first, second, (char) (TextUtils.indexOf("", "") + 53157), 992455719,
                                decodeKeyString((byte) 3, (short) (3 - 3), (byte) (3 - 3)),
                                new Class[]{int.class});
                    }

                    // Every character picked below is adjusted by shiftKey, so this call has to
                    // succeed before any output is built.
                    shiftKey = (Integer) ((Method) reflectionMethod2).invoke(null, callArgs);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }

                if (flagActive) {
                    int next = decodeIndex + 9;
                    decodeState = next % 128;
                    char[] output;
                    if (next % 2 == 0) {
                        // Both parity branches allocate the same buffer; the buffer's length and
                        // the loop limit are stored on the cursor.
                        output = new char[cursor.charA = bytes.length];
                    } else {
                        output = new char[cursor.charA = bytes.length];
                    }
                    cursor.scratchChars = 0;

                    // This loop never advances cursor.scratchChars itself, so it ends only once
                    // the per-char reflective call has moved scratchChars up to charA.
                    while (true) {
                        int position = cursor.scratchChars;
                        int limit = cursor.charA;
                        if (position >= limit) {
                            break;
                        }
                        int step = decodeState + 109;
                        decodeIndex = step % 128;
                        int offset = keyOffset;
                        if (step % 2 != 0) {
                            // Odd steps index the table by the byte read from the end times shift
                            // and shift the char left by shiftKey; even steps lower the limit by
                            // one, index by byte plus shift and subtract shiftKey.
                            output[position] = (char) (table[bytes[limit - position] * shift] << shiftKey);
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = cursor;
                                callArgs[0] = cursor;
                                Object reflectionMethod3 = ReflectionCache.lookup(-506134966);
                                if (reflectionMethod3 == null) {
                                    long elapsed = SystemClock.elapsedRealtime();
                                    int first = 188 + (elapsed < 0L ? -1 : (elapsed == 0L ? 0 : 1));
                                    int second = Color.green(0) + 19;
                                    reflectionMethod3 = ReflectionCache.resolve(first, second, (char) Color.green(0),
                                            -687061098,
                                            decodeKeyString((byte) (offset & 3), (short) ((offset & 3) - 1), (byte) ((offset & 3) - 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) reflectionMethod3).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        } else {
                            limit--;
                            output[position] = (char) (table[bytes[limit - position] + shift] - shiftKey);
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = cursor;
                                callArgs[0] = cursor;
                                Object reflectionMethod3 = ReflectionCache.lookup(-506134966);
                                if (reflectionMethod3 == null) {
                                    int first = 189 - (Process.getThreadPriority(0) + 20 >> 6);
                                    int second = 19 + View.resolveSizeAndState(0, 0, 0);
                                    reflectionMethod3 = ReflectionCache.resolve(first, second,
                                            (char) View.getDefaultSize(0, 0),
                                            -687061098,
                                            decodeKeyString((byte) (offset & 3), (short) ((offset & 3) - 1), (byte) ((offset & 3) - 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) reflectionMethod3).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }

                        decodeIndex = (decodeState + 105) % 128;
                    }

                    // Reached only after the cursor's position has reached its limit.
                    result[0] = new String(output);
                    return;
                }

                // Both flags are always true, so these throws are not reached.
                if (flagEnabled) {
                    throw null;
                }
                throw null;
            }

            // Reflective failures surface their underlying cause when there is one.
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
     * Runs once from the static initializer, before any decode in this class.
     */
    public static void initTables() {
        keyBytes = new byte[]{};
        keyOffset = 205;
    }

    @Override
    public final Object call() {
        callState = (sequenceIndex + 55) % 128;
        final StringBuilder builder = new StringBuilder();
        long nanos = SystemClock.elapsedRealtimeNanos();
        // This is 128 minus the sign of the clock reading, and the suffix call below uses 127 +
        // Color.alpha(0), which is 127, so both shifts are 127 whenever the reading is positive.
        int prefixShift = 128 - (nanos < 0L ? -1 : (nanos == 0L ? 0 : 1));
        Object[] prefix = new Object[1];
        decodeInto("", prefixShift, prefix);
        builder.append(((String) prefix[0]).intern());
        ArrayList items = this.names;
        // Adds one placeholder per name; an empty list adds none and nothing is bound below.
        StringUtil.appendPlaceholders(builder, items.size());
        Object[] suffix = new Object[1];
        decodeInto("", 127 + Color.alpha(0), suffix);
        // Joins the prefix, placeholders and suffix into the SQL text compiled next.
        final String sql = ReflectionHelper.appendAndBuild(builder, (String) suffix[0]);
        final DatabaseHolder holder = this.holder;
        final SupportSQLiteStatement statement = holder.database.compileStatement(sql);
        Iterator iter = items.iterator();
        sequenceIndex = (callState + 45) % 128;
        // SQLite bind positions start at 1, so the first name goes to index 1.
        int index = 1;
        while (iter.hasNext()) {
            sequenceIndex = (callState + 79) % 128;
            statement.bindString(index, (String) iter.next());
            index++;
        }

        final RoomDatabase database = holder.database;
        // Only the update runs inside the transaction; compiling and binding have already
        // happened.
        database.beginTransaction();
        Unit unit;
        try {
            statement.executeUpdateDelete();
            // Marks the transaction to commit; if executeUpdateDelete throws, this is skipped and
            // endTransaction rolls it back.
            database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }

        callState = (sequenceIndex + 75) % 128;

        // Returns Unit.INSTANCE rather than the affected row count.
        return unit;
    }

    public StatementExecutor() {}

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
