package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/bottom_sheet_tnc_update: a LinearLayout root holding vTncUpdateTitle, vTncUpdateDescription, vTncUpdatePrimaryButton.
 */
public final class BottomSheetTncUpdateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vTncUpdateTitle;

    @NonNull
    public final TextView vTncUpdateDescription;

    @NonNull
    public final TextView vTncUpdatePrimaryButton;

    public BottomSheetTncUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView vTncUpdateTitle, @NonNull TextView vTncUpdateDescription, @NonNull TextView vTncUpdatePrimaryButton) {
        this.rootLayout = rootView;
        this.vTncUpdateTitle = vTncUpdateTitle;
        this.vTncUpdateDescription = vTncUpdateDescription;
        this.vTncUpdatePrimaryButton = vTncUpdatePrimaryButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetTncUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetTncUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_tnc_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetTncUpdateBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_tnc_update_title;
            TextView vTncUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTncUpdateTitle == null) {
                break missingId;
            }

            id = R.id.v_tnc_update_description;
            TextView vTncUpdateDescription = ViewBindings.findChildViewById(rootView, id);
            if (vTncUpdateDescription == null) {
                break missingId;
            }

            id = R.id.v_tnc_update_primary_button;
            TextView vTncUpdatePrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (vTncUpdatePrimaryButton == null) {
                break missingId;
            }

            return new BottomSheetTncUpdateBinding((LinearLayout) rootView, vTncUpdateTitle, vTncUpdateDescription, vTncUpdatePrimaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
