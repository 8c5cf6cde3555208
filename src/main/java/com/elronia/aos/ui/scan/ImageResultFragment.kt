/*
 * Shows a scanned image and, outside review-only mode, lets the user crop it and confirm. On
 * confirm the image is downscaled, saved, and returned to the activity as its result before the
 * activity finishes. newInstance packs the file, the mode and optional labels into arguments, and
 * onCreateView reads them back. The shared bitmap field holds the displayed image: the crop
 * callback replaces it, and the review button saves whatever it holds at click time.
 */
package com.elronia.aos.ui.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.scale
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.databinding.FragmentImageResultBinding
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.ui.general.LoadingDialogFragment
import com.elronia.aos.util.ImageFileUtils
import com.elronia.aos.util.Logger
import com.scanlibrary.ScanCopyData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ImageResultFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the view does not
     * exist.
     */
    internal var binding: FragmentImageResultBinding? = null
    internal var bitmap: Bitmap? = null
    private val logTag = "ImageResultFragment"
    /**
     * Tag of the loading dialog that processImageAndFinish dismisses on both success and failure.
     */
    internal val loadingDialogTag = "ImageResultFragmentLoadingDialog"

    companion object {
        /**
         * A null data omits the SCAN_COPY_DATA key, so the layout's default labels stay in place.
         */
        fun newInstance(scannedResult: File?, onlyReview: Boolean, data: ScanCopyData?): ImageResultFragment {
            val args = Bundle().apply {
                putSerializable("scannedResult", scannedResult)
                putBoolean("onlyReview", onlyReview)
                data?.let { putSerializable("SCAN_COPY_DATA", it) }
            }
            return ImageResultFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageResultBinding.inflate(inflater, container, false)

        val b = arguments
        // A missing or non-File argument yields null, which leaves bitmap null and the image view
        // empty.
        val scannedResult = try {
            b?.getSerializable("scannedResult") as? File
        } catch (e: Exception) {
            null
        }

        // The scanned file is removed once decoded, unless it is only being reviewed
        bitmap = scannedResult?.let { res ->
            try {
                val decoded = try {
                    BitmapFactory.decodeFile(res.path)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The delete runs even when decoding returned null.
                if (b?.getBoolean("onlyReview") != true) res.delete()
                decoded
            } catch (e: Exception) {
                Logger.error("getBitmap: ${e.message}")
                null
            }
        }

        val scanCopyData = try {
            b?.getSerializable("SCAN_COPY_DATA") as? ScanCopyData
        } catch (e: Exception) {
            Logger.error("getScanCopyData: ${e.message}")
            null
        }

        if (scanCopyData != null) {
            binding?.reviewLabel?.text = scanCopyData.reviewTitle
            binding?.reviewButton?.text = scanCopyData.reviewDone
        }


        // UI click’leri
        binding?.backButton?.setOnClickListener { requireActivity().finish() }
        // Review mode only displays the image. It hides the confirm and crop buttons, so nothing
        // is saved or returned.
        if (b?.getBoolean("onlyReview") == true) {
            binding?.imageView?.setImageBitmap(bitmap)
            binding?.reviewButton?.visibility = View.INVISIBLE
            binding?.cropImage?.visibility = View.INVISIBLE
        } else {
             binding?.cropImage?.setOnClickListener {
                 // The callback swaps the shared bitmap, so a later confirm saves the cropped
                 // image instead of the decoded one.
                 CropImageFragment.newInstance(scannedResult) { cropped ->
                     bitmap = cropped
                     binding?.imageView?.setImageBitmap(cropped)
                 }.show(parentFragmentManager, requireActivity().localClassName)
             }
            binding?.imageView?.setImageBitmap(bitmap)
            // The lambda reads bitmap when clicked rather than when registered, so it picks up any
            // crop.
            binding?.reviewButton?.setOnClickListener { processImageAndFinish(bitmap) }
        }
        return binding!!.root
    }

    internal fun processImageAndFinish(srcBitmap: Bitmap?) {
        // Scaling and file writing run on IO to stay off the main thread; activity and view calls
        // switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null bitmap ends the coroutine without setting a result or finishing the
                // activity.
                val originalBitmap = srcBitmap ?: return@launch

                val maxDimension = 2048
                val width = originalBitmap.width
                val height = originalBitmap.height

                // Worked example: 4000x3000 has aspect 1.333, so width becomes 2048 and height
                // 2048/1.333 = 1536. 3000x4000 has aspect 0.75, so height becomes 2048 and width
                // 1536. A square image takes the else branch and becomes 2048x2048. An image
                // within 2048 on both sides is used unchanged.
                val scaledBitmap = if (width > maxDimension || height > maxDimension) {
                    val aspectRatio = width.toFloat() / height.toFloat()
                    val newWidth: Int
                    val newHeight: Int
                    if (width > height) {
                        newWidth = maxDimension
                        newHeight = (maxDimension / aspectRatio).toInt()
                    } else {
                        newHeight = maxDimension
                        newWidth = (maxDimension * aspectRatio).toInt()
                    }
                    originalBitmap.scale(newWidth, newHeight)
                } else {
                    originalBitmap
                }

                val savedImageFile = ImageFileUtils.saveBitmapToFile(requireActivity(), scaledBitmap, 80)

                val result = Intent().apply {
                    putExtra("SCANNED_RESULT_FOR_FILE", savedImageFile)
                }

                // Bitirişi main thread’de yap
                withContext(Dispatchers.Main) {
                    requireActivity().setResult(Activity.RESULT_OK, result)
                    binding!!.imageView.setImageBitmap(null)

                    // When no scaling happened, both names refer to the same bitmap, and the
                    // isRecycled checks stop a second recycle.
                    if (!originalBitmap.isRecycled) originalBitmap.recycle()
                    if (!scaledBitmap.isRecycled) scaledBitmap.recycle()

                    synchronized(this@ImageResultFragment) {
                        LoadingDialogFragment.dismissByTag(requireActivity(), loadingDialogTag)
                    }
                    requireActivity().finish()
                }
            } catch (e: Exception) {
                Logger.error("processImageAndFinish: ${e.message}")
                withContext(Dispatchers.Main) {
                    activity?.let { act ->
                        synchronized(this@ImageResultFragment) {
                            LoadingDialogFragment.dismissByTag(act, loadingDialogTag)
                        }
                        act.setResult(Activity.RESULT_CANCELED)
                        act.finish()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is destroyed.
        binding = null
    }
}
