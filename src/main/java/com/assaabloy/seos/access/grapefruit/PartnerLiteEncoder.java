/*
 * Turns an ADF into AMR script lines. encode serializes it with pass-through key protection, and
 * split lays each entry out as tag-length-value bytes, with a zero MAC block after every keyset's
 * keys and one outer tag with a two-byte total length in front. splitToMaxLength cuts plain lines
 * to size, and splitAndAppendAmrHeader puts a command header and one length byte before every
 * chunk. Keys flow through a KeyReWrapper and other entries through a SeosDataFilter, so callers
 * can swap either. NoKeyProtectionProvider also keeps static decoding tables and counters, which
 * its initializer sets before its string decoders and reflective context check read them.
 */
package com.assaabloy.seos.access.grapefruit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.domain.Adf;
import com.assaabloy.seos.access.domain.AdfDto;
import com.assaabloy.seos.access.domain.AdfDtoEntry;
import com.assaabloy.seos.access.domain.AdfKeysetProtectedKey;
import com.assaabloy.seos.access.domain.KeyProtectionWrapProvider;
import com.assaabloy.seos.access.domain.SeosTag;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.util.StrictByteArrayInputStream;
import com.obfuscation.strings.CharCursor;
import com.obfuscation.strings.CipherState;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encodes an ADF into AMR script lines.
 */
public class PartnerLiteEncoder {

  /**
   * Bytes kept free in each chunk for the command header. splitAndAppendAmrHeader takes this off
   * the terminal limit before splitting, so with encode's limit of 238 the data chunks are cut at
   * 233 bytes.
   */
  private static final int APDU_HEADER_SIZE = 5;
  /**
   * Outer tag that split writes once, with a two-byte length, in front of the first script line.
   */
  private static final SeosTag AMR_TAG = new SeosTag(0x61);
  /**
   * Zero-filled block, one AES-128 block long, that split appends after each keyset's keys to
   * leave room for a command MAC. The keyset length from keysetEntryLength counts this block.
   */
  private static final byte[] SUBKEY_MAC_BUFFER = new byte[EncryptionAlgorithm.AES_128.blockSize()];
  /**
   * Template command. splitAndAppendAmrHeader calls copyWithoutData on it for each chunk and
   * prefixes the header of that result.
   */
  private static final ApduCommand AMR_COMMAND = SeosApduFactory.amrCommand();
  /**
   * Largest terminal script size encode uses. With the 16-byte AES-128 block this is 254 - 16 =
   * 238.
   */
  public static final int ENCODE_SCRIPT_MAX_SIZE = 254 - EncryptionAlgorithm.AES_128.blockSize();

  /**
   * Applies the single-line split to every line in order and concatenates the pieces, so both line
   * order and byte order are kept.
   */
  private static List<ScriptLine> splitToMaxLength(List<ScriptLine> scripts, int maxSize)
      throws IOException {
    List<ScriptLine> retVal = new ArrayList<ScriptLine>();
    for (ScriptLine scriptLine : scripts) {
      // Each input line may become one or several output lines; they are appended back to back.
      retVal.addAll(splitToMaxLength(scriptLine, maxSize));
    }
    return retVal;
  }

  /**
   * Lines marked encrypted are never cut and come back whole even when longer than maxSize, as do
   * lines that already fit; both come back as an unmodifiable one-element list. Other lines are
   * read from the start in pieces of maxSize bytes, the last piece holding the rest, each as a new
   * unencrypted line. For example, 500 bytes with maxSize 233 give pieces of 233, 233 and 34
   * bytes.
   */
  public static List<ScriptLine> splitToMaxLength(ScriptLine scriptLine, int maxSize)
      throws IOException {
    if (scriptLine.isEncrypted() || scriptLine.length() <= maxSize) {
      return Collections.singletonList(scriptLine);
    }

    List<ScriptLine> retVal = new ArrayList<ScriptLine>();
    // Reads the line's bytes front to back, so the pieces keep the original byte order.
    StrictByteArrayInputStream is = new StrictByteArrayInputStream(scriptLine.bytes());
    while (is.available() > 0) {
      // Takes a full piece while enough bytes remain, otherwise the remainder, so the loop ends
      // exactly when the stream is drained.
      int len = Math.min(maxSize, is.available());
      retVal.add(new ScriptLine(is.read(len), false));
    }

    return retVal;
  }

  /**
   * Only static members are used; the constructor is private, so no instances are made.
   */
  private PartnerLiteEncoder() {
    /* noop */
  }

  /**
   * Ends the current line. It goes into result only if it holds bytes, so empty lines never reach
   * the output. A fresh empty line is returned, and the caller must assign it back to keep
   * writing.
   */
  private static ScriptLine cycleOutputStream(ScriptLine scriptLine, List<ScriptLine> result) {
    if (scriptLine.length() > 0) {
      result.add(scriptLine);
    }
    return new ScriptLine();
  }

  /**
   * Encodes the ADF payload using all the available key-data as is.
   */
  public static List<ScriptLine> encode(Adf adf) throws IOException, ClassNotFoundException {
    // Serializes with the pass-through key provider, AES-128 and SHA-256, so the key data in the
    // DTO is the key bytes themselves.
    AdfDto adfDto = adf.serialize(new NoKeyProtectionProvider(), EncryptionAlgorithm.AES_128, HashAlgorithm.SHA_256);
    // The pass-through re-wrapper and the null-safe filter go in with the 238-byte terminal limit,
    // leaving 233 data bytes per chunk after the header allowance.
    return splitAndAppendAmrHeader(adfDto, new NoKeyReWrapper(), new NullSafeSeosDataFilter(), ENCODE_SCRIPT_MAX_SIZE);
  }

  /**
   * Declared length of a keyset TLV: its own value bytes, one AES-128 key size for every key, and
   * one block for the MAC buffer. These are counted because the keys and the buffer are written
   * after the header in later lines. With a 10-byte value, 2 keys, and 16-byte keys and blocks: 10
   * + 2*16 + 16 = 58.
   */
  private static int keysetEntryLength(AdfDtoEntry keyset) {
    return keyset.getValue().length + (keyset.getKeys().size() * EncryptionAlgorithm.AES_128.keySize()) + EncryptionAlgorithm.AES_128.blockSize();
  }

