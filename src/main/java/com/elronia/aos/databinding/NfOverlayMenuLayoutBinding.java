package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/nf_overlay_menu_layout: a FrameLayout root holding vOverlayMenuItemsContainer, vOverlayMenuItem1, vOverlayMenuItemIcon1, vOverlayMenuItemName1, vOverlayMenuItem2, vOverlayMenuItemIcon2, vOverlayMenuItemName2, vOverlayMenuItem3, vOverlayMenuItemIcon3, vOverlayMenuItemName3, vOverlayMenuItem4, vOverlayMenuItemIcon4, vOverlayMenuItemName4.
 */
public final class NfOverlayMenuLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout vOverlayMenuItemsContainer;

    @NonNull
    public final LinearLayout vOverlayMenuItem1;

    @NonNull
    public final ImageView vOverlayMenuItemIcon1;

    @NonNull
    public final TextView vOverlayMenuItemName1;

    @NonNull
    public final LinearLayout vOverlayMenuItem2;

    @NonNull
    public final ImageView vOverlayMenuItemIcon2;

    @NonNull
    public final TextView vOverlayMenuItemName2;

    @NonNull
    public final LinearLayout vOverlayMenuItem3;

    @NonNull
    public final ImageView vOverlayMenuItemIcon3;

    @NonNull
    public final TextView vOverlayMenuItemName3;

    @NonNull
    public final LinearLayout vOverlayMenuItem4;

    @NonNull
    public final ImageView vOverlayMenuItemIcon4;

    @NonNull
    public final TextView vOverlayMenuItemName4;

    public NfOverlayMenuLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout vOverlayMenuItemsContainer, @NonNull LinearLayout vOverlayMenuItem1, @NonNull ImageView vOverlayMenuItemIcon1, @NonNull TextView vOverlayMenuItemName1, @NonNull LinearLayout vOverlayMenuItem2, @NonNull ImageView vOverlayMenuItemIcon2, @NonNull TextView vOverlayMenuItemName2, @NonNull LinearLayout vOverlayMenuItem3, @NonNull ImageView vOverlayMenuItemIcon3, @NonNull TextView vOverlayMenuItemName3, @NonNull LinearLayout vOverlayMenuItem4, @NonNull ImageView vOverlayMenuItemIcon4, @NonNull TextView vOverlayMenuItemName4) {
        this.rootLayout = rootView;
        this.vOverlayMenuItemsContainer = vOverlayMenuItemsContainer;
        this.vOverlayMenuItem1 = vOverlayMenuItem1;
        this.vOverlayMenuItemIcon1 = vOverlayMenuItemIcon1;
        this.vOverlayMenuItemName1 = vOverlayMenuItemName1;
        this.vOverlayMenuItem2 = vOverlayMenuItem2;
        this.vOverlayMenuItemIcon2 = vOverlayMenuItemIcon2;
        this.vOverlayMenuItemName2 = vOverlayMenuItemName2;
        this.vOverlayMenuItem3 = vOverlayMenuItem3;
        this.vOverlayMenuItemIcon3 = vOverlayMenuItemIcon3;
        this.vOverlayMenuItemName3 = vOverlayMenuItemName3;
        this.vOverlayMenuItem4 = vOverlayMenuItem4;
        this.vOverlayMenuItemIcon4 = vOverlayMenuItemIcon4;
        this.vOverlayMenuItemName4 = vOverlayMenuItemName4;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NfOverlayMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfOverlayMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.nf_overlay_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfOverlayMenuLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_overlay_menu_items_container;
            LinearLayout vOverlayMenuItemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemsContainer == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item1;
            LinearLayout vOverlayMenuItem1 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItem1 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item_icon1;
            ImageView vOverlayMenuItemIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemIcon1 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item_name1;
            TextView vOverlayMenuItemName1 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemName1 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item2;
            LinearLayout vOverlayMenuItem2 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItem2 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item_icon2;
            ImageView vOverlayMenuItemIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemIcon2 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item_name2;
            TextView vOverlayMenuItemName2 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemName2 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item3;
            LinearLayout vOverlayMenuItem3 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItem3 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item_icon3;
            ImageView vOverlayMenuItemIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemIcon3 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item_name3;
            TextView vOverlayMenuItemName3 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemName3 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item4;
            LinearLayout vOverlayMenuItem4 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItem4 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item_icon4;
            ImageView vOverlayMenuItemIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemIcon4 == null) {
                break missingId;
            }

            id = R.id.v_overlay_menu_item_name4;
            TextView vOverlayMenuItemName4 = ViewBindings.findChildViewById(rootView, id);
            if (vOverlayMenuItemName4 == null) {
                break missingId;
            }

            return new NfOverlayMenuLayoutBinding((FrameLayout) rootView, vOverlayMenuItemsContainer, vOverlayMenuItem1, vOverlayMenuItemIcon1, vOverlayMenuItemName1, vOverlayMenuItem2, vOverlayMenuItemIcon2, vOverlayMenuItemName2, vOverlayMenuItem3, vOverlayMenuItemIcon3, vOverlayMenuItemName3, vOverlayMenuItem4, vOverlayMenuItemIcon4, vOverlayMenuItemName4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
