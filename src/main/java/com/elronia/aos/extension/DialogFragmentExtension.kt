package com.elronia.aos.extension

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Each call adds one more observer, so calling it twice doubles every callback.
 */
@SuppressLint("RestrictedApi")
fun Fragment.addLifecycleListener() {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun c(owner: LifecycleOwner) {
            this@addLifecycleListener.Z()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            this@addLifecycleListener.b0()
        }
    })
}
