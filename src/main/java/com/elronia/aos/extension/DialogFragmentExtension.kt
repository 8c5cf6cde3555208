/*
 * Ties another fragment's pause and resume calls to this fragment's lifecycle. When this one
 * resumes, the other receives onPause, and when this one is destroyed, the other receives
 * onResume.
 */
package com.elronia.aos.extension

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

@SuppressLint("RestrictedApi")
fun Fragment.addLifecycleListener(fragment: Fragment) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            fragment.onPause()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.onResume()
        }
    })
}
