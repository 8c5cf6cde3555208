package com.elronia.aos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with one RecyclerView holding the events.
 */
public final class ItemviewFeaturedHighlightEventListViewLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView eventList;

    public ItemviewFeaturedHighlightEventListViewLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView eventList) {
        this.rootLayout = rootView;
        this.eventList = eventList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
