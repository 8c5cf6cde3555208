package com.elronia.aos.ui.uploadreceipt

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import com.elronia.aos.R
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.host.BackCamera
import com.elronia.aos.host.ShadowBackCameraSession
import com.elronia.aos.host.ShadowCameraTextureView
import com.elronia.aos.repository.MallListRepository
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.RequestBottomSheetFragment
import com.elronia.aos.ui.all
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.ui.settle
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.ui.signInReturningMember
import com.elronia.aos.ui.withBackendUnreachable
import androidx.lifecycle.lifecycleScope
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.elronia.aos.ui.scan.CropImageFragment
import com.elronia.aos.ui.scan.ScanActivity
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language
import com.elronia.standin.StandIns
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import zenvera.elronia.apollo.graphql.GetReceiptMerchantAllQuery

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadReceiptTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandIns.start()
        }
    }

    private fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun roots(activity: FragmentActivity): List<View> {
        val out = mutableListOf(activity.window.decorView)
        fun walk(fm: androidx.fragment.app.FragmentManager) {
            fm.fragments.forEach { f ->
                (f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let { out += it }
                walk(f.childFragmentManager)
            }
        }
        walk(activity.supportFragmentManager)
        return out
    }

    private fun click(activity: FragmentActivity, id: Int) {
        val view = roots(activity).firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
            ?: error("no " + activity.resources.getResourceEntryName(id) + " shown")
        view.performClick()
        idle()
    }

    private fun shownText(activity: FragmentActivity, text: String): View? {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return roots(activity).firstNotNullOfOrNull { find(it) }
    }

    private fun clickText(activity: FragmentActivity, text: String) {
        var view = shownText(activity, text) ?: error("no '$text' shown")
        // The row's clickable part may be the label's parent or a view beside it.
        while (!view.hasOnClickListeners() && view.parent is ViewGroup) {
            val row = view.parent as ViewGroup
            view = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() } ?: row
        }
        view.performClick()
        idle()
    }

    /** The member picks a photo of the given colour from the album, then confirms it on the review screen. */
    private fun pickFromAlbum(upload: FragmentActivity, colour: Int) {
        click(upload, R.id.browse_album)
        val scanIntent = shadowOf(upload).nextStartedActivityForResult.intent
        val scan = Robolectric.buildActivity(ScanActivity::class.java, scanIntent).setup().get()
        idle()
        val picker = shadowOf(scan).nextStartedActivityForResult.intent
        val photo = File(upload.cacheDir, "album-$colour.png")
        FileOutputStream(photo).use {
            Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle(1000)
        confirm(upload, scanIntent, scan)
    }

    /**
     * The member photographs a receipt of the given colour lying on a dark table with the back
     * camera, crops the photo to the middle of the receipt on the review screen and confirms it.
     */
    private fun photograph(upload: FragmentActivity, colour: Int) {
        BackCamera.scene = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(40, 30, 60))
            Canvas(this).drawRect(150f, 200f, 450f, 700f, Paint().apply { this.color = colour })
        }
        click(upload, R.id.take_photo)
        val scanIntent = shadowOf(upload).nextStartedActivityForResult.intent
        val scan = Robolectric.buildActivity(ScanActivity::class.java, scanIntent).setup().get()
        idle(1000)
        click(scan, R.id.btn_capture)
        click(scan, R.id.crop_image)
        val frame = ((scan.supportFragmentManager.fragments.single { it is CropImageFragment }.view as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1)
        fun touch(action: Int, x: Float, y: Float) = frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, frame.width * x, frame.height * y, 0))
        touch(MotionEvent.ACTION_DOWN, 0.4f, 0.4f)
        touch(MotionEvent.ACTION_UP, 0.6f, 0.6f)
        clickText(scan, scan.getString(android.R.string.ok))
        confirm(upload, scanIntent, scan)
    }

    /** The review screen's done button; the scan screen's result goes back to the upload screen. */
    private fun confirm(upload: FragmentActivity, scanIntent: Intent, scan: ScanActivity) {
        click(scan, R.id.review_button)
        idle(1000)
        shadowOf(upload).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        idle(2000)
    }

    private fun field(activity: FragmentActivity, id: Int) =
        activity.findViewById<View>(R.id.fl_step2)!!.findViewById<View>(id)!!
            .findViewById<TextView>(R.id.nf_inner_edit_text)!!.text.toString()

    private fun edit(activity: FragmentActivity, id: Int) =
        activity.findViewById<View>(R.id.fl_step2)!!.findViewById<com.elronia.aos.ui.widget.NFEditText>(id)!!

    private fun submit(activity: FragmentActivity) {
        activity.findViewById<View>(R.id.fl_step2)!!.findViewById<View>(R.id.submit_button)!!.performClick()
        idle(3000)
    }

    /** The success screen is on the window, shown and not clipped away. */
    private fun successShown(activity: FragmentActivity) =
        all(activity.supportFragmentManager.fragments).filterIsInstance<UploadReceiptSuccessFragment>().any { f ->
            f.view?.let { it.isAttachedToWindow && it.isShown && it.getGlobalVisibleRect(Rect()) } == true
        }

    private fun form(activity: FragmentActivity) =
        all(activity.supportFragmentManager.fragments).filterIsInstance<TransactionDetailFragment>().single()

    /**
     * A returning member, signed in, with the splash's texts and malls loaded, opens
     * UploadReceiptActivity by elronia://profile/uploadreceipt (a car park receipt: by
     * UploadReceiptActivity.start, with its parking transaction).
     */
    private fun open(type: ReceiptType = ReceiptType.Normal, tutorialSeen: Boolean = true): UploadReceiptActivity {
        val app = RuntimeEnvironment.getApplication()
        signInReturningMember()
        StandIns.backend.deviceTnc[PushTokenManager.getAndroidId()] = StandIns.backend.tncVersions.getValue("APP_TNC")
        if (tutorialSeen) SharePreferenceUtil.getPreferences().edit().putBoolean("IS_SHOW_TUTORIAL", false).commit()
        // The texts the splash screen fetches.
        Language.initLanguage(app, true)
        val key = "upload_receipt_transaction_detail_date_format"
        val until = System.currentTimeMillis() + 10_000
        while (Language.translate(app, key) == key && System.currentTimeMillis() < until) idle(50)
        val started = if (type == ReceiptType.Normal) {
            // Home opened by the link from outside the app: it opens the link once its start checks pass.
            val link = Intent(app, HomeActivity::class.java).setData(Uri.parse("elronia://profile/uploadreceipt"))
            val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().get()
            var next: Intent? = null
            settle(10_000) { next = shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == UploadReceiptActivity::class.java.name }; next != null }
            next!!
        } else {
            val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            UploadReceiptActivity.start(home, type, "PT-1")
            shadowOf(home).nextStartedActivity
        }
        val upload = Robolectric.buildActivity(UploadReceiptActivity::class.java, started).setup().get()
        idle()
        // The malls the splash screen loads.
        var malls = false
        MallListRepository(upload.lifecycleScope, upload).fetchMallList(false) { malls = true }
        while (!malls) idle(50)
        return upload
    }

    /** From the link (or the car park start) to the detail form, with photos (from the album, or the receipt's from the camera) of a receipt of the given paper colour and a payment slip. */
    private fun detailForm(receiptColour: Int, camera: Boolean = false, type: ReceiptType = ReceiptType.Normal): Pair<UploadReceiptActivity, com.elronia.standin.Receipt> {
        val upload = open(type)
        click(upload, R.id.next_button)
        return upload to toForm(upload, receiptColour, camera)
    }

    /** From the photo sheet to the detail form: the receipt's photo, Octopus, the payment slip; returns the new draft. */
    private fun toForm(upload: FragmentActivity, receiptColour: Int, camera: Boolean = false): com.elronia.standin.Receipt {
        val before = StandIns.backend.receipts.keys.toSet()
        if (camera) photograph(upload, receiptColour) else pickFromAlbum(upload, receiptColour)
        clickText(upload, "Octopus")
        click(upload, R.id.submit_button)
        pickFromAlbum(upload, Color.rgb(40, 90, 200))
        idle(3000)
        return StandIns.backend.receipts.filterKeys { it !in before }.values.single()
    }

    @Test
    fun albumPhotosOfReceiptAndPaymentSlipReachTheDetailFormFilledByOcr() {
        // A receipt printed on orange paper: the stand-in OCR reads shop T301's slip.
        val (upload, receipt) = detailForm(0xFFFB8C00.toInt())
        assertEquals("T301", receipt.merchantId)
        val mall = StandIns.backend.malls.first { it.id.toString() == receipt.mallId }
        assertEquals(mall.name, field(upload, R.id.mall_input))
        assertEquals(mall.tenants.first { it.first == "T301" }.second, field(upload, R.id.merchant_input))
        assertEquals("64.0", field(upload, R.id.amount_input))
        assertTrue(field(upload, R.id.date_input).isNotEmpty())
    }

    @Test
    @Config(shadows = [ShadowCameraTextureView::class, ShadowBackCameraSession::class])
    fun aReceiptPhotographedWithTheCameraReachesTheDetailFormFilledByOcr() {
        val app = RuntimeEnvironment.getApplication()
        // The phone's back camera, which the member let the app use; CameraX set up as camera-camera2's manifest entry does on a phone (the build merges no library manifests).
        BackCamera.install(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig())
        // Orange paper: shop T301's slip (the whole photo, table and all, is no slip the OCR knows).
        val (upload, receipt) = detailForm(0xFFFB8C00.toInt(), camera = true)
        assertEquals("T301", receipt.merchantId)
        assertEquals(StandIns.backend.malls.first { it.id.toString() == receipt.mallId }.tenants.first { it.first == "T301" }.second,
            field(upload, R.id.merchant_input))
    }

    @Test
    fun submittingTheOcrDraftEndsOnTheSuccessScreen() {
        // Yellow paper: shop T201's slip for 312.75.
        val (upload, receipt) = detailForm(0xFFFDD835.toInt())
        assertEquals("DRAFT", receipt.status)
        submit(upload)
        val sent = StandIns.backend.receipts.getValue(receipt.id)
        assertEquals("SUBMITTED", sent.status)
        // The amount field keeps one decimal digit.
        assertEquals("312.7", sent.totalAmount)
        // The payment method picked on the payment screen.
        assertEquals(StandIns.backend.paymentMethods.flatMap { it.second }.single { it.third == "Octopus" }.first, sent.paymentMethodId)
        assertTrue(successShown(upload))
        // "Upload new receipt": purple paper (shop T202's slip), a payment method, the slip, the form.
        click(upload, R.id.button_upload_new_receipt)
        val second = toForm(upload, 0xFF8E24AA.toInt())
        submit(upload)
        assertEquals(listOf("SUBMITTED", "SUBMITTED"), listOf(receipt.id, second.id).map { StandIns.backend.receipts.getValue(it).status })
        assertTrue(successShown(upload))
    }

    @Test
    fun aSubmitWhoseAccessTokenRanOutIsSentAgainWithTheRefreshedTokenAndEndsOnTheSuccessScreen() {
        // Yellow paper: shop T201's slip for 312.75.
        val (upload, receipt) = detailForm(0xFFFDD835.toInt())
        // The access token runs out while the member fills the form; the refresh token still holds.
        val tokens = EncryptedSharePreferenceUtil.sharedPreferences!!
        val access = tokens.getString("ACCESS_TOKEN", null)!!
        StandIns.backend.signOut("Bearer $access")
        submit(upload)
        assertTrue(tokens.getString("ACCESS_TOKEN", null) != access)
        assertEquals("SUBMITTED", StandIns.backend.receipts.getValue(receipt.id).status)
        assertTrue(successShown(upload))
    }

    @Test
    fun aMemberWhoHasNotSeenTheTutorialIsShownItFromTheRemindersAndSubmitsThroughIt() {
        val upload = open(tutorialSeen = false)
        click(upload, R.id.next_button)
        val tutorial = all(upload.supportFragmentManager.fragments).filterIsInstance<TutorialFragment>().single()
        assertTrue(tutorial.requireView().isAttachedToWindow && tutorial.requireView().isShown)
        assertEquals(3, tutorial.binding.pager.adapter!!.itemCount)
        // Next through the three pages; on the last one it shows the photo sheet.
        repeat(3) { tutorial.binding.nextButton.performClick(); idle() }
        pickFromAlbum(upload, 0xFFFDD835.toInt())
        // Back from the payment screen: the tutorial with its photo sheet again.
        click(upload, R.id.iv_back)
        clickText(upload, Language.translate(upload, "upload_receipt_retake_yes"))
        assertTrue(tutorial.requireView().isShown && tutorial.childFragmentManager.fragments.any { it is GetPhotoBottomSheet && it.dialog!!.isShowing })
        val sent = toForm(upload, 0xFFFDD835.toInt())
        submit(upload)
        assertEquals("SUBMITTED", StandIns.backend.receipts.getValue(sent.id).status)
        assertTrue(successShown(upload))
    }

    @Test
    fun aMallAndAShopPickedInTheSheetsAreSubmitted() {
        // Yellow paper: shop T201's slip for 312.75, read as Garden Square's; the member picks another mall and shop.
        val (upload, receipt) = detailForm(0xFFFDD835.toInt())
        val mall = StandIns.backend.malls.first { it.id.toString() != receipt.mallId }
        val (shopId, shop) = mall.tenants.last()
        edit(upload, R.id.mall_input).getInnerEditText().performClick()
        idle()
        assertTrue(StandIns.backend.malls.all { shownText(upload, it.name) != null })
        clickText(upload, mall.name)
        idle(1000)
        edit(upload, R.id.merchant_input).getInnerEditText().performClick()
        idle()
        clickText(upload, shop)
        assertEquals(mall.name, field(upload, R.id.mall_input))
        assertEquals(shop, field(upload, R.id.merchant_input))
        submit(upload)
        val sent = StandIns.backend.receipts.getValue(receipt.id)
        assertEquals(mall.id.toString() to shopId, sent.mallId to sent.merchantId)
    }

    @Test
    fun theFormsReceiptPictureOpensForReviewAndStaysInTheForm() {
        // Green paper: shop T102's slip.
        val (upload, _) = detailForm(0xFF43A047.toInt())
        val photo = form(upload).receiptFile!!
        form(upload).binding.receiptImage.performClick()
        val scan = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(upload).nextStartedActivity).setup().get()
        idle()
        assertTrue(scan.findViewById<android.widget.ImageView>(R.id.image_view)?.drawable != null)
        click(scan, R.id.back_button)
        assertTrue(scan.isFinishing && photo.exists())
    }

    @Test
    fun aCarParkReceiptEndsOnTheCarParkSuccessScreenThatLeadsBackToItsParkingTransaction() {
        // Green paper: shop T102's slip, for the free parking of transaction PT-1.
        val (upload, receipt) = detailForm(0xFF43A047.toInt(), type = ReceiptType.CarPark)
        submit(upload)
        assertEquals("SUBMITTED", StandIns.backend.receipts.getValue(receipt.id).status)
        val success = upload.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .single { it is UploadReceiptSuccessFragment }.requireView()
        assertEquals(Language.translate(upload, "carpark_free_parking_receipt_upload_success_title"),
            success.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        assertTrue(!success.findViewById<View>(R.id.button_view_transaction_history)!!.isShown)
        success.findViewById<View>(R.id.button_upload_new_receipt)!!.performClick()
        assertTrue(shadowOf(upload).nextStartedActivity.data.toString().endsWith("transactionid=PT-1"))
    }

    @Test
    fun theFormRefusesAnAmountOutsideItsRangeAnEmptyAmountAndAMissingMerchant() {
        val (upload, receipt) = detailForm(0xFFFB8C00.toInt())
        val button = upload.findViewById<View>(R.id.fl_step2)!!.findViewById<View>(R.id.submit_button)!!
        // 64.0 is below the 100 the form asks for.
        submit(upload)
        assertTrue(!button.isEnabled)
        edit(upload, R.id.amount_input).content = ""
        submit(upload)
        assertTrue(!button.isEnabled)
        edit(upload, R.id.amount_input).content = "150"
        edit(upload, R.id.merchant_input).content = ""
        submit(upload)
        assertTrue(!button.isEnabled)
        assertEquals("DRAFT", StandIns.backend.receipts.getValue(receipt.id).status)
        assertTrue(!successShown(upload))
    }

    @Test
    fun theAmountFieldKeepsTheFocusTheMemberGivesItToType() {
        val (upload, _) = detailForm(0xFFFB8C00.toInt())
        val amount = edit(upload, R.id.amount_input)
        amount.getInnerEditText().requestFocus()
        idle()
        assertTrue(amount.hasInnerFocus())
    }

    @Test
    fun leavingTheDetailFormCancelsTheDraft() {
        // Green paper: shop T102's slip.
        val (upload, receipt) = detailForm(0xFF43A047.toInt())
        upload.findViewById<View>(R.id.fl_step2)!!.findViewById<View>(R.id.close_button)!!.performClick()
        idle()
        clickText(upload, Language.translate(upload, "upload_receipt_transaction_detail_leave_yes"))
        idle(2000)
        assertEquals("CANCELLED", StandIns.backend.receipts.getValue(receipt.id).status)
        assertTrue(upload.isFinishing)
    }

    @Test
    fun backFromRetakingThePaymentSlipReturnsToTheFormWithItsReceipt() {
        // Green paper: shop T102's slip.
        val (upload, _) = detailForm(0xFF43A047.toInt())
        val photo = form(upload).receiptFile!!
        click(upload, R.id.retake_payment_slip_button)
        clickText(upload, Language.translate(upload, "upload_receipt_transaction_detail_retake_yes"))
        idle(2000)
        // The retake's payment screen lies over the form (and the first payment screen under it).
        (upload.supportFragmentManager.findFragmentById(R.id.upload_receipt_start_container) as SelectPaymentFragment).binding.ivBack.performClick()
        idle()
        assertEquals(null, upload.supportFragmentManager.findFragmentById(R.id.upload_receipt_start_container))
        assertTrue(photo.exists())
    }

    @Test
    fun theFormsPhotosOutliveARecreatedScreen() {
        // Green paper: shop T102's slip.
        val (upload, _) = detailForm(0xFF43A047.toInt())
        val photos = listOf(form(upload).receiptFile!!, form(upload).paymentImageFile!!)
        // A configuration change (the phone turned) recreates the screen, whose form reads the same files.
        upload.recreate()
        idle(2000)
        assertTrue(photos.all { it.exists() })
    }

    @Test
    fun theLeaveSheetOpenWhenTheScreenIsRecreatedClosesAndTheDraftStays() {
        // Green paper: shop T102's slip.
        val (upload, receipt) = detailForm(0xFF43A047.toInt())
        upload.findViewById<View>(R.id.fl_step2)!!.findViewById<View>(R.id.close_button)!!.performClick()
        idle()
        val leave = Language.translate(upload, "upload_receipt_transaction_detail_leave_yes")
        assertTrue(shownText(upload, leave) != null)
        // The phone turned while the leave sheet is shown: the fragment manager restores the sheet.
        upload.recreate()
        idle(2000)
        val screen = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<UploadReceiptActivity>().single()
        assertEquals(null, shownText(screen, leave))
        assertTrue(all(screen.supportFragmentManager.fragments).none { it is RequestBottomSheetFragment })
        assertEquals("DRAFT", StandIns.backend.receipts.getValue(receipt.id).status)
    }

    @Test
    fun theShopListQueryForAMallAnswersWithThatMallsShops() {
        // The GraphQL shop list of a mall, sent by the app's client with the mall's id.
        val mall = StandIns.backend.malls.last()
        val answer = runBlocking { ElroNiaApolloClient.getInstance().query(GetReceiptMerchantAllQuery(mall.id)).execute() }
        assertEquals(null, answer.errors)
        assertEquals(mall.tenants, answer.data!!.receiptMerchantAll!!.map { it!!.merchantId to it.name })
    }

    @Test
    fun theShopsOfAMallThatCannotBeFetchedLeaveTheirErrorSheetClosedWhenTheMemberClosesIt() {
        // Yellow paper: read as Garden Square's; the member picks another mall, whose shops are not loaded yet.
        val (upload, receipt) = detailForm(0xFFFDD835.toInt())
        val mall = StandIns.backend.malls.first { it.id.toString() != receipt.mallId }
        edit(upload, R.id.mall_input).getInnerEditText().performClick()
        idle()
        withBackendUnreachable {
            clickText(upload, mall.name)
            idle(1000)
            val close = Language.translate(upload, "general_error_server_alert_close")
            assertTrue(shownText(upload, close) != null)
            clickText(upload, close)
            idle(1000)
            assertTrue(all(upload.supportFragmentManager.fragments).none { it is NetworkIssueBottomSheet })
        }
    }

}
