/*
 * Collects configuration, device and endpoint values into a TreeMap keyed by EndpointApiProperty.
 * mapProperties takes the endpoint info, endpoint store and ApiConfiguration from an
 * EndpointContext and passes them to buildProperties. buildProperties runs the put helpers in turn
 * on one shared map and then adds the secure-element entries. Those entries, and a string the
 * endpoint id is compared with, come from decryptString. decryptString decodes characters in pairs
 * against a static character table, using methods it resolves at run time through ReflectionCache.
 * Static counters kept modulo 128 are updated throughout, and their parity chooses between
 * branches.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.IndexMath;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.eligibility.DeviceInfo;
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty;
import com.decoder.support.CharDecodeState;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps info about endpoint and device to API properties.
 */
public final class EndpointPropertyMapper {
    /**
     * Byte steps that decodeString adds after its first output byte; initDecodeKeys sets them
     * during class initialization.
     */
    private static byte[] decodeKeys;
    private static int decodeStart;
    /**
     * Rewritten by decryptString as it runs and kept in 0..127 by % 128; the parity of a sum of
     * these counters picks which branch of a loop step runs.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Run through the same substitution method as the table on each decryptString call; the
     * substituted value is the grid width, so a cell index is row * width + column. It is also
     * passed to the pair methods.
     */
    private static char stringXorKey;
    /**
     * Counters used by the property helpers, following the same 0..127 pattern and parity checks
     * as stateA and stateB.
     */
    private static int stateIndexA = 0;
    private static int stateIndexC = 1;

    /**
     * Character grid read by decryptString; each call substitutes it into a new array, so this
     * static table is never modified after it is set.
     */
    private static char[] stringTable;

    static {
        // The tables are filled before anything else in the static block, so decryptString and
        // decodeString see them already set on the first public call.
        initDecodeKeys();
        initStringTables();
        SystemClock.elapsedRealtime();
        ViewConfiguration.getScrollBarFadeDuration();
        View.MeasureSpec.getMode(0);
        android.os.Process.myTid();
        // Seeds stateIndexC from stateIndexA; stateIndexA is still 0 at this point, so stateIndexC
        // becomes 61.
        stateIndexC = (stateIndexA + 61) % 128;
    }

