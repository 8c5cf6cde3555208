/*
 * Both inflate overloads funnel into bind, which looks up the title child by id and throws a
 * NullPointerException naming it when absent, so a returned binding always has a non-null
 * titleText.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a LinearLayout root with the coupon-success title TextView.
 */
public final class BottomSheetSuccessfulCouponBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    public BottomSheetSuccessfulCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetSuccessfulCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSuccessfulCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached from parent; the parent only lends LayoutParams until the explicit
        // addView.
        View root = inflater.inflate(R.layout.bottom_sheet_successful_coupon, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSuccessfulCouponBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id still set, skipping the return and reaching the error
        // path below.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other type throws ClassCastException.
            return new BottomSheetSuccessfulCouponBinding((LinearLayout) rootView, titleText);
        }
        // The id is converted to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
