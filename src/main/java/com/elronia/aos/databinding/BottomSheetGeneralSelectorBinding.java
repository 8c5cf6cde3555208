/*
 * Binds a selector bottom sheet, inflated from a numeric layout id, whose LinearLayout root holds
 * two RecyclerViews, a search EditText with an icon, header and footer LinearLayouts, a
 * NestedScrollView, a title, and two further TextViews held as confirmButton and cancelButton.
 * inflate checks each required child in a fixed order and passes the found views to the
 * constructor, whose parameter order differs from the field order. Any missing child aborts
 * binding with a NullPointerException naming that child.
 */
package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetGeneralSelectorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments must follow this order, not the field declaration order; swapping the two
     * RecyclerView or the two LinearLayout arguments would compile yet bind the wrong views.
     */
    public BottomSheetGeneralSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView primaryList,
            @NonNull RecyclerView secondaryList, @NonNull TextView titleText,
            @NonNull NestedScrollView contentScroll, @NonNull EditText searchInput,
            @NonNull ImageView searchIcon, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout footerLayout, @NonNull TextView confirmButton,
            @NonNull TextView cancelButton) {
        this.rootLayout = rootView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.contentScroll = contentScroll;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetGeneralSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given LayoutParams from its
        // layout attributes here.
        View rootView = inflater.inflate(2131558447, null, false);
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // The first lookup that fails decides which id the error reports; later children are
            // not checked.
            id = 2131362138;
            RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
            if (primaryList == null) {
                break missingId;
            }

            id = 2131362139;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = 2131362140;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362450;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = 2131362682;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = 2131362720;
            // This child must exist for binding to succeed, but it is only checked for presence
            // and not kept in any field.
            ImageView searchIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchIconLayout == null) {
                break missingId;
            }

            id = 2131362722;
            // This ImageView, under a separate id, is the one stored as searchIcon.
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = 2131362729;
            // Typed lookup: if the view under this id is not a LinearLayout, the assignment throws
            // ClassCastException rather than taking the missing-view path.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362744;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131362830;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131362831;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout; other root types throw ClassCastException
            // here, after all children were found.
            return new BottomSheetGeneralSelectorBinding((LinearLayout) rootView, primaryList,
                    secondaryList, titleText, contentScroll, searchInput, searchIcon, headerLayout,
                    footerLayout, confirmButton, cancelButton);
        }
        // getResourceName turns the failing id back into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
