package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/itemview_featured_highlight_reward_view: a ConstraintLayout root holding rewardImageView, rewardLockImageView, itemNameLabel, pointLabel.
 */
public final class ItemviewFeaturedHighlightRewardViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView rewardImageView;

    @NonNull
    public final ImageView rewardLockImageView;

    @NonNull
    public final TextView itemNameLabel;

    @NonNull
    public final TextView pointLabel;

    public ItemviewFeaturedHighlightRewardViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rewardImageView, @NonNull ImageView rewardLockImageView, @NonNull TextView itemNameLabel, @NonNull TextView pointLabel) {
        this.rootLayout = rootView;
        this.rewardImageView = rewardImageView;
        this.rewardLockImageView = rewardLockImageView;
        this.itemNameLabel = itemNameLabel;
        this.pointLabel = pointLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightRewardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_featured_highlight_reward_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightRewardViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.reward_image_view;
            ImageView rewardImageView = ViewBindings.findChildViewById(rootView, id);
            if (rewardImageView == null) {
                break missingId;
            }

            id = R.id.reward_lock_image_view;
            ImageView rewardLockImageView = ViewBindings.findChildViewById(rootView, id);
            if (rewardLockImageView == null) {
                break missingId;
            }

            id = R.id.item_name_label;
            TextView itemNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemNameLabel == null) {
                break missingId;
            }

            id = R.id.point_label;
            TextView pointLabel = ViewBindings.findChildViewById(rootView, id);
            if (pointLabel == null) {
                break missingId;
            }

            return new ItemviewFeaturedHighlightRewardViewBinding((ConstraintLayout) rootView, rewardImageView, rewardLockImageView, itemNameLabel, pointLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
