/*
 * Reports an OkHttp call's outcome to the listener field. A failed call passes -1, no response and
 * the exception message. A completed call passes the HTTP status code, the response and its
 * message. On failure it also builds a log prefix one character at a time: each encodedChars entry
 * goes through helper methods fetched from ReflectionCache by numeric id, and helpers resolved on
 * a cache miss are kept for later calls, while a shared IndexHolder is stepped through a helper.
 * It then logs that prefix followed by the exception message. Any helper exception is rethrown
 * unchecked, preferring its cause.
 */
package com.selbevia.origo.network;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.runtime.IndexHolder;
import com.shield.runtime.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.slf4j.Logger;

final class ResponseCallback implements Callback {
    /**
     * Set by initDecodeTable, which the static block runs before anything else, so the table
     * exists before onFailure can call decodeString.
     */
    public static byte[] decodeTable = null;
    /**
     * Written only by onFailure, from cycleValue. onResponse reads it to choose its branch. It
     * starts at 0.
     */
    public static int cycleIndex;
    /**
     * Written only by onResponse as (cycleIndex + 91) % 128 and read by onFailure. It starts at 1.
     */
    public static int cycleValue;
    /**
     * Nine encoded entries. onFailure reads them from index start, which is 0, up to length - 1,
     * and each becomes one character of the log prefix.
     */
    public static final char[] encodedChars;
    public static final long cipherKey;
    /**
     * Both handlers dereference this without a null check, so it must be assigned before OkHttp
     * invokes either callback.
     */
    public OrigoNetworkClient.ResponseListener listener;
    public OrigoNetworkClient endpoint;

    static {
        initDecodeTable();
        cycleIndex = 0;
        cycleValue = 1;
        encodedChars = new char[]{'\ub073', '\u9ac7', '\ue530', '\u3062', '\u1aa1', '\u65f9', '\ub057', '\u9a9d', '\ue5d1'};
        cipherKey = 8958214138975256057L;
    }

