/*
 * Binds the activity_splash layout: a ConstraintLayout root holding a required
 * LottieAnimationView. inflate creates the view tree and bind looks the animation up by id, so a
 * layout without it fails at binding time rather than later when the animation is used.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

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

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; the parent, if any, only contributes LayoutParams until the optional
        // addView below.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the successful return and falls through to the
        // error path, with id still holding the lookup that failed.
        missingId: {
            id = R.id.splash_animation;
            LottieAnimationView splashAnimation = ViewBindings.findChildViewById(rootView, id);
            if (splashAnimation == null) {
                break missingId;
            }
            return new ActivitySplashBinding((ConstraintLayout) rootView, splashAnimation);
        }
        // The resource name, not the raw integer, goes into the message so the missing view can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
