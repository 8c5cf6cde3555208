/*
 * Shows a maintenance screen with a translated title and a description made of the translated text
 * followed by the passed-in error message. For a logged-in user it also reveals a button that
 * fetches the login QR code and shows it in a dialog. startMaintenance opens the screen in a new
 * task from the application context and finishes the calling activity.
 */
package com.elronia.aos

import com.elronia.aos.util.language.Language.setTranslatedText
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.databinding.ActivityMaintenanceBinding
import com.elronia.aos.dataobject.MeData
import com.elronia.aos.extension.createComponentIntent
import com.elronia.aos.extension.setVisible
import com.elronia.aos.helper.QrCodeGeneratorHelper
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.repository.MyQrCodeRepository
import com.elronia.aos.ui.base.requeststate.BaseRequestStateActivity
import com.elronia.aos.util.language.Language
import kotlinx.coroutines.launch

class MaintenanceActivity : BaseRequestStateActivity() {
    /**
     * Assigned in onCreate; reading it earlier, for example through getView, throws an
     * uninitialized-property exception.
     */
    lateinit var _binding: ActivityMaintenanceBinding
    /**
     * Built at construction, so its requests are tied to this activity's lifecycle scope.
     */
    private val userRepository = MyQrCodeRepository(lifecycleScope, this)

    override fun getView(): View {
        return _binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window extend past the screen bounds, drawing under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        _binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        val errorMessage = intent.getStringExtra("errorMessage")
        val errorString = Language.translate(null, "maintenance_mode_description")
        _binding.vMaintenanceTitle.setTranslatedText("maintenance_mode_title", null)
        // The translated text and the extra are joined directly, with no separator.
        _binding.vMaintenanceDescription.text = errorString + errorMessage
        _binding.btnQrcode.setTranslatedText("my_qr_code", null)
        // Logged-out users return here, so the button keeps the visibility the layout gives it and
        // gets no click handler.
        if(!UserDataManager.isLoggedIn()) return
        _binding.btnQrcode.setVisible()
        _binding.btnQrcode.setOnClickListener {
            // Each tap starts its own request, cancelled if the activity is destroyed. A null
            // result shows no dialog.
            lifecycleScope.launch {
                userRepository.getLoginQRCode()?.let {
                    showQrCodeDialog(supportFragmentManager, it.data)
                }
            }
        }
    }

    /**
     * Shows the member's QR code in a dialog, so a logged-in member can still use it while the
     * app is under maintenance.
     */
    private fun showQrCodeDialog(fragmentManager: FragmentManager, data: MeData?) {
        QrCodeDialog().apply {
            // A missing member, QR value or code falls back to an empty string, so the dialog
            // always has an argument.
            arguments = bundleOf("qrCode" to data?.qrCode?.value.orEmpty())
        }.show(fragmentManager, "QR_CODE_DIALOG")
    }

    /**
     * A plain dialog holding the QR code image, two thirds of the screen wide.
     */
    class QrCodeDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Integer math, so a 1080-pixel-wide screen gives 1080 * 2 / 3 = 720 pixels.
            val size = resources.displayMetrics.widthPixels * 2 / 3
            // Arguments are set by showQrCodeDialog and restored with the fragment;
            // requireArguments throws if none were set.
            val qrCode = requireArguments().getString("qrCode").orEmpty()
            val image = ImageView(requireContext()).apply {
                setImageBitmap(QrCodeGeneratorHelper.generateQrCode(size, qrCode))
            }
            return AlertDialog.Builder(requireContext()).setView(image).create()
        }
    }

    companion object {
        /**
         * with makes finish below apply to the calling activity, while the intent is started from
         * the application context.
         */
        fun startMaintenance(activity: FragmentActivity, errorMessage: String) = with(activity) {
            applicationContext.apply {
                createComponentIntent(MaintenanceActivity::class.java).apply {
                    // Starting from a non-activity context requires the new-task flag. Assigning
                    // flags here replaces any flags already on the intent.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("errorMessage", errorMessage)
                    startActivity(this)
                }
            }
            // Finishes the caller so it is not left beneath the maintenance screen.
            finish()
        }
    }
}
