/*
 * Binds an option list bottom sheet with a LinearLayout root, a search EditText with icon and
 * clear button, a list container holding a RecyclerView, a title, and an included empty-state
 * layout wrapped in its own ViewSerachEmptyBinding. inflate uses a numeric layout id and no
 * parent, finds each child in turn, and throws a NullPointerException naming the first absent one.
 * The nested binding is built from the included view during the same pass, so its own binding step
 * runs before this binding exists.
 */
package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

public final class BottomSheetOptionListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView titleText;

    /**
     * Binding for the included empty-state view, not a raw View; its children are reached through
     * it.
     */
    @NonNull
    public final ViewSerachEmptyBinding emptyState;

    @NonNull
    public final ImageView buttonClear;

    public BottomSheetOptionListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView searchIcon, @NonNull EditText searchInput,
            @NonNull LinearLayout listContainer, @NonNull RecyclerView optionList,
            @NonNull TextView titleText, @NonNull ViewSerachEmptyBinding emptyState,
            @NonNull ImageView buttonClear) {
        this.rootLayout = rootView;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.listContainer = listContainer;
        this.optionList = optionList;
        this.titleText = titleText;
        this.emptyState = emptyState;
        this.buttonClear = buttonClear;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetOptionListBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(2131558451, null, false);
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = 2131361927;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = 2131362037;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // The root is cast before the remaining lookups, so a root that is not a LinearLayout
            // throws ClassCastException here even if later children are missing.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = 2131362461;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = 2131362468;
            RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
            if (optionList == null) {
                break missingId;
            }

            id = 2131362576;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362681;
            // Looked up as a plain View since it is handed to ViewSerachEmptyBinding.bind rather
            // than stored directly.
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // Any exception from the nested bind is not caught here and propagates to the caller.
            ViewSerachEmptyBinding binding_emptyState = ViewSerachEmptyBinding.bind(emptyState);

            // Last required child; if missing it is reported by name like the others.
            id = R.id.option_list_button_clear;
            ImageView buttonClear = ViewBindings.findChildViewById(rootView, id);
            if (buttonClear == null) {
                break missingId;
            }

            return new BottomSheetOptionListBinding(rootLayout, searchIcon, searchInput,
                    listContainer, optionList, titleText, binding_emptyState, buttonClear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
