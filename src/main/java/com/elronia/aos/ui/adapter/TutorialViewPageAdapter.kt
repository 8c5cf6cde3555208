/*
 * Supplies tutorial pages to a RecyclerView. Each display model becomes one ViewTutorialBinding
 * page showing its image, main content and subtitle.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.databinding.ViewTutorialBinding
import com.elronia.aos.dataobject.BindingViewHolder
import com.elronia.aos.dataobject.TutorialDisplayModel
import com.elronia.aos.extension.setVisible

class TutorialViewPageAdapter(
        private val displayModels: ArrayList<TutorialDisplayModel>,
        private val layoutInflater: LayoutInflater
): RecyclerView.Adapter<BindingViewHolder<ViewTutorialBinding>>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BindingViewHolder<ViewTutorialBinding> {
        // The page is inflated with no parent, so the XML layout params are not applied. Full-size
        // params are therefore set here explicitly.
        val binding = ViewTutorialBinding.inflate(layoutInflater, null, false).apply {
            root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return displayModels.size
    }

    override fun onBindViewHolder(
            holder: BindingViewHolder<ViewTutorialBinding>,
            position: Int
    ) {
        val binding = holder.binding
        val displayModel = displayModels[position]

        // A null image becomes resource 0, which leaves the image empty. The image view is still
        // made visible.
        binding.image.setImageResource(displayModel.image ?: 0)
        binding.image.setVisible()
        binding.mainContent.text = displayModel.content
        binding.subtitle.text = displayModel.subtitle
    }
}
