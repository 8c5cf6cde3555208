/*
 * Function object that returns a highlight banner's id, typed as Any?.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem

private object FeatureBannerIdSelector : (FeaturedHighlightsDrawerItem.NFHighlightBanner) -> Any? {

    override fun invoke(banner: FeaturedHighlightsDrawerItem.NFHighlightBanner) = banner.id
}