    /**
     * Decodes s into a string of the given length and stores it in resultHolder[0] rather than
     * returning it. Equal characters in a pair are only shifted down by key. Other pairs are
     * mapped through the substituted table, read as a grid whose width is the substituted key.
     * Finally every output character is XORed with 0x359a. When a reflective call fails, its cause
     * is rethrown if it has one, otherwise the failure itself, unchecked through rethrow.
     */
    private static void decryptString(int length, byte key, String s, Object[] resultHolder) {
        try {
            stateA = (stateB + 125) % 128;

            // s may be null here; the array is only read when length is above zero.
            char[] sChars = s != null ? s.toCharArray() : null;

            // Shared pair state: holds the current characters and the loop index, is handed to the
            // pair methods together with the grid width, and its row and column fields are read
            // after those methods return.
            final CharDecodeState state = new CharDecodeState();

            char[] stringTableCopy = EndpointPropertyMapper.stringTable;
            Throwable failure;
            // Labelled block: every reflective failure stores its Throwable in failure and breaks
            // out, so the code after the block runs only on error, while success returns from
            // inside.
            decode:
            {
                // With no table, substitution is skipped and the copy stays null.
                if (stringTableCopy != null) {
                    // every table character goes through a reflectively loaded substitution
                    int tableLength = stringTableCopy.length;
                    // Substituted characters go into a fresh array, so later calls start again
                    // from the unchanged static table.
                    char[] substitutedStringTable = new char[tableLength];
                    int tableIndex = 0;
                    while (tableIndex < tableLength) {
                        int mix = stateA + 25;
                        stateB = mix % 128;
                        // Both branches invoke the same method id with the same argument; they
                        // differ only in the platform calls that derive the loadMethod arguments
                        // when the lookup misses.
                        if (mix % 2 == 0) {
                            char tableChar = stringTableCopy[tableIndex];
                            char substituted;
                            try {
                                Object[] args = {(int) tableChar};
                                // The method is first looked up by its id; only when that gives
                                // null is it resolved through loadMethod.
                                Object method = ReflectionCache.cachedMethod(-1162191831);
                                if (method == null) {
                                    int hash = (ViewConfiguration.getLongPressTimeout() >> 16) + 2113;
                                    char hashChar = (char) (17871 - TextUtils.getCapsMode("", 0, 0));
                                    int hashLength = 20 - View.getDefaultSize(0, 0);
                                    byte keyOffset = (byte) -1;
                                    // keyOffset -1 with size 0 makes decodeString return a single
                                    // byte built from its seed, which is 0 here.
                                    byte size = (byte) (keyOffset + 1);
                                    method = ReflectionCache.loadMethod(hash, hashChar, hashLength, 1075832825, false,
                                            decodeString(keyOffset, size, (byte) size), new Class[]{int.class});
                                }
                                // Invoked statically with the character widened to int, and the
                                // result is unboxed as a Character.
                                substituted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            substitutedStringTable[tableIndex] = substituted;
                        } else {
                            char tableChar = stringTableCopy[tableIndex];
                            char substituted;
                            try {
                                Object[] args = {(int) tableChar};
                                Object method = ReflectionCache.cachedMethod(-1162191831);
                                if (method == null) {
                                    int hash = 2161 - AndroidCharacter.getMirror('0');
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    char hashChar = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 17871);
                                    int hashLength = Color.green(0) + 20;
                                    byte keyOffset = (byte) -1;
                                    byte size = (byte) (keyOffset + 1);
                                    method = ReflectionCache.loadMethod(hash, hashChar, hashLength, 1075832825, false,
                                            decodeString(keyOffset, size, (byte) size), new Class[]{int.class});
                                }
                                substituted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            substitutedStringTable[tableIndex] = substituted;
                        }
                        tableIndex++;
                        stateB = (stateA + 67) % 128;
                    }
                    // From here on, pairs are looked up in the substituted table.
                    stringTableCopy = substitutedStringTable;
                }
                // The key goes through the same substitution as the table characters, and the
                // substituted value, not the static key, is the grid width below.
                final char stringXorKeyCopy = stringXorKey;
                char newStringXorKey;
                try {
                    Object[] args = {(int) stringXorKeyCopy};
                    Object method = ReflectionCache.cachedMethod(-1162191831);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        int hash = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2113;
                        char hashChar = (char) (17871 - TextUtils.getOffsetAfter("", 0));
                        int hashLength = View.resolveSize(0, 0) + 20;
                        byte keyOffset = (byte) -1;
                        byte size = (byte) (keyOffset + 1);
                        method = ReflectionCache.loadMethod(hash, hashChar, hashLength, 1075832825, false,
                                decodeString(keyOffset, size, (byte) size), new Class[]{int.class});
                    }
                    newStringXorKey = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }

                char[] builder = new char[length];

                final int chars;
                // With an odd length the last character has no partner, so it is only shifted down
                // by key and pairing stops before it. For length 7, pairs cover indexes 0 to 5 and
                // index 6 is only shifted.
                if (length % 2 != 0) {
                    // the last character of an odd-length input is only shifted
                    chars = length - 1;
                    builder[chars] = (char) (sChars[chars] - key);
                } else {
                    chars = length;
                }
                // With fewer than two paired characters, as for length 0 or 1, the pair loop is
                // skipped.
                if (chars > 1) {
                    stateA = (stateB + 85) % 128;

                    // state.index is the left position of the current pair and advances by 2 at
                    // the end of each step.
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= chars) {
                            break;
                        }
                        int mix = stateB + 113;
                        stateA = mix % 128;
                        // Loads two characters into state.firstChar and state.secondChar, with the
                        // counter's parity choosing where the second one is read; if the two are
                        // equal, both are shifted down by key and no table lookup is done.
                        if (mix % 2 != 0
                                ? (state.firstChar = sChars[position]) == (state.secondChar = sChars[position << 1])
                                : (state.firstChar = sChars[position]) == (state.secondChar = sChars[position + 1])) {
                            builder[position] = (char) (state.firstChar - key);
                            position++;
                            builder[position] = (char) (state.secondChar - key);
                        } else {
                            int pairResult;
                            try {
                                // Arguments alternate between the shared state and the grid width,
                                // and this order must stay aligned with the parameterTypes array
                                // built below.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) newStringXorKey;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) newStringXorKey;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) newStringXorKey;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) newStringXorKey;
                                args[1] = state;
                                args[0] = state;
                                // Resolved by id like the substitution method; on a miss,
                                // decodeString is given seed 1 for the name, which gives byte
                                // value 73.
                                Object method = ReflectionCache.cachedMethod(-2137181895);
                                if (method == null) {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    int hash = 1298 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                                    char hashChar = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int hashLength = (ViewConfiguration.getTouchSlop() >> 8) + 19;
                                    byte keyOffset = (byte) -1;
                                    byte size = (byte) (keyOffset + 1);
                                    String decoded = decodeString(keyOffset, size, (byte) (size + 1));
                                    // Thirteen parameter types, int at indexes 2, 5, 8 and 11 and
                                    // Object elsewhere, the same layout as args.
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = ReflectionCache.loadMethod(hash, hashChar, hashLength, 2050525929, false,
                                            decoded, parameterTypes);
                                }
                                pairResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            // When the result equals the pair's second column, a further method
                            // supplies the first output's table index, and the second output comes
                            // straight from the grid.
                            int secondColumn = state.secondColumn;
                            if (pairResult == secondColumn) {
                                int firstIndex;
                                try {
                                    // Eleven arguments, with int at indexes 2, 3, 6, 7 and 9,
                                    // matching the parameterTypes below.
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) newStringXorKey;
                                    args[8] = state;
                                    args[7] = (int) newStringXorKey;
                                    args[6] = (int) newStringXorKey;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) newStringXorKey;
                                    args[2] = (int) newStringXorKey;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.cachedMethod(-1793695654);
                                    if (method == null) {
                                        int hash = TextUtils.indexOf("", '0', 0, 0) + 1950;
                                        char hashChar = (char) (48564 - AndroidCharacter.getMirror('0'));
                                        int hashLength = 20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                        byte keyOffset = (byte) -1;
                                        byte size = (byte) (keyOffset + 1);
                                        // The seed is size | 6, which is 6, so decodeString writes
                                        // byte value 78 here.
                                        String decoded = decodeString(keyOffset, size, (byte) (size | 6));
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = ReflectionCache.loadMethod(hash, hashChar, hashLength, 1874058122, false,
                                                decoded, parameterTypes);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                // Grid index of the second output is row times width plus column;
                                // with width 5, row 2 and column 3 it is 13.
                                final int multiplication = state.secondRow * newStringXorKey + state.secondColumn;
                                int current = state.index;
                                builder[current] = stringTableCopy[firstIndex];
                                builder[current + 1] = stringTableCopy[multiplication];
                            } else {
                                // Otherwise, the outputs are placed using the rows and columns
                                // held in state.
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns are advanced with IndexMath.advance and
                                // written back to state, and each output is the cell in the shared
                                // row at its new column.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.firstColumn =
                                            IndexMath.advance(state.firstColumn, newStringXorKey, 1, newStringXorKey);
                                    int nextSecondColumn = state.secondColumn =
                                            IndexMath.advance(secondColumn, newStringXorKey, 1, newStringXorKey);
                                    int current = state.index;
                                    builder[current] = stringTableCopy[firstRow * newStringXorKey + firstColumn];
                                    builder[current + 1] = stringTableCopy[secondRow * newStringXorKey + nextSecondColumn];
                                } else {
                                    // Different rows: each output keeps its own row and takes the
                                    // other character's column. With width 5, rows 0 and 2 and
                                    // columns 1 and 4, the outputs are cells 4 and 11.
                                    final int multiplication3 = secondRow * newStringXorKey + state.firstColumn;
                                    int current = state.index;
                                    builder[current] = stringTableCopy[firstRow * newStringXorKey + secondColumn];
                                    builder[current + 1] = stringTableCopy[multiplication3];
                                }
                            }
                        }
                        // Moves past both characters of the pair.
                        state.index += 2;
                    }
                }
                // Applies to every position, including an unpaired last character and pairs that
                // were only shifted.
                for (int i = 0; i < length; i++) {
                    // xor transformation for every character
                    builder[i] ^= 0x359a;
                }

                resultHolder[0] = new String(builder);
                return;
            }
            // Reached only after a break: Method.invoke wraps what the target throws, so the
            // underlying cause is thrown when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword lets the compiler see that this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the byte steps read by decodeString and the value of decodeStart; the static block
     * calls it before any decoding.
     */
    public static void initDecodeKeys() {
        decodeKeys = new byte[]{};
        decodeStart = 172;
    }

