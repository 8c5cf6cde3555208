/*
 * Deferred action that runs a deeplink URI from a newly delivered intent.
 */
package com.elronia.aos.ui

import android.content.Intent
import android.net.Uri

internal class NewIntentDeeplinkAction(
    private val activity: HomeActivity,
    private val uri: Uri,
    private val intent: Intent,
) : Function0<Unit> {
    override fun invoke() {
        activity.getIntent()?.setData(null)
        // Unlike the attached-window action, the internal flag comes from the supplied intent, not
        // the activity's current one.
        activity.executeComingDeeplink(
            uri,
            intent.getBooleanExtra("KEY_INTENT_IS_FROM_INTERNAL", false),
        )
    }
}
