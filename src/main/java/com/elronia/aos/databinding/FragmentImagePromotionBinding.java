package com.elronia.aos.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with a single ImageView for the promotion image.
 */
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

}
