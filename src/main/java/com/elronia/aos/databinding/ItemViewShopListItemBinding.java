/*
 * Binds the item_view_shop_list_item layout, a LinearLayoutCompat root with one required TextView,
 * through inflate and then bind; vShopName and itemText are two fields for that same TextView.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemViewShopListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final TextView itemText;

    /**
     * Same view as itemText; there is no separate lookup.
     */
    @NonNull
    public final TextView vShopName;

    public ItemViewShopListItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView itemText) {
        this.rootLayout = rootView;
        this.vShopName = itemText;
        this.itemText = itemText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemViewShopListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewShopListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so the parent affects LayoutParams only; the optional addView below
        // attaches it.
        View root = inflater.inflate(R.layout.item_view_shop_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewShopListItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out skips the return, leaving id at the failed lookup for the error path.
        missingId: {
            id = R.id.item_text;
            // A view of another type under this id throws ClassCastException instead of the
            // missing-view error.
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }
            // The root must be a LinearLayoutCompat; a plain LinearLayout root would fail this
            // cast.
            return new ItemViewShopListItemBinding((LinearLayoutCompat) rootView, itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
