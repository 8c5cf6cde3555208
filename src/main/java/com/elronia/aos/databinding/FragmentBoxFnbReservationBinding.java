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
 * Binding for layout/fragment_box_fnb_reservation: a ConstraintLayout root holding name, mallName, time, persons.
 */
public final class FragmentBoxFnbReservationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView mallName;

    @NonNull
    public final AppCompatTextView time;

    @NonNull
    public final AppCompatTextView persons;

    public FragmentBoxFnbReservationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView name, @NonNull AppCompatTextView mallName, @NonNull AppCompatTextView time, @NonNull AppCompatTextView persons) {
        this.rootLayout = rootView;
        this.name = name;
        this.mallName = mallName;
        this.time = time;
        this.persons = persons;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBoxFnbReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxFnbReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_box_fnb_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxFnbReservationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.fnb_reservation_ticket_name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.fnb_reservation_ticket_mall_name;
            AppCompatTextView mallName = ViewBindings.findChildViewById(rootView, id);
            if (mallName == null) {
                break missingId;
            }

            id = R.id.fnb_reservation_ticket_tv_date_type;
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.fnb_reservation_ticket_tv_guest_count;
            AppCompatTextView persons = ViewBindings.findChildViewById(rootView, id);
            if (persons == null) {
                break missingId;
            }

            return new FragmentBoxFnbReservationBinding((ConstraintLayout) rootView, name, mallName, time, persons);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
