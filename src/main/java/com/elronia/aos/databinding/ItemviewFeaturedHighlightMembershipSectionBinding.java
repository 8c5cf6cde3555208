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
 * Binding for layout/itemview_featured_highlight_membership_section: a ConstraintLayout root holding imageView, titleTextView, descriptionTextView, buttonTextView.
 */
public final class ItemviewFeaturedHighlightMembershipSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView buttonTextView;

    public ItemviewFeaturedHighlightMembershipSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView, @NonNull TextView buttonTextView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
        this.buttonTextView = buttonTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightMembershipSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightMembershipSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_featured_highlight_membership_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightMembershipSectionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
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

            id = R.id.description_text_view;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.button_text_view;
            TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
            if (buttonTextView == null) {
                break missingId;
            }

            return new ItemviewFeaturedHighlightMembershipSectionBinding((ConstraintLayout) rootView, imageView, titleTextView, descriptionTextView, buttonTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
