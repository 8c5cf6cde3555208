package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.elronia.aos.R;

/**
 * Binding for layout/fragment_video_player: a LinearLayout root holding tvTitle, vpvPlayer, ivPlay, tvTime.
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final StyledPlayerView vpvPlayer;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSpeaker;

    public FragmentVideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull StyledPlayerView vpvPlayer, @NonNull ImageView ivPlay, @NonNull TextView tvTime, @NonNull ImageView ivBack, @NonNull ImageView ivSpeaker) {
        this.rootLayout = rootView;
        this.tvTitle = tvTitle;
        this.vpvPlayer = vpvPlayer;
        this.ivPlay = ivPlay;
        this.tvTime = tvTime;
        this.ivBack = ivBack;
        this.ivSpeaker = ivSpeaker;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vpv_player;
            StyledPlayerView vpvPlayer = ViewBindings.findChildViewById(rootView, id);
            if (vpvPlayer == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_speaker;
            ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeaker == null) {
                break missingId;
            }

            return new FragmentVideoPlayerBinding((LinearLayout) rootView, tvTitle, vpvPlayer, ivPlay, tvTime, ivBack, ivSpeaker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
