/*
 * Binds the item_view_shop_list_header layout, a LinearLayout root with one required TextView.
 * bind finds it by id or throws a NullPointerException naming the id; vHeader and headerText both
 * refer to that one view.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemViewShopListHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView headerText;

    /**
     * Alias of headerText, set from the same constructor argument.
     */
    @NonNull
    public final TextView vHeader;

    public ItemViewShopListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView headerText) {
        this.rootLayout = rootView;
        this.vHeader = headerText;
        this.headerText = headerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemViewShopListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewShopListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends LayoutParams without attaching; addView below attaches only when asked.
        View root = inflater.inflate(R.layout.item_view_shop_list_header, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewShopListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and leaves id at the lookup that failed.
        missingId: {
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, else ClassCastException.
            return new ItemViewShopListHeaderBinding((LinearLayout) rootView, headerText);
        }
        // The id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
