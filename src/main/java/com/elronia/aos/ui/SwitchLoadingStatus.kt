/*
 * Switches the home screen between loading skeletons and real content. With show true, each
 * skeleton holder is made visible and started, and the real panels are hidden. The drawer sheet is
 * also locked and the home list gets an unscrollable layout manager. With show false, these steps
 * are reversed. The function returns early without changes when the fragment's binding is null.
 */
package com.elronia.aos.ui

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setInvisible
import com.elronia.aos.extension.setVisible
import com.elronia.aos.ui.base.UnScrollableLinearLayoutManger

internal fun HomeFragment.switchLoadingStatus(show: Boolean) {
    val binding = binding ?: return
    binding.run {
        val vpContent = vVpSpecificPromotion
        val rvMallService = vRvMallService
        val mallLogoPanel = vTvMallLogoPanel
        val root = root
        val rvHomeContent = rvHomeContent
        val userInfoPanel = vUserInfoPanel
        val bottomSheet = bottomSheet
        val userInfoSkeletonHolder = vUserInfoSkeletonHolder
        val mallLogoSkeletonHolder = vMallLogoSkeletonHolder
        val viewPagerSkeletonHolder = vSkeletonViewPagerHolder
        val featureButtonSkeletonHolder = vFeatureButtonSheetSkeletonHolder

        if (show) {
            mallLogoSkeletonHolder.setVisible()
            mallLogoSkeletonHolder.showSkeleton()

            userInfoSkeletonHolder.setVisible()
            userInfoSkeletonHolder.showSkeleton()

            viewPagerSkeletonHolder.setVisible()
            viewPagerSkeletonHolder.showSkeleton()

            rvMallService.setInvisible()
            mallLogoPanel.setInvisible()
            userInfoPanel.setInvisible()

            // BottomSheetBehavior.from looks up the behavior set in the sheet's CoordinatorLayout
            // params. It throws if the view has none.
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.isDraggable = false

            featureButtonSkeletonHolder.setVisible()
            featureButtonSkeletonHolder.showSkeleton()
            rvHomeContent.layoutManager = UnScrollableLinearLayoutManger(root.context)
            vpContent.setInvisible()
        } else {
            mallLogoSkeletonHolder.setGone()
            userInfoSkeletonHolder.setGone()
            viewPagerSkeletonHolder.setGone()
            viewPagerSkeletonHolder.showOriginal()

            rvMallService.setVisible()
            mallLogoPanel.setVisible()
            rvMallService.setVisible()
            userInfoPanel.setVisible()

            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.isDraggable = true

            // A fresh LinearLayoutManager replaces the unscrollable one set while loading, so the
            // home list can scroll again.
            rvHomeContent.layoutManager = LinearLayoutManager(root.context)
            featureButtonSkeletonHolder.setGone()
            featureButtonSkeletonHolder.showOriginal()
            vpContent.setVisible()
        }
    }
}
