package com.elronia.aos.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a LinearLayout root that holds two FrameLayout containers, bottomFrame and
 * contentFrame.
 */
public final class FragmentBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final FrameLayout contentFrame;

    public FragmentBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomFrame,
            @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootView;
        this.bottomFrame = bottomFrame;
        this.contentFrame = contentFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
