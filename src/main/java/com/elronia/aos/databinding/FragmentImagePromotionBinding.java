/*
 * Binds the fragment_image_promotion layout: a ConstraintLayout root with a required ImageView.
 * Both inflate overloads end in bind, which finds the image by id and, if it is absent, throws a
 * NullPointerException naming its resource, so a returned binding never holds a null
 * promotionImage.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentImagePromotionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView promotionImage;

    public FragmentImagePromotionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView promotionImage) {
        this.rootLayout = rootView;
        this.promotionImage = promotionImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentImagePromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagePromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation; the parent only provides LayoutParams until the explicit addView.
        View root = inflater.inflate(R.layout.fragment_image_promotion, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImagePromotionBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the block with id set, skipping the return and reaching the error lines.
        missingId: {
            id = R.id.promotion_image;
            ImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
            if (promotionImage == null) {
                break missingId;
            }
            // The root type must be ConstraintLayout, else ClassCastException.
            return new FragmentImagePromotionBinding((ConstraintLayout) rootView, promotionImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
