package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/nf_bottom_bar_layout: a ConstraintLayout root holding vBottomPanelLeft, vBottomMainLogo, vBottomPanelRight.
 */
public final class NfBottomBarLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout vBottomPanelLeft;

    @NonNull
    public final ImageView vBottomMainLogo;

    @NonNull
    public final LinearLayout vBottomPanelRight;

    public NfBottomBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout vBottomPanelLeft, @NonNull ImageView vBottomMainLogo, @NonNull LinearLayout vBottomPanelRight) {
        this.rootLayout = rootView;
        this.vBottomPanelLeft = vBottomPanelLeft;
        this.vBottomMainLogo = vBottomMainLogo;
        this.vBottomPanelRight = vBottomPanelRight;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NfBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.nf_bottom_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfBottomBarLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_bottom_panel_left;
            LinearLayout vBottomPanelLeft = ViewBindings.findChildViewById(rootView, id);
            if (vBottomPanelLeft == null) {
                break missingId;
            }

            id = R.id.v_bottom_main_logo;
            ImageView vBottomMainLogo = ViewBindings.findChildViewById(rootView, id);
            if (vBottomMainLogo == null) {
                break missingId;
            }

            id = R.id.v_bottom_panel_right;
            LinearLayout vBottomPanelRight = ViewBindings.findChildViewById(rootView, id);
            if (vBottomPanelRight == null) {
                break missingId;
            }

            return new NfBottomBarLayoutBinding((ConstraintLayout) rootView, vBottomPanelLeft, vBottomMainLogo, vBottomPanelRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
