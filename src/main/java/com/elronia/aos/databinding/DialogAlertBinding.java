/*
 * Binds the dialog_alert layout with a RelativeLayout root. bind requires three TextView children,
 * checked in the order action, message, title, throws a NullPointerException naming the first one
 * missing, and otherwise passes them with the cast root to the constructor.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogAlertBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The three TextView parameters are accepted but not assigned, so callers reach those views
     * only through the root view.
     */
    public DialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionText,
            @NonNull TextView messageTextview, @NonNull TextView titleText) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false; the parent contributes LayoutParams and attachment
        // happens only through addView below.
        View root = inflater.inflate(R.layout.dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break exits with id naming the failed lookup, and reaching the return
        // means all three children were found.
        missingId: {
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.message_textview;
            TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
            if (messageTextview == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new DialogAlertBinding((RelativeLayout) rootView, actionText, messageTextview, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
