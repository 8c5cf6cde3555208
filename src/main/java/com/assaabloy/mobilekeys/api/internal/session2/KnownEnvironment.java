/*
 * Builds a fixed registry of extra Environment entries and answers lookups and code checks against
 * it. The static initializer first fills the decoding tables and keys, then decodes each entry's
 * display name, URL and client name. It gathers the entries with Environment's PROD, INTEGRATION
 * and PROD_CN into the unmodifiable ALL_ENVIRONMENTS list. Lookups run over that list by display
 * name and region (parseEnvironment, lookup, findByNameAndRegion), by numeric code and region
 * (fromCode, parseEnvironmentOrThrow) or by URL (fromUrl). verifyEndpointCode and
 * verifyInvitationCode raise ApiException UNKNOWN_INVITATION_CODE when a code read from the input
 * differs from the app environment's code.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.Region;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.PersonalizedEndpointInfo;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.tsm.Environment;
import com.assaabloy.mobilekeys.common.invitation.InvitationCode;
import com.lorrivel.state.CharCursor;
import com.lorrivel.state.DecodeState2;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class KnownEnvironment extends Environment {

    /**
     * Delta table read by buildName; initDecodeData assigns it before any decode runs.
     */
    private static byte[] nameTable;
    private static int nameSeed;
    private static boolean decodeFromBytes;
    /**
     * Substitution table read by decodeWithAlphabet, which first passes each of its chars through
     * a reflected mapping.
     */
    private static char[] alphabet;
    /**
     * Together with decodeFromBytes, selects the source that decodeWithAlphabet reads: bytes when
     * decodeFromBytes is set, else chars when this is set, else the int codes.
     */
    private static boolean decodeFromChars;
    /**
     * Passed to a reflected method whose int result is subtracted from every char that
     * decodeWithAlphabet emits.
     */
    private static int alphabetKey;
    /**
     * Second argument to the per-char reflected mapping in decodeRotated.
     */
    private static int charKey;
    /**
     * Shared counters that the decoders rewrite on each pass; every assignment takes a value
     * modulo 128, so they stay in 0..127.
     */
    private static int cipherCounterA;
    private static int cipherCounterB;
    /**
     * Shared counters that the lookup and check methods rewrite from each other modulo 128; they
     * start at 0 and 1.
     */
    private static int indexA;
    private static int indexB;
    private static final KnownEnvironment STAGING;
    private static final KnownEnvironment QA;
    private static final KnownEnvironment PILOT;
    private static final KnownEnvironment DEV;
    private static final KnownEnvironment CHINA;
    /**
     * Lookup order for every search method; fromUrl, fromCode and findByNameAndRegion scan it all
     * without stopping, so on duplicates the later entry wins.
     */
    public static final List<Environment> ALL_ENVIRONMENTS;

    static {
        // Both init calls must come before the first decode, because the decoders read nameTable,
        // alphabet, the keys and the source flags that these calls assign.
        initDecodeData();
        cipherCounterA = 0;
        cipherCounterB = 1;
        indexA = 0;
        indexB = 1;
        initStatics();

        // Each decode call writes its string into a one-element out array, and the string is
        // interned; the offset, rotation, length and base arguments are each a constant adjusted
        // by a platform call.
        int stagingNameOffset = 127 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] stagingNameOut = new Object[1];
        decodeWithAlphabet(stagingNameOffset, null, null, "", stagingNameOut);
        String text = ((String) stagingNameOut[0]).intern();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // getPackedPositionForChild sets the top bit that marks a child position, so the packed
        // value is negative, the sign term is -1 and the offset is 126 + 1 = 127.
        int stagingUrlOffset = 126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        Object[] stagingUrlOut = new Object[1];
        decodeWithAlphabet(stagingUrlOffset, null, null, "", stagingUrlOut);
        String endpointUrl = ((String) stagingUrlOut[0]).intern();
        int stagingClientRotation = TextUtils.indexOf("", '0', 0, 0) + 30;
        float pointLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0.0, so the sign term is 0 and the client string length is 51.
        int stagingClientLength = 51 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        int stagingClientBase = 211 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] stagingClientOut = new Object[1];
        decodeRotated(stagingClientRotation, "", stagingClientLength, true, stagingClientBase, stagingClientOut);
        // STAGING gets code 1 through the constructor that leaves region to Environment.
        STAGING = new KnownEnvironment(text, endpointUrl, 1, ((String) stagingClientOut[0]).intern());

        // MeasureSpec.getMode(0) is 0, so the offset is 127.
        int qaNameOffset = View.MeasureSpec.getMode(0) + 127;
        Object[] qaNameOut = new Object[1];
        decodeWithAlphabet(qaNameOffset, null, null, "", qaNameOut);
        String text2 = ((String) qaNameOut[0]).intern();
        int qaUrlOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
        Object[] qaUrlOut = new Object[1];
        decodeWithAlphabet(qaUrlOffset, null, null, "", qaUrlOut);
        String endpointUrl2 = ((String) qaUrlOut[0]).intern();
        int qaClientRotation = 29 - TextUtils.getOffsetBefore("", 0);
        int qaClientLength = 51 - TextUtils.getCapsMode("", 0, 0);
        int qaClientBase = 211 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] qaClientOut = new Object[1];
        decodeRotated(qaClientRotation, "", qaClientLength, true, qaClientBase, qaClientOut);
        // QA gets code 2.
        QA = new KnownEnvironment(text2, endpointUrl2, 2, ((String) qaClientOut[0]).intern());

        int pilotNameOffset = 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] pilotNameOut = new Object[1];
        decodeWithAlphabet(pilotNameOffset, null, null, "", pilotNameOut);
        String text3 = ((String) pilotNameOut[0]).intern();
        // Color.alpha(0) is 0, giving offset 127.
        int pilotUrlOffset = 127 - Color.alpha(0);
        Object[] pilotUrlOut = new Object[1];
        decodeWithAlphabet(pilotUrlOffset, null, null, "", pilotUrlOut);
        String endpointUrl3 = ((String) pilotUrlOut[0]).intern();
        int pilotClientRotation = TextUtils.lastIndexOf("", '0', 0) + 30;
        int pilotClientLength = (ViewConfiguration.getEdgeSlop() >> 16) + 51;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int pilotClientBase = 212 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] pilotClientOut = new Object[1];
        decodeRotated(pilotClientRotation, "", pilotClientLength, true, pilotClientBase, pilotClientOut);
        // PILOT gets code 3, the same code the region constructor gives CHINA, so fromCode can
        // tell these two apart only by region.
        PILOT = new KnownEnvironment(text3, endpointUrl3, 3, ((String) pilotClientOut[0]).intern());

        int devNameOffset = TextUtils.getTrimmedLength("") + 127;
        Object[] devNameOut = new Object[1];
        decodeWithAlphabet(devNameOffset, null, null, "", devNameOut);
        String text4 = ((String) devNameOut[0]).intern();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts up from boot and is positive, so the sign term is 1 and the
        // offset is 128 - 1 = 127.
        int devUrlOffset = 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] devUrlOut = new Object[1];
        decodeWithAlphabet(devUrlOffset, null, null, "", devUrlOut);
        String endpointUrl4 = ((String) devUrlOut[0]).intern();
        int devClientRotation = 29 - TextUtils.getOffsetAfter("", 0);
        int devClientLength = (android.os.Process.myPid() >> 22) + 51;
        int devClientBase = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 211;
        Object[] devClientOut = new Object[1];
        decodeRotated(devClientRotation, "", devClientLength, true, devClientBase, devClientOut);
        // DEV gets code 6.
        DEV = new KnownEnvironment(text4, endpointUrl4, 6, ((String) devClientOut[0]).intern());

        int chinaNameRotation = 24 - KeyEvent.keyCodeFromString("");
        int chinaNameLength = TextUtils.indexOf("", '0', 0) + 51;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int chinaNameBase = 225 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        Object[] chinaNameOut = new Object[1];
        decodeRotated(chinaNameRotation, "", chinaNameLength, true, chinaNameBase, chinaNameOut);
        String text5 = ((String) chinaNameOut[0]).intern();
        int chinaUrlOffset = 127 - (android.os.Process.myTid() >> 22);
        Object[] chinaUrlOut = new Object[1];
        decodeWithAlphabet(chinaUrlOffset, null, null, "", chinaUrlOut);
        String endpointUrl5 = ((String) chinaUrlOut[0]).intern();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int chinaClientRotation = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 49;
        int chinaClientLength = 51 - (ViewConfiguration.getTapTimeout() >> 16);
        int chinaClientBase = 208 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] chinaClientOut = new Object[1];
        decodeRotated(chinaClientRotation, "", chinaClientLength, true, chinaClientBase, chinaClientOut);
        // The region constructor fixes the code at 3 and attaches Region.CN.
        CHINA = new KnownEnvironment(text5, endpointUrl5, ((String) chinaClientOut[0]).intern(), Region.CN);

        // The list is read-only, so the set of known environments cannot change after class
        // initialization.
        ALL_ENVIRONMENTS = Collections.unmodifiableList(Arrays.asList(Environment.PROD, Environment.INTEGRATION, DEV, STAGING, QA, PILOT, CHINA, Environment.PROD_CN));
        int i2 = indexB + 33;
        indexA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Passes the code straight to Environment and leaves region to the superclass constructor.
     */
    private KnownEnvironment(String displayName, String url, int code, String clientName) {
        super(displayName, url, code, clientName);
    }

    /**
     * Every entry built this way gets code 3; only the region argument varies.
     */
    private KnownEnvironment(String displayName, String url, String clientName, Region region) {
        super(displayName, url, 3, clientName, region);
    }

    /**
     * Forwards args unchanged to findByNameAndRegion; token, mask and timestamp are not read.
     */
    public static Object lookup(Object[] args, int token, int mask, int timestamp) {
        return findByNameAndRegion(args);
    }

    // args[0] is the display name, args[1] the region; returns NONE when nothing matches.
    private static Object findByNameAndRegion(Object[] args) {
        // The casts require args[0] to be a String or null and args[1] to be a Region or null;
        // anything else throws ClassCastException.
        String displayName = (String) args[0];
        Region region = (Region) args[1];
        int counter = indexB + 95;
        indexA = counter % 128;
        Environment result;
        Iterator<Environment> it;
        if (counter % 2 != 0) {
            result = NONE;
            it = ALL_ENVIRONMENTS.iterator();
            int trap = 41 / 0;
        } else {
            result = NONE;
            it = ALL_ENVIRONMENTS.iterator();
        }
        indexA = (indexB + 11) % 128;
        while (it.hasNext()) {
            Environment environment = it.next();
            // The name is compared with equals and the region with ==. A null displayName argument
            // never matches, so the result stays NONE.
            if (environment.displayName().equals(displayName) && environment.region() == region) {
                int check = indexA + 71;
                indexB = check % 128;
                if (check % 2 == 0) {
                    throw null;
                }
                result = environment;
            }
        }
        indexB = (indexA + 43) % 128;
        return result;
    }

    /**
     * Resolves an environment code to an entry, or throws IllegalArgumentException with a
     * different decoded message for each of three cases: code 4, a code out of range, or no entry
     * with that code and region. Example: fromCode(4, anyRegion) always throws the code-4 message,
     * and fromCode(-1, r) throws the range message.
     */
    public static Environment fromCode(int code, Region region) {
        int counter = (indexA + 59) % 128;
        indexB = counter;
        if (code != 4) {
            if (code >= 0) {
                counter += 97;
                indexA = counter % 128;
                // Only non-negative codes that pass this upper-bound test reach the search; codes
                // above the bound fall through to the range message below.
                if (counter % 2 != 0 ? code <= 69 : code <= 15) {
                    Iterator<Environment> it = ALL_ENVIRONMENTS.iterator();
                    indexB = (indexA + 111) % 128;
                    Environment environment = null;
                    while (it.hasNext()) {
                        indexA = (indexB + 113) % 128;
                        Environment env = it.next();
                        // The code must match and the region must be the same instance; the loop
                        // keeps going after a hit, so the last matching entry is the one returned.
                        if (env.code() == code) {
                            int check = indexA + 61;
                            indexB = check % 128;
                            if (check % 2 == 0) {
                                env.region();
                                throw null;
                            }
                            if (env.region() == region) {
                                environment = env;
                            }
                        }
                    }
                    if (environment != null) {
                        return environment;
                    }
                    // The message joins a decoded prefix, the numeric code, a decoded separator
                    // and the region's string form.
                    StringBuilder sb2 = new StringBuilder();
                    int prefixOffset = 127 - Color.argb(0, 0, 0, 0);
                    Object[] prefixOut = new Object[1];
                    decodeWithAlphabet(prefixOffset, null, null, "", prefixOut);
                    StringBuilder append = sb2.append(((String) prefixOut[0]).intern()).append(code);
                    int separatorRotation = TextUtils.getCapsMode("", 0, 0) + 9;
                    int separatorLength = 11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int separatorBase = 204 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] separatorOut = new Object[1];
                    decodeRotated(separatorRotation, "", separatorLength, true, separatorBase, separatorOut);
                    String message = append.append(((String) separatorOut[0]).intern()).append(region).toString();
                    throw new IllegalArgumentException(message);
                }
            }
            int rangeRotation = 37 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int rangeLength = TextUtils.indexOf("", '0', 0, 0) + 42;
            int rangeBase = TextUtils.indexOf("", "", 0, 0) + 217;
            Object[] rangeOut = new Object[1];
            decodeRotated(rangeRotation, "", rangeLength, true, rangeBase, rangeOut);
            String rangeMessage = ((String) rangeOut[0]).intern();
            throw new IllegalArgumentException(rangeMessage);
        }
        int reservedOffset = 127 - TextUtils.getOffsetBefore("", 0);
        Object[] reservedOut = new Object[1];
        decodeWithAlphabet(reservedOffset, null, null, "", reservedOut);
        String reservedMessage = ((String) reservedOut[0]).intern();
        throw new IllegalArgumentException(reservedMessage);
    }

    /**
     * Throws ApiException UNKNOWN_INVITATION_CODE when the code taken from an invitation differs
     * from the environment's code; equal codes return normally.
     */
    private static void checkCode(int codeFromInvitationEndpoint, Environment environment) {
        indexB = (indexA + 103) % 128;
        if (codeFromInvitationEndpoint != environment.code()) {
            throw new ApiException(InternalErrorCode.UNKNOWN_INVITATION_CODE);
        }
        int counter = indexA + 57;
        indexB = counter % 128;
        if (counter % 2 == 0) {
            int trap = 67 / 0;
        }
    }

    /**
     * Checks only personalized endpoints, whose environmentCode must equal the app environment's
     * code; non-personalized endpoints pass with no comparison.
     */
    public static void verifyEndpointCode(Environment appEnvironment, EndpointInfo endpointInfo) {
        if (endpointInfo.isPersonalized()) {
            int counter = indexB + 49;
            indexA = counter % 128;
            if (counter % 2 != 0) {
                // The cast requires isPersonalized() to be true only for PersonalizedEndpointInfo
                // instances, or it throws ClassCastException.
                int envCodeFromEndpoint = ((PersonalizedEndpointInfo) endpointInfo).environmentCode;
                int appCode = appEnvironment.code();
                int trap = 60 / 0;
                if (envCodeFromEndpoint != appCode) {
                    throw new ApiException(InternalErrorCode.UNKNOWN_INVITATION_CODE);
                }
            } else if (((PersonalizedEndpointInfo) endpointInfo).environmentCode != appEnvironment.code()) {
                throw new ApiException(InternalErrorCode.UNKNOWN_INVITATION_CODE);
            }
        }
        int counter = indexB + 81;
        indexA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    /**
     * Extracts the environment code from the invitation with InvitationCode.environmentFromCode
     * and compares it with the app environment through checkCode. Whatever environmentFromCode
     * throws is not translated here.
     */
    public static void verifyInvitationCode(Environment appEnvironment, String invitationCode) {
        int i = indexA + 9;
        indexB = i % 128;
        if (i % 2 == 0) {
            checkCode(InvitationCode.environmentFromCode(invitationCode), appEnvironment);
            int trap = 40 / 0;
        } else {
            checkCode(InvitationCode.environmentFromCode(invitationCode), appEnvironment);
        }
    }

    /**
     * Assigns the substitution table, the two keys and the source flags used by both decoders;
     * with both flags true, decodeWithAlphabet takes its byte-source branch.
     */
    public static void initStatics() {
        alphabet = new char[]{};
        alphabetKey = 1357866047;
        decodeFromChars = true;
        decodeFromBytes = true;
        charKey = 47215498;
    }

    /**
     * Wraps the name and region in the array layout findByNameAndRegion expects; the three int
     * arguments go to lookup, which does not read them.
     */
    public static Environment parseEnvironment(String displayName, Region region) {
        return (Environment) lookup(new Object[]{displayName, region}, -128734999, 128734999, (int) System.currentTimeMillis());
    }

    // Rebuilds a method name from the delta-encoded name table.
    private static String buildName(int offset, int length, short base) {
        int value = 122 - base;
        byte[] table = nameTable;
        int last = length * 3;
        int position = 4 - offset * 4;
        byte[] bytes = new byte[last + 1];
        int index;
        // When the table is null, the starting value also absorbs the start position and reading
        // begins one entry later.
        if (table == null) {
            index = 0;
            int next = position;
            next++;
            value = position + value;
            position = next;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor maps each byte to a char with high byte 0, so a negative
                // byte becomes a char in 128..255 instead of being decoded as text.
                return new String(bytes, 0);
            }
            index++;
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    /**
     * Like fromCode, except that any IllegalArgumentException from fromCode or from extracting the
     * code becomes ApiException UNKNOWN_INVITATION_CODE, so callers see a single error type for
     * unusable invitations.
     */
    public static Environment parseEnvironmentOrThrow(String invitationCode, Region region) {
        int i = indexA + 31;
        indexB = i % 128;
        try {
            if (i % 2 != 0) {
                return fromCode(InvitationCode.environmentFromCode(invitationCode), region);
            }
            Environment environment = fromCode(InvitationCode.environmentFromCode(invitationCode), region);
            int trap = 58 / 0;
            return environment;
        } catch (IllegalArgumentException th) {
            throw new ApiException(InternalErrorCode.UNKNOWN_INVITATION_CODE);
        }
    }

    /**
     * Compares each entry's URL with equals against the argument and keeps the last match; with no
     * match, or a null url, the result is NONE.
     */
    public static Environment fromUrl(String url) {
        indexA = (indexB + 93) % 128;
        Environment result = NONE;
        Iterator<Environment> it = ALL_ENVIRONMENTS.iterator();
        while (it.hasNext()) {
            indexA = (indexB + 43) % 128;
            Environment environment = it.next();
            if (environment.url().equals(url)) {
                result = environment;
            }
        }
        return result;
    }

    /**
     * Must run before buildName is called, since buildName reads nameTable.
     */
    public static void initDecodeData() {
        nameTable = new byte[]{};
        nameSeed = 105;
    }

    // Decodes a string through the alphabet table, from bytes, chars or codes depending on the flags; the result goes to out[0].
    private static void decodeWithAlphabet(int offset, int[] codes, String chars, String bytesSource, Object[] out) {
        try {
            Object source = bytesSource;
            cipherCounterA = (cipherCounterB + 17) % 128;
            if (bytesSource != null) {
                source = bytesSource.getBytes("");
                cipherCounterB = (cipherCounterA + 9) % 128;
            }
            byte[] bytes = (byte[]) source;
            Object charSource;
            if (chars != null) {
                int counter = cipherCounterB + 23;
                cipherCounterA = counter % 128;
                if (counter % 2 != 0) {
                    chars.toCharArray();
                    throw null;
                }
                charSource = chars.toCharArray();
            } else {
                charSource = chars;
            }
            char[] charArray = (char[]) charSource;
            CharCursor cursor = new CharCursor();
            char[] table = alphabet;
            Throwable failure;
            decode:
            {
                // Replaces each alphabet char with the result of a reflected int-to-Character
                // method. The method is fetched from ReflectionCache by id and resolved only when
                // the cache has no entry.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int position = 0; position < tableLength; position++) {
                        cipherCounterA = (cipherCounterB + 89) % 128;
                        char original = table[position];
                        char mappedChar;
                        try {
                            Object[] args = {(int) original};
                            Object method = ReflectionCache.get(260993053);
                            if (method == null) {
                                int id = 886 - (ViewConfiguration.getTapTimeout() >> 16);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ReflectionCache.resolve(id,
                                        (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                        (byte) KeyEvent.getModifierMetaStateMask() + 18, -181679155, false, "",
                                        new Class[]{int.class});
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // A failure in any reflected step leaves the labeled block; the code
                            // after it unwraps the cause and rethrows it.
                            break decode;
                        }
                        mapped[position] = mappedChar;
                    }
                    table = mapped;
                }
                int key = alphabetKey;
                int shift;
                try {
                    Object[] args = {key};
                    Object method = ReflectionCache.get(-541326406);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int id = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2056;
                        char salt = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int kind = (android.os.Process.myTid() >> 22) + 20;
                        method = ReflectionCache.resolve(id, salt, kind, 622442602, false,
                                buildName(0, 0, (short) 0), new Class[]{int.class});
                    }
                    // The shift comes from a reflected method applied to alphabetKey and is
                    // subtracted from every output char.
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                if (decodeFromBytes) {
                    // The cursor holds the shared length and position. The cursor index is not
                    // advanced in this method, so progress through the loop rests on the reflected
                    // call that receives the cursor.
                    char[] decoded = new char[cursor.length = bytes.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int remaining = cursor.length;
                        if (index >= remaining) {
                            out[0] = new String(decoded);
                            return;
                        }
                        remaining--;
                        decoded[index] = (char) (table[bytes[remaining - index] + offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.get(-1819948553);
                            if (method == null) {
                                int id = 1316 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                char salt = (char) (android.os.Process.myTid() >> 22);
                                int kind = 18 - MotionEvent.axisFromString("");
                                method = ReflectionCache.resolve(id, salt, kind, 1763734055, false,
                                        buildName(0, 0, (short) 0x34), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                if (decodeFromChars) {
                    char[] decoded = new char[cursor.length = charArray.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int remaining = cursor.length;
                        if (index >= remaining) {
                            out[0] = new String(decoded);
                            return;
                        }
                        cipherCounterA = (cipherCounterB + 41) % 128;
                        remaining--;
                        // Same pattern as the byte branch, except the offset is subtracted from
                        // the char value before the table is indexed.
                        decoded[index] = (char) (table[charArray[remaining - index] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.get(-1819948553);
                            if (method == null) {
                                int id = 1316 - (KeyEvent.getMaxKeyCode() >> 16);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                char salt = (char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1);
                                int kind = 16777235 + Color.rgb(0, 0, 0);
                                method = ReflectionCache.resolve(id, salt, kind, 1763734055, false,
                                        buildName(0, 0, (short) 0x34), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Reached only when both flags are false; codes then supplies the source, and the
                // position is stored back into the cursor after each char.
                char[] decoded = new char[cursor.length = codes.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int remaining = cursor.length;
                    if (index >= remaining) {
                        break;
                    }
                    int counter = cipherCounterA + 45;
                    cipherCounterB = counter % 128;
                    if (counter % 2 == 0) {
                        decoded[index] = (char) (table[codes[remaining % 1 * index] - offset] * shift);
                        index /= 0;
                    } else {
                        remaining--;
                        // Reads from the end of codes so that the output comes out reversed, as in
                        // the other two branches.
                        decoded[index] = (char) (table[codes[remaining - index] - offset] - shift);
                        index++;
                    }
                    cursor.index = index;
                }
                out[0] = new String(decoded);
                return;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the wrapped cause is rethrown when present, and any other failure is rethrown as it
            // is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves through sneakyThrow, so the method
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string by offsetting, key-mapping, rotating and optionally reversing its chars; the result goes to out[0].
    private static void decodeRotated(int rotation, String input, int length, boolean reverse, int base, Object[] out) {
        try {
            Object source;
            if (input != null) {
                cipherCounterB = (cipherCounterA + 75) % 128;
                source = input.toCharArray();
            } else {
                source = input;
            }
            // chars must hold at least length elements, and rotation must not exceed length, or
            // the indexing and the arraycopy calls throw.
            char[] chars = (char[]) source;
            DecodeState2 state = new DecodeState2();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable failure;
            decode:
            while (true) {
                int index = state.index;
                if (index >= length) {
                    if (rotation > 0) {
                        cipherCounterB = (cipherCounterA + 57) % 128;
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int shift = state.rotation;
                        // The first rotation chars go to the tail and the remainder moves to the
                        // front, which is a left rotation by rotation places.
                        System.arraycopy(copy, 0, decoded, length - shift, shift);
                        int tail = state.rotation;
                        System.arraycopy(copy, tail, decoded, 0, length - tail);
                    }
                    if (reverse) {
                        int counter = cipherCounterB + 65;
                        cipherCounterA = counter % 128;
                        char[] reversed;
                        if (counter % 2 != 0) {
                            reversed = new char[length];
                        } else {
                            reversed = new char[length];
                        }
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            if (position >= length) {
                                decoded = reversed;
                                break;
                            }
                            // Nothing in this loop increments state.index; the reflected call on
                            // state is what moves the loop toward its end.
                            reversed[position] = decoded[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.get(794713868);
                                if (method == null) {
                                    int id = 1968 - ExpandableListView.getPackedPositionChild(0L);
                                    char salt = (char) View.combineMeasuredStates(0, 0);
                                    int kind = TextUtils.lastIndexOf("", '0') + 20;
                                    method = ReflectionCache.resolve(id, salt, kind, -704912164, false,
                                            buildName(0, 0, (short) 0x39), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Stores the raw input char in state.current and seeds the output slot with base
                // plus that char, which the keyed mapping then replaces.
                char current = decoded[index] = (char) (base + (state.current = chars[index]));
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    Object method = ReflectionCache.get(1043425371);
                    if (method == null) {
                        int id = (ViewConfiguration.getPressedStateDuration() >> 16) + 2075;
                        char salt = (char) (TextUtils.indexOf("", "", 0, 0) + 56697);
                        int kind = (KeyEvent.getMaxKeyCode() >> 16) + 20;
                        String name = buildName(0, 0, (short) 0x36);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = ReflectionCache.resolve(id, salt, kind, -996879477, false, name, parameterTypes);
                    }
                    // The mapping takes the seeded char and charKey as ints and returns a
                    // Character that becomes the final output char.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                decoded[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.get(794713868);
                    if (method == null) {
                        int id = TextUtils.indexOf("", "") + 1969;
                        char salt = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int kind = Drawable.resolveOpacity(0, 0) + 19;
                        method = ReflectionCache.resolve(id, salt, kind, -704912164, false,
                                buildName(0, 0, (short) 0x39), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The loop advances only through the reflected call on state; any failure
                    // falls to the unwrap-and-rethrow code below.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
