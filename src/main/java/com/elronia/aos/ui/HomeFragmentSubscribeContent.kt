/*
 * Collects the view model's content state and rebuilds the home screen from it: the selected
 * mall's theme, the user's points or logged-out message, the quick links, the promotion pager with
 * its page indicator, and the featured highlights drawer. Each emission whose model is present
 * also stores that model in MallsManager.currentTheme and logs the drawer's item ids to analytics.
 * Because collectLatest is used, a new emission cancels any rendering of the previous one that has
 * not finished.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.MallService

import android.view.View
import com.elronia.aos.dataobject.DisplayableDrawerItem
import com.elronia.aos.dataobject.NFMediaType
import com.elronia.aos.dataobject.ViewPagerModel
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setInvisible
import com.elronia.aos.extension.setVisible
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.helper.MallServiceHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun HomeFragment.observeHomeContent() {
    // Null states are dropped before collection, and each state is split into the selected mall id
    // and a model; when the model is null, the emission changes nothing.
    viewModel.contentState.filterNotNull().collectLatest { (mallId, model) ->
        if (model != null) {
            // The theme comes from the mall whose id matches the emitted one; if none matches,
            // updateMallTheme receives null.
            val selectedMall = model.mall?.find { it.mallId == mallId }
            startPromotionAutoScroll()
            updateMallTheme(selectedMall)

            val userDetail = model.userDetail
            // Points are shown only for a logged-in user; otherwise the user info row is hidden
            // and the logged-out text is shown.
            if (!UserDataManager.isLoggedIn()) {
                binding?.vLlUserInfo?.setGone()
                binding?.vTvLoggedOut?.setVisible()
            } else {
                updateNFPoints(userDetail.seedBalance, userDetail.pointBalance)
                binding?.vLlUserInfo?.setVisible()
                binding?.vTvLoggedOut?.setGone()
            }

            MallsManager.currentTheme = model
            // Quick links are rebuilt only when a mall id is present, and a missing button list
            // becomes an empty list.
            mallId?.let {
                val quickLinksList = MallServiceHelper.buildServiceItems(
                    requireContext(),
                    it,
                    model.serviceButton?.items ?: ArrayList()
                )
                displayQuickLinks(ArrayList<MallService>(quickLinksList))
            }

            val promotionStories = model.promotionStories ?: emptyList()
            if (promotionStories.isEmpty()) {
                binding?.vVpSpecificPromotion?.setInvisible()
            } else {
                binding?.vVpSpecificPromotion?.setVisible()
            }
            // Stories with a media type other than image or video become ViewPagerModel.Unknown,
            // and a missing URL or redirect path becomes an empty string.
            val items = promotionStories.map { story ->
                val redirectUrl = story.redirectPath ?: ""
                when (story.mediaType) {
                    NFMediaType.IMAGE -> ViewPagerModel.Image(
                        id = story.id,
                        url = story.mediaUrl ?: "",
                        redirectPath = redirectUrl
                    )

                    NFMediaType.VIDEO -> ViewPagerModel.Video(
                        id = story.id,
                        url = story.mediaUrl ?: "",
                        redirectPath = redirectUrl
                    )

                    else -> ViewPagerModel.Unknown
                }
            }.toMutableList()

            promotionAdapter?.setItems(items)
            binding?.let { binding ->
                val container = binding.promotionIndicator
                // The stories map one-to-one onto items, so the indicator appears only with two or
                // more pages; for example, 20 stories give an indicator maximum of 15, reset to
                // position 0.
                if (promotionStories.size > 1) {
                    container.visibility = View.VISIBLE
                    // Set the size of the indicator based on the total number of items, but cap it at 15
                    container.setMax(minOf(items.size, 15))
                    container.setCurrentPosition(0, false)
                } else {
                    container.visibility = View.GONE
                }
            }
            startPromotionAutoScroll()

            getFeaturedHighlightsAdapter().apply {
                val list = model.highlightsDrawerItems
                submitList(list)

                // Each drawer section adds a comma-separated list of ids under its own key, and a
                // later section of the same type overwrites the earlier one.
                val params = mutableMapOf<String, String>().apply {
                    val moodIds = ArrayList<String>()
                    list.forEach {
                        when (it) {
                            is DisplayableDrawerItem.DisplayableMissionList ->
                                this["mission_id"] = it.list.joinToString {
                                    it.missionId
                                }

                            is DisplayableDrawerItem.DisplayableEventList ->
                                this["event_id"] = it.list.joinToString {
                                    it.id
                                }

                            is DisplayableDrawerItem.DisplayableMoodOfTodayList -> {
                                // Mood and membership ids build up in one shared list, so with
                                // moods a and b and membership c, generalmsg_id becomes "a, b, c".
                                moodIds.addAll(it.list.map { it.id })
                                this["generalmsg_id"] = moodIds.joinToString {
                                    it
                                }
                            }

                            is DisplayableDrawerItem.DisplayableMembershipSection -> {
                                moodIds.addAll(it.list.map { it.id })
                                this["generalmsg_id"] = moodIds.joinToString {
                                    it
                                }
                            }

                            is DisplayableDrawerItem.DisplayableHighlightBanner ->
                                this["post_id"] = it.list.joinToString {
                                    it.id
                                }

                            is DisplayableDrawerItem.DisplayableRewardsGridList ->
                                this["reward_id"] = it.list.joinToString {
                                    it.id
                                }

                            else -> {

                            }
                        }
                    }
                }
                // This event is logged on every content emission, even when the drawer list is
                // empty and the map has no entries.
                FirebaseAnalyticsTrackHelper.trackEvent(
                    "featured_highlights_drawer_list",
                    params
                )
            }
        }
    }
}
