/*
 * Plays a promotion video from the URL in the fragment arguments. It restarts from the beginning
 * on every resume and pauses when the fragment pauses. The prepared and error callbacks live in
 * separate listener classes that reach back into this fragment's binding, so the binding is set in
 * onCreateView before any listener is attached. A tap on the button passes the URL to the landing
 * listener.
 */
package com.elronia.aos.ui.mallpromotion

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentVideoPromotionBinding
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.ui.HomeFragment

class VideoPromotionFragment : Fragment(R.layout.fragment_video_promotion) {

    var binding: FragmentVideoPromotionBinding? = null
    var landingWebViewLoadUrlListener: HomeFragment.LandingWebViewLoadUrlListener? = null
    private val urlProvider = lazy { arguments?.getString(URL) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.let { view ->
            binding = FragmentVideoPromotionBinding.bind(view)
            view
        }
    }

    override fun onPause() {
        binding?.videoView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Seeking to zero before start makes every resume replay from the beginning instead of
        // continuing where playback paused.
        binding?.videoView?.seekTo(0)
        binding?.videoView?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a URL, no video source is set on the view.
        if (urlProvider.value != null) {
            val uri = Uri.parse(urlProvider.value)
            binding?.videoView?.setVideoURI(uri)
        }

        binding?.videoView?.setOnErrorListener(VideoErrorListener(this@VideoPromotionFragment))
        binding?.icon?.isSelected = false
        binding?.videoView?.setOnPreparedListener(VideoPreparedListener(this@VideoPromotionFragment))

        binding?.button?.setOnClickListener(wrapWithBlockAction {
            urlProvider.value?.let {
                landingWebViewLoadUrlListener?.onMallTapped(it)
            }
        })
    }

    companion object {
        const val URL = "url"
    }

}
