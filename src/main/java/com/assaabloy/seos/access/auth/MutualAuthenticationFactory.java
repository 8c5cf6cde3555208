/*
 * Chooses and builds the mutual-authentication object for a session, and checks a Context through
 * reflection. createTemplate picks a symmetric or asymmetric template from a flag, and
 * createTerminalAuthentication always builds the terminal-side asymmetric one. buildCipherState
 * first builds two reference objects. It then reaches an array through a chain of reflective calls
 * on the Context, turns each element's bytes into a new object and compares a value read from that
 * object with both references. Class, method and field names come from decodeString and
 * decodeTableString, which share the static counters and keys set in the static initializer; their
 * failures are unwrapped and rethrown unchecked through rethrow.
 */
package com.assaabloy.seos.access.auth;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.TerminalAkeParameters;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.textcodec.support.ByteCursor;
import com.textcodec.support.DecodeState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class MutualAuthenticationFactory {
    /**
     * Difference table that decodeName walks; initNameBytes assigns it, and the static initializer
     * calls initNameBytes first so decodeName never runs before the table exists.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Read by decodeTableString only on the path where byteTable is null, both for the string
     * length and for each character entry.
     */
    private static short[] shortTable;
    /**
     * decodeCounter and decodeStep are updated from each other in both decoders and are always
     * reduced mod 128, so from these non-negative starts they stay in 0..127; the parity of
     * decodeStep + 45 chooses the masking branch in decodeString.
     */
    private static int decodeCounter;
    private static int decodeStep;
    /**
     * Bookkeeping for the two factory methods only; each update takes the other counter plus a
     * constant, mod 128, and the templates built do not depend on these values.
     */
    private static int templateCounter;
    private static int templateStep;
    /**
     * Mask source for decodeString: the odd branch takes remainders by it, and the even branch
     * XORs with it after combining it with a second constant.
     */
    private static long decodeKey;
    /**
     * Passed with i1 to the reflective index helper, and XORed with a long constant to shift the
     * starting table index in decodeTableString.
     */
    private static int tableOffset;
    /**
     * Passed with the caller's first argument to the reflective length helper; a result of -1
     * makes decodeTableString read the length from a table instead.
     */
    private static int lengthKey;
    /**
     * Passed to the helper that produces the first character of each table-decoded string.
     */
    private static int charKey;
    /**
     * When non-null, decodeTableString reads both the length and the characters from this byte
     * table rather than from shortTable.
     */
    private static byte[] byteTable;

    static {
        // Must run before anything calls decodeName or a decoder, because those read
        // nameBytes.length.
        initNameBytes();
        decodeCounter = 0;
        decodeStep = 1;
        templateCounter = 0;
        templateStep = 1;
        decodeKey = 3261882797628079556L;
        tableOffset = -482440812;
        lengthKey = 339126889;
        charKey = 605589560;
        byteTable = new byte[]{};
    }

    // Rebuilds a name from the running differences stored in nameBytes.
    private static String decodeName(int count, byte offset, int base) {
        // position is pre-incremented before each read, so the first source byte consulted is at
        // offset + 5; the byte at offset + 4 is skipped.
        int position = offset + 4;
        int value = base + 107;
        byte[] source = nameBytes;
        // Output length is always odd. With count 0, which every caller in this class passes, size
        // is 1, so one byte is written and the method returns before source is read.
        int size = count * 2 + 1;
        byte[] out = new byte[size];
        int written;
        // With no table the starting value is size minus position instead of base + 107.
        if (source == null) {
            written = 0;
            value = -position + size;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            // Each output byte is the running value; the next value subtracts the next source
            // byte, so the table stores successive differences between output bytes.
            out[written] = (byte) value;
            if (++written == size) {
                // The hibyte String constructor maps each byte to a char with high byte 0, giving
                // chars in 0..255, so negative bytes become 128..255 rather than negative code
                // points.
                return new String(out, 0);
            }
            value = -source[position] + value;
        }
    }

    /**
     * z chooses the variant: true gives a SymmetricAuthentication that uses selectionResult and
     * z2, and false gives an AsymmetricAuthentication that uses z3 and z4 and ignores
     * selectionResult and z2.
     */
    public static MutualAuthenticationTemplate createTemplate(boolean z, Session session, SymmetricKeyPair symmetricKeyPair, AuthenticationKeyset authenticationKeyset, SelectionResult selectionResult, boolean z2, boolean z3, boolean z4) {
        int i = templateCounter + 119;
        templateStep = i % 128;
        if (i % 2 == 0) {
            int i1 = 13 / 0;
        }
        // Returns early, so the trailing counter update runs only on the asymmetric path.
        if (z) {
            return new SymmetricAuthentication(session, symmetricKeyPair, authenticationKeyset, selectionResult, z2);
        }
        // Receives the same session, key pair and keyset as the symmetric path; only the trailing
        // flags differ.
        AsymmetricAuthentication asymmetricAuthentication = new AsymmetricAuthentication(session, symmetricKeyPair, authenticationKeyset, z3, z4);
        templateStep = (templateCounter + 71) % 128;
        return asymmetricAuthentication;
    }

    /**
     * Always builds the terminal-side asymmetric template. The two sessions are passed in the
     * order given, so swapping the arguments changes which session the template treats as which.
     */
    public static MutualAuthenticationTemplate createTerminalAuthentication(Session session, SymmetricKeyPair symmetricKeyPair, Session session2, TerminalAkeParameters terminalAkeParameters) {
        TerminalAsymmetricAuthentication terminalAsymmetricAuthentication = new TerminalAsymmetricAuthentication(session, symmetricKeyPair, session2, terminalAkeParameters);
        // Counter bookkeeping only; it has no effect on the returned object.
        templateCounter = (templateStep + 73) % 128;
        return terminalAsymmetricAuthentication;
    }

    // Reflectively inspects the context and returns a four-slot state array; slot 0 holds a scrambled
    // value and slot 3 differs depending on whether one of the inspected entries matched.
    public static Object[] buildCipherState(Context context, int i, int i1) {
        // Without a context no reflection runs: slots 1 and 3 both hold i, slot 2 is null, and
        // slot 0 is derived from i and i1 alone, so callers cannot tell this case from the
        // fallback except through slot 0.
        if (context == null) {
            Object[] os = new Object[4];
            // Slots 0, 1 and 3 each hold a fresh one-element int array, so callers read the values
            // through index 0; slot 0 is written last.
            int[] is = (int[]) (os[0] = new int[1]);
            int[] is1 = (int[]) (os[1] = new int[1]);
            int[] is2 = (int[]) (os[3] = new int[1]);
            is1[0] = i;
            is2[0] = i;
            os[2] = null;
            int i2 = ~i;
            // i3 depends only on i and fixed masks, so for a given i this branch always yields the
            // same slot-0 seed.
            int i3 = (~(i | 0x11f3abb) | 0x1ed0a97c) * 519 + ((~(i2 | 0xe13f7ebb) | ~(0x1fdfbbff | i)) * -519
                    + ((~(0xe12f5683 | i2) | 0x11f3abb) * 519 + 1620588726));
            // (i3 << 1) - i3 is just i3, and the double negation cancels, so i4 equals i3.
            int i4 = -(-((i3 << 1) - i3));
            // (a ^ b) + ((a & b) << 1) is a + b, carry included; for example 5 and 3 give 6 + 2 =
            // 8, so i5 is i1 + i4.
            int i5 = (i1 ^ i4) + ((i4 & i1) << 1);
            // xorshift-style scrambling of the result
            int i6 = i5 << 13;
            // (x | y) & ~(x & y) is x ^ y, so the three steps are x ^= x << 13, x ^= x >>> 17 and
            // x ^= x << 5, and slot 0 gets the final x.
            int i7 = (i6 | i5) & ~(i5 & i6);
            int i8 = i7 >>> 17;
            int i9 = (i7 | i8) & ~(i7 & i8);
            int i10 = i9 << 5;
            is[0] = ~i9 & i10 | ~i10 & i9;
            return os;
        }
        l1: {
            Object[] os;
            int i2;
            int i3;
            Object[] os1;
            int length;
            int i4;
            Throwable e;
            try {
                // Later seeds use the same add identity: (i5 ^ 0x60d) + ((i5 & 0x60d) << 1) is i5
                // + 0x60d, so the seed moves with the shifted framework value.
                int i5 = -(-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
                Object[] os2 = new Object[1];
                decodeString("",
                        (i5 ^ 0x60d) + ((i5 & 0x60d) << 1), os2);
                // Two-slot array of the decoded class; it holds the two reference objects that
                // every scanned element is compared against.
                os = (Object[]) Array.newInstance(Class.forName((String) os2[0]), 2);
                long uptimeMillis = SystemClock.uptimeMillis();
                // The nested conditional is the sign of the uptime (-1, 0 or 1), so the seed is
                // 1522 plus that sign.
                int i6 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1522;
                Object[] os3 = new Object[1];
                decodeString("",
                        i6, os3);
                String s = (String) os3[0];
                Object o;
                try {
                    // Single-argument array for the String constructor invoked at the end of this
                    // block.
                    Object[] os4 = {s};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i7 = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int i8 = i7 * 477;
                    int i9 = (i8 ^ 0xfff4c406) + ((i8 & ~0xb3bf9) << 1);
                    int i10 = ~i7;
                    int i11 = ~(i10 ^ 0x60e | i10 & 0x60e);
                    int i12 = 0xfffff9f1 | i7;
                    int i13 = ~(i12 ^ i | i12 & i);
                    int i14 = -(-((i11 ^ i13 | i11 & i13) * -476));
                    int i15 = 0xfffff9f1 ^ i7 | ~0x60e & i7;
                    int i16 = (i9 & i14) + (i9 | i14) - ~-(-(~(i15 ^ i | i15 & i) * 952)) - 1;
                    i2 = ~i;
                    int i17 = 0xfffff9f1 ^ i2 | ~0x60e & i2;
                    int i18 = ~(i17 ^ i7 | i7 & i17) * 476;
                    Object[] os5 = new Object[1];
                    decodeString("",
                            ((i16 | i18) << 1) - (i16 ^ i18), os5);
                    // Instantiates the decoded class through its String constructor with s; the
                    // result becomes the first reference object.
                    o = Class.forName((String) os5[0]).getDeclaredConstructor(String.class).newInstance(os4);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                os[0] = o;
                int defaultSize = View.getDefaultSize(0, 0);
                // 0xffffffb8 is ~0x47, and (x & ~c) + (x | ~c) equals x + ~c, which is x - 0x48,
                // so i7 is the default size minus 72.
                int i7 = (defaultSize & ~0x47) + (defaultSize | 0xffffffb8);
                int i8 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                // ((x | c) << 1) - (x ^ c) is another form of x + c, so s1 is i8 + 12.
                short s1 = (short) (((i8 | 0xc) << 1) - (i8 ^ 0xc));
                int i9 = -ExpandableListView.getPackedPositionChild(0L);
                int i10 = i9 * -711 - 95126483;
                int i11 = ~(0xf70823ba ^ i9 | 0xf70823ba & i9);
                int i12 = ~(i2 ^ i9 | i2 & i9);
                int i13 = (i11 ^ i12 | i11 & i12) * -712;
                int i14 = (i10 & i13) + (i13 | i10);
                int i15 = 0xf70823ba & i2 | 0xf70823ba ^ i2;
                int i16 = ~(i15 & i9 | i15 ^ i9);
                int i17 = i9 ^ 0x8f7dc45 | 0x8f7dc45 & i9;
                int i18 = ~(i17 ^ i | i17 & i);
                int i19 = -(-((i16 ^ i18 | i16 & i18) * -712));
                i3 = ~i;
                int i20 = ~(i9 & i3 | i3 ^ i9);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int i21 = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                float complexToFloat = TypedValue.complexToFloat(0);
                // b is the sign of the converted float, used as the XOR key for every character
                // after the first.
                byte b = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] os4 = new Object[1];
                // Arguments in order: value passed to the length helper, addend for every table
                // entry, index passed with tableOffset to the index helper, value passed to the
                // first-character helper, XOR key, and output slot.
                decodeTableString(i7, s1, ((i14 | i19) << 1) - (i19 ^ i14) - ~((i20 & 0xf70823ba | 0xf70823ba ^ i20) * 712) - 1,
                        ((i21 | 0xcfd1c62e) << 1) - (i21 ^ 0xcfd1c62e), b, os4);
                String s2 = (String) os4[0];
                Object o1;
                try {
                    Object[] os5 = {s2};
                    int i22 = -ExpandableListView.getPackedPositionGroup(0L);
                    int i23 = i22 * -661;
                    int i24 = (i23 & ~0xf9f90) + (i23 | 0xfff0606f);
                    int i25 = ~i22;
                    int i26 = ~(i25 | 0xfffff9f2);
                    int i27 = (i2 ^ i26 | i26 & i2) * 1324;
                    int i28 = ~(i25 & 0x60d | i25 ^ 0x60d);
                    int i29 = ~(i22 | 0xfffff9f2);
                    Object[] os6 = new Object[1];
                    decodeString("",
                            (~(i | 0x60d) | ~(i22 ^ i | i22 & i)) * -1324 + ((i24 & i27) + (i24 | i27))
                            - ~-(-((i29 & i28 | i28 ^ i29) * 662)) - 1, os6);
                    // Same pattern as the first reference, but the constructor argument comes from
                    // the table decoder.
                    o1 = Class.forName((String) os6[0]).getDeclaredConstructor(String.class).newInstance(os5);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                // Both reference slots are now filled; the element scan below reads them in index
                // order 0 then 1.
                os[1] = o1;
                Object o2;
                try {
                    // Starts the chain of calls on the Context: decode a class name, then call a
                    // no-argument method of that class on context.
                    int i22 = -android.os.Process.getGidForName("");
                    int i23 = i22 * 595;
                    int i24 = ~i22;
                    int i25 = i24 & 0x15c | i24 ^ 0x15c;
                    int i26 = ~i25;
                    int i27 = ~(i2 | 0x15c);
                    int i28 = (i26 ^ i27 | i26 & i27) * -1188 + ((i23 & ~0x64d93) + (i23 | 0xfff9b26c));
                    int i29 = (~i25 | ~(0xfffffea3 | i) | ~(i3 | i22)) * 594;
                    int i30 = (i28 & i29) + (i29 | i28);
                    int i31 = -(-((~(i22 & i3 | i3 ^ i22) | (~(0xfffffea3 | i3) | ~(0xfffffea3 ^ i22 | ~0x15c & i22)))
                            * 594));
                    Object[] os5 = new Object[1];
                    decodeString("",
                            (i30 & i31) + (i31 | i30), os5);
                    Class<?> c = Class.forName((String) os5[0]);
                    int i32 = -(ViewConfiguration.getEdgeSlop() >> 16);
                    int i33 = ~i32 | 0x47;
                    int i34 = 0x47 | i2;
                    int i35 = ~(0x47 ^ i2 | 0x47 & i2);
                    int i36 = ~(0x47 | i32);
                    int i37 = i35 & i36 | i35 ^ i36;
                    int i38 = ~(i32 & i2 | i2 ^ i32);
                    int i39 = (i32 | i) * -50 + (i32 * 51 + 3528)
                            - ~-(-((~(i33 & i | i33 ^ i) | ~(i34 ^ i32 | i34 & i32)) * 50)) - 1
                            - ~((i38 & i37 | i37 ^ i38) * 50) - 1;
                    short s3 = (short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 75);
                    int i40 = -(ViewConfiguration.getTouchSlop() >> 8);
                    int i41 = i40 * -500 - -2078640828;
                    int i42 = ~(0xf708239a ^ i40 | 0xf708239a & i40);
                    int i43 = ~i40;
                    int i44 = i43 ^ 0x8f7dc65 | i43 & 0x8f7dc65;
                    int i45 = ~(i44 ^ i | i44 & i);
                    int i46 = -(-((i42 ^ i45 | i45 & i42) * 501));
                    int i47 = ~i40;
                    int i48 = i47 & i3 | i47 ^ i3;
                    int i49 = -TextUtils.indexOf("", "", 0, 0);
                    byte b1 = (byte) (android.os.Process.myPid() >> 22);
                    Object[] os6 = new Object[1];
                    decodeTableString(i39, s3,
                            ~(i48 & 0x8f7dc65 | i48 ^ 0x8f7dc65) * 501
                            + (~(i47 ^ 0xf708239a | 0xf708239a & i47) * 1002 + ((i41 & i46) + (i41 | i46))),
                            (i49 ^ 0xcfd1c651) + ((i49 & 0xcfd1c651) << 1), b1, os6);
                    // A null parameter-type array is treated as no parameters and a null argument
                    // array as no arguments, so this calls a no-argument method.
                    o2 = c.getMethod((String) os6[0], null).invoke(context, null);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                Object o3;
                try {
                    // The second call on the Context has the same shape; its result o3 becomes the
                    // String argument of the next call.
                    int i22 = 349 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] os5 = new Object[1];
                    decodeString("",
                            i22, os5);
                    Class<?> c = Class.forName((String) os5[0]);
                    int i23 = -KeyEvent.keyCodeFromString("");
                    int i24 = i23 * 273 - 6973643;
                    int i25 = ~i23;
                    int i26 = i23 | 0x6485;
                    int i27 = (~(i25 & ~0x6485 | i25 ^ 0xffff9b7a | i2) | ~(i26 ^ i | i26 & i)) * -272;
                    int i28 = ~i23;
                    int i29 = ~(i28 & 0x6485 | i28 ^ 0x6485);
                    int i30 = ~(i25 ^ i | i25 & i);
                    int i31 = ((i24 | i27) << 1) - (i27 ^ i24) - ~-(-((i29 & i30 | i29 ^ i30) * -272)) - 1;
                    int i32 = ~(i23 | i);
                    int i33 = (i32 & 0x6485 | i32 ^ 0x6485) * 272;
                    Object[] os6 = new Object[1];
                    decodeString("",
                            (i31 ^ i33) + ((i33 & i31) << 1), os6);
                    o3 = c.getMethod((String) os6[0], null).invoke(context, null);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                Object o4;
                try {
                    // Arguments for a method declared as (String, int): o3 first, then the boxed
                    // 64, invoked on o2 and giving o4.
                    Object[] os5 = new Object[2];
                    os5[1] = 64;
                    os5[0] = o3;
                    int i22 = -(-TextUtils.indexOf("", '0', 0, 0));
                    int i23 = ((i22 | 0xffffffb9) << 1) - (i22 ^ 0xffffffb9);
                    int i24 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int i25 = i24 * -751 - 84863;
                    int i26 = ~i24;
                    int i27 = ~i24;
                    int i28 = (~(i26 ^ 0xffffff8e | i26 & ~0x71) | ~(i27 ^ i | i27 & i)) * 1504;
                    int i29 = ((i25 | i28) << 1) - (i25 ^ i28);
                    int i30 = i26 ^ 0x71 | i26 & 0x71;
                    int i31 = ~(i30 & i | i30 ^ i) * -1504;
                    int i32 = ~(i27 ^ 0x71 | i27 & 0x71);
                    int i33 = ~(i24 & ~0x71 | 0xffffff8e ^ i24);
                    int i34 = ViewConfiguration.getPressedStateDuration() >> 16;
                    int i35 = -808335798 - ~-KeyEvent.keyCodeFromString("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    byte b1 = (byte) (-2 - ~-(-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                    Object[] os6 = new Object[1];
                    decodeTableString(i23, (short) ((i29 & i31) + (i31 | i29) - ~((i33 & i32 | i32 ^ i33) * 752) - 1),
                            (i34 ^ 0x8f7dc76) + ((i34 & 0x8f7dc76) << 1), i35, b1, os6);
                    Class<?> c = Class.forName((String) os6[0]);
                    int i36 = -(-Color.rgb(0, 0, 0));
                    Object[] os7 = new Object[1];
                    decodeString("",
                            (i36 ^ 0x1007b4f) + ((i36 & 0x1007b4f) << 1), os7);
                    o4 = c.getMethod((String) os7[0], String.class, int.class).invoke(o2, os5);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                // The last step reads a named public field from o4 and casts it to Object[]; that
                // array supplies the elements scanned below.
                int i22 = -(-TextUtils.getCapsMode("", 0, 0));
                Object[] os5 = new Object[1];
                decodeString("",
                        (i22 ^ 0xaa81) + ((i22 & 0xaa81) << 1), os5);
                Class<?> c = Class.forName((String) os5[0]);
                int i23 = -(-(byte) KeyEvent.getModifierMetaStateMask());
                Object[] os6 = new Object[1];
                decodeString("", (i23 & 0x9f06) + (i23 | 0x9f06), os6);
                os1 = (Object[]) c.getField((String) os6[0]).get(o4);
                length = os1.length;
                // Element index for the scan; it starts at 0 and grows by one per fully checked
                // element.
                i4 = 0;
            } catch (Throwable e1) {
                e = e1;
                break l1;
            }
            // Scans the elements in order and stops at the first one whose derived value equals
            // either reference; finishing the array without a match also leads to the fallback.
            l2: while (true) {
                Throwable e1;
                l3: {
                    Object o;
                    Object[] os2;
                    Class c;
                    int i5;
                    short s;
                    int i6;
                    int i7;
                    int i8;
                    try {
                        if (i4 >= length) {
                            break;
                        }
                        // The element is used only as the receiver of a no-argument method that
                        // must return byte[].
                        o = os1[i4];
                        int i9 = -(ViewConfiguration.getJumpTapTimeout() >> 16);
                        int i10 = ~(0xffff4f96 | i2);
                        int i11 = ~(~i9 | i);
                        int i12 = i9 * -949 - 42857789 - ~-(-((i10 ^ i11 | i11 & i10) * 1900)) - 1;
                        int i13 = ~(i3 ^ i9 | i3 & i9);
                        int i14 = ~(i ^ 0xb069 | i & 0xb069);
                        int i15 = (i13 ^ i14 | i13 & i14) * -950;
                        int i16 = (i12 & i15) + (i15 | i12);
                        int i17 = ~(0xb069 & i3 | i3 ^ 0xb069);
                        int i18 = ~(i9 | i);
                        int i19 = -(-((i17 & i18 | i17 ^ i18) * 950));
                        Object[] os3 = new Object[1];
                        // The factory class name and method name are decoded again for every
                        // element, so decoder state keeps advancing as the scan proceeds.
                        decodeString("", ((i16 | i19) << 1) - (i19 ^ i16), os3);
                        String s1 = (String) os3[0];
                        try {
                            os2 = new Object[]{s1};
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int i20 = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            int i21 = i20 * 450;
                            int i22 = ((i21 | 0xff48b380) << 1) - (i21 ^ 0xff48b380);
                            int i23 = ~i20;
                            int i24 = ~(i23 & 0x68be | i23 ^ 0x68be);
                            int i25 = 0xffff9741 ^ i20 | ~0x68be & i20;
                            int i26 = ~(i25 ^ i | i25 & i);
                            int i27 = (i24 ^ i26 | i24 & i26) * 449;
                            int i28 = ~i20;
                            int i29 = 0xffff9741 | i3;
                            Object[] os4 = new Object[1];
                            decodeString("",
                                    (~(i23 | 0x68be) | ~(i20 & i29 | i29 ^ i20)) * 449
                                    + (~(i28 & 0x68be | i28 ^ 0x68be) * -1347 + ((i22 ^ i27) + ((i22 & i27) << 1))),
                                    os4);
                            c = Class.forName((String) os4[0]);
                            int i30 = -(ViewConfiguration.getScrollBarSize() >> 8);
                            i5 = (i30 & ~0x47) + (i30 | 0xffffffb8);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int i31 = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            int i32 = i31 * 714;
                            int i33 = ~i31;
                            int i34 = ~(i33 & i2 | i33 ^ i2);
                            int i35 = ~i31;
                            int i36 = ~(i35 & ~0x63 | i35 ^ 0xffffff9c);
                            int i37 = i34 & i36 | i34 ^ i36;
                            int i38 = ~(0x63 ^ i31 | 0x63 & i31 | i);
                            int i39 = ~(i31 & 0x63 | 0x63 ^ i31 | i) * 1426
                                    + ((i37 ^ i38 | i37 & i38) * -713 + ((i32 & 0x11620) + (i32 | 0x11620)));
                            int i40 = -(-(~(0x63 ^ i2 | 0x63 & i2) * 713));
                            s = (short) ((i39 & i40) + (i39 | i40));
                            int i41 = -AndroidCharacter.getMirror('0');
                            int i42 = i41 * 829;
                            int i43 = ~i41;
                            int i44 = (~(i43 ^ 0xf7082338 | i43 & 0xf7082338) | ~(i2 ^ i41 | i2 & i41 | 0x8f7dcc7))
                                    * -828 + (((i42 | 0xaa5f06b) << 1) - (i42 ^ 0xaa5f06b));
                            int i45 = i41 & 0x8f7dcc7 | i41 ^ 0x8f7dcc7;
                            int i46 = (i45 ^ i2 | i45 & i2) * -828;
                            i6 = ~i45 * 828 + ((i44 & i46) + (i44 | i46));
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            i7 = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                            int i47 = i7 * 960;
                            int i48 = ~(0x302e39ae & i2 | 0x302e39ae ^ i2);
                            int i49 = ~(i7 | i);
                            // i8 is the only value here that comes from another type; it is folded
                            // with i and i7 into the fourth table-decoder argument below.
                            i8 = b_2.B(i48 ^ i49 | i48 & i49, 959, (i47 ^ 0xca25f373) + ((i47 & 0xca25f373) << 1),
                                    -2099909330);
                        } catch (Throwable e2) {
                            e1 = e2;
                            // A failure inside this nested block is unwrapped at the shared
                            // handler after the element body, so it still ends the whole scan with
                            // the fallback.
                            break l3;
                        }
                    } catch (Throwable e2) {
                        e = e2;
                        break;
                    }
                    int i9 = ~(0x302e39ae & i | 0x302e39ae ^ i);
                    int i10 = ~(i7 & i3 | i3 ^ i7);
                    int i11 = (i10 & i9 | i9 ^ i10) * 959 + i8;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    byte b = (byte) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object o1;
                    try {
                        Object[] os3 = new Object[1];
                        decodeTableString(i5, s, i6, i11, b, os3);
                        // Static factory call with the decoded string as its only argument; o1
                        // then reads the byte stream built below.
                        o1 = c.getMethod((String) os3[0], String.class).invoke(null, os2);
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l3;
                    }
                    int[] is;
                    Object[] os3;
                    try {
                        byte[] bs;
                        try {
                            int i12 = -73 - (byte) KeyEvent.getModifierMetaStateMask();
                            short s1 = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 62);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int i13 = -(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                            int i14 = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            int i15 = i14 * -55;
                            int i16 = (i15 ^ 0x59ee65e3) + ((i15 & 0x59ee65e3) << 1);
                            int i17 = ~(i14 ^ i | i14 & i);
                            int i18 = (i17 & 0xcfd1c64b | i17 ^ 0xcfd1c64b) * 56;
                            int i19 = ((i16 | i18) << 1) - (i18 ^ i16);
                            int i20 = -(-(~(i14 ^ 0xcfd1c64b | i14 & 0xcfd1c64b) * -56));
                            int i21 = (i19 & i20) + (i20 | i19);
                            int i22 = -(-((i14 | ~(i2 ^ 0xcfd1c64b | 0xcfd1c64b & i2)) * 56));
                            byte b1 = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] os4 = new Object[1];
                            decodeTableString(i12, s1, (i13 ^ 0x8f7dca3) + ((i13 & 0x8f7dca3) << 1), (i21 & i22) + (i22 | i21), b1, os4);
                            Class<?> c1 = Class.forName((String) os4[0]);
                            int i23 = -Color.argb(0, 0, 0, 0);
                            int i24 = i23 * -494 - -35568;
                            int i25 = ~(i23 ^ 0xffffffb8 | i23 & ~0x47) * -495;
                            int i26 = i23 ^ i2 | i23 & i2;
                            int i27 = ~i23;
                            short s2 = (short) (-36 - ~-KeyEvent.keyCodeFromString(""));
                            int i28 = -(-(ViewConfiguration.getPressedStateDuration() >> 16));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int i29 = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                            byte b2 = (byte) KeyEvent.keyCodeFromString("");
                            Object[] os5 = new Object[1];
                            decodeTableString((~(i27 & 0x47 | i27 ^ 0x47) | ~i26) * 495 + ((i24 & i25) + (i24 | i25) - ~(i26 * 495) - 1),
                                    s2, (i28 ^ 0x8f7dcbe) + ((i28 & 0x8f7dcbe) << 1),
                                    ((i29 | 0xcfd1c65d) << 1) - (i29 ^ 0xcfd1c65d), b2, os5);
                            // Fetches the element's bytes through a no-argument method; a null
                            // result would fail when the stream is constructed.
                            bs = (byte[]) c1.getMethod((String) os5[0], null).invoke(o, null);
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                        // Wraps the bytes so the factory method declared with an InputStream
                        // parameter can read them.
                        ByteArrayInputStream stream = new ByteArrayInputStream(bs);
                        Object o2;
                        int i12;
                        try {
                            Object[] os4 = {stream};
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int i13 = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            Object[] os5 = new Object[1];
                            decodeString("",
                                    ((i13 | 0x68bd) << 1) - (i13 ^ 0x68bd), os5);
                            Class<?> c1 = Class.forName((String) os5[0]);
                            int threadPriority = android.os.Process.getThreadPriority(0);
                            int i14 = threadPriority * 591;
                            int i15 = (~0x2e03 & i14) + (i14 | 0xffffd1fc);
                            int i16 = ~threadPriority;
                            int i17 = ~(i16 ^ i2 | i16 & i2);
                            int i18 = ~(i16 ^ 0x14 | i16 & 0x14);
                            int i19 = 0xffffffeb | threadPriority;
                            int i20 = -(-((~(i2 ^ 0x14 | i2 & 0x14) | (i17 ^ i18 | i17 & i18) | ~(i19 ^ i | i19 & i))
                                    * 590));
                            int i21 = ~(i16 ^ i3 | i16 & i3);
                            int i22 = i21 & i18 | i21 ^ i18;
                            int i23 = ~(i3 | 0x14);
                            int i24 = ~(~0x14 & i2 | 0xffffffeb ^ i2);
                            int i25 = ~(i3 | threadPriority);
                            int i26 = -((i24 & i25 | i24 ^ i25) * 590
                                    + ((i15 ^ i20) + ((i20 & i15) << 1) - ~((i22 & i23 | i22 ^ i23) * -1180) - 1) >> 6);
                            int i27 = i26 * -1529 - 47370292;
                            int i28 = ~i26;
                            int i29 = i28 ^ 0xffff0dcc | i28 & ~0xf233;
                            int i30 = ~(i29 & i3 | i29 ^ i3);
                            int i31 = ~i26;
                            int i32 = i31 ^ 0xf233 | i31 & 0xf233;
                            int i33 = ~(i32 ^ i | i32 & i);
                            int i34 = i30 ^ i33 | i33 & i30;
                            int i35 = 0xffff0dcc | i26;
                            int i36 = ~(i35 ^ i | i35 & i);
                            int i37 = -(-((i34 ^ i36 | i34 & i36) * 765));
                            int i38 = ~(i28 & i | i28 ^ i);
                            int i39 = 0xffff0dcc | i3;
                            int i40 = ~(i26 & i39 | i39 ^ i26);
                            Object[] os6 = new Object[1];
                            decodeString("",
                                    (~(0xffff0dcc | i28) | ~(i31 | i3)) * 1530 + ((i27 & i37) + (i27 | i37))
                                    - ~((i40 & i38 | i38 ^ i40) * 765) - 1, os6);
                            // o2 is built from the element's bytes and is the object whose value
                            // is compared with each reference.
                            o2 = c1.getMethod((String) os6[0], InputStream.class).invoke(o1, os4);
                            i12 = 0;
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                        // Inner loop over the two reference slots; after both are checked without
                        // a match, the element index advances and the outer scan continues.
                        while (true) {
                            if (i12 >= 2) {
                                // (x ^ 1) + ((x & 1) << 1) is x + 1, the add identity with 1.
                                i4 = (i4 ^ 1) + ((i4 & 1) << 1);
                                continue l2;
                            }
                            Object o3 = os[i12];
                            Object o4;
                            try {
                                int i13 = -TextUtils.lastIndexOf("", '0', 0, 0);
                                int i14 = -(android.os.Process.myPid() >> 22);
                                int i15 = 150461640 - ~-KeyEvent.getDeadChar(0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int i16 = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                byte b1 = (byte) TextUtils.getOffsetAfter("", 0);
                                Object[] os4 = new Object[1];
                                decodeTableString((i13 & ~0x48) + (i13 | 0xffffffb7),
                                        (short) ((i14 ^ 0xffffffe0) + ((i14 & ~0x1f) << 1)), i15,
                                        ((i16 | 0xcfd1c654) << 1) - (i16 ^ 0xcfd1c654), b1, os4);
                                Class<?> c1 = Class.forName((String) os4[0]);
                                int indexOf = TextUtils.indexOf("", '0', 0, 0);
                                int i17 = indexOf * 273;
                                int i18 = ((i17 | 0xff18c152) << 1) - (i17 ^ 0xff18c152);
                                int i19 = ~indexOf;
                                int i20 = i19 ^ 0xffff258d | ~0xda72 & i19;
                                int i21 = indexOf | 0xda72;
                                int i22 = -(-((~(i21 ^ i | i21 & i) | ~(i20 ^ i2 | i20 & i2)) * -272));
                                int i23 = ~indexOf;
                                int i24 = ~(i23 ^ 0xda72 | i23 & 0xda72);
                                int i25 = ~(i19 | i);
                                int i26 = (i24 ^ i25 | i25 & i24) * -272 + ((i18 & i22) + (i18 | i22));
                                int i27 = ~(indexOf | i);
                                int i28 = (i27 & 0xda72 | i27 ^ 0xda72) * 272;
                                Object[] os5 = new Object[1];
                                decodeString("",
                                        (i26 ^ i28) + ((i26 & i28) << 1), os5);
                                // A no-argument method on o2 gives the value to compare.
                                o4 = c1.getMethod((String) os5[0], null).invoke(o2, null);
                            } catch (Throwable e2) {
                                Throwable cause = e2.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e2;
                            }
                            // equals is called on the reference object, so its class decides what
                            // counts as equal.
                            if (o3.equals(o4)) {
                                os3 = new Object[4];
                                is = (int[]) (os3[0] = new int[1]);
                                int[] is1 = (int[]) (os3[1] = new int[1]);
                                int[] is2 = (int[]) (os3[3] = new int[1]);
                                is1[0] = i;
                                is2[0] = i ^ 1;
                                os3[2] = null;
                                break;
                            }
                            // ((x & 1) << 1) + (x ^ 1) is again x + 1.
                            i12 = ((i12 & 1) << 1) + (i12 ^ 1);
                        }
                    } catch (Throwable e2) {
                        e = e2;
                        break;
                    }
                    // The slot-0 seed for a match comes from b_2.c, fed with masks of i and its
                    // complement plus i1; the scrambling below matches the other exits.
                    int c1 = b_2.c(~(0xdfeff7bf | i) | ~(0x22f9edde | i2) | ~(0xffdfdbf7 | i), 192,
                            (~(0x2e9e59e | i2) | 0x20100840) * -384 + ((0x2c9c196 | i2) * -192 + 333122935), 16, i1);
                    try {
                        // xorshift-style scrambling of the result
                        int i12 = c1 ^ c1 << 13;
                        int i13 = i12 ^ i12 >>> 17;
                        int i14 = i13 << 5;
                        is[0] = ~i13 & i14 | ~i14 & i13;
                        // Returns at the first match, so later elements are never examined.
                        return os3;
                    } catch (Throwable e2) {
                        e = e2;
                        break;
                    }
                }
                // Reached only through break l3; the saved error is unwrapped, caught at once and
                // turned into a fallback result.
                try {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                } catch (Throwable e2) {
                    e = e2;
                    break;
                }
            }
        }
        // Fallback for any failure or when no element matched: slots 1 and 3 both hold i as in the
        // null-context case, but slot 0 comes from a different formula of i and i1.
        Object[] os = new Object[4];
        int[] is = (int[]) (os[0] = new int[1]);
        int[] is1 = (int[]) (os[1] = new int[1]);
        int[] is2 = (int[]) (os[3] = new int[1]);
        is1[0] = i;
        is2[0] = i;
        os[2] = null;
        int i2 = ~i;
        // i3 depends only on i and fixed masks.
        int i3 = ~(0xdffffbbf | i) * 345
                + ((~(0xd1daa08c | i2) | 0xd1ca8084) * 345 + ((~(0xd1daa08c | i) | 0x20000440) * 345 + 363157016));
        // i5 is 2 * i4 - i4, which is i4 or -55 * i3; i6 and the next line add further multiples
        // of 56 built from i and i3.
        int i4 = -(-(i3 * -55));
        int i5 = (i4 << 1) - i4;
        int i6 = -(-((~i | i3) * 56));
        int i7 = ~(i2 ^ i3 | i3 & i2) * 56 + (~i3 * -56 + (((i5 | i6) << 1) - (i6 ^ i5)));
        // (a & b) + (a | b) is a + b, so i8 is i1 + i7 before the shift-XOR rounds.
        int i8 = (i1 & i7) + (i1 | i7);
        // xorshift-style scrambling of the result
        int i9 = i8 ^ i8 << 13;
        int i10 = i9 >>> 17;
        // The same three shift-XOR rounds as the other exits, written with (x | y) & ~(x & y) for
        // XOR.
        int i11 = (i9 | i10) & ~(i9 & i10);
        int i12 = i11 << 5;
        is[0] = (i11 | i12) & ~(i11 & i12);
        return os;
    }

    // Decodes an obfuscated string through reflectively resolved helpers; the result goes to os[0].
    private static void decodeString(String s, int seed, Object[] os) {
        try {
            Object o;
            if (s != null) {
                decodeStep = (decodeCounter + 101) % 128;
                // Alongside the conversion, decodeStep is set from decodeCounter, which fixes the
                // parity that chooses the masking branch for this call.
                o = s.toCharArray();
            } else {
                o = s;
            }
            char[] cs = (char[]) o;
            // The cursor carries the seed and the current index and is handed to every reflective
            // helper. Nothing here increments cursor.index, so each pass moves forward only
            // through the helper called after each character.
            ByteCursor cursor = new ByteCursor();
            cursor.seed = seed;
            int length = cs.length;
            // First-pass buffer: one masked long per input character, turned into chars in the
            // second pass.
            long[] ls = new long[length];
            cursor.index = 0;
            decodeCounter = (decodeStep + 47) % 128;
            Throwable e;
            // Two passes: the first masks each character into ls, and the second truncates each
            // entry to a char and builds the result.
            while (true) {
                int index = cursor.index;
                if (index >= cs.length) {
                    char[] cs1 = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int outIndex = cursor.index;
                        if (outIndex >= cs.length) {
                            os[0] = new String(cs1);
                            return;
                        }
                        decodeCounter = (decodeStep + 67) % 128;
                        // The cast keeps only the low 16 bits of the long, so higher mask bits
                        // never reach the output.
                        cs1[outIndex] = (char) (int) ls[outIndex];
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = cursor;
                            os1[0] = cursor;
                            // A null result from the cache makes the method resolve the helper
                            // again; the resolved object is used as a Method with two Object
                            // parameters.
                            Object o1 = ReflectionCache.cached(-932564800);
                            if (o1 == null) {
                                int i = Gravity.getAbsoluteGravity(0, 0) + 1647;
                                char c1 = (char) (19991 - TextUtils.getOffsetAfter("", 0));
                                int i1 = TextUtils.indexOf("", '0') + 21;
                                byte b = (byte) 0;
                                o1 = ReflectionCache.resolve(i, c1, i1, 852462352, false,
                                        decodeName(b, (byte) (b - 1), (byte) nameBytes.length),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) o1).invoke(null, os1);
                        } catch (Throwable e3) {
                            // A failed step ends the second pass; the error is unwrapped after the
                            // outer loop and rethrown.
                            e = e3;
                            break;
                        }
                        decodeStep = (decodeCounter + 9) % 128;
                    }
                    break;
                }
                // decodeStep is not changed during the first pass, so every character of one call
                // takes the same branch. From the initial state the first call sets decodeStep to
                // 101, 101 + 45 = 146 is even, and the XOR branch runs.
                int i = decodeStep + 45;
                decodeCounter = i % 128;
                if (i % 2 != 0) {
                    char c1 = cs[index];
                    long longValue;
                    try {
                        Object[] os1 = new Object[3];
                        os1[2] = cursor;
                        os1[1] = cursor;
                        os1[0] = (int) c1;
                        Object o1 = ReflectionCache.cached(-1616210531);
                        if (o1 == null) {
                            int i1 = 1522 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            char c2 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 57548);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int i2 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19;
                            byte b = (byte) 0;
                            byte b1 = (byte) (b - 1);
                            o1 = ReflectionCache.resolve(i1, c2, i2, 1695493709, false,
                                    decodeName(b, b1, (byte) (b1 + 3)), new Class[]{int.class, Object.class, Object.class});
                        }
                        // The helper is given the character code and the cursor twice and returns
                        // a Long; unboxing fails if it returns null.
                        longValue = (Long) ((Method) o1).invoke(null, os1);
                    } catch (Throwable e2) {
                        e = e2;
                        break;
                    }
                    // decodeKey is positive and smaller in magnitude than the constant, so the
                    // inner remainder is decodeKey itself; the result keeps the sign of longValue,
                    // as Java's remainder does.
                    ls[index] = longValue % (decodeKey % -4934342733896113214L);
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = cursor;
                        os1[0] = cursor;
                        Object o1 = ReflectionCache.cached(-932564800);
                        if (o1 == null) {
                            int i1 = TextUtils.lastIndexOf("", '0', 0) + 1648;
                            char c2 = (char) (ExpandableListView.getPackedPositionType(0L) + 19991);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int i2 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 19;
                            byte b = (byte) 0;
                            o1 = ReflectionCache.resolve(i1, c2, i2, 852462352, false,
                                    decodeName(b, (byte) (b - 1), (byte) nameBytes.length), new Class[]{Object.class, Object.class});
                        }
                        ((Method) o1).invoke(null, os1);
                        // Moves on to the next character once the helper has run; a failure
                        // instead falls through to the shared break.
                        continue;
                    } catch (Throwable e2) {
                        e = e2;
                    }
                } else {
                    char c1 = cs[index];
                    long longValue;
                    try {
                        Object[] os1 = new Object[3];
                        os1[2] = cursor;
                        os1[1] = cursor;
                        os1[0] = (int) c1;
                        Object o1 = ReflectionCache.cached(-1616210531);
                        if (o1 == null) {
                            int i1 = View.MeasureSpec.getSize(0) + 1522;
                            char c2 = (char) (TextUtils.lastIndexOf("", '0') + 57549);
                            int i2 = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b - 1);
                            o1 = ReflectionCache.resolve(i1, c2, i2, 1695493709, false,
                                    decodeName(b, b1, (byte) (b1 + 3)), new Class[]{int.class, Object.class, Object.class});
                        }
                        longValue = (Long) ((Method) o1).invoke(null, os1);
                    } catch (Throwable e2) {
                        e = e2;
                        break;
                    }
                    // The mask is fixed for the life of the class, since decodeKey is assigned
                    // only in the static initializer.
                    ls[index] = longValue ^ (decodeKey ^ 0xbb85b16d4217a3c2L);
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = cursor;
                        os1[0] = cursor;
                        Object o1 = ReflectionCache.cached(-932564800);
                        if (o1 == null) {
                            int i1 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1647;
                            char c2 = (char) (19991 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            int i2 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20;
                            byte b = (byte) 0;
                            o1 = ReflectionCache.resolve(i1, c2, i2, 852462352, false,
                                    decodeName(b, (byte) (b - 1), (byte) nameBytes.length), new Class[]{Object.class, Object.class});
                        }
                        ((Method) o1).invoke(null, os1);
                        continue;
                    } catch (Throwable e2) {
                        e = e2;
                    }
                }
                break;
            }
            // Rethrows the underlying cause of a reflective failure when there is one, otherwise
            // the error itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from byteTable or shortTable; the result goes to os[0].
    private static void decodeTableString(int i, short s, int i1, int i2, byte b, Object[] os) {
        try {
            // state is shared with the first-character helper: tableIndex, current, previous and
            // count carry the decoding position and the last character.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = lengthKey;
            Throwable e;
            l1: {
                int intValue;
                try {
                    Object[] os1 = new Object[2];
                    os1[1] = key;
                    os1[0] = i;
                    Object o = ReflectionCache.cached(784056387);
                    if (o == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int i3 = 1280 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        char c = (char) ExpandableListView.getPackedPositionGroup(0L);
                        int i4 = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        byte b1 = (byte) 0;
                        byte b2 = (byte) (b1 - 1);
                        String s1 = decodeName(b1, b2, (byte) (b2 + 1));
                        Class[] cs = new Class[2];
                        cs[1] = cs[0] = int.class;
                        o = ReflectionCache.resolve(i3, c, i4, -736199789, false, s1, cs);
                    }
                    // The helper maps the caller's first argument and lengthKey to the string
                    // length; -1 means the length must be read from a table.
                    intValue = (Integer) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int i3;
                // i3 records that the length came from a table and shifts the starting character
                // index by one.
                if (intValue == -1) {
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                if (i3 != 0) {
                    // The table is run through a byte helper entry by entry, but only its non-null
                    // state is used afterwards; the length read below still comes from byteTable.
                    byte[] table = byteTable;
                    if (table != null) {
                        decodeStep = (decodeCounter + 77) % 128;
                        int length = table.length;
                        byte[] bs = new byte[length];
                        for (int i4 = 0; i4 < length; i4++) {
                            byte b1 = table[i4];
                            byte byteValue;
                            try {
                                Object[] os1 = {(int) b1};
                                Object o = ReflectionCache.cached(1121727340);
                                if (o == null) {
                                    int i5 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2173;
                                    char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    int i6 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 19;
                                    byte b2 = (byte) 0;
                                    byte b3 = (byte) (b2 - 1);
                                    o = ReflectionCache.resolve(i5, c, i6, -1199994692, false,
                                            decodeName(b2, b3, (byte) -b3), new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) o).invoke(null, os1);
                            } catch (Throwable e2) {
                                e = e2;
                                break l1;
                            }
                            bs[i4] = byteValue;
                        }
                        table = bs;
                    }
                    if (table != null) {
                        byte[] source = byteTable;
                        int offset = tableOffset;
                        int intValue1;
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = offset;
                            os1[0] = i1;
                            Object o = ReflectionCache.cached(784056387);
                            if (o == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int i4 = 1280 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                char c = (char) Color.red(0);
                                int i5 = 18 - (android.os.Process.myPid() >> 22);
                                byte b1 = (byte) 0;
                                byte b2 = (byte) (b1 - 1);
                                String s1 = decodeName(b1, b2, (byte) (b2 + 1));
                                Class[] cs = new Class[2];
                                cs[1] = cs[0] = int.class;
                                o = ReflectionCache.resolve(i4, c, i5, -736199789, false, s1, cs);
                            }
                            // Gives the table position of the length entry from i1 and
                            // tableOffset.
                            intValue1 = (Integer) ((Method) o).invoke(null, os1);
                        } catch (Throwable e3) {
                            e = e3;
                            break l1;
                        }
                        // The XOR and addition keep only the low 8 bits after the byte casts, so
                        // the length lies in -128..127, and a non-positive length gives an empty
                        // string.
                        intValue = (byte) ((byte) (int) (source[intValue1] ^ 0x358da1bc1436aa2eL)
                                + (int) (lengthKey ^ 0x358da1bc1436aa2eL));
                    } else {
                        // The short-table length is indexed by i1 plus the shifted tableOffset and
                        // truncated to a short in the same way.
                        intValue = (short) ((short) (int) (shortTable[i1
                                + (int) (tableOffset ^ 0x358da1bc1436aa2eL)] ^ 0x358da1bc1436aa2eL)
                                + (int) (lengthKey ^ 0x358da1bc1436aa2eL));
                    }
                }
                // A length of zero or less skips all decoding, and the method returns an empty
                // string.
                if (intValue > 0) {
                    // Characters are read downward from this start. For example i1 = 10, length 3,
                    // offset term 0 and i3 = 1 give 12, so the entries at 12 and 11 give
                    // characters 2 and 3; the first character comes from the helper.
                    state.tableIndex = i1 + intValue - 2 + (int) (tableOffset ^ 0x358da1bc1436aa2eL) + i3;
                    int charKeyValue = charKey;
                    Object o;
                    try {
                        Object[] os1 = new Object[4];
                        os1[3] = builder;
                        os1[2] = charKeyValue;
                        os1[1] = i2;
                        os1[0] = state;
                        Object o1 = ReflectionCache.cached(1124624070);
                        if (o1 == null) {
                            int i4 = TextUtils.indexOf("", '0', 0, 0) + 986;
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char c = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            int i5 = (ViewConfiguration.getScrollBarSize() >> 8) + 17;
                            Class[] cs = new Class[4];
                            cs[0] = Object.class;
                            cs[2] = cs[1] = int.class;
                            cs[3] = Object.class;
                            o1 = ReflectionCache.resolve(i4, c, i5, -1179788010, false, "", cs);
                        }
                        // The helper appends into builder and sets state.current; the returned
                        // object is cast to StringBuilder and receives that character.
                        o = ((Method) o1).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    ((StringBuilder) o).append(state.current);
                    // Each later character is the previous one plus the adjusted table entry, so
                    // one wrong entry shifts every character after it.
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int length = table.length;
                        byte[] bs = new byte[length];
                        decodeCounter = (decodeStep + 85) % 128;
                        for (int i4 = 0; i4 < length; i4++) {
                            bs[i4] = (byte) (int) (table[i4] ^ 0x358da1bc1436aa2eL);
                        }
                        table = bs;
                    }
                    // Decides once which table the loop reads, byteTable when present and
                    // shortTable otherwise.
                    int i4 = table != null ? 1 : 0;
                    state.count = 1;
                    decodeStep = (decodeCounter + 37) % 128;
                    // count starts at 1 because the first character is already appended, so the
                    // loop reads length - 1 entries.
                    while (state.count < intValue) {
                        if (i4 != 0) {
                            byte b2 = (byte) (int) (byteTable[state.tableIndex--] ^ 0x358da1bc1436aa2eL);
                            // (byte) (entry + s) wraps into -128..127 before the XOR with b. For
                            // example previous 'A' (65), entry 2, s = 1 and b = 0 give 68, 'D'.
                            state.current = (char) (state.previous + ((byte) (b2 + s) ^ b));
                        } else {
                            short s1 = (short) (int) (shortTable[state.tableIndex--] ^ 0x358da1bc1436aa2eL);
                            state.current = (char) (state.previous + ((short) (s1 + s) ^ b));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // The only success exit; os[0] always receives a String, empty when no characters
                // were decoded.
                os[0] = builder.toString();
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Public and callable again at any time; each call replaces nameBytes with a new array and
     * resets nameSeed to 24.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 24;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so checked throwables pass through without a
        // declaration; the RuntimeException return type only lets callers write throw rethrow(x),
        // and the method never returns normally.
        throw (T) thrown;
    }
}
