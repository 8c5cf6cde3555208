/*
 * Declares a singleton object that has no members at all.
 */
package com.elronia.aos.helper

object EncryptedSharedPreferencesHelper {
}
