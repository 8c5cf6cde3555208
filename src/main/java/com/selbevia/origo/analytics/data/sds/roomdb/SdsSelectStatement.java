/*
 * Supplies the SQL text for a Room shared statement by decoding chars at runtime. createQuery
 * shifts each source char by pivot and passes it, with seedValue, to a reflectively resolved (int,
 * int) helper. After each char it calls a second helper with the ByteCarrier. Once size chars are
 * done, it rotates the array left by skip places, reverses it into a new array and returns the
 * interned String. decodeString builds the helper method names from decodeTable, and the static
 * cursor fields are advanced mod 128, with their parity picking branches.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.protection.runtime.ByteCarrier;
import com.protection.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;

final class SdsSelectStatement extends SharedSQLiteStatement {
    /**
     * Set by initDecodeTable during static initialization, so decodeString sees it non-null from
     * the first createQuery call.
     */
    public static byte[] decodeTable = null;
    public static int cursorA;
    public static int cursorB;
    public static int cursorC;
    public static int cursorD;
    public static final int seedValue;

    static {
        initDecodeTable();
        cursorA = 0;
        cursorB = 1;
        cursorC = 0;
        cursorD = 1;
        seedValue = 1495356753;
    }

    // Builds a short string by accumulating deltas from the decode table.
    public static String decodeString(byte offset, short length, byte key) {
        // The first byte is 115 - 4 * length, so length 0 gives 115 and length 1 gives 111; index
        // is incremented before each read, so the first delta read is table[key + 5].
        int value = 115 - length * 4;
        int index = key + 4;
        // The buffer holds offset * 2 + 1 bytes; every call here passes offset 0, so one byte is
        // written and the table is not read.
        int last = offset * 2;
        byte[] buffer = new byte[last + 1];
        byte[] table = SdsSelectStatement.decodeTable;
        int pos;
        // Without a table, last is added to the first byte instead.
        if (table == null) {
            pos = 0;
            value = last + value;
        } else {
            pos = 0;
        }
        while (true) {
            buffer[pos] = (byte) value;
            if (pos == last) {
                // String(byte[], int) with high byte 0 maps each byte to the char of the same
                // value below 256.
                return new String(buffer, 0);
            }
            index++;
            pos++;
            value += table[index];
        }
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{};
    }

    // The SQL text is decoded at runtime through reflectively resolved helpers.
    @Override
    public final String createQuery() {
        try {
            cursorD = (cursorC + 71) % 128;
            ExpandableListView.getPackedPositionType(0L);
            ExpandableListView.getPackedPositionGroup(0L);
            AudioTrack.getMaxVolume();
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // pivot is 175 plus the sign of the platform result, so it is 174, 175 or 176.
            int pivot = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 175;
            // skip is the rotation distance applied after decoding; no rotation happens when it is
            // not positive.
            int skip = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
            int size = View.resolveSize(0, 0) + 51;
            Object[] holder = new Object[1];
            // With cursorA at 0, step is 29, which is odd, so source comes from the else branch
            // and cursorB becomes 29.
            int step = cursorA + 29;
            cursorB = step % 128;
            char[] source;
            if (step % 2 == 0) {
                source = ""
                        .toCharArray();
                int trap = 59 / 0;
            } else {
                source = ""
                        .toCharArray();
            }
            ByteCarrier carrier = new ByteCarrier();
            char[] shifted = new char[size];
            carrier.index = 0;
            Throwable error;
            // Nothing here writes carrier.index after it is reset to 0, so the helper called with
            // the carrier after each char is what advances it and ends the loop.
            while (true) {
                int index = carrier.index;
                if (index >= size) {
                    if (skip > 0) {
                        cursorB = (cursorA + 71) % 128;
                        carrier.shift = skip;
                        char[] copy = new char[size];
                        System.arraycopy(shifted, 0, copy, 0, size);
                        int shift = carrier.shift;
                        // Rotates left by shift: the first shift chars move to the end and the
                        // rest move to the front; for example, size 5 with shift 2 turns abcde
                        // into cdeab.
                        System.arraycopy(copy, 0, shifted, size - shift, shift);
                        int rotation = carrier.shift;
                        System.arraycopy(copy, rotation, shifted, 0, size - rotation);
                    }
                    int reverseStep = cursorA + 37;
                    cursorB = reverseStep % 128;
                    char[] reversed;
                    if (reverseStep % 2 == 0) {
                        reversed = new char[size];
                    } else {
                        reversed = new char[size];
                    }
                    // carrier.index is reset so that the same helper drives the reversal loop.
                    carrier.index = 0;
                    while (true) {
                        int position = carrier.index;
                        if (position >= size) {
                            String text = new String(reversed);
                            int resultStep = cursorA + 107;
                            cursorB = resultStep % 128;
                            if (resultStep % 2 == 0) {
                                int trap = 52 / 0;
                                holder[0] = text;
                            } else {
                                holder[0] = text;
                            }
                            String query = ((String) holder[0]).intern();
                            // On the first call cursorC is 0 and cursorD was set to 71 at entry,
                            // so finalStep is 192, which is even, and the query is returned.
                            int finalStep = cursorD + 121;
                            cursorC = finalStep % 128;
                            if (finalStep % 2 != 0) {
                                throw null;
                            }
                            return query;
                        }
                        cursorA = (cursorB + 9) % 128;
                        // Position p takes the char at size - 1 - p; for example, cdeab reverses
                        // to baedc.
                        reversed[position] = shifted[size - position - 1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = carrier;
                            args[0] = carrier;
                            Object method = ReflectionCache.cached(-1303977496);
                            if (method == null) {
                                int resolveId = Color.blue(0) + 1124;
                                float length = PointF.length(0.0F, 0.0F);
                                int resolveCount = 20 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                char resolveKey = (char) (61669 - (android.os.Process.myTid() >> 22));
                                byte zero = (byte) 0;
                                byte start = (byte) zero;
                                method = ReflectionCache.resolve(resolveId, resolveCount, resolveKey, -2069997516,
                                        decodeString(zero, start, (byte) (start - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                cursorA = (cursorB + 87) % 128;
                // carrier.current is assigned the source char before pivot is added, and the int
                // sum is truncated to a char.
                char mixed = shifted[index] = (char) ((carrier.current = source[index]) + pivot);
                int seed = SdsSelectStatement.seedValue;
                char decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = (int) mixed;
                    // A cached Method is reused; on a miss it is resolved from platform-derived
                    // integers, a name from decodeString and two int parameter types.
                    Object method = ReflectionCache.cached(-1849096007);
                    if (method == null) {
                        int resolveId = KeyEvent.keyCodeFromString("") + 171;
                        int resolveCount = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
                        char resolveKey = (char) View.combineMeasuredStates(0, 0);
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        String name = decodeString(zero, one, (byte) -one);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(resolveId, resolveCount, resolveKey, -1492012699, name, types);
                    }
                    // The helper's Character result replaces the shifted char in place, so the
                    // rotation and reversal work on decoded chars.
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                shifted[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = carrier;
                    args[0] = carrier;
                    Object method = ReflectionCache.cached(-1303977496);
                    if (method == null) {
                        int resolveId = 1124 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        int resolveCount = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 19;
                        char resolveKey = (char) (61669 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte zero = (byte) 0;
                        byte start = (byte) zero;
                        method = ReflectionCache.resolve(resolveId, resolveCount, resolveKey, -2069997516,
                                decodeString(zero, start, (byte) (start - 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // continue moves to the next char; only a helper call that throws falls
                    // through to break with error set.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps helper failures in InvocationTargetException, so its cause is
            // rethrown when present and the wrapper otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    public SdsSelectStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Rethrows any Throwable unchanged and unchecked through an erased cast; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
