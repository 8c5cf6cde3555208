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
 * Binding for layout/itemview_country_code: a ConstraintLayout root holding vTvOption, vIvSelected.
 */
public final class ItemviewCountryCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout vClRoot;

    @NonNull
    public final TextView vTvOption;

    @NonNull
    public final ImageView vIvSelected;

    public ItemviewCountryCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vTvOption, @NonNull ImageView vIvSelected) {
        this.rootLayout = rootView;
        this.vClRoot = rootView;
        this.vTvOption = vTvOption;
        this.vIvSelected = vIvSelected;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_country_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewCountryCodeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_tv_option;
            TextView vTvOption = ViewBindings.findChildViewById(rootView, id);
            if (vTvOption == null) {
                break missingId;
            }

            id = R.id.v_iv_selected;
            ImageView vIvSelected = ViewBindings.findChildViewById(rootView, id);
            if (vIvSelected == null) {
                break missingId;
            }

            return new ItemviewCountryCodeBinding((ConstraintLayout) rootView, vTvOption, vIvSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
