/*
 * Runs a function on an AsyncTask worker thread, then reports back on the main thread, calling
 * onSuccess with its value or onError with whatever it threw.
 */
package com.assaabloy.mobilekeys.common.util.tasks

import android.os.AsyncTask

class BackgroundTasks {
    class CallbackAsyncTask<T : Any>(
        private val task: () -> T,
        private val onSuccess: (T) -> Unit,
        private val onError: (Throwable) -> Unit
    ) : AsyncTask<Unit, Unit, T?>() {
        /**
         * Set only when task throws; since T is non-null, a null result means failure, and only
         * then does onPostExecute read this.
         */
        private lateinit var error: Throwable
        override fun doInBackground(vararg params: Unit): T? {
            return try {
                task.invoke()
            } catch (error: Throwable) {
                this.error = error
                null
            }
        }
        override fun onPostExecute(result: T?) {
            result?.let { onSuccess(it) } ?: onError(error)
        }
    }
}
