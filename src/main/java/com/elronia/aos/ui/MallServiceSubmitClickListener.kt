/*
 * Saves the user's mall service choice and tells the rest of the app. It logs an analytics event
 * and stores the ids of the clicked services under the mall id. It then writes the whole list as
 * JSON for the home quick links and posts the list as a fragment result. Finally it dismisses the
 * sheet.
 */
package com.elronia.aos.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.helper.PreferencesHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.SharePreferenceUtil
import kotlin.jvm.internal.Ref

class MallServiceSubmitClickListener(private val selectedServices: List<MallService>, private val view: TextView, private val fragment: EditMallServicesDialogFragment, private val json: Ref.ObjectRef<String>, private val gson: Gson, private val sheet: BaseBottomSheetFragment<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        val firebaseRemoteConfigMallServiceEventEventParamMallId = MallsManager.getCurrentMall()?.mallId ?: ""
        // The default joinToString separator is ", ", so ids 3 and 7 give "3, 7", and an empty
        // selection gives an empty string.
        val firebaseRemoteConfigMallServiceEventEventParamServiceId = selectedServices.joinToString { service -> service.id.toString() }
        val firebaseRemoteConfigMallServiceEventEventParamMemberId = UserDataManager.getMemberNumber()
        FirebaseAnalyticsTrackHelper.trackEvent(
            "mall_service_list",
            mapOf(
                "mall_id" to firebaseRemoteConfigMallServiceEventEventParamMallId,
                "service_id" to firebaseRemoteConfigMallServiceEventEventParamServiceId,
                "member_id" to firebaseRemoteConfigMallServiceEventEventParamMemberId
            )
        )
        // this.view is the TextView field, because the onClick parameter named view shadows it.
        val context = this.view.context
        val mallId = fragment.arguments?.getString("mallId") ?: ""
        val services = fragment.services
        // Store the ids of the clicked services under the mall id
        if (context != null && services != null && mallId.isNotEmpty()) {
            val clickedItems = services.filter { it.isClicked }.map { it.id.toString() }.toSet()
            val editor = SharePreferenceUtil.getPreferences().edit()
            // The old set is removed first, then the new set is written under the same key in the
            // same edit.
            editor.remove(mallId)
            editor.putStringSet(mallId, clickedItems)
            editor.apply()
        }
        // The JSON is stored in the shared Ref, so the caller holding the same Ref sees the new
        // value.
        json.element = gson.toJson(fragment.services)
        PreferencesHelper.putPreference(SharePreferenceUtil.getPreferences(), "UPDATE_HOMEPAGE_QUICK_LINK", json.element)
        val result = Bundle().apply {
            putParcelableArrayList("KEY_UPDATE_MALL_SERVICE_LIST", fragment.services as ArrayList<MallService>)
        }
        // The result goes to the activity's supportFragmentManager, so only listeners registered
        // there for this key receive it.
        fragment.activity?.supportFragmentManager?.setFragmentResult("REQUEST_KEY_UPDATE_MALL_SERVICE_LIST", result)
        // Dismissal comes last, after the preferences and the result have been written.
        sheet.dismiss()
    }
}
