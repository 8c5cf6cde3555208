/*
 * Turns a smart-card response into a status word and an optional data payload, or wraps a status
 * and payload that were already separated. The static initializer runs once at class load and
 * fills the class-wide tables, counters and key values before any instance exists. A private
 * helper builds a string by starting from a value and subtracting successive bytes of a table.
 */
package com.assaabloy.seos.access.apdu;

public final class ApduResult {
    private static final byte[] encodedDataA = null;
    private static final int encodedDataLength = 0;
    private static final byte[] stringBytes = null;
    private static final int stringBytesOffset;
    private static final int STATUS_WORD_LENGTH = 2;
    private static short[] shortTable;
    private static int flowStateA;
    private static int flowStateB;
    private static int cycleIndex;
    private static int cycleStep;
    private static char keyCharA;
    private static char keyCharB;
    private static char keyCharC;
    private static char keyCharD;
    private static int keySeedA;
    private static int keySeedB;
    private static int keySeedC;
    private static byte[] encodedTable;
    /**
     * Stays null when the response was null or shorter than two bytes.
     */
    private StatusWord status;
    /**
     * Null rather than empty when a response carries only the status word.
     */
    private byte[] data;

    static {
        // Class-wide state shared by every instance, set once here in this order when the class
        // loads.
        stringBytesOffset = 0;
        initStringTables();
        flowStateA = 0;
        flowStateB = 1;
        initShortTable();
        cycleIndex = 0;
        cycleStep = 1;
        keyCharA = '\u16e0';
        keyCharB = '\uafce';
        keyCharC = '\u7d06';
        keyCharD = '\u9f1a';
        keySeedA = -1277395864;
        keySeedB = -1878300710;
        keySeedC = -127048486;
        encodedTable = new byte[]{44, 16, 8, 24, 16, -10, 61, -5, 121, 75, -17, 31, -24, 65, 127, -19, -5, 66, 5, -128, 31, 84, 31,
                67, 75, -24, -88, -123, 75, 4, -57, -27, -9, -5, -53, -6, -19, -21, -7, -57, -20, -79, 59, -64, -21, -5,
                -14, -2, -65, 50, -53, -26, -53, -17, -9, -6, -70, 49, -9, 6, -4, 73, -60, -12, 7, 12, -9, 13, -1, 30,
                -16, 12, 58, -60, -12, -14, 13, 48, -74, 6, -10, 8, 55, -63, -30, 2, 59, 44, -9, -61, -9, -8, -49, 55,
                -16, 125, -2, -13, 18, -28, 0, 46, -88, 58, -22, 60, 47, 50, -92, 54, 49, 44, 35, 40, -29, 43, 21, 40,
                -100, 58, 108, 121, 69, 105, -83, 20, 105, 100, 32, 105, 101, 93, 97, 86, 111, 54, 105, -56, 99, 96, -7,
                -100, -19, -100, 106, -100, -1, 40, 4, 44, 58, 58, -113, -66, 57, 40, 85, 51, 114, 85, 119, 125, 68, 68,
                -103, 104, 48, -89, -19, -120, -18, 96, -101, -101, -60, -9, 49, 73, 105, 123, -32, 117, -27, 28, 28,
                75, 120, 53, 120, -23, 116, 123, -23, 115, -30, 66, -22, -25, 116, -29, 120, -24, 46, 20, -28, 48, 54,
                -29, -31, -124, 39, -36, -26, -113, 31, -108, -32, 34, 49, 46, 40, 84, -42, 36, 92, 25, 34, 0, 104, 46,
                106, -54, -93, 45, -103, 5, -101, 6, -103, 3, 58, -89, 107, 101, 81, -95, -103, -110, -104, 97, 83, -94,
                -125, 113, -109, 91, 59, 78, 10, 4, 33, -58, 72, 0, 77, 91, 8, 18, 125, 34, 56, 82, 26, 59, -11, 60,
                -115, 113, 57, 35, 103, 97, 109, 34, 104, 51, 99, 58, 102, -92, 63, 13, 62, 80, 41, 86, 90, 79, 2, 70,
                20, 80, 86, 74, 21, 79, 4, 84, 61, 81, -109, 58, -82, 106, 104, -107, 54, -76, -98, 43, -83, 119, -98,
                110, 101, 105, 43, 55, -73, -5, -11, -34, 63, -74, -4, -89, -9, -82, -6, 56, 51, -78, -18, -24, 60,
                -122, -64, -63, 41, 59, 45, 58, 55, 58, 62, -14, 71, 54, 53, 46, -8, 64, 40, 51, 62, -1, 44, -102, 114,
                107, 32, -25, 49, 127, 73, 65, 101, 116, 8, -66, 86, 70, 50, 47, -1, -20, -96, -4};
    }

    // The last two bytes of a response are the status word, anything before them is data.
    public ApduResult(byte[] response) {
        if (response != null) {
            // A one-byte or empty response fails both checks and leaves status and data null.
            if (response.length >= STATUS_WORD_LENGTH) {
                int statusOffset = response.length - STATUS_WORD_LENGTH;
                byte[] statusBytes = new byte[STATUS_WORD_LENGTH];
                System.arraycopy(response, statusOffset, statusBytes, 0, STATUS_WORD_LENGTH);
                status = StatusWord.parse(statusBytes);
            }
            // For a 5-byte response, bytes 0 to 2 become data and bytes 3 and 4 the status, while
            // a 2-byte response gets a status but no data.
            if (response.length > STATUS_WORD_LENGTH) {
                data = new byte[response.length - STATUS_WORD_LENGTH];
                System.arraycopy(response, 0, data, 0, data.length);
            }
        }
    }

    /**
     * Keeps the caller's array reference as is, so later changes to that array show through this
     * result.
     */
    public ApduResult(StatusWord status, byte[] data) {
        this.data = data;
        this.status = status;
    }

    /**
     * Data is left null, the same as a parsed response with no payload.
     */
    public ApduResult(StatusWord status) {
        this.status = status;
    }

    // Builds a string from the encoded byte table, each char derived from the previous one.
    private static String decodeString(byte base, short lengthKey, int offsetKey) {
        // Length grows by three for each step of a negative key, so lengthKey -2 gives 7 chars,
        // and offsetKey 0 starts reading the table at index 4.
        int length = 1 - lengthKey * 3;
        byte[] source = stringBytes;
        int index = 4 - offsetKey * 4;
        // The first char is base plus 107, so base 0 gives 107.
        int value = base + 107;
        byte[] decoded = new byte[length];
        int position;
        if (source == null) {
            value = length + -index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            if (next == length) {
                // The two-argument String constructor puts zero in each char's high byte, so every
                // stored byte becomes a char from 0 to 255.
                return new String(decoded, 0);
            }
            // Each following char is the previous value minus the next table byte, so a table byte
            // of 2 turns 107 into 105, and the byte cast above keeps only the low eight bits.
            value += -source[index];
            index++;
            position = next;
        }
    }
}
