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
 * Binding for layout/itemview_featured_highlight_mood_of_today: a ConstraintLayout root holding backgroundImageView, titleLabel, descriptionTxtView, ctaTxtView.
 */
public final class ItemviewFeaturedHighlightMoodOfTodayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backgroundImageView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView descriptionTxtView;

    @NonNull
    public final TextView ctaTxtView;

    public ItemviewFeaturedHighlightMoodOfTodayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImageView, @NonNull TextView titleLabel, @NonNull TextView descriptionTxtView, @NonNull TextView ctaTxtView) {
        this.rootLayout = rootView;
        this.backgroundImageView = backgroundImageView;
        this.titleLabel = titleLabel;
        this.descriptionTxtView = descriptionTxtView;
        this.ctaTxtView = ctaTxtView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightMoodOfTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightMoodOfTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_featured_highlight_mood_of_today, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightMoodOfTodayBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.background_image_view;
            ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.description_txt_view;
            TextView descriptionTxtView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTxtView == null) {
                break missingId;
            }

            id = R.id.cta_txt_view;
            TextView ctaTxtView = ViewBindings.findChildViewById(rootView, id);
            if (ctaTxtView == null) {
                break missingId;
            }

            return new ItemviewFeaturedHighlightMoodOfTodayBinding((ConstraintLayout) rootView, backgroundImageView, titleLabel, descriptionTxtView, ctaTxtView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