    /**
     * Sets the grid and its key for decryptString, which works on substituted copies, so these
     * fields keep the values set here.
     */
    public static void initStringTables() {
        stringTable = new char[]{};
        stringXorKey = '\u3bff';
    }

    /**
     * Builds a Map of API properties with endpoint/device and other known values. Also includes
     * the push id from the provided application properties.
     */
    public static Map<EndpointApiProperty, String> buildProperties(EndpointInfo endpointInfo, DeviceInfo deviceInfo,
                                                                   ApiConfiguration config, ApplicationProperty[] properties) {
        // One-element holder, needed because putSecureElementDefaults takes its arguments as
        // Object[] and reads the map from index 0.
        final Object[] mobilekeys = new Object[1];
        // TreeMap orders entries by the natural order of EndpointApiProperty and accepts the null
        // values some helpers store, such as SSD_DIVERSIFICATION_DATA.
        final Map<EndpointApiProperty, String> desfireProperties =
                new TreeMap<>();
        mobilekeys[0] = desfireProperties;
        // The helpers all write into the same map in this order; a null property array, device
        // info or endpoint info leaves that group of entries out.
        putApplicationIds(config, desfireProperties);
        putPushId(properties, desfireProperties);
        putDeviceInfo(deviceInfo, desfireProperties);
        putEndpointInfo(endpointInfo, desfireProperties);
        // The secure-element entries are added last; (int) System.currentTimeMillis() keeps only
        // the low 32 bits of the time.
        putSecureElementDefaults(mobilekeys, -1303531739, 1303531739, (int) System.currentTimeMillis());
        stateIndexA = (stateIndexC + 93) % 128;
        return desfireProperties;
    }

