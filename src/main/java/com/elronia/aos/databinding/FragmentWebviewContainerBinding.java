package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/fragment_webview_container: a CoordinatorLayout root holding contentContainer, webView, overlay, layoutDefaultErrorPage, errorBannerImageview, titleTextview, descriptionTextview, actionReloadButton.
 */
public final class FragmentWebviewContainerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final WebView webView;

    @NonNull
    public final View overlay;

    @NonNull
    public final LinearLayout layoutDefaultErrorPage;

    @NonNull
    public final ImageView errorBannerImageview;

    @NonNull
    public final TextView titleTextview;

    @NonNull
    public final TextView descriptionTextview;

    @NonNull
    public final TextView actionReloadButton;

    public FragmentWebviewContainerBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout contentContainer, @NonNull WebView webView, @NonNull View overlay, @NonNull LinearLayout layoutDefaultErrorPage, @NonNull ImageView errorBannerImageview, @NonNull TextView titleTextview, @NonNull TextView descriptionTextview, @NonNull TextView actionReloadButton) {
        this.rootLayout = rootView;
        this.contentContainer = contentContainer;
        this.webView = webView;
        this.overlay = overlay;
        this.layoutDefaultErrorPage = layoutDefaultErrorPage;
        this.errorBannerImageview = errorBannerImageview;
        this.titleTextview = titleTextview;
        this.descriptionTextview = descriptionTextview;
        this.actionReloadButton = actionReloadButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentWebviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_webview_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewContainerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.layout_default_error_page;
            LinearLayout layoutDefaultErrorPage = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefaultErrorPage == null) {
                break missingId;
            }

            id = R.id.error_banner_imageview;
            ImageView errorBannerImageview = ViewBindings.findChildViewById(rootView, id);
            if (errorBannerImageview == null) {
                break missingId;
            }

            id = R.id.title_textview;
            TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
            if (titleTextview == null) {
                break missingId;
            }

            id = R.id.description_textview;
            TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextview == null) {
                break missingId;
            }

            id = R.id.action_reload_button;
            TextView actionReloadButton = ViewBindings.findChildViewById(rootView, id);
            if (actionReloadButton == null) {
                break missingId;
            }

            return new FragmentWebviewContainerBinding((CoordinatorLayout) rootView, contentContainer, webView, overlay, layoutDefaultErrorPage, errorBannerImageview, titleTextview, descriptionTextview, actionReloadButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
