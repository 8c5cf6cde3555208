// Stand-in for the code-scanner library's ErrorCallback (the library is not served).
package com.budiyev.android.codescanner

fun interface ErrorCallback {
    fun onError(thrown: Throwable)
}
