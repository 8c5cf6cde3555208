/*
 * Describes a backend environment as a parsed HTTP URL, a display name, an integer code, a
 * certificate pin string and a region, and builds four shared instances when the class loads. The
 * static initializer first fills the byte and char tables and the counters, then gets each URL and
 * pin string from decryptString, which writes its output into a one-element array, and interns it
 * before passing it to a constructor. decryptString maps the table chars through methods found or
 * loaded via ReflectionCache, then may combine them with a key, rotate, reverse and shift them.
 * The public constructors taking no code check a caller-supplied URL and pin, and the accessors
 * return fields while updating the shared static counters mixA and mixD.
 */
package com.assaabloy.mobilekeys.api.tsm;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.Region;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.common.tools.StringUtils;
import com.decode.support.IndexHolder;

import java.lang.reflect.Method;

import okhttp3.HttpUrl;

@SuppressWarnings({"PublicApiNamingConvention", "PublicField"})
public class Environment {

  // Byte table read by buildName as a start offset plus a run of deltas, and once directly by
  // decryptString for a buildName argument.
  private static byte[] encodedBytes;
  // Only its low two bits are used, as the low argument of buildName inside decryptString.
  private static int decodeKey;

  // Code given to every environment made through the constructors that take no code argument.
  public static final int CUSTOM_ENVIRONMENT_CODE = 4;

  // Source chars that decryptString maps through a reflected method before cutting out the
  // requested slice.
  private static char[] charData;
  // cycleIndex and cycleBase are kept modulo 128 and pick which branch decryptString takes; mixD
  // and mixA are the counters the accessors update.
  private static int cycleIndex;
  private static int cycleBase;
  private static int mixD;
  private static int mixA;

  // PROD and PROD_CN both use code 0 and display name "Prod", INTEGRATION uses code 5 with
  // "Staging", and NONE uses code -1 with empty strings.
  public static final Environment PROD;
  public static final Environment INTEGRATION;
  public static final Environment PROD_CN;
  public static final Environment NONE;

  // HttpUrl.parse yields null for text it cannot parse, such as the empty URL given to NONE.
  private final HttpUrl url;
  private final String displayName;
  private final int code;
  private final String publicKey;
  private final Region region;

  static {
    decodeKey = 0;
    // Must run before any decryptString call, since buildName reads encodedBytes and the decode
    // reads decodeKey; it also replaces the 0 just assigned with 101.
    initDecodeState();
    cycleIndex = 0;
    cycleBase = 1;
    mixD = 0;
    mixA = 1;
    // Must also precede the decodes, because decryptString slices from charData.
    initCharData();

    // decryptString reads this array as value[0] start offset, value[1] length, value[2] shift
    // amount and value[3] rotation count.
    int[] prodUrlParams = {};
    Object[] prodUrlOut = new Object[1];
    decryptString("", true, prodUrlParams, prodUrlOut);
    String prodUrl = ((String) prodUrlOut[0]).intern();
    int[] prodKeyParams = {};
    Object[] prodKeyOut = new Object[1];
    decryptString("", true, prodKeyParams, prodKeyOut);
    PROD = new Environment(prodUrl, "Prod", 0, ((String) prodKeyOut[0]).intern());

    int[] integrationUrlParams = {};
    Object[] integrationUrlOut = new Object[1];
    decryptString("", true, integrationUrlParams, integrationUrlOut);
    String integrationUrl = ((String) integrationUrlOut[0]).intern();
    int[] integrationKeyParams = {};
    Object[] integrationKeyOut = new Object[1];
    decryptString("", true, integrationKeyParams, integrationKeyOut);
    INTEGRATION = new Environment(integrationUrl, "Staging", 5, ((String) integrationKeyOut[0]).intern());

    int[] prodCnUrlParams = {};
    Object[] prodCnUrlOut = new Object[1];
    decryptString("", true, prodCnUrlParams, prodCnUrlOut);
    String prodCnUrl = ((String) prodCnUrlOut[0]).intern();
    int[] prodCnKeyParams = {};
    Object[] prodCnKeyOut = new Object[1];
    // The only call with reverse set to false, so this pin string skips the reversal step.
    decryptString("", false, prodCnKeyParams, prodCnKeyOut);
    PROD_CN = new Environment(prodCnUrl, "Prod", 0, ((String) prodCnKeyOut[0]).intern(), Region.CN);

    // Uses the constructor with an explicit code, so the empty URL and key are never validated.
    NONE = new Environment("", "", -1, "");

    int counter = mixD + 39;
    mixA = counter % 128;
    if (counter % 2 == 0) {
      throw null;
    }
  }

