package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/bottom_sheet_date_spinner: a LinearLayout root holding picker1, picker2, pickerDone.
 */
public final class BottomSheetDateSpinnerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NumberPicker picker1;

    @NonNull
    public final NumberPicker picker2;

    @NonNull
    public final TextView pickerDone;

    public BottomSheetDateSpinnerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker picker1, @NonNull NumberPicker picker2, @NonNull TextView pickerDone) {
        this.rootLayout = rootView;
        this.picker1 = picker1;
        this.picker2 = picker2;
        this.pickerDone = pickerDone;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetDateSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDateSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_date_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetDateSpinnerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.picker1;
            NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
            if (picker1 == null) {
                break missingId;
            }

            id = R.id.picker2;
            NumberPicker picker2 = ViewBindings.findChildViewById(rootView, id);
            if (picker2 == null) {
                break missingId;
            }

            id = R.id.picker_done;
            TextView pickerDone = ViewBindings.findChildViewById(rootView, id);
            if (pickerDone == null) {
                break missingId;
            }

            return new BottomSheetDateSpinnerBinding((LinearLayout) rootView, picker1, picker2, pickerDone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
