/*
 * A Glide listener that derives a size from the loaded drawable's minimum dimensions. Load
 * failures return false and are left to Glide's usual handling.
 */
package com.elronia.aos.util

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elronia.aos.extension.dpToPx

class GlideFlexibleRequestListener : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {

        val imageWidth = resource.minimumWidth
        val imageHeight = resource.minimumHeight

        val isBitmapDrawable = resource is BitmapDrawable
        // True only for a PictureDrawable that is not also a BitmapDrawable.
        val isSvg = !isBitmapDrawable && resource is PictureDrawable

        // Bitmap sizes are used as pixels as they are, while picture sizes are treated as dp and
        // converted with dpToPx.
        val newWidth = if (isBitmapDrawable) {
            imageWidth
        } else if (isSvg) {
            imageWidth.dpToPx()
        } else {
            throw NullPointerException()
        }
        val newHeight = if (isBitmapDrawable) {
            imageHeight
        } else if (isSvg) {
            imageHeight.dpToPx()
        } else {
            throw NullPointerException()
        }
        // the computed size is never applied: this listener always ends in a NullPointerException
        throw NullPointerException()
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }
}
