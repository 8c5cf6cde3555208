/*
 * Rebuilds hidden text at runtime: three small decoders turn byte masks into short strings, and
 * decryptLongs turns an encoded string into plain text. decryptLongs runs each character through a
 * method fetched from ReflectionCache by an integer key, XORs the result with a fixed key and
 * narrows it back to a char. On a cache miss the method is loaded using a one-character name from
 * decodeString. A CipherState2 object is passed to every reflected call, and one of those calls
 * moves its index forward. All mask arrays and the key are set in the static block before any
 * static method can run.
 */
package com.selbevia.origo.network.apiendpoint;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.support.CipherState2;
import com.lorrivel.support.reflect.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class DecodedLongEndpoint extends OrigoApiEndpoint {
    public static byte[] maskA = null;
    public static byte[] maskB = null;
    public static byte[] maskC = null;
    /**
     * Never used alone: it is XORed with a second literal, and the result is XORed into every
     * decoded long.
     */
    public static final long xorKey;


    /**
     * @param restApiUrl - desired URL of REST API
     * @param httpMethod - one of the HttpMethod values
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public DecodedLongEndpoint(String restApiUrl,
                               HttpMethod httpMethod,
                               String endPoint,
                               ArrayList parameters)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        super(restApiUrl, httpMethod, endPoint, parameters);
    }

    public static void initMaskA() {
        maskA = new byte[]{56, 58, -48, -41};
    }

    public static void initMaskB() {
        maskB = new byte[]{85, -67, -126, 45, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -60, -8, 65, -59, 2,
                -8, -5, 10, -14, 67, -52, 50, -54};
    }

    public static void initMaskC() {
        maskC = new byte[]{46, -46, 85, 116};
    }

    /**
     * Puts a string of 1 - 3*b2 characters into objArr[0]. The first byte is 97 - 4*s, and each
     * later byte adds maskA[k], where k starts at b + 5. For example, b2 = 0 gives one character
     * and reads no mask entry. String(byte[], int) makes each char with the byte as its low eight
     * bits and zero as its high bits.
     */
    public static void decodeIntoArray(byte b, byte b2, short s, Object[] objArr) {
        int scaled = b2 * 3;
        int i = b + 4;
        int len2 = 97 - s * 4;
        byte[] arr = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] bArr = maskA;
        int i2;
        if (bArr == null) {
            i2 = 0;
            len2 = i + last;
        } else {
            i2 = 0;
        }
        while (true) {
            // The index is raised before the mask is read, so the first entry used is b + 5, not b
            // + 4.
            i++;
            arr[i2] = (byte) len2;
            if (i2 == last) {
                objArr[0] = new String(arr, 0);
                return;
            }
            i2++;
            len2 = bArr[i] + len2;
        }
    }

    /**
     * Same scheme over maskB. The length is 27 - 26*i, so 27 when i is 0 and 1 when i is 1. The
     * first byte is s + 99, and each next byte is the previous byte minus maskB[k] minus 1, where
     * k starts at 30 - 26*i2.
     */
    public static void decodeIntoArray(int i, int i2, short s, Object[] objArr) {
        int len = s + 99;
        int i3 = 29 - i2 * 26;
        int len2 = 27 - i * 26;
        byte[] arr = new byte[len2];
        byte[] bArr = maskB;
        int i4;
        if (bArr == null) {
            len = len + -len2 - 1;
            i4 = 0;
        } else {
            i4 = 0;
        }
        while (true) {
            i3++;
            int i5 = i4 + 1;
            arr[i4] = (byte) len;
            // The count is checked after writing, so exactly len2 bytes are stored and the mask is
            // read len2 - 1 times.
            if (i5 == len2) {
                objArr[0] = new String(arr, 0);
                return;
            }
            len = len + -bArr[i3] - 1;
            i4 = i5;
        }
    }

    /**
     * The length is 4*b + 1, the first byte is 66 + 51*i, and each next byte subtracts maskC[k],
     * where k starts at s + 5. Every call in this class passes b = 0, so each returns one
     * character and reads no mask entry.
     */
    public static String decodeString(byte b, int i, short s) {
        int len = i * 51 + 66;
        int i2 = s + 4;
        int len2 = b * 4 + 1;
        byte[] arr = new byte[len2];
        byte[] bArr = maskC;
        int i3;
        if (bArr == null) {
            len += -i2;
            i3 = 0;
        } else {
            i3 = 0;
        }
        while (true) {
            i2++;
            int i4 = i3 + 1;
            arr[i3] = (byte) len;
            if (i4 == len2) {
                return new String(arr, 0);
            }
            len += -bArr[i2];
            i3 = i4;
        }
    }

    /**
     * str must be non-null, because toCharArray is called on it first. The result goes into
     * objArr[0].
     */
    public static void decryptLongs(String str, int n, Object[] objArr) {
        try {
            char[] charArray = str.toCharArray();
            CipherState2 state = new CipherState2();
            state.seed = n;
            int length = charArray.length;
            long[] jArr = new long[length];
            state.i = 0;
            // The loop body never sets state.i directly; the loop ends only because the reflected
            // advance call updates it.
            while (state.i < charArray.length) {
                // The index is captured before the advance call, so the input char and the output
                // slot use the same position.
                int index = state.i;
                char c = charArray[index];
                long decrypted;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    // resolve the transform through the cache, loading it on a miss
                    Object invoke$ = ReflectionCache.get(1170797338);
                    // The parameter types given to load must match the three arguments passed to
                    // invoke.
                    if (invoke$ == null) {
                        int loadOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 301;
                        int loadLength = 19 - ExpandableListView.getPackedPositionGroup(0L);
                        char loadKey = (char) Drawable.resolveOpacity(0, 0);
                        byte b1 = (byte) 0;
                        byte b2 = (byte) (b1 + 1);
                        invoke$ = ReflectionCache.load(loadOffset, loadLength, loadKey, 1930447558,
                                decodeString(b1, b2, (byte) -b2),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    decrypted = (Long) ((Method) invoke$).invoke(null, args);
                } catch (Throwable exception) {
                    // InvocationTargetException wraps what the reflected method threw. Rethrowing
                    // its cause passes that original throwable to the outer catch.
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                jArr[index] = decrypted ^ (xorKey ^ 0x76ef350f82177115L);
                // advance the state's index
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // The second loop uses this same cache key, so it looks up the method loaded
                    // here.
                    Object invoke2 = ReflectionCache.get(-890715054);
                    if (invoke2 == null) {
                        int loadOffset = 1242 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        int loadLength = 20 - TextUtils.indexOf("", "", 0, 0);
                        char loadKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                        byte b1 = (byte) 0;
                        byte b2 = b1;
                        invoke2 = ReflectionCache.load(loadOffset, loadLength, loadKey, -63930994,
                                decodeString(b1, b2, (byte) (b2 - 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) invoke2).invoke(null, args);
                } catch (Throwable exception2) {
                    Throwable cause2 = exception2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw exception2;
                }
            }
            char[] cArr = new char[length];
            // Reset is needed because the first loop left state.i at the end of the input.
            state.i = 0;
            while (state.i < charArray.length) {
                int index = state.i;
                // Narrowing keeps only the low 16 bits; for example, 65601 (0x10041) becomes 65.
                cArr[index] = (char) (int) jArr[index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object m = ReflectionCache.get(-890715054);
                    if (m == null) {
                        int loadOffset = 1241 - TextUtils.indexOf("", '0', 0, 0);
                        int loadLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20;
                        char loadKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        byte b2 = (byte) 0;
                        byte b3 = b2;
                        m = ReflectionCache.load(loadOffset, loadLength, loadKey, -63930994,
                                decodeString(b2, b3, (byte) (b3 - 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) m).invoke(null, args);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
            }
            objArr[0] = new String(cArr);
        } catch (Throwable thrown) {
            // Rethrows any caught throwable, checked ones included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    static {
        // Static initializers run in textual order, so the = null field initializers run first and
        // these calls then overwrite them. Putting this block above those fields would leave the
        // masks null.
        initMaskC();
        initMaskB();
        initMaskA();
        xorKey = -8465270277455686247L;
    }

    /**
     * Erasure makes the cast to T do nothing, so the throwable is thrown as is without a
     * checked-exception declaration. The RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
