/*
 * Binds the itemview_featured_highlight_banner_layout layout: a ConstraintLayout root with a
 * required RecyclerView. inflate inflates detached, optionally attaches to the parent, then calls
 * bind, which finds the list by id or throws a NullPointerException naming it.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ItemviewFeaturedHighlightBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets the parent supply LayoutParams without adding the view twice
        // when addView runs below.
        View root = inflater.inflate(R.layout.itemview_featured_highlight_banner_layout, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightBannerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return with id still set for the error message.
        missingId: {
            id = R.id.banner_list;
            // If the view under this id is not a RecyclerView, the assignment throws
            // ClassCastException rather than reporting it missing.
            RecyclerView bannerList = ViewBindings.findChildViewById(rootView, id);
            if (bannerList == null) {
                break missingId;
            }
            return new ItemviewFeaturedHighlightBannerLayoutBinding((ConstraintLayout) rootView, bannerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
