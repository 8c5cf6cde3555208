/*
 * MyWalletFragment registers this listener under the Garmin browser request key; it holds that
 * fragment.
 */
package com.elronia.aos.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class GarminBrowserResultListener(
    private val fragment: MyWalletFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
    }
}
