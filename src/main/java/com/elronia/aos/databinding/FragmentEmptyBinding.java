package com.elronia.aos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the ConstraintLayout root; bind checks for null itself.
 */
public final class FragmentEmptyBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public FragmentEmptyBinding(ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEmptyBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null view is rejected here with
        // a named exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a ConstraintLayout.
        return new FragmentEmptyBinding((ConstraintLayout) rootView);
    }
}
