package com.elronia.aos.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list header row: a LinearLayout root with one header TextView.
 */
public final class ItemViewShopListHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView headerText;

    public ItemViewShopListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView headerText) {
        this.rootLayout = rootView;
        this.headerText = headerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
