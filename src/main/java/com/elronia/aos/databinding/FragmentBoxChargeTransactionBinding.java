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
 * Binding for layout/fragment_box_charge_transaction: a ConstraintLayout root holding tvType, parkingPlace.
 */
public final class FragmentBoxChargeTransactionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvType;

    @NonNull
    public final AppCompatTextView parkingPlace;

    public FragmentBoxChargeTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView parkingPlace) {
        this.rootLayout = rootView;
        this.tvType = tvType;
        this.parkingPlace = parkingPlace;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBoxChargeTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxChargeTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_box_charge_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxChargeTransactionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.tv_type;
            AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.parking_place;
            AppCompatTextView parkingPlace = ViewBindings.findChildViewById(rootView, id);
            if (parkingPlace == null) {
                break missingId;
            }

            return new FragmentBoxChargeTransactionBinding((ConstraintLayout) rootView, tvType, parkingPlace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
