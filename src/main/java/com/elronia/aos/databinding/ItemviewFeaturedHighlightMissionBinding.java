package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/itemview_featured_highlight_mission: a FrameLayout root holding container, imageView, titleTextView, pointsTextView.
 */
public final class ItemviewFeaturedHighlightMissionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView pointsTextView;

    public ItemviewFeaturedHighlightMissionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView imageView, @NonNull TextView titleTextView, @NonNull TextView pointsTextView) {
        this.rootLayout = rootView;
        this.container = container;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.pointsTextView = pointsTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightMissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_featured_highlight_mission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightMissionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.points_text_view;
            TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (pointsTextView == null) {
                break missingId;
            }

            return new ItemviewFeaturedHighlightMissionBinding((FrameLayout) rootView, container, imageView, titleTextView, pointsTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
