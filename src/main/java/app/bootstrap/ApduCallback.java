/*
 * Callback contract for passing byte buffers with offsets, lengths and short codes, plus a close
 * hook; it declares no implementation.
 */
package app.bootstrap;

public interface ApduCallback {
    void receiveData(byte[] v, short accessPrivilege, short respLen);
	void sendResponse(short TYPE_ID, short dwIndex, byte[] dwValue);
	void sendCommand(short offset, short length, byte[] buffer);
	void sendNotify(short offset, short length, byte[] buffer);
	void appendData(byte[] data, short offset);
	void close();

}
