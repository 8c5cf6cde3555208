package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/bottom_sheet_get_photo: a LinearLayout root holding takeWaysTitle, takePhoto, browseAlbum.
 */
public final class BottomSheetGetPhotoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView takeWaysTitle;

    @NonNull
    public final TextView takePhoto;

    @NonNull
    public final TextView browseAlbum;

    public BottomSheetGetPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView takeWaysTitle, @NonNull TextView takePhoto, @NonNull TextView browseAlbum) {
        this.rootLayout = rootView;
        this.takeWaysTitle = takeWaysTitle;
        this.takePhoto = takePhoto;
        this.browseAlbum = browseAlbum;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetGetPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetGetPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_get_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetGetPhotoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.take_ways_title;
            TextView takeWaysTitle = ViewBindings.findChildViewById(rootView, id);
            if (takeWaysTitle == null) {
                break missingId;
            }

            id = R.id.take_photo;
            TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            id = R.id.browse_album;
            TextView browseAlbum = ViewBindings.findChildViewById(rootView, id);
            if (browseAlbum == null) {
                break missingId;
            }

            return new BottomSheetGetPhotoBinding((LinearLayout) rootView, takeWaysTitle, takePhoto, browseAlbum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
