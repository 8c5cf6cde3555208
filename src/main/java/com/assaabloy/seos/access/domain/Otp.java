package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;
import com.stringcipher.runtime.CharCursor;
import com.stringcipher.runtime.CipherState;
import com.selbevia.origo.api.OrigoMobileKeysApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERTaggedObject;

public class Otp extends WritableSeosObjectBase implements WritableSeosObject {

    public static final SeosTag OTP_TAG = new SeosTag(0xFF47);
    public static final byte[] NEXT_OTP_VALUE_SELECTOR = HexUtils.toBytes("");
    public static final byte[] COUNTER_VALUE_SELECTOR = HexUtils.toBytes("");

    private Otp(OtpItem... otpItems) {
        super(OTP_TAG, formatHotp(otpItems), false, AmrObjectPriority.RESERVED_TAGS_PRIORITY);
    }

    private static byte[] formatHotp(OtpItem... otpItems) {
        final ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        final ASN1OutputStream asn1OutputStream = new ASN1OutputStream(byteOutputStream);
        try {
            for (OtpItem otpItem : otpItems) {
                if (otpItem != null) {
                    asn1OutputStream.writeObject(new DERTaggedObject(false, otpItem.tagNumber(), new DEROctetString(otpItem.data())));
                }
            }
            return byteOutputStream.toByteArray();
        } catch (IOException e) {
            throw new SeosException(e);
        }
    }

    public static class OtpParser implements Parsable {
        private static byte[] keyBytes = null;
        private static int selector;
        // Control-flow counters shared by the string decoders
        private static int decodeCounter;
        private static int decodeToggle;
        // Control-flow counters shared by the parse methods
        private static int parseCounter;
        private static int parseToggle;
        private static int[] cipherKey;
        private static long longMask;
        private static int intMask;
        private static char charMask;

        static {
            selector = 0;
            initKeyBytes();
            decodeCounter = 0;
            decodeToggle = 1;
            parseCounter = 0;
            parseToggle = 1;
            cipherKey = new int[]{};
            longMask = -2053564941477159612L;
            intMask = -468787900;
            charMask = '\ud349';
        }

        @Override
        public SeosObject parse(SeosTag parentNo, SeosTag tag, byte[] data) {
            int next = parseToggle + 77;
            parseCounter = next % 128;
            if (next % 2 != 0) {
                parseOtp(parentNo, tag, data);
                throw null;
            }
            return parseOtp(parentNo, tag, data);
        }

        public Otp parseOtp(SeosTag parentTagNo, SeosTag tag, byte[] objectData) {
            final SeosInputStream seosInputStream = new SeosInputStream(objectData);

            try {
                final SeosObject counter = seosInputStream.readObject();
                final OtpItem counterItem = new OtpItem(counter);

                final SeosObject secret = seosInputStream.readObject();
                final OtpItem secretItem = new OtpItem(secret);

                final SeosObject format = seosInputStream.readObject();
                if (format != null) {
                    final OtpItem formatItem = new OtpItem(format);
                    final Otp otp = new Otp(counterItem, secretItem, formatItem);
                    parseCounter = (parseToggle + 73) % 128;
                    return otp;
                }

                final Otp otp = new Otp(counterItem, secretItem);
                parseToggle = (parseCounter + 55) % 128;
                return otp;
            } catch (IOException e) {
                throw new SeosException("", e);
            }
        }

        // Builds a string from the key table; offset and seeds select the start and length
        private static String decodeName(int offset, short lengthSeed, short indexSeed) {
            byte[] table = keyBytes;
            int index = 4 - indexSeed * 2;
            int value = offset + 112;
            int length = 1 - lengthSeed * 4;
            byte[] chars = new byte[length];
            int position = 0;
            if (table == null) {
                value = length + index;
                index++;
            }
            while (true) {
                chars[position] = (byte) value;
                if (++position == length) {
                    return new String(chars, 0);
                }
                value += table[index];
                index++;
            }
        }

