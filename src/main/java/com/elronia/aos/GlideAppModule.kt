/*
 * Replaces Glide's network loader with an OkHttp client that carries the app's interceptors, and
 * adds SVG support. Streams decode to SVG, and SVG transcodes to PictureDrawable.
 */
package com.elronia.aos

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import com.elronia.aos.apollo.GlideRequestInterceptor
import com.elronia.aos.retrofit.BackendRedirectInterceptor
import okhttp3.OkHttpClient
import java.io.InputStream
import java.time.Duration

/**
 * The annotation lets Glide's annotation processor find this module and generate the app's Glide
 * entry point.
 */
@GlideModule
class GlideAppModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val timeout = Duration.ofSeconds(10L)
        // Ten-second limits on every phase; GlideRequestInterceptor runs before the redirect
        // interceptor.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(timeout)
            .callTimeout(timeout)
            .readTimeout(timeout)
            .writeTimeout(timeout)
            .addInterceptor(GlideRequestInterceptor())
            .addInterceptor(BackendRedirectInterceptor)
            .build()
        val factory = OkHttpUrlLoader.Factory(okHttpClient)
        // append adds the SVG decoder after the decoders already registered for streams, while
        // replace routes every GlideUrl load through the client above.
        registry
            .register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
            .replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
