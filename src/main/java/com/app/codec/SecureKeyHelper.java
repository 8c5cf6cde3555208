/*
 * Keeps a shared state record with an expiry in a static field that is found through reflection,
 * and uses it to gate a chain of checks. The static initializer fills both byte tables first,
 * because initTokenBuffer and initSessionBuffer read them to build field and class names. It then
 * makes the two buffers non-null, and makeKeyName and checkState test that. checkState refreshes
 * the record, calls named boolean probe methods and compares the first line of up to three files
 * with text from decryptChars. It returns a four-slot array whose last slot is code, alone or
 * xored with a flag. rotationIndex and rotationNext are modulo-128 counters stepped along these
 * paths, and setMode reads and updates them.
 */
package com.app.codec;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;

import app.bootstrap.ExtendedLink;
import app.bootstrap.SecureHandler;
import com.app.bootstrap.ByteCursor;
import com.core.runtime.reflect.MethodTable;
import com.core.runtime.reflect.ReflectionCache;

/**
 * Apart from the instance fields and setMode, every member is static, so the counters, tables and
 * buffers are shared by all callers rather than held per instance.
 */
public final class SecureKeyHelper {

    /**
     * Null until initSessionBuffer finishes; checkState only tests whether it is null, picking
     * byte 101 instead of 4 for the one-character method name it builds.
     */
    public static byte[] sessionBuffer = null;
    /**
     * Null until initTokenBuffer finishes; makeKeyName only tests it for null, so before then
     * every name it builds is the single byte 3.
     */
    public static byte[] tokenBuffer = null;
    /**
     * Byte source for decodeBytes; callers also read its element 0 to derive decodeBytes' length,
     * rounds and key, so it must be assigned before the buffer initializers run.
     */
    public static byte[] seedTable = null;
    /**
     * Byte source for decodeName; the state loaders also read fixed indexes such as 98, 12, 5 and
     * 143 from it to get decodeName's start, length and key.
     */
    public static byte[] cipherTable = null;

    /**
     * Kept within 0..127, because every assignment to either counter is a non-negative sum taken
     * modulo 128.
     */
    public static int rotationIndex;
    public static int rotationNext;

    /**
     * decryptChars xors this with a second constant to form the single 64-bit mask applied to each
     * transformed character.
     */
    public static final long xorKey;

    public AsymmetricCipherKeyPairGenerator keyPairGenerator;
    public KeyGenerationParameters keyParams;
    public SecureRandom random;

    public ExtendedLink keyHelper;
    public SecureHandler keyHolder;

    /**
     * Written only by setMode, which sets it to a value from 1 to 5 by input band; inputs outside
     * the bands leave it unchanged.
     */
    public byte mode;
    public short offset;

    static {
        // Both tables must exist before the two buffer initializers, which index seedTable[0] and
        // cipherTable to build names.
        initCipherTable();
        initSeedTable();
        // Each buffer initializer refreshes the shared state record and ends by making its own
        // buffer non-null.
        initTokenBuffer();
        initSessionBuffer();

        // If nothing has stepped the counters yet, setMode's first call sees rotationIndex 0, so 0
        // + 121 = 121 is odd and it does not throw.
        rotationIndex = 0;
        rotationNext = 1;

        // Assigned after the init calls; that is enough here because only decryptChars reads it
        // and none of the init methods above call decryptChars.
        xorKey = -4062290056755488263L;
    }

