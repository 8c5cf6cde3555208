/*
 * run first gets a static field, from ReflectionCache or by resolving a name built by
 * decodeKeyString, and reads an Object[] record from it. If that record's stored counter is above
 * the value returned by the first MethodTable entry, a fresh record is built from the stored
 * counter and a clock-derived int. Otherwise a record comes from a static factory whose class and
 * method names decodeDataString builds from dataTable. The counter is then set to a base value
 * plus INTERVAL_4959, the record is written back to the field, and the instance is thrown. The
 * static block fills dataTable before any decoding can read it.
 */
package app.bootstrap;

import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.keys.StringDecoder;
import com.protect.runtime.lookup.MethodTable;
import com.protect.runtime.lookup.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 상태 코드를 담아 던져지는 타입.
 *
 * {@link #run(short)}은 리플렉션으로 찾은 정적 필드의 카운터 값을 갱신한 뒤
 * 주어진 상태 코드로 새 인스턴스를 만들어 던진다.
 */
public final class ReflectiveCaller extends StringDecoder {
    private static final int CONST_86474412 = 86474412;
    private static final int CONST_1110353139 = 1110353139;

    private static final int INTERVAL_4959 = 4959;

    /**
     * Filled by initBufferC; decodeDataString reads its entries as successive differences, and run
     * takes two of them as decoder seeds.
     */
    public static byte[] dataTable = null;
    /**
     * Difference table for decodeKeyString, assigned in the static block after dataTable.
     */
    public static final byte[] keyTable;

    static {
        // Runs first so dataTable is populated before run or decodeDataString can read it.
        initBufferC();
        keyTable = new byte[]{3, 44, -18, 36};
    }

    public static void run(short callbackId) {
        try {
            // A null result means the field is not cached yet, so the block below resolves it by
            // name.
            Object CallBack = ReflectionCache.find(CONST_86474412);
            if (CallBack == null) {
                // Color.rgb(0, 0, 0) is 0xFF000000, so this is 961; with the next two lines the
                // resolve arguments are 961, 19 and 0.
                int SWITCH_CONST_03 = Color.rgb(0, 0, 0) + 16778177;
                int SWITCH_CONST_06 = Color.alpha(0) + 19;
                char SWITCH_CONST_0B = (char) ExpandableListView.getPackedPositionType(0L);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] callBackKey = new Object[1];
                decodeKeyString(zero, zeroCopy, (byte) zeroCopy, callBackKey);
                CallBack = ReflectionCache.resolve(
                        SWITCH_CONST_03,
                        SWITCH_CONST_06,
                        SWITCH_CONST_0B,
                        872400752,
                        (String) callBackKey[0],
                        null);
            }

            // The field holds an Object[] whose slot 0 is a long[] counter; a null value sends
            // control to the factory path.
            Object[] CallBack1 = (Object[]) ((Field) CallBack).get(null);
            long longValue;
            Object[] decodeData;
            // break resolved skips the factory call once decodeData and longValue are already set
            // from the stored record.
            resolved: {
                if (CallBack1 != null) {
                    long storedValue = ((long[]) CallBack1[0])[0];
                    // Invokes the first MethodTable entry as a static no-argument method returning
                    // a Long; reflection treats a null argument array as no arguments.
                    longValue = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    // Only a stored counter strictly above this value is reused; an equal or lower
                    // one falls through to the factory.
                    if (storedValue > longValue) {
                        decodeData = new Object[2];
                        long[] counter = new long[1];
                        decodeData[0] = counter;
                        decodeData[1] = new int[1];
                        counter[0] = ((long[]) CallBack1[0])[0];
                        // The low 32 bits of the clock pass through bit masks and b_2.B, then
                        // xorshift steps of 13, 17 and 5 scramble the result for slot 1.
                        int now = (int) System.currentTimeMillis();
                        int inverted = ~now;
                        int mask = ~(now | 0x12ab140a);
                        int seed = androidx.camera.core.impl.b_2.B(mask | (~(inverted | 0xed54ebf5) | 0x4c046201), 520,
                                (~(0xb37899fc | inverted) | mask) * -1040
                                + ((~(0xff7cfbfd | inverted) | ~(0x4c876603 | now)) * 520 - 424084523), CONST_1110353139);
                        int mixed = seed ^ seed << 13;
                        int shifted = mixed ^ mixed >>> 17;
                        ((int[]) decodeData[1])[0] = shifted ^ shifted << 5;
                        break resolved;
                    }
                }
                // Class and method names are both decoded from dataTable entries 22 and 24, with
                // the two seeds swapped between the calls; the method takes one int and returns
                // the new record.
                try {
                    Object[] factoryArgs = {CONST_1110353139};
                    byte[] table = dataTable;
                    byte classLengthSeed = (byte) table[24];
                    byte classIndexSeed = (byte) table[22];
                    Object[] callBackKey = new Object[1];
                    decodeDataString(classIndexSeed, classLengthSeed, classLengthSeed, callBackKey);
                    Class<?> factoryClass = Class.forName((String) callBackKey[0]);
                    byte methodLengthSeed = (byte) table[22];
                    byte methodIndexSeed = (byte) table[24];
                    Object[] callBackKey2 = new Object[1];
                    decodeDataString(methodIndexSeed, methodLengthSeed, methodLengthSeed, callBackKey2);
                    decodeData = (Object[]) factoryClass.getMethod((String) callBackKey2[0], int.class)
                            .invoke(null, factoryArgs);
                } catch (Throwable e) {
                    // Reflection wraps an exception thrown by the invoked method in
                    // InvocationTargetException, so its cause is rethrown when present and the
                    // original otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On the factory path the base value is the new record's own counter.
                longValue = ((long[]) decodeData[0])[0];
            }

            // On the reuse path the base is the MethodTable value, not the stored counter, so the
            // stored value is replaced; for example, a base of 1000 becomes 5959.
            long updatedValue = longValue + INTERVAL_4959;
            ((long[]) decodeData[0])[0] = updatedValue;
            // Looked up again rather than reused; on a miss the arguments work out to 961, 19
            // while getScrollDefaultDelay is below 65536, and 0, the same as the first lookup.
            Object CallBack0 = ReflectionCache.find(CONST_86474412);
            if (CallBack0 == null) {
                int SWITCH_CONST_03 = Color.alpha(0) + 961;
                int SWITCH_CONST_06 = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char SWITCH_CONST_0B = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] callBackKey = new Object[1];
                decodeKeyString(zero, zeroCopy, (byte) zeroCopy, callBackKey);
                CallBack0 = ReflectionCache.resolve(
                        SWITCH_CONST_03,
                        SWITCH_CONST_06,
                        SWITCH_CONST_0B,
                        872400752,
                        (String) callBackKey[0],
                        null);
            }
            ((Field) CallBack0).set(null, decodeData);
            // The instance is created only after the record is stored, so the field is updated
            // even though run never returns normally.
            throw new ReflectiveCaller(callbackId);
        } catch (Throwable undeclared) {
            // Any throwable, including checked ones and the ReflectiveCaller itself, passes
            // through sneakyThrow unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Replaces dataTable with a fresh 47-entry array on each call.
     */
    public static void initBufferC() {
        dataTable = new byte[]{63, 8, 94, -54, -18, -4, 57, -57, -24, -6, 12, -6, -7, -16, -9, -16, 69, -69, -8, 7, -13, -9, 1,
                -12, 0, -26, 0, 63, -57, -21, 1, 53, -37, -40, 7, -13, -9, 1, 20, -32, -26, 0, 44, -53, 1, 63, -23};
    }

    // keyTable의 차분 값으로 문자열을 복원한다.
    public static void decodeKeyString(int valueSeed, short indexSeed, byte lengthSeed, Object[] CallBackKey) {
        // With indexSeed 0, reading starts at keyTable index 4, but keyTable has four entries, so
        // only a one-byte result (lengthSeed 0) avoids reading past the end.
        int value = 97 - valueSeed * 3;
        int length = 1 - lengthSeed * 3;
        int tableIndex = 3 - indexSeed * 2;
        byte[] buffer = new byte[length];
        byte[] table = keyTable;
        int index;
        if (table == null) {
            index = 0;
            value = tableIndex + -length;
        } else {
            index = 0;
        }
        // Each byte is written before the count check, so a length of 1 returns without reading
        // the table.
        while (true) {
            int next = index + 1;
            buffer[index] = (byte) value;
            if (next == length) {
                // The hibyte form of the String constructor puts 0 in each char's high byte, so a
                // negative byte becomes a char from 128 to 255.
                CallBackKey[0] = new String(buffer, 0);
                return;
            }
            tableIndex++;
            byte delta = table[tableIndex];
            index = next;
            value += -delta;
        }
    }

    // dataTable의 차분 값으로 문자열을 복원한다.
    public static void decodeDataString(byte indexSeed, int valueSeed, short lengthSeed, Object[] CallBackKey) {
        // Length is 44 - lengthSeed * 43 and the first entry read is 47 - indexSeed * 43; for
        // example, indexSeed 1 with lengthSeed 0 reads entries 4 to 46, exactly the last 43 of the
        // 47.
        int lengthOffset = lengthSeed * 43;
        int value = 99 - valueSeed;
        int tableIndex = 46 - indexSeed * 43;
        byte[] buffer = new byte[44 - lengthOffset];
        int lastIndex = 43 - lengthOffset;
        byte[] table = dataTable;
        int index;
        if (table == null) {
            index = 0;
            value = value + -lastIndex - 6;
        } else {
            index = 0;
        }
        // Unlike decodeKeyString, each step subtracts delta plus 6, and tableIndex still advances
        // on the final pass, where no entry is read.
        while (true) {
            buffer[index] = (byte) value;
            tableIndex++;
            if (index == lastIndex) {
                CallBackKey[0] = new String(buffer, 0);
                return;
            }
            byte delta = table[tableIndex];
            index++;
            value = value + -delta - 6;
        }
    }

    public ReflectiveCaller(short callbackId) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Hands the status code to the superclass constructor.
        super(callbackId);
    }

    // 검사 예외를 선언 없이 다시 던진다.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the throwable leaves unwrapped; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
