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
 * Binding for layout/fragment_box_fnb_queuing: a ConstraintLayout root holding name, place, tvTextNow, now, tvTextYour, your.
 */
public final class FragmentBoxFnbQueuingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView place;

    @NonNull
    public final AppCompatTextView tvTextNow;

    @NonNull
    public final AppCompatTextView now;

    @NonNull
    public final AppCompatTextView tvTextYour;

    @NonNull
    public final AppCompatTextView your;

    public FragmentBoxFnbQueuingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView name, @NonNull AppCompatTextView place, @NonNull AppCompatTextView tvTextNow, @NonNull AppCompatTextView now, @NonNull AppCompatTextView tvTextYour, @NonNull AppCompatTextView your) {
        this.rootLayout = rootView;
        this.name = name;
        this.place = place;
        this.tvTextNow = tvTextNow;
        this.now = now;
        this.tvTextYour = tvTextYour;
        this.your = your;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBoxFnbQueuingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxFnbQueuingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_box_fnb_queuing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxFnbQueuingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.fnb_queuing_ticket_name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.fnb_queuing_ticket_place;
            AppCompatTextView place = ViewBindings.findChildViewById(rootView, id);
            if (place == null) {
                break missingId;
            }

            id = R.id.fnb_queuing_ticket_tv_view_now;
            AppCompatTextView tvTextNow = ViewBindings.findChildViewById(rootView, id);
            if (tvTextNow == null) {
                break missingId;
            }

            id = R.id.fnb_queuing_ticket_now;
            AppCompatTextView now = ViewBindings.findChildViewById(rootView, id);
            if (now == null) {
                break missingId;
            }

            id = R.id.fnb_queuing_ticket_tv_view_your;
            AppCompatTextView tvTextYour = ViewBindings.findChildViewById(rootView, id);
            if (tvTextYour == null) {
                break missingId;
            }

            id = R.id.fnb_queuing_ticket_your;
            AppCompatTextView your = ViewBindings.findChildViewById(rootView, id);
            if (your == null) {
                break missingId;
            }

            return new FragmentBoxFnbQueuingBinding((ConstraintLayout) rootView, name, place, tvTextNow, now, tvTextYour, your);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
