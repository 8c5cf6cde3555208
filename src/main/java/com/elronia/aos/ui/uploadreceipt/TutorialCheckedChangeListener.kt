/*
 * Saves the tutorial opt-out and logs it. A checked box stores false under the show-tutorial key,
 * and an unchecked box stores true.
 */
package com.elronia.aos.ui.uploadreceipt

import android.widget.CompoundButton
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.util.SharePreferenceUtil

class TutorialCheckedChangeListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(enable: CompoundButton, isChecked: Boolean) {
        SharePreferenceUtil.getPreferences().edit().putBoolean("IS_SHOW_TUTORIAL", !isChecked).apply()

        // The event is sent on every change in either direction and is tagged with the member
        // number.
        FirebaseAnalyticsTrackHelper.trackEvent("upload_receipt_tutorial3_show", mapOf(
            "member_id" to UserDataManager.getMemberNumber()
        ))

    }

}
