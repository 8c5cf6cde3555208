/*
 * Builds a key-revoked statistics event whose constructor refreshes a shared static state array
 * reached through a reflectively cached field, and decodes the names it needs at run time from
 * byte tables and a keyed character cipher. The constructor reads the timestamp state and then
 * takes one of two paths. If the stored time is later than the current time from MemberTable, it
 * copies the state into a fresh array with a new seed; otherwise it asks a factory method for a
 * new state. Either way it advances the time by 4909 and writes the array back. Field, method and
 * class names come from decodeFieldName, an inline decoder over methodNameData and decodeString,
 * whose per-character steps call helpers named by decodeHelperName.
 */
package com.selbevia.origo.statistics.keys;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;
import com.protect.support.CipherState;
import com.protect.support.reflect.MemberCache;
import com.protect.support.reflect.MemberTable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class ReflectiveStringCache extends StatisticsEvent {

	/**
	 * Together with cipherSeed and cipherChar, xored with one shared 64-bit mask in decodeString;
	 * only the low 16 bits of the combined value reach each output char.
	 */
	public static long cipherKey;
	public static int cipherSeed;
	public static char cipherChar;
	/**
	 * Delta tables: each decoder emits a start value and then applies one table entry per further
	 * byte, so a table must hold length minus one entries past the decoder's start index.
	 */
	public static byte[] fieldNameData = null;
	public static byte[] methodNameData = null;
	public static byte[] helperNameData = null;
	/**
	 * Step counters kept in the range 0 to 127 by their modulo updates.
	 */
	public static int decodeCounter;
	public static int decodeStep;
	public static int flowCounter;
	public static int flowStep;
	/**
	 * Single-entry map from a decoded key to -1, built once in the constructor through
	 * Collections.singletonMap.
	 */
	public final Map lookupMap;

	static {
		// The byte tables and cipher constants are set here, before any decoder reads them.
		setSeedW();
		decodeCounter = 0;
		decodeStep = 1;
		setSeedT();
		setSeedS();
		flowCounter = 0;
		flowStep = 1;
		setDefaultKeys();
		ViewConfiguration.getScrollBarFadeDuration();
		android.os.Process.myPid();
		// flowCounter was just set to 0, so next is 95, flowStep becomes 95 and the parity branch
		// is not taken.
		int next = flowCounter + 95;
		flowStep = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	public ReflectiveStringCache() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		super(StatisticsMelEvent.EventType.KEY_REVOKED);
		// Reads the shared timestamp state through a cached reflective field.
		Object timestampField = MemberCache.lookup(86474412);
		// On a cache miss the field is resolved from an id, a kind, a flag, a key and a name
		// decoded from fieldNameData; the flag is the sign of the packed position plus one.
		if (timestampField == null) {
			int id = (byte) KeyEvent.getModifierMetaStateMask() + 962;
			int kind = Color.blue(0) + 19;
			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			char flag = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1);
			byte zero = (byte) 0;
			byte zeroCopy = zero;
			Object[] name = new Object[1];
			decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
			timestampField = MemberCache.resolve(id, kind, flag, 872400752, (String) name[0], null);
		}
		// get(null) reads a static field; its value is used as an Object[] whose slot 0 is a
		// long[] holding a time.
		Object[] timestamps = (Object[]) ((Field) timestampField).get(null);
		long now;
		Object[] state;
		resolved: {
			if (timestamps != null) {
				long stored = ((long[]) timestamps[0])[0];
				// The current time comes from the first entry of MemberTable.members, invoked as a
				// static no-argument method returning a Long.
				now = ((Long) ((Method) MemberTable.members[0]).invoke(null, (Object[]) null)).longValue();
				// A stored time later than now keeps the current state: a new two-slot array
				// copies that time and gets a fresh seed, and the factory path is skipped, while
				// now stays the current time.
				if (stored > now) {
					state = new Object[2];
					long[] times = new long[1];
					state[0] = times;
					state[1] = new int[1];
					times[0] = ((long[]) timestamps[0])[0];
					int millis = (int) System.currentTimeMillis();
					int seed = androidx.camera.core.impl.b_2.B(~(millis | 0xfffefa9e) | 0x1808408c, 235,
							(~(0xdc6a608e | millis) | 0x3b9cda9c) * -470
							+ ((~(~millis | 0xdc6a608e) | 0x3b9cda9c) * -235 + 2072326448), 1070022098);
					// Three xorshift steps (left 13, unsigned right 17, left 5) scramble the seed
					// before it is stored in state[1][0].
					int shifted = seed ^ seed << 13;
					int shiftedAgain = shifted ^ shifted >>> 17;
					((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
					break resolved;
				}
			}
			// Otherwise a static factory taking one int builds the state: its class name comes
			// from decodeString, its method name from methodNameData, and it is called with
			// 1070022098.
			try {
				Object[] factoryArgs = {1070022098};
				int keyOffset = 216502676 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
				long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
				char keyChar = (char) (46033 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
				Object[] className = new Object[1];
				decodeString(keyChar, keyOffset, "",
						"",
						className);
				Class<?> factoryClass = Class.forName(((String) className[0]).intern());
				byte zero = (byte) 0;
				byte zeroCopy = zero;
				// With both inputs zero, nameLength is 1, base 101 and the start index 4; when the
				// table exists the single byte 101 is written and the loop is never entered.
				int nameLength = 1 - zeroCopy * 2;
				int base = zero * 3 + 101;
				int accumulator = (byte) zeroCopy * 4 + 4;
				byte[] nameBytes = new byte[nameLength];
				byte[] table = methodNameData;
				// Decodes the factory method name from methodNameData.
				decoded: {
					int written;
					int delta;
					int tableIndex;
					if (table == null) {
						written = 0;
						delta = nameLength;
						tableIndex = accumulator;
					} else {
						int start = 0;
						written = start + 1;
						nameBytes[start] = (byte) base;
						if (written == nameLength) {
							break decoded;
						}
						delta = table[accumulator];
						tableIndex = accumulator;
						accumulator = base;
					}
					while (true) {
						int slot = written;
						// Each following byte subtracts its delta, whereas decodeFieldName and
						// decodeHelperName add theirs.
						accumulator += -delta;
						tableIndex++;
						written = slot + 1;
						nameBytes[slot] = (byte) accumulator;
						if (written == nameLength) {
							break;
						}
						delta = table[tableIndex];
					}
				}
				state = (Object[]) factoryClass.getMethod(new String(nameBytes, 0), int.class).invoke(null, factoryArgs);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw sneakyThrow(cause);
				}
				throw sneakyThrow(e);
			}
			now = ((long[]) state[0])[0];
		}
		// Both paths meet here: the time slot becomes now plus 4909, so 1000 becomes 5909,
		// replacing any copied stored time.
		long advanced = now + 4909L;
		((long[]) state[0])[0] = advanced;
		// The same cache id, key and name decoding as the read are used, so the array goes back
		// into the field it came from.
		Object stateField = MemberCache.lookup(86474412);
		if (stateField == null) {
			int id = ExpandableListView.getPackedPositionChild(0L) + 962;
			int kind = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
			long elapsedNanos = SystemClock.elapsedRealtimeNanos();
			char flag = (char) ((elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1) - 1);
			byte zero = (byte) 0;
			byte zeroCopy = zero;
			Object[] name = new Object[1];
			decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
			stateField = MemberCache.resolve(id, kind, flag, 872400752, (String) name[0], null);
		}
		((Field) stateField).set(null, state);
		try {
			int step = flowStep;
			flowCounter = (step + 65) % 128;
			int keyOffset = TextUtils.indexOf("", "", 0) - 1252382422;
			char keyChar = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
			Object[] key = new Object[1];
			decodeString(keyChar, keyOffset, "", "", key);
			// The decoded key is interned before becoming the map's only key, mapped to -1.
			Map map = Collections.singletonMap(((String) key[0]).intern(), -1);
			int next = step + 115;
			flowCounter = next % 128;
			if (next % 2 != 0) {
				throw null;
			}
			lookupMap = map;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void setSeedS() {
		fieldNameData = new byte[]{};
	}

	public static void setSeedT() {
		methodNameData = new byte[]{};
	}

	public static void setSeedW() {
		helperNameData = new byte[]{};
	}

	// Decodes a helper method name from helperNameData.
	public static String decodeHelperName(byte halfLength, int start, int tableOffset) {
		// Output length is 2 * halfLength + 1; the first byte is start + 112 and each later byte
		// adds the next table entry from index 4 * tableOffset + 4. With halfLength 0 one byte is
		// produced and the table is never read.
		int index = tableOffset * 4 + 4;
		int value = start + 112;
		int last = halfLength * 2;
		byte[] bytes = new byte[last + 1];
		byte[] table = helperNameData;
		int position = -1;
		// A null table moves the start index up by one and raises the first value by the output
		// length minus one.
		if (table == null) {
			index++;
			value = last + value;
		}
		while (true) {
			position++;
			bytes[position] = (byte) value;
			if (position == last) {
				return new String(bytes, 0);
			}
			byte delta = table[index];
			index++;
			value += delta;
		}
	}

	/**
	 * Stored raw; decodeString uses each only after xoring it with the shared mask.
	 */
	public static void setDefaultKeys() {
		cipherKey = -368286582756139895L;
		cipherSeed = -481878903;
		cipherChar = '\ua32a';
	}

	// Decodes a field name from fieldNameData into out[0].
	public static void decodeFieldName(short start, int tableOffset, short lengthAdjust, Object[] out) {
		// Length is 1 - 3 * lengthAdjust, so lengthAdjust must be zero or negative; zero gives a
		// single byte of value 3 * start + 97 without reading the table.
		int length = 1 - lengthAdjust * 3;
		int index = tableOffset * 4 + 4;
		int value = start * 3 + 97;
		byte[] bytes = new byte[length];
		byte[] table = fieldNameData;
		int position;
		if (table == null) {
			value += length;
			index++;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			int next = position + 1;
			bytes[position] = (byte) value;
			if (next == length) {
				out[0] = new String(bytes, 0);
				return;
			}
			value += table[index];
			index++;
			position = next;
		}
	}

	// Decodes input with a key table driven by reflectively resolved helpers; the result goes to out[0].
	public static void decodeString(char keyChar, int keyOffset, String keySource, String input, Object[] out) {
		try {
			// Works on copies of the key and table sources, so keyChar and keyOffset alter only
			// the copies; the key is later indexed modulo 4 and needs at least four chars.
			char[] inputChars = input.toCharArray();
			decodeCounter = (decodeStep + 89) % 128;
			char[] keySourceChars = keySource.toCharArray();
			char[] tableSourceChars = "".toCharArray();
			CipherState state = new CipherState();
			int keyLength = keySourceChars.length;
			char[] key = new char[keyLength];
			int tableLength = tableSourceChars.length;
			char[] table = new char[tableLength];
			System.arraycopy(keySourceChars, 0, key, 0, keyLength);
			System.arraycopy(tableSourceChars, 0, table, 0, tableLength);
			key[0] ^= keyChar;
			table[2] += (char) keyOffset;
			int inputLength = inputChars.length;
			char[] result = new char[inputLength];
			state.position = 0;
			// Each pass yields one output char: two helpers read the CipherState to pick
			// tableIndex and swapIndex, a third updates the state, and a fourth computes a new
			// table entry.
			while (state.position < inputLength) {
				decodeCounter = (decodeStep + 3) % 128;
				Throwable failure;
				round: {
					int tableIndex;
					int swapIndex;
					try {
						Object[] tableArgs = {state};
						Object tableMethod = MemberCache.lookup(71185194);
						if (tableMethod == null) {
							long elapsed = SystemClock.elapsedRealtime();
							int id = 1001 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
							int kind = 19 - View.resolveSize(0, 0);
							char flag = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
							byte zero = (byte) 0;
							byte zeroCopy = zero;
							tableMethod = MemberCache.resolve(id, kind, flag, 853969654,
									decodeHelperName(zero, zeroCopy, (byte) zeroCopy), new Class[]{Object.class});
						}
						tableIndex = (Integer) ((Method) tableMethod).invoke(null, tableArgs);
						Object[] swapArgs = {state};
						Object swapMethod = MemberCache.lookup(-1480737049);
						if (swapMethod == null) {
							long elapsed = SystemClock.elapsedRealtime();
							int id = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 282;
							int kind = KeyEvent.getDeadChar(0, 0) + 18;
							char flag = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
							byte zero = (byte) 0;
							byte two = (byte) (zero + 2);
							swapMethod = MemberCache.resolve(id, kind, flag, -1855649989,
									decodeHelperName(zero, two, (byte) (two - 2)),
									new Class[]{Object.class});
						}
						swapIndex = (Integer) ((Method) swapMethod).invoke(null, swapArgs);
					} catch (Throwable e) {
						failure = e;
						break round;
					}
					// The key char at position modulo 4 is multiplied by 32718 and passed as an
					// int, with the table char, to the update helper.
					int mixed = key[state.position % 4] * 32718;
					char tableChar = table[tableIndex];
					try {
						Object[] updateArgs = new Object[3];
						updateArgs[2] = (int) tableChar;
						updateArgs[1] = mixed;
						updateArgs[0] = state;
						Object updateMethod = MemberCache.lookup(-637463068);
						if (updateMethod == null) {
							int id = 376 - MotionEvent.axisFromString("");
							int kind = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
							long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
							char flag = (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
							byte tableSize = (byte) helperNameData.length;
							String name = decodeHelperName((byte) 0, tableSize, (byte) (tableSize - 4));
							Class[] parameterTypes = new Class[3];
							parameterTypes[0] = Object.class;
							parameterTypes[2] = parameterTypes[1] = int.class;
							updateMethod = MemberCache.resolve(id, kind, flag, -321278920, name, parameterTypes);
						}
						((Method) updateMethod).invoke(null, updateArgs);
					} catch (Throwable e) {
						failure = e;
						break round;
					}
					int swapMixed = key[swapIndex] * 32718;
					char swapChar = table[tableIndex];
					char combined;
					try {
						Object[] combineArgs = new Object[2];
						combineArgs[1] = (int) swapChar;
						combineArgs[0] = swapMixed;
						Object combineMethod = MemberCache.lookup(-777083547);
						if (combineMethod == null) {
							int id = 339 - (ViewConfiguration.getEdgeSlop() >> 16);
							int kind = 19 - TextUtils.getOffsetAfter("", 0);
							char flag = (char) (19653 - View.resolveSize(0, 0));
							byte zero = (byte) 0;
							byte one = (byte) (zero + 1);
							String name = decodeHelperName(zero, one, (byte) (one - 1));
							Class[] parameterTypes = new Class[2];
							parameterTypes[1] = parameterTypes[0] = int.class;
							combineMethod = MemberCache.resolve(id, kind, flag, -411689799, name, parameterTypes);
						}
						combined = (Character) ((Method) combineMethod).invoke(null, combineArgs);
					} catch (Throwable e) {
						failure = e;
						break round;
					}
					// The combined char replaces the table entry at swapIndex, and the key entry
					// at swapIndex takes state.current, which also keys this output char.
					table[swapIndex] = combined;
					char keyValue = key[swapIndex] = state.current;
					int position = state.position;
					// The output char is the key value xored with the input char and the three
					// masked cipher constants; the long result is cut to its low 16 bits.
					result[position] = (char) (int) (keyValue ^ inputChars[position] ^ (cipherKey ^ 0xfae3954de3471c89L)
							^ (int) (cipherSeed ^ 0xfae3954de3471c89L) ^ (char) (int) (cipherChar ^ 0xfae3954de3471c89L));
					// Advancing state.position moves to the next input char and bounds the loop.
					state.position = position + 1;
					decodeStep = (decodeCounter + 91) % 128;
					continue;
				}
				// Any failing helper call ends the round with its exception, and its wrapped cause
				// is thrown when present.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}
			out[0] = new String(result);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so checked exceptions pass out without a throws
		// clause; the RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