  // Defaults the region to Region.US; the code becomes CUSTOM_ENVIRONMENT_CODE via the next
  // constructor.
  public Environment(final String url, final String displayName, final String publicKey) {
    this(url, displayName, publicKey, Region.US);
  }

  public Environment(final String url, final String displayName, final String publicKey, final Region region) {
    // The chained constructor runs first, so the URL is already parsed and the fields set before
    // these checks can throw.
    this(url, displayName, CUSTOM_ENVIRONMENT_CODE, publicKey, region);
    if (StringUtils.isEmpty(url)) {
      throw new IllegalArgumentException("URL is malformed");
    }
    if (StringUtils.isEmpty(publicKey)) {
      throw new IllegalArgumentException("Public key cannot be null or empty");
    }
    // Example: "sha256/abc=" passes, while "md5/abc=" or a bare hash throws.
    if (!publicKey.startsWith("sha256/") && !publicKey.startsWith("sha1/")) {
      throw new IllegalArgumentException("pins must start with 'sha256/' or 'sha1/' "
          + "(see OKHttp's CertificatePinner): " + publicKey);
    }
  }

  // Performs none of the URL or pin checks, so callers can supply any code and string.
  public Environment(final String url, final String displayName, final int code, final String publicKey) {
    this(url, displayName, code, publicKey, Region.US);
  }

  public Environment(final String url, final String displayName, final int code, final String publicKey, Region region) {
    this.url = HttpUrl.parse(url);
    this.displayName = displayName;
    this.code = code;
    this.publicKey = publicKey;
    this.region = region;
  }

  // Builds a method name from the encoded byte table
  private static String buildName(byte low, byte high, short length) {
    // The first output byte is 118 - low, each later byte adds the next data byte starting at
    // index 4 - 2*high, and length*3+1 bytes are produced; for low=1, high=0, length=0 the result
    // is the single byte 117.
    int value = 118 - low;
    byte[] data = encodedBytes;
    int pos = 4 - high * 2;
    int last = length * 3;
    byte[] out = new byte[last + 1];
    int count = -1;
    if (data == null) {
      int start = pos;
      pos++;
      value = last + start;
    }
    while (true) {
      count++;
      out[count] = (byte) value;
      if (count == last) {
        // The hibyte constructor with 0 turns each byte into the char of its unsigned value.
        return new String(out, 0);
      }
      byte step = data[pos];
      pos++;
      value += step;
    }
  }

  public static void initCharData() {
    charData = new char[]{};
  }

  public static void initDecodeState() {
    encodedBytes = new byte[]{};
    decodeKey = 101;
  }

