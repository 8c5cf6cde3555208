package com.elronia.aos.ui

import com.elronia.aos.manager.UserDataManager

/**
 * Fetches the user's resources and stores the workspace profile in [UserDataManager].
 */
suspend fun HomeActivity.getUserWorkspace() {
    val profile = myResourceRepository.fetchMyResource().workspace?.profile
    UserDataManager.profile = profile
}
