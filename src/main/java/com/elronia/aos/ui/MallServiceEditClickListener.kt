/*
 * Logs the edit tap, opens EditMallServicesDialogFragment with the services, mall name and id in
 * its arguments, then dismisses the bottom sheet it came from.
 */
package com.elronia.aos.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import java.util.ArrayList

class MallServiceEditClickListener(
    private val mallServiceList: List<MallService>,
    private val mallId: String,
    private val mallName: String,
    private val fragmentManager: FragmentManager,
    private val mallServiceBottomSheetFragment: BaseBottomSheetFragment<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The logged mall is the current one from MallsManager, not the mallId given at
        // construction.
        val selectedMall = MallsManager.getCurrentMall()?.mallId ?: ""
        FirebaseAnalyticsTrackHelper.trackEvent(
            "homepage_mall_services_edit_btn",
            mapOf(
                "mall_id" to selectedMall,
                "member_id" to UserDataManager.getMemberNumber()
            )
        )
        val editDialog = EditMallServicesDialogFragment().apply {
            arguments = Bundle().apply {
                // The list is copied into an ArrayList because the bundle call requires one.
                putParcelableArrayList("mallServiceList", ArrayList(mallServiceList))
                putString("mallName", mallName)
                putString("mallId", mallId)
            }
        }
        editDialog.show(fragmentManager, "EditMallServicesDialogFragment")
        // The dialog is shown through the given fragmentManager before the sheet is dismissed.
        mallServiceBottomSheetFragment.dismiss()
    }
}
