package com.elronia.aos.ui

/**
 * Runs after the permission request returns.
 */
class PermissionGrantedAction(
    private val fragment: HIDKeysFragment
) {
    fun run() {
        // requireContext throws if the fragment is detached when this runs.
        fragment.updateRequirementViews(fragment.requireContext())
        fragment.refreshKeysAndScan()
    }
}
