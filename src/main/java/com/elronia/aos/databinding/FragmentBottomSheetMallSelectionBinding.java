/*
 * Binds the fragment_bottom_sheet_mall_selection layout: a LinearLayout root with a RecyclerView
 * list and a title TextView, both required. bind checks the list first and then the title, so when
 * both are missing the error names only the list.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBottomSheetMallSelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView mallList;

    @NonNull
    public final TextView tvTitle;

    public FragmentBottomSheetMallSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mallList, @NonNull TextView tvTitle) {
        this.rootLayout = rootView;
        this.mallList = mallList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBottomSheetMallSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetMallSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows the parent for LayoutParams; addView
        // below does the attaching once.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_mall_selection, parent, false);
        // attachToParent true with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetMallSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from this block skips the return and leaves id at the lookup that failed.
        missingId: {
            id = R.id.mall_list;
            RecyclerView mallList = ViewBindings.findChildViewById(rootView, id);
            if (mallList == null) {
                break missingId;
            }
            id = R.id.tv_title;
            // The view under this id must be a TextView; another type throws ClassCastException on
            // assignment instead of being reported as missing.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new FragmentBottomSheetMallSelectionBinding((LinearLayout) rootView, mallList, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