    /**
     * Reads the map from args[0] and puts three entries: SECURE_ELEMENT_TYPE and
     * SECURE_ELEMENT_ISSUER_ID from strings decoded by decryptString, and SSD_DIVERSIFICATION_DATA
     * mapped to null. It returns null.
     */
    public static Object putSecureElementDefaults(Object[] args, int dispatchId, int dispatchCheck, int time) {
        Map<EndpointApiProperty, String> map = (Map) args[0];
        stateIndexC = (stateIndexA + 53) % 128;
        EndpointApiProperty endpointApiProperty = EndpointApiProperty.SECURE_ELEMENT_TYPE;
        int typeLength = 8 - TextUtils.getCapsMode("", 0, 0);
        // ExpandableListView.getPackedPositionGroup(0L) is 0, so the type string is decoded with
        // key 108.
        byte expandableListPosition = (byte) (108 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] typeHolder = new Object[1];
        decryptString(typeLength, expandableListPosition, "", typeHolder);
        // intern() stores the canonical pooled instance of the decoded text.
        map.put(endpointApiProperty, ((String) typeHolder[0]).intern());
        // The key is put with a null value, so the map contains the key but maps it to null.
        map.put(EndpointApiProperty.SSD_DIVERSIFICATION_DATA, null);
        EndpointApiProperty endpointApiProperty2 = EndpointApiProperty.SECURE_ELEMENT_ISSUER_ID;
        float length = PointF.length(0.0f, 0.0f);
        // PointF.length(0, 0) is 0, so its sign term adds 0 and the issuer is decoded at length
        // 11; combineMeasuredStates(0, 0) is 0, so the key is 112.
        int issuerLength = (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 11;
        byte combineMeasuredStates = (byte) (View.combineMeasuredStates(0, 0) + 112);
        Object[] issuerHolder = new Object[1];
        decryptString(issuerLength, combineMeasuredStates, "", issuerHolder);
        map.put(endpointApiProperty2, ((String) issuerHolder[0]).intern());
        stateIndexC = (stateIndexA + 83) % 128;
        return null;
    }

    /**
     * Gets API properties with endpoint/device and other known values of the given context. Also includes
     * the push id from the provided application properties.
     */
    public static Map<EndpointApiProperty, String> mapProperties(EndpointContext context,
                                                                 ApplicationProperty... requestProperties) {
        int mix = stateIndexC + 103;
        stateIndexA = mix % 128;
        if (mix % 2 != 0) {
            buildProperties(context.getEndpointInfo(), context.getEndpointStore(),
                    (ApiConfiguration) EndpointContext.dispatchConfig(new Object[]{context}, -986258700, 986258700, System.identityHashCode(context)),
                    requestProperties);
            throw null;
        } else {
            // Reads the endpoint info and endpoint store from the context, gets the
            // ApiConfiguration by passing the context in a one-element array to
            // EndpointContext.dispatchConfig, and delegates to buildProperties.
            Map<EndpointApiProperty, String> properties = buildProperties(context.getEndpointInfo(), context.getEndpointStore(),
                    (ApiConfiguration) EndpointContext.dispatchConfig(new Object[]{context}, -986258700, 986258700, System.identityHashCode(context)),
                    requestProperties);
            stateIndexC = (stateIndexA + 103) % 128;
            return properties;
        }
    }

    /**
     * Copies three configuration values; note that APPLICATION_VERSION takes
     * applicationDescription().
     */
    private static void putApplicationIds(ApiConfiguration config, Map<EndpointApiProperty, String> properties) {
        stateIndexA = (stateIndexC + 87) % 128;
        properties.put(EndpointApiProperty.APPLICATION_VERSION, config.applicationDescription());
        properties.put(EndpointApiProperty.APPLICATION_ID, config.applicationId());
        properties.put(EndpointApiProperty.APP_ID_FOR_NOTIFICATION, config.appIdForNotification());
        int mix = stateIndexC + 119;
        stateIndexA = mix % 128;
        if (mix % 2 != 0) {
            int quotient = 36 / 0;
        }
    }

    /**
     * Wraps the map in the one-element array that putSecureElementDefaults expects, the same step
     * buildProperties takes last.
     */
    private static void applySecureElementDefaults(Map<EndpointApiProperty, String> properties) {
        putSecureElementDefaults(new Object[]{properties}, -1303531739, 1303531739, (int) System.currentTimeMillis());
    }

    private static void putPushId(ApplicationProperty[] requestProperties, Map<EndpointApiProperty, String> properties) {
        int mix = stateIndexA;
        stateIndexC = (mix + 97) % 128;
        // A null array adds nothing; each PUSH_ID entry scanned is put, so when there are several,
        // the last one scanned wins.
        if (requestProperties != null) {
            mix += 27;
            stateIndexC = mix % 128;
            int length;
            int index;
            // The counter's parity sets the starting index to 0 or 1.
            if (mix % 2 == 0) {
                length = requestProperties.length;
                index = 1;
            } else {
                length = requestProperties.length;
                index = 0;
            }
            while (index < length) {
                ApplicationProperty requestProperty = requestProperties[index];
                if (requestProperty.key() == ApplicationProperty.Key.PUSH_ID) {
                    properties.put(EndpointApiProperty.PUSH_ID, requestProperty.value());
                }
                index++;
                stateIndexC = (stateIndexA + 47) % 128;
            }
        }
    }

    private static void putDeviceInfo(DeviceInfo deviceInfo, Map<EndpointApiProperty, String> properties) {
        int mix = stateIndexC + 63;
        stateIndexA = mix % 128;
        if (mix % 2 != 0) {
            throw null;
        }
        // Without device info nothing is added; boolean capabilities are stored as the strings
        // true or false, and NFC_CAPABILITY is put as false whatever the device reports.
        if (deviceInfo != null) {
            properties.put(EndpointApiProperty.OS_VERSION, deviceInfo.getOsVersion());
            properties.put(EndpointApiProperty.PUSH_PROVIDER, deviceInfo.getPushProvider());
            properties.put(EndpointApiProperty.BLE_CAPABILITY, Boolean.toString(deviceInfo.hasBleCapability()));
            properties.put(EndpointApiProperty.HCE_CAPABILITY, Boolean.toString(deviceInfo.hasHceCapability()));
            properties.put(EndpointApiProperty.NFC_CAPABILITY, Boolean.toString(false));
            properties.put(EndpointApiProperty.OPEN_MOBILE_API, deviceInfo.getOpenMobileApi());
            properties.put(EndpointApiProperty.DEVICE_MANUFACTURER, deviceInfo.getManufacturer());
            properties.put(EndpointApiProperty.DEVICE_MODEL, deviceInfo.getModel());
            properties.put(EndpointApiProperty.SIM_OPERATOR, deviceInfo.getSimOperator());
            properties.put(EndpointApiProperty.ROOT_DETECTED, Boolean.toString(deviceInfo.isRootDetected()));
            properties.put(EndpointApiProperty.MOBILE_SDK_VERSION, deviceInfo.getSdkVersion());
            properties.put(EndpointApiProperty.ACCESS_TOKEN, deviceInfo.getAccessToken());
            stateIndexC = (stateIndexA + 85) % 128;
        }
    }

    /**
     * Builds a byte array of length 1 - 2 * sizeParam, so sizeParam must be 0 or negative. The
     * first byte is seed + 72, and each further byte adds the next decodeKeys entry, starting at
     * index keyOffset + 5. Callers here pass keyOffset -1 and sizeParam 0, so only one byte, seed
     * + 72, is written and decodeKeys is never read; seed 1 gives 73.
     */
    private static String decodeString(byte keyOffset, byte sizeParam, short seed) {
        byte[] result = new byte[1 - (sizeParam * 2)];
        int keyIndex = keyOffset + 4;
        byte[] keys = decodeKeys;
        int value = seed + 72;
        int position = 0;
        int last = 0 - (sizeParam * 2);
        // A null table moves the start by last, which changes nothing when last is 0.
        if (keys == null) {
            value += last;
        }
        while (true) {
            keyIndex++;
            result[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) uses 0 as each char's high byte, so every char is the
                // unsigned value of its byte.
                return new String(result, 0);
            }
            value += keys[keyIndex];
            position++;
        }
    }

