/*
 * Turns a decoded SVG into a PictureDrawable by rendering it with no render options.
 */
package com.elronia.aos

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<PictureDrawable> {
        val svg = toTranscode.get()
        // With null options, the picture is recorded at the document's own size.
        val picture = svg.renderToPicture(null)
        return SimpleResource(PictureDrawable(picture))
    }
}
