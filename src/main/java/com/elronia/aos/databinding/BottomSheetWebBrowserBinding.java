package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.elronia.aos.ui.base.ObservableWebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.barteksc.pdfviewer.PDFView;

import com.elronia.aos.R;

/**
 * Binding for layout/bottom_sheet_web_browser: a LinearLayout root holding a bar (ivBack, ivForward, k the title,
 * c the share button, ivRefresh, ivClose), progressView, webView, clPdf, e, d.
 * b is the same view as clPdf.
 */
public final class BottomSheetWebBrowserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout n;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final ObservableWebView webView;

    @NonNull
    public final ConstraintLayout clPdf;

    @NonNull
    public final ConstraintLayout b;

    @NonNull
    public final PDFView e;

    @NonNull
    public final ProgressBar d;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final TextView k;

    @NonNull
    public final ImageView c;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivClose;

    public BottomSheetWebBrowserBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressView, @NonNull ObservableWebView webView, @NonNull ConstraintLayout clPdf, @NonNull PDFView e, @NonNull ProgressBar d,
            @NonNull ImageView ivBack, @NonNull ImageView ivForward, @NonNull TextView k, @NonNull ImageView c, @NonNull ImageView ivRefresh, @NonNull ImageView ivClose) {
        this.rootLayout = rootView;
        this.n = rootView;
        this.progressView = progressView;
        this.webView = webView;
        this.clPdf = clPdf;
        this.b = clPdf;
        this.e = e;
        this.d = d;
        this.ivBack = ivBack;
        this.ivForward = ivForward;
        this.k = k;
        this.c = c;
        this.ivRefresh = ivRefresh;
        this.ivClose = ivClose;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetWebBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_web_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetWebBrowserBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.progress_view;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.web_view;
            ObservableWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.cl_pdf;
            ConstraintLayout clPdf = ViewBindings.findChildViewById(rootView, id);
            if (clPdf == null) {
                break missingId;
            }

            id = R.id.pdf_view;
            PDFView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            return new BottomSheetWebBrowserBinding((LinearLayout) rootView, progressView, webView, clPdf, e, d,
                    ivBack, ivForward, k, c, ivRefresh, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
