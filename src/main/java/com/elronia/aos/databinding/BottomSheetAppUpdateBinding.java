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
 * Binding for layout/bottom_sheet_app_update: a LinearLayout root holding vAppUpdateTitle, vAppUpdateContent, vAppUpdatePrimaryButton, vAppUpdateSecondaryButton.
 */
public final class BottomSheetAppUpdateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vAppUpdateTitle;

    @NonNull
    public final TextView vAppUpdateContent;

    @NonNull
    public final TextView vAppUpdatePrimaryButton;

    @NonNull
    public final TextView vAppUpdateSecondaryButton;

    public BottomSheetAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView vAppUpdateTitle, @NonNull TextView vAppUpdateContent, @NonNull TextView vAppUpdatePrimaryButton, @NonNull TextView vAppUpdateSecondaryButton) {
        this.rootLayout = rootView;
        this.vAppUpdateTitle = vAppUpdateTitle;
        this.vAppUpdateContent = vAppUpdateContent;
        this.vAppUpdatePrimaryButton = vAppUpdatePrimaryButton;
        this.vAppUpdateSecondaryButton = vAppUpdateSecondaryButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetAppUpdateBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_app_update_title;
            TextView vAppUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (vAppUpdateTitle == null) {
                break missingId;
            }

            id = R.id.v_app_update_content;
            TextView vAppUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (vAppUpdateContent == null) {
                break missingId;
            }

            id = R.id.v_app_update_primary_button;
            TextView vAppUpdatePrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (vAppUpdatePrimaryButton == null) {
                break missingId;
            }

            id = R.id.v_app_update_secondary_button;
            TextView vAppUpdateSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (vAppUpdateSecondaryButton == null) {
                break missingId;
            }

            return new BottomSheetAppUpdateBinding((LinearLayout) rootView, vAppUpdateTitle, vAppUpdateContent, vAppUpdatePrimaryButton, vAppUpdateSecondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
