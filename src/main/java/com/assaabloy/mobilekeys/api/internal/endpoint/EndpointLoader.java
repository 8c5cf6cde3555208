/*
 * Reads the endpoint description stored on a secure element and turns it into an EndpointInfo.
 * loadEndpointInfo opens a session and passes it to buildEndpointInfo, which reads the endpoint
 * parameters and then the endpoint data object and checks each response. buildEndpointInfo then
 * asks resolveEnvironment to match the stored environment code against the configured Environment
 * and the device region. Every error text comes from decodeString, which builds a string from an
 * integer key using two methods looked up through ReflectionCache. The static counters are shared
 * by every instance and by both decoders.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.EndpointSetupConfiguration;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.Region;
import com.assaabloy.mobilekeys.api.internal.EndpointData;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.PersonalizedEndpointInfo;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.eligibility.DeviceInfo;
import com.assaabloy.mobilekeys.api.internal.secureelement.seos.SeosAccessClient;
import com.assaabloy.mobilekeys.api.internal.session2.KnownEnvironment;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.internal.util.ResponseChecker;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.mobilekeys.api.tsm.Environment;
import com.assaabloy.seos.access.Select;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionException;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.auth.GenesisPrivacyKeyset;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.Commands;
import com.assaabloy.seos.access.commands.SeosObjects;
import com.assaabloy.seos.access.domain.DataObject;
import com.assaabloy.seos.access.domain.EndpointParameters;
import com.decoder.state.ByteCursor;

import java.lang.reflect.Method;

public final class EndpointLoader {

    private final SeosAccessClient sessionOpener;
    private final DeviceInfo settings;
    /**
     * The configured environment may be null; resolveEnvironment then maps the stored code through
     * KnownEnvironment, except code 4, which it refuses.
     */
    private final Environment environment;

    public EndpointLoader(SeosAccessClient sessionOpener, DeviceInfo settings, Environment environment) {
        this.sessionOpener = sessionOpener;
        this.settings = settings;
        this.environment = environment;
    }

    /**
     * Builds the info from a fresh session. Any Throwable from opening the session or building the
     * info closes the session, if one was opened, and is rethrown unchanged.
     */
    public final EndpointInfo loadEndpointInfo() {
        Session session = null;
        EndpointInfo info;

        try {
            try {
                // The admin parameters are tried first. Only a SessionException leads to the
                // fallback; other failures go straight to the outer handler.
                session = sessionOpener.openSession(MobileKeys.ADMIN_SESSION_PARAMS);
            } catch (SessionException ex) {
                // The fallback uses the empty selection from Select.selectEmptySeos with a genesis
                // privacy keyset. If this also fails, session is still null and nothing is closed.
                session = sessionOpener.openSession(new SessionParameters.Builder().setSelection(Select.selectEmptySeos()).setPrivacyKeyset(new GenesisPrivacyKeyset()).build());
            }
            info = buildEndpointInfo(session);
        } catch (Throwable t) {
            if (session != null) {
                session.close();
                previousState = (stateIndex + 125) % 128;
            }
            throw t;
        }
        // On success the session is closed here, after the try block, so each path closes it at
        // most once.
        session.close();
        int state = previousState + 5;
        stateIndex = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return info;
    }

    /**
     * Reads the parameters object and then the data object, and checks each with ResponseChecker
     * before using it. A parameters read with no response data ends in a SecureElementException,
     * even when the data object was found.
     */
    private EndpointInfo buildEndpointInfo(Session session) {
        stateIndex = (previousState + 15) % 128;
        CommandResult endpointParameters = session.execute(Commands.getSeosObject(SeosObjects.ENDPOINT_PARAMETERS));
        int parametersKey = (KeyEvent.getMaxKeyCode() >> 16) + 43261;
        Object[] parametersMessage = new Object[1];
        decodeString("", parametersKey, parametersMessage);
        // ResponseChecker.check receives the text that decodeString built from the key above as
        // the message for a failed parameters read.
        ResponseChecker.check(endpointParameters, ((String) parametersMessage[0]).intern());

        CommandResult endpointData = session.execute(Commands.getSeosObject(SeosObjects.dataObject(EndpointData.DATA_OBJECT_TAG)));
        int dataKey = 33568 - TextUtils.indexOf("", '0');
        Object[] dataMessage = new Object[1];
        decodeString("", dataKey, dataMessage);
        ResponseChecker.check(endpointData, ((String) dataMessage[0]).intern());

        Environment resolvedEnvironment;
        EndpointData endpointdata;
        // A missing data object is not an error. The default data is used and resolveEnvironment
        // is skipped, so the result carries a null environment.
        if (!endpointData.hasResponseData()) {
            // No endpoint data object present: use the default data and no environment
            endpointdata = EndpointData.DEFAULT;
            resolvedEnvironment = null;
        } else {
            previousState = (stateIndex + 17) % 128;
            endpointdata = EndpointData.fromSeosData(((DataObject) endpointData.responseData()).seosData());
            // A null region from DeviceInfo is replaced by
            // EndpointSetupConfiguration.DEFAULT_REGION before the environment is resolved.
            Region region = settings.getRegion();
            if (region == null) {
                region = EndpointSetupConfiguration.DEFAULT_REGION;
                previousState = (stateIndex + 65) % 128;
            }
            resolvedEnvironment = resolveEnvironment(endpointdata, region);
        }

        if (endpointParameters.hasResponseData()) {
            // Combines the stored data, the resolved environment, the parameters, the session's
            // selection result, a settings snapshot and the DeviceInfo itself.
            return new PersonalizedEndpointInfo(endpointdata, resolvedEnvironment, (EndpointParameters) endpointParameters.responseData(), session.selectionResult(), settings.getSettingsSnapshot(), settings);
        } else {
            int errorKey = 64171 - View.combineMeasuredStates(0, 0);
            Object[] errorMessage = new Object[1];
            decodeString("", errorKey, errorMessage);
            throw new SecureElementException(((String) errorMessage[0]).intern());
        }
    }

    /**
     * When an environment is configured, its code must equal the stored code, or an ApiException
     * with ENDPOINT_ERROR is thrown. Stored code 4 returns the configured environment. Any other
     * code returns KnownEnvironment.fromCode for that code and region. Example: configured code 2
     * and stored code 2 pass the check, and fromCode(2, region) is returned rather than the
     * configured object.
     */
    private Environment resolveEnvironment(EndpointData availableData, Region region) {
        previousState = (stateIndex + 3) % 128;
        int endpointDataCode = availableData.getCode();
        if (this.environment != null) {
            int state = previousState + 67;
            stateIndex = state % 128;
            boolean matches;
            if (state % 2 == 0) {
                int code = this.environment.code();
                int unused = 73 / 0;
                matches = code == endpointDataCode;
            } else {
                matches = this.environment.code() == endpointDataCode;
            }
            if (!matches) {
                int errorKey = 49331 - KeyEvent.normalizeMetaState(0);
                Object[] errorMessage = new Object[1];
                decodeString("", errorKey, errorMessage);
                throw new ApiException(InternalErrorCode.ENDPOINT_ERROR, ((String) errorMessage[0]).intern());
            }
        }

        // Code 4 has no mapping here, so it fails when no environment is configured.
        if (this.environment == null && endpointDataCode == 4) {
            int errorKey = 11862 - TextUtils.indexOf("", '0', 0);
            Object[] errorMessage = new Object[1];
            decodeString("", errorKey, errorMessage);
            throw new ApiException(InternalErrorCode.ENDPOINT_ERROR, ((String) errorMessage[0]).intern());
        }

        // This branch is reached only with a non-null environment, because the check above throws
        // otherwise, so the return below never yields null for code 4.
        if (endpointDataCode == 4) {
            stateIndex = (previousState + 81) % 128;
        } else {
            return KnownEnvironment.fromCode(availableData.getCode(), region);
        }

        return this.environment;
    }

    /**
     * Fills count*4+1 bytes. It starts from a value derived from seed and subtracts successive
     * entries of encodedBytes, beginning just after index 3 - 3*offset. With count 0 it stores one
     * byte and returns before reading the table, so the empty table is never indexed. new
     * String(bytes, 0) uses each byte as a char's low eight bits with a zero high byte.
     */
    private static String decodeBytes(int count, short seed, int offset) {
        int index = 3 - offset * 3;
        int value = 111 - seed * 2;
        byte[] source = encodedBytes;
        int lastPosition = count * 4;
        byte[] newBytes = new byte[lastPosition + 1];
        int position = 0;
        // After the static block runs, source is an empty array rather than null, so this
        // adjustment applies only if the table is unset.
        if (source == null) {
            value += -index;
        }
        while (true) {
            newBytes[position] = (byte) value;
            index++;
            if (position == lastPosition) {
                return new String(newBytes, 0);
            }
            byte next = source[index];
            position++;
            value += -next;
        }
    }

    /**
     * The byte table read by decodeBytes; initEncodedBytes sets it to an empty array.
     */
    private static byte[] encodedBytes = null;
    private static int lengthSeed;
    /**
     * These counters are updated modulo 128 throughout the class. They are static, so every
     * instance and both decoders share them.
     */
    private static int nextState = 0;
    private static int stateCounter = 1;
    private static int previousState = 0;
    private static int stateIndex = 1;
    /**
     * XORed with a fixed constant in decodeString to form the mask applied to each decoded value.
     * It is set once, during class initialization.
     */
    private static long keyMask;

    static {
        // Runs when the class is initialized, before any method can reach decodeBytes or
        // decodeString.
        initEncodedBytes();
        keyMask = -4662486181344300884L;
    }

    /**
     * Being public, it can be called again to reset the table.
     */
    public static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        lengthSeed = 52;
    }

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decodeString(String str, int key, Object[] out) {
        // Makes two passes over the characters. The first computes one long per character through
        // a reflectively loaded method and XORs it with the mask. The second narrows each long to
        // a char. Neither loop changes cursor.position itself, so both finish only because the
        // invoked advance method moves it forward.
        try {
            char[] charArray;
            // A null str leaves charArray null, so reading its length throws a
            // NullPointerException, which the catch block rethrows.
            if (str != null) {
                int state = stateCounter + 51;
                nextState = state % 128;
                if (state % 2 != 0) {
                    charArray = str.toCharArray();
                    int unused = 28 / 0;
                } else {
                    charArray = str.toCharArray();
                }
            } else {
                charArray = null;
            }
            ByteCursor cursor = new ByteCursor();
            // The key and position live in the cursor, which is the only state the reflective
            // methods receive besides the character code.
            cursor.key = key;
            int length = charArray.length;
            long[] decodedValues = new long[length];
            cursor.position = 0;
            while (cursor.position < charArray.length) {
                int position = cursor.position;
                char current = charArray[position];
                Object[] decodeArgs = new Object[3];
                decodeArgs[2] = cursor;
                decodeArgs[1] = cursor;
                decodeArgs[0] = (int) current;
                Object decodeMethod = ReflectionCache.get(-1616210531);
                // With no cached entry, ReflectionCache.load supplies the method with parameter
                // types int, Object and Object, matching the three arguments built above.
                if (decodeMethod == null) {
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int lookupOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1522;
                    char lookupSeed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 57549);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int lookupLength = 19 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    byte zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    decodeMethod = ReflectionCache.load(lookupOffset, lookupSeed, lookupLength, 1695493709, false,
                            decodeBytes(zero, one, (byte) (one - 1)), new Class[]{int.class, Object.class, Object.class});
                }
                // A failure inside the invoked method arrives wrapped by Method.invoke; the catch
                // block unwraps one level of cause.
                long decoded = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
                decodedValues[position] = decoded ^ (keyMask ^ 0xbb85b16d4217a3c2L);

                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = cursor;
                advanceArgs[0] = cursor;
                Object advanceMethod = ReflectionCache.get(-932564800);
                // The advance method takes the cursor twice and is cached under its own key,
                // separate from the decode method.
                if (advanceMethod == null) {
                    int lookupOffset = 1646 - ImageFormat.getBitsPerPixel(0);
                    char lookupSeed = (char) (19990 - ExpandableListView.getPackedPositionChild(0L));
                    int lookupLength = 20 - TextUtils.indexOf("", "");
                    byte zero = (byte) 0;
                    advanceMethod = ReflectionCache.load(lookupOffset, lookupSeed, lookupLength, 852462352, false,
                            decodeBytes(zero, zero, zero), new Class[]{Object.class, Object.class});
                }
                ((Method) advanceMethod).invoke(null, advanceArgs);
                stateCounter = (nextState + 21) % 128;
            }
            char[] cArr = new char[length];
            // Resets the position so the second pass starts from the first character again.
            cursor.position = 0;
            while (cursor.position < charArray.length) {
                int position = cursor.position;
                cArr[position] = (char) (int) decodedValues[position];
                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = cursor;
                advanceArgs[0] = cursor;
                Object advanceMethod = ReflectionCache.get(-932564800);
                if (advanceMethod == null) {
                    int lookupOffset = 1647 - Color.green(0);
                    char lookupSeed = (char) (TextUtils.indexOf("", "", 0, 0) + 19991);
                    int lookupLength = 20 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    byte zero = (byte) 0;
                    advanceMethod = ReflectionCache.load(lookupOffset, lookupSeed, lookupLength, 852462352, false,
                            decodeBytes(zero, zero, zero), new Class[]{Object.class, Object.class});
                }
                ((Method) advanceMethod).invoke(null, advanceArgs);
            }
            // The result goes to out[0] because the method returns nothing. Callers read and
            // intern it.
            out[0] = new String(cArr);
        } catch (Throwable th) {
            // Rethrows the cause when there is one, otherwise the throwable itself, without
            // wrapping it in a checked exception.
            Throwable cause = th.getCause();
            if (cause != null) {
                throw rethrowUnchecked(cause);
            }
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The cast to T is erased, so a checked exception leaves this method without a throws clause.
     * The RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
