/*
 * Collects the bytes of one line in a FluentOutputStream while keeping a matching hex text and a
 * running byte count, plus a flag that marks the line encrypted once a key is appended or the
 * constructor says so. The static half builds strings in two ways: from two byte tables
 * (decodeString, decodeInto), and from char arrays passed through methods found via
 * ReflectionCache (invokeReflective). buildParams uses these to turn a seed and a salt into a
 * four-slot result, chosen by reflective boolean checks, a reflectively read long and the first
 * lines of up to three files. The static counters pos and mark are written by instance and static
 * methods alike and stepped modulo 128 on most calls. The static initializer assigns both tables
 * before any static method of the class can run.
 */
package com.assaabloy.seos.access.grapefruit;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.decoder.state.DecodeState2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

public class ScriptLine {
   /**
    * Running byte count reported by length(). append and appendPrefix add the array length, while
    * appendKey adds the AES-128 key size instead, so the count is tracked rather than measured
    * from the stream.
    */
   private int size = 0;
   /**
    * Raw bytes in order. appendPrefix replaces this stream with a new one rather than writing into
    * it.
    */
   private FluentOutputStream bytes = new FluentOutputStream();
   /**
    * Hex of every appended byte, in the same order as the stream, built with HexUtils.toHex and
    * returned by toString. Prefixes go in at index 0.
    */
   private StringBuilder asString = new StringBuilder();
   /**
    * Set from the constructor and switched to true by appendKey. No method shown sets it back to
    * false.
    */
   private boolean encrypted;

   /**
    * Sets the flag before appending, so data becomes the first content. For example, a two-byte
    * array gives length() 2 and bytes() with those two bytes. A null data fails with
    * NullPointerException inside append.
    */
   public ScriptLine(byte[] data, boolean encrypted) {
      this.encrypted = encrypted;
      this.append(data);
   }

   public void append(FluentOutputStream message) {
      pos = (mark + 71) % 128;
      // Takes the stream's current contents as an array and appends them through append(byte[]),
      // so the count, bytes and hex text grow together.
      byte[] data = message.toByteArray();
      this.append(data);
      pos = (mark + 13) % 128;
      if ((mark + 13) % 2 != 0) {
         int i = 4 / 0;
      }
   }

   public ScriptLine() {
      this.encrypted = false;
   }

   /**
    * Keeps the three views in step: the count, the stream and the hex text all grow by the same
    * array. A null array fails at data.length, before the stream or the text change.
    */
   public void append(byte[] data) {
      pos = (mark + 75) % 128;
      size += data.length;
      bytes.write(data);
      asString.append(HexUtils.toHex(data));
      mark = (pos + 95) % 128;
   }

   public void appendKey(byte[] key) {
      pos = (mark + 31) % 128;
	  // The count grows by EncryptionAlgorithm.AES_128.keySize() whatever key.length is. So
	  // length() equals bytes().length only while every appended key has exactly that many bytes.
	  size += EncryptionAlgorithm.AES_128.keySize();
      bytes.write(key);
      asString.append("").append(HexUtils.toHex(key)).append("");
      // Set after the key is written. Once any key is appended, isEncrypted() reports true for the
      // rest of this object's life.
      encrypted = true;
       pos = (mark + 9) % 128;
       if ((mark + 9) % 2 != 0) {
           throw null;
       }
   }

   /**
    * Puts data in front of the existing content: a new stream gets data and then the old bytes,
    * and the hex is inserted at index 0 so the text order still matches the byte order. Example:
    * contents {0xAA} plus prefix {0x01, 0x02} give {0x01, 0x02, 0xAA} and length() 3. Returns this
    * so calls can be chained.
    */
   public ScriptLine appendPrefix(byte[] data) {
      size += data.length;
      // The old stream's array is read here, inside the expression, before the field is
      // reassigned; reading it afterwards would lose the previous content.
      bytes = new FluentOutputStream()
         .write(data)
         .write(bytes.toByteArray());
      asString.insert(0, HexUtils.toHex(data));
       mark = (pos + 59) % 128;
       if ((pos + 59) % 2 == 0) {
           throw null;
       }
       return this;
   }

   /**
    * Returns the stream's current contents as an array. Bytes from appendKey are included even
    * though they are counted differently in length().
    */
   public byte[] bytes() {
       pos = (mark + 57) % 128;
       if ((mark + 57) % 2 != 0) {
           bytes.toByteArray();
           throw null;
       }
       byte[] ts = bytes.toByteArray();
       mark = (pos + 115) % 128;
       return ts;
   }

   public boolean isEncrypted() {
      mark = (pos + 95) % 128;
      boolean encrypted = this.encrypted;
      pos = (mark + 39) % 128;
      if ((mark + 39) % 2 != 0) {
         int i = 79 / 0;
      }

      return encrypted;
   }

   /**
    * Returns the tracked count, not the stream size; see appendKey for when the two differ.
    */
   public int length() {
       mark = (pos + 111) % 128;
       if ((pos + 111) % 2 == 0) {
           throw null;
       }
       return size;
   }

   @Override
   public String toString() {
       pos = (mark + 61) % 128;
       if ((mark + 61) % 2 != 0) {
           asString.toString();
           throw null;
       }
       return asString.toString();
   }

   /**
    * Counters used only inside invokeReflective, stepped modulo 128 as characters are processed.
    */
   private static int seqState = 0;
   private static int seqNext = 1;

   /**
    * Assigns table A and its offset for decodeInto. Run once from the static initializer, after
    * table B.
    */
   public static void initDecodeA() {
      decodeTableA = new byte[]{};
      decodeOffsetA = 125;
   }

   /**
    * Assigns table B and its offset for decodeString. Run once from the static initializer, before
    * initDecodeA.
    */
   public static void initDecodeB() {
      decodeTableB = new byte[]{};
      decodeOffsetB = 55;
   }

   /**
    * Read by decodeInto as the byte steps between successive characters.
    */
   private static byte[] decodeTableA;

   private static int decodeOffsetA;

   /**
    * Read by decodeString as the byte steps between successive characters.
    */
   private static byte[] decodeTableB;

   private static int decodeOffsetB;


   // Rebuilds a string from table B: each following character is the previous one minus a table byte.
   private static String decodeString(int indexSeed, short lengthSeed, short valueSeed) {
      // The three seeds set the start value, start index and output length by fixed linear rules:
      // value = 65 + 3·valueSeed, index = 4 − 3·indexSeed, length = 1 − 3·lengthSeed. Example:
      // lengthSeed −1 gives length 4, so three table bytes are read. Both call sites pass
      // lengthSeed 0, so length is 1 and the loop stores the start value and returns before
      // reading the table. lengthSeed 1 would give length −2 and a NegativeArraySizeException.
      int value = valueSeed * 3 + 65;
      int index = 4 - indexSeed * 3;
      int length = 1 - lengthSeed * 3;
      byte[] table = ScriptLine.decodeTableB;
      byte[] decoded = new byte[length];
      int count;
      // Without a table, the start value is lowered by the index and the index moves on by one.
      // With a length above 1, the later table read would then throw NullPointerException.
      if (table == null) {
         int nextIndex = index;
         nextIndex++;
         count = 0;
         value = -index + value;
         index = nextIndex;
      } else {
         count = 0;
      }
      // Each pass stores the current value as a byte, stops once length bytes are written, and
      // otherwise subtracts the next table byte. new String(bytes, 0) turns each byte into a char
      // with a zero high byte.
      while (true) {
         int next = count + 1;
         decoded[count] = (byte) value;
         if (next == length) {
            return new String(decoded, 0);
         }
         byte step = table[index];
         index++;
         count = next;
         value = -step + value;
      }
   }

