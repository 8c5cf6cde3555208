package com.elronia.aos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding over a ConstraintLayout root that also exposes the Lottie animation view as
 * splashAnimation.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView splashAnimation;

    public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView splashAnimation) {
        this.rootLayout = rootView;
        this.splashAnimation = splashAnimation;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
