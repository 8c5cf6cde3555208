/*
 * MyWalletFragment registers this listener under the Garmin browser request key; it holds that
 * fragment.
 */
package com.elronia.aos.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class GarminBrowserResultListener(
    private val fragment: MyWalletFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fromUid = result.getString("KEY_FROM_UID") ?: return
        val saved = (result.getSerializable("isGarminSaved") as? GarminError.AccessToken)?.isTokenSaved == true
        fragment.lifecycleScope.launch {
            if (saved) {
                fragment.addGarminHealthChannel()
                fragment.tellSuccessConnected(fromUid)
            } else {
                fragment.sendConnectFailure(fromUid)
            }
        }
    }
}
