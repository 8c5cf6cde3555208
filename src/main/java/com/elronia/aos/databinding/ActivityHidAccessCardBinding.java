/*
 * Wraps the inflated activity_hid_access_card layout, whose root must be a CoordinatorLayout, as a
 * ViewBinding with no child references. Both inflate overloads end in bind, which only checks for
 * null and casts the root.
 */
package com.elronia.aos.databinding;

import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ActivityHidAccessCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHidAccessCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from it
        // without adding the view; the adding happens just below.
        View root = inflater.inflate(R.layout.activity_hid_access_card, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHidAccessCardBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityHidAccessCardBinding((CoordinatorLayout) rootView);
    }
}
