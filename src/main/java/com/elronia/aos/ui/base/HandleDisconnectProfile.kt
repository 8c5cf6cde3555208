/*
 * Disconnecting a profile here only unregisters HID access through HIDAccessCardHelper.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.helper.HIDAccessCardHelper

internal fun handleDisconnectProfile() {
    HIDAccessCardHelper.unregisterHID()
}
