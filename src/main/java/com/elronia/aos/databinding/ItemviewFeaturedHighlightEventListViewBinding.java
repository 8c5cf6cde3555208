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
 * Binding for layout/itemview_featured_highlight_event_list_view: a ConstraintLayout root holding imageEvent, vIvPlace, titleTextView, dateTextView, vDivider.
 */
public final class ItemviewFeaturedHighlightEventListViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageEvent;

    @NonNull
    public final ImageView vIvPlace;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final View vDivider;

    public ItemviewFeaturedHighlightEventListViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageEvent, @NonNull ImageView vIvPlace, @NonNull TextView titleTextView, @NonNull TextView dateTextView, @NonNull View vDivider) {
        this.rootLayout = rootView;
        this.imageEvent = imageEvent;
        this.vIvPlace = vIvPlace;
        this.titleTextView = titleTextView;
        this.dateTextView = dateTextView;
        this.vDivider = vDivider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightEventListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightEventListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_featured_highlight_event_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightEventListViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.image_event;
            ImageView imageEvent = ViewBindings.findChildViewById(rootView, id);
            if (imageEvent == null) {
                break missingId;
            }

            id = R.id.v_iv_place;
            ImageView vIvPlace = ViewBindings.findChildViewById(rootView, id);
            if (vIvPlace == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.date_text_view;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new ItemviewFeaturedHighlightEventListViewBinding((ConstraintLayout) rootView, imageEvent, vIvPlace, titleTextView, dateTextView, vDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
