package com.elronia.aos.ui

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebMessage
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.elronia.aos.databinding.BottomSheetNotificationPermissionBinding
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.MessagePortBridge
import com.elronia.aos.ui.video.VideoPlayerFragment
import com.elronia.standin.Member
import com.elronia.standin.StandIns
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebMessagePort

/**
 * WhatsApp sticker packs, the video player and the notification permission sheet with push
 * registration, run from HomeActivity (as the splash leaves it, a member signed in) against the
 * stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMediaAndPushTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StandIns.start() }
    }

    private lateinit var member: Member
    private lateinit var activity: HomeActivity

    @Before
    fun start() {
        member = signInReturningMember()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle(2000)
    }

    private inline fun <reified T : Fragment> find(): T? = all(activity.supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull()

    /** The overlay web view's page opens the bridge port; returns the page's end of it. */
    private fun overlayPage(): RoboWebMessagePort {
        val overlay = activity.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as SingletonWebViewFragment
        (shadowOf(overlay.binding!!.webView).getJavascriptInterface("androidBridge") as MessagePortBridge).init()
        settle(300)
        return shadowOf(overlay.binding!!.webView).createdPorts.last()[1]
    }

    private fun RoboWebMessagePort.send(uid: String, type: String, data: String) =
        postMessage(WebMessage(JSONObject().put("uid", uid).put("type", type).put("data", data).toString()))

    private fun RoboWebMessagePort.answer(uid: String): JSONObject? =
        receivedMessages.map(::JSONObject).lastOrNull { it.optString("uid") == uid }

    @Test
    fun stickerPackLinkDownloadsThePackAndAsksWhatsAppToAddIt() {
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        activity.handleDeeplinkUri(Uri.parse("https://www.deeplink-host.example/app/whatsappsticker?id=mall1"))
        var started: Intent? = null
        settle { shadowOf(activity).nextStartedActivityForResult?.also { started = it.intent } != null }

        val add = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        assertEquals("mall1", add.getStringExtra("sticker_pack_id"))
        assertEquals("Harbour Point stickers", add.getStringExtra("sticker_pack_name"))
        val folder = File(activity.cacheDir, "whatsSticker")
        assertEquals(setOf("tray.png", "T101.webp", "T102.webp", "T103.webp"), folder.list()!!.toSet())
    }

    @Test
    fun videoSkippedBeforeItsEndTellsThePageItWasNotFinished() {
        val page = overlayPage()
        page.send("v1", "VIDEO_PLAYER", """{"skipAllowed":true}""")
        settle { find<VideoPlayerFragment>()?.binding != null }

        find<VideoPlayerFragment>()!!.binding!!.ivBack.performClick()
        settle { page.answer("v1") != null }

        val data = page.answer("v1")!!.getJSONObject("data")
        assertFalse(data.getBoolean("hasFinish"))
        assertEquals("1.0.1", data.getString("version"))
        settle { find<VideoPlayerFragment>() == null }
        assertEquals(null, find<VideoPlayerFragment>())
    }

    @Test
    fun notificationPromptAsksOnTheMeTabAndRegistersPushWhenAllowed() {
        // What the app start stored: the device's id and its FCM token.
        PushTokenManager.encryptedPrefs!!.edit { putString("androidID", "5f3a9c0d2b7e4a16") }
        PushTokenManager.savePushToken("fcm-token-1")
        val deviceId = "5f3a9c0d2b7e4a16"
        // A page asks while the Home tab shows: the sheet waits for the Me tab.
        overlayPage().send("n1", "NOTIFICATION_PROMPT", "{}")
        settle(1500)
        assertEquals(null, find<NotificationPermissionBottomSheet>())
        activity.binding.vNfBottomBar.itemBindings[2].root.performClick()
        settle { find<BaseBottomSheetFragment<*>>()?.childBinding is BottomSheetNotificationPermissionBinding }

        (find<BaseBottomSheetFragment<*>>()!!.childBinding as BottomSheetNotificationPermissionBinding).vNotificationPermissionPrimaryButton.performClick()
        settle(500)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle { StandIns.backend.devices[deviceId] != null }

        assertEquals("fcm-token-1", StandIns.backend.devices[deviceId]!!["pushToken"])
        assertEquals(member.memberNumber, StandIns.backend.devices[deviceId]!!["memberNumber"])
        assertNotNull((activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("1"))
        settle { find<NotificationPermissionBottomSheet>() == null }
        assertTrue(find<NotificationPermissionBottomSheet>() == null)
    }
}
