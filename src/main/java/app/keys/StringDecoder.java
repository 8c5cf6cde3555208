package app.keys;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.cursor.CharCursor3;
import com.reflection.member.cache.MemberCache;
import com.reflection.member.cache.MethodTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StringDecoder extends RuntimeException {
    public static int currentIndex = 1;
    public static int nextIndex2 = 0;
    public static byte[] seedA = null;
    public static byte[] seedB = null;
    public static byte[] seedC = null;
    public static byte[] dataTable = null;
    public static int dataOffset2 = 0;
    public static final long maskLong;
    public static final int maskInt;
    public static final char maskChar;
    public byte[] shortBytes;

    static {
        initTable();
        initBufferC();
        initBufferB();
        initBufferA();
        maskLong = -2053564941477159612L;
        maskInt = -468787900;
        maskChar = '\u6160';
    }

    public static void initBufferA() {
        try {
            // Load the shared state through the cached reflective field
            Object cachedField = MemberCache.find(86474412);
            if (cachedField == null) {
                int t1 = 960 - TextUtils.lastIndexOf("", '0', 0);
                int t2 = 19 - ExpandableListView.getPackedPositionType(0L);
                char key = (char) View.combineMeasuredStates(0, 0);
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            Object[] stored = (Object[]) ((Field) cachedField).get(null);
            long longValue;
            Object[] state;
            loadState: {
                if (stored != null) {
                    long storedStamp = ((long[]) stored[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (storedStamp > longValue) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) stored[0])[0];
                        int t1 = ~(int) System.currentTimeMillis();
                        int t2 = androidx.camera.core.impl.b_2.B(~(t1 | 0xf31fc996) | 0xca03449, 52,
                                (~(0xce03669 | t1) | (~(0xadadbc5b | t1) | 0x52124184)) * -52
                                + (~(0x5ef277ed | t1) * 52 + 2052925961), -44728971);
                        int t3 = t2 ^ t2 << 13;
                        int t4 = t3 ^ t3 >>> 17;
                        ((int[]) state[1])[0] = t4 ^ t4 << 5;
                        break loadState;
                    }
                }
                try {
                    Object[] args = {-44728971};
                    byte[] table = dataTable;
                    byte lengthByte = (byte) table[157];
                    short start = (short) (dataOffset2 & 0x3bd);
                    byte baseByte = (byte) -table[222];
                    Object[] classOut = new Object[1];
                    decodeFromKeyTable(baseByte, lengthByte, start, classOut);
                    Class<?> holder = Class.forName((String) classOut[0]);
                    byte lengthByte2 = (byte) table[43];
                    byte baseByte2 = (byte) table[12];
                    Object[] methodOut = new Object[1];
                    decodeFromKeyTable(baseByte2, lengthByte2, (short) (lengthByte2 | 0x49), methodOut);
                    state = (Object[]) holder.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                longValue = ((long[]) state[0])[0];
            }
            long stamp = longValue + 4890L;
            ((long[]) state[0])[0] = stamp;
            Object cachedField2 = MemberCache.find(86474412);
            if (cachedField2 == null) {
                int t1 = 960 - TextUtils.lastIndexOf("", '0', 0, 0);
                int t2 = 19 - View.combineMeasuredStates(0, 0);
                char key = (char) TextUtils.getTrimmedLength("");
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField2 = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) cachedField2).set(null, state);
            seedA = new byte[0];
            int t1 = ((int[]) state[1])[0];
            int t2 = t1 * t1;
            int t3 = -(647004877 * t1);
            int t4 = (t2 ^ t3) + ((t2 & t3) << 1);
            int t5 = -(t1 * -1299849115);
            int t6 = (t4 ^ t5) + ((t5 & t4) << 1);
            int t7 = ((t6 | 0xfdc1ed71) << 1) - (0xfdc1ed71 ^ t6);
            int t8 = t7 >> 19;
            int t9 = ((t8 & ~0x3ffe) + (t8 | 0xffffc001)) / 8192;
            int t10 = ((t7 >> 20) - 8191) / 4096;
            int t11 = -(t7 - ~((t9 ^ 1) + ((t9 & 1) << 1)) - 1 ^ (t10 & 1) + (t10 | 1));
            int t12 = (t11 & 2) + (2 | t11);
            int t13 = t12 >> 15;
            int t14 = ((t13 ^ 0xfffc0001) + ((t13 & ~0x3fffe) << 1)) / 131072;
            int t15 = (t14 & 1) + (t14 | 1);
            int t16 = 241296 / ((-((t15 ^ 1) + ((t15 & 1) << 1)) & t12) * 1371);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initBufferB() {
        try {
            Object cachedField = MemberCache.find(86474412);
            if (cachedField == null) {
                int t1 = 961 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int t2 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18;
                char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            Object[] stored = (Object[]) ((Field) cachedField).get(null);
            long longValue;
            Object[] state;
            loadState: {
                if (stored != null) {
                    long storedStamp = ((long[]) stored[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (storedStamp > longValue) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) stored[0])[0];
                        int t1 = (int) System.currentTimeMillis();
                        int t2 = ~t1;
                        int t3 = ~(0xbc52d5a3 | t2) | 0x4028204c | ~(0x1b854fb1 | t2);
                        int t4 = androidx.camera.core.impl.b_2.B(~(0xe47ab04e | t2) | ~(t2 | 0x43ad2a5c), 590,
                                t3 * -1180 + ((~(t1 | 0xe7ffba5e) | t3) * 590 - 351506393), -1247363762);
                        int t5 = t4 ^ t4 << 13;
                        int t6 = t5 ^ t5 >>> 17;
                        ((int[]) state[1])[0] = t6 << 5 ^ t6;
                        break loadState;
                    }
                }
                try {
                    Object[] args = {-1247363762};
                    byte[] table = dataTable;
                    byte lengthByte = (byte) table[150];
                    byte baseByte = (byte) -table[222];
                    Object[] classOut = new Object[1];
                    decodeFromKeyTable(baseByte, lengthByte, (short) 212, classOut);
                    Class<?> holder = Class.forName((String) classOut[0]);
                    byte lengthByte2 = (byte) table[43];
                    byte baseByte2 = (byte) (table[5] - 1);
                    Object[] methodOut = new Object[1];
                    decodeFromKeyTable(baseByte2, lengthByte2, (short) 83, methodOut);
                    state = (Object[]) holder.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                longValue = ((long[]) state[0])[0];
            }
            long stamp = longValue + 5018L;
            ((long[]) state[0])[0] = stamp;
            Object cachedField2 = MemberCache.find(86474412);
            if (cachedField2 == null) {
                int t1 = 961 - Gravity.getAbsoluteGravity(0, 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int t2 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20;
                char key = (char) TextUtils.indexOf("", "", 0);
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField2 = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) cachedField2).set(null, state);
            seedB = new byte[0];
            int t1 = ((int[]) state[1])[0];
            int t2 = t1 * t1 - ~-(1784383665 * t1) - 1;
            int t3 = -(t1 * 2124120915);
            int t4 = ((t2 | t3) << 1) - (t3 ^ t2);
            int t5 = (t4 ^ 0xdc121804) + ((0xdc121804 & t4) << 1);
            int t6 = androidx.camera.core.impl.b_2.A(t5 >> 16, 131071, 65536, -1);
            int t7 = t5 >> 18;
            int t8 = -(androidx.camera.core.impl.b_2.C(t7 ^ 0xffff8001, (t7 & ~0x7ffe) << 1, 16384, -1)
                    ^ (t5 & t6) + (t6 | t5));
            int t9 = ((t8 | 2) << 1) - (t8 ^ 2);
            int t10 = 299640 / ((-androidx.camera.core.impl.b_2.A(t9 >> 28, 31, 16, -2) & t9) * 908);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initBufferC() {
        seedC = new byte[0];
    }

    public static void initTable() {
        dataTable = new byte[0];
        dataOffset2 = 239;
    }

    public static void decodeFromKeyBufferA(int base, short start, short count, Object[] out) {
        int n = count * 2 + 1;
        int i = 3 - (start * 2);
        int prev = 97 - (base * 4);
        byte[] buffer = new byte[n];
        byte[] src = seedC;
        int index = 0;
        if (src == null) {
            prev = i + n;
        }
        while (true) {
            i++;
            int index2 = index + 1;
            buffer[index] = (byte) prev;
            if (index2 != n) {
                prev += src[i];
                index = index2;
            } else {
                out[0] = new String(buffer, 0);
                return;
            }
        }
    }

    public static void decodeFromKeyTable(int diff, short srcOffset, short startIndex, Object[] out) {
        int i = startIndex + 4;
        int prev = diff + 97;
        byte[] buffer = new byte[51 - srcOffset];
        int n = 50 - srcOffset;
        int index = -1;
        byte[] src = dataTable;
        if (src == null) {
            prev = (i + n) - 3;
        }
        while (true) {
            index++;
            i++;
            buffer[index] = (byte) prev;
            if (index != n) {
                prev += src[i] - 3;
            } else {
                out[0] = new String(buffer, 0);
                return;
            }
        }
    }

    public final short getShort() {
        try {
            Object cachedField = MemberCache.find(86474412);
            if (cachedField == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int t1 = 962 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                int t2 = (android.os.Process.myPid() >> 22) + 19;
                char key = (char) KeyEvent.normalizeMetaState(0);
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            Object[] stored = (Object[]) ((Field) cachedField).get(null);
            long longValue;
            Object[] state;
            loadState: {
                if (stored != null) {
                    long storedStamp = ((long[]) stored[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (storedStamp > longValue) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) stored[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int t1 = ~(~identityHashCode | 0x5eea77cd);
                        int t2 = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xab7f9e76) | t1, 470,
                                (~(0xab379c36 | identityHashCode) | 0x480240 | t1) * -470 - 479814771, -11988940);
                        int t3 = t2 ^ t2 << 13;
                        int t4 = t3 ^ t3 >>> 17;
                        ((int[]) state[1])[0] = t4 ^ t4 << 5;
                        break loadState;
                    }
                }
                try {
                    Object[] args = {-11988940};
                    byte[] table = dataTable;
                    byte lengthByte = (byte) table[23];
                    short start = (short) (dataOffset2 & 0x3a);
                    byte baseByte = (byte) -table[222];
                    Object[] classOut = new Object[1];
                    decodeFromKeyTable(baseByte, lengthByte, start, classOut);
                    Class<?> holder = Class.forName((String) classOut[0]);
                    byte lengthByte2 = (byte) table[43];
                    byte baseByte2 = (byte) (table[5] - 1);
                    Object[] methodOut = new Object[1];
                    decodeFromKeyTable(baseByte2, lengthByte2, (short) 83, methodOut);
                    state = (Object[]) holder.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                longValue = ((long[]) state[0])[0];
            }
            long stamp = longValue + 5037L;
            ((long[]) state[0])[0] = stamp;
            Object cachedField2 = MemberCache.find(86474412);
            if (cachedField2 == null) {
                int t1 = 961 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int t2 = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField2 = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) cachedField2).set(null, state);
            int current = currentIndex;
            nextIndex2 = (current + 91) % 128;
            byte[] bytes = this.shortBytes;
            // Big-endian 16-bit value from the two stored bytes
            short value = (short) (((short) bytes[0] << 8) + ((short) bytes[1] & 0xff));
            int t1 = current + 81;
            int t2 = ((int[]) state[1])[0];
            int t3 = t2 * t2;
            int t4 = -(918943078 * t2);
            int t5 = (t3 & t4) + (t3 | t4);
            int t6 = -(t2 * 1539446858);
            int t7 = ((t5 | t6) << 1) - (t6 ^ t5);
            int t8 = ((t7 | 0xd2eed640) << 1) - (0xd2eed640 ^ t7);
            int t9 = t8 - ~androidx.camera.core.impl.b_2.A(t8 >> 29, 15, 8, -1) - 1;
            int t10 = t8 >> 24;
            int t11 = ((t10 & ~0x1fe) + (t10 | 0xfffffe01)) / 256;
            int t12 = -(t9 ^ (t11 ^ 1) + ((t11 & 1) << 1));
            int t13 = (t12 & 1) + (t12 | 1);
            int t14 = ((t13 >> 16) - 131071) / 65536;
            int t15 = (t14 ^ 1) + ((t14 & 1) << 1);
            nextIndex2 = t1 % (95872 / ((-((t15 & 1) + (1 | t15)) & t13) * 749));
            if (t1 % 2 != 0) {
                throw new NullPointerException();
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void raiseError() {
        try {
            Object cachedField = MemberCache.find(86474412);
            if (cachedField == null) {
                int t1 = 961 - TextUtils.getTrimmedLength("");
                int t2 = Color.green(0) + 19;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char key = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            Object[] stored = (Object[]) ((Field) cachedField).get(null);
            long longValue;
            Object[] state;
            loadState: {
                if (stored != null) {
                    long storedStamp = ((long[]) stored[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (storedStamp > longValue) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) stored[0])[0];
                        int t1 = (int) System.currentTimeMillis();
                        int t2 = ~t1;
                        int t3 = androidx.camera.core.impl.b_2.B(~(t1 | 0x291104ca) | 0x16207101 | ~(t2 | 0xf6efff77),
                                369, (~(0xd6eefb35 | t2) | 0x36217543) * -369 + ((0x3f3175cb | t2) * -369 - 1762367798),
                                500644648);
                        int t4 = t3 ^ t3 << 13;
                        int t5 = t4 ^ t4 >>> 17;
                        ((int[]) state[1])[0] = t5 ^ t5 << 5;
                        break loadState;
                    }
                }
                try {
                    Object[] args = {500644648};
                    byte[] table = dataTable;
                    byte lengthByte = (byte) table[20];
                    byte baseByte = (byte) -table[222];
                    Object[] classOut = new Object[1];
                    decodeFromKeyTable(baseByte, lengthByte, (short) 83, classOut);
                    Class<?> holder = Class.forName((String) classOut[0]);
                    byte lengthByte2 = (byte) table[43];
                    byte baseByte2 = (byte) table[12];
                    Object[] methodOut = new Object[1];
                    decodeFromKeyTable(baseByte2, lengthByte2, (short) (lengthByte2 | 0x49), methodOut);
                    state = (Object[]) holder.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                longValue = ((long[]) state[0])[0];
            }
            long stamp = longValue + 4895L;
            ((long[]) state[0])[0] = stamp;
            Object cachedField2 = MemberCache.find(86474412);
            if (cachedField2 == null) {
                int t1 = 961 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int t2 = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char key = (char) Gravity.getAbsoluteGravity(0, 0);
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField2 = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) cachedField2).set(null, state);
            int t1 = ((int[]) state[1])[0];
            int t2 = t1 * t1;
            int t3 = -(1347860448 * t1);
            int t4 = (t2 ^ t3) + ((t2 & t3) << 1);
            int t5 = -(t1 * 742105444);
            int t6 = (t4 & t5) + (t5 | t4);
            int t7 = (t6 ^ 0xf42c1684) + ((0xf42c1684 & t6) << 1);
            int t8 = t7 >> 25;
            int t9 = (((t8 | 0xffffff01) << 1) - (t8 ^ 0xffffff01)) / 128;
            int t10 = t7 >> 20;
            int t11 = -(t7 - ~(((t9 | 1) << 1) - (t9 ^ 1)) - 1
                    ^ androidx.camera.core.impl.b_2.C(t10 ^ 0xffffe001, (t10 & ~0x1ffe) << 1, 4096, -1));
            int t12 = ((t11 | 4) << 1) - (t11 ^ 4);
            int t13 = t12 >> 22;
            int t14 = 15232
                    / ((-androidx.camera.core.impl.b_2.C(t13 & ~0x7fe, t13 | 0xfffff801, 1024, -2) & t12) * 1904);
            throw new StringDecoder((short) 26368);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public StringDecoder(short value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Object cachedField = MemberCache.find(86474412);
        if (cachedField == null) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int t1 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 960;
            int t2 = 19 - KeyEvent.getDeadChar(0, 0);
            char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            byte zero = (byte) 0;
            byte zero2 = (byte) zero;
            Object[] nameOut = new Object[1];
            decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
            cachedField = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
        }
        Object[] stored = (Object[]) ((Field) cachedField).get(null);
        long longValue;
        Object[] state;
        loadState: {
            if (stored != null) {
                long storedStamp = ((long[]) stored[0])[0];
                longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                if (storedStamp > longValue) {
                    state = new Object[2];
                    long[] stamps = new long[1];
                    state[0] = stamps;
                    state[1] = new int[1];
                    stamps[0] = ((long[]) stored[0])[0];
                    int t1 = (int) System.currentTimeMillis();
                    int t2 = androidx.camera.core.impl.b_2.B(~(~t1 | 0xb7378e1f) | 0x1404040d, 449,
                            (~(0xb7378e1f | t1) | 0x1404040d) * 449 - 2121495917, -603392487);
                    int t3 = t2 ^ t2 << 13;
                    int t4 = t3 ^ t3 >>> 17;
                    ((int[]) state[1])[0] = t4 ^ t4 << 5;
                    break loadState;
                }
            }
            try {
                Object[] args = {-603392487};
                byte[] table = dataTable;
                byte lengthByte = (byte) table[144];
                short start = (short) table[121];
                byte baseByte = (byte) -table[222];
                Object[] classOut = new Object[1];
                decodeFromKeyTable(baseByte, lengthByte, start, classOut);
                Class<?> holder = Class.forName((String) classOut[0]);
                byte lengthByte2 = (byte) table[43];
                short start2 = (short) (dataOffset2 & 0x3a);
                byte baseByte2 = (byte) table[5];
                Object[] methodOut = new Object[1];
                decodeFromKeyTable(baseByte2, lengthByte2, start2, methodOut);
                state = (Object[]) holder.getMethod((String) methodOut[0], int.class).invoke(null, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw error;
            }
            longValue = ((long[]) state[0])[0];
        }
        long stamp = longValue + 5024L;
        ((long[]) state[0])[0] = stamp;
        Object cachedField2 = MemberCache.find(86474412);
        if (cachedField2 == null) {
            int t1 = 961 - TextUtils.getOffsetBefore("", 0);
            int t2 = 18 - TextUtils.indexOf("", '0', 0, 0);
            char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            byte zero = (byte) 0;
            byte zero2 = (byte) zero;
            Object[] nameOut = new Object[1];
            decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
            cachedField2 = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
        }
        ((Field) cachedField2).set(null, state);
        try {
            int t1 = ((int[]) state[1])[0];
            int t2 = t1 * t1;
            int t3 = -(1957270425 * t1);
            int t4 = (t2 ^ t3) + ((t2 & t3) << 1);
            int t5 = -(t1 * 1894778777);
            int t6 = ((t4 | t5) << 1) - (t5 ^ t4);
            int t7 = (t6 & 0x94f66571) + (0x94f66571 | t6);
            int t8 = t7 >> 21;
            int t9 = androidx.camera.core.impl.b_2.C(t8 ^ 0xfffff001, (t8 & ~0xffe) << 1, 2048, -1);
            int t10 = t7 >> 26;
            int t11 = (((t10 | 0xffffff81) << 1) - (t10 ^ 0xffffff81)) / 64;
            int t12 = -((t11 & 1) + (t11 | 1) ^ (t7 ^ t9) + ((t9 & t7) << 1));
            int t13 = (t12 & 9) + (t12 | 9);
            int t14 = ((t13 >> 29) - 15) / 8;
            int t15 = (t14 & 1) + (t14 | 1);
            byte[] readBytes = ByteSource.readBytes((byte) (2619 / ((-((t15 ^ 1) + ((t15 & 1) << 1)) & t13) * 291)),
                    (short) 2);
            this.shortBytes = readBytes;
            readBytes[0] = (byte) (value >> 8);
            readBytes[1] = (byte) value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String makeName(short offset) {
        return new String(new byte[]{(byte) (116 - offset)}, 0);
    }

    // XOR-decodes cipherText with a key stream driven by reflective helpers
    public static void decodeString(char key, int shift, String keyText, String cipherText, Object[] out) {
        try {
            char[] engineCharArray3 = "".toCharArray();
            char[] engineCharArray2 = cipherText.toCharArray();
            char[] engineCharArray = keyText.toCharArray();
            CharCursor3 cursor = new CharCursor3();
            char[] keyChars = new char[engineCharArray.length];
            char[] stateChars = new char[engineCharArray3.length];
            System.arraycopy(engineCharArray, 0, keyChars, 0, engineCharArray.length);
            System.arraycopy(engineCharArray3, 0, stateChars, 0, engineCharArray3.length);
            keyChars[0] = (char) (keyChars[0] ^ key);
            stateChars[2] = (char) (stateChars[2] + shift);
            char[] cipherChars = new char[engineCharArray2.length];
            cursor.position = 0;
            Throwable failure;
            while (true) {
                if (cursor.position >= engineCharArray2.length) {
                    out[0] = new String(cipherChars);
                    return;
                }
                int stateIndex;
                int keyIndex;
                try {
                    Object[] args = {cursor};
                    Object cachedMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(873914129);
                    if (cachedMethod == null) {
                        int t2 = 2172 - ImageFormat.getBitsPerPixel(0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        cachedMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(t2,
                                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                KeyEvent.keyCodeFromString("") + 19, -827104063, false, makeName((short) 0),
                                new Class[]{Object.class});
                    }
                    stateIndex = ((Integer) ((Method) cachedMethod).invoke(null, args)).intValue();
                    Object[] args2 = {cursor};
                    Object cachedMethod2 = com.assaabloy.mobilekeys.api.internal.b_2.c(-1039370225);
                    if (cachedMethod2 == null) {
                        cachedMethod2 = com.assaabloy.mobilekeys.api.internal.b_2.b(1334 - TextUtils.indexOf("", '0'),
                                (char) (View.MeasureSpec.getMode(0) + 13446),
                                19 - (ViewConfiguration.getTouchSlop() >> 8), 950649823, false, makeName((byte) seedB.length),
                                new Class[]{Object.class});
                    }
                    keyIndex = ((Integer) ((Method) cachedMethod2).invoke(null, args2)).intValue();
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                int mixed = keyChars[cursor.position % 4] * 32718;
                char stateChar = stateChars[stateIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) stateChar;
                    args[1] = mixed;
                    args[0] = cursor;
                    Object cachedMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-1601527265);
                    if (cachedMethod == null) {
                        int t3 = 1948 - MotionEvent.axisFromString("");
                        char lookupKey = (char) (TextUtils.indexOf("", "", 0) + 48516);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int t4 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 19;
                        String methodName = makeName((short) 2);
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        cachedMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(t3, lookupKey, t4, 1513036239, false,
                                methodName, parameterTypes);
                    }
                    ((Method) cachedMethod).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                int mixed2 = keyChars[keyIndex] * 32718;
                char stateChar2 = stateChars[stateIndex];
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) stateChar2;
                    args[0] = mixed2;
                    Object cachedMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-1818741584);
                    if (cachedMethod == null) {
                        int t4 = 1566 - TextUtils.lastIndexOf("", '0', 0);
                        char lookupKey = (char) (57245 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        int t5 = 27 - View.combineMeasuredStates(0, 0);
                        String methodName = makeName((short) 3);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        cachedMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(t4, lookupKey, t5, 1765642080, false,
                                methodName, parameterTypes);
                    }
                    charValue = (Character) ((Method) cachedMethod).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                stateChars[keyIndex] = charValue;
                char next = keyChars[keyIndex] = cursor.value;
                int position = cursor.position;
                cipherChars[position] = (char) (int) (next ^ engineCharArray2[position] ^ (maskLong ^ 0xe3804590e40edd44L)
                        ^ (int) (maskInt ^ 0xe3804590e40edd44L)
                        ^ (char) (int) (maskChar ^ 0xe3804590e40edd44L));
                cursor.position = position + 1;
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

    public static Object[] computeSlots(int seed, int seed2) {
        try {
            Object cachedField = MemberCache.find(86474412);
            if (cachedField == null) {
                int t1 = 961 - Color.red(0);
                int t2 = 19 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                char key = (char) (android.os.Process.myPid() >> 22);
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField = MemberCache.resolve(t1, t2, key, 872400752, (String) nameOut[0], null);
            }
            Object[] stored = (Object[]) ((Field) cachedField).get(null);
            long longValue;
            Object[] state;
            loadState: {
                if (stored != null) {
                    long storedStamp = ((long[]) stored[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (storedStamp > longValue) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        int[] keys = new int[1];
                        state[1] = keys;
                        stamps[0] = ((long[]) stored[0])[0];
                        int t3 = ~seed;
                        int t4 = ~(0x3ef1f98b | seed);
                        int t5 = androidx.camera.core.impl.b_2.B(~(t3 | 0xef6fbefe) | t4, 502,
                                (0x20408082 | ~(0xcf2f3e7c | t3) | t4) * -502 - 1649510151, -1346736337);
                        int t6 = t5 ^ t5 << 13;
                        int t7 = t6 ^ t6 >>> 17;
                        keys[0] = t7 ^ t7 << 5;
                        break loadState;
                    }
                }
                try {
                    Object[] args = {-1346736337};
                    byte[] table = dataTable;
                    byte lengthByte = (byte) (table[5] - 1);
                    byte baseByte = (byte) -table[222];
                    Object[] classOut = new Object[1];
                    decodeFromKeyTable(baseByte, lengthByte, (short) (lengthByte | 0x7b), classOut);
                    Class<?> holder = Class.forName((String) classOut[0]);
                    byte lengthByte2 = (byte) table[43];
                    byte baseByte2 = (byte) (table[5] - 1);
                    Object[] methodOut = new Object[1];
                    decodeFromKeyTable(baseByte2, lengthByte2, (short) 83, methodOut);
                    state = (Object[]) holder.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                longValue = ((long[]) state[0])[0];
            }
            long stamp = longValue + 4897L;
            ((long[]) state[0])[0] = stamp;
            Object cachedField2 = MemberCache.find(86474412);
            if (cachedField2 == null) {
                int t3 = 961 - KeyEvent.keyCodeFromString("");
                int t4 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
                char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                byte zero = (byte) 0;
                byte zero2 = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeFromKeyBufferA(zero, zero2, (byte) zero2, nameOut);
                cachedField2 = MemberCache.resolve(t3, t4, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) cachedField2).set(null, state);
            int current = currentIndex;
            nextIndex2 = ((current & 0x1f) + (current | 0x1f)) % 128;
            Object[] result;
            resolved: {
                probe: {
                    int inverted;
                    String[] names;
                    int index;
                    Exception failure;
                    try {
                        int t5 = -(byte) KeyEvent.getModifierMetaStateMask();
                        int t6 = -TextUtils.getOffsetAfter("", 0);
                        names = new String[2];
                        Object[] out = new Object[1];
                        decodeString((char) (((t5 | 0x351b) << 1) - (t5 ^ 0x351b)), (t6 & 0x9998aae2) + (t6 | 0x9998aae2),
                                "",
                                "",
                                out);
                        names[0] = (String) out[0];
                        int t7 = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int t8 = t7 * 960;
                        inverted = ~seed;
                        int t9 = ~(inverted & ~0x35ad | inverted ^ 0xffffca52);
                        int t10 = ~(t7 ^ seed | t7 & seed);
                        int t11 = (t8 & 0xfe6e0f87) + (t8 | 0xfe6e0f87) - ~((t9 ^ t10 | t9 & t10) * 959) - 1;
                        int size = View.MeasureSpec.getSize(0);
                        Object[] out2 = new Object[1];
                        decodeString((char) ((~(seed | 0xffffca52) | ~(t7 & inverted | inverted ^ t7)) * 959
                                + ((t11 & 0xc916d2) + (t11 | 0xc916d2))), size, "",
                                "",
                                out2);
                        names[1] = (String) out2[0];
                        index = 0;
                    } catch (Exception e) {
                        failure = e;
                        break probe;
                    }
                    while (true) {
                        nextCheck: {
                            try {
                                if (index < 2) {
                                    break nextCheck;
                                }
                                result = new Object[4];
                                int[] keys = new int[1];
                                result[0] = keys;
                                int[] seeds = new int[1];
                                result[1] = seeds;
                                int[] checks = new int[1];
                                result[3] = checks;
                                seeds[0] = seed;
                                checks[0] = seed;
                                result[2] = null;
                                int t5 = (~(0x34f13d4a | seed) | (~(0xcb1eeebd | inverted) | 0x14e10102)) * 497
                                        + ((~(0xdfffefbf | seed) | ~(inverted | 0x34f13d4a)) * 497 + 1062560176);
                                int t6 = t5 * -665;
                                int t7 = seed2 * 334;
                                int t8 = (t6 & t7) + (t6 | t7);
                                int t9 = ~t5;
                                int t10 = -(-(t9 * -333));
                                int t11 = ~(t9 ^ inverted | t9 & inverted);
                                int t12 = ~(seed2 ^ seed | seed2 & seed);
                                int t13 = (t8 & t10) + (t10 | t8) - ~((t11 ^ t12 | t11 & t12) * 333) - 1;
                                int t14 = ~(t9 & seed | t9 ^ seed);
                                int t15 = ~(inverted | seed2);
                                int t16 = -(-((t14 & t15 | t14 ^ t15) * 333));
                                int t17 = (t13 & t16) + (t16 | t13);
                                int t18 = t17 << 13 ^ t17;
                                int t19 = t18 >>> 17;
                                int t20 = (t18 | t19) & ~(t18 & t19);
                                int t21 = t20 << 5;
                                keys[0] = ~t20 & t21 | ~t21 & t20;
                            } catch (Exception e) {
                                failure = e;
                                break;
                            }
                            nextIndex2 = (currentIndex + 49) % 128;
                            break resolved;
                        }
                        currentIndex = (nextIndex2 + 85) % 128;
                        checkName: {
                            try {
                                String name = names[index];
                                float maxVolume = AudioTrack.getMaxVolume();
                                int t5 = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                                int t6 = t5 * 236;
                                int t7 = (t6 ^ 0x173167e) + ((t6 & 0x173167e) << 1);
                                int t8 = ~t5;
                                int t9 = ~(t8 ^ inverted | t8 & inverted);
                                int t10 = (t9 ^ 0xc9b2 | t9 & 0xc9b2) * -235;
                                int t11 = (t7 ^ t10) + ((t7 & t10) << 1);
                                int t12 = ~(t8 ^ seed | t8 & seed);
                                int t13 = (t12 ^ 0xc9b2 | t12 & 0xc9b2) * -470;
                                int t14 = (t11 ^ t13) + ((t11 & t13) << 1);
                                int t15 = ~(t5 ^ 0xffff364d | ~0xc9b2 & t5);
                                int t16 = t8 & 0xc9b2 | t8 ^ 0xc9b2;
                                int t17 = ~(t16 & seed | t16 ^ seed);
                                int t18 = (t15 & t17 | t15 ^ t17) * 235;
                                int size = View.MeasureSpec.getSize(0);
                                Object[] out = new Object[1];
                                decodeString((char) ((t14 & t18) + (t14 | t18)), size, "",
                                        "",
                                        out);
                                Class holder = Class.forName((String) out[0]);
                                if (!(Boolean) holder.getMethod(name, null).invoke(holder, null)) {
                                    break checkName;
                                }
                                result = new Object[4];
                                int[] keys = new int[1];
                                result[0] = keys;
                                int[] seeds = new int[1];
                                result[1] = seeds;
                                int[] checks = new int[1];
                                result[3] = checks;
                                seeds[0] = seed;
                                checks[0] = ~(seed & 1) & (seed | 1);
                                result[2] = null;
                                int t19 = (~(0xdfff97f7 | seed) | ~(0x357cfbdb | inverted) | ~(0xffef7c2f | seed)) * 192
                                        + ((~(0x157c93d3 | inverted) | 0x20006808) * -384
                                        + ((0x156c1003 | inverted) * -192 + 333122935));
                                int t20 = (t19 ^ 0x10) + ((t19 & 0x10) << 1);
                                int t21 = t20 * 503 - ~(seed2 * 503) - 1;
                                int t22 = t20 ^ seed2 | t20 & seed2;
                                int t23 = -(-(t22 * -502));
                                int t24 = ~t20;
                                int t25 = ~seed2;
                                int t26 = ~(t25 & t24 | t24 ^ t25);
                                int t27 = t24 & inverted | t24 ^ inverted;
                                int t28 = ~t27;
                                int t29 = t26 & t28 | t26 ^ t28;
                                int t30 = t20 | seed2;
                                int t31 = ~(t30 & seed | t30 ^ seed);
                                int t32 = ((t21 | t23) << 1) - (t21 ^ t23) - ~((t31 & t29 | t29 ^ t31) * -502) - 1;
                                int t33 = ~(t27 & seed2 | t27 ^ seed2);
                                int t34 = ~(t22 | seed);
                                int t35 = (t33 & t34 | t33 ^ t34) * 502;
                                int t36 = (t32 ^ t35) + ((t35 & t32) << 1);
                                int t37 = t36 << 13;
                                int t38 = (t37 | t36) & ~(t36 & t37);
                                int t39 = t38 >>> 17;
                                int t40 = ~t38 & t39 | ~t39 & t38;
                                keys[0] = t40 ^ t40 << 5;
                            } catch (Exception e) {
                                failure = e;
                                break;
                            }
                            int current2 = currentIndex;
                            nextIndex2 = (((current2 | 0x67) << 1) - (current2 ^ 0x67)) % 128;
                            break resolved;
                        }
                        index += 81;
                        index = ((index & ~0x4f) << 1) + (index ^ 0xffffffb0);
                        int current2 = currentIndex;
                        nextIndex2 = (((current2 | 3) << 1) - (current2 ^ 3)) % 128;
                    }
                }
                int t3 = ~(seed & 2) & (seed | 2);
                result = new Object[4];
                int[] keys = new int[1];
                result[0] = keys;
                int[] seeds = new int[1];
                result[1] = seeds;
                int[] checks = new int[1];
                result[3] = checks;
                seeds[0] = seed;
                checks[0] = t3;
                result[2] = null;
                int t4 = -(-androidx.camera.core.impl.b_2.B(~(0xffeffeff | ~seed), -948,
                        (~(0xf120befc | seed) | 0xeeef5ccb) * -948 + 17843907, 679932224));
                int t5 = (seed2 ^ t4) + ((t4 & seed2) << 1);
                int t6 = t5 << 13 ^ t5;
                int t7 = t6 >>> 17;
                int t8 = ~t6 & t7 | ~t7 & t6;
                int t9 = t8 << 5;
                keys[0] = ~t8 & t9 | ~t9 & t8;
            }
            int[] resultChecks = (int[]) result[3];
            int t3 = ((int[]) state[1])[0];
            int t4 = t3 * t3;
            int t5 = -(1921487966 * t3);
            int t6 = (t4 ^ t5) + ((t4 & t5) << 1);
            int t7 = -(t3 * 1658250132);
            int t8 = (t6 ^ t7) + ((t7 & t6) << 1);
            int t9 = (t8 ^ 0x407ab831) + ((0x407ab831 & t8) << 1);
            int t10 = ((t9 >> 15) - 262143) / 131072;
            int t11 = (t10 & 1) + (t10 | 1);
            int t12 = ((t9 >> 20) - 8191) / 4096;
            int t13 = -((t9 & t11) + (t11 | t9) ^ (t12 & 1) + (t12 | 1));
            int t14 = (t13 ^ 2) + ((t13 & 2) << 1);
            int t15 = t14 >> 21;
            int t16 = (((t15 | 0xfffff001) << 1) - (t15 ^ 0xfffff001)) / 2048;
            int t17 = ((t16 | 1) << 1) - (t16 ^ 1);
            if (seed == resultChecks[0 / ((-((t17 & 1) + (t17 | 1)) & t14) * 185)]) {
                long reading;
                try {
                    Object cachedMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-1343707997);
                    if (cachedMethod == null) {
                        int t18 = TextUtils.indexOf("", '0', 0, 0) + 2154;
                        char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int t19 = 20 - TextUtils.getOffsetBefore("", 0);
                        byte nameByte = (byte) (seedA == null ? 102 : 101);
                        Object[] nameOut = new Object[1];
                        byte[] nameBytes = {nameByte};
                        nameOut[0] = new String(nameBytes, 0);
                        cachedMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(t18, key, t19, 1431117683, false,
                                (String) nameOut[0], new Class[0]);
                    }
                    reading = ((Long) ((Method) cachedMethod).invoke(null, null)).longValue();
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                long notReading = ~reading;
                long wideSeed = seed;
                long notSeed = ~wideSeed;
                long mask = ~(notReading | notSeed) | ~(notReading | 0x2c5147e5L) | ~(0x2c5147e5L | notSeed);
                long mixed = androidx.camera.core.impl.b_2.f(~(0xffffffffd3aeb81aL | notSeed) | ~(reading | notSeed), 590L,
                        mask * -1180L + ((~(0xffffffffd3aeb81aL | reading | wideSeed) | mask) * 590L
                        + (591L * reading + -437935827425L)), 70728700L);
                int inverted = ~seed;
                Object[] outcome;
                if (((int) mixed & androidx.camera.core.impl.b_2.B(~(0x1dfb09e4 | inverted) | 0x22044201, 933,
                        (~(0x37af4bc5 | inverted) | 0x1dfb09e4) * -933 - 60714672, -128280748) | (int) (mixed >> 32)
                        & (~(0x9ccdece5 | inverted) | 0x102110a) * 859
                        + ((~(0xf2784290 | inverted) | ~(0x9dcffdef | seed)) * 859 + ((0xf2784290 | seed) * -859 + 371955356)))
                        != 1) {
                    outcome = new Object[4];
                    int[] keys = new int[1];
                    outcome[0] = keys;
                    int[] seeds = new int[1];
                    outcome[1] = seeds;
                    int[] checks = new int[1];
                    outcome[3] = checks;
                    seeds[0] = seed;
                    checks[0] = seed;
                    outcome[2] = null;
                    int t19 = ~(0xdffffb7f | seed) * 283 + ((~(0xc1d66959 | seed) | 0x1e299226) * -283 + 2011460665);
                    int t20 = ((seed2 | t19) << 1) - (t19 ^ seed2);
                    int t21 = t20 << 13;
                    int t22 = ~t20 & t21 | ~t21 & t20;
                    int t23 = t22 >>> 17;
                    int t24 = (t22 | t23) & ~(t22 & t23);
                    int t25 = t24 << 5;
                    keys[0] = (t24 | t25) & ~(t24 & t25);
                } else {
                    outcome = new Object[4];
                    int[] keys = new int[1];
                    outcome[0] = keys;
                    int[] seeds = new int[1];
                    outcome[1] = seeds;
                    int[] checks = new int[1];
                    outcome[3] = checks;
                    seeds[0] = seed;
                    checks[0] = seed & ~0xa | inverted & 0xa;
                    outcome[2] = null;
                    int mixedKey = androidx.camera.core.impl.b_2.c(~(0xdfffcfbf | inverted), -948,
                            (~(0xdf54c0b | seed) | 0xd21acfbc) * -948 + 2061209515, 823150028, seed2);
                    int t19 = mixedKey ^ mixedKey << 13;
                    int t20 = t19 ^ t19 >>> 17;
                    int t21 = t20 << 5;
                    keys[0] = ~t20 & t21 | ~t21 & t20;
                }
                if (seed == ((int[]) outcome[3])[0]) {
                    String line;
                    firstFile: {
                        firstUnmatched: {
                            try {
                                float minVolume = AudioTrack.getMinVolume();
                                int t19 = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                                int t20 = t19 * 371;
                                int t21 = (0xb71f54 ^ t20) + ((t20 & 0xb71f54) << 1);
                                int t22 = ~(inverted | 0xffff81a3);
                                int t23 = ~t19;
                                int t24 = ~(t23 ^ seed | t23 & seed);
                                int t25 = (t22 & t24 | t22 ^ t24) * -370;
                                int t26 = (t21 ^ t25) + ((t25 & t21) << 1);
                                int t27 = ~(t23 ^ inverted | t23 & inverted);
                                int t28 = ~(seed ^ 0xffff81a3 | seed & ~0x7e5c);
                                int t29 = t27 & t28 | t27 ^ t28;
                                int t30 = ~(t19 | 0x7e5c);
                                int t31 = (t29 & t30 | t29 ^ t30) * -370;
                                int t32 = ((t26 | t31) << 1) - (t31 ^ t26);
                                int t33 = t30 * 370;
                                int t34 = -(-ImageFormat.getBitsPerPixel(0));
                                Object[] pathOut = new Object[1];
                                decodeString((char) (((t32 | t33) << 1) - (t33 ^ t32)), ((t34 | 1) << 1) - (t34 ^ 1),
                                        "",
                                        "",
                                        pathOut);
                                String path = (String) pathOut[0];
                                File file = new File(path);
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader buffered = new BufferedReader(reader);
                                    boolean equals;
                                    try {
                                        line = buffered.readLine();
                                        int t35 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                                        int t36 = t35 * 881 - -5204948;
                                        int t37 = ~t35;
                                        int t38 = ~(t37 ^ 0xffffe8eb | t37 & ~0x1714);
                                        int t39 = ~(t37 | seed);
                                        int t40 = t38 & t39 | t38 ^ t39;
                                        int t41 = ~(seed ^ 0xffffe8eb | seed & ~0x1714);
                                        int t42 = -(-((t40 & t41 | t40 ^ t41) * -880));
                                        int t43 = (t36 ^ t42) + ((t36 & t42) << 1);
                                        int t44 = ~(t37 | inverted);
                                        int t45 = ~(t35 & seed | t35 ^ seed);
                                        int t46 = (t44 & 0x1714 | t44 ^ 0x1714 | t45) * -880;
                                        int alpha = Color.alpha(0);
                                        int t47 = alpha * -495 - -1118961154;
                                        int t48 = ~alpha;
                                        int t49 = ~(t48 ^ 0x345e7c1d | 0x345e7c1d & t48);
                                        int t50 = ~(t48 ^ seed | t48 & seed);
                                        int t51 = (t49 | t50) * 992;
                                        int t52 = t49 ^ t50 | t49 & t50;
                                        int t53 = alpha & inverted | inverted ^ alpha;
                                        int t54 = ~(t53 & 0xcba183e2 | t53 ^ 0xcba183e2);
                                        Object[] expectedOut = new Object[1];
                                        decodeString((char) (t45 * 880 + ((t43 & t46) + (t46 | t43))),
                                                (t47 ^ t51) + ((t51 & t47) << 1) - ~((t52 & t54 | t52 ^ t54) * -496) - 1
                                                - ~((0xcba183e2 & seed | seed ^ 0xcba183e2) * 496) - 1,
                                                "", "", expectedOut);
                                        equals = line.equals((String) expectedOut[0]);
                                    } catch (Throwable error) {
                                        reader.close();
                                        buffered.close();
                                        throw error;
                                    }
                                    if (!equals) {
                                        reader.close();
                                        buffered.close();
                                        break firstFile;
                                    }
                                    reader.close();
                                    buffered.close();
                                    break firstUnmatched;
                                }
                            } catch (Exception e) {
                                break firstUnmatched;
                            }
                            int current3 = currentIndex;
                            nextIndex2 = (((current3 | 0x19) << 1) - (current3 ^ 0x19)) % 128;
                        }
                        line = null;
                    }
                    boolean equals;
                    secondDone: {
                        secondFailed: {
                            secondUnreadable: {
                                try {
                                    int green = Color.green(0);
                                    int t19 = green * 714;
                                    int t20 = ((0xff36ba90 | t19) << 1) - (t19 ^ 0xff36ba90);
                                    int t21 = ~green;
                                    int t22 = (~(t21 & 0x485e | t21 ^ 0x485e) | ~(t21 ^ inverted | t21 & inverted)
                                            | ~(green | 0xffffb7a1 | seed)) * -713;
                                    int t23 = green ^ 0xffffb7a1 | green & ~0x485e;
                                    char key = (char) (~(inverted | 0xffffb7a1) * 713
                                            + ((t20 ^ t22) + ((t22 & t20) << 1) - ~(~(t23 & seed | t23 ^ seed) * 1426) - 1));
                                    int t24 = -(ViewConfiguration.getTapTimeout() >> 16);
                                    int t25 = t24 * 624;
                                    int t26 = (0xf69ea306 & t25) + (t25 | 0xf69ea306);
                                    int t27 = t24 ^ 0x57a68814 | t24 & 0x57a68814;
                                    int t28 = ~(t27 & seed | t27 ^ seed) * 623;
                                    int t29 = ((t26 | t28) << 1) - (t26 ^ t28);
                                    int t30 = ~t24;
                                    int t31 = -(-((~(t30 ^ 0xa85977eb | t30 & 0xa85977eb) | inverted) * -623));
                                    int t32 = (t29 & t31) + (t31 | t29);
                                    int t33 = ~(t24 | 0x57a68814);
                                    int t34 = ~(0x57a68814 & seed | seed ^ 0x57a68814);
                                    int t35 = t34 & t33 | t33 ^ t34;
                                    int t36 = ~(t24 & seed | t24 ^ seed);
                                    int t37 = (t36 & t35 | t35 ^ t36) * 623;
                                    Object[] pathOut = new Object[1];
                                    decodeString(key, (t32 & t37) + (t37 | t32), "",
                                            "",
                                            pathOut);
                                    String path = (String) pathOut[0];
                                    File file = new File(path);
                                    if (!file.canRead()) {
                                        break secondUnreadable;
                                    }
                                    Reader reader = new FileReader(file);
                                    BufferedReader buffered = new BufferedReader(reader);
                                    try {
                                        String line2 = buffered.readLine();
                                        int indexOf = TextUtils.indexOf("", '0', 0);
                                        int t38 = ~indexOf;
                                        int t39 = ~0xd995 & t38 | t38 ^ 0xffff266a;
                                        int t40 = ~(t39 & inverted | t39 ^ inverted);
                                        int t41 = ~(indexOf | 0xd995);
                                        int t42 = seed | t38;
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        int t43 = currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1;
                                        int t44 = ~t43;
                                        int t45 = ~(t44 ^ 0x9e22c2fd | t44 & 0x9e22c2fd);
                                        int t46 = ~(seed ^ 0x9e22c2fd | 0x9e22c2fd & seed);
                                        int t47 = t45 ^ t46 | t45 & t46;
                                        int t48 = inverted ^ t43 | inverted & t43;
                                        int t49 = ~(t48 ^ 0x61dd3d02 | t48 & 0x61dd3d02);
                                        int t50 = t43 * 1773 - 1372841962 - ~((t47 ^ t49 | t49 & t47) * 886) - 1;
                                        int t51 = ~(0x61dd3d02 & inverted | inverted ^ 0x61dd3d02);
                                        int t52 = -(-((t51 & t43 | t43 ^ t51) * -1772));
                                        Object[] expectedOut = new Object[1];
                                        decodeString((char) (~(0xd995 & t38 | t38 ^ 0xd995) * -1182 + (indexOf * 592 - 32863590)
                                                - ~((t41 & t40 | t40 ^ t41) * -591) - 1
                                                - ~((t42 & ~0xd995 | t42 ^ 0xffff266a) * 591) - 1),
                                                ~t48 * 886 + ((t50 ^ t52) + ((t52 & t50) << 1)),
                                                "", "", expectedOut);
                                        equals = line2.equals((String) expectedOut[0]);
                                    } finally {
                                        reader.close();
                                        buffered.close();
                                    }
                                } catch (Exception e) {
                                    break secondFailed;
                                }
                                currentIndex = (nextIndex2 + 45) % 128;
                                break secondDone;
                            }
                            int t19 = nextIndex2 + 93;
                            currentIndex = t19 % 128;
                            if (t19 % 2 == 0) {
                                equals = true;
                                break secondDone;
                            }
                        }
                        equals = false;
                    }
                    if (equals) {
                        boolean thirdEquals;
                        thirdDone: {
                            thirdFailed: {
                                try {
                                    char key = (char) View.MeasureSpec.getMode(0);
                                    int t19 = android.os.Process.getThreadPriority(0) + 20 >> 6;
                                    Object[] pathOut = new Object[1];
                                    decodeString(key, t19, "",
                                            "",
                                            pathOut);
                                    String path = (String) pathOut[0];
                                    File file = new File(path);
                                    if (file.canRead()) {
                                        Reader reader = new FileReader(file);
                                        BufferedReader buffered = new BufferedReader(reader);
                                        try {
                                            String line2 = buffered.readLine();
                                            float scrollFriction = ViewConfiguration.getScrollFriction();
                                            int t20 = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                                            int t21 = ~t20;
                                            int t22 = ~(t21 ^ 0xd993 | t21 & 0xd993);
                                            int t23 = ~(t20 ^ 0xffff266c | t20 & ~0xd993);
                                            int t24 = t22 ^ t23 | t22 & t23;
                                            int t25 = ~(seed | 0xffff266c);
                                            int t26 = t20 * 399 - -22223901 - ~((t24 ^ t25 | t25 & t24) * 398) - 1;
                                            int t27 = (t20 & 0xd993 | t20 ^ 0xd993) * -1194;
                                            int t28 = ~(inverted ^ 0xffff266c | inverted & ~0xd993);
                                            int t29 = ~(t21 | 0xd993);
                                            int t30 = t28 & t29 | t28 ^ t29;
                                            int green = Color.green(0);
                                            Object[] expectedOut = new Object[1];
                                            decodeString((char) ((t23 & t30 | t30 ^ t23) * 398 + ((t26 ^ t27) + ((t27 & t26) << 1))),
                                                    ((green | 0x61dd3d03) << 1) - (green ^ 0x61dd3d03),
                                                    "", "", expectedOut);
                                            thirdEquals = line2.equals((String) expectedOut[0]);
                                        } finally {
                                            reader.close();
                                            buffered.close();
                                        }
                                        break thirdDone;
                                    }
                                } catch (Exception e) {
                                    break thirdFailed;
                                }
                                currentIndex = (nextIndex2 + 83) % 128;
                            }
                            thirdEquals = false;
                        }
                        if ((!thirdEquals ? 58 : 86) != 58 && line != null) {
                            Object[] slots = new Object[4];
                            int[] keys = new int[1];
                            slots[0] = keys;
                            int[] seeds = new int[1];
                            slots[1] = seeds;
                            int[] checks = new int[1];
                            slots[3] = checks;
                            seeds[0] = seed;
                            checks[0] = seed & ~0x14 | inverted & 0x14;
                            slots[2] = line;
                            int t19 = (0xffefd6ff | seed) * 591 + ((~(0xffefd6ff | inverted) | 0xe02044c8) * -591 - 1346545858);
                            int t20 = t19 * -494;
                            int t21 = (t20 ^ 0xffffe120) + ((t20 & ~0x1edf) << 1);
                            int t22 = ~(t19 ^ 0x10 | t19 & 0x10) * -495;
                            int t23 = ((t21 | t22) << 1) - (t22 ^ t21);
                            int t24 = inverted ^ 0x10 | inverted & 0x10;
                            int t25 = t24 * 495;
                            int t26 = (t23 ^ t25) + ((t25 & t23) << 1);
                            int t27 = ~(~t19 | 0xffffffef);
                            int t28 = ~t24;
                            int t29 = (t28 & t27 | t27 ^ t28) * 495;
                            int t30 = (t26 & t29) + (t29 | t26);
                            int t31 = t30 * -813;
                            int t32 = -(-(seed2 * 408));
                            int t33 = ((t31 | t32) << 1) - (t31 ^ t32);
                            int t34 = ~seed2;
                            int t35 = ~(t34 ^ t30 | t34 & t30);
                            int t36 = ~(t30 ^ seed | t30 & seed);
                            int t37 = (t35 & t36 | t35 ^ t36) * -814;
                            int t38 = (t33 ^ t37) + ((t37 & t33) << 1);
                            int t39 = ~(t34 & inverted | t34 ^ inverted);
                            int t40 = ~t30;
                            int t41 = ~(t40 | seed2);
                            int t42 = t39 & t41 | t39 ^ t41;
                            int t43 = (t42 & t36 | t42 ^ t36) * 407;
                            int t44 = ~(t40 ^ seed2 | t40 & seed2) | ~(t40 & seed | t40 ^ seed);
                            int t45 = ~(seed2 ^ seed | seed2 & seed);
                            int t46 = (t38 & t43) + (t43 | t38) - ~((t44 & t45 | t44 ^ t45) * 407) - 1;
                            int t47 = t46 << 13;
                            int t48 = (t47 | t46) & ~(t46 & t47);
                            int t49 = t48 ^ t48 >>> 17;
                            int t50 = t49 << 5;
                            keys[0] = (t49 | t50) & ~(t49 & t50);
                            return slots;
                        }
                    }
                    Object[] slots = new Object[4];
                    int[] keys = new int[1];
                    slots[0] = keys;
                    int[] seeds = new int[1];
                    slots[1] = seeds;
                    int[] checks = new int[1];
                    slots[3] = checks;
                    seeds[0] = seed;
                    checks[0] = seed;
                    slots[2] = null;
                    int t19 = ~(0xe41c6665 | seed);
                    int t20 = androidx.camera.core.impl.b_2.B(~(0xfbf3b562 | seed) | ~(0x40c4a9d | inverted), 575,
                            (t19 | ~(0x1be3999a | inverted)) * -575 + ((~(0xfbf3b562 | inverted) | t19) * 1150 + 1679707310), seed2);
                    int t21 = t20 << 13;
                    int t22 = (t20 | t21) & ~(t20 & t21);
                    int t23 = t22 >>> 17;
                    int t24 = (t22 | t23) & ~(t22 & t23);
                    keys[0] = t24 ^ t24 << 5;
                    return slots;
                }
                int t19 = currentIndex + 55;
                nextIndex2 = t19 % 128;
                if ((t19 % 2 == 0 ? 42 : 15) == 15) {
                    throw new NullPointerException();
                }
                return outcome;
            }
            int current2 = currentIndex;
            nextIndex2 = ((current2 ^ 0x3f) + ((current2 & 0x3f) << 1)) % 128;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
