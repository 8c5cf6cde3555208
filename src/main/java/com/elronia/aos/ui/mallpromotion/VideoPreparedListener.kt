/*
 * When the video is ready, this scales the view along one axis to match the video's aspect ratio,
 * mutes playback, and hands the player and fragment to a click listener on the icon.
 */
package com.elronia.aos.ui.mallpromotion

import android.media.MediaPlayer
import com.elronia.aos.ui.base.MultiClickListener

class VideoPreparedListener(
    private val fragment: VideoPromotionFragment
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        fragment.binding?.videoView?.also { videoView ->
            val mediaPlayerRatio = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight.toFloat()

            val viewRatio = videoView.width.toFloat() / videoView.height.toFloat()

            // For example, a 16:9 video (1.78) in a square view gives a scale of 1.78, which
            // widens X. A 9:16 video gives 0.56, which stretches Y by 1.78.
            val scale = (mediaPlayerRatio / viewRatio)

            if (scale >= 1) {
                videoView.scaleX = scale
            } else {
                videoView.scaleY = 1 / scale
            }
        }

        mediaPlayer.setVolume(0f, 0f)

        fragment.binding?.icon?.setOnClickListener(
            MultiClickListener(2, mediaPlayer, fragment)
        )
    }

}
