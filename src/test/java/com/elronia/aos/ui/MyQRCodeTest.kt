package com.elronia.aos.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.elronia.aos.R
import com.elronia.standin.Member
import com.elronia.standin.StandIns
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My QR code, opened from the Home tab's member row against the stand-in REST server. The
 * fragment's clock is the test's (instrumented), so its 60 s refresh can be reached without
 * waiting a minute.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.elronia.aos.ui.MyQRCodeFragment"])
class MyQRCodeTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StandIns.start() }
    }

    private lateinit var member: Member
    private lateinit var activity: HomeActivity

    @Before
    fun start() {
        member = signInReturningMember()
        // The phone has been on for a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle(2000)
    }

    private fun settle(ms: Long = 5000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(): MyQRCodeFragment {
        (activity.supportFragmentManager.findFragmentById(R.id.nfHomeFragment1) as HomeFragment).binding!!.vLlUserInfo.performClick()
        settle { code() != null }
        return activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as MyQRCodeFragment
    }

    private fun qr(): Bitmap? = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? MyQRCodeFragment)
        ?.let { (it._binding.imgQrCode.drawable as? BitmapDrawable)?.bitmap }

    /** What the drawn QR code reads. */
    private fun code(): String? = qr()?.let { b ->
        val pixels = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun myQrCodeShowsTheMembersCodeAtFullBrightness() {
        val fragment = open()

        assertEquals("ELRONIA:${member.memberNumber}", code()!!.substringBeforeLast(':'))
        assertEquals("Alex Chan", fragment._binding.txtName.text.toString())
        assertEquals(1f, activity.window.attributes.screenBrightness)

        fragment._binding.imgClose.performClick()
        settle(1000)
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.window.attributes.screenBrightness)
    }

    @Test
    fun anExpiredCodeIsFetchedAndDrawnAgain() {
        val fragment = open()
        val first = qr()

        // Half-way, the code still stands and the countdown shows what is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        settle(2500)
        assertSame(first, qr())
        assertEquals("0:30", fragment._binding.txtCountdown.text.toString())

        // After 60 s it has expired: the member's code is fetched and drawn again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        settle { qr() !== first }
        assertNotSame(first, qr())
        assertEquals("ELRONIA:${member.memberNumber}", code()!!.substringBeforeLast(':'))
    }

    @Test
    fun aCodeOnceUnderADialogIsStillShownAtFullBrightnessAndRefreshed() {
        val fragment = open()
        val first = qr()
        // A dialog over the code pauses the screen without stopping it.
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
        assertEquals(1f, activity.window.attributes.screenBrightness)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        settle { qr() !== first }
        assertNotSame(first, qr())
    }
}
