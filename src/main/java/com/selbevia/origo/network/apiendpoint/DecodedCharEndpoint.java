package com.selbevia.origo.network.apiendpoint;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.support.IndexHolder;
import com.lorrivel.support.reflect.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DecodedCharEndpoint extends OrigoApiEndpoint {

    /**
     * @param restApiUrl - desired URL of REST API
     * @param httpMethod - one of the HttpMethod values
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public DecodedCharEndpoint(String restApiUrl, HttpMethod httpMethod)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        super(restApiUrl, httpMethod);
    }

    public static byte[] maskA = null;
    public static byte[] maskB = null;
    public static byte[] maskC = null;
    public static int branchSeed;
    public static int branchValue;
    public static final char[] charTable;

    public static void initMaskA() {
        maskA = new byte[]{92, -47, -17, 96};
    }

    public static void initMaskB() {
        maskB = new byte[]{36, -53, 69, -97};
    }

    public static void initMaskC() {
        maskC = new byte[]{49, 60, 27, 85};
    }

    static {
        initMaskC();
        branchSeed = 0;
        branchValue = 1;
        initMaskB();
        initMaskA();
        charTable = new char[]{'\u96bc', '\u9661', '\u9662', '\u9660', '\u9664', '\u9687', '\u9690', '\u9675', '\u9664',
                '\u966f', '\u9661', '\u9662', '\u9660', '\u9664', '\u968a', '\u968a', '\u967d', '\u967e', '\u967c',
                '\u9665', '\u9666', '\u9667', '\u9662', '\u9683', '\u9685', '\u9678', '\u967a', '\u9687', '\u9682',
                '\u9660', '\u9663', '\u9678', '\u9665', '\u9682', '\u9680', '\u966d', '\u966f', '\u9682', '\u9680',
                '\u9665', '\u9664', '\u9670', '\u963b', '\u9631', '\u964a', '\u9632', '\u964a', '\u9648', '\u964e',
                '\u9631', '\u964e', '\u9632', '\u9672', '\u9634', '\u964b', '\u963c', '\u9672', '\u964a', '\u9633',
                '\u9636', '\u964d', '\u9630', '\u9632', '\u964a', '\u963b', '\u964e', '\u964b', '\u9636', '\u9633',
                '\u964e', '\u9639', '\u9670', '\u963c', '\u968a', '\u9670', '\u963f', '\u963f', '\u964e'};
    }

    public static void decodeIntoArray(byte b, int len, short s, Object[] obj) {
        int value = 97 - s * 2;
        int last = len * 2;
        int maskIndex = b + 4;
        byte[] arr = new byte[last + 1];
        byte[] mask = maskA;
        int pos;
        if (mask == null) {
            pos = 0;
            value = maskIndex + -last;
        } else {
            pos = 0;
        }
        while (true) {
            arr[pos] = (byte) value;
            maskIndex++;
            if (pos == last) {
                obj[0] = new String(arr, 0);
                return;
            }
            pos++;
            value += -mask[maskIndex];
        }
    }

    public static String decodeString(short s, short s2, short s3) {
        int last = s3 * 2;
        int maskIndex = s2 + 4;
        int value = s + 99;
        byte[] arr = new byte[last + 1];
        byte[] mask = maskC;
        int pos;
        if (mask == null) {
            value = last + maskIndex;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            arr[pos] = (byte) value;
            if (pos == last) {
                return new String(arr, 0);
            }
            pos++;
            maskIndex++;
            value += mask[maskIndex];
        }
    }

    public static void decryptChars(String str, boolean z, int[] splitParams, Object[] objArr) {
        try {
            byte[] flags = str != null ? str.getBytes("ISO-8859-1") : null;
            IndexHolder indexHolder = new IndexHolder();
            int offset = splitParams[0];
            int length = splitParams[1];
            int applyMods = splitParams[2];
            int swapLength = splitParams[3];
            char[] processedList = charTable;
            if (processedList != null) {
                int tableLength = processedList.length;
                char[] processedList2 = new char[tableLength];
                int run = 0;
                while (run < tableLength) {
                    int branch = branchSeed + 109;
                    branchValue = branch % 128;
                    if (branch % 2 == 0) {
                        char c = processedList[run];
                        char decoded;
                        try {
                            Object[] args = {(int) c};
                            // resolve the transform through the cache, loading it on a miss
                            Object method = ReflectionCache.get(-32255198);
                            if (method == null) {
                                int loadOffset = TextUtils.indexOf("", "", 0) + 798;
                                int loadLength = 25 - TextUtils.lastIndexOf("", '0', 0, 0);
                                char loadKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52039);
                                byte b = (byte) 2;
                                byte b1 = (byte) (b - 3);
                                method = ReflectionCache.load(loadOffset, loadLength, loadKey, -926192898,
                                        decodeString(b, b1, (byte) (b1 + 1)), new Class[]{int.class});
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable exception) {
                            Throwable cause = exception.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw exception;
                        }
                        processedList2[run] = decoded;
                    } else {
                        char c = processedList[run];
                        char decoded;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.get(-32255198);
                            if (method == null) {
                                int loadOffset = View.resolveSizeAndState(0, 0, 0) + 798;
                                int loadLength = AndroidCharacter.getMirror('0') - 22;
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                char loadKey = (char) (52038
                                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                byte b = (byte) 2;
                                byte b1 = (byte) (b - 3);
                                method = ReflectionCache.load(loadOffset, loadLength, loadKey, -926192898,
                                        decodeString(b, b1, (byte) (b1 + 1)), new Class[]{int.class});
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable exception2) {
                            Throwable cause2 = exception2.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw exception2;
                        }
                        processedList2[run] = decoded;
                        run++;
                    }
                }
                branchValue = (branchSeed + 15) % 128;
                processedList = processedList2;
            }
            char[] processedList3 = new char[length];
            System.arraycopy(processedList, offset, processedList3, 0, length); // begin with chars copied
            if (flags != null) {
                int branch = branchValue + 81;
                branchSeed = branch % 128;
                char[] processedList4;
                char e;
                if (branch % 2 != 0) {
                    processedList4 = new char[length];
                    indexHolder.i = 1;
                    e = '\u0001';
                } else {
                    processedList4 = new char[length];
                    indexHolder.i = 0;
                    e = '\0';
                }
                while (true) {
                    int i = indexHolder.i;
                    if (i >= length) {
                        processedList3 = processedList4;
                        break;
                    }
                    if (flags[i] == 1) {
                        branchSeed = (branchValue + 109) % 128;
                        char c = processedList3[i];
                        char decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) e;
                            args[0] = (int) c;
                            Object method3 = ReflectionCache.get(1030998105);
                            if (method3 == null) {
                                int loadOffset = 596 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                int loadLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 18;
                                char loadKey = (char) ExpandableListView.getPackedPositionType(0L);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b - 1);
                                String name = decodeString(b, b1, (byte) (b1 + 1));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method3 = ReflectionCache.load(loadOffset, loadLength, loadKey, 195785093, name, types);
                            }
                            decoded = (Character) ((Method) method3).invoke(null, args);
                        } catch (Throwable exception2) {
                            Throwable cause2 = exception2.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw exception2;
                        }
                        processedList4[i] = decoded;
                    } else {
                        char c = processedList3[i];
                        char decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) e;
                            args[0] = (int) c;
                            Object method3 = ReflectionCache.get(-1809886381);
                            if (method3 == null) {
                                int loadOffset = View.resolveSizeAndState(0, 0, 0) + 1446;
                                int loadLength = (android.os.Process.myPid() >> 22) + 33;
                                char loadKey = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 2755);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method3 = ReflectionCache.load(loadOffset, loadLength, loadKey, -1563956593, "f", types);
                            }
                            decoded = (Character) ((Method) method3).invoke(null, args);
                        } catch (Throwable exception2) {
                            Throwable cause2 = exception2.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw exception2;
                        }
                        processedList4[i] = decoded;
                    }
                    e = processedList4[indexHolder.i];
                    // advance the holder's index
                    try {
                        Object[] args = new Object[2];
                        args[1] = indexHolder;
                        args[0] = indexHolder;
                        Object method4 = ReflectionCache.get(1057215793);
                        if (method4 == null) {
                            int loadOffset = android.os.Process.getGidForName("") + 1283;
                            int loadLength = 20 - KeyEvent.normalizeMetaState(0);
                            char loadKey = (char) (46423 - Color.alpha(0));
                            byte b = (byte) -1;
                            method4 = ReflectionCache.load(loadOffset, loadLength, loadKey, 165375213,
                                    decodeString((byte) 5, b, (byte) (b + 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method4).invoke(null, args);
                    } catch (Throwable exception3) {
                        Throwable cause3 = exception3.getCause();
                        if (cause3 != null) {
                            throw cause3;
                        }
                        throw exception3;
                    }
                }
            }
            if (swapLength > 0) {
                char[] processedList5 = new char[length];
                System.arraycopy(processedList3, 0, processedList5, 0, length);
                int remaining = length - swapLength;
                System.arraycopy(processedList5, 0, processedList3, remaining, swapLength);
                System.arraycopy(processedList5, swapLength, processedList3, 0, remaining);
            }
            if (z) {
                char[] processedList5 = new char[length];
                indexHolder.i = 0;
                while (indexHolder.i < length) {
                    processedList5[indexHolder.i] = processedList3[length - indexHolder.i - 1];
                    indexHolder.i++;
                }
                processedList3 = processedList5;
            }
            if (applyMods > 0) {
                branchValue = (branchSeed + 23) % 128;
                indexHolder.i = 0;
                while (indexHolder.i < length) {
                    processedList3[indexHolder.i] -= applyMods;
                    indexHolder.i++;
                }
            }
            objArr[0] = new String(processedList3);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
