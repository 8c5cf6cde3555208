package com.elronia.aos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with a status text view and a plain divider View.
 */
public final class FragmentBoxParkBicycleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * statusText comes before divider in the parameters, the reverse of field order.
     */
    public FragmentBoxParkBicycleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView statusText, @NonNull View divider) {
        this.rootLayout = rootView;
        this.divider = divider;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