  // Decodes an obfuscated string into result[0]
  private static void decryptString(String cipher, boolean reverse, int[] value, Object[] result) {
    try {
      // ISO-8859-1 maps each cipher char to exactly one byte, so ekey[i] lines up with chars[i]; a
      // null cipher skips the mixing step.
      byte[] ekey = cipher != null ? cipher.getBytes("ISO-8859-1") : null;
      IndexHolder holder = new IndexHolder();
      int startOff = value[0];
      int len = value[1];
      int mod = value[2];
      int rem = value[3];
      char[] cdata = charData;
      Throwable failure;
      // Any failure inside a reflected call leaves this block with failure set, skipping result[0]
      // and going to the rethrow below.
      decode: {
        if (cdata != null) {
          int clen = cdata.length;
          char[] buf = new char[clen];
          cycleBase = (cycleIndex + 55) % 128;
          int i = 0;
          while (i < clen) {
            int cycle = cycleBase + 121;
            cycleIndex = cycle % 128;
            if (cycle % 2 != 0) {
              char c = cdata[i];
              char decoded;
              try {
                Object[] args = {(int) c};
                // The method is cached under this id; only on a miss is it loaded, with arguments
                // partly computed from Android calls on fixed inputs.
                Object method = ReflectionCache.lookup(209366210);
                if (method == null) {
                  int offset = 1503 - Color.argb(0, 0, 0, 0);
                  char key = (char) (android.os.Process.getGidForName("") + 1);
                  int size = (ViewConfiguration.getJumpTapTimeout() >> 16) + 19;
                  byte low = (byte) (decodeKey & 3);
                  byte high = (byte) (low - 1);
                  method = ReflectionCache.load(offset, key, size, -153151726, false, buildName(low, high, high),
                      new Class[]{int.class});
                }
                decoded = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                failure = t;
                break decode;
              }
              buf[i] = decoded;
            } else {
              char c = cdata[i];
              char decoded;
              try {
                Object[] args = {(int) c};
                Object method = ReflectionCache.lookup(209366210);
                if (method == null) {
                  int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 1503;
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  char key = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                  int size = KeyEvent.normalizeMetaState(0) + 19;
                  byte low = (byte) (decodeKey & 3);
                  byte high = (byte) (low - 1);
                  method = ReflectionCache.load(offset, key, size, -153151726, false, buildName(low, high, high),
                      new Class[]{int.class});
                }
                decoded = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                failure = t;
                break decode;
              }
              buf[i] = decoded;
              i++;
            }
          }
          // From here on the mapped buffer, not charData, is the source that gets sliced.
          cdata = buf;
        }

        char[] chars = new char[len];
        // Takes len chars starting at startOff; an out-of-range offset or length throws from
        // arraycopy.
        System.arraycopy(cdata, startOff, chars, 0, len);

        if (ekey != null) {
          char[] mixed = new char[len];
          holder.position = 0;
          char prev = '\0';
          // Each output char is made from the current char and prev, the previous output char,
          // starting from '\0', so every result depends on all earlier ones; ekey[index] == 1
          // chooses which of two reflected methods combines them.
          while (true) {
            int index = holder.position;
            if (index >= len) {
              chars = mixed;
              break;
            }
            if (ekey[index] == 1) {
              char rot = chars[index];
              char decoded;
              try {
                Object[] args = new Object[2];
                args[1] = (int) prev;
                args[0] = (int) rot;
                Object method = ReflectionCache.lookup(-1244144078);
                if (method == null) {
                  int offset = Drawable.resolveOpacity(0, 0) + 936;
                  char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                  int size = 17 - Color.alpha(0);
                  Class[] paramTypes = new Class[2];
                  paramTypes[1] = paramTypes[0] = int.class;
                  method = ReflectionCache.load(offset, key, size, 1332897250, false, "", paramTypes);
                }
                decoded = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                failure = t;
                break decode;
              }
              mixed[index] = decoded;
            } else {
              char rot = chars[index];
              char decoded;
              try {
                Object[] args = new Object[2];
                args[1] = (int) prev;
                args[0] = (int) rot;
                Object method = ReflectionCache.lookup(-1696334617);
                if (method == null) {
                  int offset = TextUtils.getTrimmedLength("") + 1316;
                  char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                  int size = 19 - TextUtils.indexOf("", "", 0);
                  byte low = (byte) 0;
                  byte high = low;
                  String methodName = buildName(low, high, high);
                  Class[] paramTypes = new Class[2];
                  paramTypes[1] = paramTypes[0] = int.class;
                  method = ReflectionCache.load(offset, key, size, 1615218487, false, methodName, paramTypes);
                }
                decoded = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                failure = t;
                break decode;
              }
              mixed[index] = decoded;
            }
            // holder.position is only advanced by the reflected call below on holder, so the loop
            // ends once that call moves it to len.
            prev = mixed[holder.position];
            try {
              Object[] args = new Object[2];
              args[1] = holder;
              args[0] = holder;
              Object method = ReflectionCache.lookup(-1914131034);
              if (method == null) {
                int offset = 1039 - KeyEvent.getDeadChar(0, 0);
                char key = (char) (Gravity.getAbsoluteGravity(0, 0) + 42216);
                int size = TextUtils.indexOf("", '0', 0, 0) + 20;
                byte low = encodedBytes[2];
                byte high = (byte) 0;
                method = ReflectionCache.load(offset, key, size, 2001540726, false, buildName(low, high, high),
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              failure = t;
              break decode;
            }
          }
        }

        int index;
        // Rotates left by rem: with len 5 and rem 2, "abcde" becomes "cdeab", because the first
        // rem chars move to the end.
        if (rem > 0) {
          char[] lastResult = new char[len];
          index = 0;
          System.arraycopy(chars, 0, lastResult, 0, len);
          int off = len - rem;
          System.arraycopy(lastResult, 0, chars, off, rem);
          System.arraycopy(lastResult, rem, chars, 0, off);
        } else {
          index = 0;
        }

        // reversed[i] takes chars[len - 1 - i], so "abc" becomes "cba".
        if (reverse) {
          char[] reversed = new char[len];
          while (true) {
            holder.position = index;
            index = holder.position;
            if (index >= len) {
              break;
            }
            reversed[index] = chars[len - index - 1];
            index++;
          }
          cycleBase = (cycleIndex + 103) % 128;
          chars = reversed;
        }

        // In the branch that advances pos each char is lowered by value[2].
        if (mod > 0) {
          int pos = 0;
          while (true) {
            holder.position = pos;
            pos = holder.position;
            if (pos >= len) {
              break;
            }
            int cycle = cycleBase + 43;
            cycleIndex = cycle % 128;
            if (cycle % 2 != 0) {
              chars[pos] <<= value[2];
              continue;
            }
            chars[pos] -= value[2];
            pos++;
          }
        }
        result[0] = new String(chars);
        return;
      }
      // Method.invoke wraps a callee's exception in InvocationTargetException, so the cause is
      // rethrown to surface the callee's own exception.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      // Lets checked exceptions leave this method without declaring them.
      throw sneakyThrow(thrown);
    }
  }

  // Returns the stored code and advances mixD from mixA; the value does not depend on the
  // counters.
  public int code() {
    int counter = mixA;
    int code = this.code;
    mixD = (counter + 111) % 128;
    return code;
  }

  // Returns the name as given to the constructor, possibly empty as for NONE, and advances mixA
  // from mixD.
  public String displayName() {
    int counter = mixD;
    String displayName = this.displayName;
    mixA = (counter + 21) % 128;
    return displayName;
  }

  // HttpUrl.host() gives only the host name, without scheme, port or path.
  public String host() {
    int counter = mixD + 23;
    mixA = counter % 128;
    HttpUrl url = this.url;
    if (counter % 2 == 0) {
      url.host();
      throw null;
    }
    return url.host();
  }

  // Returns the pin string exactly as stored, including its "sha256/" or "sha1/" prefix when it
  // came through a validating constructor.
  public String publicKey() {
    int counter = mixD;
    String publicKey = this.publicKey;
    int next = counter + 87;
    mixA = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return publicKey;
  }

  public Region region() {
    // Updates mixA from mixD first, then derives mixD from the new mixA.
    int counter = mixA = (mixD + 5) % 128;
    Region region = this.region;
    mixD = (counter + 99) % 128;
    return region;
  }

  public String url() {
    int counter = mixD + 87;
    mixA = counter % 128;
    HttpUrl url = this.url;
    if (counter % 2 == 0) {
      url.toString();
      throw null;
    }
    return url.toString();
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because the cast to T is erased, any Throwable escapes unchanged; the RuntimeException
    // return type lets callers write throw sneakyThrow(t) so the branch visibly ends.
    throw (T) thrown;
  }
}
