package com.selbevia.origo.api.sds.internal;

import android.database.Cursor;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.stringguard.runtime.CipherState;
import com.stringguard.runtime.CipherState2;
import com.stringguard.runtime.cache.ReflectionCache;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EncryptedStringQuery implements Callable {

    public static byte[] xorCoreB = null;
    public static byte[] xorCoreA = null;
    public static int decodeCounterA;
    public static int decodeCounterB;
    public static int queryCounterA;
    public static int queryCounterB;
    public static long triggerLocal;
    public static long maskLong;
    public static int maskInt;
    public static char maskChar;
    public RoomSQLiteQuery roomQuery;
    public DatabaseHolder configHolder;

    // Builds a string from the running sum of the key bytes.
    public static void decryptString(short uniqueTag, int deviceOffset, int aSize, Object[] targetBuffer) {

        int tmpId = uniqueTag + 4;
        int nodeTotal = deviceOffset * 2;
        int appSetSize = aSize + 97;
        byte[] payloadBytes = new byte[1 - nodeTotal];
        int keyGroupId = 0 - nodeTotal;
        byte[] keyBytes = xorCoreB;
        int xorIndexB;
        if (keyBytes == null) {
            xorIndexB = 0;
            appSetSize = tmpId + appSetSize;
        } else {
            xorIndexB = 0;
        }

        while (true) {
            payloadBytes[xorIndexB] = (byte) appSetSize;
            if (xorIndexB == keyGroupId) {
                targetBuffer[0] = new String(payloadBytes, 0);
                return;
            }
            tmpId++;
            byte keyByte = keyBytes[tmpId];
            xorIndexB++;
            appSetSize = keyByte + appSetSize;
        }
    }

    // Decodes each char through reflectively resolved cipher steps.
    public static void decryptChars(String inputTokens, int aOrder, Object[] targetBuffer) {
        try {
            int flowCheck = (decodeCounterB = (decodeCounterA + 79) % 128) + 51;
            decodeCounterA = flowCheck % 128;
            if (flowCheck % 2 != 0) {
                inputTokens.toCharArray();
                throw null;
            }
            char[] termTokens = inputTokens.toCharArray();
            decodeCounterB = (decodeCounterA + 57) % 128;

            CipherState2 iterCount = new CipherState2();
            iterCount.seed = aOrder;
            int length = termTokens.length;
            long[] deviceBuffer = new long[length];
            iterCount.index = 0;
            Throwable failure;
            while (true) {
                int position = iterCount.index;
                if (position >= termTokens.length) {
                    char[] rangeGroup = new char[length];
                    iterCount.index = 0;
                    while (true) {
                        int outPosition = iterCount.index;
                        if (outPosition >= termTokens.length) {
                            targetBuffer[0] = new String(rangeGroup);
                            return;
                        }
                        rangeGroup[outPosition] = (char) (int) deviceBuffer[outPosition];
                        try {
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = iterCount;
                            stepArgs[0] = iterCount;
                            Object stepMethod = ReflectionCache.lookup(-890715054);
                            if (stepMethod == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int resolveId = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1242;
                                int resolveLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 20;
                                char resolveKey = (char) Gravity.getAbsoluteGravity(0, 0);
                                byte zero = (byte) 0;
                                stepMethod = ReflectionCache.resolve(resolveId, resolveLength, resolveKey, -63930994,
                                        decodeName(zero, (byte) (zero | 0x33), zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) stepMethod).invoke(null, stepArgs);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                    }
                    break;
                }
                decodeCounterA = (decodeCounterB + 85) % 128;
                char rawChar = termTokens[position];
                long longValue;
                try {
                    Object[] zoneOrigin = new Object[3];
                    zoneOrigin[2] = iterCount;
                    zoneOrigin[1] = iterCount;
                    zoneOrigin[0] = (int) rawChar;
                    Object decodeMethod = ReflectionCache.lookup(1170797338);
                    if (decodeMethod == null) {
                        int resolveId = 300 - TextUtils.lastIndexOf("", '0', 0);
                        int resolveLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
                        char resolveKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        decodeMethod = ReflectionCache.resolve(resolveId, resolveLength, resolveKey, 1930447558,
                                decodeName(zero, zeroCopy, (byte) zeroCopy),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) decodeMethod).invoke(null, zoneOrigin);
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                deviceBuffer[position] = longValue ^ (triggerLocal ^ 0x76ef350f82177115L);
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = iterCount;
                    stepArgs[0] = iterCount;
                    Object stepMethod = ReflectionCache.lookup(-890715054);
                    if (stepMethod == null) {
                        int resolveId = (android.os.Process.myTid() >> 22) + 1242;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int resolveLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 20;
                        char resolveKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        byte zero = (byte) 0;
                        stepMethod = ReflectionCache.resolve(resolveId, resolveLength, resolveKey, -63930994,
                                decodeName(zero, (byte) (zero | 0x33), zero),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    continue;
                } catch (Throwable th) {
                    failure = th;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void initKeyBytes() {
        xorCoreB = new byte[]{20, -23, -119, -57};
    }

    public static void initSeedBytes() {
        xorCoreA = new byte[]{3, 44, -18, 36};
    }

    // Decodes inputKey with a keystream seeded from prefix, valueStart and offsetInput.
    public static void decryptWithKey(char valueStart, int offsetInput, String prefix, String inputKey, Object[] targetBuffer) {
        try {
            int flowCheck = decodeCounterB + 1;
            decodeCounterA = flowCheck % 128;
            if (flowCheck % 2 != 0) {
                int trap = 6 / 0;
            }
            char[] tokenChars = inputKey.toCharArray();
            decodeCounterA = (decodeCounterB + 53) % 128;
            char[] leftChars = prefix.toCharArray();
            int flowCheckNext = decodeCounterA + 63;
            decodeCounterB = flowCheckNext % 128;
            if (flowCheckNext % 2 == 0) {
                "\u0000\u0000\u0000\u0000".toCharArray();
                throw null;
            }
            char[] rightChars = "\u0000\u0000\u0000\u0000".toCharArray();
            CipherState session = new CipherState();
            char[] bufferPrimary = new char[leftChars.length];
            char[] bufferSecondary = new char[rightChars.length];
            System.arraycopy(leftChars, 0, bufferPrimary, 0, leftChars.length);
            System.arraycopy(rightChars, 0, bufferSecondary, 0, rightChars.length);
            bufferPrimary[0] ^= valueStart;
            bufferSecondary[2] += (char) offsetInput;
            int tokenLength = tokenChars.length;
            char[] digestBuffer = new char[tokenLength];
            session.index = 0;
            while (session.index < tokenLength) {
                decodeCounterA = (decodeCounterB + 105) % 128;
                Throwable failure;
                attempt: {
                    int seedOp;
                    Object[] mapArgs;
                    Object mapMethod;
                    try {
                        Object[] seedArgs = {session};
                        Object seedMethod = ReflectionCache.lookup(71185194);
                        if (seedMethod == null) {
                            int resolveId = Color.green(0) + 1000;
                            int resolveLength = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char resolveKey = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte five = (byte) (zero + 5);
                            seedMethod = ReflectionCache.resolve(resolveId, resolveLength, resolveKey, 853969654,
                                    decodeName(zero, five, (byte) (five - 5)),
                                    new Class[]{Object.class});
                        }
                        seedOp = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                        mapArgs = new Object[]{session};
                        mapMethod = ReflectionCache.lookup(-1480737049);
                    } catch (Throwable th) {
                        failure = th;
                        break attempt;
                    }
                    byte[] seedTable = xorCoreA;
                    int mappedIndex;
                    try {
                        if (mapMethod == null) {
                            int resolveId = TextUtils.indexOf("", '0', 0, 0) + 284;
                            int resolveLength = Color.blue(0) + 18;
                            char resolveKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                            byte tableByte = (byte) seedTable[0];
                            mapMethod = ReflectionCache.resolve(resolveId, resolveLength, resolveKey, -1855649989,
                                    decodeName((byte) 0, tableByte, (byte) (tableByte - 3)),
                                    new Class[]{Object.class});
                        }
                        mappedIndex = (Integer) ((Method) mapMethod).invoke(null, mapArgs);
                    } catch (Throwable th) {
                        failure = th;
                        break attempt;
                    }
                    int primaryKey = bufferPrimary[session.index % 4] * 32718;
                    char cipherKey = bufferSecondary[seedOp];
                    try {
                        Object[] keyArr = new Object[3];
                        keyArr[2] = (int) cipherKey;
                        keyArr[1] = primaryKey;
                        keyArr[0] = session;
                        Object mixMethod = ReflectionCache.lookup(-637463068);
                        if (mixMethod == null) {
                            int resolveId = 377 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int resolveLength = 18 - View.getDefaultSize(0, 0);
                            char resolveKey = (char) Color.alpha(0);
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            String methodName = decodeName(zero, one, (byte) (one - 1));
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            mixMethod = ReflectionCache.resolve(resolveId, resolveLength, resolveKey, -321278920,
                                    methodName, parameterTypes);
                        }
                        ((Method) mixMethod).invoke(null, keyArr);
                    } catch (Throwable th) {
                        failure = th;
                        break attempt;
                    }
                    int mappedKey = bufferPrimary[mappedIndex] * 32718;
                    char intermediate = bufferSecondary[seedOp];
                    char charValue;
                    try {
                        Object[] targetArr = new Object[2];
                        targetArr[1] = (int) intermediate;
                        targetArr[0] = mappedKey;
                        Object charMethod = ReflectionCache.lookup(-777083547);
                        if (charMethod == null) {
                            int resolveId = 339 - View.getDefaultSize(0, 0);
                            int resolveLength = 19 - ExpandableListView.getPackedPositionType(0L);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char resolveKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                    + 19652);
                            byte tableLength = (byte) seedTable.length;
                            String methodName = decodeName((byte) 0, tableLength, (byte) (tableLength - 4));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            charMethod = ReflectionCache.resolve(resolveId, resolveLength, resolveKey, -411689799,
                                    methodName, parameterTypes);
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, targetArr);
                    } catch (Throwable th) {
                        failure = th;
                        break attempt;
                    }
                    bufferSecondary[mappedIndex] = charValue;
                    char rawValue = bufferPrimary[mappedIndex] = session.value;
                    int position = session.index;
                    digestBuffer[position] = (char) (int) (rawValue ^ tokenChars[position] ^ (maskLong ^ 0xfae3954de3471c89L)
                            ^ (int) (maskInt ^ 0xfae3954de3471c89L) ^ (char) (int) (maskChar ^ 0xfae3954de3471c89L));
                    session.index = position + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            targetBuffer[0] = new String(digestBuffer);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final ArrayList queryStrings() {

        OrigoSdsDatabase_Impl database = configHolder.database;
        RoomSQLiteQuery stmt = this.roomQuery;
        Cursor resultCursor = DBUtil.query(database, stmt, false);
        try {
            ArrayList<String> collection = new ArrayList<>(resultCursor.getCount());
            while (resultCursor.moveToNext()) {
                int flowCheck = queryCounterA + 19;
                queryCounterB = flowCheck % 128;
                int parity = flowCheck % 2;
                collection.add(parity == 0 ? resultCursor.getString(0) : resultCursor.getString(0));
            }
            return collection;
        } finally {
            resultCursor.close();
            stmt.release();
        }
    }

    @Override
    public final Object call() {
        int flowCheck = queryCounterA + 19;
        queryCounterB = flowCheck % 128;
        if (flowCheck % 2 == 0) {
            queryStrings();
            throw null;
        }
        ArrayList data = queryStrings();
        int flowCheckNext = queryCounterB + 105;
        queryCounterA = flowCheckNext % 128;
        if (flowCheckNext % 2 != 0) {
            throw null;
        }
        return data;
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
