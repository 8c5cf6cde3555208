package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/fragment_box_park_car: a ConstraintLayout root holding tvMessage, plateNumber.
 */
public final class FragmentBoxParkCarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView plateNumber;

    public FragmentBoxParkCarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView plateNumber) {
        this.rootLayout = rootView;
        this.tvMessage = tvMessage;
        this.plateNumber = plateNumber;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBoxParkCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxParkCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_box_park_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxParkCarBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.box_engagement_parking_payment_inprogress;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.plate_number;
            AppCompatTextView plateNumber = ViewBindings.findChildViewById(rootView, id);
            if (plateNumber == null) {
                break missingId;
            }

            return new FragmentBoxParkCarBinding((ConstraintLayout) rootView, tvMessage, plateNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
