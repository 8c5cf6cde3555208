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
 * Binding for layout/bottom_sheet_gender: a LinearLayout root holding vTextViewGenderTitle, textViewGender1, vImageViewTick1, textViewGender2, vImageViewTick2, textViewGender3, vImageViewTick3.
 */
public final class BottomSheetGenderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView vTextViewGenderTitle;

    @NonNull
    public final TextView textViewGender1;

    @NonNull
    public final ImageView vImageViewTick1;

    @NonNull
    public final TextView textViewGender2;

    @NonNull
    public final ImageView vImageViewTick2;

    @NonNull
    public final TextView textViewGender3;

    @NonNull
    public final ImageView vImageViewTick3;

    public BottomSheetGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView vTextViewGenderTitle, @NonNull TextView textViewGender1, @NonNull ImageView vImageViewTick1, @NonNull TextView textViewGender2, @NonNull ImageView vImageViewTick2, @NonNull TextView textViewGender3, @NonNull ImageView vImageViewTick3) {
        this.rootLayout = rootView;
        this.vTextViewGenderTitle = vTextViewGenderTitle;
        this.textViewGender1 = textViewGender1;
        this.vImageViewTick1 = vImageViewTick1;
        this.textViewGender2 = textViewGender2;
        this.vImageViewTick2 = vImageViewTick2;
        this.textViewGender3 = textViewGender3;
        this.vImageViewTick3 = vImageViewTick3;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetGenderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_text_view_gender_title;
            TextView vTextViewGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTextViewGenderTitle == null) {
                break missingId;
            }

            id = R.id.text_view_gender1;
            TextView textViewGender1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewGender1 == null) {
                break missingId;
            }

            id = R.id.v_image_view_tick1;
            ImageView vImageViewTick1 = ViewBindings.findChildViewById(rootView, id);
            if (vImageViewTick1 == null) {
                break missingId;
            }

            id = R.id.text_view_gender2;
            TextView textViewGender2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewGender2 == null) {
                break missingId;
            }

            id = R.id.v_image_view_tick2;
            ImageView vImageViewTick2 = ViewBindings.findChildViewById(rootView, id);
            if (vImageViewTick2 == null) {
                break missingId;
            }

            id = R.id.text_view_gender3;
            TextView textViewGender3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewGender3 == null) {
                break missingId;
            }

            id = R.id.v_image_view_tick3;
            ImageView vImageViewTick3 = ViewBindings.findChildViewById(rootView, id);
            if (vImageViewTick3 == null) {
                break missingId;
            }

            return new BottomSheetGenderBinding((LinearLayout) rootView, vTextViewGenderTitle, textViewGender1, vImageViewTick1, textViewGender2, vImageViewTick2, textViewGender3, vImageViewTick3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
