/*
 * Obtains one image, either from the back camera or from the system photo picker, as chosen by the
 * select-content argument. It then saves the image into a scratch folder and opens
 * ImageResultFragment on it. onViewCreated reads the arguments and starts openCamera or the
 * picker. The camera path goes through the permission check, then startCamera, then takePhoto,
 * which binds an ImageCapture use case to this fragment's lifecycle. Bitmaps reach
 * processCapturedBitmap. The binding is null from onDestroyView on, and the camera fields are
 * cleared while the fragment is hidden.
 */
package com.elronia.aos.ui.scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentPickImageBinding
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.util.ImageFileUtils
import com.elronia.aos.util.Logger
import com.scanlibrary.ScanCopyData
import com.elronia.aos.util.language.Language

@Suppress("DEPRECATION", "SENSELESS_COMPARISON")
class PickImageFragment : BaseFragment() {
    var binding: FragmentPickImageBinding? = null
    private var processCameraProvider: ProcessCameraProvider? = null
    internal var lifecycleCamera: LifecycleCamera? = null
    private var imageCapture: ImageCapture? = null
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Stays -1 until onViewCreated reads the argument. -1 matches no branch, so onHiddenChanged
     * does nothing before then.
     */
    private var selectContent = -1
    /**
     * Result launchers must be registered before the fragment is started, which is why this is
     * done at construction. A cancelled pick yields null and is ignored.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            it?.let { image ->
                ImageFileUtils.getBitmapFromUri(requireActivity(), image) { bitmap ->
                    processCapturedBitmap(bitmap)
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also registered before the fragment starts. A denied permission leaves the camera
        // unstarted and shows nothing.
        cameraPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    startCamera()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPickImageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // While hidden with the camera chosen, the use cases are released and the fields cleared.
        // Shown again, only the capture button is re-enabled, after 100 ms. For the album choice,
        // becoming visible again finishes the activity.
        when (selectContent) {
            ScanActivity.SELECTED_CAMERA -> {
                if (hidden) {
                    imageCapture = null
                    lifecycleCamera = null
                    processCameraProvider?.unbindAll()
                } else {
                    binding!!.btnCapture.postDelayed({
                        binding!!.btnCapture.isEnabled = true
                        binding!!.btnCapture.visibility = View.VISIBLE
                    }, 100)
                }
            }

            ScanActivity.SELECTED_ALBUM -> {
                if (!hidden) {
                    activity?.finish()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        when (requestCode) {
            CHECK_CAMERA_PERMISSION -> {
                // An empty result array, which Android gives when the request is interrupted,
                // starts nothing.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startCamera()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle or key reads as SELECTED_NONE, because getInt returns 0 for an absent
        // key, and the activity is finished. The listeners below are still attached in that case.
        if ((arguments?.getInt(ScanActivity.KEY_SELECT_CONTENT) ?: ScanActivity.SELECTED_NONE) == ScanActivity.SELECTED_NONE) {
            activity?.finish()
        } else {
            selectContent = arguments?.getInt(ScanActivity.KEY_SELECT_CONTENT) ?: ScanActivity.SELECTED_NONE
            when (selectContent) {
                ScanActivity.SELECTED_CAMERA -> {
                    openCamera()
                }
                ScanActivity.SELECTED_ALBUM -> {
                    pickMedia.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
            }
        }
        // The three buttons share one listener class, told apart by the type code 0, 1 or 2.
        binding!!.btnClose.setOnClickListener(PickImageClickListener(this, 0))
        binding!!.btnCancel.setOnClickListener(PickImageClickListener(this, 1))
        binding!!.btnCapture.setOnClickListener(PickImageClickListener(this, 2))
        binding!!.btnCancel.text = Language.translate(context, KEY_UPLOAD_RECEIPT_CANCEL)
        // The title keeps its layout text when no ScanCopyData or no scanTitle is passed.
        getScanCopyData()?.scanTitle?.let {
            binding!!.tvTitle.text =
                it
        }
    }

    private fun getScanCopyData(): ScanCopyData? {
        var scanCopyData: ScanCopyData? = null
        try {
            // The type check keeps a wrong or absent value from reaching the cast. Any exception
            // while reading is logged, and the result is null.
            if (arguments?.getSerializable(ScanActivity.KEY_SCAN_COPY_DATA) is ScanCopyData) {
                scanCopyData =
                    arguments?.getSerializable(ScanActivity.KEY_SCAN_COPY_DATA) as ScanCopyData?
            }
        } catch (e: Exception) {
            Logger.error("getScanCopyData Exception: ${e.message}")
        }
        return scanCopyData
    }

    internal fun processCapturedBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        // The save folder is cleared before each new image is written into it.
        requireActivity().let { ImageFileUtils.deleteFiles(it, SAVED_IMAGE_FOLDER) }
        val context = this@PickImageFragment.context
        val file = context?.let {
            ImageFileUtils.saveImage(
                requireActivity(),
                bitmap,
                folderName = SAVED_IMAGE_FOLDER
            )
        }
        // When saving gives no file, the capture button is made usable again so the user can try
        // once more.
        if (file != null) {
            requireActivity().replaceFragment(
                R.id.frameContentRoot,
                fragment = ImageResultFragment.newInstance(
                    file, onlyReview = false, getScanCopyData()
                ),
                addToBackStack = true
            )
        } else if (context != null) {
            binding!!.btnCapture.isEnabled = true
            binding!!.btnCapture.visibility = View.VISIBLE
        }
    }

    /**
     * getInstance completes asynchronously; the provider is stored on the main thread once ready.
     * If nothing is bound yet and the view still exists, takePhoto does the binding right away.
     */
    internal fun startCamera() {
        binding?.previewView?.openCamera()
        ProcessCameraProvider.getInstance(requireActivity())
            .apply {
                addListener({
                    processCameraProvider = this.get()
                    // The lifecycleCamera check stops a second bind when the delayed call in
                    // openCamera has already bound. The binding check stops a bind after the view
                    // is gone.
                    if (binding != null && lifecycleCamera == null) {
                        takePhoto()
                    }
                }, ContextCompat.getMainExecutor(requireActivity()))
            }
    }

    internal fun openCamera() {
        val context: Context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startCamera()
        }
        // This delayed call binds at once if a provider was stored by an earlier start. If the
        // provider is still null, takePhoto does nothing and the listener in startCamera binds
        // instead. binding?. skips it when the view was destroyed within the 500 ms.
        binding!!.btnCapture.postDelayed({
            binding?.apply {
                takePhoto()
            }
        }, 500)
    }

    private fun takePhoto(){
        processCameraProvider?.let {
            // Unbinding first makes a repeat call replace the earlier use case rather than add a
            // second one.
            it.unbindAll()
            // The target rotation is read from the title view's display, so the view must be
            // attached to a window at this point.
            imageCapture = ImageCapture.Builder()
                .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetRotation(binding!!.tvTitle.display.rotation)
                .build()
            // Only the ImageCapture use case is bound here, with the default back camera.
            lifecycleCamera = it.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, imageCapture) as LifecycleCamera // set to back camera
        }
    }

    companion object {
        /**
         * Checked in onRequestPermissionsResult. The camera permission itself is requested through
         * cameraPermissionLauncher.
         */
        private const val CHECK_CAMERA_PERMISSION = 100
        private const val SAVED_IMAGE_FOLDER = "ScanImage"
        private const val KEY_UPLOAD_RECEIPT_CANCEL = "upload_receipt_submit_receipt_album_access_cancel1"
    }
}