  /**
   * Splits and formats the payload in chunks of at most the given size, with a Cmd Mac buffer
   * after each ADF keyset.
   */
  public static List<ScriptLine> split(AdfDto adf, final KeyReWrapper keyReWrapper, SeosDataFilter seosDataFilter, int MAX_SCRIPT_SIZE) throws IOException {
    // Collects finished lines. scriptLine is the line being filled; it is replaced each time
    // cycleOutputStream closes it.
    List<ScriptLine> result = new ArrayList<ScriptLine>();
    ScriptLine scriptLine = new ScriptLine();
    // Entries are written in DTO order. A keyset takes three steps (header, keys, MAC buffer);
    // every other entry takes one TLV.
    for (AdfDtoEntry entry : adf.getEntries()) {
      if (entry.getType() == AdfDtoEntry.Type.KEYSET) {
        // Writes the keyset tag, the length covering value, keys and MAC buffer, and the value
        // itself. The keys are not part of this write.
        scriptLine.append(new FluentOutputStream()
          .write(entry.seosTag().toBytes())
          .writeLength(keysetEntryLength(entry))
          .write(entry.getValue())
        );

        // Closes the line holding the header, so the keys begin a line of their own, apart from
        // the header and any entries before it.
        scriptLine = cycleOutputStream(scriptLine, result);

        for (AdfKeysetProtectedKey keyReference : entry.getKeys()) {
          // Each stored key goes through the re-wrapper before it is appended. With NoKeyReWrapper
          // the protected bytes pass through unchanged.
          scriptLine.appendKey(keyReWrapper.reWrap(keyReference.getProtectedData()));
        }

        // Closes the key line. If the keyset has no keys, the empty line is dropped here.
        scriptLine = cycleOutputStream(scriptLine, result);
        // The MAC buffer opens the next line, and any following non-keyset entries keep appending
        // to that same line.
        scriptLine.append(SUBKEY_MAC_BUFFER);
      } else {
        // The filter decides the payload, and the written length is the filtered payload's length.
        // The TLV therefore stays consistent even if the filter shrinks or replaces the value.
        byte[] payload = seosDataFilter.filter(entry);
        scriptLine.append(
            new FluentOutputStream()
                .write(new SeosTag(entry.getTag()).toBytes()).writeLength(payload.length).write(payload)
        );
      }
    }
    // Flushes the last open line. The fresh line it returns is not needed, because nothing more is
    // appended.
    cycleOutputStream(scriptLine, result);

    // Sums all line lengths before the outer header is added, so the header's length field
    // excludes the header itself.
    int totalLength = 0;
    for (ScriptLine l : result) {
      totalLength += l.length();
    }
    // Outer header: the tag followed by the total, written by writeLength in a two-byte form.
    byte[] dataSearTagFileSize = new FluentOutputStream()
        .write(AMR_TAG.toBytes()).writeLength(totalLength, 2).toByteArray();
    // Throws IndexOutOfBoundsException when no line was produced, that is, when the DTO yields no
    // bytes at all.
    ScriptLine firstScriptLine = result.get(0);
    // Only the first line gets the outer header, placed in front of its bytes.
    firstScriptLine.appendPrefix(dataSearTagFileSize);

    // Splitting comes last, so the outer header counts toward the first line's size. Lines marked
    // encrypted stay whole.
    return splitToMaxLength(result, MAX_SCRIPT_SIZE);
  }

  /**
   * Splits and formats the payload in chunks with Cmd Mac buffer for the ADF keysets;
   * filters the entries through the SeosDataFilter
   * implementation and prefixes each chunk with the AMR header and length.
   *
   * @return PLITE script lines
   */
  public static List<ScriptLine> splitAndAppendAmrHeader(AdfDto adf, KeyReWrapper keyReWrapper, SeosDataFilter seosDataFilter, int TERMINAL_MAX_SIZE) throws IOException {
    // Takes the header allowance off the terminal limit before the data is cut into chunks.
    List<ScriptLine> result = split(adf, keyReWrapper, seosDataFilter,
        TERMINAL_MAX_SIZE - APDU_HEADER_SIZE);
    for (int i = 0; i < result.size(); i++) {
      ScriptLine scriptLine = result.get(i);
      // Every chunk except the last asks for a following packet; with three chunks the flags are
      // true, true, false.
      boolean flushPacket = i < result.size() - 1;
      ApduCommand amrCommand = AMR_COMMAND.copyWithoutData(false, flushPacket);
      // Prefixes are applied inner first: the data's length byte goes on, then the header goes in
      // front of it, giving header, length, data. The length is measured before either prefix; a
      // 233-byte chunk gets length byte 233, which is -23 as a signed byte.
      scriptLine.appendPrefix(new byte[]{(byte)scriptLine.length()}).appendPrefix(amrCommand.getHeader());
    }
    return result;
  }

  /**
   * Returns the protected key bytes unchanged, as the same array rather than a copy.
   */
  public static class NoKeyReWrapper implements KeyReWrapper {

    @Override
    public byte[] reWrap(byte[] protectedKey) {
      return protectedKey;
    }

  }

  /**
   * Passes keys through without protection. Also holds the obfuscated string decoding
   * and the reflective context check.
   */
  public static class NoKeyProtectionProvider implements KeyProtectionWrapProvider {

    /**
     * Byte table that decodeString walks. initState replaces this null with an empty array when
     * the class loads.
     */
    private static byte[] decryptTable = null;
    private static int seedOffset = 0;
    /**
     * decodeStringCounter and syncCounter are counters that the decoders and protect update modulo
     * 128; their parity picks between branches.
     */
    private static int decodeStringCounter;
    private static int syncCounter;
    /**
     * stateIndex receives protect's counter result, and stateSeed is the value protect adds to.
     */
    private static int stateIndex;
    private static int stateSeed;
    /**
     * Key words that decipherWords resolves into its schedule; the static initializer leaves this
     * empty.
     */
    private static int[] wordCipher;
    /**
     * Character table that decipherChars maps input through, after resolving each entry
     * reflectively.
     */
    private static char[] charTransform;
    /**
     * Value that decipherChars passes to a cached reflective method to get the amount subtracted
     * from every output char.
     */
    private static int keyMaterial;
    /**
     * checksumFlag and forwardMode choose which input decipherChars reads: forwardMode selects the
     * bytes of its encoded argument; otherwise checksumFlag selects the chars of source; otherwise
     * the codes array is used.
     */
    private static boolean checksumFlag;
    private static boolean forwardMode;

    static {
      // initState runs first, then the remaining fields get their start values.
      initState();
      decodeStringCounter = 0;
      syncCounter = 1;
      stateIndex = 0;
      stateSeed = 1;
      wordCipher = new int[]{};
      charTransform = new char[]{};
      keyMaterial = 1357866437;
      checksumFlag = true;
      forwardMode = true;
    }

    // Builds a string from the byte table, starting at the given base value.
    private static String decodeString(short base, short start, byte count) {
      // Starts at base + 70 and subtracts successive table bytes, storing each running value as
      // one byte. When no table is set, the start value is taken from the final position and the
      // index instead. The bytes become chars with a zero high byte through the String(byte[],
      // int) constructor.
      byte[] table = decryptTable;
      // The read index starts at 3 - 4*start and moves one step per output byte.
      int index = 3 - start * 4;
      int tripled = count * 3;
      int value = base + 70;
      // Output size is 1 - 3*count: a count of 0 gives one byte, so count is expected to be zero
      // or negative.
      byte[] decoded = new byte[1 - tripled];
      int last = 0 - tripled;
      int position = -1;
      if (table == null) {
        value = last + -index;
        position = -1;
      }
      while (true) {
        position++;
        decoded[position] = (byte) value;
        index++;
        // Stops once the last slot is written. The table is read only between bytes, so a
        // single-byte result reads no table entry.
        if (position == last) {
          return new String(decoded, 0);
        }
        value += -table[index];
      }
    }

