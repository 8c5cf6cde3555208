package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/itemview_featured_highlight_header: a ConstraintLayout root holding titleText, divider.
 * titleLabel is the same view as titleText; headerTextView is the same view as titleText.
 */
public final class ItemviewFeaturedHighlightHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView headerTextView;

    @NonNull
    public final View divider;

    public ItemviewFeaturedHighlightHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull View divider) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.titleLabel = titleText;
        this.headerTextView = titleText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_featured_highlight_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ItemviewFeaturedHighlightHeaderBinding((ConstraintLayout) rootView, titleText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
