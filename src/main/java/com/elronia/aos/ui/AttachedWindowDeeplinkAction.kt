/*
 * Deferred action that runs a deeplink URI on HomeActivity.
 */
package com.elronia.aos.ui

import android.net.Uri

internal class AttachedWindowDeeplinkAction(
    private val activity: HomeActivity,
    private val uri: Uri,
) : Function0<Unit> {
    override fun invoke() {
        // The intent data is cleared first. The internal flag is read from the activity's current
        // intent.
        activity.getIntent()?.setData(null)
        activity.executeComingDeeplink(
            uri,
            activity.intent?.getBooleanExtra("KEY_INTENT_IS_FROM_INTERNAL", false) ?: false,
        )
    }
}
