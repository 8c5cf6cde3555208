/*
 * Runs a multi-stage device check and builds the session objects for the secure channel.
 * checkDeviceSupport takes one of several early-exit paths. Each path returns a four-slot array: a
 * mixed int hash, the mode, null, and an echo that differs from the mode when a stage trips. Most
 * stages find their class, method or field names at run time through decodeString or
 * decodeShortString, then reach the target through ReflectionCache. The two factory methods wrap
 * SecureSession. All methods share the static stateIndex/stateOffset pair, which each call steps
 * modulo 128. The static initializer must fill both byte tables before any decoder runs.
 */
package com.assaabloy.seos.access.internal.securechannel;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.stringcodec.support.CounterState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

public final class AdapterResolver {

   /**
    * Source characters for decodeString, indexed by offset combined with the current position. It
    * is assigned an empty array here, and nothing in this class assigns it again.
    */
   private static char[] charTable = new char[]{};

   /**
    * Passed unchanged as the third long argument to the per-character transform in decodeString;
    * nothing in this class modifies it.
    */
   private static long seedValue = 6149329296748344083L;

   /**
    * rotatingIndexA and rotatingIndexB feed each other inside decodeString: each loop step sets
    * one from the other plus a constant, modulo 128. The parity of that sum picks which branch
    * runs.
    */
   private static int rotatingIndexA = 0;

   /**
    * stateIndex and stateOffset are stepped by nearly every public method and stay in 0..127
    * because each update ends in % 128. Their parity decides matched in checkDeviceSupport and
    * whether createFromAlgorithms returns.
    */
   private static int stateIndex = 0;

   private static int rotatingIndexB = 1;

   /**
    * Set to 16 by initTableA; the byte array below is the delta table read by decodeShortString.
    */
   private static int stringTableAKey = 0;
   private static byte[] stringTableA;

   /**
    * Starts at 1, so the very first update in checkDeviceSupport reads stateIndex 0 rather than
    * this value.
    */
   private static int stateOffset = 1;

   /**
    * Set to 13 by initTableB. decodeString uses its low two bits as a name start, and 13 & 3 gives
    * 1. The array below is the delta table for decodeTableString.
    */
   private static int stringTableBKey = 0;
   private static byte[] stringTableB;

   static {
      // The static initializer runs on class load, before any static method can call a decoder, so
      // both tables are non-null whenever they are read.
      initTableB();
      initTableA();
   }


