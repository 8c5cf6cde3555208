package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elronia.aos.R;
import com.elronia.aos.ui.widget.NFIndicator;

/**
 * Binding for layout/fragment_tutorial: a LinearLayout root holding contentLayout, imageView, pager, indicator, donotShowAgain, nextButton.
 */
public final class FragmentTutorialBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final NFIndicator indicator;

    @NonNull
    public final CheckBox donotShowAgain;

    @NonNull
    public final TextView nextButton;

    public FragmentTutorialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView imageView, @NonNull ViewPager2 pager, @NonNull NFIndicator indicator, @NonNull CheckBox donotShowAgain, @NonNull TextView nextButton) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.pager = pager;
        this.indicator = indicator;
        this.donotShowAgain = donotShowAgain;
        this.nextButton = nextButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTutorialBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.indicator;
            NFIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.donot_show_again;
            CheckBox donotShowAgain = ViewBindings.findChildViewById(rootView, id);
            if (donotShowAgain == null) {
                break missingId;
            }

            id = R.id.next_button;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            return new FragmentTutorialBinding((LinearLayout) rootView, contentLayout, imageView, pager, indicator, donotShowAgain, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
