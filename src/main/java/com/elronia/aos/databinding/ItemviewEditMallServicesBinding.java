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
 * Binding for layout/itemview_edit_mall_services: a ConstraintLayout root holding clickArea, icon, nameText, selectedIcon, unselectedIcon, divider.
 */
public final class ItemviewEditMallServicesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View clickArea;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final ImageView unselectedIcon;

    @NonNull
    public final View divider;

    public ItemviewEditMallServicesBinding(@NonNull ConstraintLayout rootView, @NonNull View clickArea, @NonNull ImageView icon, @NonNull TextView nameText, @NonNull ImageView selectedIcon, @NonNull ImageView unselectedIcon, @NonNull View divider) {
        this.rootLayout = rootView;
        this.clickArea = clickArea;
        this.icon = icon;
        this.nameText = nameText;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewEditMallServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewEditMallServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_edit_mall_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewEditMallServicesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.click_area;
            View clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.selected_icon;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            id = R.id.unselected_icon;
            ImageView unselectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (unselectedIcon == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ItemviewEditMallServicesBinding((ConstraintLayout) rootView, clickArea, icon, nameText, selectedIcon, unselectedIcon, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
