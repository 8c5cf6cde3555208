/*
 * Binds the itemview_featured_highlight_event_list_view_layout layout, a ConstraintLayout root
 * holding a required RecyclerView. Both inflate overloads end in bind, which returns a binding
 * only when the list is found and otherwise throws a NullPointerException naming the missing
 * resource.
 */
package com.elronia.aos.databinding;

import androidx.viewbinding.ViewBindings;
import com.elronia.aos.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemviewFeaturedHighlightEventListViewLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView eventList;

    public ItemviewFeaturedHighlightEventListViewLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView eventList) {
        this.rootLayout = rootView;
        this.eventList = eventList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemviewFeaturedHighlightEventListViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemviewFeaturedHighlightEventListViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation: the parent provides LayoutParams, and attaching is left to the
        // addView below.
        View root = inflater.inflate(R.layout.itemview_featured_highlight_event_list_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemviewFeaturedHighlightEventListViewLayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the error path after a break can name the
        // failed lookup.
        int id;
        missingId: {
            id = R.id.event_list;
            RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
            if (eventList == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, else ClassCastException.
            return new ItemviewFeaturedHighlightEventListViewLayoutBinding((ConstraintLayout) rootView, eventList);
        }
        // getResourceName converts the integer id to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
