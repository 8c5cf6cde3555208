/*
 * Responds to a tap on the promotion pager by reading the adapter item at the pager's current
 * position. It opens that item's redirect path as a deeplink and records two analytics events that
 * carry the item id. Only Video and Image items have a path or id. Any other item, or an
 * out-of-range position, gives null, and the tap does nothing.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.ViewPagerModel
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.adapter.PromotionViewPagerAdapter

class PromotionItemClickCallback(private val fragment: HomeFragment) :
    PromotionViewPagerAdapter.OnItemClickCallback {

    override fun onPromotionClicked() {
        // The cast fails quietly for any other adapter type, which ends the call.
        val adapter = fragment.viewPager.adapter as? PromotionViewPagerAdapter ?: return
        val pos = fragment.viewPager.currentItem
        val items = adapter.items

        val redirectPath = getRedirectPathFromItem(items.getOrNull(pos))

        // A missing or empty path skips both the deeplink and the tracking.
        if (!redirectPath.isNullOrEmpty()) {
            fragment.handleDeeplink(redirectPath)
            // Reads currentItem again after handleDeeplink instead of reusing pos. A missing id is
            // sent as an empty string.
            val storyId = getStoryIdFromItem(items.getOrNull(fragment.viewPager.currentItem)) ?: ""
            FirebaseAnalyticsTrackHelper.trackEvent(
                "promotion_story_list",
                mapOf(
                    "mall_id" to (MallsManager.getCurrentMall()?.mallId ?: ""),
                    "story_id" to storyId,
                    "member_id" to UserDataManager.getMemberNumber()
                ),
            )
            FirebaseAnalyticsTrackHelper.trackEvent(
                "homepage_banner_click",
                mapOf(
                    "member_id" to UserDataManager.getMemberNumber(),
                    "mall_id" to (MallsManager.getCurrentMall()?.mallId ?: ""),
                    "whatson_article_id" to (getStoryIdFromItem(items.getOrNull(fragment.viewPager.currentItem)) ?: ""),
                ),
            )
        }
    }

    private fun getStoryIdFromItem(item: ViewPagerModel?): String? = when (item) {
        is ViewPagerModel.Video -> item.id
        is ViewPagerModel.Image -> item.id
        else -> null
    }

    private fun getRedirectPathFromItem(item: ViewPagerModel?): String? = when (item) {
        is ViewPagerModel.Video -> item.redirectPath
        is ViewPagerModel.Image -> item.redirectPath
        else -> null
    }

}
