/*
 * Declares start, stop and release calls, an enabled query, and fragment binding.
 */
package com.selbevia.origo.ip;

import com.elronia.aos.ui.HIDKeysFragment;

public interface OrigoLocationHandle {

    void start();

    boolean isEnabled();

    void bindFragment(HIDKeysFragment fragment);

    void release();

    void stop();

}
