/*
 * Resumes a continuation only while its coroutine context is still active.
 */
package com.elronia.aos.extension

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive

fun <T> Continuation<T>.resumeIfActive(value: T) {
    if (context.isActive) {
        resume(value)
    }
}
