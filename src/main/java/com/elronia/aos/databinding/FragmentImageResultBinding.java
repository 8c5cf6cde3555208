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
 * Binding for layout/fragment_image_result: a LinearLayout root holding backButton, reviewLabel, imageView, cropImage, reviewButton.
 */
public final class FragmentImageResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView reviewLabel;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView cropImage;

    @NonNull
    public final TextView reviewButton;

    public FragmentImageResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView reviewLabel, @NonNull ImageView imageView, @NonNull ImageView cropImage, @NonNull TextView reviewButton) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.reviewLabel = reviewLabel;
        this.imageView = imageView;
        this.cropImage = cropImage;
        this.reviewButton = reviewButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentImageResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageResultBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.review_label;
            TextView reviewLabel = ViewBindings.findChildViewById(rootView, id);
            if (reviewLabel == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.crop_image;
            ImageView cropImage = ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }

            id = R.id.review_button;
            TextView reviewButton = ViewBindings.findChildViewById(rootView, id);
            if (reviewButton == null) {
                break missingId;
            }

            return new FragmentImageResultBinding((LinearLayout) rootView, backButton, reviewLabel, imageView, cropImage, reviewButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
