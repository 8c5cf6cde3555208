/*
 * Turns a deep link error code into a network-issue bottom sheet on the home activity, whose retry
 * and dismiss callbacks do nothing.
 */
package com.elronia.aos.ui

import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.ui.general.NetworkIssueBottomSheet

/**
 * Click handler for coming deep link error in [HomeActivity].
 */
class ComingDeeplinkErrorHandler(
    private val activity: HomeActivity,
) : (BaseErrorCode) -> Unit {
    override fun invoke(error: BaseErrorCode) {
        NetworkIssueBottomSheet.showWithCode(
            activity = activity,
            owner = activity,
            code = error,
            onRetry = {},
            onDismissed = {},
        )
    }
}
