package com.selnelor.session;

import protocol.message.Message;
import protocol.message.Reply;

/**
 * Builds, sends and wraps messages into frames; handle maps a message to a reply.
 */
public interface CipherChannel {
   Reply handle(Message message);

   void close();

   Message send(Message message, PacketListener listener, byte[] data, byte type);

   Message createMessage(byte type, byte[] data);

   Frame wrapMessage(Message message);

   Frame wrapSource(FrameSource source);

   void setMode(byte mode);
}
