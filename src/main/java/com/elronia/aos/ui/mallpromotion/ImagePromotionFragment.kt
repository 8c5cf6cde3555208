/*
 * Shows a promotion image that Glide loads from the URL in the fragment arguments, and passes that
 * same URL to the landing listener when the image is tapped. The Fragment constructor inflates the
 * layout, and onCreateView only binds the inflated view so onViewCreated can reach its children.
 */
package com.elronia.aos.ui.mallpromotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentImagePromotionBinding
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.ui.HomeFragment

class ImagePromotionFragment : Fragment(R.layout.fragment_image_promotion) {

    var binding: FragmentImagePromotionBinding? = null
    var landingWebViewLoadUrlListener: HomeFragment.LandingWebViewLoadUrlListener? = null
    /**
     * Read from the arguments once, on first access. It is null when there are no arguments or no
     * URL entry, and then a tap does nothing.
     */
    private val urlProvider = lazy { arguments?.getString(URL) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.let { view ->
            binding = FragmentImagePromotionBinding.bind(view)
            view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.promotionImage?.let {
            Glide.with(requireContext())
                .load(urlProvider.value)
                .into(it)
        }
        binding?.promotionImage?.setOnClickListener(wrapWithBlockAction {
            urlProvider.value?.let {
                landingWebViewLoadUrlListener?.onMallTapped(it)
            }
        })
    }

    companion object {
        const val URL = "url"
    }

}
