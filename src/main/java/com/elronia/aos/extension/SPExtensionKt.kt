/*
 * Stores the member number in SharedPreferences under a fixed key through PreferencesHelper.
 */
package com.elronia.aos.extension

import android.content.SharedPreferences
import com.elronia.aos.helper.PreferencesHelper

fun SharedPreferences.saveMemberNumber(newValue: String) =
    PreferencesHelper.putPreference(this, "KEY_SP_MEMBER_NUMBER", newValue)
