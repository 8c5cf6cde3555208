/*
 * Shows a member's QR code in a fragment that slides up over the activity's fragment container,
 * and fetches the code again from MyQrCodeRepository each time the last fetch is 60 seconds old
 * while the fragment is started. onStart launches a loop that ticks once a second on the IO
 * dispatcher. Each tick draws a m:ss countdown and, when the fetch is due and the user is logged
 * in, starts a fetch. The fetch results are posted to the main thread to fill in the name, member
 * number, QR bitmap and a row of identity chips built by the createIdentity helpers. The loop and
 * the fetch coroutines both read and write lastFetchMillis, failureCount, isUpdatingMember and
 * memberNumber. onStop cancels the loop and restores the system brightness, so refreshing only
 * happens between onStart and onStop.
 */
package com.elronia.aos.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentMyQrCodeBinding
import com.elronia.aos.dataobject.BrightnessMode
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.extension.setScreenBrightness
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.helper.QrCodeGeneratorHelper
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.repository.MyQrCodeRepository
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.util.GlideSvgWithRequestListener
import com.elronia.aos.util.Logger
import com.elronia.aos.util.ScreenUtil
import com.elronia.aos.util.language.Language
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import zenvera.elronia.apollo.graphql.type.TenantWorkerMemberType

class MyQRCodeFragment : BaseFragment(R.layout.fragment_my_qr_code) {

    lateinit var _binding: FragmentMyQrCodeBinding
    /**
     * The ticking loop started in onStart; it is kept so a restart or onStop can cancel it, since
     * it does not run in lifecycleScope.
     */
    private var periodicJob: Job? = null
    /**
     * Wall-clock time of the last fetch that returned; 0 makes the fetch overdue, so the first
     * tick fetches at once and a failure retries on the next tick.
     */
    private var lastFetchMillis: Long = 0L
    /**
     * Counts fetches in a row that returned no data or threw; a fetch with data resets it to 0,
     * and reaching maxFailures stops the loop.
     */
    private var failureCount: Int = 0
    /**
     * Set from the last fetch that returned data and cleared on failure; internal, so other
     * classes in the module can read it.
     */
    internal var memberNumber: String? = null

    /**
     * Keeps a new fetch from starting on a later tick while one is still in flight; it is cleared
     * in the finally block whatever the result.
     */
    private var isUpdatingMember = false
    private val timeLimitSeconds = 60L
    private val tickIntervalMillis = 1000L
    private val repository = MyQrCodeRepository(lifecycleScope, this)

