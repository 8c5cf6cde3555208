/*
 * Sealed base for this package's runtime exceptions, carrying a message and an optional cause.
 */
package com.elronia.webbridge

sealed class BridgeException(override val message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
