package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;
import com.elronia.aos.ui.widget.NFBottomBar;
import com.elronia.aos.ui.widget.NFOverlayMenu;

/**
 * Binding for layout/activity_home: a CoordinatorLayout root holding vNfBottomBar, nfHomeOverlayMenu.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final CoordinatorLayout rootCoordinatorLayout;

    @NonNull
    public final NFBottomBar vNfBottomBar;

    @NonNull
    public final NFOverlayMenu nfHomeOverlayMenu;

    public ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull NFBottomBar vNfBottomBar, @NonNull NFOverlayMenu nfHomeOverlayMenu) {
        this.rootLayout = rootView;
        this.rootCoordinatorLayout = rootView;
        this.vNfBottomBar = vNfBottomBar;
        this.nfHomeOverlayMenu = nfHomeOverlayMenu;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_nf_bottom_bar;
            NFBottomBar vNfBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (vNfBottomBar == null) {
                break missingId;
            }

            id = R.id.nf_home_overlay_menu;
            NFOverlayMenu nfHomeOverlayMenu = ViewBindings.findChildViewById(rootView, id);
            if (nfHomeOverlayMenu == null) {
                break missingId;
            }

            return new ActivityHomeBinding((CoordinatorLayout) rootView, vNfBottomBar, nfHomeOverlayMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
