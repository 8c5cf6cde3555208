package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/activity_debug: a LinearLayout root holding j, i, l, h, c, d, e, f, k, b, g.
 * c, d, e and f are the GraphQL, GraphQL websocket, REST/OCR and web app domain fields.
 * domainGroup is the same view as h.
 */
public final class ActivityDebugBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView j;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView l;

    @NonNull
    public final RadioGroup h;

    @NonNull
    public final RadioGroup domainGroup;

    @NonNull
    public final EditText c;

    @NonNull
    public final EditText d;

    @NonNull
    public final EditText e;

    @NonNull
    public final EditText f;

    @NonNull
    public final TextView k;

    @NonNull
    public final Button b;

    @NonNull
    public final Button g;

    public ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView j, @NonNull TextView i, @NonNull TextView l, @NonNull RadioGroup h, @NonNull EditText c, @NonNull EditText d, @NonNull EditText e, @NonNull EditText f, @NonNull TextView k, @NonNull Button b, @NonNull Button g) {
        this.rootLayout = rootView;
        this.j = j;
        this.i = i;
        this.l = l;
        this.h = h;
        this.domainGroup = h;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.k = k;
        this.b = b;
        this.g = g;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.debug_application_id;
            TextView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }

            id = R.id.debug_build_type;
            TextView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.debug_version;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.domain_group;
            RadioGroup h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.debug_graphql;
            EditText c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.debug_graphql_websocket;
            EditText d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.debug_rest_and_ocr;
            EditText e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.debug_web_app;
            EditText f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.debug_domain;
            TextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.debug_validate_button;
            Button b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.debug_back_button;
            Button g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            return new ActivityDebugBinding((LinearLayout) rootView, j, i, l, h, c, d, e, f, k, b, g);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
