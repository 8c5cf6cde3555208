/*
 * Routes taps on the video screen's back, play and speaker buttons to a shared
 * VideoPlayerFragment, and picks what to do from the action code given at construction. Back
 * either leaves at once when skipping is allowed, or pauses and asks for confirmation in a bottom
 * sheet. Play restarts, pauses or resumes playback together with the countdown job, and any other
 * code toggles sound. All state lives on the fragment, so the listener reads and writes its public
 * fields directly.
 */
package com.elronia.aos.ui.video

import android.view.View
import com.elronia.aos.R
import com.elronia.aos.ui.scan.MessageAlertBottomSheet
import com.elronia.aos.ui.scan.MessageAlertDataModel
import com.elronia.aos.util.language.Language

class PlayerControlListener(private val fragment: VideoPlayerFragment,
                            private val action: Int) : View.OnClickListener {

    /**
     * Action codes for onClick; any value other than ACTION_BACK or ACTION_PLAY falls into the
     * else branch, so ACTION_SOUND is handled there.
     */
    companion object {
        const val ACTION_BACK   = 0
        const val ACTION_PLAY   = 1
        const val ACTION_SOUND  = 2
    }

    override fun onClick(view: View?) {
        when (action) {
            ACTION_BACK -> {
                // When skipping is allowed, leaving reports false for the finished flag and closes
                // without asking.
                if (fragment.skipAllowed) {
                    fragment.releasePlayer()
                    fragment.finishWithResult(false)
                    return
                }

                // pausePlayback also cancels the countdown job, so the cancel callback below has
                // to restart both playback and a new time job.
                fragment.pausePlayback()
                MessageAlertBottomSheet.show(
                    fm = fragment.childFragmentManager,
                    data = MessageAlertDataModel(
                        title = Language.translate(fragment.requireContext(), "bicycle_leave_confirmation_title", null),
                        bannerImgRes = R.drawable.ic_bg_presence,
                        message = Language.translate(fragment.requireContext(), "bicycle_leave_confirmation_description", null),
                        primaryButtonText = Language.translate(fragment.requireContext(), "bicycle_leave_confirmation_cta", null),
                        primaryButtonDeeplink = null,
                        secondaryButtonText = Language.translate(fragment.requireContext(), "bicycle_leave_confirmation_cancel", null)
                    ),
                    onConfirm = {
                        fragment.releasePlayer()
                        fragment.finishWithResult(false)
                    },
                    onCancel = {
                        fragment.binding?.vpvPlayer?.player?.play()
                        fragment.timeJob = fragment.setupTimeJob()
                    })
            }
            ACTION_PLAY -> {
                fragment.binding?.vpvPlayer?.player?.apply {
                    // A video that reached its end is prepared again rather than resumed; reaching
                    // STATE_READY then restarts the countdown through the fragment's player
                    // listener.
                    if (fragment.isVideoEnded) {
                        fragment.preparePlayer(this)
                    } else {
                        if (isPlaying) {
                            fragment.pausePlayback()
                        } else {
                            // A new time job is needed because pausing cancelled the previous one.
                            fragment.binding?.vpvPlayer?.player?.play()
                            fragment.timeJob = fragment.setupTimeJob()
                        }
                    }
                }
            }
            else -> {
                // Muting sets the volume to 0f instead of pausing; the speaker icon and the volume
                // both follow the new flag.
                fragment.isSoundEnabled = !fragment.isSoundEnabled
                fragment.binding?.ivSpeaker?.setImageResource(
                    if (fragment.isSoundEnabled) R.drawable.ic_white_video_sound_on
                    else R.drawable.ic_white_video_sound_off
                )
                fragment.binding?.vpvPlayer?.player?.volume = if (fragment.isSoundEnabled) 1f else 0f
            }
        }
    }
}
