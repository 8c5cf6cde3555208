package com.elronia.aos.ui

import android.content.Context

/**
 * Updates the requirement views with the context captured on resume.
 */
class ResumeRequirementsAction(
    private val fragment: HIDKeysFragment,
    private val context: Context
) {
    /**
     * This uses the context passed in at construction, not the fragment's current one.
     */
    operator fun invoke() {
        fragment.updateRequirementViews(context)
    }
}
