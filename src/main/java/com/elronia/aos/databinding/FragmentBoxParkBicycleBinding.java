/*
 * Binds the fragment_box_park_bicycle layout: a ConstraintLayout root with an AppCompatTextView
 * found under the box_park_bicycle_tv_subtitle id and a divider View. bind requires both and names
 * the first missing one; tvText and statusText are two fields for the same text view.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBoxParkBicycleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Declared as a plain View, so any view type under the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Same instance as statusText, assigned from the same constructor argument.
     */
    @NonNull
    public final AppCompatTextView tvText;

    public FragmentBoxParkBicycleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView statusText, @NonNull View divider) {
        this.rootLayout = rootView;
        this.tvText = statusText;
        this.divider = divider;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBoxParkBicycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxParkBicycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation; the parent, if given, only shapes LayoutParams until addView below.
        View root = inflater.inflate(R.layout.fragment_box_park_bicycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxParkBicycleBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, break exits with id holding that id for the error message.
        missingId: {
            id = R.id.box_park_bicycle_tv_subtitle;
            // A view under this id that is not an AppCompatTextView throws ClassCastException
            // rather than the missing-view error.
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // A root other than ConstraintLayout throws ClassCastException here.
            return new FragmentBoxParkBicycleBinding((ConstraintLayout) rootView, statusText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
