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
 * Binding for layout/activity_maintenance: a LinearLayout root holding vMaintenanceTitle, vMaintenanceDescription, btnQrcode.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vMaintenanceTitle;

    @NonNull
    public final TextView vMaintenanceDescription;

    @NonNull
    public final TextView btnQrcode;

    public ActivityMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull TextView vMaintenanceTitle, @NonNull TextView vMaintenanceDescription, @NonNull TextView btnQrcode) {
        this.rootLayout = rootView;
        this.vMaintenanceTitle = vMaintenanceTitle;
        this.vMaintenanceDescription = vMaintenanceDescription;
        this.btnQrcode = btnQrcode;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_maintenance_title;
            TextView vMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (vMaintenanceTitle == null) {
                break missingId;
            }

            id = R.id.v_maintenance_description;
            TextView vMaintenanceDescription = ViewBindings.findChildViewById(rootView, id);
            if (vMaintenanceDescription == null) {
                break missingId;
            }

            id = R.id.btn_qrcode;
            TextView btnQrcode = ViewBindings.findChildViewById(rootView, id);
            if (btnQrcode == null) {
                break missingId;
            }

            return new ActivityMaintenanceBinding((LinearLayout) rootView, vMaintenanceTitle, vMaintenanceDescription, btnQrcode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
