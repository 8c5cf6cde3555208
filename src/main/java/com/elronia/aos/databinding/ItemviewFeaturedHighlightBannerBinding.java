package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/itemview_featured_highlight_banner: a ConstraintLayout root holding vIvBannerImage, vIvBannerPlace, vTvTitle, vTvCategory.
 */
public final class ItemviewFeaturedHighlightBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView vIvBannerImage;

    @NonNull
    public final ImageView vIvBannerPlace;

    @NonNull
    public final TextView vTvTitle;

    @NonNull
    public final TextView vTvCategory;

    public ItemviewFeaturedHighlightBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vIvBannerImage, @NonNull ImageView vIvBannerPlace, @NonNull TextView vTvTitle, @NonNull TextView vTvCategory) {
        this.rootLayout = rootView;
        this.vIvBannerImage = vIvBannerImage;
        this.vIvBannerPlace = vIvBannerPlace;
        this.vTvTitle = vTvTitle;
        this.vTvCategory = vTvCategory;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_featured_highlight_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightBannerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_iv_banner_image;
            ImageView vIvBannerImage = ViewBindings.findChildViewById(rootView, id);
            if (vIvBannerImage == null) {
                break missingId;
            }

            id = R.id.v_iv_banner_place;
            ImageView vIvBannerPlace = ViewBindings.findChildViewById(rootView, id);
            if (vIvBannerPlace == null) {
                break missingId;
            }

            id = R.id.v_tv_title;
            TextView vTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvTitle == null) {
                break missingId;
            }

            id = R.id.v_tv_category;
            TextView vTvCategory = ViewBindings.findChildViewById(rootView, id);
            if (vTvCategory == null) {
                break missingId;
            }

            return new ItemviewFeaturedHighlightBannerBinding((ConstraintLayout) rootView, vIvBannerImage, vIvBannerPlace, vTvTitle, vTvCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
