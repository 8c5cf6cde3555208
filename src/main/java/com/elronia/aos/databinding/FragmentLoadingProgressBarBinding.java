/*
 * A ViewBinding with no fields whose getRoot returns null, so it provides no root view.
 */
package com.elronia.aos.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentLoadingProgressBarBinding implements ViewBinding {


    @Override
    public View getRoot() {
        return null;
    }
}
