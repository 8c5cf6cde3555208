package com.elronia.aos.ui

import android.graphics.Rect
import android.view.View
import android.view.animation.AnimationUtils
import com.elronia.aos.R
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.model.NFOverlayMenuItemModel
import com.elronia.aos.model.NFOverlayMenuItemType
import com.elronia.aos.util.language.Language

/**
 * Click handler for positioning the overlay menu in [HomeActivity].
 */
class OverlayMenuPositioner(
    private val activity: HomeActivity,
) : (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        val isLogin = UserDataManager.isLoggedIn() && UserDataManager.profile != null

        val menuItemModels =
            mutableListOf(
                NFOverlayMenuItemModel(
                    R.drawable.ic_my_qr_code,
                    Language.translate(activity.applicationContext, "tabbar_elronia_button1", null),
                    NFOverlayMenuItemType.MY_QR_CODE,
                ),
                NFOverlayMenuItemModel(
                    R.drawable.ic_wallet,
                    Language.translate(activity.applicationContext, "tabbar_elronia_button3", null),
                    NFOverlayMenuItemType.WALLET,
                ),
                NFOverlayMenuItemModel(
                    R.drawable.ic_scan_qr_code,
                    Language.translate(activity.applicationContext, "tabbar_elronia_button4", null),
                    NFOverlayMenuItemType.SCAN_QR_CODE,
                ),
                NFOverlayMenuItemModel(
                    R.drawable.ic_upload_receipt,
                    Language.translate(activity.applicationContext, "tabbar_elronia_button2", null),
                    NFOverlayMenuItemType.UPLOAD_RECEIPT,
                ),
            )

        if (isLogin) {
            menuItemModels.add(
                0,
                NFOverlayMenuItemModel(
                    R.drawable.ic_workspace,
                    Language.translate(activity.applicationContext, "tabbar_elronia_button5", null),
                    NFOverlayMenuItemType.NF_WORKSPACE,
                ),
            )
        }

        activity._binding.overlayMenu.setOverlayMenuItems(menuItemModels)

        // Anchor the menu to the clicked item and show it with its enter animations
        val overlayMenu = activity._binding.overlayMenu
        overlayMenu.anchorViewRect = rect
        if (overlayMenu.visibility != View.VISIBLE) {
            overlayMenu.visibility = View.VISIBLE
            overlayMenu.clearAnimation()
            overlayMenu.startAnimation(AnimationUtils.loadAnimation(overlayMenu.context, overlayMenu.showAnimationResId))
            overlayMenu.playMenuItemAnimation(false)
        }
    }
}
