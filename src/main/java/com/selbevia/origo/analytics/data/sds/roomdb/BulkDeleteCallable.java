/*
 * Builds a SQL statement at call time from two decoded text pieces around one `?` placeholder per
 * key, binds every key, and runs the statement's `e0` inside a Room transaction. The decoding in
 * `decrypt` works on each input string through two static methods found by reflection. A shared
 * `CharCipher` carries the index and offset between those two calls. Callers must set `keys` and
 * `holder` before `call()`, since neither is checked for null.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.protection.runtime.CharCipher;
import com.protection.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

final class BulkDeleteCallable implements Callable<Unit> {
    /**
     * Set to an empty array by `initTable` during class initialization; `decrypt` reads it only
     * while building the name of its second reflective method.
     */
    public static byte[] table = null;
    /**
     * Feeds the prepare step (after an XOR with a constant) and is also passed as the third
     * argument to the per-character method.
     */
    public static final long CIPHER_KEY;
    public List<String> keys;
    public DatabaseHolder holder;

    static {
        initTable();
        CIPHER_KEY = 7787267364077432397L;
    }

    public BulkDeleteCallable() {
    }

    /**
     * Decodes an obfuscated string; the decoded text is stored in {@code result[0]}.
     */
    public static void decrypt(String encrypted, int seed, Object[] result) {
        // Every `Throwable` in this body, checked or not, reaches the outer catch and leaves
        // through `sneakyThrow` without being wrapped.
        try {
            char[] input = encrypted.toCharArray();
            CharCipher cipher = new CharCipher();
            long key = CIPHER_KEY;
            // The first four chars of the prepared array act as a mixing prefix and are left out
            // of the output.
            char[] chars = CharCipher.prepare(0x31bb2edd57b8d1e1L ^ key, input, seed);
            // Starting at 4 skips the prefix; nothing in this loop increments `cipher.index`, so
            // the loop relies on the second reflective call to move it forward.
            cipher.index = 4;
            while (true) {
                int index = cipher.index;
                if (index >= chars.length) {
                    break;
                }
                // `offset` is the position within the output, so index 6 gives offset 2.
                int offset = cipher.offset = index - 4;
                // Each char is XORed with one of the four prefix chars in turn: index 9 uses
                // `chars[1]`.
                long mixed = chars[index] ^ chars[index % 4];
                long position = offset;
                Throwable error;
                invoke: {
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = position;
                        args[0] = mixed;
                        // On a cache miss the method is loaded with three `long` parameter types
                        // to match the arguments built above.
                        Object method = ReflectionCache.get(77458398);
                        if (method == null) {
                            int start = TextUtils.indexOf("", "", 0) + 84;
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int length = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 17;
                            char mask = (char) ExpandableListView.getPackedPositionGroup(0L);
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = ReflectionCache.load(start, length, mask, 843403778, "", parameterTypes);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        // Leaving the labelled block skips storing the char and goes to the error
                        // handling below.
                        break invoke;
                    }
                    chars[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Object method = ReflectionCache.get(2090716693);
                        if (method == null) {
                            int start = 152 - View.MeasureSpec.getSize(0);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            int length = 18 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            char mask = (char) (View.MeasureSpec.getSize(0) + 47166);
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            int value = zero * 4 + 118;
                            int shift = (byte) zeroByte * 3;
                            int tableIndex = zeroByte * 4 + 4;
                            byte[] nameBytes = new byte[1 - shift];
                            int last = 0 - shift;
                            byte[] table = BulkDeleteCallable.table;
                            int written = -1;
                            int delta = 0;
                            int next = 0;
                            int step;
                            // When `table` is null, this state sends the first loop pass through
                            // the step branch before any byte is written.
                            if (table == null) {
                                delta = last;
                                next = -1;
                                step = 1;
                            } else {
                                step = 0;
                            }
                            // Builds the method name byte by byte from the table
                            while (true) {
                                if (step != 0) {
                                    tableIndex++;
                                    value += -delta;
                                    written = next;
                                    step = 0;
                                    continue;
                                }
                                next = written + 1;
                                nameBytes[next] = (byte) value;
                                // The name is complete once `next` reaches `last`, so it has `last
                                // + 1` bytes.
                                if (next == last) {
                                    method = ReflectionCache.load(start, length, mask, 1246066633, new String(nameBytes, 0),
                                            new Class[]{Object.class, Object.class});
                                    break;
                                }
                                // Each later byte is the previous value minus the next table
                                // entry.
                                delta = table[tableIndex];
                                step = 1;
                            }
                        }
                        ((Method) method).invoke(null, args);
                        // Jumps back to re-read `cipher.index`, which the invoked method received
                        // through `args`.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                // `Method.invoke` wraps an exception thrown by the target in
                // `InvocationTargetException`, so the cause is rethrown when present; other
                // failures are thrown as they are.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Output length is the prepared length minus the four prefix chars.
            result[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initTable() {
        table = new byte[]{};
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        StringBuilder builder = new StringBuilder();
        // Both seeds come from framework calls on empty inputs, not from literals.
        int prefixSeed = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
        int i = 1;
        Object[] prefix = new Object[1];
        decrypt("", prefixSeed, prefix);
        builder.append(((String) prefix[0]).intern());
        // Adds comma-separated `?` marks, one per key: three keys give `?,?,?`.
        StringUtil.appendPlaceholders(builder, this.keys.size());
        int suffixSeed = -1 - MotionEvent.axisFromString("");
        Object[] suffix = new Object[1];
        decrypt("", suffixSeed, suffix);
        String sql = ReflectionHelper.appendAndToString(builder, (String) suffix[0]);
        // Compiled anew on each call because the number of placeholders depends on the size of
        // `keys`.
        SupportSQLiteStatement statement = this.holder.database.compileStatement(sql);
        // SQLite bind indices start at 1, so `i` starts at 1; a null entry is bound as SQL NULL.
        for (String str : this.keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = this.holder.database;
        // If `e0` throws, `setTransactionSuccessful` is skipped and `endTransaction` in `finally`
        // ends the transaction without marking it successful.
        roomDatabase.beginTransaction();
        try {
            statement.e0();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * The cast to `T` is erased at runtime, so the original throwable is rethrown unchanged and
     * without a checked declaration; the return type lets callers write `throw sneakyThrow(...)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
