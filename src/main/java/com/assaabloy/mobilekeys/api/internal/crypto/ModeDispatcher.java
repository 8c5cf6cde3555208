/*
 * Passes each received packet and its context byte to SeosChannel: writeLeadingByte when type,
 * fixed at construction, is 0, and writeTrailingByte for any other type.
 */
package com.assaabloy.mobilekeys.api.internal.crypto;

import com.selnelor.session.PacketListener;

public final class ModeDispatcher implements PacketListener {
    public final int type;

    public ModeDispatcher(int i) {
        this.type = i;
    }

    @Override
    public final void onPacket(byte[] packet, Byte ctx) {
        if (type == 0) {
            SeosChannel.writeLeadingByte(packet, ctx);
        } else {
            SeosChannel.writeTrailingByte(packet, ctx);
        }
    }
}
