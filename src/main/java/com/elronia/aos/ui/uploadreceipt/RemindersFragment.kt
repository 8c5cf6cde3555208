/*
 * Shows reminders before a receipt upload. onCreateView reads the receipt type from the host
 * activity's intent and builds a title and translated paragraphs, and onViewCreated draws them as
 * bulleted text with a hanging indent. onViewCreated also picks the action label from the receipt
 * type and a stored tutorial flag, then hands clicks to TutorialClickHandler. onCreateView must
 * run first, because it fills receiptType and the lateinit displayModel.
 * switchSelectPaymentFragment fetches the payment list and pushes SelectPaymentFragment, and a
 * later COME_BACK_FRAGMENT result pops it off again.
 */
package com.elronia.aos.ui.uploadreceipt

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentRemindersBinding
import com.elronia.aos.dataobject.RemindersDisplayModel
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.util.ScreenUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText
import java.io.File

class RemindersFragment : BaseFragment(R.layout.fragment_reminders) {

    /**
     * Stays Normal until onCreateView reads the intent extra, and a missing extra also gives
     * Normal.
     */
    private var receiptType: ReceiptType = ReceiptType.Normal
    private lateinit var _binding: FragmentRemindersBinding
    private lateinit var displayModel: RemindersDisplayModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering during onCreate meets the rule that result callbacks be registered before
        // the fragment starts; activityResultListener is a property, so it is already set when the
        // fragment is constructed.
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultListener)
        val eventName = "upload_receipt_reminder"
        val eventParam = mapOf("screen_name" to eventName)
        FirebaseAnalyticsTrackHelper.trackScreen(eventParam)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // receipt type from the host activity's intent
        receiptType = ReceiptType.fromRawValue(
            rawValue = this.activity?.intent?.getStringExtra("KEY_BUNDLE_PARAMS_RECEIPT_TYPE")
        )

        val view = layoutInflater.inflate(R.layout.fragment_reminders, null, false)
        _binding = FragmentRemindersBinding.bind(view)
        val context = _binding.a.context

        // CarPark gets the four carpark keys; Normal, and so any unknown or missing raw type, gets
        // the five generic instruction keys.
        val (title, paragraphs) = when (this.receiptType) {
            ReceiptType.CarPark -> {
                Pair(
                    Language.translateOrEmpty(context, "carpark_free_parking_receipt_reminder"),
                    arrayListOf(
                        Language.translateOrEmpty(context, "carpark_free_parking_receipt_reminder_1"),
                        Language.translateOrEmpty(context, "carpark_free_parking_receipt_reminder_2"),
                        Language.translateOrEmpty(context, "carpark_free_parking_receipt_reminder_3"),
                        Language.translateOrEmpty(context, "carpark_free_parking_receipt_reminder_4")
                    )
                )
            }
            else -> {
                Pair(
                    Language.translateOrEmpty(context, "upload_receipt_reminders_title"),
                    arrayListOf(
                        Language.translateOrEmpty(context, "upload_receipt_reminders_instruction1"),
                        Language.translateOrEmpty(context, "upload_receipt_reminders_instruction2"),
                        Language.translateOrEmpty(context, "upload_receipt_reminders_instruction3"),
                        Language.translateOrEmpty(context, "upload_receipt_reminders_instruction4"),
                        Language.translateOrEmpty(context, "upload_receipt_reminders_instruction5")
                    )
                )
            }
        }

        // onViewCreated reads this model; because it is lateinit, reading it before onCreateView
        // sets it throws.
        displayModel = RemindersDisplayModel(subtitle = title, paragraphs = paragraphs)
        return _binding.a
    }

    private val activityResultListener = ActivityResultCallback<ActivityResult> {
        println(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the content from sitting under the
        // status bar.
        this._binding.d.setPadding(
            0,
            ScreenUtil.getStatusBarHeight(context),
            0,
            0
        )

        // Bullet text
        val bodyText = _binding.f
        val buffer = StringBuffer()
        // Empty paragraphs are skipped, and the rest are joined with a blank line, each starting
        // with a bullet; for ["A", "", "B"] the text becomes "• A\n\n• B". A null list leaves the
        // text empty.
        displayModel.paragraphs?.forEach {
            if (it.isNotEmpty()) {
                if (buffer.isEmpty()) {
                    buffer.append("• ${it}")
                }
                else {
                    buffer.append("\n\n• ${it}")
                }
            }
        }
        val builder = SpannableString(buffer)
        // The paint copies the body text size, so the bullet width measured below matches the
        // drawn text.
        val paint = Paint().apply {
            textSize = _binding.f.textSize
            color = ContextCompat.getColor(requireContext(), R.color.default_black)
        }
        val measureText = paint.measureText("• ")
        // First lines get no margin and later lines are indented by the bullet's width, so wrapped
        // lines line up after the bullet; the span covers the whole string, so this applies to
        // every paragraph.
        builder.setSpan(LeadingMarginSpan.Standard(0, measureText.toInt()), 0, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        bodyText.text = builder

        _binding.g.text = displayModel.subtitle
        _binding.e.setImageResource(R.raw.ic_hand_clap_full_res)
        // Finishes the host activity, if one is still attached.
        _binding.c.setOnClickListener { this@RemindersFragment.activity?.finish() }

        // next or submit button
        val sharedPreferences = SharePreferenceUtil.getPreferences()
        // If the key is absent, the flag defaults to true.
        val isShownTutorial = sharedPreferences.getBoolean("IS_SHOW_TUTORIAL", true)

        // CarPark always uses its own call-to-action label, whatever the flag says; other types
        // show "next" while the flag is true and "submit" once it is false.
        val key = when (this.receiptType) {
            ReceiptType.CarPark -> "carpark_free_parking_receipt_reminder_cta"
            else -> {
                when (isShownTutorial) {
                    true -> "upload_receipt_reminders_next"
                    false -> "upload_receipt_reminders_submit"
                }
            }
        }

        _binding.b.setTranslatedText(key, null)

        // The handler is built with the same flag that chose the label above.
        this._binding.b.setOnClickListener(TutorialClickHandler(isShownTutorial, this).wrapWithBlockAction())

        // Bound to viewLifecycleOwner, so the listener is dropped when this view is destroyed.
        // The photo sheet is shown on parentFragmentManager (TutorialClickHandler) and answers there.
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_SCAN_LIBRARY_PHOTO_FILE", viewLifecycleOwner, ReminderResultHandler(this, 0))
    }

    /**
     * Reads the value stored under the request key itself as a File; a missing or non-File value
     * is ignored.
     */
    private val resultFragmentListener = FragmentResultListener { requestKey, bundle ->
        val fileReceipt = bundle.getSerializable(requestKey) as? File
        if (fileReceipt != null) {
            this.switchSelectPaymentFragment(fileReceipt)
        }
    }

    fun switchSelectPaymentFragment(fileReceipt: File?) {
        // Registered before navigating, so the pushed fragment's COME_BACK_FRAGMENT result reaches
        // this fragment; viewLifecycleOwner throws when no view exists, so call this only while
        // the view is alive.
        parentFragmentManager.setFragmentResultListener("COME_BACK_FRAGMENT", viewLifecycleOwner, paymentFragmentResultListener)
        (activity as? UploadReceiptActivity)?.repository?.fetchPaymentList {
            // Runs when fetchPaymentList delivers its result and passes the file and that result
            // on; if the host is not an UploadReceiptActivity or its repository is null, nothing
            // is fetched.
            val fragment = SelectPaymentFragment.newInstance(fileReceipt, it, false)
            // If the activity is gone when the fetch returns, no replacement happens; otherwise
            // the replacement goes on the back stack, so popping it returns here.
            this.activity?.let { acty ->
                acty.replaceFragment(
                    R.id.flContent,
                    fragment = fragment,
                    fragmentManager = parentFragmentManager,
                    addToBackStack = true
                )
            }
        }
    }

    /**
     * Only COME_BACK_FRAGMENT is acted on, and its bundle is ignored; it pops the latest back
     * stack entry.
     */
    private val paymentFragmentResultListener = FragmentResultListener { requestKey, bundle ->
        when (requestKey) {
            "COME_BACK_FRAGMENT" -> {
                this.parentFragmentManager.popBackStack()
            }
        }
    }
}
