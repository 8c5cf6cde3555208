package com.selnelor.session;

/**
 * Getters only: a packet's header fields and its payload bytes.
 */
public interface PacketHeader {
   byte getTag();

   byte getFlags();

   int getLength();

   byte getType();

   byte getKind();

   short getCode();

   byte[] getPayload();
}
