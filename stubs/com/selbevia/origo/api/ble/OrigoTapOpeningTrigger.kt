// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// opening a reader by tapping the phone; the tap sensing device is not here.
package com.selbevia.origo.api.ble

import android.content.Context

class OrigoTapOpeningTrigger(val context: Context) : OrigoOpeningTrigger()
