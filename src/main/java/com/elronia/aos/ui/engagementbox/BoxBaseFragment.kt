package com.elronia.aos.ui.engagementbox

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elronia.aos.model.BoxEntity

abstract class BoxBaseFragment<T : BoxEntity> : Fragment() {

    /** Updates the translated labels of the box. */
    abstract fun refreshLabels(container: View)

    /** Binds the entity from the arguments to the box. */
    abstract fun bindEntity(container: View)

    final override fun onResume() {
        super.onResume()
        view?.let { refreshLabels(it) }
    }

    /**
     * Final, so subclasses shape the box only through bindEntity and refreshLabels and never
     * replace this view-creation step.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindEntity(view)
    }

    companion object {
    }
}
