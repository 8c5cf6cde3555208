package com.elronia.aos.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only stored view is the RelativeLayout root; getRoot returns it.
 */
public final class DialogAlertBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public DialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionText,
            @NonNull TextView messageTextview, @NonNull TextView titleText) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
