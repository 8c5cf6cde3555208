/*
 * Creates a new Handler, bound to the calling thread's Looper, on every invocation.
 */
package com.assaabloy.mobilekeys.api.internal.handler

import android.os.Handler

internal object HandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler()
    }
}
