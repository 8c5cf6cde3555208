/*
 * Reads rows from a Room query and turns each into a MelSdsEntity. call() hands off to
 * queryEntities, which runs query against holder.database, looks up four column indexes whose
 * names come from decodeString, and copies every row into a list before closing the cursor.
 * decodeString rebuilds text by running KeyedCharCipher over its input and then replacing each
 * character through methods fetched with ReflectionCache, storing the result in a one-slot array.
 * The static counters and table are shared by every instance and by both methods.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.database.Cursor;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.guard.strings.KeyedCharCipher;
import com.guard.strings.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;

final class MelSdsEntityCallable implements Callable {

    /**
     * Byte table read by decodeString when it assembles a method name; initTable replaces the null
     * default with an empty array during class initialisation.
     */
    public static byte[] table = null;
    /**
     * These counters are only written with % 128, so they stay in 0..127; the decode pair changes
     * in decodeString, the query pair in queryEntities and call.
     */
    public static int decodeState;
    public static int decodeStateNext;
    public static int queryState;
    public static int queryStateNext;
    /**
     * Fixed long that is XORed with another constant to form the KeyedCharCipher key, and also
     * passed unchanged as the third argument of each per-character call.
     */
    public static final long KEY;
    /**
     * Both fields must be assigned before call(): queryEntities dereferences holder and query
     * without null checks, and calls d() on query in its finally block.
     */
    public RoomSQLiteQuery query;
    public DatabaseHolder holder;

    static {
        initTable();
        decodeState = 0;
        decodeStateNext = 1;
        queryState = 0;
        queryStateNext = 1;
        KEY = 3586996501141915017L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    public static void decodeString(String encoded, int offset, Object[] out) {
        // Every Throwable, checked or not, is caught at the end and passed through rethrow, so the
        // method needs no throws clause.
        try {
            decodeState = (decodeStateNext + 65) % 128;
            char[] encodedChars = (char[]) encoded.toCharArray();
            KeyedCharCipher cipher = new KeyedCharCipher();
            long key = KEY;
            // The first four decoded chars form a key block: the loop begins at position 4, each
            // later char is XORed with chars[position % 4], and the output drops the block.
            char[] chars = KeyedCharCipher.decode(0x31bb2edd57b8d1e1L ^ key, encodedChars, offset);
            cipher.position = 4;
            decodeStateNext = (decodeState + 41) % 128;
            while (true) {
                // cipher.position is only read here; the reflected call that receives cipher is
                // the only step in the loop that can move it, so the loop ends when that call
                // brings it to chars.length.
                int position = cipher.position;
                if (position >= chars.length) {
                    break;
                }
                decodeStateNext = (decodeState + 61) % 128;
                // index counts from zero over the payload, e.g. position 4 gives 0 and position 9
                // gives 5; it is also stored in cipher.offset.
                int index = cipher.offset = position - 4;
                char current = chars[position];
                // Key chars repeat every four positions: position 6 pairs with chars[2], position
                // 9 with chars[1].
                char keyChar = chars[position % 4];
                Throwable error;
                failed: {
                    char decoded;
                    try {
                        // Arguments are boxed Longs in the order of the three long parameter
                        // types: masked char, payload index, key.
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = (long) index;
                        args[0] = (long) (current ^ keyChar);
                        // The Method is cached under a numeric id; on a miss it is loaded once
                        // with values computed from platform calls, and later calls reuse it.
                        Object method = ReflectionCache.getCached(77458398);
                        if (method == null) {
                            int classIndex = 83 - MotionEvent.axisFromString("");
                            int nameLength = 65 - AndroidCharacter.getMirror('0');
                            char seed = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            Class[] paramTypes = new Class[3];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            method = ReflectionCache.load(classIndex, nameLength, seed, 843403778, "", paramTypes);
                        }
                        // Invoked statically with a null receiver; its Character result overwrites
                        // chars[position] in place.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    chars[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Object method = ReflectionCache.getCached(2090716693);
                        if (method == null) {
                            int classIndex = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 152;
                            int nameLength = 18 - TextUtils.indexOf("", '0', 0);
                            char seed = (char) (KeyEvent.getDeadChar(0, 0) + 47166);
                            // With zero at 0, scaled and lastIndex are 0 and nameBytes has length
                            // 1, so the loop below writes one byte and loads the method on its
                            // first pass.
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            int scaled = (byte) zeroCopy * 3;
                            int value = zeroCopy * 3 + 118;
                            int tableIndex = 4 - zero * 2;
                            byte[] nameBytes = new byte[1 - scaled];
                            int lastIndex = 0 - scaled;
                            byte[] tableBytes = MelSdsEntityCallable.table;
                            int written = -1;
                            int step = 0;
                            int advance;
                            // A null table takes one extra pass that adds -step, here 0, before
                            // writing; the empty array set by initTable skips that pass.
                            if (tableBytes == null) {
                                step = lastIndex;
                                advance = 1;
                            } else {
                                advance = 0;
                            }
                            // Builds the method name byte by byte from the table.
                            while (true) {
                                if (advance != 0) {
                                    tableIndex++;
                                    value += -step;
                                    advance = 0;
                                    continue;
                                }
                                written++;
                                nameBytes[written] = (byte) value;
                                if (written == lastIndex) {
                                    method = ReflectionCache.load(classIndex, nameLength, seed, 1246066633, new String(nameBytes, 0),
                                            new Class[]{Object.class, Object.class});
                                    break;
                                }
                                step = tableBytes[tableIndex];
                                advance = 1;
                            }
                        }
                        ((Method) method).invoke(null, args);
                        // Both calls succeeded, so move on to the next position; only the catch
                        // paths fall through to the error handling below.
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                }
                // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                // cause is thrown when present to surface the original failure.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Skips the four-char key block: a 10-char array yields a 6-char string.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void initTable() {
        table = new byte[]{};
    }

    /**
     * Returns one MelSdsEntity per cursor row, in cursor order; a query with no rows gives an
     * empty list.
     */
    public final ArrayList queryEntities() {
        MelSdsDatabase_Impl database = this.holder.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false);
        try {
            int timestamp_index;
            int message_index;
            int sessionid_index;
            int client_type_index;
            ArrayList list;
            // Each column name is decoded into a new one-slot array and interned before
            // CursorUtil.b receives it; the second argument to decodeString comes from a platform
            // call.
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            Object[] arrobject = new Object[1];
            decodeString("", offsetBefore, arrobject);
            timestamp_index = CursorUtil.b(cursor, ((String) arrobject[0]).intern());
            int packedChild = -1 - ExpandableListView.getPackedPositionChild(0L);
            Object[] objectArray = new Object[1];
            decodeString("", packedChild, objectArray);
            message_index = CursorUtil.b(cursor, ((String) objectArray[0]).intern());
            int argb = Color.argb(0, 0, 0, 0);
            Object[] objectArray3 = new Object[1];
            decodeString("", argb, objectArray3);
            sessionid_index = CursorUtil.b(cursor, ((String) objectArray3[0]).intern());
            int gid = android.os.Process.getGidForName("") + 1;
            Object[] objectArray5 = new Object[1];
            decodeString("", gid, objectArray5);
            client_type_index = CursorUtil.b(cursor, ((String) objectArray5[0]).intern());
            // Presized to the row count so the loop adds without growing the list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String string;
                // NULL cells in the timestamp, message and client_type columns become null fields;
                // only the timestamp and client_type branches touch the query counters.
                if (!cursor.isNull(timestamp_index)) {
                    string = cursor.getString(timestamp_index);
                } else {
                    queryStateNext = (queryState + 5) % 128;
                    string = null;
                }
                String string3 = cursor.isNull(message_index) ? null : cursor.getString(message_index);
                // The sessionid column is read with getLong and no null check.
                long store = cursor.getLong(sessionid_index);
                String buffer = null;
                if (cursor.isNull(client_type_index)) {
                    queryState = (queryStateNext + 103) % 128;
                } else {
                    buffer = cursor.getString(client_type_index);
                    queryStateNext = (queryState + 109) % 128;
                }
                // Constructor argument order differs from the lookup order: the sessionid value
                // first, then timestamp, message and client_type.
                list.add(new MelSdsEntity(store, string, string3, buffer));
            }
            return list;
        } finally {
            // Runs on success and on any exception: the cursor is closed first, then d() is called
            // on the query.
            cursor.close();
            roomSQLiteQuery.d();
        }
    }

    @Override
    public final Object call() {
        // queryState becomes (queryStateNext + 29) % 128 and the parity of the unreduced sum picks
        // the branch, e.g. queryStateNext 1 gives 30, even, so the list is returned.
        int state = queryStateNext + 29;
        queryState = state % 128;
        if (state % 2 != 0) {
            queryEntities();
            throw null;
        }
        return queryEntities();
    }

    /**
     * Leaves query and holder null; callers assign them before call().
     */
    public MelSdsEntityCallable() {}

    /**
     * The unchecked cast to T is erased, so any Throwable leaves unchanged without a throws
     * clause; the RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
