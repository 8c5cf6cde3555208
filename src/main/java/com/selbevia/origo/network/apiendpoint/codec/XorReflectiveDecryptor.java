package com.selbevia.origo.network.apiendpoint.codec;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protection.runtime.CipherState;
import com.protection.runtime.reflect.ReflectCache;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class XorReflectiveDecryptor extends OrigoApiEndpoint {
	public static byte[] altKey = null;
	public static byte[] spareKey = null;
	public static byte[] nameKey = null;
	public static final int seedCounter;
	public static final long longMask;
	public static final int intMask;
	public static final char charMask;

	static {
		initNameKey();
		seedCounter = 1;
		initSpareKey();
		initAltKey();
		longMask = -368286582756139895L;
		intMask = -481878903;
		charMask = '\uf40d';
	}

	public static void initAltKey() {
		altKey = new byte[] { 117, 79, 69, -58};
	}

	public static void initSpareKey() {
		spareKey = new byte[] { 68, -49, 90, 114};
	}

	public static void initNameKey() {
		nameKey = new byte[] { 70, -31, 17, 90};
	}

	// Builds a reflected method name from the name key.
	public static String decodeName(byte base, int offset, short count) {
		int value = 116 - offset;
		int index = base + 4;
		int last = count * 4;
		byte[] out = new byte[last + 1];
		byte[] key = nameKey;
		int pos;
		if (key == null) {
			pos = 0;
			value = last + value;
		} else {
			pos = 0;
		}
		while (true) {
			out[pos] = (byte) value;
			if (pos == last) {
				return new String(out, 0);
			}
			index++;
			byte step = key[index];
			pos++;
			value += step;
		}
	}

	public static void decodeAlt(byte base, int offset, int step, final Object[] result) {
		int value = offset * 2 + 97;
		int index = 3 - step * 3;
		int doubled = base * 2;
		byte[] out = new byte[1 - doubled];
		int last = 0 - doubled;
		byte[] key = altKey;
		int pos;
		if (key == null) {
			value = last + index;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			out[pos] = (byte) value;
			int nextPos = pos + 1;
			if (pos == last) {
				result[0] = new String(out, 0);
				return;
			}
			index++;
			value += key[index];
			pos = nextPos;
		}
	}

	// Runs the data through a keyed state whose steps are resolved by reflection, xoring each char with the masks.
	public static void decode(char first, int shift, String key, String data, final Object[] result) {
		try {
			int counter = seedCounter;
			if ((counter + 73) % 2 != 0) {
				throw null;
			}
			char[] dataChars = data.toCharArray();
			counter += 41;
			if (counter % 2 != 0) {
				key.toCharArray();
				throw null;
			}
			char[] keyChars = key.toCharArray();
			char[] stateInit = "\u0000\u0000\u0000\u0000".toCharArray();
			CipherState state = new CipherState();
			int keyLength = keyChars.length;
			char[] keyCopy = new char[keyLength];
			int stateLength = stateInit.length;
			char[] stateCopy = new char[stateLength];
			System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
			System.arraycopy(stateInit, 0, stateCopy, 0, stateLength);
			keyCopy[0] ^= first;
			stateCopy[2] += (char) shift;
			int dataLength = dataChars.length;
			char[] output = new char[dataLength];
			state.scratchChars = 0;
			while (state.scratchChars < dataLength) {
				Throwable failure;
				step: {
					int stateIndex;
					int keyIndex;
					try {
						Object[] args = { state };
						Object method = ReflectCache.getCachedMethod(71185194);
						if (method == null) {
							int id = 999 - TextUtils.lastIndexOf("", '0');
							long threadTime = SystemClock.currentThreadTimeMillis();
							int size = 20 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
							char tag = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
							byte length = (byte) nameKey.length;
							method = ReflectCache.loadMethod(id, size, tag, 853969654, decodeName((byte) (length - 5), length, (byte) 0),
									new Class[] { Object.class });
						}
						stateIndex = (Integer) ((Method) method).invoke(null, args);
						Object[] secondArgs = { state };
						Object secondMethod = ReflectCache.getCachedMethod(-1480737049);
						if (secondMethod == null) {
							long elapsed = SystemClock.elapsedRealtime();
							int id = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 282;
							int size = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
							long uptime = SystemClock.uptimeMillis();
							char tag = (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1);
							byte base = (byte) 0;
							byte count = (byte) (base + 2);
							secondMethod = ReflectCache.loadMethod(id, size, tag, -1855649989, decodeName((byte) (count - 3), count, base),
									new Class[] { Object.class });
						}
						keyIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
					} catch (Throwable thrown) {
						failure = thrown;
						break step;
					}
					int product = keyCopy[state.scratchChars % 4] * 32718;
					char stateChar = stateCopy[stateIndex];
					try {
						Object[] args = new Object[3];
						args[2] = (int) stateChar;
						args[1] = product;
						args[0] = state;
						Object method = ReflectCache.getCachedMethod(-637463068);
						if (method == null) {
							int id = Color.rgb(0, 0, 0) + 16777593;
							int size = 18 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
							char tag = (char) TextUtils.getOffsetAfter("", 0);
							byte base = (byte) 0;
							byte count = base;
							String name = decodeName((byte) (count - 1), count, base);
							Class[] types = new Class[3];
							types[0] = Object.class;
							types[2] = types[1] = int.class;
							method = ReflectCache.loadMethod(id, size, tag, -321278920, name, types);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break step;
					}
					int keyProduct = keyCopy[keyIndex] * 32718;
					char stateValue = stateCopy[stateIndex];
					char mixedValue;
					try {
						Object[] args = new Object[2];
						args[1] = (int) stateValue;
						args[0] = keyProduct;
						Object method = ReflectCache.getCachedMethod(-777083547);
						if (method == null) {
							int id = TextUtils.getCapsMode("", 0, 0) + 339;
							int size = View.MeasureSpec.makeMeasureSpec(0, 0) + 19;
							char tag = (char) (19653 - TextUtils.indexOf("", "", 0));
							byte base = (byte) 0;
							byte count = (byte) (base + 3);
							String name = decodeName((byte) (count - 4), count, base);
							Class[] types = new Class[2];
							types[1] = types[0] = int.class;
							method = ReflectCache.loadMethod(id, size, tag, -411689799, name, types);
						}
						mixedValue = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break step;
					}
					stateCopy[keyIndex] = mixedValue;
					char keyChar = keyCopy[keyIndex] = state.flagB;
					int position = state.scratchChars;
					output[position] = (char) (int) (keyChar ^ dataChars[position] ^ (longMask ^ 0xfae3954de3471c89L)
							^ (int) (intMask ^ 0xfae3954de3471c89L) ^ (char) (int) (charMask ^ 0xfae3954de3471c89L));
					state.scratchChars = position + 1;
					continue;
				}
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}
			result[0] = new String(output);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public XorReflectiveDecryptor(String path, HttpMethod method, ArrayList params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		super(path, method, params);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