   /**
    * Runs the device check. The result holds, in order: a mixed hash, the mode, null and the mode again;
    * the last entry differs from the mode when the check trips.
    */
   public static Object[] checkDeviceSupport(Context context, int mode, int tag, int sdkLevel) {
      try {
         int index = stateIndex;
         // (a ^ b) + ((a & b) << 1) is plain addition, so this sets stateOffset to (stateIndex +
         // 0x17) % 128; for example, stateIndex 0 gives 23.
         stateOffset = ((index ^ 0x17) + ((index & 0x17) << 1)) % 128;
         // A null context cannot be queried, so this branch returns at once with the echo equal to
         // mode, which means the check does not trip.
         if (context == null) {
            stateOffset = ((index ^ 9) + ((index & 9) << 1)) % 128;
            Object[] result = new Object[4];
            int[] hashSlot = (int[]) (result[0] = new int[1]);
            int[] modeSlot = (int[]) (result[1] = new int[1]);
            int[] echoSlot = (int[]) (result[3] = new int[1]);
            modeSlot[0] = mode;
            echoSlot[0] = mode;
            result[2] = null;
            int notMode = ~mode;
            // The seed depends only on mode and fixed masks; the following lines fold sdkLevel in
            // through NOR and OR terms, each scaled by multipliers that sum back to small weights.
            int seed = (~(0xf53a48de | notMode) | 0xac59221) * -964
               + ((~(0xf53a48de | mode) | 0xead5d2e9) * -964 - 39603745);
            int seedScaled = seed * 495;
            int sdkScaled = -(-(sdkLevel * -493));
            int notSdk = ~sdkLevel;
            int notSeed = ~seed;
            int sdkOrNotSeed = sdkLevel | notSeed;
            int notSdkNotSeedNor = ~(notSdk & notSeed | notSeed ^ notSdk);
            int notModeSdkNor = ~(notMode & sdkLevel | notMode ^ sdkLevel);
            int combinedNor = notModeSdkNor & notSdkNotSeedNor | notSdkNotSeedNor ^ notModeSdkNor;
            int sdkSeedNor = ~(sdkLevel & seed | seed ^ sdkLevel);
            int hash = (combinedNor & sdkSeedNor | combinedNor ^ sdkSeedNor) * 494
               + ((sdkOrNotSeed & notMode | sdkOrNotSeed ^ notMode) * 494 + ((seed ^ notSdk | seed & notSdk) * -988
               + ((seedScaled ^ sdkScaled) + ((seedScaled & sdkScaled) << 1))));
            // xorshift mixing of the hash
            int shifted13 = hash << 13;
            int mixed13 = ~hash & shifted13 | ~shifted13 & hash;
            int shifted17 = mixed13 >>> 17;
            int mixed17 = (mixed13 | shifted17) & ~(mixed13 & shifted17);
            int shifted5 = mixed17 << 5;
            hashSlot[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
            // ((a | b) << 1) - (a ^ b) also equals a + b, so stateOffset becomes index + 0x37 mod
            // 128; index 0 gives 55.
            stateOffset = (((index | 0x37) << 1) - (index ^ 0x37)) % 128;
            return result;
         }

         stateOffset = ((index ^ 0x4f) + ((index & 0x4f) << 1)) % 128;
         int notMode;
         int complementMode;
         Object appInfo;
         // Decodes a class name and a method name, then calls that no-argument method on the
         // context to get the object whose int field is tested below. Decoder inputs mix mode with
         // framework calls made on zero or empty arguments.
         try {
            int bitsPerPixel = -(-ImageFormat.getBitsPerPixel(0));
            // Equivalent to bitsPerPixel + 1; it becomes the charTable offset for the class name.
            int classOffset = (bitsPerPixel ^ 1) + ((bitsPerPixel & 1) << 1);
            int lastZero = -TextUtils.lastIndexOf("", '0');
            int base = lastZero * -381 + 1957056;
            int notLastZero = ~lastZero;
            int notLastZeroScaled = notLastZero * -191;
            int sum = (base ^ notLastZeroScaled) + ((base & notLastZeroScaled) << 1);
            int modeNor = ~(mode ^ 0x27d1 | mode & 0x27d1);
            int orScaled = -(-((lastZero & modeNor | lastZero ^ modeNor) * 191));
            int keyLow = (sum ^ orScaled) + ((sum & orScaled) << 1);
            int notLastZeroNor = ~(notLastZero ^ 0x27d1 | notLastZero & 0x27d1);
            notMode = ~mode;
            int notModeNor = ~(notMode & 0x27d1 | notMode ^ 0x27d1);
            int keyHigh = (notModeNor & notLastZeroNor | notLastZeroNor ^ notModeNor) * 191;
            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
            int typeScaled = packedPositionType * -500;
            int typeNor = ~(0xffffffe8 ^ packedPositionType | ~0x17 & packedPositionType);
            int notType = ~packedPositionType;
            int notTypeNor = ~(notType ^ 0x17 | notType & 0x17 | mode);
            int lengthPart = (typeScaled & ~0x2ceb) + (typeScaled | 0xffffd314)
               - ~-(-((typeNor ^ notTypeNor | typeNor & notTypeNor) * 501)) - 1;
            int typeComplement = ~packedPositionType;
            int typeTerm = -(-(~(typeComplement ^ 0xffffffe8 | typeComplement & ~0x17) * 1002));
            int typeOrNotMode = typeComplement & notMode | typeComplement ^ notMode;
            Object[] className = new Object[1];
            decodeString(classOffset, (char) ((keyLow & keyHigh) + (keyHigh | keyLow)),
               ((lengthPart | typeTerm) << 1) - (typeTerm ^ lengthPart)
                  - ~-(-(~(typeOrNotMode & 0x17 | typeOrNotMode ^ 0x17) * 501)) - 1, className);
            Class<?> contextClass = Class.forName((String) className[0]);
            int metaState = -KeyEvent.normalizeMetaState(0);
            int metaBase = metaState * -1939 + 22333;
            int metaNor = ~(0xffffffe8 ^ metaState | ~0x17 & metaState);
            complementMode = ~mode;
            int complementOr = complementMode ^ 0x17 | complementMode & 0x17;
            int complementNor = ~complementOr;
            int metaOrScaled = (metaNor ^ complementNor | metaNor & complementNor) * -970;
            int metaSum = ((metaBase | metaOrScaled) << 1) - (metaBase ^ metaOrScaled);
            int notMeta = ~metaState;
            int notMetaTerm = ~(notMeta ^ 0x17 | notMeta & 0x17) * 1940;
            int metaTotal = (metaSum ^ notMetaTerm) + ((notMetaTerm & metaSum) << 1);
            int notMetaNor = ~(notMeta & ~0x17 | notMeta ^ 0xffffffe8);
            int complementNorCopy = ~complementOr;
            int metaOr = -(-((notMetaNor & complementNorCopy | notMetaNor ^ complementNorCopy) * 970));
            int methodOffset = (metaTotal ^ metaOr) + ((metaOr & metaTotal) << 1);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // Signum of the float result (1, 0 or -1), narrowed to a char to serve as the
            // method-name key.
            char methodKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int edgeSlop = -(ViewConfiguration.getEdgeSlop() >> 16);
            int slopNorA = ~(0xffffffed | complementMode);
            int slopNorB = ~(0xffffffed ^ edgeSlop | ~0x12 & edgeSlop);
            int slopOr = slopNorA ^ slopNorB | slopNorB & slopNorA | ~(notMode | edgeSlop);
            int notSlop = ~edgeSlop;
            int notSlopOr = notSlop ^ 0x12 | notSlop & 0x12;
            int notSlopNor = ~(notSlopOr ^ mode | notSlopOr & mode);
            int slopSum = edgeSlop * -589 + 10638 - ~((slopOr ^ notSlopNor | slopOr & notSlopNor) * 590) - 1;
            int complementNorMask = ~(0xffffffed ^ complementMode | ~0x12 & complementMode);
            int slopNorMask = ~(0xffffffed ^ edgeSlop | ~0x12 & edgeSlop);
            int maskNorOr = complementNorMask ^ slopNorMask | complementNorMask & slopNorMask;
            int modeSlopNor = ~(notMode ^ edgeSlop | edgeSlop & notMode);
            int slopTerm = (maskNorOr & modeSlopNor | maskNorOr ^ modeSlopNor) * -1180;
            int slopTotal = (slopSum & slopTerm) + (slopTerm | slopSum);
            int notSlopModeNor = ~(notSlop ^ complementMode | notSlop & complementMode);
            int complementNorLow = ~(complementMode ^ 0x12 | complementMode & 0x12);
            int slopLengthTerm = (notSlopModeNor & complementNorLow | notSlopModeNor ^ complementNorLow) * 590;
            Object[] methodName = new Object[1];
            decodeString(methodOffset, methodKey, (slopTotal & slopLengthTerm) + (slopLengthTerm | slopTotal),
               methodName);
            // Passing null as the parameter-type and argument arrays selects and calls the
            // no-argument overload.
            appInfo = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
         } catch (Throwable e) {
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present; otherwise the reflective failure itself
            // propagates to the outer catch.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         int zeroIndex = -(-TextUtils.indexOf("", '0'));
         int measureMode = -(-View.MeasureSpec.getMode(0));
         int flingBits = ViewConfiguration.getMinimumFlingVelocity() >> 16;
         int flingScaled = flingBits * 980;
         int flingSum = (flingScaled ^ 0xffff7e1c) + ((flingScaled & ~0x81e3) << 1);
         int flingComplementTerm = ~(~0x22 & complementMode | 0xffffffdd ^ complementMode) * 979;
         int flingSumTotal = (flingSum ^ flingComplementTerm) + ((flingComplementTerm & flingSum) << 1)
            - ~-(-((flingBits ^ mode | flingBits & mode) * -979)) - 1;
         int flingModeNor = ~(~0x22 & mode | 0xffffffdd ^ mode);
         int flingNor = ~(flingBits | complementMode);
         int flingTerm = -(-((flingNor & flingModeNor | flingModeNor ^ flingNor) * 979));
         Object[] fieldClassName = new Object[1];
         // Decodes the class that declares the flags field. The offset is zeroIndex + 0x2a and the
         // key is measureMode + 0x206c, both written with addition identities.
         decodeString((zeroIndex ^ 0x2a) + ((zeroIndex & 0x2a) << 1),
            (char) (((measureMode | 0x206c) << 1) - (measureMode ^ 0x206c)),
            ((flingSumTotal | flingTerm) << 1) - (flingTerm ^ flingSumTotal), fieldClassName);
         Class<?> appInfoClass = Class.forName((String) fieldClassName[0]);
         int flagsMeta = -KeyEvent.normalizeMetaState(0);
         char flagsKey = (char) (44467 - ~-(ViewConfiguration.getScrollBarFadeDuration() >> 16));
         int threadPriority = android.os.Process.getThreadPriority(0);
         Object[] flagsFieldName = new Object[1];
         decodeString(((flagsMeta | 0x4b) << 1) - (flagsMeta ^ 0x4b), flagsKey,
            5 - ((threadPriority ^ 0x14) + ((threadPriority & 0x14) << 1) >> 6), flagsFieldName);
         Object[] flagResult;
         int mixed;
         if ((appInfoClass.getField((String) flagsFieldName[0]).getInt(appInfo) & 2) != 0) {
            flagResult = new Object[4];
            int[] hashSlot = (int[]) (flagResult[0] = new int[1]);
            int[] modeSlot = (int[]) (flagResult[1] = new int[1]);
            int[] echoSlot = (int[]) (flagResult[3] = new int[1]);
            modeSlot[0] = mode;
            echoSlot[0] = ~(mode & 1) & (mode | 1);
            flagResult[2] = null;
            int seed = (~(0xdfcffb77 | notMode) | ~(0xffbfdfaf | notMode)) * 614 + ((~(0xc9c22255 | notMode) | 0x160dd922
               | ~(0xe9b2068d | notMode)) * -1228 + ((0xdf8fdb27 | mode) * 614 - 1219111995));
            int seedScaled = -(-(seed * -496));
            int notSeed = ~seed;
            int seedSum = ~(~0x10 & notSeed | 0xffffffef ^ notSeed) * 497
               + ((0xffffe100 ^ seedScaled) + ((seedScaled & ~0x1eff) << 1));
            int seedComplement = ~seed;
            int complementOr = 0xffffffef ^ seedComplement | ~0x10 & seedComplement;
            int norTerm = (~(seedComplement ^ complementMode | seedComplement & complementMode | 0x10)
               | ~(complementOr ^ mode | complementOr & mode)) * 497;
            mixed = ((seedSum | norTerm) << 1) - (seedSum ^ norTerm);
            int modeNor = ~(0xffffffef | notMode);
            int seedNor = ~(seed & ~0x10 | 0xffffffef ^ seed);
            int norOr = seedNor & modeNor | modeNor ^ seedNor;
            int notSeedOr = notSeed & 0x10 | notSeed ^ 0x10;
            int notSeedNor = ~(notSeedOr & mode | notSeedOr ^ mode);
            int orTerm = -(-((norOr & notSeedNor | norOr ^ notSeedNor) * 497));
            int hashBase = -(-((mixed ^ orTerm) + ((orTerm & mixed) << 1)));
            // (a & b) + (a | b) equals a + b, so the pre-mix hash is hashBase + sdkLevel.
            int hash = (sdkLevel & hashBase) + (hashBase | sdkLevel);
            int mixed13 = hash << 13 ^ hash;
            int shifted17 = mixed13 >>> 17;
            int mixed17 = ~mixed13 & shifted17 | ~shifted17 & mixed13;
            int shifted5 = mixed17 << 5;
            hashSlot[0] = (mixed17 | shifted5) & ~(mixed17 & shifted5);
         } else {
            int current = stateIndex;
            // Bit-clear path: stateOffset advances by 0x57 and the echo stays equal to mode, so
            // control continues to the later stages.
            stateOffset = ((current ^ 0x57) + ((current & 0x57) << 1)) % 128;
            flagResult = new Object[4];
            int[] hashSlot = (int[]) (flagResult[0] = new int[1]);
            int[] modeSlot = (int[]) (flagResult[1] = new int[1]);
            int[] echoSlot = (int[]) (flagResult[3] = new int[1]);
            modeSlot[0] = mode;
            echoSlot[0] = mode;
            flagResult[2] = null;
            int seed = (~(0xdfcff5f7 | mode) | ~(0x2bf57fd8 | notMode) | ~(0xffbfda2f | mode)) * 192
               + ((~(0xbc575d0 | notMode) | 0x20300a08) * -384 + ((0xb855000 | notMode) * -192 + 333122935));
            int seedScaled = seed * 434;
            int allBits = 0xffffffff ^ notMode | notMode;
            int allNor = ~(allBits & seed | allBits ^ seed) * 433;
            int seedAndNotMode = ~(~seed | mode);
            int seedSum = ((seedScaled | allNor) << 1) - (seedScaled ^ allNor)
               - ~-(-((seedAndNotMode | 0xffffffff ^ seedAndNotMode) * -433)) - 1;
            int noBits = ~(0xffffffff ^ mode | mode);
            int notSeed = ~seed;
            int notSeedTerm = -(-((notSeed & noBits | noBits ^ notSeed) * 433));
            int base = (seedSum & notSeedTerm) + (notSeedTerm | seedSum);
            int baseScaled = base * 85;
            int sdkScaled = -(-(sdkLevel * 85));
            int scaledSum = ((baseScaled | sdkScaled) << 1) - (baseScaled ^ sdkScaled);
            int notBase = ~base;
            int notSdk = ~sdkLevel;
            int baseNor = ~(notBase & notMode | notBase ^ notMode) | ~(notSdk & notBase | notBase ^ notSdk);
            int sdkComplement = ~sdkLevel;
            int sdkNor = ~(sdkComplement ^ notMode | sdkComplement & notMode);
            int norOr = baseNor & sdkNor | baseNor ^ sdkNor;
            int baseOrSdk = base ^ sdkLevel | base & sdkLevel;
            int baseOrSdkNor = ~(baseOrSdk ^ mode | baseOrSdk & mode);
            int norTerm = -(-((norOr ^ baseOrSdkNor | norOr & baseOrSdkNor) * -84));
            mixed = ((scaledSum | norTerm) << 1) - (norTerm ^ scaledSum);
            int modeSdkNor = ~(notMode ^ sdkLevel | notMode & sdkLevel);
            int orTerm = (~(sdkComplement ^ mode | sdkComplement & mode) | base | modeSdkNor) * -84;
            int notBaseOrSdk = ~baseOrSdk;
            int hash = (notBaseOrSdk & modeSdkNor | modeSdkNor ^ notBaseOrSdk) * 84
               + ((mixed & orTerm) + (orTerm | mixed));
            int mixed13 = hash ^ hash << 13;
            int shifted17 = mixed13 >>> 17;
            int mixed17 = ~mixed13 & shifted17 | ~shifted17 & mixed13;
            int shifted5 = mixed17 << 5;
            hashSlot[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
         }
         // The only trip from the flag stage. stateIndex is set to stateOffset + 7 mod 128 before
         // the tripped array goes back to the caller.
         if (((int[]) flagResult[3])[0] != mode) {
            int current = stateOffset;
            stateIndex = ((current ^ 7) + ((current & 7) << 1)) % 128;
            return flagResult;
         }
         Set values;
         try {
            // The handle is fetched by id first; when that yields null, it is resolved from the
            // decoded parameters. The resulting static no-argument method must return a Set,
            // because the cast is unchecked until use.
            Object cached = ReflectionCache.lookup(-368062102);
            if (cached == null) {
               int lookupOffset = View.MeasureSpec.getMode(0) + 1851;
               char lookupKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 25164);
               float length = PointF.length(0.0F, 0.0F);
               int lookupLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 19;
               byte nameStart = (byte) 1;
               byte nameCount = (byte) (nameStart - 1);
               Object[] decodedName = new Object[1];
               // lengthKey 0 makes decodeShortString produce a name one byte long, so no table
               // delta is read.
               decodeShortString(nameStart, nameCount, (byte) nameCount, decodedName);
               cached = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, 279603898, false,
                  (String) decodedName[0], new Class[0]);
            }
            values = (Set) ((Method) cached).invoke(null, null);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         // Resolves a static field whose value is looked up in the Set; Field.get(null) requires a
         // static field.
         Object fieldRef = ReflectionCache.lookup(-1518845680);
         if (fieldRef == null) {
            int lookupOffset = View.resolveSize(0, 0) + 1851;
            char lookupKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 25163);
            int lookupLength = 19 - Drawable.resolveOpacity(0, 0);
            byte nameStart = (byte) 2;
            byte nameCount = (byte) (nameStart - 2);
            Object[] decodedName = new Object[1];
            decodeShortString(nameStart, nameCount, (byte) nameCount, decodedName);
            fieldRef = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, 1608383168, false,
               (String) decodedName[0], null);
         }
         // When neither field value is in the set, the break skips the SDK 30 branch. When either
         // value is present, the code tests the platform version next.
         checkSdk: {
            // The second field is resolved only when the first value is missing, so the second
            // lookup can be skipped entirely.
            if (!values.contains(((Field) fieldRef).get(null))) {
               Object otherFieldRef = ReflectionCache.lookup(-1517922159);
               if (otherFieldRef == null) {
                  int lookupOffset = 1850 - (byte) KeyEvent.getModifierMetaStateMask();
                  char lookupKey = (char) (TextUtils.indexOf("", "", 0, 0) + 25163);
                  int lookupLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                  byte nameStart = (byte) 3;
                  byte nameCount = (byte) (nameStart - 3);
                  Object[] decodedName = new Object[1];
                  decodeShortString(nameStart, nameCount, (byte) nameCount, decodedName);
                  otherFieldRef = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, 1596187457, false,
                     (String) decodedName[0], null);
               }
               if (!values.contains(((Field) otherFieldRef).get(null))) {
                  break checkSdk;
               }
            }
            // On API level 30 with a matching set entry, this returns with the echo equal to mode,
            // so the check passes without the property stage.
            if (Build.VERSION.SDK_INT == 30) {
               int next = (stateOffset + 33) % 128;
               stateIndex = next;
               Object[] result = new Object[4];
               int[] hashSlot = (int[]) (result[0] = new int[1]);
               int[] modeSlot = (int[]) (result[1] = new int[1]);
               int[] echoSlot = (int[]) (result[3] = new int[1]);
               modeSlot[0] = mode;
               echoSlot[0] = mode;
               result[2] = null;
               int maskedMode = ~(0xd35d9b8d | mode) | 0x20006440;
               int seed = (mode | 0xf34d7fc5) * 496
                  + ((maskedMode | ~(0xffef7ff7 | notMode)) * -496 + (maskedMode * 992 + 1059436967));
               // hash is seed + sdkLevel via the (a & b) + (a | b) identity, then goes through the
               // same 13/17/5 shift-and-XOR mix as the other paths.
               int hash = (sdkLevel & seed) + (seed | sdkLevel);
               int shifted13 = hash << 13;
               int mixed13 = (shifted13 | hash) & ~(hash & shifted13);
               int shifted17 = mixed13 >>> 17;
               int mixed17 = (mixed13 | shifted17) & ~(mixed13 & shifted17);
               int shifted5 = mixed17 << 5;
               hashSlot[0] = (mixed17 | shifted5) & ~(mixed17 & shifted5);
               stateOffset = (((next | 0x27) << 1) - (next ^ 0x27)) % 128;
               return result;
            }
         }

         if ((tag & 0x20) == 0) {
            stateIndex = (stateOffset + 77) % 128;
            boolean matched;
            // Label map: break decided leaves with matched already set; break notMatched falls to
            // matched = false. Ending the failed block, or breaking from it, also reaches matched
            // = false, because failure is stored and not rethrown.
            decided: {
               notMatched: {
                  failed: {
                     Exception failure;
                     legacySdk: {
                        String propertyName;
                        try {
                           if (Build.VERSION.SDK_INT <= 33) {
                              break legacySdk;
                           }
                           int keyBits = KeyEvent.getMaxKeyCode() >> 16;
                           int keyBase = (keyBits ^ mode | keyBits & mode) * -50 + (keyBits * 51 - 3920);
                           int notKey = ~keyBits;
                           int notKeyNor = ~(notKey & ~0x50 | notKey ^ 0xffffffaf | mode);
                           int notModeOr = 0xffffffaf ^ notMode | ~0x50 & notMode;
                           int notModeNor = ~(notModeOr & keyBits | notModeOr ^ keyBits);
                           int norTerm = -(-((notKeyNor & notModeNor | notKeyNor ^ notModeNor) * 50));
                           int maskNor = ~(0xffffffaf ^ notMode | ~0x50 & notMode)
                              | ~(0xffffffaf ^ keyBits | ~0x50 & keyBits);
                           int keyNor = ~(keyBits | complementMode);
                           // keyCodeFromString("") is negated and added to 0xc9e9 to form the key;
                           // the name length is lastIndexOf + 0x1d.
                           int keyCode = -KeyEvent.keyCodeFromString("");
                           int lastIndexOf = TextUtils.lastIndexOf("", '0');
                           Object[] decoded = new Object[1];
                           decodeString(((keyBase | norTerm) << 1) - (norTerm ^ keyBase)
                                 - ~((keyNor & maskNor | maskNor ^ keyNor) * 50) - 1,
                              (char) ((keyCode & 0xc9e9) + (keyCode | 0xc9e9)),
                              (lastIndexOf & 0x1d) + (lastIndexOf | 0x1d), decoded);
                           propertyName = (String) decoded[0];
                        } catch (Exception e) {
                           mixed = notMode;
                           break notMatched;
                        }
                        long value;
                        try {
                           Object[] args = {propertyName};
                           Object cached = ReflectionCache.lookup(-906032258);
                           if (cached == null) {
                              int lookupOffset = 1831 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                              char lookupKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                              int lookupLength = 20
                                 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                              byte nameStart = (byte) 0;
                              byte nameCount = (byte) nameStart;
                              Object[] decodedName = new Object[1];
                              decodeShortString(nameStart, nameCount, (byte) nameCount, decodedName);
                              cached = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, 861581486,
                                 false, (String) decodedName[0], new Class[]{String.class});
                           }
                           // The reflected method takes one String and must return a Long; the
                           // unboxing fails with NullPointerException if it returns null, and that
                           // exception is caught below.
                           value = (Long) ((Method) cached).invoke(null, args);
                        } catch (Throwable e) {
                           mixed = notMode;
                           try {
                              Throwable cause = e.getCause();
                              if (cause != null) {
                                 throw cause;
                              }
                              throw e;
                           } catch (Exception inner) {
                              failure = inner;
                              break failed;
                           }
                        }
                        // Mixes the queried long with mode and a fixed constant through NOR terms.
                        // The high and low 32-bit halves are each masked with a mode-dependent
                        // expression, and the stage matches only when the OR of the two masked
                        // halves is exactly 1.
                        long constantA = 437293476;
                        mixed = notMode;
                        long factor = 590;
                        long allOnes = -1;
                        long notValue = value ^ allOnes;
                        long modeLong = mode;
                        long notModeLong = modeLong ^ allOnes;
                        long norTerms = (notValue | notModeLong) ^ allOnes | (notValue | constantA) ^ allOnes
                           | (notModeLong | constantA) ^ allOnes;
                        long notConstant = constantA ^ allOnes;
                        long combined = factor * (allOnes ^ (notModeLong | value) | (notConstant | notModeLong) ^ allOnes)
                           + (-1180 * norTerms
                           + ((norTerms | (notConstant | value | modeLong) ^ allOnes) * factor
                           + (591 * value + -589 * constantA)))
                           + 524352860;
                        if (((int) (combined >> 32) & (~(0xb1e2c11f | mixed) | 0x60d16c0 | ~(0x4f9d3eea | mode)) * 676
                           + ((~(0x78d16ca | mixed) | 0x48102820) * 676
                           + ((0xb7efd7df | mode) * -676 + 16808850)) | (int) combined & (~(0x54697a82 | mixed)
                           | 0x1008125) * 859 + ((~(0xfebf24d8 | mixed) | ~(0x5569fba7 | mode)) * 859
                           + ((0xfebf24d8 | mode) * -859 - 1281072978))) == 1) {
                           int current = stateIndex;
                           // next is stateIndex + 0x5d, so matched depends on the parity of that
                           // sum. For example, stateIndex 0 gives next 93, which is odd, so
                           // matched is true and stateOffset becomes 93.
                           int next = (current & 0x5d) + (current | 0x5d);
                           int nextOffset = next % 128;
                           stateOffset = nextOffset;
                           matched = next % 2 != 0;
                           // stateIndex becomes stateOffset + 0x6f mod 128; with nextOffset 93
                           // that is 204 % 128 = 76.
                           stateIndex = (((nextOffset | 0x6f) << 1) - (nextOffset ^ 0x6f)) % 128;
                           break decided;
                        }
                        int current = stateOffset;
                        // A non-matching numeric result advances stateIndex by 0x77 and counts as
                        // no match.
                        stateIndex = ((current ^ 0x77) + ((current & 0x77) << 1)) % 128;
                        break notMatched;
                     }
                     try {
                        // Fallback path for API level 33 and below: it decodes a property name,
                        // fetches its value through a reflected one-String method, and compares it
                        // with a second decoded string.
                        mixed = notMode;
                        int fadeBits = -(-(ViewConfiguration.getFadingEdgeLength() >> 16));
                        // The name offset is fadeBits + 0x6c; the key and length on the next lines
                        // come from TextUtils.getTrimmedLength("") mixed with mode.
                        int nameOffset = (fadeBits ^ 0x6c) + ((fadeBits & 0x6c) << 1);
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        int trimScaled = trimmedLength * 319;
                        int trimSum = (trimScaled ^ 0xff256b4f) + ((trimScaled & ~0xda94b0) << 1);
                        int notTrim = ~trimmedLength;
                        int notTrimTerm = (~(notTrim & mode | notTrim ^ mode) | 0xffff4f7a) * -318;
                        int trimModeNor = ~(0xffff4f7a ^ mode | ~0xb085 & mode);
                        int mixedNor = ~(mixed ^ trimmedLength | mixed & trimmedLength | 0xb085);
                        int mixedOr = 0xffff4f7a | mixed;
                        int mixedOrNor = ~(mixedOr & trimmedLength | mixedOr ^ trimmedLength);
                        int trimOr = trimmedLength & 0xb085 | trimmedLength ^ 0xb085;
                        int trimNor = ~(trimOr & mode | trimOr ^ mode);
                        char nameKey = (char) ((trimNor & mixedOrNor | mixedOrNor ^ trimNor) * 318
                           + ((trimModeNor & mixedNor | trimModeNor ^ mixedNor) * 318
                           + (((trimSum | notTrimTerm) << 1) - (notTrimTerm ^ trimSum))));
                        int secondTrimmedLength = TextUtils.getTrimmedLength("");
                        int lengthScaled = secondTrimmedLength * -109;
                        int notLength = ~secondTrimmedLength;
                        int modeNorLow = ~(mode ^ 0xd | mode & 0xd);
                        int lengthPartial = ((lengthScaled | 0x5a3) << 1) - (lengthScaled ^ 0x5a3)
                           - ~((modeNorLow & notLength | notLength ^ modeNorLow) * -220) - 1;
                        int lengthNor = ~(secondTrimmedLength ^ 0xd | secondTrimmedLength & 0xd);
                        int modeOrMaskNor = ~(mode | 0xd);
                        int lengthTerm = (lengthNor & modeOrMaskNor | lengthNor ^ modeOrMaskNor) * 220;
                        int lengthSum = ((lengthPartial | lengthTerm) << 1) - (lengthPartial ^ lengthTerm);
                        int notLengthNor = ~(notLength | 0xd);
                        int lengthMaskNor = ~(secondTrimmedLength & ~0xd | 0xfffffff2 ^ secondTrimmedLength);
                        int lengthMaskTerm = -(-((lengthMaskNor & notLengthNor | notLengthNor ^ lengthMaskNor) * 110));
                        Object[] decoded = new Object[1];
                        decodeString(nameOffset, nameKey, (lengthSum & lengthMaskTerm) + (lengthMaskTerm | lengthSum),
                           decoded);
                        String propertyName = (String) decoded[0];
                        Object property;
                        try {
                           Object[] args = {propertyName};
                           Object cached = ReflectionCache.lookup(1126506292);
                           if (cached == null) {
                              int lookupOffset = 2054 - TextUtils.indexOf("", '0');
                              char lookupKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                              int lookupLength = View.combineMeasuredStates(0, 0) + 20;
                              byte nameStart = (byte) 0;
                              byte nameCount = (byte) nameStart;
                              Object[] decodedName = new Object[1];
                              decodeShortString(nameStart, nameCount, (byte) nameCount, decodedName);
                              cached = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, -1182751516,
                                 false, (String) decodedName[0], new Class[]{String.class});
                           }
                           property = ((Method) cached).invoke(null, args);
                        } catch (Throwable e) {
                           Throwable cause = e.getCause();
                           if (cause != null) {
                              throw cause;
                           }
                           throw e;
                        }
                        int touchBits = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                        int touchBase = touchBits * 829 + 100309;
                        int notTouch = ~touchBits;
                        int mixedOrTouch = mixed ^ touchBits | mixed & touchBits;
                        int touchNorTerm = (~(notTouch & ~0x79 | notTouch ^ 0xffffff86)
                           | ~(mixedOrTouch & 0x79 | mixedOrTouch ^ 0x79)) * -828;
                        int touchOr = touchBits & 0x79 | touchBits ^ 0x79;
                        char expectedKey = (char) (15290 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        // 0 - ~x equals x + 1, so the expected string's length is indexOf(...) +
                        // 1.
                        int expectedLength = 0 - ~TextUtils.indexOf("", "", 0, 0);
                        Object[] expected = new Object[1];
                        decodeString((touchOr ^ mixed | touchOr & mixed) * -828
                              + ((touchBase ^ touchNorTerm) + ((touchBase & touchNorTerm) << 1)) - ~(~touchOr * 828)
                              - 1, expectedKey, expectedLength, expected);
                        // Calling equals on the property keeps the comparison false for any
                        // non-String value.
                        matched = property.equals((String) expected[0]);
                        break decided;
                     } catch (Exception e) {
                        failure = e;
                     }
                  }
               }
               matched = false;
            }
            // (matched ? 98 : 77) != 77 is just matched. A match is the tripping case: the echo
            // becomes mode ^ 0xa, so mode 0 gives echo 10.
            if ((matched ? 98 : 77) != 77) {
               Object[] result = new Object[4];
               int[] hashSlot = (int[]) (result[0] = new int[1]);
               int[] modeSlot = (int[]) (result[1] = new int[1]);
               int[] echoSlot = (int[]) (result[3] = new int[1]);
               modeSlot[0] = mode;
               echoSlot[0] = ~(mode & 0xa) & (mode | 0xa);
               result[2] = null;
               int seed = androidx.camera.core.impl.b_2.B(~(0xf4821381 | mixed) | 0x20103cc8, 381,
                  (0xf4923fc9 | mode) * -381 + 1662471254, 39260254);
               // base is seed + 16, via the (a & b) + (a | b) identity.
               int base = (seed & 0x10) + (seed | 0x10);
               int baseSum = base * -464 - ~-(-(sdkLevel * -929)) - 1;
               int notBase = ~base;
               int sdkModeNor = ~(sdkLevel ^ mode | sdkLevel & mode);
               int norTerm = (sdkModeNor & notBase | notBase ^ sdkModeNor) * -465;
               int baseTotal = ((baseSum | norTerm) << 1) - (baseSum ^ norTerm);
               int baseNor = ~(notBase | mode);
               int baseNorTerm = (baseNor & sdkLevel | sdkLevel ^ baseNor) * 930;
               // a - ~b - 1 equals a + b, so this adds (sdkLevel | mode | notBase) * 465 to the
               // sum of the two terms before mixing.
               int hash = (baseTotal & baseNorTerm) + (baseNorTerm | baseTotal) - ~((sdkLevel | mode | notBase) * 465) - 1;
               int mixed13 = hash << 13 ^ hash;
               // Right-shift step of the mix, written directly as XOR here rather than with the
               // AND/OR form used elsewhere.
               int mixed17 = mixed13 ^ mixed13 >>> 17;
               int shifted5 = mixed17 << 5;
               hashSlot[0] = (mixed17 | shifted5) & ~(mixed17 & shifted5);
               return result;
            }
         } else {
            mixed = notMode;
         }
         // Shared passing result: the echo equals mode, so the caller sees no trip. It is reached
         // when tag skips the property stage or when the property stage does not match.
         Object[] result = new Object[4];
         int[] hashSlot = (int[]) (result[0] = new int[1]);
         int[] modeSlot = (int[]) (result[1] = new int[1]);
         int[] echoSlot = (int[]) (result[3] = new int[1]);
         modeSlot[0] = mode;
         echoSlot[0] = mode;
         result[2] = null;
         int seed = (~(0xe1139c9 | mode) | 0x11deaa6e) * 272 + ((~(0xf1eec636 | mode) | 0xe011181) * -272
            + ((~(0xffefd7b7 | mixed) | ~(0x1fdfbbef | mode)) * -272 + 363345127));
         int seedScaled = -(-(seed * -495));
         // (x << 1) - x equals x, so seedTerm is seed * -495 with a 32-bit wrap.
         int seedTerm = (seedScaled << 1) - seedScaled;
         int notSeed = ~seed;
         int noBits = ~(notSeed | 0xffffffff ^ notSeed);
         int mixedSeedNor = ~(mixed ^ seed | mixed & seed);
         int norTerm = (noBits & mixedSeedNor | noBits ^ mixedSeedNor) * -496;
         int base = (seedTerm ^ norTerm) + ((norTerm & seedTerm) << 1) - ~((seed & mode | seed ^ mode) * 496) - 1;
         int baseScaled = base * 141;
         int sdkScaled = sdkLevel * -279;
         int scaledSum = (baseScaled ^ sdkScaled) + ((baseScaled & sdkScaled) << 1);
         int sdkModeTerm = -(-((sdkLevel | mode) * 140));
         int sum = (scaledSum & sdkModeTerm) + (sdkModeTerm | scaledSum);
         int notBase = ~base;
         int baseSdkNor = ~(notBase & sdkLevel | notBase ^ sdkLevel);
         int modeSdkNor = ~(complementMode ^ sdkLevel | complementMode & sdkLevel);
         int norPairTerm = -(-((baseSdkNor & modeSdkNor | baseSdkNor ^ modeSdkNor) * -280));
         int combined = ((sum | norPairTerm) << 1) - (norPairTerm ^ sum);
         int notSdk = ~sdkLevel;
         int sdkBaseNor = ~(notSdk & base | notSdk ^ base);
         int mixedBaseNor = ~(mixed ^ base | mixed & base);
         int baseNorOr = sdkBaseNor & mixedBaseNor | sdkBaseNor ^ mixedBaseNor;
         int baseComplement = ~base;
         int complementOr = baseComplement & sdkLevel | baseComplement ^ sdkLevel;
         int complementNor = ~(mode & complementOr | complementOr ^ mode);
         int orTerm = (complementNor & baseNorOr | baseNorOr ^ complementNor) * 140;
         int hash = (combined ^ orTerm) + ((orTerm & combined) << 1);
         int shifted13 = hash << 13;
         int mixed13 = (shifted13 | hash) & ~(hash & shifted13);
         int mixed17 = mixed13 ^ mixed13 >>> 17;
         // The last mix step is written as a plain XOR; the value matches the form used on the
         // other paths.
         hashSlot[0] = mixed17 ^ mixed17 << 5;
         return result;
      } catch (Throwable thrown) {
         // Checked exceptions rethrown from reflection escape without a throws clause, because
         // rethrow casts to an unchecked type parameter.
         throw rethrow(thrown);
      }
   }

   public static AkeSessionCrypto createSessionKeys(SessionEstablishmentResult result) {
      // Constructor argument order is algorithm, encryption key, MAC key, KEK encryption key, KEK
      // MAC key, then send sequence counter; swapping keys of the same type would compile but
      // break the session.
      SecureSession secureSession = new SecureSession(
         result.encryptionAlgorithm(),
         result.derivationResult().encryptionKey(),
         result.derivationResult().macKey(),
         result.derivationResult().kekEncryptionKey(),
         result.derivationResult().kekMacKey(),
         result.sendSequenceCounter());
      // Only the state pair changes here, and it does not affect the returned session.
      stateIndex = (stateOffset + 57) % 128;
      return secureSession;
   }

   public static AkeSessionCrypto createFromAlgorithms(
      EncryptionAlgorithm algorithm, HashAlgorithm hashAlgorithm, KeyDerivationParams keyDerivationParams) {
      stateOffset = (stateIndex + 67) % 128;
      SecureSession secureSession = SecureSession.derive(algorithm, hashAlgorithm, keyDerivationParams);
      int state = stateOffset + 35;
      stateIndex = state % 128;
      // When stateOffset + 35 is odd, the integer division by zero throws ArithmeticException. For
      // example, stateIndex 0 gives stateOffset 67 and state 102, which is even, so the session is
      // returned and stateIndex becomes 102.
      if (state % 2 != 0) {
         int trap = 0 / 0;
      }
      return secureSession;
   }

   /**
    * Builds a byte string from a starting value plus running deltas taken from stringTableB. Each
    * later byte is the previous one plus the next table entry.
    */
   private static String decodeTableString(int base, byte lengthKey, int offsetKey) {
      // Negative offsetKey moves the start forward in steps of four; offsetKey 0 starts at
      // position 4.
      int position = 4 - offsetKey * 4;
      // Length is 1 - 2 * lengthKey, so lengthKey 0 gives one byte and lengthKey -1 gives three,
      // which read two deltas.
      int length = 1 - lengthKey * 2;
      byte[] table = stringTableB;
      int value = base * 2 + 101;
      byte[] bytes = new byte[length];
      int written;
      // With no table the start value is shifted by the position, and the position moves past it;
      // both branches begin writing at index 0.
      if (table == null) {
         value += position++;
         written = 0;
      } else {
         written = 0;
      }
      while (true) {
         int nextWritten = written + 1;
         bytes[written] = (byte) value;
         // The check runs before any table read, so a one-byte result returns without touching the
         // table.
         if (nextWritten == length) {
            // String(byte[], int hibyte) sets each char to (hibyte << 8) | (b & 0xff); hibyte 0
            // maps every byte to a char in 0..255.
            return new String(bytes, 0);
         }
         byte delta = table[position];
         position++;
         value = delta + value;
         written = nextWritten;
      }
   }

   /**
    * Fills out[0] with a String in two passes. The first pass turns each of the length positions
    * into a long through two reflected static calls. The second narrows each long to a char.
    * Failures unwrap once and rethrow unchecked.
    */
   private static void decodeString(int offset, char key, int length, Object[] out) {
      try {
         // The counter's index is the loop position in both passes. Nothing in this method
         // increments it, so each pass relies on the reflected two-argument call to move it
         // forward.
         CounterState counter = new CounterState();
         long[] encoded = new long[length];
         counter.index = 0;
         Throwable failure;
         while (true) {
            int position = counter.index;
            // When the first pass has filled all positions, the counter resets to 0 and the second
            // pass begins.
            if (position >= length) {
               char[] chars = new char[length];
               counter.index = 0;
               while (true) {
                  int charPosition = counter.index;
                  if (charPosition >= length) {
                     // Zero length skips both passes and yields an empty string.
                     out[0] = new String(chars);
                     return;
                  }
                  // Second-pass steps set rotatingIndexA from rotatingIndexB + 63; the parity of
                  // that sum picks between the two branches below.
                  int next = rotatingIndexB + 63;
                  rotatingIndexA = next % 128;
                  if (next % 2 != 0) {
                     chars[charPosition] = (char) (int) encoded[charPosition];
                     try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object cached = ReflectionCache.lookup(1407338989);
                        ((Method) (cached == null
                           ? ReflectionCache.resolve(View.getDefaultSize(0, 0) + 835,
                           (char) (4650 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                           Drawable.resolveOpacity(0, 0) + 17, -1454902723, false, "",
                           new Class[]{Object.class, Object.class}) : cached)).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break;
                     }
                     throw null;
                  }
                  // Narrowing keeps the low 16 bits of each transformed long.
                  chars[charPosition] = (char) (int) encoded[charPosition];
                  try {
                     Object[] args = new Object[2];
                     args[1] = counter;
                     args[0] = counter;
                     Object cached = ReflectionCache.lookup(1407338989);
                     if (cached == null) {
                        int lookupOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 835;
                        char lookupKey = (char) (TextUtils.indexOf("", "") + 4650);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        cached = ReflectionCache.resolve(lookupOffset, lookupKey,
                           (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 16,
                           -1454902723, false, "", new Class[]{Object.class, Object.class});
                     }
                     ((Method) cached).invoke(null, args);
                  } catch (Throwable e) {
                     failure = e;
                     break;
                  }
               }
               break;
            }
            // First-pass steps set rotatingIndexB from rotatingIndexA + 23. For example,
            // rotatingIndexA 0 gives 23, which is odd, so the else branch reads charTable[offset +
            // position].
            int next = rotatingIndexA + 23;
            rotatingIndexB = next % 128;
            if (next % 2 == 0) {
               // The even branch indexes with offset >> position instead of offset + position; the
               // rest of the branch mirrors the odd one.
               char encodedChar = charTable[offset >> position];
               Long raw;
               try {
                  Object[] args = {(int) encodedChar};
                  Object cached = ReflectionCache.lookup(54395820);
                  if (cached == null) {
                     float minVolume = AudioTrack.getMinVolume();
                     int lookupOffset = 1734 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                     char lookupKey = (char) (34815 - KeyEvent.normalizeMetaState(0));
                     int lookupLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 19;
                     byte nameStart = (byte) 0;
                     byte nameCount = (byte) nameStart;
                     cached = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, -107235204, false,
                        decodeTableString(nameStart, nameCount, (byte) nameCount), new Class[]{int.class});
                  }
                  // The first reflected call maps the source char, passed as an int, to a Long;
                  // longValue() forces the unboxing, so a null result fails inside this try.
                  raw = (Long) ((Method) cached).invoke(null, args);
                  raw.longValue();
               } catch (Throwable e) {
                  failure = e;
                  break;
               }
               long charIndex = position;
               long seed = seedValue;
               long decodedValue;
               try {
                  Object[] args = new Object[4];
                  // The transform takes the raw value, the position, seedValue and the key as an
                  // int, in that argument order, matching the long, long, long, int parameter list
                  // built below.
                  args[3] = (int) key;
                  args[2] = seed;
                  args[1] = charIndex;
                  args[0] = raw;
                  Object cached = ReflectionCache.lookup(-1788821173);
                  if (cached == null) {
                     int lookupOffset = 1131 - (android.os.Process.myPid() >> 22);
                     char lookupKey = (char) (Drawable.resolveOpacity(0, 0) + 38425);
                     int lookupLength = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                     // The method-name start comes from the low bits of stringTableBKey, and
                     // lengthKey 0 gives decodeTableString a one-byte name.
                     byte nameStart = (byte) (stringTableBKey & 3);
                     byte nameCount = (byte) (nameStart - 1);
                     String methodName = decodeTableString(nameStart, nameCount, (byte) nameCount);
                     Class[] parameterTypes = new Class[4];
                     Class<Long> longType = long.class;
                     parameterTypes[0] = longType;
                     parameterTypes[1] = longType;
                     parameterTypes[2] = longType;
                     parameterTypes[3] = int.class;
                     cached = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, 1875212955, false,
                        methodName, parameterTypes);
                  }
                  decodedValue = (Long) ((Method) cached).invoke(null, args);
               } catch (Throwable e) {
                  failure = e;
                  break;
               }
               // Stores the transformed value at the current position before the counter call, so
               // a failed counter call leaves it written but unused.
               encoded[position] = decodedValue;
               try {
                  Object[] args = new Object[2];
                  args[1] = counter;
                  args[0] = counter;
                  Object cached = ReflectionCache.lookup(1407338989);
                  if (cached == null) {
                     int lookupOffset = 835 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                     long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                     cached = ReflectionCache.resolve(lookupOffset,
                        (char) (4649
                           - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                        Drawable.resolveOpacity(0, 0) + 17, -1454902723, false, "",
                        new Class[]{Object.class, Object.class});
                  }
                  ((Method) cached).invoke(null, args);
                  continue;
               } catch (Throwable e) {
                  failure = e;
               }
            } else {
               char encodedChar = charTable[offset + position];
               Long raw;
               try {
                  Object[] args = {(int) encodedChar};
                  Object cached = ReflectionCache.lookup(54395820);
                  if (cached == null) {
                     float maxVolume = AudioTrack.getMaxVolume();
                     int lookupOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1733;
                     char lookupKey = (char) (34815 - (ViewConfiguration.getEdgeSlop() >> 16));
                     int lookupLength = 19 - (android.os.Process.myPid() >> 22);
                     byte nameStart = (byte) 0;
                     byte nameCount = (byte) nameStart;
                     cached = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, -107235204, false,
                        decodeTableString(nameStart, nameCount, (byte) nameCount), new Class[]{int.class});
                  }
                  raw = (Long) ((Method) cached).invoke(null, args);
                  raw.longValue();
               } catch (Throwable e) {
                  failure = e;
                  break;
               }
               long charIndex = position;
               long seed = seedValue;
               long decodedValue;
               try {
                  Object[] args = new Object[4];
                  args[3] = (int) key;
                  args[2] = seed;
                  args[1] = charIndex;
                  args[0] = raw;
                  Object cached = ReflectionCache.lookup(-1788821173);
                  if (cached == null) {
                     long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                     int lookupOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1130;
                     char lookupKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 38425);
                     int lookupLength = ImageFormat.getBitsPerPixel(0) + 20;
                     byte nameStart = (byte) (stringTableBKey & 3);
                     byte nameCount = (byte) (nameStart - 1);
                     String methodName = decodeTableString(nameStart, nameCount, (byte) nameCount);
                     Class[] parameterTypes = new Class[4];
                     Class<Long> longType = long.class;
                     parameterTypes[0] = longType;
                     parameterTypes[1] = longType;
                     parameterTypes[2] = longType;
                     parameterTypes[3] = int.class;
                     cached = ReflectionCache.resolve(lookupOffset, lookupKey, lookupLength, 1875212955, false,
                        methodName, parameterTypes);
                  }
                  decodedValue = (Long) ((Method) cached).invoke(null, args);
               } catch (Throwable e) {
                  failure = e;
                  break;
               }
               encoded[position] = decodedValue;
               try {
                  Object[] args = new Object[2];
                  args[1] = counter;
                  args[0] = counter;
                  Object cached = ReflectionCache.lookup(1407338989);
                  if (cached == null) {
                     long uptimeMillis = SystemClock.uptimeMillis();
                     cached = ReflectionCache.resolve((uptimeMillis < 0L ? -1
                           : uptimeMillis == 0L ? 0 : 1) + 834,
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 4650),
                        17 - ExpandableListView.getPackedPositionGroup(0L), -1454902723, false, "",
                        new Class[]{Object.class, Object.class});
                  }
                  ((Method) cached).invoke(null, args);
                  continue;
               } catch (Throwable e) {
                  failure = e;
               }
            }
            break;
         }
         // Reflective failures arrive wrapped in InvocationTargetException, so the target's own
         // exception is rethrown when present.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Same running-delta scheme as decodeTableString, but on stringTableA. The start byte is base +
    * 97, the length is 4 * lengthKey + 1, and the start position is 4 - 2 * offsetKey.
    */
   private static void decodeShortString(short base, byte lengthKey, short offsetKey, Object[] out) {
      int position = 4 - offsetKey * 2;
      int length = lengthKey * 4 + 1;
      int value = base + 97;
      byte[] table = stringTableA;
      byte[] bytes = new byte[length];
      int written;
      // Without a table the start value becomes position + length, and the start position moves
      // one step forward.
      if (table == null) {
         written = 0;
         value = position + length;
         position++;
      } else {
         written = 0;
      }
      while (true) {
         bytes[written] = (byte) value;
         // Writing and the length check happen before any table read, so lengthKey 0 returns a
         // one-byte string without indexing the table.
         if (++written == length) {
            out[0] = new String(bytes, 0);
            return;
         }
         // byte-to-int addition lets deltas be negative; narrowing on the next write keeps only
         // the low 8 bits.
         value += table[position];
         position++;
      }
   }

   public static void initTableA() {
      // Called from the static initializer; calling it again replaces the table and key.
      stringTableA = new byte[]{};
      stringTableAKey = 16;
   }

   public static void initTableB() {
      // Its key value 13 is what decodeString masks with 3 to get name start 1.
      stringTableB = new byte[]{};
      stringTableBKey = 13;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Erasure turns the cast into a no-op, so the original throwable propagates unchanged.
      // Callers write throw rethrow(...) so the compiler treats the call site as ending control
      // flow.
      throw (T) thrown;
   }

}
