/*
 * Provides one shared empty Token instance.
 */
package com.assaabloy.mobilekeys.api.ble.reader.state;

import org.jetbrains.annotations.NotNull;

public final class SharedConstants {
    @NotNull
    public static final Token EMPTY = new Token((byte) 0);

    public static final class Token {
        private Token() {}

        /**
         * The marker byte is ignored, so Tokens differ only by identity.
         */
        public Token(byte marker) {
            this();
        }
    }
}
