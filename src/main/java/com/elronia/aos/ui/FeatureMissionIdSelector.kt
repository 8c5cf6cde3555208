/*
 * Function object that returns a highlight mission's id, typed as Any?.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem

private object FeatureMissionIdSelector : (FeaturedHighlightsDrawerItem.NFMission) -> Any? {

    override fun invoke(mission: FeaturedHighlightsDrawerItem.NFMission) = mission.id
}