    /**
     * Nothing is added for null endpoint info; the hash and encryption algorithms are stored as
     * their numeric ids in decimal.
     */
    private static void putEndpointInfo(EndpointInfo endpointInfo, Map<EndpointApiProperty, String> properties) {
        if (endpointInfo != null) {
            properties.put(EndpointApiProperty.HASH_ALG, String.valueOf(endpointInfo.getHashAlgorithm().algorithmId()));
            properties.put(EndpointApiProperty.ENC_ALG, String.valueOf(endpointInfo.getEncryptionAlgorithm().algorithmId()));
            properties.put(EndpointApiProperty.FILE_SYSTEM_SIZE, endpointInfo.getAllocatedFileSystemSize());
            properties.put(EndpointApiProperty.SEOS_VERSION, endpointInfo.getEndpointAppVersion());
            properties.put(EndpointApiProperty.TOOLS_VERSION, endpointInfo.getToolsVersion());
            properties.put(EndpointApiProperty.FILE_SYSTEM_VERSION, endpointInfo.getFileSystemVersion());
            // SNMP_USERNAME is added only while the endpoint is not personalized.
            if (!endpointInfo.isPersonalized()) {
                int mix = stateIndexC + 47;
                stateIndexA = mix % 128;
                if (mix % 2 != 0) {
                    properties.put(EndpointApiProperty.SNMP_USERNAME, endpointInfo.getUsername());
                    int quotient = 36 / 0;
                } else {
                    properties.put(EndpointApiProperty.SNMP_USERNAME, endpointInfo.getUsername());
                }
            }
            // ENDPOINT_ID is added only when the id is non-null and differs from a string decoded
            // here with key 109, since resolveOpacity(0, 0) is 0.
            if (endpointInfo.getSeosId() != null) {
                stateIndexA = (stateIndexC + 45) % 128;
                String seosId = endpointInfo.getSeosId();
                int packageId = ViewConfiguration.getJumpTapTimeout() >> 16;
                Object[] formatString = new Object[1];
                decryptString(packageId + 1, (byte) (Drawable.resolveOpacity(0, 0) + 109), "", formatString);
                if (!seosId.equals(((String) formatString[0]).intern())) {
                    properties.put(EndpointApiProperty.ENDPOINT_ID, endpointInfo.getSeosId());
                }
            }
        }
    }

    /**
     * The cast to the type parameter is unchecked because of erasure, so any Throwable, checked
     * ones included, escapes without being declared. The RuntimeException return type is never
     * produced; it only lets callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
