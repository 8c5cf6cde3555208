package com.elronia.aos.dataobject

/**
 * A row of the home drawer: the drawer title, or one section holding a list of highlight items.
 * The drawer holds one section of each kind, so two rows are the same item when they are of the
 * same kind; their lists decide whether the content changed.
 */
sealed class DisplayableDrawerItem {
    abstract val list: List<FeaturedHighlightsDrawerItem>

    fun isSameItem(other: DisplayableDrawerItem): Boolean = other.javaClass == this.javaClass

    data class DisplayableHeader(
        val name: String = "homepage_drawers_highlighted_baner_explore",
        val asDrawerTitle: Boolean = true,
    ) : DisplayableDrawerItem() {
        override val list: List<FeaturedHighlightsDrawerItem> get() = emptyList()
    }

    data class DisplayableHighlightBanner(
        override val list: List<FeaturedHighlightsDrawerItem.NFHighlightBanner>
    ) : DisplayableDrawerItem()

    data class DisplayableEventList(
        override val list: List<FeaturedHighlightsDrawerItem.NFEvent>
    ) : DisplayableDrawerItem()

    data class DisplayableRewardsGridList(
        override val list: List<FeaturedHighlightsDrawerItem.NFRewardsGrid>
    ) : DisplayableDrawerItem()

    data class DisplayableMissionList(
        override val list: List<FeaturedHighlightsDrawerItem.NFMission>
    ) : DisplayableDrawerItem()

    data class DisplayableMoodOfTodayList(
        override val list: List<FeaturedHighlightsDrawerItem.NFMoodOfToday>
    ) : DisplayableDrawerItem()

    data class DisplayableMembershipSection(
        override val list: List<FeaturedHighlightsDrawerItem.NFMembershipSection>
    ) : DisplayableDrawerItem()
}
