package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/fragment_upload_receipt_success: a LinearLayout root holding subtitle, content, adHocMessage, switchCompat, buttonUploadNewReceipt, buttonViewTransactionHistory.
 */
public final class FragmentUploadReceiptSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView adHocMessage;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final TextView buttonUploadNewReceipt;

    @NonNull
    public final TextView buttonViewTransactionHistory;

    public FragmentUploadReceiptSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle, @NonNull TextView content, @NonNull TextView adHocMessage, @NonNull SwitchCompat switchCompat, @NonNull TextView buttonUploadNewReceipt, @NonNull TextView buttonViewTransactionHistory) {
        this.rootLayout = rootView;
        this.subtitle = subtitle;
        this.content = content;
        this.adHocMessage = adHocMessage;
        this.switchCompat = switchCompat;
        this.buttonUploadNewReceipt = buttonUploadNewReceipt;
        this.buttonViewTransactionHistory = buttonViewTransactionHistory;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentUploadReceiptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUploadReceiptSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_upload_receipt_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUploadReceiptSuccessBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ad_hoc_message;
            TextView adHocMessage = ViewBindings.findChildViewById(rootView, id);
            if (adHocMessage == null) {
                break missingId;
            }

            id = R.id.switch_compat;
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) {
                break missingId;
            }

            id = R.id.button_upload_new_receipt;
            TextView buttonUploadNewReceipt = ViewBindings.findChildViewById(rootView, id);
            if (buttonUploadNewReceipt == null) {
                break missingId;
            }

            id = R.id.button_view_transaction_history;
            TextView buttonViewTransactionHistory = ViewBindings.findChildViewById(rootView, id);
            if (buttonViewTransactionHistory == null) {
                break missingId;
            }

            return new FragmentUploadReceiptSuccessBinding((LinearLayout) rootView, subtitle, content, adHocMessage, switchCompat, buttonUploadNewReceipt, buttonViewTransactionHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
