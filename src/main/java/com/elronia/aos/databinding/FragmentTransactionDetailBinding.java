package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;
import com.elronia.aos.ui.widget.NFEditText;
import com.elronia.aos.ui.widget.NFStatusButton;

/**
 * Binding for layout/fragment_transaction_detail: a FrameLayout root holding toolbar, closeButton, receipt, receiptImage, retakeReceiptButton, paymentSlip, paymentSlipImageLayout, paymentSlipImage, retakePaymentSlipButton, mallInput, merchantInput, dateInput, amountInput, descriptionInput, adHocMessage, tvAgreementStatement, submitButton, focusHolder.
 */
public final class FragmentTransactionDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView receipt;

    @NonNull
    public final ImageView receiptImage;

    @NonNull
    public final TextView retakeReceiptButton;

    @NonNull
    public final TextView paymentSlip;

    @NonNull
    public final LinearLayout paymentSlipImageLayout;

    @NonNull
    public final ImageView paymentSlipImage;

    @NonNull
    public final TextView retakePaymentSlipButton;

    @NonNull
    public final NFEditText mallInput;

    @NonNull
    public final NFEditText merchantInput;

    @NonNull
    public final NFEditText dateInput;

    @NonNull
    public final NFEditText amountInput;

    @NonNull
    public final NFEditText descriptionInput;

    @NonNull
    public final TextView adHocMessage;

    @NonNull
    public final TextView tvAgreementStatement;

    @NonNull
    public final NFStatusButton submitButton;

    @NonNull
    public final View focusHolder;

    public FragmentTransactionDetailBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView closeButton, @NonNull TextView receipt, @NonNull ImageView receiptImage, @NonNull TextView retakeReceiptButton, @NonNull TextView paymentSlip, @NonNull LinearLayout paymentSlipImageLayout, @NonNull ImageView paymentSlipImage, @NonNull TextView retakePaymentSlipButton, @NonNull NFEditText mallInput, @NonNull NFEditText merchantInput, @NonNull NFEditText dateInput, @NonNull NFEditText amountInput, @NonNull NFEditText descriptionInput, @NonNull TextView adHocMessage, @NonNull TextView tvAgreementStatement, @NonNull NFStatusButton submitButton, @NonNull View focusHolder) {
        this.rootLayout = rootView;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        this.receipt = receipt;
        this.receiptImage = receiptImage;
        this.retakeReceiptButton = retakeReceiptButton;
        this.paymentSlip = paymentSlip;
        this.paymentSlipImageLayout = paymentSlipImageLayout;
        this.paymentSlipImage = paymentSlipImage;
        this.retakePaymentSlipButton = retakePaymentSlipButton;
        this.mallInput = mallInput;
        this.merchantInput = merchantInput;
        this.dateInput = dateInput;
        this.amountInput = amountInput;
        this.descriptionInput = descriptionInput;
        this.adHocMessage = adHocMessage;
        this.tvAgreementStatement = tvAgreementStatement;
        this.submitButton = submitButton;
        this.focusHolder = focusHolder;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transaction_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransactionDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.receipt;
            TextView receipt = ViewBindings.findChildViewById(rootView, id);
            if (receipt == null) {
                break missingId;
            }

            id = R.id.receipt_image;
            ImageView receiptImage = ViewBindings.findChildViewById(rootView, id);
            if (receiptImage == null) {
                break missingId;
            }

            id = R.id.retake_receipt_button;
            TextView retakeReceiptButton = ViewBindings.findChildViewById(rootView, id);
            if (retakeReceiptButton == null) {
                break missingId;
            }

            id = R.id.payment_slip;
            TextView paymentSlip = ViewBindings.findChildViewById(rootView, id);
            if (paymentSlip == null) {
                break missingId;
            }

            id = R.id.payment_slip_image_layout;
            LinearLayout paymentSlipImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentSlipImageLayout == null) {
                break missingId;
            }

            id = R.id.payment_slip_image;
            ImageView paymentSlipImage = ViewBindings.findChildViewById(rootView, id);
            if (paymentSlipImage == null) {
                break missingId;
            }

            id = R.id.retake_payment_slip_button;
            TextView retakePaymentSlipButton = ViewBindings.findChildViewById(rootView, id);
            if (retakePaymentSlipButton == null) {
                break missingId;
            }

            id = R.id.mall_input;
            NFEditText mallInput = ViewBindings.findChildViewById(rootView, id);
            if (mallInput == null) {
                break missingId;
            }

            id = R.id.merchant_input;
            NFEditText merchantInput = ViewBindings.findChildViewById(rootView, id);
            if (merchantInput == null) {
                break missingId;
            }

            id = R.id.date_input;
            NFEditText dateInput = ViewBindings.findChildViewById(rootView, id);
            if (dateInput == null) {
                break missingId;
            }

            id = R.id.amount_input;
            NFEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.description_input;
            NFEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = R.id.ad_hoc_message;
            TextView adHocMessage = ViewBindings.findChildViewById(rootView, id);
            if (adHocMessage == null) {
                break missingId;
            }

            id = R.id.tv_agreement_statement;
            TextView tvAgreementStatement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreementStatement == null) {
                break missingId;
            }

            id = R.id.submit_button;
            NFStatusButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.focus_holder;
            View focusHolder = ViewBindings.findChildViewById(rootView, id);
            if (focusHolder == null) {
                break missingId;
            }

            return new FragmentTransactionDetailBinding((FrameLayout) rootView, toolbar, closeButton, receipt, receiptImage, retakeReceiptButton, paymentSlip, paymentSlipImageLayout, paymentSlipImage, retakePaymentSlipButton, mallInput, merchantInput, dateInput, amountInput, descriptionInput, adHocMessage, tvAgreementStatement, submitButton, focusHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