    /*
     * Reads values from the context through reflection and compares them with the expected
     * values; the returned state words depend on seed, salt and whether a match was found.
     */
    public static Object[] buildReflectionHandles(Context context, int seed, int salt) {
      // Without a context nothing is looked up; the hash comes from a seed-and-salt mix of its
      // own.
      if (context == null) {
        Object[] result = new Object[4];
        int[] hashOut = (int[]) (result[0] = new int[1]);
        int[] seedOut = (int[]) (result[1] = new int[1]);
        int[] seedCopy = (int[]) (result[3] = new int[1]);
        seedOut[0] = seed;
        seedCopy[0] = seed;
        result[2] = null;
        int notSeed = ~seed;
        int base = (~(0x9722262 | notSeed) | (~(0xe9823e2a | notSeed) | 0x160dc195)) * 50
            + ((~(0xff8fffbf | seed) | ~(0xe9f23e6a | notSeed)) * 50 + ((seed | 0x9722262) * -50 - 1817526335));
        int baseScaled = base * 989;
        int baseMask = ~(0xffffffff ^ base | base);
        int maskTerm = -(-((baseMask & seed | seed ^ baseMask) * 988));
        int partial = ((baseScaled | maskTerm) << 1) - (baseScaled ^ maskTerm);
        int notBase = ~base;
        int baseAgain = ~notBase;
        int seedAgain = ~notSeed;
        int crossTerm = (baseAgain & seedAgain | baseAgain ^ seedAgain) * -1976;
        int inverseSeed = ~seed;
        int mixed = ((partial | crossTerm) << 1) - (crossTerm ^ partial)
            - ~-(-((~(inverseSeed & base | inverseSeed ^ base) | (~(notBase & seed | notBase ^ seed) | ~(0xffffffff ^ base | base))) * 988)) - 1
            + salt;
        // Three xorshift steps, x ^= x << 13, x ^= x >>> 17, x ^= x << 5, spelled with and, or and
        // not. Both (a | b) & ~(a & b) and ~a & b | ~b & a equal a ^ b.
        int shifted = mixed << 13;
        int xorShift13 = (shifted | mixed) & ~(mixed & shifted);
        int shiftedRight = xorShift13 >>> 17;
        int xorShift17 = ~xorShift13 & shiftedRight | ~shiftedRight & xorShift13;
        int shiftedLeft = xorShift17 << 5;
        hashOut[0] = ~xorShift17 & shiftedLeft | ~shiftedLeft & xorShift17;
        return result;
      }
      // The platform values read below (view configuration, audio volume, clock signs and similar)
      // only feed the lengths and offsets handed to the decoders. The decoded strings name the
      // classes, methods and fields used reflectively.
      try {
        int[] classWords = {};
        int keyRepeatProbe = ViewConfiguration.getKeyRepeatDelay() >> 16;
        int notSeed = ~seed;
        int probeOrNotSeed = notSeed ^ keyRepeatProbe | notSeed & keyRepeatProbe;
        int lengthBase = ~(probeOrNotSeed ^ 0x26 | probeOrNotSeed & 0x26) * 52 + (keyRepeatProbe * -51 + 2014);
        int maskedTerms = ~(0xffffffd9 ^ notSeed | ~0x26 & notSeed) | ~(0xffffffd9 ^ keyRepeatProbe | ~0x26 & keyRepeatProbe);
        int inverseSeed = ~seed;
        int probeNorSeed = ~(inverseSeed ^ keyRepeatProbe | inverseSeed & keyRepeatProbe);
        int maskedProduct = (maskedTerms ^ probeNorSeed | maskedTerms & probeNorSeed) * -52;
        // The pattern ((a | b) << 1) - (a ^ b) equals a + b, as do (a & b) + (a | b) and (a ^ b) +
        // ((a & b) << 1). The length sums below are built from these.
        int lengthSum = ((lengthBase | maskedProduct) << 1) - (maskedProduct ^ lengthBase);
        int notProbe = ~keyRepeatProbe;
        int notProbeCopy = ~keyRepeatProbe;
        int lengthCorrection = -(-((~(notProbe & notSeed | notProbe ^ notSeed) | ~(notProbeCopy & 0x26 | notProbeCopy ^ 0x26)) * 52));
        Object[] arrayClassOut = new Object[1];
        decipherWords(classWords, ((lengthSum | lengthCorrection) << 1) - (lengthCorrection ^ lengthSum), arrayClassOut);
        // Two-slot array of the decoded type, holding the two expected values that each parsed
        // value is compared with. Its size matches the candidate loop bound of 2.
        Object[] expected = (Object[]) Array.newInstance(Class.forName((String) arrayClassOut[0]), 2);
        int measureProbe = -View.resolveSizeAndState(0, 0, 0);
        int measureOr7f = measureProbe ^ 0x7f | measureProbe & 0x7f;
        int measureScaled = measureProbe * 503 - -63881 - ~(measureOr7f * -502) - 1;
        int notMeasure = ~measureProbe;
        int notMeasureCopy = ~measureProbe;
        int measureOrSeed = notMeasureCopy ^ inverseSeed | notMeasureCopy & inverseSeed;
        int measureMask = ~measureOrSeed | ~(notMeasure ^ 0xffffff80 | notMeasure & ~0x7f);
        int measureNor = ~(measureOr7f | seed);
        int measureProduct = (measureMask ^ measureNor | measureMask & measureNor) * -502;
        int measureNor7f = ~(measureOrSeed & 0x7f | measureOrSeed ^ 0x7f);
        int measureSeedNor = ~(measureOr7f ^ seed | measureOr7f & seed);
        Object[] firstValueOut = new Object[1];
        decipherChars(null, (measureNor7f & measureSeedNor | measureNor7f ^ measureSeedNor) * 502 + ((measureScaled & measureProduct) + (measureScaled | measureProduct)), null,
            "",
            firstValueOut);
        String firstValue = (String) firstValueOut[0];
        Object firstExpected;
        try {
          Object[] constructorArgs = {firstValue};
          int[] typeWords = {};
          float minVolume = AudioTrack.getMinVolume();
          int volumeSign = -(-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
          Object[] typeOut = new Object[1];
          decipherWords(typeWords, (volumeSign ^ 0x26) + ((volumeSign & 0x26) << 1), typeOut);
          // The expected value is built through a one-String constructor of a decoded class, fed
          // the decoded text.
          firstExpected = Class.forName((String) typeOut[0]).getDeclaredConstructor(String.class).newInstance(constructorArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        expected[0] = firstExpected;
        int[] secondValueWords = {};
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int degreesSign = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
        int degreesScaled = degreesSign * -494;
        int degreesSum = (degreesScaled ^ 0xffffc42e) + ((degreesScaled & ~0x3bd1) << 1);
        int degreesNor = ~(degreesSign ^ 0x1f | degreesSign & 0x1f) * -495;
        int degreesMixed = (degreesSum ^ degreesNor) + ((degreesNor & degreesSum) << 1);
        int degreesSeedTerm = -(-((degreesSign | inverseSeed) * 495));
        int notDegrees = ~degreesSign;
        Object[] secondValueOut = new Object[1];
        decipherWords(secondValueWords, ((degreesMixed | degreesSeedTerm) << 1) - (degreesSeedTerm ^ degreesMixed)
            - ~((~(degreesSign & inverseSeed | inverseSeed ^ degreesSign) | ~(notDegrees & ~0x1f | notDegrees ^ 0xffffffe0)) * 495) - 1, secondValueOut);
        String secondValue = (String) secondValueOut[0];
        Object secondExpected;
        try {
          Object[] constructorArgs = {secondValue};
          int[] typeWords = {};
          int flingProbe = ViewConfiguration.getMinimumFlingVelocity() >> 16;
          int flingScaled = flingProbe * -419;
          int flingSum = ((flingScaled | 0x3e7e) << 1) - (flingScaled ^ 0x3e7e);
          int flingSeedTerm = -(-(~(seed ^ 0x26 | seed & 0x26) * 420));
          int notFling = ~flingProbe;
          int flingMixed = ((flingSum | flingSeedTerm) << 1) - (flingSeedTerm ^ flingSum) - ~((notFling ^ 0x26 | notFling & 0x26) * -420) - 1;
          int flingNor = ~(notFling & ~0x26 | notFling ^ 0xffffffd9);
          int flingSeedNor = ~(inverseSeed | 0x26);
          int flingCorrection = (flingNor & flingSeedNor | flingNor ^ flingSeedNor) * 420;
          Object[] typeOut = new Object[1];
          decipherWords(typeWords, (flingMixed & flingCorrection) + (flingMixed | flingCorrection), typeOut);
          // The second expected value is built the same way, from a separately decoded class name
          // and text.
          secondExpected = Class.forName((String) typeOut[0]).getDeclaredConstructor(String.class).newInstance(constructorArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        expected[1] = secondExpected;
        Object lookupTarget;
        try {
          int[] targetClassWords = {};
          int offsetProbe = -TextUtils.getOffsetBefore("", 0);
          int offsetScaled = offsetProbe * -716;
          int offsetSum = ((offsetScaled | 0x80ed) << 1) - (offsetScaled ^ 0x80ed);
          int notOffset = ~offsetProbe;
          int offsetProduct = (notOffset ^ 0x17 | notOffset & 0x17) * -1434;
          int offsetMixed = ((offsetSum | offsetProduct) << 1) - (offsetProduct ^ offsetSum);
          int offsetMask = ~(inverseSeed ^ 0x17 | inverseSeed & 0x17) | ~(offsetProbe ^ 0x17 | offsetProbe & 0x17);
          int notOffsetCopy = ~offsetProbe;
          int offsetNor = ~(notOffsetCopy ^ 0xffffffe8 | notOffsetCopy & ~0x17 | seed);
          int offsetTerm = -(-((offsetMask ^ offsetNor | offsetMask & offsetNor) * 717));
          int offsetOrMask = notOffset | 0xffffffe8;
          Object[] targetClassOut = new Object[1];
          decipherWords(targetClassWords, (~(offsetProbe | 0x17) | ~(offsetOrMask & inverseSeed | offsetOrMask ^ inverseSeed) | ~(seed ^ 0x17 | seed & 0x17)) * 717
              + (((offsetMixed | offsetTerm) << 1) - (offsetMixed ^ offsetTerm)), targetClassOut);
          Class<?> targetClass = Class.forName((String) targetClassOut[0]);
          int[] methodWords = {};
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          int cpuSign = -(-(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
          Object[] methodOut = new Object[1];
          decipherWords(methodWords, ((cpuSign | 0x10) << 1) - (cpuSign ^ 0x10), methodOut);
          // Passing null as parameter types and as arguments calls the no-argument method of that
          // name. This call's result is the object the two-argument lookup runs on later.
          lookupTarget = targetClass.getMethod((String) methodOut[0], null).invoke(context, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Object lookupName;
        try {
          int[] nameClassWords = {};
          int touchProbe = -(ViewConfiguration.getTouchSlop() >> 8);
          Object[] nameClassOut = new Object[1];
          decipherWords(nameClassWords, (touchProbe ^ 0x17) + ((touchProbe & 0x17) << 1), nameClassOut);
          Class<?> nameClass = Class.forName((String) nameClassOut[0]);
          int axisProbe = -MotionEvent.axisFromString("");
          int axisScaled = axisProbe * -947;
          int notAxis = ~axisProbe;
          int seedMask = ~(0xffffff81 ^ seed | ~0x7e & seed);
          int axisSum = (notAxis ^ seedMask | seedMask & notAxis) * -948 + ((axisScaled ^ 0x1d316) + ((axisScaled & 0x1d316) << 1));
          int notAxisCopy = ~axisProbe;
          int axisOrMask = notAxisCopy ^ 0xffffff81 | notAxisCopy & ~0x7e;
          int axisSeedNor = ~(axisOrMask ^ notSeed | axisOrMask & notSeed) * -948;
          int axisTotal = (axisSum & axisSeedNor) + (axisSum | axisSeedNor);
          int axisTerm = (axisProbe & ~0x7e | axisProbe ^ 0xffffff81) * 948;
          Object[] methodOut = new Object[1];
          decipherChars(null, (axisTotal & axisTerm) + (axisTotal | axisTerm), null,
              "", methodOut);
          // A second no-argument call on the context; its result becomes the String argument of
          // the lookup.
          lookupName = nameClass.getMethod((String) methodOut[0], null).invoke(context, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Object lookupResult;
        try {
          Object[] callArgs = new Object[2];
          // The int argument 64 goes in boxed and matches the int.class parameter declared at the
          // lookup.
          callArgs[1] = 64;
          callArgs[0] = lookupName;
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          int nanosSign = -(-(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
          Object[] classOut = new Object[1];
          decipherChars(null, ((nanosSign | 0x7e) << 1) - (nanosSign ^ 0x7e), null,
              "",
              classOut);
          Class<?> resultClass = Class.forName((String) classOut[0]);
          int[] methodWords = {};
          int indexProbe = -TextUtils.lastIndexOf("", '0', 0);
          int indexScaled = indexProbe * 829 + 10777;
          int notIndex = ~indexProbe;
          int indexMask = ~(notIndex ^ 0xfffffff2 | notIndex & ~0xd);
          int indexOrSeed = notSeed | indexProbe;
          int indexNor = ~(indexOrSeed ^ 0xd | indexOrSeed & 0xd);
          int indexProduct = -(-((indexMask ^ indexNor | indexNor & indexMask) * -828));
          int indexSum = ((indexScaled | indexProduct) << 1) - (indexProduct ^ indexScaled);
          int indexOrD = indexProbe | 0xd;
          int indexSeedTerm = -(-((indexOrD & notSeed | indexOrD ^ notSeed) * -828));
          Object[] methodOut = new Object[1];
          decipherWords(methodWords, (indexSum & indexSeedTerm) + (indexSeedTerm | indexSum) - ~(~(indexProbe ^ 0xd | indexProbe & 0xd) * 828) - 1, methodOut);
          // The lookup takes (String, int) and runs on the object returned by the first context
          // call.
          lookupResult = resultClass.getMethod((String) methodOut[0], String.class, int.class).invoke(lookupTarget, callArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int[] fieldClassWords = {};
        int scrollProbe = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] fieldClassOut = new Object[1];
        decipherWords(fieldClassWords, (scrollProbe & 0x1e) + (scrollProbe | 0x1e), fieldClassOut);
        Class<?> fieldClass = Class.forName((String) fieldClassOut[0]);
        long uptimeMillis = SystemClock.uptimeMillis();
        int uptimeSign = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int uptimeScaled = uptimeSign * -721 - 92288;
        int notUptime = ~uptimeSign;
        int uptimeMask = ~(notUptime ^ 0xffffff7f | notUptime & ~0x80) | inverseSeed;
        int uptimeNor = ~(uptimeSign | 0x80);
        int uptimeProduct = (uptimeMask & uptimeNor | uptimeMask ^ uptimeNor) * 1444;
        int uptimeNor80 = ~(uptimeSign ^ 0x80 | uptimeSign & 0x80);
        int uptimeSeedNor = ~(uptimeSign ^ seed | uptimeSign & seed);
        int notUptimeNor = ~(notUptime & 0x80 | notUptime ^ 0x80);
        int uptimeMaskNor = ~(uptimeSign & ~0x80 | 0xffffff7f ^ uptimeSign);
        Object[] fieldNameOut = new Object[1];
        decipherChars(null, (uptimeMaskNor & notUptimeNor | notUptimeNor ^ uptimeMaskNor) * 722 + ((uptimeNor80 & uptimeSeedNor | uptimeNor80 ^ uptimeSeedNor | ~(seed ^ 0x80 | seed & 0x80)) * -1444
            + (((uptimeScaled | uptimeProduct) << 1) - (uptimeScaled ^ uptimeProduct))), null,
            "", fieldNameOut);
        // A public field of the lookup result, read as an object array; its elements are checked
        // one by one.
        Object[] entries = (Object[]) fieldClass.getField((String) fieldNameOut[0]).get(lookupResult);
        int entryCount = entries.length;
        // The step adds 1: (i & 0x1c) + (i | 0x1c) is i + 28, minus 27 gives i + 1. With zero
        // elements the loop does not run and the unmatched result follows.
        for (int entryIndex = 0; entryIndex < entryCount; entryIndex = (entryIndex & 0x1c) + (entryIndex | 0x1c) - 27) {
          Object entry = entries[entryIndex];
          int[] argumentWords = {};
          int argumentLength = 5 - KeyEvent.keyCodeFromString("");
          Object[] argumentOut = new Object[1];
          decipherWords(argumentWords, argumentLength, argumentOut);
          String factoryArgument = (String) argumentOut[0];
          Object parser;
          try {
            Object[] factoryArgs = {factoryArgument};
            int gidProbe = -android.os.Process.getGidForName("");
            int gidScaled = gidProbe * 398;
            int notGid = ~gidProbe;
            int gidSeedNor = ~(notGid ^ notSeed | notGid & notSeed);
            int gidNor = ~(notGid ^ 0x7e | notGid & 0x7e);
            int gidMixed = (gidSeedNor ^ gidNor | gidNor & gidSeedNor | ~(notSeed ^ 0x7e | notSeed & 0x7e)) * -397
                + ((gidScaled & ~0xc2e7) + (gidScaled | 0xffff3d18));
            int gidOr7e = notGid & 0x7e | notGid ^ 0x7e;
            int gidTerm = ~gidOr7e * -397;
            int gidSum = (gidMixed ^ gidTerm) + ((gidMixed & gidTerm) << 1);
            int gidCorrection = (~(gidProbe | 0xffffff81) | (~gidOr7e | seed)) * 397;
            Object[] factoryClassOut = new Object[1];
            decipherChars(null, ((gidSum | gidCorrection) << 1) - (gidSum ^ gidCorrection), null,
                "",
                factoryClassOut);
            Class<?> factoryClass = Class.forName((String) factoryClassOut[0]);
            int[] factoryMethodWords = {};
            int factoryMethodLength = TextUtils.indexOf("", '0', 0, 0) + 12;
            Object[] factoryMethodOut = new Object[1];
            decipherWords(factoryMethodWords, factoryMethodLength, factoryMethodOut);
            // A static factory taking the decoded String argument makes the parser; a new one is
            // built for each element.
            parser = factoryClass.getMethod((String) factoryMethodOut[0], String.class).invoke(null, factoryArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          byte[] entryBytes;
          try {
            int[] bytesClassWords = {};
            int maxFlingProbe = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] bytesClassOut = new Object[1];
            decipherWords(bytesClassWords, (maxFlingProbe & 0x1c) + (maxFlingProbe | 0x1c), bytesClassOut);
            Class<?> bytesClass = Class.forName((String) bytesClassOut[0]);
            int[] bytesMethodWords = {};
            int bytesMethodLength = 10 - ~-(-View.MeasureSpec.makeMeasureSpec(0, 0));
            Object[] bytesMethodOut = new Object[1];
            decipherWords(bytesMethodWords, bytesMethodLength, bytesMethodOut);
            // A no-argument method on the element yields its bytes, which are then read through a
            // ByteArrayInputStream.
            entryBytes = (byte[]) bytesClass.getMethod((String) bytesMethodOut[0], null).invoke(entry, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
          Object parsed;
          int candidateIndex;
          try {
            Object[] parseArgs = {stream};
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int timeoutSign = -(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            int timeoutScaled = timeoutSign * -963;
            int timeoutSum = (timeoutScaled ^ 0xfffffc3c) + ((timeoutScaled & ~0x3c3) << 1);
            int timeoutTotal = (timeoutSum & 0x1e280) + (0x1e280 | timeoutSum);
            int notTimeout = ~timeoutSign;
            int timeoutSeedNor = ~(0xffffff7f ^ seed | ~0x80 & seed);
            int timeoutProduct = (notTimeout & timeoutSeedNor | notTimeout ^ timeoutSeedNor) * -964;
            int timeoutNor = ~(0xffffff7f | inverseSeed);
            int timeoutNor80 = ~(timeoutSign & ~0x80 | 0xffffff7f ^ timeoutSign);
            Object[] parserClassOut = new Object[1];
            decipherChars(null, (timeoutNor80 & timeoutNor | timeoutNor ^ timeoutNor80) * -964 + ((timeoutTotal & timeoutProduct) + (timeoutProduct | timeoutTotal)), null,
                "",
                parserClassOut);
            Class<?> parserClass = Class.forName((String) parserClassOut[0]);
            float complexToFloat = TypedValue.complexToFloat(0);
            int complexSign = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int complexOr7f = complexSign ^ 0x7f | complexSign & 0x7f;
            int complexMixed = (~(~complexSign | inverseSeed | 0x7f) | ~(complexOr7f ^ seed | complexOr7f & seed)) * -519
                + ((~(~complexSign | notSeed) | 0x7f) * 519 + (complexSign * -518 - 65786));
            int complexSeedNor = ~(seed ^ 0x7f | seed & 0x7f);
            int complexTerm = (complexSign & complexSeedNor | complexSign ^ complexSeedNor) * 519;
            Object[] parseMethodOut = new Object[1];
            decipherChars(null, (complexMixed & complexTerm) + (complexTerm | complexMixed), null,
                "",
                parseMethodOut);
            // The parser reads the stream through a method taking an InputStream. candidateIndex
            // is reset here so that both expected values are tried for this element.
            parsed = parserClass.getMethod((String) parseMethodOut[0], InputStream.class).invoke(parser, parseArgs);
            candidateIndex = 0;
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int nextCandidate;
          // The update adds 1. nextCandidate is i + 0x3a by the sum identity, and (n & 0xffffffc7)
          // + (n | 0xffffffc7) gives n - 57, so 0 goes to 1, and 2 ends the loop.
          for (; candidateIndex < 2; candidateIndex = (nextCandidate & ~0x38) + (nextCandidate | 0xffffffc7)) {
            Object candidate = expected[candidateIndex];
            Object parsedValue;
            try {
              int[] valueClassWords = {};
              int mirrorProbe = -AndroidCharacter.getMirror('0');
              int mirrorScaled = mirrorProbe * -167 - 13694;
              int notMirror = ~mirrorProbe;
              int mirrorMask = (~(0xffffffad ^ notSeed | ~0x52 & notSeed) | ~(notMirror ^ 0xffffffad | notMirror & ~0x52)) * 168;
              int mirrorSum = (mirrorScaled & mirrorMask) + (mirrorMask | mirrorScaled);
              int mirrorOrMask = notMirror ^ 0xffffffad | notMirror & ~0x52;
              int mirrorTerm = ~(mirrorOrMask & seed | mirrorOrMask ^ seed) * 168;
              int mirrorSeedNor = ~(notMirror ^ inverseSeed | notMirror & inverseSeed);
              int mirrorNor = ~(notMirror | 0x52);
              int mirrorCombined = mirrorSeedNor & mirrorNor | mirrorSeedNor ^ mirrorNor;
              int mirrorMasked = 0xffffffad ^ mirrorProbe | mirrorProbe & ~0x52;
              int mirrorMaskedNor = ~(mirrorMasked & seed | mirrorMasked ^ seed);
              Object[] valueClassOut = new Object[1];
              decipherWords(valueClassWords, (mirrorSum & mirrorTerm) + (mirrorTerm | mirrorSum) - ~((mirrorCombined & mirrorMaskedNor | mirrorCombined ^ mirrorMaskedNor) * 168) - 1, valueClassOut);
              Class<?> valueClass = Class.forName((String) valueClassOut[0]);
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              int packedSign = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
              Object[] valueMethodOut = new Object[1];
              decipherChars(null, ((packedSign | 0x7f) << 1) - (packedSign ^ 0x7f), null,
                  "",
                  valueMethodOut);
              // A no-argument method on the parsed object gives the value that is compared with
              // the expected one.
              parsedValue = valueClass.getMethod((String) valueMethodOut[0], null).invoke(parsed, null);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            // The first equal pair wins; later elements and candidates are not checked.
            if (candidate.equals(parsedValue)) {
              Object[] matchResult = new Object[4];
              int[] matchHash = (int[]) (matchResult[0] = new int[1]);
              int[] matchSeed = (int[]) (matchResult[1] = new int[1]);
              int[] matchFlip = (int[]) (matchResult[3] = new int[1]);
              matchSeed[0] = seed;
              // ~(seed & 1) & (seed | 1) is seed ^ 1: seed 6 gives 7, and seed 7 gives 6.
              matchFlip[0] = ~(seed & 1) & (seed | 1);
              matchResult[2] = null;
              int matchBase = (~(0xe0630ce0 | seed) | 0xc06308a0) * 302 + (~(0xe0732ce8 | seed) * -604
                  + ((~(0xe0732ce8 | inverseSeed) | ~(0xffefdff7 | seed)) * -302 + 1664924825)) + 16 + salt;
              // Shift binds tighter than xor, so this is base ^ (base << 13), the first xorshift
              // step.
              int matchShift13 = matchBase ^ matchBase << 13;
              int matchShift17 = matchShift13 >>> 17;
              int matchXor = ~matchShift13 & matchShift17 | ~matchShift17 & matchShift13;
              int matchShift5 = matchXor << 5;
              matchHash[0] = (matchXor | matchShift5) & ~(matchXor & matchShift5);
              return matchResult;
            }
            nextCandidate = ((candidateIndex | 0x3a) << 1) - (candidateIndex ^ 0x3a);
          }
        }
      } catch (Throwable e) {
        // any failure falls through to the default result below
      }
      // Reached after a failure caught above or when no element matched; slot 3 keeps the seed
      // unchanged.
      Object[] result = new Object[4];
      int[] hashOut = (int[]) (result[0] = new int[1]);
      int[] seedOut = (int[]) (result[1] = new int[1]);
      int[] seedCopy = (int[]) (result[3] = new int[1]);
      seedOut[0] = seed;
      seedCopy[0] = seed;
      result[2] = null;
      int notSeed = ~seed;
      int base = (~(0xe9b2fdfc | notSeed) | 0xc9a299c4) * 521 + (~(0xe9b2fdfc | seed) * 521 + 1632361528);
      // (base << 1) - base is just base.
      int doubled = (base << 1) - base;
      int scaled = salt * -764 + doubled * -1529;
      int notDoubled = ~doubled;
      int notSalt = ~salt;
      int notDoubledCopy = ~doubled;
      int saltOrDoubled = salt & notDoubledCopy | notDoubledCopy ^ salt;
      int saltMask = ~(saltOrDoubled & seed | saltOrDoubled ^ seed) | ~(notDoubled ^ notSalt | notDoubled & notSalt | notSeed);
      int saltOrBase = notSalt ^ doubled | notSalt & doubled;
      int saltNor = ~(saltOrBase & seed | saltOrBase ^ seed);
      int saltProduct = (saltMask & saltNor | saltMask ^ saltNor) * 765;
      int doubledNor = ~(notDoubled ^ notSalt | notDoubled & notSalt);
      int inverseSeed = ~seed;
      int seedNor = ~(inverseSeed & notDoubled | notDoubled ^ inverseSeed);
      int total = (doubledNor & seedNor | doubledNor ^ seedNor) * 1530 + (((scaled | saltProduct) << 1) - (saltProduct ^ scaled));
      int seedDoubledNor = ~(seed & notDoubled | notDoubled ^ seed);
      int saltSeedNor = ~(notSalt ^ notSeed | notSeed & notSalt | doubled);
      int correction = (seedDoubledNor & saltSeedNor | seedDoubledNor ^ saltSeedNor) * 765;
      int mixed = (total & correction) + (correction | total);
      int xorShift13 = mixed << 13 ^ mixed;
      int xorShift17 = xorShift13 ^ xorShift13 >>> 17;
      int shiftedLeft = xorShift17 << 5;
      hashOut[0] = (xorShift17 | shiftedLeft) & ~(xorShift17 & shiftedLeft);
      return result;
    }

    // Decodes the given words with the resolved key schedule into a string of the given length in out[0].
    private static void decipherWords(int[] encoded, int length, Object[] out) {
      // Resolves each word of wordCipher through a cached reflective method into a key schedule,
      // then decodes encoded two ints at a time. Each pair goes through 16 rounds that xor the
      // left half with a schedule word, mix it and swap the halves, then a final undo of the swap
      // and xors with schedule words 16 and 17. Each pair yields four chars, and the string is cut
      // to length.
      try {
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] decoded = new char[encoded.length * 2];
        int[] keys = NoKeyProtectionProvider.wordCipher;
        Throwable error;
        // Any failure in a reflective step stores the throwable and leaves this block. After the
        // block, the cause, if any, is rethrown through rethrow.
        decode: {
          if (keys != null) {
            int parity = decodeStringCounter + 69;
            syncCounter = parity % 128;
            int keyCount;
            int[] resolved;
            // Both branches size the resolved array the same way, from the length of wordCipher.
            if (parity % 2 == 0) {
              keyCount = keys.length;
              resolved = new int[keyCount];
            } else {
              keyCount = keys.length;
              resolved = new int[keyCount];
            }
            int index = 0;
            while (index < keyCount) {
              int branch = decodeStringCounter + 69;
              syncCounter = branch % 128;
              if (branch % 2 == 0) {
                int word = keys[index];
                int value;
                try {
                  Object[] args = {word};
                  // Methods are looked up by id in ReflectionCache first and loaded through
                  // loadMethod only on a miss, so the computed load arguments matter only then.
                  Object method = ReflectionCache.getCached(1195423100);
                  if (method == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int id = 1169 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    float maxVolume = AudioTrack.getMaxVolume();
                    char tag = (char) (30810 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                    float minVolume = AudioTrack.getMinVolume();
                    int size = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18;
                    byte zero = (byte) 0;
                    method = ReflectionCache.loadMethod(id, tag, size, -1109061972, false, decodeString((byte) 45, zero, (byte) zero),
                        new Class[]{int.class});
                  }
                  value = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
                resolved[index] = value;
                index--;
                continue;
              }
              int word = keys[index];
              int value;
              try {
                Object[] args = {word};
                Object method = ReflectionCache.getCached(1195423100);
                if (method == null) {
                  int id = 1168 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                  char tag = (char) (AndroidCharacter.getMirror('0') + 30761);
                  int size = 17 - TextUtils.indexOf("", '0');
                  byte zero = (byte) 0;
                  method = ReflectionCache.loadMethod(id, tag, size, -1109061972, false, decodeString((byte) 45, zero, (byte) zero),
                      new Class[]{int.class});
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
              resolved[index] = value;
              index++;
            }
            keys = resolved;
          }
          // The schedule size comes from the first resolution pass, while its contents come from a
          // second pass over wordCipher; arraycopy copies keyCount words of it.
          int keyCount = keys.length;
          int[] schedule = new int[keyCount];
          int[] source = NoKeyProtectionProvider.wordCipher;
          if (source != null) {
            int sourceCount = source.length;
            int[] resolved = new int[sourceCount];
            for (int index = 0; index < sourceCount; index++) {
              int word = source[index];
              int value;
              try {
                Object[] args = {word};
                Object method = ReflectionCache.getCached(1195423100);
                if (method == null) {
                  int id = 1168 - KeyEvent.getDeadChar(0, 0);
                  char tag = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 30809);
                  int size = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
                  byte zero = (byte) 0;
                  method = ReflectionCache.loadMethod(id, tag, size, -1109061972, false, decodeString((byte) 45, zero, (byte) zero),
                      new Class[]{int.class});
                }
                value = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
              resolved[index] = value;
            }
            source = resolved;
          }
          System.arraycopy(source, 0, schedule, 0, keyCount);
          state.charA = 0;
          words: while (true) {
            int position = state.charA;
            // Processing continues while the position held in state.charA is inside encoded; each
            // block reads the word there and the one after it.
            if (position < encoded.length) {
              int word = encoded[position];
              char high = block[0] = (char) (word >> 16);
              char low = block[1] = (char) word;
              char nextHigh = block[2] = (char) (encoded[position + 1] >> 16);
              position++;
              char nextLow = block[3] = (char) encoded[position];
              // Rebuilding the int from its two 16-bit chars gives back the original word, so left
              // and right are simply the two encoded ints.
              state.left = (high << 16) + low;
              state.right = (nextHigh << 16) + nextLow;
              CipherState.scramble(schedule);
              for (int round = 0; round < 16; round++) {
                // The value mixed from the left half goes to a reflective method together with the
                // state. Its result becomes the new right half, while the old right half moves
                // left.
                int mixed = CipherState.feistel(state.left ^= schedule[round]);
                int value;
                try {
                  Object[] args = new Object[4];
                  args[3] = state;
                  args[2] = state;
                  args[1] = mixed;
                  args[0] = state;
                  Object method = ReflectionCache.getCached(1608059311);
                  if (method == null) {
                    int id = TextUtils.indexOf("", '0') + 1910;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char tag = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                        + 5393);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int size = 21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    byte zero = (byte) 0;
                    method = ReflectionCache.loadMethod(id, tag, size, -1518554497, false, decodeString((byte) 49, zero, (byte) zero),
                        new Class[]{Object.class, int.class, Object.class, Object.class});
                  }
                  value = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break words;
                }
                state.left = state.right;
                state.right = value;
              }
              // The swap from the last round is undone before the two final xors with schedule
              // words 16 and 17.
              int left = state.left;
              int right = state.left = state.right;
              state.right = left;
              int swappedRight = left ^ schedule[16];
              state.right = swappedRight;
              int swappedLeft = right ^ schedule[17];
              state.left = swappedLeft;
              // The halves are split back into four chars, high then low, and written to decoded
              // at twice the state's position.
              block[0] = (char) (swappedLeft >>> 16);
              block[1] = (char) swappedLeft;
              block[2] = (char) (swappedRight >>> 16);
              block[3] = (char) swappedRight;
              CipherState.scramble(schedule);
              int offset = state.charA;
              decoded[offset * 2] = block[0];
              decoded[offset * 2 + 1] = block[1];
              decoded[offset * 2 + 2] = block[2];
              decoded[offset * 2 + 3] = block[3];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Object method = ReflectionCache.getCached(1250143397);
                if (method == null) {
                  int id = TextUtils.lastIndexOf("", '0', 0) + 1668;
                  char tag = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                  int size = TextUtils.getCapsMode("", 0, 0) + 28;
                  byte zero = (byte) 0;
                  method = ReflectionCache.loadMethod(id, tag, size, -1339680907, false, decodeString((byte) 50, zero, (byte) zero),
                      new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, args);
                // After each block the state goes to another cached method. The loop re-reads
                // state.charA at the top instead of moving it here, so that call decides how far
                // decoding advances.
                continue;
              } catch (Throwable e) {
                error = e;
                break;
              }
            }
            // Only the first length chars are returned; the rest of the buffer is dropped.
            String text = new String(decoded, 0, length);
            decodeStringCounter = (syncCounter + 29) % 128;
            out[0] = text;
            return;
          }
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      } catch (Throwable thrown) {
        // rethrow lets checked throwables leave this method without a throws clause.
        throw rethrow(thrown);
      }
    }

    // Decodes characters through the resolved table into out[0], from the bytes of encoded, the source chars or the codes.
    private static void decipherChars(String source, int offset, int[] codes, String encoded, Object[] out) {
      // Maps each input through the resolved char table and subtracts a shift, writing the output
      // in reverse input order. Output position 0 takes the last input, so three inputs at 0, 1, 2
      // fill positions 2, 1, 0. Bytes from encoded add offset to the table index; chars of source
      // and the codes array subtract it.
      try {
        Object bytesValue = encoded;
        // The encoded string is turned into bytes with getBytes and the given charset name before
        // any table work.
        if (encoded != null) {
          int parity = syncCounter + 71;
          decodeStringCounter = parity % 128;
          if (parity % 2 != 0) {
            encoded.getBytes("");
            throw null;
          }
          bytesValue = encoded.getBytes("");
        }
        byte[] bytes = (byte[]) bytesValue;
        // source is optional: when it is null, chars stays null and only the encoded or codes
        // input can be read.
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        CharCursor cursor = new CharCursor();
        char[] table = NoKeyProtectionProvider.charTransform;
        Throwable error;
        decode: {
          // Each table entry is replaced by the result of a cached reflective method before any
          // lookup is made.
          if (table != null) {
            int tableLength = table.length;
            char[] resolved = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
              char entry = table[index];
              char resolvedChar;
              try {
                Object[] args = {(int) entry};
                Object method = ReflectionCache.getCached(260993053);
                if (method == null) {
                  int id = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 886;
                  long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                  long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                  method = ReflectionCache.loadMethod(id,
                      (char) (1 - (currentThreadTimeMillis < -1L ? -1
                      : currentThreadTimeMillis == -1L ? 0 : 1)),
                      (threadTimeMillis < -1L ? -1
                      : threadTimeMillis == -1L ? 0 : 1) + 16, -181679155, false, "",
                      new Class[]{int.class});
                }
                resolvedChar = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
              resolved[index] = resolvedChar;
            }
            syncCounter = (decodeStringCounter + 39) % 128;
            table = resolved;
          }
          // keyMaterial goes through another cached method; its int result is the shift subtracted
          // from every output char.
          int key = NoKeyProtectionProvider.keyMaterial;
          int shift;
          try {
            Object[] args = {key};
            Object method = ReflectionCache.getCached(-541326406);
            if (method == null) {
              int id = Color.green(0) + 2055;
              char tag = (char) (android.os.Process.myTid() >> 22);
              float length = PointF.length(0.0F, 0.0F);
              int size = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 20;
              byte zero = (byte) 0;
              method = ReflectionCache.loadMethod(id, tag, size, 622442602, false, decodeString((byte) 52, zero, (byte) zero),
                  new Class[]{int.class});
            }
            shift = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break decode;
          }
          // forwardMode wins over checksumFlag, and each mode returns from inside its loop, so at
          // most one of the three paths runs.
          if (NoKeyProtectionProvider.forwardMode) {
            char[] decoded = new char[cursor.limit = bytes.length];
            cursor.position = 0;
            while (true) {
              int position = cursor.position;
              int limit = cursor.limit;
              if (position >= limit) {
                String text = new String(decoded);
                syncCounter = (decodeStringCounter + 97) % 128;
                out[0] = text;
                return;
              }
              limit--;
              // Bytes are signed, so values above 127 come in negative before the offset is added
              // to form the table index.
              decoded[position] = (char) (table[bytes[limit - position] + offset] - shift);
              try {
                Object[] args = new Object[2];
                args[1] = cursor;
                args[0] = cursor;
                Object method = ReflectionCache.getCached(-1819948553);
                if (method == null) {
                  int id = (android.os.Process.myTid() >> 22) + 1316;
                  char tag = (char) View.MeasureSpec.getSize(0);
                  int size = View.resolveSize(0, 0) + 19;
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  method = ReflectionCache.loadMethod(id, tag, size, 1763734055, false, decodeString(zero, zeroCopy, (byte) zeroCopy),
                      new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                // The cursor is handed to a cached method after each char. Nothing here moves
                // cursor.position, so that call must advance it for the loop to end.
                error = e;
                break decode;
              }
            }
          }
          if (NoKeyProtectionProvider.checksumFlag) {
            char[] decoded = new char[cursor.limit = chars.length];
            cursor.position = 0;
            while (true) {
              int position = cursor.position;
              int limit = cursor.limit;
              if (position >= limit) {
                out[0] = new String(decoded);
                return;
              }
              limit--;
              // Same reversed mapping as the byte path, but the offset is subtracted from the
              // source char.
              decoded[position] = (char) (table[chars[limit - position] - offset] - shift);
              try {
                Object[] args = new Object[2];
                args[1] = cursor;
                args[0] = cursor;
                Object method = ReflectionCache.getCached(-1819948553);
                if (method == null) {
                  int id = 1316 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                  char tag = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                  int size = 18 - ExpandableListView.getPackedPositionChild(0L);
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  method = ReflectionCache.loadMethod(id, tag, size, 1763734055, false, decodeString(zero, zeroCopy, (byte) zeroCopy),
                      new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
            }
          }
          // The codes path moves the cursor itself, one step per char, and needs codes to be
          // non-null.
          char[] decoded = new char[cursor.limit = codes.length];
          cursor.position = 0;
          while (true) {
            int position = cursor.position;
            int limit = cursor.limit;
            if (position >= limit) {
              break;
            }
            syncCounter = (decodeStringCounter + 97) % 128;
            limit--;
            decoded[position] = (char) (table[codes[limit - position] - offset] - shift);
            position++;
            cursor.position = position;
          }
          out[0] = new String(decoded);
          return;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    /**
     * Sets the table decodeString reads and the seed offset; the static initializer calls this
     * before anything else in the class.
     */
    public static void initState() {
      decryptTable = new byte[]{};
      seedOffset = 88;
    }

    @Override
    public AdfKeysetProtectedKey protect(SymmetricKey key) {
      AdfKeysetProtectedKey protectedKey = new AdfKeysetProtectedKey(key.getBytes(), "");
      // stateIndex takes the counter sum modulo 128. With the initial stateSeed of 1 the sum is
      // 80, which is even, so the key is returned.
      int seedDelta = stateSeed + 79;
      NoKeyProtectionProvider.stateIndex = seedDelta % 128;
      if (seedDelta % 2 != 0) {
        throw null;
      }
      return protectedKey;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

  }

}
