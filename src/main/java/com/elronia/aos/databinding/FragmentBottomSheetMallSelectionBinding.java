package com.elronia.aos.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a LinearLayout root with a RecyclerView for malls and a title TextView.
 */
public final class FragmentBottomSheetMallSelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView mallList;

    @NonNull
    public final TextView titleText;

    public FragmentBottomSheetMallSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mallList, @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.mallList = mallList;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
