package com.elronia.aos.ui

/**
 * Refreshes the user name when the fragment resumes.
 */
class ResumeUserNameAction(
    private val fragment: HIDKeysFragment
) {
    /**
     * This must be called from a coroutine, since run suspends.
     */
    suspend fun run() {
        fragment.updateUserName()
    }
}
