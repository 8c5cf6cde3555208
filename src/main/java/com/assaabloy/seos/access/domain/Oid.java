/*
 * Models a Seos object identifier as a DER-encoded value held in a tagged writable Seos object,
 * with a type (full or relative) and a state (enabled, enabled for one use, disabled). The public
 * constructors choose the tag from the type, while the private constructor used by stateAwareOid
 * chooses it from the state, so only the latter makes a full OID's tag reflect whether it is
 * enabled. Dot-notation conversion goes through Bouncy Castle's ASN1ObjectIdentifier, and
 * fromDotNotation reads the encoding back through SeosInputStream. The nested Parser maps incoming
 * tags back to Oid instances, steps shared static counters, and also provides string-decoding
 * helpers and resolveSecurityState, which derives an integer token from a context, flags and a
 * seed.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;
import com.stringcipher.state.ByteCursor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class Oid extends WritableSeosObjectBase  {

  /**
   * Upper bound on the value length, enforced only by the one-argument constructor; the
   * type-taking constructors accept any length.
   */
  private static final int MAX_OID_DATA_SIZE = 30;

  /**
   * Tag 6 is the universal ASN.1 OBJECT IDENTIFIER tag and tag 13 below is the universal
   * RELATIVE-OID tag, so standard DER encodings carry the FULL and RELATIVE tags directly.
   */
  static final SeosTag ENABLED_OID_TAG = new SeosTag(6);
  static final SeosTag DISABLED_OID_TAG = new SeosTag(214);
  static final SeosTag ENABLED_ONE_TIME_OID_TAG = new SeosTag(209);
  static final SeosTag RELATIVEOID_TAG = new SeosTag(13);
  /**
   * Independent of the stored tag: an OID built through a public constructor keeps its type's tag
   * whatever this state is, so active() and the tag can disagree until stateAwareOid is applied.
   */
  private final State state;
  private final Type type;
  
  /**
   * Builds an enabled FULL OID. The 0..MAX_OID_DATA_SIZE length check runs only after the
   * delegated constructor has finished, because this(...) must be the first statement.
   */
  public Oid(byte derEncodedValue[]) {
    this(Type.FULL, derEncodedValue);
    DataValidator.length(derEncodedValue, 0, MAX_OID_DATA_SIZE, "derEncodedValue");
  }
  
  public Oid(Type type, byte[] derEncodedValue) {
    this(type, derEncodedValue, State.ENABLED);
  }

  /**
   * The tag comes from the type alone, so a FULL OID created here as DISABLED or ENABLED_ONE_USE
   * is still tagged 6.
   */
  public Oid(Type type, byte[] derEncodedValue, State state) {
    super(type.seosTag(), derEncodedValue, true, AmrObjectPriority.OID_PRIORITY);
    this.type = type;
    this.state = state;
  }
  
  /**
   * Picks the tag from the state instead, for example State.DISABLED gives tag 214 and
   * ENABLED_ONE_USE gives 209; the type is always FULL, so this path never yields a relative OID.
   */
  private Oid(State state, byte[] derEncodedValue) {
    super(state.seosTag(), derEncodedValue, true, AmrObjectPriority.OID_PRIORITY);
    this.type = Type.FULL;
    this.state = state;
  }

  /**
   * The copy keeps the type and a copied value array, but it is always ENABLED because the
   * two-argument constructor is used, whatever the source's state was.
   */
  public static Oid copyOf(Oid thisOid) {
    return new Oid(thisOid.type, Arrays.copyOf(thisOid.seosData(), thisOid.seosData().length));
  }
  
  /**
   * The dot string is DER-encoded by ASN1ObjectIdentifier and the bytes are read back as a Seos
   * object, which is cast to Oid; an IOException while reading is wrapped in SeosException.
   */
  public static Oid fromDotNotation(String dotNotation) {
    try {
      ASN1ObjectIdentifier asn1Oid = new ASN1ObjectIdentifier(dotNotation);
      SeosInputStream seosInputStream = new SeosInputStream(asn1Oid.getEncoded(""));
      return (Oid) seosInputStream.readObject();
    } catch (IOException e) {
      throw new SeosException("Failed to parse OID dot notation", e);
    }
  }

  /**
   * Relative OIDs have no state-specific tag, so they are copied unchanged (and come back
   * ENABLED); full OIDs are rebuilt so the tag matches their state, for example a parsed DISABLED
   * OID tagged 6 becomes one tagged 214.
   */
  public static Oid stateAwareOid(Oid oid) {
    if (oid.type == Type.RELATIVE){
      return Oid.copyOf(oid);
    } else {
      return new Oid(oid.state, oid.seosData());
    }
  }
  
  /**
   * Each type carries the tag the public constructors write.
   */
  public enum Type {
    FULL (ENABLED_OID_TAG),
    RELATIVE(RELATIVEOID_TAG);
    
    private final SeosTag seosTag;

    Type(SeosTag seosTag) {
      this.seosTag = seosTag;
    }
    
    public final SeosTag seosTag() {
      return seosTag;
    }
  };
  
  /**
   * Each state carries the tag the private constructor writes; ENABLED shares tag 6 with
   * Type.FULL.
   */
  public enum State {
    ENABLED (Oid.ENABLED_OID_TAG),
    ENABLED_ONE_USE (Oid.ENABLED_ONE_TIME_OID_TAG),
    DISABLED (Oid.DISABLED_OID_TAG);

    private final SeosTag seosTag;

    State(SeosTag seosTag) {
      this.seosTag = seosTag;
    }

    public final SeosTag seosTag() {
      return seosTag;
    }
  };

  /**
   * Checks the stored tag rather than the type field; the two agree for every constructor here,
   * because only Type.RELATIVE produces tag 13.
   */
  public final boolean relative() {
    return this.seosTag().tag() == RELATIVEOID_TAG.tag();
  }

  /**
   * Only DISABLED counts as inactive; a one-use OID still reports active.
   */
  public final boolean active() {
    return state == State.ENABLED || state == State.ENABLED_ONE_USE;
  }
  
  public final String dataAsHex() {
    return HexUtils.toHex(seosData());
  }
  
  public final State oidState() {
    return state;
  }

  public final Type oidType() {
    return type;
  }

  /**
   * Works from the full TLV encoding (tag, length and value), not from seosData alone.
   */
  public final String toDotNotation() {
    return ASN1ObjectIdentifier.r(tlvEncode()).q();
  }

  @Override
  public final String toString() {
    // Writes the type, state and hex value.
    StringBuilder builder = new StringBuilder();
    builder.append("");
    builder.append(type);
    builder.append(", state=");
    builder.append(state);
    builder.append(", value=");
    builder.append(HexUtils.toHex(seosData()));
    builder.append('}');
    return builder.toString();
  }

  /**
   * Parsable implementation that turns tags 6, 214 and 209 into Oid instances; callers are
   * expected to ask canParse before parse. Every static counter here is shared by all Parser
   * instances and is updated without synchronization.
   */
  public static class Parser implements com.assaabloy.seos.access.domain.Parsable {

    /**
     * The two counters are stepped by most methods, always as (other + constant) % 128, so they
     * stay in 0..127; the parity of the intermediate sums selects branches in parseOid and
     * decryptStringInto.
     */
    private static int currentState = 1;
    private static int previousState = 0;
    /**
     * Combined with a second constant in decryptStringInto to form the mask XORed onto every
     * encoded character.
     */
    private static long xorKey = -5197846463797584853L;
    private static byte[] stringDataA = null;
    private static int stringOffsetA;
    private static byte[] stringDataB = null;
    private static int stringOffsetB;
    private static int rotatingStateA = 0;
    private static int rotatingStateB = 1;

    static {
      // The static initializer fills both byte tables when the class is initialized, before any
      // decode helper can run.
      initStringB();
      initStringA();
    }

    /**
     * Replaces the table that decodeStringInto reads; it is public, so calling it again resets the
     * table at any time.
     */
    public static void initStringA() {
      stringDataA = new byte[]{  };
      stringOffsetA = 249;
    }

    /**
     * Replaces the table that decodeString reads.
     */
    public static void initStringB() {
      stringDataB = new byte[]{  };
      stringOffsetB = 228;
    }

    // Decodes a string from stringDataB, starting at the given offsets.
    private static String decodeString(byte base, short start, short count) {
      // Output length is count * 3 + 1 bytes, and reading starts at start * 4 + 4. Each byte after
      // the first is the previous one minus the next table byte, for example count = 2 reads six
      // table bytes into a seven-byte result. new String(bytes, 0) maps each byte to a char with
      // high byte zero.
      byte[] data = stringDataB;
      int current = 111 - base * 2;
      int dataIndex = start * 4 + 4;
      int lastIndex = count * 3;
      byte[] resultBuffer = new byte[lastIndex + 1];
      int loopIndex;
      if (data == null) {
        int nextIndex = dataIndex;
        loopIndex = 0;
        nextIndex++;
        current = dataIndex + -lastIndex;
        dataIndex = nextIndex;
      } else {
        loopIndex = 0;
      }
      while (true) {
        resultBuffer[loopIndex] = (byte) current;
        if (loopIndex == lastIndex) {
          return new String(resultBuffer, 0);
        }
        loopIndex++;
        byte delta = data[dataIndex];
        dataIndex++;
        current += -delta;
      }
    }

    // Decodes a string from stringDataA into outResult[0].
    private static void decodeStringInto(short start, byte base, byte offset, Object[] outResult) {
      // Same running-difference scheme, with the first byte at base + 97 and reading starting at 4
      // - offset * 3; the buffer holds 1 - start * 3 bytes, so start = 0 yields one character with
      // no table read, and start = -2 yields seven.
      int dataIndex = 4 - offset * 3;
      int scaledStart = start * 3;
      int current = base + 97;
      byte[] data = stringDataA;
      byte[] resultBuffer = new byte[1 - scaledStart];
      int lastIndex = 0 - scaledStart;
      int loopIndex;
      if (data == null) {
        current = lastIndex + -dataIndex;
        dataIndex++;
        loopIndex = 0;
      } else {
        loopIndex = 0;
      }
      while (true) {
        resultBuffer[loopIndex] = (byte) current;
        int nextIndex = loopIndex + 1;
        if (loopIndex == lastIndex) {
          outResult[0] = new String(resultBuffer, 0);
          return;
        }
        current += -data[dataIndex];
        dataIndex++;
        loopIndex = nextIndex;
      }
    }

    // Decrypts an obfuscated string with the given key into dataOut[0].
    private static void decryptStringInto(String method, int id, Object[] dataOut) {
      // Each character goes through two reflectively resolved static methods looked up by id in
      // ReflectionCache and resolved on a cache miss. The first maps (char code, cursor) to a
      // long, and the second advances the cursor. A second pass narrows the masked longs to chars.
      // The counter parity test at the top runs before any work is done.
      try {
        int counter = rotatingStateA + 73;
        rotatingStateB = counter % 128;
        if (counter % 2 == 0) {
          throw new NullPointerException();
        }
        char[] characters = null;
        if (method != null) {
          characters = method.toCharArray();
          rotatingStateB = (rotatingStateA + 43) % 128;
        }
        // The cursor carries the key and the loop position; the loops end only when the resolved
        // advancer moves cursor.scratchChars forward, because nothing in this method increments
        // it.
        ByteCursor cursor = new ByteCursor();
        cursor.key = id;
        int length = characters.length;
        long[] encodedChars = new long[length];
        cursor.scratchChars = 0;
        while (cursor.scratchChars < characters.length) {
          int indexA = cursor.scratchChars;
          char currentChar = characters[indexA];
          long encoded;
          try {
            Object[] arguments = {(int) currentChar, cursor, cursor};
            // On a cache miss, the encoder is resolved from an index, a salt, a size, an id and a
            // name returned by decodeString, with parameter types (int, Object, Object).
            Object encoder = ReflectionCache.lookup(-1616210531);
            if (encoder == null) {
              int index = 1522 - TextUtils.getOffsetBefore("", 0);
              char salt = (char) (57547 - TextUtils.lastIndexOf("", '0'));
              float distance = PointF.length(0.0F, 0.0F);
              int size = 19 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
              byte first = (byte) 1;
              byte second = (byte) (first - 1);
              encoder = ReflectionCache.resolve(index, salt, size, 1695493709, false,
                  decodeString(first, second, (byte) second),
                  new Class[]{int.class, Object.class, Object.class});
            }
            encoded = (Long) ((Method) encoder).invoke(null, arguments);
          } catch (Throwable throwable) {
            // Reflective invoke wraps the target's own exception; rethrowing the cause lets the
            // original exception propagate instead of the wrapper.
            Throwable cause = throwable.getCause();
            if (cause != null) {
              throw cause;
            }
            throw throwable;
          }
          // Masking with the same combined constant for every character means only the encoder
          // output varies per position.
          encodedChars[indexA] = encoded ^ (xorKey ^ 0xbb85b16d4217a3c2L);
          try {
            Object[] arguments = {cursor, cursor};
            // Resolved the same way as the encoder, but it takes (Object, Object) and its result
            // is ignored; it is called for its effect on the cursor.
            Object advancer = ReflectionCache.lookup(-932564800);
            if (advancer == null) {
              float minVolume = AudioTrack.getMinVolume();
              int index = 1647 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
              char salt = (char) (-16757225 - Color.rgb(0, 0, 0));
              int size = 20 - KeyEvent.getDeadChar(0, 0);
              byte zero = (byte) 0;
              advancer = ReflectionCache.resolve(index, salt, size, 852462352, false,
                  decodeString(zero, zero, zero), new Class[]{Object.class, Object.class});
            }
            ((Method) advancer).invoke(null, arguments);
          } catch (Throwable throwable) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
              throw cause;
            }
            throw throwable;
          }
          rotatingStateB = (rotatingStateA + 105) % 128;
        }
        // Casting each long to char keeps only its low 16 bits.
        char[] byteArrayBuffer = new char[length];
        cursor.scratchChars = 0;
        // The cursor was reset to 0 above, so this pass walks the same positions again and uses
        // the advancer a second time to step through them.
        while (cursor.scratchChars < characters.length) {
          int indexB = cursor.scratchChars;
          rotatingStateB = (rotatingStateA + 61) % 128;
          byteArrayBuffer[indexB] = (char) (int) encodedChars[indexB];
          try {
            Object[] arguments = {cursor, cursor};
            Object advancer = ReflectionCache.lookup(-932564800);
            if (advancer == null) {
              float minVolume = AudioTrack.getMinVolume();
              int index = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1647;
              float maxVolume = AudioTrack.getMaxVolume();
              char salt = (char) (19992 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
              int size = 19 - TextUtils.lastIndexOf("", '0', 0);
              byte zero = (byte) 0;
              advancer = ReflectionCache.resolve(index, salt, size, 852462352, false,
                  decodeString(zero, zero, zero), new Class[]{Object.class, Object.class});
            }
            ((Method) advancer).invoke(null, arguments);
          } catch (Throwable throwable) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
              throw cause;
            }
            throw throwable;
          }
        }
        String result = new String(byteArrayBuffer);
        int finalCounter = rotatingStateB + 3;
        rotatingStateA = finalCounter % 128;
        if (finalCounter % 2 != 0) {
          // Throws ArithmeticException on this parity
          int trap = 69 / 0;
        }
        // Reached only when the parity check just above passes; the decoded text is returned
        // through the caller's one-element array.
        dataOut[0] = result;
      } catch (Throwable throwable) {
        // Any throwable, checked or not, leaves unchanged through rethrow.
        throw rethrow(throwable);
      }
    }

    // Derives a scrambled state token; [0] holds the token, [1] the flags, [3] the check value.
    public static Object[] resolveSecurityState(Context context, int flags, int options, int seed) {
      try {
        int notFlags = ~flags;
        // A null context skips every reflective check and returns a hash derived only from flags
        // and seed, with the check value left equal to flags.
        if (context == null) {
          previousState = (currentState + 43) % 128;
          int key = (~(0xf3895407 | flags) | 0xc0683c0 | ~(0x1379383f | flags)) * 623
              + ((0x13091007 | notFlags) * -623 + (~(0xf3f97c3f | flags) * 623 + 790840576));
          int notKey = ~key;
          int notSeed = ~seed;
          int hash = key * 569 + seed * 569
              + (~(notKey | notSeed) | ~(notKey | notFlags) | ~(notSeed | notFlags)) * -1136
              + (~(notKey | flags) | ~(notSeed | flags) | ~(notFlags | key | seed)) * -568
              + (~(flags | notSeed | notKey) | ~(key | notFlags) | ~(notFlags | seed)) * 568;
          hash ^= hash << 13;
          hash ^= hash >>> 17;
          hash ^= hash << 5;
          return new Object[]{new int[]{hash}, new int[]{flags}, null, new int[]{flags}};
        }

        Object contextInfo;
        // A class name and a method name are decoded, and that no-argument method is invoked on
        // the context; its result is the object whose integer field is tested below.
        try {
          int flingTerm = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
          Object[] className = new Object[1];
          decryptStringInto("", flingTerm * -317 + 3585241
              + (~(notFlags | flingTerm | 0x2be7) | ~(~flingTerm | 0xffffd418 | flags)) * -318
              + (~(0xffffd418 | flingTerm) | ~(flingTerm | flags)) * -318
              + (~(~flingTerm | flags) | 0xffffd418) * 318, className);
          Class<?> contextClass = Class.forName((String) className[0]);
          int offsetTerm = -TextUtils.getOffsetAfter("", 0);
          Object[] methodName = new Object[1];
          decryptStringInto("", offsetTerm * 860 + 0xfe99513e + (offsetTerm | flags) * -859
              + (~(~offsetTerm | 0xffff94fa | flags) | ~(notFlags | offsetTerm)) * 859
              + (~(0xffff94fa | notFlags) | ~(0xffff94fa | offsetTerm)) * 859, methodName);
          contextInfo = contextClass.getMethod((String) methodName[0], (Class<?>[]) null)
              .invoke(context, (Object[]) null);
        } catch (Throwable throwable) {
          Throwable cause = throwable.getCause();
          if (cause != null) {
            throw cause;
          }
          throw throwable;
        }

        int groupTerm = ExpandableListView.getPackedPositionGroup(0L);
        Object[] infoClassName = new Object[1];
        decryptStringInto("", groupTerm * -919 + 0xfc829ea5
            + (~(~groupTerm | 0xffff0722 | flags) | ~(0xffff0722 | notFlags | groupTerm)) * 920
            + (~(0xffff0722 | ~groupTerm) | ~(~groupTerm | notFlags)) * 920
            + (~(groupTerm | 0xffff0722 | flags) | ~(~groupTerm | 0xf8dd | flags)
                | ~(~groupTerm | 0xffff0722 | notFlags)) * 920, infoClassName);
        Class<?> infoClass = Class.forName((String) infoClassName[0]);
        int tidTerm = -(android.os.Process.myTid() >> 22);
        Object[] fieldName = new Object[1];
        decryptStringInto("", tidTerm + 0xf535, fieldName);
        boolean flagged;
        // Tests bit value 2 of an integer field, read from a decoded class and field name, on the
        // object obtained above.
        if ((infoClass.getField((String) fieldName[0]).getInt(contextInfo) & 2) != 0) {
          currentState = (previousState + 75) % 128;
          flagged = true;
        } else {
          flagged = false;
        }

        int stateCheck;
        int stateHash;
        if (!flagged) {
          stateCheck = flags;
          int key = (0xfc7ebedc | flags) * 668 + ((0x1c3e928c | ~(0xfc4eae54 | flags)) * 1336
              + ((~(flags | 0x1c3e928c) | 0xfc4eae54) * -668 + 380764003));
          stateHash = seed * -494 + key * -494 + ~(key | seed) * -495 + (key | notFlags) * 495
              + (~(~key | ~seed) | ~(key | notFlags)) * 495;
          stateHash ^= stateHash << 13;
          stateHash ^= stateHash >>> 17;
          stateHash ^= stateHash << 5;
          currentState = (previousState + 95) % 128;
        } else {
          // flags ^ 1 always differs from flags, so this branch always takes the early return
          // below, while the unflagged branch always continues.
          stateCheck = flags ^ 1;
          int key = (~(0xf332bc8c | notFlags) | ~(notFlags | 0x1322a0c4)) * 865
              + (~(flags | 0x1322a0c4) * 865 + ((~(0xecdd5f3b | notFlags) | 0xf332bc8c) * -865 - 2040515864));
          stateHash = seed + (key + 0x10);
          stateHash ^= stateHash << 13;
          stateHash ^= stateHash >>> 17;
          stateHash ^= stateHash << 5;
          currentState = (previousState + 1) % 128;
        }
        if (stateCheck != flags) {
          previousState = (currentState + 113) % 128;
          // The caller can tell this outcome by [3] differing from [1] by exactly the low bit.
          return new Object[]{new int[]{stateHash}, new int[]{flags}, null, new int[]{stateCheck}};
        }

        Set<?> entries;
        try {
          // A static no-argument method resolved through ReflectionCache supplies a set that is
          // then tested against one or two static field values.
          Object supplier = ReflectionCache.lookup(-368062102);
          if (supplier == null) {
            int index = 1851 - TextUtils.getOffsetBefore("", 0);
            char salt = (char) (25163 - (ViewConfiguration.getScrollBarSize() >> 8));
            int size = 19 - Color.red(0);
            byte zero = (byte) 0;
            byte one = (byte) (zero + 1);
            Object[] name = new Object[1];
            decodeStringInto(zero, one, (byte) (one - 1), name);
            supplier = ReflectionCache.resolve(index, salt, size, 279603898, false, (String) name[0], new Class[0]);
          }
          entries = (Set<?>) ((Method) supplier).invoke(null, (Object[]) null);
        } catch (Throwable throwable) {
          Throwable cause = throwable.getCause();
          if (cause != null) {
            throw cause;
          }
          throw throwable;
        }
        Object firstField = ReflectionCache.lookup(-1518845680);
        if (firstField == null) {
          long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          int index = 1852 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
          char salt = (char) (25163 - View.MeasureSpec.getMode(0));
          int size = KeyEvent.keyCodeFromString("") + 19;
          byte zero = (byte) 0;
          byte two = (byte) (zero + 2);
          Object[] name = new Object[1];
          decodeStringInto(zero, two, (byte) (two - 2), name);
          firstField = ReflectionCache.resolve(index, salt, size, 1608383168, false, (String) name[0], null);
        }
        // If the first field value is absent, the second is tried, but only after the counter
        // parity check; the even case ends in an exception rather than a result.
        boolean listed = entries.contains(((Field) firstField).get(null));
        if (!listed) {
          int counter = previousState + 49;
          currentState = counter % 128;
          if (counter % 2 == 0) {
            Object secondField = ReflectionCache.lookup(-1517922159);
            if (secondField == null) {
              int index = 1851 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
              char salt = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 25163);
              int size = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
              byte zero = (byte) 0;
              byte three = (byte) (zero + 3);
              Object[] name = new Object[1];
              decodeStringInto(zero, three, (byte) (three - 3), name);
              secondField = ReflectionCache.resolve(index, salt, size, 1596187457, false, (String) name[0], null);
            }
            entries.contains(((Field) secondField).get(null));
            throw new NullPointerException();
          }
          Object secondField = ReflectionCache.lookup(-1517922159);
          if (secondField == null) {
            int index = 1851 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            char salt = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 25163);
            int size = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            byte zero = (byte) 0;
            byte three = (byte) (zero + 3);
            Object[] name = new Object[1];
            decodeStringInto(zero, three, (byte) (three - 3), name);
            secondField = ReflectionCache.resolve(index, salt, size, 1596187457, false, (String) name[0], null);
          }
          listed = entries.contains(((Field) secondField).get(null));
        }
        // Only an exact API level of 30 takes this return; membership on other levels falls
        // through to the remaining checks.
        if (listed && Build.VERSION.SDK_INT == 30) {
          int counter = (previousState + 11) % 128;
          currentState = counter;
          int key = (~(flags | 0xfaa1dc4d) | ~(0xe57e3ffa | notFlags)) * 765
              + ((~(0xfaa1dc4d | notFlags) | 0x100080) * 1530
              + ((~(0xffefff7f | notFlags) | ~(0xfab1dccd | flags) | ~(0xe57e3ffa | flags)) * 765 - 1513996046));
          int hash = seed + key;
          hash ^= hash << 13;
          hash ^= hash >>> 17;
          hash ^= hash << 5;
          previousState = (counter + 35) % 128;
          return new Object[]{new int[]{hash}, new int[]{flags}, null, new int[]{flags}};
        }

        // Bit 0x20 of options skips the property comparison entirely and goes straight to the
        // final hash.
        if ((options & 0x20) == 0) {
          currentState = (previousState + 45) % 128;
          boolean matches = false;
          try {
            // Above API 33, a long is read through a method that takes a decoded String name;
            // otherwise an Object is read and compared with another decoded string.
            if (Build.VERSION.SDK_INT > 33) {
              currentState = (previousState + 35) % 128;
              Object[] propertyName = new Object[1];
              decryptStringInto("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 0xc15b, propertyName);
              long value;
              try {
                Object[] arguments = {(String) propertyName[0]};
                Object reader = ReflectionCache.lookup(-906032258);
                if (reader == null) {
                  int index = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1831;
                  char salt = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                  int size = KeyEvent.getDeadChar(0, 0) + 20;
                  byte zero = (byte) 0;
                  Object[] name = new Object[1];
                  decodeStringInto(zero, zero, zero, name);
                  reader = ReflectionCache.resolve(index, salt, size, 861581486, false, (String) name[0],
                      new Class[]{String.class});
                }
                value = (Long) ((Method) reader).invoke(null, arguments);
              } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw throwable;
              }
              long sentinel = 817740947;
              long notValue = ~value;
              long wideFlags = flags;
              long notWideFlags = ~wideFlags;
              // Mixes the read value with flags and a fixed constant in 64-bit arithmetic; the
              // match condition below needs the masked high and low halves to OR to exactly 1.
              long mixed = 406 * (~(notWideFlags | value) | ~(~sentinel | wideFlags))
                  + (-406 * ~(notValue | notWideFlags | sentinel)
                  + ((~(notValue | wideFlags) | ~(notWideFlags | sentinel | value)) * -406
                  + (407 * value + -405 * sentinel)))
                  + 143905389;
              int highPart = (int) (mixed >> 32) & (0xd74baf50 | ~(notFlags | 0x2cf604fb)) * 168
                  + ((~(0x2cf604fb | flags) | 0xd309ab00) * -168
                  + ((~(0xd74baf50 | flags) | 0x28b400ab) * 336 + 501358106));
              int lowPart = (int) mixed & (~(0x6d329454 | notFlags) | 0x80454101) * 983
                  + ((~(0xe877c155 | notFlags) | 0x6d329454) * -983 + 1839242762);
              if ((highPart | lowPart) == 1) {
                currentState = (previousState + 5) % 128;
                matches = true;
              }
            } else {
              int delayTerm = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
              Object[] propertyName = new Object[1];
              decryptStringInto("", delayTerm * -519 + 0xe15ea5
                  + (~(~delayTerm | 0xffff9142 | notFlags) | ~(flags | 0x6ebd)) * 520
                  + (~(0xffff9142 | notFlags) | ~(delayTerm | flags)) * -1040
                  + (~(delayTerm | flags) | ~(~delayTerm | notFlags) | ~(0xffff9142 | delayTerm)) * 520,
                  propertyName);
              Object property;
              try {
                Object[] arguments = {(String) propertyName[0]};
                Object reader = ReflectionCache.lookup(1126506292);
                if (reader == null) {
                  int index = 2054 - (byte) KeyEvent.getModifierMetaStateMask();
                  char salt = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                  int size = 20 - Gravity.getAbsoluteGravity(0, 0);
                  byte zero = (byte) 0;
                  Object[] name = new Object[1];
                  decodeStringInto(zero, zero, zero, name);
                  reader = ReflectionCache.resolve(index, salt, size, -1182751516, false, (String) name[0],
                      new Class[]{String.class});
                }
                property = ((Method) reader).invoke(null, arguments);
              } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw throwable;
              }
              double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              int signTerm = -(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
              Object[] expected = new Object[1];
              decryptStringInto("", signTerm * -51 + 986701
                  + ~(notFlags | signTerm | 0x48b9) * 52
                  + (~(0xffffb746 | notFlags) | ~(0xffffb746 | signTerm) | ~(notFlags | signTerm)) * -52
                  + (~(~signTerm | 0x48b9) | ~(~signTerm | notFlags)) * 52, expected);
              matches = property.equals((String) expected[0]);
            }
          } catch (Exception ignored) {
            matches = false;
          }
          if (matches) {
            int base = (~(0xff8f9bb7 | notFlags) | ~(0xfcf6ec7b | flags) | ~(0xe3f9f7dc | flags)) * 920
                + ((~(0xfc868833 | notFlags) | 0x706448) * 920
                + ((~(0xff8f9bb7 | flags) | ~(0xe3f9f7dc | notFlags)) * 920 + 1507049103));
            int key = base + 0x10;
            int notKey = ~key;
            int hash = key * -518 + seed * -518
                + (~(notKey | notFlags) | seed) * 519
                + (~(notKey | notFlags | seed) | ~(key | seed | flags)) * -519
                + (~(seed | flags) | key) * 519;
            hash ^= hash << 13;
            hash ^= hash >>> 17;
            hash ^= hash << 5;
            previousState = (currentState + 47) % 128;
            // Marks this outcome with check value flags ^ 0xa, which always differs from flags in
            // bits 1 and 3.
            return new Object[]{new int[]{hash}, new int[]{flags}, null, new int[]{flags ^ 0xa}};
          }
        }

        // Default result when no earlier branch returned: a hash from flags and seed, with the
        // check value equal to flags.
        int key = (~(0xefb497c5 | notFlags) | 0x104b0002) * 52
            + ((~(0x104b683a | notFlags) | (~(0xf05b8402 | notFlags) | 0xfa413c5)) * -52
            + (~(0x1fef7bff | notFlags) * 52 - 33036333));
        int hash = seed * 530 + (key * 530 + 0x422)
            + (~(notFlags | key) | ~(key | seed)) * 529
            + (~(flags | key) | ~seed) * 529;
        hash ^= hash << 13;
        hash ^= hash >>> 17;
        hash ^= hash << 5;
        return new Object[]{new int[]{hash}, new int[]{flags}, null, new int[]{flags}};
      } catch (Throwable throwable) {
        throw rethrow(throwable);
      }
    }

    @Override
    public boolean canParse(SeosTag firstTag, SeosTag secondTag, byte[] data) {
      // The secondTag and data arguments are ignored. Tags 6, 214 and 209 are accepted, and every
      // other tag is rejected, including RELATIVE-OID tag 13, so relative OIDs are never produced
      // here.
      if (!firstTag.equals(Oid.DISABLED_OID_TAG)){
        previousState = (currentState + 109) % 128;
        if (!firstTag.equals(Oid.ENABLED_OID_TAG) && !firstTag.equals(Oid.ENABLED_ONE_TIME_OID_TAG)) {
          return false;
        }
      }
      currentState = (previousState + 39) % 128;
      return true;
    }

    @Override
    public SeosObject parse(SeosTag firstTag, SeosTag secondTag, byte[] data) {
      // Wraps parseOid, stepping the shared counters before and after the call.
      currentState = (previousState + 41) % 128;
      Oid oid = parseOid(firstTag, secondTag, data);
      currentState = (previousState + 73) % 128;
      return oid;
      
    }
    public Oid parseOid(SeosTag tag1, SeosTag tag2, byte[] data) {
      // The counter parity test runs before the tag is acted on.
      int counter = previousState + 63;
      currentState = counter % 128;
      boolean enabled = tag1.equals(Oid.ENABLED_OID_TAG);
      if (counter % 2 == 0) {
        // Throws ArithmeticException on this parity
        int trap = 66 / 0;
      }
      // Tag 6 goes through the single-array constructor, so only enabled OIDs get the 30-byte
      // length check.
      if (enabled) {
        return new Oid(data);
      }
      if (tag1.equals(Oid.DISABLED_OID_TAG)){
        // Built through the public constructor, so the result is tagged 6 even though its state is
        // DISABLED; stateAwareOid restores tag 214.
        return new Oid(Type.FULL, data, State.DISABLED);
      }
      if (tag1.equals(Oid.ENABLED_ONE_TIME_OID_TAG)){
        // Same as the disabled case: state ENABLED_ONE_USE, but tag 6 until stateAwareOid gives it
        // tag 209.
        Oid oid = new Oid(Type.FULL, data, State.ENABLED_ONE_USE);
        int finalCounter = currentState + 87;
        previousState = finalCounter % 128;
        if (finalCounter % 2 != 0) {
          throw new NullPointerException();
        }
        return oid;
      }
      // Reached for any tag that canParse would have rejected, when parse is called without
      // checking first.
      throw new IllegalStateException("Oid.Parser can't handle tag: " + tag1.toHexString());
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the throwable passes through without wrapping; the
      // declared RuntimeException return type lets callers write throw rethrow(t) to satisfy flow
      // analysis.
      throw (T) thrown;
    }
  }
}
