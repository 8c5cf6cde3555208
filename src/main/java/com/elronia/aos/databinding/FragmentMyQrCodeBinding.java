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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;

import com.elronia.aos.R;

/**
 * Binding for layout/fragment_my_qr_code: a FrameLayout root holding layoutHeader, imgClose, layoutProfile, layoutProfileHeader, txtName, layoutMemberId, txtMemberId, flexboxIdentities, imgQrCode, txtCountdown, txtUsedTo, coordinatorSnackbar.
 */
public final class FragmentMyQrCodeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ConstraintLayout layoutProfile;

    @NonNull
    public final ConstraintLayout layoutProfileHeader;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final LinearLayout layoutMemberId;

    @NonNull
    public final TextView txtMemberId;

    @NonNull
    public final FlexboxLayout flexboxIdentities;

    @NonNull
    public final ImageView imgQrCode;

    @NonNull
    public final TextView txtCountdown;

    @NonNull
    public final TextView txtUsedTo;

    @NonNull
    public final CoordinatorLayout coordinatorSnackbar;

    @NonNull
    public final LinearLayout constraintLayoutProfileMemberInfo;

    public FragmentMyQrCodeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutHeader, @NonNull ImageView imgClose, @NonNull ConstraintLayout layoutProfile, @NonNull ConstraintLayout layoutProfileHeader, @NonNull TextView txtName, @NonNull LinearLayout layoutMemberId, @NonNull TextView txtMemberId, @NonNull FlexboxLayout flexboxIdentities, @NonNull ImageView imgQrCode, @NonNull TextView txtCountdown, @NonNull TextView txtUsedTo, @NonNull CoordinatorLayout coordinatorSnackbar, @NonNull LinearLayout constraintLayoutProfileMemberInfo) {
        this.rootLayout = rootView;
        this.layoutHeader = layoutHeader;
        this.imgClose = imgClose;
        this.layoutProfile = layoutProfile;
        this.layoutProfileHeader = layoutProfileHeader;
        this.txtName = txtName;
        this.layoutMemberId = layoutMemberId;
        this.txtMemberId = txtMemberId;
        this.flexboxIdentities = flexboxIdentities;
        this.imgQrCode = imgQrCode;
        this.txtCountdown = txtCountdown;
        this.txtUsedTo = txtUsedTo;
        this.coordinatorSnackbar = coordinatorSnackbar;
        this.constraintLayoutProfileMemberInfo = constraintLayoutProfileMemberInfo;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyQrCodeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.layout_profile;
            ConstraintLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfile == null) {
                break missingId;
            }

            id = R.id.layout_profile_header;
            ConstraintLayout layoutProfileHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfileHeader == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.layout_member_id;
            LinearLayout layoutMemberId = ViewBindings.findChildViewById(rootView, id);
            if (layoutMemberId == null) {
                break missingId;
            }

            id = R.id.txt_member_id;
            TextView txtMemberId = ViewBindings.findChildViewById(rootView, id);
            if (txtMemberId == null) {
                break missingId;
            }

            id = R.id.flexbox_identities;
            FlexboxLayout flexboxIdentities = ViewBindings.findChildViewById(rootView, id);
            if (flexboxIdentities == null) {
                break missingId;
            }

            id = R.id.img_qr_code;
            ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imgQrCode == null) {
                break missingId;
            }

            id = R.id.txt_countdown;
            TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
            if (txtCountdown == null) {
                break missingId;
            }

            id = R.id.txt_used_to;
            TextView txtUsedTo = ViewBindings.findChildViewById(rootView, id);
            if (txtUsedTo == null) {
                break missingId;
            }

            id = R.id.coordinator_snackbar;
            CoordinatorLayout coordinatorSnackbar = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorSnackbar == null) {
                break missingId;
            }

            id = R.id.constraintLayout_profile_member_info;
            LinearLayout constraintLayoutProfileMemberInfo = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutProfileMemberInfo == null) {
                break missingId;
            }

            return new FragmentMyQrCodeBinding((FrameLayout) rootView, layoutHeader, imgClose, layoutProfile, layoutProfileHeader, txtName, layoutMemberId, txtMemberId, flexboxIdentities, imgQrCode, txtCountdown, txtUsedTo, coordinatorSnackbar, constraintLayoutProfileMemberInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
