/*
 * Shows a list of devices, each row with a name and a trash icon whose look and behaviour follow
 * the item's removal state. Tapping an enabled icon launches a coroutine in the given lifecycle
 * scope that runs confirmDeviceRemoval. That call shows a bottom sheet through the adapter's
 * fragment manager and, once the user answers, may call back into the listener fragment with the
 * activity. The list is read by position and never changed here, so the owner must notify the
 * adapter after editing it.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.elronia.aos.R
import com.elronia.aos.model.NfDeviceItem
import com.elronia.aos.model.RemoveButtonState
import com.elronia.aos.ui.HIDKeysFragment

import kotlinx.coroutines.launch

class NfDeviceItemAdapter(private val myDataset: ArrayList<NfDeviceItem>, val listener: HIDKeysFragment,
                          val scope: LifecycleCoroutineScope, val activity: FragmentActivity,
                          val fragmentManager: FragmentManager): RecyclerView.Adapter<NfDeviceItemAdapter.MyViewHolder>() {

    class MyViewHolder(val view: View) :RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertions make view holder creation throw at once if the inflated layout
         * lacks either id.
         */
        val textView: TextView = view.findViewById<TextView>(R.id.card_view_item_text)!!
        val removeButton: ImageView = view.findViewById<ImageView>(R.id.remove_category_btn)!!
    }

    override fun getItemCount(): Int {
        return myDataset.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = myDataset[position]
        holder.textView.text = currentItem.text

        when(currentItem.removeButtonState) {
            RemoveButtonState.ENABLED -> with(holder.removeButton){
                visibility = View.VISIBLE
                isEnabled = true
                setImageResource(R.drawable.ic_vms_device_trash_red)
                setOnClickListener {
                    // Launching in the lifecycle scope lets the click handler wait for the popup
                    // without blocking, and the wait is cancelled along with that scope.
                    scope.launch {
                        confirmDeviceRemoval(currentItem)
                    }
                }
            }

            RemoveButtonState.DISABLED -> with(holder.removeButton){
                visibility = View.VISIBLE
                isEnabled = false
                setImageResource(R.drawable.ic_vms_device_trash_red)
            }

            // GONE takes the icon out of the layout rather than leaving an empty gap.
            RemoveButtonState.HIDDEN -> with(holder.removeButton){
                visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater : LayoutInflater = LayoutInflater.from(parent.context)
        val view : View = inflater.inflate(R.layout.nf_device_item, parent, false)

        return MyViewHolder(view)
    }

}
