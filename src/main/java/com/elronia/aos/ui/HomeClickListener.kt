/*
 * Carries out one HomeFragment click, chosen by the actionType fixed at construction, with the
 * fragment as receiver so its members resolve directly. Action 0 opens register or login and logs
 * the member number. Action 1 replaces the home tab and presses the ME bottom-bar item. Any other
 * value opens a mall list bottom sheet and logs the current mall and member.
 */
package com.elronia.aos.ui

import android.os.Bundle
import android.view.View
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.ui.base.BaseFragmentActivity
import com.elronia.aos.ui.mall.MallListBottomSheet
import java.util.ArrayList

/**
 * Click listener for HomeFragment; [actionType] selects the action to run.
 */
class HomeClickListener(
    private val fragment: HomeFragment,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            when (actionType) {
                // The as? cast gives null when the activity is not a BaseFragmentActivity, so
                // login is skipped but the event below is still tracked.
                0 -> {
                    (activity as? BaseFragmentActivity)?.openRegisterOrLogin(this, null)
                    val pId = UserDataManager.getMemberNumber()
                    FirebaseAnalyticsTrackHelper.trackEvent(
                        "homepage_login_btn",
                        mapOf("member_id" to pId)
                    )
                }
                1 -> {
                    (activity as? HomeActivity)
                        ?.replaceTabFragment(2131362328, null)
                    (activity as? HomeActivity)?.performBottomMenuItemClicked(NFBottomBarItemType.ME.position)
                }
                else -> {
                    // The bundle call below takes an ArrayList, so the mall list is copied into
                    // one.
                    val malls = ArrayList(MallsManager.mallList)
                    // With no malls, no sheet is created and nothing is shown, but the select-mall
                    // event is still logged.
                    val bottomSheet = if (malls.isEmpty()) {
                        null
                    } else {
                        MallListBottomSheet().apply {
                            arguments = Bundle().apply {
                                putParcelableArrayList("KEY_FROM_UID", malls)
                            }
                        }
                    }

                    bottomSheet?.let {
                        activity?.replaceFragment(fragment = it)
                    }
                    // Falls back to an empty string when no mall is current, so the map value
                    // never holds null.
                    val mallNumber: Any =
                        MallsManager.getCurrentMall()?.mallId ?: ""
                    val pId: String = UserDataManager.getMemberNumber()
                    FirebaseAnalyticsTrackHelper.trackEvent(
                        "homepage_select_mall_btn",
                        mapOf(
                            "mall_id" to mallNumber,
                            "member_id" to pId
                        )
                    )
                }
            }
        }
    }
}
