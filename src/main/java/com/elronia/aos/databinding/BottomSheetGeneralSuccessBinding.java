package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/bottom_sheet_general_success: a LinearLayout root holding image, vGeneralSuccessTitle, vGeneralSuccessMessage.
 */
public final class BottomSheetGeneralSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView vGeneralSuccessTitle;

    @NonNull
    public final TextView vGeneralSuccessMessage;

    public BottomSheetGeneralSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView vGeneralSuccessTitle, @NonNull TextView vGeneralSuccessMessage) {
        this.rootLayout = rootView;
        this.image = image;
        this.vGeneralSuccessTitle = vGeneralSuccessTitle;
        this.vGeneralSuccessMessage = vGeneralSuccessMessage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetGeneralSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetGeneralSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_general_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetGeneralSuccessBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.v_general_success_title;
            TextView vGeneralSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (vGeneralSuccessTitle == null) {
                break missingId;
            }

            id = R.id.v_general_success_message;
            TextView vGeneralSuccessMessage = ViewBindings.findChildViewById(rootView, id);
            if (vGeneralSuccessMessage == null) {
                break missingId;
            }

            return new BottomSheetGeneralSuccessBinding((LinearLayout) rootView, image, vGeneralSuccessTitle, vGeneralSuccessMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
