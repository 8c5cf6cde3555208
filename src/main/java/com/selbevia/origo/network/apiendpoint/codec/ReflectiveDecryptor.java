/*
 * Decodes an ISO-8859-1 string into text using a character table and a shift, both passed through
 * static methods looked up by reflection. decode first maps every alphabet entry through one
 * reflected int-to-char method. It then gets a delta from a second method. It reads the input
 * bytes from last to first, looking each one up in the mapped table. A third method, given the
 * shared ByteCursor, moves the position forward. The reflected method names come from decodeName,
 * so initNameKey must run before any decode call.
 */
package com.selbevia.origo.network.apiendpoint.codec;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protection.runtime.ByteCursor;
import com.protection.runtime.reflect.ReflectCache;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ReflectiveDecryptor extends OrigoApiEndpoint {

	/**
	 * initNameKey fills nameKey and nameSeed in the static block; decodeName reads nameKey, and
	 * decode derives its decodeName arguments from nameSeed.
	 */
	public static byte[] nameKey = null;
	public static int nameSeed;
	public static byte[] altKey;
	public static byte[] spareKey;
	public static int spareCount;
	/**
	 * Starting from 0, and while only decode writes it, flowCounter is even after every call, so
	 * each parity sum in decode is odd and the throw branches are skipped.
	 */
	public static int flowCounter;
	public static int flowState;
	public static final char[] alphabet;
	public static final int alphabetShift;
	public static final boolean strictMode;
	public static final boolean decodeEnabled;

	static {
		nameSeed = 0;
		altKey = null;
		spareKey = null;
		spareCount = 0;
		// This call sets nameSeed to 8, overwriting the 0 assigned above, so it must run after
		// that assignment.
		initNameKey();
		flowCounter = 0;
		flowState = 1;
		initSpareKey();
		initAltKey();
		// The table has thirty entries, so every byte plus offset used as an index in decode must
		// fall in 0..29.
		alphabet = new char[] { 6921, 6965, 6967, 6900, 6923, 6969, 6920, 6966, 6947, 6927, 6926, 6963, 6964, 6935, 6968, 6939, 6975, 6974, 6990, 6938, 6904, 6906, 6902, 6905, 6970, 6903, 6901, 6972, 6907, 6991, };
		alphabetShift = 334568362;
		strictMode = true;
		decodeEnabled = true;
	}

	public static void initAltKey() {
		altKey = new byte[] { 96, 67, -57, 28,};
	}

	public static void initSpareKey() {
		spareKey = new byte[] { 83, -110, 109, -39,};
		spareCount = 3;
	}

	public static void initNameKey() {
		nameKey = new byte[] { 74, -6, -24, -37,};
		nameSeed = 8;
	}

	// Builds a reflected method name from the name key.
	public static String decodeName(byte base, byte half, byte step) {
		// The output has half*2+1 bytes; the first is base+65, and each later byte subtracts the
		// next nameKey byte, reading upward from index 4-step*2.
		int index = 3 - step * 2;
		int length = half * 2 + 1;
		int value = base + 65;
		byte[] out = new byte[length];
		byte[] key = nameKey;
		int pos;
		if (key == null) {
			value = length + -index;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			index++;
			int nextPos = pos + 1;
			out[pos] = (byte) value;
			if (nextPos == length) {
				// The hibyte constructor with 0 makes each char the unsigned value of its byte.
				return new String(out, 0);
			}
			value += -key[index];
			pos = nextPos;
		}
	}

	public static void decodeAlt(byte base, int step, int count, final Object[] result) {
		// Writes count*3+1 bytes into result[0]: the first is 97-base*3, and each later byte
		// subtracts the next altKey byte, reading upward from index 4-step*2.
		int index = 3 - step * 2;
		int last = count * 3;
		int value = 97 - base * 3;
		byte[] out = new byte[last + 1];
		byte[] key = altKey;
		int pos;
		if (key == null) {
			value += -index;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			index++;
			out[pos] = (byte) value;
			if (pos == last) {
				result[0] = new String(out, 0);
				return;
			}
			pos++;
			value += -key[index];
		}
	}

	// Maps the alphabet through a resolved transform, then reads the input backwards through it.
	public static void decode(String input, int offset, final Object[] result) {
		try {
			// With flowCounter 0, next is 31 (odd), flowState becomes 31, and decoding goes ahead.
			int next = flowCounter + 31;
			flowState = next % 128;
			if (next % 2 == 0) {
				input.getBytes("ISO-8859-1");
				throw null;
			}
			byte[] bytes = input.getBytes("ISO-8859-1");
			ByteCursor cursor = new ByteCursor();
			char[] table = alphabet;
			int seed = nameSeed;
			Throwable failure;
			lookup: {
				if (table != null) {
					int length = table.length;
					char[] mapped = new char[length];
					for (int index = 0; index < length; index++) {
						char original = table[index];
						char converted;
						try {
							Object[] args = { (int) original };
							// Looks the method up by id and loads it on a miss, so the name is
							// decoded only once per id.
							Object method = ReflectCache.getCachedMethod(1407859033);
							if (method == null) {
								int id = 207 - android.os.Process.getGidForName("");
								float distance = PointF.length(0.0F, 0.0F);
								// PointF.length(0,0) is 0, so size is 19; Color.blue(0) makes tag
								// 0.
								int size = (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 19;
								char tag = (char) Color.blue(0);
								byte base = (byte) (seed - 5);
								byte half = (byte) (base - 3);
								method = ReflectCache.loadMethod(id, size, tag, 1697808517, decodeName(base, half, half), new Class[] { int.class });
							}
							converted = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							failure = thrown;
							break lookup;
						}
						mapped[index] = converted;
					}
					table = mapped;
				}
				int shift = alphabetShift;
				int delta;
				try {
					Object[] args = { shift };
					Object method = ReflectCache.getCachedMethod(234821115);
					if (method == null) {
						// getCapsMode on an empty string returns 0, giving id 1163;
						// View.resolveSize(0,0) is 0, giving tag 53157.
						int id = 1163 - TextUtils.getCapsMode("", 0, 0);
						int size = (byte) KeyEvent.getModifierMetaStateMask() + 21;
						char tag = (char) (53157 - View.resolveSize(0, 0));
						byte base = (byte) 0;
						byte half = base;
						method = ReflectCache.loadMethod(id, size, tag, 992455719, decodeName(base, half, half), new Class[] { int.class });
					}
					delta = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable thrown) {
					failure = thrown;
					break lookup;
				}
				if (decodeEnabled) {
					// cursor.charA holds the input length, and scratchChars is the write position
					// shared with the reflected step method.
					char[] chars = new char[cursor.charA = bytes.length];
					cursor.scratchChars = 0;
					flowCounter = (flowState + 7) % 128;
					while (true) {
						int position = cursor.scratchChars;
						int end = cursor.charA;
						if (position >= end) {
							String decoded = new String(chars);
							int check = flowCounter + 3;
							flowState = check % 128;
							if (check % 2 == 0) {
								throw null;
							}
							result[0] = decoded;
							return;
						}
						flowCounter = (flowState + 21) % 128;
						end--;
						// After end-- the index is length-1-position, so for 3 bytes position 0
						// reads bytes[2] and position 2 reads bytes[0]; bytes above 127 are
						// negative, so offset must lift them into range.
						chars[position] = (char) (table[bytes[end - position] + offset] - delta);
						try {
							Object[] args = new Object[2];
							// The loop never advances the position itself, so it ends only if this
							// call moves cursor.scratchChars forward.
							args[1] = cursor;
							args[0] = cursor;
							Object method = ReflectCache.getCachedMethod(-506134966);
							if (method == null) {
								int id = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 189;
								int size = TextUtils.getTrimmedLength("") + 19;
								char tag = (char) TextUtils.getOffsetBefore("", 0);
								byte base = (byte) (seed >>> 2);
								byte half = (byte) (base - 2);
								method = ReflectCache.loadMethod(id, size, tag, -687061098, decodeName(base, half, half), new Class[] { Object.class, Object.class });
							}
							((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							failure = thrown;
							break lookup;
						}
					}
				}
				if (strictMode) {
					throw null;
				}
				throw null;
			}
			// Reflected calls wrap the target's exception in InvocationTargetException, so the
			// cause is rethrown when present.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// Lets checked exceptions such as UnsupportedEncodingException escape without a throws
			// clause.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Only forwards path, method and params to OrigoApiEndpoint; the decoding methods are static
	 * and need no instance.
	 */
	public ReflectiveDecryptor(String path, HttpMethod method, ArrayList params) throws ClassNotFoundException , IllegalAccessException , NoSuchMethodException , InvocationTargetException {
		super(path, method, params);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased and unchecked, so nothing is tested at runtime; the RuntimeException
		// return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
