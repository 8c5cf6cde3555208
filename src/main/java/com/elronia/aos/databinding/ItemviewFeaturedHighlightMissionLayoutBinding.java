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
 * Binding for layout/itemview_featured_highlight_mission_layout: a LinearLayout root holding vTvMissionTitle, missionList.
 */
public final class ItemviewFeaturedHighlightMissionLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vTvMissionTitle;

    @NonNull
    public final RecyclerView missionList;

    public ItemviewFeaturedHighlightMissionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView vTvMissionTitle, @NonNull RecyclerView missionList) {
        this.rootLayout = rootView;
        this.vTvMissionTitle = vTvMissionTitle;
        this.missionList = missionList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightMissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightMissionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_featured_highlight_mission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightMissionLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_tv_mission_title;
            TextView vTvMissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvMissionTitle == null) {
                break missingId;
            }

            id = R.id.mission_list;
            RecyclerView missionList = ViewBindings.findChildViewById(rootView, id);
            if (missionList == null) {
                break missingId;
            }

            return new ItemviewFeaturedHighlightMissionLayoutBinding((LinearLayout) rootView, vTvMissionTitle, missionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
