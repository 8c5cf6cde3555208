package com.elronia.aos.dataobject

/**
 * One drawer item of the home highlights, as its six sections.
 */
data class NfDrawerItem(
    val nfMembershipSection: List<FeaturedHighlightsDrawerItem.NFMembershipSection>,
    val nfHighlightBanner: List<FeaturedHighlightsDrawerItem.NFHighlightBanner>,
    val nfMission: List<FeaturedHighlightsDrawerItem.NFMission>,
    val nfEvent: List<FeaturedHighlightsDrawerItem.NFEvent>,
    val nfMoodOfToday: List<FeaturedHighlightsDrawerItem.NFMoodOfToday>,
    val nfRewardsGrid: List<FeaturedHighlightsDrawerItem.NFRewardsGrid>
)
