package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.elronia.aos.R;

/**
 * Binding for layout/nf_edit_text_layout: a FrameLayout root holding nfOuterInputLayout, nfInnerEditText.
 */
public final class NfEditTextLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextInputLayout nfOuterInputLayout;

    @NonNull
    public final TextInputEditText nfInnerEditText;

    public NfEditTextLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextInputLayout nfOuterInputLayout, @NonNull TextInputEditText nfInnerEditText) {
        this.rootLayout = rootView;
        this.nfOuterInputLayout = nfOuterInputLayout;
        this.nfInnerEditText = nfInnerEditText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NfEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.nf_edit_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfEditTextLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.nf_outer_input_layout;
            TextInputLayout nfOuterInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nfOuterInputLayout == null) {
                break missingId;
            }

            id = R.id.nf_inner_edit_text;
            TextInputEditText nfInnerEditText = ViewBindings.findChildViewById(rootView, id);
            if (nfInnerEditText == null) {
                break missingId;
            }

            return new NfEditTextLayoutBinding((FrameLayout) rootView, nfOuterInputLayout, nfInnerEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