        /**
         * Reads data through the given context, compares it against two expected values and returns
         * a four-element array whose first element holds a status word derived from seed and nonce.
         */
        public static Object[] checkIntegrity(Context context, int seed, int nonce) {
            if (context == null) {
                Object[] result = new Object[4];
                int[] status = new int[1];
                int[] seedCopy = new int[1];
                int[] seedEcho = new int[1];
                result[0] = status;
                result[1] = seedCopy;
                result[3] = seedEcho;
                seedCopy[0] = seed;
                seedEcho[0] = seed;
                result[2] = null;
                int notSeed = ~seed;
                int base = (~(0xebed1ceb | notSeed) | 0x1402c304) * 191
                        + (~(seed | 0xebed1ceb) | 0x3402c74c) * 191 + 1472579223;
                int mixed = ((~seed & base) | ~nonce) * 301
                        - ~(base | nonce | seed) * 301
                        + nonce * 302 - base * 300
                        - ((seed & ~base) | (nonce & ~seed)) * 301;
                mixed ^= mixed << 13;
                mixed ^= mixed >>> 17;
                status[0] = mixed ^ mixed << 5;
                return result;
            }
            try {
                int notSeed = ~seed;
                Object[] arrayClassName = new Object[1];
                decodeIntString(new int[]{}, 38 + (android.os.Process.myPid() >> 22), arrayClassName);
                Object[] expected = (Object[]) Array.newInstance(Class.forName((String) arrayClassName[0]), 2);

                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int fractionSign = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                Object[] firstText = new Object[1];
                decodeIntString(new int[]{}, 31 - fractionSign, firstText);
                String firstValue = (String) firstText[0];
                Object firstExpected;
                try {
                    Object[] args = {firstValue};
                    Object[] className = new Object[1];
                    decodeIntString(new int[]{}, 38 - (ViewConfiguration.getPressedStateDuration() >> 16), className);
                    firstExpected = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[0] = firstExpected;

                Object[] secondText = new Object[1];
                decodeIntString(new int[]{}, 31 - TextUtils.getOffsetAfter("", 0), secondText);
                String secondValue = (String) secondText[0];
                Object secondExpected;
                try {
                    Object[] args = {secondValue};
                    Object[] className = new Object[1];
                    decodeIntString(new int[]{}, 38 - (ViewConfiguration.getTapTimeout() >> 16), className);
                    secondExpected = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[1] = secondExpected;

                Object manager;
                try {
                    int pidBits = android.os.Process.myPid() >> 22;
                    int classIndex = pidBits * -464 + 0xffffac89
                            + (~pidBits | ~(seed | 0x17)) * -465
                            + ((pidBits & ~seed) | 0x17) * 930
                            + (seed | 0x17 | ~pidBits) * 465;
                    Object[] className = new Object[1];
                    decodeIntString(new int[]{}, classIndex, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    int delayBits = ViewConfiguration.getKeyRepeatDelay() >> 16;
                    int nameChar = delayBits * -830 + 0x30abe40
                            + (~(delayBits | 0xef9d | seed) | (0xef9d & seed)) * -831
                            + ~(~0xef9d | delayBits | seed) * -1662
                            + ((delayBits & seed) | ~(delayBits | seed) | ~(seed | 0xef9d)) * 831;
                    int indexBits = -TextUtils.indexOf("", '0', 0, 0);
                    int nameShift = indexBits * 165 + 1659462831
                            + (indexBits | (seed & ~0x29cc4f7b)) * -328
                            + (indexBits | seed) * 164
                            + ((indexBits & ~0xd633b084) | ~(0xd633b084 | seed)
                            | ~(notSeed | indexBits | 0x29cc4f7b)) * 164;
                    Object[] methodName = new Object[1];
                    decodeCharString("", (char) nameChar, "", "", nameShift, methodName);
                    manager = contextClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                Object contextValue;
                try {
                    int edgeBits = -(ViewConfiguration.getFadingEdgeLength() >> 16);
                    int classIndex = edgeBits * -1975 + 0x58db
                            + (seed | (edgeBits & ~0x17)) * 988
                            + ((0x17 & ~edgeBits) | (seed & ~edgeBits)) * -1976
                            + ((edgeBits & ~0x17) | (0x17 & ~seed) | (seed & ~0x17)) * 988;
                    Object[] className = new Object[1];
                    decodeIntString(new int[]{}, classIndex, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                    int nameIndex = (~metaMask | (0xf & seed)) * 68
                            + metaMask * 69 - 1005
                            + ((metaMask & 0xf & seed) | ~(metaMask | 0xf) | ~(seed | 0xf)) * -68
                            + (metaMask & seed & ~0xf) * -68;
                    Object[] methodName = new Object[1];
                    decodeIntString(new int[]{}, nameIndex, methodName);
                    contextValue = contextClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                Object info;
                try {
                    Object[] args = new Object[2];
                    args[1] = 64;
                    args[0] = contextValue;
                    int indexOf = TextUtils.indexOf("", '0');
                    Object[] className = new Object[1];
                    decodeIntString(new int[]{}, indexOf + 0x22, className);
                    Class<?> managerClass = Class.forName((String) className[0]);
                    int gidBits = -android.os.Process.getGidForName("");
                    int nameChar = gidBits * -518 + 0xfecda18a
                            + ((gidBits & seed) | 0x9769) * 519
                            + ((gidBits & seed & ~0x9769) | ~(gidBits | 0x9769 | seed)) * -519
                            + (gidBits | ~(seed | 0x9769)) * 519;
                    int nameShift = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                    Object[] methodName = new Object[1];
                    decodeCharString("", (char) nameChar, "", "", nameShift, methodName);
                    info = managerClass.getMethod((String) methodName[0], String.class, int.class).invoke(manager, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                int pressBits = -(ViewConfiguration.getLongPressTimeout() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                Object[] infoClassName = new Object[1];
                decodeCharString("", (char) (pressBits + 0x804f), "", "", volumeSign, infoClassName);
                Class<?> infoClass = Class.forName((String) infoClassName[0]);
                char fieldChar = (char) (ViewConfiguration.getTouchSlop() >> 8);
                int green = Color.green(0);
                Object[] fieldName = new Object[1];
                decodeCharString("", fieldChar, "", "", green, fieldName);
                Object[] entries = (Object[]) infoClass.getField((String) fieldName[0]).get(info);
                int entryCount = entries.length;
                for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                    Object entry = entries[entryIndex];
                    int opacity = Drawable.resolveOpacity(0, 0);
                    int factoryArgumentIndex = opacity * 615 - 3065
                            + ((5 & ~opacity) | seed | (opacity & ~5)) * 614
                            + ((opacity & seed) | (opacity & ~5) | (seed & ~5)) * -1228
                            + ((opacity & 5 & seed) | (seed & ~opacity & ~5)) * 614;
                    Object[] factoryArgumentText = new Object[1];
                    decodeIntString(new int[]{}, factoryArgumentIndex, factoryArgumentText);
                    String factoryArgument = (String) factoryArgumentText[0];
                    Object factory;
                    try {
                        Object[] args = {factoryArgument};
                        char classChar = (char) Color.red(0);
                        int indexOf = TextUtils.indexOf("", '0', 0, 0);
                        int classShift = indexOf * -665 + 0xdbead99a + ~indexOf * -333
                                + ((indexOf & seed) | ~(seed | 0x6077816b)) * 333
                                + ((indexOf & ~seed) | (seed & ~0x6077816b)) * 333;
                        Object[] className = new Object[1];
                        decodeCharString("", classChar, "", "", classShift, className);
                        Class<?> factoryClass = Class.forName((String) className[0]);
                        char methodChar = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int edgeBits = ViewConfiguration.getFadingEdgeLength() >> 16;
                        Object[] methodName = new Object[1];
                        decodeCharString("", methodChar, "", "", edgeBits + 0xe9dc492, methodName);
                        factory = factoryClass.getMethod((String) methodName[0], String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte[] encoded;
                    try {
                        int lastIndexOf = TextUtils.lastIndexOf("", '0');
                        Object[] className = new Object[1];
                        decodeIntString(new int[]{}, lastIndexOf + 0x1d, className);
                        Class<?> entryClass = Class.forName((String) className[0]);
                        Object[] methodName = new Object[1];
                        decodeIntString(new int[]{}, KeyEvent.getDeadChar(0, 0) + 11, methodName);
                        encoded = (byte[]) entryClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(entry, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object parsed;
                    try {
                        Object[] args = {stream};
                        char classChar = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int edgeBits = ViewConfiguration.getFadingEdgeLength() >> 16;
                        Object[] className = new Object[1];
                        decodeCharString("", classChar, "", "", edgeBits + 0x6077816a, className);
                        Class<?> factoryClass = Class.forName((String) className[0]);
                        Object[] methodName = new Object[1];
                        decodeIntString(new int[]{}, 19 - (ViewConfiguration.getScrollBarSize() >> 8), methodName);
                        parsed = factoryClass.getMethod((String) methodName[0], InputStream.class).invoke(factory, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    for (int expectedIndex = 0; expectedIndex < 2; expectedIndex++) {
                        Object candidate = expected[expectedIndex];
                        Object actual;
                        try {
                            char classChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            Object[] className = new Object[1];
                            decodeCharString("", classChar, "", "", trimmedLength, className);
                            Class<?> parsedClass = Class.forName((String) className[0]);
                            int rgb = Color.rgb(0, 0, 0);
                            int methodIndex = rgb * 306 + 0x262 + 0x32001b7e
                                    + (~(rgb | 0x1000017) | ~(rgb | seed)) * 305
                                    + ((seed & ~rgb) | 0xfeffffe8) * 305;
                            Object[] methodName = new Object[1];
                            decodeIntString(new int[]{}, methodIndex, methodName);
                            actual = parsedClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(parsed, (Object[]) null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (candidate.equals(actual)) {
                            Object[] result = new Object[4];
                            int[] status = new int[1];
                            int[] seedCopy = new int[1];
                            int[] flippedSeed = new int[1];
                            result[0] = status;
                            result[1] = seedCopy;
                            result[3] = flippedSeed;
                            seedCopy[0] = seed;
                            flippedSeed[0] = seed ^ 1;
                            result[2] = null;
                            int base = (~(notSeed | 0x64fdd28) | ~(0x19a0070f | seed)) * 950
                                    + (~(notSeed | 0x19a0070f) | ~(seed | 0x64fdd28)) * -950
                                    + (~(0xf9b022d7 | notSeed) | ~(0xe65ff8f0 | seed)) * 1900 - 1682505699;
                            int step = 5936 + base * 371
                                    + ((base & seed) | (0x10 & ~seed)) * -370
                                    + ((0x10 & seed) | (base & ~seed) | ~(base | 0x10)) * -370
                                    + ~(base | 0x10) * 370;
                            int mixed = step * 465 + nonce * -463
                                    + ((nonce & seed) | (nonce & ~step) | (seed & ~step)) * 464
                                    + (~step | seed | ~nonce) * -464
                                    + ((nonce & ~step) | ~(step | seed)) * 464;
                            mixed ^= mixed << 13;
                            mixed ^= mixed >>> 17;
                            status[0] = mixed ^ mixed << 5;
                            return result;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            Object[] result = new Object[4];
            int[] status = new int[1];
            int[] seedCopy = new int[1];
            int[] seedEcho = new int[1];
            result[0] = status;
            result[1] = seedCopy;
            result[3] = seedEcho;
            seedCopy[0] = seed;
            seedEcho[0] = seed;
            result[2] = null;
            int masked = ~(0x1da2033a | seed);
            int base = (masked | 0x38) * 196 + (0x1da20302 | masked) * -196 - 805697825;
            int mixed = base * 306 + 0x262 + nonce * 306
                    + (~(base | nonce) | ~(base | seed)) * 305
                    + ((seed & ~base) | ~nonce) * 305;
            mixed ^= mixed << 13;
            mixed ^= mixed >>> 17;
            status[0] = mixed ^ mixed << 5;
            return result;
        }

        // Decodes a string from packed int pairs with a 16-round Feistel cipher keyed by cipherKey
        private static void decodeIntString(int[] encoded, int length, Object[] result) {
            try {
                CipherState state = new CipherState();
                char[] block = new char[4];
                char[] output = new char[encoded.length * 2];
                int[] key = OtpParser.cipherKey;
                if (key != null) {
                    int keyLength = key.length;
                    int[] transformed = new int[keyLength];
                    for (int index = 0; index < keyLength; index++) {
                        int value = key[index];
                        int word;
                        try {
                            Object[] args = {value};
                            Object method = ReflectionCache.getCached(1195423100);
                            if (method == null) {
                                int slot = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1168;
                                char keyChar = (char) (TextUtils.indexOf("", "") + 30809);
                                int span = ImageFormat.getBitsPerPixel(0) + 19;
                                byte offset = (byte) (selector & 7);
                                byte lengthSeed = (byte) (offset - 3);
                                method = ReflectionCache.loadMethod(slot, keyChar, span, -1109061972, false,
                                        decodeName(offset, lengthSeed, (byte) lengthSeed), new Class[]{int.class});
                            }
                            word = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        transformed[index] = word;
                    }
                    key = transformed;
                }
                int keyLength = key.length;
                int[] roundKeys = new int[keyLength];
                int[] source = OtpParser.cipherKey;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] transformedSource = new int[sourceLength];
                    int index = 0;
                    while (index < sourceLength) {
                        int branch = decodeCounter + 51;
                        decodeToggle = branch % 128;
                        if (branch % 2 == 0) {
                            int value = source[index];
                            int word;
                            try {
                                Object[] args = {value};
                                Object method = ReflectionCache.getCached(1195423100);
                                if (method == null) {
                                    int slot = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1168;
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    char keyChar = (char) (30809 - (packedPosition < 0L ? -1
                                            : packedPosition == 0L ? 0 : 1));
                                    int span = 18 - TextUtils.indexOf("", "", 0);
                                    byte offset = (byte) (selector & 7);
                                    byte lengthSeed = (byte) (offset - 3);
                                    method = ReflectionCache.loadMethod(slot, keyChar, span, -1109061972, false,
                                            decodeName(offset, lengthSeed, (byte) lengthSeed), new Class[]{int.class});
                                }
                                word = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            transformedSource[index] = word;
                        } else {
                            int value = source[index];
                            int word;
                            try {
                                Object[] args = {value};
                                Object method = ReflectionCache.getCached(1195423100);
                                if (method == null) {
                                    int slot = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1168;
                                    char keyChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 30810);
                                    int span = 66 - AndroidCharacter.getMirror('0');
                                    byte offset = (byte) (selector & 7);
                                    byte lengthSeed = (byte) (offset - 3);
                                    method = ReflectionCache.loadMethod(slot, keyChar, span, -1109061972, false,
                                            decodeName(offset, lengthSeed, (byte) lengthSeed), new Class[]{int.class});
                                }
                                word = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            transformedSource[index] = word;
                            index++;
                        }
                    }
                    source = transformedSource;
                }
                System.arraycopy(source, 0, roundKeys, 0, keyLength);
                state.position = 0;
                decodeCounter = (decodeToggle + 13) % 128;
                while (state.position < encoded.length) {
                    decodeToggle = (decodeCounter + 91) % 128;
                    int position = state.position;
                    int first = encoded[position];
                    char high = block[0] = (char) (first >> 16);
                    char low = block[1] = (char) first;
                    char nextHigh = block[2] = (char) (encoded[position + 1] >> 16);
                    char nextLow = block[3] = (char) encoded[position + 1];
                    state.left = (high << 16) + low;
                    state.right = (nextHigh << 16) + nextLow;
                    CipherState.reverseKeys(roundKeys);
                    for (int round = 0; round < 16; round++) {
                        int mixed = CipherState.roundFunction(state.left ^= roundKeys[round]);
                        int next;
                        try {
                            Object[] args = {state, mixed, state, state};
                            Object method = ReflectionCache.getCached(1608059311);
                            if (method == null) {
                                int slot = TextUtils.getOffsetAfter("", 0) + 1909;
                                char keyChar = (char) (5392 - TextUtils.lastIndexOf("", '0', 0));
                                int span = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                byte offset = keyBytes[2];
                                byte lengthSeed = (byte) 0;
                                method = ReflectionCache.loadMethod(slot, keyChar, span, -1518554497, false,
                                        decodeName(offset, lengthSeed, (byte) lengthSeed),
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            next = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        state.left = state.right;
                        state.right = next;
                    }
                    int left = state.left;
                    int right = state.left = state.right;
                    state.right = left;
                    int newRight = left ^ roundKeys[16];
                    state.right = newRight;
                    int newLeft = right ^ roundKeys[17];
                    state.left = newLeft;
                    block[0] = (char) (newLeft >>> 16);
                    block[1] = (char) newLeft;
                    block[2] = (char) (newRight >>> 16);
                    block[3] = (char) newRight;
                    CipherState.reverseKeys(roundKeys);
                    int outputIndex = state.position;
                    output[outputIndex * 2] = block[0];
                    output[outputIndex * 2 + 1] = block[1];
                    output[outputIndex * 2 + 2] = block[2];
                    output[outputIndex * 2 + 3] = block[3];
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.getCached(1250143397);
                        if (method == null) {
                            int slot = View.MeasureSpec.getSize(0) + 1667;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char keyChar = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                            int span = 28 - TextUtils.indexOf("", "", 0);
                            byte offset = (byte) (selector & 0xc);
                            byte lengthSeed = (byte) 0;
                            method = ReflectionCache.loadMethod(slot, keyChar, span, -1339680907, false,
                                    decodeName(offset, lengthSeed, (byte) lengthSeed),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result[0] = new String(output, 0, length);
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Decodes a string by running a keyed substitution over the encoded characters
        private static void decodeCharString(String keyText, char keyChar, String encodedText, String tableText,
                                             int tableShift, Object[] result) {
            try {
                int branch = decodeCounter + 11;
                decodeToggle = branch % 128;
                if (branch % 2 == 0) {
                    throw null;
                }
                char[] table;
                if (tableText != null) {
                    table = tableText.toCharArray();
                    decodeCounter = (decodeToggle + 117) % 128;
                } else {
                    table = null;
                }
                char[] encoded;
                if (encodedText != null) {
                    int encodedBranch = decodeCounter + 35;
                    decodeToggle = encodedBranch % 128;
                    if (encodedBranch % 2 == 0) {
                        encodedText.toCharArray();
                        throw null;
                    }
                    encoded = encodedText.toCharArray();
                } else {
                    encoded = null;
                }
                char[] keyChars = keyText != null ? keyText.toCharArray() : null;
                CharCursor cursor = new CharCursor();
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int tableLength = table.length;
                char[] tableCopy = new char[tableLength];
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(table, 0, tableCopy, 0, tableLength);
                keyCopy[0] ^= keyChar;
                tableCopy[2] += (char) tableShift;
                int outputLength = encoded.length;
                char[] output = new char[outputLength];
                cursor.position = 0;
                while (cursor.position < outputLength) {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] tableArgs = {cursor};
                        Object tableMethod = ReflectionCache.getCached(873914129);
                        if (tableMethod == null) {
                            int slot = 2173 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            char methodKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                            int span = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            byte offset = (byte) keyBytes.length;
                            byte lengthSeed = (byte) (offset - 4);
                            tableMethod = ReflectionCache.loadMethod(slot, methodKey, span, -827104063, false,
                                    decodeName(offset, lengthSeed, (byte) lengthSeed), new Class[]{Object.class});
                        }
                        tableIndex = (Integer) ((Method) tableMethod).invoke(null, tableArgs);
                        Object[] keyArgs = {cursor};
                        Object keyMethod = ReflectionCache.getCached(-1039370225);
                        if (keyMethod == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int slot = 1336 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            char methodKey = (char) (13445 - TextUtils.indexOf("", '0', 0, 0));
                            int span = TextUtils.getOffsetBefore("", 0) + 19;
                            byte offset = (byte) 0;
                            byte lengthSeed = offset;
                            keyMethod = ReflectionCache.loadMethod(slot, methodKey, span, 950649823, false,
                                    decodeName(offset, lengthSeed, (byte) lengthSeed), new Class[]{Object.class});
                        }
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int scaledKey = keyCopy[cursor.position % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] args = {cursor, scaledKey, (int) tableChar};
                        Object method = ReflectionCache.getCached(-1601527265);
                        if (method == null) {
                            int slot = (byte) KeyEvent.getModifierMetaStateMask() + 1950;
                            char methodKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 48516);
                            int span = 20 - (ViewConfiguration.getTouchSlop() >> 8);
                            byte offset = (byte) (selector & 6);
                            byte lengthSeed = (byte) (offset - 2);
                            method = ReflectionCache.loadMethod(slot, methodKey, span, 1513036239, false,
                                    decodeName(offset, lengthSeed, (byte) lengthSeed),
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int scaledSwap = keyCopy[keyIndex] * 32718;
                    char swapChar = tableCopy[tableIndex];
                    char replaced;
                    try {
                        Object[] args = {scaledSwap, (int) swapChar};
                        Object method = ReflectionCache.getCached(-1818741584);
                        if (method == null) {
                            int slot = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1567;
                            char methodKey = (char) (Color.alpha(0) + 57245);
                            int span = Color.argb(0, 0, 0, 0) + 27;
                            byte offset = (byte) (selector & 5);
                            byte lengthSeed = (byte) (offset - 1);
                            method = ReflectionCache.loadMethod(slot, methodKey, span, 1765642080, false,
                                    decodeName(offset, lengthSeed, (byte) lengthSeed),
                                    new Class[]{int.class, int.class});
                        }
                        replaced = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    tableCopy[keyIndex] = replaced;
                    char current = keyCopy[keyIndex] = cursor.current;
                    int position = cursor.position;
                    output[position] = (char) (int) (current ^ encoded[position] ^ (longMask ^ 0xe3804590e40edd44L)
                            ^ (int) (intMask ^ 0xe3804590e40edd44L) ^ (char) (int) (charMask ^ 0xe3804590e40edd44L));
                    cursor.position = position + 1;
                }
                result[0] = new String(output);
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        public static void initKeyBytes() {
            keyBytes = new byte[]{};
            selector = 59;
        }

        @Override
        public boolean canParse(SeosTag reffdTag, SeosTag tag, byte[] data) {
            parseToggle = (parseCounter + 67) % 128;
            boolean matches = reffdTag.equals(Otp.OTP_TAG);
            parseCounter = (parseToggle + 105) % 128;
            return matches;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static class OtpItem {

        private final static int OTP_TAG_NUMBER_FILTER = 0x000F;
        private final static int REFERENCE_OFFSET = 0x0010;

        public OtpItem(SeosObject tlv) {
            this.tagNumber = tlv.seosTag().tagNumber() & OTP_TAG_NUMBER_FILTER;
            this.reference = (tlv.seosTag().tagNumber() & REFERENCE_OFFSET) != 0;
            this.data = tlv.seosData();
        }

        public OtpItem(int tagNumber, boolean isReference, byte[] content) {
            this.tagNumber = tagNumber;
            this.reference = isReference;
            this.data = ArrayUtils.copy(content);
        }

        public byte[] data() {
            return ArrayUtils.copy(data);
        }

        public int tagNumber() {
            return tagNumber + (reference ? REFERENCE_OFFSET : 0);
        }

        private final int tagNumber;
        private final boolean reference;
        private final byte[] data;
    }

    public static class Builder {

        public Builder withSecret(byte[] value) {
            verifyNotSet(secretItem, "");
            secretItem = new OtpItem(SECRET_TAG_NO, false, value);
            return this;
        }

        public Builder withSecret(KeyNumber keyNo) {
            verifyNotSet(secretItem, "");
            secretItem = new OtpItem(SECRET_TAG_NO, true, keyNo.seosTag().toBytes());
            return this;
        }

        public Builder withFormat(OtpFormat format) {
            verifyNotSet(formatItem, "");
            formatItem = new OtpItem(FORMAT_TAG_NO, false, format.encoded());
            return this;
        }

        public Builder withFormat(SeosTag podTag) {
            verifyNotSet(formatItem, "");
            formatItem = new OtpItem(FORMAT_TAG_NO, true, podTag.toBytes());
            return this;
        }

        public Builder withCounter(long value) {
            verifyNotSet(counterItem, "");
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.putLong(value);
            counterItem = new OtpItem(COUNTER_TAG_NO, false, buffer.array());
            return this;
        }

        public Builder withCounter(SeosTag podTag) {
            verifyNotSet(counterItem, "");
            counterItem = new OtpItem(COUNTER_TAG_NO, true, podTag.toBytes());
            return this;
        }

        // Sets a boolean field of OrigoMobileKeysApi to true via reflection
        public static void enableApiFlag(long first, long second) throws IllegalAccessException, NoSuchFieldException {
            flowState = (flowCounter + 0x6f) % 128;
            OrigoMobileKeysApi.class.getDeclaredField("").setBoolean(null, true);
        }

        private void verifyNotSet(OtpItem otp, String tagNo) {
            if (otp != null) {
                throw new IllegalArgumentException(tagNo + "");
            }
        }

        public Otp build() {
            DataValidator.notNull(counterItem, "");
            DataValidator.notNull(secretItem, "");
            return new Otp(counterItem, secretItem, formatItem);
        }

        private final static int SECRET_TAG_NO = 1;
        private final static int FORMAT_TAG_NO = 2;
        private final static int COUNTER_TAG_NO = 0;

        private static int flowState;
        private static int flowCounter = 1;

        private OtpItem formatItem;
        private OtpItem counterItem;
        private OtpItem secretItem;
    }
}
