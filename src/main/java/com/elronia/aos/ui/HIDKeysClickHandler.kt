package com.elronia.aos.ui

import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.ui.base.WebJourneyEndPoint
import kotlinx.coroutines.launch

/**
 * Click listener for HIDKeysFragment; [actionType] selects the action to run.
 */
class HIDKeysClickHandler(
    private val fragment: HIDKeysFragment,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            when (actionType) {
            0 -> {
                val url = DeeplinkHelper.buildAppLink(
                    listOf("profile", "edit", "editprofile"),
                    mapOf("tabIndex" to "2", "fromVMS" to "true")
                )
                val deeplinkUri = Uri.parse(url)
                // Once the web view is shown, its hide callback refreshes the user name. The
                // safe cast skips the callback when no fragment with that tag is found.
                SingletonWebViewFragment.showFromActivity(
                    requireActivity(),
                    WebJourneyEndPoint.GeneralEndPoint(deeplinkUri.toString())
                )
                (requireActivity().supportFragmentManager
                    .findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as? SingletonWebViewFragment)
                    ?.apply { onHideCallback = {
                    ViewProfileClickAction(this, fragment)()
                } }
            }
            1 -> {
                // The list collapses before the card list reloads. The load runs in the fragment's
                // lifecycleScope, so it is cancelled when the fragment is destroyed.
                setDeviceListExpanded(false)
                lifecycleScope.launch { loadCard(context) }
            }
            2 -> {
                activity?.finish()
            }
            3 -> {
                // Android 12 (S) and later use the runtime Bluetooth permissions. Older releases
                // need location permission instead for Bluetooth scanning.
                permissionLauncher.launch(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.BLUETOOTH_CONNECT) else arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION))
            }
            4 -> {
                // Opens the NFC settings when NFC is missing or turned off
                val nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())
                if (nfcAdapter == null || !nfcAdapter.isEnabled){
                    startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                }
            }
            5 -> {
                addCard()
            }
            else -> {
                // Any actionType other than 0 to 5 adds to the wallet.
                addToWallet()
            }
            }
        }
    }
}
