/*
 * Shows a list of drawer sections, each DisplayableDrawerItem subtype drawn by its own view holder
 * that hosts a nested list adapter. getItemViewType turns the item's subtype into a number,
 * onCreateViewHolder inflates the matching binding for that number, and onBindViewHolder casts the
 * holder back and calls its updateUI, so all three must stay in step. Each holder configures its
 * nested RecyclerView once in init, and updateUI only submits new content. Taps in any nested list
 * become either a built app link or an item's redirect path, and all of them go to the one
 * onRedirectUrlClick callback given to the constructor.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewFeaturedHighlightBannerLayoutBinding
import com.elronia.aos.databinding.ItemviewFeaturedHighlightEventListViewLayoutBinding
import com.elronia.aos.databinding.ItemviewFeaturedHighlightHeaderBinding
import com.elronia.aos.databinding.ItemviewFeaturedHighlightMembershipSectionLayoutBinding
import com.elronia.aos.databinding.ItemviewFeaturedHighlightMissionLayoutBinding
import com.elronia.aos.databinding.ItemviewFeaturedHighlightMoodOfTodayLayoutBinding
import com.elronia.aos.databinding.ItemviewFeaturedHighlightRewardLayoutBinding
import com.elronia.aos.dataobject.DisplayableDrawerItem
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.decoration.GeneralHorizontalLinearItemDecorator
import com.elronia.aos.ui.decoration.GeneralVerticalLinearItemDecorator
import com.elronia.aos.util.GridLayoutHorizonalItemDecorator
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText

/**
 * The callback receives one string per tap, either a link built by DeeplinkHelper or a redirect
 * path, and is shared by every section holder.
 */
