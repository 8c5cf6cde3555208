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
 * Binding for layout/bottomsheet_mall_service: a LinearLayout root holding vTvMallFunctions, vTvEditFunctions, recycler.
 */
public final class BottomsheetMallServiceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vTvMallFunctions;

    @NonNull
    public final TextView vTvEditFunctions;

    @NonNull
    public final RecyclerView recycler;

    public BottomsheetMallServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView vTvMallFunctions, @NonNull TextView vTvEditFunctions, @NonNull RecyclerView recycler) {
        this.rootLayout = rootView;
        this.vTvMallFunctions = vTvMallFunctions;
        this.vTvEditFunctions = vTvEditFunctions;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomsheetMallServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetMallServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottomsheet_mall_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetMallServiceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_tv_mall_functions;
            TextView vTvMallFunctions = ViewBindings.findChildViewById(rootView, id);
            if (vTvMallFunctions == null) {
                break missingId;
            }

            id = R.id.v_tv_edit_functions;
            TextView vTvEditFunctions = ViewBindings.findChildViewById(rootView, id);
            if (vTvEditFunctions == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            return new BottomsheetMallServiceBinding((LinearLayout) rootView, vTvMallFunctions, vTvEditFunctions, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
