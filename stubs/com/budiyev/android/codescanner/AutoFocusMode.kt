// Stand-in for the code-scanner library's AutoFocusMode (the library is not served): the modes the app names.
package com.budiyev.android.codescanner

enum class AutoFocusMode { SAFE, CONTINUOUS }