class FeaturedHighlightsAdapter constructor(
    private val onRedirectUrlClick: (String) -> Unit
) : ListAdapter<DisplayableDrawerItem, RecyclerView.ViewHolder>(CALLBACK) {
    companion object {
        /**
         * Diff rules for the outer list: identity is decided by the item's own isSameItem, called
         * on the new item with the old one, and a row is rebound only when == finds the contents
         * changed.
         */
        internal val CALLBACK = object : DiffUtil.ItemCallback<DisplayableDrawerItem>() {
            override fun areItemsTheSame(
                oldItem: DisplayableDrawerItem,
                newItem: DisplayableDrawerItem
            ): Boolean {
                return newItem.isSameItem(oldItem)
            }

            override fun areContentsTheSame(
                oldItem: DisplayableDrawerItem,
                newItem: DisplayableDrawerItem
            ): Boolean {
                return oldItem == newItem
            }
        }
        /**
         * Held in the companion, so these pixel sizes are computed once and shared by every
         * adapter instance.
         */
        internal val compactHeight = 130.dpToPx
        internal val expandedHeight = 160.dpToPx
    }

    /**
     * Example: a DisplayableMissionList at any position yields 5, which onCreateViewHolder turns
     * into a MissionViewHolder. Number 4 is not produced by any branch. A subtype with no branch
     * here throws IllegalArgumentException before any holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is DisplayableDrawerItem.DisplayableHeader -> 0
            is DisplayableDrawerItem.DisplayableEventList -> 1
            is DisplayableDrawerItem.DisplayableRewardsGridList -> 2
            is DisplayableDrawerItem.DisplayableHighlightBanner -> 3
            is DisplayableDrawerItem.DisplayableMissionList -> 5
            is DisplayableDrawerItem.DisplayableMoodOfTodayList -> 6
            is DisplayableDrawerItem.DisplayableMembershipSection -> 7
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The casts hold only because the holder was created from the type number of the item at this
     * position. A holder of a different class would throw ClassCastException. Subtypes without a
     * branch are not reached, since getItemViewType already throws for them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        when (item) {
            is DisplayableDrawerItem.DisplayableHeader -> {
                (holder as HeaderViewHolder).updateUI(item)
            }

            is DisplayableDrawerItem.DisplayableHighlightBanner -> {
                (holder as BannerViewHolder).updateUI(item)
            }

            is DisplayableDrawerItem.DisplayableRewardsGridList -> {
                (holder as RewardViewHolder).updateUI(item)
            }

            is DisplayableDrawerItem.DisplayableEventList -> {
                (holder as EventViewHolder).updateUI(item)
            }

            is DisplayableDrawerItem.DisplayableMissionList -> {
                (holder as MissionViewHolder).updateUI(item)
            }

            is DisplayableDrawerItem.DisplayableMoodOfTodayList -> {
                (holder as MoodOfTodayViewHolder).updateUI(item)
            }

            is DisplayableDrawerItem.DisplayableMembershipSection -> {
                (holder as MembershipSectionViewHolder).updateUI(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch sets RecyclerView.LayoutParams by hand, so every row is as wide as the list
        // and as tall as its content. Any number outside the seven handled ones throws
        // IllegalStateException naming the value.
        return when (viewType) {
            1 -> {
                // Inflated without a parent, so the root has no layout params from its XML; the
                // ones set below decide its size.
                val binding = ItemviewFeaturedHighlightEventListViewLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                )
                binding.rootLayout.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                EventViewHolder(binding)
            }

            5 -> {
                val binding = ItemviewFeaturedHighlightMissionLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                )
                binding.rootLayout.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                MissionViewHolder(binding)
            }

            0 -> {
                val binding = ItemviewFeaturedHighlightHeaderBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                )
                binding.rootLayout.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                HeaderViewHolder(binding)
            }

            2 -> {
                val binding = ItemviewFeaturedHighlightRewardLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                )
                binding.rootLayout.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                RewardViewHolder(binding)
            }

            3 -> {
                val binding = ItemviewFeaturedHighlightBannerLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                )
                binding.rootLayout.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                BannerViewHolder(binding)
            }

            6 -> {
                val binding = ItemviewFeaturedHighlightMoodOfTodayLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                )
                binding.rootLayout.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                MoodOfTodayViewHolder(binding)
            }

            7 -> {
                // Unlike the other branches, this inflation is given the parent without attaching
                // to it, and its layout params are still replaced by the same match-width,
                // wrap-height pair.
                val binding = ItemviewFeaturedHighlightMembershipSectionLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.rootLayout.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                MembershipSectionViewHolder(binding)
            }

            else -> throw IllegalStateException("viewType = $viewType")
        }
    }

    private inner class HeaderViewHolder(
        private val binding: ItemviewFeaturedHighlightHeaderBinding
    ) : RecyclerView.ViewHolder(
        binding.rootLayout
    ) {
        /**
         * Read once from the freshly inflated layout, before any bind changes it, so a recycled
         * holder can restore the original start margin.
         */
        private val defaultMarginStart =
            (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).marginStart

        internal fun updateUI(headerItem: DisplayableDrawerItem.DisplayableHeader) {
            // The divider shows only for headers marked as drawer titles; the branch runs on every
            // bind because holders are reused.
            binding.divider.visibility = if (!headerItem.asDrawerTitle) View.GONE else View.VISIBLE
            binding.titleText.apply {
                text = Language.translate(itemView.context, headerItem.name)
                // Only this key gets a 20dp start margin. The else branch puts back the inflated
                // margin; without it, a holder that once showed this header would keep 20dp for
                // every later header.
                if (headerItem.name == "homepage_drawers_highlighted_baner_explore") {
                    val params = this@apply.layoutParams as ConstraintLayout.LayoutParams
                    val sideSpacing = 20.dpToPx
                    params.marginStart = sideSpacing
                    this@apply.layoutParams = params
                } else {
                    val params = this@apply.layoutParams as ConstraintLayout.LayoutParams
                    params.marginStart = defaultMarginStart
                    this@apply.layoutParams = params
                }
            }
        }
    }

    private inner class BannerViewHolder(
        binding: ItemviewFeaturedHighlightBannerLayoutBinding,
    ) : RecyclerView.ViewHolder(
        binding.rootLayout,
    ) {
        /**
         * Items with an empty id are ignored. Otherwise the tap builds an app link on the path
         * whatson/detail with the id as articleid, logs an analytics event with member number,
         * mall id (empty when there is no current mall) and article id, and only then forwards the
         * link.
         */
        private val adapter = FeaturedHighlightsBannerAdapter {
            if (it.id.isNotEmpty()){
                val dynamicLink = DeeplinkHelper.buildAppLink(
                    pathList = listOf("whatson", "detail"),
                    queryParams = mapOf("articleid" to it.id)
                )
                FirebaseAnalyticsTrackHelper.trackEvent(
                    pageKey = "homepage_wtson_click",
                    data = mapOf(
                        "member_id" to UserDataManager.getMemberNumber(),
                        "mall_id" to (MallsManager.getCurrentMall()?.mallId ?: ""),
                        "whatson_article_id" to it.id
                    )
                )
                onRedirectUrlClick.invoke(dynamicLink)
            }
        }

        /**
         * Setup lives in init so it runs once per holder; doing it in updateUI would add one more
         * item decoration on every rebind.
         */
        init {
            val bannerLayoutManager = LinearLayoutManager(binding.rootLayout.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.bannerList.layoutManager = bannerLayoutManager
            binding.bannerList.adapter = adapter
            val spaceTop = 20.dpToPx
            val spaceBottom = 20.dpToPx
            // Both spacing values are 20dp; spaceBottom is passed as the middle top space.
            binding.bannerList.addItemDecoration(
                GeneralVerticalLinearItemDecorator(
                    lastTopSpace = spaceTop,
                    middleTopSpace = spaceBottom,
                )
            )

        }

        /**
         * ListAdapter diffs the new list against the one shown, so rebinding with equal content
         * changes no banner row.
         */
        internal fun updateUI(item: DisplayableDrawerItem.DisplayableHighlightBanner) {
            adapter.submitList(item.list)
        }
    }

    private inner class EventViewHolder(
        binding: ItemviewFeaturedHighlightEventListViewLayoutBinding,
    ) : RecyclerView.ViewHolder(
        binding.rootLayout,
    ) {
        /**
         * A tap counts only when both id and title are non-empty. The link is built from the
         * current mall id and the item's encodedString; the id is used only in the check.
         */
        private val adapter = FeaturedHighlightsEventAdapter {
            val currentMallId = MallsManager.getCurrentMallId()
            if (it.id.isNotEmpty() && it.title.isNotEmpty()) {
                val dynamicLink = DeeplinkHelper.buildAppLink(
                    pathList = listOf("eventdetail"),
                    queryParams = mapOf(
                        "mallid" to currentMallId,
                        "encodedstring" to it.encodedString
                    )
                )
                onRedirectUrlClick.invoke(dynamicLink)
            }
        }

        /**
         * Vertical list with 5dp below the first item and 20dp below middle items, added once here
         * for the same reason as in the banner holder.
         */
        init {
            val eventLayoutManager = LinearLayoutManager(binding.rootLayout.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.eventList.layoutManager = eventLayoutManager
            binding.eventList.adapter = adapter
            val spaceTop = 5.dpToPx
            val spaceBottom = 20.dpToPx
            binding.eventList.addItemDecoration(
                GeneralVerticalLinearItemDecorator(
                    firstBottomSpace = spaceTop,
                    middleBottomSpace = spaceBottom,
                )
            )
        }

        /**
         * A translated header item is put in front of the events, so the nested list always starts
         * with it. Example: three events submit four items, with the header at position 0 and
         * events at 1 to 3.
         */
        internal fun updateUI(item: DisplayableDrawerItem.DisplayableEventList) {
            val highlightItems = listOf<FeaturedHighlightsDrawerItem>(
                FeaturedHighlightsDrawerItem.NFHighlightDrawerHeader(
                    title = Language.translate(null, "homepage_drawers_highlighted_banner_event", null),
                )
            )
                .toMutableList()
            highlightItems.addAll(item.list)
            adapter.submitList(highlightItems)
        }
    }

    private inner class MissionViewHolder(
        val binding: ItemviewFeaturedHighlightMissionLayoutBinding,
    ) : RecyclerView.ViewHolder(
        binding.rootLayout,
    ) {
        /**
         * The tapped item is cast to NFMission, so any other item type here throws
         * ClassCastException. A null redirectPath is forwarded as an empty string.
         */
        private val adapter = FeaturedHighlightsMissionAdapter {
            onRedirectUrlClick.invoke((it as FeaturedHighlightsDrawerItem.NFMission).redirectPath ?: "")
        }

        /**
         * Horizontal strip with all four decoration spacings at 20dp. Setting itemAnimator to null
         * turns off the nested list's item animations when new lists are submitted.
         */
        init {
            val missionLayoutManager =
                LinearLayoutManager(binding.rootLayout.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            val l = with(binding.rootLayout.context) {
                20.dpToPx
            }
            val t = with(binding.rootLayout.context) {
                20.dpToPx
            }
            val r = with(binding.rootLayout.context) {
                20.dpToPx
            }
            val b = with(binding.rootLayout.context) {
                20.dpToPx
            }
            binding.missionList.apply {
                layoutManager = missionLayoutManager
                adapter = this@MissionViewHolder.adapter
                itemAnimator = null
                // The four spacings are passed in the order l, t, b, r.
                addItemDecoration(GeneralHorizontalLinearItemDecorator(l, t, b, r))
            }
        }

        /**
         * The title is set again on each bind, together with the new mission list.
         */
        internal fun updateUI(item: DisplayableDrawerItem.DisplayableMissionList) {
            adapter.submitList(item.list)
            binding.vTvMissionTitle.setTranslatedText(
                "homepage_drawers_highlighted_banner_mission",
                null
            )
        }
    }

    private inner class RewardViewHolder(
        val binding: ItemviewFeaturedHighlightRewardLayoutBinding,
    ) : RecyclerView.ViewHolder(
        binding.rootLayout,
    ) {
        /**
         * Only NFRewardsGrid items with a non-empty id open anything; other items, such as the
         * header added in updateUI, do nothing on tap. The reward id becomes the rewardid query
         * value on the path reward/detail.
         */
        private val adapter = FeaturedHighlightsRewardAdapter {
            if (it is FeaturedHighlightsDrawerItem.NFRewardsGrid && it.id.isNotEmpty()) {
                val dynamicLink = DeeplinkHelper.buildAppLink(
                    pathList = listOf("reward", "detail"),
                    queryParams = mapOf("rewardid" to it.id)
                )
                onRedirectUrlClick.invoke(dynamicLink)
            }
        }

        init {
            // Two-column grid. Example: a type-0 item followed by three rewards is laid out as
            // that item alone on the first row, then two rewards, then one on the last row.
            val rewardLayoutManager =
                GridLayoutManager(binding.rootLayout.context, 2).apply {
                    // Header rows (view type 0) span both columns
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // This adapter is the nested reward adapter held by this holder, not the
                        // outer one, so it reads the nested list's view types.
                        override fun getSpanSize(position: Int): Int {
                            return if (adapter.getItemViewType(position) == 0) 2 else 1
                        }
                    }
                }
            // Spacings come from dimension resources as pixel offsets; the decorator gets the half
            // and full common spacing in alternating order.
            val resources = binding.rootLayout.context.resources
            val commonFirst = resources.getDimensionPixelOffset(R.dimen.spacing_common)
            val commonSecond = resources.getDimensionPixelOffset(R.dimen.spacing_common)
            val halfFirst = resources.getDimensionPixelOffset(R.dimen.spacing_common_half)
            val halfSecond = resources.getDimensionPixelOffset(R.dimen.spacing_common_half)
            val decorator = GridLayoutHorizonalItemDecorator(
                halfFirst,
                commonFirst,
                halfSecond,
                commonSecond,
            )
            binding.recyclerView.apply {
                layoutManager = rewardLayoutManager
                adapter = this@RewardViewHolder.adapter
                addItemDecoration(decorator)
            }
        }

        /**
         * Same pattern as the event holder: a translated coupon header is put first, so with N
         * rewards the grid gets N + 1 items.
         */
        internal fun updateUI(item: DisplayableDrawerItem.DisplayableRewardsGridList) {
            val highlightItems = listOf<FeaturedHighlightsDrawerItem>(
                FeaturedHighlightsDrawerItem.NFHighlightDrawerHeader(
                    title = Language.translate(null, "homepage_drawers_highlighted_banner_coupon", null)
                )
            ).toMutableList()
            highlightItems.addAll(item.list)
            adapter.submitList(highlightItems)
        }
    }

    private inner class MoodOfTodayViewHolder(
        binding: ItemviewFeaturedHighlightMoodOfTodayLayoutBinding,
    ) : RecyclerView.ViewHolder(
        binding.rootLayout,
    ) {
        /**
         * The redirect path of the tapped item is forwarded; a missing one gives an empty string.
         */
        private val adapter = FeaturedHighlightsMoodOfTodayAdapter {
            onRedirectUrlClick.invoke(it.redirectPath ?: "")
        }

        /**
         * A plain vertical list with no item decoration, set up once per holder.
         */
        init {
            val moodOfTodayLayoutManager =
                LinearLayoutManager(binding.rootLayout.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            binding.recyclerView.apply {
                layoutManager = moodOfTodayLayoutManager
                adapter = this@MoodOfTodayViewHolder.adapter
            }
        }

        /**
         * The nested adapter diffs this list against the current one.
         */
        internal fun updateUI(item: DisplayableDrawerItem.DisplayableMoodOfTodayList) {
            adapter.submitList(item.list)
        }
    }

    private inner class MembershipSectionViewHolder(
        binding: ItemviewFeaturedHighlightMembershipSectionLayoutBinding,
    ) : RecyclerView.ViewHolder(
        binding.rootLayout,
    ) {
        /**
         * As with mood of today, the tapped item's redirect path is forwarded.
         */
        private val adapter = FeaturedHighlightsMembershipSectionAdapter {
            // Like the mission holder, the tapped item is cast, so a type other than
            // NFMembershipSection throws ClassCastException; a null redirectPath becomes an empty
            // string.
            onRedirectUrlClick.invoke((it as FeaturedHighlightsDrawerItem.NFMembershipSection).redirectPath ?: "")
        }

        /**
         * Same vertical list setup as the mood of today holder, with no item decoration.
         */
        init {
            val moodOfTodayLayoutManager =
                LinearLayoutManager(binding.rootLayout.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            binding.recyclerView.apply {
                layoutManager = moodOfTodayLayoutManager
                adapter = this@MembershipSectionViewHolder.adapter
            }
        }

        /**
         * The submitted list is shown as given, with no header item added in front.
         */
        internal fun updateUI(item: DisplayableDrawerItem.DisplayableMembershipSection) {
            adapter.submitList(item.list)
        }
    }
}
