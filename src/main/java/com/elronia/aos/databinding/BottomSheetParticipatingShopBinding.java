package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/bottom_sheet_participating_shop: a LinearLayout root holding vTvTitle, vEtSearch, vIvRemoveEditText, vRecyclerView, vNoResultContainer, vTvNoResultTitle, vTvNoResultContent.
 * editText is the same view as vEtSearch; shopSearchLocationEditText is the same view as vEtSearch; shopRecyclerView is the same view as vRecyclerView.
 */
public final class BottomSheetParticipatingShopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vTvTitle;

    @NonNull
    public final EditText vEtSearch;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText shopSearchLocationEditText;

    @NonNull
    public final ImageView vIvRemoveEditText;

    @NonNull
    public final RecyclerView vRecyclerView;

    @NonNull
    public final RecyclerView shopRecyclerView;

    @NonNull
    public final LinearLayout vNoResultContainer;

    @NonNull
    public final TextView vTvNoResultTitle;

    @NonNull
    public final TextView vTvNoResultContent;

    public BottomSheetParticipatingShopBinding(@NonNull LinearLayout rootView, @NonNull TextView vTvTitle, @NonNull EditText vEtSearch, @NonNull ImageView vIvRemoveEditText, @NonNull RecyclerView vRecyclerView, @NonNull LinearLayout vNoResultContainer, @NonNull TextView vTvNoResultTitle, @NonNull TextView vTvNoResultContent) {
        this.rootLayout = rootView;
        this.vTvTitle = vTvTitle;
        this.vEtSearch = vEtSearch;
        this.editText = vEtSearch;
        this.shopSearchLocationEditText = vEtSearch;
        this.vIvRemoveEditText = vIvRemoveEditText;
        this.vRecyclerView = vRecyclerView;
        this.shopRecyclerView = vRecyclerView;
        this.vNoResultContainer = vNoResultContainer;
        this.vTvNoResultTitle = vTvNoResultTitle;
        this.vTvNoResultContent = vTvNoResultContent;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetParticipatingShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetParticipatingShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_participating_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetParticipatingShopBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_tv_title;
            TextView vTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvTitle == null) {
                break missingId;
            }

            id = R.id.v_et_search;
            EditText vEtSearch = ViewBindings.findChildViewById(rootView, id);
            if (vEtSearch == null) {
                break missingId;
            }

            id = R.id.v_iv_remove_edit_text;
            ImageView vIvRemoveEditText = ViewBindings.findChildViewById(rootView, id);
            if (vIvRemoveEditText == null) {
                break missingId;
            }

            id = R.id.v_recycler_view;
            RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (vRecyclerView == null) {
                break missingId;
            }

            id = R.id.v_no_result_container;
            LinearLayout vNoResultContainer = ViewBindings.findChildViewById(rootView, id);
            if (vNoResultContainer == null) {
                break missingId;
            }

            id = R.id.v_tv_no_result_title;
            TextView vTvNoResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvNoResultTitle == null) {
                break missingId;
            }

            id = R.id.v_tv_no_result_content;
            TextView vTvNoResultContent = ViewBindings.findChildViewById(rootView, id);
            if (vTvNoResultContent == null) {
                break missingId;
            }

            return new BottomSheetParticipatingShopBinding((LinearLayout) rootView, vTvTitle, vEtSearch, vIvRemoveEditText, vRecyclerView, vNoResultContainer, vTvNoResultTitle, vTvNoResultContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
