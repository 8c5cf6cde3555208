package com.elronia.aos

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.elronia.aos.databinding.ActivityMaintenanceBinding
import com.elronia.aos.extension.createComponentIntent
import com.elronia.aos.extension.setVisible
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.base.requeststate.BaseRequestStateActivity
import com.elronia.aos.util.language.Language

class MaintenanceActivity : BaseRequestStateActivity() {
    lateinit var _binding: ActivityMaintenanceBinding

    override fun getView(): View {
        return _binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend past the screen edges and under the system
        // bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        _binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        val errorMessage = intent.getStringExtra("errorMessage")
        val errorString = Language.getString("maintenance_mode_description")
        // Labels are set before the login check, so the button text is ready even when the button
        // stays hidden.
        Language.setText(_binding.vMaintenanceTitle, "maintenance_mode_title", null)
        _binding.vMaintenanceDescription.text = errorString + errorMessage
        Language.setText(_binding.btnQrcode, "my_qr_code", null)
        // Logged-out users never see the QR button, and no click listener is attached.
        if(!UserDataManager.isLoggedIn) return
        _binding.btnQrcode.setVisible()
        _binding.btnQrcode.setOnClickListener {
            RequestHandler.call(this, userRepository.getLoginQRCode()).then {
                showQrCodeDialog(supportFragmentManager, it.data)
            }
        }
    }

    companion object {
        /**
         * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. finish() then closes
         * the caller, so Back does not return to it.
         */
        fun FragmentActivity.startMaintenance(errorMessage: String) {
            applicationContext.apply {
                createComponentIntent(MaintenanceActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("errorMessage", errorMessage)
                    startActivity(this)
                }
            }
            finish()
        }
    }
}