    private val maxFailures = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalyticsTrackHelper.trackScreen(mapOf("screen_name" to "my_qr_code"))
    }
    companion object {
        private const val MY_QR_CODE_FRAGMENT_TAG = "MY_QR_CODE_FRAGMENT_TAG"

        /**
         * The fragment replaces the contents of R.id.fragmentContainer and is added to the back
         * stack, so Back pops it with the slide-down exit animation.
         */
        fun show(activity: AppCompatActivity) {
            val fragment = MyQRCodeFragment()
            activity.supportFragmentManager.beginTransaction().apply {
                addToBackStack(MY_QR_CODE_FRAGMENT_TAG)
                setCustomAnimations(
                    R.anim.slide_in_up, 0, 0, R.anim.slide_out_down
                )
                replace(R.id.fragmentContainer, fragment, MY_QR_CODE_FRAGMENT_TAG)
                // If commit throws IllegalStateException, such as after the activity has saved its
                // state, the fragment is not shown and nothing is reported.
                try {
                    commit()
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyQrCodeBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun onStart() {
        super.onStart()
        
        // Cancelling first means a second onStart without an onStop in between never leaves two
        // loops running.
        periodicJob?.cancel()
        periodicJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                // After three failures in a row, polling stops until the next onStart, and the
                // countdown stays at 0:00 because lastFetchMillis was reset to 0.
                if (failureCount >= maxFailures) {
                    periodicJob?.cancel()
                    failureCount = 0
                    return@launch
                }
                val currentMillis = System.currentTimeMillis()
                val elapsedSeconds = (currentMillis - lastFetchMillis) / 1000
                // The elapsed time is capped at the limit, so the remaining time never goes below
                // 0. For example, 15 s after a fetch the remaining time is 60 - 15 = 45, shown as
                // "0:45". With lastFetchMillis at 0 the elapsed time is huge, gets capped to 60,
                // and shows "0:00".
                val remainingSeconds = (timeLimitSeconds - elapsedSeconds.coerceAtMost(timeLimitSeconds)).toInt()

                val mins = remainingSeconds / 60
                val secs = remainingSeconds - mins * 60
                // "%01d" prints minutes with no padding and "%02d" pads seconds, so 45 seconds
                // becomes "0:45".
                val timerText = "${String.format("%01d", mins)}:${String.format("%02d", secs)}"

                lifecycleScope.launch(Dispatchers.Main) {
                    _binding.txtCountdown.text = timerText
                }

                // This is the same 60-second threshold as the countdown, compared in milliseconds,
                // so a fetch starts on the tick where the countdown reads 0:00.
                if (currentMillis - lastFetchMillis >= TimeUnit.SECONDS.toMillis(timeLimitSeconds)) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The login and busy checks run on the main thread; the fetch itself then
                        // moves back to IO.
                        if (!isUpdatingMember && UserDataManager.isLoggedIn()) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                isUpdatingMember = true
                                try {
                                    val me = repository.fetchMemberQrCodeQuery()

                                    Logger.log("data: ${me?.data}")
                                    // This is stamped when the call returns, even with no data;
                                    // the failure branches below set it back to 0, so only a fetch
                                    // with data restarts the 60-second countdown.
                                    lastFetchMillis = System.currentTimeMillis()
                                    me?.data?.let {
                                        TenantWorkerMemberType.fromRawValue(it.workspace?.type?.uppercase() ?: "")
                                        memberNumber = it.memberNumber
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            _binding.txtName.text = "${it.firstName ?: ""} ${it.lastName ?: ""}"
                                            // When there is a member number, the member-id row
                                            // (with a click listener built with index 3) and the
                                            // countdown are shown; when there is none, both are
                                            // hidden.
                                            if (memberNumber != null) {
                                                _binding.layoutMemberId.isVisible = true
                                                _binding.txtMemberId.text = Language.translate(null, "my_qrcode_member_id_text", memberNumber)
                                                _binding.layoutMemberId.setOnClickListener(MyQRCodeClickListener(this@MyQRCodeFragment, 3))
                                                _binding.txtCountdown.isVisible = true
                                            } else {
                                                _binding.layoutMemberId.isVisible = false
                                                _binding.txtCountdown.isVisible = false
                                            }
                                        }
                                        val qrcodeStr = it.qrCode?.value ?: ""
                                        // The bitmap is sized from the image view's width at the
                                        // time of the fetch; setQrCodeImage posts it to the main
                                        // thread.
                                        val bitmap = QrCodeGeneratorHelper.generateQrCode(_binding.imgQrCode.width, qrcodeStr)
                                        setQrCodeImage(bitmap)
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            _binding.flexboxIdentities.isVisible = true
                                            // Old chips are removed first, so each fetch replaces
                                            // the identity row instead of adding to it.
                                            _binding.flexboxIdentities.removeAllViews()
                                            it.identities?.forEach {
                                                // Each identity is built inside its own try, so one
                                                // entry that throws is skipped and the remaining
                                                // chips are still added.
                                                try {
                                                    val title = it.name ?: ""
                                                    val textHexColor = it.textColor
                                                    val bgHexColor = it.bgColor
                                                    addIdentityView(title, textHexColor, bgHexColor, it.iconUrl)
                                                } catch (e: Exception) {
                                                }
                                            }
                                            // The failure count is reset only here, on the main
                                            // thread, after the chips have been rebuilt.
                                            failureCount = 0
                                        }
                                    } ?: run {
                                        // A response without data counts as a failure just like an
                                        // exception: the chips and QR image are cleared and
                                        // lastFetchMillis is reset so the next tick retries.
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            _binding.flexboxIdentities.isVisible = false
                                        }
                                        memberNumber = null
                                        setQrCodeImage(null)
                                        failureCount++
                                        lastFetchMillis = 0L
                                    }
                                } catch (e: Exception) {
                                    // The same cleanup as a response without data; the exception
                                    // is only logged.
                                    memberNumber = null
                                    setQrCodeImage(null)
                                    failureCount++
                                    lastFetchMillis = 0L
                                    Logger.log("custom exception: $e")
                                } finally {
                                    isUpdatingMember = false
                                }
                            }

                        }
                    }
                }

                delay(tickIntervalMillis)
            }
        }

        // The screen is held at full brightness while the code is shown. onStop restores the
        // system setting.
        setScreenBrightness(BrightnessMode.MAX)
    }

    override fun onStop() {
        super.onStop()

        // This pairs with onStart: the loop stops and the brightness set to maximum there is
        // handed back to the system setting.
        periodicJob?.cancel()
        setScreenBrightness(BrightnessMode.SYSTEM_DEFAULT)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The top padding equals the status bar height, so the header content sits below the
        // status bar.
        _binding.layoutHeader.setPadding(0, ScreenUtil.getStatusBarHeight(context), 0, 0)
        // The three listeners are told apart only by the index passed to MyQRCodeClickListener.
        _binding.imgClose.setOnClickListener(MyQRCodeClickListener(this, 0))
        _binding.layoutProfile.setOnClickListener(MyQRCodeClickListener(this, 1))
        _binding.imgQrCode.setOnClickListener(MyQRCodeClickListener(this, 2))

        with(Language) { _binding.txtUsedTo.setTranslatedText("my_qrcode_function_title", null) }
    }

    /**
     * Builds one chip (a rounded container holding an icon and a title) and appends it to the
     * identities flexbox. An empty title adds nothing.
     */
    private fun addIdentityView(title: String, textHexColor: String?, bgHexColor: String?, iconUrl: String?) {
        if (title.isEmpty()) return

        val textColorValue = textHexColor.parseColorOrDefault(Color.BLACK)
        // A missing or unparsable color falls back to black for the text and to R.color.gray_00
        // for the background.
        val bgColorValue = bgHexColor.parseColorOrDefault(ContextCompat.getColor(requireContext(), R.color.gray_00))

        val containerLayout = createIdentityContainerLayout(bgColorValue)
        val iconImageView = createIdentityIconImageView()
        val titleTextView = createIdentityTextView(title, textColorValue)

        containerLayout.addView(iconImageView)
        containerLayout.addView(titleTextView)

        // With a null URL the icon view is still added but stays empty. URLs ending in ".svg" (any
        // case) are decoded into a PictureDrawable through the SVG listener; Glide loads all
        // others directly.
        if (iconUrl != null) {
            Glide.with(requireContext())
                .apply {
                    if (iconUrl.endsWith(".svg", ignoreCase = true)) {
                        this.`as`(PictureDrawable::class.java)
                            .listener(GlideSvgWithRequestListener())
                            .load(iconUrl)
                            .into(iconImageView)
                    } else {
                        this.load(iconUrl)
                            .into(iconImageView)
                    }
                }
        }
        _binding.flexboxIdentities.addView(containerLayout)
    }

    /**
     * The container is a horizontal LinearLayout with a rounded, filled background. It is laid out
     * as a flexbox child with explicit flex settings and 4dp/8dp margins between chips.
     */
    private fun createIdentityContainerLayout(bgColor: Int): LinearLayout {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(0, 2.dpToPx(), 8.dpToPx(), 2.dpToPx())

            layoutParams = FlexboxLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                order = 1
                // With no grow and a shrink of 1, a chip can shrink on a crowded line but is never
                // stretched to fill it.
                flexGrow = 0f
                flexShrink = 1f
                alignSelf = AlignSelf.AUTO
                flexBasisPercent = -1f
                minWidth = -1
                minHeight = -1
                maxWidth = 16777215
                maxHeight = 16777215
                setMargins(4.dpToPx(), 8.dpToPx(), 4.dpToPx(), 8.dpToPx())
            }

            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = context.resources.getDimension(R.dimen.default_radius6)
                setColor(bgColor)
            }
        }
    }

    /**
     * The icon is a square whose sides both come from R.dimen.default_view_height2.
     */
    private fun createIdentityIconImageView(): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.default_view_height2),
                resources.getDimensionPixelSize(R.dimen.default_view_height2)
            ).apply {
                setMargins(8.dpToPx(), 2.dpToPx(), 8.dpToPx(), 2.dpToPx())
            }
        }
    }

    private fun createIdentityTextView(title: String, textColor: Int): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
            // The size is read from a dimension resource in pixels, so it is applied as
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.default_text_size2))
            gravity = Gravity.START
            setTextColor(textColor)
            includeFontPadding = false
            text = title
        }
    }

    /**
     * Adds a "#" when there is none before handing the value to Color.parseColor. For example,
     * "FF0000" becomes "#FF0000" and parses to red, while "red" becomes "#red" and throws, which
     * returns the default.
     */
    private fun String?.parseColorOrDefault(defaultColor: Int): Int {
        if (this.isNullOrEmpty()) return defaultColor
        val hex = if (this.contains("#")) this else "#$this"
         return try {
            Color.parseColor(hex)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }

    }

    /**
     * Puts the text on the clipboard as plain text with an empty label, then confirms with a
     * styled Snackbar. This method and setMemberInfoVisible are public and are not called within
     * this class.
     */
    fun copyToClipboard(text: String) {
        Logger.log("copy text to Clipboard: $text")
        // A null context or a missing clipboard service skips the copy, but the Snackbar is still
        // shown.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
        val message = Language.translate(null, "my_qrcode_copied_nember_number", null)
        Snackbar.make(_binding.coordinatorSnackbar, message, Snackbar.LENGTH_LONG)
            .also {
                val drawable = ContextCompat.getDrawable(it.context, R.drawable.background_primary_snackbar)
                it.view.background = drawable
            }
            .also {
                it.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
                    typeface = ResourcesCompat.getFont(context, R.font.inter_variable_variable)
                    textSize = 12f
                    maxLines = 10
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_white, 0, 0, 0)
                    compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.default_padding6)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
            .also { it.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE }
            .show()
    }

    /**
     * The bitmap is always set on the main thread, so fetch coroutines on IO can call this.
     * Passing null clears the image.
     */
    fun setQrCodeImage(bitmap: Bitmap?) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                _binding.imgQrCode.setImageBitmap(bitmap)
            } catch (e: Exception) { }
        }
    }

    /**
     * Edits cloned constraint sets instead of the views themselves: it shows or hides the
     * member-info block and turns the indicator 180 degrees when the block is shown.
     */
    fun setMemberInfoVisible(visible: Boolean) {
        val constraintSetProfile = ConstraintSet().apply {
            clone(_binding.layoutProfile)
        }
        val constraintSetIndicator = ConstraintSet().apply {
            clone(_binding.layoutProfileHeader)
        }

        constraintSetProfile.getConstraint(R.id.constraintLayout_profile_member_info).propertySet.visibility = if (visible) View.VISIBLE else View.GONE
        val indicatorRotation = if (visible) 180f else 0f
        constraintSetIndicator.getConstraint(R.id.qrCodeFragment_ImageView_indicator).transform.rotation = indicatorRotation

        // The profile layout is animated only when expanding; the header's indicator rotation is
        // animated both ways. Each transition must begin before applyTo so that the change is
        // animated.
        if (visible) {
            TransitionManager.beginDelayedTransition(_binding.layoutProfile, null)
        }
        TransitionManager.beginDelayedTransition(_binding.layoutProfileHeader, null)
        constraintSetProfile.applyTo(_binding.layoutProfile)
        constraintSetIndicator.applyTo(_binding.layoutProfileHeader)
    }
}
