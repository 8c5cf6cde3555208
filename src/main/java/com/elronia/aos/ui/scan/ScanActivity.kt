/*
 * Hosts the scan flow in frameContentRoot and chooses the first fragment from the select-content
 * extra. SELECTED_EDIT_RESULT opens ImageResultFragment in review-only mode on the File passed as
 * imageUri. Any other value opens PickImageFragment, with that value and the ScanCopyData extra
 * forwarded as arguments. The choice is made in onCreate, but the fragment is placed in
 * onAttachedToWindow.
 */
package com.elronia.aos.ui.scan

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.elronia.aos.R
import com.elronia.aos.databinding.ActivityScanBinding
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.ui.base.requeststate.BaseRequestStateActivity
import com.elronia.aos.util.Logger
import com.scanlibrary.ScanCopyData
import java.io.File

class ScanActivity : BaseRequestStateActivity() {

    private lateinit var _binding: ActivityScanBinding
    private var showImageResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as SELECTED_NONE and finish is requested, yet onCreate still goes
        // on to set the content view.
        if (intent.getIntExtra(ScanActivity.KEY_SELECT_CONTENT, SELECTED_NONE) == SELECTED_NONE) {
            finish()
        }
        // The SELECTED_CAMERA default only applies when the key is absent, and then it can never
        // equal SELECTED_EDIT_RESULT.
        if (intent.getIntExtra(
                ScanActivity.KEY_SELECT_CONTENT, SELECTED_CAMERA
            ) == SELECTED_EDIT_RESULT) {
            showImageResult = true
        }
        _binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(_binding.root)
    }

    override fun getView(): View {
        return _binding.root
    }

    override fun onAttachedToWindow() {
        if (showImageResult) { // open the image result screen directly
            // An absent extra, a value that is not a File, or a failed read all give null, which
            // is passed to the fragment as is.
            val file = try {
                intent.getSerializableExtra("imageUri") as? File
            } catch (e: Exception) {
                null
            }
            replaceFragment(
                R.id.frameContentRoot,
                ImageResultFragment.newInstance(
                    file,
                    onlyReview = true, getScanCopyData()
                )
            )
        } else {
            val select = intent.getIntExtra(KEY_SELECT_CONTENT, SELECTED_CAMERA)
            val scanCopyData = getScanCopyData()
            val pickImageFragment = PickImageFragment().apply {
                arguments = bundleOf(
                    KEY_SELECT_CONTENT to select, KEY_SCAN_COPY_DATA to scanCopyData
                )
            }
            replaceFragment(
                R.id.frameContentRoot, pickImageFragment
            )
        }
    }

    private fun getScanCopyData(): ScanCopyData? {
        var scanCopyData: ScanCopyData? = null
        try {
            if (intent.getSerializableExtra(KEY_SCAN_COPY_DATA) is ScanCopyData) {
                scanCopyData = intent.getSerializableExtra(KEY_SCAN_COPY_DATA) as ScanCopyData
            }
        } catch (e: Exception) {
            Logger.warning("getScanCopyData: ${e.message}")
        }
        return scanCopyData
    }

    companion object {
        const val KEY_SELECT_CONTENT = "selectContent"
        const val KEY_SCAN_COPY_DATA = "SCAN_COPY_DATA"
        /**
         * SELECTED_NONE equals the 0 that getInt returns for a missing key, so an absent choice
         * and an explicit none are treated alike.
         */
        const val SELECTED_NONE = 0
        const val SELECTED_CAMERA = 4
        const val SELECTED_ALBUM = 5
        const val SELECTED_EDIT_RESULT = 7
    }
}
