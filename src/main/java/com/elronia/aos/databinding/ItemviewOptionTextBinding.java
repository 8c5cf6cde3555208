package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/itemview_option_text: a ConstraintLayout root holding text, iconSelect, divider.
 * optionText is the same view as text; textTxtView is the same view as text; tvOption is the same view as text; checkboxImageView is the same view as iconSelect; view is the same view as divider.
 */
public final class ItemviewOptionTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView optionText;

    @NonNull
    public final TextView textTxtView;

    @NonNull
    public final TextView tvOption;

    @NonNull
    public final ImageView iconSelect;

    @NonNull
    public final ImageView checkboxImageView;

    @NonNull
    public final View divider;

    @NonNull
    public final View view;

    public ItemviewOptionTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text, @NonNull ImageView iconSelect, @NonNull View divider) {
        this.rootLayout = rootView;
        this.text = text;
        this.optionText = text;
        this.textTxtView = text;
        this.tvOption = text;
        this.iconSelect = iconSelect;
        this.checkboxImageView = iconSelect;
        this.divider = divider;
        this.view = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewOptionTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewOptionTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.itemview_option_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewOptionTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.icon_select;
            ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
            if (iconSelect == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ItemviewOptionTextBinding((ConstraintLayout) rootView, text, iconSelect, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