   /**
    * Passed as the second int argument to the per-character method resolved in invokeReflective,
    * next to each shifted character.
    */
   private static int key = 47215475;
   private static int pos = 0;
   private static int mark = 1;

   static {
      // Table B is assigned before table A.
      initDecodeB();

      initDecodeA();
   }

   // Decodes a string through reflectively resolved helpers and stores it in out[0].
   private static void invokeReflective(int charOffset, int length, String encoded, boolean reverse, int rotation, Object[] out) {
      // A null encoded string leaves chars null, so a positive length fails at the first character
      // read, while length 0 with no rotation yields a zero-length result. Anything thrown inside
      // is passed out through sneakyThrow.
      try {
         Object source;
         if (encoded != null) {
            int counter = seqState + 89;
            seqNext = counter % 128;
            if (counter % 2 == 0) {
               encoded.toCharArray();
               throw null;
            }
            source = encoded.toCharArray();
         } else {
            source = encoded;
         }
         char[] chars = (char[]) source;
         // The state object carries the loop position in hashSeed, the raw character in
         // currentChar and the rotation count in scratchChars. It is handed twice to the
         // reflective step method after each character.
         DecodeState2 state = new DecodeState2();
         char[] decoded = new char[length];
         // Nothing in this method advances hashSeed inside either loop, so both loops end only if
         // the method cached under 794713868 moves it forward.
         state.hashSeed = 0;
         Throwable failure;
         decoding:
         while (true) {
            int index = state.hashSeed;
            if (index >= length) {
               // Once every character is done, a positive rotation turns decoded left by that many
               // places, moving the first rotation chars to the end. Example: "abcde" with
               // rotation 2 becomes "cdeab". A rotation larger than length gives a negative
               // destination index and System.arraycopy throws.
               if (rotation > 0) {
                  state.scratchChars = rotation;
                  char[] copy = new char[length];
                  System.arraycopy(decoded, 0, copy, 0, length);
                  int shift = state.scratchChars;
                  System.arraycopy(copy, 0, decoded, length - shift, shift);
                  int rest = state.scratchChars;
                  System.arraycopy(copy, rest, decoded, 0, length - rest);
               }
               // Fills reversed from the end of decoded, so position p takes decoded[length − 1 −
               // p]. Every call in this class passes false for reverse, so this branch does not
               // run from buildParams.
               if (!!reverse) {
                  int counter = seqState + 87;
                  seqNext = counter % 128;
                  char[] reversed;
                  if (counter % 2 == 0) {
                     reversed = new char[length];
                     state.hashSeed = 1;
                  } else {
                     reversed = new char[length];
                     state.hashSeed = 0;
                  }
                  while (true) {
                     int position = state.hashSeed;
                     if (position >= length) {
                        seqState = (seqNext + 41) % 128;
                        decoded = reversed;
                        break;
                     }
                     seqState = (seqNext + 9) % 128;
                     reversed[position] = decoded[length - position - 1];
                     try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The step method is taken from ReflectionCache by its id. On a miss it is
                        // resolved from three ints, a second id, a one-character name from
                        // decodeString and two Object parameter types.
                        Object method = ReflectionCache.getCached(794713868);
                        if (method == null) {
                           int first = Color.alpha(0) + 1969;
                           char second = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                           int third = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                           byte zero = (byte) 0;
                           byte zeroCopy = (byte) zero;
                           method = ReflectionCache.resolve(first, second, third, -704912164, false, decodeString(zero, zeroCopy, (byte) zeroCopy),
                                 new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                     } catch (Throwable thrown) {
                        // The throwable leaves both loops through the outer label and is unwrapped
                        // below.
                        failure = thrown;
                        break decoding;
                     }
                  }
               }
               // The caller reads its string from out[0]; buildParams passes a fresh one-slot
               // array for each call.
               out[0] = new String(decoded);
               return;
            }
            seqNext = (seqState + 21) % 128;
            // The raw character is shifted by charOffset and stored provisionally, then sent as an
            // int, together with key, to the resolved method. For example, charOffset 5 and raw
            // 'a' (97) send 102. The sum is narrowed to char, so it wraps past 65535.
            char current = decoded[index] = (char) (charOffset + (state.currentChar = chars[index]));
            int cipherKey = key;
            char charValue;
            try {
               Object[] args = new Object[2];
               args[1] = cipherKey;
               args[0] = (int) current;
               // On a miss, the method is resolved with two int parameter types and a
               // one-character name from decodeString.
               Object method = ReflectionCache.getCached(1043425371);
               if (method == null) {
                  int first = (ViewConfiguration.getTapTimeout() >> 16) + 2075;
                  char second = (char) (56696 - MotionEvent.axisFromString(""));
                  int third = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  String name = decodeString(zero, zeroCopy, (byte) (zeroCopy + 1));
                  Class[] types = new Class[2];
                  types[1] = types[0] = int.class;
                  method = ReflectionCache.resolve(first, second, third, -996879477, false, name, types);
               }
               // The return value must box to Character. A null return fails on unboxing and is
               // reported like any other failure of the call.
               charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
               failure = thrown;
               break;
            }
            // The transformed character replaces the provisional sum before the state is advanced.
            decoded[index] = charValue;
            try {
               Object[] args = new Object[2];
               args[1] = state;
               args[0] = state;
               Object method = ReflectionCache.getCached(794713868);
               if (method == null) {
                  int first = View.MeasureSpec.makeMeasureSpec(0, 0) + 1969;
                  char second = (char) View.resolveSize(0, 0);
                  int third = (ViewConfiguration.getJumpTapTimeout() >> 16) + 19;
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  method = ReflectionCache.resolve(first, second, third, -704912164, false, decodeString(zero, zeroCopy, (byte) zeroCopy),
                        new Class[]{Object.class, Object.class});
               }
               ((Method) method).invoke(null, args);
               // Only a successful step continues the loop; any failure falls to the break and the
               // unwrapping below.
               continue;
            } catch (Throwable thrown) {
               failure = thrown;
            }
            break;
         }
         // Reflection wraps exceptions thrown by the called method, so the cause is thrown when
         // present; otherwise the reflective failure itself is thrown.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         // sneakyThrow lets checked throwables leave this method, which declares none.
         throw sneakyThrow(undeclared);
      }
   }

   // Result layout: [0] int[] hash, [1] int[] seed, [2] optional line read from a file, [3] int[] check value.
   public static Object[] buildParams(int seed, int salt) {
      // The labeled block computed produces result on one of three paths, each setting slot [3] to
      // a check value. If both reflective checks return false, the check is seed; if one returns
      // true, it is seed ^ 1; if an Exception occurs, it is seed ^ 2. Only the first path goes on
      // to the later stages. Slot [1] holds seed on every path of this method.
      try {
         mark = (pos + 117) % 128;
         Object[] result;
         computed: {
            failed: {
               int notSeed;
               int invertedSeed;
               String[] methodNames;
               int nameIndex;
               Exception error;
               try {
                  // Many sums here are written with bit identities. ((a | b) << 1) − (a ^ b), (a ^
                  // b) + ((a & b) << 1) and (a & b) + (a | b) each equal a + b, and x − ~y − 1
                  // equals x + y. Example: a = 3 and b = 5 give (7 << 1) − 6 = 8. Also, (a & b | a
                  // ^ b) is a | b, and -(-v) is v.
                  int firstOffset = 222 - ~(KeyEvent.getMaxKeyCode() >> 16);
                  long uptimeMillis = SystemClock.uptimeMillis();
                  int uptimeSign = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                  int tidNoise = -(android.os.Process.myTid() >> 22);
                  methodNames = new String[2];
                  Object[] firstOut;
                  Object[] firstHolder = firstOut = new Object[1];
                  // By the first identity, the length argument is uptimeSign + 20 and the rotation
                  // is tidNoise + 5, where uptimeSign is minus the sign of the uptime.
                  invokeReflective(firstOffset, ((uptimeSign | 0x14) << 1) - (uptimeSign ^ 0x14),
                        "",
                        false, ((tidNoise | 5) << 1) - (tidNoise ^ 5), firstOut);
                  // The two decoded strings are the names of the no-argument methods tried in the
                  // loop below, in this order.
                  methodNames[0] = (String) firstHolder[0];
                  int measureSize = View.MeasureSpec.getSize(0);
                  int sizeScaled = measureSize * 399;
                  int sizeSum = (sizeScaled & 0x15d20) + (sizeScaled | 0x15d20);
                  int notSize = ~measureSize;
                  int sizeLow = ~(notSize & 0xe0 | notSize ^ 0xe0);
                  int sizeHigh = ~(0xffffff1f | measureSize);
                  int seedTerm = (sizeLow ^ sizeHigh | sizeLow & sizeHigh | ~(0xffffff1f ^ seed | ~0xe0 & seed)) * 398;
                  int sizePartial = (sizeSum ^ seedTerm) + ((seedTerm & sizeSum) << 1)
                        - ~-(-((measureSize ^ 0xe0 | measureSize & 0xe0) * -1194)) - 1;
                  notSeed = ~seed;
                  int seedMask = ~(0xffffff1f ^ notSeed | ~0xe0 & notSeed);
                  int sizeMask = ~(~measureSize | 0xe0);
                  int maskTerm = -(-((seedMask ^ sizeMask | sizeMask & seedMask
                        | ~(measureSize & ~0xe0 | 0xffffff1f ^ measureSize)) * 398));
                  int secondOffset = ((sizePartial | maskTerm) << 1) - (maskTerm ^ sizePartial);
                  int delayNoise = ViewConfiguration.getScrollDefaultDelay() >> 16;
                  int delaySum = delayNoise * 302 + 10854;
                  int notDelay = ~delayNoise;
                  int delaySeed = ~(notDelay ^ notSeed | notDelay & notSeed);
                  int delaySeedTerm = -(-((delaySeed & 0x12 | delaySeed ^ 0x12) * -602));
                  int delayTotal = (delaySum ^ delaySeedTerm) + ((delaySum & delaySeedTerm) << 1);
                  int delayLow = ~(notDelay | 0xffffffed);
                  int delayHigh = ~(notDelay & seed | notDelay ^ seed);
                  int delayMask = delayLow & delayHigh | delayLow ^ delayHigh;
                  invertedSeed = ~seed;
                  int delayRest = ~(delayNoise & invertedSeed | invertedSeed ^ delayNoise | 0x12);
                  int delayProduct = (delayRest & delayMask | delayMask ^ delayRest) * -301;
                  // secondOffset, secondLength and the rotation passed next mix seed with platform
                  // values through the same add identities, so changing any constant or mask
                  // changes the decoded name.
                  int secondLength = ~(invertedSeed | 0x12) * 301
                        + ((delayTotal ^ delayProduct) + ((delayProduct & delayTotal) << 1));
                  int slopNoise = -(ViewConfiguration.getTouchSlop() >> 8);
                  int slopScaled = slopNoise * 465;
                  int slopSum = (slopScaled & ~0xca8) + (slopScaled | 0xfffff357);
                  int seedLow = ~(~7 & notSeed | 0xfffffff8 ^ notSeed);
                  int slopLow = ~(0xfffffff8 ^ slopNoise | ~7 & slopNoise);
                  int lowMask = seedLow ^ slopLow | slopLow & seedLow;
                  int slopSeed = ~(invertedSeed ^ slopNoise | invertedSeed & slopNoise);
                  int lowTerm = -(-((lowMask ^ slopSeed | lowMask & slopSeed) * 464));
                  int slopTotal = (slopSum ^ lowTerm) + ((lowTerm & slopSum) << 1);
                  int slopOrSeed = ~slopNoise | seed;
                  int slopProduct = (slopOrSeed & ~7 | slopOrSeed ^ 0xfffffff8) * -464;
                  int slopHigh = ~(0xfffffff8 | slopNoise);
                  int slopSeedHigh = ~(slopNoise & seed | slopNoise ^ seed);
                  Object[] secondOut;
                  Object[] secondHolder = secondOut = new Object[1];
                  invokeReflective(secondOffset, secondLength,
                        "",
                        false, ((slopTotal | slopProduct) << 1) - (slopProduct ^ slopTotal)
                              - ~((slopHigh & slopSeedHigh | slopHigh ^ slopSeedHigh) * 464) - 1, secondOut);
                  methodNames[1] = (String) secondHolder[0];
                  // An Exception while building either name jumps to failed, which gives the seed
                  // ^ 2 result.
                  nameIndex = 0;
               } catch (Exception thrown) {
                  error = thrown;
                  break failed;
               }
               // Each pass checks one name. A false result moves to the next name, and a true
               // result leaves through the second branch below.
               while (true) {
                  try {
                     // Reached only after both names were tried and neither returned true.
                     if (nameIndex >= 2) {
                        result = new Object[4];
                        // The int[1] arrays are stored in the result and filled through local
                        // aliases, so writes to hashOut land in result[0].
                        int[] hashOut = (int[]) (result[0] = new int[1]);
                        int[] seedOut = (int[]) (result[1] = new int[1]);
                        int[] checkOut = (int[]) (result[3] = new int[1]);
                        // The check value equals seed on this path, which lets buildParams
                        // continue to the later stages after the block.
                        seedOut[0] = seed;
                        checkOut[0] = seed;
                        result[2] = null;
                        int base = (~(0xf525f572 | invertedSeed) | 0x1fcfd327) * 262
                              + ((~(0xf525f572 | seed) | 0x1fcfd327) * 262 - 232590029);
                        int scaled = base * 628;
                        int sum = (scaled & 0x273) + (scaled | 0x273);
                        int notBase = ~base;
                        int baseTerm = -(-(~(notBase & seed | notBase ^ seed) * -627));
                        int baseMask = ~(base & notSeed | notSeed ^ base);
                        int notSeedCopy = ~seed;
                        int mixed = (baseMask & notSeedCopy | baseMask ^ notSeedCopy) * 627
                              + (((sum | baseTerm) << 1) - (baseTerm ^ sum));
                        int notSalt = ~salt;
                        int seedMixMask = ~(invertedSeed ^ mixed | invertedSeed & mixed);
                        int notSaltCopy = ~salt;
                        int seedSaltMask = invertedSeed & notSaltCopy | notSaltCopy ^ invertedSeed;
                        int maskedMix = ~(seedSaltMask & mixed | seedSaltMask ^ mixed);
                        int saltMix = ~(mixed & salt | mixed ^ salt | seed);
                        int weighted = (saltMix & maskedMix | maskedMix ^ saltMix) * -712
                              + ((~(notSalt & mixed | notSalt ^ mixed) | seedMixMask) * -712
                              + (mixed * -711 - ~(salt * 713) - 1));
                        int saltTerm = (notSaltCopy & seedMixMask | notSaltCopy ^ seedMixMask) * 712;
                        // hash is weighted + saltTerm by the add identity.
                        int hash = ((weighted | saltTerm) << 1) - (weighted ^ saltTerm);
                        // The last three steps form the xorshift32 step with shifts 13, 17 and 5:
                        // x ^= x << 13, x ^= x >>> 17, x ^= x << 5. Here both (a | b) & ~(a & b)
                        // and ~a & b | ~b & a equal a ^ b. Example: x = 1 gives 8193, then 8193,
                        // then 270369.
                        int shifted13 = hash << 13 ^ hash;
                        int shifted17 = shifted13 >>> 17;
                        int folded = (shifted13 | shifted17) & ~(shifted13 & shifted17);
                        int shifted5 = folded << 5;
                        hashOut[0] = ~folded & shifted5 | ~shifted5 & folded;
                        break computed;
                     }
                  } catch (Exception thrown) {
                     error = thrown;
                     break;
                  }
                  int current = pos;
                  mark = ((current & 1) + (current | 1)) % 128;
                  try {
                     // The class holding the check methods is decoded with offset total + tail,
                     // length slopNoise + 16 and rotation emptyIndex + 8, then loaded with
                     // Class.forName.
                     String methodName = methodNames[nameIndex];
                     int repeatNoise = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                     int scaled = repeatNoise * -830;
                     int sum = (scaled ^ 0x2c140) + ((scaled & 0x2c140) << 1);
                     int lowMask = ~(~0xd9 & notSeed | 0xffffff26 ^ notSeed);
                     int highMask = ~(repeatNoise | 0xd9 | seed);
                     int maskTerm = -(-((lowMask ^ highMask | lowMask & highMask) * -831));
                     int partial = (sum & maskTerm) + (sum | maskTerm);
                     int doubled = -(-(~(0xffffff26 ^ repeatNoise | ~0xd9 & repeatNoise | seed) * -1662));
                     int total = (partial ^ doubled) + ((doubled & partial) << 1);
                     int repeatSeedMask = ~(~repeatNoise | notSeed);
                     int repeatSeedHigh = ~(repeatNoise & seed | repeatNoise ^ seed);
                     int combined = repeatSeedHigh & repeatSeedMask | repeatSeedMask ^ repeatSeedHigh;
                     int seedLow = ~(seed ^ 0xd9 | seed & 0xd9);
                     int tail = -(-((combined & seedLow | combined ^ seedLow) * 831));
                     int slopNoise = -(ViewConfiguration.getTouchSlop() >> 8);
                     int emptyIndex = TextUtils.indexOf("", "");
                     Object[] classOut;
                     Object[] classHolder = classOut = new Object[1];
                     invokeReflective(((total | tail) << 1) - (total ^ tail), ((slopNoise | 0x10) << 1) - (slopNoise ^ 0x10),
                           "",
                           false, (emptyIndex ^ 8) + ((emptyIndex & 8) << 1), classOut);
                     Class checkClass = Class.forName((String) classHolder[0]);
                     // getMethod with null parameter types finds a public method with no
                     // parameters, and invoke passes the Class as the receiver, which a static
                     // method ignores. The result must be a Boolean. A missing class or method, a
                     // null return or any other Exception ends at failed.
                     if (!(Boolean) checkClass.getMethod(methodName, null).invoke(checkClass, null)) {
                        nameIndex++;
                        continue;
                     }
                  } catch (Exception thrown) {
                     error = thrown;
                     break;
                  }
                  pos = (mark + 21) % 128;
                  // A true check reaches here, and the result marks it with check value seed ^ 1;
                  // for example, seed 6 gives 7.
                  int flipped = seed ^ 1;
                  int[] hashOut;
                  try {
                     result = new Object[4];
                     hashOut = (int[]) (result[0] = new int[1]);
                     int[] seedOut = (int[]) (result[1] = new int[1]);
                     int[] checkOut = (int[]) (result[3] = new int[1]);
                     seedOut[0] = seed;
                     checkOut[0] = flipped;
                     result[2] = null;
                  } catch (Exception thrown) {
                     error = thrown;
                     break;
                  }
                  int base = androidx.camera.core.impl.b_2.D(~(0xdffffaff | invertedSeed) | ~(0xffefdf37 | invertedSeed), 614,
                        (~(0xd27ae2fa | invertedSeed) | 0xd851805 | ~(0xf26ac732 | invertedSeed)) * -1228
                        + ((0xdfefda37 | seed) * 614 - 518407095), -16);
                  int notBase = ~base;
                  int notSalt = ~salt;
                  // weighted, saltTerm and hash combine base, salt and seed through the add
                  // identities before the same xorshift step as above.
                  int weighted = salt * -344 + base * -344
                        - ~-(-((~(notBase ^ seed | notBase & seed) | ~(notBase ^ notSalt | notBase & notSalt)) * 345)) - 1;
                  int saltTerm = (~(base | ~salt) | ~(~base | invertedSeed)) * 345;
                  int saltMask = notBase ^ notSalt | notBase & notSalt;
                  int hash = ((weighted | saltTerm) << 1) - (saltTerm ^ weighted)
                        - ~-(-(~(saltMask & seed | saltMask ^ seed) * 345)) - 1;
                  // The same xorshift32 step, with each xor written as and/or masks.
                  int shifted13 = hash << 13;
                  int mixed13 = shifted13 & ~hash | ~shifted13 & hash;
                  int shifted17 = mixed13 >>> 17;
                  int folded = (mixed13 | shifted17) & ~(mixed13 & shifted17);
                  int shifted5 = folded << 5;
                  int finalHash = ~folded & shifted5 | ~shifted5 & folded;
                  try {
                     hashOut[0] = finalHash;
                     break computed;
                  } catch (Exception thrown) {
                     error = thrown;
                     break;
                  }
               }
            }
            // The Exception path; the names and any check outcomes are discarded.
            int notSeed = ~seed;
            result = new Object[4];
            int[] hashOut = (int[]) (result[0] = new int[1]);
            int[] seedOut = (int[]) (result[1] = new int[1]);
            int[] checkOut = (int[]) (result[3] = new int[1]);
            seedOut[0] = seed;
            // seed & ~2 | ~seed & 2 is seed ^ 2; for example, seed 5 gives 7.
            checkOut[0] = seed & ~2 | notSeed & 2;
            result[2] = null;
            int base = (~(0x1fd38f25 | seed) | 0xc5012 | ~(0xe03c75da | notSeed)) * 369
                  + ((~(0xe02c70da | notSeed) | 0x1c5512) * -369 + ((0x1fdfdf37 | notSeed) * -369 + 683136894));
            int scaled = base * 713 - 11376;
            int notBase = ~base;
            int baseLow = ~(notBase | 0x10);
            int seedLow = ~(notSeed ^ 0x10 | notSeed & 0x10);
            int lowTerm = (baseLow & seedLow | baseLow ^ seedLow) * -712;
            int sum = ((scaled | lowTerm) << 1) - (scaled ^ lowTerm);
            int notSeedCopy = ~seed;
            int notBaseOrSeed = notBase | notSeedCopy;
            int orMask = ~(notBaseOrSeed & 0x10 | notBaseOrSeed ^ 0x10);
            int baseOr = base ^ 0x10 | base & 0x10;
            int baseSeedMask = ~(baseOr & seed | baseOr ^ seed);
            int maskTerm = -(-((orMask & baseSeedMask | orMask ^ baseSeedMask) * -712));
            int notBaseCopy = ~base;
            int seedHigh = ~(notSeedCopy ^ 0x10 | notSeedCopy & 0x10);
            int mixed = (notBaseCopy & seedHigh | notBaseCopy ^ seedHigh) * 712 + ((sum & maskTerm) + (maskTerm | sum));
            int weighted = salt * 193 + mixed * 193;
            int notMixed = ~mixed;
            int mixSaltMask = ~(notMixed ^ salt | notMixed & salt);
            int seedTerm = -(-((notSeed & mixSaltMask | notSeed ^ mixSaltMask) * -192));
            int partial = (weighted & seedTerm) + (seedTerm | weighted);
            int notSalt = ~salt;
            int mixLow = ~(notMixed | notSalt);
            int saltSeedLow = ~(notSalt ^ notSeedCopy | notSalt & notSeedCopy);
            int lowProduct = -(-((mixLow & saltSeedLow | mixLow ^ saltSeedLow) * -384));
            int total = ((partial | lowProduct) << 1) - (lowProduct ^ partial);
            int notMixedCopy = ~mixed;
            int saltOrMixed = notSalt & notMixedCopy | notMixedCopy ^ notSalt;
            int saltMixSeed = ~(saltOrMixed & seed | saltOrMixed ^ seed);
            int notSaltCopy = ~salt;
            int seedOrSalt = notSeedCopy & notSaltCopy | notSaltCopy ^ notSeedCopy;
            int seedSaltMix = ~(seedOrSalt & mixed | seedOrSalt ^ mixed);
            int mixMask = saltMixSeed & seedSaltMix | saltMixSeed ^ seedSaltMix;
            int fullMask = ~(mixed & salt | mixed ^ salt | seed);
            int tail = (fullMask & mixMask | mixMask ^ fullMask) * 192;
            // hash is total + tail. In the next lines, shifted17 already holds x ^ (x >>> 17), and
            // the last line applies the final xor of the xorshift step.
            int hash = ((total | tail) << 1) - (tail ^ total);
            int shifted13 = hash << 13 ^ hash;
            int shifted17 = shifted13 ^ shifted13 >>> 17;
            int shifted5 = shifted17 << 5;
            hashOut[0] = ~shifted17 & shifted5 | ~shifted5 & shifted17;
         }
         // A check value other than seed means a check returned true or an Exception occurred, and
         // that result goes back as it is. Only the all-false path continues.
         if (seed != ((int[]) result[3])[0]) {
            int current = pos;
            int counter = (current & 0xd) + (current | 0xd);
            mark = counter % 128;
            if ((counter % 2 == 0 ? 68 : 63) == 68) {
               throw null;
            }
            return result;
         }
         long longValue;
         try {
            // A no-argument method returning Long is taken from ReflectionCache. On a miss, its
            // name comes from decodeInto with arguments −1, 0, 0, which yield a one-byte string
            // without reading table A.
            Object method = ReflectionCache.getCached(-1343707997);
            if (method == null) {
               int first = 2153 - View.combineMeasuredStates(0, 0);
               float minVolume = AudioTrack.getMinVolume();
               char second = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
               int third = 20 - Color.red(0);
               byte minusOne = (byte) -1;
               byte zero = (byte) (minusOne + 1);
               Object[] nameOut = new Object[1];
               decodeInto(minusOne, zero, (byte) zero, nameOut);
               method = ReflectionCache.resolve(first, second, third, 1431117683, false, (String) nameOut[0], new Class[0]);
            }
            // invoke with null arguments calls the method with none. The Long is unboxed, so a
            // null return fails here.
            longValue = (Long) ((Method) method).invoke(null, null);
         } catch (Throwable thrown) {
            // The same unwrapping as in invokeReflective; the throwable then reaches the outer
            // catch and sneakyThrow.
            Throwable cause = thrown.getCause();
            if (cause != null) {
               throw cause;
            }
            throw thrown;
         }
         long magic = 526235240;
         long allOnes = -1;
         // longValue ^ −1 is ~longValue. timeHash mixes it with seed and the constant magic using
         // fixed weights.
         long invertedValue = longValue ^ allOnes;
         long seedLong = seed;
         long valueMask = (invertedValue | magic | seedLong) ^ allOnes;
         long timeHash = 476 * (allOnes ^ (invertedValue | seedLong ^ allOnes | magic))
               + (952 * valueMask + (-476 * ((magic ^ allOnes | longValue) ^ allOnes | valueMask)
               + (-475 * longValue + 477 * magic))) + 288017785;
         int notSeed = ~seed;
         // Precedence matters here: * and + bind tighter than &, so each half of timeHash is
         // masked by the whole seed-derived sum that follows it.
         int highPart = (int) (timeHash >> 32) & (~(0x87f8857a | notSeed) | 0x48015000 | ~(0xfdb7fab5 | seed)) * 140
               + ((~(0xcdb1d030 | notSeed) | 0x248054a) * -280 + ((0xcdb1d030 | seed) * 140 - 1223188510));
         int lowPart = (int) timeHash & (~(0x6ef18d36 | notSeed) | ~(0x3b641d1f | seed)) * 627
               + ((~(0x910e72c9 | seed) | 0x3b641d1f) * -627 + ((0xeefbeff6 | seed) * -627 - 635053948));
         Object[] checked;
         // (h & l | h ^ l) is h | l, so this branch runs when the OR of the two masked halves is
         // exactly 1. For example, h 0 with l 1 qualifies, but h 2 with l 1 (OR 3) does not.
         if ((highPart & lowPart | highPart ^ lowPart) == 1) {
            int current = mark;
            pos = (((current | 0x6d) << 1) - (current ^ 0x6d)) % 128;
            checked = new Object[4];
            int[] hashOut = (int[]) (checked[0] = new int[1]);
            int[] seedOut = (int[]) (checked[1] = new int[1]);
            int[] checkOut = (int[]) (checked[3] = new int[1]);
            seedOut[0] = seed;
            // seed & ~0xa | ~seed & 0xa is seed ^ 0xa; for example, seed 3 gives 9. This result is
            // therefore returned at the next check.
            checkOut[0] = seed & ~0xa | notSeed & 0xa;
            checked[2] = null;
            int base = androidx.camera.core.impl.b_2.B(~(0xddeb32d1 | seed) | ~(0xfddb1709 | notSeed), 333,
                  (~(0xddeb32d1 | notSeed) | ~(seed | 0xfddb1709)) * 333 + 14546787, 16);
            // hash is salt + base by (a & b) + (a | b).
            int hash = (salt & base) + (base | salt);
            int shifted13 = hash << 13;
            int mixed13 = shifted13 & ~hash | ~shifted13 & hash;
            int shifted17 = mixed13 >>> 17;
            int folded = (mixed13 | shifted17) & ~(mixed13 & shifted17);
            int shifted5 = folded << 5;
            hashOut[0] = ~folded & shifted5 | ~shifted5 & folded;
         } else {
            checked = new Object[4];
            int[] hashOut = (int[]) (checked[0] = new int[1]);
            int[] seedOut = (int[]) (checked[1] = new int[1]);
            int[] checkOut = (int[]) (checked[3] = new int[1]);
            seedOut[0] = seed;
            // The check value stays seed here, so buildParams goes on to the file checks.
            checkOut[0] = seed;
            checked[2] = null;
            int notMask = ~(0x2b43a860 | seed);
            int base = (notMask | 0xd4ac1397) * 658 + ((0xdfef93b7 | notMask) * -658 + 326055543);
            int scaled = base * -107;
            // (scaled << 1) − scaled is just scaled.
            int doubled = (scaled << 1) - scaled;
            int notSeedCopy = ~seed;
            int seedTerm = -(-(~(notSeedCopy ^ base | notSeedCopy & base) * -108));
            int sum = ((doubled | seedTerm) << 1) - (doubled ^ seedTerm);
            // 0xffffffff ^ seed is ~seed, and ~seed | seed is −1, so zeroMask is 0 for every seed.
            // baseMask is then base, and seedCopy is seed.
            int zeroMask = ~(0xffffffff ^ seed | seed);
            int baseCopy = ~~base;
            int baseMask = zeroMask & baseCopy | zeroMask ^ baseCopy;
            int seedCopy = ~notSeedCopy;
            int maskTerm = (baseMask & seedCopy | baseMask ^ seedCopy) * 54;
            int partial = ((sum | maskTerm) << 1) - (maskTerm ^ sum);
            int orTerm = -(-((seed | baseCopy) * 54));
            // hash is partial + orTerm + salt, followed by the xorshift step. The last line is
            // folded ^ (folded << 5) because << binds tighter than ^.
            int hash = ((partial | orTerm) << 1) - (orTerm ^ partial) + salt;
            int shifted13 = hash << 13 ^ hash;
            int shifted17 = shifted13 >>> 17;
            int folded = ~shifted13 & shifted17 | ~shifted17 & shifted13;
            hashOut[0] = folded ^ folded << 5;
            int current = pos;
            mark = ((current ^ 0x6b) + ((current & 0x6b) << 1)) % 128;
         }
         // Only the else branch above keeps the check equal to seed; the other result is returned
         // here.
         if (seed != ((int[]) checked[3])[0]) {
            return checked;
         }
         // Keeps the first line of the file only when it differs from the expected value.
         String firstLine;
         // There are four outcomes. An unreadable file sets pos from mark + 3 and clears
         // firstLine. A readable file whose first line matches sets pos from mark + 107 and clears
         // it. Any Exception clears it without touching pos. A mismatch leaves firstLine holding
         // the line read.
         lineRead: {
            lineFailed: {
               int counter;
               counterSet: {
                  unreadable: {
                     try {
                        int emptyIndex = TextUtils.indexOf("", '0', 0, 0);
                        int scaled = emptyIndex * -520;
                        int notIndex = ~emptyIndex;
                        int indexMask = notIndex | 0xdd;
                        int sum = (scaled ^ 0x1c2a2) + ((scaled & 0x1c2a2) << 1) - ~(~(indexMask & seed | indexMask ^ seed) * 521) - 1;
                        int highTerm = ~(0xffffff22 | emptyIndex) * -1042;
                        int lowMask = ~(emptyIndex & ~0xdd | 0xffffff22 ^ emptyIndex);
                        int seedMask = ~(notIndex & notSeed | notIndex ^ notSeed | 0xdd);
                        int offset = (sum ^ highTerm) + ((sum & highTerm) << 1) - ~-(-((seedMask & lowMask | lowMask ^ seedMask) * 521)) - 1;
                        float length = PointF.length(0.0F, 0.0F);
                        int lengthSign = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        int signScaled = lengthSign * 141;
                        int notSign = ~lengthSign;
                        int signLow = ~(notSign ^ 0x28 | notSign & 0x28);
                        int signSeed = ~(notSign | seed);
                        int notSignCopy = ~lengthSign;
                        int partial = ((signScaled | 0xffffea48) << 1) - (signScaled ^ 0xffffea48)
                              - ~((signLow & signSeed | signLow ^ signSeed) * -280) - 1
                              - ~((~(notSignCopy | seed) | ~(~0x28 & seed | 0xffffffd7 ^ seed)) * 140) - 1;
                        int signMask = notSign | 0xffffffd7;
                        int notSeedCopy = ~seed;
                        int seedHigh = 0xffffffd7 ^ notSeed | ~0x28 & notSeed;
                        int tail = (~(signMask & seed | signMask ^ seed) | ~(notSignCopy & notSeedCopy | notSignCopy ^ notSeedCopy | 0x28)
                              | ~(lengthSign & seedHigh | seedHigh ^ lengthSign)) * 140;
                        int pidNoise = android.os.Process.myPid() >> 22;
                        Object[] pathOut;
                        Object[] pathHolder = pathOut = new Object[1];
                        // The file path is decoded with length partial + tail and rotation
                        // pidNoise + 18.
                        invokeReflective(offset, (partial ^ tail) + ((tail & partial) << 1),
                              "",
                              false, ((pidNoise | 0x12) << 1) - (pidNoise ^ 0x12), pathOut);
                        String path = (String) pathHolder[0];
                        File file = new File(path);
                        // canRead is checked before a reader is opened, so a missing or unreadable
                        // file takes the unreadable route rather than an exception.
                        if (!file.canRead()) {
                           break unreadable;
                        }
                        Reader reader = new FileReader(file);
                        BufferedReader lineReader = new BufferedReader(reader);
                        boolean matches;
                        try {
                           // An empty file makes readLine return null. The equals call below then
                           // throws, both readers are closed, and the outer catch clears
                           // firstLine.
                           firstLine = lineReader.readLine();
                           int threadPriority = android.os.Process.getThreadPriority(0);
                           int priorityShift = -(-((threadPriority & 0x14) + (threadPriority | 0x14) >> 6));
                           int expectedOffset = (priorityShift ^ 0xe8) + ((priorityShift & 0xe8) << 1);
                           int offsetNoise = -TextUtils.getOffsetAfter("", 0);
                           int expectedLength = ((offsetNoise | 3) << 1) - (offsetNoise ^ 3);
                           byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                           int metaScaled = metaMask * 71;
                           int metaSum = ((metaScaled | 0xfffffeec) << 1) - (metaScaled ^ 0xfffffeec);
                           int notMeta = ~metaMask;
                           int metaLow = ~(notMeta & 4 | notMeta ^ 4);
                           int seedLow = ~(seed ^ 4 | seed & 4);
                           int metaLowTerm = -(-((metaLow & seedLow | metaLow ^ seedLow) * -140));
                           int metaPartial = (metaSum & metaLowTerm) + (metaLowTerm | metaSum);
                           int metaOr = metaMask ^ 4 | metaMask & 4;
                           int metaOrTerm = -(-(~(metaOr & seed | metaOr ^ seed) * 70));
                           int metaTotal = (metaPartial & metaOrTerm) + (metaOrTerm | metaPartial);
                           int notMetaCopy = ~metaMask;
                           int metaLowCopy = ~(notMetaCopy & 4 | notMetaCopy ^ 4);
                           int metaHigh = ~(~4 & metaMask | 0xfffffffb ^ metaMask);
                           int metaCombined = metaLowCopy & metaHigh | metaLowCopy ^ metaHigh;
                           int metaSeed = ~(metaMask & seed | metaMask ^ seed);
                           int metaTail = -(-((metaSeed & metaCombined | metaCombined ^ metaSeed) * 70));
                           Object[] expectedOut;
                           Object[] expectedHolder = expectedOut = new Object[1];
                           // The expected first line is decoded with offset priorityShift + 232,
                           // length offsetNoise + 3, and a rotation that mixes the meta-state mask
                           // with seed.
                           invokeReflective(expectedOffset, expectedLength, "", false, (metaTotal ^ metaTail) + ((metaTail & metaTotal) << 1), expectedOut);
                           matches = firstLine.equals((String) expectedHolder[0]);
                        } catch (Throwable thrown) {
                           // Both readers are closed before the throwable goes on, so a failed
                           // comparison leaves no file open.
                           reader.close();
                           lineReader.close();
                           throw thrown;
                        }
                        // A mismatch closes both readers and leaves the block with firstLine still
                        // set; the match path below falls through and clears it.
                        if (!matches) {
                           reader.close();
                           lineReader.close();
                           break lineRead;
                        }
                        reader.close();
                        lineReader.close();
                     } catch (Exception ignored) {
                        break lineFailed;
                     }
                     counter = mark + 107;
                     break counterSet;
                  }
                  counter = mark + 3;
               }
               pos = counter % 128;
            }
            // Reached on every path except a mismatch.
            firstLine = null;
         }
         boolean secondMatches;
         // secondMatches is true only when the file is readable and its first line equals the
         // decoded value. An unreadable file or any Exception gives false.
         secondRead: {
            secondFailed: {
               try {
                  int packedGroup = ExpandableListView.getPackedPositionGroup(0L);
                  int groupMask = ~(notSeed | packedGroup);
                  int groupLow = ~(packedGroup ^ 0xdb | packedGroup & 0xdb);
                  int groupSum = (groupMask & groupLow | groupMask ^ groupLow) * 529 + (packedGroup * 530 + 117128);
                  int groupTerm = (~(packedGroup & seed | packedGroup ^ seed) | 0xffffff24) * 529;
                  int slopNoise = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                  int slopScaled = slopNoise * -665;
                  int notSlop = ~slopNoise;
                  int slopSum = notSlop * -333 + (((slopScaled | 0x2872) << 1) - (slopScaled ^ 0x2872));
                  int slopSeed = ~(~seed | notSlop);
                  int seedLow = ~(seed ^ 0x1f | seed & 0x1f);
                  int slopTerm = (slopSeed & seedLow | slopSeed ^ seedLow) * 333;
                  int slopHigh = ~(notSlop | seed);
                  int notSeedLow = ~(notSeed ^ 0x1f | notSeed & 0x1f);
                  int rotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 27;
                  Object[] pathOut;
                  Object[] pathHolder = pathOut = new Object[1];
                  // The path is decoded with offset groupSum + groupTerm, a length that mixes
                  // window touch slop with seed, and rotation 27 plus jump-tap noise.
                  invokeReflective(((groupSum | groupTerm) << 1) - (groupTerm ^ groupSum),
                        (slopHigh & notSeedLow | slopHigh ^ notSeedLow) * 333 + (((slopSum | slopTerm) << 1) - (slopSum ^ slopTerm)),
                        "",
                        false, rotation, pathOut);
                  String path = (String) pathHolder[0];
                  File file = new File(path);
                  if (file.canRead()) {
                     Reader reader = new FileReader(file);
                     BufferedReader lineReader = new BufferedReader(reader);
                     try {
                        String line = lineReader.readLine();
                        float complexValue = TypedValue.complexToFloat(0);
                        int expectedOffset = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 170;
                        int expectedLength = Drawable.resolveOpacity(0, 0) + 1;
                        int expectedRotation = -TextUtils.indexOf("", '0');
                        Object[] expectedOut = new Object[1];
                        invokeReflective(expectedOffset, expectedLength, "", false, expectedRotation, expectedOut);
                        // The finally block closes both readers whether the comparison returns or
                        // throws. A null first line throws here and ends as false.
                        secondMatches = line.equals((String) expectedOut[0]);
                     } finally {
                        reader.close();
                        lineReader.close();
                     }
                     break secondRead;
                  }
               } catch (Exception ignored) {
                  break secondFailed;
               }
               int current = pos;
               mark = ((current & 0x3d) + (current | 0x3d)) % 128;
            }
            secondMatches = false;
         }
         // The third file is read only when the second matched, and the found result below needs
         // all three conditions.
         if (secondMatches) {
            boolean thirdMatches;
            thirdRead: {
               thirdFailed: {
                  unreadableThird: {
                     try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                        int volumeSum = volumeSign * 677 - 147150;
                        int volumeSeed = volumeSign ^ seed | volumeSign & seed;
                        int volumeTerm = -(-((volumeSeed & ~0xda | volumeSeed ^ 0xffffff25) * -676));
                        int volumePartial = (volumeSum ^ volumeTerm) + ((volumeSum & volumeTerm) << 1);
                        int volumeLow = ~(~0xda & volumeSign | 0xffffff25 ^ volumeSign);
                        int volumeNotSeed = ~(notSeed ^ volumeSign | notSeed & volumeSign);
                        int volumeMaskTerm = (volumeLow & volumeNotSeed | volumeLow ^ volumeNotSeed) * 676;
                        int notVolume = ~volumeSign;
                        int notVolumeLow = ~(notVolume & ~0xda | notVolume ^ 0xffffff25);
                        int notSeedCopy = ~seed;
                        int seedHigh = ~(0xffffff25 | notSeedCopy);
                        int highMask = notVolumeLow & seedHigh | notVolumeLow ^ seedHigh;
                        int volumeOr = volumeSign & 0xda | volumeSign ^ 0xda;
                        int volumeOrSeed = ~(volumeOr & seed | volumeOr ^ seed);
                        int blueNoise = -Color.blue(0);
                        int blueSeed = notSeed ^ blueNoise | notSeed & blueNoise;
                        int blueSum = blueNoise * -405 + 14652
                              - ~((~(0xffffffdb ^ seed | ~0x24 & seed) | ~(blueSeed & 0x24 | blueSeed ^ 0x24)) * -406) - 1;
                        int blueTerm = ~(~0x24 & notSeedCopy | 0xffffffdb ^ notSeedCopy | blueNoise) * -406;
                        int bluePartial = ((blueSum | blueTerm) << 1) - (blueSum ^ blueTerm);
                        int notBlue = ~blueNoise;
                        int blueMask = ~(notBlue & seed | notBlue ^ seed);
                        int seedLow = ~(notSeed ^ 0x24 | notSeed & 0x24);
                        int blueTail = -(-((blueMask & seedLow | blueMask ^ seedLow) * 406));
                        int lastIndex = TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] pathOut;
                        Object[] pathHolder = pathOut = new Object[1];
                        // The offset and length for the third path mix the max-volume sign and
                        // blue-channel noise with seed; the rotation is lastIndex + 19.
                        invokeReflective(((volumePartial | volumeMaskTerm) << 1) - (volumeMaskTerm ^ volumePartial)
                                    - ~((volumeOrSeed & highMask | highMask ^ volumeOrSeed) * 676) - 1,
                              ((bluePartial | blueTail) << 1) - (blueTail ^ bluePartial),
                              "",
                              false, (lastIndex ^ 0x13) + ((lastIndex & 0x13) << 1), pathOut);
                        String path = (String) pathHolder[0];
                        File file = new File(path);
                        // The choice between 39 and 76 takes the unreadable route only when
                        // canRead is false.
                        if ((!file.canRead() ? 39 : 76) == 39) {
                           break unreadableThird;
                        }
                        Reader reader = new FileReader(file);
                        BufferedReader lineReader = new BufferedReader(reader);
                        try {
                           String line = lineReader.readLine();
                           int green = Color.green(0);
                           int greenSeedLow = ~(~0xaa & notSeed | 0xffffff55 ^ notSeed);
                           int greenSeedHigh = ~(0xffffff55 | seed);
                           int greenLow = ~(green ^ 0xaa | green & 0xaa);
                           int notGreen = ~green;
                           int greenSeedMask = ~(notGreen & seed | notGreen ^ seed);
                           int greenMasked = greenSeedMask & ~0xaa | 0xffffff55 ^ greenSeedMask;
                           int greenNotSeed = ~(green | notSeedCopy);
                           int expectedOffset = (greenSeedHigh & greenLow | greenSeedHigh ^ greenLow) * -45
                                 + (green * 46 + 7820 - ~-(-((greenSeedLow & green | green ^ greenSeedLow) * -90)) - 1)
                                 - ~-(-((greenMasked & greenNotSeed | greenMasked ^ greenNotSeed) * 45)) - 1;
                           int tapNoise = -(ViewConfiguration.getJumpTapTimeout() >> 16);
                           int expectedLength = (tapNoise & 1) + (tapNoise | 1);
                           int delayNoise = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                           int delayScaled = delayNoise * 367;
                           int delaySum = ((delayScaled | 0x16f) << 1) - (delayScaled ^ 0x16f) - ~((delayNoise ^ 1 | delayNoise & 1) * -366) - 1;
                           int seedOdd = ~(0xfffffffe ^ seed | ~1 & seed);
                           int oddTerm = -(-((seedOdd & delayNoise | delayNoise ^ seedOdd) * -366));
                           int delayPartial = (delaySum ^ oddTerm) + ((delaySum & oddTerm) << 1);
                           int notDelay = ~delayNoise;
                           int delayLow = ~(notDelay & 1 | notDelay ^ 1);
                           int delayOdd = delayNoise & ~1 | 0xfffffffe ^ delayNoise;
                           int delaySeed = ~(delayOdd & seed | delayOdd ^ seed);
                           int delayTail = (delaySeed & delayLow | delayLow ^ delaySeed) * 366;
                           Object[] expectedOut;
                           Object[] expectedHolder = expectedOut = new Object[1];
                           invokeReflective(expectedOffset, expectedLength, "", false, ((delayPartial | delayTail) << 1) - (delayTail ^ delayPartial), expectedOut);
                           // The same comparison as on the second path, with the finally block
                           // closing both readers.
                           thirdMatches = line.equals((String) expectedHolder[0]);
                        } finally {
                           reader.close();
                           lineReader.close();
                        }
                     } catch (Exception ignored) {
                        break thirdFailed;
                     }
                     int current = pos;
                     mark = (((current | 0xb) << 1) - (current ^ 0xb)) % 128;
                     break thirdRead;
                  }
                  pos = (mark + 49) % 128;
               }
               // An unreadable file and any Exception both end with false.
               thirdMatches = false;
            }
            if (thirdMatches) {
               int current = pos;
               mark = (current + 7) % 128;
               // A first-file line that differed from its expected value, plus matches on the
               // second and third files, produces the only result whose slot [2] is not null.
               if (firstLine != null) {
                  mark = ((current ^ 0x39) + ((current & 0x39) << 1)) % 128;
                  Object[] found = new Object[4];
                  int[] hashOut = (int[]) (found[0] = new int[1]);
                  int[] seedOut = (int[]) (found[1] = new int[1]);
                  int[] checkOut = (int[]) (found[3] = new int[1]);
                  seedOut[0] = seed;
                  // seed ^ 0x14 never equals seed; for example, seed 1 gives 21.
                  checkOut[0] = seed ^ 0x14;
                  found[2] = firstLine;
                  int notMask = ~(0x1bf4c913 | seed);
                  int base = (notMask | 0xb1224) * 658 + ((0x180fd237 | notMask) * -658 - 601516787);
                  int shiftedBase = ((base | 0x10) << 1) - (base ^ 0x10);
                  // shiftedBase is base + 16 and hash is salt + shiftedBase; for example, base 100
                  // and salt 5 give 121 before the xorshift step.
                  int hash = ((salt | shiftedBase) << 1) - (shiftedBase ^ salt);
                  int shifted13 = hash << 13;
                  int mixed13 = (hash | shifted13) & ~(hash & shifted13);
                  int shifted17 = mixed13 >>> 17;
                  int folded = (mixed13 | shifted17) & ~(mixed13 & shifted17);
                  int shifted5 = folded << 5;
                  hashOut[0] = (folded | shifted5) & ~(folded & shifted5);
                  return found;
               }
            }
         }
         // Reached when a later stage falls short: the second or third file is unreadable or
         // mismatched, or the first file's line equals its expected value. The check value equals
         // seed and slot [2] is null.
         Object[] fallback = new Object[4];
         int[] hashOut = (int[]) (fallback[0] = new int[1]);
         int[] seedOut = (int[]) (fallback[1] = new int[1]);
         int[] checkOut = (int[]) (fallback[3] = new int[1]);
         seedOut[0] = seed;
         checkOut[0] = seed;
         fallback[2] = null;
         // -(-x) is x. hash is salt + base by the add identity, followed by the same xorshift
         // step.
         int base = -(-((0xffefdbdf | notSeed) * 756 + ((~(seed | 0xffefdbdf) | 0x20000858) * -756 - 810337909)));
         int hash = ((salt | base) << 1) - (base ^ salt);
         int shifted13 = hash << 13;
         int mixed13 = (shifted13 | hash) & ~(hash & shifted13);
         int shifted17 = mixed13 >>> 17;
         int folded = (mixed13 | shifted17) & ~(mixed13 & shifted17);
         int shifted5 = folded << 5;
         hashOut[0] = (folded | shifted5) & ~(folded & shifted5);
         return fallback;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // Rebuilds a string from table A into out[0]: each following character is the previous one minus a table byte.
   private static void decodeInto(int indexSeed, short valueSeed, short lengthSeed, Object[] out) {
      // value = 101 + 4·valueSeed and index = indexSeed + 4. The output holds 1 − 3·lengthSeed
      // bytes, and the loop stops when count reaches last = −3·lengthSeed. Example: lengthSeed −1
      // gives four bytes from three table reads. The one call passes (−1, 0, 0), so one byte is
      // stored and the table is not read.
      int value = valueSeed * 4 + 101;
      int index = indexSeed + 4;
      int scaledLength = lengthSeed * 3;
      byte[] table = decodeTableA;
      byte[] decoded = new byte[1 - scaledLength];
      int last = 0 - scaledLength;
      int count;
      // Without a table, the start value becomes last − index.
      if (table == null) {
         count = 0;
         value = -index + last;
      } else {
         count = 0;
      }
      // index is incremented before each store, so the first table byte read is at indexSeed + 5.
      while (true) {
         index++;
         decoded[count] = (byte) value;
         if (count == last) {
            out[0] = new String(decoded, 0);
            return;
         }
         count++;
         // The parameter order differs from decodeString: here the second argument sets the value
         // and the third sets the length.
         value = -table[index] + value;
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter is unchecked and erased, so the throwable is thrown as it
      // is, with no wrapping. Callers write throw sneakyThrow(x) so the compiler sees the code
      // path end, although the return is never reached.
      throw (T) thrown;
   }
}
