package com.elronia.aos.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.budiyev.android.codescanner.CameraFeed
import com.elronia.aos.databinding.BottomSheetDialogBiometricIdBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.standin.StandIns
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the QR scanner does with a code it reads, on HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class QRCodeScanTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandIns.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedInReturningUser() {
        signInReturningMember()
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        .setup().also { settle() }.get()

    /** Opens the tab bar's scanner and agrees on its camera sheet; returns the permission request that follows. */
    private fun askForTheCamera(activity: HomeActivity) = activity.run {
        openQRCodeScannerFromTabBar()
        settle()
        val sheet = all(supportFragmentManager.fragments).filterIsInstance<BaseBottomSheetFragment<*>>().single().childBinding as BottomSheetDialogBiometricIdBinding
        sheet.vTvEnable.performClick()
        settle()
        shadowOf(this).lastRequestedPermission
    }

    @Test
    fun aBrowserLinkScannedFromTheTabBarIsCheckedWithTheBackendAndOpened() {
        val activity = home()
        QRCodeScannerDialogFragment.showWithDefaults(activity.supportFragmentManager, QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR)
        settle()
        val offers = "https://www.content-host.example/offers"
        CameraFeed.show("elronia://externalappbrowser?url=$offers")
        settle()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        assertEquals(offers, opened?.dataString)
        assertTrue(activity.supportFragmentManager.fragments.none { it is QRCodeScannerDialogFragment })
    }

    @Test
    fun theCameraRefusedForTheTabBarsScannerLeavesNeitherTheSheetNorAScanner() {
        val activity = home()
        val request = askForTheCamera(activity)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        assertTrue(all(activity.supportFragmentManager.fragments).none { it is BaseBottomSheetFragment<*> || it is RequestPermissionsBottomSheetFragment || it is QRCodeScannerDialogFragment })
    }

    @Test
    fun theCameraAllowedForTheTabBarsScannerOpensTheScanner() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().also { settle() }
        val activity = home.get()
        val request = askForTheCamera(activity)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()
        assertTrue(all(activity.supportFragmentManager.fragments).any { it is QRCodeScannerDialogFragment })
        assertTrue(all(activity.supportFragmentManager.fragments).none { it is RequestPermissionsBottomSheetFragment })
        // Closes the camera, which outlives this test otherwise.
        home.pause().stop().destroy()
    }

    @Test
    fun theCameraSheetOpenWhenTheScreenIsRecreatedCloses() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().also { settle() }
        home.get().openQRCodeScannerFromTabBar()
        settle()
        // The phone turned while the camera sheet is shown: the fragment manager restores the sheet.
        home.recreate()
        settle()
        assertTrue(all(home.get().supportFragmentManager.fragments).none { it is BaseBottomSheetFragment<*> || it is RequestPermissionsBottomSheetFragment })
    }
}
