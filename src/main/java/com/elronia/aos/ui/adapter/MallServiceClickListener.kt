/*
 * Handles taps in the editable mall service list. Type 0 hands the service to
 * onClickSelectedService. Any other type passes an unclicked copy to onClickUnselectedService, but
 * only while fewer than selectionLimit items are clicked. Both paths then redraw the whole list.
 */
package com.elronia.aos.ui.adapter

import android.view.View
import com.elronia.aos.dataobject.MallService

class MallServiceClickListener(
    private val adapter: MallServiceEditFunctionsAdapter,
    private val service: MallService,
    private val listenerType: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when (listenerType) {
            0 -> {
                adapter.onClickSelectedService(
                    service
                )

                adapter.notifyDataSetChanged()
            }
            else -> {
                // Counts the items currently marked isClicked in the adapter's list.
                val selectedList = ArrayList(
                    adapter.currentList.filter { it.isClicked }
                )

                // For example, with selectionLimit 4 and 4 items already clicked, nothing is
                // passed on, but the list is still redrawn below.
                if (selectedList.size < adapter.selectionLimit) {
                    // The when covers both MallService subtypes and resets isClicked to false on a
                    // copy, so the bound service object itself is unchanged.
                    val mallServiceItem = when (service) {
                        is MallService.ServiceItem -> service.copy(isClicked = false)
                        is MallService.MoreItem -> service.copy(isClicked = false)
                    }

                    adapter.onClickUnselectedService(mallServiceItem)
                }

                adapter.notifyDataSetChanged()
            }
        }
    }
}
