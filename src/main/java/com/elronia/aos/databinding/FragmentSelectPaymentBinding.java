package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import com.elronia.aos.R;

/**
 * Binding for layout/fragment_select_payment: a LinearLayout root holding appbar, tvToolbar, ivBack, rvMethod, submitButton.
 */
public final class FragmentSelectPaymentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Toolbar tvToolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvMethod;

    @NonNull
    public final TextView submitButton;

    public FragmentSelectPaymentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar, @NonNull Toolbar tvToolbar, @NonNull ImageView ivBack, @NonNull RecyclerView rvMethod, @NonNull TextView submitButton) {
        this.rootLayout = rootView;
        this.appbar = appbar;
        this.tvToolbar = tvToolbar;
        this.ivBack = ivBack;
        this.rvMethod = rvMethod;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectPaymentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.tv_toolbar;
            Toolbar tvToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_method;
            RecyclerView rvMethod = ViewBindings.findChildViewById(rootView, id);
            if (rvMethod == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new FragmentSelectPaymentBinding((LinearLayout) rootView, appbar, tvToolbar, ivBack, rvMethod, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
