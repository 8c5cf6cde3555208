/*
 * Hosts the upload-receipt flow: onCreate inflates the layout holding flContent, and once the
 * window is attached RemindersFragment is placed there. The repository is created with the
 * activity's lifecycleScope and the activity itself. start() launches the activity with the
 * receipt type's rawValue and an optional transaction id as extras.
 */
package com.elronia.aos.ui.uploadreceipt

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.elronia.aos.R
import com.elronia.aos.databinding.ActivityUploadReceiptBinding
import com.elronia.aos.extension.createComponentIntent
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.repository.uploadreceipt.UploadReceiptRepository
import com.elronia.aos.ui.base.BaseFragmentActivity

class UploadReceiptActivity: BaseFragmentActivity() {

    lateinit var binding: ActivityUploadReceiptBinding

    /**
     * Created during construction, before onCreate, using this activity's lifecycleScope.
     */
    val repository: UploadReceiptRepository = UploadReceiptRepository(lifecycleScope, this)

    /**
     * Reads binding, so it is only valid after onCreate has run.
     */
    override fun getView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onAttachedToWindow() {
        // Each window attachment puts a new RemindersFragment into flContent, replacing what was
        // there.
        replaceFragment(R.id.flContent, RemindersFragment())
    }

    // A restored instance is not resumed; the flow is closed instead.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        finish()
    }

    companion object {

        /**
         * The id may be null; the type is passed as its rawValue, not as the enum itself.
         */
        fun start(activity: FragmentActivity, type: ReceiptType, id: String?) {
            activity.startActivity(activity.createComponentIntent(UploadReceiptActivity::class.java)
                    .putExtra("KEY_BUNDLE_PARAMS_RECEIPT_TYPE", type.rawValue)
                    .putExtra("KEY_BUNDLE_PARAMS_RECEIPT_TRANSACTION_ID", id)
            )
        }

        const val DEFAULT_VALUE = 0

    }

}
