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
 * Binding for layout/bottom_sheet_notification_permission: a LinearLayout root holding vNotificationPermissionTitle, vNotificationPermissionContent, vNotificationPermissionPrimaryButton, vNotificationPermissionSecondaryButton.
 */
public final class BottomSheetNotificationPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vNotificationPermissionTitle;

    @NonNull
    public final TextView vNotificationPermissionContent;

    @NonNull
    public final TextView vNotificationPermissionPrimaryButton;

    @NonNull
    public final TextView vNotificationPermissionSecondaryButton;

    public BottomSheetNotificationPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView vNotificationPermissionTitle, @NonNull TextView vNotificationPermissionContent, @NonNull TextView vNotificationPermissionPrimaryButton, @NonNull TextView vNotificationPermissionSecondaryButton) {
        this.rootLayout = rootView;
        this.vNotificationPermissionTitle = vNotificationPermissionTitle;
        this.vNotificationPermissionContent = vNotificationPermissionContent;
        this.vNotificationPermissionPrimaryButton = vNotificationPermissionPrimaryButton;
        this.vNotificationPermissionSecondaryButton = vNotificationPermissionSecondaryButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_notification_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetNotificationPermissionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_notification_permission_title;
            TextView vNotificationPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (vNotificationPermissionTitle == null) {
                break missingId;
            }

            id = R.id.v_notification_permission_content;
            TextView vNotificationPermissionContent = ViewBindings.findChildViewById(rootView, id);
            if (vNotificationPermissionContent == null) {
                break missingId;
            }

            id = R.id.v_notification_permission_primary_button;
            TextView vNotificationPermissionPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (vNotificationPermissionPrimaryButton == null) {
                break missingId;
            }

            id = R.id.v_notification_permission_secondary_button;
            TextView vNotificationPermissionSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (vNotificationPermissionSecondaryButton == null) {
                break missingId;
            }

            return new BottomSheetNotificationPermissionBinding((LinearLayout) rootView, vNotificationPermissionTitle, vNotificationPermissionContent, vNotificationPermissionPrimaryButton, vNotificationPermissionSecondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
