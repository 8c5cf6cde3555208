/*
 * Binds a bottom sheet layout, inflated from a numeric layout id with no parent, made of a
 * LinearLayout root, one ImageView and four TextViews. inflate looks up each child by id, stopping
 * at the first missing one, and passes the found views to the constructor. The four fields
 * prefixed with v are second names for the same views as the plainly named fields, so either name
 * refers to one view.
 */
package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDialogBiometricIdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Same view as titleText.
     */
    @NonNull
    public final TextView vTextViewTitle;

    /**
     * Same view as messageText.
     */
    @NonNull
    public final TextView vTextViewContent;

    /**
     * Same view as actionText.
     */
    @NonNull
    public final TextView vTvEnable;

    /**
     * Same view as footerText.
     */
    @NonNull
    public final TextView vBtnMaybeLater;

    /**
     * Parameter order differs from the field order: the ImageView comes first and the root second,
     * so callers must match this signature exactly.
     */
    public BottomSheetDialogBiometricIdBinding(@NonNull ImageView iconImage,
            @NonNull LinearLayout rootView, @NonNull TextView actionText,
            @NonNull TextView footerText,
            @NonNull TextView messageText, @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.vBtnMaybeLater = footerText;
        this.vTvEnable = actionText;
        this.vTextViewContent = messageText;
        this.vTextViewTitle = titleText;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetDialogBiometricIdBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout attributes produce no LayoutParams; the
        // container the view is later added to supplies them.
        View rootView = inflater.inflate(2131558444, null, false);
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = 2131362654;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131362701;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362791;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131362793;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131362809;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new BottomSheetDialogBiometricIdBinding(iconImage, (LinearLayout) rootView,
                    actionText, footerText, messageText, titleText);
        }
        // Reached only through a break, with id set to the last lookup tried, so the message names
        // the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
