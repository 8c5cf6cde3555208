package com.elronia.aos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with one RecyclerView holding the banners.
 */
public final class ItemviewFeaturedHighlightBannerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView bannerList;

    public ItemviewFeaturedHighlightBannerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bannerList) {
        this.rootLayout = rootView;
        this.bannerList = bannerList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
