package com.elronia.aos.ui.mallpromotion

import android.media.MediaPlayer

class VideoErrorListener(
    private val fragment: VideoPromotionFragment
) : MediaPlayer.OnErrorListener {

    /**
     * Returning true also keeps the completion listener from being called after an error.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Every error is reported as handled, so no error dialog is shown
        return true
    }
}
