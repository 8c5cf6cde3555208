package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/bottomsheet_edit_mall_service: a LinearLayout root holding vTvEditFunctionsTitle, vTvEditFunctionsInstruction, rvItems, vBtnSaveQuickLink.
 */
public final class BottomsheetEditMallServiceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vTvEditFunctionsTitle;

    @NonNull
    public final TextView vTvEditFunctionsInstruction;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView vBtnSaveQuickLink;

    public BottomsheetEditMallServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView vTvEditFunctionsTitle, @NonNull TextView vTvEditFunctionsInstruction, @NonNull RecyclerView rvItems, @NonNull TextView vBtnSaveQuickLink) {
        this.rootLayout = rootView;
        this.vTvEditFunctionsTitle = vTvEditFunctionsTitle;
        this.vTvEditFunctionsInstruction = vTvEditFunctionsInstruction;
        this.rvItems = rvItems;
        this.vBtnSaveQuickLink = vBtnSaveQuickLink;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomsheetEditMallServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetEditMallServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottomsheet_edit_mall_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetEditMallServiceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_tv_edit_functions_title;
            TextView vTvEditFunctionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvEditFunctionsTitle == null) {
                break missingId;
            }

            id = R.id.v_tv_edit_functions_instruction;
            TextView vTvEditFunctionsInstruction = ViewBindings.findChildViewById(rootView, id);
            if (vTvEditFunctionsInstruction == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.v_btn_save_quick_link;
            TextView vBtnSaveQuickLink = ViewBindings.findChildViewById(rootView, id);
            if (vBtnSaveQuickLink == null) {
                break missingId;
            }

            return new BottomsheetEditMallServiceBinding((LinearLayout) rootView, vTvEditFunctionsTitle, vTvEditFunctionsInstruction, rvItems, vBtnSaveQuickLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
