package com.elronia.aos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the ConstraintLayout root, returned by getRoot.
 */
public final class ActivityScanBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityScanBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
