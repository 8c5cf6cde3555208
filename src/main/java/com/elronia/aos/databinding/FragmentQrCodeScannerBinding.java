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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.budiyev.android.codescanner.CodeScannerView;

import com.elronia.aos.R;

/**
 * Binding for layout/fragment_qr_code_scanner: a CoordinatorLayout root holding vScanner, btnClose, vBottomSheetContainer, vCouponTitle, vValidDate, vCountContainer, vCount, vCouponQuantity, btnDetailToggle, vDetailToggleContainer, lblDescription, vDescription, vDescriptionSpace, lblLocation, vLocationContainer, vLocationSpace, btnParticipatingShop, vTncDivider, btnTnc, headerView, hintText, bottomSheetHeader.
 */
public final class FragmentQrCodeScannerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final CodeScannerView vScanner;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final LinearLayout vBottomSheetContainer;

    @NonNull
    public final TextView vCouponTitle;

    @NonNull
    public final TextView vValidDate;

    @NonNull
    public final LinearLayout vCountContainer;

    @NonNull
    public final TextView vCount;

    @NonNull
    public final TextView vCouponQuantity;

    @NonNull
    public final TextView btnDetailToggle;

    @NonNull
    public final LinearLayout vDetailToggleContainer;

    @NonNull
    public final TextView lblDescription;

    @NonNull
    public final TextView vDescription;

    @NonNull
    public final View vDescriptionSpace;

    @NonNull
    public final TextView lblLocation;

    @NonNull
    public final LinearLayout vLocationContainer;

    @NonNull
    public final View vLocationSpace;

    @NonNull
    public final TextView btnParticipatingShop;

    @NonNull
    public final View vTncDivider;

    @NonNull
    public final TextView btnTnc;

    @NonNull
    public final FrameLayout headerView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout bottomSheetHeader;

    public FragmentQrCodeScannerBinding(@NonNull CoordinatorLayout rootView, @NonNull CodeScannerView vScanner, @NonNull ImageView btnClose, @NonNull LinearLayout vBottomSheetContainer, @NonNull TextView vCouponTitle, @NonNull TextView vValidDate, @NonNull LinearLayout vCountContainer, @NonNull TextView vCount, @NonNull TextView vCouponQuantity, @NonNull TextView btnDetailToggle, @NonNull LinearLayout vDetailToggleContainer, @NonNull TextView lblDescription, @NonNull TextView vDescription, @NonNull View vDescriptionSpace, @NonNull TextView lblLocation, @NonNull LinearLayout vLocationContainer, @NonNull View vLocationSpace, @NonNull TextView btnParticipatingShop, @NonNull View vTncDivider, @NonNull TextView btnTnc, @NonNull FrameLayout headerView, @NonNull TextView hintText, @NonNull LinearLayout bottomSheetHeader) {
        this.rootLayout = rootView;
        this.vScanner = vScanner;
        this.btnClose = btnClose;
        this.vBottomSheetContainer = vBottomSheetContainer;
        this.vCouponTitle = vCouponTitle;
        this.vValidDate = vValidDate;
        this.vCountContainer = vCountContainer;
        this.vCount = vCount;
        this.vCouponQuantity = vCouponQuantity;
        this.btnDetailToggle = btnDetailToggle;
        this.vDetailToggleContainer = vDetailToggleContainer;
        this.lblDescription = lblDescription;
        this.vDescription = vDescription;
        this.vDescriptionSpace = vDescriptionSpace;
        this.lblLocation = lblLocation;
        this.vLocationContainer = vLocationContainer;
        this.vLocationSpace = vLocationSpace;
        this.btnParticipatingShop = btnParticipatingShop;
        this.vTncDivider = vTncDivider;
        this.btnTnc = btnTnc;
        this.headerView = headerView;
        this.hintText = hintText;
        this.bottomSheetHeader = bottomSheetHeader;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_qr_code_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQrCodeScannerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_scanner;
            CodeScannerView vScanner = ViewBindings.findChildViewById(rootView, id);
            if (vScanner == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.v_bottom_sheet_container;
            LinearLayout vBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (vBottomSheetContainer == null) {
                break missingId;
            }

            id = R.id.v_coupon_title;
            TextView vCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (vCouponTitle == null) {
                break missingId;
            }

            id = R.id.v_valid_date;
            TextView vValidDate = ViewBindings.findChildViewById(rootView, id);
            if (vValidDate == null) {
                break missingId;
            }

            id = R.id.v_count_container;
            LinearLayout vCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (vCountContainer == null) {
                break missingId;
            }

            id = R.id.v_count;
            TextView vCount = ViewBindings.findChildViewById(rootView, id);
            if (vCount == null) {
                break missingId;
            }

            id = R.id.v_coupon_quantity;
            TextView vCouponQuantity = ViewBindings.findChildViewById(rootView, id);
            if (vCouponQuantity == null) {
                break missingId;
            }

            id = R.id.btn_detail_toggle;
            TextView btnDetailToggle = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailToggle == null) {
                break missingId;
            }

            id = R.id.v_detail_toggle_container;
            LinearLayout vDetailToggleContainer = ViewBindings.findChildViewById(rootView, id);
            if (vDetailToggleContainer == null) {
                break missingId;
            }

            id = R.id.lbl_description;
            TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
            if (lblDescription == null) {
                break missingId;
            }

            id = R.id.v_description;
            TextView vDescription = ViewBindings.findChildViewById(rootView, id);
            if (vDescription == null) {
                break missingId;
            }

            id = R.id.v_description_space;
            View vDescriptionSpace = ViewBindings.findChildViewById(rootView, id);
            if (vDescriptionSpace == null) {
                break missingId;
            }

            id = R.id.lbl_location;
            TextView lblLocation = ViewBindings.findChildViewById(rootView, id);
            if (lblLocation == null) {
                break missingId;
            }

            id = R.id.v_location_container;
            LinearLayout vLocationContainer = ViewBindings.findChildViewById(rootView, id);
            if (vLocationContainer == null) {
                break missingId;
            }

            id = R.id.v_location_space;
            View vLocationSpace = ViewBindings.findChildViewById(rootView, id);
            if (vLocationSpace == null) {
                break missingId;
            }

            id = R.id.btn_participating_shop;
            TextView btnParticipatingShop = ViewBindings.findChildViewById(rootView, id);
            if (btnParticipatingShop == null) {
                break missingId;
            }

            id = R.id.v_tnc_divider;
            View vTncDivider = ViewBindings.findChildViewById(rootView, id);
            if (vTncDivider == null) {
                break missingId;
            }

            id = R.id.btn_tnc;
            TextView btnTnc = ViewBindings.findChildViewById(rootView, id);
            if (btnTnc == null) {
                break missingId;
            }

            id = R.id.header_view;
            FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_header;
            LinearLayout bottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetHeader == null) {
                break missingId;
            }

            return new FragmentQrCodeScannerBinding((CoordinatorLayout) rootView, vScanner, btnClose, vBottomSheetContainer, vCouponTitle, vValidDate, vCountContainer, vCount, vCouponQuantity, btnDetailToggle, vDetailToggleContainer, lblDescription, vDescription, vDescriptionSpace, lblLocation, vLocationContainer, vLocationSpace, btnParticipatingShop, vTncDivider, btnTnc, headerView, hintText, bottomSheetHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
