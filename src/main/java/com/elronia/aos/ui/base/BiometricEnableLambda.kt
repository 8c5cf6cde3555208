/*
 * A shared function object that stores a member profile's member number in the app's shared
 * preferences.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.saveMemberNumber
import com.elronia.aos.util.SharePreferenceUtil
import zenvera.elronia.apollo.graphql.GetMemberProfileQuery

internal class BiometricEnableLambda : ((GetMemberProfileQuery.MemberProfile) -> Unit) {
    override fun invoke(profile: GetMemberProfileQuery.MemberProfile) {
        // Only the member number is kept; the other profile fields are ignored.
        SharePreferenceUtil.getPreferences().saveMemberNumber(profile.memberNumber)
    }

    companion object {
        val instance = BiometricEnableLambda()
    }
}
