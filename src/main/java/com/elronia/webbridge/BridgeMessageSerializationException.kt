/*
 * Error carrying the text of a WebMessage that could not be serialized.
 */
package com.elronia.webbridge

import android.webkit.WebMessage

class BridgeMessageSerializationException(message: WebMessage?) : BridgeException("serialization error: $message", null)
