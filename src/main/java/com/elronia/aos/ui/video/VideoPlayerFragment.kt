/*
 * Plays a bundled raw video in a dialog that cannot be cancelled, shows the remaining time, and
 * posts the outcome to the host activity's fragment manager. onCreate reads the skip flag, uid and
 * request key from the arguments. onViewCreated attaches three PlayerControlListener instances and
 * builds an ExoPlayer that starts by itself once prepared. The player listener updates the play
 * icon, runs the countdown coroutine, and at the end releases the player and posts a result with
 * the finished flag set to true.
 */
package com.elronia.aos.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentVideoPlayerBinding
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.util.language.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayerFragment : BaseDialogFragment(R.layout.fragment_video_player) {

    /**
     * Set in onCreateView and null before that, so every access goes through safe calls.
     */
    var binding: FragmentVideoPlayerBinding? = null

    /**
     * Countdown coroutine. It is cancelled on pause and release, and before a replacement starts
     * in STATE_READY, so only one loop writes tvTime.
     */
    var timeJob: Job? = null
    var skipAllowed = false
    var isSoundEnabled = true
    var fromUid = ""
    /**
     * Key under which finishWithResult posts its bundle; it is empty when the argument is missing.
     */
    var requestKey = ""
    var isVideoEnded = false

    companion object {

        const val KEY_IS_SKIP_ALLOWED = "isSkipAllowed"
        const val KEY_FROM_UID = "KEY_FROM_UID"
        const val KEY_REQUEST_KEY = "KEY_REQUEST_KEY"

        const val RESULT_IS_VIDEO_PLAY_FINISH = "isVideoPlayFinish"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        skipAllowed = arguments?.getBoolean(KEY_IS_SKIP_ALLOWED, false) ?: false
        fromUid = arguments?.getString(KEY_FROM_UID) ?: ""
        requestKey = arguments?.getString(KEY_REQUEST_KEY) ?: ""

        // Back presses and outside taps cannot close the dialog, so leaving goes through the back
        // button or the end of the video.
        isCancelable = false

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binds to the view that the base class inflates from the layout passed to its
        // constructor.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = FragmentVideoPlayerBinding.bind(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here also covers dismiss paths that did not release the player first.
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Going to the background pauses the video and stops the countdown; playback only resumes
        // when the play button is tapped.
        pausePlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            ivBack.setOnClickListener(PlayerControlListener(this@VideoPlayerFragment, action = PlayerControlListener.ACTION_BACK))
            ivSpeaker.setOnClickListener(PlayerControlListener(this@VideoPlayerFragment, action = PlayerControlListener.ACTION_SOUND))
            ivPlay.setOnClickListener(PlayerControlListener(this@VideoPlayerFragment, action = PlayerControlListener.ACTION_PLAY))
        }

        binding?.vpvPlayer?.apply {
            // With playWhenReady set, playback starts as soon as preparation reaches STATE_READY.
            // The listener is added before preparePlayer so that the first READY event is not
            // missed.
            val player = ExoPlayer.Builder(requireContext()).build().apply {
                playWhenReady = true
                addListener(playListener)
            }
            preparePlayer(player)
            this.player = player
        }

        binding?.tvTitle?.text = Language.translate(requireContext(), "bicycle_safety_tutorial_time", null)
    }

    /* -- Methods -- */

    private val playListener = object : Player.Listener {

        override fun onPlayWhenReadyChanged(playing: Boolean, code: Int) {
            // The button shows the stop icon while playWhenReady is true and the play icon
            // otherwise.
            binding?.ivPlay?.setImageResource(if (playing) R.drawable.ic_white_video_stop else R.drawable.ic_white_video_play)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    binding?.ivPlay?.setImageResource(R.drawable.ic_white_video_stop)
                    isVideoEnded = false
                    // READY can be reported more than once, so the old loop is cancelled before a
                    // new one starts.
                    timeJob?.cancel()
                    timeJob = setupTimeJob()
                }
                Player.STATE_ENDED -> {
                    binding?.ivPlay?.setImageResource(R.drawable.ic_white_video_play)
                    isVideoEnded = true
                    // The player is released before the result is posted and the dialog is
                    // dismissed.
                    releasePlayer()
                    finishWithResult(true)
                }
            }
        }
    }

    /**
     * Reads the duration once and then, every 200 ms until cancelled, shows the whole seconds left
     * as mm:ss. For example, with a duration of 95,400 ms and a position of 10,000 ms, 85,400 /
     * 1000 gives 85 seconds, which becomes 1 minute and 25 seconds, shown as "01:25".
     */
    fun setupTimeJob() = lifecycleScope.launch {
        val player = binding?.vpvPlayer?.player ?: return@launch
        val totalDuration = player.duration
        while (true) {
            val remainingTime = ((totalDuration - player.currentPosition) / 1000).toInt()
            val minutes = remainingTime / 60
            val seconds = remainingTime - 60 * minutes
            val formattedRemainingTime = "${"%02d".format(minutes)}:${"%02d".format(seconds)}"
            withContext(Dispatchers.Main) {
                binding?.tvTime?.text = formattedRemainingTime
            }
            // The delay is the point where cancelling the job stops the loop.
            delay(200)
        }
    }

    fun pausePlayback() {
        binding?.vpvPlayer?.player?.apply {
            if (isPlaying) {
                pause()
            }
        }
        timeJob?.cancel()
    }

    fun releasePlayer() {
        try {
            // Any exception during teardown is caught below, so this can be called more than once
            // without throwing.
            timeJob?.cancel()
            binding?.vpvPlayer?.player?.apply {
                release()
                setVideoSurface(null)
                removeListener(playListener)
            }
        } catch (e: Exception) {
            // Failures while tearing down the player are ignored
        }
    }

    fun preparePlayer(player: Player) {
        // The data source is opened only to resolve the raw resource's URI, and it is closed in
        // finally even if reading the URI throws.
        val dataSource = RawResourceDataSource(requireContext())
        val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.bike_instructions))
        dataSource.open(dataSpec)
        val resolvedUri = try {
            dataSource.uri
        } finally {
            dataSource.close()
        }
        // If no URI resolves, no media item is set, but prepare is still called.
        resolvedUri?.apply {
            val mediaItem = MediaItem.Builder().setUri(this).build()
            player.setMediaItem(mediaItem)
        }
        player.prepare()
    }

    fun finishWithResult(isPlayFinish: Boolean) {
        (activity as? HomeActivity)?.supportFragmentManager?.setFragmentResult(
            requestKey,
            bundleOf(
                RESULT_IS_VIDEO_PLAY_FINISH to isPlayFinish,
                KEY_FROM_UID to fromUid,
                "version" to "1.0.1"
            )
        )
        dismiss()
    }
}
