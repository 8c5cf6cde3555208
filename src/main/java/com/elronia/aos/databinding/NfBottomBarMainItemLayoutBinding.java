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
 * Binding for layout/nf_bottom_bar_main_item_layout: a LinearLayout root holding ivItemIcon, tvItemName.
 * mainNfBottomBarItemIconImageview is the same view as ivItemIcon; mainNfBottomBarItemLabelTextview is the same view as tvItemName.
 */
public final class NfBottomBarMainItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivItemIcon;

    @NonNull
    public final ImageView mainNfBottomBarItemIconImageview;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView mainNfBottomBarItemLabelTextview;

    @NonNull
    public final View unreadDot;

    public NfBottomBarMainItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemIcon, @NonNull TextView tvItemName, @NonNull View unreadDot) {
        this.rootLayout = rootView;
        this.ivItemIcon = ivItemIcon;
        this.mainNfBottomBarItemIconImageview = ivItemIcon;
        this.tvItemName = tvItemName;
        this.mainNfBottomBarItemLabelTextview = tvItemName;
        this.unreadDot = unreadDot;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NfBottomBarMainItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfBottomBarMainItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.nf_bottom_bar_main_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfBottomBarMainItemLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.iv_item_icon;
            ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.unread_dot;
            View unreadDot = ViewBindings.findChildViewById(rootView, id);
            if (unreadDot == null) {
                break missingId;
            }

            return new NfBottomBarMainItemLayoutBinding((LinearLayout) rootView, ivItemIcon, tvItemName, unreadDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
