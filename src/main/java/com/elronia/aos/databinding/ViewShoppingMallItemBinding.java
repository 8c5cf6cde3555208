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
 * Binding for layout/view_shopping_mall_item: a LinearLayout root holding ivMallImage, tvMallName, ivMallTick.
 */
public final class ViewShoppingMallItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivMallImage;

    @NonNull
    public final TextView tvMallName;

    @NonNull
    public final ImageView ivMallTick;

    public ViewShoppingMallItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMallImage, @NonNull TextView tvMallName, @NonNull ImageView ivMallTick) {
        this.rootLayout = rootView;
        this.ivMallImage = ivMallImage;
        this.tvMallName = tvMallName;
        this.ivMallTick = ivMallTick;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewShoppingMallItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShoppingMallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_shopping_mall_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShoppingMallItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.iv_mall_image;
            ImageView ivMallImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMallImage == null) {
                break missingId;
            }

            id = R.id.tv_mall_name;
            TextView tvMallName = ViewBindings.findChildViewById(rootView, id);
            if (tvMallName == null) {
                break missingId;
            }

            id = R.id.iv_mall_tick;
            ImageView ivMallTick = ViewBindings.findChildViewById(rootView, id);
            if (ivMallTick == null) {
                break missingId;
            }

            return new ViewShoppingMallItemBinding((LinearLayout) rootView, ivMallImage, tvMallName, ivMallTick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
