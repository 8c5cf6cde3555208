/*
 * Writes one value to SharedPreferences, picking the typed put call from the value's runtime type.
 */
package com.elronia.aos.helper

import android.content.SharedPreferences
import androidx.core.content.edit

object PreferencesHelper {

    /**
     * The member and the extension compile to the same JVM signature, so this one gets a distinct
     * name for Java callers.
     */
    @JvmName("putPreferenceTo")
    fun putPreference(preferences: SharedPreferences, key: String, value: Any?) = preferences.putPreference(key, value)

    fun SharedPreferences.putPreference(key: String, value: Any?) {

        // Each branch opens and applies its own edit, so every call is a separate write.
        when (value) {
            is String -> {
                edit {
                    putString(key, value)
                }
            }
            // Null goes through putString, which SharedPreferences treats as removing the key.
            null -> { // for the null value
                edit {
                    putString(key, value)
                }
            }
            is Int -> { // for the Int value
                edit {
                    putInt(key, value)
                }
            }
            is Boolean -> { // Boolean value
                edit {
                    putBoolean(key, value)
                }
            }
            is Float -> {   // Float value
                edit {
                    putFloat(key, value)
                }
            }
            is Long -> {  // long value
                edit {
                    putLong(key, value)
                }
            }
            else -> {
                // Any other type, such as Double or Set, throws UnsupportedOperationException.
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

}
