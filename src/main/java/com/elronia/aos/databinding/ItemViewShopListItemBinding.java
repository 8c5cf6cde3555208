package com.elronia.aos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list item row: a LinearLayoutCompat root with one TextView.
 */
public final class ItemViewShopListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final TextView itemText;

    public ItemViewShopListItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView itemText) {
        this.rootLayout = rootView;
        this.itemText = itemText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
