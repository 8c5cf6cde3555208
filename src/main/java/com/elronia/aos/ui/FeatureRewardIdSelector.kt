/*
 * Function object that returns a rewards grid's id, typed as Any?.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem

private object FeatureRewardIdSelector : (FeaturedHighlightsDrawerItem.NFRewardsGrid) -> Any? {

    override fun invoke(grid: FeaturedHighlightsDrawerItem.NFRewardsGrid) = grid.id
}