    /**
     * Refreshes the shared state record, then runs up to three stages and returns the array of the
     * stage where it stops. Every array holds a mixed int at index 0 and int[]{code} at 1. Index 2
     * holds a String or null, and index 3 holds code itself or code xored with 1, 2, 0xa or 0x14.
     */
    public static Object[] checkState(int code, int modifier) {
        try {
            // The shared state lives in a reflectively resolved static field
            Object stateField = ReflectionCache.get(86474412);
            // Read once and reused by both field-name builds below.
            byte[] table = seedTable;
            if (stateField == null) {
                // first, second and marker come from platform calls and go to
                // ReflectionCache.resolve together with the name built from seedTable.
                int first = 961 - Long.signum(ExpandableListView.getPackedPositionForGroup(0));
                int second = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19;
                char marker = (char) (-1 - TextUtils.indexOf("", '0'));
                // decodeBytes gets seedTable[0] - 1 as both length and rounds and the negated byte
                // as key, so that one byte fixes the name size; a lead of 3 gives rounds 2 and 2 *
                // 4 + 1 = 9 bytes.
                byte lead = table[0];
                byte shifted = (byte) (lead - 1);
                Object[] nameHolder = new Object[1];
                decodeBytes(shifted, shifted, (byte) -lead, nameHolder);
                stateField = ReflectionCache.resolve(first, second, marker, 872400752, (String) nameHolder[0], null);
            }
            // The field is static, so get and set take a null receiver; a null value means no
            // record has been stored yet.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            resolved:
            {
                if (previous != null) {
                    // Slot 0 of a record is a one-element long array that holds its expiry.
                    long expiry = ((long[]) previous[0])[0];
                    // The current time value comes from the first entry of MethodTable.methods,
                    // invoked as a static no-argument method that returns a Long.
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // A record that has not expired keeps its expiry and only gets a new seed,
                    // which is B's result run through an xorshift with shifts 13, 17 and 5.
                    if (expiry > now) {
                        int seed = androidx.camera.core.impl.b_2.B(0xffb77fdf | code, 591,
                                (~(~code | 0xffb77fdf) | 0xa1160612) * -591 - 395687478, -874797671);
                        seed ^= seed << 13;
                        seed ^= seed >>> 17;
                        // Slot 1 of a record is the int seed that is later read back to choose
                        // which slot of the probe result is compared.
                        state = new Object[]{new long[]{expiry}, new int[]{seed ^ seed << 5}};
                        break resolved;
                    }
                }
                try {
                    // With no usable record, a provider class and method name are built from
                    // cipherTable and the method is called with a fixed int to produce a fresh
                    // record.
                    byte[] names = cipherTable;
                    byte classStart = (byte) -names[98];
                    byte classLength = (byte) (names[36] - 1);
                    short classKey = (short) -names[176];
                    Object[] classHolder = new Object[1];
                    decodeName(classStart, classLength, classKey, classHolder);
                    Class<?> provider = Class.forName((String) classHolder[0]);
                    byte methodStart = names[12];
                    byte methodLength = names[143];
                    Object[] methodHolder = new Object[1];
                    decodeName(methodStart, methodLength, (short) (0x62 | methodLength), methodHolder);
                    state = (Object[]) provider.getMethod((String) methodHolder[0], int.class)
                            .invoke(null, new Object[]{-874797671});
                } catch (Throwable throwable) {
                    // Reflection wraps thrown exceptions in InvocationTargetException; rethrowing
                    // the cause surfaces the original, and the outer catch passes it on through
                    // sneakyThrow.
                    Throwable cause = throwable.getCause();
                    throw cause != null ? cause : throwable;
                }
                // A fresh record supplies its own time value as the base for the new expiry.
                now = ((long[]) state[0])[0];
            }
            ((long[]) state[0])[0] = now + 5016L;
            // By now the record, old or new, has its expiry set to the base time plus 5016, and it
            // is written back to the same static field.
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int first = 961 - (KeyEvent.getMaxKeyCode() >> 16);
                int second = TextUtils.getOffsetAfter("", 0) + 19;
                char marker = (char) (1 - Long.signum(android.os.Process.getElapsedCpuTime()));
                byte lead = table[0];
                byte shifted = (byte) (lead - 1);
                Object[] nameHolder = new Object[1];
                decodeBytes(shifted, shifted, (byte) -lead, nameHolder);
                storeField = ReflectionCache.resolve(first, second, marker, 872400752, (String) nameHolder[0], null);
            }
            ((Field) storeField).set(null, state);

            // inverted and code appear together in the masking expressions throughout the rest of
            // the method.
            int inverted = ~code;
            Object[] check;
            probed:
            {
                try {
                    // Two probe names come from decryptChars; the loop calls each as a no-argument
                    // static method on one class and stops at the first that returns true.
                    String[] probes = new String[2];
                    int childSign = -Long.signum(ExpandableListView.getPackedPositionForChild(0, 0));
                    Object[] firstProbe = new Object[1];
                    decryptChars("", childSign + 0x50c8, firstProbe);
                    probes[0] = (String) firstProbe[0];
                    int thread = -(android.os.Process.myTid() >> 22);
                    Object[] secondProbe = new Object[1];
                    decryptChars("",
                            (~(thread | inverted) | ~(inverted | 0xffff94fa)) * 865 + ~(thread | code) * 865
                                    + thread * 866 + 0xfe96cf20 + (~(~thread | inverted) | 0xffff94fa) * -865,
                            secondProbe);
                    probes[1] = (String) secondProbe[0];
                    int index = 0;
                    while (true) {
                        if (index >= 2) {
                            // No probe reported true
                            int base = (~(0xf7adb648 | inverted) | ~(0x28422def | code)) * 950
                                    + (~(0x28422def | inverted) | ~(0xf7adb648 | code)) * -950
                                    + (~(0x85249b7 | inverted) | ~(0xd7bdd210 | code)) * 1900 - 1682505699;
                            int blended = base * -139 + ~(~base | code) * 140 + ~(~base | inverted) * 140;
                            int mixed = modifier * 370 + blended * 370
                                    + (blended | modifier | inverted) * -369
                                    + (~(~blended | inverted) | modifier) * -369
                                    + (~(~blended | inverted | modifier) | ~(blended | code)
                                    | ~(~modifier | blended)) * 369;
                            mixed ^= mixed << 13;
                            mixed ^= mixed >>> 17;
                            // Slot 3 is code unchanged here, so this outcome passes the later
                            // comparison whenever that comparison reads slot 3.
                            check = new Object[]{new int[]{mixed ^ mixed << 5}, new int[]{code}, null,
                                    new int[]{code}};
                            break probed;
                        }
                        String probe = probes[index];
                        Object[] classHolder = new Object[1];
                        decryptChars("", 13567 - (ViewConfiguration.getEdgeSlop() >> 16), classHolder);
                        Class<?> target = Class.forName((String) classHolder[0]);
                        // The result is unboxed to boolean, so a probe that returns null or a
                        // non-Boolean throws, and the catch below turns that into the code ^ 2
                        // outcome.
                        boolean active = (Boolean) target.getMethod(probe, (Class<?>[]) null)
                                .invoke(target, (Object[]) null);
                        if (!active) {
                            // Each false probe sets rotationNext to rotationIndex + 67 modulo 128
                            // before the next probe.
                            index++;
                            rotationNext = (rotationIndex + 0x43) % 128;
                            continue;
                        }
                        // A true probe moves rotationIndex and gives slot 3 the value code ^ 1.
                        rotationIndex = (rotationNext + 0x71) % 128;
                        int base = ~(0x21afa818 | inverted) * 886
                                + (~(0xfe403c1f | inverted) | 0x21afa818) * -1772
                                + (~(0x1bfc3e0 | code) | 0x20002818 | ~(0xffefbc1f | inverted)) * 886 + 1501517581;
                        int mixed = modifier + base + 0x10;
                        mixed ^= mixed << 13;
                        mixed ^= mixed >>> 17;
                        check = new Object[]{new int[]{mixed ^ mixed << 5}, new int[]{code}, null,
                                new int[]{code ^ 1}};
                        break probed;
                    }
                } catch (Exception ignored) {
                    // Any failure while probing yields the default result below
                }
                // Reached only through the catch above, because both exits of the loop break out
                // of the labelled block; slot 3 becomes code ^ 2.
                int blend = ~(0x1febffef | inverted);
                int base = (blend | ~(0xeebffc5f | code)) * 470
                        + (~(0xeebc1817 | code) | 0x3e448 | blend) * -470 + 655687783;
                int mixed = base * 407 + 0xffffe6b0
                        + (~(~base | code) | ~(inverted | 0x10 | base)) * -406
                        + ~(~base | inverted | 0x10) * -406
                        + (~(code | 0xffffffef) | ~(inverted | base)) * 406
                        + modifier;
                mixed ^= mixed << 13;
                mixed ^= mixed >>> 17;
                check = new Object[]{new int[]{mixed ^ mixed << 5}, new int[]{code}, null, new int[]{code ^ 2}};
            }

            // The slot to compare is derived from the record's seed: the seed is squared, mixed
            // and folded into a factor, and 120 divided by factor * 20 gives the index. For
            // example, factor 2 gives 120 / 40 = 3, so slot 3 is compared, while factor 6 gives
            // slot 1, which always equals code.
            int selector = ((int[]) state[1])[0];
            int scrambled = selector * selector - 404993586 * selector - selector * -683939004 + 0xe3da6899;
            int highPart = ((scrambled >> 18) - 32767) / 16384 + 1;
            int topPart = ((scrambled >> 27) - 63) / 32;
            int folded = -((topPart + 1) ^ (scrambled + highPart)) + 2;
            int upper = ((folded >> 18) - 32767) / 16384 + 1;
            int slot = 120 / ((-(upper + 1) & folded) * 20);
            // A match goes on to the clock stage; otherwise rotationNext steps by 19 and the
            // probe-stage array is returned.
            if (code == ((int[]) check[slot])[0]) {
                long clock;
                try {
                    // The lookup by id is cast to Method; when it gives null, b is called with a
                    // one-character name whose byte is 101 once sessionBuffer is set and 4 before
                    // that.
                    Object clockMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-1343707997);
                    if (clockMethod == null) {
                        int first = 2154 - Long.signum(SystemClock.uptimeMillis());
                        char marker = (char) (android.os.Process.myPid() >> 22);
                        int length = 20 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        byte letter = (byte) (sessionBuffer == null ? 4 : 101);
                        String name = new String(new byte[]{letter}, 0);
                        clockMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(first, marker, length, 1431117683,
                                false, name, new Class[0]);
                    }
                    clock = ((Long) ((Method) clockMethod).invoke(null, (Object[]) null)).longValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    throw cause != null ? cause : throwable;
                }
                long widened = code;
                long clockInverted = ~clock;
                // f combines the clock with code and constants. Its high and low 32-bit halves are
                // each masked by an expression of code, and only when the OR of the two is exactly
                // 1 is the code ^ 0xa outcome chosen.
                long mixedClock = androidx.camera.core.impl.b_2.f(
                        ~(clock | 0x17be3e6aL) | ~(0xffffffffe841c195L | clockInverted),
                        662L,
                        (~(0xffffffffe841c195L | widened) | ~(clock | widened)) * -1324L
                                + ((~widened | ~(clockInverted | 0x17be3e6aL)) * 1324L
                                + (-661L * clock + 263305243207L)),
                        1212596812L);
                int high = (int) (mixedClock >> 32)
                        & ((~(0x2e45d538 | code) | 0x81b02ac3 | ~(0xd3fa2ae7 | inverted)) * 164
                        + (0x83f02ae3 | code) * 164
                        + (~(0xd1ba2ac7 | inverted) | 0x83f02ae3) * -328 - 2143131750);
                int low = (int) mixedClock
                        & ((~(0xfeff4f59 | inverted) | 0x56ab0650 | ~(0x2140f8a6 | code)) * 717
                        + (~(0x2140f8a6 | inverted) | 0x56ab0650 | ~(0xfeff4f59 | code)) * 717 + 1096722194);
                Object[] result;
                // Any other value gives slot 3 equal to code, which the check below accepts, so
                // only this branch goes on to the file checks.
                if ((high | low) != 1) {
                    int base = androidx.camera.core.impl.b_2.B(
                            ~(0xcbfc72f6 | inverted) | ~(0x1413a8d1 | code) | 0x1020d0, -370,
                            (~(0x1413a8d1 | inverted) | ~(0xcbfc72f6 | code)) * -370 + 1218952117, 391081120);
                    int mixed = base + modifier;
                    mixed ^= mixed << 13;
                    mixed ^= mixed >>> 17;
                    result = new Object[]{new int[]{mixed ^ mixed << 5}, new int[]{code}, null, new int[]{code}};
                } else {
                    // This branch ends with slot 3 equal to code ^ 0xa, so the next test fails and
                    // the array is returned as it is.
                    rotationIndex = (rotationNext + 0x27) % 128;
                    int base = (~(0x1d931bd3 | inverted) | 0xfda3379b) * 783
                            + ~(0xfdb33fdb | inverted) * -783 + 1505284386 + 0x10;
                    int mixed = base * -1529 + modifier * -764
                            + (~(~base | ~modifier | inverted) | ~(~base | modifier | code)
                            | ~(~modifier | base | code)) * 765
                            + (~(~base | ~modifier) | ~(~base | inverted)) * 1530
                            + (~(base | ~modifier | inverted) | ~(~base | code)) * 765;
                    mixed ^= mixed << 13;
                    mixed ^= mixed >>> 17;
                    result = new Object[]{new int[]{mixed ^ mixed << 5}, new int[]{code}, null,
                            new int[]{code ^ 0xa}};
                }
                // File stage: up to three files are opened by paths from decryptChars, and only
                // the first line of each is compared with expected text.
                if (code == ((int[]) result[3])[0]) {
                    String line;
                    lineRead:
                    {
                        int increment;
                        fallback:
                        {
                            mismatch:
                            {
                                try {
                                    int fade = -(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    Object[] pathHolder = new Object[1];
                                    decryptChars("", fade * -665 + 0x83d45a + ~fade * -333
                                            + (~(~fade | inverted) | ~(code | 0x650b)) * 333
                                            + (~(~fade | code) | ~(inverted | 0x650b)) * 333, pathHolder);
                                    File file = new File((String) pathHolder[0]);
                                    // An unreadable first file sets increment 0x45; line is then
                                    // cleared and rotationNext becomes rotationIndex + 0x45 modulo
                                    // 128.
                                    if (!file.canRead()) {
                                        increment = 0x45;
                                        break fallback;
                                    }
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    boolean matches;
                                    try {
                                        line = bufferedReader.readLine();
                                        Object[] expectedHolder = new Object[1];
                                        decryptChars("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13411,
                                                expectedHolder);
                                        // readLine returns null for an empty file, so equals
                                        // throws; the inner catch closes both readers and
                                        // rethrows, and the outer catch treats the failure like a
                                        // match.
                                        matches = line.equals((String) expectedHolder[0]);
                                    } catch (Throwable throwable) {
                                        reader.close();
                                        bufferedReader.close();
                                        throw throwable;
                                    }
                                    reader.close();
                                    bufferedReader.close();
                                    // Only a mismatch keeps the line read here; a match or any
                                    // read failure falls through to increment 0x6b, which clears
                                    // line.
                                    if (!matches) {
                                        break mismatch;
                                    }
                                } catch (Exception ignored) {
                                    // Read failures are handled like a matching line
                                }
                                increment = 0x6b;
                                break fallback;
                            }
                            // The mismatched line is kept only when rotationIndex + 31 is odd,
                            // that is when rotationIndex is even. For example, 4 + 31 = 35 keeps
                            // it, while an odd index throws NullPointerException, which the
                            // method's outer catch rethrows through sneakyThrow.
                            int advanced = rotationIndex + 0x1f;
                            rotationNext = advanced % 128;
                            if (advanced % 2 != 0) {
                                break lineRead;
                            }
                            throw new NullPointerException();
                        }
                        // Common exit for the unreadable and matching cases: rotationNext advances
                        // by the chosen increment, and no line is carried forward.
                        rotationNext = (rotationIndex + increment) % 128;
                        line = null;
                    }

                    // Second file: its first line must equal another text from decryptChars. An
                    // unreadable file or any exception counts as no match, and the finally block
                    // closes both readers either way.
                    boolean secondMatches;
                    try {
                        int marker = -TextUtils.lastIndexOf("", '0');
                        Object[] pathHolder = new Object[1];
                        decryptChars("", marker * 85 + 0xf9c54
                                + (~(~marker | inverted) | ~(~marker | 0xffffd0fb) | ~(inverted | 0xffffd0fb)
                                | ~(marker | 0x2f04 | code)) * -84
                                + (marker | ~(code | 0xffffd0fb) | ~(inverted | 0x2f04)) * -84
                                + (~(marker | 0x2f04) | ~(inverted | 0x2f04)) * 84, pathHolder);
                        File file = new File((String) pathHolder[0]);
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String content = bufferedReader.readLine();
                                int lookup = TextUtils.indexOf("", '0', 0);
                                Object[] expectedHolder = new Object[1];
                                decryptChars("", lookup * -501 + 0x216312
                                        + (~(code | 0xffffef01) | ~(lookup | 0x10fe)) * -502
                                        + ~(inverted | 0xffffef01 | lookup) * -502
                                        + (~(~lookup | code) | 0xffffef01) * 502, expectedHolder);
                                secondMatches = content.equals((String) expectedHolder[0]);
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                            // When the second file was read without an exception, rotationNext
                            // advances by 37 whether or not its line matched.
                            rotationNext = (rotationIndex + 37) % 128;
                        } else {
                            secondMatches = false;
                        }
                    } catch (Exception ignored) {
                        secondMatches = false;
                    }

                    // The third file is read only when the second matched, and the same rules
                    // apply to it.
                    if (secondMatches) {
                        boolean thirdMatches;
                        try {
                            int measureMode = View.MeasureSpec.getMode(0);
                            Object[] pathHolder = new Object[1];
                            decryptChars("", measureMode + 0xbbb1, pathHolder);
                            File file = new File((String) pathHolder[0]);
                            if (file.canRead()) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String content = bufferedReader.readLine();
                                    Object[] expectedHolder = new Object[1];
                                    decryptChars("", Long.signum(SystemClock.elapsedRealtime()) + 4348,
                                            expectedHolder);
                                    thirdMatches = content.equals((String) expectedHolder[0]);
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } else {
                                thirdMatches = false;
                            }
                        } catch (Exception ignored) {
                            thirdMatches = false;
                        }
                        // The result that carries a line needs three things: a first-file line
                        // kept from a mismatch, plus matches in the second and third files.
                        if (thirdMatches) {
                            int next = (rotationNext + 0x37) % 128;
                            rotationIndex = next;
                            if (line != null) {
                                next += 109;
                                rotationNext = next % 128;
                                int base = (~(0xc7cef5e | code) | 0x1372f4d9) * 519
                                        + (~(0xecfdef7e | inverted) | ~(0x1f7effdf | code)) * -519
                                        + (~(0xec8d0b26 | inverted) | 0xc7cef5e) * 519 + 1620588726;
                                int blended = ~(~base | inverted | 0x10) * -406 + base * 407 + 0xffffe6b0
                                        + (~(~base | code) | ~(inverted | 0x10 | base)) * -406
                                        + (~(base | inverted) | ~(code | 0xffffffef)) * 406;
                                int mixed = ~(inverted | blended) * 886 + blended * 1773 + modifier * -885
                                        + (~(~blended | ~modifier) | ~(code | ~modifier)
                                        | ~(inverted | blended | modifier)) * 886
                                        + (~(inverted | modifier) | blended) * -1772;
                                mixed ^= mixed << 13;
                                mixed ^= mixed >>> 17;
                                // The kept first-file line goes into slot 2, and slot 3 becomes
                                // code ^ 0x14.
                                return new Object[]{new int[]{mixed ^ mixed << 5}, new int[]{code}, line,
                                        new int[]{code ^ 0x14}};
                            }
                        }
                    }

                    // Every other file outcome falls back to a result with slot 2 null and slot 3
                    // equal to code, after which rotationIndex becomes rotationNext + 0x4f modulo
                    // 128.
                    int base = (~(0x35b7ce3 | inverted) | 0xdca48204 | ~(0x234b611b | inverted)) * 50
                            + (~(0xdffffee7 | code) | ~(0x235b7dfb | inverted)) * 50
                            + (0x234b611b | code) * -50 - 1400422395;
                    int mixed = (~(code | ~base) | base) * 262 + base * 263 + base * -786
                            + (~(~base | inverted) | base) * 262 + modifier;
                    mixed ^= mixed << 13;
                    mixed ^= mixed >>> 17;
                    result = new Object[]{new int[]{mixed ^ mixed << 5}, new int[]{code}, null, new int[]{code}};
                    rotationIndex = (rotationNext + 0x4f) % 128;
                }
                return result;
            }
            rotationNext = (rotationIndex + 0x13) % 128;
            return check;
        } catch (Throwable undeclared) {
            // sneakyThrow always throws, so this throw only tells the compiler the block ends
            // here; callers get the original checked or unchecked throwable.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Refreshes the shared state record as checkState does. Here, though, a valid record's new
     * seed is mixed from System.currentTimeMillis, and the expiry base gets 4868 added. It then
     * makes sessionBuffer non-null and runs a division whose divisor comes from the seed, so a
     * zero divisor leaves as ArithmeticException through sneakyThrow.
     */
    public static void initSessionBuffer() {
        try {
            Object stateField = ReflectionCache.get(86474412);
            byte[] table = seedTable;
            if (stateField == null) {
                int first = ExpandableListView.getPackedPositionChild(0L) + 962;
                int second = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                char marker = (char) (-1 - android.os.Process.getGidForName(""));
                byte lead = table[0];
                byte shifted = (byte) (lead - 1);
                Object[] nameHolder = new Object[1];
                decodeBytes(shifted, shifted, (byte) -lead, nameHolder);
                stateField = ReflectionCache.resolve(first, second, marker, 872400752, (String) nameHolder[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            resolved:
            {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        // The cast to int keeps only the low 32 bits of the wall-clock time for
                        // the seed.
                        int time = (int) System.currentTimeMillis();
                        int seed = androidx.camera.core.impl.b_2.B(~(time | 0xfffe9e93) | 0x108c1081, 235,
                                (~(0xd8ac1a83 | time) | 0x37de9491) * -470
                                        + ((~(~time | 0xd8ac1a83) | 0x37de9491) * -235 + 198894871), 1910047326);
                        seed ^= seed << 13;
                        seed ^= seed >>> 17;
                        state = new Object[]{new long[]{expiry}, new int[]{seed << 5 ^ seed}};
                        break resolved;
                    }
                }
                try {
                    byte[] names = cipherTable;
                    byte classStart = (byte) -names[98];
                    // Here the class name's length and key both come from classStart | 0x18, not
                    // from separate cipherTable entries as in checkState.
                    byte classLength = (byte) (classStart | 0x18);
                    Object[] classHolder = new Object[1];
                    decodeName(classStart, classLength, classLength, classHolder);
                    Class<?> provider = Class.forName((String) classHolder[0]);
                    byte methodStart = names[5];
                    byte methodLength = names[143];
                    Object[] methodHolder = new Object[1];
                    decodeName(methodStart, methodLength, methodLength, methodHolder);
                    // The provider method is called with 1910047326, the same constant passed as
                    // B's last argument above.
                    state = (Object[]) provider.getMethod((String) methodHolder[0], int.class)
                            .invoke(null, new Object[]{1910047326});
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    throw cause != null ? cause : throwable;
                }
                now = ((long[]) state[0])[0];
            }
            ((long[]) state[0])[0] = now + 4868L;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int first = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 961;
                int second = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                char marker = (char) (1 - Long.signum(android.os.Process.getElapsedCpuTime()));
                byte lead = table[0];
                byte shifted = (byte) (lead - 1);
                Object[] nameHolder = new Object[1];
                decodeBytes(shifted, shifted, (byte) -lead, nameHolder);
                storeField = ReflectionCache.resolve(first, second, marker, 872400752, (String) nameHolder[0], null);
            }
            ((Field) storeField).set(null, state);
            // Set only after the record is stored; from this point checkState's name byte switches
            // from 4 to 101.
            sessionBuffer = new byte[]{};
            int seed = ((int[]) state[1])[0];
            // The seed is squared and mixed with constants; its high and middle bits are folded
            // and passed through C to form the divisor factor.
            int mixed = seed * seed - 1588640221 * seed - seed * 2112590451 + 0xa60fe640;
            int high = ((mixed >> 26) - 127) / 64 + 1;
            int middle = ((mixed >> 21) - 4095) / 2048;
            int folded = -((mixed + high) ^ (middle + 1)) + 4;
            int top = folded >> 21;
            int adjusted = androidx.camera.core.impl.b_2.C(top ^ 0xfffff001, (top & ~0xffe) << 1, 2048, -1);
            // The quotient is unused; only the division itself is evaluated
            int check = 109864 / ((-(adjusted + 1) & folded) * 443);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Transforms text one char at a time through a reflected method and xors each long result with
     * a fixed 64-bit mask. The low 16 bits of each result become the output char. Empty text
     * yields an empty string without resolving either method. The ByteCursor carries the key and
     * index between the reflected calls.
     */
    public static void decryptChars(String text, int key, Object[] outValue) {
        try {
            char[] input = text.toCharArray();

            ByteCursor ctx = new ByteCursor();
            ctx.key = key;

            int length = input.length;
            long[] output = new long[length];
            ctx.index = 0;

            // The loop never increments ctx.index itself; the advance call below has to move it,
            // or the loop does not end.
            while (ctx.index < input.length) {
                int position = ctx.index;
                char c = input[position];
                long decoded;
                try {
                    Object transform = com.assaabloy.mobilekeys.api.internal.b_2.c(-1616210531);
                    if (transform == null) {
                        // When the lookup by id gives null, b is called with parameter types int,
                        // Object, Object and the name from makeKeyName with key 1.
                        transform = com.assaabloy.mobilekeys.api.internal.b_2.b(1522
                                        - ExpandableListView.getPackedPositionType(0L),
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 57549),
                                View.resolveSizeAndState(0, 0, 0) + 19, 1695493709, false, makeKeyName((short) 1),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // The same ctx is passed twice, so the transform sees the current key and
                    // index.
                    decoded = ((Long) ((Method) transform).invoke(null, new Object[]{(int) c, ctx, ctx})).longValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    throw cause != null ? cause : throwable;
                }
                // The mask expression is constant, so every position is xored with the same 64-bit
                // value.
                output[position] = decoded ^ (xorKey ^ 0xbb85b16d4217a3c2L);
                try {
                    Object advance = com.assaabloy.mobilekeys.api.internal.b_2.c(-932564800);
                    if (advance == null) {
                        int first = KeyEvent.normalizeMetaState(0) + 1647;
                        advance = com.assaabloy.mobilekeys.api.internal.b_2.b(first,
                                (char) (19990 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))),
                                20 - View.combineMeasuredStates(0, 0), 852462352, false, makeKeyName((short) 0),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, new Object[]{ctx, ctx});
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    throw cause != null ? cause : throwable;
                }
            }
            // The second pass resets the index and walks with the same advance call; the char cast
            // keeps bits 0 to 15 of each long.
            char[] result = new char[length];
            ctx.index = 0;
            while (ctx.index < input.length) {
                int position = ctx.index;
                result[position] = (char) output[position];
                try {
                    Object advance = com.assaabloy.mobilekeys.api.internal.b_2.c(-932564800);
                    if (advance == null) {
                        advance = com.assaabloy.mobilekeys.api.internal.b_2.b(1647
                                        - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 19992),
                                19 - TextUtils.indexOf("", '0'), 852462352, false, makeKeyName((short) 0),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, new Object[]{ctx, ctx});
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    throw cause != null ? cause : throwable;
                }
            }
            // The result goes out through the one-element array, as in decodeBytes and decodeName,
            // rather than as a return value.
            outValue[0] = new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a one-character string from one byte. Once tokenBuffer is non-null the byte is 111 -
     * 2 * key, so key 1 gives 109 and key 0 gives 111; before that it is 3 whatever the key.
     * Values outside byte range wrap: key 100 gives -89, which is read as 167. String(byte[], int)
     * with high byte 0 maps each byte's unsigned value directly to a char.
     */
    public static String makeKeyName(short key) {
        byte[] tokenData = tokenBuffer;
        int resolvedKey;

        if (tokenData != null) {
            resolvedKey = 111 - 2 * key;
        }
        else {
            resolvedKey = 3;
        }

        byte[] buffer = new byte[1];
        buffer[0] = (byte) resolvedKey;

        return new String(buffer, 0);
    }

    /**
     * Refreshes the record as initSessionBuffer does, but with a different seed mix, provider
     * constant 1855364291 and an expiry base plus 4933. It then makes tokenBuffer non-null and
     * runs the division check derived from the seed.
     */
    public static void initTokenBuffer() {
        try {
            Object stateField = ReflectionCache.get(86474412);
            byte[] table = seedTable;
            if (stateField == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                // Computes the sign of complexToFloat(0) by hand as -1, 0 or 1 and adds it to 961.
                int first = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 961;
                int second = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19;
                char marker = (char) (-1 - TextUtils.indexOf("", '0', 0));
                byte lead = table[0];
                byte shifted = (byte) (lead - 1);
                Object[] nameHolder = new Object[1];
                decodeBytes(shifted, shifted, (byte) -lead, nameHolder);
                stateField = ReflectionCache.resolve(first, second, marker, 872400752, (String) nameHolder[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            resolved:
            {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mask = ~(0xa186989b | inverted) | 0x5e406544 | ~(0xb912a9 | inverted);
                        int seed = androidx.camera.core.impl.b_2.B(~(0xff46ed56 | inverted) | ~(inverted | 0x5e796764),
                                590, mask * -1180 + ((~(time | 0xff7fef76) | mask) * 590 + 1886765319), 1855364291);
                        seed ^= seed << 13;
                        seed ^= seed >>> 17;
                        state = new Object[]{new long[]{expiry}, new int[]{seed ^ seed << 5}};
                        break resolved;
                    }
                }
                try {
                    byte[] names = cipherTable;
                    byte classStart = (byte) -names[98];
                    short classKey = names[143];
                    Object[] classHolder = new Object[1];
                    // The class name length is classStart | 0x1c, with cipherTable[143] as the
                    // key.
                    decodeName(classStart, (byte) (classStart | 0x1c), classKey, classHolder);
                    Class<?> provider = Class.forName((String) classHolder[0]);
                    byte methodStart = names[12];
                    byte methodLength = names[143];
                    Object[] methodHolder = new Object[1];
                    decodeName(methodStart, methodLength, (short) (0x62 | methodLength), methodHolder);
                    state = (Object[]) provider.getMethod((String) methodHolder[0], int.class)
                            .invoke(null, new Object[]{1855364291});
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    throw cause != null ? cause : throwable;
                }
                now = ((long[]) state[0])[0];
            }
            ((long[]) state[0])[0] = now + 4933L;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int first = TextUtils.lastIndexOf("", '0', 0) + 962;
                int second = Long.signum(SystemClock.uptimeMillis()) + 18;
                char marker = (char) (1 - Long.signum(SystemClock.elapsedRealtime()));
                byte lead = table[0];
                byte shifted = (byte) (lead - 1);
                Object[] nameHolder = new Object[1];
                decodeBytes(shifted, shifted, (byte) -lead, nameHolder);
                storeField = ReflectionCache.resolve(first, second, marker, 872400752, (String) nameHolder[0], null);
            }
            ((Field) storeField).set(null, state);
            // From here on makeKeyName returns byte 111 - 2 * key instead of 3.
            tokenBuffer = new byte[]{};
            int seed = ((int[]) state[1])[0];
            int mixed = seed * seed - 1666684372 * seed - seed * -1213792482 + 0x43b82d31;
            int high = ((mixed >> 28) - 31) / 16 + 1;
            int middle = ((mixed >> 20) - 8191) / 4096;
            int folded = -((mixed + high) ^ (middle + 1)) + 4;
            // The top bits of the folded value become the factor that, with folded, forms the
            // divisor below.
            int top = ((folded >> 23) - 1023) / 512 + 1;
            // The quotient is unused; only the division itself is evaluated
            int check = 578280 / ((-(top + 1) & folded) * 1830);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Replaces seedTable with a new empty array; the static initializer calls it before the buffer
     * initializers.
     */
    public static void initSeedTable() {
        seedTable = new byte[]{};
    }

    /**
     * Replaces cipherTable with a new empty array; it runs first in the static initializer.
     */
    public static void initCipherTable() {
        cipherTable = new byte[]{};
    }

    /**
     * Builds rounds * 4 + 1 bytes. The first is 97 - 2 * length, and each later byte subtracts the
     * next seedTable entry, starting at index key + 5; rounds 1 gives 5 bytes and reads entries
     * key + 5 to key + 8. Rounds 0 gives one byte without reading the table, and negative rounds
     * fail when the array is created. When seedTable is null the first byte is rounds * 4 - (key +
     * 4) instead.
     */
    public static void decodeBytes(int length, short rounds, short key, Object[] outValue) {
        int position = key + 4;
        int token = 97 - length * 2;
        int lastIndex = rounds * 4;
        byte[] output = new byte[lastIndex + 1];
        byte[] storedState = seedTable;
        int counter = 0;

        if (storedState == null) {
            token = lastIndex - position;
        }

        while (true) {
            position++;
            output[counter] = (byte) token;

            if (counter == lastIndex) {
                outValue[0] = new String(output, 0);
                return;
            }
            counter++;
            // token is subtracted as an int and wraps only when stored, since each output byte
            // keeps its low 8 bits.
            token -= storedState[position];
        }
    }

    /**
     * Builds srcLength + 1 bytes. The first is 101 - base, and each later byte adds the next
     * cipherTable entry minus 3, starting at index 152 - key; srcLength 2 reads entries 152 - key
     * and 153 - key. srcLength 0 returns the single byte at once, and a negative srcLength throws.
     */
    public static void decodeName(short base, int srcLength, short key, Object[] outArr) {
        int value = 101 - base;
        int position = 152 - key;
        int size = srcLength + 1;
        byte[] output = new byte[size];

        byte[] storedState = cipherTable;
        int step;
        int count;
        // With no table the first step is size itself, so the first byte becomes 101 - base + size
        // - 3.
        if (storedState == null) {
            step = size;
            count = 0;
        }
        else {
            output[0] = (byte) value;
            count = 1;
            if (count == size) {
                outArr[0] = new String(output, 0);
                return;
            }
            step = storedState[position];
        }

        while (true) {
            position++;
            value = value + step - 3;
            output[count++] = (byte) value;
            if (count == size) {
                break;
            }
            step = storedState[position];
        }
        outArr[0] = new String(output, 0);
    }

    /**
     * Sets rotationNext to rotationIndex + 121 modulo 128 and throws NullPointerException when
     * that sum is even, that is when rotationIndex is odd. Otherwise it maps bands of value to
     * mode: 4-5 to 1, 6 to 2, 7-8 to 3, 9-10 to 4 and 11-12 to 5. Value 6 also sets rotationNext
     * to rotationIndex + 69 modulo 128. Values 9-10 set rotationIndex to rotationNext + 85 modulo
     * 128, so rotationIndex 0 gives 121 + 85 = 206, leaving 78.
     */
    public final void setMode(byte value) {
        int index = rotationIndex;
        int advanced = index + 121;
        int next = advanced % 128;
        rotationNext = next;
        if (advanced % 2 == 0) {
            throw new NullPointerException();
        }
        switch (value) {
            case 4:
            case 5:
                mode = 1;
                return;
            case 6:
                mode = 2;
                index += 69;
                rotationNext = index % 128;
                return;
            case 7:
            case 8:
                mode = 3;
                break;
            case 9:
            case 10:
                mode = 4;
                next += 85;
                rotationIndex = next % 128;
                return;
            case 11:
            case 12:
                mode = 5;
                return;
            default:
                break;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged even when it is
        // a checked exception, and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
