package com.selnelor.session;

public interface PacketListener {
   /**
    * Receives packet bytes and their type; type is a boxed Byte, so it can carry null.
    */
   void onPacket(byte[] data, Byte type);
}
