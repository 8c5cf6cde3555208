package com.assaabloy.mobilekeys.api.internal.eligibility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.DeviceEligibility;
import com.assaabloy.mobilekeys.api.DeviceEligibilityException;
import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.Region;
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.SessionInfo;
import com.assaabloy.mobilekeys.api.internal.cookies.ApiResult;
import com.assaabloy.mobilekeys.api.internal.cookies.ByteHandle;
import com.assaabloy.mobilekeys.api.internal.cookies.CredentialKind;
import com.assaabloy.mobilekeys.api.internal.statistics.ThunderhoofStatistics;
import com.lorrivel.core.CipherState;
import com.lorrivel.core.IndexHolder;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class DefaultDeviceEligibility implements DeviceEligibility {

   private static byte[] encodedKeys;
   private static int keySeed;
   private static int[] intPool;
   private static char[] charPool;
   private static int decodeCounterA;
   private static int decodeCounterB;
   private static int stateA;
   private static int stateB;
   private static final ThunderhoofStatistics defaultStatistics;

   private final ThunderhoofStatistics statistics;
   private final boolean bleSupported;
   private final boolean nfcSupported;

   static {
      initKeys();
      decodeCounterA = 0;
      decodeCounterB = 1;
      stateA = 0;
      stateB = 1;
      initPools();
      ExpandableListView.getPackedPositionForChild(0, 0);
      defaultStatistics = new ThunderhoofStatistics(Collections.emptyMap(), RssiSensitivity.NORMAL.name());
      int check = stateB + 17;
      stateA = check % 128;
      if(check % 2 != 0) {
         throw null;
      }
   }

   private DefaultDeviceEligibility(ThunderhoofStatistics statistics, boolean bleSupported, boolean nfcSupported) {
      super();
      this.statistics = statistics;
      this.bleSupported = bleSupported;
      this.nfcSupported = nfcSupported;
   }

   public static void initPools() {
      intPool = new int[]{};
      charPool = new char[]{};
   }

   public static void initKeys() {
      encodedKeys = new byte[]{};
      keySeed = 239;
   }

   // Selects between fetching the eligibility data and the seamless check, depending on the key arguments
   public static Object dispatch(Object[] args, int selector, int key, int salt) {
      int notKey = ~key;
      int notSalt = ~salt;
      Object result;
      if((~(selector | notSalt) | ~(notKey | salt)) * 959 + (notKey * -959 + ((~(notKey | notSalt) | ~(selector | salt)) * 959 + (key * -1917 + selector * 960)))
            != 1) {
         result = fetchEligibility(args);
      } else {
         DefaultDeviceEligibility eligibility = (DefaultDeviceEligibility)args[0];
         stateA = (stateB + 113) % 128;
         boolean contains = eligibility.verifiedBleOpeningTypes().contains(OpeningType.SEAMLESS);
         stateB = (stateA + 1) % 128;
         result = contains;
      }
      return result;
   }

   private static Region detectRegion() {
      int check = stateA + 85;
      stateB = check % 128;
      if(check % 2 == 0) {
         Locale.getDefault().getCountry().hashCode();
         throw null;
      }
      String country = Locale.getDefault().getCountry();
      int hashCode = country.hashCode();
      int regionIndex = -1;
      if(hashCode != 2155) {
         if(hashCode != 2307) {
            if(hashCode != 2466) {
               if(hashCode != 48786) {
                  if(hashCode != 50675) {
                     if(hashCode == 51638) {
                        int[] encoded = {-1995771088, -173068639};
                        int length = 3 - Drawable.resolveOpacity(0, 0);
                        Object[] decoded = new Object[1];
                        decodeInts(encoded, length, decoded);
                        if(country.equals(((String)decoded[0]).intern())) {
                           int branch = stateB + 23;
                           stateA = branch % 128;
                           if(branch % 2 == 0) {
                              regionIndex = 5;
                           } else {
                              regionIndex = 4;
                           }
                        }
                     }
                  } else {
                     int[] encoded = {};
                     Object[] decoded = new Object[1];
                     decodeString("", false, encoded, decoded);
                     if(country.equals(((String)decoded[0]).intern())) {
                        stateA = ((stateB = (stateA + 35) % 128) + 21) % 128;
                        regionIndex = 4;
                     }
                  }
               } else {
                  int[] encoded = {};
                  Object[] decoded = new Object[1];
                  decodeString("", false, encoded, decoded);
                  if(country.equals(((String)decoded[0]).intern())) {
                     stateA = (stateB + 53) % 128;
                     regionIndex = 3;
                  }
               }
            } else {
               int[] encoded = {-1567130224, 1855637989};
               long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
               int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1;
               Object[] decoded = new Object[1];
               decodeInts(encoded, length, decoded);
               if(country.equals(((String)decoded[0]).intern())) {
                  regionIndex = 2;
               }
            }
         } else {
            int[] encoded = {};
            Object[] decoded = new Object[1];
            decodeString("\u0001\u0001", true, encoded, decoded);
            if(country.equals(((String)decoded[0]).intern())) {
               regionIndex = 1;
            }
         }
      } else {
         int[] encoded = {};
         Object[] decoded = new Object[1];
         decodeString("\u0001\u0001", false, encoded, decoded);
         if(country.equals(((String)decoded[0]).intern())) {
            int branch = stateB + 91;
            int next = stateA = branch % 128;
            if(branch % 2 != 0) {
               regionIndex = 1;
            } else {
               regionIndex = 0;
            }
            stateB = (next + 5) % 128;
         }
      }
      if(regionIndex != 0 && regionIndex != 1 && regionIndex != 2 && regionIndex != 3 && regionIndex != 4 && regionIndex != 5) {
         return Region.US;
      }
      return Region.CN;
   }

   private static DeviceEligibility fromUrl(Context context, CredentialKind client, String url) {
      return (DeviceEligibility)dispatch(new Object[]{context, client, url}, -504507594, 504507594,
            (int)System.currentTimeMillis());
   }

   public static DeviceEligibility forRegion(Context context) {
      Region region = new SharedPreferencesFactory(context).getRegion();
      if(region == null) {
         try {
            if(MobileKeysApi.getInstance().getMobileKeys().getEndpointInfo().isPersonalized()) {
               int check = stateA + 3;
               stateB = check % 128;
               region = Region.US;
               if(check % 2 == 0) {
                  int trap = 88 / 0;
               }
            }
            stateB = (stateA + 53) % 128;
         } catch (MobileKeysException | IllegalStateException e) {
            // the region is then derived from the device locale
         }
      }

      if((region == null ? detectRegion() : region) == Region.US) {
         return (DeviceEligibility)dispatch(new Object[]{context, new ByteHandle((byte)0), SessionInfo.getServerUrl()},
               -504507594, 504507594, (int)System.currentTimeMillis());
      }
      int[] encoded = {};
      int length = TextUtils.getCapsMode("", 0, 0) + 37;
      Object[] decoded = new Object[1];
      decodeInts(encoded, length, decoded);
      String message = ((String)decoded[0]).intern();
      throw new UnsupportedOperationException(message);
   }

   public static DeviceEligibility forDevice(Context context) {
      boolean supportsBle = BleSupportHelper.supportsBle(context);
      boolean supportsNfc = NfcSupportHelper.supportsNfc(context);
      DefaultDeviceEligibility eligibility = new DefaultDeviceEligibility(defaultStatistics, supportsBle, supportsNfc);
      int check = stateA + 91;
      stateB = check % 128;
      if(check % 2 == 0) {
         throw null;
      }
      return eligibility;
   }

   private static String decodeName(short seed, byte lengthKey, byte offsetKey) {
      int value = seed + 66;
      byte[] keys = encodedKeys;
      int doubled = lengthKey * 2;
      int position = offsetKey + 4;
      byte[] bytes = new byte[1 - doubled];
      int last = 0 - doubled;
      int index;
      if(keys == null) {
         value += -position;
         index = 0;
      } else {
         index = 0;
      }
      while(true) {
         position++;
         bytes[index] = (byte)value;
         int next = index + 1;
         if(index == last) {
            return new String(bytes, 0);
         }
         value += -keys[position];
         index = next;
      }
   }

   private static String userAgent() {
      StringBuilder builder = new StringBuilder().append(Build.MANUFACTURER).append('/').append(Build.MODEL)
            .append('/').append(Build.VERSION.RELEASE).append('/');
      int[] encoded = {};
      int length = 9 - (ViewConfiguration.getTapTimeout() >> 16);
      Object[] decoded = new Object[1];
      decodeInts(encoded, length, decoded);
      String agent = builder.append(((String)decoded[0]).intern()).append('/').toString();
      stateA = (stateB + 37) % 128;
      return agent;
   }

   private static Object fetchEligibility(Object[] args) {
      try {
         Context context = (Context)args[0];
         CredentialKind client = (CredentialKind)args[1];
         String url = (String)args[2];
         boolean supportsBle = BleSupportHelper.supportsBle(context);
         boolean supportsNfc = NfcSupportHelper.supportsNfc(context);
         Object[] resultArgs;
         ApiResult result;
         try {
            URL parsed = new URL(url);
            resultArgs = new Object[1];
            String protocol = parsed.getProtocol();
            String host = parsed.getHost();
            int port = parsed.getPort();
            String path = new StringBuilder().append(parsed.getPath()).append(userAgent()).toString();
            String requestUrl = new URI(protocol, null, host, port, path, null, null).toURL().toExternalForm();
            int[] encoded = {};
            int length = 73 - View.MeasureSpec.getMode(0);
            Object[] decoded = new Object[1];
            decodeInts(encoded, length, decoded);
            result = client.request(requestUrl, ((String)decoded[0]).intern(), null, CredentialKind.HttpMethod.GET, null,
                  new HashMap());
            resultArgs[0] = result;
         } catch (Exception e) {
            int[] encoded = {};
            Object[] decoded = new Object[1];
            decodeString(null, true, encoded, decoded);
            String message = ((String)decoded[0]).intern();
            throw new DeviceEligibilityException(message, e);
         }
         stateB = (stateA + 51) % 128;
         if((Boolean)ApiResult.dispatch(resultArgs, -1891112138, 1891112138, System.identityHashCode(result))) {
            ThunderhoofStatistics statistics = ThunderhoofStatistics.fromJson(result.getMessage());
            DefaultDeviceEligibility eligibility = new DefaultDeviceEligibility(statistics, supportsBle, supportsNfc);
            stateB = (stateA + 45) % 128;
            return eligibility;
         }
         StringBuilder builder = new StringBuilder();
         int[] encoded = {};
         int length = ExpandableListView.getPackedPositionChild(0L) + 37;
         Object[] decoded = new Object[1];
         decodeInts(encoded, length, decoded);
         StringBuilder withCode = builder.append(((String)decoded[0]).intern()).append(result.getCode());
         int[] separatorKey = {};
         Object[] separator = new Object[1];
         decodeString(null, true, separatorKey, separator);
         String message = withCode.append(((String)separator[0]).intern()).append(result.getMessage()).toString();
         throw new DeviceEligibilityException(message);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Decodes a string from pairs of packed ints with the key schedule held in intPool
   private static void decodeInts(int[] data, int length, Object[] out) {
      try {
         CipherState state = new CipherState();
         char[] block = new char[4];
         char[] result = new char[data.length * 2];
         int[] pool = intPool;
         Throwable failure;
         decode: {
            if(pool != null) {
               int poolLength = pool.length;
               int[] decoded = new int[poolLength];
               decodeCounterA = (decodeCounterB + 11) % 128;
               for(int i = 0; i < poolLength; i++) {
                  int entry = pool[i];
                  int value;
                  try {
                     Object[] args = {entry};
                     Object method = ReflectionCache.lookup(1195423100);
                     if(method == null) {
                        int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1168;
                        float minVolume = AudioTrack.getMinVolume();
                        char marker = (char)((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 30809);
                        int size = 18 - TextUtils.getTrimmedLength("");
                        byte zero = (byte)0;
                        method = ReflectionCache.resolve(offset, marker, size, -1109061972, false,
                              decodeName((byte)49, zero, (byte)(zero - 1)), new Class[]{int.class});
                     }
                     value = (Integer)((Method)method).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break decode;
                  }
                  decoded[i] = value;
               }
               pool = decoded;
            }
            int keyCount = pool.length;
            int[] keys = new int[keyCount];
            int[] sourceKeys = intPool;
            if(sourceKeys != null) {
               int sourceLength = sourceKeys.length;
               int[] decodedKeys = new int[sourceLength];
               int i = 0;
               while(i < sourceLength) {
                  int check = decodeCounterA + 55;
                  decodeCounterB = check % 128;
                  if(check % 2 == 0) {
                     int entry = sourceKeys[i];
                     int value;
                     try {
                        Object[] args = {entry};
                        Object method = ReflectionCache.lookup(1195423100);
                        if(method == null) {
                           int offset = 1168 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                           float maxVolume = AudioTrack.getMaxVolume();
                           char marker = (char)((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 30808);
                           int size = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
                           byte zero = (byte)0;
                           method = ReflectionCache.resolve(offset, marker, size, -1109061972, false,
                                 decodeName((byte)49, zero, (byte)(zero - 1)), new Class[]{int.class});
                        }
                        value = (Integer)((Method)method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break decode;
                     }
                     decodedKeys[i] = value;
                     i >>= 1;
                  } else {
                     int entry = sourceKeys[i];
                     int value;
                     try {
                        Object[] args = {entry};
                        Object method = ReflectionCache.lookup(1195423100);
                        if(method == null) {
                           long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                           int offset = 1169 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                           char marker = (char)(android.os.Process.getGidForName("") + 30810);
                           double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                           int size = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 18;
                           byte zero = (byte)0;
                           method = ReflectionCache.resolve(offset, marker, size, -1109061972, false,
                                 decodeName((byte)49, zero, (byte)(zero - 1)), new Class[]{int.class});
                        }
                        value = (Integer)((Method)method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break decode;
                     }
                     decodedKeys[i] = value;
                     i++;
                  }
               }
               decodeCounterB = (decodeCounterA + 69) % 128;
               sourceKeys = decodedKeys;
            }
            System.arraycopy(sourceKeys, 0, keys, 0, keyCount);
            state.index = 0;
            blocks: while(true) {
               int position = state.index;
               if(position < data.length) {
                  int word = data[position];
                  char high = block[0] = (char)(word >> 16);
                  char low = block[1] = (char)word;
                  char nextHigh = block[2] = (char)(data[position + 1] >> 16);
                  position++;
                  char nextLow = block[3] = (char)data[position];
                  state.left = (high << 16) + low;
                  state.right = (nextHigh << 16) + nextLow;
                  CipherState.prepareKeys(keys);
                  int round = 0;
                  while(round < 16) {
                     int check = decodeCounterB + 117;
                     decodeCounterA = check % 128;
                     if(check % 2 != 0) {
                        int mixed = CipherState.mix(state.left ^= keys[round]);
                        int value;
                        try {
                           Object[] args = new Object[4];
                           args[3] = state;
                           args[2] = state;
                           args[1] = mixed;
                           args[0] = state;
                           Object method = ReflectionCache.lookup(1608059311);
                           if(method == null) {
                              int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 1909;
                              char marker = (char)(TextUtils.getOffsetBefore("", 0) + 5393);
                              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                              int size = 21
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                              byte zero = (byte)0;
                              method = ReflectionCache.resolve(offset, marker, size, -1518554497, false,
                                    decodeName((byte)53, zero, (byte)(zero - 1)),
                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                           }
                           value = (Integer)((Method)method).invoke(null, args);
                        } catch (Throwable e) {
                           failure = e;
                           break blocks;
                        }
                        state.left = state.right;
                        state.right = value;
                        continue;
                     }
                     int mixed = CipherState.mix(state.left ^= keys[round]);
                     int value;
                     try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = ReflectionCache.lookup(1608059311);
                        if(method == null) {
                           int offset = (android.os.Process.myPid() >> 22) + 1909;
                           char marker = (char)(5392 - TextUtils.indexOf("", '0'));
                           int size = 20 - (ViewConfiguration.getPressedStateDuration() >> 16);
                           byte zero = (byte)0;
                           method = ReflectionCache.resolve(offset, marker, size, -1518554497, false,
                                 decodeName((byte)53, zero, (byte)(zero - 1)),
                                 new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        value = (Integer)((Method)method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break blocks;
                     }
                     state.left = state.right;
                     state.right = value;
                     round++;
                  }
                  int previousLeft = state.left;
                  int swappedLeft = state.left = state.right;
                  state.right = previousLeft;
                  int right = previousLeft ^ keys[16];
                  state.right = right;
                  int left = swappedLeft ^ keys[17];
                  state.left = left;
                  block[0] = (char)(left >>> 16);
                  block[1] = (char)left;
                  block[2] = (char)(right >>> 16);
                  block[3] = (char)right;
                  CipherState.prepareKeys(keys);
                  int blockIndex = state.index;
                  result[blockIndex * 2] = block[0];
                  result[blockIndex * 2 + 1] = block[1];
                  result[blockIndex * 2 + 2] = block[2];
                  result[blockIndex * 2 + 3] = block[3];
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     Object method = ReflectionCache.lookup(1250143397);
                     if(method == null) {
                        int offset = 1715 - AndroidCharacter.getMirror('0');
                        char marker = (char)ExpandableListView.getPackedPositionGroup(0L);
                        int size = Color.green(0) + 28;
                        byte seed = (byte)-encodedKeys[3];
                        byte zero = (byte)0;
                        method = ReflectionCache.resolve(offset, marker, size, -1339680907, false,
                              decodeName(seed, zero, (byte)(zero - 1)), new Class[]{Object.class, Object.class});
                     }
                     ((Method)method).invoke(null, args);
                     continue;
                  } catch (Throwable e) {
                     failure = e;
                     break blocks;
                  }
               }
               out[0] = new String(result, 0, length);
               return;
            }
         }
         Throwable cause = failure.getCause();
         if(cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Decodes a string from charPool: slice, per-char transform by flags, rotation, optional reversal and shift
   private static void decodeString(String flags, boolean reverse, int[] params, Object[] out) {
      try {
         byte[] flagBytes = flags == null ? null : flags.getBytes("ISO-8859-1");
         IndexHolder holder = new IndexHolder();
         int offset = params[0];
         int count = params[1];
         int shift = params[2];
         int rotation = params[3];
         char[] pool = charPool;
         Throwable failure;
         decode: {
            if(pool != null) {
               int poolLength = pool.length;
               char[] decoded = new char[poolLength];
               for(int i = 0; i < poolLength; i++) {
                  decodeCounterB = (decodeCounterA + 21) % 128;
                  char entry = pool[i];
                  char value;
                  try {
                     Object[] args = {(int)entry};
                     Object method = ReflectionCache.lookup(209366210);
                     if(method == null) {
                        int methodOffset = KeyEvent.keyCodeFromString("") + 1503;
                        char marker = (char)KeyEvent.keyCodeFromString("");
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int size = 20 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        byte zero = (byte)0;
                        method = ReflectionCache.resolve(methodOffset, marker, size, -153151726, false,
                              decodeName((byte)51, zero, (byte)(zero - 1)), new Class[]{int.class});
                     }
                     value = (Character)((Method)method).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break decode;
                  }
                  decoded[i] = value;
               }
               decodeCounterB = (decodeCounterA + 41) % 128;
               pool = decoded;
            }
            char[] chars = new char[count];
            System.arraycopy(pool, offset, chars, 0, count);
            if(flagBytes != null) {
               char[] transformed = new char[count];
               holder.index = 0;
               char previous = '\0';
               while(true) {
                  int index = holder.index;
                  if(index >= count) {
                     chars = transformed;
                     break;
                  }
                  if(flagBytes[index] == 1) {
                     int check = decodeCounterA + 71;
                     decodeCounterB = check % 128;
                     if(check % 2 == 0) {
                        char current = chars[index];
                        char value;
                        try {
                           Object[] args = new Object[2];
                           args[1] = (int)previous;
                           args[0] = (int)current;
                           Object method = ReflectionCache.lookup(-1244144078);
                           if(method == null) {
                              int methodOffset = (byte)KeyEvent.getModifierMetaStateMask() + 937;
                              char marker = (char)(-1 - (byte)KeyEvent.getModifierMetaStateMask());
                              int size = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17;
                              Class[] types = new Class[2];
                              types[1] = types[0] = int.class;
                              method = ReflectionCache.resolve(methodOffset, marker, size, 1332897250, false, "", types);
                           }
                           value = (Character)((Method)method).invoke(null, args);
                        } catch (Throwable e) {
                           failure = e;
                           break decode;
                        }
                        transformed[index] = value;
                        int trap = 99 / 0;
                     } else {
                        char current = chars[index];
                        char value;
                        try {
                           Object[] args = new Object[2];
                           args[1] = (int)previous;
                           args[0] = (int)current;
                           Object method = ReflectionCache.lookup(-1244144078);
                           if(method == null) {
                              int methodOffset = KeyEvent.getDeadChar(0, 0) + 936;
                              char marker = (char)(Color.rgb(0, 0, 0) + 16777216);
                              int size = (byte)KeyEvent.getModifierMetaStateMask() + 18;
                              Class[] types = new Class[2];
                              types[1] = types[0] = int.class;
                              method = ReflectionCache.resolve(methodOffset, marker, size, 1332897250, false, "", types);
                           }
                           value = (Character)((Method)method).invoke(null, args);
                        } catch (Throwable e) {
                           failure = e;
                           break decode;
                        }
                        transformed[index] = value;
                     }
                  } else {
                     char current = chars[index];
                     char value;
                     try {
                        Object[] args = new Object[2];
                        args[1] = (int)previous;
                        args[0] = (int)current;
                        Object method = ReflectionCache.lookup(-1696334617);
                        if(method == null) {
                           float maxVolume = AudioTrack.getMaxVolume();
                           int methodOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1315;
                           char marker = (char)(ViewConfiguration.getScrollDefaultDelay() >> 16);
                           int size = 18 - TextUtils.indexOf("", '0', 0, 0);
                           byte zero = (byte)0;
                           String name = decodeName((byte)52, zero, (byte)(zero - 1));
                           Class[] types = new Class[2];
                           types[1] = types[0] = int.class;
                           method = ReflectionCache.resolve(methodOffset, marker, size, 1615218487, false, name, types);
                        }
                        value = (Character)((Method)method).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break decode;
                     }
                     transformed[index] = value;
                  }
                  previous = transformed[holder.index];
                  try {
                     Object[] args = new Object[2];
                     args[1] = holder;
                     args[0] = holder;
                     Object method = ReflectionCache.lookup(-1914131034);
                     if(method == null) {
                        int methodOffset = TextUtils.indexOf("", '0', 0) + 1040;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char marker = (char)((currentThreadTimeMillis < -1L ? -1
                              : currentThreadTimeMillis == -1L ? 0 : 1) + 42215);
                        float distance = PointF.length(0.0F, 0.0F);
                        int size = 19 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                        byte seed = (byte)0;
                        byte zero = (byte)seed;
                        method = ReflectionCache.resolve(methodOffset, marker, size, 2001540726, false,
                              decodeName(seed, zero, (byte)(zero - 1)), new Class[]{Object.class, Object.class});
                     }
                     ((Method)method).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break decode;
                  }
               }
            }
            if(rotation > 0) {
               char[] copy = new char[count];
               System.arraycopy(chars, 0, copy, 0, count);
               int split = count - rotation;
               System.arraycopy(copy, 0, chars, split, rotation);
               System.arraycopy(copy, rotation, chars, 0, split);
            }
            if(reverse) {
               int counter = decodeCounterA;
               decodeCounterB = (counter + 97) % 128;
               char[] reversed = new char[count];
               holder.index = 0;
               decodeCounterB = (counter + 53) % 128;
               while(true) {
                  int index = holder.index;
                  if(index >= count) {
                     break;
                  }
                  reversed[index] = chars[count - index - 1];
                  index++;
                  holder.index = index;
               }
               chars = reversed;
            }
            if(shift > 0) {
               decodeCounterA = (decodeCounterB + 109) % 128;
               int index = 0;
               while(true) {
                  holder.index = index;
                  index = holder.index;
                  if(index >= count) {
                     break;
                  }
                  chars[index] -= params[2];
                  index++;
               }
            }
            out[0] = new String(chars);
            return;
         }
         Throwable cause = failure.getCause();
         if(cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public final boolean bleVerified() {
      stateA = (stateB + 13) % 128;
      if(this.verifiedBleOpeningTypes().size() == OpeningType.values().length) {
         stateB = ((stateA = (stateB + 39) % 128) + 27) % 128;
         return true;
      }
      return false;
   }

   @Override
   public final boolean nfcVerified() {
      int check = stateA + 71;
      stateB = check % 128;
      verified: {
         if(check % 2 == 0) {
            boolean supported = this.nfcSupported;
            int trap = 72 / 0;
            if(!supported) {
               break verified;
            }
         } else if(!this.nfcSupported) {
            break verified;
         }
         if(this.statistics.supportsNfc()) {
            stateA = (stateB + 25) % 128;
            return true;
         }
      }
      int next = stateA + 105;
      stateB = next % 128;
      if(next % 2 == 0) {
         int trap = 7 / 0;
      }
      return false;
   }

   @Override
   public final RssiSensitivity recommendedRssiSensitivity() {
      stateA = (stateB + 89) % 128;
      RssiSensitivity sensitivity = this.statistics.rssiCompensation();
      int check = stateB + 41;
      stateA = check % 128;
      if(check % 2 != 0) {
         int trap = 92 / 0;
      }
      return sensitivity;
   }

   @Override
   public final boolean supportsSeamless() {
      return (Boolean)dispatch(new Object[]{this}, 286762518, -286762517, System.identityHashCode(this));
   }

   @Override
   public final boolean supportsTap() {
      stateB = (stateA + 27) % 128;
      if(!this.nfcVerified()) {
         int check = stateB + 9;
         stateA = check % 128;
         int parity = check % 2;
         Set<OpeningType> types = this.verifiedBleOpeningTypes();
         if(parity != 0) {
            types.contains(OpeningType.PROXIMITY);
            throw null;
         }
         if(!types.contains(OpeningType.PROXIMITY)) {
            int next = stateA + 113;
            stateB = next % 128;
            if(next % 2 == 0) {
               throw null;
            }
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean supportsTwistAndGo() {
      stateA = (stateB + 25) % 128;
      boolean contains = this.verifiedBleOpeningTypes().contains(OpeningType.MOTION);
      stateB = (stateA + 27) % 128;
      return contains;
   }

   @Override
   public final Set<OpeningType> verifiedBleOpeningTypes() {
      if(!this.bleSupported) {
         Set<OpeningType> types = Collections.emptySet();
         stateA = (stateB + 101) % 128;
         return types;
      }
      HashSet<OpeningType> types = new HashSet<>();
      OpeningType[] values = OpeningType.values();
      int length = values.length;
      for(int i = 0; i < length; i++) {
         stateB = (stateA + 37) % 128;
         OpeningType type = values[i];
         if(this.statistics.supportsOpeningType(type)) {
            stateB = (stateA + 49) % 128;
            types.add(type);
            stateB = (stateA + 9) % 128;
         }
      }
      return types;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
