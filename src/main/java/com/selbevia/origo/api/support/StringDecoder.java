/*
 * Two static decoders rebuild strings as running sums over byte tables, and the static initializer
 * assigns those tables before either decoder runs. Each decoder writes its result to out[0], with
 * every byte placed in a char whose high byte is 0.
 */
package com.selbevia.origo.api.support;

public final class StringDecoder {
  public static byte[] cipherTable = null;
  public static byte[] cipherTableAlt = null;
  public static int flowState;
  public static int flowStep;

  static {
    initCipherTableAlt();
    initCipherTable();
    flowState = 0;
    flowStep = 1;
  }

  // Decodes a string from cipherTable into out[0]
  public static void decode(int offset, byte start, byte length, Object[] out) {
    // The output has length*3+1 bytes; length 0 gives one byte of start*4+97 and reads no table
    // entry.
    int last = length * 3;
    int value = start * 4 + 97;
    int index = offset * 2 + 4;
    byte[] bytes = new byte[last + 1];
    byte[] table = cipherTable;
    int position;
    if (table == null) {
      int nextIndex = index;
      nextIndex++;
      position = 0;
      // With a null table, the start value grows by the offset-based index, and index moves one
      // step further.
      value = index + value;
      index = nextIndex;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      int next = position + 1;
      if (position == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = table[index];
      index++;
      position = next;
      value += delta;
    }
  }

  // Decodes a string from cipherTableAlt into out[0]
  public static void decodeAlt(byte start, short length, short offset, Object[] out) {
    // The output has length*30+1 bytes; position starts at -1 and index is pre-incremented, so the
    // first table entry read is 35 - offset*30.
    int value = start * 2 + 97;
    int last = length * 30;
    int index = 33 - offset * 30;
    byte[] bytes = new byte[last + 1];
    byte[] table = cipherTableAlt;
    int position = -1;
    if (table == null) {
      // A null table replaces the start value with last plus index.
      value = last + index;
      position = -1;
    }
    while (true) {
      position++;
      index++;
      bytes[position] = (byte) value;
      if (position == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      value += table[index];
    }
  }

  public static void initCipherTable() {
    cipherTable = new byte[]{};
  }

  public static void initCipherTableAlt() {
    cipherTableAlt = new byte[]{};
  }
}
