/*
 * Function object that returns a highlight event's id, typed as Any?.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem

private object FeatureEventIdSelector : (FeaturedHighlightsDrawerItem.NFEvent) -> Any? {

    override fun invoke(event: FeaturedHighlightsDrawerItem.NFEvent) = event.id
}
