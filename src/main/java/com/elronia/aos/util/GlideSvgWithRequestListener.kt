package com.elronia.aos.util

import android.graphics.drawable.PictureDrawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Listener for SVG icons loaded as a PictureDrawable. A picture is drawn only by software
 * rendering, so the target view switches to a software layer once the picture is ready.
 */
class GlideSvgWithRequestListener : RequestListener<PictureDrawable> {

    override fun onResourceReady(resource: PictureDrawable, model: Any, target: Target<PictureDrawable>?,
                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {
        (target as? ImageViewTarget<*>)?.view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
        (target as? ImageViewTarget<*>)?.view?.setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }
}
