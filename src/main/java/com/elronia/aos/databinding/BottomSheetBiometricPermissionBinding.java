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
 * Binding for layout/bottom_sheet_biometric_permission: a LinearLayout root holding vTvPermissionTitle, vTvPermissionContent, vTvAllowSetupBiometricButton.
 */
public final class BottomSheetBiometricPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vTvPermissionTitle;

    @NonNull
    public final TextView vTvPermissionContent;

    @NonNull
    public final TextView vTvAllowSetupBiometricButton;

    public BottomSheetBiometricPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView vTvPermissionTitle, @NonNull TextView vTvPermissionContent, @NonNull TextView vTvAllowSetupBiometricButton) {
        this.rootLayout = rootView;
        this.vTvPermissionTitle = vTvPermissionTitle;
        this.vTvPermissionContent = vTvPermissionContent;
        this.vTvAllowSetupBiometricButton = vTvAllowSetupBiometricButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetBiometricPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBiometricPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_biometric_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetBiometricPermissionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_tv_permission_title;
            TextView vTvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvPermissionTitle == null) {
                break missingId;
            }

            id = R.id.v_tv_permission_content;
            TextView vTvPermissionContent = ViewBindings.findChildViewById(rootView, id);
            if (vTvPermissionContent == null) {
                break missingId;
            }

            id = R.id.v_tv_allow_setup_biometric_button;
            TextView vTvAllowSetupBiometricButton = ViewBindings.findChildViewById(rootView, id);
            if (vTvAllowSetupBiometricButton == null) {
                break missingId;
            }

            return new BottomSheetBiometricPermissionBinding((LinearLayout) rootView, vTvPermissionTitle, vTvPermissionContent, vTvAllowSetupBiometricButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
