/*
 * Opens a web sheet for the translated health-connect privacy-policy path on top of an activity
 * whose own layout is only a container. The sheet's fromUidLazy callback finishes the activity.
 */
package com.elronia.aos.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.elronia.aos.databinding.ActivityPermissionsRotionableBinding
import com.elronia.aos.ui.base.requeststate.BaseRequestStateActivity
import com.elronia.aos.util.language.Language

class PermissionsRationaleActivity : BaseRequestStateActivity() {
    override fun getView(): View? {
        return _binding.root
    }

    /**
     * Assigned in onCreate, so calling getView before then throws because the property is
     * uninitialized.
     */
    lateinit var _binding: ActivityPermissionsRotionableBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        _binding = ActivityPermissionsRotionableBinding.inflate(layoutInflater, null, false)
        setContentView(_binding.root)
        WebBrowserBottomSheet.newUrlSheet(
            Language.translate(this, "health_connect_privacy_policy_path", null),
            "",
            "",
            true
        ).apply {
            // When the sheet invokes fromUidLazy, the activity finishes and does not outlive the
            // sheet.
            this.fromUidLazy = { this@PermissionsRationaleActivity.finish() }
        }.show(supportFragmentManager, "PermissionsRationaleActivity")
    }
}
