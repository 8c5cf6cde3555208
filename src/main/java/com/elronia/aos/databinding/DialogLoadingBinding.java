/*
 * Wraps the dialog_loading layout as a ViewBinding exposing only its ConstraintLayout root; the
 * inflate overloads inflate, optionally attach, and pass the root to bind.
 */
package com.elronia.aos.databinding;

import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogLoadingBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no LayoutParams from its own layout attributes and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // Needed because casting null to ConstraintLayout would not fail and would give a binding
        // with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogLoadingBinding((ConstraintLayout) rootView);
    }
}
