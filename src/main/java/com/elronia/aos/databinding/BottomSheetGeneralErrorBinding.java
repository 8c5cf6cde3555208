package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/bottom_sheet_general_error: a LinearLayout root holding vGeneralErrorImage, vGeneralErrorTitle, vGeneralErrorDescription, vGeneralErrorPrimaryButton, vGeneralErrorSecondaryButton.
 */
public final class BottomSheetGeneralErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView vGeneralErrorImage;

    @NonNull
    public final TextView vGeneralErrorTitle;

    @NonNull
    public final TextView vGeneralErrorDescription;

    @NonNull
    public final TextView vGeneralErrorPrimaryButton;

    @NonNull
    public final TextView vGeneralErrorSecondaryButton;

    public BottomSheetGeneralErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView vGeneralErrorImage, @NonNull TextView vGeneralErrorTitle, @NonNull TextView vGeneralErrorDescription, @NonNull TextView vGeneralErrorPrimaryButton, @NonNull TextView vGeneralErrorSecondaryButton) {
        this.rootLayout = rootView;
        this.vGeneralErrorImage = vGeneralErrorImage;
        this.vGeneralErrorTitle = vGeneralErrorTitle;
        this.vGeneralErrorDescription = vGeneralErrorDescription;
        this.vGeneralErrorPrimaryButton = vGeneralErrorPrimaryButton;
        this.vGeneralErrorSecondaryButton = vGeneralErrorSecondaryButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetGeneralErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetGeneralErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_general_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetGeneralErrorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_general_error_image;
            ImageView vGeneralErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (vGeneralErrorImage == null) {
                break missingId;
            }

            id = R.id.v_general_error_title;
            TextView vGeneralErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (vGeneralErrorTitle == null) {
                break missingId;
            }

            id = R.id.v_general_error_description;
            TextView vGeneralErrorDescription = ViewBindings.findChildViewById(rootView, id);
            if (vGeneralErrorDescription == null) {
                break missingId;
            }

            id = R.id.v_general_error_primary_button;
            TextView vGeneralErrorPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (vGeneralErrorPrimaryButton == null) {
                break missingId;
            }

            id = R.id.v_general_error_secondary_button;
            TextView vGeneralErrorSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (vGeneralErrorSecondaryButton == null) {
                break missingId;
            }

            return new BottomSheetGeneralErrorBinding((LinearLayout) rootView, vGeneralErrorImage, vGeneralErrorTitle, vGeneralErrorDescription, vGeneralErrorPrimaryButton, vGeneralErrorSecondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
