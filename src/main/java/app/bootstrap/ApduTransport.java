/*
 * Joins ApduCallback and ExtendedLink and adds a buffer write plus a status read returning a
 * short.
 */
package app.bootstrap;

public interface ApduTransport extends ApduCallback, ExtendedLink {

    void writeData(byte[] data, short offset);
    short readStatus(byte[] data, short length);
}
