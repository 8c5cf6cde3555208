/*
 * Declares one method receiving an untyped ArrayList, so implementers must cast its elements
 * themselves.
 */
package com.selbevia.origo.wallet.listener;

import java.util.ArrayList;

public interface OrigoWalletCardStatusListener {
    void l(ArrayList statusList);
}
