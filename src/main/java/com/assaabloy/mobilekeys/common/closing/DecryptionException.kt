/*
 * Unchecked exception that carries only a message, for reporting decryption failures.
 */
package com.assaabloy.mobilekeys.common.closing

class DecryptionException(message: String) : RuntimeException(message)
