/*
 * Resizes an ImageView to a fixed height and a width that keeps the loaded image's aspect ratio.
 * Both callbacks return false, so Glide still sets the image or handles the failure as usual.
 */
package com.elronia.aos.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideAutoWidthRequestListener(private val targetImageView: ImageView, private val targetHeight: Int) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {

        // The multiplication comes first to keep precision; a 300x150 image with targetHeight 90
        // gives 300 * 90 / 150 = 180.
        val targetWidth = resource.intrinsicWidth * targetHeight / resource.intrinsicHeight
        val layoutParams = targetImageView.layoutParams
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight
        targetImageView.layoutParams = layoutParams
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }
}
