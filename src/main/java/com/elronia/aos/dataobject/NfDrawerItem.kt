package com.elronia.aos.dataobject

/**
 * Elements are untyped, so readers must cast each section's items themselves.
 */
data class NfDrawerItem(
    val nfMembershipSection: List<*>,
    val nfHighlightBanner: List<*>,
    val nfMission: List<*>,
    val nfEvent: List<*>,
    val nfMoodOfToday: List<*>,
    val nfRewardsGrid: List<*>
)
