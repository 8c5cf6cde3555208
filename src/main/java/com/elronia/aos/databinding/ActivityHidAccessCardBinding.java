package com.elronia.aos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the CoordinatorLayout root; getRoot returns that same instance.
 */
public final class ActivityHidAccessCardBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    public ActivityHidAccessCardBinding(@NonNull CoordinatorLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
