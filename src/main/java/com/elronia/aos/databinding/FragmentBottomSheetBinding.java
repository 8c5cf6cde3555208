/*
 * Binds the fragment_bottom_sheet layout, a LinearLayout root with two required FrameLayouts. bind
 * looks up the bottom frame, then the content frame, and reports the first missing one by resource
 * name; frameLayout is a second name for the content frame.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Same FrameLayout instance as contentFrame; it has no lookup of its own.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Order is root, bottom, content; swapping the two FrameLayout arguments compiles but binds
     * them to the wrong fields.
     */
    public FragmentBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomFrame,
            @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootView;
        this.frameLayout = contentFrame;
        this.bottomFrame = bottomFrame;
        this.contentFrame = contentFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; the parent, if any, supplies only LayoutParams until the optional
        // addView.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return with id left at the failed lookup, for the error path
        // below.
        missingId: {
            id = R.id.bottom_frame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            // The root must be a LinearLayout, else ClassCastException.
            return new FragmentBottomSheetBinding((LinearLayout) rootView, bottomFrame, contentFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
