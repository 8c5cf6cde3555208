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
 * Binding for layout/bottom_sheet_country_code: a LinearLayout root holding vTvTitle, vEtSearch, vIvRemoveEditText, rvCountryCode, vNoResultContainer, vTvNoResultTitle, vTvNoResultContent.
 * editText is the same view as vEtSearch; searchEditText is the same view as vEtSearch; countryCodesRecyclerView is the same view as rvCountryCode.
 */
public final class BottomSheetCountryCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vTvTitle;

    @NonNull
    public final EditText vEtSearch;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView vIvRemoveEditText;

    @NonNull
    public final RecyclerView rvCountryCode;

    @NonNull
    public final RecyclerView countryCodesRecyclerView;

    @NonNull
    public final LinearLayout vNoResultContainer;

    @NonNull
    public final TextView vTvNoResultTitle;

    @NonNull
    public final TextView vTvNoResultContent;

    public BottomSheetCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView vTvTitle, @NonNull EditText vEtSearch, @NonNull ImageView vIvRemoveEditText, @NonNull RecyclerView rvCountryCode, @NonNull LinearLayout vNoResultContainer, @NonNull TextView vTvNoResultTitle, @NonNull TextView vTvNoResultContent) {
        this.rootLayout = rootView;
        this.vTvTitle = vTvTitle;
        this.vEtSearch = vEtSearch;
        this.editText = vEtSearch;
        this.searchEditText = vEtSearch;
        this.vIvRemoveEditText = vIvRemoveEditText;
        this.rvCountryCode = rvCountryCode;
        this.countryCodesRecyclerView = rvCountryCode;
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
    public static BottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_country_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCountryCodeBinding bind(@NonNull View rootView) {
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

            id = R.id.rv_country_code;
            RecyclerView rvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (rvCountryCode == null) {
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

            return new BottomSheetCountryCodeBinding((LinearLayout) rootView, vTvTitle, vEtSearch, vIvRemoveEditText, rvCountryCode, vNoResultContainer, vTvNoResultTitle, vTvNoResultContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