    // Builds a string by accumulating deltas from the decode table.
    public static String decodeString(int offset, short start, short length) {
        int index = offset * 2 + 4;
        int value = start * 2 + 106;
        int size = 1 - length * 4;
        byte[] result = new byte[size];
        byte[] table = ResponseCallback.decodeTable;
        int pos;
        // With no table, the first byte is shifted by the start index and that index advances by
        // one.
        if (table == null) {
            value = index++ + value;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == size) {
                // The hibyte constructor gives each byte a zero high byte, so each byte becomes a
                // char from 0 to 255.
                return new String(result, 0);
            }
            byte delta = table[index];
            index++;
            value += delta;
            pos = next;
        }
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{11, 118, 70, 46};
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        try {
            String message = e.getMessage();
            // The listener is told about the failure before any logging work, so it is notified
            // even if the helpers below throw.
            this.listener.onResult(-1, null, message);
            Logger logger = OrigoNetworkClient.logger;
            StringBuilder builder = new StringBuilder();
            // While the key repeat delay is below 65536 ms the shift yields 0, so length is 9, one
            // slot per encodedChars entry.
            int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 9;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char mask = (char) (59216 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
            // indexOf on an empty string finds nothing and returns -1, so start is 0.
            int start = TextUtils.indexOf("", '0', 0) + 1;
            // holder.index is the counter for both phases. It is advanced only through the helper
            // invoked with the holder, never directly here.
            IndexHolder holder = new IndexHolder();
            long[] decoded = new long[length];
            holder.index = 0;
            Throwable failure;
            // Decodes the log message prefix through reflectively resolved helpers.
            while (true) {
                // First phase: for each position, an encoded char is turned into a key, combined
                // through helper g with the position, cipherKey and mask, and the resulting long
                // is stored in decoded.
                int current = holder.index;
                if (current >= length) {
                    // Second phase: with the counter reset, each decoded long is narrowed to a
                    // char and the counter is stepped through the same helper.
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        int charIndex = holder.index;
                        if (charIndex >= length) {
                            logger.error(builder.append(((String) (new Object[]{new String(chars)})[0]).intern())
                                    .append(e.getMessage()).toString());
                            // With cycleValue 1 this stores (1 + 125) % 128 = 126.
                            ResponseCallback.cycleIndex = (cycleValue + 125) % 128;
                            return;
                        }
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            // A null lookup means the helper is not cached yet, so it is resolved
                            // from computed arguments. Later calls reuse the cached Method.
                            Object method = ReflectionCache.lookup(-1492614406);
                            if (method == null) {
                                // rgb(0,0,0) is 0xFF000000, which is -16777216, so classId is 413.
                                // The packed child position has its top bit set and is negative,
                                // which makes seed 10211. These match the arguments computed for
                                // the same id at the end of the first phase.
                                int classId = Color.rgb(0, 0, 0) + 16777629;
                                int nameLength = TextUtils.lastIndexOf("", '0') + 20;
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                char seed = (char) (10210
                                        - (packed < 0L ? -1 : packed == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                method = ReflectionCache.resolve(classId, nameLength, seed, -1848624346,
                                        decodeString(zero, one, (byte) (one - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    // Reached only when a second-phase helper throws, and falls through to the
                    // shared error handling.
                    break;
                }
                char encoded = ResponseCallback.encodedChars[start + current];
                Long charKey;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.lookup(-1798077343);
                    if (method == null) {
                        int classId = 960 - TextUtils.lastIndexOf("", '0', 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
                        char seed = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        method = ReflectionCache.resolve(classId, nameLength, seed, -1576321603,
                                decodeString(zero, same, (byte) same), new Class[]{int.class});
                    }
                    charKey = (Long) ((Method) method).invoke(null, args);
                    // Forces a NullPointerException if the helper returned null. The catch below
                    // treats it as a failure.
                    charKey.getClass();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // Arguments go as charKey, position, cipherKey and mask, matching the three long
                // parameters and one int parameter resolved for g.
                long position = current;
                long key = ResponseCallback.cipherKey;
                long longValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) mask;
                    args[2] = key;
                    args[1] = position;
                    args[0] = charKey;
                    Object method = ReflectionCache.lookup(-1963151086);
                    if (method == null) {
                        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                        int classId = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 35;
                        int nameLength = 16 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        char seed = (char) (5249 - TextUtils.indexOf("", '0'));
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = ReflectionCache.resolve(classId, nameLength, seed, -1138489138, "g", types);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                decoded[current] = longValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = holder;
                    args[0] = holder;
                    Object method = ReflectionCache.lookup(-1492614406);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // A positive uptime and a positive zoom timeout give 413 and 19. The jump
                        // tap timeout shifted by 16 is 0 for timeouts under 65536 ms, giving seed
                        // 10211.
                        int classId = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 412;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int nameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                        char seed = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 10211);
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        method = ReflectionCache.resolve(classId, nameLength, seed, -1848624346,
                                decodeString(zero, one, (byte) (one - 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The counter has been advanced, so the loop returns to the top for the next
                    // position.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Reflective calls wrap helper exceptions in InvocationTargetException, so the
            // underlying cause is thrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrown unchecked so onFailure keeps Callback's signature.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // With cycleIndex 0, next is 91, which is odd, so the listener is called and the method
        // returns. Only an odd cycleIndex makes next even.
        int next = cycleIndex + 91;
        cycleValue = next % 128;
        int parity = next % 2;
        OrigoNetworkClient.ResponseListener listener = this.listener;
        // On the even branch the listener is still notified first, then throw null raises a
        // NullPointerException to the caller.
        if (parity == 0) {
            listener.onResult(response.code(), response, response.message());
            throw null;
        }
        listener.onResult(response.code(), response, response.message());
    }

    public ResponseCallback() {}

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
