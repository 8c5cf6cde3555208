/*
 * Reads one-time-password data from a secure element applet bound to a mobile key: readCounter
 * returns the OTP counter and readFormattedValue returns the formatted OTP value. Each read opens
 * a session that selects the key's application by its OID with the privacy keyset disabled on key
 * 0, runs one get-object command, hands the result to ResponseChecker.verify with a string built
 * at runtime by decodeValue, and throws SecureElementException when no response data came back.
 * The session is closed on the success path and, if it was opened, on the failure path.
 * decodeValue translates a char table through methods found by MethodLookup, and decodeString
 * builds the names passed to those lookups. The static int fields are rewritten with modulo-128
 * arithmetic on each call and are shared by all instances without synchronization.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.internal.MethodLookup;
import com.assaabloy.mobilekeys.api.internal.secureelement.seos.SeosAccessClient;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.Select;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.auth.DisabledPrivacyKeyset;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.Commands;
import com.assaabloy.seos.access.commands.SeosObjects;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.OtpCounter;
import com.assaabloy.seos.access.domain.OtpValue;
import com.assaabloy.mobilekeys.api.internal.util.ResponseChecker;
import com.runtime.support.CharCursor;

import java.lang.reflect.Method;

public final class ReflectionCache {

    /**
     * Byte table read by decodeString; initDecodeKeys replaces it with an empty array during class
     * initialization.
     */
    private static byte[] decodeKeyA;
    /**
     * Read by decodeValue when it builds decodeString arguments; the final value after class
     * initialization is 1, from initDecodeKeys.
     */
    private static int decodeOffsetA;
    /**
     * charP and charQ are rewritten from each other modulo 128 inside decodeValue, and charP's
     * parity picks a branch in its loops.
     */
    private static int charP;
    private static int charQ;
    /**
     * Updated from charI in readCounter's failure path and read after each read to update charI.
     */
    private static int callCounter;
    private static int charI;
    /**
     * Source table that decodeValue translates entry by entry before indexing into it.
     */
    private static char[] charH;
    /**
     * Seed passed to the reflectively resolved method whose integer result is subtracted from each
     * decoded char.
     */
    private static int flagC;
    /**
     * byteInput and charInput select which input decodeValue decodes: bytes when byteInput is
     * true, otherwise chars or the int array depending on charInput.
     */
    private static boolean charInput;
    private static boolean byteInput;

    /** The SEOS access client object. */
    private final SeosAccessClient seosAccessClient;

    /** The mobile key object. */
    private final MobileKey mobileKey;

    static {
        // The order matters: initDecodeKeys runs after this assignment and sets the offset to 1,
        // so this 0 does not survive class initialization.
        decodeOffsetA = 0;
        initDecodeKeys();
        charP = 0;
        charQ = 1;
        callCounter = 0;
        charI = 1;
        // With an empty table, the translation loop in decodeValue has no entries to process.
        charH = new char[] {};
        flagC = 1357866483;
        charInput = true;
        byteInput = true;
    }

    /** Decodes a string from the decode key table. */
    private static String decodeString(final byte offset, final byte key, final byte index) {
        // Builds a byte string of length 1 - 4 * offset. The first byte comes from key, and each
        // later byte subtracts the next table entry, starting at index + 5. For example, offset -1
        // gives five bytes that read table entries index+5 through index+8. Offset 0 gives one
        // byte and never reads the table.
        int value = key * 52 + 70;
        final byte[] tmpKey = decodeKeyA;
        int keyIndex = index + 4;
        final int scaled = offset * 4;
        final byte[] retVal = new byte[1 - scaled];
        final int last = 0 - scaled;
        int cursor;
        // With no table, the start value is shifted by the last cursor position. Either way, the
        // cursor starts at 0.
        if (tmpKey == null) {
            value = -value + last;
            cursor = 0;
        } else {
            cursor = 0;
        }
        while (true) {
            keyIndex++;
            retVal[cursor] = (byte) value;
            if (cursor == last) {
                // The two-argument String constructor with high byte 0 maps each byte to a char
                // whose upper 8 bits are zero.
                return new String(retVal, 0);
            }
            cursor++;
            value = -tmpKey[keyIndex] + value;
        }
    }

    /**
     * Stores the collaborators as given; neither is checked for null here, and both are used only
     * when a read runs.
     */
    public ReflectionCache(final SeosAccessClient seosAccessClient, final MobileKey mobileKey) {
        this.seosAccessClient = seosAccessClient;
        this.mobileKey = mobileKey;
    }

    /** Decodes an obfuscated string and stores it in {@code locRef[0]}. */
    private static void decodeValue(final int base, final int[] arrayLit, final String charText,
    final String byteText, final Object[] locRef) {
        // The whole body is wrapped so that any Throwable, checked or not, leaves through rethrow
        // without a throws clause.
        try {
            byte[] byteCodes = null;
            if (byteText != null) {
                charQ = (charP + 123) % 128;
                byteCodes = byteText.getBytes("");
            }
            char[] charCodes = null;
            if (charText != null) {
                charP = (charQ + 93) % 128;
                charCodes = charText.toCharArray();
            }
            final CharCursor charCurs = new CharCursor();
            char[] decodeTmp = charH;
            Throwable failure;
            // Any failing reflective call breaks out of this labeled block with the throwable
            // saved in failure, which is then thrown after the block.
            decode: {
                if (decodeTmp != null) {
                    charQ = (charP + 117) % 128;
                    // Builds a translated copy of charH by passing each entry as an int to the
                    // method cached under one id. The parity of charP + 45 only changes how the
                    // lookup arguments are computed if nothing is cached yet.
                    final int tableLength = decodeTmp.length;
                    final char[] translated = new char[tableLength];
                    int pos = 0;
                    while (pos < tableLength) {
                        final int step = charP + 45;
                        charQ = step % 128;
                        if (step % 2 == 0) {
                            final char raw = decodeTmp[pos];
                            char charValue;
                            try {
                                final Object[] args = {(int) raw};
                                // MethodLookup.cached is tried first. Only a null result triggers
                                // resolve, which receives an id, a char, a length, a key, a flag,
                                // a name and the parameter types.
                                Object method = MethodLookup.cached(260993053);
                                if (method == null) {
                                    // A measure spec of 0 has size 0, so this id is 886. The
                                    // timeout's sign adds -1, 0 or 1 to the length argument of 18.
                                    final int lookupId = 886 - View.MeasureSpec.getSize(0);
                                    final char lookupChar = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                    final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = MethodLookup.resolve(lookupId, lookupChar,
                                            18
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            -181679155, false, "", new Class[] {int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (final Throwable thr) {
                                failure = thr;
                                break decode;
                            }
                            translated[pos] = charValue;
                            continue;
                        }
                        final char raw = decodeTmp[pos];
                        char charValue;
                        try {
                            final Object[] args = {(int) raw};
                            Object method = MethodLookup.cached(260993053);
                            if (method == null) {
                                method = MethodLookup.resolve(886 - (KeyEvent.getMaxKeyCode() >> 16),
                                        (char) View.MeasureSpec.getSize(0), View.MeasureSpec.getMode(0) + 17,
                                        -181679155, false, "", new Class[] {int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (final Throwable thr) {
                            failure = thr;
                            break decode;
                        }
                        translated[pos] = charValue;
                        pos++;
                    }
                    decodeTmp = translated;
                }
                // The resolved method maps the seed to decodeResult, which is subtracted from
                // every table entry picked below.
                final int seed = flagC;
                int decodeResult;
                try {
                    final Object[] args = {seed};
                    Object method = MethodLookup.cached(-541326406);
                    if (method == null) {
                        final int lookupId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2055;
                        final char lookupChar = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        final int lookupLength = Color.alpha(0) + 20;
                        final int offset = decodeOffsetA;
                        final byte decodeByte = (byte) offset;
                        // Since decodeOffsetA is 1, the offset argument to decodeString is 0, so
                        // the name has one byte and the key table is not read.
                        method = MethodLookup.resolve(lookupId, lookupChar, lookupLength, 622442602, false,
                                decodeString((byte) (offset - 1), decodeByte, (byte) -decodeByte),
                                new Class[] {int.class});
                    }
                    decodeResult = (Integer) ((Method) method).invoke(null, args);
                } catch (final Throwable thr) {
                    failure = thr;
                    break decode;
                }
                // With byteInput true as set in the static block, the byte path at the end of the
                // block runs and the char and int-array paths are skipped.
                if (!byteInput) {
                    if (charInput) {
                        charP = (charQ + 15) % 128;
                        // charCurs.length is set to the input length and index restarts at 0. The
                        // reflective call after each char moves the index forward.
                        final char[] tmpArrL = new char[charCurs.length = charCodes.length];
                        charCurs.index = 0;
                        while (true) {
                            final int index = charCurs.index;
                            int length = charCurs.length;
                            if (index >= length) {
                                locRef[0] = new String(tmpArrL);
                                return;
                            }
                            length--;
                            // Output is reversed: for three codes, index 0 reads charCodes[2] and
                            // index 2 reads charCodes[0]. Each code minus base selects a table
                            // entry, and decodeResult is subtracted from it. The decrement is
                            // local, so charCurs.length stays fixed.
                            tmpArrL[index] = (char) (decodeTmp[charCodes[length - index] - base] - decodeResult);
                            try {
                                final Object[] args = new Object[2];
                                args[1] = charCurs;
                                args[0] = charCurs;
                                Object method = MethodLookup.cached(-1819948553);
                                if (method == null) {
                                    final long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    final int lookupId =
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 1316;
                                    final char lookupChar = (char) (android.os.Process.myTid() >> 22);
                                    final int lookupLength = 19 - TextUtils.indexOf("", "");
                                    final int offset = decodeOffsetA;
                                    final byte decodeByte = (byte) (offset - 1);
                                    method = MethodLookup.resolve(lookupId, lookupChar, lookupLength, 1763734055, false,
                                            decodeString(decodeByte, decodeByte, (byte) -offset),
                                            new Class[] {Object.class, Object.class});
                                }
                                // advances the cursor
                                ((Method) method).invoke(null, args);
                            } catch (final Throwable thr) {
                                failure = thr;
                                break decode;
                            }
                        }
                    }
                    // The int-array path moves the cursor itself instead of calling a reflective
                    // method. It is used when both flags are false.
                    final char[] tmpArrV = new char[charCurs.length = arrayLit.length];
                    charCurs.index = 0;
                    while (true) {
                        int index = charCurs.index;
                        int length = charCurs.length;
                        if (index >= length) {
                            break;
                        }
                        int counter = charP;
                        final int step = counter + 121;
                        charQ = step % 128;
                        if (step % 2 == 0) {
                            tmpArrV[index] = (char) (decodeTmp[arrayLit[length << index] + base] / decodeResult);
                            index %= 0;
                        } else {
                            length--;
                            // Same reversed mapping as the char path: arrayLit[length - 1 - index]
                            // minus base selects the table entry.
                            tmpArrV[index] = (char) (decodeTmp[arrayLit[length - index] - base] - decodeResult);
                            index++;
                        }
                        charCurs.index = index;
                        counter++;
                        charQ = counter % 128;
                    }
                    locRef[0] = new String(tmpArrV);
                    return;
                }
                // Byte path: the input bytes are signed, so base is added rather than subtracted
                // to reach a table position.
                final char[] tmpArrB = new char[charCurs.length = byteCodes.length];
                charCurs.index = 0;
                while (true) {
                    final int index = charCurs.index;
                    int length = charCurs.length;
                    if (index >= length) {
                        locRef[0] = new String(tmpArrB);
                        return;
                    }
                    length--;
                    // For two bytes, index 0 reads byteCodes[1] and index 1 reads byteCodes[0].
                    // The string is stored once the cursor index reaches the length.
                    tmpArrB[index] = (char) (decodeTmp[byteCodes[length - index] + base] - decodeResult);
                    try {
                        final Object[] args = new Object[2];
                        args[1] = charCurs;
                        args[0] = charCurs;
                        Object method = MethodLookup.cached(-1819948553);
                        if (method == null) {
                            final int lookupId = 1316 - (ViewConfiguration.getTapTimeout() >> 16);
                            final char lookupChar = (char) TextUtils.indexOf("", "", 0, 0);
                            final int lookupLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                            final int offset = decodeOffsetA;
                            final byte decodeByte = (byte) (offset - 1);
                            method = MethodLookup.resolve(lookupId, lookupChar, lookupLength, 1763734055, false,
                                    decodeString(decodeByte, decodeByte, (byte) -offset),
                                    new Class[] {Object.class, Object.class});
                        }
                        // advances the cursor
                        ((Method) method).invoke(null, args);
                    } catch (final Throwable thr) {
                        failure = thr;
                        break;
                    }
                }
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // a cause is preferred and thrown in its place.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (final Throwable undeclared) {
            // rethrow never returns; the throw keyword only satisfies the compiler's flow rules.
            throw rethrow(undeclared);
        }
    }

    /** Initializes decode keys. */
    public static void initDecodeKeys() {
        // Runs from the static initializer after decodeOffsetA is set to 0. It is public, so a
        // later call resets the table and offset again.
        decodeKeyA = new byte[] {};
        decodeOffsetA = 1;
    }

    public final long readCounter() {
        // Starts as null so the catch block can tell whether openSession succeeded before closing.
        Session session = null;
        long counter;
        try {
            SessionParameters sessionParameters;
            // Selects the key's application through its identifier's OID, with privacy disabled on
            // key number 0.
            sessionParameters = new SessionParameters.Builder()
                    .setSelection(Select
                            .extendedSelectAdf(
                                    mobileKey.getIdentifier().oid()))
                    .setPrivacyKeyset(new DisabledPrivacyKeyset(KeyNumber.KEY_0))
                    .build();
            session = this.seosAccessClient.openSession(sessionParameters);
            final CommandResult commandResult;
            // Requests the OTP counter object in the session just opened.
            commandResult = session.execute(Commands.getSeosObject(SeosObjects.OTP_COUNTER_VALUE));
            final float minVolume = AudioTrack.getMinVolume();
            // The key is 127 shifted by the sign of AudioTrack's minimum volume: -1, 0 or +1.
            final int checkKey = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            final Object[] decodedCheck = new Object[1];
            // Only byteText is given, so decodeValue takes its byte path and leaves the string in
            // decodedCheck[0].
            decodeValue(checkKey, null, null, "", decodedCheck);
            // The result is handed to ResponseChecker.verify together with the interned decoded
            // string before any response data is read.
            ResponseChecker.verify(commandResult, ((String) decodedCheck[0]).intern());
            // A result without data becomes a SecureElementException whose message is a decoded
            // prefix followed by the mobile key's string form.
            if (!commandResult.hasResponseData()) {
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                final int messageKey = 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                final Object[] decodedMessage = new Object[1];
                decodeValue(messageKey, null, null,
                        "",
                        decodedMessage);
                final String message;
                message = (new StringBuilder())
                        .append(((String) decodedMessage[0]).intern())
                        .append(mobileKey)
                        .toString();
                throw new SecureElementException(message);
            }
            // The response data is cast to OtpCounter; a different payload type would raise
            // ClassCastException, which the catch below passes on after closing.
            final OtpCounter otpCounter = (OtpCounter) commandResult.responseData();
            counter = otpCounter.counter();
        } catch (final Throwable error) {
            // Closes the session only if openSession returned. callCounter is then updated from
            // charI, and the same throwable is rethrown unchanged.
            if (session != null) {
                session.close();
                callCounter = (charI + 67) % 128;
            }
            throw error;
        }
        // On success the session is closed exactly once, after the counter has been read out of
        // the response.
        session.close();
        // Shared counters advance after each successful read; charI is derived from callCounter
        // plus 83, modulo 128.
        final int step = callCounter + 83;
        charI = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return counter;
    }

    /**
     * Mirrors readCounter but requests the OTP value object and returns its formatted string form.
     */
    public final String readFormattedValue() {
        Session session = null;
        String formatted;
        try {
            SessionParameters sessionParameters;
            sessionParameters = new SessionParameters.Builder()
                    .setSelection(Select
                            .extendedSelectAdf(
                                    mobileKey.getIdentifier().oid()))
                    .setPrivacyKeyset(new DisabledPrivacyKeyset(KeyNumber.KEY_0))
                    .build();
            session = this.seosAccessClient.openSession(sessionParameters);
            final CommandResult commandResult;
            // The OTP value object is requested instead of the counter, and the same check and
            // empty-response handling follow.
            commandResult = session.execute(Commands.getSeosObject(SeosObjects.OTP_VALUE));
            // The check key is 127 plus the TextUtils.indexOf result.
            final int checkKey = TextUtils.indexOf("", "", 0, 0) + 127;
            final Object[] decodedCheck = new Object[1];
            decodeValue(checkKey, null, null, "", decodedCheck);
            ResponseChecker.verify(commandResult, ((String) decodedCheck[0]).intern());
            if (!commandResult.hasResponseData()) {
                // The message key adds the scroll bar fade duration shifted right by 16 to 127.
                final int messageKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127;
                final Object[] decodedMessage = new Object[1];
                decodeValue(messageKey, null, null,
                        "",
                        decodedMessage);
                final String message;
                message = (new StringBuilder())
                        .append(((String) decodedMessage[0]).intern())
                        .append(mobileKey)
                        .toString();
                throw new SecureElementException(message);
            }
            final OtpValue otpValue = (OtpValue) commandResult.responseData();
            formatted = otpValue.formatted();
        } catch (final Throwable error) {
            // Unlike readCounter, this failure path closes the session without touching
            // callCounter.
            if (session != null) {
                session.close();
            }
            throw error;
        }
        session.close();
        // charI is derived from callCounter plus 81, modulo 128, after a successful read.
        final int step = callCounter + 81;
        charI = step % 128;
        if (step % 2 == 0) {
            int trap = 72 / 0;
        }
        return formatted;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is. Checked
        // exceptions thus escape callers that declare nothing, and the RuntimeException return
        // type lets callers write throw rethrow(x).
        throw (T) thrown;
    }

}
